package com.garderen.as.client.common;

import com.garderen.util.EnumObject;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalArgumentException;
import com.garderen.util.VgnUtilMsg;

import java.io.ObjectStreamException;
import java.util.HashMap;
import java.util.Locale;

/**
 * An extensible-enum class used to represent a switch state.
 */
public final class SwitchState extends EnumObject {
    /**
     * Each value equals a SwitchMsg id. Example: ENABLED_VAL is 1, and ENABLED_STR is message "1"
     * localized for Locale.US.
     */
    public static final int ENABLED_VAL = Integer.parseInt(SwitchMsg.ENABLED);
    public static final SwitchState ENABLED = new SwitchState(ENABLED_VAL);
    /**
     * Computed once during class initialization. Later changes to the bundle do not affect it.
     */
    public static final String ENABLED_STR = ENABLED.toString();

    public static final int DISABLED_VAL = Integer.parseInt(SwitchMsg.DISABLED);
    public static final SwitchState DISABLED = new SwitchState(DISABLED_VAL);
    public static final String DISABLED_STR = DISABLED.toString();

    public static final int ON_VAL = Integer.parseInt(SwitchMsg.ON);
    public static final SwitchState ON = new SwitchState(ON_VAL);
    public static final String ON_STR = ON.toString();

    public static final int OFF_VAL = Integer.parseInt(SwitchMsg.OFF);
    public static final SwitchState OFF = new SwitchState(OFF_VAL);
    public static final String OFF_STR = OFF.toString();

    public static final int TRUE_VAL = Integer.parseInt(SwitchMsg.TRUE);
    public static final SwitchState TRUE = new SwitchState(TRUE_VAL);
    public static final String TRUE_STR = TRUE.toString();

    public static final int FALSE_VAL = Integer.parseInt(SwitchMsg.FALSE);
    public static final SwitchState FALSE = new SwitchState(FALSE_VAL);
    public static final String FALSE_STR = FALSE.toString();

    public static final int ACTIVE_VAL = Integer.parseInt(SwitchMsg.ACTIVE);
    public static final SwitchState ACTIVE = new SwitchState(ACTIVE_VAL);
    public static final String ACTIVE_STR = ACTIVE.toString();

    public static final int INACTIVE_VAL = Integer.parseInt(SwitchMsg.INACTIVE);
    public static final SwitchState INACTIVE = new SwitchState(INACTIVE_VAL);
    public static final String INACTIVE_STR = INACTIVE.toString();

    /**
     * Only the initial capacity of the two maps, matching the eight states; it does not limit
     * their size.
     */
    protected static final int PROP_COUNT = 8; 
    private static HashMap strObjMap = new HashMap(PROP_COUNT);
    private static HashMap valObjMap = new HashMap(PROP_COUNT);

    static {
        // Keys are upper-cased so getInstance(String) ignores case. Two labels that differ only in
        // case would share one key, and the later put wins.
        strObjMap.put(ENABLED_STR.toUpperCase(), ENABLED);
        strObjMap.put(DISABLED_STR.toUpperCase(), DISABLED);
        strObjMap.put(ON_STR.toUpperCase(), ON);
        strObjMap.put(OFF_STR.toUpperCase(), OFF);
        strObjMap.put(TRUE_STR.toUpperCase(), TRUE);
        strObjMap.put(FALSE_STR.toUpperCase(), FALSE);
        strObjMap.put(ACTIVE_STR.toUpperCase(), ACTIVE);
        strObjMap.put(INACTIVE_STR.toUpperCase(), INACTIVE);

        valObjMap.put(new Integer(ENABLED_VAL), ENABLED);
        valObjMap.put(new Integer(DISABLED_VAL), DISABLED);
        valObjMap.put(new Integer(ON_VAL), ON);
        valObjMap.put(new Integer(OFF_VAL), OFF);
        valObjMap.put(new Integer(TRUE_VAL), TRUE);
        valObjMap.put(new Integer(FALSE_VAL), FALSE);
        valObjMap.put(new Integer(ACTIVE_VAL), ACTIVE);
        valObjMap.put(new Integer(INACTIVE_VAL), INACTIVE);
    }

    /** Constructs a SwitchState.
        
     * @param val The integer value for this state.
     */
    private SwitchState(int val) {
		// The constructor is private, so the eight constants are the only instances and
		// getInstance always returns one of them.
		super(val);
    }

    /**
     * The same object read by readObject should be returned to the caller. So
     * readResolve returns the instance of the internal value object.
     *
     * @return SwitchState the only instance of this value subset.
     *
     * @exception ObjectStreamException if the instance cannot be resolved.
     */
    @Override
    public Object readResolve() throws ObjectStreamException {
		// Returns the canonical constant for the deserialized value so that identity comparisons
		// still hold.
		return getInstance(getValue());
    }

    /**
     * Create a <CODE>SwitchState</CODE> out of an integer value.
     *
     * @param val Integer representation of a state.
     */
    public static SwitchState getInstance(int val)  
	throws VgnIllegalArgumentException{
		// An unknown value throws VgnIllegalArgumentException instead of returning null.
		SwitchState returnVal = (SwitchState)valObjMap.get(new Integer(val));
		if (returnVal == null) {
	    	MsgObject mo = VgnUtilMsg.getMsgObject("42",
			String.valueOf(val));
	    	throw new VgnIllegalArgumentException(mo);
		} else
	    	return returnVal;
    }

    /**
     * Create a <CODE>SwitchState</CODE> out of a String value.
     *
     * @param str String representation of a state.
     */
    public static SwitchState getInstance(String str)  throws
                                  VgnIllegalArgumentException{
		// A null string throws NullPointerException from toUpperCase before the lookup. The input
		// must match a label's Locale.US text, in any case.
		SwitchState returnVal = (SwitchState)strObjMap.get(str.toUpperCase());
		if (returnVal == null) {
	    	MsgObject mo = VgnUtilMsg.getMsgObject("42", str);
			throw new VgnIllegalArgumentException(mo);
		} else
	    	return returnVal;
    }

    /**
     * Determine if the enumeration value is ENABLED.
     *
     * @return boolean True if the state is ENABLED; otherwise, false.
     */
    public boolean isEnabled() {
		return (this.equals(SwitchState.ENABLED));
    }

    /**
     * Determine if the enumeration value is DISABLED.
     *
     * @return boolean True if the state is DISABLED; otherwise, false.
     */
    public boolean isDisabled() {
		return (this.equals(SwitchState.DISABLED));
    }

    /**
     * Determine if the enumeration value is ON.
     *
     * @return boolean True if the state is ON; otherwise, false.
     */
    public boolean isOn() {
		return (this.equals(SwitchState.ON));
    }

    /**
     * Determine if the enumeration value is OFF.
     *
     * @return boolean True if the state is OFF; otherwise, false.
     */
    public boolean isOff() {
		return (this.equals(SwitchState.OFF));
    }

    /**
     * Determine if the enumeration value is TRUE.
     *
     * @return boolean True if the state is TRUE; otherwise, false.
     */
    public boolean isTrue() {
		return (this.equals(SwitchState.TRUE));
    }

    /**
     * Determine if the enumeration value is FALSE.
     *
     * @return boolean True if the state is FALSE; otherwise, false.
     */
    public boolean isFalse() {
		return (this.equals(SwitchState.FALSE));
    }

    /**
     * Determine if the enumeration value is ACTIVE.
     *
     * @return boolean True if the state is ACTIVE; otherwise, false.
     */
    public boolean isActive() {
		return (this.equals(SwitchState.ACTIVE));
    }

    /**
     * Determine if the enumeration value is INACTIVE.
     *
     * @return boolean True if the state is INACTIVE; otherwise, false.
     */
    public boolean isInactive() {
		return (this.equals(SwitchState.INACTIVE));
    }

/**
 * This method returns the String representation of the state.
 * This method overrides the EnumObject method toString().
 * @return java.lang.String The String, localized for Locale.US, that represents the current object.
 */


    @Override
    public String toString(){
        // Always uses Locale.US, whatever the default locale, so this text matches the keys in
        // strObjMap.
        return toMsgObject().localize(Locale.US);
    }

    public MsgObject toMsgObject() {
        // The message id is the decimal value. For example, DISABLED has value 2 and looks up
        // message "2".
        return SwitchMsg.getMsgObject(Integer.toString(getValue()));
    }

    /**
     * A null argument throws NullPointerException.
     */
    public static MsgObject toMsgObject(SwitchState s) {
        return SwitchMsg.getMsgObject(Integer.toString(s.getValue()));
    }

    public int compare(SwitchState switchStateObj){
        // The sign follows the value difference. For example, ENABLED.compare(OFF) is 1 - 4 = -3.
        // Values 1 to 8 cannot overflow.
        return this._val - switchStateObj._val;
    }

}
