/*
 * Copies the extension and project path from the submitted data map onto a file widget. Any
 * missing entry becomes an empty string, so neither setter receives null. Another widget type
 * raises an IREditException, and no validation errors are recorded.
 */
package com.garderen.as.ui.cm.ctm.ui.beans;

import com.garderen.as.ui.cm.ctm.shared.common.IREditException;
import com.garderen.as.ui.cm.ctm.shared.widgets.IVCMWidget;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMFileWidget;
import com.garderen.as.ui.common.VgnActionErrors;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.HashMap;

public class VCMFileWidgetPageService extends VCMWidgetPageService
{
	static ContextLogger log = LoggingManager.getContextLogger(VCMFileWidgetPageService.class.getName());

	public VCMFileWidgetPageService()
	{}

	@Override
	public void edit(IVCMWidget widget, HashMap data, VgnActionErrors errors)
		throws IREditException
	{
		// Other widget types are rejected with message 16 and the actual class name.
		if (!(widget instanceof VCMFileWidget))
		{
			MsgObject msg = CtmBeansMsg.getMsgObject("16", widget.getClass().getName());
			throw new IREditException(this, msg);
		}
		VCMFileWidget fileWidget = (VCMFileWidget) widget;

		// A submitted empty string is kept as it is; only an absent key is replaced by "".
		String extension = (String) data.get("_Extension");
		if (extension != null)
		{
			fileWidget.setExtension(extension);
		}
		else
		{
			fileWidget.setExtension("");
		}

		String projectPath = (String) data.get("_ProjectPath");
		if (projectPath != null)
		{
			fileWidget.setProjectPath(projectPath);
		}
		else
		{
			fileWidget.setProjectPath("");
		}
	}
}
