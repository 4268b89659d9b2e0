package com.garderen.ext.templating.ui.widget.turi;

import com.garderen.as.ui.cm.ctm.shared.common.IREditException;
import com.garderen.as.ui.cm.ctm.shared.widgets.IVCMWidget;
import com.garderen.as.ui.cm.ctm.ui.beans.VCMWidgetPageService;
import com.garderen.as.ui.common.VgnActionErrors;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.HashMap;

/**
 * Custom Page Service which could be used for all ui configuration needed to configure a template URI widget
 * 
 */
public class TemplateURIWidgetPageService extends VCMWidgetPageService
{
	/**
	 * Logger for this service; edit never writes to it.
	 */
	static ContextLogger log = LoggingManager.getContextLogger(TemplateURIWidgetPageService.class.getName());
	
	/**
	 * Nothing is added to errors, so editing a template URI widget never fails here.
	 */
	public void edit( IVCMWidget widget, HashMap optionalData, VgnActionErrors errors ) throws IREditException
	{
		 //This page service is intentionally left blank.
	}
}
