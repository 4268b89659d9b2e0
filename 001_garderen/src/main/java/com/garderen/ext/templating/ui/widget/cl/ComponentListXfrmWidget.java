package com.garderen.ext.templating.ui.widget.cl;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.widgets.TransformingWidget;

import java.util.Locale;
import java.util.Map;

/**
 * This is a nested, horizontal TransformingWidget for editing a list of
 * content components.
 */

public class ComponentListXfrmWidget extends TransformingWidget
{
	private static final String ELEMENT_PREFIX_PARAM = "elemPrefix";
	private static final String NESTED = "nested";

    /**
     * @param dad is the AttributeDefinitionData instance that corresponds to the
     * attribute for which this transforming widget is responsible.
     */
    public ComponentListXfrmWidget(AttributeDefinitionData dad)
    {
        // Nesting support is enabled before the widget is marked nested; the widget is also laid
        // out horizontally.
        super(dad);

		// Enable the nested widget
		setSupportsNesting(true);
		
        // Nest the widget and enable the horizontal view
		setNested(true);
		setHorizontal(true);
		
    }
    
    /**
	 * Adds the nesting and element prefix parameters.
	 */	
	public void initializeParameters(Map params, boolean forXFPrint,
			Locale locale_) throws ValidationException,	AuthorizationException, ApplicationException {
		// The base class runs first, so the "nested" and "elemPrefix" values below overwrite any
		// it put in the map.
		super.initializeParameters(params, forXFPrint, locale_);
		
		params.put(NESTED, Boolean.TRUE.toString());
		params.put(ELEMENT_PREFIX_PARAM, "coe_");
		
	}
    
    
    /**
     * Not supported by this widget.
     */
    public String getData() throws AuthorizationException, ValidationException, ApplicationException
    {
        // This always throws; submitted values are handled by ComponentListSubmitListener instead.
        throw new UnsupportedOperationException("Not Supported");
    }
    
    /**
     * Configure the Submit Event Listener for this Transforming Widget to react to submit events
     * initiated by its corresponding HTML control.
     */
    protected void configureSubmitEventListener()
    {
        // Each transforming widget gets its own listener instance.
        addSubmitEventListener(new ComponentListSubmitListener());
    }

  
}
