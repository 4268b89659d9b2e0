/*
 * Describes a date widget that stores its allowed year range in two integer child features and
 * hands rendering to a date transforming widget built from the attribute definition. The year
 * accessors pass values straight through to those features.
 */
package com.garderen.as.ui.cm.ctm.shared.widgets;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.ui.cm.ctm.shared.features.VCMXmlIntegerFeature;
import com.garderen.as.ui.cm.ctm.ui.beans.VCMDateWidgetPageService;
import com.garderen.as.ui.cm.ctm.ui.beans.VCMWidgetPageService;
import com.garderen.as.ui.common.widgets.DateTransformingWidget;
import com.garderen.as.ui.common.widgets.TransformingWidget;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

public class VCMDateWidget extends VCMWidget
{
    private VCMXmlIntegerFeature _yearMin;
    private VCMXmlIntegerFeature _yearMax;

    static ContextLogger log = LoggingManager.getContextLogger(VCMDateWidget.class.getName());

    public VCMDateWidget()
    {
        super();
        this.addChild(_yearMin = new VCMXmlIntegerFeature("minyear", "minyear",
                (short) 3));
        // Both year bounds are flagged as required for generate, so generation relies on the min
        // and max years having been set.
        _yearMin.setValueRequiredForGenerate(true);
        this.addChild(_yearMax = new VCMXmlIntegerFeature("maxyear", "maxyear",
                (short) 3));
        _yearMax.setValueRequiredForGenerate(true);
    }

    public VCMWidgetPageService getWidgetPageService()
    {
        return new VCMDateWidgetPageService();
    }

    public Integer getMinyear()
    {
        return _yearMin.getInteger();
    }

    public void setMinyear(Integer minyear_)
    {
        _yearMin.setInteger(minyear_);
    }

    public Integer getMaxyear()
    {
        return _yearMax.getInteger();
    }

    public void setMaxyear(Integer maxyear_)
    {
        _yearMax.setInteger(maxyear_);
    }

    /**
     * A new transforming widget is created on each call, tied to the given attribute definition.
     */
    public TransformingWidget getTransformingWidget(AttributeDefinitionData data)
    {
        return new DateTransformingWidget(data);
    }

}
