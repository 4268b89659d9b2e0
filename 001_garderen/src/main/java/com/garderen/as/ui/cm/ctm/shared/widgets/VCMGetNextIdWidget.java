/*
 * Supplies a widget with no settings of its own, pairing a next-id page service with a next-id
 * transforming widget built for the given attribute definition.
 */
package com.garderen.as.ui.cm.ctm.shared.widgets;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.ui.cm.ctm.ui.beans.VCMGetNextIdWidgetPageService;
import com.garderen.as.ui.cm.ctm.ui.beans.VCMWidgetPageService;
import com.garderen.as.ui.common.widgets.GetNextIdTransformingWidget;
import com.garderen.as.ui.common.widgets.TransformingWidget;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

/**
 * An invisible widget whose value is produced by a GetNextIdTransformingWidget.
 */
public class VCMGetNextIdWidget extends VCMWidget
{
    static ContextLogger log = LoggingManager.getContextLogger(VCMGetNextIdWidget.class.getName());

    public VCMGetNextIdWidget()
    {
        // Visibility is turned off in the constructor after the implicit super() call, so every
        // instance starts hidden.
        this.setVisible(false);
    }

    public VCMWidgetPageService getWidgetPageService()
    {
        return new VCMGetNextIdWidgetPageService();
    }

    public TransformingWidget getTransformingWidget(AttributeDefinitionData data)
    {
        return new GetNextIdTransformingWidget(data);
    }
}
