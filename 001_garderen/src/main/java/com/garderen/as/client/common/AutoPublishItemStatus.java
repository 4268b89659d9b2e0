package com.garderen.as.client.common;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalArgumentException;
import com.garderen.util.VgnUtilMsg;

import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * Representation of an Auto Publisher item status.
 */
public final class AutoPublishItemStatus extends EnumObject implements
        ITranslatableConst {

    /**
     * Integer value of READY
     */
    public static final int READY_VAL = Integer.parseInt("1");

    /**
     * AutoPublishItemStatus READY object
     */
    public static final AutoPublishItemStatus READY = new AutoPublishItemStatus(
            READY_VAL);

    /**
     * String value of READY
     */
    public static final String READY_STR = READY.toString();

    /**
     * Integer value of INCOMPLETE
     */
    public static final int INCOMPLETE_VAL = Integer.parseInt("3");

    /**
     * AutoPublishItemStatus INCOMPLETE object
     */
    public static final AutoPublishItemStatus INCOMPLETE = new AutoPublishItemStatus(
            INCOMPLETE_VAL);

    /**
     * String value of INCOMPLETE
     */
    public static final String INCOMPLETE_STR = INCOMPLETE.toString();

    /**
     * Integer value of INELIGIBLE
     */
    public static final int INELIGIBLE_VAL = Integer.parseInt("5");

    /**
     * AutoPublishItemStatus INELIGIBLE object
     */
    public static final AutoPublishItemStatus INELIGIBLE = new AutoPublishItemStatus(
            INELIGIBLE_VAL);

    /**
     * String value of INELIGIBLE
     */
    public static final String INELIGIBLE_STR = INELIGIBLE.toString();

    /**
     * Integer value of PENDING
     */
    public static final int PENDING_VAL = Integer.parseInt("7");

    /**
     * AutoPublishItemStatus PENDING object
     */
    public static final AutoPublishItemStatus PENDING = new AutoPublishItemStatus(
            PENDING_VAL);

    /**
     * String value of PENDING
     */
    public static final String PENDING_STR = PENDING.toString();

    /**
     * Integer value of ABORTED
     */
    public static final int ABORTED_VAL = Integer.parseInt("9");

    /**
     * AutoPublishItemStatus ABORTED object
     */
    public static final AutoPublishItemStatus ABORTED = new AutoPublishItemStatus(
            ABORTED_VAL);

    /**
     * String value of ABORTED
     */
    public static final String ABORTED_STR = ABORTED.toString();

    /**
     * Number of statuses defined above. It is only the starting capacity of the maps below, so
     * adding a status without raising it still works.
     */
    protected static final int PROP_COUNT = 5;

    // Maps to be used in the getInstance() methods.
    private static HashMap strObjMap = new HashMap(PROP_COUNT);

    private static HashMap valObjMap = new HashMap(PROP_COUNT);

    // descriptions returned by getDescription()
    private static HashMap objMsgMap = new HashMap(PROP_COUNT);

    // help to determine if a status is failed
    private static ArrayList failedList = new ArrayList(PROP_COUNT);

    static {
        // Keys are each status's US-English catalog text, upper-cased. getInstance(String)
        // upper-cases its argument too, so name lookups ignore case.
        strObjMap.put(READY_STR.toUpperCase(), READY);
        strObjMap.put(INELIGIBLE_STR.toUpperCase(), INELIGIBLE);
        strObjMap.put(INCOMPLETE_STR.toUpperCase(), INCOMPLETE);
        strObjMap.put(PENDING_STR.toUpperCase(), PENDING);
        strObjMap.put(ABORTED_STR.toUpperCase(), ABORTED);

        // Keyed by the int value, which is also what the serialized form and readResolve rely on.
        valObjMap.put(new Integer(READY_VAL), READY);
        valObjMap.put(new Integer(INELIGIBLE_VAL), INELIGIBLE);
        valObjMap.put(new Integer(INCOMPLETE_VAL), INCOMPLETE);
        valObjMap.put(new Integer(PENDING_VAL), PENDING);
        valObjMap.put(new Integer(ABORTED_VAL), ABORTED);

        // Each description comes from the catalog key one above the status value, e.g. PENDING (7)
        // uses key "8".
        objMsgMap.put(READY, AutoPublishItemStatusMsg
                .getMsgObject(AutoPublishItemStatusMsg.READY_DESCRIPTION));
        objMsgMap.put(INELIGIBLE, AutoPublishItemStatusMsg
                .getMsgObject(AutoPublishItemStatusMsg.INELIGIBLE_DESCRIPTION));
        objMsgMap.put(INCOMPLETE, AutoPublishItemStatusMsg
                .getMsgObject(AutoPublishItemStatusMsg.INCOMPLETE_DESCRIPTION));
        objMsgMap.put(PENDING, AutoPublishItemStatusMsg
                .getMsgObject(AutoPublishItemStatusMsg.PENDING_DESCRIPTION));
        objMsgMap.put(ABORTED, AutoPublishItemStatusMsg
                .getMsgObject(AutoPublishItemStatusMsg.ABORTED_DESCRIPTION));

        // add the failed status into the list
        failedList.add(INCOMPLETE);
        // Only INCOMPLETE, INELIGIBLE and ABORTED count as failed; READY and PENDING never do. The
        // add order here is the order getFailedStatuses returns.
        failedList.add(INELIGIBLE);
        failedList.add(ABORTED);
    }

    /**
     * Private, so the five constants above are the only instances, and equals against them
     * identifies a status.
     */
    private AutoPublishItemStatus(int val) {
        super(val);
    }

    /**
     * To handle de-serialization.
     * 
     * @exception ObjectStreamException
     * @return AutoPublishItemStatus
     */
    public Object readResolve() throws ObjectStreamException {
        // Swaps a deserialized copy for the matching constant so comparisons against READY,
        // PENDING and the rest keep working. An unknown value makes getInstance throw.
        return getInstance(getValue());
    }

    /**
     * Finds the AutoPublishItemStatus represented by the integer specified.
     * 
     * @exception VgnIllegalArgumentException
     * @return AutoPublishItemStatus
     */
    public static AutoPublishItemStatus getInstance(int val)
            throws VgnIllegalArgumentException {
        // Only the values 1, 3, 5, 7 and 9 resolve. Any other value, including 0, ends in the
        // exception below, which carries the rejected value.
        AutoPublishItemStatus returnVal = (AutoPublishItemStatus) valObjMap
                .get(new Integer(val));

        if (returnVal == null) {
            MsgObject mo = VgnUtilMsg.getMsgObject(
                    "42", String.valueOf(val));

            throw (new VgnIllegalArgumentException(mo));
        }

        return returnVal;
    }

    /**
     * Finds the AutoPublishItemStatus represented by the string specified.
     * 
     * @exception VgnIllegalArgumentException
     * @return AutoPublishItemStatus
     */
    public static AutoPublishItemStatus getInstance(String val)
            throws VgnIllegalArgumentException {
        // A null argument fails on toUpperCase before the lookup. Matching is against the
        // US-English names, whatever the caller's locale.
        AutoPublishItemStatus returnVal = (AutoPublishItemStatus) strObjMap
                .get(val.toUpperCase());

        if (returnVal == null) {
            MsgObject mo = VgnUtilMsg.getMsgObject(
                    "42", val);
            throw (new VgnIllegalArgumentException(mo));
        }

        return returnVal;
    }

    /**
     * Compares the current AutoPublishItemStatus object to READY.
     * 
     * @return boolean
     */
    public boolean isReady() {
        return this.equals(READY);
    }

    /**
     * Compares the current AutoPublishItemStatus object to INELIGIBLE.
     * 
     * @return boolean
     */
    public boolean isIneligible() {
        return this.equals(INELIGIBLE);
    }

    /**
     * Compares the current AutoPublishItemStatus object to INCOMPLETE.
     * 
     * @return boolean
     */
    public boolean isIncomplete() {
        return this.equals(INCOMPLETE);
    }

    /**
     * Compares the current AutoPublishItemStatus object to PENDING.
     * 
     * @return boolean
     */
    public boolean isPending() {
        return this.equals(PENDING);
    }

    /**
     * Compares the current AutoPublishItemStatus object to ABORTED.
     * 
     * @return boolean
     */
    public boolean isAborted() {
        return this.equals(ABORTED);
    }

    /**
     * Converts the AutoPublishItemStatus to a MsgObject.
     * 
     * @return MsgObject
     */
    public MsgObject toMsgObject() {
        // The catalog key is the decimal status value, e.g. ABORTED (9) gives "9". This only works
        // while each status value equals its name key in AutoPublishItemStatusMsg.
        return AutoPublishItemStatusMsg.getMsgObject(Integer
                .toString(getValue()));
    }

    /**
     * Converts the AutoPublishItemStatus to a String.
     * 
     * @return java.lang.String
     */
    public String toString() {
        // Fixed to Locale.US, so the *_STR constants and the name-lookup keys stay the same
        // whatever the server's default locale.
        return toMsgObject().localize(Locale.US);
    }

    /**
     * Returns the description of the status in MsgObject.
     * 
     * @return MsgObject
     */
    public MsgObject getDescription() {
        // Never null for the five constants, since each one is put into objMsgMap when the class
        // loads.
        return (MsgObject) objMsgMap.get(this);
    }

    /**
     * Returns the boolean depending on if the current status is a failed one.
     * 
     * @return boolean
     */
    public boolean isFailed() {
        // Membership uses equals, so deserialized instances are matched too.
        return failedList.contains(this);
    }

    /**
     * Returns all possible failed statuses are INCOMPLETE, INELIGIBLE,
     * ABORTED.
     * 
     * @return AutoPublishItemStatus[]
     */
    public static AutoPublishItemStatus[] getFailedStatuses() {
        // Builds a new array on each call, so callers who change it do not alter failedList.
        return (AutoPublishItemStatus[]) failedList
                .toArray(new AutoPublishItemStatus[failedList.size()]);
    }

}
