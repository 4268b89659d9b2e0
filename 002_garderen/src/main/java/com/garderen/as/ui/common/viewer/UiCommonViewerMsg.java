package com.garderen.as.ui.common.viewer;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * @generated
 */
public final class UiCommonViewerMsg
    extends MsgCat
{

    /** @generated */
    private static final String BUNDLE = "com.garderen.as.ui.common.viewer.UiCommonViewerMsg";
    /** @generated */
    private static final int PACKAGE_ID = 375;

    //=============================================================================
    // Static String Values.
    //=============================================================================

    /**
     * @generated
     */
    public static final String TXT_LBL_BUTN_VIEW = "1";

    /**
     * @generated
     */
    public static final String TXT_WINDOW_NAME_VIEW = "2";

    /**
     * @generated
     */
    public static final String TXT_LBL_BUTN_COMPARE = "3";

    /**
     * @generated
     */
    public static final String TXT_WINDOW_NAME_COMPARE = "4";

    /**
     * @generated
     */
    public static final String TXT_LBL_PROPERTY_SHEET_TITLE_PREVIEW = "5";

    /**
     * @generated
     */
    public static final String TXT_TITLE_COMPARE_FRAME = "6";

    /**
     * @generated
     */
    public static final String TXT_TITLE_SELECT_VERSION = "7";

    /**
     * @generated
     */
    public static final String TXT_TITLE_FIELD_LABEL = "8";

    /**
     * @generated
     */
    public static final String TXT_VERSION_FIELD_LABEL = "9";

    /**
     * @generated
     */
    public static final String TXT_CONTENT_TYPE_FIELD_LABEL = "10";

    /**
     * @generated
     */
    public static final String TXT_LAST_MODIFIED_FIELD_LABEL = "11";

    /**
     * @generated
     */
    public static final String TXT_ON = "12";

    /**
     * @generated
     */
    public static final String TXT_XSLT_VIEW_FIELD_LABEL = "13";

    /**
     * @generated
     */
    public static final String TXT_DEFAULT_VERSION_COMMENTS = "14";

    /**
     * @generated
     */
    public static final String TXT_CURRENT_VERSION_OPTION_LABEL = "15";

    /**
     * @generated
     */
    public static final String TXT_VERSION_OPTION_LABEL_PREFIX = "16";

    /**
     * @generated
     */
    public static final String TXT_VERSION_OPTION_LABEL_SUFFIX = "17";

    /**
     * @generated
     */
    public static final String TXT_COMMA_DELIMITER = "18";

    /**
     * @generated
     */
    public static final String TXT_CLOSED_PAREN = "19";

    /**
     * @generated
     */
    public static final String ERR_STATIC_FILE_RENDER = "20";

    /**
     * @generated
     */
    public static final String ERR_STATIC_FILE_NOT_FOUND = "21";

    /**
     * @generated
     */
    public static final String TXT_LAST_MODIFIED = "22";

    /**
     * @generated
     */
    public static final String ERR_NOT_AUTHORIZED = "23";

    //=============================================================================
    // END.
    //=============================================================================

    /**
     * Our unique instance.
     * @generated
     */
    private static UiCommonViewerMsg mInst =
        new UiCommonViewerMsg(
            26,
            "com.garderen.as.ui.common.viewer.UiCommonViewerMsg",
            375);

    /**
     * Calls superclass ctor.
     * @generated
     */
    private UiCommonViewerMsg(int productId, String bundleName, int pkgId)
    {
        super(productId, bundleName, pkgId);
    }

    /**
     * @generated
     */
    public static MsgObject getMsgObject(String key, Object[] args)
    {
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    /**
     * @generated
     */
    public static MsgObject getMsgObject(String key)
    {
        return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
    }

    /**
     * @generated
     */
    public static MsgObject getMsgObject(String key, Object value)
    {
        Object[] args = { value };
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    /**
     * @generated
     */
    public static MsgObject getMsgObject(String key, Object v1, Object v2)
    {
        Object[] args = { v1, v2 };
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    /**
     * @generated
     */
    public static MsgObject getMsgObject(
        String key,
        Object v1,
        Object v2,
        Object v3)
    {
        Object[] args = { v1, v2, v3 };
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    /**
     * @generated
     */
    public static MsgObject getMsgObject(
        ClassLoader clsLdr,
        String key,
        Object[] args)
    {
        return mInst.getMO(clsLdr, key, args);
    }

    /**
     * @generated
     */
    public static MsgObject getMsgObject(ClassLoader clsLdr, String key)
    {
        return mInst.getMO(clsLdr, key, null);
    }

    /**
     * @generated
     */
    public static MsgObject getMsgObject(
        ClassLoader clsLdr,
        String key,
        Object value)
    {
        Object[] args = { value };
        return mInst.getMO(clsLdr, key, args);
    }

    /**
     * @generated
     */
    public static MsgObject getMsgObject(
        ClassLoader clsLdr,
        String key,
        Object v1,
        Object v2)
    {
        Object[] args = { v1, v2 };
        return mInst.getMO(clsLdr, key, args);
    }

    /**
     * @generated
     */
    public static MsgObject getMsgObject(
        ClassLoader clsLdr,
        String key,
        Object v1,
        Object v2,
        Object v3)
    {
        Object[] args = { v1, v2, v3 };
        return mInst.getMO(clsLdr, key, args);
    }
}
