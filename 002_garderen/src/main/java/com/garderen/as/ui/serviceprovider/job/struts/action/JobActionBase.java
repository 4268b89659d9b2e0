/*
 * Holds the string constants shared by the publishing actions: Struts forward names, request
 * parameter and attribute keys, session keys, and the values for job types, targets and job
 * settings. JOB_SP_CONTEXT is the one value not written literally. It is localized from a message
 * when the class loads.
 */
package com.garderen.as.ui.serviceprovider.job.struts.action;

import com.garderen.as.ui.common.action.VgnAction;
import com.garderen.as.ui.serviceprovider.job.ServiceProviderJobMsg;

/**
 * A convenience base class for Actions in the publishing system
 * <p>
 */
public abstract class JobActionBase extends VgnAction
{
    //Struts Mapping Names
    public static final String MAPPING_WINDOW_CLOSE="windowClose";
    public static final String MAPPING_NEW_JOB_JSP = "newJobDialog";  
    //Request Parameter keys
    public static final String REQ_PARAM_CONTENT_TYPE        = "vgnContentType";
    public static final String REQ_PARAM_JOB_TYPE            = "vgnPubType";
    public static final String REQ_ATTR_JOB_FORM             = "vgnPublishForm";
    public static final String REQ_PARAM_SITE_ID             = "vgnSiteId";
     //Session names publishing specific
    public static final String SESSION_JOB_DEFINITION_MAP     = "vgnJobDefMap";
    public static final String SESSION_JOB_REPORT_MAP        = "vgnJobReportMap";
    public static final String SESSION_JOB_WF_INPUT_MAP      = "vgnJobWfInputMap";
    /** The application context of the JobReportingService service provider */
   public static final String JOB_SP_CONTEXT = ServiceProviderJobMsg.getMsgObject("4").localize();
    
   /**
    * Names for the kinds of object a job can target, such as a site, a channel with or without
    * recursion, or content.
    */
   public static final String SITE="site";
   public static final String CHANNEL="channel";
   public static final String CONTENT="content";   
   public static final String CHANNELNORECURSION="channelnorecursion";   

   public static final String TAXONOMY="taxonomy";  
   public static final String BUSINESSOBJ="businessobject";  
   
   public static final String TYPE="type";   
   /**
    * CreateJobAction compares the form's action with PUBLISH to decide between redirecting to the
    * report and launching the job.
    */
   public static final String PUBLISH="publish";   
   public static final String UNPUBLISH="unpublish";
   public static final String ACTION="action";   
   /**
    * Names for job settings, such as pruning, forcing, expediting and how publish dates are
    * treated.
    */
   public static final String AUTOPRUNE="autoPrune";   
   public static final String FORCEPUBLISH="forcePublish";
   public static final String EXPEDITE="jobExpedite";   
   public static final String DATE_SENSITIVE="dateSensitive";   
   public static final String IGNORE_PUBLISH_DATES="ignorePublishDates"; 
   public static final String NO_RECURSE="noRecurse";   
   public static final String CONTENT_TYPE="contentType";   
   
   public static final String PUBLISH_REPORT_REQ_PARAM_KEY       = "vgnJobReportDetailRequestParamaterObject";
   public static final String REQ_ATTR_CONFIRMATION_TEXT         = "vgnJobReportConfirmationText";
   public static final String REQ_PARAM_AUTO_PUBLISH_ITEM     = "autoPublishItemId";
   
}
