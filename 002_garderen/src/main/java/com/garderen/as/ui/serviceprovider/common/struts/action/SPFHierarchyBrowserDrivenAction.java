/*
 * Runs a two-pass Struts action: the first request sends the user to a hierarchy browser page, and
 * the request the browser submits back hands control to a subclass. doPerform tells the passes
 * apart by the "hb_reentrancy" parameter. On the first pass a new id is generated, the console
 * selection is saved in the session under keys prefixed by that id, and a forward to the browser
 * JSP carrying the id is stored in a request attribute. On return the same id finds the saved
 * state, performAfterHierarchyBrowser runs, and the state is removed. getActionForward reads and
 * clears the stored forward, so doPerform must run before it.
 */
package com.garderen.as.ui.serviceprovider.common.struts.action;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Project;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.ui.cm.coe.struts.action.CoeActionMsg;
import com.garderen.as.ui.common.UiCommonMsg;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.action.VgnActionForward;
import com.garderen.as.ui.common.logic.CapabilityLogic;
import com.garderen.as.ui.common.util.ContextUtils;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.console.taglib.ListViewTag;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.as.ui.spf.URLAction;
import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.AuthzException;
import com.garderen.authz.client.AuthzResult;
import com.garderen.authz.client.Capability;
import com.garderen.authz.client.IAuthzOps;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.config.client.common.ConfigException;
import com.garderen.util.GUID;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;

import java.io.IOException;
import java.rmi.RemoteException;
import java.util.Iterator;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public abstract class SPFHierarchyBrowserDrivenAction extends SPFIndirectAction
{
  /**
   * Names of the query parameters that getHierarchyBrowserForward writes into the browser URL; the
   * builder spells them out as literals.
   */
  private static final String SERVICE_PROVIDER_ID_ATTRIBUTE = "spfSPId";
  private static final String ROOT_PATH_ATTRIBUTE = "spfRP";
  private static final String LOGICAL_PATH_ATTRIBUTE = "spfLP";
  private static final String ROOT_PATH_LABEL_ATTRIBUTE = "spfRPL";
  private static final String LOGICAL_PATH_LABEL_ATTRIBUTE = "spfLPL";

  private static final String DEFAULT_PATH = "/";

  private static final String SPFHBDA_ATTRIBUTE_PREFIX = "SPFHBDA_";

  /**
   * Keys for the saved console selection. getKeyName prefixes each with the hbId and "_", so id
   * "abc" stores the path under "abc_SPFHBDA_path" and two browser invocations in one session keep
   * separate values.
   */
  private static final String SAVED_SERVICE_PROVIDER_ID_ATTRIBUTE = "SPFHBDA_serviceProviderID";
  private static final String SAVED_PATH_ATTRIBUTE = "SPFHBDA_path";
  private static final String SAVED_SELECTED_ID_ATTRIBUTE = "SPFHBDA_selectedID";
  private static final String SAVED_SELECTED_IDS_ATTRIBUTE = "SPFHBDA_selectedIDs";

  /**
   * Parameter read by isHierarchyBrowserCanceled; its value "cancel" is carried in the suffix
   * added to the browser's cancel form action.
   */
  private static final String REENTRANT_ACTION_ATTRIBUTE = "SPFHBDA_action";
  private static final String REENTRANT_ACTION_VALUE_CANCEL = "cancel";
  // "?" and "=" are encoded because the whole cancel URL is itself passed as a parameter value
  private static final String REENTRANT_ACTION_CANCEL_QUERY_STRING = ContextUtils.encodeData("?") + "SPFHBDA_action" + ContextUtils.encodeData("=") + REENTRANT_ACTION_VALUE_CANCEL;

  /**
   * Key for a "taskId" parameter saved on the first pass and restored as the request attribute
   * "taskId" before the subclass step runs.
   */
  private static final String SAVED_TASK_ID = "SPFHBDA_temporary_task_id";

  /**
   * Request attribute that carries the forward chosen in doPerform to the later getActionForward
   * call.
   */
  private static final String SPFHBDA_FORWARD = "SPFHBDA_FORWARD";

  /**
   * When this request attribute is present on the first pass, the browser page is skipped and the
   * post-browser step runs at once with the new id.
   */
  protected static final String SPFHBDA_BYPASS_BROWSER = "SPFHBDA_BYPASS_BROWSER";

  /**
   * Removing the attribute keeps a stale forward from being returned again for this request. The
   * result is null when doPerform stored nothing, as on a first pass that ended with errors.
   */
  public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
  {
    ActionForward actionForward = (ActionForward)request.getAttribute(SPFHBDA_FORWARD);
    request.removeAttribute(SPFHBDA_FORWARD);
    return actionForward;
  }

  /**
   * Cancel is only checked once hb_reentrancy is present, so a request with SPFHBDA_action=cancel
   * but no hb_reentrancy starts a new browser.
   */
  public final void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, ActionErrors errors)
    throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException
  {
    if (!wasHierarchyBrowserShown(request))
      showHierarchyBrowser(mapping, form, request, response, errors);
    else if (isHierarchyBrowserCanceled(request))
      cancelHierarchyBrowser(request);
    else
      showPostHierarchyBrowserWindow(mapping, form, request, response, errors);
  }

  private boolean isHierarchyBrowserCanceled(HttpServletRequest request)
  {
    String reentrantActionValue = request.getParameter(REENTRANT_ACTION_ATTRIBUTE);

    // Only the exact value "cancel" counts. Any other value, or none, means the browser submitted
    // a selection.
    if ((reentrantActionValue != null) && (reentrantActionValue.equals(REENTRANT_ACTION_VALUE_CANCEL))) {
      return true;
    }
    return false;
  }

  /**
   * Cancel path: records a reload flag of false, forwards to the window-close page in the
   * validated context, and drops the saved task id for this hbId.
   */
  private void cancelHierarchyBrowser(HttpServletRequest request)
  {
    String hbId = request.getParameter("hb_reentrancy");
    setReload(request, false);

    ActionForward actionForward = getIndirectActionForward(request);
    request.setAttribute(SPFHBDA_FORWARD, actionForward);

    if (getSessionVariable(request, hbId, SAVED_TASK_ID) != null)
      removeSessionVariable(request, hbId, SAVED_TASK_ID);
  }

  private void showHierarchyBrowser(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, ActionErrors errors)
    throws AuthorizationException, ValidationException, ApplicationException
  {
    // fallback id used when no GUID can be generated
    String hbId = "------------------------------------NULL";
    try
    {
      try {
        // A new id for each browser invocation. It prefixes all saved keys and is sent to the
        // browser as hb_reentrancy, which marks the second pass.
        hbId = GUID.generateString();
      }
      catch (VgnException ignored)
      {
      }
      // Runs before anything else so that a session exists and the current selection is saved
      // before any getSaved* call can read it.
      setup(request, hbId, false, errors);

      String taskId = request.getParameter("taskId");
      // The task id is saved only when the request carries one.
      if (taskId != null) {
        setSessionVariable(request, hbId, SAVED_TASK_ID, taskId);
      }
      // A null errors collection is treated like an empty one.
      if ((errors == null) || (errors.empty()))
      {
        if (request.getAttribute(SPFHBDA_BYPASS_BROWSER) != null) {
          request.removeAttribute(SPFHBDA_BYPASS_BROWSER);
          // Passes the new id directly, since this request has no hb_reentrancy parameter to read
          // it from.
          showPostHierarchyBrowserWindow(mapping, form, request, response, errors, hbId);
        }
        else {
          ActionForward actionForward = getHierarchyBrowserForward(request, hbId);
          request.setAttribute(SPFHBDA_FORWARD, actionForward);
        }
      }
      else
      {
        // Errors added during setup: the saved state is dropped and no forward is stored, so
        // getActionForward returns null and the error forward decides the page.
        cleanup(request, hbId);
        setReload(request, false);
      }
    } catch (SPFException e) {
      cleanup(request, hbId);
      errors.add("com.garderen.as.client.exception.ApplicationException", new VgnActionError(e));
    }
  }

  private void showPostHierarchyBrowserWindow(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, ActionErrors errors)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    String hbId = request.getParameter("hb_reentrancy");
    showPostHierarchyBrowserWindow(mapping, form, request, response, errors, hbId);
  }

  /**
   * Shared by the second pass and the bypass case; hbId selects the saved state to use and then
   * clear.
   */
  private void showPostHierarchyBrowserWindow(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, ActionErrors errors, String hbId)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    // Moves the task id from the session to a request attribute before the subclass runs, and
    // removes it so it is used only once.
    if (getSessionVariable(request, hbId, SAVED_TASK_ID) != null) {
      request.setAttribute("taskId", getSessionVariable(request, hbId, SAVED_TASK_ID));
      removeSessionVariable(request, hbId, SAVED_TASK_ID);
    }
    // The subclass gets hbId so it can read the saved selection through the getSaved* methods.
    ActionForward actionForward = performAfterHierarchyBrowser(mapping, form, request, response, hbId, errors);

    request.setAttribute(SPFHBDA_FORWARD, actionForward);

    // keep the saved selection while only non-application errors are present
    if ((errors != null) && (!errors.empty())) {
      // Only ApplicationException entries lead to cleanup. If only validation errors are present,
      // the method returns early and the state stays in the session, so getErrorActionForward can
      // reopen the browser with the same hbId.
      Iterator appErrors = errors.get("com.garderen.as.client.exception.ApplicationException");

      if (!appErrors.hasNext())
        return;
    }
    cleanup(request, hbId);
  }

  /**
   * Only the presence of the parameter is tested, not its value.
   */
  private boolean wasHierarchyBrowserShown(HttpServletRequest request)
  {
    return request.getParameter("hb_reentrancy") != null;
  }

  /**
   * Saves five values under hbId. Nothing is saved when no session exists, because the session is
   * looked up without being created.
   */
  private void saveConsoleSelectionToSession(HttpServletRequest request, String hbId)
  {
    if (request != null)
    {
      VgnSession session = VgnSessionMgr.getSession(request, false);

      if (session != null)
      {
        setSessionVariable(session, hbId, SAVED_SERVICE_PROVIDER_ID_ATTRIBUTE, URLAction.getServiceProviderIdFromRequest(request));
        setSessionVariable(session, hbId, SAVED_PATH_ATTRIBUTE, URLAction.getPathFromRequest(request));
        setSessionVariable(session, hbId, SAVED_SELECTED_ID_ATTRIBUTE, URLAction.getSelectedIdFromRequest(request));
        setSessionVariable(session, hbId, SAVED_SELECTED_IDS_ATTRIBUTE, URLAction.getSelectedIdsFromRequest(request));
        // The full key of this entry is sent to the browser as hb_requestParamName.
        setSessionVariable(session, hbId, "requestParams", getRequestParameters(request, hbId));
      }
    }
  }

  /**
   * Removes the same five keys that saveConsoleSelectionToSession stores.
   */
  private void removeConsoleSelectionFromSession(HttpServletRequest request, String hbId)
  {
    if (request != null)
    {
      VgnSession session = VgnSessionMgr.getSession(request, false);

      if (session != null)
      {
        removeSessionVariable(session, hbId, SAVED_SERVICE_PROVIDER_ID_ATTRIBUTE);
        removeSessionVariable(session, hbId, SAVED_PATH_ATTRIBUTE);
        removeSessionVariable(session, hbId, SAVED_SELECTED_ID_ATTRIBUTE);
        removeSessionVariable(session, hbId, SAVED_SELECTED_IDS_ATTRIBUTE);
        removeSessionVariable(session, hbId, "requestParams");
      }
    }
  }

  /**
   * Builds the browser JSP URL from the overridable getters below, so subclasses change the
   * browser's behaviour by overriding them rather than this method.
   */
  protected VgnActionForward getHierarchyBrowserForward(HttpServletRequest request, String hbId)
    throws SPFException
  {
    StringBuffer buffer = new StringBuffer("/secure/common/hierarchyBrowser.jsp");

    buffer.append('?');
    buffer.append("spfSPId");
    buffer.append('=');
    buffer.append(getServiceProviderID(request, hbId));

    buffer.append('&');
    buffer.append("spfRP");
    buffer.append('=');
    buffer.append(getRootPath(request, hbId));

    buffer.append('&');
    buffer.append("spfLP");
    buffer.append('=');
    buffer.append(getLogicalPath(request, hbId));

    buffer.append('&');
    buffer.append("spfRPL");
    buffer.append('=');
    buffer.append(getRootLabelPath());

    buffer.append('&');
    buffer.append("spfLPL");
    buffer.append('=');
    buffer.append(getLogicalLabelPath());

    buffer.append('&');
    buffer.append("multiselect");
    buffer.append('=');
    buffer.append(getMultiselect(request, hbId));

    buffer.append('&');
    buffer.append("hb_title");
    buffer.append('=');
    buffer.append(getTitle(request, request.getLocale()));

    buffer.append('&');
    buffer.append("hb_linkAssets");
    buffer.append('=');
    buffer.append(getLinkAssets());

    buffer.append('&');
    buffer.append("hb_displayAssets");
    buffer.append('=');
    buffer.append(getDisplayAssets());

    buffer.append('&');
    buffer.append("hb_enableContainerSelectors");
    buffer.append('=');
    buffer.append(getAllowContainerAssetSelection());

    buffer.append('&');
    buffer.append("hb_enableAssetSelectors");
    buffer.append('=');
    buffer.append(getAllowAssetSelection());

    buffer.append('&');
    buffer.append("hb_displayPath");
    buffer.append('=');
    buffer.append(getDisplayPath());

    buffer.append('&');
    buffer.append("hb_listTitle");
    buffer.append('=');
    buffer.append(getListTitle(request, hbId));

    buffer.append('&');
    buffer.append("hb_reentrancy");
    buffer.append('=');
    // The browser posts this id back as hb_reentrancy, and that is what sends the next request
    // down the second-pass branch.
    buffer.append(hbId);

    buffer.append('&');
    buffer.append("hb_requestParamName");
    buffer.append('=');
    buffer.append(getKeyName(hbId, "requestParams"));

    buffer.append('&');
    buffer.append("hb_formAction");
    buffer.append('=');
    // Both form actions point back to this same request URI; the cancel one has the cancel suffix
    // added, which isHierarchyBrowserCanceled detects.
    buffer.append(request.getRequestURI());

    buffer.append('&');
    buffer.append("hb_cancelFormAction");
    buffer.append('=');
    buffer.append(request.getRequestURI());
    buffer.append(REENTRANT_ACTION_CANCEL_QUERY_STRING);

    buffer.append('&');
    buffer.append("VgnSessionKey");
    buffer.append('=');
    buffer.append(VgnSessionMgr.getSessionKey(request));

    buffer.append('&');
    buffer.append("hb_useMemory");
    buffer.append('=');
    buffer.append(isUseMemory(request, hbId));

    // The context comes from the request when isContextPath accepts it; otherwise "/AppConsole" is
    // used. For example, null or "//host" both yield "/AppConsole".
    String context = request.getParameter("hb_contextPath");
    if (!isContextPath(context)) {
      context = "/AppConsole";
    }
    buffer.append('&');
    buffer.append("hb_contextPath");
    buffer.append('=');
    buffer.append(context);

    VgnActionForward af = new VgnActionForward();

    // The same context is used both for the forward and for the hb_contextPath value in the URL.
    af.setContext(context);
    af.setPath(buffer.toString());
    return af;
  }

  /**
   * The two-argument overloads of isUseMemory, getLogicalPath, getMultiselect and getListTitle
   * delegate to the no-argument versions, so a subclass may override either one. The defaults are
   * true, "/", false and "".
   */
  protected boolean isUseMemory(HttpServletRequest request, String hbId) {
    return isUseMemory();
  }

  protected boolean isUseMemory()
  {
    return true;
  }

  /**
   * Must be supplied by each subclass; its value becomes the spfSPId parameter of the browser URL.
   */
  protected abstract String getServiceProviderID(HttpServletRequest request, String hbId) throws SPFException;

  protected String getRootPath(HttpServletRequest request, String hbId)
    throws SPFException
  {
    return "/";
  }

  protected String getLogicalPath() throws SPFException
  {
    return "/";
  }

  protected String getLogicalPath(HttpServletRequest request, String hbId) throws SPFException {
    return getLogicalPath();
  }

  protected String getRootLabelPath() throws SPFException
  {
    return "/";
  }

  protected String getLogicalLabelPath() throws SPFException
  {
    return "/";
  }

  protected boolean getMultiselect() throws SPFException
  {
    return false;
  }

  protected boolean getMultiselect(HttpServletRequest request, String hbId) throws SPFException {
    return getMultiselect();
  }

  /**
   * Localizes a common UI message for the request's locale.
   */
  protected String getTitle(HttpServletRequest request, Locale locale) throws SPFException
  {
    return UiCommonMsg.getMsgObject("16").localize(locale);
  }

  protected boolean getLinkAssets() throws SPFException
  {
    return true;
  }

  protected boolean getDisplayAssets() throws SPFException
  {
    return true;
  }

  protected boolean getAllowContainerAssetSelection() throws SPFException
  {
    return true;
  }

  protected boolean getAllowAssetSelection() throws SPFException
  {
    return true;
  }

  protected boolean getDisplayPath() throws SPFException
  {
    return true;
  }

  protected String getListTitle(HttpServletRequest request, String hbId)
    throws SPFException
  {
    return getListTitle();
  }

  protected String getListTitle() throws SPFException
  {
    return "";
  }

  /**
   * The getSaved* methods read what saveConsoleSelectionToSession stored under hbId. They return
   * null when there is no session or after cleanup has run.
   */
  protected final String getSavedServiceProviderID(HttpServletRequest request, String hbId)
  {
    return (String)getSessionVariable(request, hbId, SAVED_SERVICE_PROVIDER_ID_ATTRIBUTE);
  }

  protected final String[] getSavedPath(HttpServletRequest request, String hbId) {
    return (String[])getSessionVariable(request, hbId, SAVED_PATH_ATTRIBUTE);
  }

  protected final String getSavedSelectedID(HttpServletRequest request, String hbId) {
    return (String)getSessionVariable(request, hbId, SAVED_SELECTED_ID_ATTRIBUTE);
  }

  protected final String[] getSavedSelectedIDs(HttpServletRequest request, String hbId) {
    return (String[])getSessionVariable(request, hbId, SAVED_SELECTED_IDS_ATTRIBUTE);
  }

  /**
   * When ListViewTag supplies an attribute name, the result is whatever the request holds under
   * that name. Otherwise it is a new RequestParameters carrying the request locale.
   */
  protected RequestParameters getRequestParameters(HttpServletRequest request, String hbId) {
    ListViewTag listViewTag = new ListViewTag();

    RequestParameters requestParameters = new RequestParameters();
    requestParameters.setLocale(request.getLocale());

    String attributeName = listViewTag.getRequestParametersAttributeName();

    if (attributeName != null)
    {
      requestParameters = (RequestParameters)request.getAttribute(listViewTag.getRequestParametersAttributeName());
      if (requestParameters != null) {
        return requestParameters;
      }
    }
    return requestParameters;
  }

  protected final RequestParameters getSavedRequestParameters(HttpServletRequest request, String hbId)
  {
    return (RequestParameters)getSessionVariable(request, hbId, "requestParams");
  }

  /**
   * Returns true when a session was created. With forceCreate true the lookup is skipped because
   * of short-circuit evaluation, and a session is always created.
   */
  protected boolean setup(HttpServletRequest request, String hbId, boolean forceCreate, ActionErrors errors) throws SPFException
  {
    boolean newSession = false;

    if ((forceCreate) || (VgnSessionMgr.getSession(request, true) == null)) {
      VgnSessionMgr.createSession(request, true);
      newSession = true;
    }
    saveConsoleSelectionToSession(request, hbId);

    return newSession;
  }

  /**
   * Removes only the saved console selection; the saved task id is handled separately in the pass
   * methods.
   */
  protected void cleanup(HttpServletRequest request, String hbId)
  {
    removeConsoleSelectionFromSession(request, hbId);
  }

  /**
   * The session helpers never create a session: reads return null and writes or removals do
   * nothing when none exists.
   */
  protected Object getSessionVariable(HttpServletRequest request, String hbId, String name) {
    return getSessionVariable(VgnSessionMgr.getSession(request, false), hbId, name);
  }

  protected Object getSessionVariable(VgnSession session, String hbId, String name)
  {
    Object value = null;

    if (session != null) {
      value = session.getAttribute(getKeyName(hbId, name));
    }
    return value;
  }

  protected void setSessionVariable(HttpServletRequest request, String hbId, String name, Object value) {
    setSessionVariable(VgnSessionMgr.getSession(request, false), hbId, name, value);
  }

  protected void setSessionVariable(VgnSession session, String hbId, String name, Object value)
  {
    if (session != null)
      session.setAttribute(getKeyName(hbId, name), value);
  }

  protected void removeSessionVariable(HttpServletRequest request, String hbId, String name)
  {
    removeSessionVariable(VgnSessionMgr.getSession(request, false), hbId, name);
  }

  protected void removeSessionVariable(VgnSession session, String hbId, String name)
  {
    if (session != null)
      session.removeAttribute(getKeyName(hbId, name));
  }

  /**
   * For example, hbId "abc" and name "requestParams" give "abc_requestParams".
   */
  protected String getKeyName(String hbId, String name)
  {
    StringBuffer buffer = new StringBuffer(hbId);
    buffer.append('_');
    buffer.append(name);
    return buffer.toString();
  }

  /**
   * Uses the same context check and "/AppConsole" default as getHierarchyBrowserForward.
   */
  protected ActionForward getIndirectActionForward(HttpServletRequest request)
  {
    String context = request.getParameter("hb_contextPath");
    if (!isContextPath(context)) {
      context = "/AppConsole";
    }

    return getIndirectActionForward(context);
  }

  /**
   * Accepts a path that starts with a single "/" and has no ':'. For example, "/AppConsole" and
   * "/" pass, while "app", "//x", "/\x" and "/a:b" are rejected.
   */
  private static boolean isContextPath(String context)
  {
    if ((context == null) || (context.trim().equals("")) || (!context.startsWith("/"))) {
      return false;
    }
    if ((context.length() > 1) && ((context.charAt(1) == '/') || (context.charAt(1) == '\\'))) {
      return false;
    }
    return context.indexOf(':') < 0;
  }

  /**
   * Without hb_reentrancy the user goes to the window-close page. With it, the browser is rebuilt
   * with the same id. The superclass decides only when rebuilding the browser URL throws and the
   * forward stays null.
   */
  public ActionForward getErrorActionForward(ActionForward afCurrent, ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, ActionErrors errors)
  {
    String hbId = request.getParameter("hb_reentrancy");
    ActionForward forward = null;
    if (hbId == null) {
      forward = getIndirectActionForward(request);
    }
    else
      try {
        forward = getHierarchyBrowserForward(request, hbId);
      }
      catch (SPFException e)
      {
      }
    if (forward == null) {
      return super.getErrorActionForward(afCurrent, mapping, form, request, response, errors);
    }

    return forward;
  }

  /**
   * The subclass's final step. Its forward is stored for getActionForward, and whether it adds
   * ApplicationException errors decides whether the saved state is cleared.
   */
  protected abstract ActionForward performAfterHierarchyBrowser(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, String hbId, ActionErrors errors)
    throws ApplicationException, AuthorizationException, ValidationException;

  /**
   * Throws AuthorizationException unless the user holds the add or the modify capability on the
   * project; either one is enough. When no authz ops are available, no check is made. Config, CMS,
   * remote and authz failures are wrapped in an ApplicationException with a matching error code.
   */
  protected void verifyUserAuthorizationForProject(ObjectId destinationId)
    throws AuthorizationException, ApplicationException
  {
    try
    {
      Project project = Project.findById(destinationId);

      AccessControlList acl = project.getProjectData().getAcl();

      IAuthzOps authz = ConfigUtil.getCMS().getAuthzOps();

      Capability addCapability = CapabilityLogic.VCM_ADD_CAPABILITY;

      Capability modifyCapability = CapabilityLogic.VCM_MODIFY_CAPABILITY;

      boolean authorizedForAdd = false;
      boolean authorizedForModify = false;
      if (authz != null)
      {
        // The capability is checked against the project's ACL, with the destination id string as
        // the resource; a null result counts as not authorized.
        AuthzResult authzResult = authz.hasCapability(acl, addCapability, destinationId.toString());

        if (authzResult != null) {
          authorizedForAdd = authzResult.isOk();
        }
        authzResult = authz.hasCapability(acl, modifyCapability, destinationId.toString());

        if (authzResult != null) {
          authorizedForModify = authzResult.isOk();
        }
        if ((!authorizedForAdd) && (!authorizedForModify))
        {
          MsgObject msg = CoeActionMsg.getMsgObject("28");
          throw new AuthorizationException(ASErrorCode.AUTHORIZATION_ERROR, this, msg);
        }
      }
    }
    catch (ConfigException ce)
    {
      MsgObject msg = CoeActionMsg.getMsgObject("27");
      throw ApplicationException.getOne(ASErrorCode.CONFIG_ERROR, this, msg, ce);
    }
    catch (CMSException ce)
    {
      MsgObject msg = CoeActionMsg.getMsgObject("27");
      throw ApplicationException.getOne(ASErrorCode.CMS_ERROR, this, msg, ce);
    }
    catch (RemoteException re)
    {
      MsgObject msg = CoeActionMsg.getMsgObject("27");
      throw ApplicationException.getOne(ASErrorCode.REMOTE_ERROR, this, msg, re);
    }
    catch (AuthzException ae)
    {
      MsgObject msg = CoeActionMsg.getMsgObject("27");
      throw ApplicationException.getOne(ASErrorCode.AUTHORIZATION_ERROR, this, msg, ae);
    }
  }
}
