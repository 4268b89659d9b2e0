/*
 * Binds the indexing-configuration XML document to Java objects through Apache XMLBeans. The outer
 * document holds one IndexingConfig element, which holds optional child elements for content types
 * to ignore, custom content-type mappings, a pre-index operation class name, a default mapping
 * policy and a hot-deploy flag. Callers get a document from Factory.parse or Factory.newInstance,
 * then read or build the tree through getIndexingConfig or addNewIndexingConfig. Both Factory
 * classes pass all their work to the context type loader, keyed by the schema type in each
 * interface's static type field.
 */
package com.garderen.as.client.common.xmlbeans;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlBoolean;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlObject;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;

import schema.system.sF4BAAE1F06D044F797158CB0FF9C15D3.TypeSystemHolder;

/**
 * Root document view. Callers get instances only through Factory, which asks the XMLBeans type
 * loader to create them.
 */
public abstract interface IndexingConfigDocument extends XmlObject {
  /**
   * Schema type looked up once, when the interface is initialised, by its handle in
   * TypeSystemHolder.typeSystem. Every document-level factory method below passes this value to
   * the loader.
   */
  public static final SchemaType type = (SchemaType) 
    TypeSystemHolder.typeSystem.resolveHandle("indexingconfig03f1doctype");

  /**
   * Returns the document's IndexingConfig element as a live view, so changes made through it alter
   * this document.
   */
  public abstract IndexingConfig getIndexingConfig();

  public abstract void setIndexingConfig(IndexingConfig indexingConfig);

  /**
   * Creates an empty IndexingConfig element in the document and returns it. This is the usual step
   * after Factory.newInstance() when building a configuration from scratch.
   */
  public abstract IndexingConfig addNewIndexingConfig();

  /**
   * Element type carrying the settings. Each of its five children has isSet and unset methods
   * beside its getter and setter, so each may be absent.
   */
  public abstract interface IndexingConfig extends XmlObject {
    public static final SchemaType type = (SchemaType) 
      TypeSystemHolder.typeSystem.resolveHandle("indexingconfig4206elemtype");

    public abstract IgnoreContentTypesDocument.IgnoreContentTypes getIgnoreContentTypes();

    /**
     * Reports whether the child element is present, which tells an absent child from one that
     * exists but is empty.
     */
    public abstract boolean isSetIgnoreContentTypes();

    public abstract void setIgnoreContentTypes(IgnoreContentTypesDocument.IgnoreContentTypes ignoreContentTypes);

    /**
     * Adds a fresh, empty child and returns it for filling in, instead of building one separately
     * and passing it to the setter.
     */
    public abstract IgnoreContentTypesDocument.IgnoreContentTypes addNewIgnoreContentTypes();

    /**
     * Removes the child element entirely; afterwards isSetIgnoreContentTypes reports false.
     */
    public abstract void unsetIgnoreContentTypes();

    public abstract CustomContentTypeMappingsDocument.CustomContentTypeMappings getCustomContentTypeMappings();

    public abstract boolean isSetCustomContentTypeMappings();

    public abstract void setCustomContentTypeMappings(CustomContentTypeMappingsDocument.CustomContentTypeMappings customContentTypeMappings);

    public abstract CustomContentTypeMappingsDocument.CustomContentTypeMappings addNewCustomContentTypeMappings();

    public abstract void unsetCustomContentTypeMappings();

    /**
     * Plain Java view of the class-name text; check isSetPreIndexOpClassName to learn whether the
     * element is there at all.
     */
    public abstract String getPreIndexOpClassName();

    /**
     * Schema-typed view of the same value, for callers that need the XmlString object, for example
     * to validate it or open a cursor on it, rather than its text.
     */
    public abstract XmlString xgetPreIndexOpClassName();

    public abstract boolean isSetPreIndexOpClassName();

    public abstract void setPreIndexOpClassName(String preIndexOpClassName);

    public abstract void xsetPreIndexOpClassName(XmlString preIndexOpClassName);

    public abstract void unsetPreIndexOpClassName();

    /**
     * Returns one of the MappingType.Enum constants (AUTO-GEN, XML-NAMES or CII) for the element's
     * text. Compare it with MappingType.AUTO_GEN and its siblings, or switch on intValue() with
     * the MappingType.INT_ codes.
     */
    public abstract MappingType.Enum getDefaultMappingPolicy();

    public abstract MappingType xgetDefaultMappingPolicy();

    public abstract boolean isSetDefaultMappingPolicy();

    public abstract void setDefaultMappingPolicy(MappingType.Enum defaultMappingPolicy);

    public abstract void xsetDefaultMappingPolicy(MappingType defaultMappingPolicy);

    public abstract void unsetDefaultMappingPolicy();

    /**
     * Boolean value of the hot-deploy element; xgetHotDeploy returns the same value as an
     * XmlBoolean, keeping the XML-level object.
     */
    public abstract boolean getHotDeploy();

    public abstract XmlBoolean xgetHotDeploy();

    public abstract boolean isSetHotDeploy();

    public abstract void setHotDeploy(boolean hotDeploy);

    public abstract void xsetHotDeploy(XmlBoolean hotDeploy);

    public abstract void unsetHotDeploy();

    /**
     * Creates a standalone IndexingConfig element outside any IndexingConfigDocument, keyed by
     * IndexingConfig.type rather than the document type.
     */
    public static final class Factory {
      public static IndexingConfigDocument.IndexingConfig newInstance() {
        return (IndexingConfigDocument.IndexingConfig) XmlBeans.getContextTypeLoader().newInstance(IndexingConfigDocument.IndexingConfig.type, null);
      }
      public static IndexingConfigDocument.IndexingConfig newInstance(XmlOptions options) {
        return (IndexingConfigDocument.IndexingConfig) XmlBeans.getContextTypeLoader().newInstance(IndexingConfigDocument.IndexingConfig.type, options);
      }

      private Factory() {
      }
    }
  }

  /**
   * Entry points for getting a whole document. Each overload passes IndexingConfigDocument.type to
   * the context type loader and casts the result; the one-argument forms pass null options,
   * meaning defaults.
   */
  public static final class Factory {
    public static IndexingConfigDocument newInstance() {
      return (IndexingConfigDocument) XmlBeans.getContextTypeLoader().newInstance(IndexingConfigDocument.type, null);
    }
    public static IndexingConfigDocument newInstance(XmlOptions options) {
      return (IndexingConfigDocument) XmlBeans.getContextTypeLoader().newInstance(IndexingConfigDocument.type, options);
    }

    /**
     * Parses XML text held in a string; malformed input raises XmlException.
     */
    public static IndexingConfigDocument parse(String xmlAsString)
    throws XmlException
    {
      return (IndexingConfigDocument) XmlBeans.getContextTypeLoader().parse(xmlAsString, IndexingConfigDocument.type, null);
    }
    public static IndexingConfigDocument parse(String xmlAsString, XmlOptions options)
    throws XmlException
    {
      return (IndexingConfigDocument) XmlBeans.getContextTypeLoader().parse(xmlAsString, IndexingConfigDocument.type, options);
    }

    /**
     * The File, URL, InputStream and Reader overloads can also raise IOException while reading
     * their source.
     */
    public static IndexingConfigDocument parse(File file) throws XmlException, IOException {
      return (IndexingConfigDocument) XmlBeans.getContextTypeLoader().parse(file, IndexingConfigDocument.type, null);
    }
    public static IndexingConfigDocument parse(File file, XmlOptions options) throws XmlException, IOException {
      return (IndexingConfigDocument) XmlBeans.getContextTypeLoader().parse(file, IndexingConfigDocument.type, options);
    }

    public static IndexingConfigDocument parse(URL u) throws XmlException, IOException { return (IndexingConfigDocument) XmlBeans.getContextTypeLoader().parse(u, IndexingConfigDocument.type, null);
    }
    public static IndexingConfigDocument parse(URL u, XmlOptions options) throws XmlException, IOException {
      return (IndexingConfigDocument) XmlBeans.getContextTypeLoader().parse(u, IndexingConfigDocument.type, options);
    }

    public static IndexingConfigDocument parse(InputStream is) throws XmlException, IOException {
      return (IndexingConfigDocument) XmlBeans.getContextTypeLoader().parse(is, IndexingConfigDocument.type, null);
    }
    public static IndexingConfigDocument parse(InputStream is, XmlOptions options) throws XmlException, IOException {
      return (IndexingConfigDocument) XmlBeans.getContextTypeLoader().parse(is, IndexingConfigDocument.type, options);
    }

    public static IndexingConfigDocument parse(Reader r) throws XmlException, IOException { return (IndexingConfigDocument) XmlBeans.getContextTypeLoader().parse(r, IndexingConfigDocument.type, null);
    }
    public static IndexingConfigDocument parse(Reader r, XmlOptions options) throws XmlException, IOException {
      return (IndexingConfigDocument) XmlBeans.getContextTypeLoader().parse(r, IndexingConfigDocument.type, options);
    }

    /**
     * Builds the document from an existing DOM node, so only XmlException is declared.
     */
    public static IndexingConfigDocument parse(Node node) throws XmlException {
      return (IndexingConfigDocument) XmlBeans.getContextTypeLoader().parse(node, IndexingConfigDocument.type, null);
    }
    public static IndexingConfigDocument parse(Node node, XmlOptions options) throws XmlException {
      return (IndexingConfigDocument) XmlBeans.getContextTypeLoader().parse(node, IndexingConfigDocument.type, options);
    }
    /**
     * Reads from the XMLBeans stream API, which can also raise XMLStreamException.
     */
    public static IndexingConfigDocument parse(XMLInputStream xis) throws XmlException, XMLStreamException {
      return (IndexingConfigDocument) XmlBeans.getContextTypeLoader().parse(xis, IndexingConfigDocument.type, null);
    }
    public static IndexingConfigDocument parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
      return (IndexingConfigDocument) XmlBeans.getContextTypeLoader().parse(xis, IndexingConfigDocument.type, options);
    }

    /**
     * Wraps a stream so its events are checked against the document schema as they are read,
     * without building a document.
     */
    public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis)
    throws XmlException, XMLStreamException {
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, IndexingConfigDocument.type, null);
    }
    public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options)
    throws XmlException, XMLStreamException {
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, IndexingConfigDocument.type, options);
    }

    /**
     * Private, so Factory holds only static methods and is never instantiated from outside.
     */
    private Factory() {
    }
  }
}
