package com.garderen.ext.templating.ui.widget.ck;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.ui.cm.ctm.shared.widgets.VCMWidget;
import com.garderen.as.ui.cm.ctm.ui.beans.VCMWidgetPageService;
import com.garderen.as.ui.common.widgets.TransformingWidget;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

/**
 * Widget for use in Component or Content Type definition editors when editing a
 * component key attribute. This is not a typical widget, because of the
 * implications of the unique component key value, we hide the widget at all
 * times. Caution when writing this code.
 */
public class ComponentKeyWidget extends VCMWidget
{
    static ContextLogger log = LoggingManager
            .getContextLogger(ComponentKeyWidget.class.getName());

    /**
     * Basic constructor. Creates the widget and sets it to invisible.
     */

    public ComponentKeyWidget()
    {
        super();
        // The key is generated and never typed in, so the widget is hidden from the moment it is
        // built.
        setVisible(false);
    }

    /**
     * Return the wizard pages service. It is used for wizard writers to provide
     * custom wizards that will be used to create and edit the widget.
     * 
     * @return a <code>VCMWidgetPageService</code> object.
     */
    public VCMWidgetPageService getWidgetPageService()
    {
        // A new page service is returned on each call. Its edit method changes nothing, because
        // the widget has no settings.
        return new ComponentKeyWidgetPageService();
    }

    /**
     * Returns the transforming widget for this transformation
     * 
     * @return a <code>TransformingWidget</code> object.
     */
    public TransformingWidget getTransformingWidget(AttributeDefinitionData data_)
    {
        // The transforming widget does the actual key handling and keeps itself hidden.
        return new ComponentKeyXfrmWidget(data_);
    }
}
