/*
 * Base action for the workflow process lists, with one subclass per process state. doPerform
 * builds RequestParameters from the request locale and a filter. It then puts those parameters,
 * the root path, the current request URL, the window title and the list action path into request
 * attributes, and getActionForward sends the request to "success". The filter always restricts
 * results to the subclass's WfState. When a base object id is known, it also restricts them to
 * that id, which is kept in the session across requests. Subclasses supply the state, the title
 * and the action path, and the root path is derived from the state.
 */
package com.garderen.as.ui.serviceprovider.workflow.struts.action;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.util.UrlUtils;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFIndirectAction;
import com.garderen.as.ui.spf.Filter;
import com.garderen.as.ui.spf.FilterCriterion;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.URLAction;
import com.garderen.cms.client.common.WfState;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public abstract class WfProcessAction extends SPFIndirectAction
{
  public static final String ACTION_FORWARD_SUCCESS = "success";
  /**
   * Session key for the last selected base object id; every subclass uses this one key, so all
   * state lists share a single value per session.
   */
  public static final String WF_BASE_OBJECT_ID = "WF_BASE_OBJECT_ID";
  public static final String WF_SESSION_KEY = "WF_SESSION_KEY";
  public static final String WF_PROCESS_REQ_PARAMS = "WF_PROCESS_REQ_PARAMS_KEY";
  public static final String WF_PROCESS_ROOT_PATH = "WF_PROCESS_ROOT_PATH_KEY";
  public static final String WF_PROCESS_LOCATION_URL = "WF_PROCESS_LOCATION_URL_KEY";
  public static final String WF_PROCESS_WINDOW_TITLE = "WF_PROCESS_WINDOW_TITLE_KEY";
  public static final String WF_PROCESS_ACTION = "WF_PROCESS_ACTION_KEY";

  public void doPerform(ActionMapping aActionMapping, ActionForm aActionForm, HttpServletRequest aHttpServletRequest, HttpServletResponse aHttpServletResponse, ActionErrors aActionErrors)
    throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException
  {
    RequestParameters reqParams = new RequestParameters();
    reqParams.setLocale(aHttpServletRequest.getLocale());

    Filter filter = getFilter(aHttpServletRequest);
    reqParams.setFilter(filter);

    // These attribute keys equal the values of the WF_PROCESS_* constants above, so readers can
    // look them up through the constants.
    aHttpServletRequest.setAttribute("WF_PROCESS_REQ_PARAMS_KEY", reqParams);
    aHttpServletRequest.setAttribute("WF_PROCESS_ROOT_PATH_KEY", getRootPath());
    aHttpServletRequest.setAttribute("WF_PROCESS_LOCATION_URL_KEY", UrlUtils.buildRequestURL(aHttpServletRequest));
    // The title is computed after the locale is set on reqParams, because each subclass localizes
    // it with requestParameters.getLocale().
    aHttpServletRequest.setAttribute("WF_PROCESS_WINDOW_TITLE_KEY", getWindowTitle(reqParams));
    aHttpServletRequest.setAttribute("WF_PROCESS_ACTION_KEY", getProcessAction());
  }

  protected Filter getFilter(HttpServletRequest request)
  {
    Filter filter = new Filter();
    String criterionName = null;
    String[] criterionValues = null;

    criterionName = "WF_STATE";
    // The state's toString form is the criterion value; for example, the completed list filters
    // WF_STATE on WfState.CLOSED_COMPLETED.toString().
    criterionValues = new String[] { getProcessState().toString() };
    filter.addFilterCriterion(new FilterCriterion(criterionName, criterionValues));

    VgnSession session = VgnSessionMgr.getSession(request, false);
    if (session == null) {
      // A session is created when none exists, so the selected id can be stored even on the first
      // request.
      session = VgnSessionMgr.createSession(request, true);
    }
    // A selection in the request replaces the id kept in the session; a request without one (the
    // links to the other states) keeps filtering by the stored id.
    String id = URLAction.getSelectedIdFromRequest(request);

    if (id.length() == 0)
    {
      id = (String)session.getAttribute("WF_BASE_OBJECT_ID");
    }
    else
    {
      session.setAttribute("WF_BASE_OBJECT_ID", id);
    }

    // The null check covers the session branch, where no id may have been stored yet; with no id,
    // the filter carries only the state criterion.
    if (id != null && id.length() > 0)
    {
      criterionName = "WF_SELECTED_IDS";
      criterionValues = new String[] { id };
      filter.addFilterCriterion(new FilterCriterion(criterionName, criterionValues));
    }
    return filter;
  }

  public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
  {
    return mapping.findForward("success");
  }

  /**
   * Feeds both the WF_STATE criterion and getRootPath, which call toString on it, so a null return
   * would fail there.
   */
  protected abstract WfState getProcessState();

  protected abstract String getWindowTitle(RequestParameters requestParameters);

  protected abstract String getProcessAction();

  /**
   * Example: for WfState.OPEN_RUNNING, the path is "/VgnProcesses_" followed by that state's
   * toString value.
   */
  protected String getRootPath()
  {
    return "/VgnProcesses_" + getProcessState().toString();
  }
}
