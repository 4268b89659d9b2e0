package com.garderen.as.client.common;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.util.IObjectProp;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.StringQueryOp;

import java.io.Serializable;

/**
 * Allows users to specify parameters to use when generating a report on various details
 * of AutoPublisher.  The user can specify either only an AutoPublisherId, or only an Enlister.
 */
public class AutoPublisherReport
	implements Serializable
{
	/**
	 * The factory methods set at most one of these two fields. With both null, the report is not
	 * restricted to any publisher or enlister.
	 */
	private ObjectId _autoPublisherId = null;
	private String _enlister = null;

	/**
	 * Creates a general-purpose report handler.  This allows for the query
	 * to not be limited to only the items of a given Enlister or AutoPublisher.
	 */
	public static AutoPublisherReport getReport()
	{
		return new AutoPublisherReport();
	}

	/**
	 * Creates an AutoPublisherReport for the given AutoPublisherId.
	 * @param autoPublisherId The id of the AutoPublisher to get reporting data for.
	 */
	public static AutoPublisherReport getReport(ObjectId autoPublisherId)
	{
		// Instead of throwing an exception, return null if no id was given.
		return ((autoPublisherId != null) ? new AutoPublisherReport(autoPublisherId) : null);
	}

	/**
	 * Creates an AutoPublisherReport for the given Enlister.
	 * @param enlister The name of the enlister to get reporting data for.
	 */
	public static AutoPublisherReport getReport(String enlister)
	{
		// Instead of throwing an exception, return null if no name was given.
		return ((enlister != null && enlister.length() > 0) ? new AutoPublisherReport(enlister) : null);
	}

	/**
	 * Internal use constructor for creating an empty AutoPublisherReport,
	 * with neither an AutoPublisherId nor an Enlister.
	 */
	private AutoPublisherReport()
	{
	}

	/**
	 * Internal use constructor for creating a single-AutoPublisher report.
	 * @param autoPublisherId The id of the AutoPublisher to query on.
	 */
	private AutoPublisherReport(ObjectId autoPublisherId)
	{
		_autoPublisherId = autoPublisherId;
	}

	/**
	 * Internal use constructor for creating a specific-enlister report.
	 * @param enlister The name of the enlister to get reporting data for.
	 */
	private AutoPublisherReport(String enlister)
	{
		_enlister = enlister;
	}

	/**
	 * Gets the id of the AutoPublisher this report covers.
	 *
	 * @return the id of the AutoPublisher covered by this report.
	 */
	public ObjectId getAutoPublisherId()
	{
		return _autoPublisherId;
	}

	/**
	 * Gets the enlister this report covers.
	 *
	 * @return the enlister covered by this report.
	 */
	public String getEnlister()
	{
		return _enlister;
	}

	/**
	 * Gets all of the enlisted items that are in one of the failed states.
	 *
	 * @return the list of items that failed to autopublish
	 */
	public IPagingList getFailedEnlistments(IObjectProp sortColumn, boolean ascending)
		throws ApplicationException, ValidationException
	{
		// Create a where clause that specifies any of the statuses are considered an error.
		AutoPublishReportItemWhereClause clause = new AutoPublishReportItemWhereClause();
		// The match is any, so an item qualifies when its status equals any one of the failed
		// statuses.
		clause.setMatchAny(true);
		AutoPublishItemStatus[] status = AutoPublishItemStatus.getFailedStatuses();
		for (int i = 0; i < status.length; i++)
		{
			clause.checkItemAutoPublishStatus(ObjectQueryOp.EQUAL, status[i]);
		}

		// Let executeQuery worry about any other parameter.
		return executeQuery(new AutoPublishReportItemDBQuery(), clause, sortColumn, ascending);
	}

	/**
	 * Gets information about why the given autopublish item is failing to publish.
	 * This is a single-item shortcut for getFailedEnlistmentAbortDetails(ObjectId[], IObjectProp, boolean).
	 *
	 * @param item The object to look for abort details for.
	 * @return information about the abort details that occurred during the last attempt to publish the item.
	 */
	public IPagingList getFailedEnlistmentAbortDetails(ObjectId item)
		throws ApplicationException, ValidationException
	{
		// Passing a null sort column means no ordering is added to the query.
		return getFailedEnlistmentAbortDetails(new ObjectId[] { item }, null, true);
	}

	/**
	 * Gets information about why the given autopublish items are failing to publish.
	 *
	 * @param items The objects to look for abort details for.
	 * @return information about the abort details that occurred during the last attempt to publish this item.
	 */
	public IPagingList getFailedEnlistmentAbortDetails(ObjectId[] items, IObjectProp sortColumn, boolean ascending)
		throws ApplicationException, ValidationException
	{
		// Specify that we're looking for the abort status.
		AutoPublishReportItemAbortDetailWhereClause clause = new AutoPublishReportItemAbortDetailWhereClause();
		// The top-level clause requires all terms, so the aborted status is ANDed with the nested
		// group of item ids.
		clause.setMatchAny(false);
		clause.checkItemAutoPublishStatus(ObjectQueryOp.EQUAL, AutoPublishItemStatus.ABORTED);

		// Check the AutoPublishItems that we want details for.
		AutoPublishReportItemAbortDetailWhereClause itemClause = new AutoPublishReportItemAbortDetailWhereClause();
		// The ids are ORed so that a detail row matches any one of the requested items.
		itemClause.setMatchAny(true);
		for (int i = 0; i < items.length; i++)
		{
			// Null ids are skipped rather than added as conditions.
			if (items[i] != null)
			{
				itemClause.checkAutoPublishItemId(ObjectQueryOp.EQUAL, items[i]);
			}
		}
		clause.addWhereClause(itemClause);

		// Let executeQuery worry about any other parameter.
		return executeQuery(new AutoPublishReportItemAbortDetailDBQuery(), clause, sortColumn, ascending);
	}

	/**
	 * Executes the given query and returns the paged result list.  The query
	 * JavaBean is used to access the report data that only it knows about.
	 * Since everything at the base level is just an AutoPublishReportItem
	 * JavaBean, the only difference between the reports is in the query bean.
	 *
	 * @param query The query to execute.
	 * @param clause the clause to AND to the where clause for narrowing the report items considered in the report
	 * @param sortColumn the column to sort the result list by
	 * @param ascending whether to sort the result list in ascending or descending order
	 * @return the list of items for the given report
	 * @throws ApplicationException if anything goes wrong while running the report
	 */
	private IPagingList executeQuery(AutoPublishReportItemDBQuery query, AutoPublishReportItemWhereClause clause,
		IObjectProp sortColumn, boolean ascending)
		throws ApplicationException, ValidationException
	{
		boolean checkAutoPublisherId = (getAutoPublisherId() != null);
		boolean checkEnlister = (getEnlister() != null);
		// The restriction is needed only when this report was created for one publisher or one
		// enlister.
		boolean needClause = checkAutoPublisherId || checkEnlister;

		// Ensure the passed in clause is valid, given any special additions to be made.
		if (needClause && (clause == null || clause.getMatchAny()))
		{
			// Create a new clause that expects all the fields checked.
			AutoPublishReportItemWhereClause temp = query.createWhereClause();
			// When the caller's clause ORs its terms, adding the publisher or enlister check to it
			// directly would widen the result instead of narrowing it. Wrapping it as one nested
			// group under a new all-match clause keeps the restriction ANDed. A null clause is
			// replaced so the checks have somewhere to go.
			temp.setMatchAny(false);

			// Add the original clause
			if (clause != null) temp.addWhereClause(clause);

			// Use the new helper for the rest of the method.
			clause = temp;
		}

		// Add fields only if autoPublisherId was specified.
		if (checkAutoPublisherId)
		{
			// If both fields were set, both checks would be ANDed. The factory methods never set
			// both.
			clause.checkAutoPublisherId(ObjectQueryOp.EQUAL, getAutoPublisherId());
		}

		// Add fields only if enlister was specified.
		if (checkEnlister)
		{
			// The enlister is matched by exact string equality.
			clause.checkItemEnlister(StringQueryOp.EQUAL, getEnlister());
		}

		// Set the clause on the query
		query.setWhereClause(clause);

		// Specify how the query should be ordered.
		if (sortColumn != null)
		{
			// Without a sort column the result order is whatever the query returns by default.
			query.addOrderBy(sortColumn, ascending);
		}

		// Run the query and get all the data.
		IPagingList results = QueryManager.execute(query);
		// The result is a paging list, so rows are fetched as pages rather than all at once.
		return results;
	}
}
