package com.garderen.ext.templating.ui.widget.ttl;

import com.garderen.as.ui.cm.ctm.shared.common.IREditException;
import com.garderen.as.ui.cm.ctm.shared.widgets.IVCMWidget;
import com.garderen.as.ui.cm.ctm.ui.beans.VCMWidgetPageService;
import com.garderen.as.ui.common.VgnActionErrors;

import java.util.HashMap;

/**
 * Custom Page Service for the Time To Live (TTL) widget.
 * 
 */
public class TTLWidgetPageService extends VCMWidgetPageService
{
	/**
	 * Nothing is added to errors, so an edit through this service never reports a problem.
	 */
	public void edit( IVCMWidget widget, HashMap optionalData, VgnActionErrors errors ) throws IREditException
	{
		// No validation is performed here.
	}
}
