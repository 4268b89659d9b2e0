/*
 * Gives UI code for this package localized message objects through one shared catalog instance. A
 * single private instance of the MsgCat subclass is created when the class loads, using the bundle
 * name, a package id and a product id. Every static getMsgObject overload forwards to that
 * instance's getMO. The overloads differ only in how the arguments arrive and which class loader
 * is used. The first five use this class's own loader and the last five use a loader the caller
 * supplies. The string constants are the message ids that callers pass as message_id.
 */
package com.garderen.as.ui.serviceprovider.managedobject;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * Message catalog for the managed object service provider UI.
 */
public final class ServiceProviderManagedObjectMsg extends MsgCat
{
	/**
	 * Fully qualified bundle name, which is the same as this class's own name. It is used only to
	 * build mInst.
	 */
	private static final String BUNDLE = "com.garderen.as.ui.serviceprovider.managedobject.ServiceProviderManagedObjectMsg";

	/**
	 * Both this value and BUNDLE are compile-time constants. Their values are therefore already in
	 * place when mInst is built below, even though static initializers run in textual order.
	 */
	private static final int PACKAGE_ID = 260;

	/**
	 * Built once when the class is initialized, and the product id 26 is passed as a literal. The
	 * field is not final, but no code here assigns it again, so every overload works on this same
	 * instance.
	 */
	private static ServiceProviderManagedObjectMsg mInst = new ServiceProviderManagedObjectMsg(26, BUNDLE, PACKAGE_ID);

	/**
	 * The constructor is private, so mInst is the only instance that can exist. It hands all three
	 * values to MsgCat unchanged.
	 */
	private ServiceProviderManagedObjectMsg(int productId, String bundleName, int packageId)
	{
		super(productId, bundleName, packageId);
	}

	/**
	 * Array form: arg is passed to getMO as it is, so its length and element order are the
	 * argument order the message gets. A call such as getMsgObject(id, null), or one with any
	 * array-typed expression, resolves here rather than to the single-Object overload, because
	 * Object[] is the more specific type. getMsgObject(id, null) therefore sends a null array, the
	 * same as getMsgObject(id).
	 */
	public static MsgObject getMsgObject(String message_id, Object[] arg)
	{
		// Uses the class loader that loaded this catalog class, so the bundle is looked up from
		// the same place this class came from.
		return mInst.getMO(mInst.getClass().getClassLoader(), message_id, arg);
	}

	/**
	 * No-argument form: getMO receives null, not an empty array.
	 */
	public static MsgObject getMsgObject(String message_id)
	{
		return mInst.getMO(mInst.getClass().getClassLoader(), message_id, null);
	}

	/**
	 * The value is always wrapped, even when it is null. A null arg declared as Object gives the
	 * one-element array {null}, which differs from the null array the no-argument and null-array
	 * calls send.
	 */
	public static MsgObject getMsgObject(String message_id, Object arg)
	{
		final Object[] args =
		{ arg };

		return mInst.getMO(mInst.getClass().getClassLoader(), message_id, args);
	}

	/**
	 * Arguments keep their call order: arg1 becomes index 0 and arg2 becomes index 1.
	 */
	public static MsgObject getMsgObject(String message_id, Object arg1, Object arg2)
	{
		final Object[] args =
		{ arg1, arg2 };

		return mInst.getMO(mInst.getClass().getClassLoader(), message_id, args);
	}

	/**
	 * Same packing with three values: arg1, arg2 and arg3 fill indices 0, 1 and 2.
	 */
	public static MsgObject getMsgObject(String message_id, Object arg1, Object arg2, Object arg3)
	{
		final Object[] args =
		{ arg1, arg2, arg3 };

		return mInst.getMO(mInst.getClass().getClassLoader(), message_id, args);
	}

	/**
	 * The caller-supplied-loader overloads mirror the first five exactly, with the same packing
	 * and null handling. Only the loader handed to getMO differs, so a different loader can change
	 * where the bundle is found.
	 */
	public static MsgObject getMsgObject(ClassLoader classLoader, String message_id, Object[] arg)
	{
		return mInst.getMO(classLoader, message_id, arg);
	}

	/**
	 * As with the other no-argument form, getMO receives a null argument array.
	 */
	public static MsgObject getMsgObject(ClassLoader classLoader, String message_id)
	{
		return mInst.getMO(classLoader, message_id, null);
	}

	/**
	 * Wraps arg into a one-element array, including when arg is null.
	 */
	public static MsgObject getMsgObject(ClassLoader classLoader, String message_id, Object arg)
	{
		final Object[] args =
		{ arg };

		return mInst.getMO(classLoader, message_id, args);
	}

	/**
	 * arg1 becomes index 0 and arg2 becomes index 1, as in the overload without a loader.
	 */
	public static MsgObject getMsgObject(ClassLoader classLoader, String message_id, Object arg1, Object arg2)
	{
		final Object[] args =
		{ arg1, arg2 };

		return mInst.getMO(classLoader, message_id, args);
	}

	/**
	 * Three values are packed in call order before being forwarded with the given loader.
	 */
	public static MsgObject getMsgObject(ClassLoader classLoader, String message_id, Object arg1, Object arg2,
			Object arg3)
	{
		final Object[] args =
		{ arg1, arg2, arg3 };

		return mInst.getMO(classLoader, message_id, args);
	}

	/**
	 * Message ids start here. Each value is a decimal string used only as a lookup key, and every
	 * value in this class is distinct.
	 */
	public static final String URL_ACTION_CMS_OBJECT_DELETE = "1";

	public static final String URL_ACTION_PROJECT_RECURSIVE_DELETE = "2";

	public static final String TXT_MSG_CONFIRM_PROJECT_RECURSIVE_DELETE = "3";

	public static final String URL_ACTION_MANAGED_OBJECT_DELETE = "4";

	public static final String URL_ACTION_PROJECT_ITEM_MOVE = "5";

	public static final String URL_ACTION_PROJECT_MOVE = "6";

	public static final String TXT_WINDOW_NAME_PROJECT_ITEM_MOVE = "7";

	public static final String URL_ACTION_MANAGED_OBJECT_MOVE = "8";

	public static final String TXT_WINDOW_NAME_MANAGED_OBJECT_MOVE = "9";

	public static final String TXT_LBL_BTN_PROJECT_CREATE = "10";

	public static final String URL_ACTION_PROJECT_CREATE = "11";

	public static final String TXT_WINDOW_NAME_PROJECT_CREATE = "12";

	public static final String URL_CONTEXT_MOSP_CRSP = "13";

	public static final String TXT_LBL_TITLE_PARENT_PROJECT_SELECTOR = "14";

	public static final String URL_SHEET_PROJECT_GENERAL = "15";

	public static final String TXT_CLS_PROJECT_GENERAL_SHEET_TYPE = "16";

	public static final String TXT_CLS_PROJECT_PERSISTOR_TYPE = "17";

	public static final String URL_SHEET_STATIC_FILE_GENERAL = "18";

	public static final String TXT_CLS_STATIC_FILE_GENERAL_SHEET_TYPE = "19";

	public static final String TXT_CLS_STATIC_FILE_PERSISTOR_TYPE = "20";

	public static final String TXT_LBL_BTN_CONTENT_INSTANCE_CREATE = "21";

	public static final String URL_ACTION_CONTENT_INSTANCE_CREATE = "22";

	public static final String TXT_WINDOW_NAME_CONTENT_INSTANCE_CREATE = "23";

	public static final String URL_IMG_BTN_STATIC_FILE_SUBMIT = "24";

	public static final String URL_IMG_BTN_STATIC_FILE_SUBMIT_ROLLOVER = "25";

	public static final String URL_IMG_BTN_STATIC_FILE_SUBMIT_DISABLED = "26";

	public static final String TXT_LBL_BTN_STATIC_FILE_SUBMIT = "27";

	public static final String URL_ACTION_STATIC_FILE_SUBMIT = "28";

	public static final String TXT_WINDOW_NAME_STATIC_FILE_SUBMIT = "29";

	public static final String TXT_LBL_ATTR_NAME_PARENT_PROJECT = "30";

	public static final String TXT_LBL_ATTR_NAME_COMMENT = "31";

	public static final String TXT_LBL_ATTR_NAME_PLACEMENT_PATH = "32";

	public static final String TXT_LBL_ATTR_NAME_DEPLOYMENT_TYPE = "33";

	public static final String ERR_NAME_REQUIRED = "34";

	public static final String ERR_PARENT_PROJECT_REQUIRED = "35";

	public static final String ERR_PROJECT_BEAN_MISSING_FROM_SESSION = "36";

	public static final String TXT_LBL_TYPE_SPEC_CONTENT_TYPE = "37";

	public static final String TXT_LBL_ATTR_VALUE_NEW_OBJECT_OBJECT_NAME = "38";

	/**
	 * No constant takes "39": the ids go from "38" straight to "40".
	 */
	public static final String TXT_LBL_TYPE_SPEC_OBJECT_TYPE = "40";

	public static final String TXT_LBL_BTN_CONTENT_TYPE_CREATE = "41";

	public static final String TXT_LBL_BTN_NEW_CONTENT_TYPE = "42";

	public static final String ERR_DATA_MISSING = "43";

	public static final String URL_SHEET_OBJECT_TYPE_GENERAL = "44";

	public static final String TXT_CLS_OBJECT_TYPE_GENERAL_SHEET_TYPE = "45";

	public static final String TXT_CLS_OBJECT_TYPE_PERSISTOR_TYPE = "46";

	public static final String TXT_LBL_ATTR_DISPLAY_NAME = "47";

	public static final String TXT_LBL_ATTR_JAVA_CLASS_NAME = "48";

	public static final String ERR_CREATING_NEW_OBJECT_TYPE = "49";

	public static final String ERR_CMS_OBJECT_NOT_FOUND = "50";

	public static final String ERR_SECURITY_WRITE_NOT_AUTHORIZED = "51";

	public static final String ERR_SECURITY_CHECK = "52";

	public static final String ERR_WRITE_NOT_AUTHORIZED = "53";

	public static final String ERR_CAPABILITY_REQUIRED_CHECK = "54";

	public static final String TXT_FILTER_CRITERION_EXTENSIONS = "55";

	public static final String ERR_DELETE_NOT_AUTHORIZED = "56";

	public static final String URL_IMG_BTN_BULK_APPROVE = "57";

	public static final String URL_IMG_BTN_BULK_APPROVE_ROLLOVER = "58";

	public static final String URL_IMG_BTN_BULK_APPROVE_DISABLED = "59";

	public static final String TXT_LBL_BTN_BULK_APPROVE = "60";

	public static final String TXT_MSG_CONFIRM_PROJECT_BULK_APPROVE = "61";

	public static final String ERR_RETRIEVING_CONTAINER = "62";

	public static final String ERR_CREATING_CRMANAGED_OBJECT = "63";

	public static final String ERR_RETRIEVING_TYPE_NAME = "64";

	public static final String ERR_LOADING_EXTENDED_ATTRIBUTES = "65";

	public static final String ERR_BUILDING_CAPABILITIES = "66";

	public static final String ERR_DURING_ASSET_AUTHORIZATION = "67";

	public static final String ERR_GETTING_PROPERTY_PAGE = "68";

	public static final String ERR_RETRIEVING_CHILDREN = "69";

	public static final String ERR_RETRIEVING_CONTENT_INSTANCES = "70";

	public static final String ERR_RETRIEVING_STATIC_FILES = "71";

	public static final String ERR_RETRIEVING_CHILD_BY_ID = "72";

	public static final String ERR_RETRIEVING_CONTAINER_BUTTONS = "73";

	public static final String ERR_RETRIEVING_CONTAINER_CHANNELS = "74";

	public static final String TXT_LBL_RESUBMIT_DLG_TITLE = "75";

	public static final String TXT_LBL_RESUBMIT_DLG_FILE_UPLOAD = "76";

	public static final String TXT_LBL_RESUBMIT_DLG_PLACEMENT_PATH = "77";

	public static final String TXT_LBL_RESUBMIT_DLG_SAVE_VERSION = "78";

	public static final String ERR_RESUBMIT_NAME_DIFFERENT = "79";

	public static final String TXT_LBL_RESUBMIT_DLG_BTN_OK = "80";

	public static final String TXT_LBL_RESUBMIT_DLG_BTN_CANCEL = "81";

	public static final String TXT_LBL_STATIC_FILE_SUBMIT_CLOSE_TITLE = "82";

	public static final String TXT_LBL_STATIC_FILE_SUBMIT_TITLE = "83";

	public static final String TXT_LBL_STATIC_FILE_SUBMIT_HEADER = "84";

	public static final String TXT_LBL_STATIC_FILE_UPLOAD = "85";

	public static final String TXT_LBL_STATIC_FILE_TARGET_PROJECT = "86";

	public static final String TXT_LBL_STATIC_FILE_PLACEMENT_PATH = "87";

	public static final String TXT_LBL_BTN_STATIC_FILE_SUBMIT_OK = "88";

	public static final String TXT_LBL_BTN_STATIC_FILE_SUBMIT_CANCEL = "89";

	public static final String ERR_NO_SESSION_AVAILABLE = "90";

	public static final String TXT_LBL_SHEET_ATTRIBUTES = "91";

	public static final String TXT_LBL_SHEET_WORKFLOW = "92";

	public static final String TXT_LBL_PARENT_BROWSER_BUTTON = "93";

	public static final String ERR_INIT_PROJITEM = "94";

	public static final String ERR_PROJITEM_SHEET_INIT = "95";

	public static final String ERR_BUILD_ROOTPATH = "96";

	public static final String ERR_BUILD_REQPARMS = "97";

	public static final String ERR_SF_GET_DEPTYPES = "98";

	/**
	 * From "100" on the ids have three digits. They are strings, so they match only by exact
	 * content, and their numeric or alphabetical order plays no part in the lookup.
	 */
	public static final String ERR_EJB_REMOTE_EXCEPTION = "99";

	public static final String ERR_ADAPT_CH_PAGE = "100";

	public static final String ERR_GET_SHEET_OBJ = "101";

	public static final String ERR_PROJITEM_BUILD_REQPARMS = "102";

	public static final String TXT_LBL_TYPE_SPEC_CONTENT_TYPE_URL_ENCODED = "103";

	public static final String ERR_AUTH_PROJECT_COMMIT = "104";

	public static final String TXT_ERR_DUPLICATE_PROJECT_PATH_STATIC_FILE = "105";

	public static final String TXT_ERR_DUPLICATE_STATIC_FILE_ERROR = "106";

	public static final String TXT_ERR_DUPLICATE_PLACEMENT_PATH_STATIC_FILE = "107";

	public static final String ERR_ADAPT_SITE_PAGE = "108";

	public static final String ERR_TMPL_OBJECT_TYPE_NOT_FOUND = "109";

	public static final String TXT_LBL_TEMPLATE_TYPE = "110";

	public static final String TXT_LBL_BTN_TEMPLATE_CREATE = "111";

	public static final String URL_CONTEXT_TEMPLATE = "112";

	public static final String TXT_MSG_TMPL_DELETE_CONF = "113";

	public static final String ERR_PRESENTATION_ROOT_PROJ_NOT_FOUND = "114";

	public static final String TXT_LBL_TEMPLATES_CONTAINER_TYPE = "115";

	public static final String TXT_LBL_TITLE_TEMPLATES_CONTAINER_TYPE = "116";

	public static final String TXT_LBL_PRESENTATION_CONTAINER_TYPE = "117";

	public static final String TXT_LBL_TITLE_PRESENTATION_CONTAINER_TYPE = "118";

	public static final String TXT_LBL_COMPONENT_TYPES_CONTAINER_TYPE = "119";

	public static final String TXT_LBL_TITLE_COMPONENT_TYPES_CONTAINER_TYPE = "120";

	public static final String ERR_RETRIEVING_SITE = "121";

	public static final String ERR_RETRIEVING_CHANNEL = "122";

	public static final String TXT_LBL_SELECT_PROJECT = "123";

	public static final String TXT_LBL_SELECT_CONTENT_TYPE = "124";

	public static final String ERR_RETRIEVING_SITENAME = "125";

	public static final String VGN_EXT_PRSENTATION_TEMPLATES = "126";

	public static final String VGN_EXT_PRSENTATION_TEMPLATE = "127";

	public static final String TXT_LBL_FORMATS_BUTTON = "128";

	public static final String TXT_LBL_PRESENTATION_SHEET = "129";

	public static final String TXT_LBL_ATTR_ELIGIBILITIES_CLASS_NAME = "130";

	public static final String TXT_ERR_MSG_NOT_A_CI = "131";

	public static final String VGN_EXT_FRIEDNLY_URL = "132";

	public static final String VGN_EXT_FRIEDNLY_URLS = "133";

	public static final String TXT_ERR_CREATE_SYSTEM_OBJECT = "134";

	public static final String TXT_LBL_SYNCHRONIZE_TITLE = "135";

	public static final String TXT_LBL_SYNCHRONIZE_HEADER = "136";

	public static final String TXT_LBL_CONTENT_TYPE_NAME = "137";

	public static final String TXT_LBL_CHANGE_DATE = "138";

	public static final String TXT_LBL_PENDING_CHANGE = "139";

	public static final String TXT_LBL_PENDING_CHANGE_PRESENT = "140";

	public static final String TXT_LBL_PENDING_CHANGE_NOT_PRESENT = "141";

	public static final String TXT_LBL_SYNCHRONIZE_OPTIONS = "142";

	public static final String TXT_LBL_SYNCHRONIZE_DESCRIPTION = "143";

	public static final String TXT_LBL_SYNCHRONIZE = "144";

	public static final String TXT_LBL_RADIO_SYNCHRONIZE_DESCRIPTION = "145";

	public static final String TXT_LBL_RADIO_DO_NOT_SYNCHRONIZE = "146";

	public static final String TXT_LBL_RADIO_DO_NOT_SYNCHRONIZE_DESCRIPTION = "147";

	public static final String TXT_LBL_SYNCHRONIZE_ADV_OPTIONS = "148";

	public static final String TXT_LBL_TXBX_CHUNKSIZE = "149";

	public static final String TXT_ERROR_CHUNKSIZE_NON_NUMERIC = "150";

	public static final String TXT_SYNCHRONIZE_OP_DISPLAY_NAME = "151";

	public static final String TXT_LBL_EXPANDER_EXPAND = "152";

	public static final String TXT_LBL_EXPANDER_COLLAPSE = "153";

	public static final String TXT_LBL_CHBX_FORCE_SYNCHRONIZE = "154";

	public static final String TXT_ERROR_CHUNKINTERVAL_NON_NUMERIC = "155";

	public static final String TXT_LBL_TXBX_CHUNKINTERVAL = "156";

	public static final String TXT_LBL_RADIO_SYNCHRONIZE_PUB_REQUIRED = "157";

	public static final String TXT_LBL_RADIO_SYNCHRONIZE_PUB_NOT_REQUIRED = "158";

	public static final String TXT_SYNC_PUB_REQ_BLURB = "159";

	public static final String TXT_SYNC_PUB_NOT_REQ_BLURB = "160";

	public static final String TXT_LBL_FORCESYSNC_RDO_LASTCHANGE = "161";

	public static final String TXT_LBL_FORCESYSNC_RDO_NEWCHANGE = "162";

	public static final String TXT_FORCE_SYNC_DESC = "163";

	public static final String TXT_LBL_RADIO_QUICK_SYNCHRONIZE = "164";

	public static final String TXT_LBL_RADIO_QUICK_SYNCHRONIZE_DESCRIPTION = "165";

	public static final String TXT_LBL_QUICK_SYNCHRONIZE_PUBLISH_OPTION = "166";

	public static final String TXT_LBL_QUICK_SYNCHRONIZE_PUBLISH_OPTION_TOOLTIP = "167";

	public static final String TXT_LBL_RADIO_FULL_SYNCHRONIZE = "168";

	public static final String TXT_LBL_RADIO_FULL_SYNCHRONIZE_DESCRIPTION = "169";

	public static final String TXT_LBL_FULL_SYNCHRONIZE_STATUS_OPTION = "170";

	public static final String TXT_LBL_FULL_SYNCHRONIZE_STATUS_OPTION_TOOLTIP = "171";

	public static final String TXT_LBL_FULL_SYNCHRONIZE_WORKFLOW_OPTION = "172";

	public static final String TXT_LBL_FULL_SYNCHRONIZE_WORKFLOW_OPTION_TOOLTIP = "173";

	public static final String TXT_LBL_LOCALES = "174";

	public static final String TXT_LBL_ISO_CODE = "175";

	public static final String TXT_MSG_CONFIRM_LOCALE_DELETE = "176";

	public static final String TXT_LBL_LOCALES_TITLE = "177";

	public static final String TXT_LBL_LOCALES_INFO = "178";

	public static final String TXT_LBL_LOCALES_AVAILABLE = "179";

	public static final String TXT_LBL_LOCALES_SELECTED = "180";

	public static final String TXT_LBL_ATTR_TARGETABLE = "181";

	/**
	 * This is the highest id used here. A new constant needs a value that no other constant uses,
	 * for example "183".
	 */
	public static final String TXT_UI_GENERAL_TARGETABLE_POP = "182";
	
}
