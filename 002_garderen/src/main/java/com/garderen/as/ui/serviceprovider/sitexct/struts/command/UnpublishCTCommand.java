/*
 * Unpublishes the page's content type from every site picked in the request, with one job per
 * site. It refuses while the content type still has instances and reports that instead. Each site
 * is looked up by its content management id. An unpublish job for the content type's own id is
 * then created and launched or, when its report rejects it, released, with the site listed in an
 * error. The inherited refresh runs on every path.
 */
package com.garderen.as.ui.serviceprovider.sitexct.struts.command;

import com.garderen.as.client.common.ContentPattern;
import com.garderen.as.client.common.DeploymentClient;
import com.garderen.as.client.common.DeploymentJobDefinition;
import com.garderen.as.client.common.JobReport;
import com.garderen.as.client.common.JobType;
import com.garderen.as.client.common.RandomPattern;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.ui.common.VgnActionError;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertyUtils;
import com.garderen.as.ui.common.property.commands.RefreshCommand;
import com.garderen.as.ui.spf.URLAction;
import com.garderen.util.CustomerMsg;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UnpublishCTCommand extends RefreshCommand {
	public ActionForward handle(String command, ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response, ActionErrors errors)
			throws AuthorizationException, ValidationException, ApplicationException {
		// get selected site ids and unpublish asset from the selected sites
		String[] siteIdArray = URLAction.getSelectedIdsFromRequest(request);
		// An absent or empty selection does nothing but refresh.
		if (siteIdArray != null && siteIdArray.length > 0) {
			PropertyPage page = (PropertyPage) form;
			// Precondition: the page holds a ContentType under this key. A null would throw at the
			// instance check below.
			ContentType ct = (ContentType) PropertyUtils.getAttribute(page,
					"vgnASContentType");
			// Jobs are created only when the type has no instances. Otherwise the single error
			// below is added and no site is contacted.
			if (!ct.hasInstances()) {
				List badSites = new ArrayList();
				for (int i = 0; i < siteIdArray.length; i++) {
					// Precondition: every selected id resolves to a site, since getName below is
					// called on the result without a null check.
					Site site = (Site) Site.findByContentManagementId(new ManagedObjectVCMRef(siteIdArray[i]));
					String siteName = site.getName();
					SiteRef siteRef = new SiteRef(site);
					DeploymentClient dc = new DeploymentClient(siteRef);
					// The pattern holds only the content type's own id. The publish commands
					// instead send a per-site asset list.
					ContentPattern pattern = new RandomPattern(ct.getContentManagementId());
					DeploymentJobDefinition djd = new DeploymentJobDefinition(ct.getName() + " " + (new Date()).toString(),JobType.UNPUBLISH);
					djd.setContentPattern(pattern, false);
					JobReport jobReport = dc.createJob2(djd);

					// Fatal exclusions or an invalid report make the job be released and the site
					// recorded. The remaining sites are still processed.
					if (jobReport.hasFatalExclusions()|| !jobReport.isJobValid()) {
						dc.releaseJob(jobReport.getJobData().getId());
						badSites.add(siteName);
					} else {
						dc.launchJob(jobReport.getJobData().getId());
					}
				}
				if (badSites.size() > 0) {
					StringBuffer sb = new StringBuffer();
					sb.append("An internal error occurred while unpublishing from the following sites: \n\n");
					Iterator iter = badSites.iterator();
					while (iter.hasNext()) {
						// A newline is added only between names. Failures on A and B end the
						// message with "A\nB" and no trailing newline.
						sb.append((String) iter.next()).append(iter.hasNext() ? "\n" : "");
					}
					com.garderen.util.MsgObject msg = CustomerMsg.getMsgObject(sb.toString());
					errors.add(ValidationException.class.getName(),new VgnActionError(msg));
				}
			} else {
				// Reached while instances of the type exist. No job is created for any site.
				com.garderen.util.MsgObject msg = CustomerMsg.getMsgObject("The Content Type " + ct.getName() + " has instances.");
				VgnActionError vae = new VgnActionError(msg);
				errors.add(ValidationException.class.getName(), vae);
			}
		}
		return super.handle(command, mapping, form, request, response, errors);
	}
}
