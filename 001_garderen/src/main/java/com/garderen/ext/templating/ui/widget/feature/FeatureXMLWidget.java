/*
 * Pairs the feature XML attribute with its helpers: each call returns a fresh
 * FeatureXMLWidgetPageService for editing, or a fresh FeatureXMLXfrmWidget built from the given
 * attribute definition.
 */
package com.garderen.ext.templating.ui.widget.feature;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMWidget;
import com.garderen.as.ui.cm.ctm.ui.beans.VCMWidgetPageService;
import com.garderen.as.ui.common.widgets.TransformingWidget;

public class FeatureXMLWidget extends VCMWidget {
	
	
	public VCMWidgetPageService getWidgetPageService() {
		return new FeatureXMLWidgetPageService();
	}

	public TransformingWidget getTransformingWidget(
			AttributeDefinitionData attrDef) {
		return new FeatureXMLXfrmWidget(attrDef);
	}

}
