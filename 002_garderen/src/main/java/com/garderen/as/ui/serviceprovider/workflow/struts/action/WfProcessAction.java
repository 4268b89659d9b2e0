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

/**
 * Base for the process browser actions. It puts request parameters, root path, request URL, window
 * title and process action on the request for the forwarded page. Subclasses supply the state,
 * title and process action.
 */
public abstract class WfProcessAction extends SPFIndirectAction
{

    // Constants
    public static final String ACTION_FORWARD_SUCCESS = "success";
    
    /**
     * Session key under which the base object id is kept across requests.
     */
    public static final String WF_BASE_OBJECT_ID = "WF_BASE_OBJECT_ID";

    public static final String WF_SESSION_KEY = "WF_SESSION_KEY";
	
    public static final String WF_PROCESS_REQ_PARAMS = "WF_PROCESS_REQ_PARAMS_KEY";
    public static final String WF_PROCESS_ROOT_PATH = "WF_PROCESS_ROOT_PATH_KEY";
    public static final String WF_PROCESS_LOCATION_URL = "WF_PROCESS_LOCATION_URL_KEY";
    public static final String WF_PROCESS_WINDOW_TITLE = "WF_PROCESS_WINDOW_TITLE_KEY";
    public static final String WF_PROCESS_ACTION = "WF_PROCESS_ACTION_KEY";

    /**
     *  Does the action required by the base class. This operation is responsible for
     *  the setting up of the request so that the stack layers working this action delegate
     *  are able to perform their work.
     *
     *  @param  mapping   is the action mapping of the parent
     *  @param  form      is the form bean
     *  @param  request   is the Http request
     *  @param  response  is the Http response
     *  @param  errors    object to hold erros
     *  @throws ApplicationException
     *  @throws ValidationException
     *  @throws AuthorizationException
     *  @throws IOException
     *  @throws ServletException
     */
    @Override
    public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request,
                          HttpServletResponse response, ActionErrors errors)
            throws ApplicationException, ValidationException, AuthorizationException, IOException,
            ServletException
    {
        // Save in the request attributes
        RequestParameters reqParams = new RequestParameters();
        // This locale is also what subclasses use to localize the window title.
        reqParams.setLocale(request.getLocale());
        Filter filter = getFilter(request);
        reqParams.setFilter(filter);

        // Whatever reads these attributes must use the same key constants.
        request.setAttribute(WF_PROCESS_REQ_PARAMS,     reqParams);
        request.setAttribute(WF_PROCESS_ROOT_PATH,      getRootPath());
        request.setAttribute(WF_PROCESS_LOCATION_URL,   UrlUtils.buildRequestURL(request));
        request.setAttribute(WF_PROCESS_WINDOW_TITLE,   getWindowTitle(reqParams));
        request.setAttribute(WF_PROCESS_ACTION,         getProcessAction());
   }

    /**
     * Builds a filter representing the base object and the process' state.
     * The selected object id is kept in the session and reused on later requests.
     */
    protected Filter getFilter(HttpServletRequest request)
    {
    	
        Filter filter = new Filter();
        String criterionName = null;
        String[] criterionValues = null;

        // Build a filter criterion to limit the processes by state.
        criterionName = "WF_STATE";
        // Each filter limits by exactly one process state. getProcessState is dereferenced here,
        // so it must not return null.
        criterionValues = new String[] { getProcessState().toString() };
        filter.addFilterCriterion(new FilterCriterion(criterionName, criterionValues));

        
        // Fetch search base from stash or selected ids.
        VgnSession session = VgnSessionMgr.getSession(request, false);
        // A session is created when absent so the base object id can be stashed.
        if (session == null)
        {
            session =  VgnSessionMgr.createSession(request, true);
        }
        // A selection in the request replaces the stashed id; without one, the stashed id is reused.
        // Get the currently selected object ids from the request object.
        String id = URLAction.getSelectedIdFromRequest(request);

        // If nothing is selected in this request, use the stashed id; otherwise stash the new one.
        if (id.length() == 0)
        {
             id = (String)session.getAttribute(WF_BASE_OBJECT_ID);
        }
        else
        {
             session.setAttribute(WF_BASE_OBJECT_ID, id);
        }
        
        // Add criterion.
        if (id != null && id.length() > 0)
        {
            // Added only for a non-empty id; otherwise the filter limits by state alone.
            criterionName = "WF_SELECTED_IDS";
            criterionValues = new String[] { id };        
            filter.addFilterCriterion(new FilterCriterion(criterionName, criterionValues));
        }

        return filter;
    }
    
    /**
     *  Implements superclass abstract method.
     *  Allows subclasses to precisely specify which forward will be used after
     *  doPerform gets called.
     *
     *  @param  mapping   is the action mapping of the parent
     *  @param  form      is the form bean
     *  @param  request   is the Http request
     *  @param  response  is the Http response
     *  @return ActionForward The forward to apply after calling doPerform
     */
    @Override
    public ActionForward getActionForward(ActionMapping mapping, ActionForm form,
                                          HttpServletRequest request, HttpServletResponse response)
    {
        // The mapping must define a "success" forward.
        return mapping.findForward(ACTION_FORWARD_SUCCESS);
    }

    /**
     * Abstract method, specifies/returns the WFState this action deals with.
     *
     * @return WfState  the process state.
     */
    protected abstract WfState getProcessState();

    /**
     * Abstract method, specifies/returns the Window Title for the browser.
     */
    protected abstract String getWindowTitle(RequestParameters requestParameters);

    /**
     * Returns the process action for which this browser applies.
     */
    protected abstract String getProcessAction();
    
    /**
     * Root path common to all process browsers, derived from the process state.
     */
    protected String getRootPath()
    {
        // Built from the same state string as the WF_STATE criterion in getFilter. Example:
        // "/VgnProcesses_" followed by the state's string form.
        return "/VgnProcesses_" + getProcessState().toString();
    }

}
