/*
 * Approves the managed objects selected in the job report. For each selected id it looks up the
 * managed object by content id, turns off auto enlistment, sets the status to approved and
 * commits. It then marks the job report dirty in the request.
 */
package com.garderen.as.ui.serviceprovider.job.struts.action;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.ui.spf.URLAction;
import com.garderen.cms.client.common.ObjectId;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class AutoPublishJobReportApproveAction extends JobReportApproveAction
{
  public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, ActionErrors errors)
    throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException
  {
    String[] ids = URLAction.getSelectedIdsFromRequest(request);
    // With no selection nothing is changed and the dirty flag is not set.
    if ((ids != null) && (ids.length > 0))
    {
      for (int idx = 0; idx < ids.length; ++idx)
      {
        ManagedObject mo = ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(new ObjectId(ids[idx])));

        // Ids with no managed object are skipped. The rest are committed one at a time, so if a
        // commit throws, the objects before it stay approved.
        if (mo != null)
        {
          mo.setAutoEnlist(false);
          mo.setStatus("approved");
          mo.commit();
        }
      }

      request.setAttribute("vgnJobReportDirty", Boolean.TRUE.toString());
    }
  }
}
