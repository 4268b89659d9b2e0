/*
 * Copies a checkbox widget's value, label and normalized checked flag from the submitted data map
 * onto the widget. A widget of another type aborts with an IREditException. An empty value only
 * records a validation error, and editing goes on.
 */
package com.garderen.as.ui.cm.ctm.ui.beans;

import com.garderen.as.common.util.StringUtil;
import com.garderen.as.ui.cm.ctm.shared.common.IREditException;
import com.garderen.as.ui.cm.ctm.shared.widgets.IVCMWidget;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMCheckboxWidget;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.VgnActionErrors;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.HashMap;

public class VCMCheckboxWidgetPageService extends VCMWidgetPageService
{
	static ContextLogger log = LoggingManager.getContextLogger(VCMCheckboxWidgetPageService.class.getName());

	@Override
	public void edit(IVCMWidget widget, HashMap data, VgnActionErrors errors)
		throws IREditException
	{
		// Message 16 (ERR_WRONG_WIDGET_TYPE2) receives the actual widget class name.
		if (!(widget instanceof VCMCheckboxWidget))
		{
			MsgObject msg = CtmBeansMsg.getMsgObject("16", widget.getClass().getName());
			throw new IREditException(this, msg);
		}
		VCMCheckboxWidget checkboxWidget = (VCMCheckboxWidget) widget;

		String reqLabel = (String) data.get("_Label");
		String reqValue = (String) data.get("_Value");
		String reqChecked = (String) data.get("_Checked");

		if (StringUtil.isEmpty(reqValue))
		{
			MsgObject mo = CtmBeansMsg.getMsgObject("37");
			errors.add("com.garderen.as.client.exception.ValidationException", new VgnActionError(mo));
		}

		// Set even after an empty-value error, so the widget holds what was submitted. A missing
		// label is passed on as null.
		checkboxWidget.setValue(reqValue);
		checkboxWidget.setLabel(reqLabel);

		// Only the exact string "true" counts: "TRUE", "on" or a missing entry all become "false".
		if (reqChecked == null || !reqChecked.equals("true"))
		{
			reqChecked = "false";
		}
		checkboxWidget.setChecked(reqChecked);
	}
}
