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

/**
 * The ProcessEndpointAbortAction handles the request to abort or abandon subjobs at a particular Endpoint.
 * The action forwards to &quot;/secure/loadSubjobs.do&quot;.
 */
public class ProcessEndpointAbortAction extends JobConsoleAction {
   /*
    * constant for mapping the ActionForward to FORWARD_URL
    */
   private static final String FORWARD_URL = "/secure/loadSubjobs.do";

   /**
    * The class constructor.
    */
   public ProcessEndpointAbortAction() {}

   /**
    * This method overrides the method doPerform in the super class to
    * &nbsp;<ul>
    * <li>validate the parameter and
    * <li>abort or abandon a job at a particular EP.
    * </ul>
    * 
    * @param actionMapping ActionMapping
    * @param actionForm ActionForm
    * @param request HttpServletRequest
    * @param response HttpServletResponse
    * @param actionErrors ActionErrors
    */   
   public void doPerform(
      ActionMapping actionMapping,
      ActionForm actionForm,
      HttpServletRequest request,
      HttpServletResponse response,
      ActionErrors actionErrors)
      throws
         ApplicationException,
         ValidationException,
         AuthorizationException,
         IOException,
         ServletException {

      // get the abort operation and epId
      String epId = request.getParameter("epId");
      // The operation name is compared case-sensitively against "abort" and "abandon".
      String epOp = request.getParameter("opName");
      
      // validate parameters
      assertValidEndpointIdParameter(epId);
      
      // validate if the operation to be performed is valid or not
      if (epOp == null) {
         // A missing operation fails with INVALID_PARAMETER. Any other non-null value is accepted
         // here and then changes nothing.
         throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, this, JobConsoleMsg.getMsgObject("3"));
      }
      
      // check if the epid is valid. This will make sure that this is not a CMS objectId
      if (epId.length() == 40) {
         // Only ids exactly 40 characters long reach the endpoint calls. For any other length, and
         // for any operation other than "abort" or "abandon", nothing is changed, but "epId" is
         // still set and the request still forwards.
         try {
            if (epOp.equals("abort")) {
               getEpOps().abortJobAtEP(new ObjectId(epId), null, true, false);
            } else if (epOp.equals("abandon")) {
               getEpOps().abandonJobAtEP(
                  new ObjectId(epId),
                  null,
                  true,
                  false);
            }
         } catch (CMSException cmse) {
            // On failure "epId" is not set on the request.
            throw ApplicationException.getOne(this, cmse);
         }
      }
      
      // Set the attribute epId to the request object.
      request.setAttribute("epId", epId);
   }

   /**
    * This method overrides the getActionForward method in the super class. It provides 
    * the ActionForward object to forward the request to loadSubjobs.do action.
    * 
    * @param actionMapping ActionMapping
    * @param actionForm ActionForm
    * @param request HttpServletRequest
    * @param response HttpServletResponse
    * @return ActionForward
    */
   public ActionForward getActionForward(
      ActionMapping actionMapping,
      ActionForm actionForm,
      HttpServletRequest request,
      HttpServletResponse response) {
      // Forwards to another action, not to a JSP, so the subjob list is loaded again after the
      // operation.
      return new ActionForward(FORWARD_URL);
   }
}
