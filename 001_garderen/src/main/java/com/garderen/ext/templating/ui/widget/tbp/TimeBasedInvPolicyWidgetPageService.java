/*
 * Adds nothing to the behaviour of the inherited date widget page service.
 */
package com.garderen.ext.templating.ui.widget.tbp;

import com.garderen.as.ui.cm.ctm.ui.beans.VCMDateWidgetPageService;

public class TimeBasedInvPolicyWidgetPageService extends
		VCMDateWidgetPageService {

	public TimeBasedInvPolicyWidgetPageService() {
	}

}
