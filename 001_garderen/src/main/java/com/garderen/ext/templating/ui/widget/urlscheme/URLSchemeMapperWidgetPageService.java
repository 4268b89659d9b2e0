package com.garderen.ext.templating.ui.widget.urlscheme;

import com.garderen.as.ui.cm.ctm.shared.common.IREditException;
import com.garderen.as.ui.cm.ctm.shared.widgets.IVCMWidget;
import com.garderen.as.ui.cm.ctm.ui.beans.VCMWidgetPageService;
import com.garderen.as.ui.common.VgnActionErrors;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.HashMap;

/**
 * Custom Page Service which could be used for all ui configuration needed to configure a URL scheme mapper
 * 
 */
public class URLSchemeMapperWidgetPageService extends VCMWidgetPageService
{
	/**
	 * Logger for this service; edit never writes to it.
	 */
	static ContextLogger log = LoggingManager.getContextLogger(URLSchemeMapperWidgetPageService.class.getName());
	
	/**
	 * Errors are left untouched, so an edit through this service always passes.
	 */
	public void edit( IVCMWidget widget, HashMap optionalData, VgnActionErrors errors ) throws IREditException
	{
		 //No validation is performed here.
	}
}
