package com.garderen.ext.templating.ui.widget.turi;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMWidget;
import com.garderen.as.ui.cm.ctm.ui.beans.VCMWidgetPageService;
import com.garderen.as.ui.common.widgets.TransformingWidget;

/**
 * VCMWidget class for TemplateURIWidget widget.
 * 
 */
public class TemplateURIWidget extends VCMWidget
{		
	/**
	 * Returns the correct page service for this widget.
	 */
	public VCMWidgetPageService getWidgetPageService()
	{
		// Each call returns a new page service whose edit method does nothing.
		return new TemplateURIWidgetPageService();
	}
	
	/**
	 * Returns the correct transforming widget for this widget. 
	 * @param widgetData attribute definition of the widget
	 * @return the transforming widget
	 */
	public TransformingWidget getTransformingWidget( AttributeDefinitionData widgetData )
	{
		// The returned widget stores its value as a plain string attribute.
		return new TemplateURIXfrmWidget( widgetData );
	}
}
