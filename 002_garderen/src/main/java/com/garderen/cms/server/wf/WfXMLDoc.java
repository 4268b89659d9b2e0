/*
 * Parses an XML string or character stream into a DOM tree when a subclass is constructed, keeps
 * that tree for subclasses, and can write it back out as XML text. Each constructor runs
 * initParser and then parseXML, in that order, because parsing uses the builder that initParser
 * stores in the parser field. The instance registers itself as the SAX error handler. Warnings are
 * only logged, while recoverable and fatal errors throw and end the parse, which parseXML reports
 * as a CMSException. A null or empty input skips parsing, leaves the tree null, and makes a later
 * writeParsedXML call throw.
 */
package com.garderen.cms.server.wf;

import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

// Generic XML doc stuff for Wf
public abstract class WfXMLDoc
  implements ErrorHandler
{

  /** Constructor with input XML string */
  protected WfXMLDoc(String xmlString)
    throws CMSException
  {
    // A null or empty string still constructs the object, but mXMLDoc stays null and
    // getXMLDOMDocument returns null.
    if (xmlString != null && xmlString.length() > 0) {
      StringReader rdr = new StringReader(xmlString);
      try {
        // initParser has to run before parseXML, which calls parse on the parser field that
        // initParser sets.
        initParser();
        parseXML(rdr);
      }
      catch (CMSException CMSex) {
        // A CMSException from initParser or parseXML already carries its message, so it is
        // rethrown unchanged; only other exceptions are wrapped below.
        throw CMSex;
      }
      catch (Exception e) {
        throw CMSException.getOne(CMSErrorCode.WF_ERROR,
                                  WfXMLDoc.class.getName(),
                                  e);
      }
    }
  }

  /** Constructor with input xml stream */
  protected WfXMLDoc(Reader rdr)
    throws CMSException
  {
    // Only a null reader skips parsing; an empty stream is passed to the parser like any other
    // input.
    if (rdr != null) {
      try {
        initParser();
        parseXML(rdr);
      }
      catch (CMSException CMSex) {
        throw CMSex;
      }
      catch (Exception e) {
        throw CMSException.getOne(CMSErrorCode.WF_ERROR,
                                  WfXMLDoc.class.getName(),
                                  e);
      }
    }
  }

  // shared TrAX TransformerFactory; a new Transformer is created per call
  private static TransformerFactory transformerFactory =
    TransformerFactory.newInstance();
  /**
   * Synchronized because a TransformerFactory is not guaranteed thread-safe. Each call returns a
   * new Transformer, so no transformer is shared between calls.
   */
  private static synchronized Transformer getTransformer()
    throws Exception
  {
    return transformerFactory.newTransformer();
  }

//-----------------------------------------------------------------------------
// Public APIs (Methods)
//-----------------------------------------------------------------------------
  /** Serializes the parsed XML into the given writer, if the input wrtr
   * is not null
   * @param wrtr writer to which the xml text must be serialized
   */
  public void writeParsedXML(Writer wrtr)
    throws CMSException
  {
    // A null writer and a document that was never parsed raise the same WF_ERROR.
    if ((wrtr == null) || mXMLDoc == null) {
      if (log.isDebugEnabled()) {
        log.debug("Input arguments to writeParsedXML are null.");
      }
      MsgObject mo = SWfMsg.getMsgObject("9");
      throw CMSException.getOne(CMSErrorCode.WF_ERROR,
                                WfXMLDoc.class.getName(),
                                mo);
    }
    try {
      Transformer transformer = getTransformer();
      Source input = new DOMSource(mXMLDoc);
      Result output = new StreamResult(wrtr);
      // No stylesheet is given, so this identity transform writes the DOM to the writer as plain
      // XML text.
      transformer.transform(input, output);
    }
    catch (Exception e) {
      if (log.isDebugEnabled()) {
        log.debug("XML serializing the parsed XPDL failed; ", e);
      }
      MsgObject mo = SWfMsg.getMsgObject("9");
      throw CMSException.getOne(CMSErrorCode.WF_ERROR,
                                WfXMLDoc.class.getName(),
                                mo, e);
    }
  }

  /** Returns the parsed XML Document Object  */
  protected Document getXMLDOMDocument()
  {
    return mXMLDoc;
  }

///////////////////////////////////////////////////////////////////////////////
//
// ErrorHandler interface methods
//
  /** Warning. */
  public void warning(SAXParseException ex)
  {
    // Warnings do not throw, so parsing continues after them.
    log.debug(getLocationString(ex)+ ": " + ex.getMessage());
  } // warning(SAXParseException)

  /** Error. */
  public void error(SAXParseException ex)
    throws SAXException
  {
    log.debug(getLocationString(ex)+ ": " + ex.getMessage());
    // Throwing here makes recoverable errors stop the parse in the same way as fatal ones. The
    // message starts with the location from getLocationString.
    SAXException ex2 = new SAXException(getLocationString(ex)+ ":" + ex.getMessage());
    throw ex2;
  } // error(SAXParseException)

  /** Fatal error. */
  public void fatalError(SAXParseException ex)
    throws SAXException
  {
    log.debug(getLocationString(ex)+ ": " + ex.getMessage());
    SAXException ex2 = new SAXException(getLocationString(ex)+ ":" + ex.getMessage());
    throw ex2;
  } // fatalError(SAXParseException)

///////////////////////////////////////////////////////////////////////////////
//
// Private members
//
  private static final ContextLogger log =
    LoggingManager.getContextLogger(WfXMLDoc.class);
  private Document mXMLDoc;  // root of document object model tree

  private DocumentBuilder parser = null;
  // shared per-JVM DocumentBuilderFactory
  private static DocumentBuilderFactory docFactory = null;
  static {
    docFactory = DocumentBuilderFactory.newInstance();
    // The parser neither validates nor resolves namespaces, so element names in the tree keep any
    // prefix as part of the name.
    docFactory.setNamespaceAware(false);
    docFactory.setValidating(false);
    // do not resolve external entities or DTDs
    try {
      // These features are set once, in the static initializer, so every builder that
      // getDocumentBuilder creates inherits them.
      docFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      docFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      docFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
    }
    catch (ParserConfigurationException e) {
      // feature not supported by this parser
    }
  }
  /**
   * Synchronized because a DocumentBuilderFactory is not guaranteed thread-safe. Each WfXMLDoc
   * keeps its own builder in the parser field.
   */
  private static synchronized DocumentBuilder getDocumentBuilder()
    throws Exception
  {
    return docFactory.newDocumentBuilder();
  }

  private String getLocationString(SAXParseException ex)
  {
    StringBuffer str = new StringBuffer();
    String systemId = ex.getSystemId();
    if (systemId != null) {
      int index = systemId.lastIndexOf('/');
      if (index != -1)
        systemId = systemId.substring(index + 1);
      str.append(systemId);
    }
    str.append(':').append(ex.getLineNumber());
    str.append(':').append(ex.getColumnNumber());
    return str.toString();
  }

  private void initParser()
    throws CMSException
  {
    // Instantiate a DocumentBuilder object
    // with DocumentBuilderFactory.
    try {
      parser = getDocumentBuilder();
    }
    catch (SAXException e) {
      log.debug("error in setting up parser validation feature",e);
      MsgObject mo = SWfMsg.getMsgObject("7");
      throw CMSException.getOne(CMSErrorCode.WF_ERROR,
                                WfXMLDoc.class.getName(),
                                mo,
                                e);
    }
    catch (Exception ex) {
      MsgObject mo = SWfMsg.getMsgObject("7");
      throw CMSException.getOne(CMSErrorCode.WF_ERROR,
                                WfXMLDoc.class.getName(),
                                mo,
                                ex);
    }
    // Registering this object sends parse problems to warning, error and fatalError above.
    parser.setErrorHandler(this);
  }

  private void parseXML(Reader rdr)
    throws CMSException
  {
    // Cleared first so that a failed parse does not leave a document from an earlier parse.
    mXMLDoc = null;
    InputSource xmlDef = new InputSource(rdr);
    try {
      mXMLDoc = parser.parse(xmlDef);

      // debug tracing
      if (log.isDebugEnabled()) {
        StringWriter dbgWrtr = new StringWriter();
        // Serializes the whole tree just for debug output. If that fails, its CMSException is
        // caught below and reported as a parse failure, even though mXMLDoc is already set.
        writeParsedXML(dbgWrtr);
        log.debug(dbgWrtr.toString());
      }
    }
    catch (Exception ex) {
      // Covers the SAXExceptions thrown by error and fatalError, as well as read failures from the
      // reader.
      MsgObject mo = SWfMsg.getMsgObject("8");
      throw CMSException.getOne(CMSErrorCode.WF_ERROR,
                                WfXMLDoc.class.getName(),
                                mo, ex);
    }
  }
}
