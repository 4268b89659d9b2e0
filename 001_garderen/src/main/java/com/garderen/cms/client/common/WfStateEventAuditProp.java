/*
 * Type-safe enumeration of the fourteen properties of a state-change audit event, each a singleton
 * pairing an integer value from 0 to 13 with a string name. getInstance maps an integer to its
 * singleton and toString maps a singleton back to its name; both throw VgnIllegalArgumentException
 * outside that range. The bundle and flag classes use these values as switch cases and bit
 * positions. readResolve keeps deserialized constants identical to the static ones.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalArgumentException;
import com.garderen.util.VgnUtilMsg;

import java.io.ObjectStreamException;

public final class WfStateEventAuditProp extends EnumObject
    implements ITranslatableConst, IObjectProp
{
    /**
     * Each property defines three linked members: the integer value used in switches and flag
     * bits, the name string returned by toString, and the singleton instance. Adding a property
     * needs all three, plus a case in both getInstance and toString.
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
    public static final String PROCESS_NAME_STR = "processName";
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

    /**
     * The two state properties follow the twelve event properties at 0 to 11, and are the only
     * values WfStateEventAuditBundle handles in its own switches rather than passing to its
     * parent.
     */
    public static final int OLD_STATE_VAL = 12;
    public static final String OLD_STATE_STR = "oldState";
    public static final WfStateEventAuditProp OLD_STATE = 
        new WfStateEventAuditProp(OLD_STATE_VAL);

    public static final int NEW_STATE_VAL = 13;
    public static final String NEW_STATE_STR = "newState";
    public static final WfStateEventAuditProp NEW_STATE = 
        new WfStateEventAuditProp(NEW_STATE_VAL);

    /**
     * MIN_VAL and MAX_VAL bound the toNames loop in the flag class, so MAX_VAL must stay the
     * highest value, NEW_STATE_VAL at 13, which gives a PROP_COUNT of 14.
     */
    public static final int MIN_VAL = TIMESTAMP_VAL;
    public static final int MAX_VAL = NEW_STATE_VAL;
    protected static final int PROP_COUNT = MAX_VAL + 1;
    public static int getPropCount() {
        return PROP_COUNT;
    }

    /**
     * The private constructor keeps the set of instances fixed at the static constants.
     */
    private WfStateEventAuditProp(int val) {
        super(val);
    }

    public Object readResolve()
    throws ObjectStreamException {
        // Deserialization creates a new object, so this swaps it for the static constant with the
        // same value, keeping identity comparisons true across a stream; an unknown value throws.
        return getInstance(getValue());
    }

    public static WfStateEventAuditProp getInstance(int val)
    throws VgnIllegalArgumentException {
        // Example: 12 returns OLD_STATE, while 14 or -1 fall to the default and throw with the
        // value as text in the message.
        switch (val) {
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
            MsgObject mo = VgnUtilMsg.getMsgObject(
                    "42", String.valueOf(val));
            throw new VgnIllegalArgumentException(mo);
        }
    }

    public String toString() {
        // Returns the name string that the flag class's toNames listings use; the default branch
        // throws in the same way as getInstance.
        switch (getValue()) {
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
            MsgObject mo = VgnUtilMsg.getMsgObject(
                    "42", String.valueOf(getValue()));
            throw new VgnIllegalArgumentException(mo);
        }
    }
}
