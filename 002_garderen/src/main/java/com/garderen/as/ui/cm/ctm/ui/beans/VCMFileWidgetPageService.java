/*
 * Copies the file extension and project path from submitted form data into a file widget. Any
 * other widget type is rejected with an IREditException.
 */
package com.garderen.as.ui.cm.ctm.ui.beans;

import com.garderen.as.ui.cm.ctm.shared.common.IREditException;
import com.garderen.as.ui.cm.ctm.shared.widgets.IVCMWidget;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMFileWidget;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.HashMap;

import org.apache.struts.action.ActionErrors;

public class VCMFileWidgetPageService extends VCMWidgetPageService {

	static ContextLogger log = LoggingManager
			.getContextLogger(VCMFileWidgetPageService.class.getName());

	public void edit(IVCMWidget w, HashMap data, ActionErrors aErrors)
			throws IREditException {
		if (w instanceof VCMFileWidget) {
			VCMFileWidget fw = (VCMFileWidget) w;

			// get the form parameters by their standard name.
			String extension = (String) data.get("_Extension");
			// A missing extension is stored as an empty string, which clears any previous value
			// instead of keeping it.
			if (extension != null) {
				fw.setExtension(extension);
			} else {
				fw.setExtension("");
			}
			String projectPath = (String) data.get("_ProjectPath");
			// Same rule as the extension: an absent project path clears the stored one.
			if (projectPath != null) {
				fw.setProjectPath(projectPath);
			} else {
				fw.setProjectPath("");
			}

		} else {
			// The message includes the actual widget class for diagnosis.
			MsgObject msg = CtmBeansMsg.getMsgObject(
					CtmBeansMsg.ERR_WRONG_WIDGET_TYPE2, w.getClass().getName());
			throw new IREditException(this, msg);
		}

	}
}
