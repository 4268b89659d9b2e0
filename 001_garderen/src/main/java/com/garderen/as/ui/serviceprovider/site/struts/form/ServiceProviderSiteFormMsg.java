package com.garderen.as.ui.serviceprovider.site.struts.form;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * Message constants for com.garderen.as.ui.serviceprovider.site.struts.form
 */
public final class ServiceProviderSiteFormMsg extends MsgCat {

    /**
     * Bundle name for ServiceProviderSiteFormMsg
     */
    private static final String BUNDLE =
        "com.garderen.as.ui.serviceprovider.site.struts.form.ServiceProviderSiteFormMsg";

    /**
     * Package ID for ServiceProviderSiteFormMsg
     */
    private static final int PACKAGE_ID = 286;
 
    /** Text for an Error message is that the name was invalid */
    public final static String ERR_INVALID_NAME = "1";

    /** Text for an Error message is that the description was invalid */
    public final static String ERR_INVALID_DESCRIPTION = "2";

    /** Text for an Error message is that the site url was invalid */
    public final static String ERR_INVALID_SITE_URL = "3";

    /** Label for site name*/
    public final static String TXT_LBL_ATTR_SITE_NAME = "4";

    /** Label for site description*/
    public final static String TXT_LBL_ATTR_SITE_DESCRIPTION = "5";
	
    /** Text for Clone site property page*/
    public final static String TXT_LBL_SITE_CLONING = "6";
    
    /** Label for site Url*/
    public final static String TXT_LBL_ATTR_SITE_URL = "7";
	
    /** Text for Clone site New Properties window name*/
    public final static String TXT_WINDOW_NAME_NEW = "8";
	
    /** Text for an Error message is that the name contains whitespace */
    public final static String ERR_SITE_NAME_HAS_WHITESPACE = "9";
    
    /** Text for an Error message is that the site url contains whitespace */
    public final static String ERR_SITE_URL_HAS_WHITESPACE = "10";
    
    /** Text for an Error message is that the site url is malformed */
    public final static String ERR_SITE_URL_IS_MALFORMED = "11";

    /** Text for an Error message is that the name contains a slash */
    public final static String ERR_SLASH_NOT_ALLOWED = "12";

    /** Label for site url assumed protocol */
    public final static String TXT_LBL_ATTR_SITE_URL_ASSUMED_PROTOCOL = "13";

    /** Text for site url description */
    public final static String TXT_LBL_SITE_URL_DESC = "14";

    /** Text for delete app string */
    public final static String TXT_LBL_DEL_APP_SECTION = "15";

    /** Text for VAP Site popup string */
    public final static String TXT_LBL_VAP_SITE = "16";

    /** Label for JSP URI */
    public final static String TXT_LBL_JSP_URI = "17";

    /** Text shown when none is specified */
    public final static String TXT_LBL_NONE_SPECIFIED = "18";

    /** Time zone and sample date format help message (Localized) */
    public final static String TXT_MSG_SITE_SCHED_DATE_DESC = "19";

    /** Text for auto-publisher enable flag (Localized) */
    public final static String TXT_LBL_ENABLE_AUTO_PUBLISHER = "20";

    /** Text for auto-publisher description (Localized) */
    public final static String TXT_MSG_AUTO_PUBLISHER_HELP = "21";

    /** Text for auto-publisher publishing interval (Localized) */
    public final static String TXT_LBL_PUBLISHING_INTERVAL = "22";

    /** Text for auto-publisher publishing interval description (Localized) */
    public final static String TXT_MSG_PUBLISHING_INTERVAL_HELP = "23";

    /** Text for auto-publisher date interval label (Localized) */
    public final static String TXT_LBL_PUBLISHING_INTERVAL_FIELDS = "24";

    /** Text for auto-publisher months label (Localized) */
    public final static String TXT_LBL_MONTHS = "25";

    /** Text for auto-publisher days label (Localized) */
    public final static String TXT_LBL_DAYS = "26";

    /** Text for auto-publisher hours label (Localized) */
    public final static String TXT_LBL_HOURS = "27";

    /** Text for auto-publisher minutes label (Localized) */
    public final static String TXT_LBL_MINUTES = "28";

    /** Text for auto-publisher start date label (Localized) */
    public final static String TXT_LBL_PUBLISHING_INTERVAL_START_DATE = "29";

    /** Text for auto-publisher date buffer description (Localized) */
    public final static String TXT_MSG_PUBLISHING_BUFFER_HELP = "30";

    /** Text for auto-publisher date buffer label (Localized) */
    public final static String TXT_LBL_PUBLISHING_BUFFER = "31";

    /** Text for auto-publisher date summarization policy label (Localized) */
    public final static String TXT_LBL_SUMMARIZE_POLICY = "32";

    /** Text for clear interval value button (Localized) */
    public final static String TXT_MSG_CLEAR_INTERVAL = "33";

    /** Text for interval format incorrect error msg (Localized) */
    public final static String TXT_MSG_PUBLISHING_INTERVAL_INVALID = "34";

    /** Text for start date in past error msg (Localized) */
    public final static String TXT_MSG_INTERVAL_START_DATE_PAST = "35";

    /** Text for buffer format incorrect error msg (Localized) */
    public final static String TXT_MSG_PUBLISHING_BUFFER_INVALID = "36";

    /** Text for interval summarization policy (Localized) */
    public final static String TXT_MSG_POLICY_SUMMARY_INTERVAL = "37";

    /** Text for buffer summarization policy (Localized) */
    public final static String TXT_MSG_POLICY_SUMMARY_BUFFER = "38";

    /** Label for the page layout view header text */
    public final static String TXT_LBL_HEADER_TEXT = "39";

    /** Label for page layout view's add content type ALT text*/
    public final static String TXT_LBL_ADD_CT_LINK_ALT = "40";

    /** Label for page layout view's add content type label text */
    public final static String TXT_LBL_ADD_CT_LINK_LBL = "41";

    /** Label for page layout view's display all ALT text */
    public final static String TXT_LBL_DISP_ALL_LINK_ALT = "42";

    /** Label for page layout view's display all label text */
    public final static String TXT_LBL_DISP_ALL_LINK_LBL = "43";

    /** Label for page layout view's hide all ALT text */
    public final static String TXT_LBL_HIDE_ALL_LINK_ALT = "44";

    /** Label for page layout view's hide all label text */
    public final static String TXT_LBL_HIDE_ALL_LINK_LBL = "45";

    /** Label for page layout view's show page size label text */
    public final static String TXT_LBL_SHOW_PAGE_SIZE_LBL = "46";

    /** Label for page layout view's items page size label text */
    public final static String TXT_LBL_ITEMS_PAGE_SIZE_LBL = "47";

    /** Label for page layout view column header text */
    public final static String TXT_LBL_CONTENT_TYPES_COL_HEADER = "48";

    /** Label for page layout view remove head text */
    public final static String TXT_LBL_REMOVE_COL_HEADER = "49";

    /** Label for page layout view format head text */
    public final static String TXT_LBL_FORMAT_COL_HEADER = "50";

    /** Label for page layout view template head text */
    public final static String TXT_LBL_TEMPLATE_COL_HEADER = "51";

    /** Label for page layout view edit head text */
    public final static String TXT_LBL_EDIT_COL_HEADER = "52";

    /** Label for page layout view Show Detail Alt text */
    public final static String TXT_LBL_SHOW_DETAIL_ALT = "53";

    /** Label for page layout view Remove Type Alt text */
    public final static String TXT_LBL_REMOVE_TYPE_ALT = "54";

    /** Label for page layout view Select Template Alt text */
    public final static String TXT_LBL_SELECT_TEMPLATE_ALT = "55";

    /** Label for page layout view Template Select Label */
    public final static String TXT_LBL_SELECT_TEMPLATE_LBL = "56";

    /** Label for page layout view Template Edit Alt */
    public final static String TXT_LBL_EDIT_TEMPLATE_ALT = "57";

    /** Label for page layout view Template remove Alt */
    public final static String TXT_LBL_REMOVE_TEMPLATE_ALT = "58";

    /** Label for page layout view of items text */
    public final static String TXT_LBL_OF_ITEMS = "59";

    /** Label for page layout view goto first alt text */
    public final static String TXT_LBL_GO_TO_FIRST_ALT = "60";

    /** Label for page layout view goto previous alt text */
    public final static String TXT_LBL_GO_TO_PREVIOUS_ALT = "61";

    /** Label for page layout view goto page text */
    public final static String TXT_LBL_GO_TO_PAGE_LBL = "62";

    /** Label for page layout view goto next alt text */
    public final static String TXT_LBL_GO_TO_NEXT_ALT = "63";

    /** Label for page layout view goto last alt text */
    public final static String TXT_LBL_GO_TO_LAST_ALT = "64";

    /** Label for content layout view header text without CPS component display */
    public final static String TXT_LBL_HEADER_TEXT_NO_CPS = "65";

    /** Error message for content type form retrieval failure */
    public final static String ERR_NO_SITE_CT_FORM = "66";
	
    /** Label for site rendition rendering property page*/
    public final static String TXT_LBL_ENABLE_RENDITIONING = "67";
	
    /** Label for site rendition rendering property page (extended)*/
    public final static String TXT_LBL_ENABLE_RENDITIONING_EXTENDED = "68";
    
    /** Text for delete app description */
    public final static String TXT_LBL_DEL_APP_DESC = "69";

    /** Text for confirm Content Type removal message in page layout view */
    public final static String TXT_MSG_CONFIRM_TYPE_REMOVE = "70";
	
    /** 
     * Text for confirm Content Type removal without CPS component 
     * display message in page layout view
     */
    public final static String TXT_MSG_CONFIRM_TYPE_REMOVE_NO_CPS = "71";
	
    /** Text for confirm Site template removal message in page layout view */
    public final static String TXT_MSG_CONFIRM_TMPL_REMOVE = "72";
	
    /** Text for VAP Site popup title */
    public final static String TXT_VAP_SITE_POPUP_TITLE = "73";

    /** Text for incomplete start date error msg (Localized) */
    public final static String TXT_MSG_INTERVAL_START_DATE_INCOMPLETE = "74";
    
	/** Text for jsp uri description */
    public final static String TXT_LBL_JSP_URL_DESC = "75";
	
	/** Text for delete app description2 */
    public final static String TXT_LBL_DEL_APP_DESC2 = "76";
	
	/** Text for JSP URI details */
    public final static String TXT_UI_JSP_URI_DETAILS = "77";
	
	/** Alt text for JSP URI details */
    public final static String TXT_UI_JSP_URI_DETAILS_ALT = "78";

	/** Text for hide details */
    public final static String TXT_UI_JSP_URI_HIDE_DETAILS = "79";
    
	/** Text for JSP URI info */
    public final static String TXT_UI_JSP_URI_INFO = "80";

	/** Text for app instance name */
    public final static String TXT_LBL_APP_INSTANCE_NAME = "81";
	
    /** Text for DEFAULT string */
    public final static String TXT_DEFAULT_STR = "82";

    /** Text for clone instructions*/
    public final static String TXT_INFO_SITE_CLONING = "83";
	
    /** Text for Thumbnail */
    public final static String TXT_LBL_THUMBNAIL = "84";
	
    /** Text for Thumbnail info*/
    public final static String TXT_INFO_THUMBNAIL = "85";
	
    /** Text for Default Theme*/
    public final static String TXT_LBL_DEFAULT_THEME = "86";
	
    /** Text for Default Theme info*/
    public final static String TXT_INFO_DEFAULT_THEME = "87";

    /** Text for Default Template*/
    public final static String TXT_LBL_DEFAULT_TEMPLATE = "88";

    /** Text for Default Template info*/
    public final static String TXT_INFO_DEFAULT_TEMPLATE = "89";

    /** Text for Browse*/
    public final static String TXT_LBL_BROWSE = "90";

    /** Text for Edit*/
    public final static String TXT_LBL_EDIT = "91";

    /** Text for Create*/
    public final static String TXT_LBL_CREATE = "92";

    /** Text for Clear*/
    public final static String TXT_LBL_CLEAR = "93"; 

    /** Text for Reduced Image Size Info*/
    public final static String TXT_INFO_REDUCED_IMG = "94";

    /** Text for Image Size Info*/
    public final static String TXT_INFO_REAL_IMG = "95";     

    /** Text for Default Layout*/
    public final static String TXT_LBL_DEFAULT_LAYOUT = "96";

    /** Text for Default Layout info*/
    public final static String TXT_INFO_DEFAULT_LAYOUT = "97";
    
    
    
	
    /**
     * Singleton instance
     */
    private static ServiceProviderSiteFormMsg mInst = new ServiceProviderSiteFormMsg(
        26,
        BUNDLE,
        PACKAGE_ID);

    /**
     * Constructor
     * @param productId
     * @param productBundle
     * @param packageId
     */
    private ServiceProviderSiteFormMsg(
        final int productId,
        final String productBundle,
        final int packageId) {
        // The constructor is private, so the instance created during static initialization is the
        // only one. BUNDLE and PACKAGE_ID are compile-time constants, so their values are already
        // in place when that instance is built, whatever the declaration order.
        super(productId, productBundle, packageId);
    }

    /**
     * Gets the MessageObject for this message package.
     * @param messageKey message key.
     * @param args print arguments.
     * @return MsgObject object
     */
    public static MsgObject getMsgObject(final String messageKey, final Object[] args) {
        // The message is resolved through the class loader that loaded this class, so the bundle
        // named by BUNDLE, which matches this class's own name, must be visible to that loader.
        // The args array is passed through as given and may be null. A call whose second argument
        // is a null literal resolves to this overload, because Object[] is more specific than
        // Object.
        return mInst.getMO(
            ServiceProviderSiteFormMsg.mInst.getClass().getClassLoader(),
            messageKey,
            args);
    }

    /**
     * Gets the MessageObject for this message package.
     * @param messageKey message key.
     * @return MessageObject object
     */
    public static MsgObject getMsgObject(final String messageKey) {
        // For messages without print arguments, null is passed as the argument array.
        return mInst.getMO(mInst.getClass().getClassLoader(), messageKey, null);
    }

    /**
     * Gets the MessageObject for this message package.
     * @param messageKey message key.
     * @param arg1 print argument.
     * @return MessageObject object
     */
    public static MsgObject getMsgObject(final String messageKey, final Object arg1) {
        // Wraps the single argument in a one-element array, so a null argument becomes an array
        // holding null rather than a null array. An argument whose static type is Object[] picks
        // the array overload above instead of this one.
        final Object[] args = new Object[1];
        args[0] = arg1;
        return mInst.getMO(mInst.getClass().getClassLoader(), messageKey, args);
    }

    /**
     * Gets the MessageObject for this message package.
     * @param messageKey message key.
     * @param arg1 print argument.
     * @param arg2 print argument.
     * @return MessageObject object
     */
    public static MsgObject getMsgObject(
        final String messageKey,
        final Object arg1,
        final Object arg2) {
        // The arguments are placed in call order, arg1 at index 0 and arg2 at index 1.
        final Object[] args = new Object[2];
        args[0] = arg1;
        args[1] = arg2;
        return mInst.getMO(mInst.getClass().getClassLoader(), messageKey, args);
    }

    /**
     * Gets the MessageObject for this message package.
     * @param messageKey message key.
     * @param arg1 print argument.
     * @param arg2 print argument.
     * @param arg3 print argument.
     * @return MessageObject object
     */
    public static MsgObject getMsgObject(
        final String messageKey,
        final Object arg1,
        final Object arg2,
        final Object arg3) {
        // The arguments are placed in call order, arg1 at index 0 through arg3 at index 2. More
        // than three arguments must go through the Object[] overload.
        final Object[] args = new Object[3];
        args[0] = arg1;
        args[1] = arg2;
        args[2] = arg3;
        return mInst.getMO(mInst.getClass().getClassLoader(), messageKey, args);
    }
    
    /**
     * Gets the MessageObject for this message package.
     * @param classLoader ClassLoader argument
     * @param messageKey message key.
     * @param args print arguments.
     * @return MessageObject object
     */
    public static MsgObject getMsgObject(final ClassLoader classLoader, final String messageKey, final Object[] args) {
        // The caller chooses the class loader, so the bundle must be reachable from that loader
        // rather than from the one that loaded this class. The args array is passed through
        // unchanged.
        return mInst.getMO(classLoader, messageKey, args);
    }

    /**
     * Gets the MessageObject for this message package.
     * @param classLoader ClassLoader argument.
     * @param messageKey message key.
     * @return MessageObject object
     */
    public static MsgObject getMsgObject(final ClassLoader classLoader, final String messageKey) {
        // Same as the overload above without print arguments; null is passed as the argument
        // array.
        return mInst.getMO(classLoader, messageKey, null);
    }

    /**
     * Gets the MessageObject for this message package.
     * @param classLoader ClassLoader argument
     * @param messageKey message key.
     * @param arg1 print argument.
     * @return MessageObject object
     */
    public static MsgObject getMsgObject(final ClassLoader classLoader, final String messageKey, final Object arg1) {
        // Wraps the single argument in a one-element array before resolving through the given
        // class loader.
        final Object[] args = new Object[1];
        args[0] = arg1;
        return mInst.getMO(classLoader, messageKey, args);
    }

    /**
     * Gets the MessageObject for this message package.
     * @param classLoader ClassLoader argument.
     * @param messageKey message key.
     * @param arg1 print argument.
     * @param arg2 print argument.
     * @return MessageObject object
     */ 
    public static MsgObject getMsgObject(
        final ClassLoader classLoader,
        final String messageKey,
        final Object arg1,
        final Object arg2) {
        // The arguments are placed in call order, arg1 at index 0 and arg2 at index 1, resolved
        // through the given class loader.
        final Object[] args = new Object[2];
        args[0] = arg1;
        args[1] = arg2;
        return mInst.getMO(classLoader, messageKey, args);
    }

    /**
     * Gets the MessageObject for this message package.
     * @param classLoader ClassLoader argument.
     * @param messageKey message key.
     * @param arg1 print argument.
     * @param arg2 print argument.
     * @param arg3 print argument.
     * @return MessageObject object
     */
    public static MsgObject getMsgObject(
        final ClassLoader classLoader,
        final String messageKey,
        final Object arg1,
        final Object arg2,
        final Object arg3) {
        // The arguments are placed in call order, arg1 at index 0 through arg3 at index 2. Every
        // overload ends in the same getMO call on the single instance, differing only in the
        // loader and how the array is built.
        final Object[] args = new Object[3];
        args[0] = arg1;
        args[1] = arg2;
        args[2] = arg3;
        return mInst.getMO(classLoader, messageKey, args);
    }
}// ServiceProviderSiteFormMsg
