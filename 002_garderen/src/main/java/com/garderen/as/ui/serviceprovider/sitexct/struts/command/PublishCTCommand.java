/*
 * Publishes the page's content type to the selected sites, in a flow that can span two requests.
 * On the first pass the site ids come from the request. If any object due for publishing is
 * unapproved, no job is created; instead the ids and those objects are stored on the page and a
 * confirmation prompt is raised. A later request with no selection picks the ids back up from the
 * page. Once everything is approved, one publish job per site is created and either launched or
 * released, and every path ends in the inherited refresh.
 */
package com.garderen.as.ui.serviceprovider.sitexct.struts.command;

import com.garderen.as.client.common.ContentPattern;
import com.garderen.as.client.common.DeploymentClient;
import com.garderen.as.client.common.DeploymentJobDefinition;
import com.garderen.as.client.common.JobReport;
import com.garderen.as.client.common.JobType;
import com.garderen.as.client.common.RandomPattern;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertyUtils;
import com.garderen.as.ui.common.property.commands.RefreshCommand;
import com.garderen.as.ui.serviceprovider.sitexct.SiteXCTMap;
import com.garderen.as.ui.spf.URLAction;
import com.garderen.util.CustomerMsg;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PublishCTCommand extends RefreshCommand {
	public ActionForward handle(String command, ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response, ActionErrors errors)
			throws AuthorizationException, ValidationException, ApplicationException {
		// get selected site ids and publish asset to the selected sites
		String[] siteIdArray = URLAction.getSelectedIdsFromRequest(request);
		PropertyPage page = (PropertyPage) form;
		// A request without a selection falls back to the ids saved by an earlier prompt, so a
		// retry publishes to the same sites.
		if (siteIdArray == null || siteIdArray.length == 0) {
			siteIdArray = (String[]) page.getAttribute("selectedAssets");
		}
		if (siteIdArray != null && siteIdArray.length > 0) {
			// Cleared at once so the saved ids are used a single time. The prompt branch stores
			// them again if another round is needed.
			page.removeAttribute("selectedAssets");
			ContentType ct = (ContentType) PropertyUtils.getAttribute(page,
					"vgnASContentType");
			// Precondition: the page holds a ContentType under this key. A null would throw right
			// here.
			if (ct.getManagedObjectStatus().isApproved()) {
				List badSites = new ArrayList();

				// build content pattern by finding all approved instances of content type
				SiteXCTMap siteXCTMap = new SiteXCTMap();
				for (int i = 0; i < siteIdArray.length; i++) {
					SiteRef siteRef = siteXCTMap.addSite(siteIdArray[i]);
					siteXCTMap.addContentType(siteRef, ct);
				}
				// count all objects, if more than zero prompt for approve & retry else initiate publish
				ManagedObject[] unapprovedMOArray = siteXCTMap.getUnapprovedObjects();
				if (unapprovedMOArray.length == 0) {
					Map siteMap = siteXCTMap.getSiteMap();
					// for each site, initiate publish job;  any failures report brief msg only.
					Iterator iter = siteMap.keySet().iterator();
					while (iter.hasNext()) {
						SiteRef siteRef = (SiteRef) iter.next();
						String siteName = siteXCTMap.getSiteName(siteRef);
						DeploymentClient dc = new DeploymentClient(siteRef);
						ContentPattern pattern = new RandomPattern(siteXCTMap.getAssetList(siteRef));
						// The name is the content type name, a space, and the current time from
						// Date.toString().
						DeploymentJobDefinition djd = new DeploymentJobDefinition(ct.getName() + " " + (new Date()).toString(), JobType.PUBLISH);
						djd.setContentPattern(pattern, false);
						JobReport jobReport = dc.createJob2(djd);

						// Fatal exclusions or an invalid report make the job be released and the
						// site recorded. The remaining sites are still processed.
						if (jobReport.hasFatalExclusions() || !jobReport.isJobValid()) {
							dc.releaseJob(jobReport.getJobData().getId());
							badSites.add(siteName);
						} else {
							//now lets launch the job
							dc.launchJob(jobReport.getJobData().getId());
						}
					}

					// Failures on sites A and B give the header, a blank line, then "A\n" and
					// "B\n".
					if (badSites.size() > 0) {
						StringBuffer sb = new StringBuffer();
						sb.append("An internal error occurred while publishing to the following sites: \n\n");
						iter = badSites.iterator();
						while (iter.hasNext()) {
							sb.append((String) iter.next()).append("\n");
						}
						com.garderen.util.MsgObject msg = CustomerMsg.getMsgObject(sb.toString());
						errors.add(ValidationException.class.getName(), new VgnActionError(msg));
					}
				} else {
					// prompt to retry
					com.garderen.util.MsgObject msg = CustomerMsg.getMsgObject("Unapproved object(s) found.");
					VgnActionError vae = new VgnActionError(msg);

					StringBuffer sb = new StringBuffer("Unapproved object(s) found: \n\n");
					for (int i = 0; i < unapprovedMOArray.length; i++) {
						ManagedObject mo = unapprovedMOArray[i];
						sb.append(mo.getName()).append("\n");
					}
					sb.append("\nDo you want to approve them and continue ?");
					vae.setConfirmationMsg(CustomerMsg.getMsgObject(sb.toString()));
					// Confirming the prompt calls the client-side submitCMD with "doRetryPublish"
					// and true.
					vae.setJsName("submitCMD");
					vae.addJsArg("doRetryPublish");
					vae.addJsArg(Boolean.TRUE);

					// set unapproved asset array & selected asset array in page
					page.setAttribute("unapprovedAssets", unapprovedMOArray);
					page.setAttribute("selectedAssets", siteIdArray);
					errors.add(ValidationException.class.getName(), vae);
				}
			} else {
				// Reached only when the content type itself is unapproved, so no object is
				// collected and no site is contacted.
				com.garderen.util.MsgObject msg = CustomerMsg.getMsgObject("The Content Type " + ct.getName() + " is not approved.");
				VgnActionError vae = new VgnActionError(msg);
				errors.add(ValidationException.class.getName(), vae);
			}
		}
		return super.handle(command, mapping, form, request, response, errors);
	}
}
