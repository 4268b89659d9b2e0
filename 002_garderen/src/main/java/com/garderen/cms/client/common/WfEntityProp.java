/*
 * Defines the single property constant for a workflow entity, value 0 named "id". It follows the
 * same getInstance, toString and readResolve pattern as WfDefinitionProp, and WfEntityBundle
 * dispatches on it.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalArgumentException;
import com.garderen.util.VgnUtilMsg;

import java.io.ObjectStreamException;

/** Property object for WfEntity **/
public final class WfEntityProp extends EnumObject
    implements IObjectProp, ITranslatableConst
{
    private WfEntityProp(int val)
    {
        super(val);
    }

    /**
     * Replaces a deserialized copy with the shared ID instance for its value.
     */
    public Object readResolve()  throws ObjectStreamException
    {
        return WfEntityProp.getInstance(getValue());
    }

    /**
     * Only 0 resolves, to ID. Any other int, such as 1, becomes a VgnIllegalArgumentException
     * built from the number and this class's message code.
     */
    public static WfEntityProp getInstance(int val)
        throws VgnIllegalArgumentException
    {
        switch (val)
        {
            case ID_VAL:
                return ID;

            default:
                MsgObject msg = VgnUtilMsg.getMsgObject(VGN_UTIL_MSG_CODE,
                	String.valueOf(val));
                throw new VgnIllegalArgumentException(msg);
        }
    }

    public static int getPropCount()
    {
        return PROP_COUNT;
    }

    public String toString()
    {
        switch (getValue())
        {
            case ID_VAL:
                return ID_STR;

            default:
                MsgObject msg = VgnUtilMsg.getMsgObject(VGN_UTIL_MSG_CODE,
                    String.valueOf(getValue()));
                throw new VgnIllegalArgumentException(msg);
        }

    }

    public static final int ID_VAL = 0;
    public static final String ID_STR = "id";
    public static final WfEntityProp ID = new WfEntityProp(ID_VAL);
    public static final int MIN_VAL = ID_VAL;
    public static final int MAX_VAL = ID_VAL;
    /**
     * Equals MAX_VAL - MIN_VAL + 1 = 0 - 0 + 1, since ID is the only value.
     */
    protected static final int PROP_COUNT = 1;
    private static final String VGN_UTIL_MSG_CODE = "42";
}
