/*
 * Renders a date selector either from an attribute definition or, for the simple selector that has
 * no definition, from a plain map of properties. Each overridden accessor checks isAttributeBacked
 * and then either defers to the superclass or reads a fixed key from the map. initializeParameters
 * adds a localized clear-button label.
 */
package com.garderen.as.ui.common.widgets;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

import java.util.Locale;
import java.util.Map;

public class DateTransformingWidget extends TransformingWidget 
{
    protected static final String CLEAR_BUTTON_LABEL = "clearButtonLabel";
    protected Map _simple;
    
    public DateTransformingWidget(AttributeDefinitionData data)
    {
        super(data);
    }
    
    /**
     * In map mode the superclass gets no definition, so the accessors read keys from simple; a
     * missing key yields null.
     */
    public DateTransformingWidget(Map simple)
    {
        super(null);
        _simple = simple;
    }

    // The simple dateselector does not have a backing attribute definition and hence no data;
    // its properties are then read from the simple map.
    protected boolean isAttributeBacked() {
        return _data != null;
    }

    public String getProperty(String property, Locale locale) throws AuthorizationException, ValidationException, ApplicationException
    {
        if (isAttributeBacked())
            return super.getProperty(property,locale);

        return (String) _simple.get(property);
    }

    public String getWidgetName() {
        if (isAttributeBacked())
            return super.getWidgetName();
        return (String)_simple.get("widgetName");
    }

    /**
     * Falls back to the formInputValue entry only while no value is set and a map exists. With the
     * attribute constructor _simple stays null, so _value is returned as is.
     */
    public Object getValue() {
        if (_value== null && _simple != null)
            return (String) _simple.get("formInputValue");
        return _value;
    }

    public String getDataType() {
        if (isAttributeBacked())
            return super.getDataType();
        // A map without a dataType entry defaults to string.
        String t = (String)_simple.get("dataType");
        if (t != null)
            return t;
        return "string";
    }

    public boolean hasId(String id) {
        if (isAttributeBacked())
            return super.hasId(id);
        // In map mode no id ever matches.
        return false;
    }

    protected String getRawData() {
        if (isAttributeBacked())
            return super.getRawData();
        return (String)_simple.get("data");
    }

    protected String createFormName() {
        if (isAttributeBacked())
            return super.createFormName();
        return (String)_simple.get("formInputName");
    }

    protected void initializeParameters(Map p, boolean allValsUrl, Locale locale) throws ValidationException, AuthorizationException, ApplicationException
    {
        super.initializeParameters(p, allValsUrl, locale);
        p.put(CLEAR_BUTTON_LABEL, getClearButtonLabel(locale));
    }

    protected String getClearButtonLabel(Locale locale)
    {
        return (UiCommonWidgetsMsg.getMsgObject("27")).localize(locale);
    }
   
}
