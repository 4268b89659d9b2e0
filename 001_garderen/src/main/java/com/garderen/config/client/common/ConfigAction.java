package com.garderen.config.client.common;

import com.garderen.config.util.StringMsgObject;
import com.garderen.translate.ITranslatableJavaBean;
import com.garderen.util.MsgObject;

import java.io.Serializable;

/**
  * An action that can be performed by a user on a configuration item in the Config Console.
  * 
  * @see com.garderen.config.client.common.ConfigActionResult
  * @see com.garderen.config.client.common.ConfigActionType
  *
  */
public class ConfigAction implements Serializable, ITranslatableJavaBean {

    /*
     * Note: this class is used for bean-style serialization. For instance
     * variables declared in this class, make sure to use MsgObjects for
     * the properties that need localization.
     */

    /* -- Instance Variables -- */
    private MsgObject mName;
    private String mId;
    private MsgObject mDescription;
    private ConfigActionType mType;
    private ConfigAction[] mSubActions;
    private boolean mIsTaskPadItem;
    private MsgObject mTaskName;
    private MsgObject mTaskDescription;
    private boolean mAdvancedAction = false;
    private boolean mInternalAction = false;
    
    /**
     * Constructs a new <code>ConfigAction</code> instance.
     */
    public ConfigAction() 
    {
        super();
        // A fresh action defaults to MODIFY and an empty sub-action array, so hasSubActions is
        // false and getSubActions is non-null until a setter changes them.
        mType = ConfigActionType.MODIFY;
        mSubActions = new ConfigAction[0];
    }
    
    /**
     * Gets the name of the ConfigAction.
     * 
     * @return The action name.
     */
    public String getName() 
    {
        // The name is kept as a MsgObject and localized on every read, so the String comes out in
        // the current locale. The result is null only when no name was ever set.
        return mName != null ? mName.localize() : null;
    }

    /**
     * Sets the name of the ConfigAction.
     * 
     * @param val The action name.
     */    
    public void setName(String val) 
    {
        // A plain String is wrapped so that every text property is held as a MsgObject, as the
        // class note requires for bean serialization.
        mName = new StringMsgObject(val);
    }
    
    public void setName(MsgObject mo)
    {
        mName = mo;
    }
    
    /**
     * Gets the ID of the ConfigAction.
     * 
     * @return The action ID.
     */
    public String getId()
    {
        return mId;
    }
    
    /**
     * Sets the ID of the ConfigAction.
     * 
     * @param val The action ID.
     */
    public void setId(String val)
    {
        mId = val;
    }
    
    /**
     * Gets a description of the ConfigAction.
     * 
     * @return The action description.
     */
    public String getDescription() 
    {
        return mDescription != null ? mDescription.localize() : null;
    }

    /**
     * Sets a description of the ConfigAction.
     * 
     * @param val The action description.
     */
    public void setDescription(String val) 
    {
        mDescription = new StringMsgObject(val);
    }    

    public void setDescription(MsgObject mo)
    {
        mDescription = mo;
    }

    /**
     * Gets the type of the ConfigAction.
     * 
     * @return The action type.
     */
    public ConfigActionType getType() 
    {
        return mType;
    }

    /**
     * Sets the type of the ConfigAction.
     * 
     * @param val The action type.
     */
    public void setType(ConfigActionType val) 
    {
        mType = val;
    }

    /**
     * Checks if the ConfigAction has any sub-actions.
     * 
     * @return If the ConfigAction has sub-actions.
     */
    public boolean hasSubActions() 
    {
        // setSubActions accepts null, so null and an empty array both count as having no
        // sub-actions.
        if (mSubActions != null && mSubActions.length > 0) {
            return true;
        }
        return false;
    }

    /**
     * Gets an array of sub-actions.
     * 
     * @return An array of sub-actions.
     */
    public ConfigAction[] getSubActions() 
    {
        // Returns the stored array itself, not a copy. It can be null after setSubActions(null),
        // so check hasSubActions first.
        return mSubActions;
    }

    /**
     * Sets an array of sub-actions.
     * 
     * @param val An array of sub-actions.
     */
    public void setSubActions(ConfigAction[] val) 
    {
        mSubActions = val;
    }
    
    
    public boolean isTaskPadItem() 
    {    	
        return mIsTaskPadItem;    	
    }

    public String getTaskName()
    {
        // The task name and description localize on read the same way as the name, and return null
        // when never set.
        return mTaskName != null ? mTaskName.localize() : null;
    }

    public String getTaskDescription() 
    {
        return mTaskDescription != null ? mTaskDescription.localize() : null;
    }

    public void setIsTaskPadItem(boolean taskPadItem) 
    {
        mIsTaskPadItem = taskPadItem;    	
    }
    
    public void setTaskName(String val) 
    {
        mTaskName = new StringMsgObject(val);
    }
    
    public void setTaskName(MsgObject mo)
    {
        mTaskName = mo;
    }

    public void setTaskDescription(String val) 
    {
        mTaskDescription = new StringMsgObject(val);
    }
    
    public void setTaskDescription(MsgObject mo)
    {
        mTaskDescription = mo;
    }
    
    public void setAdvancedAction(boolean advancedAction) 
    {
        mAdvancedAction = advancedAction;
    }
    
    public boolean isAdvancedAction() 
    {
        return mAdvancedAction;
    }    
        
    public void setInternalAction(boolean internalAction) 
    {
        mInternalAction = internalAction;
    }
    
    public boolean isInternalAction() 
    {
        return mInternalAction;
    }
}
