/*
 * Holds the data of one named switch: its name, option class name, description, state and last
 * update time, with emptiness and size checks on the three text fields. The name and option class
 * setters reject null, empty or overlong input with a ValidationException, while state and last
 * update are stored unchecked. bBuiltIn tells whether a name matches a built-in switch, ignoring
 * case.
 */
package com.garderen.as.client.common;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.util.MsgObject;

import java.io.Serializable;
import java.util.Date;

public class SwitchData implements Serializable {
    protected String mName;
    protected String mState;
    protected String mOptionClass;
    protected Date mLastUpdate;
    protected String mDescription;

    public SwitchData() {    	
    }

    /**
     * The name is validated first, so a bad name throws before the option class is checked; state
     * and last update stay null.
     */
    public SwitchData(String switchName, String optClassName, String description) throws ValidationException {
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

    // constants for size limits

    public final static int SWITCH_NAME_SIZE_LIMIT = 32;
    public final static int OPTCLASS_NAME_SIZE_LIMIT = 255;
    public final static int DESCRIPTION_SIZE_LIMIT = 512;

    public void setName(String switchName) throws ValidationException {
        validateStringParameter(switchName, "switchName", SWITCH_NAME_SIZE_LIMIT);
        mName = switchName;
    }

    public void setState(String state) {
      mState = state;
    }

    public void setOptionClassName(String optClassName) throws ValidationException {
    	validateStringParameter(optClassName, "optClassName", OPTCLASS_NAME_SIZE_LIMIT);
        mOptionClass = optClassName;    	
    }

    public void setLastUpdate(Date lastUpdate) {
        mLastUpdate = lastUpdate;
    }

    /**
     * Null or empty input returns early and leaves any previously stored description unchanged;
     * otherwise only the 512-character upper limit is enforced.
     */
    public void setDescription(String description) throws ValidationException {
        // description is optional; it's ok if it's null, or if it has zero length.
        if(description == null || description.length() == 0) {
            return;
        }

        // make sure description is valid
        validateStringParameter(description, "description", DESCRIPTION_SIZE_LIMIT);
        mDescription = description;    	
    }

    /**
     * Empty and overlong values use different message keys; the limit is inclusive, so a
     * 32-character switch name passes and a 33-character one fails.
     */
    private static void validateStringParameter(String param, String paramName, int sizeLimit) throws ValidationException {
        MsgObject msg;

        if(param == null || param.length() == 0) {            
            msg = ClientCommonMsg.getMsgObject("87", paramName);
            throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, SwitchData.class, msg);
        }
        else if(param.length() > sizeLimit) {
            msg = ClientCommonMsg.getMsgObject("115", paramName, "" + sizeLimit);
            throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, SwitchData.class, msg);
        }
    }

    @Override
    public String toString() {
        // Only name, last update and description get explicit null handling; state and class rely
        // on StringBuffer appending the text null.
        StringBuffer sb = new StringBuffer("SwitchData: ");

        sb.append(" name=");
        sb.append(mName != null ? mName : "null");
        sb.append(" state=");
        sb.append(mState);
        sb.append(" class=");
        sb.append(mOptionClass);
        sb.append(" lastUpdate=");
        sb.append(mLastUpdate != null ? mLastUpdate.toString() : "null");
        sb.append(" description=");
        sb.append(mDescription != null ? mDescription : "null");

        return sb.toString();
    }

    // BUILT-IN SWITCHES

    public static String JOB_CREATION_SWITCH_NAME = "Job Creation";
    private static String[] BUILT_IN_SWITCH_NAME = {SwitchData.JOB_CREATION_SWITCH_NAME};

    /**
     * Linear, case-insensitive scan, e.g. "job creation" returns true; a null name returns false,
     * because equalsIgnoreCase returns false for null.
     */
    public static boolean bBuiltIn(String switchName) {
        for(int i = 0; i < BUILT_IN_SWITCH_NAME.length; i++) {
            String name = BUILT_IN_SWITCH_NAME[i];
            if(name.equalsIgnoreCase(switchName)){
                return true;
            }
        }
        return false;
    }
}
