package com.garderen.as.client.common;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.util.MsgObject;

import java.io.Serializable;
import java.util.Date;

public class SwitchData implements Serializable
{
    /**
     * Changing this breaks deserialization of instances serialized with the current value.
     */
    private static final long serialVersionUID = 2711802230735499717L;
    protected String  mName;
    protected String  mState;
    protected String  mOptionClass;
    protected Date    mLastUpdate;
    protected String  mDescription;  
    protected boolean _mSkipValidateReadOnly = false;
    
    /**
     * Maximum lengths checked by validateStringParameter in the setters.
     */
    public static final int SWITCH_NAME_SIZE_LIMIT  = 32;
    public static final int OPTCLASS_NAME_SIZE_LIMIT = 255;
    public  static final int DESCRIPTION_SIZE_LIMIT = 512;

    public static final String JOB_CREATION_SWITCH_NAME      = "Job Creation";
    public static final String AUTOJOB_CREATION_SWITCH_NAME  = "Auto Job Creation";
    public static final String SYSTEM_STATE_SWITCH_NAME      = "System State";
    public static final String UPDATE_STATE_SWITCH_NAME      = "Update State";
    
    public SwitchData() { }

    /**
     * Validates name, then option class, then description, stopping at the first failure; state
     * and last update stay null.
     */
    public SwitchData(String switchName, String optClassName, String description)
        throws ValidationException
    {
        setName(switchName);
        setOptionClassName(optClassName);
        setDescription(description);
    }

    public String getName() {
        return mName;
    }

    public String getState() {
        return mState;
    }

    public String getOptionClassName() {
        return mOptionClass;
    }
    
    public Date getLastUpdate() {
        return mLastUpdate;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setName(String switchName) throws ValidationException {
        
        // validate parameter
        validateStringParameter(switchName, "switchName", SWITCH_NAME_SIZE_LIMIT);
        
        mName = switchName;
    }

    /**
     * No validation: the state is stored as given, including null.
     */
    public void setState(String state) {
        mState = state;
    }

    public void setOptionClassName(String optClassName) throws ValidationException {
        
        // validate parameter
        validateStringParameter(optClassName, "optClassName", OPTCLASS_NAME_SIZE_LIMIT);
        
        mOptionClass = optClassName;
    }

    public void setLastUpdate(Date lastUpdate) {
        mLastUpdate = lastUpdate;
    }

    public void setDescription(String description)
        throws ValidationException
    {
        // A null or empty description skips validation and keeps the current value, so this setter
        // cannot clear an existing description.
        if ((description == null) || (description.length() == 0))
            return;

        // validate parameter
        validateStringParameter(description, "description", DESCRIPTION_SIZE_LIMIT);

        mDescription = description;
    }

    /**
      * Special method to tell the image server to skip the 
      * read-only data validation for those Switches whose state is read only, like System State switch. 
      * This method should always be set to false when setState() is called by the user.
      * @param skipValidateReadOnly The skipValidateReadOnly to set.
    */
    void _setSkipValidateReadOnly(boolean skipValidateReadOnly) {
        // Package-private, unlike the public getter, so only classes in this package can set the
        // flag.
        _mSkipValidateReadOnly = skipValidateReadOnly;
    }

    /**
     * Special method to return the indicator for skip validating read_only switches
     * @return Returns true if read only switch validation should get skipped.
     */
    public boolean _getSkipValidateReadOnly() {
        return _mSkipValidateReadOnly;
    }
    

    /**
     * Validate the String objects for non-null, non-zero length and size limit.
     * 
     * @param param        the parameter to validate
     * @param paramName    the parameter name to validate
     * @param sizeLimit    the parameter size limit
     */
    private static void validateStringParameter(String param, String paramName, int sizeLimit)
        throws ValidationException
    {
        MsgObject msg;
        
        // Null and empty fail with the same message, which carries the parameter name.
        if ((param == null) || (param.length() == 0))
        {
            msg = ClientCommonMsg.getMsgObject("87", paramName);
            throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER,
                                             SwitchData.class, msg);
        }
        
        // The limit is inclusive and counts String.length() chars: a 32-char name passes, a
        // 33-char name fails.
        if (param.length() > sizeLimit)
        {
            msg = ClientCommonMsg.getMsgObject("115", paramName, ""+sizeLimit);
            throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER,
                                             SwitchData.class, msg);
        }
        
        return;
    }

    /**
     * Returns the string representation of this SwitchData class.
     *
     * @return String
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer("SwitchData: ");

        sb.append(" name=" + ((mName != null)? mName:"null"));
        sb.append(" state=" + mState);
        sb.append(" class=" + mOptionClass);
        sb.append(" lastUpdate=" +
                  ((mLastUpdate != null)? mLastUpdate.toString(): "null"));
        sb.append(" description=" +
                  ((mDescription != null)? mDescription: "null"));

        return sb.toString();
    }
    
    final public static String[] BUILT_IN_SWITCH_NAME =
    {
      JOB_CREATION_SWITCH_NAME,
      AUTOJOB_CREATION_SWITCH_NAME,
      SYSTEM_STATE_SWITCH_NAME,
      UPDATE_STATE_SWITCH_NAME
    };
    
    /**
     * System State is both built-in and read-only; isReadOnly checks only this list.
     */
    final public static String[] READ_ONLY_SWITCH_NAME =
    {
      SYSTEM_STATE_SWITCH_NAME
    };
    
    /**
     * Case-insensitive; a null name matches nothing and returns false.
     */
    public static boolean bBuiltIn(String switchName)
    {
      for (int i = 0; i<BUILT_IN_SWITCH_NAME.length; i++)
      {
        if (BUILT_IN_SWITCH_NAME[i].equalsIgnoreCase(switchName))
          return true;
      }
      return false;
    }
    public static boolean isReadOnly(String switchName)
    {
      for (String readOnlyName : READ_ONLY_SWITCH_NAME)
      {
        if (readOnlyName.equalsIgnoreCase(switchName))
          return true;
      }
      return false;
    }
}
