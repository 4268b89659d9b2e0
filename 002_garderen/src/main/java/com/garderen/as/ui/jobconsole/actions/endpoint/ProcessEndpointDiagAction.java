/*
 * Diagnostic-page variant of the endpoint state action. It reuses the inherited doPerform polling
 * cycle and changes only the forward target and the two hooks that cycle calls. On a fresh
 * request, initiateAction asks the endpoint service to resume, skip and resume, abort the current
 * job, stop or start the endpoint, then stores a localized status message and sets the page state
 * to "refresh". On each later refresh pass, isInProcess fetches the endpoint's current state and
 * keeps the cycle going until that state matches the requested operation.
 */
package com.garderen.as.ui.jobconsole.actions.endpoint;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.ui.jobconsole.JobConsoleMsg;
import com.garderen.as.ui.jobconsole.actions.JobConsoleAction;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.EndpointBundle;
import com.garderen.cms.client.common.EndpointState;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ProcessEndpointDiagAction extends ProcessEndpointStateAction 
{
  /**
   * After each pass the diagnostic info page is loaded, not the endpoint detail page that the base
   * action uses.
   */
  private static final String FORWARD_URL = "/secure/loadEndpointDiagInfo.do";
  
  public ActionForward getActionForward (
      ActionMapping mapping,
      ActionForm form,
      HttpServletRequest request,
      HttpServletResponse response)
  {
    return (new ActionForward(FORWARD_URL));
  }

  protected boolean isInProcess(LocalData localData, HttpServletRequest request) throws ApplicationException
  {
    EndpointBundle epBundle = getEndpointBundle(getEpOps(), localData.epId);
    EndpointState epState = epBundle.getEndpointState();
    
    // True means the operation has not yet taken effect. For example, "restart" stays in process
    // while the endpoint is still suspended, and "takeOffline" stays in process while it is
    // suspended, running or in standby. Any operation not named here, including "", reports
    // finished at once.
    if ( (localData.epOperation.equals("restart") && epState.isSuspended())
      || (localData.epOperation.equals("skipResume") && epState.isSuspended())
      || (localData.epOperation.equals("abortJobResume") && !(epState.isRunning()))
      || (localData.epOperation.equals("takeOffline") && !(isEndpointStopped(epState)))
      || (localData.epOperation.equals("bringOnline") && !(epState.isRunning()))) { 
      return true;
    }
    return false;
  }

  protected void initiateAction (LocalData localData, HttpServletRequest request) throws ApplicationException, RemoteException
  {    
    try {
      if (localData.epOperation.equals("restart")) {
        // Pass skipCurrentJob = false
        localData.epInformation = JobConsoleMsg.getMsgObject ("146").localize (localData.locale);
        // Both resume operations use the same call and differ only in the skipCurrentJob flag.
        getEpOps().resumeEP (localData.epId, false);
      }
      else if (localData.epOperation.equals("skipResume")) {
        // Pass skipCurrentJob = true
        localData.epInformation = JobConsoleMsg.getMsgObject ("146").localize (localData.locale);
        getEpOps().resumeEP (localData.epId, true);
      }
      else if (localData.epOperation.equals("abortJobResume")) {
        // Pass abortCurrentJob = true, forceAbort = false
        localData.epInformation = JobConsoleMsg.getMsgObject ("146").localize (localData.locale);
        getEpOps().abortJobAtEP (localData.epId, null, true, false);
      }
      else if (localData.epOperation.equals("takeOffline")) {
        localData.epInformation = JobConsoleMsg.getMsgObject ("148").localize (localData.locale);
        getEpOps().stopEndpoint (localData.epId);
      }
      else if (localData.epOperation.equals("bringOnline")) {
        localData.epInformation = JobConsoleMsg.getMsgObject ("150").localize (localData.locale);
        getEpOps().startEndpoint (localData.epId);
      }
      // Whichever branch ran, message 149 is appended to its text. An operation matching no branch
      // still reaches this line and starts the refresh cycle.
      localData.epInformation = localData.epInformation + JobConsoleMsg.getMsgObject ("149", String.valueOf(5)).localize (localData.locale);
      localData.epPageState = "refresh";
      return;
    }
    catch (CMSException cmse) {
      // RemoteException passes through as declared, while CMS failures are wrapped as an
      // ApplicationException.
      throw ApplicationException.getOne (this, cmse);
    }
  }
}
