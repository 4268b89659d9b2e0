/*
 * Describes a password input widget that stores a maximum length and a size in two integer child
 * features and uses a password transforming widget and page service. It overrides four capability
 * checks to return false, so it reports that searching, a default label, summary use and the
 * visible setting are all disallowed.
 */
package com.garderen.as.ui.cm.ctm.shared.widgets;

import com.garderen.as.client.common.AttributeDefinitionData;
import com.garderen.as.ui.cm.ctm.shared.features.VCMXmlIntegerFeature;
import com.garderen.as.ui.cm.ctm.ui.beans.VCMPasswordWidgetPageService;
import com.garderen.as.ui.cm.ctm.ui.beans.VCMWidgetPageService;
import com.garderen.as.ui.common.widgets.PasswordTransformingWidget;
import com.garderen.as.ui.common.widgets.TransformingWidget;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

/**
 * A Password widget.
 */
public class VCMPasswordWidget extends VCMAbstractInputElement
{
    private VCMXmlIntegerFeature _size;
    private VCMXmlIntegerFeature _maxlength;

    static ContextLogger log = LoggingManager.getContextLogger(VCMPasswordWidget.class.getName());

    public VCMPasswordWidget()
    {
        super();
        // Neither integer setting gets an initial value or the required-for-generate flag, so both
        // can stay unset until their setters are called.
        this.addChild(_maxlength = new VCMXmlIntegerFeature("maxlength", "maxlength",
                (short) 3));
        this.addChild(_size = new VCMXmlIntegerFeature("size", "size", (short) 3));
    }

    public TransformingWidget getTransformingWidget(AttributeDefinitionData data)
    {
        return new PasswordTransformingWidget(data);
    }

    public String getInputType()
    {
        return "password";
    }

    public VCMWidgetPageService getWidgetPageService()
    {
        return new VCMPasswordWidgetPageService();
    }

    public Integer getMaxlength()
    {
        return _maxlength.getInteger();
    }

    public void setMaxlength(Integer maxlength_)
    {
        _maxlength.setInteger(maxlength_);
    }

    public Integer getSize()
    {
        return _size.getInteger();
    }

    public void setSize(Integer size_)
    {
        _size.setInteger(size_);
    }

    /**
     * Each of the four overrides returns a constant false, whatever the widget's settings hold.
     */
    @Override
    public boolean isSearchable()
    {
        return false;
    }

    @Override
    public boolean isDefaultLabelAllowed()
    {
        return false;
    }

    @Override
    public boolean isSummaryAllowed()
    {
        return false;
    }

    @Override
    public boolean isVisibleAllowed()
    {
        return false;
    }
}
