package com.garderen.as.ui.cm.ctm.struts.form;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.ui.common.UiCommonMsg;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.logic.CapabilityLogic;
import com.garderen.as.ui.common.property.BasePropertySheet;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertyUtils;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.serviceprovider.workflow.struts.action.WfDefinitionBrowserBase;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.CMSObjectQuery;
import com.garderen.cms.client.common.CMSObjectWhereClause;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.javabean.CMS;
import com.garderen.cms.client.javabean.QueryOps;
import com.garderen.cms.client.javabean.WfDefinition;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.Category;
import com.garderen.util.MsgObject;
import com.garderen.util.StringQueryOp;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

/**
 * The class WorkflowSheet represents the logic associated with the
 * add and modify property sheets.
 *
 */
public class WorkflowSheet extends BasePropertySheet
{ /**
     * The logging Category for this class.
     */
    private static Category log = Category.getInstance(WorkflowSheet.class.getName());


    /**
     * WfCreate definition name to set.
     */
    private String _wfCreate = null;
    /**
     * WfCreate definition ID to set.
     */
    private String _wfCreateId = null;
    /**
     * WfUpdate definition name to set.
     */
    private String _wfUpdate = null;
    /**
     * WfUpdate definition ID to set.
     */
    private String _wfUpdateId = null;


    /**
     * Base name used to build the page's unique session key for the
     * workflow definition browser filter.
     */
    private static final String FILTER_KEY = "_filterKey_";
    /**
     * Remains empty until doPreInit runs initializeSessionVariables, which sets it from the page
     * and FILTER_KEY.
     */
    private String pageFilterKey = "";
    
    /**
     * The general workflow assignment response command parameter
     */
    public static final String CLEAR_REQUEST_PARAM_NAME = "WfClearTarget";

    /**
     * The Create assignment response command parameter
     */
    public static final String CREATE_REQUEST_PARAM = "WfClearCreate";
    
    /**
     * The Update assignment response command parameter
     */
    public static final String UPDATE_REQUEST_PARAM = "WfClearUpdate";
    

    /**
     * Returns the WfCreate name.
     */
    public String getWfCreate()
    {
        return _wfCreate;
    }

    /**
     * Sets the WfCreate name.
     */
    private void setWfCreate(String wfCreate) {
        // This setter is private so the name can only change through setWfCreateId, which keeps
        // the name tied to the ID.
        _wfCreate = wfCreate;
    }

    /**
     * Returns the WfCreate ID.
     */
    public String getWfCreateId()
    {
        return _wfCreateId;
    }

    /**
     * Sets the WfCreate and its ID.
     * And it NEEDS to set the workflow name which is used to do validation.
     */
    public void setWfCreateId(String wfCreateId)
    {
        _wfCreateId = wfCreateId;
        // The name must be refreshed together with the ID, because validation checks the name and
        // not the ID. If the lookup yields null for a blank ID, validateWfCreate queues no error;
        // for a non-blank ID that cannot be resolved it queues one.
        setWfCreate(getWorkflowDefinitionNameById(wfCreateId));
    }
    
    /**
     * Returns an empty string if doPreInit has not yet run on this sheet.
     */
    public  String getPageFilterKey()
    {
        return pageFilterKey;
    }


    /**
     * Method validateWfCreate()
     *      Validates the WfCreate.
     * Queues an error if the named workflow definition does not exist
     * or is not registered.
     */
    protected void validateWfCreate(
        ActionMapping mapping,
        HttpServletRequest request,
        ActionErrors errors)
    {
       
        if (getWfCreate() == null && getWfCreateId() != null && getWfCreateId().trim().length()>0) {
            // The ID is set but its name could not be resolved.
            errors.add(ValidationException.class.getName(), new VgnActionError(CtmFormMsg.getMsgObject("4")));
        }
        // if not null then validates it
        if (getWfCreate() != null && getWfCreate().trim().length()>0) {
            // Reached only for a non-blank name. A blank name means no create workflow is assigned
            // and is accepted; an ID that did not resolve is reported above.
            if(log.isDebugEnabled())
                log.debug("Checking the existence of create workflow: " + getWfCreate());
            // check if the specified workflow definition exists or not     
            if (! workflowExists(getWfCreate())) {
                MsgObject tmp = CtmFormMsg.getMsgObject("4");
                errors.add(ValidationException.class.getName(), new VgnActionError(tmp));
                
                if(log.isInfoEnabled())
                    log.debug("Item Create Event failed validation with error: " + tmp.localize());
            }
        }
    }


    /**
     * Returns the WfUpdate name.
     */
    public String getWfUpdate()
    {
        return _wfUpdate;
    }

    /**
     * Sets the WfUpdate name.
     */
    private void setWfUpdate(String wfUpdate) {
        // This setter is private so the name can only change through setWfUpdateId, which keeps
        // the name tied to the ID.
        _wfUpdate = wfUpdate;
    }
    
    /**
     * Returns the WfUpdate ID.
     */
    public String getWfUpdateId()
    {
        return _wfUpdateId;
    }

    /**
     * Sets the WfUpdate ID.
     */
    public void setWfUpdateId(String wfUpdateId)
    {
        _wfUpdateId = wfUpdateId;
        // Same rule as setWfCreateId: validateWfUpdate checks the name derived here, so a lookup
        // that returns null for a non-blank ID is reported as an error.
        setWfUpdate(getWorkflowDefinitionNameById(wfUpdateId));
    }

    /**
     * Method validateWfUpdate()
     *      Validates the WfUpdate.
     * Queues an error if the named workflow definition does not exist
     * or is not registered.
     */
    protected void validateWfUpdate(
        ActionMapping mapping,
        HttpServletRequest request,
        ActionErrors errors)
    {
        if (getWfUpdate() == null && getWfUpdateId() != null && getWfUpdateId().trim().length()>0) {
            // The ID is set but its name could not be resolved.
            errors.add(ValidationException.class.getName(), new VgnActionError(CtmFormMsg.getMsgObject("5")));
        }
        // if not null then validates it
        if (getWfUpdate() != null && getWfUpdate().trim().length()>0) {
            // Reached only for a non-blank name. A blank update workflow is accepted without
            // querying the CMS.
            if(log.isDebugEnabled())
                log.debug("Checking the existence of Update workflow: " + getWfUpdate());
            // check if the specified workflow definition exists or not     
            if (! workflowExists(getWfUpdate())) {
                MsgObject tmp = CtmFormMsg.getMsgObject("5");
                errors.add(ValidationException.class.getName(), new VgnActionError(tmp));
                
                if(log.isInfoEnabled())
                    log.debug("Item Update Event failed validation with error: " + tmp.localize());
            }
        }
    }



    /**
     * Returns an array of capabilities required by the user to view
     * the page of information.
     *
     * @return an array of capabilities that are required to view this page
     */
    public Capability[] getRequiredCapabilities() {
        
        Capability[] result= null;
            
        // The capabilities required differ depending on whether the object is new, as reported by
        // the page.
        result=CapabilityLogic.buildObjectCapabilities(
			0, _page.isNewObject());
        
        return result;
    }
    
    /**
     * Validates all members of the sheet when the user switches pages.
     *
     * @return an ActionErrors containing errors that may have occured
     *
     * @param mapping Action mapping
     * @param request An HttpServletRequest
     */
    public ActionErrors validateSwitch(ActionMapping mapping, HttpServletRequest request)
    {
        if(log.isDebugEnabled())
            log.debug("Entering WorkflowSheet validate on switch");

        // create an ActionErrors object.
        ActionErrors errors = new ActionErrors();

        // Ensure all members pass validation via retrieval of Struts error messages
        if(log.isDebugEnabled())
            log.debug("About to validate all members");

        validateAllMembers(mapping, request, errors);

        if(log.isDebugEnabled())
            log.debug("Exiting validateSwitch with " + errors.size() + " errors.");

        return errors;
    }


    public ActionErrors validateSubmit(ActionMapping mapping, HttpServletRequest request)
    {
        if(log.isDebugEnabled())
            log.debug("Entering WorkflowSheet validate on switch");

        // create an ActionErrors object.
        ActionErrors errors = new ActionErrors();

        // Ensure all members pass validation via retrieval of Struts error messages
        if(log.isDebugEnabled())
            log.debug("About to validate all members");

        // Submit runs the same member validation as a page switch.
        validateAllMembers(mapping, request, errors);

        if(log.isDebugEnabled())
            log.debug("Exiting validateSwitch with " + errors.size() + " errors.");

        return errors;
    }



    /**
     * Populates the sheet by delegating to the base class.
     *
     * @param page The Property Page
     * @param request The request object
     * @param errors The Action Errors object for queuing any messages
     */
     public void doPopulate(
        PropertyPage page,
        HttpServletRequest request,
        ActionErrors errors)
        throws AuthorizationException, ValidationException, ApplicationException
    {
        if(log.isDebugEnabled())
            log.debug("Entering WorkflowSheet doPopulate.");

        super.doPopulate(page, request, errors);

        if(log.isDebugEnabled())
            log.debug("Exiting WorkflowSheet doPopulate.");

     } // End Method doPopulate



    /**
     * This  method invoked by validateSwitch and validateSubmit to ensure
     * all members pass validation.
     *
     * @param mapping
     * @param request
     * @param errors
     */
    protected void validateAllMembers (
        ActionMapping mapping,
        HttpServletRequest request,
        ActionErrors errors)
    {
        if(log.isDebugEnabled())
            log.debug("Entering validateAllMembers");

        if(log.isDebugEnabled())
            log.debug("About to validate _wfCreate");
        // Both checks always run and add to the same errors object, so both failures can be
        // reported at once, with the create error first.
        validateWfCreate(mapping, request, errors);
        if(log.isDebugEnabled())
            log.debug("About to validate _wfUpdate");
        validateWfUpdate(mapping, request, errors);
        if(log.isDebugEnabled())
            log.debug("Exiting validateAllMembers");
    }

    /**
     * Method getWorkflowDefinitionNameById()
     * Returns the workflow name for the given id.
     *
     * @param id String representing the id.
     */
    protected String getWorkflowDefinitionNameById( String Id )
    {
        String result = null;
        MsgObject msg;

        // A null or empty ID returns null without contacting the CMS.
        if (Id == null || Id.length()<=0) return result;

        try {
            CMSObjectBundleFlags flags = new CMSObjectBundleFlags();
            flags.setName();

            // Only the name is requested in the flags, since the name is the only field read from
            // the bundle.
            CMSObjectBundle bundle = ConfigUtil.getCMS().getBundle(new ObjectId(Id), flags);

            result = bundle.getName();
        } catch ( CMSException e ) {
            // Each lookup failure is logged and null is returned, so the caller never sees an
            // exception from this method.
            msg = CtmFormMsg.getMsgObject("13");
            log.error(msg, e);
        } catch ( RemoteException e ) {
            msg = CtmFormMsg.getMsgObject("13");
            log.error(msg, e);
        } catch ( ConfigException e ) {
            msg = CtmFormMsg.getMsgObject("13");
            log.error(msg, e);
        }
        return result;
    }// end of getWorkflowDefinitionNameById()
    
    /**
     * Method workflowExists()
     * Checks if the specified workflow does exist or not by posting query.
     *
     * @param workflowName the workflow that needs to check its existence.
     */
    protected boolean workflowExists(String workflowName) {

        if (log.isDebugEnabled())
            log.debug("Entering workflowExists");

        boolean result = false;
        QueryOps queryOps = null;

        try {
            if (log.isDebugEnabled()) log.debug("Getting a VCM instance.");
            CMS tmpCMS = getCMS();
            // Without a CMS instance the check reports false, so the assignment fails validation
            // instead of passing unchecked.
            if (tmpCMS == null) {
                log.debug("Failed to get a VCM instance, exiting validation.");
                return false;
            }
            queryOps = tmpCMS.getQueryOps();

            CMSObjectQuery query = new CMSObjectQuery();
            CMSObjectBundleFlags flags = new CMSObjectBundleFlags();
            flags.setName();
            flags.setId();
            flags.setObjectType();
            query.setReturns(flags);

            if (log.isDebugEnabled()) log.debug("Set up query flags.");

            CMSObjectWhereClause clause = new CMSObjectWhereClause();
            // The match is an exact name equality, so a name that differs only in spacing does not
            // match.
            clause.checkName(StringQueryOp.EQUAL, workflowName);

            if (log.isDebugEnabled()) log.debug("Set up where clause");
            query.setWhereClause(clause);
            // The count is taken first so that it can be passed as the row limit to
            // runObjectQuery. A count of zero skips the query altogether.
            int count = queryOps.getObjectCount(query);
            if (log.isDebugEnabled()) log.debug("Executed query.");
            if (count >= 1) {
                CMSObjectBundle[] bundle = queryOps.runObjectQuery(query, count);
                // The first workflow definition among the matches decides the result when several
                // objects share the name.
                WfDefinition wfDef = null;
                for (int i = 0; (wfDef == null) && (i < bundle.length); i++) {
                    Object obj = tmpCMS.findObjectById(bundle[i].getId());
                    if (obj instanceof WfDefinition)
                        wfDef = (WfDefinition) obj;
                }
                              
                // A definition that exists but has no process manager counts as not registered, so
                // it fails validation the same way a missing one does.
                if(wfDef != null && wfDef.getProcessMgr() != null) 
                {
                	result = true;
                    if (log.isDebugEnabled()) {
                        log.debug("Workflow definition " + workflowName + " exists and is registered.");
                    }
                }
                else {
                	result = false;
                    if (log.isDebugEnabled()) {
                        log.debug("Workflow definition " + workflowName + " exists but isn't registered.");
                    }
                }
                
            }
            else {
                result = false;
                if (log.isDebugEnabled()) {
                    log.debug("Workflow definition " + workflowName + " does not exist.");
                }
            }
        }
        catch(ConfigException e)
        {
            if(log.isDebugEnabled())
                log.debug("Error in Config: ", e);

            result = false;
        }
        catch(CMSException e)
        {
            if(log.isDebugEnabled())
                log.debug("Error accessing the CMS: ", e);

            result = false;
        }
        catch (RemoteException e)
        {
            if(log.isDebugEnabled())
                log.debug("Some Remote Exception: ", e);

            result = false;
        }
        catch (Exception e)
        {
            if(log.isDebugEnabled())
                log.debug("Unknown Exception: ", e);
            
            result = false;

        } finally {
            // queryOps stays null when getCMS fails or returns null, so nothing is released on
            // those paths. Errors from remove are only logged so they cannot replace the computed
            // result.
            if (queryOps != null) {
                try {
                    queryOps.remove();
                } catch (Exception e) {
                    if(log.isDebugEnabled())
                        log.debug("Error removing QueryOps: ", e);
                }
            }
        }
        return result;
    } // End of workflowExists method



     /**
      * Method doPreInit()
      * Needs to call FormUtils.setupBackingData.
      */
     public void doPreInit(
          ActionMapping mapping,
          PropertyPage page, //NOT THE SAME AS _page !!!
          HttpServletRequest request,
          ActionErrors errors)
          throws ValidationException, ApplicationException,
                 AuthorizationException
     {
         // The base pre-init runs first. initializeSessionVariables then throws
         // ValidationException when there is no session, which stops pre-init before any backing
         // data is loaded.
         super.doPreInit(mapping, page, request, errors);
         initializeSessionVariables(page, request);         

         // A missing or blank spfAId means a new object, so there is no backing data to load.
         String vcmId  =  request.getParameter("spfAId");
     
         if(vcmId == null) {
             // This is a new asset/folder and there is no id
             return;
         } else if(vcmId.trim().length() == 0) {
             // This is a new asset/folder and there is an empty id.
             return;
         }
     
         // This is called to populate the form before anything is rendered
         FormUtils.setupBackingData(vcmId, mapping, page, request, errors);
     
     }//end-of-method doPreInit()



    /**
     * Retrieve information from the http request parameter and save it to
     * the session.
     *
     * @param page the page associate with this sheet
     * @param request the http request
     */
    private void initializeSessionVariables(PropertyPage page,
            HttpServletRequest request) throws ValidationException{

        // get a filter key
        pageFilterKey = PropertyUtils.getUniqueSessionKey(page, FILTER_KEY);

        // get the filter using newly created key
        String filterKey = getFilterName(request, pageFilterKey);

        // get the filter key to the page for later retrieval
        page.setAttribute(pageFilterKey, filterKey);
        
    }


    /**
     * Stores the workflow definition browser request parameters in the
     * session under a key derived from the given key.
     *
     * @param request The request object
     * @return The filter name in session
     */
    private String getFilterName(HttpServletRequest request, String key)  throws ValidationException{
        // retrieve filter from request parameters
        RequestParameters reqParams = WfDefinitionBrowserBase.getWfDefinitionRequestParameters(request, null);

        // get the key -- which will be the name of the session variable that we need
        String uniqueKey = key + "requestParams";

        // put request parameters into session; without a session this fails
        VgnSession session = VgnSessionMgr.getSession(request, false);
        // getSession is called with false, so no session is created here. A request without a
        // session fails with INVALID_SESSION.
        if(session == null) {
            MsgObject mo = UiCommonMsg.getMsgObject("43");
            throw ValidationException.getOne(
                ASErrorCode.INVALID_SESSION, this, mo);
        }
        // Each pre-init overwrites any earlier parameters stored under this key.
        session.setAttribute(uniqueKey, reqParams);

        // This returns the session attribute name, not the parameters. The caller stores it on the
        // page under pageFilterKey so the parameters can be found later.
        return uniqueKey;
    }

    public String getWfRootPath(HttpServletRequest request)
    {
        // Falls back to "/" when the browser root path cannot be resolved. That failure is logged
        // but not reported to the user.
        String result="/";
         
        try
        {
            result= WfDefinitionBrowserBase.getWfDefinitionBrowserRootPath(request);
        }
        catch(SPFException e)
        {
            log.error(e.getMsgObject());
        }
        return result;
    }
    
    protected boolean needsKeepAlive()
    {
        return true;
    }

    
} // E N D OF C L A S S W O R K F L O W S H E E T
