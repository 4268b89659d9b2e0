package com.garderen.as.ui.serviceprovider.job.struts.action;

import com.garderen.as.client.common.AutoPublishJob;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.UiCommonMsg;
import com.garderen.as.ui.common.action.VgnActionForward;
import com.garderen.as.ui.common.util.UrlUtils;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.serviceprovider.job.PublishUtils;
import com.garderen.as.ui.serviceprovider.job.ServiceProviderJobMsg;
import com.garderen.as.ui.serviceprovider.job.struts.form.AutoPublishJobReportForm;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.util.MsgObject;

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
 * Rebuilds the session's AutoPublishJob for one AutoPublishItem from its first item and stores it
 * under the same key. It then redirects back to the report for that item and marks the session as
 * validated.
 */
public class AutoPublishJobReportValidateAction extends AutoPublishJobReportAction
{
  /**
   * doPerform builds one forward per request, sets its context, redirect flag and path, and keeps
   * it in this request attribute, from which getActionForward hands it back.
   */
  private static final String FORWARD_ATTRIBUTE = AutoPublishJobReportValidateAction.class.getName() + ".forward";

  /*-------------------------------------------------------------------------
  * Overriden methods
  *------------------------------------------------------------------------*/
  /**
   * Returns the ActionForward with the added parameter.
   */
  public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest request,
      HttpServletResponse response)
  {
    // Properties are set only on the success branch of doPerform.
    return (ActionForward) request.getAttribute(FORWARD_ATTRIBUTE);
  }

  /**
   * This method replaces the old AutoPublishJob instance in the session's AutoPublishJob map
   * with a newly created AutoPublishJob instance that holds the user changes.
   * That new AutoPublishJob object is then revalidated.   The old AutoPublishJob instance
   * is cleaned up.
   */
  public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request,
      HttpServletResponse response, ActionErrors errors) throws ApplicationException, ValidationException,
      AuthorizationException, IOException, ServletException
  {
    AutoPublishJobReportForm jrf = (AutoPublishJobReportForm) form;
                  
    if (jrf == null)
      throw ValidationException.getOne(ASErrorCode.INVALID_PARAMETER, this, ServiceProviderJobMsg
          .getMsgObject("53"));

    // get the AutoPublishItem's ObjectId
    ObjectId autoPublishItemId = new ObjectId(jrf.getAutoPublishItemId());

    // Unlike the publish action, this action checks for a missing session and reports
    // INVALID_SESSION, so the page can show timeout text.
    VgnSession vgnSession = VgnSessionMgr.getSession(request, false);
    // Check for invalid session.  If there's a session timeout,
    // we want to return some text to put on the page.
    if (vgnSession == null)
    {
      MsgObject mo = UiCommonMsg.getMsgObject("43");
      throw ValidationException.getOne(ASErrorCode.INVALID_SESSION, this, mo);
    }

    // find the HashMap holding the AutoPublishJobs for this user's session
    HashMap apiMap = (HashMap) vgnSession.getAttribute("vgnAutoPublishJobMap");
    // apj is reassigned below, so the old job id must be read first. The old job is cleaned up
    // only after the new job is in the map. If creating the new job throws, the old job stays in
    // the map and is not cleaned up.
    if ((apiMap != null) && apiMap.containsKey(autoPublishItemId))
    {
      // get the orginal AutoPublishJob
      AutoPublishJob apj = (AutoPublishJob) apiMap.get(autoPublishItemId);
      // remember the job id so that we can clean it up later
      ObjectId previousJobId = apj.jobId;

      // create a new AutoPublishJob which reflects the new changes
      // and revalidate
      apj = createAutoPublishJob(apj.items[0]);

      // put the new AutoPublishJob into the session map
      PublishUtils.addToSessionMap(vgnSession, "vgnAutoPublishJobMap", autoPublishItemId, apj);

      // Set VgnActionForward's properties
      VgnActionForward vaf = new VgnActionForward();
      request.setAttribute(FORWARD_ATTRIBUTE, vaf);
      vaf.setContext(JobReportAction.JOB_SP_CONTEXT);
      // Redirecting makes the browser request the report URL afresh rather than re-posting this
      // action.
      vaf.setRedirect(true);
      
      // For example, a forward path /report.do becomes /report.do?autoPublishItemId=<id> before
      // the session key is added.
      String path = mapping.findForward("autoPublishJobReportAction").getPath() + "?"
          + "autoPublishItemId" + "=" + autoPublishItemId.toString();
      // The session key is added first, so the confirmation parameter is blanked on the final URL.
      vaf.setPath(VgnSessionMgr.addKeyToURL(request, path));
      // we put in the empty value here to remove the previous result code from the url
      vaf.setPath(UrlUtils.replaceParameterInQueryString(vaf.getPath(), "vgnJobReportConfirmationText", ""));

      // cleanup the old job 
      PublishUtils.cleanupJob(previousJobId); 
      
      // Put this beastie in the VgnSession for the next screen
      vgnSession.put("vgnIsValidated", Boolean.TRUE);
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
