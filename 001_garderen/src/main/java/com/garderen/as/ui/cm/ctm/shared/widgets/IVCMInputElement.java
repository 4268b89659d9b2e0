package com.garderen.as.ui.cm.ctm.shared.widgets;

/**
 * A widget that renders as one HTML form element. The name identifies the element in the generated
 * form, and the value fills it.
 */
public interface IVCMInputElement {

    /**
     * Gets the type of form input element being represented by this widget instance.
     * 
     */
    public String getInputType();

    /**
     * Gets the unique form element name used when generating HTML.
     * 
     */
    public String getName();

    /**
     * Sets the unique form element name used when generating HTML.
     * 
     */
    public void setName(String name);

    /**
     * Gets the value used to set this corresponding form element during generation.
     * 
     */
    public String getValue();

    /**
     * Sets the value used to set this corresponding form element during generation.
     * 
     */
    public void setValue(String value);
}
