package com.garderen.as.server.pluggable.service.pagesearch.nutch;

import com.garderen.as.client.javabean.AsLocale;
import com.garderen.as.server.pluggable.XmlDoc;
import com.garderen.as.server.pluggable.service.Validate;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/**
 * Nutch configuration mapping.
 */
public class NutchConfig extends XmlDoc {

	/**
	 * Logger.
	 */
	private static final ContextLogger log =
		LoggingManager.getContextLogger(NutchConfig.class);

	public static final String NUTCH_CONFIG = "nutch-config";
	public static final String NUTCH_CONFIG_XSD_FILENAME = NUTCH_CONFIG + ".xsd";
	public static final String NUTCH_CONFIG_XML_FILENAME = NUTCH_CONFIG + ".xml";
	public static final String DEFAULT = "default";
	public static final String CONFIGURATION = "configuration";
	public static final String CRAWL_ID = "crawlId";
	public static final String CORE = "core";
	public static final String LOCALE = "locale";
	public static final String NAME = "name";
	public static final String PROPERTY = "property";
	public static final String VALUE = "value";

	/**
	 * Required default configuration.
	 */
	private Configuration defaultConfiguration = null;
	public Configuration getDefaultConfiguration() {
		return this.defaultConfiguration;
	}
	protected void setDefaultConfiguration(Configuration defaultConfiguration) {
		this.defaultConfiguration = defaultConfiguration;
	}

	/**
	 * Set of configurations.
	 */
	private List<Configuration> configurations = new LinkedList<Configuration>();
	public List<Configuration> getConfigurations() {
		return this.configurations;
	}

	/**
	 * Create from configuration schema and configuration XML.
	 * @param xsd configuration schema
	 * @param xml configuration XML
	 */
	public NutchConfig(InputSource xsd, InputSource xml) {
		// Both sources are required; parsing happens once here, and the constructor fails on a
		// null source before any parsing.
		Validate.notNull("xsd", xsd);
		Validate.notNull("xml", xml);
		parse(xsd, xml);
		Element defaultElement = getElement(DEFAULT);
		setDefaultConfiguration(new Configuration(defaultElement));
		// The default goes in first, so getConfiguration checks its locales before any
		// configuration element. Index 0 of the list is always the default.
		getConfigurations().add(getDefaultConfiguration());
		List<Element> configurationElements = getElements(CONFIGURATION);
		// Configuration elements keep document order. If several list the same locale, the first
		// one wins.
		for (Element configurationElement : configurationElements) {
			getConfigurations().add(new Configuration(configurationElement));
		}
	}

	/**
	 * Get configuration for locale.
	 * Hierarchically search for best related locale to requested locale.
	 * If requested locale is null return default configuration.
	 * @param locale requested locale
	 * @return configuration
	 */
	public Configuration getConfiguration(Locale locale) {
		// Return default configuration if locale is null
		if (locale == null) {
			return getDefaultConfiguration();
		}
		// Broadening only strips parts from the request. A request for "de" never matches a
		// configuration that lists only "de_CH".
		Locale target = locale;
		// Fallback chain, for example de_CH_X, then de_CH, then de, then the default. Every step
		// rescans all configurations.
		do {

			// Look in configuration set for matching locale
			for (Configuration conf : getConfigurations()) {
				if (conf.getLocales().contains(target)) {
					return conf;
				}
			}

			// No matching locale, broaden search by:
			// Search for locale with no variant
			if (target.getVariant().length() > 0) {
				// The two-argument constructor keeps only language and country and drops
				// everything else.
				target = new Locale(target.getLanguage(), target.getCountry());
				continue;
			}
			// Search for locale with no country or variant
			if (target.getCountry().length() > 0) {
				target = new Locale(target.getLanguage());
				continue;
			}
			// No matching locale, return default configuration
			return getDefaultConfiguration();

		} while (true);
	}

	/**
	 * Nutch configuration.
	 */
	public class Configuration {

		/**
		 * Constructor.
		 */
		private Configuration(Element element) {
			// Attributes
			setCrawlId(getAttribute(element, CRAWL_ID));
			setCore(getAttribute(element, CORE));
			// Locales
			List<Element> localeList = getElements(element, LOCALE);
			// Each locale name must pass validate, so one unknown tag makes the whole
			// configuration fail to load.
			for (Element localeElement : localeList) {
				String localeTag = getAttribute(localeElement, NAME);
				Locale locale = validate(localeTag);
				getLocales().add(locale);
			}
			// Properties
			List<Element> propertyList = getElements(element, PROPERTY);
			for (Element propElement : propertyList) {
				getProperties().add(new Property(propElement));
			}
		}

		/**
		 * Crawl identifier.
		 */
		private String crawlId;
		public String getCrawlId() {
			return this.crawlId;
		}
		protected void setCrawlId(String crawlId) {
			this.crawlId = crawlId;
		}

		/**
		 * Nutch core id.
		 */
		private String core;
		public String getCore() {
			return this.core;
		}
		protected void setCore(String core) {
			this.core = core;
		}

		/**
		 * Set of locales for which this configuration applies.
		 */
		private List<Locale> locales = new ArrayList<Locale>();
		/**
		 * Live, mutable list that getConfiguration searches directly.
		 */
		public List<Locale> getLocales() {
			return this.locales;
		}

		/**
		 * Property list.
		 */
		private List<Property> properties = new ArrayList<Property>();
		public List<Property> getProperties() {
			return this.properties;
		}

		/**
		 * Dump XML string.
		 * @return XML string.
		 */
		public String toString() {
			StringBuilder sb = new StringBuilder();

			// Configuration
			String tag = (this == getDefaultConfiguration()) ? DEFAULT : CONFIGURATION;
			sb.append('<').append(tag).append(' ');
			sb.append(CRAWL_ID).append("=").append('"').append(escapeAttribute(getCrawlId())).append('"').append(" ");
			sb.append(CORE).append("=").append('"').append(escapeAttribute(getCore())).append('"').append(">");

			// Locale
			for (Locale locale : getLocales()) {
				sb.append('<').append(LOCALE).append(' ');
				sb.append(NAME).append("=").append('"').append(locale.toString()).append('"');
				sb.append("/>");
			}

			// Property
			for (Property property : getProperties()) {
				sb.append('<').append(PROPERTY).append(' ');
				sb.append(NAME).append("=").append('"').append(escapeAttribute(property.getName())).append('"');
				sb.append(" ").append(VALUE).append("=").append('"').append(escapeAttribute(property.getValue())).append('"');
				sb.append("/>");
			}

			sb.append("</").append(tag).append(">");

			return sb.toString();
		}

	}

	/**
	 * Nutch property.
	 */
	public class Property {

		/**
		 * Constructor.
		 */
		private Property(Element element) {
			this.name = getAttribute(element, NAME);
			this.value = getAttribute(element, VALUE);
		}

		/**
		 * Name.
		 */
		private String name;
		public String getName() {
			return this.name;
		}
		public void setName(String name) {
			this.name = name;
		}

		/**
		 * Value.
		 */
		private String value;
		public String getValue() {
			return this.value;
		}
		public void setValue(String value) {
			this.value = value;
		}

	}

	/**
	 * Dump XML string.
	 * @return XML string.
	 */
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		sb.append('<').append(NUTCH_CONFIG);
		sb.append(" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\"");
		sb.append(" xmlns=\"http://www.garderen.com/xmlschemas/nutch-config\"");
		sb.append(" xsi:schemaLocation=\"http://www.garderen.com/xmlschemas/nutch-config nutch-config.xsd\"");
		sb.append('>');
		for (Configuration configuration : getConfigurations()) {
			sb.append(configuration.toString());
		}
		sb.append("</").append(NUTCH_CONFIG).append('>');
		return sb.toString();
	}

	/**
	 * List of all available locales.
	 */
	private List<Locale> availableLocaleList = null;

	/**
	 * Escape a string for use inside a double-quoted XML attribute.
	 */
	private static String escapeAttribute(String text) {
		if (text == null) {
			return null;
		}
		return text.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
	}

	/**
	 * Get list of all available locales.
	 */
	private List<Locale> getAvailableLocaleList() {

		// On demand
		if (availableLocaleList == null) {
			// Computed once per NutchConfig on the first validate call. The list from
			// Arrays.asList is fixed-size.
			availableLocaleList = Arrays.asList(Locale.getAvailableLocales());
		}
		return availableLocaleList;

	}

	/**
	 * Validate locale string and return matching locale instance.
	 * This method throws a runtime exception if locale string is not valid.
	 * @param localeTag locale string
	 * @return locale instance
	 */
	private Locale validate(String localeTag) {
		Validate.notNull("locale", localeTag);
		Locale locale = AsLocale.forLanguageTag(localeTag);
		// Guards a tag that could not be turned into a locale.
		Validate.notNull("locale", locale);
		// A tag that parses is still rejected unless this JVM reports that locale as available.
		Validate.parameter("locale", localeTag, getAvailableLocaleList().contains(locale));
		return locale;
	}

}
