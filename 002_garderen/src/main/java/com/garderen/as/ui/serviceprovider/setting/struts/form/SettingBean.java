/*
 * Holds the fields of one system setting as a serializable bean that the setting form edits and
 * that SettingLogic fills from, and writes back to, a VcmSystem switch. The switch constructor
 * copies the name, description, possible states, current state and built-in flag, and leaves the
 * class name null. The empty constructor leaves every field at its default. validate checks the
 * fields in a fixed order and reports only the first problem it finds, as a single global error.
 */
package com.garderen.as.ui.serviceprovider.setting.struts.form;

import com.garderen.as.client.common.VcmSystem;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.serviceprovider.setting.SettingMsg;
import com.garderen.util.MsgObject;

import java.io.Serializable;

import org.apache.struts.action.ActionErrors;

/**
 * The data bean for a setting.
 * 
 */
public class SettingBean implements Serializable {
    
    /**
     * The attribute id for the SettingBean.
     */
    public static final String ID = "vgnSetting";
    
    // field limits
    public static final int MAX_NAME = 32;
    /**
     * validate checks these length limits, and the class name limit applies whenever a class name
     * is given, even on update.
     */
    public static final int MAX_CLASSNAME = 255;
    public static final int MAX_DESCRIPTION = 512;
    
    // -- bean implementation
    
    // name
    private String name = null;
    public String getName() {
        return name;    
    }
    public void setName(String name) {
        this.name = name;    
    }
    
    // description
    private String description = null;
    public String getDescription() { 
        return description;    
    }
    public void setDescription(String description) {
        this.description = description;    
    }
    
    // className
    private String className = null;
    public String getClassName() {
        return className;    
    }
    public void setClassName(String className) {
        this.className = className;    
    }
    
    // options
    private String[] options = null;
    public String[] getOptions() {
        return options;    
    }
    public void setOptions(String[] options) { 
        this.options = options;    
    }
    
    // value
    private String value = null;
    public String getValue() {
        return value;    
    }
    public void setValue(String value) { 
        this.value = value;    
    }

    // builtIn
    private boolean builtIn = false;
    public boolean isBuiltIn() { 
        return builtIn;    
    }
    public void setBuiltIn(boolean builtIn) {
        this.builtIn = builtIn;    
    }

    
    // -- bean extensions
    
    /**
     * Constructs this object for serialization.
     */
    public SettingBean() { }
    
    /**
     * Constructs this object from a system switch. 
     */
    public SettingBean(VcmSystem.Switch vcmSwitch) throws ApplicationException { 
        setName(vcmSwitch.getName());
        setDescription(vcmSwitch.getDescription());
        // A switch supplies no class name, so beans read from the system always have none, and
        // validate therefore demands one only when creating.
        setClassName(null);

        // Options are the switch's possible states and value is its current one.
        // SettingLogic.update compares value against the switch state to decide whether to set it.
        setOptions(vcmSwitch.getPossibleStates());
        setValue(vcmSwitch.getState());
        setBuiltIn(vcmSwitch.bBuiltIn());
    }
    
    /**
     * Returns an ActionErrors if there is a problem with the form data.
     */
    public ActionErrors validate(boolean create) {
        // Checks run in order and stop at the first failure. For example, a 40-character name with
        // no class name on create yields only the name-length error carrying 32, never the
        // missing-class-name error.
        if (getName() == null || getName().length() == 0) {
            return error(SettingMsg.getMsgObject("17"));
        }
        else if (getName().length() > MAX_NAME) {
            return error(SettingMsg.getMsgObject("20", new Integer(MAX_NAME)));
        }
        else if (create && (getClassName() == null || getClassName().length() == 0)) {
            return error(SettingMsg.getMsgObject("18"));
        }
        else if (getClassName() != null && getClassName().length() > MAX_CLASSNAME) {
            return error(SettingMsg.getMsgObject("22", new Integer(MAX_CLASSNAME)));
        }
        else if (getDescription() != null && getDescription().length() > MAX_DESCRIPTION) {
            return error(SettingMsg.getMsgObject("21", new Integer(MAX_DESCRIPTION)));
        }
        else {
            // An empty ActionErrors means the bean passed every check.
            return new ActionErrors();
        }
    }
    private ActionErrors error(MsgObject msg) {
        ActionErrors retval = new ActionErrors();
        // The error is global rather than tied to one property, and it wraps the message object in
        // a VgnActionError.
        retval.add(ActionErrors.GLOBAL_ERROR, new VgnActionError(msg));
        return retval;    
    }
    
    // log it
    public String toString() {
        // Options are left out of this log text, and a null field prints as null.
        StringBuffer sb = new StringBuffer();
        sb.append("SettingBean(");
        sb.append("name").append("=").append(getName()).append(",");
        sb.append("description").append("=").append(getDescription()).append(",");
        sb.append("className").append("=").append(getClassName()).append(",");
        sb.append("value").append("=").append(getValue()).append(",");
        sb.append("builtIn").append("=").append(isBuiltIn());
        sb.append(")");        
        return sb.toString();    
    }
}
