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

/**
 * The LoadEndpointFailureInfo retrieve the detail of the failure information of the endpoint.
 * The action forwards to &quot;/secure/endpointFailureInfo.jsp&quot;.
 */
public class LoadEndpointFailureInfo extends JobConsoleAction {
   /*
    * constant for mapping the ActionForward to FORWARD_URL
    */
   private static final String FORWARD_URL = "/secure/endpointFailureInfo.jsp";

   /**
    * The class constructor.
    */
   public LoadEndpointFailureInfo() {}

   /**
    * This method overrides the method doPerform in the super class to
    * &nbsp;<ul>
    * <li>validate the parameter and
    * <li>get the endpoint failure info and store the endpoint failure info in request attribute "epInfo".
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

      // retrieve epId
      String epId = request.getParameter("epId");

      try {
         // holds the failure information of the endpoint with the specified epId
         EpFailureInfo epInfo = null;
         // The id is checked before an ObjectId is built from it.
         assertValidEndpointIdParameter(epId);

         // retrieves the endpoint failure information array for the provided epId
         EpFailureInfo[] epFailureInfoArray = getEpOps().getEpFailureInfo(new ObjectId(epId));
         // Only the first element is used. With an empty array epInfo stays null and the attribute
         // is set to null, which the JSP sees as absent.
         if (epFailureInfoArray.length != 0) {
            // first element of the array contains the failure information for the endpoint
            epInfo = epFailureInfoArray[0];
         }
         
         // store the endpoint failure info in the request attribute epInfo        
         request.setAttribute("epInfo", epInfo);
      } catch (CMSException cmse) {
         // On a CMSException "epInfo" is never set and the wrapped ApplicationException
         // propagates.
         throw ApplicationException.getOne(this, cmse);
      }
   }

   /**
    * This method overrides the getActionForward method in the super class. It provides 
    * the ActionForward object to forward the request to endpointFailureInfo.jsp page.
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
      // send page to JSP to display endpoint failure info
      return new ActionForward(FORWARD_URL);
   }
}
