/*
 * Describes a large-object widget that keeps a default MIME setting in one child string feature
 * and supplies a large-object page service and a LargeObjectWidget as its transforming widget.
 */
package com.garderen.as.ui.cm.ctm.shared.widgets;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.ui.cm.ctm.shared.features.VCMXmlStringFeature;
import com.garderen.as.ui.cm.ctm.ui.beans.VCMLargeObjectWidgetPageService;
import com.garderen.as.ui.cm.ctm.ui.beans.VCMWidgetPageService;
import com.garderen.as.ui.common.widgets.LargeObjectWidget;
import com.garderen.as.ui.common.widgets.TransformingWidget;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

public class VCMLargeObjectWidget extends VCMWidget
{
    static ContextLogger log = LoggingManager.getContextLogger(VCMLargeObjectWidget.class.getName());

    private VCMXmlStringFeature _defaultMIME;

    public VCMLargeObjectWidget()
    {
        super();

        // The feature is registered with no initial value and without the required-for-generate
        // flag that the date widget's year bounds use.
        this.addChild(_defaultMIME = new VCMXmlStringFeature("defaultMIME", "defaultMIME",
                (short) 3));
    }

    public String getDefaultMIME()
    {
        return _defaultMIME.getString();
    }

    public void setDefaultMIME(String mime_)
    {
        _defaultMIME.setString(mime_);
    }

    public VCMWidgetPageService getWidgetPageService()
    {
        return new VCMLargeObjectWidgetPageService();
    }

    /**
     * Each call builds a new transforming widget for the given attribute definition.
     */
    public TransformingWidget getTransformingWidget(AttributeDefinitionData data)
    {
        return new LargeObjectWidget(data);
    }

}
