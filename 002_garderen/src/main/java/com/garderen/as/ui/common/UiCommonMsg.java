/*
 * Serves as the message catalog for the common UI layer. One private instance is built when the
 * class loads, using the bundle name and package id below. Every static getMsgObject call passes a
 * tag constant and optional arguments to that instance's inherited getMO. Each tag is a String
 * naming one entry; JspErrorReport uses the REPORT_ tags for its session and stack-trace text.
 * Overloads without a ClassLoader use the loader that loaded this class, while the others let the
 * caller supply one.
 */
package com.garderen.as.ui.common;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * Final with a private constructor, so mInst is the only instance and all access goes through the
 * static getMsgObject methods.
 */
public final class UiCommonMsg extends MsgCat
{

    /**
     * The bundle name equals this class's fully qualified name, so it must be kept in step if the
     * class is renamed or moved to another package.
     */
    private static final String BUNDLE = "com.garderen.as.ui.common.UiCommonMsg";
    private static final int PACKAGE_ID = 220;

    /**
     * Tag values run as distinct strings from "1" to "51" in declaration order; a new tag needs an
     * unused value, because two constants sharing a value would select the same entry.
     */
    public static final String TXT_LBL_ATTR_NAME_USERNAME = "1";
    public static final String TXT_LBL_ATTR_NAME_PASSWORD = "2";
    public static final String TXT_LBL_LOGIN_PAGE_TITLE = "3";

    public static final String TXT_LBL_ENTER_USERNAME = "4";

    public static final String TXT_LBL_CASE_SENSITIVE = "5";
    public static final String TXT_LBL_LOGIN_FAILURE_PAGE_TITLE = "6";
    public static final String TXT_MSG_LOGIN_AGAIN = "7";
    public static final String TXT_MSG_LOGGED_OUT = "8";
    public static final String TXT_MSG_REVISIT = "9";
    public static final String TXT_MSG_LOGGED_OUT_TITLE = "10";
    public static final String TXT_LBL_BTN_OK = "11";
    public static final String TXT_LBL_BTN__HELP = "12";
    public static final String ERR_NOOP = "13";
    public static final String TXT_LBL_BTN__CANCEL = "14";
    public static final String MSG_CANCEL_CONFIRMATION = "15";
    public static final String HIERARCHY_BROWSER_DEFAULT_TITLE = "16";

    public static final String TXT_LBL_COMMON_PAGE_TITLE = "17";

    public static final String TXT_LBL_HIERARCHY_BROWSER_CLOSE_TITLE = "18";
    public static final String TXT_LBL_WINDOW_CLOSE_PAGE_TITLE = "19";
    public static final String TXT_MSG_LOGIN_INFO_INCORRECT = "20";
    public static final String TXT_MSG_HIERARCHY_BROWSER_CLOSE_ALERT = "21";

    /*
     * Messages and errors for file upload and multipart requests.
     */
    public static final String ERR_IO_EXCEPTION_WHILE_READING_FILE_ELEMENT = "22";
    public static final String ERR_IO_EXCEPTION_WHILE_RESETTING_INPUT_STREAM = "23";
    public static final String ERR_PROBLEM_WHILE_READING_REQUEST = "24";
    public static final String ERR_CANNOT_RETRIEVE_BOUNDARY_FOR_MULTIPART_REQUEST = "25";
    public static final String ERR_NO_MULTIPART_REQUEST_SENT = "26";
    public static final String ERR_MULTIPART_REQUEST_DOES_NOT_START_WITH_BOUNDARY = "27";
    public static final String ERR_MULTIPART_REQUEST_ENCODING_NOT_SUPPORTED = "28";
    public static final String ERR_IO_EXCEPTION_WHILE_READING_MULTIPART_REQUEST = "29";
    public static final String ERR_PREMATURE_END_OF_STREAM_WHILE_READING_MULTIPART_REQUEST = "30";
    public static final String ERR_ENCODING_NOT_SUPPORTED = "31";
    public static final String ERR_INVALID_FORMAT_FOR_MAX_FILE_SIZE = "32";

    /*
     * Strings for the JspErrorReport class.
     */
    public static final String REPORT_NO_SESSION_ID = "33";
    public static final String REPORT_INVALID_SESSION_ID = "34";
    public static final String REPORT_SESSION_ID_FROM_COOKIE = "35";
    public static final String REPORT_SESSION_ID_FROM_URL = "36";
    public static final String REPORT_SESSION_ID_FROM_UNKNOWN = "37";
    public static final String REPORT_NO_STACK_TRACE = "38";

    // Common Strings for Properties Page
    public static final String TXT_LBL_PROPERTIES_PAGE_TITLE = "39";

    public static final String ERR_EJB_REMOTE_EXCEPTION = "40";
    public static final String ERR_ACTION_PERFORM = "41";
    public static final String ERR_LOGOUT = "42";
    public static final String ERR_INVALID_SESSION = "43";

    // Content
    public static final String ERR_UNAPPROVED_CONTENTTYPE = "44";
    public static final String ERR_UNAPPROVED_CONTENTTYPE_ALT_TEXT = "45";
    public static final String TXT_LBL_BTN_LOGIN = "46";
    public static final String TXT_VIGNETTE_CONTENT = "47";
    public static final String TXT_VIGNETTE_CONTENT_VERSION = "48";

    public static final String TXT_LBL_BTN_RESET = "49";
    public static final String TXT_LBL_TIME_ZONE = "50";
    public static final String TXT_LBL_BTN_ELLIPSE = "51";

    /**
     * Created during static initialization, so it exists before any getMsgObject call can run; 26
     * is passed as the product id alongside BUNDLE and PACKAGE_ID.
     */
    private static UiCommonMsg mInst =
        new UiCommonMsg(26, BUNDLE, PACKAGE_ID);

    private UiCommonMsg(int productId, String bundleName, int packageId)
    {
        super(productId, bundleName, packageId);
    }

    /**
     * Passes args unchanged, so calling this with a null array behaves the same as
     * getMsgObject(tag), which passes null itself.
     */
    public static MsgObject getMsgObject(String tag, Object [] args)
    {
        return mInst.getMO(mInst.getClass().getClassLoader(), tag, args);
    }

    /**
     * For messages without arguments; null is handed to getMO as the argument array.
     */
    public static MsgObject getMsgObject(String tag)
    {
        return mInst.getMO(mInst.getClass().getClassLoader(), tag, null);
    }

    /**
     * Wraps in1 in a one-element array, so a null in1 still yields an array holding null, unlike
     * getMsgObject(tag). A String[] argument resolves to the Object[] overload instead, because
     * that overload is more specific.
     */
    public static MsgObject getMsgObject(String tag, Object in1)
    {
        Object [] args = { in1 };
        return mInst.getMO(mInst.getClass().getClassLoader(), tag, args);
    }

    /**
     * Arguments keep their order: in1 goes to index 0 and in2 to index 1.
     */
    public static MsgObject getMsgObject(String tag, Object in1, Object in2)
    {
        Object [] args = { in1, in2 };
        return mInst.getMO(mInst.getClass().getClassLoader(), tag, args);
    }

    /**
     * Arguments keep their order, in1 to index 0 through in3 to index 2.
     */
    public static MsgObject getMsgObject(String tag,
                                         Object in1, Object in2, Object in3)
    {
        Object [] args = { in1, in2, in3 };
        return mInst.getMO(mInst.getClass().getClassLoader(), tag, args);
    }

    /**
     * The overloads from here on match the ones above, except that the caller chooses which
     * ClassLoader getMO receives.
     */
    public static MsgObject getMsgObject(ClassLoader loader, String tag,
                                         Object [] args)
    {
        return mInst.getMO(loader, tag, args);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String tag)
    {
        return mInst.getMO(loader, tag, null);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String tag, Object in1)
    {
        Object [] args = { in1 };
        return mInst.getMO(loader, tag, args);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String tag,
                                         Object in1, Object in2)
    {
        Object [] args = { in1, in2 };
        return mInst.getMO(loader, tag, args);
    }

    public static MsgObject getMsgObject(ClassLoader loader, String tag,
                                         Object in1, Object in2, Object in3)
    {
        Object [] args = { in1, in2, in3 };
        return mInst.getMO(loader, tag, args);
    }
}
