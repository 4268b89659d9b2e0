/*
 * Supplies a hidden input element whose input type is "hidden", pairing a hidden page service with
 * a hidden transforming widget built for the attribute definition.
 */
package com.garderen.as.ui.cm.ctm.shared.widgets;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.ui.cm.ctm.ui.beans.VCMHiddenWidgetPageService;
import com.garderen.as.ui.cm.ctm.ui.beans.VCMWidgetPageService;
import com.garderen.as.ui.common.widgets.HiddenTransformingWidget;
import com.garderen.as.ui.common.widgets.TransformingWidget;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

/**
 * A Hidden widget can be thought of as an "invisible" input element.
 */
public class VCMHiddenWidget extends VCMAbstractInputElement
{
    static ContextLogger log = LoggingManager.getContextLogger(VCMHiddenWidget.class.getName());

    public VCMHiddenWidget()
    {
        super();
        // This runs after super(), so the hidden state set here is applied on top of whatever the
        // parent constructor sets.
        this.setVisible(false);
    }

    public String getInputType()
    {
        return "hidden";
    }

    public VCMWidgetPageService getWidgetPageService()
    {
        return new VCMHiddenWidgetPageService();
    }

    public TransformingWidget getTransformingWidget(AttributeDefinitionData data)
    {
        return new HiddenTransformingWidget(data);
    }
}
