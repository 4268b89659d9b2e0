/*
 * Reads and writes a package manifest: an XML document whose imports and deletes sections each
 * list object elements, identified either by an id or by a name plus a type name. The read methods
 * run a namespace-aware SAX parser with the inner Handler, which appends one Entry to imports_ or
 * deletes_ for each object element it meets. The write method has the inner XMLSerializer walk the
 * same two lists and emit the document. The factory, parser and handler are transient and built
 * lazily by prepForImport, so they are recreated on first use and after deserialization, while the
 * entry lists persist.
 */
package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;

import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.StringTokenizer;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

public class PkgManifest
implements Serializable {
  /**
   * Parsed entries are appended to the existing lists, so call clear() first to replace rather
   * than merge the current contents.
   */
  public void read(File ifile, boolean validate) throws ParserConfigurationException, SAXException, IOException {
    prepForImport(validate);
    parser_.parse(ifile, handler_);
  }

  public void read(InputStream istream, boolean validate) throws ParserConfigurationException, SAXException, IOException {
    prepForImport(validate);
    parser_.parse(istream, handler_);
  }

  /**
   * The serializer closes its writer, which also closes the given stream. Callers cannot keep
   * writing to it afterwards.
   */
  public void write(OutputStream ostream, String nsPrefix) throws IOException {
    new XMLSerializer().write(ostream, nsPrefix);
  }

  public void addToImports(ManagedObjectVCMRef vcmId, String group) {
    this.imports_.add(new Entry(vcmId, group));
  }

  /**
   * The type must be a valid index into ImportExportConst.TYPE_NAME for write to succeed. This
   * overload does not range-check it.
   */
  public void addToImports(int type, String name, String group) {
    this.imports_.add(new Entry(type, name, group));
  }

  /**
   * Delete entries always carry a null group, and the serializer never writes a group for deletes.
   */
  public void addToDeletes(ManagedObjectVCMRef vcmId) {
    this.deletes_.add(new Entry(vcmId, null));
  }

  public void addToDeletes(int type, String name) {
    this.deletes_.add(new Entry(type, name, null));
  }

  /**
   * Returns the live list rather than a copy, so changes made by the caller change this manifest.
   */
  public Collection getImports() {
    return this.imports_;
  }

  public Collection getDeletes() {
    return this.deletes_;
  }

  /**
   * Reuses one factory across reads. The external-entity features are set only when the factory is
   * first created, and if the parser implementation rejects them, that error is swallowed.
   */
  private void prepForImport(boolean validate) throws ParserConfigurationException, SAXException {
    if (this.factory_ == null) {
      this.factory_ = SAXParserFactory.newInstance();
      this.factory_.setNamespaceAware(true);
      // Keep external entities from being fetched while parsing
      try {
        this.factory_.setFeature("http://xml.org/sax/features/external-general-entities", false);
        this.factory_.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      }
      catch (Throwable ignore) {}
    }
    // Validation is reapplied on every call, but it takes effect only on parsers created
    // afterwards, which is why the parser is rebuilt below when the flag changes.
    this.factory_.setValidating(validate);
    if (validate) {
      try {
        this.factory_.setFeature("http://apache.org/xml/features/validation/schema", true);
      }
      catch (Throwable ignore) {}
    }

    // A new parser is needed when none exists yet (first read, or after deserialization) or when
    // the validate argument differs from the one the current parser was built with.
    if ((this.parser_ == null) | (validate != this.validate_)) {
      this.validate_ = validate;
      this.parser_ = this.factory_.newSAXParser();
    }

    // reset only returns the handler to its outside-any-list state. It does not clear imports_ or
    // deletes_.
    if (this.handler_ == null)
      this.handler_ = new Handler();
    else
      this.handler_.reset();
  }

  public void clear() {
    this.imports_.clear();
    this.deletes_.clear();
  }

  // Maps a type name to its index in ImportExportConst.TYPE_NAME, or -1 if unknown
  private static int typeValue(String typename) {
    if ((typename == null) || (typename.length() == 0)) {
      return -1;
    }
    // Only the first 14 entries of TYPE_NAME are searched, and the first exact, case-sensitive
    // match wins. For example, a name equal to TYPE_NAME[3] yields 3.
    for (int i = 0; i < 14; i++) {
      if (ImportExportConst.TYPE_NAME[i].equals(typename)) {
        return i;
      }
    }
    return -1;
  }
  private static final String PKG_MAN_XSD = "/packageManifest.xsd";
  private static final String EL_PKGMANIFEST = "packageManifest";
  private static final String EL_IMPORTS = "imports";
  private static final String EL_DELETES = "deletes";
  private static final String EL_OBJECT = "object";
  private static final String AT_OBJECT_ID = "id";
  private static final String AT_OBJECT_NAME = "name";
  private static final String AT_OBJECT_TYPE = "type";
  private static final String AT_OBJECT_GROUP = "group";
  private ArrayList imports_ = new ArrayList();

  private ArrayList deletes_ = new ArrayList();

  /**
   * Starts true, so a first read with validate false still builds a parser: parser_ is null, and
   * the mismatch would trigger it anyway.
   */
  private boolean validate_ = true;

  private transient SAXParserFactory factory_ = null;

  private transient SAXParser parser_ = null;

  private transient PkgManifest.Handler handler_ = null;

  /**
   * Holds one object reference in one of two forms: an id with type left at -1 and a null name, or
   * a type index plus a name with a null id.
   */
  public static class Entry
    implements Serializable {
    private ManagedObjectVCMRef id_ = null;
    private String name_ = null;
    private int type_ = -1;
    private String group_ = null;

    public Entry(ManagedObjectVCMRef id, String group) {
      this.id_ = id;
      this.group_ = group;
    }

    public Entry(int type, String name, String group) {
      this.name_ = name;
      this.type_ = type;
      this.group_ = group;
    }

    public ManagedObjectVCMRef getId() {
      return this.id_;
    }

    public String getName() {
      return this.name_;
    }

    public int getType() {
      return this.type_;
    }

    public String getGroup() {
      return this.group_;
    }
  }

  /**
   * Tracks which list is being read: -1 outside both, 0 inside imports, 1 inside deletes. Object
   * elements are recorded only while the state is 0 or 1.
   */
  private class Handler extends DefaultHandler {
    private static final int ST_NONE = -1;
    private static final int ST_IMPORTS = 0;
    private static final int ST_DELETES = 1;
    private int state_;

    public Handler() {
      reset();
    }

    public void reset() {
      this.state_ = -1;
    }

    public void startElement(String namespaceURI, String localName, String qName, Attributes atts)
      throws SAXException {
      switch (this.state_) {
      case 0:
        // An id attribute takes precedence. When it is present, any name and type on the same
        // element are ignored.
        if (!localName.equals("object")) break;
        String group = atts.getValue("group");
        String id = atts.getValue("id");

        if (id != null) {
          PkgManifest.this.addToImports(new ManagedObjectVCMRef(id), group);
          break;
        }
        String name = atts.getValue("name");
        int type = PkgManifest.typeValue(atts.getValue("type"));

        // throwObjectAttrEx always throws, so the add below is reached only when the name is
        // present and the type name resolved to an index.
        if ((name == null) || (type < 0)) {
          throwObjectAttrEx(atts);
        }

        PkgManifest.this.addToImports(type, name, group);

        break;
      case 1:
        if (!localName.equals("object")) break;
        id = atts.getValue("id");

        if (id != null) {
          PkgManifest.this.addToDeletes(new ManagedObjectVCMRef(id));
          break;
        }
        name = atts.getValue("name");
        type = PkgManifest.typeValue(atts.getValue("type"));

        if ((name == null) || (type < 0)) {
          throwObjectAttrEx(atts);
        }

        PkgManifest.this.addToDeletes(type, name);

        break;
      // Outside a list, only an imports or deletes start tag changes the state. An object element
      // found here is ignored.
      default:
        if (localName.equals("imports"))
          this.state_ = 0;
        else if (localName.equals("deletes"))
          this.state_ = 1;
        break;
      }
    }

    /**
     * Rebuilds the offending element for the message. For example, attributes name="a" and
     * type="x" become <object name="a" type="x"/>.
     */
    private void throwObjectAttrEx(Attributes atts)
      throws SAXException
    {
      StringBuffer buf = new StringBuffer();
      buf.append("<object");

      for (int i = 0; i < atts.getLength(); i++) {
        buf.append(" " + atts.getLocalName(i) + "=\"" + atts.getValue(i) + "\"");
      }

      buf.append("/>");
      String[] args = { buf.toString(), "name", "type" };
      throw new SAXException(ClientCommonMsg.getMsgObject("86", args).localize());
    }

    public void endElement(String namespaceURI, String localName, String qName)
      throws SAXException
    {
      // The state returns to -1 only on the matching end tag, so nested elements with other names
      // do not end a list early.
      switch (this.state_)
      {
      case 0:
        if (localName.equals("imports"))
          this.state_ = -1;
        break;
      case 1:
        if (localName.equals("deletes"))
          this.state_ = -1;
        break;
      }
    }

    public void error(SAXParseException exception) throws SAXException {
      throw exception;
    }

    public void fatalError(SAXParseException exception) throws SAXException {
      throw exception;
    }

    /**
     * Warnings are rethrown like errors, so any parser diagnostic aborts the read.
     */
    public void warning(SAXParseException exception) throws SAXException {
      throw exception;
    }

    // Serves the manifest schema from the classpath, using the last two path segments of its system id
    public InputSource resolveEntity(String publicId, String systemId) throws SAXException, IOException {
      InputSource result = null;

      if ((systemId != null) && (systemId.endsWith("/packageManifest.xsd"))) {
        String plainSysId = systemId;
        StringTokenizer tok = new StringTokenizer(systemId, "/");
        int tokLen = tok.countTokens();
        if (tokLen > 2) {
          for (int i = 0; i < tokLen - 2; i++) {
            tok.nextToken();
          }
          plainSysId = tok.nextToken() + "/" + tok.nextToken();
        }
        // A name without a leading slash is resolved relative to this class's package on the
        // classpath. If no such resource exists, result stays null and the parser falls back to
        // its default resolution of the system id.
        InputStream istream = PkgManifest.class.getResourceAsStream(plainSysId);
        if (istream != null) {
          result = new InputSource(istream);
        }
      } else {
        result = super.resolveEntity(publicId, systemId);
      }

      return result;
    }
  }

  /**
   * Emits the whole manifest as one unindented stream of tags in UTF-8, declaring the importexport
   * namespace either as the default namespace or under the given prefix.
   */
  private class XMLSerializer
  {
    private static final String XML_DECL = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
    private static final String ATN_XSI = "xmlns:xsi";
    private static final String ATN_NS = "xmlns";
    private static final String ATV_NS = "http://www.garderen.com/xmlschemas/importexport";
    private static final String ATN_SLOC = "xsi:schemaLocation";
    private static final String ATV_SLOC = "http://www.garderen.com/xmlschemas/importexport 8100/packageManifest.xsd";

    /**
     * A null prefix is treated as empty, meaning unprefixed element names and a default xmlns
     * declaration.
     */
    public void write(OutputStream ostream, String nsPrefix) throws IOException { if (nsPrefix == null)
        nsPrefix = "";

      ArrayList attName = new ArrayList(3);
      ArrayList attValue = new ArrayList(3);
      Writer out = new BufferedWriter(new OutputStreamWriter(ostream, "UTF-8"));
      try {
      out.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
      attName.add("xmlns:xsi");
      attValue.add("http://www.w3.org/2001/XMLSchema-instance");

      if (nsPrefix.length() != 0)
        attName.add("xmlns:" + nsPrefix);
      else {
        attName.add("xmlns");
      }
      attValue.add("http://www.garderen.com/xmlschemas/importexport");

      attName.add("xsi:schemaLocation");
      attValue.add("http://www.garderen.com/xmlschemas/importexport 8100/packageManifest.xsd");
      out.write(startTag("packageManifest", nsPrefix, 
        (String[])(String[])attName.toArray(new String[attName.size()]), 
        (String[])(String[])attValue.toArray(new String[attValue.size()]), 
        false));

      // An empty list produces no section at all, so a manifest with no entries is just the root
      // element with its namespace attributes.
      if (!PkgManifest.this.imports_.isEmpty()) {
        out.write(startTag("imports", nsPrefix, false));
        for (int i = 0; i < PkgManifest.this.imports_.size(); i++)
        {
          PkgManifest.Entry pme = (PkgManifest.Entry)PkgManifest.this.imports_.get(i);
          ManagedObjectVCMRef id = pme.getId();
          attName.clear();
          attValue.clear();

          if (id != null) {
            attName.add("id");
            attValue.add(id.toString());
            pme.getGroup();
          } else {
            attName.add("name");
            attValue.add(pme.getName());
            attName.add("type");
            // Converts the stored type index back to its name. This is the inverse of typeValue on
            // read.
            attValue.add(ImportExportConst.TYPE_NAME[pme.getType()]);
          }

          // The group attribute is optional and is written for both id and name/type entries
          // whenever it is non-null.
          String group = pme.getGroup();
          if (group != null) {
            attName.add("group");
            attValue.add(pme.getGroup());
          }
          out.write(startTag("object", nsPrefix, 
            (String[])(String[])attName.toArray(new String[attName.size()]), 
            (String[])(String[])attValue.toArray(new String[attValue.size()]), 
            true));
        }
        out.write(endTag("imports", nsPrefix));
      }
      if (!PkgManifest.this.deletes_.isEmpty()) {
        out.write(startTag("deletes", nsPrefix, false));
        for (int i = 0; i < PkgManifest.this.deletes_.size(); i++)
        {
          PkgManifest.Entry pme = (PkgManifest.Entry)PkgManifest.this.deletes_.get(i);
          ManagedObjectVCMRef id = pme.getId();

          // Delete entries are written with id only, or with name and type only, and never with a
          // group.
          if (id != null) {
            out.write(startTag("object", nsPrefix, "id", id.toString(), 
              true));
          }
          else out.write(startTag("object", nsPrefix, 
              new String[] { "name", "type" }, 
              new String[] { pme.getName(), 
              ImportExportConst.TYPE_NAME[pme.getType()] }, 
              true));
        }
        out.write(endTag("deletes", nsPrefix));
      }
      out.write(endTag("packageManifest", nsPrefix));
      } finally {
        out.close();
      } }

    /**
     * Builds an attribute-less tag. With empty set, it produces a self-closing form such as
     * <p:imports/>.
     */
    private String startTag(String element, String nsPrefix, boolean empty)
    {
      StringBuffer buf = new StringBuffer();
      buf.append("<");
      if (nsPrefix.length() > 0)
        buf.append(nsPrefix + ":");
      buf.append(element);
      if (empty)
        buf.append("/");
      buf.append(">");
      return buf.toString();
    }

    private String startTag(String element, String nsPrefix, String attName, String attValue, boolean empty)
    {
      return startTag(element, nsPrefix, new String[] { attName }, new String[] { attValue }, empty);
    }

    /**
     * Attribute values are escaped, but element names, attribute names and the prefix are written
     * as given. The two arrays must be the same length.
     */
    private String startTag(String element, String nsPrefix, String[] attNames, String[] attValues, boolean empty)
    {
      StringBuffer buf = new StringBuffer();
      buf.append("<");
      if (nsPrefix.length() > 0)
        buf.append(nsPrefix + ":");
      buf.append(element);
      for (int i = 0; i < attNames.length; i++) {
        buf.append(" ");
        buf.append(attNames[i]);
        buf.append("=\"");
        buf.append(escapeAttr(attValues[i]));
        buf.append("\"");
      }
      if (empty) {
        buf.append("/");
      }
      buf.append(">");
      return buf.toString();
    }

    // Escapes characters that would break a double-quoted attribute value
    private String escapeAttr(String value)
    {
      // Null passes through unchanged rather than becoming an empty string.
      if (value == null)
        return null;
      StringBuffer buf = new StringBuffer(value.length());
      for (int i = 0; i < value.length(); i++) {
        char c = value.charAt(i);
        switch (c) {
        case '&': buf.append("&amp;"); break;
        case '<': buf.append("&lt;"); break;
        case '"': buf.append("&quot;"); break;
        default: buf.append(c);
        }
      }
      return buf.toString();
    }

    /**
     * Mirrors startTag's prefix rule so that opening and closing names match, for example
     * </p:deletes>.
     */
    private String endTag(String element, String nsPrefix) {
      if (nsPrefix.length() == 0) {
        return "</" + element + ">";
      }
      return "</" + nsPrefix + ":" + element + ">";
    }
  }
}
