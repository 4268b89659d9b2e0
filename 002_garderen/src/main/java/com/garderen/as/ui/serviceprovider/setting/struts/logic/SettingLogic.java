package com.garderen.as.ui.serviceprovider.setting.struts.logic;

import com.garderen.as.client.common.SwitchData;
import com.garderen.as.client.common.VcmSystem;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.property.PersistorResult;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertySheetPersistor;
import com.garderen.as.ui.serviceprovider.setting.struts.form.SettingBean;
import com.garderen.as.ui.serviceprovider.setting.struts.form.SettingForm;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;

/**
 * Controller logic for settings. Let this backing object handle the remoting 
 * to the server and exceptions. 
 * 
 */
public class SettingLogic implements PropertySheetPersistor {

    private static final ContextLogger log = LoggingManager.getContextLogger(SettingLogic.class);

    // -- static persistence

    /**
     * Returns a bean representation of the specified setting name. 
     */
    public static SettingBean getSetting(String name) 
        throws ApplicationException, AuthorizationException, ValidationException {
        
        // The setting name is the switch name; beans and switches are matched on it throughout.
        VcmSystem.Switch vcmSwitch = VcmSystem.findSwitch(name);
        return new SettingBean(vcmSwitch);
    }

    /**
     * Returns an array of system settings.
     */
    public static SettingBean[] getSettings() throws ApplicationException {

        // get the switches
        VcmSystem.Switch vcmSwitches[] = VcmSystem.findAllSwitches();

        // build up a loadable array
        SettingBean beans[] = new SettingBean[vcmSwitches.length];
        // One bean per switch, in the order findAllSwitches returns them. An empty result gives an
        // empty array.
        for (int i = 0; i < vcmSwitches.length; i++){
            beans[i] = new SettingBean(vcmSwitches[i]);    
        }

        return beans;
    }
    
    /**
     * Creates and returns a setting.
     */
    public static SettingBean create(SettingBean setting) 
        throws ApplicationException, AuthorizationException, ValidationException {
        
        // The guard avoids building the bean's toString text when debug logging is off.
        if (log.isDebugEnabled()) {
            log.debug("create(" + setting + ")");    
        }
                
        // construct the object
        SwitchData data = new SwitchData();
        // Only name, description and class name are sent; the form's value and options are not
        // used on create. The returned bean is re-read from the server so it reflects what was
        // stored.
        data.setName(setting.getName());
        data.setDescription(setting.getDescription());
        data.setOptionClassName(setting.getClassName());
        
        // create it
        VcmSystem.registerSwitch(data);
        
        // fetch it
        return SettingLogic.getSetting(setting.getName());
    }
    
    /**
     * Updates and returns the truth for the specific setting. Only the
     * value and the description are updated.
     */
    public static SettingBean update(SettingBean setting) 
        throws ApplicationException, AuthorizationException, ValidationException {
        
        if (log.isDebugEnabled()) {
            log.debug("update(" + setting + ")");    
        }

        // get the switch
        VcmSystem.Switch vcmSwitch = VcmSystem.findSwitch(setting.getName());
        
        // set if necessary
        if (!equals(setting.getValue(), vcmSwitch.getState())) {
            // State and description are written only when they differ from the server's, so an
            // unchanged form makes no calls. Name, class name and options are never changed here.
            vcmSwitch.setState(setting.getValue());   
        }
        
        // set if necessary
        if (!equals(setting.getDescription(), vcmSwitch.getDescription())) {
            vcmSwitch.updateDescription(setting.getDescription());   
        }

        // fetch the truth
        return SettingLogic.getSetting(setting.getName());
    }
    /**
     * Null-safe equality: two nulls are equal, while a null form value against a non-null server
     * value counts as a change.
     */
    private static boolean equals(Object o1, Object o2) {
        if (o1 == null) {
            return o2 == null;   
        }
        else {
            return o1.equals(o2);   
        }
    }

    public static void delete(String names[]) 
        throws ApplicationException, AuthorizationException, ValidationException {
        
        // A null array throws NullPointerException here, and an empty one does nothing.
        for (int i = 0; i < names.length; i++) {
            if (log.isDebugEnabled()) {
                log.debug("delete(" + names[i] + ")");    
            }
            VcmSystem.unregisterSwitch(names[i]);    
        }
    }
    
    // --- persistence implementation

    /**
     * Persists settings on behalf of the action.  
     */	
	public PersistorResult doCommit(
	    PropertyPage page,
	    ActionErrors errors,
	    HttpServletRequest request,
	    PersistorResult result) 
		throws ApplicationException, AuthorizationException, ValidationException {

		// get the form
		SettingForm form = (SettingForm) page.getSheet(SettingForm.class);
		SettingBean bean = form.getBean();

		// create/update
		if (page.isNewObject()) {
	        // The server's copy replaces the form's bean so the sheet shows stored values. Its
	        // name then becomes the object id used to load the setting again.
	        bean = SettingLogic.create(bean);
		}
		else {
            bean = SettingLogic.update(bean);   		    
		}
        
        // override the form
        form.setBean(bean);

		// make sure the attributes are set
		result.setObjectId(bean.getName());
		
        // done
		return result;
    }
}
