/*
 * Loads the items of one job for display, either all of them or only those for one stage, and
 * forwards to the job contents page. A deployment client is built for the site named by the siteId
 * parameter, or with a default site reference when siteId is "mgmt". Only a non-"mgmt" site also
 * supplies stage information. The job items are copied from the paging list into an array list,
 * and the parameters and results are set as request attributes for the page.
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

/**
 * Search for and display specific information for the specified job. 
 * The user can select different display options via the request parameter <code>stageId</code>
 */
public class LoadJobContents extends JobConsoleAction {

	private final static String FORWARD_URL="/secure/jobContents.jsp";

	/** 
	 * Load the list of job items for the specified job and optional stage 
	 * identifier. A list of objects will be sent back to the client to be
	 * displayed to the user.
	 * 
	 */
	@Override
	public void doPerform(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response,
			ActionErrors errors) throws ApplicationException, 
					ValidationException, AuthorizationException, IOException, ServletException {
		
		String siteId = request.getParameter("siteId");
		String jobId = request.getParameter("jobId");
		String stageId = request.getParameter("stageId");
	
		ArrayList itemList = new ArrayList();
		StageInfo[] stageInfo = null;
		
		DeploymentClient dc = null;
		// The "mgmt" value selects SiteRef's no-argument constructor instead of building a
		// reference from the id.
		if(!siteId.equals("mgmt")){
			dc= new DeploymentClient(new SiteRef(siteId));
		}else{
			dc = new DeploymentClient(new SiteRef());
		}
		
		// For "mgmt", stageInfo stays null and that null is still set as the stageInfo attribute
		// below.
		if(!siteId.equals("mgmt")){
			stageInfo = dc.getStageInfo();
		}
		
		IPagingList itemPagingList = null;
			
		// A null and an empty stageId both select the whole-job query; for example stageId=""
		// loads every item of the job.
		if ( (stageId == null) || stageId.length() == 0 ) {
			itemPagingList = dc.getJobItems(new ObjectId(jobId));
		} else {
			itemPagingList = dc.getJobItemsForStage(new ObjectId(jobId), new ObjectId(stageId));
		}
			
		// Each element is cast to JobItemInfo while copying, so an element of any other type ends
		// the request with a ClassCastException.
		for (int i=0; i<itemPagingList.size();i++) {
			itemList.add((JobItemInfo)itemPagingList.get(i));
		}
		
		request.setAttribute("contents", itemList);
		request.setAttribute("stageInfo", stageInfo);
		// stageId goes back exactly as received, so an empty value reaches the page as an empty
		// string.
		request.setAttribute("stageId", stageId);
		request.setAttribute("jobId", jobId);
		// jobName is not used above; it is echoed straight from the request parameter to the page.
		request.setAttribute("jobName", request.getParameter("jobName"));
		request.setAttribute("siteId", siteId);
	}
	
	@Override
	public ActionForward getActionForward(ActionMapping mapper, ActionForm form,
			HttpServletRequest request, HttpServletResponse response) {
		return new ActionForward(FORWARD_URL);
	}
}
