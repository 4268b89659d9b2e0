/*
 * Type-safe enumeration of the two workflow user properties, id at 0 and name at 1, each a
 * singleton with a name string. getInstance and toString convert between integer and constant, and
 * both throw VgnIllegalArgumentException for any other value.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalArgumentException;
import com.garderen.util.VgnUtilMsg;

import java.io.ObjectStreamException;

public final class WfUserProp extends EnumObject 
    implements ITranslatableConst, IObjectProp
{
    public static final int ID_VAL = 0;
    public static final String ID_STR = "id";
    public static final WfUserProp ID = 
        new WfUserProp(ID_VAL);


    public static final int NAME_VAL = 1;
    public static final String NAME_STR = "name";
    public static final WfUserProp NAME = 
        new WfUserProp(NAME_VAL);


    /**
     * MIN_VAL and MAX_VAL bound the toNames loop in WfUserBundleFlags, and PROP_COUNT of 2 sizes
     * its bits.
     */
    public static final int MIN_VAL = ID_VAL;
    public static final int MAX_VAL = NAME_VAL;
    protected static final int PROP_COUNT = MAX_VAL + 1;
    public static int getPropCount() {
        return PROP_COUNT;
    }

    private WfUserProp(int val) {
        super(val);
    }

    public Object readResolve()
    throws ObjectStreamException {
        // Replaces a deserialized copy with the matching static constant so identity comparisons
        // keep working.
        return getInstance(getValue());
    }

    public static WfUserProp getInstance(int val)
    throws VgnIllegalArgumentException {
        // Example: 1 returns NAME, while 2 throws.
        switch (val) {
        case ID_VAL:
            return ID;
        case NAME_VAL:
            return NAME;
        default:
            MsgObject mo = VgnUtilMsg.getMsgObject(
                    "42", String.valueOf(val));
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
                    "42", String.valueOf(getValue()));
            throw new VgnIllegalArgumentException(mo);
        }
    }
}
