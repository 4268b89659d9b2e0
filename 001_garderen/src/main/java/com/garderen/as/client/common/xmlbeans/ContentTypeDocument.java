/*
 * Describes a typed XML document whose root is one ContentType element and gives ways to create or
 * parse one. A ContentType holds an ordered, repeatable list of AttributeMappingOverride children,
 * an xmlname string and an optional attribute mapping policy of type MappingType. Each override
 * pairs an xml name with an optional indexAs value. Each nested Factory builds empty instances
 * through the XmlBeans context type loader, keyed by that level's static type field. The
 * document-level Factory also parses text, files, URLs, streams, readers and DOM nodes into a
 * ContentTypeDocument.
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
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

public interface ContentTypeDocument extends XmlObject
{
    /**
     * Resolved once, when the interface is initialized: the helper's cached Class is loaded by
     * name on first use and stored. Its class loader then finds the schema type system, and a
     * fixed handle selects the document type. If the class cannot be found, initialization fails
     * with NoClassDefFoundError rather than a checked exception.
     */
    public static final SchemaType type = (org.apache.xmlbeans.SchemaType)
        org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader((com.garderen.as.client.common.xmlbeans.ContentTypeDocumentClasses.contentTypeDocumentClass == null ? (com.garderen.as.client.common.xmlbeans.ContentTypeDocumentClasses.contentTypeDocumentClass = com.garderen.as.client.common.xmlbeans.ContentTypeDocumentClasses.loadClass("com.garderen.as.client.common.xmlbeans.ContentTypeDocument")) : com.garderen.as.client.common.xmlbeans.ContentTypeDocumentClasses.contentTypeDocumentClass).getClassLoader(), "schemaorg_apache_xmlbeans.system.sF4BAAE1F06D044F797158CB0FF9C15D3").resolveHandle("contenttype1f78doctype");
    
    /**
     * Returns the single root ContentType element of this document; getter, setter and addNew all
     * act on that one root slot.
     */
    ContentTypeDocument.ContentType getContentType();
    
    /**
     * Replaces the root element's content with the given ContentType.
     */
    void setContentType(ContentTypeDocument.ContentType contentType);
    
    /**
     * Creates an empty ContentType as the root and returns it so its fields can be filled in
     * place.
     */
    ContentTypeDocument.ContentType addNewContentType();
    
    /**
     * Element type for one content type entry, also reused as the repeated item of
     * CustomContentTypeMappings.
     */
    public interface ContentType extends XmlObject
    {
        /**
         * Resolved the same way as the document type, but caches its own Class in a separate
         * helper field and resolves a different handle.
         */
        public static final SchemaType type = (org.apache.xmlbeans.SchemaType)
            org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader((com.garderen.as.client.common.xmlbeans.ContentTypeDocumentClasses.contentTypeClass == null ? (com.garderen.as.client.common.xmlbeans.ContentTypeDocumentClasses.contentTypeClass = com.garderen.as.client.common.xmlbeans.ContentTypeDocumentClasses.loadClass("com.garderen.as.client.common.xmlbeans.ContentTypeDocument$ContentType")) : com.garderen.as.client.common.xmlbeans.ContentTypeDocumentClasses.contentTypeClass).getClassLoader(), "schemaorg_apache_xmlbeans.system.sF4BAAE1F06D044F797158CB0FF9C15D3").resolveHandle("contenttype94a2elemtype");
        
        /**
         * Returns every AttributeMappingOverride child in document order; an element with no
         * overrides gives an empty array.
         */
        ContentTypeDocument.ContentType.AttributeMappingOverride[] getAttributeMappingOverrideArray();
        
        /**
         * Index i counts from 0 up to sizeOfAttributeMappingOverrideArray() minus one.
         */
        ContentTypeDocument.ContentType.AttributeMappingOverride getAttributeMappingOverrideArray(int i);
        
        int sizeOfAttributeMappingOverrideArray();
        
        /**
         * Replaces the whole override list with the given array, so the list's new length matches
         * the array's.
         */
        void setAttributeMappingOverrideArray(ContentTypeDocument.ContentType.AttributeMappingOverride[] attributeMappingOverrideArray);
        
        /**
         * Overwrites the content of the override at position i without changing the list length.
         */
        void setAttributeMappingOverrideArray(int i, ContentTypeDocument.ContentType.AttributeMappingOverride attributeMappingOverride);
        
        /**
         * Inserts a new empty override before position i, shifting later ones up by one;
         * addNewAttributeMappingOverride instead appends at the end.
         */
        ContentTypeDocument.ContentType.AttributeMappingOverride insertNewAttributeMappingOverride(int i);
        
        ContentTypeDocument.ContentType.AttributeMappingOverride addNewAttributeMappingOverride();
        
        /**
         * Removes the override at position i; later overrides move down one index.
         */
        void removeAttributeMappingOverride(int i);
        
        /**
         * Plain String view of xmlname; xgetXmlname gives the same value as an XmlString, which
         * keeps schema typing for validation.
         */
        String getXmlname();
        
        XmlString xgetXmlname();
        
        void setXmlname(String xmlname);
        
        void xsetXmlname(XmlString xmlname);
        
        /**
         * The policy is optional: check isSetAttributeMappingPolicy() before relying on this
         * value, since an absent policy has no value to read.
         */
        MappingType.Enum getAttributeMappingPolicy();
        
        MappingType xgetAttributeMappingPolicy();
        
        /**
         * True only while the policy is present; unsetAttributeMappingPolicy removes it, making
         * this false again.
         */
        boolean isSetAttributeMappingPolicy();
        
        void setAttributeMappingPolicy(MappingType.Enum attributeMappingPolicy);
        
        /**
         * Typed setter taking a MappingType XML value rather than its enum constant.
         */
        void xsetAttributeMappingPolicy(MappingType attributeMappingPolicy);
        
        void unsetAttributeMappingPolicy();
        
        /**
         * Makes free-standing ContentType instances; the no-argument form passes null options, so
         * loader defaults apply.
         */
        public static final class Factory
        {
            public static ContentTypeDocument.ContentType newInstance()
            {
                return (ContentTypeDocument.ContentType) XmlBeans.getContextTypeLoader().newInstance(ContentTypeDocument.ContentType.type, null);
            }
            
            public static ContentTypeDocument.ContentType newInstance(XmlOptions options)
            {
                return (ContentTypeDocument.ContentType) XmlBeans.getContextTypeLoader().newInstance(ContentTypeDocument.ContentType.type, options);
            }
            
            private Factory()
            {
            }
        }
        
        /**
         * One override entry: a required xml name and an optional indexAs string.
         */
        public interface AttributeMappingOverride extends XmlObject
        {
            /**
             * Same lazy class caching as the outer types, with its own helper field and handle.
             */
            public static final SchemaType type = (org.apache.xmlbeans.SchemaType)
                org.apache.xmlbeans.XmlBeans.typeSystemForClassLoader((com.garderen.as.client.common.xmlbeans.ContentTypeDocumentClasses.attributeMappingOverrideClass == null ? (com.garderen.as.client.common.xmlbeans.ContentTypeDocumentClasses.attributeMappingOverrideClass = com.garderen.as.client.common.xmlbeans.ContentTypeDocumentClasses.loadClass("com.garderen.as.client.common.xmlbeans.ContentTypeDocument$ContentType$AttributeMappingOverride")) : com.garderen.as.client.common.xmlbeans.ContentTypeDocumentClasses.attributeMappingOverrideClass).getClassLoader(), "schemaorg_apache_xmlbeans.system.sF4BAAE1F06D044F797158CB0FF9C15D3").resolveHandle("attributemappingoverride340aelemtype");
            
            /**
             * The capitalised Name here differs from the enclosing element's getXmlname, so the
             * two accessors are not interchangeable.
             */
            String getXmlName();
            
            XmlString xgetXmlName();
            
            void setXmlName(String xmlName);
            
            void xsetXmlName(XmlString xmlName);
            
            /**
             * IndexAs is optional; use isSetIndexAs to tell an absent value apart from a present
             * one, and unsetIndexAs to remove it.
             */
            String getIndexAs();
            
            XmlString xgetIndexAs();
            
            boolean isSetIndexAs();
            
            void setIndexAs(String indexAs);
            
            void xsetIndexAs(XmlString indexAs);
            
            void unsetIndexAs();
            
            /**
             * Creates empty overrides outside any document; to add one to an element, use
             * addNewAttributeMappingOverride or insertNewAttributeMappingOverride instead.
             */
            public static final class Factory
            {
                public static ContentTypeDocument.ContentType.AttributeMappingOverride newInstance()
                {
                    return (ContentTypeDocument.ContentType.AttributeMappingOverride) XmlBeans.getContextTypeLoader().newInstance(ContentTypeDocument.ContentType.AttributeMappingOverride.type, null);
                }
                
                public static ContentTypeDocument.ContentType.AttributeMappingOverride newInstance(XmlOptions options)
                {
                    return (ContentTypeDocument.ContentType.AttributeMappingOverride) XmlBeans.getContextTypeLoader().newInstance(ContentTypeDocument.ContentType.AttributeMappingOverride.type, options);
                }
                
                private Factory()
                {
                }
            }
        }
    }
    
    /**
     * Entry point for obtaining a whole ContentTypeDocument. Every overload hands the document
     * type to the context type loader, and forms without options pass null so defaults are used.
     */
    public static final class Factory
    {
        public static ContentTypeDocument newInstance()
        {
            return (ContentTypeDocument) XmlBeans.getContextTypeLoader().newInstance(ContentTypeDocument.type, null);
        }
        
        public static ContentTypeDocument newInstance(XmlOptions options)
        {
            return (ContentTypeDocument) XmlBeans.getContextTypeLoader().newInstance(ContentTypeDocument.type, options);
        }
        
        /**
         * Parses XML text against the document type; badly formed input raises XmlException.
         */
        public static ContentTypeDocument parse(String xmlAsString) throws XmlException
        {
            return (ContentTypeDocument) XmlBeans.getContextTypeLoader().parse(xmlAsString, ContentTypeDocument.type, null);
        }
        
        public static ContentTypeDocument parse(String xmlAsString, XmlOptions options)
            throws XmlException
        {
            return (ContentTypeDocument) XmlBeans.getContextTypeLoader().parse(xmlAsString, ContentTypeDocument.type, options);
        }
        
        /**
         * File, URL, stream and reader sources may also raise IOException while reading, in
         * addition to XmlException for bad XML.
         */
        public static ContentTypeDocument parse(File file)
            throws XmlException, IOException
        {
            return (ContentTypeDocument) XmlBeans.getContextTypeLoader().parse(file, ContentTypeDocument.type, null);
        }
        
        public static ContentTypeDocument parse(File file, XmlOptions options)
            throws XmlException, IOException
        {
            return (ContentTypeDocument) XmlBeans.getContextTypeLoader().parse(file, ContentTypeDocument.type, options);
        }
        
        public static ContentTypeDocument parse(URL url)
            throws XmlException, IOException
        {
            return (ContentTypeDocument) XmlBeans.getContextTypeLoader().parse(url, ContentTypeDocument.type, null);
        }
        
        public static ContentTypeDocument parse(URL url, XmlOptions options)
            throws XmlException, IOException
        {
            return (ContentTypeDocument) XmlBeans.getContextTypeLoader().parse(url, ContentTypeDocument.type, options);
        }
        
        public static ContentTypeDocument parse(InputStream is)
            throws XmlException, IOException
        {
            return (ContentTypeDocument) XmlBeans.getContextTypeLoader().parse(is, ContentTypeDocument.type, null);
        }
        
        public static ContentTypeDocument parse(InputStream is, XmlOptions options)
            throws XmlException, IOException
        {
            return (ContentTypeDocument) XmlBeans.getContextTypeLoader().parse(is, ContentTypeDocument.type, options);
        }
        
        public static ContentTypeDocument parse(Reader r)
            throws XmlException, IOException
        {
            return (ContentTypeDocument) XmlBeans.getContextTypeLoader().parse(r, ContentTypeDocument.type, null);
        }
        
        public static ContentTypeDocument parse(Reader r, XmlOptions options)
            throws XmlException, IOException
        {
            return (ContentTypeDocument) XmlBeans.getContextTypeLoader().parse(r, ContentTypeDocument.type, options);
        }
        
        /**
         * StAX and DOM sources are already open XML, so only XmlException is declared here.
         */
        public static ContentTypeDocument parse(XMLStreamReader sr)
            throws XmlException
        {
            return (ContentTypeDocument) XmlBeans.getContextTypeLoader().parse(sr, ContentTypeDocument.type, null);
        }
        
        public static ContentTypeDocument parse(XMLStreamReader sr, XmlOptions options)
            throws XmlException
        {
            return (ContentTypeDocument) XmlBeans.getContextTypeLoader().parse(sr, ContentTypeDocument.type, options);
        }
        
        public static ContentTypeDocument parse(Node node)
            throws XmlException
        {
            return (ContentTypeDocument) XmlBeans.getContextTypeLoader().parse(node, ContentTypeDocument.type, null);
        }
        
        public static ContentTypeDocument parse(Node node, XmlOptions options)
            throws XmlException
        {
            return (ContentTypeDocument) XmlBeans.getContextTypeLoader().parse(node, ContentTypeDocument.type, options);
        }
        
        /**
         * Reads from the XmlBeans XMLInputStream API, which can also raise that API's own
         * XMLStreamException.
         */
        public static ContentTypeDocument parse(XMLInputStream xis)
            throws XmlException, XMLStreamException
        {
            return (ContentTypeDocument) XmlBeans.getContextTypeLoader().parse(xis, ContentTypeDocument.type, null);
        }
        
        public static ContentTypeDocument parse(XMLInputStream xis, XmlOptions options)
            throws XmlException, XMLStreamException
        {
            return (ContentTypeDocument) XmlBeans.getContextTypeLoader().parse(xis, ContentTypeDocument.type, options);
        }
        
        /**
         * Wraps the given stream so that its events are checked against the document type as they
         * are read.
         */
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis)
            throws XmlException, XMLStreamException
        {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, ContentTypeDocument.type, null);
        }
        
        public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options)
            throws XmlException, XMLStreamException
        {
            return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, ContentTypeDocument.type, options);
        }
        
        /**
         * Private constructor: Factory only holds static methods and is never instantiated.
         */
        private Factory()
        {
        }
    }
}
