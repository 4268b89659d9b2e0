/*
 * Writes a widget's label, optionally wrapped in a span whose CSS class shows whether the field is
 * required. It reuses the name, property and scope attributes and getWidget from
 * VgnWidgetPropertyTag, and replaces only doStartLogic. Output appears only for the properties
 * "body" or "head", or when the widget's "visible" property is present and not "false". Required
 * status is taken first from a minEntries value in a nested widget's attribute definition data,
 * then from the widget's "required" property.
 */
package com.garderen.as.ui.common.taglib;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.VgnActionErrors;
import com.garderen.as.ui.common.widgets.TransformingWidget;
import com.garderen.util.VgnLocale;

import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.tagext.Tag;

/**
 * This is a special-purpose tag which renders the labels which appear in
 * widget drivers.  This represents an argument-specialized version of
 * WidgetPropertyTag, which it otherwise approximates in function and
 * syntax.
 */
public class VgnWidgetRenderTag extends VgnWidgetPropertyTag 
{

    /**
     * When false, only the property text is written, with no span and no trailing non-breaking
     * space.
     */
    private boolean includeSpan = false;
    private String normalSpanClass = "vign-formElementLabel";
    private String requiredSpanClass = "vign-formElementLabelRequired";

    //------------------------------------------------------------------------

    public boolean isIncludeSpan() {
        return includeSpan;
    }

    public void setIncludeSpan(boolean x) {
        this.includeSpan = x;
    }

    //------------------------------------------------------------------------

    public String getNormalSpanClass() {
        return normalSpanClass;
    }

    public void setNormalSpanClass(String x) {
        this.normalSpanClass = x;
    }

    //------------------------------------------------------------------------

    public String getRequiredSpanClass() {
        return requiredSpanClass;
    }

    public void setRequiredSpanClass(String x) {
        this.requiredSpanClass = x;
    }

    //------------------------------------------------------------------------

    /**
     * Handle the doStartTag entry point.
     */
    public int doStartLogic(VgnActionErrors errors) 
    throws ApplicationException, AuthorizationException, ValidationException
    {
        Locale locale = VgnLocale.getLocale( (HttpServletRequest)pageContext.getRequest() );
        int result = Tag.SKIP_BODY;

        TransformingWidget widget = getWidget();
        // The property attribute must be set, because equals is called on it directly.
        boolean outputContext = property.equals("body") || property.equals("head");
        String visible = widget.getProperty("visible",locale);
        // For any other property, a null "visible" hides the output, "FALSE" in any case hides it,
        // and any other text such as "yes" shows it.
        if ( outputContext || ( ( visible != null ) && ( ! visible.equalsIgnoreCase("false") ) ) ) {

            StringBuffer buffer = new StringBuffer(256);

            if ( includeSpan )  {
                Boolean required = null;

                buffer.append( "<span class=\"" );
                // Only nested widgets consult minEntries; for the others, required falls through
                // to the "required" property.
                if ( widget.getNested() )   {
                    // the required status
                    AttributeDefinitionData attrDefData = widget.getAttributeDefinitionData();
                    if ( attrDefData != null )  {
                        String minEntriesTag = "minEntries";
                        Map widgetDataMap = attrDefData.getWidgetDataMap();
                        Integer minEntries = getWidgetAttrInt(widgetDataMap,minEntriesTag);
                        if ( minEntries != null )   {
                            // For example, minEntries "2" gives TRUE and "0" gives FALSE.
                            required = ( minEntries.intValue() > 0 ) ? Boolean.TRUE : Boolean.FALSE;
                        }
                    }
                }
                if ( required == null ) {
                    // Boolean.valueOf(String) is true only for "true" ignoring case; null or any
                    // other text gives false.
                    required = Boolean.valueOf(widget.getProperty("required",locale));
                }

                if ( required.booleanValue() ) {
                    buffer.append( requiredSpanClass );
                } else {
                    buffer.append( normalSpanClass );
                }
                buffer.append( "\">" );
            }

            String prop = widget.getProperty(property,locale);
            // A null property still produces an empty span when includeSpan is set.
            if ( prop != null ) {
                buffer.append( prop );
            }

            if ( includeSpan )  {
                // Example output: <span class="vign-formElementLabelRequired">Title&nbsp;</span>
                buffer.append( "&nbsp;" );
                buffer.append( "</span>" );
            }

            // Writing goes through doWrite, so an IOException reaches the caller as an
            // ApplicationException.
            doWrite(buffer.toString());
        }

        return result;
    }

    //------------------------------------------------------------------------

    /**
     * Utility method to extract a widget attribute string as a minimum number of required entries integer
     */
    private static Integer getWidgetAttrInt(Map map, String key)    {
        // Returns null for a null map, a missing key or an empty string. A non-numeric value makes
        // Integer.valueOf throw NumberFormatException, which the base doStartTag wraps as an
        // ApplicationException.
        Integer retValue = null;

        if ( map != null )  {
            String value = (String)map.get(key);
            if ( ( value != null ) && ( value.length() > 0 ) )  {
                retValue = Integer.valueOf(value);
            }
        }

        return retValue;
    }
}
