/*
 * Parses an XML input source with schema validation and keeps its root element for lookups. parse
 * stores the schema and document sources and builds a validating, namespace-aware builder. It
 * registers this object as the entity resolver, which serves the stored schema source, and as the
 * error handler, which logs warnings and rethrows errors so the first error ends the parse. Any
 * failure is wrapped in a VgnRuntimeException. Static helpers walk direct child elements by tag
 * name and read attributes and text; the instance variants start at the root, which stays null
 * until parse succeeds.
 */
package com.garderen.as.server.pluggable;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.VgnRuntimeException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Level;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class XmlDoc implements ErrorHandler, EntityResolver
{

	private static final ContextLogger log = LoggingManager.getContextLogger(XmlDoc.class);

	public final static String XSD_EXTENSION = ".xsd";
	public final static String XML_EXTENSION = ".xml";

	private InputSource xsd;

	private InputSource xml;

	private Element root;

	public InputSource getXsd()
	{
		return xsd;
	}

	protected void setXsd(InputSource xsd)
	{
		this.xsd = xsd;
	}

	public InputSource getXml()
	{
		return xml;
	}

	protected void setXml(InputSource xml)
	{
		this.xml = xml;
	}

	public Element getRoot()
	{
		return root;
	}

	protected void setRoot(Element root)
	{
		this.root = root;
	}

	/**
	 * Stores both sources before parsing because resolveEntity reads the schema's system id during
	 * the parse; a new factory is built on every call.
	 */
	public void parse(InputSource xsd, InputSource xml)
	{
		try
		{
			log.debug("parse(xml=" + xml + ")");

			this.setXsd(xsd);
			this.setXml(xml);

			// Get a builder that can perform validation...
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			dbf.setValidating(true);
			dbf.setNamespaceAware(true);
			// Do not pull in external entities from the parsed document
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// These Apache parser attributes switch on XML Schema validation and its full
			// checking.
			dbf.setAttribute("http://apache.org/xml/features/validation/schema", Boolean.TRUE);
			dbf.setAttribute("http://apache.org/xml/features/validation/schema-full-checking", Boolean.TRUE);

			DocumentBuilder db = dbf.newDocumentBuilder();
			db.setEntityResolver(this); // Give the parse builder knowledge of
			// it's entities.
			db.setErrorHandler(this); // Give myself error handling duties.

			// Parse the document.
			Document doc = db.parse(this.getXml());
			Element root = doc.getDocumentElement();
			this.setRoot(root);
		}
		catch (Exception e)
		{
			throw new VgnRuntimeException(e);
		}
	}

	/**
	 * An input source reading a file that is opened at construction. A missing file surfaces as a
	 * VgnRuntimeException, and the optional system id lets resolveEntity match the file as the
	 * schema.
	 */
	public static class FileInputSource extends InputSource
	{

		private File file;

		public File getFile()
		{
			return file;
		}

		protected void setFile(File file)
		{
			this.file = file;
		}

		public FileInputSource(File file)
		{
			try
			{
				this.setFile(file);
				this.setByteStream(new FileInputStream(file));
			}
			catch (FileNotFoundException e)
			{
				throw new VgnRuntimeException(e);
			}
		}

		public FileInputSource(File file, String systemId)
		{
			this(file);
			this.setSystemId(systemId);
		}

		/**
		 * Prints the absolute path, so it needs a non-null file.
		 */
		public String toString()
		{
			StringBuilder sb = new StringBuilder("FileInputSource(");
			sb.append(this.getFile().getAbsolutePath());
			sb.append(")");
			return sb.toString();
		}

	}

	public String getAttribute(String name)
	{
		return getAttribute(this.getRoot(), name);
	}

	public Element getElement(String name)
	{
		return getElement(this.getRoot(), name);
	}

	public List<Element> getElements(String name)
	{
		return getElements(this.getRoot(), name);
	}

	public static boolean hasAttribute(Element element, String name)
	{

		if (element == null)
		{
			return false;
		}

		return element.hasAttribute(name);
	}

	/**
	 * get the attribute String based.
	 */

	public static String getAttribute(Element element, String name)
	{

		if (element == null)
		{
			return null;
		}

		// DOM returns an empty string for an absent attribute; hasAttribute tells the two cases
		// apart.
		return element.getAttribute(name);
	}

	public static List<Element> getElements(Element element, String name)
	{
		return getElements(element, Arrays.asList(new String[]
		{ name }));
	}

	/**
	 * Gets the specified children of a parent element.
	 */
	public static List<Element> getElements(Element element, List<String> names)
	{
		// Matching uses exact, case-sensitive tag names including any prefix, so "p:item" does not
		// match "item"; results keep document order.
		List<Element> elements = getElements(element);
		if (elements == null)
		{
			return Collections.emptyList();
		}
		List<Element> subElements = new ArrayList<Element>(elements.size());
		for (Element subElement : elements)
		{
			if (names.contains(subElement.getTagName()))
			{
				subElements.add(subElement);
			}
		}
		return subElements;
	}

	/**
	 * Gets the first child element of a parent element with the given name.
	 */
	public static Element getElement(Element element, String name)
	{
		List<Element> subElements = getElements(element, name);
		if (subElements.isEmpty())
		{
			return null;
		}
		return subElements.iterator().next();
	}

	/**
	 * Returns only direct element children, skipping text, comments and other nodes. Unlike the
	 * other helpers, it needs a non-null element.
	 */
	public static List<Element> getElements(Element element)
	{
		NodeList nodeList = element.getChildNodes();
		if (nodeList == null)
		{
			return Collections.emptyList();
		}
		List<Element> subElements = new ArrayList<Element>(nodeList.getLength());
		for (int i = 0; i < nodeList.getLength(); i++)
		{
			Node node = nodeList.item(i);
			if (node instanceof Element)
			{
				Element subElement = (Element) node;
				if (subElement.getParentNode().equals(element))
				{
					subElements.add(subElement);
				}
			}
		}
		return subElements;
	}

	public static String getTextContent(Element element)
	{
		if (element == null)
		{
			return null;
		}
		return element.getTextContent();
	}

	public InputSource resolveEntity(String publicId, String systemId)
	{
		// A substring match, so a schema source with system id order.xsd answers a request for
		// schemas/order.xsd. The schema source must be set before parsing, and returning null
		// leaves other ids to the parser's default resolution.
		if (systemId != null && systemId.contains(getXsd().getSystemId()))
		{
			return getXsd();
		}
		return null;
	}

	/**
	 * Redirect default handler.
	 */
	public void warning(SAXParseException exception) throws SAXException
	{
		// Warnings are only logged and do not end the parse.
		if (log.isWarnEnabled())
		{
			log.log(exception.getMessage(), Level.WARN, null, exception);
		}
	}

	/**
	 * Redirect default handler.
	 */
	public void error(SAXParseException exception) throws SAXException
	{
		if (log.isErrorEnabled())
		{
			log.log(exception.getMessage(), Level.ERROR, null, exception);
		}
		// Rethrowing makes any validation error abort the parse, and parse then wraps it in a
		// VgnRuntimeException.
		throw exception;
	}

	/**
	 * Redirect default handler.
	 */
	public void fatalError(SAXParseException exception) throws SAXException
	{
		if (log.isErrorEnabled())
		{
			log.log(exception.getMessage(), Level.FATAL, null, exception);
		}

		throw exception;
	}

	/**
	 * Current method will return empty string.
	 */
	protected String toXml()
	{
		return new String();
	}

	/**
	 * The root tag, default namespace and schemaLocation all come from the schema source's system
	 * id. With id order, the root is order, the namespace ends in /order, and the location hint
	 * pairs it with order.xsd. The body comes from toXml, and a schema source must already be set.
	 */
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		sb.append('<').append(this.getXsd().getSystemId());
		sb.append(" xmlns:xsi" + "=\"http://www.w3.org/2001/XMLSchema-instance\"");
		sb.append(" xmlns" + "=\"http://www.garderen.com/xmlschemas/" + this.getXsd().getSystemId() + "\"");
		sb.append(" xsi:schemaLocation" + "=\"http://www.garderen.com/xmlschemas/" + this.getXsd().getSystemId() + " "
				+ this.getXsd().getSystemId() + ".xsd" + " \"");
		sb.append('>');
		sb.append(toXml());
		sb.append("</").append(this.getXsd().getSystemId()).append('>');
		return sb.toString();
	}

}
