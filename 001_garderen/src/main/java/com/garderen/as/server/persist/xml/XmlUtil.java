/*
 * Provides helpers for writing XML through a pluggable serializer and for parsing XML into DOM
 * documents. createXMLSerializer attaches a serializer to a Writer, and
 * getDocumentHandlerFromXMLSerializer exposes that serializer as a SAX DocumentHandler. Parsing
 * goes through one static DocumentBuilderFactory, configured once when the class loads, with a
 * fresh DocumentBuilder and MyErrorHandler per call. The handler records recoverable errors so
 * that the caller's validate flag can decide whether they fail the parse. Every parse failure
 * reaches the caller as an ApplicationException.
 */
package com.garderen.as.server.persist.xml;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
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
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;
import org.xml.sax.DocumentHandler;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class XmlUtil {
    public static XMLSerializer createXMLSerializer(Writer out)
        throws ApplicationException, ConfigException
    {
        XMLSerializer xmlSerializer = null;
                
        // create a XMLSerializer
        String defaultClass = "com.garderen.org.apache.xml.internal.serialize.XMLSerializer";
        try {
            Object serializer = null;
            // Looks up the implementation registered under XML_SERIALIZER, falling back to the
            // named class; any Throwable from the lookup or the wrapping, including Errors such as
            // a missing class, drops to a plain XMLSerializer instead of failing.
            serializer = PluggableInterfaceFactory.getInterfaceImpl("XML_SERIALIZER",
                                                        defaultClass);
            xmlSerializer = new XMLSerializer(serializer);
                    
        } catch (Throwable th) {
            xmlSerializer = new XMLSerializer();
        }
        
        if (xmlSerializer == null) {
            MsgObject mo = ServerPersistMsg.getMsgObject("14");
            throw ApplicationException.getOne(ASErrorCode.IO_ERROR, 
                                              XmlUtil.class, mo);
        }
        try{
            // The Writer is attached last, so a serializer from either branch writes to out; a
            // failure here is reported with its cause attached.
            xmlSerializer.setOutputCharStream(out);
        } catch (Throwable th) {
            MsgObject mo = ServerPersistMsg.getMsgObject("14");
            throw ApplicationException.getOne(XmlUtil.class, mo, th);
        }
        return xmlSerializer;
    }

    public static DocumentHandler getDocumentHandlerFromXMLSerializer(XMLSerializer serializer)
        throws ApplicationException, ConfigException
    {
        
        DocumentHandler handler = null;
        try {
            handler = serializer.asDocumentHandler();
        } catch (SAXException e) {
            MsgObject mo = ServerPersistMsg.getMsgObject("14");
            throw ApplicationException.getOne(mo, e);
        }
        // A null handler is reported like the SAXException above, so callers never receive null.
        if (handler == null) {
            MsgObject mo = ServerPersistMsg.getMsgObject("14");
            throw ApplicationException.getOne(ASErrorCode.IO_ERROR, 
                                              XmlUtil.class, mo);
        }
        
        return handler;
    }
    
    
    /**
     * Inner non-static class, so it needs an enclosing XmlUtil instance, which is why parse builds
     * one. Recoverable errors are collected for later reporting, fatal errors are logged and
     * rethrown to abort the parse, and warnings are only logged.
     */
    public class MyErrorHandler implements ErrorHandler {
      private boolean mGotError = false;
      private StringBuffer mErrors = new StringBuffer();
      private transient ContextLogger cat = LoggingManager.getContextLogger(getClass().getName());

      public void error(SAXParseException ex) throws SAXException {
        // Does not throw, so parsing continues and every recoverable error of one document
        // accumulates; each entry adds two text lines holding line number, system id and message.
        mGotError = true;
        mErrors.append("SAXParseException at line " + ex.getLineNumber()
          + " in uri " + ex.getSystemId() + "\n" + ex.getMessage() + "\n");
      }
      
      public void fatalError(SAXParseException ex) throws SAXException {
        MsgObject mo = ServerPersistXmlMsg.getMsgObject("1", ex.getMessage());
        cat.error(mo);
        // Rethrowing stops the DocumentBuilder; parse catches this as a SAXParseException.
        throw (ex);
      }
      
      public void warning(SAXParseException ex) {
        // Log this
        MsgObject mo = ServerPersistXmlMsg.getMsgObject("1", ex.getMessage());
        cat.error(mo);
      }
      
      boolean hasErrors() {
        return mGotError;
      }
      
      String getErrorString() {
        return mErrors.toString();
      }
    }
    
      private MyErrorHandler getErrorHandler() {
        return new MyErrorHandler();
      }
    
    private static DocumentBuilderFactory mFactory =
      DocumentBuilderFactory.newInstance();
    
    static {
      // Entity references stay as EntityReference nodes in the DOM rather than being replaced by
      // their text.
      mFactory.setExpandEntityReferences(false);
      // Validation is always on for the builder; the validate argument of parse only decides
      // whether reported errors make the parse fail.
      mFactory.setValidating(true);
      mFactory.setNamespaceAware(true);
      mFactory.setXIncludeAware(false);
      // Turns off loading of external general and parameter entities; if the parser rejects the
      // first feature the second is not attempted, and the factory keeps its remaining settings
      // without raising an error.
      try {
        mFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        mFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      } catch (ParserConfigurationException e) {
        // feature not supported by the underlying parser
      }
    }
    
    public static Document parse(InputSource in, boolean validate) 
      throws ApplicationException {
      // Delegates with isParsingString false, so failure messages cite line number and system id
      // rather than the string label.
      return parse(in, validate, false);
    }
    
    public static Document parse(InputSource in, boolean validate, boolean isParsingString)
      throws ApplicationException {
      Document doc = null;
          
      try {
        DocumentBuilder parser = mFactory.newDocumentBuilder();
                        
        // A fresh handler per parse keeps errors from one document out of the next.
        MyErrorHandler eh = new XmlUtil().getErrorHandler();
        parser.setErrorHandler(eh);
                        
        // Parse it
        doc = parser.parse(in);
                        
        // Without validate, recorded errors are dropped and the document is returned as parsed.
        if (validate) {
          if (eh.hasErrors()) {
            MsgObject mo = 
              ServerPersistXmlMsg.getMsgObject("2", eh.getErrorString());
            throw ApplicationException.getOne(ASErrorCode.IO_ERROR, 
                                              XmlUtil.class, mo);
          }
        }
        return doc;
      }
      catch (SAXParseException ex) {
        // Throw an exception
        MsgObject mo = null;

        // For strings the system id is the schema directory given to parseString, so a directory
        // of /schemas yields the label "[String,/schemas]".
        if (isParsingString) {
          mo =
            ServerPersistXmlMsg.getMsgObject("11", 
                                             new Object[] {
                                               (Object) new String("[String," 
                                                                   + in.getSystemId() + "]"),ex.getMessage() });
        }
        else {
          mo = 
            ServerPersistXmlMsg.getMsgObject("1", 
                                             new Object[] { ex.getMessage(), new Integer(ex.getLineNumber()), 
                                                            ex.getSystemId() });
        }
        
        throw ApplicationException.getOne(mo, ex);
                    
      }
      catch (ApplicationException ex) {
        // Rethrown unchanged so the validation failure raised inside the try is not rewrapped by
        // the catch-all below.
        throw ex;
      }
      catch (Exception ex) {
        // Throw an exception
        MsgObject mo = null;

        if (isParsingString) {
          mo = 
            ServerPersistXmlMsg.getMsgObject("11",
                                             new Object[] { (Object) new String("[String," + in.getSystemId() + "]"), ex.getMessage() });
        }
        else {
          // Other failures, such as I/O or configuration errors, carry only their message.
          mo = ServerPersistXmlMsg.getMsgObject("1", 
                                                new Object[] { ex.getMessage() });
        }

        throw ApplicationException.getOne(mo, ex);
      }
    }

    public static Document parseString(String x, String schemaDir, boolean validate)
      throws ApplicationException {
      InputSource is = new InputSource(new StringReader(x));
      // The schema directory serves as the system id for resolving relative references
      is.setSystemId(schemaDir);
      return parse(is, validate, true);
    }
        
    /**
     * Returns the data of the first child only, or null for a null element, one with no children
     * or one whose first child is not a Text node, such as an element or comment. Text that is
     * split across several nodes is truncated to the first.
     */
    public static String getElementText(Element e) {
        if (e != null){
            Object first = e.getFirstChild();
            Text text = first instanceof Text ? (Text)first : null;
            if (text != null) {
                return text.getData();
            }
            return null;
        } else {
            return null;
        }
    }   
}
