/*
 * Copies the label, value and checked state from submitted form data into a checkbox widget. Any
 * other widget type is rejected with an IREditException that names the widget's class.
 */
package com.garderen.as.ui.cm.ctm.ui.beans;

import com.garderen.as.ui.cm.ctm.shared.common.IREditException;
import com.garderen.as.ui.cm.ctm.shared.widgets.IVCMWidget;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMCheckboxWidget;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.HashMap;

import org.apache.struts.action.ActionErrors;

public class VCMCheckboxWidgetPageService extends VCMWidgetPageService {

	static ContextLogger log = LoggingManager
			.getContextLogger(VCMCheckboxWidgetPageService.class.getName());

	public void edit(IVCMWidget w, HashMap data, ActionErrors aErrors)
			throws IREditException {
		if (w instanceof VCMCheckboxWidget) {
			VCMCheckboxWidget cbWi = (VCMCheckboxWidget) w;

			// get the form parameters by their standard name.
			String reqLabel = (String) data.get("_Label");
			String reqValue = (String) data.get("_Value");
			String reqChecked = (String) data.get("_Checked");

			cbWi.setValue(reqValue);
			cbWi.setLabel(reqLabel);
			// Any checked value other than exactly "true" is stored as "false". This includes a
			// missing parameter and "TRUE".
			if (reqChecked == null || !reqChecked.equals("true"))
				reqChecked = "false";
			cbWi.setChecked(reqChecked);
		} else {
			// The message carries the actual widget class name so the mismatch can be reported.
			MsgObject msg = CtmBeansMsg.getMsgObject(
					CtmBeansMsg.ERR_WRONG_WIDGET_TYPE2, w.getClass().getName());
			throw new IREditException(this, msg);
		}

	}
}
