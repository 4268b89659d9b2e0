/*
 * Defines the six properties of a workflow process manager as singleton constants, each with an
 * int value from 0 to 5 and a lowercase name string. getInstance turns an int back into its
 * constant and toString turns a constant into its name, and both reject anything outside the six
 * values with VgnIllegalArgumentException. The int values also serve as the bit numbers in
 * WfProcessMgrBundleFlags and as the switch keys in WfProcessMgrBundle.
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
 * Properties of a workflow process manager.
 */

public final class WfProcessMgrProp extends EnumObject implements ITranslatableConst, IObjectProp {

    public static final int ID_VAL = 0;
    public static final String ID_STR = "id";
    public static final WfProcessMgrProp ID = new WfProcessMgrProp(ID_VAL);

    public static final int NAME_VAL = 1;
    public static final String NAME_STR = "name";
    public static final WfProcessMgrProp NAME = new WfProcessMgrProp(NAME_VAL);

    public static final int CATEGORY_VAL = 2;
    public static final String CATEGORY_STR = "category";
    public static final WfProcessMgrProp CATEGORY = new WfProcessMgrProp(
        CATEGORY_VAL);

    public static final int DESCRIPTION_VAL = 3;
    public static final String DESCRIPTION_STR = "description";
    public static final WfProcessMgrProp DESCRIPTION = new WfProcessMgrProp(
        DESCRIPTION_VAL);

    public static final int VERSION_VAL = 4;
    public static final String VERSION_STR = "version";
    public static final WfProcessMgrProp VERSION = new WfProcessMgrProp(
        VERSION_VAL);

    public static final int ACL_VAL = 5;
    public static final String ACL_STR = "acl";
    public static final WfProcessMgrProp ACL = new WfProcessMgrProp(ACL_VAL);

    // Prop count constants.
    public static final int MIN_VAL = 0;
    public static final int MAX_VAL = 5;
    /**
     * With MIN_VAL 0 and MAX_VAL 5 this is 5 - 0 + 1 = 6, one for each constant above.
     */
    protected static final int PROP_COUNT = MAX_VAL - MIN_VAL + 1;

    public static int getPropCount() {
        return PROP_COUNT;
    }

    /**
     * This constructor is private so that only the constants declared in
     * this class exist.
     */
    private WfProcessMgrProp(int val) {
        super(val);
    }

    /**
     * Replaces a deserialized object with the matching constant.
     * 
     * @see #getInstance(int)
     */
    @Override
    public Object readResolve() throws ObjectStreamException {
        // Deserialization would otherwise create a second object with the same value; returning
        // the constant keeps identity comparisons such as prop == NAME working.
        return WfProcessMgrProp.getInstance(getValue());
    }

    public static WfProcessMgrProp getInstance(int val) throws VgnIllegalArgumentException {

        WfProcessMgrProp instance;
        // Values are matched on the int alone; for example 3 returns DESCRIPTION, while 6 or -1
        // reaches the default and throws.
        switch (val) {

        case ID_VAL:
            instance = ID;
            break;
        case NAME_VAL:
            instance = NAME;
            break;
        case CATEGORY_VAL:
            instance = CATEGORY;
            break;
        case DESCRIPTION_VAL:
            instance = DESCRIPTION;
            break;
        case VERSION_VAL:
            instance = VERSION;
            break;
        case ACL_VAL:
            instance = ACL;
            break;
        default:
            MsgObject msg = VgnUtilMsg.getMsgObject("42",
                String.valueOf(val));
            throw new VgnIllegalArgumentException(msg);
        }
        return instance;
    }

    @Override
    public String toString() {

        // These strings are what WfProcessMgrBundleFlags.toNames joins; the default is reached
        // only if the superclass holds a value outside 0 to 5, and the private constructor is
        // called here only with the six values.
        switch (getValue()) {

        case ID_VAL:
            return ID_STR;
        case NAME_VAL:
            return NAME_STR;
        case CATEGORY_VAL:
            return CATEGORY_STR;
        case DESCRIPTION_VAL:
            return DESCRIPTION_STR;
        case VERSION_VAL:
            return VERSION_STR;
        case ACL_VAL:
            return ACL_STR;
        default:
            MsgObject msg = VgnUtilMsg.getMsgObject("42",
                String.valueOf(getValue()));
            throw new VgnIllegalArgumentException(msg);
        }
    }
}
