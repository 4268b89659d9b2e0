package com.garderen.as.ui.common.taglib;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.widgets.TransformingWidget;
import com.garderen.util.VgnLocale;

import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.tagext.Tag;

import org.apache.struts.action.ActionErrors;

/**
 * Tag extension that retrieves a transform widget property 
 * from a widget object and if the value is not null, 
 * writes it to the JSP out stream.
 * 
 * Optionally the value is wrapped in a span whose class marks the
 * label as either required or not required.
 */
public class VgnWidgetRenderTag extends VgnWidgetPropertyTag {

  private boolean _includeSpan = false;
  private String _normalSpanClass = "vign-formElementLabel";
  private String _requiredSpanClass = "vign-formElementLabelRequired";

  public VgnWidgetRenderTag() {
    super();
  }

  public boolean isIncludeSpan() {
    return _includeSpan;
  }
  
  public void setIncludeSpan(boolean includeSpan) {
    _includeSpan = includeSpan;
  }
  
  /**
   * @return the _normalSpanClass {@link String}
   */
  public String getNormalSpanClass() {
    return this._normalSpanClass;
  }
  /**
   * @param class1 the _normalSpanClass to set
   */
  public void setNormalSpanClass(String class1) {
    _normalSpanClass = class1;
  }

  /**
   * @return the _requiredSpanClass {@link String}
   */
  public String getRequiredSpanClass() {
    return this._requiredSpanClass;
  }
  /**
   * @param class1 the _requiredSpanClass to set
   */
  public void setRequiredSpanClass(String class1) {
    _requiredSpanClass = class1;
  }
  
  public int doStartLogic(ActionErrors errors)
                          throws ApplicationException, AuthorizationException, ValidationException {
    Locale locale = VgnLocale.getLocale((HttpServletRequest) pageContext.getRequest());
    int result = Tag.SKIP_BODY;

    // property must be non-null for the body/head test below. A null property throws, and
    // VgnTagSupport reports it as an error.
    TransformingWidget widget = getWidget();

    // only render if asking for the body or head property
    // of the widget or the widget's visible property is set and not false...
    boolean outputContext =
        property.equals("body") || property.equals(
            "head");
    // Properties other than body and head are skipped when visible is missing or "false" in any
    // case.
    String visible = widget.getProperty("visible", locale);
    if (!outputContext && ((visible == null) || visible.equalsIgnoreCase("false"))) {
      return result;
    }

    StringBuffer buffer = new StringBuffer(256);

    if (_includeSpan) {
      // Null until decided. Nested widgets take it from minEntries, and others from their
      // "required" property.
      Boolean required = null;
      buffer.append("<span class=\"");

      if (widget.getNested()) {
        AttributeDefinitionData attrDefData = widget.getAttributeDefinitionData();
        if (attrDefData != null) {
          // check the nested widget's attr's widget data for minEntries widget data
          // that's the only thing that dictates whether it's required or not.
          String minEntriesTag = "minEntries";
          Map widgetDataMap = attrDefData.getWidgetDataMap();
          Integer minEntries = getWidgetAttrInt(widgetDataMap, minEntriesTag);
          if (minEntries != null) {
            // A minEntries of "0" means optional, and "2" means required.
            required = minEntries.intValue() > 0 ? Boolean.TRUE : Boolean.FALSE;
          }
        }
      }

      if (required == null) {
        // Boolean.valueOf gives true only for "true" ignoring case, so a null property counts as
        // not required.
        required = Boolean.valueOf(widget.getProperty("required", locale));
      }
      if (required) {
        buffer.append(_requiredSpanClass);
      } else {
        buffer.append(_normalSpanClass);
      }
      buffer.append("\">"); // Set the class and close off the first tag
    }

    String prop = widget.getProperty(property, locale);

    if (prop != null) {
      buffer.append(prop);
    }
    // The span is closed and padded with a non-breaking space even when the property value is
    // null.
    if (_includeSpan) {
      buffer.append("&nbsp;");
      buffer.append("</span>");
    }
    doWrite(buffer.toString());

    return result;
  }

  /**
   * Map values are cast to String, and an empty value counts as absent. A non-numeric value throws
   * NumberFormatException, which reaches VgnTagSupport's generic handler.
   */
  private static Integer getWidgetAttrInt(Map map, String key) {
    Integer retValue = null;
    if (map != null) {
      String value = (String) map.get(key);
      if (value != null && value.length() > 0) {
        retValue = Integer.valueOf(value);
      }
    }
    return retValue;
  }
}
