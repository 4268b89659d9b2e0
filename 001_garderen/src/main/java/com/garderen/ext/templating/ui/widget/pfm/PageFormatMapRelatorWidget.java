package com.garderen.ext.templating.ui.widget.pfm;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMRelatorWidget;
import com.garderen.as.ui.common.widgets.TransformingWidget;

/**
 * Format list type implementation class. 
 */
public class PageFormatMapRelatorWidget extends VCMRelatorWidget
{

    /**
     * CG.
     */
    public PageFormatMapRelatorWidget()
    {
        super();
    }

    /**
     * Returns the the <code>PageFormatMapXfrmWidget</code> as a <code>TransformingWidget</code>.
     * @param inAttributeDefinition the attribute definition in question
     * @return the instance of PageFormatMapXfrmWidget
     */
    @Override
    public TransformingWidget getTransformingWidget(AttributeDefinitionData inAttributeDefinition)
    {
        // Each call returns a new PageFormatMapXfrmWidget for the definition; that widget rejects
        // initializeParameters with an unsupported-operation exception.
        return new PageFormatMapXfrmWidget(inAttributeDefinition);
    }
    
}
