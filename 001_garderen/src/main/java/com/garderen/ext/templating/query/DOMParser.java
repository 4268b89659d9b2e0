package com.garderen.ext.templating.query;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.PrintWriter;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/**
 * Parses XML into DOM documents using a pre-configured document builder.
 */
public class DOMParser implements ErrorHandler {

  private ErrorHandler m_errorHandler = null;

  /**
   * Document builder used for parsing
   */
  protected DocumentBuilder m_documentBuilder = null;

  private static ContextLogger LOG = LoggingManager.getContextLogger(DOMParser.class);

  /**
   * Paired by index with DBFFeatVal, so both arrays must keep the same length. DOCTYPE
   * declarations are rejected and external parameter entities are not loaded.
   */
  private static final String[] DBFFeatKey = {
    "http://apache.org/xml/features/disallow-doctype-decl", // disallow infamous DOCTYPE
    "http://xml.org/sax/features/external-parameter-entities"  // prevent external DTDs
  };
  private static final boolean[] DBFFeatVal = {true, false};

  /**
   * Constructs a new instance and sets the specified
   * error handler.
   *
   * @param errorHandler The error handler.
   */
  public DOMParser(ErrorHandler errorHandler) {
    m_errorHandler = errorHandler;
    initBuilder();
  }

  /**
   * Constructs a new <code>DOMParser</code>.
   */
  public DOMParser() {
    // The default parser handles its own parse errors by printing stack traces.
    m_errorHandler = this;
    initBuilder();
  }

  /**
   * Parses the specified source.
   *
   * @param reader The source reader.
   */
  public Document parse(Reader reader) {
    try {
      // parse
      InputSource source = new InputSource(reader);
      // Any failure, including malformed input, is logged and returns null instead of throwing.
      return m_documentBuilder.parse(source);
    } catch (Exception ex) {
      LOG.error("Parsing error", ex);
      return null;
    }
  }

  /**
   * Convenience method for creating a new parser and
   * parsing the specified string.
   */
  public static Document parse(String source) {
    DOMParser domParser = new DOMParser();
    return domParser.parse(new StringReader(source));
  }

  /**
   * Only direct TEXT_NODE children count. CDATA sections and text inside child elements are
   * skipped. A node with no children gives an empty string.
   */
  public static String getNodeValue(Node node){
    StringBuffer retVal = new StringBuffer();
    NodeList children = node.getChildNodes();
    int length = children.getLength();
    for (int i = 0; i < length; i++){
      Node child = children.item(i);
      if (child.getNodeType() == Node.TEXT_NODE){
        retVal.append(child.getNodeValue());
      }
    }
    return retVal.toString();
  }

 /**
   * Initialize a new document-builder.
   */
  private void initBuilder() {
    try {
        m_documentBuilder = getDocumentBuilder();
        // The handler is set per builder, so each DOMParser instance can report errors
        // differently.
        m_documentBuilder.setErrorHandler(m_errorHandler);
    } catch (ParserConfigurationException ex) {
      LOG.error("Parsing error", ex);
    }
  }

  /**
   * One DocumentBuilderFactory per thread, so that document builders
   * can be created safely in a multithreaded application.
   */
  private static ThreadLocal docBuilderFactoryInstance = new ThreadLocal() {

      public Object initialValue()
      {
          DocumentBuilderFactory docBldrFactory = DocumentBuilderFactory.newInstance();
          docBldrFactory.setExpandEntityReferences(false);
          docBldrFactory.setValidating(false);
          docBldrFactory.setNamespaceAware(true);

          // Prevent external DTDs and infamous DOCTYPE using e.g. XML parser features.

          for (int ii=0; ii<DBFFeatKey.length; ++ii) {
              if (LOG.isDebugEnabled()) {
                  LOG.debug("Setting feature " + (ii+1) + "/" + DBFFeatKey.length +
                          ": "+ DBFFeatKey[ii] + " value: " + DBFFeatVal[ii]);
              }

              try {
                  docBldrFactory.setFeature(DBFFeatKey[ii], DBFFeatVal[ii]);
              } catch (ParserConfigurationException pce) {
                  LOG.error("Caught ParserConfigurationException: "+pce);
                  if (LOG.isDebugEnabled()) {
                      java.io.StringWriter sw = new java.io.StringWriter();
                      pce.printStackTrace(new java.io.PrintWriter(sw));
                      LOG.debug(sw.toString());
                  }
              } catch (AbstractMethodError ame) {
                  LOG.error("Caught AbstractMethodError: "+ame);
                  if (LOG.isDebugEnabled()) {
                      java.io.StringWriter sw = new java.io.StringWriter();
                      ame.printStackTrace(new java.io.PrintWriter(sw));
                      LOG.debug(sw.toString());
                  }
              }
          }

          if (LOG.isDebugEnabled()) {
              LOG.debug("Document builder factory: "+docBldrFactory.getClass().getName());
          }

          return (docBldrFactory);
      }
  };

  /* Factory for getting thread safe DocumentBuilder instances
   */

  private static DocumentBuilder getDocumentBuilder() throws javax.xml.parsers.ParserConfigurationException {
      DocumentBuilderFactory docBldrFactory = (DocumentBuilderFactory)docBuilderFactoryInstance.get();
      // Every DOMParser gets a fresh builder from its thread's factory.
      DocumentBuilder docBuilder = docBldrFactory.newDocumentBuilder();
      return docBuilder;
  }

  /////////////////////////////////////////////////////////////////////////
  // ErrorHandler methods
  /////////////////////////////////////////////////////////////////////////

  /**
   * Warning.
   *
   * @param e The warning exception.
   */
  public void warning(SAXParseException e)
    throws SAXException {
    e.printStackTrace();
  } // warning(SAXParseException)

  /**
   * Error.
   *
   * @param e The error exception.
   */
  public void error(SAXParseException e)
    throws SAXException {
    // Errors are printed and not rethrown, so recoverable errors do not stop parsing.
    e.printStackTrace();
  } // error(SAXParseException)

  /**
   * Fatal error.
   *
   * @param e The fatal error exception.
   */
  public void fatalError(SAXParseException e)
    throws SAXException {
    e.printStackTrace();
  } // fatalError(SAXParseException)

}
