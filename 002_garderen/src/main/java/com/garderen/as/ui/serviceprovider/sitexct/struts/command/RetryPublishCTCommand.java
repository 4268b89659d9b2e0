/*
 * Handles the confirmed answer to the unapproved-objects prompt. It approves and commits each
 * object stored on the page under "unapprovedAssets", removes that attribute, and then runs
 * PublishCTCommand's handle again. This request carries no selection, so the parent falls back to
 * the site ids it saved on the page and repeats the publish for the same sites.
 */
package com.garderen.as.ui.serviceprovider.sitexct.struts.command;

import com.garderen.as.client.common.ManagedObjectStatus;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.ui.common.property.PropertyPage;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class RetryPublishCTCommand extends PublishCTCommand
{
   public ActionForward handle(String command,
      ActionMapping mapping,
      ActionForm form,
      HttpServletRequest request,
      HttpServletResponse response,
      ActionErrors errors)
      throws AuthorizationException,
      ValidationException,
      com.garderen.as.client.exception.ApplicationException
  {
      // approve unapproved objects
      PropertyPage page = (PropertyPage)form;
      ManagedObject[] moArray = (ManagedObject[]) page.getAttribute("unapprovedAssets");
      // With nothing stored, no object is approved, but the publish is still retried.
      if (moArray != null)
      {
         for (int i=0;i<moArray.length;i++)
         {
            moArray[i].setManagedObjectStatus(ManagedObjectStatus.APPROVED);
            moArray[i].commit();
         }
      }
      // Removed before the retry so the same objects are not approved again on a later request.
      // The parent stores a fresh array if it still finds unapproved objects.
      page.removeAttribute("unapprovedAssets");

      // reinitiate the publish action
      return super.handle(command, mapping, form, request, response, errors);
   }
}
