package com.garderen.as.ui.serviceprovider.job.struts.action;

import com.garderen.as.client.common.AutoPublishJob;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.WindowControlBean;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.serviceprovider.job.ServiceProviderJobMsg;
import com.garderen.as.ui.serviceprovider.job.struts.form.AutoPublishJobReportForm;
import com.garderen.cms.client.common.ObjectId;

import java.io.IOException;
import java.util.HashMap;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This action is the same as AutoPublishJobReportValidateAction, with an additional
 * publish command.   It publishes the AutoPublishJob object
 * corresponding to the given AutoPublishItem object id.
 */
public class AutoPublishJobReportPublishAction extends AutoPublishJobReportAction
{
  /**
   * Forward to windowClose
   */
  public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest request,
      HttpServletResponse response)
  {
    // Set up WindowControlBean
    WindowControlBean.createReloadBean(request, true);
    // Return the window close page
    return mapping.findForward("windowClose");
  }

  /**
   * Methods exists to publish the AutoPublishJob object corresponding to the
   * given AutoPublishItem object id.
   */
  public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request,
      HttpServletResponse response, ActionErrors errors) throws ApplicationException, ValidationException,
      AuthorizationException, IOException, ServletException
  {
    // A null form is rejected with INVALID_PARAMETER before the session is touched.
    AutoPublishJobReportForm jrf = (AutoPublishJobReportForm) form;
    if (jrf == null)
      throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, ServiceProviderJobMsg
          .getMsgObject("53"));

    // get the AutoPublishItem's ObjectId
    ObjectId autoPublishItemId = new ObjectId(jrf.getAutoPublishItemId());
    // I don't know under what circumstances autoPublishItemId could be null, but let's
    // protect ourselves in any case
    if (autoPublishItemId == null)
      throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, ServiceProviderJobMsg
          .getMsgObject("53"));

    // The job map is looked up with a fresh ObjectId built from the form string, so the match
    // relies on ObjectId equality with the key the validate action stored.
    VgnSession vgnSession = VgnSessionMgr.getSession(request, false);
    // find the HashMap holding the AutoPublishJobs for this user's session
    HashMap apiMap = (HashMap) vgnSession.getAttribute("vgnAutoPublishJobMap");
    // get the requested AutoPublishJob object
    if ((apiMap != null) && apiMap.containsKey(autoPublishItemId))
    {
      // The job is published before its entry is removed. If publishing throws, the exception
      // skips the removal, so the map still holds the job and the user can try again.
      AutoPublishJob apj = (AutoPublishJob) apiMap.get(autoPublishItemId);
      // publish this autopublish job
      publishAutoPublishJob(apj);
      // since we just published, we can remove this entry from the session's
      // AutoPublishJob map
      apiMap.remove(autoPublishItemId);

      // we can also remove the AutoPublishItem from the session
      HashMap apiReportMap = (HashMap) vgnSession.getAttribute("vgnAutoPublishItemMap");
      // The item report map is optional. Publishing only needs the job map, and the item entry is
      // dropped only when the report map exists.
      if (apiReportMap != null)
      {
        apiReportMap.remove(autoPublishItemId);
      }
    }
    else
    {
      // I don't know under what circumstances we wouldn't have
      // the AutoPublishItem object that we need, but we'll display an error
      // message in this case, probably saying that the user wasn't
      // quick enough and now needs to start over by selecting Edit link
      throw ValidationException.getOne(null, this, ServiceProviderJobMsg.getMsgObject("67"));
    }
  }
}
