/*
 * Transforming widget for the URL scheme mapper. Its only addition to the base class is
 * registering a submit listener that ignores submitted values.
 */
package com.garderen.ext.templating.ui.widget.urlscheme;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.ui.common.widgets.TransformingWidget;

public class URLSchemeMapperTransformingWidget extends TransformingWidget
{
	/**
	 * Passes the definition straight to the base class.
	 */
	public URLSchemeMapperTransformingWidget( AttributeDefinitionData def )
	{
		super( def );
	}
	/** 
	 * configures the correct event listener
	 */
	protected void configureSubmitEventListener()
	{
		addSubmitEventListener( new URLSchemeMapperWidgetSubmitListener() );
	}
}
