package com.garderen.as.server.pluggable.archive;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Level;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

public class ArchiveConfig implements ErrorHandler,EntityResolver
{
	private static final ContextLogger log = LoggingManager.getContextLogger(ArchiveConfig.class);

	public static final String ARCHIVE_CONFIG_XSD_FILENAME = "archive-config.xsd";

	public static final String ARCHIVE_CONFIG_XML_FILENAME = "archive-config.xml";

	// Elements
	public static final String ARCHIVE_CONFIG = "archive-config";

	public static final String RENDITIONS = "renditions";

	public static final String RENDITION = "rendition";

	public static final String OBJECTTYPES = "objectTypes";

	public static final String OBJECTTYPE = "objectType";

	// Attributes
	public static final String ARCHIVE_DEFAULT = "archiveDefault";

	public static final String SEARCH_DEFAULT = "searchDefault";

	public static final String PRIMARY_RENDITION_DEFAULT = "primaryRenditionDefault";

	private InputSource schema;

	public ArchiveConfig(InputSource schema, InputSource config) throws ValidationException
	{

		// Read in the Config XML File.
		// - The Schema InputSource is stored for resolveEntity.
		// - This Class acts as Error Handler and Entity Resolver.
		// - Renditions are read in and each one is instantiated from its Element.
		// - ObjectTypes are read in; their Renditions are looked up by id among the
		// Renditions read before.
		try
		{
			// The schema must be stored before parsing, because resolveEntity hands it to the
			// parser while the config is being read.
			setSchema(schema);

			// Use a Factory to create and configure a Parser.
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			dbf.setValidating(true);
			dbf.setNamespaceAware(true);
			dbf.setAttribute("http://apache.org/xml/features/validation/schema", Boolean.TRUE);
			dbf.setAttribute("http://apache.org/xml/features/validation/schema-full-checking",
					Boolean.TRUE);
			// The config is validated against its XSD; DOCTYPEs are not accepted.
			dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);

			// Use the Factory to Parse the XML Archive Config File.
			DocumentBuilder db = dbf.newDocumentBuilder();

			db.setEntityResolver(this);
			db.setErrorHandler(this);
			// With this object as error handler, any validation error or fatal error is rethrown
			// and ends the parse; warnings are only logged and the parse goes on.
			Document doc = db.parse(config);

			// Get the Document Root Element.
			Element root = doc.getDocumentElement();

			// Get Renditions
			NodeList renditionsElementNodeList = root.getElementsByTagName(RENDITIONS);
			// getElementsByTagName searches all descendants. The section is read only when exactly
			// one renditions element exists; otherwise the rendition list stays empty.
			if (renditionsElementNodeList != null && renditionsElementNodeList.getLength() == 1)
			{
				List<Rendition> renditions = new ArrayList<Rendition>();

				// Get the renditions Element.
				Element renditionsElement = (Element) renditionsElementNodeList.item(0);

				// Get all rendition Elements.
				NodeList renditionElements = renditionsElement.getElementsByTagName(RENDITION);

				// Iterate the rendition Elements.
				for (int i = 0; i < renditionElements.getLength(); i++)
				{
					// Get Current Element.
					Element element = (Element) renditionElements.item(i);

					// Instantiate Rendition and add to the List.
					Rendition rendition = new Rendition(element);
					renditions.add(rendition);
				}

				// Save the Renditions.
				setRenditions(renditions);
			}

			// Get objectTypes
			NodeList objectTypesElementNodeList = root.getElementsByTagName(OBJECTTYPES);
			// Object types must be read after renditions, since each ObjectType looks up its
			// renditions by id in the list saved above.
			if (objectTypesElementNodeList != null && objectTypesElementNodeList.getLength() == 1)
			{
				// Get the objectTypes Element.
				Element objectTypesElement = (Element) objectTypesElementNodeList.item(0);

				// Get objectTypes Attributes.
				setArchiveDefault(Boolean.parseBoolean(objectTypesElement
						.getAttribute(ARCHIVE_DEFAULT)));
				// A missing attribute reads as "" and so as false. Only "true", in any letter
				// case, gives true.
				setSearchDefault(Boolean.parseBoolean(objectTypesElement
						.getAttribute(SEARCH_DEFAULT)));
				// This value is taken as it stands. A missing attribute gives "" rather than null,
				// and it is not trimmed.
				setPrimaryRenditionDefault(objectTypesElement
						.getAttribute(PRIMARY_RENDITION_DEFAULT));

				// Get all objectType Elements.
				NodeList objectTypeElements = objectTypesElement.getElementsByTagName(OBJECTTYPE);
				Map<String, ObjectType> objectTypes = new HashMap<String, ObjectType>(
						objectTypeElements.getLength());

				// Iterate the objectType Elements.
				for (int i = 0; i < objectTypeElements.getLength(); i++)
				{
					// Get Current Element.
					Element element = (Element) objectTypeElements.item(i);

					// Instantiate ObjectType and add to the Map.
					ObjectType objectType = new ObjectType(element);
					// Object types are keyed by name, so a later element with the same name
					// replaces an earlier one.
					objectTypes.put(objectType.getName(), objectType);
				}

				// Save the ObjectTypes.
				setObjectTypes(objectTypes);
			}
		}
		catch (Exception e)
		{
			// Every failure ends up here and is reported as an XSD validation failure naming the
			// config's system id. This covers parser setup, parsing, validation errors and
			// failures while building the objects.
			MsgObject msg = ArchiveMsg.getMsgObject("4", config.getSystemId());
			throw ValidationException.getOne(ASErrorCode.XSD_VALIDATION, this, msg, e);
		}
	}

	/**
	 * Both inner classes are non-static, so they need an enclosing ArchiveConfig; ObjectType uses
	 * it to look up renditions.
	 */
	public class Rendition
	{
		// Attributes
		public static final String ID = "id";

		public static final String NAME = "name";

		public static final String CLASS_NAME = "className";

		public static final String ELS_NAME = "elsName";

		public static final String DEFAULT = "default";

		// Constructor
		public Rendition(Element element)
		{
			// Get Rendition Attributes.
			setId(getStringAttribute(element, ID));
			// Empty attributes become null and other values are trimmed, so hasElsName is false
			// for an absent or empty elsName.
			setName(getStringAttribute(element, NAME));
			setClassName(getStringAttribute(element, CLASS_NAME));
			setElsName(getStringAttribute(element, ELS_NAME));
			setDefault(getBooleanAttribute(element, DEFAULT));
		}

		// id
		private String id;

		protected void setId(String id)
		{
			this.id = id;
		}

		public String getId()
		{
			return id;
		}

		// name
		private String name;

		protected void setName(String name)
		{
			this.name = name;
		}

		public String getName()
		{
			return name;
		}

		// className
		private String className;

		protected void setClassName(String className)
		{
			this.className = className;
		}

		public String getClassName()
		{
			return className;
		}

		// elsName
		private String elsName;

		protected void setElsName(String elsName)
		{
			this.elsName = elsName;
		}

		public String getElsName()
		{
			return elsName;
		}

		public boolean hasElsName()
		{
			return getElsName() != null;
		}

		// default
		private boolean isDefault;

		protected void setDefault(boolean isDefault)
		{
			this.isDefault = isDefault;
		}

		public boolean isDefault()
		{
			return isDefault;
		}

		// Overridden Methods
		@Override
		public String toString()
		{
			StringBuilder sb = new StringBuilder();
			sb.append('<').append(RENDITION).append(' ');
			sb.append(ID).append('=').append('"').append(getId()).append('"').append(' ');
			sb.append(NAME).append('=').append('"').append(getName()).append('"').append(' ');
			sb.append(CLASS_NAME).append('=').append('"').append(getClassName()).append('"').append(
					' ');
			if (hasElsName())
			{
				sb.append(ELS_NAME).append('=').append('"').append(getElsName()).append('"').append(
						' ');
			}
			// The default attribute is written only when it is true.
			if (isDefault())
			{
				sb.append(DEFAULT).append("=").append('"').append(isDefault()).append('"').append(
						' ');
			}
			sb.append("/>");

			return sb.toString();
		}

		@Override
		public boolean equals(Object that)
		{
			if (that == null)
			{
				return false;
			}
			if (!(that instanceof Rendition))
			{
				return false;
			}

			// Equality and the hash depend on the name only, so two renditions with the same name
			// count as one wherever contains is used.
			return ((Rendition) that).getName().equals(getName());
		}

		@Override
		public int hashCode()
		{
			return getName().hashCode();
		}
	}

	public class ObjectType
	{
		// Attributes
		public static final String NAME = "name";

		public static final String ARCHIVE = "archive";

		public static final String SEARCH = "search";

		public static final String PRIMARY_RENDITION = "primaryRendition";

		// Constructor
		public ObjectType(Element element)
		{
			// Get ObjectType Attributes.
			setName(getStringAttribute(element, NAME));
			setArchive(getBooleanAttribute(element, ARCHIVE));
			setSearch(getBooleanAttribute(element, SEARCH));
			setPrimaryRendition(getStringAttribute(element, PRIMARY_RENDITION));

			// Instantiate Renditions List and Initialize it by searching the
			// Renditions (In ArchiveConfig) by id. Only add entries if the
			// search found something.
			NodeList renditionElements = element.getElementsByTagName(RENDITION);
			List<Rendition> renditions = new ArrayList<Rendition>(renditionElements.getLength());
			for (int i = 0; i < renditionElements.getLength(); i++)
			{
				Element renditionElement = (Element) renditionElements.item(i);
				// This id is taken untrimmed and compared with rendition ids that were trimmed
				// when read.
				String renditionId = renditionElement.getAttribute("id");
				Rendition rendition = getRendition(renditionId);
				if (rendition != null)
				{
					renditions.add(rendition);
				}
			}

			// Save the Renditions.
			setRenditions(renditions);
		}

		// name
		private String name;

		protected void setName(String name)
		{
			this.name = name;
		}

		public String getName()
		{
			return name;
		}

		// archive
		private boolean archive;

		protected void setArchive(boolean archive)
		{
			this.archive = archive;
		}

		public boolean isArchive()
		{
			return archive;
		}

		// search
		private boolean search;

		protected void setSearch(boolean search)
		{
			this.search = search;
		}

		public boolean isSearch()
		{
			return search;
		}

		// Renditions
		private List<Rendition> renditions = new ArrayList<Rendition>();

		protected void setRenditions(List<Rendition> renditions)
		{
			this.renditions = renditions;
		}

		public List<Rendition> getRenditions()
		{
			return renditions;
		}

		// primaryRendition
		private String primaryRendition;

		protected void setPrimaryRendition(String primaryRendition)
		{
			this.primaryRendition = primaryRendition;
		}

		public String getPrimaryRendition()
		{
			return primaryRendition;
		}

		public boolean hasPrimaryRendition()
		{
			return getPrimaryRendition() != null;
		}

		// Overridden Methods
		@Override
		public String toString()
		{
			StringBuilder sb = new StringBuilder();

			sb.append('<').append(OBJECTTYPE).append(' ');
			sb.append(NAME).append('=').append('"').append(getName()).append('"').append(' ');
			// archive and search are written only when false, so an element written this way and
			// read back gives the same flags.
			if (!isArchive())
			{
				sb.append(ARCHIVE).append('=').append('"').append(isArchive()).append('"').append(
						' ');
			}
			if (!isSearch())
			{
				sb.append(SEARCH).append('=').append('"').append(isSearch()).append('"').append(' ');
			}
			if (hasPrimaryRendition())
			{
				sb.append(PRIMARY_RENDITION).append('=').append('"').append(getPrimaryRendition())
						.append('"');
			}
			sb.append('>');
			for (Rendition rendition : getRenditions())
			{
				sb.append('<').append(RENDITION).append(' ');
				sb.append(Rendition.ID).append('=').append('"').append(rendition.getId()).append('"');
				sb.append("/>");
			}
			sb.append("</").append(OBJECTTYPE).append('>');

			return sb.toString();
		}

		@Override
		public boolean equals(Object that)
		{
			if (that == null)
			{
				return false;
			}
			if (!(that instanceof ObjectType))
			{
				return false;
			}

			return ((ObjectType) that).getName().equals(getName());
		}

		@Override
		public int hashCode()
		{
			return getName().hashCode();
		}
	}

	// schema
	public InputSource getSchema()
	{
		return schema;
	}

	protected void setSchema(InputSource schema)
	{
		this.schema = schema;
	}

	// renditions
	private List<Rendition> renditions = new ArrayList<Rendition>();

	public List<Rendition> getRenditions()
	{
		return renditions;
	}

	protected void setRenditions(List<Rendition> renditions)
	{
		this.renditions = renditions;
	}

	/**
	 * Returns the first rendition whose id matches, or null if none does.
	 */
	public Rendition getRendition(String id)
	{
		for (Rendition rendition : getRenditions())
		{
			if (rendition.getId().equals(id))
			{
				return rendition;
			}
		}
		return null;
	}

	// objectTypes
	private Map<String, ObjectType> objectTypes = new HashMap<String, ObjectType>();

	protected void setObjectTypes(Map<String, ObjectType> objectTypes)
	{
		this.objectTypes = objectTypes;
	}

	public Map<String, ObjectType> getObjectTypes()
	{
		return objectTypes;
	}

	// archiveDefault
	private boolean archiveDefault = false;

	protected void setArchiveDefault(boolean archiveDefault)
	{
		this.archiveDefault = archiveDefault;
	}

	public boolean isArchiveDefault()
	{
		return archiveDefault;
	}

	// searchDefault
	private boolean searchDefault = false;

	protected void setSearchDefault(boolean searchDefault)
	{
		this.searchDefault = searchDefault;
	}

	public boolean isSearchDefault()
	{
		return searchDefault;
	}

	// primaryRenditionDefault
	private String primaryRenditionDefault;

	protected void setPrimaryRenditionDefault(String primaryRenditionDefault)
	{
		this.primaryRenditionDefault = primaryRenditionDefault;
	}

	public String getPrimaryRenditionDefault()
	{
		return primaryRenditionDefault;
	}

	/**
	 * Calculate the archive property for an ObjectType using an appropriate Rule Set.
	 * 
	 * 1) If an ObjectType Element is found, then using it
	 * 
	 * 2) Else using Default set in <objectTypes archiveDefault="true"/>
	 * 
	 * A null xmlName is never archived.
	 * 
	 * @param xmlName
	 * @return
	 */
	public boolean isObjectTypeArchive(String xmlName)
	{
		// A listed type uses its own archive flag even when that attribute is absent. For example,
		// with archiveDefault="true", a listed type with no archive attribute gives false.
		boolean result = isArchiveDefault();

		if (xmlName == null)
		{
			result = false;
		}
		else
		{
			// Check 1) If the Object Type found in Config, override the default.
			if (this.getObjectTypes().containsKey(xmlName))
			{
				result = this.getObjectTypes().get(xmlName).isArchive();
			}
		}
		
		return result;
	}

	/**
	 * Caculate the search property for an ObjectType using an appropriate Rule Set.
	 * 
	 * @param xmlName
	 * @return
	 */
	public boolean isObjectTypeSearch(String xmlName)
	{
		boolean result = isSearchDefault();
		
		if (xmlName == null)
		{
			result = false;
		}
		else
		{
			// Check 1) If the Object Type found in Config, override the default.

			if (this.getObjectTypes().containsKey(xmlName))
			{
				result = this.getObjectTypes().get(xmlName).isSearch();
			}
		}

		return result;
	}

	/**
	 * Initially set the Default Primary Rendition to the Default Primary Rendition Property.
	 * Calculate the default primary rendition for an ObjectType using an appropriate Rule Set.
	 * 
	 * 1) If the Object Type was found, and had a primary Rendition specified, then use it.
	 * 
	 * 2) Otherwise, no primary rendition was specified for the ObjectType, so fall back to the
	 * 'Default' set in <objectTypes primaryRenditionDefault="..."/>.
	 * 
	 * @param xmlName
	 * @return
	 */
	public String getDefaultPrimaryRendition(String xmlName)
	{
		// A null or unlisted xmlName gets the objectTypes default. A listed type without
		// primaryRendition also falls back, because an empty attribute is read as null.
		String primaryRenditionDefault = getPrimaryRenditionDefault();

		// Check for ObjectType and that a Primary Rendition has been specified for the ObjectType,
		// if so, override the default with the ObjectType's Primary Rendition.
		if (this.getObjectTypes().containsKey(xmlName))
		{
			if (this.getObjectTypes().get(xmlName).getPrimaryRendition() != null)
			{
				primaryRenditionDefault = this.getObjectTypes().get(xmlName)
						.getPrimaryRendition();
			}
		}

		return primaryRenditionDefault;
	}

	/**
	 * Calculate the renditions for an ObjectType using an appropriate Rule Set.
	 * 
	 * 1) Add all Renditions marked as Default=true and the primary Rendition to the renditions
	 * collection, each only once.
	 * 
	 * 2) For renditions that were explicitly registered for the object type, add them in.
	 * 
	 * @param xmlName
	 * @return
	 */
	public List<Rendition> getRenditions(String xmlName)
	{
		// A type that is not archived gets an empty list. Otherwise the list holds default
		// renditions and the primary one in config order, then the type's own renditions. Example:
		// r1 is a default, r2 is the primary and the type lists r3 and r1; the result is [r1, r2,
		// r3].
		List<Rendition> renditions = new ArrayList<Rendition>();

		if (isObjectTypeArchive(xmlName))
		{
			// Step 1 - Get the Primary Rendition Id.
			String primaryDefaultRendition = getDefaultPrimaryRendition(xmlName);

			// Step 2 - Find all default renditions and the primary rendition. Then add to the
			// collection.
			for (Rendition rendition : getRenditions())
			{
				if (rendition.isDefault()
						|| rendition.getId().equals(primaryDefaultRendition))
				{
					// Duplicates are found by rendition name, not by id.
					if (!renditions.contains(rendition))
					{
						renditions.add(rendition);
					}
				}
			}

			// Step 3 - Find all registered renditions for this ObjectType. If they aren't in the
			// collection yet, then add to the collection
			if (this.getObjectTypes().containsKey(xmlName))
			{
				for (Rendition rendition : this.getObjectTypes().get(xmlName).getRenditions())
				{
					if (!renditions.contains(rendition))
					{
						renditions.add(rendition);
					}
				}
			}
		}

		return renditions;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.xml.sax.EntityResolver#resolveEntity(java.lang.String, java.lang.String)
	 */
	public InputSource resolveEntity(String publicId, String systemId)
	{
		// Only the archive config schema is resolved here; everything else uses the default.
		if (systemId != null && systemId.endsWith(ARCHIVE_CONFIG_XSD_FILENAME))
		{
			if (log.isDebugEnabled())
			{
				log.debug("resolveEntity(" + publicId + ", " + systemId + ")");
			}

			return getSchema();
		}
		else
		{
			return null;
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.xml.sax.ErrorHandler#warning(org.xml.sax.SAXParseException)
	 */
	public void warning(SAXParseException exception) throws SAXException
	{
		if (log.isWarnEnabled())
		{
			// Warnings do not stop parsing; they are only logged.
			log.log(exception.getMessage(), Level.WARN, null, exception);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.xml.sax.ErrorHandler#error(org.xml.sax.SAXParseException)
	 */
	public void error(SAXParseException exception) throws SAXException
	{
		if (log.isErrorEnabled())
		{
			log.log(exception.getMessage(), Level.ERROR, null, exception);
		}
		// Rethrowing makes db.parse fail, so one schema violation rejects the whole config.
		throw exception;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.xml.sax.ErrorHandler#fatalError(org.xml.sax.SAXParseException)
	 */
	public void fatalError(SAXParseException exception) throws SAXException
	{
		if (log.isErrorEnabled())
		{
			log.log(exception.getMessage(), Level.FATAL, null, exception);
		}
		throw exception;
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder();

		// Builds a document in the shape of the archive-config schema from the current values.
		sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");

		sb.append('<').append(ARCHIVE_CONFIG);
		sb.append(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"");
		sb
				.append(" xmlns=\"http://www.garderen.com/xmlschemas/archive-config\"");
		sb
				.append(" xsi:schemaLocation=\"http://www.garderen.com/xmlschemas/archive-config archive-config.xsd\"");
		sb.append('>');

		if (!getRenditions().isEmpty())
		{
			sb.append('<').append(RENDITIONS).append('>');
			for (Rendition rendition : getRenditions())
			{
				sb.append(rendition);
			}
			sb.append("</").append(RENDITIONS).append('>');
		}

		// The objectTypes element is written only when archiveDefault is false or there are object
		// types to list.
		if (!isArchiveDefault() || !getObjectTypes().isEmpty())
		{
			sb.append('<').append(OBJECTTYPES);
			if (!isArchiveDefault())
			{
				sb.append(' ').append(ARCHIVE_DEFAULT).append('=').append('"').append(
						isArchiveDefault()).append('"');
			}
			if (!isSearchDefault())
			{
				sb.append(' ').append(SEARCH_DEFAULT).append('=').append('"').append(
						isSearchDefault()).append('"');
			}
			if (getPrimaryRenditionDefault() != null)
			{
				sb.append(' ').append(PRIMARY_RENDITION_DEFAULT).append('=').append('"').append(
						getPrimaryRenditionDefault()).append('"');
			}
			sb.append('>');
			// The order of the object types in the output follows HashMap iteration order, not the
			// order of the config file.
			for (ObjectType objectType : getObjectTypes().values())
			{
				sb.append(objectType);
			}
			sb.append("</").append(OBJECTTYPES).append('>');
		}

		sb.append("</").append(ARCHIVE_CONFIG).append('>');

		return sb.toString();
	}

	private static String getStringAttribute(Element element, String attribute)
	{
		String value = element.getAttribute(attribute);
		// Only an exactly empty value becomes null. A value of only spaces is trimmed to "".
		if ((value == null) || value.equals(""))
		{
			return null;
		}
		else
		{
			return value.trim();
		}
	}

	private static Boolean getBooleanAttribute(Element element, String attribute)
	{
		// Any value other than "true", in any letter case, including a missing attribute, gives
		// false.
		return Boolean.parseBoolean(element.getAttribute(attribute));
	}
}
