package com.garderen.as.ui.serviceprovider.job.struts.action;

import com.garderen.as.ui.common.action.VgnAction;
import com.garderen.as.ui.serviceprovider.job.ServiceProviderJobMsg;

/**
 * Base class for the job actions.
 */
public abstract class JobActionBase extends VgnAction
{
	// names of mapping forwards
	public static final String MAPPING_WINDOW_CLOSE	= "windowClose";
	/**
	 * The MAPPING_* values are forward names passed to findForward and must match forwards defined
	 * in the Struts mapping.
	 */
	public static final String MAPPING_NEW_JOB_JSP 	= "newJobDialog";

	// HTML form parameter names
	public static final String REQ_PARAM_CONTENT_TYPE	= "vgnContentType";
	public static final String REQ_PARAM_JOB_TYPE 		= "vgnPubType";

	// name of the publication request attribute
	public static final String REQ_ATTR_JOB_FORM 	    = "vgnPublishForm";

	// HTML form parameter names
	public static final String REQ_PARAM_SITE_ID 		= "vgnSiteId";

	// key for Map of job ID, job definition
	public static final String SESSION_JOB_DEFINITION_MAP		= "vgnJobDefMap";

	// key for Map of job reports
	public static final String SESSION_JOB_REPORT_MAP			= "vgnJobReportMap";
	
    // key for a map of job IDs to workflow input maps
    public static final String SESSION_JOB_WF_INPUT_MAP         = "vgnJobWfInputMap";
	
	// This service provider's context name
	public static final String JOB_SP_CONTEXT 			= ServiceProviderJobMsg.getMsgObject("4").localize();

	// selector names
	public static final String SITE				= "site";
	/**
	 * Selector names. Their values must match the names used wherever selectors are read.
	 */
	public static final String CHANNEL			= "channel";
	public static final String CONTENT			= "content";
	public static final String TAXONOMY			= "taxonomy";
	public static final String BUSINESSOBJ 		= "businessobject";
	
	
	// Request parameter names
	public static final String TYPE					= "type";
	/**
	 * CreateJobAction compares the form action with this value to decide between deferring the job
	 * and launching it immediately.
	 */
	public static final String PUBLISH				= "publish";
	public static final String UNPUBLISH			= "unpublish";	
	public static final String ACTION				= "action";	
	public static final String AUTOPRUNE			= "autoPrune";
	public static final String FORCEPUBLISH			= "forcePublish";
	public static final String EXPEDITE				= "jobExpedite";
	public static final String DATE_SENSITIVE		= "dateSensitive";	
	public static final String IGNORE_PUBLISH_DATES	= "ignorePublishDates";
	public static final String NO_RECURSE			= "noRecurse";
	public static final String CONTENT_TYPE			= "contentType";
	
	//	 The request parameter key	
	public static final String PUBLISH_REPORT_REQ_PARAM_KEY					  = "vgnJobReportDetailRequestParamaterObject";

	// Request attribute to pass in the text for a confirmation dialog.
	public static final String REQ_ATTR_CONFIRMATION_TEXT		              = "vgnJobReportConfirmationText";
	
	// Request param for the item to reprocess.
	public static final String REQ_PARAM_AUTO_PUBLISH_ITEM = "autoPublishItemId";	    
}
