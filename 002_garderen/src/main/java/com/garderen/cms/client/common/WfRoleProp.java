/*
 * Defines the two property keys that WfRoleBundle resolves, id at 0 and name at 1, as singleton
 * EnumObject constants. getInstance and toString convert between int, constant and key string,
 * rejecting other values with VgnIllegalArgumentException, and readResolve keeps one instance per
 * value after deserialization.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalArgumentException;
import com.garderen.util.VgnUtilMsg;

import java.io.ObjectStreamException;

public final class WfRoleProp extends EnumObject implements IObjectProp, ITranslatableConst {
    public static final int ID_VAL = 0;
    public static final String ID_STR = "id";
    public static final WfRoleProp ID = new WfRoleProp(ID_VAL);
    public static final int NAME_VAL = 1;
    public static final String NAME_STR = "name";
    public static final WfRoleProp NAME = new WfRoleProp(NAME_VAL);
    public static final int MIN_VAL = ID_VAL;
    public static final int MAX_VAL = NAME_VAL;
    /**
     * Works out to 1 - 0 + 1 = 2, with the same int values as WfResourceProp.
     */
    protected static final int PROP_COUNT = (MAX_VAL - MIN_VAL) + 1;

    public static int getPropCount() {
        return PROP_COUNT;
    }

    /**
     * Private, so ID and NAME are the only instances.
     */
    private WfRoleProp(int val) {
        super(val);
    }

    /**
     * Returns the shared constant for the deserialized value, so identity comparisons keep
     * working.
     */
    public Object readResolve()
            throws ObjectStreamException {
        return getInstance(getValue());
    }

    /**
     * Any int other than 0 or 1 throws, carrying the rejected value in its message.
     */
    public static WfRoleProp getInstance(int val)
            throws VgnIllegalArgumentException {
        switch (val) {
        case ID_VAL:
            return ID;
        case NAME_VAL:
            return NAME;
        default:
            MsgObject mo = VgnUtilMsg.getMsgObject(
                    "42",
                    String.valueOf(val));
            throw new VgnIllegalArgumentException(mo);
        }
    }

    public String toString() {
        switch (getValue()) {
        case ID_VAL:
            return ID_STR;
        case NAME_VAL:
            return NAME_STR;
        default:
            MsgObject mo = VgnUtilMsg.getMsgObject(
                    "42",
                    String.valueOf(getValue()));
            throw new VgnIllegalArgumentException(mo);
        }
    }
}
