package com.garderen.as.ui.jobconsole.actions.endpoint;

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

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * The LoadEndpointDetail handles the request to load an Endpoint detail page.
 * The action forwards to &quot;/secure/endpointInfo.jsp&quot;.
 */
public class LoadEndpointDetail extends JobConsoleAction {
   /*
    * constant for mapping the ActionForward to FORWARD_URL
    */
   private static final String FORWARD_URL = "/secure/endpointInfo.jsp";

   /*
    * mEpItem - EndpointItemBean
    */
   protected EndpointItemBean mEpItem = null;

   /*
    * mEpBundle EndpointBundle
    */
   protected EndpointBundle mEpBundle = null;

   /*
    * mEpState - EndpointState
    */
   protected EndpointState mEpState = null;

   /**
    * The class constructor.
    */
   public LoadEndpointDetail() {
   }

   /**
    * This method overrides the method doPerform in the super class to
    * &nbsp;<ul>
    * <li>validate the parameter and
    * <li>get the endpoint detail and store the endpoint detail in EndpointItemBean.
    * </ul>
    * 
    * @param actionMapping ActionMapping
    * @param actionForm ActionForm
    * @param request HttpServletRequest
    * @param response HttpServletResponse
    * @param actionErrors ActionErrors
    */
   public synchronized void doPerform(ActionMapping actionMapping,
                         ActionForm actionForm,
                         HttpServletRequest request,
                         HttpServletResponse response,
                         ActionErrors actionErrors)
      throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException {
      
         // A new bean is made for each request. It is stored as "epItem" only at the end, after
         // every lookup has succeeded.
         mEpItem = new EndpointItemBean();
         String epId = request.getParameter("epId");
         try {
            // The id is checked before an ObjectId is built from it.
            assertValidEndpointIdParameter(epId);
            
            // load the endpoint information for the provided ep id.
            mEpBundle = getEndpointBundle(getEpOps(), new ObjectId(epId));
            mEpItem.setEpBundle(mEpBundle);
            // mEpState must be set before isEpActionAvailable and populateEpActions run, because
            // this class and its subclasses read it in both hooks.
            mEpState = mEpBundle.getEndpointState();
            // Subclasses override these two hooks. populateEpActions runs only when the action
            // area is shown, so otherwise the start and stop flags are never set here.
            boolean isActionAvailable = isEpActionAvailable();
            mEpItem.setActionAvailable(isActionAvailable);
            if (isActionAvailable) {
               populateEpActions();
            }
            // populate the failure details if EP is suspended or not responding
            if (mEpState.isNotResponding() || mEpState.isSuspended()) {
               // load the current job information for the provided ep id.
               mEpItem.setSubjobBundle(getEpOps().getCurrentJob(new ObjectId(epId)));
               
               // Only the first failure entry is shown. A null or empty array leaves the bean's
               // failure info unset.
               EpFailureInfo[] epFailureInfos = getEpOps().getEpFailureInfo(new ObjectId(epId));
               if ((epFailureInfos != null) && (epFailureInfos.length != 0)) {
                  mEpItem.setEpFailureInfo(epFailureInfos[0]);
               } 
            }
     
         } catch (CMSException cmse) {
            // The wrapped exception skips everything below, so none of the request attributes are
            // set on failure.
            throw ApplicationException.getOne(this, cmse);
         }
         
         /*
          * set the request attributes to be maintained across requests.
          */
         
         // Holds the ep operation. Used to maintain it across refresh operation.
         String epOperation = (String) request.getAttribute("opName");
         // These values are read from request attributes, not parameters. They carry over only
         // when an earlier step of the same request set them. A missing value becomes an empty
         // string, so the JSP never gets null.
         request.setAttribute("opName", epOperation != null ? epOperation : new String());
         
         // Holds the ep information.
         String epInformation = (String) request.getAttribute("infoString");
         request.setAttribute("infoString", epInformation != null ? epInformation : new String());
         
         // Described the state of the page.
         String epPageState = (String) request.getAttribute("pageState");
         request.setAttribute("pageState", epPageState != null ? epPageState : new String());
         
         // Holds the retry number for ep operation. Used to maintain it across refresh operations.
         String retryParam = (String) request.getAttribute("retryNum");
         // A missing or empty retry count becomes "0".
         request.setAttribute("retryNum", retryParam != null && retryParam.length() != 0 ? retryParam : "0");
         
         // Holds the ep item bean.
         request.setAttribute("epItem", mEpItem);
   }

   /**
    * This method overrides the getActionForward method in the super class. It provides 
    * the ActionForward object to forward the request to endpointInfo.jsp page.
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
      // send page to JSP to display endpoint detail info
      return new ActionForward(FORWARD_URL);
   }
   
   /**
    * Whether to show the endpoint action area.
    * Subclasses may override this method to restrict when the endpoint action/button area is shown.
    * @return true
    */
   protected boolean isEpActionAvailable () {
      // The base rule is that the action area is always shown.
      return true;
   }
   
   /**
    * Populate the action that the end point can perform based on the current state of the end point
    */
   protected void populateEpActions() {
      // Standby allows both start and stop, stopped allows only start, and running allows only
      // stop. Any other state enables neither.
      if (mEpState.isStandby() || mEpState.isStopped()) {
         mEpItem.setStartable(true);
      }
      if (mEpState.isStandby() || mEpState.isRunning()) {
         mEpItem.setStoppable(true);
      }
   }
}
