/*
 * Validates an XML string against an XSD schema that is also passed as a string, using a
 * namespace-aware, validating DOM parser. The shared factory names "memory.xsd" as its schema
 * source, and a per-call entity resolver answers that system id with the XSD bytes, so the schema
 * never has to exist as a file. A per-call error handler collects warning, error and fatal error
 * messages. After parsing, the finally block turns any collected message into a
 * ValidationException, while I/O, configuration and other SAX failures become
 * ApplicationExceptions.
 */
package com.garderen.as.server.pluggable;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class XSDJAXPValidator
  implements IXSDValidator
{
  private static String DOCUMENT_BUILDER_FACTORY_KEY = XMLImplConstants.DOCUMENT_BUILDER_FACTORY_KEY;
  private static String DOCUMENT_BUILDER_FACTORY_VAL = XMLImplConstants.DOCUMENT_BUILDER_FACTORY_VAL;
  private static final String systemId = "memory.xsd";
  private static DocumentBuilderFactory docBuilderFactory = null;

  private static ContextLogger logger = LoggingManager.getContextLogger(XSDJAXPValidator.class.getName());

  public void validate(String xmlString, String xsdString)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    logger.debug("JAXP XSD Validation Starts");
    // Created before the try so the finally block can still read it when setup or parsing fails.
    myErrorHandler errorHandler = new myErrorHandler();
    try
    {
      ByteArrayInputStream xsdInputStream = 
        new ByteArrayInputStream(xsdString.getBytes("UTF-8"));

      // The resolver holds this one stream and hands it out for the schema source id; a new
      // resolver and stream are built on every call.
      myEntityResolver entityResolver = 
        new myEntityResolver(xsdInputStream, "memory.xsd");

      StringReader strReader = new StringReader(xmlString);
      InputSource inputSource = new InputSource(strReader);

      
		// Must run before getDocumentBuilder, because DocumentBuilderFactory.newInstance consults
		// this system property; a value already set is left alone, and once the shared factory
		// exists, later changes to it have no effect.
		if (System.getProperty(DOCUMENT_BUILDER_FACTORY_KEY) == null)
			System.setProperty(DOCUMENT_BUILDER_FACTORY_KEY,
					DOCUMENT_BUILDER_FACTORY_VAL);

      DocumentBuilder parser = getDocumentBuilder();
      parser.setErrorHandler(errorHandler);
      parser.setEntityResolver(entityResolver);

      // The DOM result is discarded; only the messages reported to the handler matter.
      parser.parse(inputSource); 
    }
    catch (IOException e)
    {
      MsgObject mo = ServerPluggableMsg.getMsgObject("47", e.getMessage());

      throw ApplicationException.getOne(ASErrorCode.IO_ERROR, mo, e);
    }
    catch (ParserConfigurationException e)
    {
      MsgObject mo = ServerPluggableMsg.getMsgObject("49", e.getMessage());

      throw ApplicationException.getOne(ASErrorCode.CONFIG_ERROR, mo, e);
    }
    catch (SAXException e)
    {
      // A fatal parse error arrives here after the handler has recorded and rethrown it.
      MsgObject mo = ServerPluggableMsg.getMsgObject("48", e.getMessage());

      throw ApplicationException.getOne(ASErrorCode.XSD_VALIDATION, mo, e);
    }
    finally
    {
      // Throwing here replaces any ApplicationException thrown from a catch block, so a fatal
      // parse error surfaces as a ValidationException carrying the handler's text.
      if (errorHandler.hasError())
      {
        if (logger.isDebugEnabled())
        {
          logger.debug("JAXP XSD Validation Failed");
          logger.debug(xsdString);
          logger.debug(xmlString);
        }
        MsgObject mo = ServerPluggableMsg.getMsgObject("46", errorHandler.getError());

        throw ValidationException.getOne(ASErrorCode.XSD_VALIDATION, errorHandler.getError(), 
          mo);
      }

      logger.debug("JAXP XSD Validation Finished");
    }
  }

  /**
   * Configures the factory once under the class lock and returns a new builder on each call, so
   * each caller gets its own parser while the configured factory is shared.
   */
  private static synchronized DocumentBuilder getDocumentBuilder()
    throws ParserConfigurationException
  {
    if (docBuilderFactory == null)
    {
      docBuilderFactory = DocumentBuilderFactory.newInstance();

      docBuilderFactory.setNamespaceAware(true);
      docBuilderFactory.setValidating(true);
      docBuilderFactory.setAttribute("http://java.sun.com/xml/jaxp/properties/schemaLanguage", 
        "http://www.w3.org/2001/XMLSchema");
      // The schema source is only a system id; it reaches real content through the entity resolver
      // set on each parser.
      docBuilderFactory.setAttribute("http://java.sun.com/xml/jaxp/properties/schemaSource", 
        "memory.xsd");
      // Reject DOCTYPE declarations to keep external entities out of the parsed document
      try
      {
        docBuilderFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
      }
      catch (ParserConfigurationException e)
      {
        logger.debug("Parser does not support disallowing DOCTYPE declarations");
      }
    }

    return docBuilderFactory.newDocumentBuilder();
  }

  private class myEntityResolver
    implements EntityResolver
  {
    private String systemId = "";
    private InputStream inputStream = null;

    public myEntityResolver(InputStream is, String systemId) {
      this.inputStream = is;
      this.systemId = systemId;
    }

    /**
     * Returning null for any other id leaves that entity to the parser's default resolution.
     */
    public InputSource resolveEntity(String publicId, String systemId)
    {
      if (systemId.endsWith(this.systemId))
      {
        InputSource inputSource = new InputSource(this.inputStream);

        return inputSource;
      }

      return null;
    }
  }

  /**
   * Warnings count as failures too, so a document that only draws a warning still fails
   * validation.
   */
  private class myErrorHandler
    implements ErrorHandler
  {
    private boolean hasError = false;
    private StringBuffer errorString = new StringBuffer();

    /**
     * Messages are joined with single spaces, e.g. "a" then "b" gives "a b".
     */
    private void setHasError(String err) {
      this.hasError = true;

      if (this.errorString.length() > 0) {
        this.errorString.append(" ");
      }
      this.errorString.append(err);
    }

    public boolean hasError() {
      return this.hasError;
    }

    public String getError() {
      return this.errorString.toString();
    }

    public void warning(SAXParseException e)
      throws SAXException
    {
      setHasError(e.getMessage());
    }

    public void error(SAXParseException e)
      throws SAXException
    {
      setHasError(e.getMessage());
    }

    public void fatalError(SAXParseException e)
      throws SAXException
    {
      // Rethrowing stops the parse; warnings and ordinary errors return, so parsing continues and
      // more messages accumulate.
      setHasError(e.getMessage());

      throw e;
    }
  }
}
