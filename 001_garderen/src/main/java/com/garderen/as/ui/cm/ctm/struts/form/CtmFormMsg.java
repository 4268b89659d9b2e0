/*
 * Gives form validation and form labels one shared message catalog, reached only through static
 * getMsgObject overloads that forward to the inherited getMO. Each overload either takes a data
 * array as it is or packs one to three separate arguments into a new array in order, and passes
 * null when there are none. Overloads without a ClassLoader use the loader of this class. The
 * single instance is built during class initialization, so it exists before the first lookup.
 */
package com.garderen.as.ui.cm.ctm.struts.form;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class CtmFormMsg extends MsgCat
{

    private static final String BUNDLE = "com.garderen.as.ui.cm.ctm.struts.form.CtmFormMsg";
    private static final int PACKAGE_ID = 238;
    /**
     * Error and text-label constants share one numbering from "1" to "27"; if two constants used
     * the same value, both would fetch the same entry.
     */
    public static final String ERR_TYPE_NAME_EMPTY = "1";
    public static final String ERR_DESC_TOO_LONG = "2";
    public static final String ERR_ICON_ILLEGAL = "3";
    public static final String ERR_CREATE_WORKFLOW_ILLEGAL = "4";
    public static final String ERR_UPDATE_WORKFLOW_ILLEGAL = "5";
    public static final String ERR_DELETE_WORKFLOW_ILLEGAL = "6";
    public static final String ERR_NO_XSLT_SPECIFIED = "7";
    public static final String ERR_USER_XSLT_ILLEGAL = "8";
    public static final String ERR_RENDERING_OBJ_ILLEGAL = "9";
    public static final String ERR_COMMENT_TOO_LONG = "10";
    public static final String ERR_HELPTEXT_TOO_LONG = "11";
    public static final String ERR_REPOSITORY_PATH_NOT_FOUND = "12";
    public static final String ERR_WORKFLOW_DEFINITION_NOT_FOUND = "13";
    public static final String ERR_CMS_OBJECT_NOT_FOUND = "14";
    public static final String ERR_XSD_ILLEGAL = "15";
    public static final String ERR_REPOSITORY_PATH_EMPTY = "16";
    public static final String ERR_CHARACTER_NOT_ALPHANUMERIC = "17";
    public static final String ERR_PASS_THROUGH = "18";
    public static final String ERR_NO_RELATION = "19";
    public static final String ERR_LOAD_METADATA = "20";
    public static final String TXT_LBL_WORKFLOW_LEGEND_CONTENT_TYPE = "21";
    public static final String TXT_LBL_WINDOW_TITLE_NEW_CONTENT_TYPE = "22";
    public static final String TXT_LBL_WINDOW_TITLE_NEW_COMPONENT_TYPE = "23";
    public static final String ERR_THUMBNAIL_ILLEGAL = "24";
    public static final String ERR_TRANSLATION_FOLDER_TYPE = "25";
    public static final String ERR_TRANSLATION_CUSTOM_FOLDER_EMPTY = "26";
    public static final String ERR_TRANSLATE_WORKFLOW_ILLEGAL = "27";
    /**
     * The only instance, created in the static block at the end of the class and read by every
     * lookup.
     */
    private static CtmFormMsg mInst;

    private CtmFormMsg(int nProduct, String sCatalog, int nPackage)
    {
        super(nProduct, sCatalog, nPackage);
    }

    public static MsgObject getMsgObject(String sKey, Object aDataArgs[])
    {
        // The class loader comes from the catalog instance itself, so the lookup does not depend
        // on the caller's loader.
        return mInst.getMO(mInst.getClass().getClassLoader(), sKey, aDataArgs);
    }

    public static MsgObject getMsgObject(String sKey)
    {
        // With no data arguments, getMO receives a null array rather than an empty one.
        return mInst.getMO(mInst.getClass().getClassLoader(), sKey, null);
    }

    public static MsgObject getMsgObject(String sKey, Object oDataArg)
    {
        // A String argument lands here, not in the array overload, because a String is not an
        // Object array; a literal null would go to the array overload.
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

    /**
     * Forwards the caller's array unchanged, so a caller can pass more than three arguments or
     * reuse an array it already has.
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
        // Runs during class initialization, before any static lookup can run; the three values go
        // to nProduct, sCatalog and nPackage in that order.
        mInst = new CtmFormMsg(26, "com.garderen.as.ui.cm.ctm.struts.form.CtmFormMsg", 238);
    }
}
