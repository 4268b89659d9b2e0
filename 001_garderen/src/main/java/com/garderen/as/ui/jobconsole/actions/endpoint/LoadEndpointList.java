package com.garderen.as.ui.jobconsole.actions.endpoint;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.jobconsole.actions.JobConsoleAction;
import com.garderen.as.ui.jobconsole.beans.EndpointItemBean;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.EndpointBundle;
import com.garderen.cms.client.common.EndpointState;

import java.io.IOException;
import java.util.ArrayList;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * The LoadEndpointList handles the request to load the Endpoint listing page. The action
 * forwards to &quot;/secure/listEndpoints.jsp&quot;.
 */
public class LoadEndpointList extends JobConsoleAction {
   /*
    * constant for mapping the ActionForward to FORWARD_URL
    */
   private static final String FORWARD_URL = "/secure/listEndpoints.jsp";

   /**
    * The class constructor.
    */
   public LoadEndpointList() {}

   /**
    * This method overrides the method doPerform in the super class to
    * &nbsp;<ul>
    * <li>get list of endpoints and 
    * <li>get the endpoint information such as endpoint name, state etc., for each endpoint,
    * <li>store the endpoint info in request attribute "epList".
    * </ul>
    * 
    * @param actionMapping ActionMapping
    * @param actionForm ActionForm
    * @param request HttpServletRequest
    * @param response HttpServletResponse
    * @param actionErrors ActionErrors
    */
   public void doPerform(ActionMapping actionMapping,
                                 ActionForm actionForm,
                                 HttpServletRequest request,
                                 HttpServletResponse response,
                                 ActionErrors actionErrors)
      throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException {
      
         // Only CMSException is wrapped. Any other exception from the endpoint lookup propagates
         // unchanged.
         try {
            // holds the list of endpoint item beans
            ArrayList epList = new ArrayList();
            
            // retrieve the list of endpoint bundles available in the system
            ArrayList epBundleList = getEpOps().getEndpointBundle();
            
            // A null bundle list is treated like an empty one. "epList" is still set, as an empty
            // list, so after a successful call the JSP can always rely on the attribute.
            if (epBundleList != null) {
               EndpointItemBean epBean = null;
               EndpointBundle epBundle = null;
               // The problem flag uses the same three states (suspended, not responding,
               // disconnected) for which LoadEndpointDiagInfo shows its action area.
               EndpointState endpointState = null;
               // Beans keep the order returned by getEndpointBundle. No sorting happens here.
               for (int i = 0; i < epBundleList.size(); i++) {
                  // A new bean is made for each endpoint. Reusing one instance would make every
                  // list entry the same object showing the last endpoint.
                  epBean = new EndpointItemBean();
                  // get the present element from the bundle and store in epBundle
                  epBundle = (EndpointBundle) epBundleList.get(i);
                  // set the endpoint bundle info to be displayed by epItem
                  epBean.setEpBundle(epBundle);
                  // retrieves endpoint state information for epBundle
                  endpointState = epBundle.getEndpointState();
                  // if endpoint state is suspended, not responding or disconnected, sets the problem state to displayed by epItem                  
                  epBean.setProblemState(endpointState.isSuspended() || endpointState.isNotResponding() || endpointState.isDisconnected());
                  // adds the epBean to epList
                  epList.add(epBean);
               } //for
            }
            request.setAttribute("epList", epList);
         } catch (CMSException cmse) {
            // A CMSException discards the partly built list, and "epList" is not set.
            throw ApplicationException.getOne(this, cmse);
         }
   }

   /**
    * This method overrides the getActionForward method in the super class. It provides 
    * the ActionForward object to forward the request to listEndpoints.jsp page.
    * 
    * @param actionMapping ActionMapping
    * @param actionForm ActionForm
    * @param request HttpServletRequest
    * @param response HttpServletResponse
    * @return ActionForward
    */
   public ActionForward getActionForward(ActionMapping actionMapping,
                                         ActionForm actionForm,
                                         HttpServletRequest request,
                                         HttpServletResponse response) {
      // send page to JSP to display endpoint list
      return new ActionForward(FORWARD_URL);
   }
}
