/*
 * Cancels the auto-publish job for one item. It reads the item id from the form and looks up the
 * existing session without creating one. It cleans up the job stored for that item, removes it
 * from the job map, and then drops the item from the report item map. A missing form, id, session
 * or map ends the action quietly.
 */
package com.garderen.as.ui.serviceprovider.job.struts.action;

import com.garderen.as.client.common.AutoPublishJob;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.serviceprovider.job.PublishUtils;
import com.garderen.as.ui.serviceprovider.job.struts.form.AutoPublishJobReportForm;
import com.garderen.cms.client.common.ObjectId;

import java.io.IOException;
import java.util.HashMap;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

public class AutoPublishJobReportCancelAction extends CancelJobAction
{
  public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, ActionErrors errors)
    throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException
  {
    AutoPublishJobReportForm jrf = (AutoPublishJobReportForm)form;
    if (jrf == null)
      return;
    String apIdStr = jrf.getAutoPublishItemId();
    if (apIdStr == null)
      return;

    // The id is parsed from the form value again; it is the key for both session maps.
    ObjectId autoPublishItemId = new ObjectId(jrf.getAutoPublishItemId());
    // Exceptions in this block, including from job cleanup, are swallowed, so the action finishes
    // normally even when cancellation fails.
    try
    {
      VgnSession vgnSession = VgnSessionMgr.getSession(request, false);
      if (vgnSession == null)
        return;
      HashMap apiMap = (HashMap)vgnSession.getAttribute("vgnAutoPublishJobMap");
      if ((apiMap != null) && (apiMap.containsKey(autoPublishItemId)))
      {
        AutoPublishJob apj = (AutoPublishJob)apiMap.get(autoPublishItemId);
        // Cleanup runs before the map entry is removed, so if cleanup throws, the entry stays in
        // the job map.
        PublishUtils.cleanupJob(apj.jobId);
        apiMap.remove(autoPublishItemId);
      }

      HashMap apiReportMap = (HashMap)vgnSession.getAttribute("vgnAutoPublishItemMap");
      if (apiReportMap == null)
        return;
      apiReportMap.remove(autoPublishItemId);
    }
    catch (Exception e)
    {
    }
  }
}
