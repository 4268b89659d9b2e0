/*
 * Marks an image attribute of a content instance for inline editing, but only in management view
 * outside browse mode. doStartTag resets the per-use fields, builds a property map from the
 * instance and its referenced image, and writes an opening span whose single-quoted attributes
 * carry those values. doEndTag copies the buffered body to the enclosing writer, then closes the
 * span and appends a deferred script that builds a context menu from the same map. initProperties
 * chooses between the static-file and media-item helpers, and those helpers set the image fields
 * the span reports.
 */
package com.garderen.ext.templating.taglib;

import com.garderen.as.client.common.AsObjectMappingConstants;
import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.config.ui.util.JSONUtil;
import com.garderen.ext.templating.client.javabean.ContentComponent;
import com.garderen.ext.templating.mvc.util.MVCUtil;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.PageUtil;
import com.garderen.wmm.util.WMMUtil;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

import org.json.JSONException;
import org.json.JSONObject;
import org.springframework.web.util.HtmlUtils;

/**
 * Marks an inline editable image area with a span and a context menu script.
 */
public class ImageInlineEditTagSupport extends BodyTagUtil {
	
	/* OID of the content instance */
	private String oid = null;
	
	/* attribute xml name of the field */
	private String attributexmlname = null;
	
	private static final String SEPARATOR = "-";
	private static final String ID = "id";
	private static final String SPAN_ID = "spanId";
	private static final String SPAN = "span";
	private static final String CONTENT_COMPONENT_ID = "contentComponentId";
	/**
	 * Keyed by the constants above and serialized as JSON into the context menu script, so every
	 * entry must be JSON-convertible; it stays null until initProperties runs.
	 */
	private Map<String, Object> propertyMap = null;
	private String tagType = null;
	private boolean isInlineEditableImage = false;
	private String imgObjId = null;
	private String imgObjValue = null;
	private boolean isComponent = false;
	private static final String MEDIA_ITEM = "media";
	private static final String IMAGE_ITEM = "image";
	private static final String ATTRIBUTE_XML_NAME = "attributeXmlName";
	private static final String PLACEMENT_PATH = "placementPath";
	private static final String SPACE = " ";
	private static final String EMPTY = "";
	/**
	 * Written into selectionkeytype: "GUID" when the image was reached through a GUID reference,
	 * "PP" when reached through a placement path, and null when no image was found.
	 */
	private static final String SELECTION_KEY_TYPE_GUID = "GUID";
	private static final String SELECTION_KEY_TYPE_PLACEMENT_PATH = "PP";
	private String selectionKeyType = null;
	
	
	/**
	 * @return the oid
	 */
	public String getOid() {
		return oid;
	}

	/**
	 * @param oid the oid to set
	 */
	public void setOid(String oid) {
		this.oid = oid;
	}

	/**
	 * @return the attributexmlname
	 */
	public String getAttributexmlname() {
		return attributexmlname;
	}

	/**
	 * @param attributeXmlName the attributexmlname to set
	 */
	public void setAttributexmlname(String attributeXmlName) {
		this.attributexmlname = attributeXmlName;
	}

	/** (non-Javadoc)
	 * @see javax.servlet.jsp.tagext.BodyTagSupport#doStartTag()
	 */
	public int doStartTag() throws JspException {
		try {

			// Tag handler instances can be reused, so the image fields are cleared first;
			// otherwise a previous use's image data would leak into this span.
			initDefaultValues();

			if (isEditValid()) {
				JspWriter out = pageContext.getOut();

				StringBuilder s = new StringBuilder(128);
				// The ID and SPAN_ID entries are put before any early return in initProperties, so
				// the two lookups below never read a missing key.
				initProperties();
				
				// Example: oid "ab 1" and attribute "IMAGE" give menuId "ab1-IMAGE" once spaces
				// are removed, and spanId "spanab1-IMAGE".
				String menuId = (String) propertyMap.get(ID);
				String spanId = (String) propertyMap.get(SPAN_ID);
				
				s.append("<" + SPAN + " id='"+ escapeAttribute(spanId) + "'");
				s.append(" tagtype='" + escapeAttribute(tagType) + "'");
				s.append(" oid='" + escapeAttribute(getOid()) + "'");
				s.append(" attributexmlname='" + escapeAttribute(getAttributexmlname()) + "'");
				// The menu script shows the menu only when showcontextmenu reads 'true', so it
				// starts disabled.
				s.append(" isvalid='false' ");
				s.append(" showcontextmenu='false' ");
				s.append(" contextmenuid='" + escapeAttribute(menuId) + "'");
				s.append(" imageobjectid='" + escapeAttribute(imgObjId) + "'");
				s.append(" imageobjectvalue='" + escapeAttribute(imgObjValue) + "'");
				// When no image was resolved, the map has no placement path and escapeAttribute
				// writes the text "null".
				s.append(" placementpath='" + escapeAttribute(propertyMap.get(PLACEMENT_PATH)) + "'");
				s.append(" isimage='" + isInlineEditableImage + "'");
				s.append(" iscomponent='" + isComponent + "'");
				// Not escaped; the value is one of the two constants or null, which concatenates
				// as "null".
				s.append(" selectionkeytype='" + selectionKeyType + "'");
				s.append(">");

				
				out.println(s.toString());
			}
			// The body is buffered even outside edit mode, which is why doEndTag always copies
			// bodyContent out.
			return javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED;
		} catch (Exception ex) {
			throw new JspException(ex);
		}
	}

	private String getScriptForContextMenu () throws ApplicationException, ValidationException, JSONException {
		
		// populate properties
		if (propertyMap == null) {
			// Fills the map lazily when doStartTag did not, for example when it skipped the edit
			// branch.
			initProperties();
		}
		String spanId = (String)propertyMap.get(SPAN_ID);
		JSONObject jsonData = JSONUtil.buildJSONObjectFromMap(propertyMap);
		// String.valueOf turns a null oid into "null", and the regex removes characters not
		// allowed in a script identifier. For example, oid "a1-b.2" gives
		// "inlineEditImageMenua1b2".
		String menuVariable = "inlineEditImageMenu" + String.valueOf(getOid()).replaceAll("[^A-Za-z0-9_$]", EMPTY);
		
		StringBuffer contextMenuScript = new StringBuffer();
		contextMenuScript.append("\n<script type='text/javascript' defer='defer'> \n");
		contextMenuScript.append("(function overrides() {  \n");
		// When the vui.cps.ui.ice namespace is not loaded on the page, the script does nothing.
		contextMenuScript.append("\t if (typeof vui !== 'undefined' && typeof vui.cps !== 'undefined' && typeof vui.cps.ui !== 'undefined' && typeof vui.cps.ui.ice !== 'undefined') {  \n");
		contextMenuScript.append("\t var " + menuVariable + " = vui.cps.ui.ice.page.inline.image.getContextMenu(" + jsonData + "); \n\n");
		
		/* Show the menu only if the span has showcontextmenu as true */
		contextMenuScript.append("\t vExt.get(" + JSONObject.quote(spanId) + ").on('contextmenu', function(e) { \n");
		// Reads the span's showcontextmenu attribute on each right-click, so changing the
		// attribute later still controls whether the menu appears.
		contextMenuScript.append("\t if (this.dom) {\n\t var showContextMenu = vQuery(this.dom).attr('showcontextmenu').trim();\n");
		contextMenuScript.append("\t if (showContextMenu && showContextMenu === 'true') {\n\t");
		contextMenuScript.append("\t\t " + menuVariable + ".showAt(e.getXY()); }\n \t}");
		// The stopEvent option stops the contextmenu event after the handler runs.
		contextMenuScript.append("\t }, null, {stopEvent:true});\n");
		
		// Closes the namespace check and invokes the wrapping function immediately.
		contextMenuScript.append("\t}})(); \n");
		contextMenuScript.append("</script> \n");
			
		return contextMenuScript.toString();
	}		
	
	/* (non-Javadoc)
	 * @see javax.servlet.jsp.tagext.BodyTagSupport#doEndTag()
	 */
	public int doEndTag() {
	  try {
		  JspWriter out=pageContext.getOut();
		  StringBuilder s = new StringBuilder(128);
		  if (bodyContent != null) {
			  // The body is written whether or not edit mode is active, so page content always
			  // appears.
			  getPreviousOut().print(bodyContent.getString());
			 
		  }
		  
		  // Uses the same check as doStartTag, so the closing span pairs with the opening span
		  // written there.
		  if (isEditValid()) {
			  s.append("</" + SPAN + ">");
			  s.append(getScriptForContextMenu());
			  out.println(s.toString());	
		  }
		  	    
	  } catch(Exception ex) {
	      // Errors are printed and not rethrown, so the rest of the page is still evaluated.
	      ex.printStackTrace();
	   }
	  return javax.servlet.jsp.tagext.Tag.EVAL_PAGE;
	}

	private void initProperties() throws ApplicationException, ValidationException, JSONException {
		// A new map on each call, so entries from a previous use never carry over.
		propertyMap = new HashMap<String, Object>();
		String javaClassName = null;
		
		/* Populate required in line editing parameters */
		String menuId = getOid() + SEPARATOR + getAttributexmlname();
		menuId = formatSpanID(menuId);
		String spanId = SPAN + menuId;
		propertyMap.put(ID, menuId);
		propertyMap.put(SPAN_ID, spanId);
		propertyMap.put(CONTENT_COMPONENT_ID, getOid());
		propertyMap.put(ATTRIBUTE_XML_NAME, getAttributexmlname());
		
		/* Add some instance attributes */
		ManagedObject mo = ContentUtil.getManagedObject(new ManagedObjectVCMRef (oid));
		ManagedObject mediaItem = null;
		
		// If the instance cannot be loaded, only the four id entries are present and the image
		// fields keep their defaults.
		if (mo == null) {
			return;
		}
		
		ContentType contentType = (ContentType) mo.getObjectType();
		ObjectTypeData ctdata = contentType.getData();
		
		javaClassName = ctdata.getJavaClassName();

		try {
			// Marks the tag as a component when the content type's Java class is a
			// ContentComponent subtype; if the class cannot be loaded, the failure is logged and
			// isComponent stays false.
			if (javaClassName != null && ContentComponent.class.isAssignableFrom(Class.forName(javaClassName))) {				
				isComponent = true;
			}	
		} catch (ClassNotFoundException e) {
    			logger.info ("Caught exception while trying to load class " + javaClassName);
		}

		Object attrObj = mo.getAttributeValue(getAttributexmlname());
		
		// Without an attribute value there is no image, so no image attributes are added.
		if (attrObj == null) {
			return;
		}
		
		RelationData topRelation = ctdata.getTopRelation();
		AttributeDefinitionData attributeDef = topRelation.getAttributeDefinition(getAttributexmlname());
		
		// A file-path attribute is resolved by placement path. A GUID attribute loads the
		// referenced object and is handled as a media image or as a static file; any other object
		// type adds nothing.
		if (com.garderen.as.common.util.ContentUtil.isFilePath(attributeDef)) {
			addStaticFileAttributes(attrObj.toString(), false);
		} else if (com.garderen.as.common.util.ContentUtil.isGUID(attributeDef)) {
			ManagedObjectVCMRef vcmRef = new ManagedObjectVCMRef(attrObj.toString());
			mediaItem = ContentUtil.getManagedObject(vcmRef);
			if (mediaItem != null) {
				if (WMMUtil.isWMMImageContentInstance(mediaItem)) {
					addMediaItemAttributes (mediaItem);
				} else if (StaticFile.class.isInstance(mediaItem)) {
					// Passes the original GUID string, and addStaticFileAttributes loads the
					// object again from it.
					addStaticFileAttributes(attrObj.toString(), true);	
				}
			}
		}
	}

	/**
	 * With isGUID false, imgValue is a placement path; with isGUID true, it is a GUID.
	 */
	private void addStaticFileAttributes (String imgValue, boolean isGUID) throws ApplicationException, ValidationException {
		StaticFile sf = null;
		
		if (!isGUID) {
			sf = PageUtil.getStaticFile(imgValue);
			selectionKeyType = SELECTION_KEY_TYPE_PLACEMENT_PATH;
			imgObjValue = imgValue;
			propertyMap.put(PLACEMENT_PATH, imgValue);
		} else {
			sf = (StaticFile) ContentUtil.getManagedObject(new ManagedObjectVCMRef(imgValue));
			selectionKeyType = SELECTION_KEY_TYPE_GUID;
			// In the GUID branch, imgObjValue is the object's own id, so it equals imgObjId.
			imgObjValue = sf.getContentManagementId().getId();
			propertyMap.put(PLACEMENT_PATH, sf.getPlacementPath());
		}
		
		tagType = IMAGE_ITEM;
		isInlineEditableImage = true;
		imgObjId = sf.getContentManagementId().getId();
		//Add static file attributes
		propertyMap.putAll(AsObjectMappingConstants.convertToPropertyMap(sf)); 
		propertyMap.put("objectTypeDisplayName", sf.getObjectType().getName());
		propertyMap.put("objectTypeXmlName", sf.getObjectType().getData().getName());
	}

	private void addMediaItemAttributes (ManagedObject mediaItem) throws ApplicationException, ValidationException {
		tagType = MEDIA_ITEM;
		selectionKeyType = SELECTION_KEY_TYPE_GUID;
		isInlineEditableImage = true;
		imgObjId = mediaItem.getContentManagementId().getId();
		imgObjValue = mediaItem.getContentManagementId().getId();
		propertyMap.putAll(AsObjectMappingConstants.convertToPropertyMap(mediaItem)); 
		propertyMap.put("objectTypeXmlName", mediaItem.getObjectType().getData().getName());
		propertyMap.put("objectTypeDisplayName", mediaItem.getObjectType().getName());
		// The placement path is taken from the SOURCEPATH attribute and put last, replacing any
		// value putAll supplied under that key.
		propertyMap.put(PLACEMENT_PATH, mediaItem.getAttribute("SOURCEPATH"));
	}
	
	
	
	private boolean isEditValid() {
		// Gates the span, the script, and property loading; in browse mode or outside management
		// view the tag only passes its body through.
		return (inMgmtCDS(requestContext) && ! MVCUtil.isBrowseModeEnabled(requestContext.getRequest()));
	
	}
	
	private String formatSpanID (String value) {
		 if (value == null) {
			 return EMPTY;
		 }
		 // Only literal spaces are removed, so tabs and other characters stay in the id.
		 return value.replace(SPACE, EMPTY);
	 }

	private String escapeAttribute(Object value) {
		// Attributes are single-quoted, so apostrophes become &#39;; null becomes "null".
		return HtmlUtils.htmlEscape(String.valueOf(value)).replace("'", "&#39;");
	}
	
	/**
	 * This function initializes all the default values for the instance variables needed for 
	 * this class
	 */
	private void initDefaultValues() {
		// Leaves propertyMap null so that the getScriptForContextMenu check sees whether
		// properties were built for this use.
		propertyMap = null;
		tagType = null;
		selectionKeyType = null;
		isInlineEditableImage = false;
		imgObjId = null;
		imgObjValue = null;
		isComponent = false;
	}
}
