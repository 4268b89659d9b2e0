/*
 * Builds the auto-publisher queue page. doPerform reads an optional publisher id, result limit and
 * failure flag from the request. It turns every auto-publisher into a sorted id-to-label map for a
 * selector, then queries report items through getAutoPublisherEnlistments and copies up to the
 * limit into a list. Site names for the labels are cached in the instance field siteMap, which is
 * shared across requests and guarded by synchronizing on the action. The chosen settings are
 * written back as request attributes so the page can show them again.
 */
package com.garderen.as.ui.jobconsole.actions.job;

import com.garderen.as.client.common.AutoPublishItemStatus;
import com.garderen.as.client.common.AutoPublishReportItem;
import com.garderen.as.client.common.AutoPublishReportItemDBQuery;
import com.garderen.as.client.common.AutoPublishReportItemWhereClause;
import com.garderen.as.client.common.AutoPublisher;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.ejb.IAutoPublisherOps;
import com.garderen.as.client.ejb.IAutoPublisherOpsLocal;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.OpsFactory;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.ui.jobconsole.actions.JobConsoleAction;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.util.ObjectQueryOp;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import javax.ejb.EJB;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class LoadAutoPublisherQueue extends JobConsoleAction { 
    //// Constants ////
 
    public static final String REQUEST_ID_AUTO_PUBLISHER_ID = "autoPublisherId";
    public static final String REQUEST_ID_NUM_RESULTS = "numItems";
    public static final String REQUEST_ID_SHOW_FAILURES = "showFailures";
    public static final String REQUEST_ID_AUTO_PUBLISHER_MAP = "autoPublisherMap";
    public static final String REQUEST_ID_AUTO_PUBLISH_ITEMS = "autoPublisherItems";
    /**
     * Sentinel selector key meaning no publisher filter; it is the default and is never turned
     * into an ObjectId.
     */
    public static final String ALL_AUTO_PUBLISHERS = "000";

    /**
     * Cache from SiteRef to site name that is filled lazily and only ever added to, so each site
     * is looked up once per action instance.
     */
    private HashMap siteMap;
    /**
     * Injected local EJB; when injection has not happened it stays null and doPerform falls back
     * to OpsFactory.
     */
    @EJB private IAutoPublisherOpsLocal autoPublisherOpsLocal;

    //// Public methods ////
    
    @Override
    public ActionForward getActionForward(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response) {
        return new ActionForward("/secure/autoPublisherQueue.jsp");
    }

    @Override
    public void doPerform(ActionMapping mapping, ActionForm form,
            HttpServletRequest request, HttpServletResponse response,
            ActionErrors errors) throws ApplicationException,
            ValidationException, AuthorizationException, IOException,
            ServletException {


        // Read incomming parameters from the request, or grab their defaults.
        int numResults = 100;
        boolean showFailures = true;
        String autoPublishId = ALL_AUTO_PUBLISHERS;
        
        String autoPublishIdParam = request.getParameter(REQUEST_ID_AUTO_PUBLISHER_ID);
        if (autoPublishIdParam != null && autoPublishIdParam.length() > 0) {
            autoPublishId = autoPublishIdParam;
        }

        String numResultsParam = request.getParameter(REQUEST_ID_NUM_RESULTS);
        if (numResultsParam != null && numResultsParam.length() > 0) {
            numResults = Integer.parseInt(numResultsParam);
        }

        String showFailuresParam = request.getParameter(REQUEST_ID_SHOW_FAILURES);
        // Only the exact string "false" turns failures off; because equals is case sensitive, any
        // other value, including "FALSE", keeps the default true.
        if ((showFailuresParam != null) 
        		&& (showFailuresParam.equals(Boolean.FALSE.toString()) )) {
                showFailures = false;
        }

        
        // Generate map data
		IAutoPublisherOps apOps 
			= (autoPublisherOpsLocal != null ) 
				? autoPublisherOpsLocal 
				: (IAutoPublisherOps) OpsFactory.create(IAutoPublisherOps.class);
		AutoPublisher[] apArray = apOps.findAll();

		TreeMap apMap = new TreeMap();		
		apMap.put(ALL_AUTO_PUBLISHERS, "All Auto-Publishers");

		for (int i = 0; i < apArray.length; i++) {
			AutoPublisher ap = apArray[i];
			SiteRef siteId = ap.getSiteId();

			String siteName = "";

			// Synchronizing on this guards the shared siteMap, because one Struts action instance
			// serves concurrent requests. The Site lookup also runs inside the lock.
			synchronized (this) {
				if (siteMap != null && siteMap.containsKey(siteId)) {
					siteName = (String) siteMap.get(siteId);
				} else {
					if (siteMap == null) {
						siteMap = new HashMap();
					}
					
					Site site = Site.findById(siteId);
					siteName = site.getName();
					siteMap.put(siteId, siteName);
				}
			}

			// A site named "Main" with stage "live" gives the label "Main - live". The key is the
			// publisher id string, so it matches autoPublishId when the form is posted back.
			apMap.put(ap.getId().toString(), siteName + " - " + ap.getStage());
		}

        request.setAttribute(REQUEST_ID_AUTO_PUBLISHER_MAP, apMap);

		// Generate Enlistments List
		ObjectId autoPublishObjectId = null;
		// Only a non-sentinel id becomes an ObjectId; null tells getAutoPublisherEnlistments to
		// skip the publisher filter.
		if (!autoPublishId.equals(ALL_AUTO_PUBLISHERS)) {
			autoPublishObjectId = new ObjectId(autoPublishId);
		}
		IPagingList pagingList = getAutoPublisherEnlistments(autoPublishObjectId, showFailures);
		ArrayList apriList = new ArrayList();

		if (pagingList != null && pagingList.size() != 0) {
			List list = null;
			// Zero takes the whole paging list; otherwise a limit of 100 takes items 0 through 99.
			if (numResults == 0) {
				list = pagingList.asList();
			} else {
				list = pagingList.subList(0, numResults);
			}

			Iterator it = list.iterator();
			apriList = new ArrayList();
			while (it.hasNext()) {
				apriList.add((AutoPublishReportItem) it.next());
			}
		}

        request.setAttribute(REQUEST_ID_AUTO_PUBLISHER_MAP, apMap);
		request.setAttribute(REQUEST_ID_AUTO_PUBLISH_ITEMS, apriList);

		request.setAttribute(REQUEST_ID_AUTO_PUBLISHER_ID, autoPublishId);
		request.setAttribute(REQUEST_ID_NUM_RESULTS, String.valueOf(numResults));
		// Written back as strings, so the showFailures value is "true" or "false" and the form
		// controls can show the current choice.
		request.setAttribute(REQUEST_ID_SHOW_FAILURES, new Boolean(showFailures).toString());
    }

	/**
	 * Builds and runs a report-item query ordered by auto-publish time. With showFailures false, a
	 * nested clause keeps only PENDING or READY items, and a non-null id adds an equality filter
	 * on the publisher.
	 */
	private IPagingList getAutoPublisherEnlistments(ObjectId autoPublishId, boolean showFailures)
			throws ApplicationException, ValidationException {
		AutoPublishReportItemDBQuery query = new AutoPublishReportItemDBQuery();
		AutoPublishReportItemWhereClause where = new AutoPublishReportItemWhereClause();

		// Add additional status checks if need be
		if (!showFailures) {
			AutoPublishReportItemWhereClause whereStatus = new AutoPublishReportItemWhereClause();
			// Match-any makes the two status checks an OR; the outer clause then combines that
			// group with the publisher check.
			whereStatus.setMatchAny(true);

			whereStatus.checkItemAutoPublishStatus(ObjectQueryOp.EQUAL, AutoPublishItemStatus.PENDING);
			whereStatus.checkItemAutoPublishStatus(ObjectQueryOp.EQUAL, AutoPublishItemStatus.READY);

			where.addWhereClause(whereStatus);
		}

		// Check for specific Auto Publisher ID 
		if (autoPublishId != null) {
			where.checkAutoPublisherId(ObjectQueryOp.EQUAL, new ObjectId(autoPublishId));
		}

		query.setWhereClause(where);
		query.addOrderByAutoPublishTime();

		return QueryManager.execute(query);
	}
}
