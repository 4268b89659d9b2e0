/*
 * Page service for the format selection widget whose edit step makes no change to the widget.
 */
package com.garderen.ext.templating.ui.widget.fs;

import com.garderen.as.ui.cm.ctm.shared.common.IREditException;
import com.garderen.as.ui.cm.ctm.shared.widgets.IVCMWidget;
import com.garderen.as.ui.cm.ctm.ui.beans.VCMWidgetPageService;

import java.util.HashMap;

import org.apache.struts.action.ActionErrors;

public class FormatSelectionWidgetPageService extends VCMWidgetPageService
{
	/**
	 * Nothing from the request is copied to the widget here, and no errors are added.
	 */
	public void edit(IVCMWidget vcmWidget, HashMap requestMap, ActionErrors errors) throws IREditException
	{   
	}
}
