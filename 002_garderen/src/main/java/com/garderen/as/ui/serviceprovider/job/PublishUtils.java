package com.garderen.as.ui.serviceprovider.job;

import com.garderen.as.client.common.ApprovalPolicy;
import com.garderen.as.client.common.ChannelPattern;
import com.garderen.as.client.common.ContentInstancePattern;
import com.garderen.as.client.common.DeploymentClient;
import com.garderen.as.client.common.DeploymentJobDefinition;
import com.garderen.as.client.common.JobConst;
import com.garderen.as.client.common.JobType;
import com.garderen.as.client.common.SitePattern;
import com.garderen.as.client.common.TaxonomyPattern;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.ejb.IDeploymentOps;
import com.garderen.as.client.ejb.IDeploymentOpsLocal;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentItem;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.OpsFactory;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.server.logic.job.DeploymentUtil;
import com.garderen.as.server.logic.taxonomy.TaxonomyOpsLogic;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.console.ListViewBean;
import com.garderen.as.ui.serviceprovider.job.struts.form.AdvancedJobSettingsForm;
import com.garderen.as.ui.serviceprovider.job.struts.form.NewJobForm;
import com.garderen.as.ui.serviceprovider.workflow.ServiceProviderWorkflowMsg;
import com.garderen.as.ui.serviceprovider.workflow.struts.logic.WorkflowInputOutputData;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfDataType;
import com.garderen.cms.client.ejb.IProcessDataInfo;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.ejb.EJB;
import javax.servlet.http.HttpServletRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Utility methods used by publish and unpublish ui components. 
 * 
 */
public class PublishUtils
{

    /**
     * ContextLogger for this class.
     */
    private static ContextLogger log = LoggingManager.getContextLogger(
        PublishUtils.class.getName());

    /**
     * This method is used to automatically generate the Publish Job Name.
     * 
     * @param siteName - site name from the form.
     * 
     * @return String - formatted auto generated Job Name.
     * 
     */
    public static String autogenerateJobName(String siteName)
    {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe and
        // this method is static.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        String jobName = formatter.format(new Date());

        // The result is the site name, a space, then 14 digits down to the second; "Main" gives
        // "Main " followed by 14 digits. Two jobs for the same site within one second get the same
        // name.
        return (siteName + " " + jobName);
    }
    /***
     * This method is used to retrieve a site object given the site id
     * 
     * @param siteId The site ID
     * 
     * @return Site object.
     * 
     */
    public static Site retrieveSite(String siteId)
                             throws ApplicationException, ValidationException

    {
        Site site = null;

        try
        {
            ManagedObjectVCMRef sitemoVCMRef = new ManagedObjectVCMRef(siteId);
            SiteRef sr = new SiteRef(sitemoVCMRef.retrieveManagedObject());

            site = sr.getSite();
        }
        catch (RemoteException re)
        {
            // Remote failures are reported as REMOTE_ERROR with the cause attached.
            throw ApplicationException.getOne
                                          (ASErrorCode.REMOTE_ERROR, null, null, re);
        }
        return site;
    }

    /**
     * This method is used to build the inputList for the jsp page
     * 
     * @param site    The site object of the selected site
     * @return List   The list of workflow parameters
     * 
     * @exception ApplicationException
     * 
     */
    public static List buildInputList(Site site)
                              throws ApplicationException, ValidationException
    {
        ArrayList inputList = new ArrayList();

        // Get list of system deployment workflow inputs
        String[] systemDeploymentInputs = 
            DeploymentUtil.getSystemDeploymentWfInputNames();

        DeploymentClient dc = new DeploymentClient(new SiteRef(site));

        IProcessDataInfo inputs = dc.getSiteWorkflowDefinitionInputs();
        
        try
        {
            String[] inputNames = inputs.getNames();

            for (int i = 0; i < inputNames.length; i++)
            {
                // get the name out
                String name = inputNames[i];

                // check if input is system workflow input
                boolean isSystem = false;
                // Each input name is compared exactly against the system input names. Any match
                // hides that input from the UI.
                for (int j = 0; j < systemDeploymentInputs.length; j++)
                {
                    // if matched names are same
                    if (name.equals(systemDeploymentInputs[j]))
                    {
                        isSystem = true;
                        break;
                    }
                }

                // do not add system deployments inputs to UI
                if (!isSystem)
                {
                    WorkflowInputOutputData wIOData = null;
       
                    // get the type and default
                    WfDataType type = inputs.getType(name);
                    Object defaultValue = null;
                    // An input without a default keeps a null default. Datetime defaults stay
                    // objects, and all other defaults become strings.
                    if (inputs.getDefault(inputNames[i]) != null)
                    {
                        if (type.isDatetimeType())
                        {
                            defaultValue = inputs.getDefault(inputNames[i]);
                        }
                        else
                        {
                            defaultValue = inputs.getDefault(inputNames[i]).toString();
                        }
                    }
                    
                    wIOData = new WorkflowInputOutputData(
                        inputNames[i], defaultValue,
                        inputs.getDescription(name), type, false,
                        inputs.isRequired(name));

                    inputList.add(wIOData);
                }
            }
        }
        catch (CMSException e)
        {
            // CMSExceptions are wrapped in an ApplicationException with no message.
            throw ApplicationException.getOne(null, e);
        }
        finally
        {
            // inputs.remove() runs on every path. A failure there is logged only at debug level
            // and never replaces the result or the exception in flight.
            if (inputs != null)
            {
                try
                {
                    inputs.remove();
                }
                catch (Exception ex)
                {
                    if (log.isDebugEnabled())
                    {
                        log.debug("Error removing ProcessDataInfo", ex);
                    }
                }
            }
        }
        return inputList;
    }
    
    /**
     * This method is used to get the site id from the path
     * 
     * @param path The path elements for the site
     * 
     */

    public static String getSiteIdFromPath (String[] path)
    {
        if(path == null)
            return null;
        
        if(path.length < 2)
            return null;
        
        // The site id is the second element, so {"root", "123"} gives "123". A null path or one
        // shorter than two elements gives null.
        return (path[1]);
        
    }

    
    /**
     * This method creates a Deployment Job Definition object given the new
     * Deployment form and adds the content pattern to it
     * 
     * @param jobForm NewJobform
     * 
     * @param advJobForm advanced job settings form
     * 
     * @return DeploymentJobDefinition Job definition object
     * 
     * @exception ApplicationException
     * 
     */
    public static DeploymentJobDefinition createJobDefinition
                                          (NewJobForm jobForm, AdvancedJobSettingsForm advJobForm)
                                           throws ApplicationException, ValidationException,
                                                  AuthorizationException
    {
        /*
         * Get the job type from the form
         */
        JobType type;
        
        // Any action other than exactly "publish", for example "Publish", produces an UNPUBLISH
        // job.
        if (jobForm.getAction().equals("publish"))
        {
            type = JobType.PUBLISH;
        }
        else // UNPUBLISH
        {
            type = JobType.UNPUBLISH;
        }

        /*
         * Get the content group type to generate the appropriate content
         * pattern
         */
        String cType = jobForm.getContentType();

        /* Create the job definition object */
        DeploymentJobDefinition jobDef =
                           new DeploymentJobDefinition(jobForm.getJobName(),type);
      
        jobDef.setDescription(jobForm.getJobDescription());
       
        // Each of the three flags is always written with one of its two values, so EXPEDITE,
        // FORCE_DEPLOY and AUTO_PRUNE are never left unset.
        if (advJobForm.isJobExpedite())
        {
            jobDef.setParameter("EXPEDITE", "_ET");
        }
        else
        {
            jobDef.setParameter("EXPEDITE", "_EF");
        }
      
        if (advJobForm.isForcePublish())
        {
            jobDef.setParameter("FORCE_DEPLOY", "_FT"); 
        }
        else
        {
            jobDef.setParameter("FORCE_DEPLOY", "_FF"); 
        }

        if (advJobForm.isAutoPrune())
        {
            jobDef.setParameter("AUTO_PRUNE", "_AT"); 
        }
        else
        {
            jobDef.setParameter("AUTO_PRUNE", "_AF"); 
        }

        ApprovalPolicy policy = new ApprovalPolicy();

        policy.setUnapprovedDescendentAction(
        JobConst.getPolicyFromName(advJobForm. getJobUnapprovedContentPolicy()));

        // The first value is used only when the job is date sensitive and publish dates are not
        // ignored. Every other combination gets the second value.
        policy.setTimeEligibilityPolicy(
           advJobForm.isDateSensitive() && !advJobForm.isIgnorePublishDates() ? 
                   1:2);
        
        
        // Custom eligibilities apply only to publish jobs on a site whose publish policy is
        // custom. Unpublish jobs never use them.
        policy.setUseCustomEligibilities(jobForm.getSite().getData().getPublishPolicy().isCustom() && 
                   type.equals(JobType.PUBLISH) );    
        
        /* Add the content group to the job definition */
        if (cType.equals("site"))
        {
            SitePattern pattern =
                               new SitePattern(jobForm.getSite().getContentManagementId());

            pattern.setApprovalPolicy(policy);

            pattern.setRecursiveBehavior(!advJobForm.getNoRecurse());

            jobDef.setContentPattern(pattern,false);
        }
        else if (cType.equals("channel"))
        {
            // Each selected id becomes one ref, in the same order. An empty selection gives a
            // pattern with zero refs.
            String chanIds[] = jobForm.getSelectedIds();
            ManagedObjectVCMRef movr[];

            movr = new ManagedObjectVCMRef[chanIds.length];
            for (int i = 0; i < chanIds.length; i++)
                movr[i] =
                    new ManagedObjectVCMRef(chanIds[i]);

            ChannelPattern pattern =
                                new ChannelPattern(movr);

            pattern.setApprovalPolicy(policy);

            pattern.setRecursiveBehavior(!advJobForm.getNoRecurse());

            jobDef.setContentPattern(pattern,false);
        }
        else if (cType.equals("channelnorecursion"))
        {
            String chanIds[] = jobForm.getSelectedIds();
            ManagedObjectVCMRef movr[];

            movr = new ManagedObjectVCMRef[chanIds.length];
            for (int i = 0; i < chanIds.length; i++)
                movr[i] = new ManagedObjectVCMRef(chanIds[i]);
            
            ChannelPattern pattern =
                               new ChannelPattern(movr);

            pattern.setApprovalPolicy(policy);

            // Unlike "channel", this branch always turns recursion off and ignores the noRecurse
            // setting.
            pattern.setRecursiveBehavior(false);
            
            jobDef.setContentPattern(pattern,false);
        }
        else if (cType.equals("contentType"))
        {
            String conIds[] = jobForm.getSelectedIds();
            ManagedObjectVCMRef movr[];

            movr = new ManagedObjectVCMRef[conIds.length];
            for (int i = 0; i < conIds.length; i++)
                movr[i] = new ManagedObjectVCMRef(conIds[i]);
            
            // This pattern is built from the item ids alone, with no channel reference, unlike the
            // "content" branch.
            ContentInstancePattern pattern =
                               new ContentInstancePattern(movr);

            pattern.setApprovalPolicy(policy);
            
            jobDef.setContentPattern(pattern,false);
        }
        else if (cType.equals("content"))
        {
            String conIds[] = jobForm.getSelectedIds();
            ManagedObjectVCMRef movr[];

            movr = new ManagedObjectVCMRef[conIds.length];
            for (int i = 0; i < conIds.length; i++)
                movr[i] = new ManagedObjectVCMRef(conIds[i]);

            // For "content" the pattern also carries the channel reference from the form.
            ManagedObjectVCMRef movcmref =
                   new ManagedObjectVCMRef(jobForm.getChannelId());

            ContentInstancePattern pattern =
                             new ContentInstancePattern(movr, movcmref);

            pattern.setApprovalPolicy(policy);

            jobDef.setContentPattern(pattern,false);
            
            // With force publish the channel object is touched after the pattern is set. A
            // RemoteException here becomes message 7, and no definition is returned.
            if(advJobForm.isForcePublish())
            {    
                try
                {
                    movcmref.retrieveManagedObject().touch();
                }
                catch (RemoteException e)
                {
                    MsgObject mo = ServiceProviderJobMsg.getMsgObject("7");
                    throw ApplicationException.getOne(null, null, mo, e);
                }
            }
        }
        else if (cType.equals("businessobject"))
        {
            // Business objects are added as plain content rather than through a pattern, so the
            // approval policy built above is not applied to them. findAllBusinessObjects gets true
            // only when the action is publish.
            ManagedObjectVCMRef[] movr = jobForm.getSite()
            .findAllBusinessObjects(checkApproval(jobForm.getAction()));
            jobDef.setContent(movr);
        }
        else if (cType.equals("taxonomy"))
        {
            ObjectId taxId = null;

            try
            {
                // Any failure while reading the taxonomy id is reported as message 7, not only
                // remote errors.
                taxId = TaxonomyOpsLogic.getInstance().getTaxonomyId();
            }
            catch (Exception e)
            {
                MsgObject mo = ServiceProviderJobMsg.getMsgObject("7");
                throw ApplicationException.getOne(null, null, mo, e);
            }

            TaxonomyPattern pattern = new TaxonomyPattern(taxId);

            pattern.setApprovalPolicy(policy);

            jobDef.setContentPattern(pattern,false);
        }
        else
        {
            // An unrecognized content type yields message 7 with no cause attached.
            MsgObject mo = ServiceProviderJobMsg.getMsgObject("7");
            throw ApplicationException.getOne(null, null, mo);
        }

        return jobDef;
    }
    
    private static boolean checkApproval(String pAction)
    {
        
        boolean checkForApproval = false;

        // Only the exact action "publish" yields true. "unpublish" and any other value yield
        // false.
        if (pAction.equals("publish"))
        {
            checkForApproval = true;
        
        }else if (pAction.equals("unpublish"))
        {
            checkForApproval = false;
        }
            
        return checkForApproval;
    }

    /**
     * This method builds a Map of Workflow parameters from the request
     * values for the given workflow inputs
     * 
     * @param inputList List of workflow input data
     * 
     * @param request HttpServletRequest
     * 
     * @return HashMap Map of Workflow parameters for the Job
     * 
     * @exception ApplicationException
     * 
     */
    public static HashMap buildWorkflowInputMap
                          (List inputList, HttpServletRequest request)
                           throws ApplicationException
    {
        HashMap h = new HashMap();

        // set workflow parameters
        if (inputList != null)
        {
            for (int i = 0; i < inputList.size(); i++)
            {
                // get a reference to the process data input
                WorkflowInputOutputData processInputData =
                    (WorkflowInputOutputData)inputList.get(i);

                // the parameter control name, name used for updating the form
                String strParameterName = processInputData.getInputControlName();
                // Inputs without a control name are skipped entirely.
                if (strParameterName != null)
                {
                    // get the parameter data
                    String strOutputValue = null;
                    if (processInputData.getType().isDatetimeType())
                    {
                        // Datetime inputs arrive as two request fields, "DATE_" and "TIME_"
                        // followed by the control name. For example, control "start" reads
                        // DATE_start and TIME_start.
                        String dateStr = request.getParameter("DATE_" + 
                                                    strParameterName);
                        String timeStr = request.getParameter("TIME_" + 
                                                     strParameterName);
                        try
                        {
                            processInputData.setDateValue(dateStr, timeStr);
                        }
                        catch (ParseException pe)
                        {
                            // A ParseException is reported as message 117 carrying both raw
                            // strings, so the text that failed is shown.
                            Object[] args = new Object[] {dateStr, timeStr};
                            MsgObject msg = ServiceProviderWorkflowMsg.getMsgObject(
                                            "117", args);
                            throw ApplicationException.getOne(null, msg, pe);
                        }
                    }
                    else
                    {
                        strOutputValue = request.getParameter(strParameterName);
                        
                        
                        
                        // Accommodate fact that unchecked boolean values
                        // do not get posted back to the server.
                        if (strOutputValue == null&&
                            processInputData.getType().isBooleanType())
                        {
                            // Browsers post nothing for an unchecked checkbox, so a missing
                            // boolean is read as "false". Without this the input would keep its
                            // earlier value.
                            strOutputValue = Boolean.FALSE.toString();
                        }
                        // if it exists, set it in parameter data.
                        if (strOutputValue != null && 
                                strOutputValue.length() > 0)
                        {
                            // An empty string is not stored, so the input keeps whatever value it
                            // already held, such as its default.
                            processInputData.setValue(strOutputValue);
                        }
                    }
                    
                    // The map is keyed by getName(), while the request was read by the control
                    // name. Inputs with a null control name never reach the map at all.
                    h.put(processInputData.getName(),
                          processInputData.getValue());
                }
            }
        }
                    
        return h;
    }
    
    /**
     * Cleans up the various session maps associated with a job.
     */
    public static void cleanupSessionMaps(VgnSession session, ObjectId jobId)
    {

        // A null session means there is nothing to clean, so this returns quietly. addToSessionMap
        // throws in the same case.
        if (session == null)
        {
            return;
        }
        String[] sessionMaps = new String[]{ 
                "vgnJobDefMap", "vgnJobWfInputMap",
                "vgnJobReportMap", "vgnJobReportMap"
            };

        for (int i = 0; i < sessionMaps.length; i++)
        {
            HashMap map = (HashMap)session.getAttribute(sessionMaps[i]);
            if (map != null)
            {
                // Maps that hold no entry for this job are left untouched.
                if (map.containsKey(jobId))
                {
                    map.remove(jobId);
                    // A map emptied by this removal is dropped from the session instead of being
                    // left behind empty. Otherwise it is stored back so the session holds the
                    // changed map.
                    if (map.size() == 0)
                    {
                        session.remove(sessionMaps[i]);
                    }
                    else
                    {
                        session.setAttribute(sessionMaps[i], map);
                    }
                }
            }
        }
    }
    
    /**
     * This method is used to cleanup the job in case of errors 
     * or user cancellations.
     *
     * @param jobId The Job id to cleanup.
     */
    public static void cleanupJob(ObjectId jobId)
    {
        // Best effort: this method never throws, even when the client cannot be created or the
        // release fails.
        try {
            DeploymentClient dc = new DeploymentClient(jobId);
            // Invalidation failures are swallowed so that the release below still runs.
            try
            {
                dc.invalidateJob(jobId);
            }
            catch (Exception e){}
            
            dc.releaseJob(jobId);
        }
        catch (Exception e){}
    }

    
    /**
     * This method is used to add a value for a job to a map kept
     * in the session
     * 
     * @param session Session object for the user.
     * 
     * @param mapKey Key to fetch the map from the session.
     * 
     * @param jobId The Job Id of the job.
     * 
     * @param value object to be added to map
     * 
     * @return None
     * 
     * @exception ApplicationException
     * 
     */
    public static void addToSessionMap(VgnSession session, String mapKey, 
                                       ObjectId jobId, Object value)
                               throws ApplicationException
    {
    
        if (session == null)
        {
            MsgObject msg = ServiceProviderJobMsg.getMsgObject("66");
            throw ApplicationException.getOne(null, null, msg);
        }
    
        // Lets add the parameters into the session.
        HashMap map = (HashMap)session.getAttribute(mapKey);
        // The first value stored under a key creates the map. A later put with the same jobId
        // replaces the earlier value.
        if (map == null)
        {
            map = new HashMap();
        }

        map.put(jobId, value);
        // The map is stored back every time, including when it already existed.
        session.setAttribute(mapKey, map);
    }
    

    /****
     * Creates a basic list view bean instance that can be used for
     * rendering any listview.
     * 
     * @param request - request object
     * 
     * @param lvtHeight - listview table height
     * 
     * @return - listview bean object.
     * 
     * NOTE : for each jsp usecase, listview needs to be either populated 
     * with resulting list objects or has its xml listview definition 
     * inlined.
     * This method does not populate the list view with list objects.
     * Also, note that the listview needs a form in which it places some params.
     * The form always needs to be vgnPublishForm when using this method to
     * create the listview bean.
     *  
     * 
     */
    public static ListViewBean createBaseListViewBean(HttpServletRequest request,
                                                      int lvtHeight)
    {

        ListViewBean lvb = new ListViewBean(request.getLocale());

        // Empty sort and page parameters are treated like absent ones and leave the bean's
        // defaults in place.
        String sortColumn = request.getParameter("spfSC");

        if (sortColumn != null && sortColumn.length() != 0)
        {
            lvb.setSortColumn(sortColumn);
        }

        String sortOrder = request.getParameter("spfSO");

        if (sortOrder != null && sortOrder.length() != 0)
        {
            lvb.setSortOrder(sortOrder);
        }

        String currentPage = request.getParameter("spfCP");

        if (currentPage != null && currentPage.length() != 0)
        {
            // spfCP must be a decimal integer. Any other non-empty text throws
            // NumberFormatException out of this method.
            lvb.setCurrentPage(Integer.parseInt(currentPage));
        }


        // The name must match the page's form, vgnPublishForm, in which the listview places its
        // params. The bean does not render a form of its own.
        lvb.setName("vgnPublishForm");
        lvb.setIncludeForm(false);
        lvb.setDisplayIcons(false);
        // The minimum and default heights both take lvtHeight.
        lvb.setMinimumHeight(lvtHeight);
        lvb.setMaximumHeight(0);
        lvb.setDefaultHeight(lvtHeight);
        lvb.setDisplayPath(false);

        return lvb;
    }

  
    /**
     * This utility method returns a session object for the current request.
     * If a session does not exist, then it creates one.
     * 
     * @param request - The current request object.
     * 
     * return VgnSession - session object.
     * 
     */
    public static VgnSession getOrCreateSession(HttpServletRequest request)
    {
        // The lookup runs first without creating, so an existing session is reused. A new one is
        // created only when none exists.
        VgnSession vgnSession = VgnSessionMgr.getSession(request, false);

        if (vgnSession == null)
        {
            vgnSession = VgnSessionMgr.createSession(request, true);
        }

        return vgnSession;
    }

    /** getStageName
     * 
     * This method uses getDeploymentOps to get the name of the deployment stage
     * 
     * 
     * @param stageId - The object id of the deployment stage
     * 
     * @return String - deployment stage name
     * 
     * @exception ApplicationException
     */
    public static String getStageName(ObjectId stageId) 
                        throws ApplicationException, java.rmi.RemoteException
    {
        return getDeploymentOps().getStageName(stageId);
    }

    /** getStageId
     * 
     * This method uses getDeploymentOps to get the object id of the deployment stage
     * 
     * @param stageName - The name of the deployment stage
     * 
     * @return ObjectId - deployment stage id
     * 
     * @exception ApplicationException
     */
    public static ObjectId getStageId(String stageName) 
                                         throws ApplicationException, java.rmi.RemoteException
    {
        return getDeploymentOps().getStageId(stageName);
    }
    
    private static IDeploymentOps _deploymentOps = null;

    /** getDeploymentOps
     * 
     * This method uses a DeploymentOpsBeanHelper to get a IDeploymentOps
     * 
     * @return IDeploymentOps - deployment ops interface to make EJB calls
     * 
     * @exception ApplicationException
     */
    private static IDeploymentOps getDeploymentOps() 
                                    throws ApplicationException
    {
        // The ops interface is fetched on first use and kept in a static field. getStageName and
        // getStageId share it from then on.
        if (_deploymentOps == null)
        {
            _deploymentOps = new DeploymentOpsBeanHelper().getBean();
        }
        return _deploymentOps;
    }
    
    /** inner class DeploymentOpsBeanHelper
     * 
     *
     * This class provides the deployment ops bean, using the injected
     * local bean when available and the remote one otherwise.
     * 
     */
    private static class DeploymentOpsBeanHelper
    {
        @EJB
        private IDeploymentOpsLocal _opsLocal;

        /** getBean
         * 
         * This method retrieves the deployment ops bean 
         * @return IDeploymentOps - instance of the bean interface
         * 
         * @exception ApplicationException
         */
        public IDeploymentOps getBean() throws ApplicationException
        {
            // The injected local bean is used when it is set. Otherwise a remote interface is
            // created through OpsFactory.
            return _opsLocal != null ? 
                   _opsLocal : (IDeploymentOps)OpsFactory.create(IDeploymentOps.class);
        }
        
    }


    
    /**
     * Gets the appropriate URL to the editor for the given
     * {@link ManagedObject}.  The types of {@link ManagedObject}s with an
     * editor URL are the following:
     * <ul>
     * <li>{@link com.garderen.as.client.javabean.Channel}</li>
     * <li>{@link com.garderen.as.client.javabean.ContentInstance}</li>
     * <li>{@link com.garderen.as.client.javabean.ContentItem}</li>
     * <li>{@link com.garderen.as.client.javabean.Site}</li>
     * </ul>
     * 
     * @param mo  The <code>ManagedObject</code>
     * 
     * @return The URL to the editor for the <code>ManagedObject</code>
     * @throws ApplicationException 
     */
    public static String getEditorUrl(ManagedObject mo) 
                                throws ApplicationException, RemoteException
    {
        StringBuffer url = new StringBuffer();
        
        // A null object yields an empty string.
        if (mo != null)
        {
            String id = mo.getContentManagementId().getId();
            // Only channels, sites and content items get an editor URL. Any other object goes to
            // the CMA viewer with its id passed as spfAId.
            if (mo instanceof Channel || mo instanceof Site ||
                mo instanceof ContentItem)
            {
                url.append("/content/editor/");
                String objectTypeName = "";
                String objectTypeId = "";
                String objectType = "";
                // A content instance is described by its content type. The name and id come from
                // the ContentTypeRef, and the editor type is a fixed string rather than the name.
                if (mo instanceof ContentInstance)
                {
                    ContentInstance ci = (ContentInstance)mo;
                    ContentTypeRef ctRef = 
                        (ContentTypeRef)ci.getObjectTypeRef();
                    objectTypeName = 
                        ctRef.getContentType().getData().getName();
                    objectType = 
                        "000000000000000000000000000000000000____"; 
                    objectTypeId = ctRef.getId();
                }
                else
                {
                    ObjectTypeRef objectTypeRef = mo.getObjectTypeRef();
                    objectTypeName = 
                        objectTypeRef.getObjectType().getData().getName();
                    // For every other object the editor type is the same as the object type name.
                    objectType = objectTypeName;
                    objectTypeId = objectTypeRef.getId();
                }
                // For example, type name "Channel" and id "abc" give /content/editor/Channel/abc.
                url.append(objectTypeName);
                url.append("/");
                url.append(id);
        
                try
                {
                    JSONObject jsonObject = new JSONObject(); 
                    jsonObject.put(".vui.editor.type", objectType);
                    jsonObject.put(".vui.editor.type.id", objectTypeId);
                    jsonObject.put(".vui.editor.type.xml.name", objectTypeName);
                    jsonObject.put(".vui.editor.id", id);
                    url.append("?request.content=");
                    // The JSON text is appended as it is, after the "?request.content=" marker.
                    url.append(jsonObject.toString());
                }
                catch (JSONException ex)
                {
                    // On a JSON error the URL is still returned, but without the request.content
                    // part.
                    log.error("Error creating json object for editor", ex);
                }
            }
            else
            {
                // if not one of the objects that we know how to return an editor
                // url for, then send along to the CMA Viewer.
                url.append("/AppConsole/secure/cmaViewer.do");
                url.append("?");
                url.append("spfAId");
                url.append("=");
                url.append(id);
            }
        }
        return url.toString();
    }
}
