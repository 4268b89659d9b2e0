/*
 * Fetches the bundles for all endpoints, wraps each one in an EndpointItemBean that is flagged
 * when the endpoint is in a problem state, and puts the resulting list in request scope as
 * "epList" for a listing JSP. The list keeps the backend's order. Backend failures are rethrown as
 * ApplicationException.
 */
package com.garderen.as.ui.jobconsole.actions.endpoint;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.jobconsole.actions.JobConsoleAction;
import com.garderen.as.ui.jobconsole.beans.EndpointItemBean;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.EndpointBundle;
import com.garderen.cms.client.common.EndpointState;

import java.io.IOException;
import java.util.ArrayList;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class LoadEndpointList extends JobConsoleAction
{
    private static final String FORWARD_URL = "/secure/listEndpoints.jsp";
    
    @Override
    public void doPerform(
        ActionMapping mapping, 
        ActionForm form,
        HttpServletRequest request,
        HttpServletResponse response,
        ActionErrors errors) 
        throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException
    {
        try 
        {
            
            // A raw ArrayList, so the JSP receives EndpointItemBean elements without generic
            // typing.
            ArrayList epList = new ArrayList();
            
            // A null result is tolerated and yields an empty list rather than an error.
            ArrayList epBundleList = getEpOps().getEndpointBundle();
            if (epBundleList != null)
            {
                for (int i = 0; i < epBundleList.size(); i++)
                {
					// Unlike LoadEndpointDetail, the bean is built without a request locale.
					EndpointItemBean epBean = new EndpointItemBean();
                    // The cast assumes every element is an EndpointBundle. Any other element type
                    // throws ClassCastException, which the CMSException handler does not catch.
                    EndpointBundle epBundle = (EndpointBundle)epBundleList.get(i);
                    epBean.setEpBundle(epBundle);
                    EndpointState endpointState = epBundle.getEndpointState();
                    // A problem state is suspended, not responding or disconnected. For example, a
                    // running or standby endpoint is not flagged.
                    epBean.setProblemState(endpointState.isSuspended() || 
                        endpointState.isNotResponding() || endpointState.isDisconnected());
					epList.add(epBean);
                }    
            }
            
			// The attribute is always set, even to an empty list, as long as no exception
			// occurred.
			request.setAttribute("epList", epList);
        } 
        catch(CMSException cmse) 
        {
            throw ApplicationException.getOne(this, cmse);
        }
    }


    @Override
    public ActionForward getActionForward(
        ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    {
        return new ActionForward(FORWARD_URL);
    }
}
