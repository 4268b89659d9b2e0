package com.garderen.as.ui.serviceprovider.job.struts.action;

import com.garderen.as.client.common.AutoPublishItem;
import com.garderen.as.client.common.ManagedObjectStatus;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.ui.serviceprovider.job.ServiceProviderJobMsg;
import com.garderen.as.ui.spf.URLAction;
import com.garderen.cms.client.common.ObjectId;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * This class extends AutoPublishReportImmediateAction, which extends the SPFImmediateAction class. It
 * is not intended to do any locking at all. This action approves the selected
 * auto publish report items provided via the URLAction's selected items
 * mechanism.
 */
public class AutoPublishReportApproveAction extends AutoPublishReportImmediateAction
{
  /*-------------------------------------------------------------------------
   * Overriden Methods
   *------------------------------------------------------------------------*/
  /**
   * This method perform the action. It marks the managed objects of the
   * selected AutoPublishItems as approved.
   */
  public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request,
      HttpServletResponse response, ActionErrors errors) throws ApplicationException, ValidationException,
      AuthorizationException, IOException, ServletException
  {
    // A null or empty selection does nothing and sets no confirmation text.
    String[] ids = URLAction.getSelectedIdsFromRequest(request);
    if ( (ids != null) && (ids.length > 0))
    {
      // get each AutoPublishItem
      for (int i = 0; i < ids.length; i++)
      {
        // get each corresponding managed object
        AutoPublishItem api = AutoPublishItem.findById(new ObjectId(ids[i]));
        // Ids that no longer resolve, or whose managed object is gone, are skipped and the loop
        // continues. The confirmation message still counts every selected id, so one id picks the
        // singular text.
        if (api != null)
        {
          ManagedObject mo = ManagedObject.findByContentManagementId(api.getItem());
          if (mo != null)
          {
            // mark them as approved now
            mo.setManagedObjectStatus(ManagedObjectStatus.APPROVED);
            // Each object is committed on its own. An exception part way through leaves the
            // earlier objects approved.
            mo.commit();
          }
        }
      }

      // put something on the jsp page
      request.setAttribute("vgnJobReportConfirmationText", ids.length == 1 ? ServiceProviderJobMsg
          .getMsgObject("122").localize(request.getLocale()) : ServiceProviderJobMsg.getMsgObject("123").localize(
          request.getLocale()));
    }
  }
}
