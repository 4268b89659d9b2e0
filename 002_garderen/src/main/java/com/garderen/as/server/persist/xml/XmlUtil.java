package com.garderen.as.server.persist.xml;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.common.exception.PersistorXMLException;
import com.garderen.as.common.pluggable.PluggableInterfaceFactory;
import com.garderen.as.server.persist.ServerPersistMsg;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.org.apache.xml.internal.serialize.XMLSerializer;
import com.garderen.util.MsgObject;

import java.io.StringReader;
import java.io.Writer;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;
import org.xml.sax.DocumentHandler;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class XmlUtil
{

  /**
   * Helper method to create an XMLSerializer, based on what is configured
   *
   * @param out the java.io.Writer that is the serializer output (required)
   *
   * @return XMLSerializer ready for use
   */
  public static XMLSerializer createXMLSerializer(Writer out) throws ApplicationException,
                                                                     PersistorXMLException,
                                                                     ConfigException
  {
    XMLSerializer xmlserializer = null;

    // Try to get the configured serializer
    String defaultClass = "com.garderen.org.apache.xml.internal.serialize.XMLSerializer";

    try
    {
      // Load the interface's implementation
      Object serializer = null;
      serializer = PluggableInterfaceFactory.getInterfaceImpl("XML_SERIALIZER",
                                                              defaultClass);

      xmlserializer = new XMLSerializer(serializer);
    }
    catch (Throwable t)
    {
      // this catch handles linkage errors (where classes are missing)
      // as well as class cast exceptions
      xmlserializer = new XMLSerializer();
    }

    if (xmlserializer != null) {
      try
      {
        xmlserializer.setOutputCharStream(out);
      }
      catch (Throwable t)
      {
        // this catch handles linkage errors (where classes are missing)
        MsgObject mo = ServerPersistMsg.getMsgObject("14");
        throw ApplicationException.getOne(XmlUtil.class, mo, t);
      }
    } else {
      MsgObject mo = ServerPersistMsg.getMsgObject("14");
      throw new PersistorXMLException(mo);
    }
    return xmlserializer;
  }

  /**
   * Get the document handler from the serializer
   *
   * @param serializer XMLSerializer object; already configured
   *        ready for use (required)
   *
   * @return DocumentHandler
   */
  public static DocumentHandler getDocumentHandlerFromXMLSerializer(XMLSerializer serializer)
          throws ApplicationException, PersistorXMLException, ConfigException
  {
    DocumentHandler result = null;
    try
    {
      result = serializer.asDocumentHandler();
    }
    catch (SAXException ex)
    {
      MsgObject mo = ServerPersistMsg.getMsgObject("14");
      throw new PersistorXMLException(mo, ex);
    }
    if (result == null) {
      MsgObject mo = ServerPersistMsg.getMsgObject("14");
      throw new PersistorXMLException(mo);
    }
    return result;
  } 

  public
  class MyErrorHandler implements ErrorHandler {
      private boolean mGotError = false;
      private StringBuffer mErrors = new StringBuffer();

      private transient ContextLogger cat =
            LoggingManager.getContextLogger(getClass().getName());

      public void error(SAXParseException ex) throws SAXException {
          mGotError = true;
          mErrors.append(
              "SAXParseException at line " + ex.getLineNumber() +
              " in uri " + ex.getSystemId() + "\n" + ex.getMessage() + "\n");
      }

      public void fatalError(SAXParseException ex)
              throws SAXException
      {
          // log, then abort parsing
          MsgObject mo = ServerPersistXmlMsg.getMsgObject("1",
                                                          ex.getMessage());
          cat.error(mo);
          throw ex;
      }

      public void warning(SAXParseException ex)
      {
          MsgObject mo = ServerPersistXmlMsg.getMsgObject("1",
                                                          ex.getMessage());
          cat.error(mo);
      }

      // helper functions
      boolean hasErrors() {
          return mGotError;
      }

      String getErrorString() {
          return mErrors.toString();
      }

  }

  private
  XmlUtil.MyErrorHandler getErrorHandler() {
      return this.new MyErrorHandler();
  }

  // create the document builder factory
  private static DocumentBuilderFactory mFactory =
          DocumentBuilderFactory.newInstance();

  static {
      mFactory.setValidating(true);
      mFactory.setNamespaceAware(true);
  }

  /**
   * parse an XML document from an input source
   *
   * @param in The InputSource to use
   * @param validate whether to validate the document against the contained
   *                 XML schema instance attribute or to do no validation
   *
   * @return Document object 
   */
  public static Document parse(InputSource in, boolean validate) 
                                                throws PersistorXMLException 
  {
      Document doc = null;
      try {
          // set up the document builder
          DocumentBuilder parser = mFactory.newDocumentBuilder();
          // set up an error handler
          XmlUtil.MyErrorHandler eh = new XmlUtil().getErrorHandler();
          parser.setErrorHandler(eh);
          doc = parser.parse(in);
          // if we're validating, and issues were found, throw an exception.
          if (validate && eh.hasErrors()) {
              MsgObject mo = ServerPersistXmlMsg.getMsgObject("2",
                                                              eh.getErrorString());
              throw new PersistorXMLException(mo);
          }
      } catch (SAXParseException ex) {
          MsgObject mo = ServerPersistXmlMsg.getMsgObject("1",new Object[] 
            { new Integer(ex.getLineNumber()),
              ex.getSystemId(), ex.getMessage() });
          throw new PersistorXMLException(mo,ex);
      } catch (PersistorXMLException ex) {
          throw ex;
      } catch (Exception ex) {
          MsgObject mo = ServerPersistXmlMsg.getMsgObject("1",
            new Object[] { ex.getMessage() });
          throw new PersistorXMLException(mo,ex);
      }
      return doc;
  }

  /**
   * parse a string containing an XML document
   *
   * @param x an XML string to parse
   * @param schemaDir the location of the schema document
   * @param validate whether to validate the document against the contained
   *                 XML schema instance attribute or to do no validation
   *
   * @return Document object 
   */
  public static Document parseString(String x, String schemaDir,
                                                  boolean validate)
                                                throws PersistorXMLException {
      InputSource is = new InputSource(new StringReader(x));
      is.setSystemId(schemaDir);
      return parse(is, validate);
  }

  public static String getElementText(Element e)
  {
      if(e != null)
      {
          Object first = e.getFirstChild();
          Text text = first instanceof Text ? (Text)first : null;
          return text != null ? text.getData() : null;
      }
      return null;
    }  
}
