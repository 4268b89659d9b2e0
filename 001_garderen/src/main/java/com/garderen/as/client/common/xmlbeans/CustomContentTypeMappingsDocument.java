/*
 * Describes a typed XML document whose root CustomContentTypeMappings element holds an ordered
 * list of ContentType elements, reusing the element type declared in ContentTypeDocument. A caller
 * builds one with Factory.newInstance or reads one with a Factory parse overload, then walks or
 * edits the list through the index-based array accessors. Each type field is resolved from the
 * same schema type system as ContentTypeDocument, with its Class cached in
 * CustomContentTypeMappingsDocumentClasses. Both factories delegate to the XmlBeans context type
 * loader, passing null options where none are given.
 */
package com.garderen.as.client.common.xmlbeans;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import javax.xml.stream.XMLStreamReader;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

public interface CustomContentTypeMappingsDocument extends XmlObject
{
    /**
     * Resolved at interface initialization: the cached Class is loaded by name on first use, and
     * its class loader finds the type system. A fixed handle then picks the document type, and a
     * missing class surfaces as NoClassDefFoundError.
     */
    public static final SchemaType type = (org.apache.xmlbeans.SchemaType)
	    org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader((com.garderen.as.client.common.xmlbeans.CustomContentTypeMappingsDocumentClasses.customContentTypeMappingsDocumentClass == null ? (com.garderen.as.client.common.xmlbeans.CustomContentTypeMappingsDocumentClasses.customContentTypeMappingsDocumentClass = com.garderen.as.client.common.xmlbeans.CustomContentTypeMappingsDocumentClasses.loadClass("com.garderen.as.client.common.xmlbeans.CustomContentTypeMappingsDocument")) : com.garderen.as.client.common.xmlbeans.CustomContentTypeMappingsDocumentClasses.customContentTypeMappingsDocumentClass).getClassLoader(), "schemaorg_apache_xmlbeans.system.sF4BAAE1F06D044F797158CB0FF9C15D3").resolveHandle("customcontenttypemappings295edoctype");
    
    /**
     * Returns the document's single root mappings element.
     */
    CustomContentTypeMappingsDocument.CustomContentTypeMappings getCustomContentTypeMappings();
    
    void setCustomContentTypeMappings(CustomContentTypeMappingsDocument.CustomContentTypeMappings customContentTypeMappings);
    
    /**
     * Creates an empty mappings element as the root and returns it for filling in.
     */
    CustomContentTypeMappingsDocument.CustomContentTypeMappings addNewCustomContentTypeMappings();
    
    /**
     * Container of content type entries; each entry is a ContentTypeDocument.ContentType, so the
     * same accessors apply to entries read from either document.
     */
    public interface CustomContentTypeMappings extends XmlObject
    {
	/**
	 * Cached in its own helper field, separate from the document type's, and resolved by a
	 * different handle.
	 */
	public static final SchemaType type = (org.apache.xmlbeans.SchemaType)
		org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader((com.garderen.as.client.common.xmlbeans.CustomContentTypeMappingsDocumentClasses.customContentTypeMappingsClass == null ? (com.garderen.as.client.common.xmlbeans.CustomContentTypeMappingsDocumentClasses.customContentTypeMappingsClass = com.garderen.as.client.common.xmlbeans.CustomContentTypeMappingsDocumentClasses.loadClass("com.garderen.as.client.common.xmlbeans.CustomContentTypeMappingsDocument$CustomContentTypeMappings")) : com.garderen.as.client.common.xmlbeans.CustomContentTypeMappingsDocumentClasses.customContentTypeMappingsClass).getClassLoader(), "schemaorg_apache_xmlbeans.system.sF4BAAE1F06D044F797158CB0FF9C15D3").resolveHandle("customcontenttypemappingsa5e2elemtype");
	
	/**
	 * Returns all ContentType entries in document order, or an empty array when there are none.
	 */
	ContentTypeDocument.ContentType[] getContentTypeArray();
	
	/**
	 * Valid indexes run from 0 to sizeOfContentTypeArray() minus one.
	 */
	ContentTypeDocument.ContentType getContentTypeArray(int i);
	
	int sizeOfContentTypeArray();
	
	/**
	 * Replaces the entire entry list with the given array.
	 */
	void setContentTypeArray(ContentTypeDocument.ContentType[] contentTypeArray);
	
	/**
	 * Overwrites the entry at position i in place; the list length stays the same.
	 */
	void setContentTypeArray(int i, ContentTypeDocument.ContentType contentType);
	
	/**
	 * Inserts a new empty entry before position i and returns it, shifting later entries; with two
	 * entries, inserting at 1 leaves the old second entry at index 2.
	 */
	ContentTypeDocument.ContentType insertNewContentType(int i);
	
	/**
	 * Appends a new empty entry after the current last one and returns it.
	 */
	ContentTypeDocument.ContentType addNewContentType();
	
	/**
	 * Removes the entry at i, so later entries each move down one index.
	 */
	void removeContentType(int i);
	
	/**
	 * Creates unattached mappings elements; attach one with setCustomContentTypeMappings or build
	 * it in place with addNewCustomContentTypeMappings.
	 */
	public static final class Factory
	{
	    public static CustomContentTypeMappingsDocument.CustomContentTypeMappings newInstance()
	    {
		return (CustomContentTypeMappingsDocument.CustomContentTypeMappings) XmlBeans.getContextTypeLoader().newInstance(CustomContentTypeMappingsDocument.CustomContentTypeMappings.type, null);
	    }
	    
	    public static CustomContentTypeMappingsDocument.CustomContentTypeMappings newInstance(XmlOptions options)
	    {
		return (CustomContentTypeMappingsDocument.CustomContentTypeMappings) XmlBeans.getContextTypeLoader().newInstance(CustomContentTypeMappingsDocument.CustomContentTypeMappings.type, options);
	    }
	    
	    private Factory()
	    {
	    }
	}
    }
    
    /**
     * Creates or parses whole documents. Each overload passes the document type to the context
     * type loader, and the single-argument forms pass null options.
     */
    public static final class Factory
    {
	public static CustomContentTypeMappingsDocument newInstance()
	{
	    return (CustomContentTypeMappingsDocument) XmlBeans.getContextTypeLoader().newInstance(CustomContentTypeMappingsDocument.type, null);
	}
	
	public static CustomContentTypeMappingsDocument newInstance(XmlOptions options)
	{
	    return (CustomContentTypeMappingsDocument) XmlBeans.getContextTypeLoader().newInstance(CustomContentTypeMappingsDocument.type, options);
	}
	
	/**
	 * Parses XML text; malformed input raises XmlException.
	 */
	public static CustomContentTypeMappingsDocument parse(String xmlAsString) throws XmlException
	{
	    return (CustomContentTypeMappingsDocument) XmlBeans.getContextTypeLoader().parse(xmlAsString, CustomContentTypeMappingsDocument.type, null);
	}
	
	public static CustomContentTypeMappingsDocument parse(String xmlAsString, XmlOptions options)
		throws XmlException
	{
	    return (CustomContentTypeMappingsDocument) XmlBeans.getContextTypeLoader().parse(xmlAsString, CustomContentTypeMappingsDocument.type, options);
	}
	
	/**
	 * File, URL, stream and reader variants also declare IOException for failures while reading
	 * the source.
	 */
	public static CustomContentTypeMappingsDocument parse(File file)
		throws XmlException, IOException
	{
	    return (CustomContentTypeMappingsDocument) XmlBeans.getContextTypeLoader().parse(file, CustomContentTypeMappingsDocument.type, null);
	}
	
	public static CustomContentTypeMappingsDocument parse(File file, XmlOptions options)
		throws XmlException, IOException
	{
	    return (CustomContentTypeMappingsDocument) XmlBeans.getContextTypeLoader().parse(file, CustomContentTypeMappingsDocument.type, options);
	}
	
	public static CustomContentTypeMappingsDocument parse(URL url)
		throws XmlException, IOException
	{
	    return (CustomContentTypeMappingsDocument) XmlBeans.getContextTypeLoader().parse(url, CustomContentTypeMappingsDocument.type, null);
	}
	
	public static CustomContentTypeMappingsDocument parse(URL url, XmlOptions options)
		throws XmlException, IOException
	{
	    return (CustomContentTypeMappingsDocument) XmlBeans.getContextTypeLoader().parse(url, CustomContentTypeMappingsDocument.type, options);
	}
	
	public static CustomContentTypeMappingsDocument parse(InputStream is)
		throws XmlException, IOException
	{
	    return (CustomContentTypeMappingsDocument) XmlBeans.getContextTypeLoader().parse(is, CustomContentTypeMappingsDocument.type, null);
	}
	
	public static CustomContentTypeMappingsDocument parse(InputStream is, XmlOptions options)
		throws XmlException, IOException
	{
	    return (CustomContentTypeMappingsDocument) XmlBeans.getContextTypeLoader().parse(is, CustomContentTypeMappingsDocument.type, options);
	}
	
	public static CustomContentTypeMappingsDocument parse(Reader r)
		throws XmlException, IOException
	{
	    return (CustomContentTypeMappingsDocument) XmlBeans.getContextTypeLoader().parse(r, CustomContentTypeMappingsDocument.type, null);
	}
	
	public static CustomContentTypeMappingsDocument parse(Reader r, XmlOptions options)
		throws XmlException, IOException
	{
	    return (CustomContentTypeMappingsDocument) XmlBeans.getContextTypeLoader().parse(r, CustomContentTypeMappingsDocument.type, options);
	}
	
	/**
	 * StAX and DOM inputs are already open XML, so only XmlException is declared.
	 */
	public static CustomContentTypeMappingsDocument parse(XMLStreamReader sr) throws XmlException
	{
	    return (CustomContentTypeMappingsDocument) XmlBeans.getContextTypeLoader().parse(sr, CustomContentTypeMappingsDocument.type, null);
	}
	
	public static CustomContentTypeMappingsDocument parse(XMLStreamReader sr, XmlOptions options)
		throws XmlException
	{
	    return (CustomContentTypeMappingsDocument) XmlBeans.getContextTypeLoader().parse(sr, CustomContentTypeMappingsDocument.type, options);
	}
	
	public static CustomContentTypeMappingsDocument parse(Node node) throws XmlException
	{
	    return (CustomContentTypeMappingsDocument) XmlBeans.getContextTypeLoader().parse(node, CustomContentTypeMappingsDocument.type, null);
	}
	
	public static CustomContentTypeMappingsDocument parse(Node node, XmlOptions options) throws XmlException
	{
	    return (CustomContentTypeMappingsDocument) XmlBeans.getContextTypeLoader().parse(node, CustomContentTypeMappingsDocument.type, options);
	}
	
	/**
	 * Reads through the XmlBeans XMLInputStream API, which adds its own XMLStreamException.
	 */
	public static CustomContentTypeMappingsDocument parse(XMLInputStream xis)
		throws XmlException, XMLStreamException
	{
	    return (CustomContentTypeMappingsDocument) XmlBeans.getContextTypeLoader().parse(xis, CustomContentTypeMappingsDocument.type, null);
	}
	
	public static CustomContentTypeMappingsDocument parse(XMLInputStream xis, XmlOptions options)
		throws XmlException, XMLStreamException
	{
	    return (CustomContentTypeMappingsDocument) XmlBeans.getContextTypeLoader().parse(xis, CustomContentTypeMappingsDocument.type, options);
	}
	
	/**
	 * Wraps the stream so that events are checked against the document type as they pass through.
	 */
	public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis)
		throws XmlException, XMLStreamException
	{
	    return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, CustomContentTypeMappingsDocument.type, null);
	}
	
	public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options)
		throws XmlException, XMLStreamException
	{
	    return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, CustomContentTypeMappingsDocument.type, options);
	}
	
	/**
	 * Private constructor keeps this static-only holder from being instantiated.
	 */
	private Factory()
	{
	}
    }
}
