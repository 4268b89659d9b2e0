/*
 * Wraps an XML document whose root element carries one string, the class name of a pre-index
 * operation. The text is read and written either as a plain String or as the XmlString typed form.
 * Factory makes instances empty or by parsing strings, files, URLs, streams, readers, DOM nodes or
 * XMLBeans input streams, each keyed by this document's schema type. The same setting also appears
 * as an optional child of IndexingConfig in IndexingConfigDocument.
 */
package com.garderen.as.client.common.xmlbeans;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;


/**
 * Document view for the class-name element. Unlike the matching child of IndexingConfig, it offers
 * no isSet or unset methods.
 */
public abstract interface PreIndexOpClassNameDocument extends XmlObject {
  /**
   * Found by loading the named type system through this interface's class loader and resolving the
   * document-type handle; every Factory method below passes this value to the loader.
   */
  public static final SchemaType type = (SchemaType) 
    XmlBeans.typeSystemForClassLoader(PreIndexOpClassNameDocument.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sF4BAAE1F06D044F797158CB0FF9C15D3").resolveHandle("preindexopclassname2265doctype");

  /**
   * Text of the root element as a Java String.
   */
  public abstract String getPreIndexOpClassName();

  /**
   * Same value as an XmlString object, for callers that need the typed XML form rather than the
   * text.
   */
  public abstract XmlString xgetPreIndexOpClassName();

  /**
   * Replaces the element's text with the given string.
   */
  public abstract void setPreIndexOpClassName(String preIndexOpClassName);

  /**
   * Sets the value from another XmlString rather than from plain text.
   */
  public abstract void xsetPreIndexOpClassName(XmlString preIndexOpClassName);

  /**
   * Holder of static methods for creating and parsing documents; the one-argument forms pass null
   * options, meaning defaults.
   */
  public static final class Factory {
    /**
     * Returns an empty document of this type, to be filled in with setPreIndexOpClassName.
     */
    public static PreIndexOpClassNameDocument newInstance() {
      return (PreIndexOpClassNameDocument) XmlBeans.getContextTypeLoader().newInstance(PreIndexOpClassNameDocument.type, null);
    }
    public static PreIndexOpClassNameDocument newInstance(XmlOptions options) {
      return (PreIndexOpClassNameDocument) XmlBeans.getContextTypeLoader().newInstance(PreIndexOpClassNameDocument.type, options);
    }

    /**
     * Parses a string of XML; malformed XML raises XmlException.
     */
    public static PreIndexOpClassNameDocument parse(String xmlAsString)
    throws XmlException
    {
      return (PreIndexOpClassNameDocument) XmlBeans.getContextTypeLoader().parse(xmlAsString, PreIndexOpClassNameDocument.type, null);
    }
    public static PreIndexOpClassNameDocument parse(String xmlAsString, XmlOptions options)
    throws XmlException
    {
      return (PreIndexOpClassNameDocument) XmlBeans.getContextTypeLoader().parse(xmlAsString, PreIndexOpClassNameDocument.type, options);
    }

    /**
     * The overloads that read a source (File, URL, InputStream, Reader) may also raise
     * IOException.
     */
    public static PreIndexOpClassNameDocument parse(File file)
    throws XmlException, IOException {
      return (PreIndexOpClassNameDocument) XmlBeans.getContextTypeLoader().parse(file, PreIndexOpClassNameDocument.type, null);
    }
    public static PreIndexOpClassNameDocument parse(File file, XmlOptions options) throws XmlException, IOException {
      return (PreIndexOpClassNameDocument) XmlBeans.getContextTypeLoader().parse(file, PreIndexOpClassNameDocument.type, options);
    }

    public static PreIndexOpClassNameDocument parse(URL u) throws XmlException, IOException { return (PreIndexOpClassNameDocument) XmlBeans.getContextTypeLoader().parse(u, PreIndexOpClassNameDocument.type, null);
    }
    public static PreIndexOpClassNameDocument parse(URL u, XmlOptions options) throws XmlException, IOException {
      return (PreIndexOpClassNameDocument) XmlBeans.getContextTypeLoader().parse(u, PreIndexOpClassNameDocument.type, options);
    }

    public static PreIndexOpClassNameDocument parse(InputStream is) throws XmlException, IOException {
      return (PreIndexOpClassNameDocument) XmlBeans.getContextTypeLoader().parse(is, PreIndexOpClassNameDocument.type, null);
    }
    public static PreIndexOpClassNameDocument parse(InputStream is, XmlOptions options) throws XmlException, IOException {
      return (PreIndexOpClassNameDocument) XmlBeans.getContextTypeLoader().parse(is, PreIndexOpClassNameDocument.type, options);
    }

    public static PreIndexOpClassNameDocument parse(Reader r) throws XmlException, IOException { return (PreIndexOpClassNameDocument) XmlBeans.getContextTypeLoader().parse(r, PreIndexOpClassNameDocument.type, null);
    }
    public static PreIndexOpClassNameDocument parse(Reader r, XmlOptions options) throws XmlException, IOException {
      return (PreIndexOpClassNameDocument) XmlBeans.getContextTypeLoader().parse(r, PreIndexOpClassNameDocument.type, options);
    }

    /**
     * Converts an existing DOM node, so no I/O exception is declared.
     */
    public static PreIndexOpClassNameDocument parse(Node node) throws XmlException {
      return (PreIndexOpClassNameDocument) XmlBeans.getContextTypeLoader().parse(node, PreIndexOpClassNameDocument.type, null);
    }
    public static PreIndexOpClassNameDocument parse(Node node, XmlOptions options) throws XmlException {
      return (PreIndexOpClassNameDocument) XmlBeans.getContextTypeLoader().parse(node, PreIndexOpClassNameDocument.type, options);
    }
    /**
     * XMLInputStream sources may also fail with XMLStreamException.
     */
    public static PreIndexOpClassNameDocument parse(XMLInputStream xis) throws XmlException, XMLStreamException {
      return (PreIndexOpClassNameDocument) XmlBeans.getContextTypeLoader().parse(xis, PreIndexOpClassNameDocument.type, null);
    }
    public static PreIndexOpClassNameDocument parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
      return (PreIndexOpClassNameDocument) XmlBeans.getContextTypeLoader().parse(xis, PreIndexOpClassNameDocument.type, options);
    }

    /**
     * Checks stream events against the document type as they pass, without building a document.
     */
    public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis)
    throws XmlException, XMLStreamException {
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, PreIndexOpClassNameDocument.type, null);
    }
    public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options)
    throws XmlException, XMLStreamException {
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, PreIndexOpClassNameDocument.type, options);
    }

    /**
     * Private, so Factory cannot be instantiated from outside.
     */
    private Factory() {
    }
  }
}
