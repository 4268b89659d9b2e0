/*
 * Backs the create and update property sheet for one setting by delegating every accessor to a
 * SettingBean it holds. doInit must run first because it sets the bean: an empty bean for a new
 * object, or one loaded through SettingLogic.getSetting using the page's object id. validateSubmit
 * passes the page's new-object flag to the bean's own checks. SettingLogic.doCommit later replaces
 * the bean with the one read back after saving.
 */
package com.garderen.as.ui.serviceprovider.setting.struts.form;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.property.BasePropertySheet;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.serviceprovider.role.struts.form.ServiceProviderRoleFormMsg;
import com.garderen.as.ui.serviceprovider.setting.SettingMsg;
import com.garderen.as.ui.serviceprovider.setting.struts.logic.SettingLogic;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

/**
 * Create/Update form for settings.
 */
public class SettingForm extends BasePropertySheet {
    
    private static final ContextLogger log = LoggingManager.getContextLogger(SettingForm.class);
    
    // fields
    private SettingBean bean;
    public SettingBean getBean() { return bean; }
    public void setBean(SettingBean bean) { this.bean = bean; }

    // -- accessors --
    
    // name
    public String getName() { 
        // This throws NullPointerException if it is called before doInit has set the bean, and the
        // same holds for every accessor below.
        return getBean().getName();    
    }
    public void setName(String name) {
        getBean().setName(name);    
    }
    
    // description
    public String getDescription() { 
        return getBean().getDescription();    
    }
    public void setDescription(String description) {
        getBean().setDescription(description);    
    }
    
    // className
    public String getClassName() {
        return getBean().getClassName();    
    }
    public void setClassName(String className) {
        getBean().setClassName(className);    
    }
    
    // options
    public String[] getOptions() {
        return getBean().getOptions();    
    }
    public void setOptions(String[] options) { 
        getBean().setOptions(options);    
    }
    
    // value
    public String getValue() {
        return getBean().getValue();    
    }
    public void setValue(String value) { 
        getBean().setValue(value);    
    }
    
    // builtIn
    public boolean isBuiltIn() {
        // The form has no setter for this flag, so it always reflects whatever bean was last set.
        return getBean().isBuiltIn();
    }

    // -- lifecycle implementation --
    
    /**
     * Create or fetch the bean object based on the object id preference
     * coming from the page. 
     */
    public void doInit(
        ActionMapping mapping,
        PropertyPage page,
        HttpServletRequest request,
        ActionErrors errors)
        throws ApplicationException, AuthorizationException, ValidationException {
        
        super.doInit(mapping, page, request, errors);
       
        if (page.isNewObject()) {
            // A new setting starts from an empty bean, and the page title comes from a localized
            // message rather than from a name.
            setBean(new SettingBean());
            page.setObjectName(SettingMsg.getMsgObject("11").localize(request.getLocale()));
        }
        else {
            // For an existing setting, the object id attribute is the setting name. Without it
            // there is nothing to load, so initialisation fails with an unknown-error
            // ApplicationException.
            if (page.getAttribute("consolePropertyObjectId") == null) {
                MsgObject mo = ServiceProviderRoleFormMsg.getMsgObject("23");
                throw ApplicationException.getOne(ASErrorCode.UNKNOWN, this, mo);
            }
            setBean(SettingLogic.getSetting(
                (String) page.getAttribute("consolePropertyObjectId")));            
            // The page is titled with the loaded setting's name.
            page.setObjectName(getName());
        }
    }
    
    /**
     * Validate the submitted form.
     */
    public ActionErrors validateSubmit(ActionMapping mapping, HttpServletRequest request) {

        // Passing the new-object flag makes a class name required only when creating, since beans
        // loaded from a switch never carry one.
        return getBean().validate(getPropertyPage().isNewObject());   
    }
}
