/*
 * Runs a keyword search and picks where its results are shown. A submitted query builds a new
 * keyword filter, adding a content type when called from the search browser; without a query, the
 * filter saved in the session under "searchFilter" is reused, though this class only reads it. The
 * filter is wrapped in RequestParameters, stored in the session under a caller-chosen key for the
 * search browser and otherwise on the request. doPerform chooses the forward and stashes it in a
 * request attribute, which getActionForward takes and removes, so doPerform must run first.
 */
package com.garderen.as.ui.serviceprovider.search.struts.actions;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.action.VgnActionForward;
import com.garderen.as.ui.common.util.ContextUtils;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFAction;
import com.garderen.as.ui.serviceprovider.search.struts.form.SimpleSearchForm;
import com.garderen.as.ui.spf.Filter;
import com.garderen.as.ui.spf.FilterCriterion;
import com.garderen.as.ui.spf.RequestParameters;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class SimpleSearchAction extends SPFAction
{
    private static final String SIMPLE_SEARCH_FORWARD = "SimpleSearchActionForward";
    
    public SimpleSearchAction()
    {
    }
    
    public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, ActionErrors errors) throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException
	{
    	RequestParameters reqParams = new RequestParameters();
    	
    	// A new session is created when none exists, so the session reads and writes below always
    	// have a target.
    	VgnSession vgnSession = VgnSessionMgr.getSession(request, false);
	    if(vgnSession == null) 
	    { 
	    	vgnSession = VgnSessionMgr.createSession (request, true) ; 
	    }
    	//get the filter from vgnSession if already exists from previous search
	    Filter filter = (Filter) vgnSession.getAttribute("searchFilter");
	    
	    SimpleSearchForm searchForm = (SimpleSearchForm)form;
		String query = searchForm.getQuery();
		
		String searchBrowser = request.getParameter("searchBrowser");
	    // Any value other than "true", ignoring case, counts as false, including a missing
	    // parameter.
	    boolean fromSearchBrowser = Boolean.valueOf(searchBrowser).booleanValue();
		    
		// Example: query "report" with searchBrowser "true" and contentType "article" yields the
		// criteria keyword ["report"] and contentType ["article"]; outside the search browser the
		// content type is ignored.
		if (query != null) 
		{
			//a new query replaces any previous filter
			filter = new Filter();
			FilterCriterion fc = new FilterCriterion("keyword", new String[]{query});
			filter.addFilterCriterion(fc);
			if (fromSearchBrowser) {
			    String ctName = request.getParameter("contentType");
			    if ((null != ctName) && (ctName.length() != 0)) {
			        FilterCriterion fcContentType = new FilterCriterion("contentType", new String[]{ctName});
			        filter.addFilterCriterion(fcContentType);
			    }
	        }
		}

    	reqParams.setFilter(filter);
    	if (fromSearchBrowser) {
    	    // In the search browser the parameters go to the session under the requested key,
    	    // which defaults to "requestParameters" when the parameter is missing or empty.
    	    String reqParamKey = request.getParameter("hb_requestParamName");
    	    reqParamKey = ((reqParamKey==null) || (reqParamKey.length()==0)) ? "requestParameters" : reqParamKey;
    	    Object existing = vgnSession.getAttribute(reqParamKey);
    	    if ((existing != null) && !(existing instanceof RequestParameters)) {
    	        // never replace a session attribute that holds something other than request parameters
    	        reqParamKey = "requestParameters";
    	    }
    	    vgnSession.setAttribute(reqParamKey, reqParams);
    	} else {
    	    request.setAttribute("requestParameters", reqParams);
    	}
		if (fromSearchBrowser) {
		    // The forward is decided here and handed to getActionForward through a request
		    // attribute.
		    VgnActionForward af = new VgnActionForward();
		    af.setPath("/secure/common/searchBrowser.jsp");
		    af.setContext(ContextUtils.getContextPath(request));
		    request.setAttribute(SIMPLE_SEARCH_FORWARD, af);
		}
		else {
		    request.setAttribute(SIMPLE_SEARCH_FORWARD, mapping.findForward("success"));
		                
		}
	}
    
    public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    {
        // This returns null if doPerform did not run for this request, and removing the attribute
        // makes any later call on the same request return null.
        ActionForward forward = (ActionForward)request.getAttribute(SIMPLE_SEARCH_FORWARD);
        request.removeAttribute(SIMPLE_SEARCH_FORWARD);
        return forward;
    }
}
