/*
 * Supplies the URL scheme mapper's editing parts. Each call builds a new page service, whose edit
 * performs no validation, or a new transforming widget for the given attribute definition.
 */
package com.garderen.ext.templating.ui.widget.urlscheme;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMWidget;
import com.garderen.as.ui.cm.ctm.ui.beans.VCMWidgetPageService;
import com.garderen.as.ui.common.widgets.TransformingWidget;

/**
 * A VCMWidget which implements a URL Scheme mapper.
 * 
 */
public class URLSchemeMapperWidget extends VCMWidget
{		
	public VCMWidgetPageService getWidgetPageService()
	{
		return new URLSchemeMapperWidgetPageService();
	}
	
	public TransformingWidget getTransformingWidget( AttributeDefinitionData widgetData )
	{
		return new URLSchemeMapperTransformingWidget( widgetData );
	}
}
