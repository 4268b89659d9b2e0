package com.garderen.as.ui.jobconsole.actions.endpoint;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.ui.jobconsole.JobConsoleMsg;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.EndpointState;

import java.rmi.RemoteException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * The ProcessEndpointDiagAction processes the endpoint specific actions like
 * restart, skip and resume, abort and resume, take offline and bring online.
 * The action forwards to &quot;/secure/loadEndpointDiagInfo.do&quot;.
 */
public class ProcessEndpointDiagAction extends ProcessEndpointStateAction {
   
   /**
    * Forwards back to the diagnostic info action, so the endpoint and its state are loaded again
    * after an operation.
    */
   private static final String FORWARD_URL = "/secure/loadEndpointDiagInfo.do";

   /**
    * The class constructor.
    */
   public ProcessEndpointDiagAction() {}

   /**
    * The getActionForward forwards the request to loadEndpointDiagInfo.do action.
    * 
    * @param actionMapping ActionMapping
    * @param actionForm ActionForm
    * @param request HttpServletRequest
    * @param response HttpServletResponse
    */
   public ActionForward getActionForward(
      ActionMapping actionMapping,
      ActionForm actionForm,
      HttpServletRequest request,
      HttpServletResponse response) {
      return new ActionForward(FORWARD_URL);
   }
   
   /**
    * Override the isInProcess method in the super class.
    * This method will be called before an operation is to be performed.
    * It is used to check if a valid operation can be performed with the current endpoint status.
    */
   protected boolean isInProcess() throws ApplicationException {
      // get endpoint bundle and its state
      mEpBundle = getEndpointBundle(getEpOps(), mEpId);
      // The state is read afresh at each call, and mEpBundle is replaced as a side effect.
      EndpointState epState = mEpBundle.getEndpointState();

      /* Perform current state check and avoid performing if state is not valid.
       All the checks assumes the effect of the operation when complete. */
      if ( 
          ( mEpOperation.equals("restart") && epState.isSuspended() )
          || ( mEpOperation.equals("skipResume") && epState.isSuspended() ) 
          || ( mEpOperation.equals("abortJobResume") && !epState.isRunning() ) 
          || ( mEpOperation.equals("takeOffline") && !isEndpointStopped(epState) ) 
          || ( mEpOperation.equals("bringOnline") && !epState.isRunning() )
          ) {
            // Returns true for restart or skipResume on a suspended endpoint, and for
            // abortJobResume or bringOnline on an endpoint that is not running. It also returns
            // true for takeOffline when isEndpointStopped is false. Any other operation name
            // returns false.
            return true;
      }
      return false;
   }
   
   /**
    * Perform the specified action of this endpoint.
    * Validation on the operation has done prior to call this method.
    */
   protected void initiateAction() throws ApplicationException, RemoteException {
      // If mEpOperation matches none of the five names, no endpoint call is made. Even so, the
      // refresh text is still appended to the earlier value of mEpInformation, and the page state
      // still becomes "refresh".
      try {
         if (mEpOperation.equals("restart")) {
            // restart and skipResume both call resumeEP. They differ only in the skip flag, which
            // is false here and true for skipResume.
            mEpInformation = JobConsoleMsg.getMsgObject("146").localize(locale);
            // restart operation for endpoint with id - epId
            getEpOps().resumeEP(mEpId, false);
         } else if (mEpOperation.equals("skipResume")) {
            mEpInformation  = JobConsoleMsg.getMsgObject("146").localize(locale);
            // skipResume operation for endpoint with id - epId, with skipFailedJob set to true
            getEpOps().resumeEP(mEpId, true);
         } else if (mEpOperation.equals("abortJobResume")) {
            // This branch only aborts the jobs at the endpoint. It makes no separate resume call.
            mEpInformation = JobConsoleMsg.getMsgObject("146").localize(locale);
            // abort all jobs at this endpoint
            getEpOps().abortJobAtEP(mEpId, null, true, false);
         } else if (mEpOperation.equals("takeOffline")) {
            mEpInformation = JobConsoleMsg.getMsgObject("148").localize(locale);
            // to take the endpoint offline
            getEpOps().stopEndpoint(mEpId);
         } else if (mEpOperation.equals("bringOnline")) {
            mEpInformation = JobConsoleMsg.getMsgObject("150").localize(locale);
            getEpOps().startEndpoint(mEpId);
         }
         // update mEpInformation to get the interval to refresh the page
         mEpInformation = mEpInformation + JobConsoleMsg.getMsgObject("149", String.valueOf(5)).localize(locale);
         // set the pageState to be refresh, so that the page gets refreshed
         mEpPageState = "refresh";
      } catch (CMSException cmse) {
         // On failure mEpPageState is not set to "refresh", so the page is not set up to refresh.
         throw ApplicationException.getOne(this, cmse);
      }
   }
}
