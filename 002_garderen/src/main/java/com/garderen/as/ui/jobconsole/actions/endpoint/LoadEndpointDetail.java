/*
 * Builds an EndpointItemBean for the single endpoint named by the "epId" request parameter, fills
 * it from that endpoint's bundle, and hands it to the JSP as the request attribute "epItem". Two
 * protected hooks, isEpActionAvailable and populateEpActions, decide which start, stop and standby
 * actions are offered, and LoadEndpointDiagInfo overrides both. Suspended or not-responding
 * endpoints also get their current job and first failure record. Standby endpoints get command
 * buttons chosen by crossing the endpoint's process activity status with the state of a command
 * processor kept in the session under the endpoint id string. After that, four request attributes
 * are normalized so that none of them is null.
 */
package com.garderen.as.ui.jobconsole.actions.endpoint;

import com.garderen.as.client.common.EndpointCmdProcessor;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.jobconsole.actions.JobConsoleAction;
import com.garderen.as.ui.jobconsole.beans.EndpointItemBean;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.EndpointBundle;
import com.garderen.cms.client.common.EndpointState;
import com.garderen.cms.client.common.EpFailureInfo;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.VgnLocale;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class LoadEndpointDetail extends JobConsoleAction
{
	private static final ContextLogger logger = LoggingManager.getContextLogger(LoadEndpointDetail.class);
    private static final String FORWARD_URL = "/secure/endpointInfo.jsp";

	@Override
	public void doPerform(
		ActionMapping mapping, 
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response,
		ActionErrors errors) 
		throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException
	{
		// The bean is created before the try block, so it exists even when the lookup fails, but
		// it is published only if no exception escapes.
		EndpointItemBean epItem = new EndpointItemBean(VgnLocale.getLocale(request));    		
		String epIdStr = request.getParameter("epId");
        ObjectId epId = null;
        
		try
		{
			// The raw parameter is checked before it is parsed into an ObjectId. The unparsed
			// string is kept in epIdStr because the session lookups further down use it as a key.
			assertValidEndpointIdParameter(epIdStr);            
            epId = new ObjectId(epIdStr);
			EndpointBundle epBundle = getEndpointBundle(getEpOps(), epId);	   
            epItem.setEpBundle(epBundle);
			EndpointState endpointState = epBundle.getEndpointState();            
            // The constant is on the left of equals, so a null endpoint name gives false rather
            // than an exception. The match is exact and case-sensitive.
            epItem.setMgmtDA("mgmt".equals(epBundle.getEndpointName()));
			// In this base class the hook always returns true, so populateEpActions always runs
			// here; subclasses may narrow this.
			boolean isActionAvailable = isEpActionAvailable(endpointState);
			epItem.setActionAvailable(isActionAvailable);
			 
			if (isActionAvailable)
			{
				populateEpActions(endpointState, epItem);
			}
			
			// Not-responding and suspended are tested first, so the standby branch is reached only
			// when neither holds.
			if(endpointState.isNotResponding() || 
			   endpointState.isSuspended())
            {
				epItem.setSubjobBundle(getEpOps().getCurrentJob(epId));
                EpFailureInfo[] epFailureInfos = getEpOps().getEpFailureInfo(epId);

                // failure info may be missing for the endpoint
                if ((epFailureInfos != null) && (epFailureInfos.length != 0))
                    epItem.setEpFailureInfo(epFailureInfos[0]);
            }
            else if (endpointState.isStandby())
            {
                logger.debug("CMD: loading detail for standby endpoint");
                
                // These are request attributes, not parameters, so they are present only if an
                // earlier handler of the same request set them before forwarding here. On a direct
                // request both are null.
                String op = (String)request.getAttribute("opName");
                String pageState = (String)request.getAttribute("pageState");
                logger.debug("CMD: op=" + op + " page=" + pageState);
                // The session key is the plain endpoint id string, so each session holds at most
                // one processor per endpoint.
                EndpointCmdProcessor ecp = (EndpointCmdProcessor) request.getSession().getAttribute(epIdStr);
                
                // if the previous operation was one of the following, we need to retrieve the existing
                // ecp so that pertinent information can be rendered on the JSP
                if (("removeOrphansCommand".equals(op) || 
                     "getOrphanReportCommand".equals(op) || 
                     "getCmdProgress".equals(op) || 
                     "getPrevCmdResult".equals(op) || 
                     "abortCommand".equals(op) ||
                     ("openerReload".equals(pageState))) && 
                     (ecp != null))
                {
                    logger.debug("CMD: found ecp in session");
                    epItem.setCmdProgress(ecp.getProcessorProgress());

                    // on opener reload, remove the ecp from the session and keep only its result detail
                    if ("openerReload".equals(pageState))
                    {
                        logger.debug("CMD: removing ecp from session");
                        request.getSession().removeAttribute(epIdStr);
                        // The result detail outlives the processor in the session, where
                        // LoadEndpointCmdResultDetail later reads it. Setting ecp to null
                        // afterwards makes the button table below treat this case as
                        // ECP_STATE_NONE.
                        request.getSession().setAttribute("cmdResultDetail", epItem.getCommandResultDetail());
                        ecp = null;
                    }
                }

                // && binds tighter than ||, so this reads as (op empty and pageState empty) or
                // pageState is "openerReload". For example, op "abortCommand" with an empty
                // pageState skips the table, while a null op with pageState "openerReload" enters
                // it.
                if (((op == null) || (op.length() == 0)) &&
                    ((pageState == null) || (pageState.length() == 0)) ||
                    ("openerReload".equals(pageState)))
                {
                    // The activity status is fetched by endpoint id through a static call,
                    // independently of whether this session holds a processor.
                    String epProcessStatus = EndpointCmdProcessor.getProcessActivityStatusForEndpoint(epId);
				    epItem.setCmdProcessStatus(epProcessStatus);
                    // When no processor was found, or it was just dropped on an opener reload, the
                    // state defaults to NONE.
                    String ecpState = EndpointCmdProcessor.ECP_STATE_NONE;

                    if (ecp != null)
                    {
                        ecpState = ecp.getState();
                    }

                    // IDLE rule: NONE or UNATTACHED_INCOMPLETE enables executing a command,
                    // ATTACHED_BUSY enables progress and abort, and either COMPLETE state enables
                    // viewing the previous result.
                    if (EndpointCmdProcessor.PROCESS_ACTIVITY_STATUS_IDLE.equals(epProcessStatus))
                    {
                        if (EndpointCmdProcessor.ECP_STATE_NONE.equals(ecpState))
                        {                            
                            epItem.setExecuteCommandActive(true);
                        }
                        else if (EndpointCmdProcessor.ECP_STATE_ATTACHED_BUSY.equals(ecpState))
                        {                            
                            epItem.setGetProcessorProgressActive(true);
                            epItem.setAbortCommandActive(true);
                        }
                        else if (EndpointCmdProcessor.ECP_STATE_ATTACHED_COMPLETE.equals(ecpState))
                        {
                            epItem.setGetPrevCommandResultActive(true);
                        }
                        else if (EndpointCmdProcessor.ECP_STATE_UNATTACHED_COMPLETE.equals(ecpState))
                        {
                            epItem.setGetPrevCommandResultActive(true);
                        }
                        else if (EndpointCmdProcessor.ECP_STATE_UNATTACHED_INCOMPLETE.equals(ecpState))
                        {
                            epItem.setExecuteCommandActive(true);    
                        }
                        else
                        {
                            // This RuntimeException is not caught by the CMSException handler
                            // below, so it leaves doPerform and no request attributes are set.
                            throw new RuntimeException("Unexpected ECP state: " + ecpState + ". Process activity was " + epProcessStatus);
                        }
                    }
                    else if (EndpointCmdProcessor.PROCESS_ACTIVITY_STATUS_BUSY.equals(epProcessStatus))
                    {
                        // BUSY rule: ATTACHED_BUSY, UNATTACHED_INCOMPLETE and NONE all enable
                        // progress and abort, both COMPLETE states enable the previous result, and
                        // executing a command is never offered.
                        if (EndpointCmdProcessor.ECP_STATE_ATTACHED_BUSY.equals(ecpState))
                        {
                            epItem.setGetProcessorProgressActive(true);
                            epItem.setAbortCommandActive(true);    
                        }
                        else if (EndpointCmdProcessor.ECP_STATE_ATTACHED_COMPLETE.equals(ecpState))
                        {
                            epItem.setGetPrevCommandResultActive(true);
                        }
                        else if (EndpointCmdProcessor.ECP_STATE_UNATTACHED_COMPLETE.equals(ecpState))
                        {                            
                            epItem.setGetPrevCommandResultActive(true);
                        }
                        else if (EndpointCmdProcessor.ECP_STATE_UNATTACHED_INCOMPLETE.equals(ecpState))
                        {                            
                            epItem.setGetProcessorProgressActive(true);
                            epItem.setAbortCommandActive(true);
                        }
                        else if (EndpointCmdProcessor.ECP_STATE_NONE.equals(ecpState))
                        {                            
                            epItem.setGetProcessorProgressActive(true);
                            epItem.setAbortCommandActive(true);                            
                        }
                        else
                        {
                            throw new RuntimeException("Unexpected ECP state: " + ecpState + ". Process activity was " + epProcessStatus);
                        }                            
                    }
                    else if (EndpointCmdProcessor.PROCESS_ACTIVITY_STATUS_UNRESOLVED.equals(epProcessStatus))
                    {
                        // UNRESOLVED rule: only ATTACHED_BUSY enables progress, with no abort.
                        // Every other known state enables only the previous result.
                        if (EndpointCmdProcessor.ECP_STATE_ATTACHED_BUSY.equals(ecpState))
                        {
                            epItem.setGetProcessorProgressActive(true);                            
                        }
                        else if (EndpointCmdProcessor.ECP_STATE_ATTACHED_COMPLETE.equals(ecpState))
                        {                            
                            epItem.setGetPrevCommandResultActive(true);
                        }
                        else if (EndpointCmdProcessor.ECP_STATE_UNATTACHED_COMPLETE.equals(ecpState))
                        {                            
                            epItem.setGetPrevCommandResultActive(true);                            
                        }
                        else if (EndpointCmdProcessor.ECP_STATE_UNATTACHED_INCOMPLETE.equals(ecpState))
                        {                            
                            epItem.setGetPrevCommandResultActive(true);
                        }
                        else if (EndpointCmdProcessor.ECP_STATE_NONE.equals(ecpState))
                        {
                            epItem.setGetPrevCommandResultActive(true);         
                        }
                        else
                        {
                            throw new RuntimeException("Unexpected ECP state: " + ecpState + ". Process activity was " + epProcessStatus);
                        }
                    }
                    else
                    {
                        // A status outside IDLE, BUSY and UNRESOLVED fails the request in the same
                        // way as an unknown processor state.
                        throw new RuntimeException("Unexpected process activity state: " + epProcessStatus);
                    }
                }
            }                          
		}
		catch(CMSException cmse)
		{
			// Failures from the endpoint service are rethrown as ApplicationException, so the
			// attribute normalization below is skipped.
			throw ApplicationException.getOne(this, cmse);
		}

        // Each of these attributes is either kept as it is or, when null, replaced with an empty
        // string.
        String epOperation = (String)request.getAttribute("opName");
        request.setAttribute("opName", (epOperation != null ? epOperation : new String()));

        String epInformation = (String)request.getAttribute("infoString");
        request.setAttribute("infoString", (epInformation != null ? epInformation : new String()));

        String epPageState = (String)request.getAttribute("pageState");
        request.setAttribute("pageState", (epPageState != null ? epPageState : new String()));

        String retryParam = (String)request.getAttribute("retryNum");
        // Unlike the three attributes above, retryNum treats an empty value like null. For
        // example, null or "" becomes "0", while "2" stays "2".
        request.setAttribute("retryNum", (((retryParam != null) && (retryParam.length() != 0)) ? retryParam : "0"));

		// This is set only after every step above has succeeded.
		request.setAttribute("epItem", epItem);
	}


	@Override
	public ActionForward getActionForward(
		ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	{
		return new ActionForward(FORWARD_URL);
	}
	
	
	/**
	 * Default hook: every endpoint state is allowed actions here.
	 */
	protected boolean isEpActionAvailable(EndpointState endpointState)
	{
		return true;
	}

	
	/**
	 * Base rules: standby gives startable and stoppable, stopped gives startable, running gives
	 * stoppable, and every non-standby state gives standbyable. For example, a standby endpoint
	 * ends up startable and stoppable but not standbyable.
	 */
	protected void populateEpActions(EndpointState endpointState, EndpointItemBean epItem)
	{
		if (endpointState.isStandby() || endpointState.isStopped())
		{
			epItem.setStartable(true);
		}

		if (endpointState.isStandby() || endpointState.isRunning())
		{
			epItem.setStoppable(true);
		}
		
		if (!endpointState.isStandby())
		{
			epItem.setStandbyable(true);
		}
	}
}
