package com.garderen.ext.templating.client.javabean;

import com.garderen.ext.templating.query.DOMParser;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.XmlUtil;

import java.io.Reader;
import java.util.HashMap;
import java.util.Iterator;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Transient representation of saved page features, read from and written to
 * XML.
 * 
 */
public class SavedFeature {
	private String parentId = null;
	private String parentType = null;
	private String format = null;
	/**
	 * Keyed by feature name, matching how createFromDOMNode fills it.
	 */
	private HashMap<String, FeatureBean> features = new HashMap<String, FeatureBean>();
	private static final String PAGE_FEATURE = "pageFeature";
	private static final String VERSION = "version";
	private static final String FEATURE = "feature";
	private static final String FEATURES = "features";
	private static final String PARENT_ID = "parentId";
	private static final String PARENT_TYPE = "parentType";
	private static final String FORMAT = "format";
	
	public static final String TRUE_STATUS = "1";
	public static final String FALSE_STATUS = "0";
	

	private static ContextLogger LOG = LoggingManager
			.getContextLogger(SavedFeature.class);


	/**
	 * Constructor for the object.
	 */
	public SavedFeature() {

	}


	/**
	 * Getter for the property <code>parentId</code>.
	 * 
	 * @return The parentId.
	 */
	public String getParentId() {
		return parentId;
	}

	/**
	 * Setter for the property <code>parentId</code>.
	 * 
	 * @param newParentId
	 *            The new value for parentId.
	 */
	public void setParentId(final String newParentId) {
		parentId = newParentId;
	}

	/**
	 * Getter for the property <code>parentType</code>.
	 * 
	 * @return The parentType.
	 */

	public String getParentType() {
		return parentType;
	}

	/**
	 * Setter for the property <code>parentType</code>.
	 * 
	 * @param newParentType
	 *            The new value for parentType.
	 */
	public void setParentType(final String newParentType) {
		parentType = newParentType;
	}


	public String getFormat() {
		return format;
	}
	
	public void setFormat(final String newFormat){
		format = newFormat;
	}

	/**
	 * Getter for the property <code>features</code>.
	 * 
	 * @return The value of the property.
	 */
	public HashMap<String, FeatureBean> getFeatures() {
		// Returns the live map rather than a copy, so changes made through it show up in later
		// toXml output.
		return features;
	}

	/**
	 * Sets the value to be returned by method <code>getFeatures</code>. For
	 * property <code>features</code>.
	 * 
	 * @param features
	 *        The value of the property.
	 */
	public void setFeatures(final HashMap features) {
		this.features = features;
	}

	/**
	 * Returns null when the parser yields no document; otherwise everything is read from the root
	 * element's contents.
	 */
	public static SavedFeature createFeatureFromXML(final Reader xml) {
		Document document = new DOMParser().parse(xml);
		if (null == document)
			return null;
		Element rootElem = document.getDocumentElement();
		return createFromDOMNode(rootElem);
	}
	
	private static SavedFeature createFromDOMNode(final Element elem) {
		SavedFeature savedFeature = new SavedFeature();
		String parentId = null;
		String parentType = null;
		HashMap<String, FeatureBean> features = new HashMap<String, FeatureBean>();
		FeatureBean fb;

		// verify version information
		String version = elem.getAttribute(VERSION);
		// A version other than 1.0 is only logged at debug level and parsing goes on regardless. A
		// missing attribute reads as the empty string, which also counts as a mismatch.
		if (!(version.equals("1.0")) && LOG.isDebugEnabled()) {
			LOG.debug("Incorrect version: " + version);
		}

		// The root is read first when it is itself pageFeature, then its descendants. If several
		// pageFeature elements match, the last one's attributes win, and a missing attribute
		// becomes the empty string rather than null.
		if (PAGE_FEATURE.equals(elem.getTagName())) {
			savedFeature.setParentId(elem.getAttribute(PARENT_ID));
			savedFeature.setParentType(elem.getAttribute(PARENT_TYPE));
			savedFeature.setFormat(elem.getAttribute(FORMAT));
		}
		NodeList pageFeatureNode = elem.getElementsByTagName(PAGE_FEATURE);
		for (int i = 0; i < pageFeatureNode.getLength(); i++) {
			Element pageFeatureElem = (Element) pageFeatureNode.item(i);
			parentId = pageFeatureElem.getAttribute(PARENT_ID);
			parentType = pageFeatureElem.getAttribute(PARENT_TYPE);
			String format = pageFeatureElem.getAttribute(FORMAT);
			savedFeature.setParentId(parentId);
			savedFeature.setParentType(parentType);
			savedFeature.setFormat(format);

		}

		NodeList featureNodes = elem.getElementsByTagName(FEATURE);
		String id = null;
		String name = null;
		String displayName = null;
		String active = null;
		String enabled = null;
		String required = null;
		String defaultOn = null;
		for (int i = 0; i < featureNodes.getLength(); i++) {
			Element featureElem = (Element) featureNodes.item(i);
			id = featureElem.getAttribute("id");
			name = featureElem.getAttribute("name");
			displayName = featureElem.getAttribute("displayName");
			active = featureElem.getAttribute("active");
			enabled = featureElem.getAttribute("enabled");
			required = featureElem.getAttribute("required");
			defaultOn = featureElem.getAttribute("defaultOn");

			// FeatureBean takes enabled last, after required and defaultOn, unlike the order the
			// attributes are read in above.
			fb = new FeatureBean(id, name, displayName, active, required,
					defaultOn, enabled);
			// A later feature with the same name replaces the earlier one.
			features.put(name,fb);

		}

		savedFeature.setFeatures(features);
		
		return savedFeature;
	}

	/**
	 * Converts the given fields to an XML string
	 * 
	 * @param parentId
	 *            String
	 * @param parentType
	 *            String
	 * @param format
	 *            String
	 * @param features
	 *            HashMap
	 * @return String
	 */
	public static String toXml(final String parentId,final String parentType,final String format,final HashMap<String, FeatureBean>
			features) {
		// Wraps the fields in a temporary instance so both overloads share one writer.
		SavedFeature savedFeature = new SavedFeature();
		savedFeature.setParentId(parentId);
		savedFeature.setParentType(parentType);
		savedFeature.setFormat(format);
		savedFeature.setFeatures(features);
		return toXml(savedFeature);
	}
	
	public static String toXml(final SavedFeature savedFeature) {
		// A null instance yields null rather than an empty document.
		if (savedFeature == null)
			return null;
		StringBuffer xmlStr = new StringBuffer();

		// xml prefix
		xmlStr.append("<?xml version='1.0' encoding='UTF-8'?>");

		xmlStr.append("<" + PAGE_FEATURE + "   ");

		// Null header fields are left out entirely, while empty strings are written as empty
		// attributes.
		if (savedFeature.parentType != null)
			xmlStr.append(PARENT_TYPE + "=\"" + escapeXml(savedFeature.parentType) + "\"   ");
		if (savedFeature.parentId != null)
			xmlStr.append(PARENT_ID + "=\"" + escapeXml(savedFeature.parentId) + "\"   ");
		if (savedFeature.format != null)
			xmlStr.append(FORMAT + "=\"" + escapeXml(savedFeature.format) + "\"");
		xmlStr.append(">");

			
		HashMap<String, FeatureBean> features = savedFeature.features;
		// An empty map writes no features element, only the bare pageFeature element.
		if (features.size() > 0) {
			xmlStr.append("<" + FEATURES + ">");
			// HashMap iteration order is unspecified, so feature order in the output need not
			// match insertion order.
			Iterator featureIterator = features.keySet().iterator();
			while (featureIterator.hasNext()) {
				String featureName = (String) featureIterator.next();
				FeatureBean fb = features.get(featureName);
				xmlStr.append("<" + FEATURE + "  ");
				xmlStr.append("id=\"" + escapeXml(fb.getId()) + "\"   ");
				xmlStr.append("name=\"" + escapeXml(fb.getName()) + "\" ");
				xmlStr.append("displayName=\"" + escapeXml(fb.getDisplayName()) + "\" ");
				xmlStr.append("active=\"" + escapeXml(fb.getActive()) + "\"   ");
				xmlStr.append("enabled=\"" + escapeXml(fb.getEnabled()) + "\" ");
				xmlStr.append("required=\"" + escapeXml(fb.getRequired()) + "\"   ");
				xmlStr.append("defaultOn=\"" + escapeXml(fb.getDefaultOn()) + "\" ");
				xmlStr.append("/>");
			}
			xmlStr.append("</" + FEATURES + ">");
		}

		xmlStr.append("</" + PAGE_FEATURE + ">");
		return xmlStr.toString();
	}

	private static String escapeXml(final Object value) {
		return XmlUtil.xmlEscape(String.valueOf(value));
	}
}
