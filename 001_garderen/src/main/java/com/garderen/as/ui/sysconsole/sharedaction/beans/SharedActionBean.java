package com.garderen.as.ui.sysconsole.sharedaction.beans;

import com.garderen.as.client.common.feature.ProductivityFeature;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.org.apache.xml.internal.serialize.OutputFormat;
import com.garderen.org.apache.xml.internal.serialize.XMLSerializer;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.springframework.web.util.HtmlUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

/**
 * Display bean for a shared action, carrying its attributes as an XML string alongside the list
 * columns.
 */
public class SharedActionBean
{
	/**
	 * Contains the contextual logger.
	 */
	private static final ContextLogger log = LoggingManager.getContextLogger(SharedActionBean.class);

	/**
	 * Bean properties
	 */
	private String id; // ID

	private String name; // Name

	private String type; // Type

	private String owner; // Owner

	private String icon; // Icon (reference to an icon)

	private String xml;

	/**
	 * Getter and setter methods
	 */

	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public String getType()
	{
		return type;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	public String getOwner()
	{
		return owner;
	}

	public void setOwner(String owner)
	{
		this.owner = owner;
	}

	public String getIcon()
	{
		return icon;
	}

	public void setIcon(String icon)
	{
		this.icon = icon;
	}

	public String getXml()
	{
		return xml;
	}

	public void setXml(String xml)
	{
		this.xml = xml;
	}

	/**
	 * Bean constructor
	 * 
	 * @param sharedAction
	 * @param currentLocale
	 */
	public SharedActionBean(ProductivityFeature sharedAction, Locale currentLocale)
	{
		// A null action leaves all properties null.
		if (sharedAction == null)
		{
			return;
		}

		setId(sharedAction.getId().toString());
		// The name is stored HTML-escaped, e.g. "a<b" becomes "a&lt;b", so it must not be escaped
		// a second time when shown.
		setName(HtmlUtils.htmlEscape(sharedAction.getName()));
		setType(sharedAction.getType().name());
		setOwner(sharedAction.getOwner());
		setIcon("/common/images/listview/list_generic.gif");
		// An empty string here means the attribute map could not be turned into XML.
		setXml(toXml(sharedAction.toAttributeMap()));
	}

	/**
	 * Converts a key-value pairs map to a XML string
	 * 
	 * @param mp the attributes to convert, one element per key
	 * @return the serialized XML, or an empty string on failure
	 */
	private String toXml(Map<String, Object> mp)
	{
		// Parsing this fixed text only yields a document with an empty root element to append
		// children to.
		String xmlStr = "<attributes/>";

		try
		{
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			DocumentBuilder parser = dbf.newDocumentBuilder();
			Document document = parser.parse(new InputSource(new StringReader(xmlStr)));
			// get a top-level element
			Node propertiesElement = document.getElementsByTagName("attributes").item(0);

			// One child per key, in the map's iteration order. Each key becomes an element name,
			// so a key that is not a legal XML name makes createElement throw, and the whole
			// result becomes empty.
			Iterator<String> mpSetIter = mp.keySet().iterator();
			while (mpSetIter.hasNext())
			{
				String key = mpSetIter.next();
				Object value = mp.get(key);
				String valueStr;

				// A null value gives an element with empty text, the same as an empty-string
				// value.
				if (value != null)
				{
					valueStr = value.toString();
				}
				else
				{
					valueStr = new String();
				}

				Element element = document.createElement(key);
				Node elementValue = document.createTextNode(valueStr);
				element.appendChild(elementValue);
				propertiesElement.appendChild(element);
			}

			// No encoding is given and indenting is on, so the output is pretty-printed.
			OutputFormat outputFormat = new OutputFormat(document, null, true);
			StringWriter xmlWriter = new StringWriter();
			XMLSerializer xmlSerializer = new XMLSerializer(xmlWriter, outputFormat);
			xmlSerializer.serialize(document.getDocumentElement());
			xmlWriter.flush();

			xmlStr = xmlWriter.toString();
		}
		catch (Exception exception)
		{
			if (log.isDebugEnabled())
			{
				log.debug("toXml() exception", exception);
			}

			// Any parse, DOM or serialization failure yields "" rather than the bare root. An
			// empty map therefore still differs from a failure.
			xmlStr = new String();
		}

		return xmlStr;
	}
}
