/*
 * Fixed set of job states built on EnumObject, each with an int value and a string name. The
 * constructor is private, so instances exist only as these constants. Lookups go through
 * getInstance by value or by name, and readResolve maps deserialized objects back onto the
 * constants. Two values are shared: 6005 by COMPLETED and WFCOMPLETED, and 6006 by CANCELLED and
 * WFCANCELLED. Int lookup and toString therefore treat each pair as its Wf member.
 */
package com.garderen.cms.server.common;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.EnumObject;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalArgumentException;
import com.garderen.util.VgnUtilMsg;

import java.io.ObjectStreamException;

/**
 * JobState is an enumeration type class.
 */
public class JobState extends EnumObject {

    /**
     * Used only to log the "invalid" alias conversion at debug level.
     */
    private final static ContextLogger logger =
        LoggingManager.getContextLogger(JobState.class);

    //
    // Enumerations
    //
    public final static int OPEN_VAL = 6001;
    public final static String OPEN_STR = "open";
    public static final JobState OPEN = new JobState(OPEN_VAL);

    public final static int INVALID_VAL = 6002;
    public final static String INVALID_STR = "closed";
    public static final JobState INVALID = new JobState(INVALID_VAL);

    public final static int INITIALIZED_VAL = 6003;
    public final static String INITIALIZED_STR = "initialized";
    public static final JobState INITIALIZED = new JobState(INITIALIZED_VAL);

    public final static int INPROCESS_VAL = 6004;
    public final static String INPROCESS_STR = "inprocess";
    public static final JobState INPROCESS = new JobState(INPROCESS_VAL);

    public final static int COMPLETED_VAL = 6005;
    public final static String COMPLETED_STR = "completed";
    public static final JobState COMPLETED = new JobState(COMPLETED_VAL);

    /**
     * Same value as COMPLETED_VAL, so getInstance(6005) and toString see only the WfCompleted
     * member of the pair.
     */
    public final static int WFCOMPLETED_VAL = 6005;
    public final static String WFCOMPLETED_STR = "WfCompleted";
    public static final JobState WFCOMPLETED = new JobState(WFCOMPLETED_VAL);

    public final static int CANCELLED_VAL = 6006;
    public final static String CANCELLED_STR = "cancelled";
    public static final JobState CANCELLED = new JobState(CANCELLED_VAL);

    /**
     * Same value as CANCELLED_VAL, resolved in the same way to the WfCancelled member.
     */
    public final static int WFCANCELLED_VAL = 6006;
    public final static String WFCANCELLED_STR = "WfCancelled";
    public static final JobState WFCANCELLED = new JobState(WFCANCELLED_VAL);

    public final static int DPCOMPLETED_VAL = 6007;
    public final static String DPCOMPLETED_STR = "DpCompleted";
    public static final JobState DPCOMPLETED = new JobState(DPCOMPLETED_VAL);

    public final static int DPSUCCEEDED_VAL = 6008;
    public final static String DPSUCCEEDED_STR = "DpSucceeded";
    public static final JobState DPSUCCEEDED = new JobState(DPSUCCEEDED_VAL);

    public final static int DPFAILED_VAL = 6009;
    public final static String DPFAILED_STR = "DpFailed";
    public static final JobState DPFAILED = new JobState(DPFAILED_VAL);

    /**
     * A private constructor to prevent direct object instantiation.
     *
     * @param val        the int value of the enumeration
     */
    private JobState(int val) {
        super(val);
    }

    /**
     * After unmarshaling, this method insures that the object that is returned
     * is an instance of this class and not a copy.
     *
     * @return the object itself.
     * @exception ObjectStreamException is thrown if something bad happens.
     */
    public Object readResolve()
        throws ObjectStreamException {
        // Looks up the value instead of returning this, so a deserialized state becomes the shared
        // constant. A deserialized COMPLETED, value 6005, resolves to WFCOMPLETED.
        return getInstance(getValue());
    }

    /**
     * Get the job state for the given value.
     *
     * @param val  the int value of the enumeration
     *
     * @return the job state
     *
     * @exception VgnIllegalArgumentException is thrown if the value is unknown
     */
    public static JobState getInstance(int val)
        throws VgnIllegalArgumentException {
        // COMPLETED_VAL and CANCELLED_VAL have no case of their own because they equal
        // WFCOMPLETED_VAL and WFCANCELLED_VAL, so 6005 and 6006 map to the Wf states. Any value
        // outside 6001 to 6009 throws VgnIllegalArgumentException.
        switch (val) {
            case OPEN_VAL:
                return OPEN;
            case INVALID_VAL:
                return INVALID;
            case INITIALIZED_VAL:
                return INITIALIZED;
            case INPROCESS_VAL:
                return INPROCESS;
            case WFCOMPLETED_VAL:
                return WFCOMPLETED;
            case WFCANCELLED_VAL:
                return WFCANCELLED;
            case DPCOMPLETED_VAL:
                return DPCOMPLETED;
            case DPSUCCEEDED_VAL:
                return DPSUCCEEDED;
            case DPFAILED_VAL:
                return DPFAILED;
            default:
                MsgObject mo =
                    VgnUtilMsg.getMsgObject("42",String.valueOf(val));
                throw new VgnIllegalArgumentException(mo);
        }
    }

    /**
     * Exact, case-sensitive match against the names. Unlike the int lookup, "completed" and
     * "cancelled" return COMPLETED and CANCELLED themselves.
     */
    public static JobState getInstance(String val)
        throws VgnIllegalArgumentException {

        if (OPEN_STR.equals(val)) {
            return OPEN;
        }

        if (INVALID_STR.equals(val)) {
            return INVALID;
        }

        // "invalid" is accepted as a second name for INVALID and logged as a conversion to
        // "closed".
        if ("invalid".equals(val)) {
            if (logger.isDebugEnabled()) {
                logger.debug("Converting appsvcs state " + val
                    + " to kernel state " + INVALID_STR);
            }
            return INVALID;
        }
        if (INITIALIZED_STR.equals(val)) {
            return INITIALIZED;
        }

        if (INPROCESS_STR.equals(val)) {
            return INPROCESS;
        }

        if (WFCOMPLETED_STR.equals(val)) {
            return WFCOMPLETED;
        }

        if (COMPLETED_STR.equals(val)) {
            return COMPLETED;
        }

        if (WFCANCELLED_STR.equals(val)) {
            return WFCANCELLED;
        }

        if (CANCELLED_STR.equals(val)) {
            return CANCELLED;
        }

        if (DPCOMPLETED_STR.equals(val)) {
            return DPCOMPLETED;
        }

        if (DPSUCCEEDED_STR.equals(val)) {
            return DPSUCCEEDED;
        }

        if (DPFAILED_STR.equals(val)) {
            return DPFAILED;
        }


        // A null name also reaches this point, since no equals test matches null.
        MsgObject mo = VgnUtilMsg.getMsgObject("42", val);
        throw new VgnIllegalArgumentException(mo);
    }

    /**
     * Return a string representation of this enumerated object.
     *
     * @return the enumeration name.
     */
    public String toString() {
        // Names come from the value, so COMPLETED prints "WfCompleted" and CANCELLED prints
        // "WfCancelled". Parsing those names gives back the Wf constants, not the originals.
        switch (getValue()) {
            case OPEN_VAL:
                return OPEN_STR;
            case INVALID_VAL:
                // INVALID prints "closed", which getInstance(String) maps back to INVALID.
                return INVALID_STR;
            case INITIALIZED_VAL:
                return INITIALIZED_STR;
            case INPROCESS_VAL:
                return INPROCESS_STR;
            case WFCOMPLETED_VAL:
                return WFCOMPLETED_STR;
            case WFCANCELLED_VAL:
                return WFCANCELLED_STR;
            case DPCOMPLETED_VAL:
                return DPCOMPLETED_STR;
            case DPSUCCEEDED_VAL:
                return DPSUCCEEDED_STR;
            case DPFAILED_VAL:
                return DPFAILED_STR;
            default:
                MsgObject mo =
                    VgnUtilMsg.getMsgObject("42",String.valueOf(getValue()));
                throw new VgnIllegalArgumentException(mo);
        }
    }
}
