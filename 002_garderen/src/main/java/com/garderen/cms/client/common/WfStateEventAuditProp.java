/*
 * Defines a closed set of fourteen singleton property constants for a workflow state-event audit
 * record, each pairing an int id with a string name. getInstance maps an int id to its singleton,
 * toString maps a singleton's id back to its name, and readResolve sends deserialized copies
 * through getInstance so that identity comparison still holds after serialization. Adding a
 * property means writing a new VAL/STR/instance triplet, a case in both switches, and updating
 * MIN_VAL, MAX_VAL and PROP_COUNT by hand, since none of these are derived from the others.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalArgumentException;
import com.garderen.util.VgnUtilMsg;

import java.io.ObjectStreamException;

/**
 * An enum representing the properties of a WfStateEventAudit object.
 */

public final class WfStateEventAuditProp extends EnumObject
  implements IObjectProp, ITranslatableConst
{
    /**
     * Each property is written as three constants: the int id used in both switches, the name that
     * toString returns, and the single shared instance. The ids run without gaps from 0 to 13.
     */
    public static final int TIMESTAMP_VAL = 0;
    public static final String TIMESTAMP_STR = "timestamp";
    public static final WfStateEventAuditProp TIMESTAMP =
        new WfStateEventAuditProp(TIMESTAMP_VAL);

    public static final int EVENT_TYPE_VAL = 1;
    public static final String EVENT_TYPE_STR = "eventType";
    public static final WfStateEventAuditProp EVENT_TYPE =
        new WfStateEventAuditProp(EVENT_TYPE_VAL);

    public static final int ACTIVITY_ID_VAL = 2;
    public static final String ACTIVITY_ID_STR = "activityId";
    public static final WfStateEventAuditProp ACTIVITY_ID =
        new WfStateEventAuditProp(ACTIVITY_ID_VAL);

    public static final int ACTIVITY_NAME_VAL = 3;
    public static final String ACTIVITY_NAME_STR = "activityName";
    public static final WfStateEventAuditProp ACTIVITY_NAME =
        new WfStateEventAuditProp(ACTIVITY_NAME_VAL);

    public static final int ACTIVITY_CATEGORY_VAL = 4;
    public static final String ACTIVITY_CATEGORY_STR = "activityCategory";
    public static final WfStateEventAuditProp ACTIVITY_CATEGORY =
        new WfStateEventAuditProp(ACTIVITY_CATEGORY_VAL);

    public static final int PROCESS_ID_VAL = 5;
    public static final String PROCESS_ID_STR = "processId";
    public static final WfStateEventAuditProp PROCESS_ID =
        new WfStateEventAuditProp(PROCESS_ID_VAL);

    public static final int PROCESS_NAME_VAL = 6;
    public static final String  PROCESS_NAME_STR = "processName";
    public static final WfStateEventAuditProp PROCESS_NAME =
        new WfStateEventAuditProp(PROCESS_NAME_VAL);

    public static final int PROCESS_MGR_ID_VAL = 7;
    public static final String PROCESS_MGR_ID_STR = "processMgrId";
    public static final WfStateEventAuditProp PROCESS_MGR_ID =
        new WfStateEventAuditProp(PROCESS_MGR_ID_VAL);

    public static final int PROCESS_MGR_NAME_VAL = 8;
    public static final String PROCESS_MGR_NAME_STR = "processMgrName";
    public static final WfStateEventAuditProp PROCESS_MGR_NAME =
        new WfStateEventAuditProp(PROCESS_MGR_NAME_VAL);
        
    public static final int PROCESS_MGR_VERSION_VAL = 9;
    public static final String PROCESS_MGR_VERSION_STR = "processMgrVersion";
    public static final WfStateEventAuditProp PROCESS_MGR_VERSION =
        new WfStateEventAuditProp(PROCESS_MGR_VERSION_VAL);

    public static final int REQUESTER_NAME_VAL = 10;
    public static final String REQUESTER_NAME_STR = "requesterName";
    public static final WfStateEventAuditProp REQUESTER_NAME =
        new WfStateEventAuditProp(REQUESTER_NAME_VAL);
        
    public static final int TIMEOUT_TIME_VAL = 11;
    public static final String TIMEOUT_TIME_STR = "timeoutTime";
    public static final WfStateEventAuditProp TIMEOUT_TIME =
        new WfStateEventAuditProp(TIMEOUT_TIME_VAL);

    public static final int OLD_STATE_VAL = 12;
    public static final String OLD_STATE_STR = "oldState";
    public static final WfStateEventAuditProp OLD_STATE =
        new WfStateEventAuditProp(OLD_STATE_VAL);

    public static final int NEW_STATE_VAL = 13;
    public static final String NEW_STATE_STR = "newState";
    public static final WfStateEventAuditProp NEW_STATE =
        new WfStateEventAuditProp(NEW_STATE_VAL);
        
    /**
     * MIN_VAL and MAX_VAL bracket the id range 0..13. A property added after NEW_STATE would need
     * MAX_VAL moved to its id.
     */
    public static final int MIN_VAL = TIMESTAMP_VAL;   //NOTE: Set these to min
    public static final int MAX_VAL = NEW_STATE_VAL;  //and max values, respectively
    /**
     * This is a literal rather than a computed value: 13 - 0 + 1 gives 14. It therefore has to be
     * changed together with MIN_VAL and MAX_VAL.
     */
    protected static final int PROP_COUNT = 14; // Should be MAX_VAL - MIN_VAL + 1;

    /*
     * Returns the number of possible IObjectProp values for this ObjectOfProps
     */
    public static int getPropCount()
    {
        // Callers get 14, one slot per id from MIN_VAL to MAX_VAL, without needing to build any
        // instance.
        return PROP_COUNT;
    }

    /**
     * Constructor
     *
     * @param value the Property id
     */
    private WfStateEventAuditProp(int value)
    {
        // Because the constructor is private, the only instances are the fourteen static fields.
        // Any other copy can only appear through deserialization, and readResolve swaps that copy
        // for the matching field.
        super(value);
    }

    /**
     * Ensures that java deserialization returns the singleton value.
     *
     * @return the deserialized object
     * @exception ObjectStreamException A serialization error occurred
     */
    public Object readResolve()
        throws ObjectStreamException
    {
        // Deserialization builds a fresh object. Returning the canonical one instead means a
        // restored EVENT_TYPE, which carries id 1, comes back as the same object as the EVENT_TYPE
        // field, so == checks against the constants keep working.
        return getInstance(getValue());
    }

    /**
     * Factory method to get a WfStateEventAuditProp object.
     *
     * @param value the int value corresponding to the
     *              WfStateEventAuditProp object.
     * @return the WfStateEventAuditProp object
     * @exception VgnIllegalArgumentException If the specified value is
     *                                        not valid for this WfStateEventAuditProp
     *                                        class.
     */
    public static WfStateEventAuditProp getInstance(int value)
        throws VgnIllegalArgumentException
    {
        // The lookup uses the same VAL constants as toString, so the two directions stay
        // consistent. For example, getInstance(5) returns PROCESS_ID, and PROCESS_ID.toString()
        // gives "processId".
        switch (value)
        {
        case TIMESTAMP_VAL:
            return TIMESTAMP;

        case EVENT_TYPE_VAL:
            return EVENT_TYPE;

        case ACTIVITY_ID_VAL:
            return ACTIVITY_ID;

        case ACTIVITY_NAME_VAL:
            return ACTIVITY_NAME;

        case ACTIVITY_CATEGORY_VAL:
            return ACTIVITY_CATEGORY;

        case PROCESS_ID_VAL:
            return PROCESS_ID;

        case PROCESS_NAME_VAL:
            return PROCESS_NAME;

        case PROCESS_MGR_ID_VAL:
            return PROCESS_MGR_ID;

        case PROCESS_MGR_NAME_VAL:
            return PROCESS_MGR_NAME;

        case PROCESS_MGR_VERSION_VAL:
            return PROCESS_MGR_VERSION;

        case REQUESTER_NAME_VAL:
            return REQUESTER_NAME;

        case TIMEOUT_TIME_VAL:
            return TIMEOUT_TIME;

        case OLD_STATE_VAL:
            return OLD_STATE;

        case NEW_STATE_VAL:
            return NEW_STATE;

        default:
            // Any id with no case, such as -1 or 14, is turned into its decimal text and passed as
            // the argument of message key "42". The resulting VgnIllegalArgumentException is
            // thrown, so no null is ever returned.
            MsgObject mo = VgnUtilMsg.getMsgObject("42", Integer.toString(value));
            throw new VgnIllegalArgumentException(mo);
        }
    }

    /**
     * Gets a String representation of WfStateEventAuditProp object.
     *
     * @return the WfStateEventAuditProp object as a String.
     */
    public String toString()
    {
        // The switch is driven by the instance's own id rather than a stored name, so each name
        // exists only in the STR constants. For example, TIMEOUT_TIME, with id 11, yields
        // "timeoutTime".
        switch(getValue())
        {
        case TIMESTAMP_VAL:
            return TIMESTAMP_STR;

        case EVENT_TYPE_VAL:
            return EVENT_TYPE_STR;

        case ACTIVITY_ID_VAL:
            return ACTIVITY_ID_STR;

        case ACTIVITY_NAME_VAL:
            return ACTIVITY_NAME_STR;

        case ACTIVITY_CATEGORY_VAL:
            return ACTIVITY_CATEGORY_STR;

        case PROCESS_ID_VAL:
            return PROCESS_ID_STR;

        case PROCESS_NAME_VAL:
            return PROCESS_NAME_STR;

        case PROCESS_MGR_ID_VAL:
            return PROCESS_MGR_ID_STR;

        case PROCESS_MGR_NAME_VAL:
            return PROCESS_MGR_NAME_STR;

        case PROCESS_MGR_VERSION_VAL:
            return PROCESS_MGR_VERSION_STR;

        case REQUESTER_NAME_VAL:
            return REQUESTER_NAME_STR;
            
        case TIMEOUT_TIME_VAL:
            return TIMEOUT_TIME_STR;

        case OLD_STATE_VAL:
            return OLD_STATE_STR;

        case NEW_STATE_VAL:
            return NEW_STATE_STR;

        default:
            // This reports an unknown id in the same way as getInstance, using the same message
            // key and the same exception type.
            MsgObject mo = VgnUtilMsg.getMsgObject("42", Integer.toString(getValue()));
            throw new VgnIllegalArgumentException(mo);

        }

    }
}
