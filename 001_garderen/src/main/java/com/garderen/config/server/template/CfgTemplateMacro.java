package com.garderen.config.server.template;

/**
 * This class represents a macro in a configuration template.
 *
 */
public class CfgTemplateMacro extends CfgTemplateComponent {

    /**
     * Macro text, null until set. The macro's name is held by the base component.
     */
    private String mValue;

    /**
     * Set the value of the macro.
     */
    public void setValue(String value)
    {
        mValue = value;
    }

    /**
     * Get the value of the macro.
     */
    public String getValue()
    {
        return mValue;
    }
}
