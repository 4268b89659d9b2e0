/*
 * Builds the data for the site list page: each site returned by Site.findAll becomes a
 * SiteItemBean holding the site's data and its job count, and the list is stored as the request
 * attribute siteList. The job count comes from a DeploymentClient built on a SiteRef made from the
 * site's retrieved managed object. getActionForward then sends the request to a fixed JSP page.
 */
package com.garderen.as.ui.jobconsole.actions.site;

import com.garderen.as.client.common.DeploymentClient;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.ui.jobconsole.actions.JobConsoleAction;
import com.garderen.as.ui.jobconsole.beans.SiteItemBean;

import java.io.IOException;
import java.util.ArrayList;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class LoadSiteList	 extends JobConsoleAction {

private final static String FORWARD_URL = "/secure/listSites.jsp";

public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request,
				  HttpServletResponse response, ActionErrors errors)
							throws ApplicationException, ValidationException, AuthorizationException,
                               IOException, ServletException {

	// Created before the lookup, so the request gets an empty list rather than no attribute when
	// no sites are found.
	ArrayList siteItems = new ArrayList();
    // Narrows the findAll call to top relations without attributes or metadata; the loop below
    // reads only each site's data and content management id.
    RequestParameters rp = new RequestParameters();
    rp.setTopRelationOnly(true);
    rp.setReturnAttributes(false);
    rp.setReturnMetadata(false);  
	IPagingList siteList = Site.findAll(Boolean.FALSE, rp);
	// A null or empty result skips the loop and leaves siteItems empty.
	if (siteList != null && siteList.size() != 0) {
		for (int i=0; i < siteList.size(); i++) {
			SiteItemBean siteBean = new SiteItemBean();
			Site site = (Site) siteList.get(i);
			siteBean.setSiteData(site.getData());

			ManagedObjectVCMRef sitemoVCMRef = site.getContentManagementId();
			// retrieve the managed object to build the site reference
			SiteRef sr = new SiteRef(sitemoVCMRef.retrieveManagedObject());
			DeploymentClient dc = new DeploymentClient(sr);
			// A new DeploymentClient is built per site, so each bean holds that site's own
			// countJobs result.
			siteBean.setNumJobs(dc.countJobs(null, null));

			siteItems.add( siteBean);

		}
	}
	request.setAttribute( "siteList", siteItems);
}


public ActionForward getActionForward(ActionMapping mapping, ActionForm form, HttpServletRequest request,
				  								HttpServletResponse response) {
    return new ActionForward(FORWARD_URL);	
}


}
