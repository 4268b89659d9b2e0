/*
 * A Struts property-sheet form that takes workflow definition object ids for item create and item
 * update events and turns each into a name through a CMS bundle lookup. It then checks those names
 * against the CMS during both switch and submit validation. The check passes only when a matching
 * object is a workflow definition with a process manager. Before use, doPreInit must run: it
 * stores the workflow-definition browser's request parameters in the session under a per-page key
 * and loads backing data from a content type or an object id.
 */
package com.garderen.as.ui.cm.ctm.struts.form;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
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
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.StringQueryOp;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public class WorkflowSheet extends BasePropertySheet
{
  /**
   * One static logger is shared by every instance. Most messages are built only when debug logging
   * is enabled.
   */
  private static ContextLogger log = LoggingManager.getContextLogger(WorkflowSheet.class.getName());
  /**
   * The name fields are written only through the id setters. They hold the resolved definition
   * name, or null when the id is blank or the lookup fails.
   */
  private String _wfCreate = null;
  private String _wfCreateId;
  private String _wfUpdate = null;

  private String _wfUpdateId;
  private static final String FILTER_KEY = "_filterKey_";

  /**
   * This stays empty until doPreInit calls initializeSessionVariables, which fills it with the
   * page-unique session key.
   */
  private String pageFilterKey = "";

  public static final String CLEAR_REQUEST_PARAM_NAME = "WfClearTarget";

  public static final String CREATE_REQUEST_PARAM = "WfClearCreate";

  public static final String UPDATE_REQUEST_PARAM = "WfClearUpdate";

  public String getWfCreate()
  {
    return this._wfCreate;
  }

  private void setWfCreate(String wfCreate)
  {
    this._wfCreate = wfCreate;
  }

  public String getWfCreateId() {
    return this._wfCreateId;
  }

  /**
   * Setting the id also makes a remote lookup for the name. For example, an empty id or a failed
   * lookup leaves the name null, so validateWfCreate later skips the check and reports no error.
   */
  public void setWfCreateId(String wfCreateId) {
    this._wfCreateId = wfCreateId;
    setWfCreate(getWorkflowDefinitionNameById(wfCreateId));
  }

  public String getPageFilterKey() {
    return this.pageFilterKey;
  }

  protected void validateWfCreate(ActionMapping mapping, HttpServletRequest request, ActionErrors errors)
  {
    // A null or whitespace-only name means no workflow was chosen and is not an error. Only a
    // non-blank name triggers the CMS query.
    if ((getWfCreate() != null) && (getWfCreate().trim().length() > 0))
    {
      if (log.isDebugEnabled()) {
        log.debug("Checking the existence of create workflow: " + getWfCreate());
      }

      if (!workflowExists(getWfCreate()))
      {
        MsgObject tmp = CtmFormMsg.getMsgObject("4");
        // The error is stored under the ValidationException class name as its property key, so
        // create and update failures share one key.
        errors.add("com.garderen.as.client.exception.ValidationException", new VgnActionError(tmp));
        if (log.isInfoEnabled())
          log.debug("Item Create Event failed validation with error: " + tmp.localize());
      }
    }
  }

  public String getWfUpdate()
  {
    return this._wfUpdate;
  }

  private void setWfUpdate(String wfUpdate)
  {
    this._wfUpdate = wfUpdate;
  }

  public String getWfUpdateId() {
    return this._wfUpdateId;
  }

  /**
   * This works like setWfCreateId. The update name is looked up from the id, and a blank or failed
   * lookup leaves it null, which skips validation.
   */
  public void setWfUpdateId(String wfUpdateId) {
    this._wfUpdateId = wfUpdateId;
    setWfUpdate(getWorkflowDefinitionNameById(wfUpdateId));
  }

  protected void validateWfUpdate(ActionMapping mapping, HttpServletRequest request, ActionErrors errors)
  {
    // Blank or null update names pass without a query, the same as the create check.
    if ((getWfUpdate() != null) && (getWfUpdate().trim().length() > 0))
    {
      if (log.isDebugEnabled()) {
        log.debug("Checking the existence of Update workflow: " + getWfUpdate());
      }

      if (!workflowExists(getWfUpdate()))
      {
        MsgObject tmp = CtmFormMsg.getMsgObject("5");
        errors.add("com.garderen.as.client.exception.ValidationException", new VgnActionError(tmp));
        if (log.isInfoEnabled())
          log.debug("Item Update Event failed validation with error: " + tmp.localize());
      }
    }
  }

  /**
   * The capabilities depend on whether the page is editing a new object.
   */
  public Capability[] getRequiredCapabilities()
  {
    return CapabilityLogic.buildObjectCapabilities(0, this._page.isNewObject());
  }

  /**
   * This returns a fresh error list, so errors from earlier validations do not carry over.
   * validateSubmit does the same work.
   */
  public ActionErrors validateSwitch(ActionMapping mapping, HttpServletRequest request)
  {
    if (log.isDebugEnabled()) {
      log.debug("Entering WorkflowSheet validate on switch");
    }

    ActionErrors errors = new ActionErrors();

    if (log.isDebugEnabled()) {
      log.debug("About to validate all members");
    }

    validateAllMembers(mapping, request, errors);

    if (log.isDebugEnabled()) {
      log.debug("Exiting validateSwitch with " + errors.size() + " errors.");
    }
    return errors;
  }

  /**
   * This runs the same checks as validateSwitch, so a sheet that passes on switch also passes on
   * submit unless the names change in between.
   */
  public ActionErrors validateSubmit(ActionMapping mapping, HttpServletRequest request)
  {
    if (log.isDebugEnabled()) {
      log.debug("Entering WorkflowSheet validate on switch");
    }

    ActionErrors errors = new ActionErrors();

    if (log.isDebugEnabled()) {
      log.debug("About to validate all members");
    }

    validateAllMembers(mapping, request, errors);

    if (log.isDebugEnabled()) {
      log.debug("Exiting validateSwitch with " + errors.size() + " errors.");
    }
    return errors;
  }

  public void doPopulate(PropertyPage page, HttpServletRequest request, ActionErrors errors)
    throws AuthorizationException, ValidationException, ApplicationException
  {
    if (log.isDebugEnabled()) {
      log.debug("Entering WorkflowSheet doPopulate.");
    }

    // All population logic is inherited; this override only adds debug tracing around it.
    super.doPopulate(page, request, errors);

    if (log.isDebugEnabled())
      log.debug("Exiting WorkflowSheet doPopulate.");
  }

  /**
   * The create check runs before the update check. Both write into the same ActionErrors, so up to
   * two errors can be added.
   */
  protected void validateAllMembers(ActionMapping mapping, HttpServletRequest request, ActionErrors errors)
  {
    if (log.isDebugEnabled()) {
      log.debug("Entering validateAllMembers");
    }

    if (log.isDebugEnabled()) {
      log.debug("About to validate _wfCreate");
    }
    validateWfCreate(mapping, request, errors);

    if (log.isDebugEnabled()) {
      log.debug("About to validate _wfUpdate");
    }
    validateWfUpdate(mapping, request, errors);

    if (log.isDebugEnabled())
      log.debug("Exiting validateAllMembers");
  }

  /**
   * Only the name is requested in the bundle flags. CMS, remote and configuration failures are
   * logged and give null rather than being thrown, so setters never fail.
   */
  protected String getWorkflowDefinitionNameById(String Id)
  {
    String result = null;
    MsgObject msg;
    if ((Id != null) && (Id.length() > 0)) {
      try {
        CMSObjectBundleFlags flags = new CMSObjectBundleFlags();
        flags.setName();
        CMSObjectBundle bundle = ConfigUtil.getCMS().getBundle(new ObjectId(Id), flags);
        result = bundle.getName();
      } catch (CMSException e) {
        msg = CtmFormMsg.getMsgObject("13");
        log.error(msg, e);
      } catch (RemoteException e) {
        msg = CtmFormMsg.getMsgObject("13");
        log.error(msg, e);
      } catch (ConfigException e) {
        msg = CtmFormMsg.getMsgObject("13");
        log.error(msg, e);
      }
    }

    return result;
  }

  /**
   * Every failure path returns false, including a missing CMS, any exception, no match, or a match
   * that is not a registered workflow definition. A lookup error therefore shows up as a
   * validation error, not as an exception.
   */
  protected boolean workflowExists(String workflowName)
  {
    if (log.isDebugEnabled()) {
      log.debug("Entering workflowExists");
    }

    boolean result = false;

    QueryOps queryOps = null;
    try
    {
      if (log.isDebugEnabled()) {
        log.debug("Getting a VCM instance.");
      }
      CMS tmpCMS = getCMS();
      // The early return happens before queryOps is assigned, so the finally block has nothing to
      // release here.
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

      if (log.isDebugEnabled()) {
        log.debug("Set up query flags.");
      }

      CMSObjectWhereClause clause = new CMSObjectWhereClause();
      // Objects are matched by exact name only, with no filter on type. This is why the loop below
      // must test each result for WfDefinition.
      clause.checkName(StringQueryOp.EQUAL, workflowName);

      query.setWhereClause(clause);

      if (log.isDebugEnabled()) {
        log.debug("Set up where clause");
      }

      // The count is fetched first so that the full result set can be requested in one run. For
      // example, a count of 3 fetches up to 3 bundles.
      int count = queryOps.getObjectCount(query);

      if (log.isDebugEnabled()) {
        log.debug("Executed query.");
      }

      if (count >= 1)
      {
        // The count from the previous query is the fetch limit; only the first workflow definition
        // among the matches is inspected, even when several definitions share the name.
        CMSObjectBundle[] bundle = queryOps.runObjectQuery(query, count);
        WfDefinition wfDef = null;
        // The loop stops at the first result that resolves to a WfDefinition. Results of other
        // types before it are skipped.
        for (int i = 0; (wfDef == null) && (i < bundle.length); i++) {
          Object obj = tmpCMS.findObjectById(bundle[i].getId());
          if (obj instanceof WfDefinition)
            wfDef = (WfDefinition)obj;
        }

        // A definition only counts if it is registered with a process manager
        if ((wfDef != null) && (wfDef.getProcessMgr() != null))
        {
          if (log.isDebugEnabled())
            log.debug("Workflow definition " + workflowName + " exists and is registered.");

          result = true;
        } else {
          if (log.isDebugEnabled()) {
            log.debug("Workflow definition " + workflowName + " exists but isn't registered.");
          }

          result = false;
        }
      }
      else {
        if (log.isDebugEnabled()) {
          log.debug("Workflow definition " + workflowName + " does not exist.");
        }

        result = false;
      }
    } catch (ConfigException e) {
      if (log.isDebugEnabled()) {
        log.debug("Error in Config: ", e);
      }
      result = false;
    } catch (CMSException e) {
      if (log.isDebugEnabled()) {
        log.debug("Error accessing the CMS: ", e);
      }
      result = false;
    } catch (RemoteException e) {
      if (log.isDebugEnabled()) {
        log.debug("Some Remote Exception: ", e);
      }
      result = false;
    } catch (Exception e) {
      if (log.isDebugEnabled()) {
        log.debug("Unknown Exception: ", e);
      }
      result = false;
    } finally {
      // QueryOps is released on every path where it was obtained. Errors during release are only
      // logged, so they never change the result.
      if (queryOps != null) {
        try {
          queryOps.remove();
        } catch (Exception e) {
          if (log.isDebugEnabled()) {
            log.debug("Error removing QueryOps: ", e);
          }
        }
      }
    }

    return result;
  }

  public void doPreInit(ActionMapping mapping, PropertyPage page, HttpServletRequest request, ActionErrors errors)
    throws ValidationException, ApplicationException, AuthorizationException
  {
    // The superclass runs first. Then session setup runs, and it can throw ValidationException
    // when there is no session, which stops the backing-data setup.
    super.doPreInit(mapping, page, request, errors);
    initializeSessionVariables(page, request);

    String vcmId = request.getParameter("spfAId");
    ContentType ct = (ContentType)request.getAttribute("vgnTargetContentType");

    // A content type set as a request attribute takes priority over the spfAId parameter. When
    // neither is present, no backing data is set up.
    if (ct != null)
      FormUtils.setupBackingData(ct, mapping, page, request, errors);
    else if ((vcmId != null) && (vcmId.trim().length() > 0))
      FormUtils.setupBackingData(vcmId.trim(), mapping, page, request, errors);
  }

  private void initializeSessionVariables(PropertyPage page, HttpServletRequest request)
    throws ValidationException
  {
    // The page-unique key lets several open sheets keep their own filter state in one session.
    this.pageFilterKey = PropertyUtils.getUniqueSessionKey(page, "_filterKey_");
    String filterKey = getFilterName(request, this.pageFilterKey);
    page.setAttribute(this.pageFilterKey, filterKey);
  }

  /**
   * This stores the request parameters in the session under the key with "requestParams" appended
   * and returns that derived key. For example, key K stores the parameters under "KrequestParams",
   * and the page attribute K then points to that name.
   */
  private String getFilterName(HttpServletRequest request, String key)
    throws ValidationException
  {
    RequestParameters reqParams = WfDefinitionBrowserBase.getWfDefinitionRequestParameters(request, null);

    String uniqueKey = key + "requestParams";

    // Passing false means no new session is created. A missing session is reported as an
    // INVALID_SESSION validation error instead.
    VgnSession session = VgnSessionMgr.getSession(request, false);
    if (session == null) {
      MsgObject mo = UiCommonMsg.getMsgObject("43");
      throw ValidationException.getOne(ASErrorCode.INVALID_SESSION, this, mo);
    }

    session.setAttribute(uniqueKey, reqParams);

    return uniqueKey;
  }

  /**
   * If the browser root path cannot be resolved, the error is logged and "/" is returned, so
   * callers always get a path.
   */
  public String getWfRootPath(HttpServletRequest request) {
    String result = "/";
    try {
      result = WfDefinitionBrowserBase.getWfDefinitionBrowserRootPath(request);
    } catch (SPFException e) {
      log.error(e.getMsgObject());
    }
    return result;
  }

  protected boolean needsKeepAlive() {
    return true;
  }
}
