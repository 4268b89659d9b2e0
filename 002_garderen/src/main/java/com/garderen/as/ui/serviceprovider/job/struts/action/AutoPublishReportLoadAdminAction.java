package com.garderen.as.ui.serviceprovider.job.struts.action;

import com.garderen.as.ui.console.ListViewBean;
import com.garderen.as.ui.serviceprovider.job.PublishUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Just display admin list view.
 */
public class AutoPublishReportLoadAdminAction extends AutoPublishReportLoadAction
{
  /*-------------------------------------------------------------------------
   * Overriden Methods
   *------------------------------------------------------------------------*/
  /**
   * Forward to the admin page.
   */
  public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest request,
      HttpServletResponse response)
  {
    return mapping.findForward("autoPublishReportAdmin");
  }

  /**
   * Factory method for handling ListViewBean creation and initialization for 
   * reports.
   * @param request The HttpServletRequest.
   * @return a ListViewBean. 
   */
  protected ListViewBean createListViewBean(HttpServletRequest request)
  {
    // This uses the same base builder and form name as the non-admin report but does not hide the
    // toolbar or selectors.
    ListViewBean lvb = PublishUtils.createBaseListViewBean(request, 0);
    lvb.setName("vgnPublishForm");
    // override the SPID since we are now in the admin context
    lvb.setServiceProviderId("com.garderen.as.ui.serviceprovider.job.AutoPublishReportAdminServiceProvider");
    // This differs from the non-admin logical path "/AutoPublish Report".
    lvb.setLogicalPath("/AutoPublish Admin Report");
    return lvb;
  }
}
