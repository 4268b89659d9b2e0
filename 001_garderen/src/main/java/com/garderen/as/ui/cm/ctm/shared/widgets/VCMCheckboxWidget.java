/*
 * Describes a checkbox input widget that keeps its label and checked settings in two child string
 * features. The getters and setters read and write those features rather than plain fields, and
 * the input type and page service are fixed for every instance.
 */
package com.garderen.as.ui.cm.ctm.shared.widgets;

import com.garderen.as.ui.cm.ctm.shared.features.VCMXmlStringFeature;
import com.garderen.as.ui.cm.ctm.ui.beans.VCMCheckboxWidgetPageService;
import com.garderen.as.ui.cm.ctm.ui.beans.VCMWidgetPageService;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

public class VCMCheckboxWidget extends VCMAbstractInputElement
{
    private VCMXmlStringFeature _label;
    private VCMXmlStringFeature _checked;

    static ContextLogger log = LoggingManager.getContextLogger(VCMCheckboxWidget.class.getName());

    public VCMCheckboxWidget()
    {
        super();
        // Both features are registered as children in the constructor, so every instance carries
        // the label and checked settings from creation.
        this.addChild(_label = new VCMXmlStringFeature("label", "label", (short) 4));
        this.addChild(_checked = new VCMXmlStringFeature("checked", "checked", (short) 4));
    }

    public String getInputType()
    {
        return "checkbox";
    }

    public VCMWidgetPageService getWidgetPageService()
    {
        return new VCMCheckboxWidgetPageService();
    }

    public String getLabel()
    {
        return _label.getString();
    }

    public void setLabel(String label_)
    {
        _label.setString(label_);
    }

    public String getChecked()
    {
        return _checked.getString();
    }

    public void setChecked(String checked_)
    {
        _checked.setString(checked_);
    }

}
