/*
 * Marks each site picked in the request as approved, then hands off to the inherited refresh so
 * the page is redrawn. Sites are looked up one at a time by content management id. A site that is
 * not found or is already approved is left untouched, and each change is committed on its own.
 */
package com.garderen.as.ui.serviceprovider.sitexct.struts.command;

import com.garderen.as.client.common.ManagedObjectStatus;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.ui.common.property.commands.RefreshCommand;
import com.garderen.as.ui.spf.URLAction;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ApproveSiteCommand extends RefreshCommand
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
      // get selected site ids and approve all sites
      String[] siteIdArray = URLAction.getSelectedIdsFromRequest(request);
      // A request with no selection gives null here. That skips the loop but still reaches the
      // refresh below.
      if (siteIdArray != null)
      {
         for (int i=0;i<siteIdArray.length;i++)
         {
            Site site = (Site)Site.findByContentManagementId(new ManagedObjectVCMRef(siteIdArray[i]));
            // Only sites whose status actually changes are committed. A null lookup is skipped
            // rather than stopping the rest of the batch.
            if (site != null && !site.getManagedObjectStatus().isApproved())
            {
               site.setManagedObjectStatus(ManagedObjectStatus.APPROVED);
               site.commit();
            }
         }
      }

      return super.handle(command, mapping, form, request, response, errors);
   }
}
