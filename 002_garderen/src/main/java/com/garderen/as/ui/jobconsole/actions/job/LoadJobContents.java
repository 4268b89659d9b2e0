/*
 * Shows the items of one job for a site, optionally narrowed to one stage. doPerform picks a
 * DeploymentClient for the site, using a no-argument SiteRef when the site id is the literal
 * "mgmt". It fetches stage info only for non-mgmt sites, loads the job items, and copies them into
 * a list. The list and the request parameters are passed to jobContents.jsp.
 */
package com.garderen.as.ui.jobconsole.actions.job;

import com.garderen.as.client.common.DeploymentClient;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.ui.jobconsole.actions.JobConsoleAction;
import com.garderen.cms.client.common.JobItemInfo;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.StageInfo;

import java.io.IOException;
import java.util.ArrayList;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class LoadJobContents extends JobConsoleAction
{

	private static final String FORWARD_URL = "/secure/jobContents.jsp";

	public void doPerform(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response,
			ActionErrors errors) throws ApplicationException,
			ValidationException, AuthorizationException, IOException,
			ServletException
	{
		String siteId = request.getParameter("siteId");
		String jobId = request.getParameter("jobId");
		String stageId = request.getParameter("stageId");
		DeploymentClient dc;
		ArrayList itemList = new ArrayList();
		StageInfo stageInfo[] = null;

		// siteId must be present, since equals is called on it directly; the value "mgmt" selects
		// the default SiteRef.
		if (!siteId.equals("mgmt"))
		{
			dc = new DeploymentClient(new SiteRef(siteId));
		}
		else
		{
			dc = new DeploymentClient(new SiteRef());
		}
		// For the mgmt site the stageInfo attribute stays null.
		if (!siteId.equals("mgmt"))
		{
			stageInfo = dc.getStageInfo();
		}

		IPagingList itemPagingList = null;

		// A missing or empty stageId lists all of the job's items; otherwise only the items for
		// that stage are listed.
		if ((stageId == null) || (stageId.length() == 0))
		{
			itemPagingList = dc.getJobItems(new ObjectId(jobId));
		}
		else
		{

			itemPagingList = dc.getJobItemsForStage(new ObjectId(jobId),
					new ObjectId(stageId));

		}

		// Copying through get(i) gives the JSP a plain ArrayList. Each element is cast to
		// JobItemInfo, so any other type throws ClassCastException.
		for (int i = 0; i < itemPagingList.size(); i++)
		{
			itemList.add((JobItemInfo) itemPagingList.get(i));
		}

		request.setAttribute("contents", itemList);
		request.setAttribute("stageInfo", stageInfo);
		request.setAttribute("stageId", stageId);
		request.setAttribute("jobId", jobId);
		request.setAttribute("jobName", request.getParameter("jobName"));
		request.setAttribute("siteId", siteId);
	}

	public ActionForward getActionForward(ActionMapping mapping,
			ActionForm form, HttpServletRequest request,
			HttpServletResponse response)
	{
		return new ActionForward(FORWARD_URL);
	}
}
