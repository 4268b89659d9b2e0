/*
 * Describes a GUID widget with no settings of its own that supplies a GUID page service and a GUID
 * transforming widget built from the attribute definition, creating a new instance on each call.
 */
package com.garderen.as.ui.cm.ctm.shared.widgets;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.ui.cm.ctm.ui.beans.VCMGUIDWidgetPageService;
import com.garderen.as.ui.cm.ctm.ui.beans.VCMWidgetPageService;
import com.garderen.as.ui.common.widgets.GuidTransformingWidget;
import com.garderen.as.ui.common.widgets.TransformingWidget;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

public class VCMGUIDWidget extends VCMWidget {
    static ContextLogger log = LoggingManager
            .getContextLogger(VCMGUIDWidget.class.getName());
    public VCMWidgetPageService getWidgetPageService() {
        return new VCMGUIDWidgetPageService();
    }
    
    public TransformingWidget getTransformingWidget(AttributeDefinitionData data) {
        return new GuidTransformingWidget(data);
    }
}
