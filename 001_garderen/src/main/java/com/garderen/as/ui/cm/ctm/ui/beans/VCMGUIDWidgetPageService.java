/*
 * A widget page service whose edit override has an empty body. Submitted data is ignored, no
 * errors are added and the widget is left unchanged.
 */
package com.garderen.as.ui.cm.ctm.ui.beans;

import com.garderen.as.ui.cm.ctm.shared.common.IREditException;
import com.garderen.as.ui.cm.ctm.shared.widgets.IVCMWidget;
import com.garderen.as.ui.common.VgnActionErrors;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.HashMap;

public class VCMGUIDWidgetPageService extends VCMWidgetPageService
{
	static ContextLogger log = LoggingManager.getContextLogger(VCMGUIDWidgetPageService.class.getName());

	public VCMGUIDWidgetPageService()
	{}

	/**
	 * There is no type check here, so any widget is accepted.
	 */
	@Override
	public void edit(IVCMWidget widget, HashMap data, VgnActionErrors errors)
		throws IREditException
	{}
}
