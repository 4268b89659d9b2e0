package com.garderen.as.ui.serviceprovider.taxonomy;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * Final class with a private constructor, so mInst is the only instance and every lookup goes
 * through the static getMsgObject methods.
 */
public final class ServiceProviderTaxonomyMsg extends MsgCat
{
    /** The string name that identifies the resource bundle */
    private static final String BUNDLE =
        "com.garderen.as.ui.serviceprovider.taxonomy.ServiceProviderTaxonomyMsg";

    /** Package id of this bundle */
    private static final int PACKAGE_ID = 295;

    /**
     * These values are keys into the resource bundle named by BUNDLE, not the text itself. Each
     * must match a key in that bundle and stay unique, and they run consecutively from 1 to 75.
     * Renumbering one breaks every lookup that uses it.
     */
    public static final String TXT_LBL_TOOLBAR_CATEGORIES = "1";
    public static final String TXT_LBL_VERSION = "2";
    public static final String TXT_LBL_COL_PRORITY = "3";
    public static final String TXT_LBL_BTN_PROPERTIES = "4";
    public static final String TXT_LBL_PAGE_NAME_GENERAL = "5";
    public static final String TXT_LBL_BTN_NEW_CATEGORY = "6";
    public static final String TXT_LBL_BTN_DELETE_CATEGORY = "7";
    public static final String TXT_LBL_TOOLBAR_ITEM_TAXONOMY = "8";
    public static final String TXT_LBL_CATEGORY_NAME = "9";
    public static final String TXT_LBL_BTN_CATEGORY_PROPERTIES = "10";
    public static final String TXT_LBL_BTN_CATEGORY_MOVE = "11";
    public static final String TXT_MSG_CATEGORY_DELETE_CONFIRMATION = "12";
    public static final String URL_IMG_BTN_DELETE = "13";
    public static final String URL_IMG_BTN_MOVE = "14";
    public static final String URL_IMG_BTN_PROPERTY = "15";
    public static final String URL_IMG_BTN_NEW = "16";
    public static final String URL_IMG_BTN_DELETE_ON = "17";
    public static final String URL_IMG_BTN_MOVE_ON = "18";
    public static final String URL_IMG_BTN_PROPERTY_ON = "19";
    public static final String URL_IMG_BTN_NEW_ON = "20";
    public static final String URL_IMG_BTN_DELETE_DISABLED = "21";
    public static final String URL_IMG_BTN_MOVE_DISABLED = "22";
    public static final String URL_IMG_BTN_PROPERTY_DISABLED = "23";
    public static final String URL_IMG_BTN_NEW_DISABLED = "24";
    public static final String TXT_MSG_REMOVE_ASSOCIATION = "25";
    public static final String TXT_LBL_EA_CLASSIFICATION = "26";
    public static final String TXT_LBL_COL_NAME = "27";
    public static final String TXT_LBL_COL_PATH = "28";
    /**
     * This is the column header for the description attribute in TRSAssociationItemAsset.
     */
    public static final String TXT_LBL_COL_DESCRIPTION = "29";
    public static final String TXT_LBL_DIALOG_EDIT_CATEGORY = "30";
    /**
     * The ERR_ keys name error messages, for example ERR_FINDING_CHILDREN, which
     * AssociationsServiceProvider raises when listing its children fails.
     */
    public static final String ERR_REMOTE_EXCEPTION = "31";
    public static final String ERR_CMS_EXCEPTION = "32";
    public static final String ERR_NAME_REQUIRED = "33";
    public static final String ERR_NAME_SIZE_EXCEEDED = "34";
    public static final String ERR_DESCRIPTION_SIZE_EXCEEDED = "35";
    public static final String ERR_SLASH_NOT_ALLOWED = "36";
    public static final String ERR_BLANK_NOT_ALLOWED = "37";
    public static final String ERR_ILLEGAL_MOVECATEGORY_TOSELF = "38";
    public static final String ERR_ILLEGAL_MOVECATEGORY_WITHIN_PATH = "39";
    public static final String ERR_ILLEGAL_MOVECATEGORY_TO_WORKBENCH = "40";
    public static final String ERR_ILLEGAL_MOVECATEGORY_AT_TOP = "41";
    public static final String URL_IMG_BTN_LIST_CLASSIFICATION = "42";
    public static final String URL_CONTEXT_TAXONOMY_SP = "43";
    public static final String URL_SHEET_CATEGORY_GENERAL = "44";
    public static final String TXT_CLS_CATEGORY_GENERAL_SHEET_TYPE = "45";
    public static final String TXT_CLS_CATEGORY_PERSISTOR_TYPE = "46";
    public static final String URL_ACTION_CATEGORY_CREATE = "47";
    public static final String TXT_WINDOW_NAME_CATEGORY_CREATE = "48";
    public static final String URL_ACTION_CATEGORY_DELETE = "49";
    public static final String URL_ACTION_CATEGORY_MOVE = "50";
    public static final String TXT_WINDOW_NAME_CATEGORY_MOVE = "51";
    public static final String URL_ACTION_CATEGORY_PROPERTIES = "52";
    public static final String ERR_TARGET_CATEGORY_REQUIRED = "53";
    public static final String ERR_SOURCE_CATEGORY_REQUIRED = "54";
    public static final String TXT_LBL_SHEET_ASSOCIATIONS = "55";
    public static final String TXT_MSG_REMOVE_ASSOCIATIONS_CONFIRMATION = "56";
    public static final String TXT_LBL_BTN_REMOVE_ASSOCIATIONS = "57";
    public static final String TXT_LBL_BTN_ADD_ASSOCIATIONS = "58";
    public static final String TXT_LBL_SELECT_CATEGORIES = "59";
    public static final String TXT_LBL_NEW_CATEGORY = "60";
    public static final String URL_IMG_BTN_LIST_CATEGORY = "61";
    public static final String TXT_MSG_CATEGORY_ASSOC_DELETE_CONFIRMATION = "62";
    public static final String TXT_WINDOW_NAME_CATEGORY_DELETE = "63";
    /**
     * This is the header of the sortable label column in TRSAssociationItemAsset.
     */
    public static final String TXT_LBL_COL_CATEGORY_PATH = "64";
    public static final String ERR_FORM_BEAN = "65";
    public static final String ERR_FINDING_CHILDREN = "66";
    public static final String ERR_FINDING_CATEGORY_CHILDREN = "67";
    public static final String ERR_FINDING_TAXONOMY_CHILDREN = "68";
    public static final String ERR_FINDING_TAXONOMY_ATTRIBUTES = "69";
	public static final String TXT_LBL_WINDOW_TITLE_CREATE_CATEGORY = "70";
	public static final String TXT_LBL_CREATE_CATEGORY = "71";
	public static final String TXT_LBL_CATEGORY_DESC = "72";
	public static final String TXT_LBL_BTN_OK = "73";
	public static final String TXT_LBL_BTN_CANCEL = "74";
	public static final String TXT_LBL_SELECT_CLASSIFICATION = "75";

    // Singleton instance of this class
    private static ServiceProviderTaxonomyMsg mInst =
        new ServiceProviderTaxonomyMsg(26, BUNDLE, PACKAGE_ID);

    /* Only the singleton instance is created. */
    private ServiceProviderTaxonomyMsg(int productId, String bundleName, int packageId)
    {
        // This is reached only from the static initializer of mInst, so the catalog is created
        // once, when the class loads.
        super(productId, bundleName, packageId);
    }

    /**
     * Looks up an string in an array of strings, which will
     * later be substituted into a message string.
     *
     * @param key property key
     * @param arguments to be further inserted
     * @return the MsgObject corresponding to the key in the bundle file
     */
    public static MsgObject getMsgObject( String key, Object[] arguments )
    {
        // Overloads without a ClassLoader look up the bundle through the loader that loaded this
        // class.
        return mInst.getMO( mInst.getClass().getClassLoader(), key, arguments );
    }

    /**
     * Looks up a message string.
     *
     * @param key property key
     */
    public static MsgObject getMsgObject( String key )
    {
        // A null argument array means no placeholder substitution.
        return mInst.getMO( mInst.getClass().getClassLoader(), key, null );
    }

    /**
     * Looks up a message string, and substitutes the passed Object
     * into the message string in place of placeholders of the form
     * {0}, {1}, and so on.
     *
     * @param key property key
     * @param arg0
     */
    public static MsgObject getMsgObject( String key, Object arg0 )
    {
        // One argument fills {0}. The two- and three-argument overloads fill {0} to {2} in order.
        Object[] a = { arg0 };
        return mInst.getMO( mInst.getClass().getClassLoader(), key, a );
    }

    /**
     * Looks up a message string, and substitutes the passed Objects
     * into the message string in place of placeholders of the form
     * {0}, {1}, and so on.
     *
     * @param key property key
     * @param arg0
     * @param arg1
     */
    public static MsgObject getMsgObject( String key, Object arg0, Object arg1 )
    {
        Object[] a = {arg0, arg1};
        return mInst.getMO( mInst.getClass().getClassLoader(), key, a );
    }

    /**
     *
     * Looks up a message string, and substitutes the passed Objects
     * into the message string in place of placeholders of the form
     * {0}, {1}, and so on.
     *
     * @param key property key
     * @param arg0
     * @param arg1
     * @param arg2
     */
    public static MsgObject getMsgObject( String key, Object arg0, Object arg1, Object arg2 )
    {
        Object[] a = {arg0, arg1, arg2};
        return mInst.getMO( mInst.getClass().getClassLoader(), key, a );
    }

    /**
     * Looks up an string in an array of strings, which will
     * later be substituted into a message string.
     *
     * @param key property key
     * @param arguments to be further inserted
     */
    public static MsgObject getMsgObject( ClassLoader classLoader, String key, Object[] arguments )
    {
        // Overloads taking a ClassLoader look up the bundle through the caller's loader instead of
        // this class's loader.
        return mInst.getMO( classLoader, key, arguments );
    }

    /**
     * Looks up a message string.
     *
     * @param key property key
     */
    public static MsgObject getMsgObject( ClassLoader classLoader, String key )
    {
        // As above, null arguments mean the message is used without substitution.
        return mInst.getMO( classLoader, key, null );
    }

    /**
     * Looks up a message string, and substitutes the passed Object
     * into the message string in place of placeholders of the form
     * {0}, {1}, and so on.
     *
     * @param key property key
     * @param arg0
     */
    public static MsgObject getMsgObject( ClassLoader classLoader, String key, Object arg0 )
    {
        // The single argument is wrapped so it fills {0}.
        Object[] a = { arg0 };
        return mInst.getMO( classLoader, key, a );
    }

    /**
     * Looks up a message string, and substitutes the passed Objects
     * into the message string in place of placeholders of the form
     * {0}, {1}, and so on.
     *
     * @param key property key
     * @param arg0
     * @param arg1
     */
    public static MsgObject getMsgObject( ClassLoader classLoader, String key, Object arg0, Object arg1 )
    {
        Object[] a = {arg0, arg1};
        return mInst.getMO( classLoader, key, a );
    }

    /**
     *
     * Looks up a message string, and substitutes the passed Objects
     * into the message string in place of placeholders of the form
     * {0}, {1}, and so on.
     *
     * @param key property key
     * @param arg0
     * @param arg1
     * @param arg2
     */
    public static MsgObject getMsgObject( ClassLoader classLoader, String key, Object arg0, Object arg1, Object arg2 )
    {
        Object[] a = {arg0, arg1, arg2};
        return mInst.getMO( classLoader, key, a );
    }
}
