package com.garderen.ext.templating.ui.widget.naming;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMSelectWidget;
import com.garderen.as.ui.common.widgets.TransformingWidget;

/**
 * Widget type implementation class. 
 */
public class NamingSelectWidget extends VCMSelectWidget
{
    /**
     * CG.
     */
    public NamingSelectWidget()
    {
        super();
    }

    /**
     * Returns the the <code>NamingSelectXfrmWidget</code> as a <code>TransformingWidget</code>.
     * @param inAttributeDefinition the attribute definition in question
     * @return the NamingSelectXfrmWidget
     */
    @Override
    public TransformingWidget getTransformingWidget(AttributeDefinitionData inAttributeDefinition)
    {
         // A fresh NamingSelectXfrmWidget is made for each definition passed in, so per-value
         // state in it is not shared between calls.
         return new NamingSelectXfrmWidget(inAttributeDefinition);
    }

}
