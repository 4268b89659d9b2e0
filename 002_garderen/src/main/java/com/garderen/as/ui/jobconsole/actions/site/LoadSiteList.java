/*
 * Builds the site explorer listing. It reads the sites through Site.findAll with top-relation-only
 * request parameters. For each site it fills a SiteItemBean with the site's data and with the job
 * count from a DeploymentClient bound to that site's managed object. The beans go into the request
 * attribute siteList, and getActionForward always returns the same listing page.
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

/**
 * This class is used to load a list of sites and prepare them for display as a "site explorer"
 * style listing.
 * <p>
 */
public class LoadSiteList extends JobConsoleAction {
   /**
    * The url that this Action forwards to on success.
    */
   private static final String FORWARD_URL = "/secure/listSites.jsp";

   /**
    * @inheritDoc
    */
   @Override
   public void doPerform(
                             ActionMapping mapping,
                             ActionForm form,
                             HttpServletRequest request,
                             HttpServletResponse response,
                             ActionErrors errors ) throws ApplicationException, ValidationException, AuthorizationException,
         IOException, ServletException {

      // Stays empty when no sites are found, and is still set as the attribute, so the page gets
      // an empty list.
      ArrayList siteItems = new ArrayList();
      RequestParameters rp = new RequestParameters();
      // Limits the lookup to top-relation data for each site.
      rp.setTopRelationOnly(true);
      IPagingList siteList = Site.findAll(Boolean.FALSE, rp);

      // A null or empty result skips the loop entirely.
      if (siteList != null && siteList.size() != 0) {
         for (int i = 0; i < siteList.size(); i++) {
            SiteItemBean siteBean = new SiteItemBean();

            Site site = (Site) siteList.get(i);
            siteBean.setSiteData(site.getData());
            ManagedObjectVCMRef sitemoVCMRef = site.getContentManagementId();

            // The SiteRef is built from the managed object reached through the content management
            // id, not from the site bean itself.
            SiteRef sr = new SiteRef(sitemoVCMRef.retrieveManagedObject());
            // A new client is created per site, so listing N sites makes N countJobs calls.
            DeploymentClient dc = new DeploymentClient(sr);

            // count all jobs of the site
            siteBean.setNumJobs(dc.countJobs(null, null));

            siteItems.add(siteBean);
         }
      }

      // Beans keep the order in which findAll returned the sites.
      request.setAttribute("siteList", siteItems);
   }

   /**
    * @inheritDoc
    */
   @Override
   public ActionForward getActionForward(
                                             ActionMapping mapping,
                                             ActionForm form,
                                             HttpServletRequest request,
                                             HttpServletResponse response ) {
      // Forward target is fixed whatever the result.
      return new ActionForward(FORWARD_URL);
   }
}
