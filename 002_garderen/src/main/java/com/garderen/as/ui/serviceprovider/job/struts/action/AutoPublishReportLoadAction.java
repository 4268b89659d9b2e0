package com.garderen.as.ui.serviceprovider.job.struts.action;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.console.ListViewBean;
import com.garderen.as.ui.serviceprovider.job.PublishUtils;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This class displays a list of autopublished items that are in waiting, approval, aborted, 
 * and successfully published status.
 */
public class AutoPublishReportLoadAction extends JobActionBase
{
  /**
   * The admin subclass stores its own bean under this same key.
   */
  public static final String AUTO_PUBLISH_REPORT_KEY = "vgnAutoPublishReportDetail";

  /*-------------------------------------------------------------------------
   * Overriden Methods
   *------------------------------------------------------------------------*/
  /**
   * Forward to autoPublishReport
   */
  public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest request,
      HttpServletResponse response)
  {
    return mapping.findForward("autoPublishReport");
  }

  /**
   * This method put in the request a ListViewBean key to enable the list view.
   */
  public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request,
      HttpServletResponse response, ActionErrors errors) throws ApplicationException, ValidationException,
      AuthorizationException, IOException, ServletException
  {
    // This calls the overridable factory, so the admin subclass's bean lands under the same key
    // with no change here.
    request.setAttribute(AUTO_PUBLISH_REPORT_KEY, createListViewBean(request));
  }

  /**
   * Factory method for handling ListViewBean creation and initialization for 
   * reports.
   * @param request The HttpServletRequest.
   * @return a ListViewBean. 
   */
  protected ListViewBean createListViewBean(HttpServletRequest request)
  {
    ListViewBean lvb = PublishUtils.createBaseListViewBean(request, 0);
    lvb.setName("vgnPublishForm");
    lvb.setServiceProviderId("com.garderen.as.ui.serviceprovider.job.AutoPublishReportServiceProvider");
    lvb.setLogicalPath("/AutoPublish Report");
    // The toolbar and selectors are hidden only in this view. The admin view leaves them as the
    // base builder sets them.
    lvb.setDisplayToolbar(false);
    lvb.setDisplaySelectors(false);
    return lvb;
  }
}
