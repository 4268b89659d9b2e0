/*
 * Page service for the template site widget; its edit step is empty, so editing through this
 * service changes no widget data and records no errors.
 */
package com.garderen.ext.templating.ui.widget.suri;

import com.garderen.as.ui.cm.ctm.shared.common.IREditException;
import com.garderen.as.ui.cm.ctm.shared.widgets.IVCMWidget;
import com.garderen.as.ui.cm.ctm.ui.beans.VCMWidgetPageService;
import com.garderen.as.ui.common.VgnActionErrors;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.HashMap;

/**
 * Page service for the template site widget.
 */
public class TemplateSiteURIWidgetPageService extends VCMWidgetPageService {
	/** Logger instance */
	static ContextLogger log = LoggingManager
			.getContextLogger(TemplateSiteURIWidgetPageService.class.getName());

	/**
	 * No-argument constructor, called by TemplateSiteURIWidget each time it returns its page
	 * service.
	 */
	public TemplateSiteURIWidgetPageService() {
	}

	/**
	 * Accepts any widget, map and errors, nulls included, without reading them, and never throws.
	 */
	@Override
	public void edit(IVCMWidget widget, HashMap hashMap, VgnActionErrors errors)
			throws IREditException {
	}
}
