package com.garderen.as.ui.cm.coe;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * Message catalog for the COE user interface.
 */
public final class CoeMsg
extends MsgCat {
    /**
     * Base name of the resource bundle that the keys below are looked up in.
     */
    private static final String BUNDLE = "com.garderen.as.ui.cm.coe.CoeMsg";

	/**
	 * Passed unchanged to the MsgCat constructor together with the product id in mInst.
	 */
	private static final int PACKAGE_ID = 361;

	/**
	 * [VGN-UI-12000] Invalid URL Context
	 */ 
	public static final String URL_CONTEXT_COE      
		= "1";

	/**
	 * [VGN-UI-12001] Associate Channel
	 */ 
	public static final String TXT_LBL_ASSOCIATE_CHANNEL_TITLE      
		= "2";

	/**
	 * [VGN-UI-12002] Associate Channel
	 */ 
	public static final String TXT_LBL_PROPERTY_SHEET_TITLE_CHANNEL      
		= "3";

	/**
	 * [VGN-UI-12003] The invoked object method returned an exception
	 */ 
	public static final String ERR_METHOD_INVOCATION      
		= "4";

	/**
	 * [VGN-UI-12004] Are you sure you want to delete the selected item(s)?
	 */ 
	public static final String DELETE_ITEM_CONFIRMATION      
		= "5";

	/**
	 * [VGN-UI-12005] Are you sure you want to delete the selected file?
	 */ 
	public static final String DELETE_FILE_CONFIRMATION      
		= "6";

	/**
	 * [VGN-UI-12006] Add Channel
	 */ 
	public static final String TXT_LBL_BTN_ADD_CHANNEL      
		= "7";

	/**
	 * [VGN-UI-12007] Delete Channel
	 */ 
	public static final String TXT_LBL_BTN_REMOVE_CHANNEL      
		= "8";

	/**
	 * [VGN-UI-12008] Show
	 */ 
	public static final String TXT_LBL_HISTORY_SHEET_SHOW      
		= "9";

	/**
	 * [VGN-UI-12009] Add Note
	 */ 
	public static final String TXT_LBL_BTN_ADD_NOTE      
		= "10";

	/**
	 * [VGN-UI-12010] Manage Relations
	 */ 
	public static final String TXT_LBL_RELATOR_PAGE_TITLE      
		= "11";

	/**
	 * [VGN-UI-12011] Add / Edit
	 */ 
	public static final String TXT_LBL_ADD_EDIT      
		= "12";

	/**
	 * [VGN-UI-12012] The server encountered an fatal error
	 */ 
	public static final String ERR_FATAL_ERROR      
		= "13";

	/**
	 * [VGN-UI-12013] Add a File Body to the Content Item
	 */ 
	public static final String TXT_LBL_UPLOAD_LOB_PAGE_TITLE      
		= "14";

	/**
	 * [VGN-UI-12014] Enter File Upload Information
	 */ 
	public static final String TXT_LBL_ENTER_UPLOAD_FILE_HEADER      
		= "15";

	/**
	 * [VGN-UI-12015] Upload File
	 */ 
	public static final String TXT_LBL_UPLOAD_FILE      
		= "16";

	/**
	 * [VGN-UI-12017] Cancel
	 */ 
	public static final String TXT_LBL_BTN_CANCEL      
		= "18";

	/**
	 * [VGN-UI-12018] Help
	 */ 
	public static final String TXT_LBL_BTN_HELP      
		= "19";

	/**
	 * [VGN-UI-12019] OK
	 */ 
	public static final String TXT_LBL_BTN_OK      
		= "20";

	/**
	 * [VGN-UI-12020] No channels are available
	 */ 
	public static final String TXT_MSG_NO_CHANNELS      
		= "21";

	/**
	 * [VGN-UI-12021] Remove Checked Channels
	 */ 
	public static final String TXT_MSG_REMOVE_CHANNELS      
		= "22";

	/**
	 * [VGN-UI-12022] It is missing required values
	 */ 
	public static final String ERR_MISSING_REQUIRED      
		= "23";

	/**
	 * [VGN-UI-12023] Are you sure you desire to remove the selected channels
	 */ 
	public static final String TXT_MSG_REMOVE_CHANNEL_CONFIRM      
		= "24";

	/**
	 * [VGN-UI-12024] Select Channel Location
	 */ 
	public static final String TXT_MSG_CHANNEL_LOCATION      
		= "25";

	/**
	 * [VGN-UI-12025] Preview Item in Channel
	 */ 
	public static final String TXT_MSG_PREVIEW_CONTENT_ITEM      
		= "26";

	/**
	 * [VGN-UI-12026] Remove Channel Association
	 */ 
	public static final String TXT_MSG_REMOVE_CHANNEL_ASSOCIATION      
		= "27";

	/**
	 * [VGN-UI-12027] No channels are associated
	 */ 
	public static final String TXT_MSG_ADD_CHANNEL      
		= "28";

	/**
	 * [VGN-UI-12028] You must enter a channel ID
	 */ 
	public static final String ERR_MISSING_CHANNEL_ID      
		= "29";

	/**
	 * [VGN-UI-12029] You must select a delivery system
	 */ 
	public static final String ERR_MISSING_DELIVERY_SYSTEM      
		= "30";

	/**
	 * [VGN-UI-12030] You must select a site
	 */ 
	public static final String ERR_MISSING_SITE_NAME      
		= "31";

	/**
	 * [VGN-UI-12031] Preview
	 * To preview this content item, click on the Preview icon
	 * above and select a channel.
	 */ 
	public static final String TXT_MSG_PREVIEW_CONTENT_ITEM_DISABLED      
		= "32";

	/**
	 * [VGN-UI-12032] You must select a content item
	 */ 
	public static final String ERR_MISSING_CONTENT_ID      
		= "33";

	/**
	 * [VGN-UI-12033] Error occurred retrieving configuration elements for net pod
	 */ 
	public static final String ERR_FAILED_TO_READ_CONFIG      
		= "34";

	/**
	 * [VGN-UI-12034] Preview
	 * Site is disabled
	 */ 
	public static final String TXT_MSG_CHANNEL_INACTIVE      
		= "35";

	/**
	 * [VGN-UI-12035] Local Name
	 */ 
	public static final String TXT_LBL_FILEBODY_SHEET_ATTR_LOCAL_NAME      
		= "36";

	/**
	 * [VGN-UI-12036] Name
	 */ 
	public static final String TXT_LBL_FILEBODY_SHEET_ATTR_NAME      
		= "37";

	/**
	 * [VGN-UI-12037] Description
	 */ 
	public static final String TXT_LBL_FILEBODY_SHEET_ATTR_DESCRIPTION      
		= "38";

	/**
	 * [VGN-UI-12038] Placement Path
	 */ 
	public static final String TXT_LBL_FILEBODY_SHEET_ATTR_PLACEMENT_PATH      
		= "39";

	/**
	 * [VGN-UI-12039] Deployment Type
	 */ 
	public static final String TXT_LBL_FILEBODY_SHEET_ATTR_DEPLOYMENT_TYPE      
		= "40";

	/**
	 * [VGN-UI-12040] Upload File To Server
	 */ 
	public static final String TXT_LBL_FILEBODY_SHEET_BTN_UPLOAD      
		= "41";

	/**
	 * [VGN-UI-12041] Download File To Desktop
	 */ 
	public static final String TXT_LBL_FILEBODY_SHEET_BTN_DOWNLOAD      
		= "42";

	/**
	 * [VGN-UI-12042] Local
	 */ 
	public static final String TXT_LBL_FILEBODY_SHEET_FIELDSET_LOCAL      
		= "43";

	/**
	 * [VGN-UI-12043] Server
	 */ 
	public static final String TXT_LBL_FILEBODY_SHEET_FIELDSET_SERVER      
		= "44";

	/**
	 * [VGN-UI-12044] Use Upload File To Server to replace file body.
	 */ 
	public static final String TXT_MSG_FILEBODY_SHEET_HEADER_EXISTING      
		= "45";

	/**
	 * [VGN-UI-12045] Select a local file to upload then click Upload File To Server.
	 */ 
	public static final String TXT_MSG_FILEBODY_SHEET_HEADER_LOCAL      
		= "46";

	/**
	 * [VGN-UI-12046] Select a file from the server to download then click Download File To Desktop.
	 */ 
	public static final String TXT_MSG_FILEBODY_SHEET_HEADER_SERVER      
		= "47";

	/**
	 * [VGN-UI-12047] String length of value for field {0} has more than {1} characters.}
	 */ 
	public static final String ERR_FIELD_LENGTH_VALIDATION      
		= "48";

    /**
     * Single shared catalog, built when the class loads. Every static lookup below goes through
     * it.
     */
    private static CoeMsg mInst = new CoeMsg(26, BUNDLE, PACKAGE_ID);
    private CoeMsg(int productId, String bundle, int packageId) {
        super(productId, bundle, packageId);
    }

    /**
     * Loads a MsgObject instance for the specified msg id from the default resource bundle.
     *
     * @param msgID the id for the localized message in the resource bundle
     * @param msgArgs the args for the named tokens in the message from the resource bundle
     *         If null is passed in no args are mapped against the message string.
     */
    public static MsgObject getMsgObject(String msgID, Object[] msgArgs) {
        // Resolves the bundle with the class loader that loaded CoeMsg. Use the ClassLoader
        // overloads when the bundle lives elsewhere.
        return (mInst.getMO(mInst.getClass().getClassLoader(), msgID, msgArgs));
    }

    /**
     * Loads a MsgObject instance for the specified msg id from the default resource bundle.
     *
     * @param msgID the id for the localized message in the resource bundle.
     */
    public static MsgObject getMsgObject(String msgID) {
        // Passes null args, so any tokens in the message stay unfilled.
        return (mInst.getMO(mInst.getClass().getClassLoader(), msgID, null));
    }

    // some convenience functions for setting named tokens

    /**
     * Loads a MsgObject instance for the specified msg id from the default resource bundle.
     * Initializes the message with one named token.
     *
     * @param msgID the id for the localized message in the resource bundle
     * @param msgArg1 the arg for the first named token in the message from the resource bundle
     */
    public static MsgObject getMsgObject(String msgID, Object msgArg1) {
          // Wraps the single argument so that it fills token {0}.
          Object[] myARR = new Object[] {msgArg1};
          return (mInst.getMO(mInst.getClass().getClassLoader(), msgID, myARR));
    }

    /**
     * Loads a MsgObject instance for the specified msg id from the default resource bundle.
     * Initializes the message with two named tokens.
     *
     * @param msgID the id for the localized message in the resource bundle
     * @param msgArg1 the arg for the first named token in the message from the resource bundle
     * @param msgArg2 the arg for the second named token in the message from the resource bundle
     */
    public static MsgObject getMsgObject(String msgID, Object msgArg1, Object msgArg2) {
          // Argument order sets token order: msgArg1 fills {0} and msgArg2 fills {1}.
          Object[] myARR = new Object[] {msgArg1, msgArg2};
          return (mInst.getMO(mInst.getClass().getClassLoader(), msgID, myARR));
    }

    /**
     * Loads a MsgObject instance for the specified msg id from the default resource bundle.
     * Initializes the message with three named tokens.
     *
     * @param msgID the id for the localized message in the resource bundle
     * @param msgArg1 the arg for the first named token in the message from the resource bundle
     * @param msgArg2 the arg for the second named token in the message from the resource bundle
     * @param msgArg3 the arg for the third named token in the message from the resource bundle
     */
    public static MsgObject getMsgObject(String msgID, Object msgArg1, Object msgArg2, Object msgArg3) {
          // msgArg1, msgArg2 and msgArg3 fill {0}, {1} and {2} in that order.
          Object[] myARR = new Object[] {msgArg1, msgArg2, msgArg3};
          return (mInst.getMO(mInst.getClass().getClassLoader(), msgID, myARR));
    }

    /**
     * Loads a MsgObject instance for the specified msg id from the default resource bundle.
     *
     * @param loader the class loader thats being used for loading the class.
     * @param msgID the id for the localized message in the resource bundle
     * @param msgArgs the args for the named tokens in the message from the resource bundle
     *         If null is passed in no args are mapped against the message string.
     */
    public static MsgObject getMsgObject(ClassLoader loader, String msgID, Object[] msgArgs) {
        // The bundle is looked up through the given loader rather than CoeMsg's own.
        return (mInst.getMO(loader, msgID, msgArgs));
    }

    /**
     * Loads a MsgObject instance for the specified msg id from the default resource bundle.
     *
     * @param loader the class loader thats being used for loading the class.
     * @param msgID the id for the localized message in the resource bundle.
     */
    public static MsgObject getMsgObject(ClassLoader loader, String msgID) {
        // With null args, placeholders in the message text are left as they are.
        return (mInst.getMO(loader, msgID, null));
    }

    // some convenience functions for setting named tokens

    /**
     * Loads a MsgObject instance for the specified msg id from the default resource bundle.
     * Initializes the message with one named token.
     *
     * @param loader the class loader thats being used for loading the class.
     * @param msgID the id for the localized message in the resource bundle
     * @param msgArg1 the arg for the first named token in the message from the resource bundle
     */
    public static MsgObject getMsgObject(ClassLoader loader, String msgID, Object msgArg1) {
        // Same as the one-token form above, but with a caller-chosen class loader.
        Object[] myARR = new Object[] {msgArg1};
        return (mInst.getMO(loader, msgID, myARR));
    }

    /**
     * Loads a MsgObject instance for the specified msg id from the default resource bundle.
     * Initializes the message with two named tokens.
     *
     * @param loader the class loader thats being used for loading the class.
     * @param msgID the id for the localized message in the resource bundle
     * @param msgArg1 the arg for the first named token in the message from the resource bundle
     * @param msgArg2 the arg for the second named token in the message from the resource bundle
     */
    public static MsgObject getMsgObject(ClassLoader loader, String msgID, Object msgArg1, Object msgArg2) {
        // Token order follows argument order, as in the loader-less form.
        Object[] myARR = new Object[] {msgArg1, msgArg2};
        return (mInst.getMO(loader, msgID, myARR));
    }

    /**
     * Loads a MsgObject instance for the specified msg id from the default resource bundle.
     * Initializes the message with three named tokens.
     *
     * @param loader the class loader thats being used for loading the class.
     * @param msgID the id for the localized message in the resource bundle
     * @param msgArg1 the arg for the first named token in the message from the resource bundle
     * @param msgArg2 the arg for the second named token in the message from the resource bundle
     * @param msgArg3 the arg for the third named token in the message from the resource bundle
     */
    public static MsgObject getMsgObject(ClassLoader loader, String msgID, Object msgArg1, Object msgArg2, Object msgArg3) {
        // Token order follows argument order, as in the loader-less form.
        Object[] myARR = new Object[] {msgArg1, msgArg2, msgArg3};
        return (mInst.getMO(loader, msgID, myARR));
    }

}
