/*
 * Describes the component list widget to the content manager. Each instance starts nested, editing
 * goes through a new ComponentListPageService, and rendering goes through a new
 * ComponentListXfrmWidget built for the given attribute definition.
 */
package com.garderen.ext.templating.ui.widget.cl;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMRelatorWidget;
import com.garderen.as.ui.cm.ctm.ui.beans.VCMWidgetPageService;
import com.garderen.as.ui.common.widgets.TransformingWidget;

public class ComponentListWidget extends VCMRelatorWidget {
	private static final String REFERENCE_NODE_NAME = "referencedColumn";
	private static final String NESTED_NODE_NAME = "nested";

	public ComponentListWidget() {
		super();
		setNested(Boolean.TRUE);
	}

	public VCMWidgetPageService getWidgetPageService() {
		return new ComponentListPageService();
	}

	public TransformingWidget getTransformingWidget(AttributeDefinitionData data) {
		return new ComponentListXfrmWidget(data);
	}
}
