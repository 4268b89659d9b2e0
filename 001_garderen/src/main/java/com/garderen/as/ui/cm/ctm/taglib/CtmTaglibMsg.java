/*
 * Provides the message catalog for the content-type tag library, backed by one instance made in
 * the static initializer. The tags in this package call getMsgObject with literal keys "10", "12",
 * "15" and "16", which match ERR_NO_DBCOLUMN, ERR_NOT_DBCOLUMN_CLASS, ERR_NO_ATTRDEF_IN_PAGE and
 * ERR_WRONG_CLASS_IN_PAGE here. Every overload ends in getMO with a class loader, the key and
 * either null or an argument array.
 */
package com.garderen.as.ui.cm.ctm.taglib;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class CtmTaglibMsg extends MsgCat
{

    private static final String BUNDLE = "com.garderen.as.ui.cm.ctm.taglib.CtmTaglibMsg";
    private static final int PACKAGE_ID = 364;
    public static final String ERR_NO_CT_PAGE_KEY = "1";
    public static final String ERR_NO_CONTENT_TYPE = "2";
    public static final String ERR_NO_COMPONENT_KEY = "3";
    public static final String ERR_NO_ATTRIBUTEDEFDATA = "4";
    public static final String ERR_NO_TABLE = "5";
    public static final String ERR_NO_DATATYPE = "6";
    public static final String ERR_NO_RELATIONTABLE = "7";
    public static final String ERR_NO_COLUMNMETADATA = "8";
    public static final String ERR_NO_COLUMNSOURCE = "9";
    /**
     * Both column checkbox tags pass the literal "10" rather than this constant, so changing this
     * value means changing those literals too.
     */
    public static final String ERR_NO_DBCOLUMN = "10";
    public static final String ERR_NO_SELECTED_WIDGET = "11";
    /**
     * Also used as the literal "12" in both column checkbox tags when the page attribute is not a
     * DBColumn.
     */
    public static final String ERR_NOT_DBCOLUMN_CLASS = "12";
    public static final String TXT_BUTTON_CHANGE = "13";
    public static final String TXT_NO_FIELDS = "14";
    /**
     * VgnCTMAttrsBaseTag uses "15" and "16" as literals for a missing attribute definition and for
     * one of the wrong class.
     */
    public static final String ERR_NO_ATTRDEF_IN_PAGE = "15";
    public static final String ERR_WRONG_CLASS_IN_PAGE = "16";
    public static final String ERR_UNABLE_TO_CREATE_WIDGET = "17";
    public static final String ERR_NO_FORMBEAN = "18";
    public static final String ERR_NO_PROP_PAGE = "19";
    public static final String TXT_NOT_APPLICABLE = "20";
    public static final String TXT_NO_WIDGET = "21";
    /**
     * The single catalog instance, assigned only in the static block.
     */
    private static CtmTaglibMsg mInst;

    private CtmTaglibMsg(int nProduct, String sCatalog, int nPackage)
    {
        super(nProduct, sCatalog, nPackage);
    }

    public static MsgObject getMsgObject(String sKey, Object aDataArgs[])
    {
        // Resolves against the class loader of this catalog class.
        return mInst.getMO(mInst.getClass().getClassLoader(), sKey, aDataArgs);
    }

    public static MsgObject getMsgObject(String sKey)
    {
        // No data arguments: getMO receives null rather than an empty array.
        return mInst.getMO(mInst.getClass().getClassLoader(), sKey, null);
    }

    public static MsgObject getMsgObject(String sKey, Object oDataArg)
    {
        // Packs the lone argument into a one-element array; a literal null picks the array
        // overload instead, because Java chooses the most specific overload.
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
        // Runs during class initialization, ahead of any static lookup.
        mInst = new CtmTaglibMsg(26, "com.garderen.as.ui.cm.ctm.taglib.CtmTaglibMsg", 364);
    }
}
