/*
 * Supplies the messages that the content-type logic layer raises, including the confirmation
 * prompts, from a single MsgCat instance. Static getMsgObject overloads normalize their arguments
 * into a key plus an optional Object array and hand both, together with a class loader, to getMO.
 * The instance is created once in the static initializer, which always runs before any static
 * lookup.
 */
package com.garderen.as.ui.cm.ctm.struts.logic;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class CtmLogicMsg extends MsgCat
{

    private static final String BUNDLE = "com.garderen.as.ui.cm.ctm.struts.logic.CtmLogicMsg";
    private static final int PACKAGE_ID = 239;
    /**
     * Error and confirmation keys share the values "1" to "23"; a key constant from another
     * catalog class would be looked up in this instance instead of its own.
     */
    public static final String ERR_NO_CT_ATTR = "1";
    public static final String ERR_NO_CT_TYPE = "2";
    public static final String ERR_NO_CT_DEF_PATH = "3";
    public static final String ERR_DBHELPER_IS_NULL = "4";
    public static final String ERR_TOO_MANY_PKS = "5";
    public static final String ERR_MISSING_REQUIRED_FIELDS = "6";
    public static final String ERR_NO_PK = "7";
    public static final String ERR_RELATION_CONTENT = "8";
    public static final String ERR_DUPLICATE_RELATION = "9";
    public static final String ERR_RELATION_ATTRDEF = "10";
    public static final String ERR_PASS_THROUGH = "11";
    public static final String ERR_UNKNOWN_DB_ERROR = "12";
    public static final String ERR_NO_REQUIRED = "13";
    public static final String ERR_UNSUPPORTED_TYPE = "14";
    public static final String ERR_NO_RELATED_TYPE = "15";
    public static final String ERR_BAD_METADATA = "16";
    public static final String ERR_FINDING_TOP_RELATION = "17";
    public static final String ERR_REFERENCE_REMOVE_FAILED = "18";
    public static final String ERR_COLUMN_NOT_FOUND = "19";
    public static final String CONFIRM_STRUCTURAL_CHANGE = "20";
    public static final String ERR_TARGETABLE_NOT_ENABLED = "21";
    public static final String CONFIRM_TARGETABLE = "22";
    public static final String CONFIRM_STRUCTURAL_CHANGE_IMPACT_UNKNOWN = "23";
    /**
     * Set once by the static block and never reassigned; every overload depends on it.
     */
    private static CtmLogicMsg mInst;

    private CtmLogicMsg(int nProduct, String sCatalog, int nPackage)
    {
        super(nProduct, sCatalog, nPackage);
    }

    public static MsgObject getMsgObject(String sKey, Object aDataArgs[])
    {
        // Uses the loader of this catalog class whenever the caller does not supply one.
        return mInst.getMO(mInst.getClass().getClassLoader(), sKey, aDataArgs);
    }

    public static MsgObject getMsgObject(String sKey)
    {
        // A lookup with no arguments passes null as the data array.
        return mInst.getMO(mInst.getClass().getClassLoader(), sKey, null);
    }

    public static MsgObject getMsgObject(String sKey, Object oDataArg)
    {
        Object aDataArgs[] = {
            oDataArg
        };
        return mInst.getMO(mInst.getClass().getClassLoader(), sKey, aDataArgs);
    }

    /**
     * Keeps the argument order, so oDataArg0 becomes element 0 and oDataArg1 element 1.
     */
    public static MsgObject getMsgObject(String sKey, Object oDataArg0, Object oDataArg1)
    {
        Object aDataArgs[] = {
            oDataArg0, oDataArg1
        };
        return mInst.getMO(mInst.getClass().getClassLoader(), sKey, aDataArgs);
    }

    public static MsgObject getMsgObject(String sKey, Object oDataArg0, Object oDataArg1, Object oDataArg2)
    {
        Object aDataArgs[] = {
            oDataArg0, oDataArg1, oDataArg2
        };
        return mInst.getMO(mInst.getClass().getClassLoader(), sKey, aDataArgs);
    }

    /**
     * Passes the caller's array through as it is, which is the only way to supply more than three
     * arguments.
     */
    public static MsgObject getMsgObject(ClassLoader oClassLoader, String sKey, Object aDataArgs[])
    {
        return mInst.getMO(oClassLoader, sKey, aDataArgs);
    }

    public static MsgObject getMsgObject(ClassLoader oClassLoader, String sKey)
    {
        return mInst.getMO(oClassLoader, sKey, null);
    }

    public static MsgObject getMsgObject(ClassLoader oClassLoader, String sKey, Object oDataArg)
    {
        Object aDataArgs[] = {
            oDataArg
        };
        return mInst.getMO(oClassLoader, sKey, aDataArgs);
    }

    public static MsgObject getMsgObject(ClassLoader oClassLoader, String sKey, Object oDataArg0, Object oDataArg1)
    {
        Object aDataArgs[] = {
            oDataArg0, oDataArg1
        };
        return mInst.getMO(oClassLoader, sKey, aDataArgs);
    }

    public static MsgObject getMsgObject(ClassLoader oClassLoader, String sKey, Object oDataArg0, Object oDataArg1, Object oDataArg2)
    {
        Object aDataArgs[] = {
            oDataArg0, oDataArg1, oDataArg2
        };
        return mInst.getMO(oClassLoader, sKey, aDataArgs);
    }

    static 
    {
        // Class initialization runs this before any static method, so mInst is never null when a
        // lookup reads it.
        mInst = new CtmLogicMsg(26, "com.garderen.as.ui.cm.ctm.struts.logic.CtmLogicMsg", 239);
    }
}
