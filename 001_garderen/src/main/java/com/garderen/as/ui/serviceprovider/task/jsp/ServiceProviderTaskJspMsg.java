/*
 * Message catalog for the service provider task JSP pages. It declares the string keys the pages
 * look up and keeps one eagerly built instance of itself, made from the bundle name and package id
 * below. Every static getMsgObject overload funnels into the inherited getMO call on that
 * instance. Zero to three loose arguments become an Object array, and null is passed when there
 * are none. Overloads without a ClassLoader parameter hand getMO the loader that loaded this
 * class; the others hand it the loader the caller supplies.
 */
package com.garderen.as.ui.serviceprovider.task.jsp;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * This resource bundle contains all message data for the taskProvider jsp files.
 */

public final class ServiceProviderTaskJspMsg extends MsgCat
{
    /**
     * Passed to the MsgCat constructor as the bundle location. It is this class's own fully
     * qualified name written as a literal, so it is not derived from the class and does not follow
     * a rename.
     */
    private static final String BUNDLE = "com.garderen.as.ui.serviceprovider.task.jsp.ServiceProviderTaskJspMsg";

    /**
     * Handed to the MsgCat constructor as its packageId argument, next to the bundle location.
     */
    private static final int PACKAGE_ID = 291;

    /**
     * Message keys are numeric strings: the constants run in order from "1" through "89", each
     * value used once, so a key alone picks one message in this catalog.
     */
    public static final String TXT_LBL_TITLE_SELECT_USER = "1";

    public static final String TXT_LBL_ATTR_NAME_LAST_NAME = "2";

    public static final String TXT_LBL_ATTR_NAME_FIRST_NAME = "3";

    public static final String TXT_LBL_ATTR_NAME_USER_NAME = "4";

    public static final String TXT_LBL_BTN_OK = "5";

    public static final String TXT_LBL_BTN_CANCEL = "6";

    public static final String TXT_LBL_BTN_APPLY = "7";

    public static final String TXT_LBL_BTN_HELP = "8";
    
    public static final String TXT_LBL_BTN_FIND = "9";

    public static final String TXT_LBL_TITLE_ADD_ITEM = "10";

	public static final String TXT_LBL_TASK_STATUS = "11";
	
    public static final String TXT_LBL_BTN_ACCEPT = "12";

	public static final String TXT_LBL_BTN_REJECT = "13";
	
    public static final String TXT_LBL_BTN_FINISH = "14";

    public static final String TXT_LBL_BTN_REASSIGN = "15";

    public static final String TXT_LBL_ATTR_TASK_NAME = "16";

    public static final String TXT_LBL_ATTR_DUE_DATE = "17";

    public static final String TXT_LBL_ATTR_WORKFLOW_NAME = "18";

    public static final String TXT_LBL_ATTR_PRIORITY = "19";

    public static final String TXT_LBL_ATTR_DESCRIPTION = "20";

    public static final String TXT_LBL_BTN_ADD_NOTE = "21";

    public static final String TXT_LBL_SECTION_INPUT = "22";

    public static final String TXT_LBL_SECTION_OUTPUT = "23";

    public static final String TXT_LBL_INPUT_OUTPUT_NAME = "24";

    public static final String TXT_LBL_INPUT_OUTPUT_DESCRIPTION = "25";

    public static final String TXT_LBL_INPUT_OUTPUT_VALUE = "26";

    public static final String TXT_LBL_BROWSER_TITLE_CONTENT_REPOSITORY = "27";

    public static final String TXT_LBL_PERFORM_TASK = "28";

    public static final String TXT_LBL_START_TASK = "29";

    public static final String TXT_LBL_TYPE = "30";

    public static final String TXT_LBL_VALUE = "31";

    public static final String TXT_LBL_DESCRIPTION = "32";

    public static final String TXT_MSG_TASK_VARIABLES = "33";

    public static final String TXT_MSG_TASK_PRIORITY = "34";

    public static final String TXT_MSG_TASK_PRIORITY_LOW = "35";

    public static final String TXT_MSG_TASK_PRIORITY_MEDIUM = "36";

    public static final String TXT_MSG_TASK_PRIORITY_HIGH = "37";

    public static final String TXT_MSG_ADD_NOTE_WINDOW_TITLE = "38";

    public static final String TXT_MSG_ADD_NOTE_HEADER_TITLE = "39";

    public static final String TXT_MSG_DECLINE_TASK_WINDOW_TITLE = "40";

    public static final String TXT_MSG_DECLINE_TASK_HEADER_TITLE = "41";

    public static final String TXT_MSG_DECLINE_TASK_PROMPT = "42";

    public static final String TXT_MSG_TASK_EDITOR_CONFIRM_FINISH_TASK = "43";

    public static final String TXT_LBL_BTN_DECLINE_TASK = "44";

	public static final String TXT_LBL_BTN_DECLINE_TASK_TITLE = "45";

	public static final String TXT_LBL_ACTIONS_REGION_HEADER = "46";
	
	public static final String TXT_LBL_BTN_FINISH_TASK = "47";
	
	public static final String TXT_LBL_BTN_FINISH_TASK_TITLE = "48";

	public static final String TXT_LBL_BTN_HELP_TASK = "49";

	public static final String TXT_LBL_BTN_OK_TITLE = "50";

	public static final String TXT_LBL_BTN_CANCEL_TITLE = "51";

	public static final String TXT_LBL_TASK_DETAILS_REGION_HEADER = "52";

	public static final String TXT_LBL_TASK_DETAILS_TASK_DUE_DATE = "53";

	public static final String TXT_LBL_TASK_DETAILS_PROCESS_NAME = "54";

	public static final String TXT_LBL_TASK_DETAILS_PROCESS_DUE_DATE = "55";

	public static final String TXT_LBL_TASK_DETAILS_TASK_DESCRIPTION = "56";

	public static final String TXT_LBL_TASK_INDEX_DIVIDER = "57";

	public static final String TXT_LBL_TASK_INDEX_DETAILS = "58";

	public static final String TXT_LBL_TASK_INDEX_DESCRIPTION = "59";

	public static final String TXT_LBL_TASK_INDEX_ITEMS = "60";

	public static final String TXT_LBL_TASK_INDEX_NOTES = "61";

	public static final String TXT_LBL_TASK_INDEX_INPUTS = "62";

	public static final String TXT_LBL_TASK_INDEX_OUTPUTS = "63";

	public static final String TXT_LBL_TASK_INDEX_ACTIONS = "64";

	public static final String TXT_LBL_TASK_INPUTS_HEADER = "65";

	public static final String TXT_LBL_TASK_NOTES_HEADER = "66";

	public static final String TXT_LBL_BTN_ADD_NOTE_TITLE = "67";

	public static final String TXT_LBL_TASK_OUTPUTS_HEADER = "68";

	public static final String TXT_LBL_TASK_ITEMS_HEADER = "69";

	public static final String TXT_LBL_TE_BROWSER_TITLE_CONTENT_REPOSITORY = "70";

	public static final String TXT_LBL_BTN_APPROVE_ITEMS = "71";

	public static final String TXT_LBL_BTN_APPROVE_ITEMS_TITLE = "72";

	public static final String TXT_LBL_BTN_REJECT_ITEMS = "73";

	public static final String TXT_LBL_BTN_REJECT_ITEMS_TITLE = "74";

	public static final String TXT_MSG_REJECT_ITEMS_WINDOW_TITLE = "75";

	public static final String TXT_MSG_REJECT_ITEMS_HEADER_TITLE = "76";
	
	public static final String TXT_LBL_BTN_ITEM_PROPERTIES = "77";
	
	public static final String TXT_LBL_BTN_ITEM_PROPERTIES_TITLE = "78";
	
	public static final String TXT_LBL_BTN_PREVIEW = "79";
	
	public static final String TXT_LBL_BTN_PREVIEW_TITLE = "80";
	
	public static final String TXT_LBL_BTN_CREATE_NEW_ITEM = "81";
	
	public static final String TXT_LBL_BTN_CREATE_NEW_ITEM_TITLE = "82";
	
	public static final String TXT_LBL_BTN_EDIT_ITEM = "83";
	
	public static final String TXT_LBL_BTN_EDIT_ITEM_TITLE = "84";
	
	public static final String TXT_MSG_ITEM_NOT_PREVIEWABLE = "85";

	public static final String TXT_LBL_BTN_APPROVE_ITEM = "86";

	public static final String TXT_LBL_BTN_APPROVE_ITEM_TITLE = "87";

	public static final String TXT_LBL_BTN_REJECT_ITEM = "88";

	public static final String TXT_LBL_BTN_REJECT_ITEM_TITLE = "89";

    /**
     * The single instance behind every static method, built during class initialization; 26 goes
     * in as the product code alongside BUNDLE and PACKAGE_ID.
     */
    private static ServiceProviderTaskJspMsg mInst = new ServiceProviderTaskJspMsg(26,
                                                                                    BUNDLE,
                                                                                    PACKAGE_ID);

    /**
     * Private, so the instance above is the only one; the arguments go straight to MsgCat.
     */
    private ServiceProviderTaskJspMsg(int product_code, String bundle_location, int packageId)
    {
        super(product_code, bundle_location, packageId);
    }

    /**
     * The caller's array goes to getMO as is, so a null array reaches getMO exactly as the
     * key-only overload's null does.
     */
    public static com.garderen.util.MsgObject getMsgObject(String key, Object[] args)
    {
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    /**
     * Passes null for the arguments rather than an empty array.
     */
    public static com.garderen.util.MsgObject getMsgObject(String key)
    {
        return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
    }

    /**
     * Wraps the argument in a one-element array; a null arg still yields an array of length one
     * holding null. A literal null written as the second argument binds to the Object[] overload
     * instead, because Java picks the more specific parameter type, and getMO then gets null
     * arguments. Likewise a String[] passed here selects the array overload, so its elements
     * become separate arguments.
     */
    public static com.garderen.util.MsgObject getMsgObject(String key, Object arg)
    {
        Object[] args = new Object[] {arg};
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    /**
     * The two arguments are stored at index 0 and index 1 in the order given.
     */
    public static com.garderen.util.MsgObject getMsgObject(String key, Object arg1, Object arg2)
    {
        Object[] args = new Object[] {arg1, arg2};
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    /**
     * Three-argument form; array order follows parameter order.
     */
    public static com.garderen.util.MsgObject getMsgObject(String key, Object arg1, Object arg2, Object arg3)
    {
        Object[] args = new Object[] {arg1, arg2, arg3};
        return mInst.getMO(mInst.getClass().getClassLoader(), key, args);
    }

    /**
     * Same as the array overload above, except that getMO receives the caller's class loader
     * instead of the one that loaded this class.
     */
    public static com.garderen.util.MsgObject getMsgObject(ClassLoader loader, String key, Object[] args)
    {
        return mInst.getMO(loader, key, args);
    }

    /**
     * Loader-taking key-only form; like the other key-only overload it passes null for the
     * arguments.
     */
    public static com.garderen.util.MsgObject getMsgObject(ClassLoader loader, String key)
    {
        return mInst.getMO(loader, key, null);
    }

    /**
     * Wraps the single argument in a one-element array, as the loader-free variant does.
     */
    public static com.garderen.util.MsgObject getMsgObject(ClassLoader loader, String key, Object arg)
    {
        Object[] args = new Object[] {arg};
        return mInst.getMO(loader, key, args);
    }

    /**
     * Two-argument form with a caller-chosen loader; arguments keep their order.
     */
    public static com.garderen.util.MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2)
    {
        Object[] args = new Object[] {arg1, arg2};
        return mInst.getMO(loader, key, args);
    }

    public static com.garderen.util.MsgObject getMsgObject(ClassLoader loader, String key, Object arg1, Object arg2, Object arg3)
    {
        Object[] args = new Object[] {arg1, arg2, arg3};
        return mInst.getMO(loader, key, args);
    }
}
