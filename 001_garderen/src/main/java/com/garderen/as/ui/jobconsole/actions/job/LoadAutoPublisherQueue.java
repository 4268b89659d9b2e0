package com.garderen.as.ui.jobconsole.actions.job;

import com.garderen.as.client.common.AutoPublishItemStatus;
import com.garderen.as.client.common.AutoPublishReportItem;
import com.garderen.as.client.common.AutoPublishReportItemDBQuery;
import com.garderen.as.client.common.AutoPublishReportItemWhereClause;
import com.garderen.as.client.common.AutoPublisher;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.ejb.AutoPublisherOps;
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

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This class is responsible for loading the list of AutoPublisher objects.
 *
 */
public class LoadAutoPublisherQueue extends JobConsoleAction {

	/** <code>autoPublisherId</code> Constant used to id the autopublisher request param. */
	public static final String REQUEST_ID_AUTO_PUBLISHER_ID = "autoPublisherId";
	
	/** <code>numItems</code> Constant used to id the max items request params. */
	public static final String REQUEST_ID_NUM_RESULTS = "numItems";
	
	/** <code>showFailures</code> Constant used to id the showFailures request attribute. */
	public static final String REQUEST_ID_SHOW_FAILURES = "showFailures";
	
	/** <code>autoPublisherMap</code> Constant used to id the request attribute holding the 
	 * auto-publisher queues. */
	public static final String REQUEST_ID_AUTO_PUBLISHER_MAP = "autoPublisherMap";
	
	/** <code>autoPublisherItems</code> Constant used to id the request attribute holding the
	 * auto-publisher objects. */
	public static final String REQUEST_ID_AUTO_PUBLISH_ITEMS = "autoPublisherItems";
	
	/** ALL_AUTO_PUBLISHERS signals to retrieve all the AutoPublishers on the server. */
	public static final String ALL_AUTO_PUBLISHERS = "000";
	
	/** <code>siteMap</code> the Map of site IDs to names. */
	private HashMap siteMap;
	
	/**
	 * Create the AutoPublisherItem object array from the Server
	 * 
	 */
	@SuppressWarnings("unchecked")
	public void doPerform(ActionMapping mapping, ActionForm form, HttpServletRequest request,
			HttpServletResponse response, ActionErrors errors) throws ApplicationException, 
				ValidationException, AuthorizationException, IOException, ServletException {
		
		// Defaults are 100 items, failures shown and all auto-publishers. Each default holds when
		// its parameter is missing or empty.
		int numResults = 100;
		boolean showFailures = true;
		String autoPublishId = ALL_AUTO_PUBLISHERS;
		String autoPublishIdParam =
			(String) request.getParameter(REQUEST_ID_AUTO_PUBLISHER_ID);
		
		if ((autoPublishIdParam != null)
				&& (autoPublishIdParam.length() > 0)) {
			autoPublishId = autoPublishIdParam;
		}
		
		String numResultsParam =
			(String) request.getParameter(REQUEST_ID_NUM_RESULTS);
		
		if ((numResultsParam != null)
				&& (numResultsParam.length() > 0)) {
			// A non-numeric numItems throws NumberFormatException. A value of 0 means no limit, as
			// handled below.
			numResults = Integer.parseInt(numResultsParam);
		}
		
		String showFailuresParam =
			(String) request.getParameter(REQUEST_ID_SHOW_FAILURES);
			
		// Only the exact string "false" hides failures. Any other value, such as "FALSE", keeps
		// them shown.
		if ((showFailuresParam != null)
				&& (showFailuresParam.equals(Boolean.FALSE.toString()))) {
			showFailures = false;
		}
		
		AutoPublisherOps apOps = (AutoPublisherOps)OpsFactory.create(AutoPublisherOps.class);
		
		AutoPublisher[] apArray = apOps.findAll();
		TreeMap apMap = new TreeMap();
		// Keys are the id strings the page submits back as autoPublisherId. The
		// ALL_AUTO_PUBLISHERS entry selects no publisher filter.
		apMap.put (ALL_AUTO_PUBLISHERS, "All Auto-Publishers");
		
		for (int i = 0; i < apArray.length; i++) {
			AutoPublisher ap = apArray[i];
			SiteRef siteId = ap.getSiteId();
			String siteName = "";
			
			// If we've already looked up the site name previously of this autopublisher,
			// use cached version.
			synchronized (this) {
				if ((siteMap != null) && (siteMap.containsKey(siteId))) {
					siteName = (String)siteMap.get(siteId);
				} else {
					if (siteMap == null) {
						siteMap = new HashMap();
					}
					
					Site site = Site.findById(siteId);
					siteName = site.getName();	
					siteMap.put(siteId, siteName);
				}
			}
			
			// For example, site "News" with stage "Live" is labelled "News - Live".
			apMap.put(ap.getId().toString(), siteName + " - " + ap.getStage());
		}
		
		request.setAttribute(REQUEST_ID_AUTO_PUBLISHER_MAP, apMap);
		
		ObjectId autoPublishObjectId = null;
		// Only a specific id narrows the query. The all value leaves the id null, so items of
		// every auto-publisher are listed.
		if (!autoPublishId.equals(ALL_AUTO_PUBLISHERS)) {
			autoPublishObjectId = new ObjectId(autoPublishId);
		}
		
		IPagingList pagingList = getAutoPublisherEnlistments(autoPublishObjectId, showFailures);

		ArrayList apriList = new ArrayList();
		
		// A null or empty result still gives the JSP an empty list, never null.
		if (pagingList == null || pagingList.size() == 0) {
			apriList = new ArrayList();
		} else {
			List list = null;
	
			if (numResults == 0 ) {
				list = pagingList.asList();
			} else {
				// With numItems 100, only the first 100 items in auto-publish-time order are kept.
				list = pagingList.subList(0, numResults);
			}
	
			Iterator it = list.iterator();
			apriList = new ArrayList();
			
			while ( it.hasNext() ) {
				apriList.add( (AutoPublishReportItem) it.next());
			}
		}
		
		request.setAttribute(REQUEST_ID_AUTO_PUBLISHER_MAP, apMap);
		request.setAttribute(REQUEST_ID_AUTO_PUBLISH_ITEMS, apriList);
		request.setAttribute(REQUEST_ID_AUTO_PUBLISHER_ID, autoPublishId);
		request.setAttribute(REQUEST_ID_NUM_RESULTS, String.valueOf(numResults));
		// The effective values are echoed back so the form keeps the current selection.
		request.setAttribute(REQUEST_ID_SHOW_FAILURES, new Boolean(showFailures).toString());
	}

  /**
   * Retrieve the list of enlistments for the given AutoPublisher.
   * 
   * @param autoPublishId the autopublisher to retrieve enlistments for
   * @param showFailures whether failed items are included
   * @return the list of enlistments for the given AutoPublisher object ID
   * @throws ApplicationException
   * @throws ValidationException
   */
  private IPagingList getAutoPublisherEnlistments(ObjectId autoPublishId, boolean showFailures)
      throws ApplicationException, ValidationException
  {
    AutoPublishReportItemDBQuery query = new AutoPublishReportItemDBQuery();
    AutoPublishReportItemWhereClause where = new AutoPublishReportItemWhereClause();

    // With failures hidden, items must be PENDING or READY. setMatchAny makes these two checks an
    // OR inside the outer clause.
    if (!showFailures) {
      AutoPublishReportItemWhereClause whereStatus = new AutoPublishReportItemWhereClause();
      whereStatus.setMatchAny(true);
      whereStatus.checkItemAutoPublishStatus(ObjectQueryOp.EQUAL, AutoPublishItemStatus.PENDING);
      whereStatus.checkItemAutoPublishStatus(ObjectQueryOp.EQUAL, AutoPublishItemStatus.READY);
      
      where.addWhereClause(whereStatus);
    } 
    
    if (autoPublishId != null) {
      where.checkAutoPublisherId(ObjectQueryOp.EQUAL, new ObjectId(autoPublishId));
    }
    
    query.setWhereClause(where);
    // This ordering decides which items survive the numItems cut.
    query.addOrderByAutoPublishTime();
    
    return QueryManager.execute(query);
  }

  public ActionForward getActionForward(ActionMapping mapping, ActionForm form,
      HttpServletRequest request, HttpServletResponse response)
  {
    return new ActionForward("/secure/autoPublisherQueue.jsp");
  }
}
