/*
 * Keeps two ordered lists of manifest entries, imports and deletes, and moves them to and from an
 * XML document. Reading runs a SAX parse whose inner Handler calls addToImports or addToDeletes
 * for each object element found inside an imports or deletes element. Parsed entries therefore
 * land in the same lists that callers fill by hand. Writing runs an inner XMLSerializer that walks
 * those lists and emits the document. The factory, parser and handler are built lazily on the
 * first read and reused, with the handler state reset each time; reading does not empty the lists,
 * so call clear first to replace rather than append.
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

public class PkgManifest implements Serializable
{
  /**
   * Suffix matched by resolveEntity to serve the schema from the class path, and also the tail of
   * the schema location that write puts on the root element.
   */
  private static final String PKG_MAN_XSD          = "/packageManifest.xsd";
  private static final String EL_PKGMANIFEST       = "packageManifest";
  private static final String EL_IMPORTS           = "imports";
  private static final String EL_DELETES           = "deletes";
  private static final String EL_OBJECT            = "object";
  private static final String AT_OBJECT_ID         = "id";
  private static final String AT_OBJECT_NAME       = "name";
  private static final String AT_OBJECT_TYPE       = "type";
  private static final String AT_OBJECT_GROUP      = "group";
    
  /**
   * Raw lists of Entry in insertion order. getImports and getDeletes hand out these same lists,
   * not copies, so changes made through them show up here and in the next write.
   */
  private ArrayList           imports_             = new ArrayList();
  private ArrayList           deletes_             = new ArrayList();
  
  /**
   * Records the validation setting the current parser was built for. It starts true, but the first
   * read still builds a parser because parser_ is null.
   */
  private boolean             validate_            = true;
  /**
   * Transient, so after deserialization these are null and prepForImport rebuilds them on the next
   * read.
   */
  private transient SAXParserFactory factory_      = null;
  private transient SAXParser parser_              = null;
  private transient Handler   handler_             = null;
  
  
  public void clear()
  {
    imports_.clear();
    deletes_.clear();
  }
  
  /**
   * Parsed entries are appended to the lists. Any parser problem surfaces as a SAXException,
   * because the handler rethrows warnings and errors as well as fatal errors. Entries added before
   * the failing element stay in the lists.
   */
  public void read(File ifile, boolean validate)
                   throws ParserConfigurationException, SAXException, IOException
  {
      prepForImport(validate);
      parser_.parse(ifile, handler_);
  }
  
  /**
   * Same flow as the File form. SAXParser uses the handler as content, error and entity handler
   * here too, so the schema reference is resolved the same way.
   */
  public void read(InputStream istream, boolean validate)
                   throws ParserConfigurationException, SAXException, IOException
  {
      prepForImport(validate);
      parser_.parse(istream, handler_);
  }
  
  public void write(OutputStream ostream, String nsPrefix)
                    throws IOException
  {     
      // A fresh serializer is made on each call; being an inner class, it reads imports_ and
      // deletes_ of this manifest directly.
      XMLSerializer ser = new XMLSerializer();       
      ser.write(ostream, nsPrefix);
  }
  
  /**
   * Id-based entry; group may be null, in which case write emits no group attribute.
   */
  public void addToImports(ManagedObjectVCMRef vcmId, String group)
  {
      imports_.add(new Entry(vcmId, group));
  }
  
  /**
   * The type must be a valid index into ImportExportConst.TYPE_NAME, because write looks the name
   * up by it directly.
   */
  public void addToImports(int type, String name, String group)
  {
      imports_.add(new Entry(type, name, group));
  }
  
  /**
   * Delete entries carry no group, and write never emits one for them.
   */
  public void addToDeletes(ManagedObjectVCMRef vcmId)
  {
      deletes_.add(new Entry(vcmId, null));
  }
  
  public void addToDeletes(int type, String name)
  {
      deletes_.add(new Entry(type, name, null));
  }
  
  public Collection getImports()
  {
      return imports_;
  }
  public Collection getDeletes()
  {
      return deletes_;
  }
  
  /**
   * Namespace awareness is required because the handler matches on localName, which SAX fills in
   * only for a namespace-aware parser.
   */
  private void prepForImport(boolean validate)
                             throws ParserConfigurationException, SAXException
  {
      if (factory_ == null)
      {
          factory_ = SAXParserFactory.newInstance();
          factory_.setNamespaceAware(true);
          // Failures to set these features are ignored, so a parser that lacks them still runs
          // with its own defaults.
          try
          {    // manifests never need external entities
              factory_.setFeature("http://xml.org/sax/features/external-general-entities", false);
              factory_.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
          }
          catch (Throwable t) {}
      }
      // setValidating and the schema feature affect only parsers created afterwards, which is why
      // a new parser is built below when the flag changes.
      factory_.setValidating(validate);
      if (validate)
      {
          try
          {    // for apache xerces...
              factory_.setFeature("http://apache.org/xml/features/validation/schema", true);
          }
          catch (Throwable t) {}
      }
      // Both operands are plain booleans, so the non-short-circuit | gives the same result as ||.
      // Example: read(f, true) followed by read(f, false) finds validate != validate_ and builds a
      // new parser, while a second read(f, false) reuses it.
      if ((parser_ == null) |
          (validate != validate_))
      {
          validate_ = validate;
          parser_ = factory_.newSAXParser();
      }
      // The handler holds only its section state, so resetting it to none discards anything left
      // by a parse that stopped midway.
      if (handler_ == null)
      {
          handler_ = new Handler();
      }
      else
      {
          handler_.reset();
      }
  }
  
  /**
   * Maps a type name to its index within the first sixteen entries of ImportExportConst.TYPE_NAME.
   * A null, empty or unmatched name gives -1, which the handler treats as missing; for example, a
   * name equal to TYPE_NAME[3] yields 3.
   */
  private static int typeValue(String typeName)
  {
      if (typeName == null || typeName.length() == 0)
      {
          return -1;
      }
      for (int i=0; i<16; i++)
      {
          if (ImportExportConst.TYPE_NAME[i].equals(typeName))
          {
              return i;
          }
      }
      return -1; // not found
  }
  
  // ----------------------------------------------------------------
  
  public static class
  Entry implements Serializable
  {
      /**
       * An entry is either id-based (id_ set, name_ null, type_ -1) or name-based (id_ null);
       * write picks the form by testing id_ for null.
       */
      private ManagedObjectVCMRef id_   = null;
      private String              name_ = null;
      private int                 type_ = -1;
      private String              group_ = null;
      
      public Entry(ManagedObjectVCMRef id, String group)
      {
          id_ = id;
          group_ = group;
      }
      
      public Entry(int type, String name, String group)
      {
          name_ = name;
          type_ = type;
          group_ = group;
      }
      
      public ManagedObjectVCMRef getId()
      {
          return id_;
      }
      public String getName()
      {
          return name_;
      }
      public int getType()
      {
          return type_;
      }
      public String getGroup()
      {
          return group_;
      }
  }
  
  // ----------------------------------------------------------------
  
  private class
  Handler extends DefaultHandler
  {
      /**
       * The state is none outside any section, or marks the imports or deletes section being read.
       * Only object elements met while inside a section become entries.
       */
      private final static int ST_NONE           = -1;
      private final static int ST_IMPORTS        = 0;
      private final static int ST_DELETES        = 1;
      
      private int              state_;
      
      public Handler()
      {
          reset();
      }
      
      public void reset()
      {
          state_ = ST_NONE;
      }

      /**
       * Implementation of {@link org.xml.sax.ContentHandler#startElement ContentHandler.startElement}.
       */
      public void startElement (
                                String uri, 
                                String localName, 
                                String qName, 
                                Attributes atts
                               ) throws SAXException 
      {
          // Elements are matched by localName, so whatever prefix the document uses does not
          // matter. Object elements outside a section, and other elements inside one, are ignored.
          switch (state_)
          {
              case ST_IMPORTS:
                  if (localName.equals(EL_OBJECT))
                  {
                      String group = atts.getValue(AT_OBJECT_GROUP);
                      String id = atts.getValue(AT_OBJECT_ID);
                      String name;
                      int    type;
                                    
                      // An id attribute wins over name and type. Without an id, both a name and a
                      // recognized type are required; otherwise the parse stops with an exception.
                      if (id != null)
                      {
                          addToImports(new ManagedObjectVCMRef(id), group);
                      }
                      else if ((name = atts.getValue(AT_OBJECT_NAME)) != null &&
                               (type = typeValue(atts.getValue(AT_OBJECT_TYPE))) >= 0)
                      {
                          addToImports(type, name, group);
                      }
                      else
                      {
                          throwObjectAttrEx(atts);
                      }
                  }
                  break;
              case ST_DELETES:
                  if (localName.equals(EL_OBJECT))
                  {
                      // Deletes read no group attribute, even if the element carries one.
                      String id = atts.getValue(AT_OBJECT_ID);
                      String name;
                      int    type;

                      if (id != null)
                      {
                          addToDeletes(new ManagedObjectVCMRef(id));
                      }
                      else if ((name = atts.getValue(AT_OBJECT_NAME)) != null &&
                               (type = typeValue(atts.getValue(AT_OBJECT_TYPE))) >= 0)
                      {
                          addToDeletes(type, name);
                      }
                      else
                      {
                          throwObjectAttrEx(atts);
                      }
                  }
                  break;
              default:
                  // Only imports and deletes open a section. This branch runs only in state none,
                  // so a section element nested inside another section is not noticed.
                  if (localName.equals(EL_IMPORTS))
                  {
                      state_ = ST_IMPORTS;
                  }
                  else if (localName.equals(EL_DELETES))
                  {
                      state_ = ST_DELETES;
                  }
                  break;
          }
      }
      
      /**
       * Rebuilds the offending element as text, e.g. <object name="x"/>. It is passed, with the
       * two required attribute names, as the three arguments of ClientCommonMsg key "86", and the
       * localized text becomes the SAXException message.
       */
      private void throwObjectAttrEx(Attributes atts)
                                     throws SAXException
      {
          StringBuffer buf = new StringBuffer();
          buf.append("<" + EL_OBJECT);       
          for (int i=0; i < atts.getLength(); i++)
          {
              buf.append(" " + atts.getLocalName(i) + "=\"" + atts.getValue(i) + "\"");
          }
          buf.append("/>");
          Object[] args = new Object[3];
          args[0] = buf.toString();
          args[1] = AT_OBJECT_NAME;
          args[2] = AT_OBJECT_TYPE;
          throw new SAXException(
              ClientCommonMsg.getMsgObject("86", args).localize());
      }
      
      /**
       * Implementation of {@link org.xml.sax.ContentHandler#endElement ContentHandler.endElement}.
       */
      public void endElement (String uri, String localName, String qName)
                              throws SAXException 
      {
          // A section ends only at its own closing tag; closing object tags leave the state alone.
          switch (state_)
          {
              case ST_IMPORTS:
                  if (localName.equals(EL_IMPORTS))
                  {
                      state_ = ST_NONE;
                  }
                  break;
              case ST_DELETES:
                  if (localName.equals(EL_DELETES))
                  {
                      state_ = ST_NONE;
                  }
                  break;
              default:
                  break;
          }
      }

      //
      // org.xml.sax.ErrorHandler methods
      //

      /**
       * Implementation of {@link org.xml.sax.ErrorHandler#error ErrorHandler.error}.
       */
      public void error(SAXParseException exception)
                        throws SAXException
      {
          // Rethrowing makes recoverable errors, validation errors included, end the parse.
          throw exception;
      }
  
      /**
       * Implementation of {@link org.xml.sax.ErrorHandler#fatalError ErrorHandler.fatalError}.
       */
      public void fatalError(SAXParseException exception)
                             throws SAXException
      {
          throw exception;
      }

      /**
       * Implementation of {@link org.xml.sax.ErrorHandler#warning ErrorHandler.warning}.
       */
      public void warning(SAXParseException exception)
                          throws SAXException
      {
          // Warnings end the parse as well.
          throw exception;
      }

      //
      // org.xml.sax.EntityResolver methods
      //

      /**
       * Implementation of {@link org.xml.sax.EntityResolver#resolveEntity EntityResolver.resolveEntity}.
       */
      public InputSource resolveEntity(String publicId, String systemId)
                                       throws SAXException, IOException 
      {
          InputSource result = null;
          // Only references ending in the manifest schema name are served locally. Example:
          // "file:/x/y/z/packageManifest.xsd" splits on "/" into five tokens; the first three are
          // skipped, and "z/packageManifest.xsd" is loaded relative to this class's package.
          if (systemId != null && systemId.endsWith(PKG_MAN_XSD))
          {
              String plainSysId = systemId;
              StringTokenizer tok = new StringTokenizer(systemId, "/");
              int tokLen = tok.countTokens();
              // With two tokens or fewer the system id is kept as it is; "/packageManifest.xsd"
              // has one token and so is looked up from the class path root.
              if (tokLen > 2)
              {   // keep only the last two path segments
                  for (int i=0; i < tokLen-2; i++)
                  {
                      tok.nextToken();
                  }
                  plainSysId = tok.nextToken() + "/" + tok.nextToken();
              }
              InputStream istream =
                  PkgManifest.class.getResourceAsStream(plainSysId);
              // If the resource is not found, null is returned and the parser falls back to
              // opening the system id itself.
              if (istream != null)
              {
                  result = new InputSource(istream);
              }
          }
          else
          {
              // DefaultHandler returns null here, so any other entity is resolved by the parser in
              // its usual way.
              result = super.resolveEntity(publicId, systemId); // punt
          }
          return result;
      }
  }
  
  // ----------------------------------------------------------------
  
  private class
  XMLSerializer
  {
      /**
       * The declaration names UTF-8, the same encoding as the writer that write creates.
       */
      private static final String XML_DECL = 
          "<" + "?xml version=\"1.0\" encoding=\"" + "UTF-8" + "\"?>";
      private static final String ATN_XSI      = "xmlns:xsi";
      private static final String ATN_NS       = "xmlns";
      private static final String ATV_NS       = "http://www.garderen.com/xmlschemas/importexport";
      private static final String ATN_SLOC     = "xsi:schemaLocation";
      /**
       * The schema location value is the namespace, a space, then a path ending in the manifest
       * schema file name.
       */
      private static final String ATV_SLOC     = ATV_NS + " 16700" + PKG_MAN_XSD;
      
      // -----
      
      public void write (OutputStream ostream, String nsPrefix)
                         throws IOException
      {
          // A null prefix means no prefix: elements are written unqualified and the namespace is
          // declared as the default one.
          if (nsPrefix == null)
          {
              nsPrefix = "";
          }
          ArrayList attName = new ArrayList(3);
          ArrayList attValue = new ArrayList(3);
          
          Writer out = new BufferedWriter(
              new OutputStreamWriter(ostream, "UTF-8"));
          try
          {
          out.write(XML_DECL);
          
          attName.add(ATN_XSI);
          attValue.add("http://www.w3.org/2001/XMLSchema-instance");
                    
          // With a prefix such as "ie", the root declares xmlns:ie and every element is written as
          // ie:name, while attribute names stay unprefixed.
          if (nsPrefix.length() != 0)
          {
              attName.add(ATN_NS + ':' + nsPrefix);
          }
          else
          {
              attName.add(ATN_NS);
          }
          attValue.add(ATV_NS);
          attName.add(ATN_SLOC);
          attValue.add(ATV_SLOC);
          
          out.write(startTag(EL_PKGMANIFEST, nsPrefix,
                             (String[])attName.toArray(new String[attName.size()]),
                             (String[])attValue.toArray(new String[attValue.size()]),
                             false));
          // An empty list produces no section element, so a manifest with no entries is just the
          // root element.
          if (!imports_.isEmpty())
          {
              out.write(startTag(EL_IMPORTS, nsPrefix, false));
              for (int i=0; i < imports_.size(); i++)
              {
                  Entry pme = (Entry) imports_.get(i);
                  ManagedObjectVCMRef id = pme.getId();
                  
                  attName.clear();
                  attValue.clear();
                    
                  if (id != null)
                  {
                      attName.add(AT_OBJECT_ID);
                      attValue.add(id.toString());
                      String group = pme.getGroup();
                  }
                  else
                  {
                      // Name-based entries write the type as its name, the reverse of typeValue.
                      // Reading the output back gives the same index for any type among the first
                      // sixteen.
                      attName.add(AT_OBJECT_NAME);
                      attValue.add(pme.getName());
                      attName.add(AT_OBJECT_TYPE);
                      attValue.add(ImportExportConst.TYPE_NAME[pme.getType()]);
                  }
                  // The group is written for either form whenever it is set.
                  String group = pme.getGroup();
                  if (group != null)
                  {
                      attName.add(AT_OBJECT_GROUP);
                      attValue.add(pme.getGroup());
                  }
                  
                  // Example: an id-based entry whose id prints as X, with group g and prefix "ie",
                  // gives <ie:object id="X" group="g"/>.
                  out.write(startTag(EL_OBJECT, nsPrefix,
                                     (String[])attName.toArray(new String[attName.size()]),
                                     (String[])attValue.toArray(new String[attValue.size()]),
                                     true));
              }
              out.write(endTag(EL_IMPORTS, nsPrefix));
          }
          if (!deletes_.isEmpty())
          {
              out.write(startTag(EL_DELETES, nsPrefix, false));
              for (int i=0; i < deletes_.size(); i++)
              {
                  Entry pme = (Entry) deletes_.get(i);
                  ManagedObjectVCMRef id = pme.getId();

                  if (id != null)
                  {
                      // Delete entries are written without a group.
                      out.write(startTag(EL_OBJECT, nsPrefix, AT_OBJECT_ID, id.toString(), true));
                  }
                  else
                  {
                      out.write(startTag(EL_OBJECT, nsPrefix,
                                         new String[] { AT_OBJECT_NAME, AT_OBJECT_TYPE },
                                         new String[] { pme.getName(), ImportExportConst.TYPE_NAME[pme.getType()] },
                                         true));
                  }
                  
              }
              out.write(endTag(EL_DELETES, nsPrefix));
          }
          
          out.write(endTag(EL_PKGMANIFEST, nsPrefix));
          }
          finally
          {
              // Closing flushes the buffered writer and closes the caller's stream along with
              // it, also when writing fails.
              out.close();
          }
      }
      
      /**
       * Builds a tag without attributes; with empty true it closes itself, e.g. <ie:imports/>.
       */
      private String startTag(String element, String nsPrefix, boolean empty)
      {
          StringBuffer buf = new StringBuffer();
          buf.append('<');
          if (nsPrefix.length() > 0)
          {
              buf.append(nsPrefix + ':');
          }
          buf.append(element);
          if (empty)
          {
              buf.append('/');
          }
          buf.append('>');

          return buf.toString();
      }
      
      private String startTag(String element, String nsPrefix,
                              String attName, String attValue, boolean empty)
      {
          return startTag(element, nsPrefix, new String[] {attName }, new String[] {attValue}, empty);
      }
      
      /**
       * Names and values are paired by index, so both arrays must be the same length. Values are
       * escaped, but names are written as given.
       */
      private String startTag(String element, String nsPrefix,
                              String[] attNames, String[] attValues,
                              boolean empty)
      {
          StringBuffer buf = new StringBuffer();
          buf.append('<');
          if (nsPrefix.length() > 0)
          {
              buf.append(nsPrefix + ':');
          }
          buf.append(element);

          for (int i=0; i < attNames.length; i++)
          {
              buf.append(' ');
              buf.append(attNames[i]);
              buf.append('='); buf.append('"');
              buf.append(escapeAttr(attValues[i]));
              buf.append('"');
          }

          if (empty)
          {
              buf.append('/');
          }
          buf.append('>');

          return buf.toString();
      }

      // escapes markup characters in an attribute value; null stays null
      private String escapeAttr(String value)
      {
          if (value == null)
          {
              return null;
          }
          // Example: a<"b"&c becomes a&lt;&quot;b&quot;&amp;c. Apostrophes pass through unchanged,
          // since every value is enclosed in double quotes.
          StringBuffer buf = new StringBuffer(value.length());
          for (int i=0; i < value.length(); i++)
          {
              char c = value.charAt(i);
              switch (c)
              {
                  case '&':  buf.append("&amp;");  break;
                  case '<':  buf.append("&lt;");   break;
                  case '>':  buf.append("&gt;");   break;
                  case '"':  buf.append("&quot;"); break;
                  default:   buf.append(c);        break;
              }
          }
          return buf.toString();
      }

      /**
       * Must be given the same prefix as the matching startTag so that the tags pair up.
       */
      private String endTag(String element, String nsPrefix)
      {
          if (nsPrefix.length() == 0)
          {
              return "</" + element + '>';
          }
          else
          {
              return "</" + nsPrefix + ':' + element + '>';
          }
      }
  }
}
