/*
 * A widget page service whose editBasedOnRequest override has an empty body, so a request leaves
 * both the widget and the error list untouched.
 */
package com.garderen.as.ui.cm.ctm.ui.beans;

import com.garderen.as.ui.cm.ctm.shared.common.IREditException;
import com.garderen.as.ui.cm.ctm.shared.widgets.IVCMWidget;
import com.garderen.as.ui.common.VgnActionErrors;

import javax.servlet.http.HttpServletRequest;

public class RiGeneralSelectWidgetPageService extends VCMWidgetPageService
{
	@Override
	public void editBasedOnRequest(IVCMWidget widget, HttpServletRequest req, VgnActionErrors errors)
		throws IREditException
	{}
}
