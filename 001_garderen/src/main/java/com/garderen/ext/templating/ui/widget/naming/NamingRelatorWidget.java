/*
 * Relator widget whose only change from its parent is to hand each attribute definition to a
 * naming-specific transforming widget.
 */
package com.garderen.ext.templating.ui.widget.naming;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMRelatorWidget;
import com.garderen.as.ui.common.widgets.TransformingWidget;

/**
 * Widget for managing vcmRef attr lists. 
 */
public class NamingRelatorWidget extends VCMRelatorWidget
{
    /**
     * Constructor.
     */
    public NamingRelatorWidget()
    {
        super();
    }

    /** {@inheritDoc} */
    @Override
    public TransformingWidget getTransformingWidget(
            AttributeDefinitionData AttributeDefinition)
    {
        // A fresh transforming widget is built on every call, and it adds localized add, edit and
        // remove button labels to the parameters.
        return new NamingRelatorXfrmWidget(AttributeDefinition);
    }

}
