/*
 * Defines six property keys, id, name, category, description, version and acl, as singleton
 * constants with int values 0 to 5, in a typesafe-enum style built on EnumObject. getInstance maps
 * an int back to its constant and toString maps a constant to its lower-case key string, both
 * throwing VgnIllegalArgumentException for any other value. readResolve routes deserialized copies
 * through getInstance so each value keeps a single instance.
 */
package com.garderen.cms.client.common;

import com.garderen.translate.ITranslatableConst;
import com.garderen.util.EnumObject;
import com.garderen.util.IObjectProp;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnIllegalArgumentException;
import com.garderen.util.VgnUtilMsg;

import java.io.ObjectStreamException;

public final class WfProcessMgrProp extends EnumObject implements IObjectProp, ITranslatableConst {
    public static final int ID_VAL = 0;
    public static final String ID_STR = "id";
    public static final WfProcessMgrProp ID = new WfProcessMgrProp(ID_VAL);
    public static final int NAME_VAL = 1;
    public static final String NAME_STR = "name";
    public static final WfProcessMgrProp NAME = new WfProcessMgrProp(NAME_VAL);
    public static final int CATEGORY_VAL = 2;
    public static final String CATEGORY_STR = "category";
    public static final WfProcessMgrProp CATEGORY = new WfProcessMgrProp(CATEGORY_VAL);
    public static final int DESCRIPTION_VAL = 3;
    public static final String DESCRIPTION_STR = "description";
    public static final WfProcessMgrProp DESCRIPTION = new WfProcessMgrProp(DESCRIPTION_VAL);
    public static final int VERSION_VAL = 4;
    public static final String VERSION_STR = "version";
    public static final WfProcessMgrProp VERSION = new WfProcessMgrProp(VERSION_VAL);
    public static final int ACL_VAL = 5;
    public static final String ACL_STR = "acl";
    public static final WfProcessMgrProp ACL = new WfProcessMgrProp(ACL_VAL);
    /**
     * The values must stay contiguous from MIN_VAL to MAX_VAL: PROP_COUNT is derived as 5 - 0 + 1
     * = 6, so a new constant needs MAX_VAL, getInstance and toString updated together.
     */
    public static final int MIN_VAL = ID_VAL;
    public static final int MAX_VAL = ACL_VAL;
    protected static final int PROP_COUNT = (MAX_VAL - MIN_VAL) + 1;

    public static int getPropCount() {
        return PROP_COUNT;
    }

    /**
     * Private, so the six constants above are the only instances this class creates.
     */
    private WfProcessMgrProp(int val) {
        super(val);
    }

    /**
     * Java serialization calls this after reading an object; returning the canonical constant
     * keeps identity comparisons working, and an out-of-range value makes deserialization fail
     * with the exception from getInstance.
     */
    public Object readResolve()
            throws ObjectStreamException {
        return getInstance(getValue());
    }

    public static WfProcessMgrProp getInstance(int val)
            throws VgnIllegalArgumentException {
        switch (val) {
        case ID_VAL:
            return ID;
        case NAME_VAL:
            return NAME;
        case CATEGORY_VAL:
            return CATEGORY;
        case DESCRIPTION_VAL:
            return DESCRIPTION;
        case VERSION_VAL:
            return VERSION;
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
     * Returns the key string, e.g. ACL gives "acl".
     */
    public String toString() {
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
            MsgObject mo = VgnUtilMsg.getMsgObject(
                    "42",
                    String.valueOf(getValue()));
            throw new VgnIllegalArgumentException(mo);
        }
    }
}
