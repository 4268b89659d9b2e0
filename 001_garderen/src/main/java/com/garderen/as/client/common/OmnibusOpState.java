/*
 * A fixed enumeration of five operation states whose numeric values 1 to 5 are parsed from
 * OmnibusMsg's codes. Each constant's string form is its message text localized in Locale.US. Two
 * maps filled in a static block find constants by upper-cased text or by number. readResolve swaps
 * a deserialized copy for the matching shared constant, so each state is one of the five
 * instances.
 */
package com.garderen.as.client.common;

import com.garderen.util.EnumObject;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalArgumentException;
import com.garderen.util.VgnUtilMsg;

import java.io.ObjectStreamException;
import java.util.HashMap;
import java.util.Locale;

public final class OmnibusOpState extends EnumObject {
    public static final int PROCESSING_VAL = Integer.parseInt(OmnibusMsg.PROCESSING);
    public static final OmnibusOpState PROCESSING = new OmnibusOpState(PROCESSING_VAL);
    /**
     * Each _STR is computed at class load by localizing the state's message, so the message bundle
     * must be loadable when this class initializes.
     */
    public static final String PROCESSING_STR = PROCESSING.toString();
    public static final int ABORTED_VAL = Integer.parseInt(OmnibusMsg.ABORTED);
    public static final OmnibusOpState ABORTED = new OmnibusOpState(ABORTED_VAL);
    public static final String ABORTED_STR = ABORTED.toString();
    public static final int FAILED_VAL = Integer.parseInt(OmnibusMsg.FAILED);
    public static final OmnibusOpState FAILED = new OmnibusOpState(FAILED_VAL);
    public static final String FAILED_STR = FAILED.toString();
    public static final int STOPPED_VAL = Integer.parseInt(OmnibusMsg.STOPPED);
    public static final OmnibusOpState STOPPED = new OmnibusOpState(STOPPED_VAL);
    public static final String STOPPED_STR = STOPPED.toString();
    public static final int COMPLETED_VAL = Integer.parseInt(OmnibusMsg.COMPLETED);
    public static final OmnibusOpState COMPLETED = new OmnibusOpState(COMPLETED_VAL);
    public static final String COMPLETED_STR = COMPLETED.toString();
    protected static final int PROP_COUNT = 5;
    /**
     * Static initializers run in textual order, so the constants and their strings exist before
     * the static block below fills these maps.
     */
    private static HashMap strObjMap = new HashMap(PROP_COUNT);
    private static HashMap valObjMap = new HashMap(PROP_COUNT);

    static {
        // Keys are upper-cased so that getInstance(String) matches regardless of case.
        strObjMap.put(PROCESSING_STR.toUpperCase(), PROCESSING);
        strObjMap.put(ABORTED_STR.toUpperCase(), ABORTED);
        strObjMap.put(FAILED_STR.toUpperCase(), FAILED);
        strObjMap.put(STOPPED_STR.toUpperCase(), STOPPED);
        strObjMap.put(COMPLETED_STR.toUpperCase(), COMPLETED);
        
        valObjMap.put(new Integer(PROCESSING_VAL), PROCESSING);
        valObjMap.put(new Integer(ABORTED_VAL), ABORTED);
        valObjMap.put(new Integer(FAILED_VAL), FAILED);
        valObjMap.put(new Integer(STOPPED_VAL), STOPPED);
        valObjMap.put(new Integer(COMPLETED_VAL), COMPLETED);
    }
    
    private OmnibusOpState(int val) {
        super(val);
    }
    
    @Override
    public Object readResolve() throws ObjectStreamException {
        return getInstance(getValue());
    }

    /**
     * getInstance(3) returns FAILED, while 0 or 6 throws VgnIllegalArgumentException built from
     * util message "42" naming the value.
     */
    public static OmnibusOpState getInstance(int val) throws VgnIllegalArgumentException {
        OmnibusOpState returnVal = (OmnibusOpState) valObjMap.get(new Integer(val));
        
        if (returnVal == null) {
            MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(val));
            throw new VgnIllegalArgumentException(mo);
        }
        
        return returnVal;
    }
    
    
    public static OmnibusOpState getInstance(String val) throws VgnIllegalArgumentException {
        // A null argument throws NullPointerException from toUpperCase before the lookup happens.
        OmnibusOpState returnVal = (OmnibusOpState) strObjMap.get(val.toUpperCase());
        if (returnVal == null) {
            MsgObject mo = VgnUtilMsg.getMsgObject("42", val);
            throw new VgnIllegalArgumentException(mo);
        }
        return returnVal;
    }
    
    public boolean isProcessing() {
        return this.equals(PROCESSING);
    }

    public boolean isAborted() {
        return this.equals(ABORTED);
    }

    public boolean isFailed() {
        return this.equals(FAILED);
    }

    public boolean isStopped() {
        return this.equals(STOPPED);
    }

    public boolean isCompleted() {
        return this.equals(COMPLETED);
    }
    
    @Override
    public String toString() {
        // Using Locale.US keeps the string form, and with it the lookup keys, independent of the
        // JVM's locale. toMsgObject gives a form that can be localized for other locales.
        return toMsgObject().localize(Locale.US);
    }
    
    public MsgObject toMsgObject() {
        return OmnibusMsg.getMsgObject(Integer.toString(this.getValue()));
    }

    /**
     * A null state throws NullPointerException.
     */
    public static MsgObject toMsgObject(OmnibusOpState state) {
        return OmnibusMsg.getMsgObject(Integer.toString(state.getValue()));
    }
    
    /**
     * Subtracts the inherited numeric values, so the result is negative when this state's value is
     * lower. For example, PROCESSING.compare(COMPLETED) is 1 - 5 = -4.
     */
    public int compare(OmnibusOpState that) {
        return (this._val - that._val);
    }
}
