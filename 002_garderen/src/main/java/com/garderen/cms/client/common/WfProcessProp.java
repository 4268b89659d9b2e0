/*
 * Defines eleven property keys with int values 0 to 10: id, name, description, state, priority,
 * lastStateTime, startTime, endTime, timeoutTime, effectiveTimeoutTime and acl. Each is a
 * singleton built through a private constructor on EnumObject. getInstance turns an int into its
 * constant and toString gives the camel-case key string, and both reject any value outside the
 * range with VgnIllegalArgumentException. readResolve sends deserialized objects back through
 * getInstance so only the declared instances circulate.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalArgumentException;
import com.garderen.util.VgnUtilMsg;

import java.io.ObjectStreamException;

public final class WfProcessProp extends EnumObject implements IObjectProp, ITranslatableConst {
    public static final int ID_VAL = 0;
    public static final String ID_STR = "id";
    public static final WfProcessProp ID = new WfProcessProp(ID_VAL);
    public static final int NAME_VAL = 1;
    public static final String NAME_STR = "name";
    public static final WfProcessProp NAME = new WfProcessProp(NAME_VAL);
    /**
     * The numbering is specific to this class: description is 2 here but 3 in WfProcessMgrProp, so
     * ints cannot be carried between the two.
     */
    public static final int DESCRIPTION_VAL = 2;
    public static final String DESCRIPTION_STR = "description";
    public static final WfProcessProp DESCRIPTION = new WfProcessProp(DESCRIPTION_VAL);
    public static final int STATE_VAL = 3;
    public static final String STATE_STR = "state";
    public static final WfProcessProp STATE = new WfProcessProp(STATE_VAL);
    public static final int PRIORITY_VAL = 4;
    public static final String PRIORITY_STR = "priority";
    public static final WfProcessProp PRIORITY = new WfProcessProp(PRIORITY_VAL);
    public static final int LAST_STATE_TIME_VAL = 5;
    public static final String LAST_STATE_TIME_STR = "lastStateTime";
    public static final WfProcessProp LAST_STATE_TIME = new WfProcessProp(LAST_STATE_TIME_VAL);
    public static final int START_TIME_VAL = 6;
    public static final String START_TIME_STR = "startTime";
    public static final WfProcessProp START_TIME = new WfProcessProp(START_TIME_VAL);
    public static final int END_TIME_VAL = 7;
    public static final String END_TIME_STR = "endTime";
    public static final WfProcessProp END_TIME = new WfProcessProp(END_TIME_VAL);
    public static final int TIMEOUT_TIME_VAL = 8;
    public static final String TIMEOUT_TIME_STR = "timeoutTime";
    public static final WfProcessProp TIMEOUT_TIME = new WfProcessProp(TIMEOUT_TIME_VAL);
    public static final int EFFECTIVE_TIMEOUT_TIME_VAL = 9;
    public static final String EFFECTIVE_TIMEOUT_TIME_STR = "effectiveTimeoutTime";
    public static final WfProcessProp EFFECTIVE_TIMEOUT_TIME = new WfProcessProp(EFFECTIVE_TIMEOUT_TIME_VAL);
    public static final int ACL_VAL = 10;
    public static final String ACL_STR = "acl";
    public static final WfProcessProp ACL = new WfProcessProp(ACL_VAL);
    /**
     * PROP_COUNT works out as 10 - 0 + 1 = 11, matching the eleven constants only because the
     * values run without gaps; a key appended after acl must become the new MAX_VAL.
     */
    public static final int MIN_VAL = ID_VAL;
    public static final int MAX_VAL = ACL_VAL;
    protected static final int PROP_COUNT = (MAX_VAL - MIN_VAL) + 1;

    public static int getPropCount() {
        return PROP_COUNT;
    }

    /**
     * Private, so the eleven constants are the only instances this class creates.
     */
    private WfProcessProp(int val) {
        super(val);
    }

    /**
     * Swaps a deserialized copy for the shared constant with the same value; a value outside 0 to
     * 10 makes getInstance throw instead.
     */
    public Object readResolve()
            throws ObjectStreamException {
        return getInstance(getValue());
    }

    /**
     * Each case returns the shared constant, so getInstance(3) == STATE holds; 11 or -1 reaches
     * the default and throws with a message built from the value.
     */
    public static WfProcessProp getInstance(int val)
            throws VgnIllegalArgumentException {
        switch (val) {
        case ID_VAL:
            return ID;
        case NAME_VAL:
            return NAME;
        case DESCRIPTION_VAL:
            return DESCRIPTION;
        case STATE_VAL:
            return STATE;
        case PRIORITY_VAL:
            return PRIORITY;
        case LAST_STATE_TIME_VAL:
            return LAST_STATE_TIME;
        case START_TIME_VAL:
            return START_TIME;
        case END_TIME_VAL:
            return END_TIME;
        case TIMEOUT_TIME_VAL:
            return TIMEOUT_TIME;
        case EFFECTIVE_TIMEOUT_TIME_VAL:
            return EFFECTIVE_TIMEOUT_TIME;
        case ACL_VAL:
            return ACL;
        default:
            MsgObject mo = VgnUtilMsg.getMsgObject(
                    "42",
                    String.valueOf(val));
            throw new VgnIllegalArgumentException(mo);
        }
    }

    /**
     * Returns the matching *_STR constant, e.g. EFFECTIVE_TIMEOUT_TIME gives
     * "effectiveTimeoutTime"; this class has no reverse lookup from a string.
     */
    public String toString() {
        switch (getValue()) {
        case ID_VAL:
            return ID_STR;
        case NAME_VAL:
            return NAME_STR;
        case DESCRIPTION_VAL:
            return DESCRIPTION_STR;
        case STATE_VAL:
            return STATE_STR;
        case PRIORITY_VAL:
            return PRIORITY_STR;
        case LAST_STATE_TIME_VAL:
            return LAST_STATE_TIME_STR;
        case START_TIME_VAL:
            return START_TIME_STR;
        case END_TIME_VAL:
            return END_TIME_STR;
        case TIMEOUT_TIME_VAL:
            return TIMEOUT_TIME_STR;
        case EFFECTIVE_TIMEOUT_TIME_VAL:
            return EFFECTIVE_TIMEOUT_TIME_STR;
        case ACL_VAL:
            return ACL_STR;
        default:
            MsgObject mo = VgnUtilMsg.getMsgObject(
                    "42",
                    String.valueOf(getValue()));
            throw new VgnIllegalArgumentException(mo);
        }
    }
}
