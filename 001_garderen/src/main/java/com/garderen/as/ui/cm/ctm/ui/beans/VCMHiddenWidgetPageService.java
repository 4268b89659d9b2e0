/*
 * Copies the submitted value onto a hidden widget, after rejecting any other widget type with
 * message 16 in an IREditException.
 */
package com.garderen.as.ui.cm.ctm.ui.beans;

import com.garderen.as.ui.cm.ctm.shared.common.IREditException;
import com.garderen.as.ui.cm.ctm.shared.widgets.IVCMWidget;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMHiddenWidget;
import com.garderen.as.ui.common.VgnActionErrors;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.HashMap;

public class VCMHiddenWidgetPageService extends VCMWidgetPageService
{
	static ContextLogger log = LoggingManager.getContextLogger(VCMHiddenWidgetPageService.class.getName());

	public VCMHiddenWidgetPageService()
	{}

	@Override
	public void edit(IVCMWidget widget, HashMap data, VgnActionErrors errors)
		throws IREditException
	{
		if (!(widget instanceof VCMHiddenWidget))
		{
			MsgObject msg = CtmBeansMsg.getMsgObject("16", widget.getClass().getName());
			throw new IREditException(this, msg);
		}
		VCMHiddenWidget hiddenWidget = (VCMHiddenWidget) widget;

		String reqValue = (String) data.get("_Value");
		// A missing entry leaves the widget's current value alone, unlike the file service, which
		// writes an empty string. A submitted empty string is still set.
		if (reqValue != null)
		{
			hiddenWidget.setValue(reqValue);
		}
	}
}
