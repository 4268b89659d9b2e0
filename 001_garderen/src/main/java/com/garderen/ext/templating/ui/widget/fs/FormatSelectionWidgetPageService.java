package com.garderen.ext.templating.ui.widget.fs;

import com.garderen.as.ui.cm.ctm.shared.common.IREditException;
import com.garderen.as.ui.cm.ctm.shared.widgets.IVCMWidget;
import com.garderen.as.ui.cm.ctm.ui.beans.VCMWidgetPageService;
import com.garderen.as.ui.common.VgnActionErrors;

import java.util.HashMap;

/**
 * Page service for the FormatSelectionWidget.
 * 
 */
public class FormatSelectionWidgetPageService extends VCMWidgetPageService {
	/**
	 * Called to prepare the descendants of the IVCMWidget; does nothing here.
	 * <p>
	 *
	 * @param widget_
	 *            is the IVCMWidget for which it has been called upon to
	 *            prepare.
	 * @param data_
	 *            is the data passed in from the client side of the
	 *            CM window.
	 * @param errors_
	 *            is used to report back to the CM-client any errors.
	 */
	public void edit(IVCMWidget widget_, HashMap data_,
			VgnActionErrors errors_) throws IREditException {
		// No-op: no type check on the widget, and the request data and errors collection are left
		// untouched.
		return;
	}
}
