/*
 * Serves resource entries in one of two ways: from a delegate bundle loaded with
 * ResourceBundle.getBundle, or from a map of PropertyMetadata whose descriptions are wrapped in an
 * XML description fragment. The four-argument factory builds the delegating form. When it is given
 * a map, it also installs a map-backed instance as the parent, so ResourceBundle.getObject falls
 * back to the map whenever the delegate yields null for a key. The two-argument factory builds the
 * map-only form with no parent.
 */
package com.garderen.as.config.vardesc;

import com.garderen.as.common.util.StringUtil;
import com.garderen.config.client.common.PropertyMetadata;
import com.garderen.util.XmlUtil;

import java.util.Collections;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class PropertyMetadataResourceBundle extends ResourceBundle {
	/**
	 * This is non-null only in the delegating form, and its presence decides the branch taken by
	 * handleGetObject, getKeys and getLocale.
	 */
	private ResourceBundle bundle = null;

	/**
	 * The delegating constructor never sets this field, so in that form the map is held only by
	 * the parent instance.
	 */
	Map<String, PropertyMetadata> properties = null;

	Locale locale = null;

	private final String START_DESCRIPTION_EMNT = "<DESCRIPTION>";

	private final String END_DESCRIPTION_EMNT = "</DESCRIPTION>";

	private final String START_SUMMARY_EMNT = "<SUMMARY>";

	private final String END_SUMMARY_EMNT = "</SUMMARY>";

	private final String START_PARAGRAPH_EMNT = "<PARAGRAPH>";

	private final String END_PARAGRAPH_EMNT = "</PARAGRAPH>";

	public final static String OPEN_CDATA = "<![CDATA[";

	public final static String CLOSE_CDATA = "]]>";

	private PropertyMetadataResourceBundle(
			Map<String, PropertyMetadata> properties, Locale locale) {
		this.properties = properties;
		this.locale = locale;
		setParent(null);
	}

	private PropertyMetadataResourceBundle(String baseName, Locale locale,
			ClassLoader loader, Map<String, PropertyMetadata> properties) {
		// If no bundle matches, getBundle throws MissingResourceException, which propagates out of
		// the factory.
		bundle = ResourceBundle.getBundle(baseName, locale, loader);
		if (properties == null) {
			setParent(null);
		} else {
			setParent(new PropertyMetadataResourceBundle(properties, locale));
		}
	}

	public static PropertyMetadataResourceBundle getBundle(String baseName,
			Locale locale, ClassLoader loader,
			Map<String, PropertyMetadata> properties) {
		return new PropertyMetadataResourceBundle(baseName, locale, loader,
				properties);
	}

	public static PropertyMetadataResourceBundle getBundle(
			Map<String, PropertyMetadata> properties, Locale locale) {
		return new PropertyMetadataResourceBundle(properties, locale);
	}

	@Override
	protected Object handleGetObject(String key) {
		if (bundle != null) { // delegate
			try {
				return bundle.getObject(key);
			} catch (MissingResourceException ignore) {
				return null;
			}
		} else if (properties != null) { // handle properties
			PropertyMetadata property = properties.get(key);
			if (property != null) {
				// In the map-only form this is the locale passed to the constructor.
				String description = property.getDescription(getLocale());
				// An empty or absent description returns null, so the key counts as missing.
				if (!StringUtil.isEmpty(description)) {
					StringBuilder xmlDescription = new StringBuilder();
					xmlDescription.append(START_DESCRIPTION_EMNT).append(
							START_SUMMARY_EMNT).append(START_PARAGRAPH_EMNT);
					// The escaped description sits inside a CDATA section, nested in PARAGRAPH
					// inside SUMMARY inside DESCRIPTION.
					xmlDescription.append(OPEN_CDATA).append(
							XmlUtil.xmlEscape(description)).append(CLOSE_CDATA);
					xmlDescription.append(END_PARAGRAPH_EMNT).append(
							END_SUMMARY_EMNT).append(END_DESCRIPTION_EMNT);
					return xmlDescription.toString();
				}
			}
		}

		return null;
	}

	@Override
	public Enumeration<String> getKeys() {
		if (bundle != null) { // delegate
			// Only the delegate's keys are returned here; keys from the parent map are not added.
			return bundle.getKeys();
		} else if (properties != null) { // handle properties
			return Collections.enumeration(properties.keySet());
		}

		// This is reached only in the map-only form built with a null map.
		return null;
	}

	@Override
	public Locale getLocale() {
		// The delegating form reports the locale the delegate actually resolved to, which can
		// differ from the requested one.
		return (bundle == null) ? locale : bundle.getLocale();
	}
}
