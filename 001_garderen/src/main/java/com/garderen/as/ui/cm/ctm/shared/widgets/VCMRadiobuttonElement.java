/*
 * Describes a single radio button entry as an XML feature named "button" with label, checked and
 * value child features. The constructor gives the label an empty string and checked a false value,
 * and it flags label and value as required for generate, so a new element already has a label but
 * still needs a value.
 */
package com.garderen.as.ui.cm.ctm.shared.widgets;

import com.garderen.as.ui.cm.ctm.shared.features.VCMXmlBooleanFeature;
import com.garderen.as.ui.cm.ctm.shared.features.VCMXmlFeature;
import com.garderen.as.ui.cm.ctm.shared.features.VCMXmlStringFeature;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

public class VCMRadiobuttonElement extends VCMXmlFeature
{
    private VCMXmlStringFeature _label;
    private VCMXmlBooleanFeature _checked;
    private VCMXmlStringFeature _value;

    static ContextLogger log = LoggingManager.getContextLogger(VCMRadiobuttonElement.class.getName());

    public VCMRadiobuttonElement()
    {
        super("button", "button", (short) 1);
        this.addChild(_label = new VCMXmlStringFeature("label", "label", (short) 4));
        _label.setValueRequiredForGenerate(true);
        // The empty string means the required label holds a value even if setLabel is never
        // called.
        _label.setString("");

        this.addChild(_checked = new VCMXmlBooleanFeature("checked", "checked",
                (short) 2));
        _checked.setBoolean(false);

        this.addChild(_value = new VCMXmlStringFeature("value", "value", (short) 4));
        _value.setValueRequiredForGenerate(true);
    }

    public String getLabel()
    {
        return _label.getString();
    }

    public void setLabel(String label_)
    {
        _label.setString(label_);
    }

    public String getValue()
    {
        return _value.getString();
    }

    public void setValue(String value_)
    {
        _value.setString(value_);
    }

    public Boolean getChecked()
    {
        return _checked.getBoolean();
    }

    public void setChecked(Boolean checked_)
    {
        _checked.setBoolean(checked_);
    }

    /**
     * Returns false when the checked feature has no value, so the Boolean from getChecked is only
     * unboxed when one is present.
     */
    public boolean isChecked()
    {
        if (_checked.hasValue())
        {
            return getChecked();
        }

        return false;
    }

    public String getInputType()
    {
        return "radio";
    }

}
