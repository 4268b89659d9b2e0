/*
 * Supplies message-catalog keys and lookup calls for this package, built on MsgCat. Each key is a
 * decimal string naming one entry. A single private instance, created when the class is
 * initialized with a bundle name, a package id and a leading int, performs every lookup through
 * the inherited getMO. The static getMsgObject overloads only pack zero to three arguments into an
 * Object[] (or pass null, or the caller's array) and choose a class loader before delegating. That
 * loader is either the one that loaded this class or one supplied by the caller.
 */
package com.garderen.as.ui.cm.ctm;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * Final and with a private constructor, so the static mInst is the only instance, and callers
 * reach it solely through the static methods.
 */
public final class CtmMsg
    extends MsgCat
{
    /**
     * Equal to this class's fully qualified name; it is handed to the MsgCat constructor as the
     * bundle name.
     */
    private static final String BUNDLE = "com.garderen.as.ui.cm.ctm.CtmMsg";
    /**
     * Handed to MsgCat as its package id alongside BUNDLE.
     */
    private static final int PACKAGE_ID = 360;

    /**
     * Keys run consecutively from "1" to "116" with no value repeated. Two fields sharing a value
     * would resolve to the same entry, so a new key would take "117".
     */
    public static final String URL_CONTEXT_CTM = "1";
    public static final String ERR_NO_SELECTED_WIDGET =
        "2";
    public static final String TXT_UI_GENERAL_NAME =
        "3";
    public static final String TXT_UI_GENERAL_XMLNAME =
        "4";
    public static final String TXT_UI_GENERAL_DESCRIPTION =
         "5";
    public static final String TXT_UI_GENERAL_ICONFILE =
        "6";
    public static final String TXT_UI_GENERAL_DEFPATH_POP =
        "7";
    public static final String TXT_UI_GENERAL_DEFPATH =
        "8";
    public static final String TXT_UI_GENERAL_EXTENSIBILITY =
       "9";
    public static final String TXT_UI_GENERAL_DEFEDIT_POP =
         "10";
    public static final String TXT_UI_GENERAL_DEFEDIT =
        "11";
    public static final String TXT_UI_GENERAL_VALSCHEMA_POP =
        "12";
    public static final String TXT_UI_GENERAL_VALSCHEMA =
       "13";
    public static final String TXT_UI_GENERAL_TYPEDEF_POP =
         "14";
    public static final String TXT_UI_GENERAL_TYPEDEF =
        "15";
    public static final String TXT_UI_ATTRIBUTES_DSOURCE =
        "16";
    public static final String TXT_UI_ATTRIBUTES_NONESEL =
       "17";
    public static final String TXT_UI_ATTRIBUTES_CHANGE =
         "18";
    public static final String TXT_UI_ATTRIBUTES_ATTRLIST =
        "19";
    public static final String TXT_UI_ATTRIBUTES_NEWEXT =
        "20";
    public static final String TXT_UI_ATTRIBUTES_NEWDSOURCE =
       "21";
    public static final String TXT_UI_ATTRIBUTES_MOVEUP =
         "22";
    public static final String TXT_UI_ATTRIBUTES_MOVEDOWN =
        "23";
    public static final String TXT_UI_ATTRIBUTES_REMOVE =
        "24";
    public static final String TXT_UI_ATTRIBUTES_TOGGLE =
       "25";
    public static final String TXT_UI_ATTRIBUTES_LBLNAME =
         "26";
    public static final String TXT_UI_ATTRIBUTES_LBLXMLNAME =
        "27";
    public static final String TXT_UI_ATTRIBUTES_LBLTYPE =
        "28";
    public static final String TXT_UI_ATTRIBUTES_LBLLENGTH =
       "29";
    public static final String TXT_UI_ATTRIBUTES_LBLWIDGET =
         "30";
    public static final String TXT_UI_ATTRIBUTES_LBLSEARCH =
        "31";
    public static final String TXT_UI_ATTRIBUTES_LBLDEFLABEL =
        "32";
    public static final String TXT_UI_ATTRIBUTES_LBLSUMMARY =
       "33";
    public static final String TXT_UI_ATTRIBUTES_LBLVISIBLE =
         "34";
    public static final String TXT_UI_ATTRIBUTES_LBLREQUIRED =
        "35";
    public static final String TXT_UI_ATTRIBUTES_LBLRELATION =
        "36";
    public static final String TXT_UI_ATTRIBUTES_LBLCOLUMN =
       "37";
    public static final String TXT_UI_ATTRIBUTES_LBLHELPTXT =
         "38";
    public static final String TXT_UI_ATTRIBUTES_LBLCOMMENT =
        "39";
    public static final String TXT_UI_ATTRIBUTES_TOOMANY_ADHOC =
        "40";
    public static final String TXT_UI_ADDDBCOLUMN_TITLE =
       "41";
    public static final String TXT_UI_ADDDBCOLUMN_NEWDSATTR =
         "42";
    public static final String TXT_UI_ADDDBCOLUMN_DATABASE =
        "43";
    public static final String TXT_UI_ADDDBCOLUMN_SCHEMA =
        "44";
    public static final String TXT_UI_ADDDBCOLUMN_TABLE =
       "45";
    public static final String TXT_UI_ADDDBCOLUMN_RELATION =
         "46";
    public static final String TXT_UI_ADDDBCOLUMN_INSTRUCTIONS =
        "47";
    public static final String TXT_UI_ADDDBCOLUMN_TOGGLEPOPUP =
        "48";
    public static final String TXT_UI_ADDDBCOLUMN_COLUMNGRID =
       "49";
    public static final String TXT_UI_ADDDBCOLUMN_TYPEGRID =
         "50";
    public static final String TXT_UI_ADDDBCOLUMN_LENGTHGRID =
        "51";
    public static final String TXT_UI_ADDDBCOLUMN_REQUIREDGRID =
        "52";
    public static final String TXT_UI_ADDDBCOLUMN_PKGRID =
       "53";
    public static final String TXT_UI_ADDDBCOLUMN_OK =
         "54";
    public static final String TXT_UI_ADDDBCOLUMN_APPLY =
        "55";
    public static final String TXT_UI_ADDDBCOLUMN_CANCEL =
        "56";
    public static final String TXT_UI_ADDDBCOLUMN_FAILED =
       "57";
    public static final String TXT_UI_DBCONNECT_DS =
         "58";
    public static final String TXT_UI_DBCONNECT_RESOURCENAME =
        "59";
    public static final String TXT_UI_DBCONNECT_TEST =
        "60";
    public static final String TXT_UI_DBCONNECT_OK =
       "61";
    public static final String TXT_UI_DBCONNECT_CANCEL =
         "62";
    public static final String TXT_UI_ADDDBCOLUMN_SUMMARY =
        "63";
    public static final String TXT_UI_ATTRIBUTES_SUMMARY =
        "64";
    public static final String ERR_CONTENT_TYPE_NOT_FOUND =
       "65";
    public static final String TXT_LBL_PROPERTY_SHEET_TITLE_TEMPLATE =
        "66";
    public static final String TXT_UI_GENERAL_ICONFILE_BROWSE =
       "67";
    public static final String TXT_UI_GENERAL_DEFPATH_BROWSE =
         "68";
    public static final String TXT_UI_GENERAL_VALSCHEMA_BROWSE =
        "69";
    public static final String TXT_UI_GENERAL_SELECT_ICON =
        "70";
    public static final String TXT_UI_GENERAL_SELECT_DEFPATH =
       "71";
    public static final String TXT_UI_GENERAL_SELECT_XSD =
         "72";
    public static final String ERR_INVALID_XML_NAME_ALPHANUMERIC =
        "73";
    public static final String ERR_INVALID_XML_NAME_STARTS_WITH_XML =
        "74";
    public static final String ERR_INVALID_XML_NAME_DUPLICATE =
       "75";
    public static final String TXT_UI_GENERAL_CLEAR =
         "76";
    public static final String TXT_UI_GENERAL_XSLTURI =
        "77";
    public static final String TXT_UI_GENERAL_XSLTURI_EXTRA =
        "78";
    public static final String TXT_UI_GENERAL_XSLTURI_EXTRA_NO_JSP =
       "79";
    public static final String TXT_UI_GENERAL_CT_ATTRIBUTES      =
        "80";
    public static final String TXT_UI_GENERAL_ELIGIBILITIES_POP =
        "81";
    public static final String TXT_UI_GENERAL_ELIGIBILITIES =
       "82";
    public static final String TXT_MSG_SAVE_BEFORE_ADD =
        "83";
    public static final String TXT_UI_EDITOR_STYLE_POP =
        "84";
    public static final String TXT_UI_EDITOR_STYLE =
        "85";
    public static final String TXT_UI_BEAN_CLASS_NAME_POP =
        "86";
    public static final String TXT_UI_BEAN_CLASS_NAME =
        "87";
    public static final String TXT_UI_ATTRIBUTES_BEANPROPNAME =
        "88";
    public static final String TXT_UI_ATTRIBUTES_LBLSUPPRESSBEANPROP =
        "89";
    public static final String TXT_UI_NEWATTR =
         "90";
    public static final String TXT_UI_BEANPROP =
        "91";
    public static final String TXT_UI_SETNULLBEANPROP = "92";
    public static final String TXT_UI_SETDEFAULTBEANPROP = "93";
    public static final String TXT_UI_COPYWIDGET       = "94";
    public static final String TXT_UI_PASTEWIDGET       = "95";
    public static final String ERR_NOCOPIEDWIDGET = "96";
    public static final String ERR_PASTE_NOTALLOWED_ON_KEY = "97";
    public static final String ERR_PASTE_NOTALLOWED_ON_EXT = "98";
    public static final String ERR_PASTE_NOTALLOWED_ON_REQ = "99";
    public static final String ERR_PASTE_WRONG_DATATYPE = "100";
    public static final String TXT_UI_GENERAL_SMALL_ICON = "101";
    public static final String TXT_UI_GENERAL_ICON = "102";
    public static final String TXT_UI_GENERAL_LARGE_ICON = "103";
    //Attribute group split field
    public static final String TXT_UI_ATTRIBUTES_LBLGROUP_SPLIT = "104";
    //Attribute group name field
    public static final String TXT_UI_ATTRIBUTES_LBLGROUP_NAME = "105";
    public static final String TXT_UI_ATTRIBUTES_LBLTOOL_TIP = "106";
    public static final String TXT_UI_ATTRIBUTES_LBLFILTERABLE = "107";
    //Clean popup
    public static final String TXT_UI_CLEAN = "108";
    public static final String TXT_UI_CLEAN_CONFIRM_MSG_FILES = "109";
    public static final String TXT_UI_CLEAN_CONFIRM_MSG_CHANNELS = "110";
    public static final String TXT_UI_CLEAN_CONFIRM_MSG_SITES = "111";
    public static final String TXT_UI_CLEAN_CONFIRM_MSG_CONTENTTYPES = "112";

    /**
     * The OTM keys continue the same numbering as the keys above, so they share this catalog
     * rather than using a separate one.
     */
    public static final String TXT_MSG_OTM_NEW_OBJECT                 = "113";
    public static final String TXT_MSG_OTM_NO_ATTRIBUTES              = "114";

    /* thumbnail support */
    public static final String TXT_UI_GENERAL_DEFAULT_THUMBNAIL_POP  = "115";
    public static final String TXT_UI_GENERAL_DEFAULT_THUMBNAIL      = "116";

    /**
     * Created during class initialization, after the compile-time constants above. The leading 26
     * is passed through to MsgCat unchanged and is not used anywhere else in this class.
     */
    private static CtmMsg mInst = new CtmMsg(26,
            CtmMsg.BUNDLE, CtmMsg.PACKAGE_ID);
    /**
     * Only used by the mInst initializer; it forwards all three values to MsgCat without changes.
     */
    private CtmMsg(int i, String s, int packageId)
    {
        super(i, s, packageId);
    }

    /**
     * The caller's array reference goes straight to getMO, with no length or null check here.
     */
    public static MsgObject getMsgObject(String pKey, Object[] p)
    {
        // Because the class is final, getClass() always returns CtmMsg, so this is the loader that
        // loaded CtmMsg itself.
        return mInst.getMO(mInst.getClass().getClassLoader(),
                                     pKey, p);
    }

    /**
     * Passes null rather than an empty array for the argument list, so getMO receives null for a
     * message looked up without arguments.
     */
    public static MsgObject getMsgObject(String pKey)
    {
        return mInst.getMO(mInst.getClass().getClassLoader(),
                                     pKey, null);
    }

    public static MsgObject getMsgObject(String pKey, Object p0)
    {
        // Wraps p0 as the single element. A call with an Object[] as the second argument binds to
        // the array overload instead, because Java picks the more specific parameter type. To pass
        // an array as one argument it must be cast to Object first: (Object) new Object[]{"a"}
        // becomes a one-element array whose element is that array.
        Object[] p = {p0};
        return mInst.getMO(mInst.getClass().getClassLoader(),
                                     pKey, p);
    }

    public static MsgObject getMsgObject(String pKey,
                                         Object p0, Object p1)
    {
        // Order is kept: p0 lands at index 0 and p1 at index 1, so getMsgObject(k, "x", "y")
        // builds {"x", "y"}.
        Object[] p = {p0,p1};
        return mInst.getMO(mInst.getClass().getClassLoader(),
                                     pKey, p);
    }

    public static MsgObject getMsgObject(String pKey, Object p0,
                                         Object p1, Object p2)
    {
        // Three values is the largest fixed-arity form; four or more must go through the Object[]
        // overload.
        Object[] p = {p0,p1,p2};
        return mInst.getMO(mInst.getClass().getClassLoader(),
                                     pKey, p);
    }

    /**
     * The overloads from here on mirror the five above but take the class loader from the caller
     * instead of using the one that loaded CtmMsg. The array is again forwarded as given.
     */
    public static MsgObject getMsgObject(ClassLoader classLoader,
                                         String pKey, Object[] p)
    {
        // No fallback to CtmMsg's own loader happens here; whatever loader is passed is exactly
        // what getMO receives.
        return mInst.getMO(classLoader, pKey, p);
    }

    public static MsgObject getMsgObject(ClassLoader classLoader,
                                         String pKey)
    {
        // Same null argument list as the loader-free zero-argument form.
        return mInst.getMO(classLoader, pKey, null);
    }

    public static MsgObject getMsgObject(ClassLoader classLoader,
                                         String pKey, Object p0)
    {
        // Same wrapping rule as the loader-free single-value form: an Object[] passed here without
        // a cast selects the array overload.
        Object[] p = {p0};
        return mInst.getMO(classLoader, pKey, p);
    }

    public static MsgObject getMsgObject(ClassLoader classLoader,
                                         String pKey,
                                         Object p0, Object p1)
    {
        // The two values are packed in call order before delegating with the supplied loader.
        Object[] p = {p0,p1};
        return mInst.getMO(classLoader, pKey, p);
    }

    public static MsgObject getMsgObject(ClassLoader classLoader,
                                         String pKey, Object p0,
                                         Object p1, Object p2)
    {
        // The three values are packed in order, so p2 ends up at index 2.
        Object[] p = {p0,p1,p2};
        return mInst.getMO(classLoader, pKey, p);
    }

}
