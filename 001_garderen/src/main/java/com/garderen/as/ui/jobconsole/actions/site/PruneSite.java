/*
 * Handles a prune request for one site: it counts the site's jobs, calls gcJobs with a limit taken
 * from the maxJobs parameter (1000 when absent), and reports the totals through a PruneSiteBean
 * stored in the request along with siteId and siteName. When any resource alarm exists, the site's
 * resource monitor is refreshed after pruning. getActionForward always returns a forward to a
 * fixed JSP page.
 */
package com.garderen.as.ui.jobconsole.actions.site;

import com.garderen.as.client.common.Alarm;
import com.garderen.as.client.common.AlarmSource;
import com.garderen.as.client.common.DeploymentClient;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.jobconsole.JobConsoleMsg;
import com.garderen.as.ui.jobconsole.actions.JobConsoleAction;
import com.garderen.as.ui.jobconsole.beans.PruneSiteBean;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PruneSite extends JobConsoleAction {

private final static String FORWARD_URL = "/secure/sitePruneInfo.jsp";

// Used when no maxJobs parameter is given
private final static int DEFAULT_MAX_JOBS = 1000;

public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request,
				  HttpServletResponse response, ActionErrors errors)
							throws ApplicationException, ValidationException, AuthorizationException,
                               IOException, ServletException {


	String siteId= request.getParameter( "siteId");
	String siteName = request.getParameter( "siteName");
	String maxJobsStr = request.getParameter( "maxJobs");

	PruneSiteBean pruneSite = new PruneSiteBean();
	int maxJobs;
	int nJobs, nJobsPruned, nJobsRemaining;
	nJobs = nJobsPruned = nJobsRemaining = 0;

	// siteId is the only required parameter; siteName is passed through to the request as given,
	// even when null.
	if (siteId == null)
		throw ApplicationException.getOne( ASErrorCode.INVALID_PARAMETER, this, JobConsoleMsg.getMsgObject( "7"));

	SiteRef sr = new SiteRef( siteId);
	DeploymentClient dc = new DeploymentClient( sr);
	if ( dc == null)
		throw ApplicationException.getOne( ASErrorCode.INVALID_PARAMETER, this,
			JobConsoleMsg.getMsgObject( "9", siteId));


	// A present but non-numeric maxJobs makes Integer.parseInt throw NumberFormatException.
	maxJobs = maxJobsStr == null ? DEFAULT_MAX_JOBS : Integer.parseInt( maxJobsStr);

	// The count is taken before gcJobs runs, so the remaining figure is the earlier total minus
	// what gcJobs returns: 1500 jobs with 1000 pruned leaves 500.
	nJobs = dc.countJobs( null, null);
	nJobsPruned = dc.gcJobs( 0, maxJobs);
	nJobsRemaining = nJobs - nJobsPruned;

    // refresh the resource monitor when resource alarms exist
    Alarm[] alarms = Alarm.findBySource(AlarmSource.RESOURCE);
    // Called only after gcJobs has returned, and only when at least one RESOURCE-source alarm is
    // found.
    if (alarms.length > 0)
        dc.refreshResourceMonitor();

	pruneSite.setNumberJobs( nJobs);
	pruneSite.setNumberJobsPruned( nJobsPruned);
	pruneSite.setNumberJobsRemaining( nJobsRemaining);
	pruneSite.setMaxJobs( maxJobs);

	request.setAttribute( "pruneSite", pruneSite);
	request.setAttribute( "siteId", siteId);
	request.setAttribute( "siteName", siteName);
}

public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest request,
				  								HttpServletResponse response) {
    return new ActionForward(FORWARD_URL);	
}


}
