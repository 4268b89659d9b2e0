package com.garderen.ext.templating.ui.widget.feature;

import com.garderen.as.ui.cm.ctm.shared.common.IREditException;
import com.garderen.as.ui.cm.ctm.shared.widgets.IVCMWidget;
import com.garderen.as.ui.cm.ctm.ui.beans.VCMWidgetPageService;
import com.garderen.as.ui.common.VgnActionErrors;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.HashMap;

/**
 * Page service for the FeatureXMLWidget.
 *
 */

public class FeatureXMLWidgetPageService  extends VCMWidgetPageService
{
    /**
     * The logger is package-visible and not final; nothing in this class writes to it.
     */
    static ContextLogger log = LoggingManager.getContextLogger(FeatureXMLWidgetPageService.class.getName());
	
    /**
     * Called to prepare the descendants of the IVCMWidget; does nothing here.
     * <p>
	 * @param widget_ is the IVCMWidget for which it has been called upon
	 * to prepare.
	 * @param data_ is the data passed in from the client side
	 * of the CM window.
	 * @param errors_ is used to report back to the CM-client any errors.
     */
	public void edit(IVCMWidget widget_, HashMap data_, VgnActionErrors errors_) 
		throws IREditException
	{
		// No type check is made on the widget, and the request data and errors are left untouched.
		return;
	}


}
