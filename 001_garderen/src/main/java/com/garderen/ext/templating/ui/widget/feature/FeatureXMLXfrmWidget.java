package com.garderen.ext.templating.ui.widget.feature;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.ui.common.widgets.TransformingWidget;

public class FeatureXMLXfrmWidget extends TransformingWidget
{
    public FeatureXMLXfrmWidget(AttributeDefinitionData dad)
    {
        super(dad);
        
    }

    /**
     * Configure the Submit Event Listener for this Transforming Widget to react to submit events
     * initiated by its corresponding HTML control.
     */
    protected void configureSubmitEventListener()
    {
        // A fresh listener per widget; its submitPerformed has an empty body.
        addSubmitEventListener(new FeatureXmlWidgetSubmitListener());
    }
}
