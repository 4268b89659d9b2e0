/*
 * Holds one catalog instance for command messages and offers static lookups that turn a string key
 * and optional data arguments into a MsgObject through the inherited getMO. The static initializer
 * creates that instance when the class is first initialized, and that always happens before any
 * static method can run, so every lookup finds mInst already set. Callers pass the key constants
 * declared below. Each overload sends the key to this class's own instance, so a key belongs only
 * to this catalog.
 */
package com.garderen.as.ui.cm.ctm.struts.commands;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class CtmCommandsMsg extends MsgCat
{

    private static final String BUNDLE = "com.garderen.as.ui.cm.ctm.struts.commands.CtmCommandsMsg";
    private static final int PACKAGE_ID = 350;
    /**
     * Keys run from "1" to "15" in one sequence, whether a constant is an error or a text label.
     * Two constants with the same value would fetch the same message.
     */
    public static final String ERR_NO_SHEET_IN_SESSION = "1";
    public static final String ERR_UNKNOWN_DELETE_TARGET = "2";
    public static final String ERR_NO_FORM_OBJECT = "3";
    public static final String ERR_NO_TARGET_SET = "4";
    public static final String TXT_EXTENSIBLE_ATTR_DEFAULT_NAME = "5";
    public static final String ERR_NO_CONTENT_TYPE = "6";
    public static final String ERR_NO_CONTENT_TYPE_DATA = "7";
    public static final String ERR_NO_SELECTION_TO_MOVE = "8";
    public static final String ERR_NO_ATTRDEF = "9";
    public static final String ERR_NO_FIELD_TARGET_SET = "10";
    public static final String ERR_UNKNOWN_DELETE_FIELD_TARGET = "11";
    public static final String ERR_NO_COPY_RELATORS = "12";
    public static final String ERR_NO_OBJECT_TYPE = "13";
    public static final String ERR_NO_OBJECT_TYPE_DATA = "14";
    public static final String TXT_TRANSIENT_ATTR_DEFAULT_NAME = "15";
    /**
     * Assigned only in the static initializer and never changed afterwards; every getMsgObject
     * overload goes through it.
     */
    private static CtmCommandsMsg mInst;

    private CtmCommandsMsg(int nProduct, String sCatalog, int nPackage)
    {
        super(nProduct, sCatalog, nPackage);
    }

    public static MsgObject getMsgObject(String sKey, Object aDataArgs[])
    {
        // Uses the class loader that loaded this catalog class; the ClassLoader overloads further
        // down let the caller pick a different one.
        return mInst.getMO(mInst.getClass().getClassLoader(), sKey, aDataArgs);
    }

    public static MsgObject getMsgObject(String sKey)
    {
        // Passes null, not an empty array, when there are no data arguments.
        return mInst.getMO(mInst.getClass().getClassLoader(), sKey, null);
    }

    public static MsgObject getMsgObject(String sKey, Object oDataArg)
    {
        // Wraps the single argument as element 0. A literal null argument picks the array overload
        // above instead, because Java chooses the most specific overload.
        Object aDataArgs[] = {
            oDataArg
        };
        return mInst.getMO(mInst.getClass().getClassLoader(), sKey, aDataArgs);
    }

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
        mInst = new CtmCommandsMsg(26, "com.garderen.as.ui.cm.ctm.struts.commands.CtmCommandsMsg", 350);
    }
}
