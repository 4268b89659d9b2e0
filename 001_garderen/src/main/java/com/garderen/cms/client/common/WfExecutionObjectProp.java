/*
 * Defines the ten properties of an execution-object bundle as fixed singleton instances, each with
 * an int value from 0 to 9 and a name string. getInstance maps an int back to its singleton, and
 * toString maps a singleton to its name. readResolve sends deserialization through getInstance, so
 * each property stays a single object and can be compared with ==. Both lookups throw
 * VgnIllegalArgumentException for a value that has no property.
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
 * The properties for WfExecutionObjectBundle.
 */

public final class  WfExecutionObjectProp extends EnumObject
                                          implements ITranslatableConst,
                                                     IObjectProp
{
    /**
     * The _VAL ints double as switch labels in WfExecutionObjectBundle and as flag bit indexes,
     * and readResolve relies on them. Changing one would remap stored flags and serialized props
     * to a different property.
     */
    public static final int ID_VAL                      = 0;
    public static final String ID_STR                   = "id";
    public static final WfExecutionObjectProp ID        = new WfExecutionObjectProp(ID_VAL);

    public static final int NAME_VAL                    = 1;
    public static final String NAME_STR                 = "name";
    public static final WfExecutionObjectProp NAME      = new WfExecutionObjectProp(NAME_VAL);

    public static final int DESCRIPTION_VAL             = 2;
    public static final String DESCRIPTION_STR          = "description";
    public static final WfExecutionObjectProp DESCRIPTION = new WfExecutionObjectProp(DESCRIPTION_VAL);

    public static final int STATE_VAL                   = 3;
    public static final String STATE_STR                = "state";
    public static final WfExecutionObjectProp STATE     = new WfExecutionObjectProp(STATE_VAL);

    public static final int PRIORITY_VAL                = 4;
    public static final String PRIORITY_STR             = "priority";
    public static final WfExecutionObjectProp PRIORITY  = new WfExecutionObjectProp(PRIORITY_VAL);

    public static final int LAST_STATE_TIME_VAL         = 5;
    public static final String LAST_STATE_TIME_STR      = "lastStateTime";
    public static final WfExecutionObjectProp LAST_STATE_TIME    = new WfExecutionObjectProp(LAST_STATE_TIME_VAL);

    public static final int START_TIME_VAL              = 6;
    public static final String START_TIME_STR           = "startTime";
    public static final WfExecutionObjectProp START_TIME     = new WfExecutionObjectProp(START_TIME_VAL);

    public static final int END_TIME_VAL                = 7;
    public static final String END_TIME_STR             = "endTime";
    public static final WfExecutionObjectProp END_TIME       = new WfExecutionObjectProp(END_TIME_VAL);

    public static final int TIMEOUT_TIME_VAL            = 8;
    public static final String TIMEOUT_TIME_STR         = "timeoutTime";
    public static final WfExecutionObjectProp TIMEOUT_TIME   = new WfExecutionObjectProp(TIMEOUT_TIME_VAL);

    public static final int EFFECTIVE_TIMEOUT_TIME_VAL      = 9;
    public static final String EFFECTIVE_TIMEOUT_TIME_STR   = "effectiveTimeoutTime";
    public static final WfExecutionObjectProp EFFECTIVE_TIMEOUT_TIME = new WfExecutionObjectProp(EFFECTIVE_TIMEOUT_TIME_VAL);

    /**
     * PROP_COUNT is MAX_VAL - MIN_VAL + 1 = 10 and matches the count passed by
     * WfExecutionObjectBundleFlags.
     */
    public static final int MIN_VAL = 0;
    public static final int MAX_VAL = 9;
    protected static final int PROP_COUNT = 10;

    public static int getPropCount()
    {
        return PROP_COUNT;
    }

    /**
     * Private, so the ten constants above are the only instances this class constructs.
     */
    private WfExecutionObjectProp(int val)
    {
        super(val);
    }

    /**
     * Replaces a freshly deserialized copy with the constant of the same value, so value 4
     * resolves to PRIORITY; an unknown value makes deserialization fail with
     * VgnIllegalArgumentException.
     */
    @Override
    public Object readResolve()
    throws ObjectStreamException
    {
        return getInstance(getValue());
    }

    /**
     * Converts an integer value into a static object.
     */
    public static WfExecutionObjectProp getInstance(int val)
    throws VgnIllegalArgumentException
    {
        // The switch has no default; any value outside 0 to 9 falls out of it to the throw below,
        // and the bad value goes into the message.
        switch (val)
        {
            case ID_VAL: return ID;
            case NAME_VAL: return NAME;
            case DESCRIPTION_VAL: return DESCRIPTION;
            case STATE_VAL: return STATE;
            case PRIORITY_VAL: return PRIORITY;
            case LAST_STATE_TIME_VAL: return LAST_STATE_TIME;
            case START_TIME_VAL: return START_TIME;
            case END_TIME_VAL: return END_TIME;
            case TIMEOUT_TIME_VAL: return TIMEOUT_TIME;
            case EFFECTIVE_TIMEOUT_TIME_VAL: return EFFECTIVE_TIMEOUT_TIME;
        }
        MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(val));
        throw new VgnIllegalArgumentException(mo);
    }

    @Override
    public String toString()
    {
        // Uses the same value-to-name mapping as the _STR constants, which toNames in the flags
        // class relies on when it builds its list.
        switch(getValue())
        {
        case ID_VAL: return ID_STR;
        case NAME_VAL: return NAME_STR;
        case DESCRIPTION_VAL: return DESCRIPTION_STR;
        case STATE_VAL: return STATE_STR;
        case PRIORITY_VAL: return PRIORITY_STR;
        case LAST_STATE_TIME_VAL: return LAST_STATE_TIME_STR;
        case START_TIME_VAL: return START_TIME_STR;
        case END_TIME_VAL: return END_TIME_STR;
        case TIMEOUT_TIME_VAL: return TIMEOUT_TIME_STR;
        case EFFECTIVE_TIMEOUT_TIME_VAL: return EFFECTIVE_TIMEOUT_TIME_STR;
        }
        MsgObject mo = VgnUtilMsg.getMsgObject("42", String.valueOf(getValue()));
        throw new VgnIllegalArgumentException(mo);
    }
}
