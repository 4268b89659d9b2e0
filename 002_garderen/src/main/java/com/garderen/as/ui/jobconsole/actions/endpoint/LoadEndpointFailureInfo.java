/*
 * Looks up the failure records for the endpoint in the "epId" parameter and exposes the first one
 * to a JSP as "epInfo". Backend failures are rethrown as ApplicationException.
 */
package com.garderen.as.ui.jobconsole.actions.endpoint;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.jobconsole.actions.JobConsoleAction;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.EpFailureInfo;
import com.garderen.cms.client.common.ObjectId;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class LoadEndpointFailureInfo extends JobConsoleAction
{
    private static final String FORWARD_URL = "/secure/endpointFailureInfo.jsp";

	@Override
	public void doPerform(
		ActionMapping mapping, 
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response,
		ActionErrors errors) 
		throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException
	{
		// The id is validated before it is turned into an ObjectId for the lookup.
		String epId = request.getParameter("epId");
        
		try
		{
			assertValidEndpointIdParameter(epId);
            EpFailureInfo epInfo = null;
			EpFailureInfo[] epFailureInfoArray = 
            	getEpOps().getEpFailureInfo(new ObjectId(epId));

            // Only the first record is shown. When the array is empty, epInfo stays null, so the
            // attribute is set to null, which the servlet API treats like removing it.
            if (epFailureInfoArray.length != 0)
            {
                epInfo = epFailureInfoArray[0];
            }
            
            request.setAttribute("epInfo", epInfo);
		}
		catch(CMSException cmse)
		{
			// The CMSException is wrapped as an ApplicationException so that it matches the
			// declared throws clause of doPerform.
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
