package com.garderen.as.ui.cm.ctm.shared.widgets;

import com.garderen.as.ui.cm.ctm.shared.features.VCMXmlStringFeature;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

/**
 * Base for input widgets. The element's value is stored in a "defaultValue" child feature, which
 * starts as an empty string. The name is a plain field.
 */
public abstract class VCMAbstractInputElement extends VCMWidget implements IVCMInputElement {
    private VCMXmlStringFeature _defaultValue;
    private String _name;

    static ContextLogger log = LoggingManager.getContextLogger(VCMAbstractInputElement.class.getName());

    public VCMAbstractInputElement() {
        // Registers the feature as a child and also keeps a field reference to it, so the getters
        // and setters below read and write that same child.
        addChild(_defaultValue = new VCMXmlStringFeature("defaultValue", "defaultValue", (short) 4));

        _defaultValue.setValueRequiredForGenerate(true);

        // all input elements require this element to be non-null in order to function
        // correctly, so enforce this while validating
        _defaultValue.setValueNullable(false);

        // enforce that empty strings get saved out
        _defaultValue.setString("");
    }

    /**
     * Returns the current content of the defaultValue feature.
     */
    public String getValue() {
        return _defaultValue.getString();
    }

    public void setValue(String defaultValue) {
        _defaultValue.setString(defaultValue);
    }

    public String getName() {
        return _name;
    }

    public void setName(String name) {
        this._name = name;
    }

    /**
     * Subclasses supply the input type. It may be null, as in RiGeneralSelectWidget.
     */
    public abstract String getInputType();
}
