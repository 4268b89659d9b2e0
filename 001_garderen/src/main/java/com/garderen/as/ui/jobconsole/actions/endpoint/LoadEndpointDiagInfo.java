package com.garderen.as.ui.jobconsole.actions.endpoint;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Reuses the detail loading of LoadEndpointDetail but shows the diagnostic page. It offers actions
 * only for endpoints in a problem state.
 */
public class LoadEndpointDiagInfo extends LoadEndpointDetail {
   /**
    * The class constructor.
    */
   public LoadEndpointDiagInfo() {
   }

   /**
    * This method overrides the getActionForward method in the super class. It provides 
    * the ActionForward object to forward the request to endpointDiagnosticInfo.jsp page.
    * 
    */
   public ActionForward getActionForward(ActionMapping actionMapping,
                                         ActionForm actionForm,
                                         HttpServletRequest request,
                                         HttpServletResponse response) {
      // send page to JSP to display endpoint diag info
      return new ActionForward("/secure/endpointDiagnosticInfo.jsp");
   }
   
   /**
    * Only the suspended or disconnected or not responding endpoints will show the action area.
    * @return boolean
    */
   protected boolean isEpActionAvailable () {
      // These are the same three states that LoadEndpointList marks as a problem state.
      if ( mEpState.isSuspended() || mEpState.isDisconnected() || mEpState.isNotResponding() ) {
         return true;
      }
      return false;
   }
   
   /**
    * Populate the action that the end point can perform based on the current state of the end point
    */
   protected void populateEpActions() {
      // The branches are exclusive, so only the first matching state applies. A suspended endpoint
      // gets stop only, even if another check would also be true.
      if ( mEpState.isSuspended() ) {
            mEpItem.setStoppable(true);
      } else if ( mEpState.isDisconnected() ) {
            mEpItem.setStartable(true);
            mEpItem.setStoppable(true);
      } else if ( mEpState.isNotResponding() ) {
            mEpItem.setStoppable(true);
      }
   }
}
