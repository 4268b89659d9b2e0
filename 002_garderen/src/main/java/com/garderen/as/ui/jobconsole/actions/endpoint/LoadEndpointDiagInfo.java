/*
 * Reuses LoadEndpointDetail's whole population of the endpoint bean but forwards to a diagnostic
 * JSP, and narrows the action hooks so that actions are offered only for suspended, disconnected
 * or not-responding endpoints.
 */
package com.garderen.as.ui.jobconsole.actions.endpoint;

import com.garderen.as.ui.jobconsole.beans.EndpointItemBean;
import com.garderen.cms.client.common.EndpointState;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class LoadEndpointDiagInfo extends LoadEndpointDetail
{
	@Override
	public ActionForward getActionForward(
		ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		return new ActionForward("/secure/endpointDiagnosticInfo.jsp");
	}
    
    
    @Override
    protected boolean isEpActionAvailable(EndpointState endpointState)
    {
        // For any other state, such as running or standby, this returns false, so the parent never
        // calls populateEpActions and no action flag is set.
        if (endpointState.isSuspended() ||
            endpointState.isDisconnected() ||
            endpointState.isNotResponding())
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    
    @Override
    protected void populateEpActions(EndpointState endpointState, EndpointItemBean epItem)
    {
        // Suspended and not-responding endpoints can only be stopped, while disconnected ones can
        // be started or stopped. Standbyable is never set by this class.
        if (endpointState.isSuspended())
        {
            epItem.setStoppable(true);
        }
        else if (endpointState.isDisconnected())
        {
            epItem.setStartable(true);
            epItem.setStoppable(true);
        }
        else if (endpointState.isNotResponding())
        {
            epItem.setStoppable(true);
        }
    }
}
