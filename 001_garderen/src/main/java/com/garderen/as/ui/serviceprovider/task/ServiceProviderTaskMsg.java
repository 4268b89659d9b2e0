/*
 * Holds the message keys for the task user interface and looks up localized messages for them
 * through one shared catalog instance. Each public constant is a key, the strings "1" through
 * "126" in order with no repeats, naming a label, error text, URL, action token or type name kept
 * in one resource bundle. Callers pass a key, optionally with up to three arguments or an explicit
 * class loader, to one of the static getMsgObject overloads. Every overload ends in getMO on the
 * single instance built when the class initializes, and that instance is the only state the class
 * keeps.
 */
package com.garderen.as.ui.serviceprovider.task;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

public final class ServiceProviderTaskMsg extends MsgCat {
	/**
	 * Bundle base name handed to the superclass constructor; it is spelled the same as this
	 * class's fully qualified name.
	 */
	private static final String BUNDLE = "com.garderen.as.ui.serviceprovider.task.ServiceProviderTaskMsg";
	
	/**
	 * Package id handed to the superclass constructor together with the bundle name.
	 */
	private static final int PACKAGE_ID = 290;

	/**
	 * Toolbar, column and button labels. Every constant in this class reads from the same bundle,
	 * so keys must stay unique; they run from "1" to "126" without gaps, so the next new key would
	 * be "127".
	 */
	public static final String TXT_LBL_TOOLBAR_MY_TASK = "1";
	public static final String TXT_LBL_TASK_VERSION = "2";
	public static final String TXT_LBL_COL_PRIORITY = "3";
	public static final String TXT_LBL_COL_DUE_DATE = "4";
	public static final String TXT_LBL_COL_STATE = "5";
	public static final String TXT_LBL_BTN_ACCEPT = "6";
	public static final String TXT_LBL_BTN_REJECT = "7";
	public static final String TXT_LBL_BTN_FINISH = "8";
	public static final String TXT_LBL_BTN_PROPERTIES = "9";
	public static final String TXT_LBL_NAME = "10";
    public static final String TXT_LBL_PAGE_GENERAL = "11";
    public static final String TXT_LBL_PAGE_NOTES = "12";
    public static final String TXT_LBL_BTN_REFRESH = "13";
    public static final String TXT_LBL_BTN_REASSIGN = "14";
    
	/**
	 * Error texts for a failed remote connection and a bad form.
	 */
	public static final String ERR_FAILED_TO_CONNECT_TO_REMOTE_SERVER = "15";
	public static final String ERR_INVALID_STRUTS_FORM = "16";

	/**
	 * Labels for the payload toolbar, its columns and its item buttons.
	 */
	public static final String TXT_LBL_TOOLBAR_PAYLOAD = "17";
	public static final String TXT_LBL_PAYLOAD_VERSION = "18";
	public static final String TXT_LBL_COL_CONTENT_TYPE = "19";
	public static final String TXT_LBL_COL_CREATOR = "20";
	public static final String TXT_LBL_BTN_ADD_ITEM = "21";
	public static final String TXT_LBL_BTN_REMOVE_ITEM = "22";
	public static final String TXT_LBL_BTN_PERFORM = "23";
    public static final String TXT_LBL_WORKFLOW_TITLE_COLUMN = "24";
    public static final String TXT_LBL_DESCRIPTION_COLUMN = "25";
    
    /**
     * Activity acceptance labels, the confirmation shown before a payload item is removed, and
     * labels for activity name and workflow payload.
     */
    public static final String TXT_LBL_ACTIVITY_NOT_ACCEPTED = "26";
    public static final String TXT_LBL_ACTIVITY_ACCEPTED = "27";
	public static final String REMOVE_PAYLOAD_ITEM_CONFIRMATION = "28";
	public static final String TXT_LBL_ACTIVITY_NAME = "29";
	public static final String TXT_LBL_WORKFLOW_PAYLOAD = "30";
	
	/**
	 * Error texts for button building, authorization and asset lookups; TaskContainer uses
	 * ERR_FINDING_CHILDREN when listing tasks fails.
	 */
	public static final String ERR_BUILDING_BUTTONS = "31";
	public static final String ERR_OBJECT_AUTHORIZATION = "32";
	public static final String ERR_ACTIVITY_ID = "33";
	public static final String ERR_FORM_BEAN = "34";
	public static final String ERR_FINDING_ASSET_ID = "35";
	public static final String ERR_FINDING_CHILDREN = "36";
	public static final String ERR_FINDING_CHILD_BY_ID = "37";
	
	/**
	 * Keys whose names mark URLs, sheet types and persistor types; they are fetched through
	 * getMsgObject exactly like display text.
	 */
	public static final String URL_CONTEXT_TASKSP = "38";
	public static final String URL_SHEET_TASK_GENERAL = "39";
	public static final String TXT_TASK_GENERAL_SHEET_TYPE = "40";
	public static final String TXT_TASK_PERSISTOR_TYPE = "41";
	public static final String TXT_LBL_SECTION_INPUT = "42";
	public static final String URL_SHEET_TASK_INPUTS = "43";
	public static final String TXT_TASK_INPUT_SHEET_TYPE = "44";
	public static final String URL_SHEET_TASK_NOTES = "45";
	public static final String TXT_TASK_NOTES_SHEET_TYPE = "46";
	public static final String TXT_TASK_NOTES_PERSISTOR_TYPE = "47";
	
	/**
	 * Each button has three keys in a row: its normal image, its disabled image and the action it
	 * triggers.
	 */
	public static final String URL_BUTTON_ACCEPT = "48";
	public static final String URL_BUTTON_ACCEPT_DISABLED = "49";
	public static final String URL_ACTION_TASK_ACCEPT = "50";
	public static final String URL_BUTTON_REJECT = "51";
	public static final String URL_BUTTON_REJECT_DISABLED = "52";
	public static final String URL_ACTION_TASK_REJECT = "53";
	public static final String URL_BUTTON_REASSIGN = "54";
	public static final String URL_BUTTON_REASSIGN_DISABLED = "55";
	public static final String URL_ACTION_TASK_REASSIGN = "56";
	public static final String URL_BUTTON_FINISH = "57";
	public static final String URL_BUTTON_FINISH_DISABLED = "58";
	public static final String URL_ACTION_TASK_FINISH = "59";
	public static final String URL_BUTTON_REMOVE = "60";
	public static final String URL_BUTTON_REMOVE_DISABLED = "61";
	public static final String URL_PAYLOAD_REMOVE = "62";
	public static final String URL_BUTTON_PROPERTIES = "63";
	public static final String URL_BUTTON_PROPERTIES_ON = "64";
	public static final String URL_BUTTON_PROPERTIES_DISABLED = "65";
	public static final String URL_PAYLOAD_PROPERTIES = "66";
	
	/**
	 * The start button follows the same normal, action and disabled pattern as the buttons above.
	 */
	public static final String TXT_MSG_TASK_NO_OUTPUT = "67";
	public static final String TXT_LBL_BTN_START = "68";
	public static final String URL_BUTTON_START = "69";
	public static final String URL_ACTION_TASK_START = "70";
	public static final String URL_BUTTON_START_DISABLED = "71";
	
	public static final String TASK_ID_REQUEST_PARAMETER = "72";
	public static final String ERR_ACTION_FORWARD = "73";
	/**
	 * TaskAsset compares the localized text of this key with the type specification's default
	 * action to decide whether to link to the task editor, so editing this bundle entry changes
	 * that match.
	 */
	public static final String URL_ACTION_TASK_EDITOR_URI = "74";
	public static final String TXT_LBL_BTN_DECLINE = "75";
	public static final String TXT_LBL_BTN_DECLINE_CONFIRMATION = "76";
	public static final String TXT_LBL_BTN_FINISH_CONFIRMATION = "77";
	public static final String TXT_LBL_PROCESS = "78";
	public static final String TXT_LBL_TASK = "79";
	public static final String URL_TASK_PROPERTIES = "80";
	
	public static final String TXT_LBL_BTN_EDIT_PAYLOAD_ASSET = "81";
	public static final String TXT_LBL_BTN_REMOVE_PAYLOAD_ASSET = "82";
	public static final String TXT_LBL_BTN_RESUBMIT_PAYLOAD_ASSET = "83";
	public static final String TXT_LBL_BTN_PAYLOAD_ADD_EXISTING_ITEM = "84";
	public static final String TXT_LBL_BTN_PAYLOAD_CREATE_NEW_ITEM = "85";
	public static final String TXT_LBL_BTN_PAYLOAD_SUBMIT_NEW_ITEM = "86";

	public static final String URL_BUTTON_PAYLOAD_ASSET_EDIT = "87";
	public static final String URL_BUTTON_PAYLOAD_ASSET_REMOVE = "88";
	public static final String URL_BUTTON_PAYLOAD_ASSET_RESUBMIT = "89";
	public static final String URL_BUTTON_PAYLOAD_CONTAINER_TOKEN = "90";

	/**
	 * TaskEditorDispatcher uses the first two keys when a request path is missing or rejected.
	 */
	public static final String TXT_ERR_MSG_NO_PATH_FOUND = "91";
	public static final String TXT_ERR_MSG_BAD_PATH_FOUND = "92";
	public static final String TXT_ERR_MSG_UNABLE_TO_DETERMINE_ASSET_STATIC_FILE = "93";
	public static final String TXT_ERR_MSG_UNABLE_CHECK_AUTH_ON_ASSET = "94";
	public static final String TXT_ERR_MSG_FAILED_CREATE_TASK_PAYLOAD_ASSET = "95";
	public static final String TXT_ERR_MSG_FAILED_ACCEPT_TASK = "96";
	public static final String TXT_ERR_MSG_FAILED_REMOVE_PAYLOAD_ID = "97";
	public static final String TXT_ERR_MSG_FAILED_REMOVE_ASSET_ID = "98";
	public static final String TXT_ERR_MSG_FAILED_REMOVE_TASK_ID = "99";

	public static final String TXT_ERR_MSG_FAILED_ADD_ITEM_PAYLOAD_ASSET_ID = "100";
	public static final String TXT_ERR_MSG_FAILED_ADD_ITEM_PAYLOAD_ID = "101";
	public static final String TXT_ERR_MSG_TASK_DETAILS_TAG = "102";
	public static final String TXT_ERR_MSG_TASK_INDEX_TAG = "103";
	public static final String TXT_ERR_MSG_TASK_NOTES_TAG = "104";
	
	/**
	 * Texts for required objects or ids that turned out null.
	 */
	public static final String TXT_ERR_MSG_FORM_BEAN_NULL = "105";
	public static final String TXT_ERR_MSG_TASK_NULL = "106";
	public static final String TXT_ERR_MSG_PAYLOAD_NULL = "107";
	public static final String TXT_ERR_MSG_TASK_ID_NULL = "108";
	public static final String TXT_ERR_MSG_PAYLOAD_ID_NULL = "109";

	/**
	 * Tooltip keys for the payload item buttons.
	 */
	public static final String TXT_BTN_TT_ADD_EXISTING_ITEMS = "110";
	public static final String TXT_BTN_TT_CREATE_NEW_ITEM = "111";
	public static final String TXT_BTN_TT_SUBMIT_NEW_FILE = "112";
	public static final String TXT_BTN_TT_REMOVE_ITEM = "113";
	public static final String TXT_BTN_TT_EDIT_ITEM = "114";
	public static final String TXT_BTN_TT_RESUBMIT_ITEM = "115";

	public static final String TXT_TOKEN_PREVIEW_BUTTON_TASK_EDITOR = "116";
	public static final String TXT_BTN_TT_PREVIEW_ITEM = "117";
	public static final String URL_BUTTON_PAYLOAD_PROPERTIES = "118";
	public static final String TXT_MSG_ERR_WORKFLOWUI_COMPONENT = "119";
	public static final String TXT_MSG_ERR_BOOLEAN_OUTPUT_NULL = "120";
	public static final String TXT_MSG_ERR_PAYLOAD_ID_NULL = "121";
	public static final String TXT_LBL_ACTIVITY_STATE_CLOSED = "122";
	public static final String ERR_GETTING_PROCESS_STATE = "123";
	public static final String ERR_GETTING_CURRENT_USER = "124";
	public static final String ERR_GETTING_PROCESS_ACTIVITIES = "125";
	public static final String ERR_GETTING_ACTIVITY_BUNDLE = "126";

	/**
	 * Single shared instance created during class initialization; every static getMsgObject call
	 * goes through it.
	 */
	private static ServiceProviderTaskMsg mInst = new ServiceProviderTaskMsg
		(
			26,
			BUNDLE,
			PACKAGE_ID
		);

	/**
	 * Private, so mInst stays the only instance.
	 */
	private ServiceProviderTaskMsg(int productId, String bundleName, int packageId) {
		super(productId, bundleName, packageId);
	}

	/**
	 * Resolves with the class loader that loaded this class and passes the caller's argument array
	 * straight on.
	 */
	public static MsgObject getMsgObject(String key, Object[] args) {
		return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
	}

	/**
	 * Passes null arguments, for messages that take none.
	 */
	public static MsgObject getMsgObject(String key) {
		return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
	}

	/**
	 * Wraps the argument in a one-element array, so a null argument becomes an array holding null
	 * rather than a null array.
	 */
	public static MsgObject getMsgObject(String key, Object arg) {
		Object[] args = {arg };
		return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
	}

	/**
	 * Wraps the two arguments in order as positions 0 and 1.
	 */
	public static MsgObject getMsgObject(String key, Object arg1, Object arg2) {
		Object[] args = {arg1, arg2 };
		return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
	}

	/**
	 * Wraps the three arguments in order as positions 0, 1 and 2.
	 */
	public static MsgObject getMsgObject(String key, Object arg1, Object arg2, Object arg3) {
		Object[] args = {arg1, arg2, arg3 };
		return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
	}

	/**
	 * Same as the array form above, but resolves with the caller's class loader instead of this
	 * class's.
	 */
	public static MsgObject getMsgObject(ClassLoader loader, String key, Object[] args) {
		return mInst.getMO(loader, key, args);
	}

	/**
	 * Caller's class loader with null arguments.
	 */
	public static MsgObject getMsgObject(ClassLoader loader, String key) {
		return mInst.getMO(loader, key, null);
	}

	/**
	 * Caller's class loader with a one-element argument array.
	 */
	public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg) {
		Object[] args = {arg };
		return mInst.getMO(loader, key, args);
	}

	/**
	 * Caller's class loader with two arguments in order.
	 */
	public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2) {
		Object[] args = {arg1, arg2 };
		return mInst.getMO(loader, key, args);
	}

	/**
	 * Caller's class loader with three arguments in order.
	 */
	public static MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2, Object arg3) {
		Object[] args = {arg1, arg2, arg3 };
		return mInst.getMO(loader, key, args);
	}
}
