/*
 * Re-enlists each selected auto publish report item, the counterpart of the dismiss action, which
 * delists. Ids come from the request's selection, each AutoPublishItem that is found gets
 * enlist(), and a singular or plural localized confirmation is stored for the inherited
 * getActionForward to append to the forward path.
 */
package com.garderen.as.ui.serviceprovider.job.struts.action;

import com.garderen.as.client.common.AutoPublishItem;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.serviceprovider.job.ServiceProviderJobMsg;
import com.garderen.as.ui.spf.ButtonURLAction;
import com.garderen.cms.client.common.ObjectId;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * This class resubmits selected AutoPublishItems.
 */
public class AutoPublishReportResubmitAction extends AutoPublishReportImmediateAction
{
  /*-------------------------------------------------------------------------
   * Overriden Methods
   *------------------------------------------------------------------------*/
  /**
   * This method perform the action. It enlists the selected AutoPublishItems.
   */
  public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request,
      HttpServletResponse response, ActionErrors errors) throws ApplicationException, ValidationException,
      AuthorizationException, IOException, ServletException
  {
    String[] selectedIDs = ButtonURLAction.getSelectedIdsFromRequest(request);

    // A null or empty selection does nothing and sets no confirmation attribute.
    if ( (selectedIDs != null) && (selectedIDs.length != 0))
    {
      // Items are handled one by one, so an exception thrown from enlist stops the loop, leaving
      // earlier items already enlisted and no confirmation set.
      for (int i = 0; i < selectedIDs.length; i++)
      {
        ObjectId objId = new ObjectId(selectedIDs[i]);
        // findById can return null for an id that matches no item; such ids are skipped and the
        // loop continues with the rest.
        AutoPublishItem api = AutoPublishItem.findById(objId);
        if (api != null)
        {
          api.enlist();
        }
      }
      // put something on the jsp page
      request.setAttribute("vgnJobReportConfirmationText", selectedIDs.length == 1 ? ServiceProviderJobMsg
          .getMsgObject("126").localize(request.getLocale()) : ServiceProviderJobMsg.getMsgObject("127").localize(
          request.getLocale()));
    }
  }
}
