/*
 * A page service for the template URI widget whose edit step does nothing, so all other behavior
 * comes from VCMWidgetPageService.
 */
package com.garderen.ext.templating.ui.widget.turi;

import com.garderen.as.ui.cm.ctm.shared.common.IREditException;
import com.garderen.as.ui.cm.ctm.shared.widgets.IVCMWidget;
import com.garderen.as.ui.cm.ctm.ui.beans.VCMWidgetPageService;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.HashMap;

import org.apache.struts.action.ActionErrors;

public class TemplateURIWidgetPageService extends VCMWidgetPageService{
	static ContextLogger log = LoggingManager.getContextLogger(TemplateURIWidgetPageService.class.getName());
	/**
	 * The body is empty: the call returns without reading the map or adding any errors.
	 */
	public void edit(IVCMWidget iVCMWidget, HashMap hashMap, ActionErrors actionErros) throws IREditException {
	}
}
