/*
 * Transforming widget for a component list that is always nested and laid out horizontally, marks
 * its parameters as nested with element prefix "coe_", and hands the current property page's
 * session key to the view as XML. Submits are handled by a ComponentListSubmitListener registered
 * here.
 */
package com.garderen.ext.templating.ui.widget.cl;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertyUtils;
import com.garderen.as.ui.common.widgets.TransformingWidget;

import java.util.Locale;
import java.util.Map;

public class ComponentListXfrmWidget extends TransformingWidget 
{
    public ComponentListXfrmWidget(AttributeDefinitionData adDef)
    {
        super( adDef );
        setSupportsNesting( true );
        setNested( true );
        setHorizontal( true );	
    } 

    public void initializeParameters(Map paramsMap, boolean firstInitialize, Locale locale) throws ValidationException, AuthorizationException, ApplicationException 
    {
        super.initializeParameters( paramsMap, firstInitialize, locale );
        // These are written after the superclass call, so they override whatever the caller passed
        // for the same keys.
        paramsMap.put( NESTED, Boolean.TRUE.toString() );
        paramsMap.put( ELEMENT_PREFIX_PARAM, "coe_" );		
    }	
    
    public String getData() throws AuthorizationException, ValidationException, ApplicationException 
    {      
        PropertyPage propertyPage =  PropertyUtils.getPropertyPage( _request );

        String sessionKey = propertyPage.getSessionKey();

        // For session key "k1" this yields "<ComponentList><pageKey>k1</pageKey></ComponentList>".
        String xmlData = "<ComponentList><pageKey>" + sessionKey + "</pageKey></ComponentList>";

        return xmlData;
    }	
    
    protected void configureSubmitEventListener() 
    {
        addSubmitEventListener( new ComponentListSubmitListener() );
    }

    private static final String ELEMENT_PREFIX_PARAM = "elemPrefix";
    private static final String NESTED = "nested";
}
