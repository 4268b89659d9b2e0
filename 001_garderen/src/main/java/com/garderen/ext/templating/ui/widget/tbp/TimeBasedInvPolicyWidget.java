/*
 * Date-based content type widget that supplies TimeBasedInvPolicyWidgetPageService for page
 * handling and TimeBasedInvPolicyXfrmWidget, built from the attribute definition, for rendering
 * and submission.
 */
package com.garderen.ext.templating.ui.widget.tbp;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMDateWidget;
import com.garderen.as.ui.cm.ctm.ui.beans.VCMWidgetPageService;
import com.garderen.as.ui.common.widgets.TransformingWidget;

public class TimeBasedInvPolicyWidget extends VCMDateWidget {

	@Override
	public VCMWidgetPageService getWidgetPageService() {
		return new TimeBasedInvPolicyWidgetPageService();
	}

	@Override
	public TransformingWidget getTransformingWidget(AttributeDefinitionData data) {
		return new TimeBasedInvPolicyXfrmWidget(data);
	}

}
