/*
 * Maps symbolic names for the workflow service provider's labels, window titles, tabs, image and
 * action URLs and error messages to string message ids. It resolves those ids into MsgObject
 * values through one shared MsgCat instance bound to this class's bundle name and package id.
 * Callers pass one of the constants, plus up to three separate arguments or an array, to a static
 * getMsgObject overload. Each overload packs the arguments into an array, or null when there are
 * none, and hands that array to getMO. Five overloads use the class loader that loaded this class;
 * the other five take a caller-supplied loader.
 */
package com.garderen.as.ui.serviceprovider.workflow;

import com.garderen.util.MsgCat;
import com.garderen.util.MsgObject;

/**
 * Final, with a private constructor, so lookups always go through the single static instance
 * created when the class is initialised.
 */
public final class ServiceProviderWorkflowMsg extends MsgCat
{

	// constants
	private static final String BUNDLE  = "com.garderen.as.ui.serviceprovider.workflow.ServiceProviderWorkflowMsg";
	/**
	 * Passed to the MsgCat constructor together with the bundle name; the version catalog uses 300
	 * here.
	 */
	private static final int PACKAGE_ID = 305;

	/**
	 * The next id used after this one is 4, so 2 and 3 are unassigned in this catalog.
	 */
	public static final String TXT_LBL_WORKFLOW_PROVIDER_NAME             = "1";

	// Process States
	public static final String TXT_LBL_ATTR_WORKFLOW_STATE_VALUE_STARTED   = "4";
	/**
	 * The five state-value ids, 4 to 8, sit together; a lookup for a state label picks one of them
	 * by name.
	 */
	public static final String TXT_LBL_ATTR_WORKFLOW_STATE_VALUE_COMPLETED   = "5";
	public static final String TXT_LBL_ATTR_WORKFLOW_STATE_VALUE_CANCELLED   = "6";
	public static final String TXT_LBL_ATTR_WORKFLOW_STATE_VALUE_TERMINATED   = "7";
	public static final String TXT_LBL_ATTR_WORKFLOW_STATE_VALUE_UNDEFINED   = "8";

	public static final String URL_IMG_BTN_WORKFLOW_PROCESS_PROPERTY     = "9";
	/**
	 * The property button's image URL and text label are two separate ids, 9 and 10, and each is
	 * fetched with its own call.
	 */
	public static final String TXT_LBL_BTN_WORKFLOW_PROCESS_PROPERTY     = "10";

	public static final String URL_IMG_BTN_WORKFLOW_PROCESS_CANCEL       = "11";
	public static final String TXT_LBL_BTN_WORKFLOW_PROCESS_CANCEL       = "12";

	public static final String URL_ACTION_WORKFLOW_PROCESS_PROPERTIES     = "13";
	public static final String URL_ACTION_WORKFLOW_PROCESS_CANCEL         = "14";
	/**
	 * Id 15 is skipped between 14 and 16.
	 */
	public static final String URL_ACTION_WORKFLOW_DEF_START              = "16";


	public static final String TXT_LBL_WINDOW_TITLE_WORKFLOW_PROCESS_PROPERTY   = "17";
	public static final String TXT_LBL_WINDOW_TITLE_WORKFLOW_PROCESS_CANCEL     = "18";

	/**
	 * Id 19 is skipped between 18 and 20.
	 */
	public static final String WORKFLOW_DEF_START_WINDOW_NAME                = "20";
	public static final String TXT_LBL_ATTR_WORKFLOW_DEF_NAME                = "21";
	public static final String TXT_LBL_ATTR_WORKFLOW_PROCESS_NAME              = "22";
	public static final String TXT_LBL_ATTR_WORKFLOW_PROCESS_PRIORITY              = "23";
	public static final String TXT_LBL_ATTR_WORKFLOW_PROCESS_STATE              = "24";
	public static final String TXT_LBL_ATTR_WORKFLOW_PROCESS_STARTED              = "25";
	public static final String TXT_LBL_ATTR_WORKFLOW_PROCESS_OVERDUE             = "26";
	/**
	 * This id and the next, 27 and 28, form a pair for the two overdue outcomes, separate from the
	 * overdue attribute label at 26.
	 */
	public static final String TXT_LBL_WORKFLOW_PROCESS_IS_OVERDUE     		  = "27";
	public static final String TXT_LBL_WORKFLOW_PROCESS_NOT_OVERDUE   		  = "28";
	public static final String TXT_LBL_ATTR_WORKFLOW_DEF_STATE_STATE     = "29";
	public static final String TXT_LBL_ATTR_WORKFLOW_DEF_STATE_COUNT     = "30";

	// messages
	public static final String TXT_LBL_ATTR_WORKFLOW_PROCESS_DATE_DUE          = "31";
	/**
	 * The date attributes 31 to 34 follow the order of the completed, cancelled and terminated
	 * states, after the due date.
	 */
	public static final String TXT_LBL_ATTR_WORKFLOW_PROCESS_DATE_COMPLETED    = "32";
	public static final String TXT_LBL_ATTR_WORKFLOW_PROCESS_DATE_CANCELLED    = "33";
	public static final String TXT_LBL_ATTR_WORKFLOW_PROCESS_DATE_TERMINATED   = "34";

	public static final String URL_IMG_BTN_WORKFLOW_START_PROCESS              = "35";
	public static final String TXT_LBL_BTN_WORKFLOW_START_PROCESS              = "36";
	public static final String URL_IMG_BTN_WORKFLOW_START_PROCESS_ROLLOVER     = "37";
	/**
	 * Start-process button ids run 35 to 38 as label, image, rollover image and disabled image.
	 */
	public static final String URL_IMG_BTN_WORKFLOW_START_PROCESS_DISABLED      = "38";

	/**
	 * Ids 39 and 40 are skipped; this group runs 41 to 44 for the property and cancel buttons'
	 * alternate images.
	 */
	public static final String URL_IMG_BTN_WORKFLOW_PROCESS_PROPERTY_ROLLOVER   = "41";
	public static final String URL_IMG_BTN_WORKFLOW_PROCESS_PROPERTY_DISABLED   = "42";
	public static final String URL_IMG_BTN_WORKFLOW_PROCESS_CANCEL_ROLLOVER     = "43";
	public static final String URL_IMG_BTN_WORKFLOW_PROCESS_CANCEL_DISABLED     = "44";

	/**
	 * Ids 45 to 48 are skipped; the property-tab labels run 49 to 52.
	 */
	public static final String TXT_LBL_TAB_WORKFLOW_PROCESS_PROP_GENERAL        = "49";
	public static final String TXT_LBL_TAB_WORKFLOW_PROCESS_PROP_STATUS         = "50";
	public static final String TXT_LBL_TAB_WORKFLOW_PROCESS_PROP_PAYLOAD        = "51";
	public static final String TXT_LBL_TAB_WORKFLOW_PROCESS_PROP_HISTORY        = "52";

	public static final String TXT_LBL_WINDOW_TITLWWORKFLOW_PROCESS_STARTED     = "53";

	// Process Types
	public static final String TXT_LBL_WINDOW_TITLE_WORKFLOW_PROCESS_COMPLETED      = "54";
	/**
	 * Window titles for completed, cancelled, terminated and all processes run 54 to 57, after the
	 * started title at 53.
	 */
	public static final String TXT_LBL_WINDOW_TITLE_WORKFLOW_PROCESS_CANCELLED      = "55";
	public static final String TXT_LBL_WINDOW_TITLE_WORKFLOW_PROCESS_TERMINATED     = "56";
	public static final String TXT_LBL_WINDOW_TITLE_WORKFLOW_PROCESS_ALL            = "57";
	public static final String TXT_LBL_WINDOW_TITLE_WORKFLOW_DEFINITIONS            = "58";
	public static final String TXT_LBL_WINDOW_TITLE_WORKFLOW_START_PROCESS          = "59";
	public static final String TXT_MSG_WORKFLOW_PROCESS_CANCEL_CONFIRMATION         = "60";
	public static final String TXT_LBL_WORKFLOW_DEFINITION_ESCALATION_HANDLER       = "61";

	public static final String URL_CONTEXT_WORKFLOWSP                               = "62";
	public static final String URL_SHEET_WF_DEFINITION_GENERAL                      = "63";
	/**
	 * TXT_CLS entries are looked up like any other message id; the class does nothing different
	 * with them.
	 */
	public static final String TXT_CLS_WF_DEFINITION_GENERAL_SHEET_TYPE             = "64";
	public static final String TXT_CLS_WF_DEFINITION_PERSISTOR_TYPE                 = "65";
	public static final String TXT_WF_DEFINITION_PROPERTY_SHEET_TITLE               = "66";
	public static final String TXT_WF_WORKFLOW_PROPERTY_SHEET_TITLE                 = "67";
	public static final String TXT_WF_WORKFLOW_START_SHEET_TITLE                    = "68";
	public static final String TXT_LBL_ATTR_WORKFLOW_DEF_DESC                       = "69";
	public static final String TXT_LBL_WORKFLOW_DEFINITIONS_ROOT                    = "70";

	public static final String TXT_LBL_WORKFLOW_PROP_TASK_LIST_HEADER_OWNER         = "71";
	public static final String TXT_LBL_WORKFLOW_PROP_TASK_LIST_HEADER_COMPLETED     = "72";
	/**
	 * Id 73 is the last before the process attribute block, which runs without gaps from 74 to
	 * 112.
	 */
	public static final String TXT_LBL_BTN_BROWSE                                   = "73";

	public static final String TXT_LBL_ATTR_WORKFLOW_PROC_NAME                      = "74";
	public static final String TXT_LBL_ATTR_WORKFLOW_PROC_DEF_NAME                  = "75";
	public static final String TXT_LBL_ATTR_WORKFLOW_PROC_DEF_DESCR                 = "76";
	public static final String TXT_LBL_ATTR_WORKFLOW_PROC_PRIORITY                  = "77";
	public static final String TXT_LBL_ATTR_WORKFLOW_PROC_TIMEOUT                   = "78";
	public static final String TXT_LBL_ATTR_WORKFLOW_PROC_STATE                     = "79";
	public static final String TXT_LBL_ATTR_WORKFLOW_PROC_CURRENT_TASKS             = "80";
	public static final String TXT_LBL_ATTR_WORKFLOW_PROC_REQUIRED_INPUTS           = "81";
	public static final String TXT_LBL_COL_WORKFLOW_PROC_INPUT                      = "82";
	public static final String TXT_LBL_COL_WORKFLOW_PROC_INPUT_TYPE                 = "83";
	public static final String TXT_LBL_COL_WORKFLOW_PROC_INPUT_VALUE                = "84";
	public static final String TXT_MSG_WORKFLOW_PROC_NO_INPUT                       = "85";
	public static final String TXT_MSG_WORKFLOW_PROC_NO_FORM                        = "86";
	public static final String TXT_LBL_WORKFLOW_HIST_TASK                           = "87";
	public static final String TXT_LBL_TAB_WORKFLOW_PROCESS_PROP_INPUT              = "88";
	public static final String URL_CONTEXT_WORKFLOW                                 = "89";
	public static final String TXT_LBL_BTN_START_WF                                 = "90";
	public static final String TXT_LBL_BTN_ASSOCIATED_WF                            = "91";
	/**
	 * The two timeout errors, 92 and 93, are separate ids, so a caller can report an invalid value
	 * and a parse failure differently.
	 */
	public static final String ERR_INVALID_TIMEOUT                                  = "92";
	public static final String ERR_PARSING_TIMEOUT                                  = "93";
	public static final String TXT_LBL_BTN_STARTED                                  = "94";
	public static final String TXT_LBL_BTN_COMPLETED                                = "95";
	public static final String TXT_LBL_BTN_CANCELLED                                = "96";
	public static final String TXT_LBL_BTN_TERMINATED                               = "97";
	/**
	 * Error ids 98 to 112 are contiguous and share this numbering sequence with the labels.
	 */
	public static final String ERR_ID_NOT_FOUND                                     = "98";
	public static final String ERR_BUILDING_CONTAINER_CHILDREN                      = "99";
	public static final String ERR_GETTING_FILTER                                   = "100";
	public static final String ERR_GETTING_DESCRIPTION                              = "101";
	public static final String ERR_GETTING_WORKFLOW_PROCESS_ASSETS                  = "102";
	public static final String ERR_GETTING_WORKFLOW_PROCESS_BUNDLES                 = "103";
	public static final String ERR_OBJECT_AUTHORIZATION                             = "104";
	public static final String ERR_FINDING_PROCESS_HISTORY                          = "105";
	public static final String ERR_FINDING_PROCESS_PAYLOAD                          = "106";
	public static final String ERR_FINDING_TASK_CONTAINERS                          = "107";
	public static final String ERR_FINDING_PROJECT_DEFINITIONS                      = "108";
	public static final String ERR_FINDING_WORKFLOW_PROCESSES                       = "109";
	public static final String ERR_FINDING_WORKFLOW_DEFINITIONS                     = "110";
	public static final String ERR_FINDING_CHILD_BY_ID                              = "111";
	public static final String ERR_FINDING_FILTER_CRITERION                         = "112";

	public static final String TXT_LBL_ATTR_WORKFLOW_PROCESS_EVENT                  = "113";
	public static final String TXT_LBL_ATTR_WORKFLOW_PROCESS_VALUE                  = "114";
	public static final String TXT_LBL_ATTR_WORKFLOW_PROCESS_CREATED                = "115";
	public static final String TXT_LBL_ATTR_WORKFLOW_PROCESS_PAYLOAD_ITEM           = "116";
	/**
	 * Its own id, 117, separate from the timeout parse error at 93.
	 */
	public static final String ERR_PARSE_DATE_TIME                                  = "117";

	public static final String TXT_WF_PROCESS_CANCELLER                             = "118";
	public static final String TXT_LBL_ATTR_WORKFLOW_STATUS_CREATED                 = "119";
	public static final String TXT_LBL_ATTR_WORKFLOW_STATUS_GUID                    = "120";

	/**
	 * The version catalog has a constant with this name but id 12; an id is resolved against the
	 * bundle of the class whose getMsgObject receives it, so use this constant only with this
	 * class.
	 */
	public static final String TXT_LBL_BTN_CANCEL                                   = "121";
	public static final String TXT_LBL_BTN_HELP                                     = "122";

	public static final String URL_IMG_BTN_ASSOCIATED_WORKFLOW                      = "123";
	public static final String URL_IMG_BTN_ASSOCIATED_WORKFLOW_ROLLOVER             = "124";
	public static final String URL_IMG_BTN_ASSOCIATED_WORKFLOW_DISABLED             = "125";

	public static final String TXT_LBL_GROUP_WORKFLOWS                              = "126";
	/**
	 * Priority labels use three consecutive ids, 127 for high to 129 for low.
	 */
	public static final String TXT_WF_PROCESS_PRIORITY_HIGH                         = "127";
	public static final String TXT_WF_PROCESS_PRIORITY_MEDIUM                       = "128";
	public static final String TXT_WF_PROCESS_PRIORITY_LOW                          = "129";

	public static final String TXT_LBL_BTN_XML_IMPORT			    	            = "130";
	public static final String TXT_WINDOW_NAME_WORKFLOW_IMPORT	    	            = "131";
	/**
	 * Import-related entries run 130 to 136 and mix labels, a window name, an action URL and a
	 * warning.
	 */
	public static final String URL_ACTION_IMPORT_DEFINITION                         = "132";
	public static final String TXT_LABEL_TARGETPROJECT                              = "133";
	public static final String TXT_LABEL_DEFINITION_IMPORT                          = "134";
	public static final String TXT_IMPORT_DEFINITION_LABEL_DIALOG                   = "135";
	public static final String TXT_IMPORT_DEFINITION_WARNING                        = "136";
	
	/**
	 * Ids from here on keep counting up from 137 with no further gaps.
	 */
	public static final String ERR_EJB_REMOTE_EXCEPTION      				="137";
    public static final String ERR_CR_WFDEF      				="138";
    public static final String ERR_GET_ESCHANDPATH             ="139";
    
    public static final String TXT_LBL_TAB_START_WORKFLOW_PROP_GENERAL       = "140";
    public static final String TXT_LBL_TAB_START_WORKFLOW_PROP_INPUTS        = "141";
    public static final String TXT_LBL_TAB_START_WORKFLOW_PROP_PAYLOAD       = "142";
    
    /**
     * A separate id, 143, from the plain root label at 70, so the two are fetched with different
     * calls.
     */
    public static final String TXT_LBL_WORKFLOW_DEFINITIONS_ROOT_URL_ENCODED ="143";
    
    public static final String ERR_DEF_NOT_FOUND ="144";
    public static final String ERR_ADD_TO_PAYLOAD ="145";
    
    /**
     * Three distinct errors, 146 to 148, let a caller tell an invalid, an empty and a null
     * workflow id apart.
     */
    public static final String ERR_INVALID_WORKFLOW_ID ="146"; 
    public static final String ERR_EMPTY_WORKFLOW_ID ="147";
    public static final String ERR_NULL_WORKFLOW_ID  ="148";
    
    public static final String TXT_LBL_ATTR_WORKFLOW_PROC_ADDITIONAL_INPUTS = "149";
    public static final String ERR_NAME_EXCEEDS_MAX_LENGTH                = "150";
    
    /**
     * Highest id in this class; the next unused number after it is 152, while 2, 3, 15, 19, 39, 40
     * and 45 to 48 are also free.
     */
    public static final String TXT_LBL_WINDOW_TITLE_PAYLOAD_CONTENTS_PROPERTY = "151";
    

    /**
     * Created once during class initialisation, with the same product value, 26, as the version
     * catalog; every getMsgObject overload reads it.
     */
    private static ServiceProviderWorkflowMsg mInst = new ServiceProviderWorkflowMsg( 26, BUNDLE, PACKAGE_ID );

    private ServiceProviderWorkflowMsg( int prod, String bundle, int pack )
    {
        // Forwards the product value, bundle name and package id unchanged to MsgCat.
        super( prod, bundle, pack );
    }

    public static MsgObject getMsgObject( String msgId, Object args[] )
    {
        // Uses the class loader that loaded this catalog class, so callers need not supply one.
        return mInst.getMO( mInst.getClass().getClassLoader(), msgId, args );
    }

    public static MsgObject getMsgObject( String msgId )
    {
        // A null argument array tells getMO that the message takes no arguments.
        return mInst.getMO( mInst.getClass().getClassLoader(), msgId, null );
    }

    public static MsgObject getMsgObject( String msgId, Object arg2 )
    {
        Object args[] =
                { arg2 };
        // Wraps the single argument so that arg2 ends up at args[0].
        return mInst.getMO( mInst.getClass().getClassLoader(), msgId, args );
    }

    public static MsgObject getMsgObject( String msgId, Object arg2, Object arg3 )
    {
        Object args[] =
                { arg2, arg3 };
        // Two arguments keep their order: arg2 at index 0, arg3 at index 1.
        return mInst.getMO( mInst.getClass().getClassLoader(), msgId, args );
    }

    public static MsgObject getMsgObject( String msgId, Object arg2, Object arg3, Object arg4 )
    {
        Object args[] =
                { arg2, arg3, arg4 };
        // Three arguments in order arg2, arg3, arg4, which is the most any loose-argument overload
        // accepts; use the array form for more.
        return mInst.getMO( mInst.getClass().getClassLoader(), msgId, args );
    }

    // pass in ClassLoader methods

    public static MsgObject getMsgObject( ClassLoader cl, String msgId, Object args[] )
    {
        // Same lookup as the loader-less array form, but getMO receives the caller's loader
        // instead of this class's own.
        return mInst.getMO( cl, msgId, args );
    }

    public static MsgObject getMsgObject( ClassLoader cl, String msgId )
    {
        // Null arguments, as in the overload without a loader.
        return mInst.getMO( cl, msgId, null );
    }

    public static MsgObject getMsgObject( ClassLoader cl, String msgId, Object arg2 )
    {
        Object args[] =
                { arg2 };
        // One-element array built as in the loader-less single-argument form.
        return mInst.getMO( cl, msgId, args );
    }

    public static MsgObject getMsgObject( ClassLoader cl, String msgId, Object arg2, Object arg3 )
    {
        Object args[] =
                { arg2, arg3 };
        // Two-element array in argument order, passed with the caller's loader.
        return mInst.getMO( cl, msgId, args );
    }

    public static MsgObject getMsgObject( ClassLoader cl, String msgId, Object arg2, Object arg3, Object arg4 )
    {
        Object args[] =
                { arg2, arg3, arg4 };
        // Three-element array in argument order, passed with the caller's loader.
        return mInst.getMO( cl, msgId, args );
    }
}
