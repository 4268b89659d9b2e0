/*
 * Prepares the new-job dialog. It reads the content type, the selected ids and the URL path from
 * the request, resolves the target site, and fills a NewJobForm with that site, the action, a
 * generated job name and the site's input list. It also fills an AdvancedJobSettingsForm from the
 * site's own settings. Both forms are stored in the session for later requests, and the job form
 * is also set on the request for the "newJobDialog" view.
 */
package com.garderen.as.ui.serviceprovider.job.struts.action;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.serviceprovider.job.PublishUtils;
import com.garderen.as.ui.serviceprovider.job.ServiceProviderJobMsg;
import com.garderen.as.ui.serviceprovider.job.struts.form.AdvancedJobSettingsForm;
import com.garderen.as.ui.serviceprovider.job.struts.form.NewJobForm;
import com.garderen.as.ui.spf.URLAction;
import com.garderen.util.MsgObject;

import java.io.IOException;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class NewJobInstanceAction extends JobActionBase
{
	  /**
	   * The target view is fixed and does not depend on what doPerform found.
	   */
	  public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
	  {
	    return mapping.findForward("newJobDialog");
	  }

	  public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response, ActionErrors errors)
	    throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException
	  {
	    NewJobForm jf = new NewJobForm();
	    jf.setSelectedIds(URLAction.getSelectedIdsFromRequest(request));
	    String[] path = URLAction.getPathFromRequest(request);
	    String continfo = request.getParameter("vgnContentType");
	    // An absent or empty "vgnContentType" parameter is rejected as an invalid parameter before
	    // any form field is set.
	    if ((continfo == null) || (continfo.length() == 0)) {
	      MsgObject mo = ServiceProviderJobMsg.getMsgObject("168", "vgnContentType");
	      throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, null, mo);
	    }
	    jf.setContentType(request.getParameter("vgnContentType"));
	    if (jf.getContentType().equals("content")) {
	      // For content jobs the channel is the last path element, e.g. path {"root","s12","ch3"}
	      // gives channel "ch3".
	      jf.setChannelId(path[(path.length - 1)]);
	    }
	    // For site and taxonomy jobs the site is the first selected id. For every other type it is
	    // taken from the URL path.
	    if ((jf.getContentType().equals("site")) || (jf.getContentType().equals("taxonomy")))
	    {
	      jf.setSiteId(jf.getSelectedIds()[0]);
	    }
	    else
	    {
	      jf.setSiteId(PublishUtils.getSiteIdFromPath(path));
	    }
	    if (jf.getSiteId() != null) {
	      jf.setSite(PublishUtils.retrieveSite(jf.getSiteId()));
	    }
	    // Both a missing id and an id that resolves to no site end in the same object-not-found
	    // error. This guarantees jf.getSite() is non-null from here on.
	    if ((jf.getSiteId() == null) || (jf.getSite() == null)) {
	      MsgObject mo = ServiceProviderJobMsg.getMsgObject("34");
	      throw ApplicationException.getOne(ASErrorCode.OBJECT_NOT_FOUND_ERROR, null, mo);
	    }
	    String pAction = request.getParameter("vgnPubType");
	    // With no "vgnPubType" parameter the job defaults to "publish".
	    if (pAction != null) {
	      jf.setAction(pAction);
	    } else {
	      jf.setAction("publish");
	    }
	    jf.setJobName(PublishUtils.autogenerateJobName(jf.getSite().getName()));
	    AdvancedJobSettingsForm advJobForm = new AdvancedJobSettingsForm();
	    advJobForm.setAutoPrune(jf.getSite().isAutoprune());
	    advJobForm.setJobUnapprovedContentPolicy(jf.getSite().getUnapprovedContentPolicy());
	    advJobForm.setContentType(jf.getContentType());
	    // ignorePublishDates is always the inverse of the site's date sensitivity. A
	    // date-sensitive site gives dateSensitive true and ignorePublishDates false.
	    boolean dateSensitive = jf.getSite().isDateSensitive();
	    advJobForm.setDateSensitive(dateSensitive);
	    advJobForm.setIgnorePublishDates(!dateSensitive);

	    VgnSession vgnSession = VgnSessionMgr.getSession(request, true);

	    // If getSession(request, true) still yields null, a session is created explicitly, so the
	    // setAttribute calls below always have a session.
	    if (vgnSession == null)
	    {
	      vgnSession = VgnSessionMgr.createSession(request, true);
	    }
	    List inputList = PublishUtils.buildInputList(jf.getSite());

	    jf.setInputMap(inputList);

	    // Later requests read the forms from the session, while the dialog rendered for this
	    // request reads the job form from the request attribute.
	    vgnSession.setAttribute("vgnPublishFormSession", jf);
	    vgnSession.setAttribute("vgnAdvancedJobSettingsForm", advJobForm);

	    request.setAttribute("vgnPublishForm", jf);
	  }
	}
