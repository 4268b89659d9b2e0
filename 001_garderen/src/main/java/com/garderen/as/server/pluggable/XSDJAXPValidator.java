/*
 * Validates an XML string against an XSD string without touching the filesystem. The schema text
 * becomes a UTF-8 byte stream, and an entity resolver hands it to the parser whenever the parser
 * asks for the fixed system id memory.xsd, which the shared factory names as its schema source.
 * Each validate call builds its own error handler and resolver, then parses with a fresh builder
 * from a lazily created static factory. Any recorded parse message becomes a ValidationException,
 * while I/O, configuration and SAX failures become ApplicationExceptions.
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

/*
 * Using this implementation of IXSDValidator, filesystem I/O will not be used
 * to validate the XSD. The schema source is set to systemId, which is resolved
 * in memory by the EntityResolver.
 */
public class XSDJAXPValidator implements IXSDValidator
{
	private static String DOCUMENT_BUILDER_FACTORY_KEY = XMLImplConstants.DOCUMENT_BUILDER_FACTORY_KEY;
	private static String DOCUMENT_BUILDER_FACTORY_VAL = XMLImplConstants.DOCUMENT_BUILDER_FACTORY_VAL;

	/**
	 * Used both as the factory's schema source and as the resolver's key; the resolver matches any
	 * requested id that ends with this string.
	 */
	private static final String systemId = "memory.xsd";
	private static DocumentBuilderFactory docBuilderFactory = null;
	private static ContextLogger logger = LoggingManager
			.getContextLogger(XSDJAXPValidator.class.getName());

	public void validate(String xmlString, String xsdString)
			throws ApplicationException, AuthorizationException,
			ValidationException
	{
		logger.debug("JAXP XSD Validation Starts");
		myErrorHandler errorHandler = new myErrorHandler();
		
		try
		{					
			ByteArrayInputStream xsdInputStream = new ByteArrayInputStream(
					xsdString.getBytes("UTF-8"));			
		    // A new resolver per call gives each parse a fresh, unread schema stream, because a
		    // stream can be read only once.
		    myEntityResolver entityResolver = new myEntityResolver(xsdInputStream,systemId);
			
			StringReader strReader = new StringReader(xmlString);
			InputSource inputSource = new InputSource(strReader);
						
			// Sets the JVM-wide property only when it is absent, so a value configured elsewhere
			// is kept.
			if (System.getProperty(DOCUMENT_BUILDER_FACTORY_KEY)==null)
			{
				System.setProperty(DOCUMENT_BUILDER_FACTORY_KEY, DOCUMENT_BUILDER_FACTORY_VAL);
			}

			DocumentBuilder parser = getDocumentBuilder();			
			parser.setErrorHandler(errorHandler);
			parser.setEntityResolver(entityResolver);
			// Warnings and non-fatal errors do not stop the parse; the handler only records them,
			// and the finally block acts on them.
			parser.parse(inputSource);
		}
		catch (IOException e)
		{
			MsgObject mo = ServerPluggableMsg.getMsgObject("47", e.getMessage());
			throw ApplicationException.getOne(ASErrorCode.IO_ERROR, mo,e);
		}
		catch (ParserConfigurationException e)
		{
			MsgObject mo = ServerPluggableMsg.getMsgObject("49", e.getMessage());
			throw ApplicationException.getOne(ASErrorCode.CONFIG_ERROR, mo, e);
		}
		catch (SAXException e)
		{
			MsgObject mo = ServerPluggableMsg.getMsgObject("48", e.getMessage());
			throw ApplicationException.getOne(ASErrorCode.XSD_VALIDATION, mo, e);
		}
		finally
		{

			// Runs after a normal parse and after any catch block. When the handler holds
			// messages, the ValidationException thrown here replaces an ApplicationException from
			// a catch, so a fatal parse error is reported as a validation failure.
			if (errorHandler.hasError())
			{
				if (logger.isDebugEnabled())
				{
					logger.debug("JAXP XSD Validation Failed");
					logger.debug(xsdString);
					logger.debug(xmlString);
				}
				MsgObject mo = ServerPluggableMsg.getMsgObject("46", errorHandler.getError());
				throw ValidationException.getOne(
						ASErrorCode.XSD_VALIDATION, errorHandler.getError(), mo);
			}
			logger.debug("JAXP XSD Validation Finished");
		}
	}
	
	/**
	 * Synchronized so that concurrent first calls create and configure the factory only once; each
	 * caller still gets its own DocumentBuilder.
	 */
	private static synchronized DocumentBuilder getDocumentBuilder() throws ParserConfigurationException
	{
		if (docBuilderFactory == null)
		{
			docBuilderFactory = DocumentBuilderFactory.newInstance();
	
			docBuilderFactory.setExpandEntityReferences(false);
			// Do not pull in external entities from the validated document
			docBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			docBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			docBuilderFactory.setNamespaceAware(true);
			docBuilderFactory.setValidating(true);
			docBuilderFactory.setAttribute("http://java.sun.com/xml/jaxp/properties/schemaLanguage",
					"http://www.w3.org/2001/XMLSchema");
			// The schema is requested through this system id and answered by the call-specific
			// entity resolver, so no file is read.
			docBuilderFactory.setAttribute("http://java.sun.com/xml/jaxp/properties/schemaSource", systemId);
		}
		return docBuilderFactory.newDocumentBuilder();
	}
	
	private class myEntityResolver implements EntityResolver
	{
		private String   systemId    = "";
		private InputStream inputStream = null;
		/**
		 * Set once the schema has been served; it decides whether later unmatched ids get empty
		 * content or default resolution.
		 */
		private boolean  schemaRead  = false;
		
		public myEntityResolver (InputStream is, String systemId)
		{
			this.inputStream = is;
			this.systemId  = systemId;
		}
		
		public InputSource resolveEntity(String publicId, String systemId)
		{
			// Any system id ending in "memory.xsd" gets the same stream.
			if(systemId.endsWith(this.systemId))
			{
				schemaRead = true;
				InputSource inputSource = new InputSource(inputStream);
				return inputSource;
			}
			// The schema is asked for at the root element, so an id asked for before it is the
			// document's external DTD: it gets empty content and nothing is fetched. Later ids
			// (the schema's imports) return null, which leaves them to the default resolution.
			if (!schemaRead)
			{
				return new InputSource(new StringReader(""));
			}
			return null;
	    }
	}
	
	private class myErrorHandler implements ErrorHandler
	{
		private boolean      hasError    = false;
		private StringBuffer errorString = new StringBuffer();
		
		/**
		 * Warnings, errors and fatal errors all pass through here, and messages are joined with
		 * single spaces: messages A then B give "A B".
		 */
		private void setHasError(String err)
		{
			hasError = true;

			if(errorString.length() > 0)
				errorString.append(" ");

			errorString.append(err);
		}
		
		public boolean hasError()
		{
			return hasError;
		}
		
		public String getError()
		{
			return errorString.toString();			
		}
		
		public void warning(SAXParseException e) throws SAXException
		{
			setHasError(e.getMessage());
		}

		public void error(SAXParseException e) throws SAXException
		{
			setHasError(e.getMessage());
		}

		public void fatalError(SAXParseException e) throws SAXException
		{
			setHasError(e.getMessage());
			// Rethrowing ends the parse, and the recorded message still reaches the
			// ValidationException built in the finally block of validate.
			throw e;
		}
	}
}
