/*
 * Links the format selection attribute to its helpers. getWidgetPageService returns a new
 * FormatSelectionWidgetPageService and getTransformingWidget a new FormatSelectionXfrmWidget for
 * the given definition, so calls share no state.
 */
package com.garderen.ext.templating.ui.widget.fs;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMWidget;
import com.garderen.as.ui.cm.ctm.ui.beans.VCMWidgetPageService;
import com.garderen.as.ui.common.widgets.TransformingWidget;

/**
 * Widget on the content type to render a selection list.
 * 
 */
public class FormatSelectionWidget extends VCMWidget {

	public VCMWidgetPageService getWidgetPageService() {
		return new FormatSelectionWidgetPageService();
	}

	public TransformingWidget getTransformingWidget(
			AttributeDefinitionData attrDef) {
		return new FormatSelectionXfrmWidget(attrDef);
	}

}
