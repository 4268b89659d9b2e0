package com.garderen.as.ui.serviceprovider.job.struts.action;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.ui.serviceprovider.common.struts.action.SPFAction;
import com.garderen.as.ui.serviceprovider.job.PublishUtils;
import com.garderen.as.ui.spf.ButtonURLAction;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Abstract action class used to forward requests to the properties editor of a publish report item.
 */
public abstract class PublishReportPropertiesAction extends SPFAction {
   /**
    * Request attribute that carries the forward built in doPerform to getActionForward within the
    * same request.
    */
   private static final String AUTO_PUBLISH_PROPERTIES_FORWARD = "AutoPublishPropertiesActionForward";

   /**
    * Send a URL for the properties editor to client's browser that will result in that editor opening, with the selected report item
    * loaded as the object being edited.
    * 
    */
   public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, ActionErrors errors)
         throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException {
      String strURL = null;

      // Are we supposed to open up a new properties window,
      // or just go back to the property form?
      String[] selectedIDs = ButtonURLAction.getSelectedIdsFromRequest(request);
      // With no selection the browser is sent back to the page named in the Referer header.
      if (selectedIDs == null || selectedIDs.length == 0) {
         // No item selected
         strURL = request.getHeader("referer");
      } else {
         // If an item is selected then open the editor
         // for the first selected item
         String host = request.getServerName();
         int port = request.getServerPort();
         String protocol = request.getScheme();
         StringBuffer url = new StringBuffer(protocol);
         url.append("://");
         url.append(host);
         url.append(":");
         url.append(port);
         
         // Only the first selected id is used. The subclass maps the report item id to the VCM id
         // of the object to edit.
         String id = getItemId(selectedIDs[0]);
         ManagedObject mo = ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(id));
         url.append(PublishUtils.getEditorUrl(mo));
         strURL = url.toString();
      }
      // A redirect, so the browser loads the absolute editor URL itself.
      ActionForward actionForward = new ActionForward(strURL, true);
      // doPerform returns nothing, so the forward is parked on the request until getActionForward
      // collects it.
      request.setAttribute(AUTO_PUBLISH_PROPERTIES_FORWARD, actionForward);
   }

   /**
    * Get the VCM id of the item whose properties are to be edited.
    * 
    * @param itemId
    *           id of the selected report item
    * @return VCM id of the item to be edited
    * @throws AuthorizationException
    * @throws ApplicationException
    * @throws ValidationException
    */
   protected abstract String getItemId(String itemId) throws AuthorizationException, ApplicationException, ValidationException;

   /**
    * Returns the forward stored by doPerform and removes it, so a second call on the same request
    * returns null. It is also null if doPerform did not run.
    */
   public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
      ActionForward forward = (ActionForward) request.getAttribute(AUTO_PUBLISH_PROPERTIES_FORWARD);
      request.removeAttribute(AUTO_PUBLISH_PROPERTIES_FORWARD);
      return forward;
   }
}
