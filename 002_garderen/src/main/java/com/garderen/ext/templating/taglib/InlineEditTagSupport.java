/*
 * Wraps an attribute of a content instance in a div for inline editing, but only in management
 * view outside browse mode. doStartTag resets the per-use state, loads the instance, records the
 * attribute's current value, and checks whether its widget is a rich text editor and whether its
 * type is a component. These results go into single-quoted div attributes. doEndTag trims the
 * buffered body and copies it to the enclosing writer, then closes the div under the same edit
 * check.
 */
package com.garderen.ext.templating.taglib;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.common.RelationData;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.ext.templating.client.javabean.ContentComponent;
import com.garderen.ext.templating.mvc.util.MVCUtil;
import com.garderen.ext.templating.util.ContentUtil;

import java.util.regex.Pattern;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

import org.springframework.web.util.HtmlUtils;

/**
 * Marks an inline editable attribute area with a div.
 */
public class InlineEditTagSupport extends BodyTagUtil {
	
	/*
	 * 	List of CCE widget names for Rich text fields
	 */
	private static String EDITLIVE_WIDGET_NAME = "VCMEditLiveJavaWidget";
	/**
	 * An attribute counts as rich text only when its widget name exactly equals one of these three
	 * names.
	 */
	private static String EDITLIVE_CCE_WIDGET_NAME = "WCMEditLiveWidget";
	private static String TINYMCE_CCE_WIDGET_NAME = "WCMTinyMCEWidget";
	
	/* OID of the content instance */
	private String oid = "";
	
	private static final String SEPARATOR = "-";
	
	/* attribute xml name of the field */
	private String attributexmlname;
	
	private boolean isComponent = false;
	private static final String APOSTROPHE_CHAR = "'";
	private static final String APOSTROPHE = "&#39;";
	private static final String SPACE = " ";
	private static final String EMPTY = "";
	
	/**
	 * The attribute's value when the tag starts, written to originalvalue; it stays empty when the
	 * object is not a ContentInstance.
	 */
	private String originalValue = "";
	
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

			// Clears values left from a previous use of a reused handler instance.
			initDefaultValues();

			if (isEditValid()) {
				JspWriter out = pageContext.getOut();

				StringBuilder s = new StringBuilder(128);
				// Unlike the image tag, spaces are kept. Example: oid "x1" and attribute "BODY"
				// give "x1-BODY"; a null attribute name gives "x1-null".
				String spanId = getOid() + SEPARATOR + getAttributexmlname();	
				// Must run before the originalvalue and iscomponent attributes are appended,
				// because it sets both fields as a side effect.
				boolean formattingToolsEnabled = isRichTextAttribute();
				s.append("<div id='"+htmlEscape(spanId)+"' contentEditable=\"false\"");
				s.append(" formattingtoolsenabled='" + formattingToolsEnabled + "'");
				s.append(" oid='" + htmlEscape(String.valueOf(getOid())) + "'");
				s.append(" attributexmlname='" + htmlEscape(String.valueOf(getAttributexmlname())) + "'");
				s.append(" isvalid='false' ");
				s.append(" originalvalue='" + htmlEscape(originalValue) + "'");
				s.append(" iscomponent='" + isComponent + "'");
				s.append(">");

				out.println(s.toString());
			}
			// The body is always buffered, so doEndTag must copy it out even when no div is
			// written.
			return javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_BUFFERED;
		} catch (Exception ex) {
			throw new JspException(ex);
		}
	}

	/* (non-Javadoc)
	 * @see javax.servlet.jsp.tagext.BodyTagSupport#doEndTag()
	 */
	public int doEndTag() {
	  try {
		  if (bodyContent != null) {
			  String tagContent = bodyContent.getString(); 
			  // Trimming removes leading and trailing whitespace, so the body text sits directly
			  // against the div tags.
			  tagContent = tagContent != null ? tagContent.trim() : tagContent;
			  getPreviousOut().print(tagContent);
		  }
		  
		  if (isEditValid()) {
			  JspWriter out = pageContext.getOut();
			  StringBuilder s = new StringBuilder(128);
			  s.append("</div>");
			  out.println(s.toString());
		  }
		  	    
	  } catch(Exception ex) {
	      ex.printStackTrace();
	   }
	  return javax.servlet.jsp.tagext.Tag.EVAL_PAGE;
	}
	
	private boolean isEditValid() {
		return (inMgmtCDS(requestContext) && ! MVCUtil.isBrowseModeEnabled(requestContext.getRequest()));
	
	}
	
	private boolean isRichTextAttribute() {
		try	{
			ManagedObject mo = ContentUtil.getManagedObject(new ManagedObjectVCMRef (oid));
			// instanceof is also false for a null result, so a missing object is treated as not
			// rich text.
			if (!(mo instanceof ContentInstance)) {
				// if it is not a ContentInstance, then mark it as not rich text
				return false;
			}
			
			ContentInstance ci= (ContentInstance)mo;
			originalValue = (String)ci.getAttributeValue(attributexmlname);
			String widgetname = getWidgetForAttribute (ci);
			
			if (widgetname == null) {
				return false;
			} else if (widgetname.equals(EDITLIVE_WIDGET_NAME) || widgetname.equals(EDITLIVE_CCE_WIDGET_NAME) 
					|| widgetname.equals (TINYMCE_CCE_WIDGET_NAME)) {
				return true;
			} else {
				return false;
			}
		} catch (ApplicationException exception) {
			// On a lookup failure, the error is logged and the method falls through to return
			// false.
			logger.error(" ERROR while retrieving the Content Instance using vcmID:", exception);
		}
		return false;
	}
	
	/* This method is used to find out the widget type for the attribute */
	private String getWidgetForAttribute (ContentInstance ci) {
		ContentType contentType = null;
		String javaClassName = null;
		try {
			contentType = (ContentType)ci.getObjectType();
			
			javaClassName = contentType.getData().getJavaClassName();
			// Sets isComponent as a side effect before the widget name is read.
			if (javaClassName != null && ContentComponent.class.isAssignableFrom(Class.forName(javaClassName))) {
				isComponent = true;
				
			}			
			RelationData topRelation = contentType.getData().getTopRelation();
			AttributeDefinitionData attributeDefinition = topRelation.getAttributeDefinition(attributexmlname);
			
			return attributeDefinition.getWidgetName();
		} catch (ApplicationException e) {
			logger.error(" ERROR while trying to find the widget type:", e);
		} catch (ClassNotFoundException e) {
			// An unloadable class ends the lookup with null, which isRichTextAttribute treats as
			// not rich text.
			logger.info ("Caught exception while trying to load class " + javaClassName);
		}
		return null;
	}
	 
	private String htmlEscape(String value) {
		 // A null value becomes an empty attribute value rather than the text "null".
		 if (value == null) {
			 return EMPTY;
		 }
		 Pattern APOSTROPHE_ESCAPE_PATTERN = Pattern.compile(APOSTROPHE_CHAR);

		 // Attributes are single-quoted, so apostrophes left after HTML escaping become &#39;.
		 return APOSTROPHE_ESCAPE_PATTERN.matcher(HtmlUtils.htmlEscape(value)).replaceAll(APOSTROPHE);

	 }
	
	/**
	 * This function initializes all the default values for the instance variables needed for 
	 * this class
	 */
	private void initDefaultValues() {
		// Without this reset, a component flag or value from the previous instance would be
		// reported for this one.
		isComponent = false;
		originalValue = "";
	}
}
