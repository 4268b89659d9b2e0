/*
 * Builds the new-job dialog form from request parameters and the selected site, stores it, and
 * forwards to "newJobDialog". doPerform reads the content type and takes the site id either from
 * the first selected id or from the path. It then loads the site and stops with an error if none
 * is found. After that it defaults the action to publish, generates a job name, and seeds the
 * advanced settings from the site's prune, unapproved-content and date-sensitivity settings. It
 * also collects the site's stage names. Both forms go into the session, and the job form also goes
 * onto the request.
 */
package com.garderen.as.ui.serviceprovider.job.struts.action;

import com.garderen.as.client.common.SiteStageAssocData;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.ui.common.util.session.VgnSession;
import com.garderen.as.ui.common.util.session.VgnSessionMgr;
import com.garderen.as.ui.serviceprovider.job.PublishUtils;
import com.garderen.as.ui.serviceprovider.job.ServiceProviderJobMsg;
import com.garderen.as.ui.serviceprovider.job.struts.form.AdvancedJobSettingsForm;
import com.garderen.as.ui.serviceprovider.job.struts.form.NewJobForm;
import com.garderen.as.ui.spf.URLAction;
import com.garderen.util.MsgObject;

import java.io.IOException;
import java.util.ArrayList;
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
     * The forward name is fixed; it does not depend on the form or the request.
     */
    public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) 
	{
		return mapping.findForward("newJobDialog");
    }

	public void doPerform(ActionMapping mapping, ActionForm form,  HttpServletRequest request, HttpServletResponse response, ActionErrors errors) throws ApplicationException, ValidationException, AuthorizationException, IOException, ServletException 
	{
		NewJobForm jf = new NewJobForm();
				
		String mask = request.getParameter("spfMask");
		jf.setSpfMask(mask);
		jf.setSelectedIds(URLAction.getSelectedIdsFromRequest(request));
		String[] path = URLAction.getPathFromRequest(request);
		String contentType = request.getParameter("vgnContentType");
		// The content type decides where both the channel id and the site id come from, so a null
		// or empty value is rejected first with INVALID_PARAMETER.
		if ((contentType == null) || (contentType.length() == 0)) {
			throw ApplicationException.getOne(ASErrorCode.INVALID_PARAMETER, null, ServiceProviderJobMsg.getMsgObject("168", "vgnContentType"));
		}
		jf.setContentType(request.getParameter("vgnContentType"));
		if (jf.getContentType().equals("content"))
		{
			
			// For content jobs the channel id is the last path element, so path {"a","7","9"}
			// gives "9".
			jf.setChannelId(path[path.length - 1]);
		}
		// Site and taxonomy jobs take the site id from the selection, all others from the path
		if (jf.getContentType().equals("site") || jf.getContentType().equals("taxonomy"))
		{
			// Only the first selected id is used, and the selection must hold at least one entry.
			jf.setSiteId(jf.getSelectedIds()[0]);
		}else{
			jf.setSiteId(PublishUtils.getSiteIdFromPath(path));
		}
		// Grab site association
		Site site = null;
		if (jf.getSiteId() != null)
		{
			site = PublishUtils.retrieveSite(jf.getSiteId());
		}
		jf.setSite(site);
		
		// A missing id and an id with no matching site both stop here with OBJECT_NOT_FOUND_ERROR,
		// so the code below can use the site without null checks.
		if(jf.getSiteId() == null || jf.getSite() == null) {
			MsgObject mo = ServiceProviderJobMsg.getMsgObject("34");
			throw ApplicationException.getOne(ASErrorCode.OBJECT_NOT_FOUND_ERROR, null, mo);
		}
		// Any non-null vgnPubType value is taken as given, even an empty one; only an absent
		// parameter defaults to publish.
		String pAction = request.getParameter("vgnPubType");
		if (pAction != null )
		{
			jf.setAction(pAction);
		}else{
			jf.setAction("publish");
		}
		// Create a default name for this job
		jf.setJobName(PublishUtils.autogenerateJobName(jf.getSite().getName()));
		
		// Some values pre-set in the job form come from the site
		AdvancedJobSettingsForm advJobForm = new AdvancedJobSettingsForm();
		advJobForm.setAutoPrune(jf.getSite().isAutoprune());
		advJobForm.setJobUnapprovedContentPolicy(jf.getSite().getUnapprovedContentPolicy());
		advJobForm.setContentType(jf.getContentType());
		// Publish dates are ignored unless the site is date sensitive
		boolean dateSensitive = jf.getSite().isDateSensitive();
		advJobForm.setDateSensitive(dateSensitive);
		advJobForm.setIgnorePublishDates(!dateSensitive);
		// If no session is returned, one is created explicitly so that the forms can be stored
		// below.
		VgnSession vgnSession = VgnSessionMgr.getSession(request, true);
		if (vgnSession == null)
		{
			vgnSession = VgnSessionMgr.createSession(request, true);
		}
			List inputList = PublishUtils.buildInputList(jf.getSite());
			jf.setInputMap(inputList);
			SiteStageAssocData ssad[] = site.getData().getStageAssocs();
			// Holds one stage name per stage association, in array order.
			ArrayList stageNamesList = new ArrayList(ssad.length);
			for (int i = 0; i < ssad.length; i++) 
			{
				stageNamesList.add(ssad[i].getStageName());
			}
			// A single stage is required only when the site's publish policy is custom and the
			// action is publish; an unpublish action never sets this.
			jf.setSingleStageRequired(site.getData().getPublishPolicy().isCustom() && jf.getAction().equals("publish"));
			// With exactly one stage the choice is fixed and the selector is disabled. With zero
			// or several stages the selector is enabled and offered the whole list, for example an
			// empty list for a site with no stages.
			if (stageNamesList.size() == 1)
			{
				jf.setStageSelectionEnabled(false);
				jf.setStageSelection((String)stageNamesList.get(0));
			}else{
				jf.setStageSelectionEnabled(true);
				jf.setStageSelectionOptions(stageNamesList);
			}
			// Stored in the session under these keys so that they outlive this request; the job
			// form is also put on the request for the forwarded page.
			vgnSession.setAttribute("vgnPublishFormSession", jf);
			vgnSession.setAttribute("vgnAdvancedJobSettingsForm", advJobForm);
			request.setAttribute("vgnPublishForm", jf);

	}

}
