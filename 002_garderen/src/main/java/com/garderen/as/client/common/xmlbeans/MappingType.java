/*
 * Defines the schema's mapping-policy value, a string limited to AUTO-GEN, XML-NAMES and CII, as
 * an XMLBeans simple type. The Enum class keeps one shared instance per allowed string in a lookup
 * table, and the interface's public constants point at those instances, so values can be compared
 * by identity or switched on through their int codes. IndexingConfig reads and writes its default
 * mapping policy as this type, while Factory creates or parses standalone values.
 */
package com.garderen.as.client.common.xmlbeans;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.net.URL;

import org.apache.xmlbeans.SchemaType;
import org.apache.xmlbeans.StringEnumAbstractBase;
import org.apache.xmlbeans.XmlBeans;
import org.apache.xmlbeans.XmlException;
import org.apache.xmlbeans.XmlOptions;
import org.apache.xmlbeans.XmlString;
import org.apache.xmlbeans.xml.stream.XMLInputStream;
import org.apache.xmlbeans.xml.stream.XMLStreamException;
import org.w3c.dom.Node;


/**
 * Extends XmlString because the value is text in the XML; enumValue and set add access to it as
 * one of the allowed constants.
 */
public abstract interface MappingType extends XmlString {
  /**
   * Resolved by loading the named type system through this interface's own class loader and then
   * looking up the handle, unlike IndexingConfigDocument, which uses TypeSystemHolder.
   */
  public static final SchemaType type = (SchemaType) 
    XmlBeans.typeSystemForClassLoader(MappingType.class.getClassLoader(), "schemaorg_apache_xmlbeans.system.sF4BAAE1F06D044F797158CB0FF9C15D3").resolveHandle("mappingtype6c80type");

  /**
   * Returns the current text as its Enum constant; cast the result to MappingType.Enum to use
   * intValue() with the INT_ codes.
   */
  public abstract StringEnumAbstractBase enumValue();

  /**
   * Writes the given constant's string form as the value's text.
   */
  public abstract void set(StringEnumAbstractBase value);

  /**
   * Canonical instances fetched from Enum.table. Because forString hands back the single shared
   * object for each string, comparing with == against these constants works.
   */
  public static final Enum AUTO_GEN = Enum.forString("AUTO-GEN");
  public static final Enum XML_NAMES = Enum.forString("XML-NAMES");
  public static final Enum CII = Enum.forString("CII");

  /**
   * Int codes matching those given to each Enum in the table. For example,
   * forString("XML-NAMES").intValue() yields 2, equal to INT_XML_NAMES, so a switch on intValue()
   * can use these names.
   */
  public static final int INT_AUTO_GEN = 1;
  public static final int INT_XML_NAMES = 2;
  public static final int INT_CII = 3;

  public static final class Factory {
    /**
     * Converts the given Java object into a value of this type through the schema type itself
     * rather than the context type loader.
     */
    public static MappingType newValue(Object obj) {
      return (MappingType) MappingType.type.newValue(obj);
    }
    public static MappingType newInstance() {
      return (MappingType) XmlBeans.getContextTypeLoader().newInstance(MappingType.type, null);
    }
    public static MappingType newInstance(XmlOptions options) {
      return (MappingType) XmlBeans.getContextTypeLoader().newInstance(MappingType.type, options);
    }

    /**
     * Parses XML whose content is a mapping-type value. Like every overload here, it passes
     * MappingType.type and casts the loader's result.
     */
    public static MappingType parse(String xmlAsString)
    throws XmlException
    {
      return (MappingType) XmlBeans.getContextTypeLoader().parse(xmlAsString, MappingType.type, null);
    }
    public static MappingType parse(String xmlAsString, XmlOptions options)
    throws XmlException
    {
      return (MappingType) XmlBeans.getContextTypeLoader().parse(xmlAsString, MappingType.type, options);
    }

    public static MappingType parse(File file) throws XmlException, IOException {
      return (MappingType) XmlBeans.getContextTypeLoader().parse(file, MappingType.type, null);
    }
    public static MappingType parse(File file, XmlOptions options) throws XmlException, IOException {
      return (MappingType) XmlBeans.getContextTypeLoader().parse(file, MappingType.type, options);
    }

    public static MappingType parse(URL u) throws XmlException, IOException { return (MappingType) XmlBeans.getContextTypeLoader().parse(u, MappingType.type, null);
    }
    public static MappingType parse(URL u, XmlOptions options) throws XmlException, IOException {
      return (MappingType) XmlBeans.getContextTypeLoader().parse(u, MappingType.type, options);
    }

    public static MappingType parse(InputStream is) throws XmlException, IOException {
      return (MappingType) XmlBeans.getContextTypeLoader().parse(is, MappingType.type, null);
    }
    public static MappingType parse(InputStream is, XmlOptions options) throws XmlException, IOException {
      return (MappingType) XmlBeans.getContextTypeLoader().parse(is, MappingType.type, options);
    }

    public static MappingType parse(Reader r) throws XmlException, IOException { return (MappingType) XmlBeans.getContextTypeLoader().parse(r, MappingType.type, null);
    }
    public static MappingType parse(Reader r, XmlOptions options) throws XmlException, IOException {
      return (MappingType) XmlBeans.getContextTypeLoader().parse(r, MappingType.type, options);
    }

    public static MappingType parse(Node node) throws XmlException {
      return (MappingType) XmlBeans.getContextTypeLoader().parse(node, MappingType.type, null);
    }
    public static MappingType parse(Node node, XmlOptions options) throws XmlException {
      return (MappingType) XmlBeans.getContextTypeLoader().parse(node, MappingType.type, options);
    }
    public static MappingType parse(XMLInputStream xis) throws XmlException, XMLStreamException {
      return (MappingType) XmlBeans.getContextTypeLoader().parse(xis, MappingType.type, null);
    }
    public static MappingType parse(XMLInputStream xis, XmlOptions options) throws XmlException, XMLStreamException {
      return (MappingType) XmlBeans.getContextTypeLoader().parse(xis, MappingType.type, options);
    }

    /**
     * Returns a stream wrapper that checks events against this type while they are read.
     */
    public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis)
    throws XmlException, XMLStreamException {
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, MappingType.type, null);
    }
    public static XMLInputStream newValidatingXMLInputStream(XMLInputStream xis, XmlOptions options)
    throws XmlException, XMLStreamException {
      return XmlBeans.getContextTypeLoader().newValidatingXMLInputStream(xis, MappingType.type, options);
    }

    /**
     * Private, so Factory holds only static methods.
     */
    private Factory() {
    }
  }

  /**
   * Fixed set of allowed values. The private constructor limits creation to the three instances in
   * table, and readResolve stops deserialisation from adding more.
   */
  public static final class Enum extends StringEnumAbstractBase {
    /**
     * Copies of the interface's INT_ codes with the same values, 1 to 3, visible within the
     * package.
     */
    static final int INT_AUTO_GEN = 1;
    static final int INT_XML_NAMES = 2;
    static final int INT_CII = 3;
    private static final long serialVersionUID = 1L;
    /**
     * Maps each string to its code and back. The numbers here must match the INT_ constants, since
     * forInt(3) returns the entry built as ("CII", 3).
     */
    public static final StringEnumAbstractBase.Table table = new StringEnumAbstractBase.Table(new Enum[] { new Enum("AUTO-GEN", 1), new Enum("XML-NAMES", 2), new Enum("CII", 3) });

    /**
     * Looks the string up in table. An unrecognised string, such as "auto-gen" with different
     * case, yields null rather than a constant.
     */
    public static Enum forString(String s)
    {
      return (Enum) table.forString(s);
    }
    /**
     * Looks the code up in table; for example, forInt(1) gives the same object as AUTO_GEN.
     */
    public static Enum forInt(int i) {
      return (Enum) table.forInt(i);
    }

    private Enum(String s, int i) {
      super(s, i);
    }

    /**
     * Called by Java serialization after an Enum is read back. It swaps the new object for the
     * table's instance with the same code, so identity comparison keeps working.
     */
    private Object readResolve() {
      return forInt(intValue());
    }
  }
}
