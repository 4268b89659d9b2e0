/*
 * Links the TTL attribute to its editing parts. Each call builds a new page service, whose edit
 * does nothing, or a new transforming widget for the given attribute definition.
 */
package com.garderen.ext.templating.ui.widget.ttl;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMWidget;
import com.garderen.as.ui.cm.ctm.ui.beans.VCMWidgetPageService;
import com.garderen.as.ui.common.widgets.TransformingWidget;

/**
 * VCMWidget which models a Time To Live (time in seconds).
 * 
 */
public class TTLWidget extends VCMWidget
{		
	public VCMWidgetPageService getWidgetPageService()
	{
		return new TTLWidgetPageService();
	}
	
	/**
	 * The transforming widget shows the stored milliseconds as seconds and stores entered seconds
	 * as milliseconds.
	 */
	public TransformingWidget getTransformingWidget( AttributeDefinitionData widgetData )
	{
		return new TTLXfrmWidget( widgetData );
	}
}
