package com.garderen.ext.templating.client.javabean;

import com.garderen.ext.templating.client.javabean.util.FeatureBean;
import com.garderen.ext.templating.query.DOMParser;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.Reader;
import java.util.HashMap;
import java.util.Iterator;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * This class is used for saving selected features to the database
 */


public class SavedFeature 
{
	private String parentId = null;
	private String parentType = null;
	private String format = null;
	/**
	 * Starts as an empty map so that toXml on a freshly built bean can call size() on it.
	 */
	private HashMap<String,FeatureBean> features = new HashMap<String,FeatureBean>();
	
	
	private static final String PAGE_FEATURE = "pageFeature";
	private static final String VERSION = "version";
	private static final String FEATURE = "feature";
	private static final String FEATURES = "features";
	
	private static final String PARENT_ID = "parentId";
	private static final String PARENT_TYPE = "parentType";
	private static final String FORMAT = "format";
	
	public static final String TRUE_STATUS = "1";
	public static final String FALSE_STATUS = "0";
	
	private static ContextLogger LOG = LoggingManager.getContextLogger(SavedFeature.class);
	
	/**
	 * @return Returns the parentId.
	 */
	
	public String getParentId() 
	{
		return parentId;
	}
		/**
	 * @param parentId The identifier of the parent content object
	 */
	public void setParentId(String parentId) 
	{
		this.parentId = parentId;
	}
	
	/**
	 * @return Returns the parentType.
	 */
	public String getParentType() 
	{
		return parentType;
	}

/**
 * @param parentType Type of the parent content object
 */
	public void setParentType(String parentType) 
	{
		this.parentType = parentType;
	}
	
	/**
	 * @return Returns the format.
	 */
	public String getFormat() 
	{
		return format;
	}
	
	/**
	 * @param format Format Id.
	 */
	public void setFormat(String format) 
	{
		this.format = format;
	}
	
	/**
	 * @return Returns the features of the selected format.
	 */
	public HashMap<String,FeatureBean>getFeatures() 
	{
		return features;
	}
	
	/**
	 * @param features The features, keyed by feature name.
	 */
	public void setFeatures(HashMap features) 
	{
		this.features= features;
	}
	
	/**
	 * This method prepares the feature object by reading the xml from the database.
	 * @param xml Reader of the saved xml.
	 * @return SavedFeature, or null if the xml could not be parsed.
	 */
	public static SavedFeature createFeatureFromXML(Reader xml) 
	{
		// The parser hands back null for input it cannot read, and this method passes that on as
		// null rather than throwing.
		Document document = new DOMParser().parse(xml);
		if (document == null) 
		{
			return null;
		}
		 Element rootElem = document.getDocumentElement();
		return createFromDOMNode(rootElem);
	}
	
	/**
	 * Builds a SavedFeature from the root element. getElementsByTagName searches every descendant,
	 * so pageFeature and feature elements are found at any depth, not only as direct children.
	 */
	private static SavedFeature createFromDOMNode(Element elem) 
	{

		SavedFeature savedFeature = new SavedFeature();
		HashMap<String, FeatureBean> features = new HashMap<String, FeatureBean>();
		
	        // A version other than 1.0 is only logged at debug level; parsing still goes ahead.
	        String version = elem.getAttribute(VERSION);
	        //the current version is '1.0'
	        if (!version.equals("1.0"))
	          if (LOG.isDebugEnabled())LOG.debug("Incorrect version: " + version);

	        // getElementsByTagName does not include the element itself, so a pageFeature root is
	        // read here first.
	        if (PAGE_FEATURE.equals(elem.getTagName()))
	        {
	            savedFeature.setParentId(elem.getAttribute(PARENT_ID));
	            savedFeature.setParentType(elem.getAttribute(PARENT_TYPE));
	            savedFeature.setFormat(elem.getAttribute(FORMAT));
	        }
	        NodeList pageFeatureNode = elem.getElementsByTagName(PAGE_FEATURE);
	        	// Each pageFeature element overwrites the same three fields, so with several of
	        	// them the last one in document order wins.
	        	for (int i = 0; i < pageFeatureNode.getLength(); i++) 
	        	{

	        	Element pageFeatureElem = (Element) pageFeatureNode.item(i);

	            String parentId = pageFeatureElem.getAttribute(PARENT_ID);
	            String parentType = pageFeatureElem.getAttribute(PARENT_TYPE);
	            String format = pageFeatureElem.getAttribute(FORMAT);

	            savedFeature.setParentId(parentId);
	            savedFeature.setParentType(parentType);
	            savedFeature.setFormat(format);
	          }
	        
	        // The match is on the exact tag name, so the features wrapper written by toXml is not
	        // picked up here, only its feature children.
	        NodeList featureNodes = elem.getElementsByTagName(FEATURE);
	        	for (int i = 0; i < featureNodes.getLength(); i++) 
	        	{
	        	Element featureElem = (Element) featureNodes.item(i);
 
	        	String id = featureElem.getAttribute("id");
	        	String name = featureElem.getAttribute("name");
	        	String displayName = featureElem.getAttribute("displayName");
	        	String active = featureElem.getAttribute("active");
	        	String enabled = featureElem.getAttribute("enabled");
	        	String required = featureElem.getAttribute("required");
	        	String defaultOn = featureElem.getAttribute("defaultOn");
	            
	        	// The constructor takes active, required, defaultOn, enabled in that order, which
	        	// differs from the order the attributes are read above; keep the arguments in this
	        	// order.
	        	FeatureBean fb = new FeatureBean(id,name,displayName,active,required,defaultOn,enabled);
	        	// Features are keyed by name, so a repeated name keeps only the last element with
	        	// that name.
	        	features.put(name,fb);
		
	          }
	        	savedFeature.setFeatures(features);
	        	
	        return savedFeature;
	}
	
	/**
	 * This method creates an xml based on the feature object for saving it to the database.
	 * @param parentId
	 * @param parentType
	 * @param format
	 * @param features
	 * @return String 
	 */
	public static String toXml( String parentId,String parentType,
            					 String format,HashMap<String,FeatureBean> features) 
    {
		     // The map is stored by reference in the temporary bean, then serialized by the
		     // single-argument overload.
		     SavedFeature savedFeature = new SavedFeature();
	  		 savedFeature.setParentId(parentId);
	  		 savedFeature.setParentType(parentType);
	  		 savedFeature.setFormat(format);
	  		 savedFeature.setFeatures(features);
	  		 
	  		return toXml(savedFeature);
     }
	
	
	/**
	 * This method creates an xml based on the feature object for saving it to the database.
	 * @param savedFeature
	 * @return String
	 */
	public static String toXml(SavedFeature savedFeature) 
    {
		
		
		
				String open_angle = "<";
				String close_angle = ">";
				String open_angle_slash = "</";
				String slash_close_angle = "/>";
				
				// A null bean gives a null string rather than an empty document.
				if(savedFeature == null)
				{
					return null;
				}
				
				StringBuffer xmlStr = new StringBuffer();
		
				
				xmlStr.append("<?xml version='1.0' encoding='UTF-8'?>");
				xmlStr.append(open_angle + PAGE_FEATURE + "   ");
				
				// A null field is left out of the element entirely instead of being written as an
				// empty attribute.
				if(savedFeature.parentType!=null)
				{
				xmlStr.append(PARENT_TYPE + "=\"" + escapeXml(savedFeature.parentType) + "\"" + "   ");
				}
				if(savedFeature.parentId!=null)
				{
					xmlStr.append(PARENT_ID + "=\"" + escapeXml(savedFeature.parentId) + "\"" + "   ");
				}
				
				if(savedFeature.format!=null)
				{
					xmlStr.append(FORMAT + "=\"" + escapeXml(savedFeature.format) + "\"");
				}
				xmlStr.append(close_angle);
				
				HashMap<String,FeatureBean> features = savedFeature.features;

				// features must not be null here. An empty map writes no features wrapper, which
				// the reader accepts because it looks for feature elements directly.
				if(features.size()>0)
				{	
                xmlStr.append(open_angle + "features" + close_angle);
				
	            // HashMap iteration order is unspecified, so the order of feature elements can
	            // change from one save to the next.
	            Iterator featureIterator = features.keySet().iterator();
	            
	            	while (featureIterator.hasNext()) 
	            	{
	            		String featureName = (String) featureIterator.next();
	                	FeatureBean fb = features.get(featureName);
	                	xmlStr.append(open_angle + FEATURE + "  ");
	                	// Every value goes through escapeXml, so quotes, ampersands and angle
	                	// brackets cannot end the attribute early. A null getter value is written
	                	// as the text "null".
	                	xmlStr.append("id" + "=\"" + escapeXml(fb.getId()) + "\"" + "   ");
	                	xmlStr.append("name" + "=\"" + escapeXml(fb.getName()) + "\"" + " ");
	                	xmlStr.append("displayName" + "=\"" + escapeXml(fb.getDisplayName()) + "\"" + " ");
	                	xmlStr.append("active" + "=\"" + escapeXml(fb.getActive()) + "\"" + "   ");
	                	xmlStr.append("enabled" + "=\"" + escapeXml(fb.getEnabled()) + "\"" + " ");
	                	xmlStr.append("required" + "=\"" + escapeXml(fb.getRequired()) + "\"" + "   ");
	                	xmlStr.append("defaultOn" + "=\"" + escapeXml(fb.getDefaultOn()) + "\"" + " ");
	                	xmlStr.append(slash_close_angle);
	            	}
	            	xmlStr.append(open_angle_slash + "features" + close_angle);
	                }
				xmlStr.append(open_angle_slash+ PAGE_FEATURE+ close_angle);
				return xmlStr.toString();
	}

	/**
	 * Escapes a value for use inside an xml attribute.
	 */
	private static String escapeXml(Object value)
	{
		// The ampersand must be replaced first. Otherwise the entities added by the later
		// replacements would be escaped again, turning "<" into "&amp;lt;" instead of "&lt;".
		return String.valueOf(value).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&apos;");
	}
}
