package com.garderen.as.ui.jobconsole.actions.endpoint;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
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
 * The LoadEndpointSubscriptionInfo handle's the request to display the Endpoint's subscription information.
 * The action forwards to &quot;/secure/endpointSubscriptionInfo.jsp&quot;.
 */
public class LoadEndpointSubscriptionInfo extends JobConsoleAction {
   /*
    * constant for mapping the ActionForward to FORWARD_URL
    */
   private static final String FORWARD_URL = "/secure/endpointSubscriptionInfo.jsp";

   /**
    * The class constructor.
    */
   public LoadEndpointSubscriptionInfo() {}

   /**
    * This method overrides the method doPerform in the super class to
    * &nbsp;<ul>
    * <li>validate the parameter and
    * <li>get array of endpoint subscriptions and 
    * <li>store the endpoint subscription info in request object.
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

      // Both the check and the lookup are inside the try, but only CMSException is wrapped. Other
      // exceptions propagate unchanged.
      try {
         // validate the epId parameter
         String epId = request.getParameter("epId");
         // This must run before new ObjectId(epId), so that a bad id is rejected before any
         // lookup.
         assertValidEndpointIdParameter(epId);
         
         // retrieve the endpoint subscription info for the specified endpoint id
         request.setAttribute(
            "epSubscriptions",
            getEpOps().getEpSubscriptions(new ObjectId(epId)));
      } catch (CMSException cmse) {
         // When this is thrown, the "epName" line below is never reached. "epName" is copied from
         // the request parameter unchanged, so it is null when the parameter is missing.
         throw ApplicationException.getOne(this, cmse);
      }
      // set epName to request object
      request.setAttribute("epName", request.getParameter("epName"));
   }

   /**
    * This method overrides the getActionForward method in the super class. It provides 
    * the ActionForward object to forward the request to endpointSubscriptionInfo.jsp page.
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
      // send page to JSP to display endpoint subscription info
      return new ActionForward(FORWARD_URL);
   }
}
