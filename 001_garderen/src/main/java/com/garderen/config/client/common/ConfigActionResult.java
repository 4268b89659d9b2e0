package com.garderen.config.client.common;

import com.garderen.as.config.ConfigMsg;
import com.garderen.translate.ITranslatableJavaBean;

import java.io.Serializable;

/**
  * The result of an action performed by a user on a configuration item in the Config Console via a 
  * ConfigAction object.
  * 
  * @see com.garderen.config.client.common.ConfigAction
  */
public class ConfigActionResult implements Serializable, ITranslatableJavaBean {

    /* -- Instance Variables -- */
    private ConfigStatus mConfigStatus;
    /**
     * Unlike ConfigAction, these fields get no defaults: hasWizard is false, and the update array
     * stays null until setComponentUpdates is called.
     */
    private boolean mHasWizard;
    private ComponentUpdate[] mComponentUpdates;
    
    /**
     * Constructs a new <code>ConfigActionResult</code> instance.
     */
    
    public ConfigActionResult() {
        // Leaves the status null. The static factories below set it right after construction.
        super();
	}

    /**
     * Constructs a new <code>ConfigActionResult</code> instance.
     * 
     * @param configStatus The status of the action.
     */
    
    public ConfigActionResult(ConfigStatus configStatus) 
    {
        super();
        mConfigStatus = configStatus;
    }


    /**
     * Creates a new <code>ConfigActionResult</code> used to indicate successful processing.
     * 
     * @return A new <code>ConfigActionResult</code> instance with a status of non-error.
     */
    public static ConfigActionResult getOK() 
    {
        // Builds a new result each time, so a caller may change the returned instance without
        // affecting others.
        return new ConfigActionResult(ConfigStatus.getOK());
    }

    /**
     * Creates an <code>ConfigActionResult</code> used to indicate an error has occurred while 
     * processing.
     * 
     * @param msg The error message.
     * 
     * @return A new <code>ConfigActionResult</code>.
     */
    public static ConfigActionResult createError(String msg) 
    {
        // The text goes in as the argument of ConfigMsg message "149" rather than being used as
        // the message itself.
        ConfigActionResult result = new ConfigActionResult();
        result.setConfigStatus(ConfigStatus.createError(ConfigMsg.getMsgObject(
                "149", msg)));
        return result;
    }
    
    /**
     * Creates an <code>ConfigActionResult</code> used to indicate an error has occurred while 
     * processing.
     * 
     * @param e  The exception that is the cause of the error.
     * 
     * @return A new <code>ConfigActionResult</code>.
     */
    public static ConfigActionResult createError(Exception e) 
    {
        ConfigActionResult result = new ConfigActionResult();
        // The exception is passed whole to ConfigStatus, which builds the error status from it.
        result.setConfigStatus(ConfigStatus.createError(e));
        return result;
    }
    
    /**
     * Creates an <code>ConfigActionResult</code> based on a ConfigStatus object.
     * 
     * @param status The ConfigStatus that will contain information about the execution of the ConfigAction.
     * 
     * @return A new <code>ConfigActionResult</code>.
     */
    public static ConfigActionResult createResult(ConfigStatus status) 
    {
        ConfigActionResult result = new ConfigActionResult();
        // The status is stored as given, so a null status gives a result with a null status.
        result.setConfigStatus(status);
        return result;
    }   
    
    /**
     * Gets the status from this result.
     * 
     * @return The perform status.
     */
    public ConfigStatus getConfigStatus() 
    {
        return mConfigStatus;
    }

    /**
     * Sets the status from this result.
     * 
     * @param val The perform status.
     */
    public void setConfigStatus(ConfigStatus val) 
    {
        mConfigStatus = val;
    } 
    
    public boolean getHasWizard() 
    {
        return mHasWizard;
    }

    public void setHasWizard(boolean val) 
    {
        mHasWizard = val;
    }
    
    public ComponentUpdate[] getComponentUpdates()
    {
        return mComponentUpdates;
    }
    
    public void setComponentUpdates(ComponentUpdate[] val)
    {
        mComponentUpdates = val;
    }
}
