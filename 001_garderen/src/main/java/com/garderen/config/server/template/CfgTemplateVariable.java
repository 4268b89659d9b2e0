package com.garderen.config.server.template;

/**
 * A variable definition for a template.  Defines variable value, default value and flags.
 */
//-----------------------------------------------------------------------------
public class CfgTemplateVariable extends CfgTemplateComponent {
    
    /**
     * The value and default may stay null; the processor stores them as empty strings. Both pass
     * through template substitution before use.
     */
    private String mValue;
    private String mDefaultValue;
    /**
     * Encrypted keeps the value out of trace output. Read-only becomes the READ flag and
     * restart-needed becomes the RESTARTNEEDED flag on the created variable.
     */
    private boolean mEncrypted;
    private boolean mReadonly;
    /**
     * This starts false, the same as the two flags above, so a variable carries no flags unless
     * they are set.
     */
    private boolean mRestartNeeded = false;

    
    /**
     * sets the value of this variable
     * @param value of this template variable
     */
    public void setValue(String value) {
        mValue = value;
    }
    
    
    /**
     * gets the value of this variable
     * @return <code>String</code> representing this variable's value
     */
    public String getValue() {
        return mValue;
    }


    /**
     * sets the default value of this variable
     * @param value of this template variable
     */
    public void setDefaultValue(String value) {
        mDefaultValue = value;
    }
    
    
    /**
     * gets the default value of this variable
     * @return <code>String</code> representing this variable's default value
     */
    public String getDefaultValue() {
        return mDefaultValue;
    }


    /**
     * sets the encryption value of this variable
     * @param val encryption state for this variable 
     */
    public void setEncrypted(boolean val) {
        mEncrypted = val;
    }
    
    
    /**
     * gets whether the value of this variable is to be encrypted
     * @return if the variables value is encrypted
     */
    public boolean getEncrypted() {
        return mEncrypted;
    }


    /**
     * sets the read only state of this variable
     * @param val readonly state for this variable 
     */
    public void setReadOnly(boolean val) {
        mReadonly = val;
    }
    
    
    /**
     * gets whether the value of this variable is read only or read/write
     * @return if the variables value is read only
     */
    public boolean getReadOnly() {
        return mReadonly;
    }

    /**
     * Sets the restart needed flag for this template variable
     * @param val whether this template variable needs a restart
     */
    public void setRestartNeeded(boolean val) {
        mRestartNeeded = val;
    }

    /**
     * gets the restart needed flag for this template variable
     * @return <code>boolean</code> whether this template variable needs a restart
     */
    public boolean getRestartNeeded() {
        return mRestartNeeded;
    }

}
