package com.garderen.wmm.automations;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.wmm.WMMMsg;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.sax.SAXSource;
import javax.xml.validation.Schema;
import javax.xml.validation.SchemaFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * The media automation configuration (the MediaAutomations resource), checked against its schema.
 * It holds the automations (each with its create and encode format actions) and the image
 * transformation providers, one of them the default. A value of an element is taken from its
 * attribute of that name, or else from its child element of that name.
 */
public class MediaAutomationConfig implements AutomationConstants
{
	private final String xml;
	private final List<Automation> automations = new ArrayList<Automation>();
	private final Map<String, ImageTransformationProvider> providers = new LinkedHashMap<String, ImageTransformationProvider>();
	private String defaultProviderId;

	/**
	 * Parses the configuration and validates it against the schema; a configuration that does not
	 * conform gives a ValidationException.
	 */
	public MediaAutomationConfig(InputSource schema, String xml) throws ValidationException
	{
		this.xml = xml;
		Document doc;
		try
		{
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			dbf.setNamespaceAware(true);
			dbf.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
			doc = dbf.newDocumentBuilder().parse(new InputSource(new StringReader(xml)));
			Schema xsd = SchemaFactory.newInstance(XMLConstants.W3C_XML_SCHEMA_NS_URI).newSchema(new SAXSource(schema));
			xsd.newValidator().validate(new DOMSource(doc));
		}
		catch (Exception e)
		{
			throw ValidationException.getOne(ASErrorCode.MGD_OBJ_VAL_ERROR, MediaAutomationConfig.class,
					WMMMsg.getMsgObject(WMMMsg.AUTOMATIONS_CONFIG_VALIDATION), e);
		}
		Element root = doc.getDocumentElement();
		for (Element a : descendants(root, AUTOMATION_NODE))
		{
			automations.add(new Automation(a));
		}
		for (Element list : descendants(root, TRANSFORMATION_PROVIDERS))
		{
			for (Element p : descendants(list, TRANSFORMATION_PROVIDER))
			{
				ImageTransformationProvider provider = new ImageTransformationProvider(p);
				providers.put(provider.getId(), provider);
			}
		}
		List<Element> defaults = descendants(root, AUTOMATION_DEFAULT_PROVIDER);
		if (!defaults.isEmpty())
		{
			Element d = defaults.get(0);
			defaultProviderId = value(d, TRANSFORMATION_PROVIDER_ID);
			if (defaultProviderId == null)
			{
				defaultProviderId = text(d);
			}
		}
	}

	public List<Automation> getAutomationsList()
	{
		return automations;
	}

	public Automation getAutomationById(String automationId)
	{
		for (Automation a : automations)
		{
			if (automationId != null && automationId.equals(a.getId()))
			{
				return a;
			}
		}
		return null;
	}

	/**
	 * The provider the automation names, or else the default provider; null when there is neither.
	 */
	public ImageTransformationProvider getImageTransformationProviderByAutomationId(String automationId)
	{
		Automation a = getAutomationById(automationId);
		String id = (a == null || a.getProviderId() == null) ? defaultProviderId : a.getProviderId();
		return id == null ? null : providers.get(id);
	}

	/**
	 * The create format actions of the automation, when it applies to the content type (null or
	 * empty type: any); else an empty list.
	 */
	public List<CreateOrEncodeFormat> getCreateFormatActions(String automationId, String contentTypeXMLName)
	{
		Automation a = applying(automationId, contentTypeXMLName);
		return a == null ? Collections.<CreateOrEncodeFormat>emptyList() : a.getCreateFormatList();
	}

	public List<CreateOrEncodeFormat> getEncodeFormatActions(String automationId, String contentTypeXMLName)
	{
		Automation a = applying(automationId, contentTypeXMLName);
		return a == null ? Collections.<CreateOrEncodeFormat>emptyList() : a.getEncodeFormatList();
	}

	private Automation applying(String automationId, String contentTypeXMLName)
	{
		Automation a = getAutomationById(automationId);
		if (a == null || contentTypeXMLName == null || contentTypeXMLName.length() == 0
				|| a.getTargetType() == null || contentTypeXMLName.equals(a.getTargetType()))
		{
			return a;
		}
		return null;
	}

	/**
	 * The configuration as given.
	 */
	public String toString()
	{
		return xml;
	}

	private static List<Element> descendants(Element e, String name)
	{
		List<Element> result = new ArrayList<Element>();
		NodeList list = e.getElementsByTagNameNS("*", name);
		for (int i = 0; i < list.getLength(); i++)
		{
			result.add((Element) list.item(i));
		}
		return result;
	}

	private static String value(Element e, String name)
	{
		if (e.hasAttribute(name))
		{
			return e.getAttribute(name);
		}
		for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
		{
			if (n instanceof Element && name.equals(n.getLocalName()))
			{
				return text((Element) n);
			}
		}
		return null;
	}

	private static String text(Element e)
	{
		return e.getTextContent() == null ? null : e.getTextContent().trim();
	}

	/**
	 * One automation: what it applies to and the formats it creates (images) or encodes (videos).
	 */
	public static class Automation
	{
		private final String id;
		private final String name;
		private final String type;
		private final String targetType;
		private final String description;
		private final String providerId;
		private final List<CreateOrEncodeFormat> createFormats = new ArrayList<CreateOrEncodeFormat>();
		private final List<CreateOrEncodeFormat> encodeFormats = new ArrayList<CreateOrEncodeFormat>();

		Automation(Element e)
		{
			id = value(e, AUTOMATION_ID);
			name = value(e, AUTOMATION_NAME);
			type = value(e, AUTOMATION_TYPE);
			targetType = value(e, AUTOMATION_TARGET_TYPE);
			description = value(e, AUTOMATION_DESCRIPTION);
			providerId = value(e, TRANSFORMATION_PROVIDER);
			for (Element f : descendants(e, AUTOMATION_CREATE_FORMAT))
			{
				createFormats.add(new CreateOrEncodeFormat(f));
			}
			for (Element f : descendants(e, AUTOMATION_ENCODE_FORMAT))
			{
				encodeFormats.add(new CreateOrEncodeFormat(f));
			}
		}

		public String getId()
		{
			return id;
		}

		public String getName()
		{
			return name;
		}

		public String getType()
		{
			return type;
		}

		public String getTargetType()
		{
			return targetType;
		}

		public String getDescription()
		{
			return description;
		}

		String getProviderId()
		{
			return providerId;
		}

		public List<CreateOrEncodeFormat> getCreateFormatList()
		{
			return createFormats;
		}

		public List<CreateOrEncodeFormat> getEncodeFormatList()
		{
			return encodeFormats;
		}
	}

	/**
	 * One format action; its settings (height, width, fileappend, encodeprocess, deviceclass ...)
	 * are the attributes and the simple child elements of its element.
	 */
	public static class CreateOrEncodeFormat
	{
		private final Map<String, String> attributes = new LinkedHashMap<String, String>();

		CreateOrEncodeFormat(Element e)
		{
			NamedNodeMap attrs = e.getAttributes();
			for (int i = 0; i < attrs.getLength(); i++)
			{
				attributes.put(attrs.item(i).getLocalName() == null ? attrs.item(i).getNodeName()
						: attrs.item(i).getLocalName(), attrs.item(i).getNodeValue());
			}
			for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling())
			{
				if (n instanceof Element)
				{
					attributes.put(n.getLocalName(), text((Element) n));
				}
			}
		}

		public Map<String, String> getFormatAttributesMap()
		{
			return attributes;
		}

		public String toString()
		{
			return attributes.toString();
		}
	}

	/**
	 * An image transformation provider: its implementing class and the arguments passed to it.
	 */
	public static class ImageTransformationProvider
	{
		private final String id;
		private final String name;
		private final String className;
		private final Map<String, String> args = new LinkedHashMap<String, String>();

		ImageTransformationProvider(Element e)
		{
			id = value(e, TRANSFORMATION_PROVIDER_ID);
			name = value(e, TRANSFORMATION_NAME);
			className = value(e, TRANSFORMATION_CLASS);
			for (Element arg : descendants(e, TRANSFORMATION_ARG))
			{
				args.put(value(arg, TRANSFORMATION_NAME), value(arg, TRANSFORMATION_VALUE));
			}
		}

		public String getId()
		{
			return id;
		}

		public String getName()
		{
			return name;
		}

		public String getClassName()
		{
			return className;
		}

		public Map<String, String> getArgs()
		{
			return args;
		}
	}
}
