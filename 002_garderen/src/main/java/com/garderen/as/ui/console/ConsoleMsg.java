package com.garderen.as.ui.console;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * This class contains resource bundle keys relevant to the VCM Console module.
 *
 * @see MsgCat
 * @see MsgObject
 */
public final class ConsoleMsg extends MsgCat {

  /** Resource bundle name. */
    private static final String BUNDLE = "com.garderen.as.ui.console.ConsoleMsg";

    /** The package id for the VCM Console resource bundle. */
    private static final int PACKAGE_ID = 200;

    /** TXT_LBL_CONSOLE_TITLE */
    public static final String TXT_LBL_CONSOLE_TITLE = "1";

    /** ERR_MALFORMED_PARAMETER_STRING */
    public static final String ERR_MALFORMED_PARAMETER_STRING = "2";

    /** ERR_CONTENT_TYPE_NOT_FOUND */
    public static final String ERR_CONTENT_TYPE_NOT_FOUND = "3";
    
    /** ERR_PROPERTY_PAGE_MARSHALING_ERROR */
    public static final String ERR_PROPERTY_PAGE_MARSHALING_ERROR = "4";

    /** ERR_INVALID_PROPERTY_PAGE */
    public static final String ERR_INVALID_PROPERTY_PAGE = "5";

    /** ERR_NULL_ASSET */
    public static final String ERR_NULL_ASSET = "6";
    
    /** ERR_SERVICE_PROVIDER_DOES_NOT_EXIST */
    public static final String ERR_SERVICE_PROVIDER_DOES_NOT_EXIST = "7";
    
    /** ERR_UNABLE_TO_FIND_CONTAINER */
    public static final String ERR_UNABLE_TO_FIND_CONTAINER = "8";
    
    /** ERR_VALIDATING_ALPHANUMERIC */
    public static final String ERR_VALIDATING_ALPHANUMERIC = "9";
    
    /** ERR_REMOVING_SPECIAL_CHARACTERS */
    public static final String ERR_REMOVING_SPECIAL_CHARACTERS = "10";
    
    /** ERR_ESCAPING_INPUT_STRING */
    public static final String ERR_ESCAPING_INPUT_STRING = "11";            
    
    /** ERR_PROPERTY_PAGE_CONFIGURATION */
    public static final String ERR_PROPERTY_PAGE_CONFIGURATION = "12";
    
    /** URL_CONTEXT_CONSOLE */
    public static final String URL_CONTEXT_CONSOLE = "13"; 
    
    /** TXT_EMPTY_CONTAINER */
    public static final String TXT_EMPTY_CONTAINER = "14";   
    
    /** TXT_TRUNCATE_POST_STRING */
    public static final String TXT_TRUNCATE_POST_STRING = "15";    
    
    /** TXT_PATH */
    public static final String TXT_PATH = "16"; 
            
    /** TXT_PAGE */
    public static final String TXT_PAGE = "17";

    /** TXT_OF */
    public static final String TXT_OF = "18";

    /** ALT_FIRST_PAGE */
    public static final String ALT_FIRST_PAGE = "19";

    /** ALT_PREVIOUS_PAGE */
    public static final String ALT_PREVIOUS_PAGE = "20";

    /** ALT_NEXT_PAGE */
    public static final String ALT_NEXT_PAGE = "21";

    /** ALT_LAST_PAGE */
    public static final String ALT_LAST_PAGE = "22";

    /** TXT_ITEM */
    public static final String TXT_ITEM = "23";

    /** TXT_ITEMS */
    public static final String TXT_ITEMS = "24";

    /** ALT_UP */
    public static final String ALT_UP = "25";

    /** TXT_SORT_ROWS_BY */
    public static final String TXT_SORT_ROWS_BY = "26";

    /** TXT_SELECT_DESELECT_ITEMS */
    public static final String TXT_SELECT_DESELECT_ITEMS = "27";

    /** TXT_ENTER_PAGE_NUMBER */
    public static final String TXT_ENTER_PAGE_NUMBER = "28";
    
    /** TXT_SEARCH */
    public static final String TXT_SEARCH = "29";

    /** TXT_LOGOUT */
    public static final String TXT_LOGOUT = "30";

    /** TXT_HELP */
    public static final String TXT_HELP = "31";

    /** TXT_VCM_HELP_SUBMENU */
    public static final String TXT_VCM_HELP_SUBMENU = "32";

    /** TXT_ABOUT_VCM_SUBMENU */
    public static final String TXT_ABOUT_VCM_SUBMENU = "33";
    
    /** TXT_ERROR */
    public static final String TXT_ERROR = "34";

    /** TXT_TRACE_DETAILS */
    public static final String TXT_TRACE_DETAILS = "35";

    /** TXT_ERROR_OCCURRED */
    public static final String TXT_ERROR_OCCURRED = "36";

    /** TXT_ERROR_STACK_TRACE */
    public static final String TXT_ERROR_STACK_TRACE = "37";

    /** TXT_ERROR_SESSION */
    public static final String TXT_ERROR_SESSION = "38";

    /** TXT_ERROR_PARAMETERS */
    public static final String TXT_ERROR_PARAMETERS = "39";

    /** TXT_ERROR_HEADERS */
    public static final String TXT_ERROR_HEADERS = "40";

    /** TXT_ERROR_COOKIES */
    public static final String TXT_ERROR_COOKIES = "41";

    /** TXT_CLOSE_BUTTON */
    public static final String TXT_CLOSE_BUTTON = "42";

    /** TXT_ERROR_DETAILS */
    public static final String TXT_ERROR_DETAILS = "43";
    
    /** ERR_JS_INVALID_WINDOW_NAME */
    public static final String ERR_JS_INVALID_WINDOW_NAME = "44";

    /** ERR_JS_INVALID_CONFIRMATION_MSG */
    public static final String ERR_JS_INVALID_CONFIRMATION_MSG = "45";
    
    /** ERR_JS_INVALID_PAGE_INPUT */
    public static final String ERR_JS_INVALID_PAGE_INPUT = "46";
    
    /** ERR_JS_ALL_ITEMS_DISPLAYED */
    public static final String ERR_JS_ALL_ITEMS_DISPLAYED = "47";

    /** TXT_MORE */
    public static final String TXT_MORE = "48";

    /** TXT_ADVANCED_SEARCH */
    public static final String TXT_ADVANCED_SEARCH = "49";
    
    /** ERR_RENDERING_LIST_VIEW */
    public static final String ERR_RENDERING_LIST_VIEW = "50";

    /** ERR_RENDERING_MENU_BAR */
    public static final String ERR_RENDERING_MENU_BAR = "51";

    /** ERR_RETRIEVING_CONTAINER */
    public static final String ERR_RETRIEVING_CONTAINER = "52";
    
    /** ERR_JS_SELECTIONS_WILL_BE_LOST */
    public static final String ERR_JS_SELECTIONS_WILL_BE_LOST = "53";
    
    /**ERR_PROPERTY_PAGE_XML_FATAL_ERROR*/
    public static final String ERR_PROPERTY_PAGE_XML_FATAL_ERROR = "54";
    
    /**ERR_CMA_VIEWER_INTIALIZATION*/
    public static final String ERR_CMA_VIEWER_INTIALIZATION = "55";
    
    /** TXT_MSG_ABOUT_VCM_TITLE */
    public static final String TXT_MSG_ABOUT_VCM_TITLE = "56";
    
    /** TXT_MSG_ABOUT_VCM_COPYRIGHT */
    public static final String TXT_MSG_ABOUT_VCM_COPYRIGHT = "57";

    /** TXT_MSG_ABOUT_VCM_COPYRIGHT_THIRDPARTY */
    public static final String TXT_MSG_ABOUT_VCM_COPYRIGHT_THIRDPARTY = "58";

    /** TXT_LBL_BTN_ABOUT_VCM_CLOSE */
    public static final String TXT_LBL_BTN_ABOUT_VCM_CLOSE = "60";

    /** TXT_LBL_BTN_ABOUT_VCM_CLOSE_MOUSE_OVR */
    public static final String TXT_LBL_BTN_ABOUT_VCM_CLOSE_MOUSE_OVR = "61";
    
    /** TXT_MSG_V7TEAM */
    public static final String TXT_MSG_V7TEAM = "62";

    /** TXT_MSG_PROPERTY_HEADER */
    public static final String TXT_MSG_PROPERTY_HEADER = "63";

    /** TXT_MSG_CONSOLE_SHEET */
    public static final String TXT_MSG_CONSOLE_SHEET = "64";
    
    /**ERR_LOGICAL_LABEL_PATH_INCORRECT*/
    public static final String ERR_LOGICAL_LABEL_PATH_INCORRECT =  "65";

    /**ERR_PERFORM_PR_BROWSE_ACTION*/
    public static final String ERR_PERFORM_PR_BROWSE_ACTION =  "66";
    
    /**ERR_PERFORM_CI_CREATE_ACTION*/
    public static final String ERR_PERFORM_CI_CREATE_ACTION =  "67";
    
    /**ERR_EJB_REMOTE_EXCEPTION*/
    public static final String ERR_EJB_REMOTE_EXCEPTION =  "68";
    
    /**ERR_EJB_REMOVE_EXCEPTION*/    
    public static final String ERR_EJB_REMOVE_EXCEPTION = "69";
    
    /**ERR_INVALID_NAVIGATION_URL*/    
    public static final String ERR_INVALID_NAVIGATION_URL = "70";
    
    /**ERR_UNABLE_TO_RETRIEVE_ID_PATH*/
    public static final String ERR_UNABLE_TO_RETRIEVE_ID_PATH = "71";
    
	/** TXT_LBL_SEARCH_FOR */
    public static final String TXT_LBL_SEARCH_FOR = "72";
    
    /** ERR_UNAUTHORIZED_USER */
    public static final String ERR_UNAUTHORIZED_USER = "73";
    
    /** ALT_SORTING_UP */        
    public static final String ALT_SORTING_UP = "74";
    
    /** ALT_SORTING_DOWN */    
    public static final String ALT_SORTING_DOWN = "75";
    
    /** TXT_VERSION_LABEL */    
    public static final String TXT_VERSION_LABEL = "76";
    
    /** TXT_BUILD_LABEL */    
    public static final String TXT_BUILD_LABEL = "77";

    /** TXT_MSG_WARN_BTN_DEVELOPMENT */
    public static final String TXT_MSG_WARN_BTN_DEVELOPMENT = "78";
    
    /** TXT_PRODUCT_NAME */
    public static final String TXT_PRODUCT_NAME = "79";

    /** TXT_POWERED_BY */
    public static final String TXT_POWERED_BY = "80";
    
////////////////////////////////////////////////////////////////////////////////////////////////////
// Begin: Construction
////////////////////////////////////////////////////////////////////////////////////////////////////

    /** Singleton instance. */
    private static ConsoleMsg mInst = new ConsoleMsg(26, BUNDLE, PACKAGE_ID);

    /**
   * ConsoleMsg constructor.
   * @param productId the product id
   * @param bundleName the resource bundle name
   * @param packageId the package id
   */
  private ConsoleMsg(final int productId, final String bundleName, final int packageId) {
    // Built once as the static singleton with product id 26, BUNDLE and PACKAGE_ID; every
    // getMsgObject overload resolves keys through that instance.
    super(productId, bundleName, packageId);
  }

    /**
    * Get MessageObject.
    * @param key
    * @param arguments
    * @return MsgObject
    */

    public static MsgObject getMsgObject(
        java.lang.String key, java.lang.Object[] arguments) {
        // Uses the class loader of ConsoleMsg itself. Callers that need another loader use the
        // ClassLoader overloads.
        return mInst.getMO(mInst.getClass().getClassLoader(), key, arguments);
    }

    /**
     * Get MessageObject.
     * @param key
     * @return MsgObject
     */
    public static MsgObject getMsgObject(String key) {
      // Passes null for the arguments, unlike the one-argument overload, which always passes an
      // array.
      return mInst.getMO(mInst.getClass().getClassLoader(), key, null);
    }
    
    /**
     * Get MessageObject.
     * @param key
     * @param arg0
     * @return MsgObject
     */
    public static MsgObject getMsgObject(java.lang.String key, java.lang.Object arg0) {
      // A null arg0 still gives an array of length one, not a null array.
      Object[] arguments = new Object[]{arg0};
    return mInst.getMO(mInst.getClass().getClassLoader(), key, arguments);
    }
    
    /**
     * Get MessageObject.
     * @param key
     * @param arg0
     * @param arg1
     * @return MsgObject
     */
    public static MsgObject getMsgObject(java.lang.String key, java.lang.Object arg0, java.lang.Object arg1) {
      // Array position matches argument index: arg0 first, arg1 second.
      Object[] arguments = new Object[]{arg0, arg1};
      return mInst.getMO(mInst.getClass().getClassLoader(), key, arguments);
    }
    
    /**
     * Get MessageObject.
     * @param key
     * @param arg0
     * @param arg1
     * @param arg2
     * @return MsgObject
     */
    public static MsgObject getMsgObject(java.lang.String key, java.lang.Object arg0, java.lang.Object arg1, java.lang.Object arg2) {
      // Three arguments in order arg0, arg1, arg2; use the array overload for more.
      Object[] arguments = new Object[]{arg0, arg1, arg2};
      return mInst.getMO(mInst.getClass().getClassLoader(), key, arguments);
    }
    
    /**
    * Get MessageObject.
    * @param cl
    * @param key
    * @param arguments
    * @return MsgObject
    */

    public static MsgObject getMsgObject(java.lang.ClassLoader cl, 
        java.lang.String key, java.lang.Object[] arguments) {
        // Both the loader and the arguments array, which may be null, are passed through
        // unchanged.
        return mInst.getMO(cl, key, arguments);
    }

    /**
     * Get MessageObject.
     * @param cl
     * @param key
     * @return MsgObject
     */
    public static MsgObject getMsgObject(java.lang.ClassLoader cl, String key) {
      // Same as getMsgObject(key) but with the caller's loader.
      return mInst.getMO(cl, key, null);
    }
    
    /**
     * Get MessageObject.
     * @param cl
     * @param key
     * @param arg0
     * @return MsgObject
     */
    public static MsgObject getMsgObject(java.lang.ClassLoader cl, java.lang.String key, java.lang.Object arg0) {
      // A null arg0 still gives a one-element array.
      Object[] arguments = new Object[]{arg0};
	  return mInst.getMO(cl, key, arguments);
    }
    
    /**
     * Get MessageObject.
     * @param cl
     * @param key
     * @param arg0
     * @param arg1
     * @return MsgObject
     */
    public static MsgObject getMsgObject(java.lang.ClassLoader cl, java.lang.String key, java.lang.Object arg0, java.lang.Object arg1) {
      // Order is preserved: arg0 at index 0, arg1 at index 1.
      Object[] arguments = new Object[]{arg0, arg1};
      return mInst.getMO(cl, key, arguments);
    }
    
    /**
     * Get MessageObject.
     * @param cl
     * @param key
     * @param arg0
     * @param arg1
     * @param arg2
     * @return MsgObject
     */
    public static MsgObject getMsgObject(java.lang.ClassLoader cl, java.lang.String key, java.lang.Object arg0, java.lang.Object arg1, java.lang.Object arg2) {
      // Three-argument form with the caller's loader; order is preserved.
      Object[] arguments = new Object[]{arg0, arg1, arg2};
      return mInst.getMO(cl, key, arguments);
    }

}
