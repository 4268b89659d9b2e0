/*
 * Aborts or abandons the job at an endpoint, based on the "epId" and "opName" parameters, and then
 * forwards to the subjob listing action with the endpoint id in request scope. The id is checked
 * for validity and a missing operation is rejected. The backend is called only when the id is
 * exactly 40 characters long and the operation is "abort" or "abandon".
 */
package com.garderen.as.ui.jobconsole.actions.endpoint;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.jobconsole.JobConsoleMsg;
import com.garderen.as.ui.jobconsole.actions.JobConsoleAction;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ProcessEndpointAbortAction extends JobConsoleAction
{
    /**
     * The forward goes to another action path rather than directly to a JSP.
     */
    private static final String FORWARD_URL = "/secure/loadSubjobs.do";
    
	@Override
	public void doPerform(
		ActionMapping mapping, 
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response,
		ActionErrors errors) 
		throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException
	{
		String epId = request.getParameter("epId");
		String epOp = request.getParameter("opName");
		
		assertValidEndpointIdParameter(epId);
		// A missing operation name is rejected as an invalid parameter before any backend call.
		if (epOp == null)
		{
			throw ApplicationException.getOne(
				ASErrorCode.INVALID_PARAMETER, this, JobConsoleMsg.getMsgObject("3"));
		}
		// Ids of any other length skip the backend call silently, and the request still forwards
		// normally.
		if (epId.length() == 40)
		{
			try
			{
				// The match is exact and case-sensitive, so any other value, such as "Abort", does
				// nothing and still forwards.
				if (epOp.equals("abort"))
				{
					getEpOps().abortJobAtEP(new ObjectId(epId), null, true, false);
				}
				else if (epOp.equals("abandon"))
				{							 
					getEpOps().abandonJobAtEP(new ObjectId(epId), null, true, false);                                        
				} 
			}
			catch(CMSException cmse)
			{
				throw ApplicationException.getOne(this, cmse);
			}
		}
		
		// The endpoint id is exposed even when no abort or abandon was sent, so the forwarded
		// action always receives it.
		request.setAttribute("epId", epId);
	}


	@Override
	public ActionForward getActionForward(
		ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{	
		return new ActionForward(FORWARD_URL);
	}
}
