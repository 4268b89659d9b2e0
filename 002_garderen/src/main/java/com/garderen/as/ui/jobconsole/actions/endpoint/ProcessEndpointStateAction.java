/*
 * Drives endpoint state changes and orphan-related command runs from the endpoint page through a
 * repeated request cycle. A request whose page state is not "refresh" goes to initiateAction,
 * which starts the operation and sets the state to "refresh". Each following refresh request asks
 * isInProcess whether the operation is still under way, then either counts another retry or ends
 * the cycle with "openerReload" or a timeout message. Command runs live in an EndpointCmdProcessor
 * stored in the HTTP session under the endpoint id string, so starting, polling and aborting all
 * reach the same object across requests.
 */
package com.garderen.as.ui.jobconsole.actions.endpoint;

import com.garderen.as.client.common.EndpointCmdProcessor;
import com.garderen.as.client.common.GetOrphanReportCmdProcessorDef;
import com.garderen.as.client.common.IEndpointCmdProcessorDef;
import com.garderen.as.client.common.RemoveOrphansCmdProcessorDef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.jobconsole.JobConsoleMsg;
import com.garderen.as.ui.jobconsole.actions.JobConsoleAction;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.EndpointBundle;
import com.garderen.cms.client.common.EndpointState;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.IOException;
import java.rmi.RemoteException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ProcessEndpointStateAction extends JobConsoleAction 
{
  private static final ContextLogger logger = LoggingManager.getContextLogger(ProcessEndpointStateAction.class);
  private static final String FORWARD_URL = "/secure/loadEndpointDetail.do";
  
  public void doPerform (
      ActionMapping mapping,
      ActionForm form,
      HttpServletRequest request,
      HttpServletResponse response,
      ActionErrors errors)
      throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException
  {
    // The cycle's state travels in request attributes: LocalData is filled from the request here
    // and written back by updateRequest at the end.
    LocalData localData = new LocalData (request);  // read in the request attributes
    logger.debug("CMD: " + localData.toString());
    assertValidEndpointIdParameter (localData.epIdStr);

    // If not from the page, set page state & operation to "". 
    if (localData.epPageState == null || localData.epPageState.length() == 0) {
      localData.epPageState = "";
    }
    if (localData.epOperation == null || localData.epOperation.length() == 0) {
      localData.epOperation = "";
    }

    if (localData.epPageState.equals("refresh")) {
      if (isInProcess(localData, request)) {
        // continue the refresh cycle ...
        if (localData.retryNum < 12) {
          localData.epPageState = "refresh";
          localData.retryNum++;
        } 
        else {
          // end the refresh cycle
          localData.epOperation = "";
          localData.epPageState = "";
          localData.epInformation = JobConsoleMsg.getMsgObject ("144", String.valueOf(12)).localize (localData.locale);
          localData.retryNum = 0;
        }
      } 
      else {
        // end the refresh cycle
        logger.debug("CMD: operation " + localData.epOperation + " completed");
        localData.epOperation = "";
        // Operations that isInProcess does not list, such as "resetStats" or "getPrevCmdResult",
        // land here on the first refresh pass.
        localData.epPageState = "openerReload";
        localData.epInformation = JobConsoleMsg.getMsgObject ("145").localize (localData.locale);
        localData.retryNum = 0;
      }
    } 
    else {
      // Any page state other than "refresh", including "openerReload" and "", starts the operation
      // named in epOperation.
      initiateAction(localData, request);
    }
    logger.debug("CMD: " + localData.toString());
    localData.updateRequest(request);
  }
  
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
    logger.debug("CMD: isInProcess " + localData.epOperation);
    ObjectId epId = new ObjectId(localData.epIdStr);
    EndpointBundle epBundle = getEndpointBundle(getEpOps(), epId);
    EndpointState epState = epBundle.getEndpointState();
    
    // Endpoint operations finish when the endpoint reaches the matching state, while command
    // operations finish when the session's command processor reports a result. For the command
    // cases a missing processor counts as not ready, so the cycle then runs until the retry limit.
    if ( ((localData.epOperation.equals("bringOnline") && !(epState.isRunning())))
          || (localData.epOperation.equals("takeOffline") && !(isEndpointStopped(epState)))
          || (localData.epOperation.equals("standby") && !(epState.isStandby()))
          || (localData.epOperation.equals("removeOrphansCommand") && !(bCmdProcessorResultReady(localData.epIdStr, request)))
          || (localData.epOperation.equals("getOrphanReportCommand") && !(bCmdProcessorResultReady(localData.epIdStr, request)))
          || (localData.epOperation.equals("getCmdProgress") && !(bCmdProcessorResultReady(localData.epIdStr, request)))
          || (localData.epOperation.equals("abortCommand") && !(bCmdProcessorResultReady(localData.epIdStr, request)))
          ) { 
      return true;
    }
    return false;
  }

  protected void initiateAction (LocalData localData, HttpServletRequest request) throws ApplicationException, RemoteException
  {    
    try {
      logger.debug("CMD: initiate " + localData.epOperation);
      if (localData.epOperation.equals("takeOffline")) {
        localData.epInformation = JobConsoleMsg.getMsgObject ("148").localize (localData.locale);
        getEpOps().stopEndpoint (localData.epId);
      }
      else if (localData.epOperation.equals("bringOnline")) {
        localData.epInformation = JobConsoleMsg.getMsgObject ("150").localize (localData.locale);
        getEpOps().startEndpoint (localData.epId);
      }
      else if (localData.epOperation.equals("resetStats")) {
    	localData.epInformation = JobConsoleMsg.getMsgObject ("163").localize (localData.locale);
        getEpOps().resetStatistics (new ObjectId[] {localData.epId});
      }
      else if (localData.epOperation.equals("standby")) {
        localData.epInformation = JobConsoleMsg.getMsgObject ("185").localize (localData.locale);
        getEpOps().standbyEndpoint (localData.epId);
      }
      else if (localData.epOperation.equals("removeOrphansCommand")) {
        startCommandProcessor(new RemoveOrphansCmdProcessorDef(), request, localData);
      }
      else if (localData.epOperation.equals("getOrphanReportCommand")) {
        startCommandProcessor(new GetOrphanReportCmdProcessorDef(), request, localData);
      }
      else if (localData.epOperation.equals("getCmdProgress")) {
        // "getCmdProgress" and "getPrevCmdResult" only make sure a processor exists in the session
        // and start nothing, so the refresh cycle then polls whatever processor is stored.
        localData.epInformation = JobConsoleMsg.getMsgObject ("198").localize (localData.locale);
        checkECP(request, localData);
      }
      else if (localData.epOperation.equals("getPrevCmdResult")) {
        localData.epInformation = JobConsoleMsg.getMsgObject ("200").localize (localData.locale);
        checkECP(request, localData);
      }
      else if (localData.epOperation.equals("abortCommand")) {
        localData.epInformation = JobConsoleMsg.getMsgObject ("205").localize (localData.locale);
        checkECP(request, localData);
        // checkECP has just ensured the attribute is set, so this lookup finds a processor,
        // possibly a freshly created one.
        EndpointCmdProcessor ecp = (EndpointCmdProcessor)request.getSession().getAttribute (localData.epIdStr);
        ecp.abortProcessor();
      }
      // startCommandProcessor sets its own message before starting, so command runs also show that
      // text followed by message 149.
      localData.epInformation = localData.epInformation + JobConsoleMsg.getMsgObject ("149", String.valueOf(5)).localize (localData.locale);
      localData.epPageState = "refresh";
      return;
    }
    catch (CMSException cmse) {
      throw ApplicationException.getOne (this, cmse);
    }
  }
  
  /**
   * Looks up the command processor stored under the endpoint id string. If none exists, it creates
   * one for localData.epId and stores it; an existing one is left untouched.
   */
  private void checkECP (HttpServletRequest request, LocalData localData) {
    EndpointCmdProcessor ecp;
    
    ecp = (EndpointCmdProcessor)request.getSession().getAttribute (localData.epIdStr);
    if (ecp == null) {
      ecp = new EndpointCmdProcessor (localData.epId);
      request.getSession().setAttribute (localData.epIdStr, ecp);
      logger.debug("CMD: added ECP to session for " + localData.epOperation);
    }
  }
  
  private void startCommandProcessor(IEndpointCmdProcessorDef procDef, HttpServletRequest request, LocalData localData) throws ApplicationException, RemoteException {
    EndpointCmdProcessor ecp;
    
    localData.epInformation = JobConsoleMsg.getMsgObject ("196").localize (localData.locale);
    // One processor per endpoint per session: a new run resets and reuses the existing object
    // instead of storing a second one.
    ecp = (EndpointCmdProcessor)request.getSession().getAttribute (localData.epIdStr);
    if (ecp == null) {
      ecp = new EndpointCmdProcessor (localData.epId);
      request.getSession().setAttribute (localData.epIdStr, ecp);
      logger.debug("CMD: added ECP to session for " + localData.epOperation);
    }
    else {
      // existing ecp stored in session - reset it
      ecp.reset();
    }
    // The definition object chooses which command runs, and the processor is started in both the
    // new and the reused case.
    ecp.startProcessor (procDef);
  }

  /**
   * Return true iff the given state is neither suspended, running nor standby.
   * @param state the state to check
   * @return true iff the given state represents a 'stopped' state, false otherwise.
   */
  protected final boolean isEndpointStopped (EndpointState state)
  {
    if (!state.isSuspended() && !state.isRunning() && !state.isStandby())
      return true;
    else 
      return false;
  }    
  
  /* Returns true iff there is an EndpointCommandProcessor in this session for the given epId
   * and the ECP has a result ready
   */
  private boolean bCmdProcessorResultReady(String epIdStr, HttpServletRequest request) {
    EndpointCmdProcessor ecp = (EndpointCmdProcessor)request.getSession().getAttribute (epIdStr);
    boolean bReady = false;
    
    if (ecp == null) {
      logger.debug("CMD:" + request.getSession().getId() + " no ECP in session while checking for to see if processor result ready");
      return false;
    }
    // The readiness answer is logged with the session id, since the processor is found only in
    // that session.
    bReady = ecp.bResultReady();
    logger.debug("CMD:" + request.getSession().getId() + " ECP.bResultReady=" + (bReady ? "true" : "false"));
    return bReady;
  }
}
