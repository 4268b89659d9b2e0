package com.garderen.as.client.common;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.common.util.ArrayPagingList;
import com.garderen.as.server.logic.job.Job;
import com.garderen.util.ObjectQueryOp;
import com.garderen.util.VgnException;
import com.garderen.util.VgnRuntimeException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * This class encapsulates all information about a deployment job
 * once it has started executing from construction to completion
 * including fatal exceptions and a list of excluded job items.
 * 
 */
public class JobReport implements java.io.Serializable
{
	/**
	 * The default ExcludedJobItem property to sort on.
	 */
	public static final ExcludedJobItemProp DEFAULT_EXCLUSION_SORT_PROPERTY = ExcludedJobItemProp.ITEM_NAME;
	/**
	 * The default sort order.
	 */
	public static final boolean DEFAULT_EXCLUSION_SORT_DIRECTION = true;
	
	/**
	 * The job data datagram.
	 */
	private JobData jobData;
	/**
	 * Sets the job data object for this report.
	 * @param jobData the datagram
	 */
	protected void setJobData( JobData jobData ) 
	{
		this.jobData = jobData;
	}
	/**
	 * Gets the job data.
	 * @return the job data
	 */
	public JobData getJobData() 
	{
		return jobData;
	}

	/**
	 * Creates a new, empty job report object.
	 */
	protected JobReport() {}
	
	/**
	 * Creates a new job report.
	 * @param job the job to extract information from
	 * @throws ApplicationException if there is an application error retrieving the job data
	 */
	public JobReport( Job job ) throws ApplicationException 
	{
		setJobData( job.getData() );
	}
	
	/**
	 * The locale to use when calculating display sort ordering.  This
	 * should only be set by the client and not the job execution server.
	 */
	private Locale locale = Locale.getDefault();
	/**
	 * Gets the locale to use when calculating display sort ordering.
	 * This should only be invoked on the client side.
	 * @return the locale
	 */
	private Locale getLocale() 
	{ 
		// setLocale(null) is allowed, and the JVM default locale is used then.
		if(locale==null) return Locale.getDefault();
		else return locale;
	}
	/**
	 * Sets the locale to use when calculating display sort ordering.
	 * This should only be invoked on the client side.
	 * @param locale the locale
	 */
	public void setLocale(Locale locale) { this.locale = locale; }

	/**
	 * Holds the default exclusion sort property.
	 */
	private ExcludedJobItemProp defaultSort = 
		DEFAULT_EXCLUSION_SORT_PROPERTY;
	/**
	 * Holds the default exclusion sort direction.
	 */
	private boolean defaultAscending = DEFAULT_EXCLUSION_SORT_DIRECTION;
	/**
	 * A LinkedList of exclusions.  This should never be set directly.  
	 * Accessed through getExclusions().
	 */
	private LinkedList<ExcludedJobItem> exclusions;

	/**
	 * Sets the exclusions for this job.
	 * @param exclusions the list
	 */
	protected void setExclusions( LinkedList<ExcludedJobItem> exclusions )
	{ 
		this.exclusions = exclusions;
	}
	/**
	 * Gets the exclusions on the job data.
	 * @return the list
	 */
	protected List<ExcludedJobItem> getExclusions() 
	{
		// Uses the last sort applied, so callers without a sort preference never trigger a
		// re-sort.
		return getExclusions( defaultSort, defaultAscending );
	}
	/**
	 * Gets the exclusions sorted on the property
	 * associated with the client.
	 * @param sort the sort property
	 * @param ascending sort order
	 * @return the list
	 */
	protected List<ExcludedJobItem> getExclusions( 
		ExcludedJobItemProp sort, boolean ascending )
	{
		if( exclusions==null ) {
			// The exclusions are loaded from the database only once per report and cached. Later
			// calls reuse and re-sort this same list until setExclusions(null) clears it. Omitted
			// and removed items are taken out of this cached list itself on every call. An item
			// omitted once therefore stays out even if setOmissions later replaces the omissions
			// list.
			exclusions = new LinkedList<ExcludedJobItem>( reload() );
			// sort the exclusions for this client session
			if(sort==null) sort = defaultSort;
			Collections.sort( 
				exclusions, sort.getComparator( getLocale(), ascending ) ); 
			// Recording the sort just applied means the check below sees no change, so the freshly
			// loaded list is not sorted a second time.
			defaultSort = sort;
			defaultAscending = ascending;
		}
		// remove the omissions if there are any
		for( ExcludedJobItem item : getOmissions() )
			exclusions.remove( item );
		// remove the removals if there are any
		for( ExcludedJobItem item : getRemovals() )
			exclusions.remove( item );
		// A null sort after the first load keeps the current order, so no re-sort happens.
		if(sort==null) sort = defaultSort;
		// if there are differences between the current sort disposition
		// and the passed in sort disposition; resort the collection
		if( !defaultSort.equals(sort) || defaultAscending!=ascending ) {
			// The list is re-sorted only when property or direction differ. The new order then
			// becomes the one getExclusions() with no arguments uses.
			Collections.sort( 
				exclusions, sort.getComparator( getLocale(), ascending ) ); 
			defaultSort = sort;
			defaultAscending = ascending;
		}
		// The cached list itself is returned, not a copy. Changes made through it alter what every
		// later call sees.
		return exclusions;
	}

	/**
	 * Holds job item exclusions that have been permanently removed 
	 * by the user from this report in the current client session.
	 */
	private List<ExcludedJobItem> removals;
	/**
	 * Gets the current removals list.  This method should never return null.
	 * @return the list of items that have been removed
	 */
	protected List<ExcludedJobItem> getRemovals()
	{
		if(removals==null) { removals = new ArrayList<ExcludedJobItem>(); }
		return removals;
	}
	/**
	 * Removes the job item exclusion from the list for the current client session.
	 * @param item the item to remove from the report
	 */
	public void remove( ExcludedJobItem item )
	{
		// contains uses equals, so an item already recorded is not added twice.
		if( getRemovals().contains(item) ) { return; }
		else { getRemovals().add( item ); }
	}
	
	/**
	 * Holds job item exclusions that have been dynamically removed 
	 * by the user from this report in the current client session.
	 */
	private List<ExcludedJobItem> omissions;
	/**
	 * Gets the current omissions list.  This method should never return null.
	 * @return the list of items that have been omitted
	 */
	public List<ExcludedJobItem> getOmissions()
	{
		// Created lazily, including after setOmissions(null), so callers never see null.
		if(omissions==null) { omissions = new ArrayList<ExcludedJobItem>(); }
		return omissions;
	}
	/**
	 * Omits the job item exclusion from the view for the current client session.
	 * @param item the item to temporarily omit from the view
	 */
	public void omit( ExcludedJobItem item )
	{
		if( getOmissions().contains(item) ) { return; }
		else { getOmissions().add( item ); }
	}
	/**
	 * Replaces the current omissions list with the given list.
	 * @param omissions the new list of omissions
	 */
	public void setOmissions( List<ExcludedJobItem> omissions )
	{
		// The given list is kept, not copied. Items the caller adds to it later are dropped from
		// the exclusions on the next read.
		this.omissions = omissions;
	}
	
	/**
	 * Gets the excluded job item status summaries for this report.  Each
	 * status summary contains a list of items that have excluded for the
	 * same reason (JobItemStatus).
	 * @return a list of status summaries
	 * @throws ApplicationException if there is a problem reading the data
	 * @throws ValidationException if there is invalid data
	 * @throws AuthorizationException if there is an authorization problem
	 */
	public List<ExcludedStatusSummary> getRootSummaries() 
	throws AuthorizationException, ValidationException, ApplicationException
	{
		
		// A TreeMap orders the groups by Severity's natural ordering. Within one severity the
		// statuses come out of a HashMap, so their order is unspecified.
		Map<JobItemStatus.Severity,Map<JobItemStatus,LinkedList<ExcludedJobItem>>> roots
			= new TreeMap<JobItemStatus.Severity, Map<JobItemStatus,LinkedList<ExcludedJobItem>>>();
		// Items keep the current default sort order inside each group.
		List<ExcludedJobItem> items = getExclusions();
		// go through all of the items
		for(ExcludedJobItem item : items) {
			// Items are grouped by their root status, not their own status, unlike
			// getExcludedItemCountMap.
			JobItemStatus rootStatus = item.getItemJobStatus().getRootStatus();
			// The same root status can fall under a different severity depending on whether the
			// item was fatal.
			JobItemStatus.Severity rootSeverity = rootStatus.getSeverity(item.getFatal());
			Map<JobItemStatus,LinkedList<ExcludedJobItem>> severityRoots = roots.get(rootSeverity);
			if(severityRoots==null) severityRoots = new HashMap<JobItemStatus,LinkedList<ExcludedJobItem>>();
			LinkedList<ExcludedJobItem> severityRoot = severityRoots.get(rootStatus);
			if(severityRoot==null) severityRoot = new LinkedList<ExcludedJobItem>();
			severityRoot.add(item);
			// Both puts are needed because a freshly created inner map or list is not yet stored
			// in its parent.
			severityRoots.put(rootStatus, severityRoot);
			roots.put(rootSeverity, severityRoots);
		}
		List<ExcludedStatusSummary> summaries = new ArrayList<ExcludedStatusSummary>();
		// build the summary list from above results
		for(JobItemStatus.Severity severity : roots.keySet()) {
			Map<JobItemStatus,LinkedList<ExcludedJobItem>> severityRoots = roots.get(severity);
			for(JobItemStatus status : severityRoots.keySet()) {
				LinkedList<ExcludedJobItem> severityRoot = severityRoots.get(status);
				ExcludedStatusSummary summary = new ExcludedStatusSummary(status, severityRoot); 
				summaries.add( summary );
			}
		}
		return summaries;
	}
	
	/**
	 * This class enables a job report to order exclusions by status for 
	 * display purposes.  
	 *
	 */
	public class ExcludedStatusSummary implements Serializable
	{

		/**
		 * The job item status for this group of excluded items.
		 */
		private JobItemStatus status;
		/**
		 * Sets the status of this excluded status summary.
		 * @param status the status
		 */
		protected void setStatus(JobItemStatus status) { this.status = status; }
		/**
		 * Gets the status for the excluded items.
		 * @return the status
		 */
		public JobItemStatus getStatus() { return status; }
		/**
		 * The items with the same status.
		 */
		private LinkedList<ExcludedJobItem> items;
		/**
		 * Sets the items with have the same job item status.
		 * @param items the items
		 */
		protected void setItems(LinkedList<ExcludedJobItem> items) { this.items = items; }
		/**
		 * Gets the list of excluded items that have the same status.
		 * @return the list of excluded items
		 */
		public List<ExcludedJobItem> getItems() 
		{ 
			// Omissions made after this summary was built are removed from its own list on every
			// call. The returned copy is read-only, so callers cannot change the summary through
			// it.
			for(ExcludedJobItem omission : JobReport.this.getOmissions()) 
				items.remove(omission);
			return Collections.unmodifiableList(new ArrayList<ExcludedJobItem>(items)); 
		}
		/**
		 * Removes an excluded job item from the list.
		 * @param item the job item exclusion to remove.
		 */
		public void removeItem(ExcludedJobItem item) { 
			// Recording the item in the report as well keeps it out of getExclusions() and out of
			// summaries built later.
			this.items.remove(item); 
			JobReport.this.remove(item);
		}
		
		
		/**
		 * Creates a new status summary object.
		 * @param status the job item status for the excluded items
		 * @param items the items that excluded with the status
		 */
		protected ExcludedStatusSummary( JobItemStatus status, LinkedList<ExcludedJobItem> items )
		{
			// The list is kept, not copied, and getItems and removeItem change it in place.
			setStatus(status);
			setItems(items);
		}
		
		/**
		 * Returns true if this summary is empty.
		 * @return whether this summary is empty
		 */
		public boolean isEmpty() { return getItems().isEmpty(); }
		/**
		 * Returns the number of items in this summary.
		 * @return the count
		 */
		public int getItemCount() { return getItems().size(); }
		/**
		 * Whether this status is fatal.
		 * @return whether fatal
		 */
		public boolean isFatal() 
		{
			// An empty summary is never fatal.
			if( isEmpty() ) return false;
			for(ExcludedJobItem item : getItems()) 
				if( item.getFatal() ) return true;
			return false;
		}
		/**
		 * Gets the severity level of the exclusions.  This is
		 * the most severe severity level found on all exclusions.
		 * @return the severity if the exclusions, null if the report is empty.
		 */
		public JobItemStatus.Severity getSeverity()
		{
			if( isEmpty() ) return null;
			// INFO is the floor, so the result is never below INFO even if every item reports a
			// lower severity. Null is returned only when the summary is empty.
			JobItemStatus.Severity max = JobItemStatus.Severity.INFO;
			JobItemStatus.Severity severity = null;
			for(ExcludedJobItem item : getItems()) {
				severity = item.getItemJobStatus().getSeverity( item.getFatal() );
				if(severity.exceeds(max)) max = severity;
			}
			return max;
		}
		
	}
	

	// Methods:  Computed
	/**
	 * Returns whether this job is valid.  A job is invalid if either
	 * <ol>
	 * <li>The job data state is invalid, or</li>
	 * <li>The job has excluded a job item for a fatal reason.</li>
	 * </ol>
	 * @return whether this job is valid
	 * @throws ApplicationException if there is a problem determining failed exclusions
	 * @throws ValidationException if there is invalid criteria
	 */
	public boolean isJobValid() 
	throws ApplicationException, ValidationException 
	{
		// The && short-circuits, so a job already in the INVALID state is reported invalid without
		// loading exclusions from the database.
		return !JobState.INVALID.equals( getJobData().getState() ) 
			&& !hasFatalExclusions();
	}
	/**
	 * Tells whether this job report has any fatal exclusions.  Fatal
	 * exclusions are those excluded to items that were severe enough
	 * to cause the job the stop processing its list of such items.
	 * @return whether there are fatal exclusions
	 * @throws ApplicationException if there is a problem reading the data
	 * @throws ValidationException if there is invalid criteria
	 */
	public boolean hasFatalExclusions() 
	throws ApplicationException, ValidationException
	{
		// Passing the current sort leaves the cached order unchanged.
		for( ExcludedJobItem item : getExclusions( defaultSort, defaultAscending ) )
			if( item.getFatal() ) return true;
		return false;
	}
	/**
	 * Returns the number of excluded items.
	 * @return size of the query
	 * @throws ApplicationException in there is a problem reading the data
	 * @throws ValidationException if there is invalid data
	 */
	public int getExcludedItemCount()
	throws ApplicationException, ValidationException
	{ return getExclusions().size(); }
	/**
	 * Returns the number of excluded items that are, or are not, fatal.
	 * @param fatal whether the exclusion was at a fatal level or not
	 * @return size of the query
	 * @throws ApplicationException in there is a problem reading the data
	 * @throws ValidationException if there is invalid data
	 */
	public int getExcludedItemCount( boolean fatal )
	throws ApplicationException, ValidationException
	{
		int count = 0;
		for(ExcludedJobItem item : getExclusions()) {
			if(item.getFatal()==fatal) count++;
		}
		return count;
	}
	/**
	 * Returns the number of excluded items whose status is a kind of the
	 * given status.  A null status counts all excluded items.
	 * @param status the status of the exclusion
	 * @return size of the query
	 * @throws ApplicationException in there is a problem reading the data
	 * @throws ValidationException if there is invalid data
	 */
	public int getExcludedItemCount( JobItemStatus status )
	throws ApplicationException, ValidationException
	{
		int count = 0;
		for(ExcludedJobItem item : getExclusions()) {
			// A null status counts every item. Otherwise the item's status must be a kind of the
			// given one via isa, not merely equal to it.
			if( status!=null && !item.getItemJobStatus().isa(status) ) continue;
			count++;
		}
		return count;
	}
	/**
	 * Returns a map of job item status to a summary containing the status and
	 * the job items with that status.
	 * @return the status to summary map
	 * @throws ApplicationException if there is a problem retrieving the exclusions
	 * @throws ValidationException if there is invalid criteria
	 */
	public HashMap getExcludedItemCountMap() 
	throws ApplicationException, ValidationException {
		// Grouping here is by each item's exact status, not its root status.
		Map<JobItemStatus,LinkedList<ExcludedJobItem>> allStatus = new HashMap<JobItemStatus,LinkedList<ExcludedJobItem>>();
		for(ExcludedJobItem item : getExclusions()) {
			LinkedList<ExcludedJobItem> statusList = allStatus.get(item.getItemJobStatus());
			if(statusList==null) statusList = new LinkedList<ExcludedJobItem>();
			statusList.add(item);
			allStatus.put(item.getItemJobStatus(), statusList);
		}
		Map<JobItemStatus,JobReport.ExcludedStatusSummary> allSummaries = new HashMap<JobItemStatus,JobReport.ExcludedStatusSummary>();
		for(JobItemStatus status: allStatus.keySet()) {
			ExcludedStatusSummary summary = new ExcludedStatusSummary(status,allStatus.get(status));
			allSummaries.put(status, summary);
		}
		// The cast holds because allSummaries was created as a HashMap.
		return (HashMap)allSummaries;
	}
	
	/**
	 * Returns a list of excluded items.
	 * @return a list of excluded items
	 * @throws ApplicationException in there is a problem reading the data
	 * @throws ValidationException if there is invalid data
	 */
	public IPagingList getExcludedItems()
	throws ApplicationException, ValidationException
	{ return new ArrayPagingList( getExclusions().toArray() ); }
	/**
	 * Returns a list of excluded items.
	 * @param sortColumn the column with which to sort the query
	 * @param ascending whether to sort ascending or not
	 * @return a list of excluded items
	 * @throws ApplicationException in there is a problem reading the data
	 * @throws ValidationException if there is invalid data
	 */
	public IPagingList getExcludedItems( ExcludedJobItemProp sortColumn, boolean ascending )
	throws ApplicationException, ValidationException
	{ return new ArrayPagingList( getExclusions(sortColumn,ascending).toArray() );}
	/**
	 * Returns a list of excluded items.
	 * @param fatal whether to return fatal or non-fatal items
	 * @param sortColumn the column with which to sort the query
	 * @param ascending whether to sort ascending or not
	 * @return a list of excluded items
	 * @throws ApplicationException in there is a problem reading the data
	 * @throws ValidationException if there is invalid data
	 */
	public IPagingList getExcludedItems(
		boolean fatal, ExcludedJobItemProp sortColumn, boolean ascending )
	throws ApplicationException, ValidationException
	{ 
		// Filtering after sorting keeps the requested order in the result.
		List<ExcludedJobItem> items = new LinkedList<ExcludedJobItem>();
		for( ExcludedJobItem item : getExclusions( sortColumn, ascending ) ) {
			if(item.getFatal()==fatal) items.add( item );
		}
		return new ArrayPagingList( items.toArray() );
	}
	/**
	 * Returns the exclusions with the specified status.
	 * @param status the status of the item exclusion
	 * @param sortColumn the column with which to sort the query
	 * @param ascending whether to sort ascending or not
	 * @return a list of excluded items
	 * @throws ApplicationException in there is a problem reading the data
	 * @throws ValidationException if there is invalid data
	 */
	public IPagingList getExcludedItems(
		JobItemStatus status, ExcludedJobItemProp sortColumn, boolean ascending )
	throws ApplicationException, ValidationException
	{ 
		List<ExcludedJobItem> items = new LinkedList<ExcludedJobItem>();
		for( ExcludedJobItem item : getExclusions( sortColumn, ascending ) ) {
			// Here the status must be equal, unlike getExcludedItemCount(JobItemStatus), which
			// also counts sub-kinds via isa.
			if( item.getItemJobStatus().equals( status ) ) items.add( item );
		}
		return new ArrayPagingList( items.toArray() );
	}
	
	/**
	 * Reloads the job exclusions from the database.  
	 * @return a list of job exclusions
	 */
	protected List<ExcludedJobItem> reload()
	{
		// Only exclusions carrying this job's ID are queried. The checked VgnException is wrapped
		// in an unchecked one so getExclusions and its callers need not declare it.
		try {
			// obtain a list of the jobs exclusions in order to build the job report
			ExcludedJobItemWhereClause where = new ExcludedJobItemWhereClause();
			// filter on job ID
			where.checkJobId( ObjectQueryOp.EQUAL, getJobData().getId() );
			// now put the pieces together to get the query
			ExcludedJobItemDBQuery query = new ExcludedJobItemDBQuery();
			query.setWhereClause( where );
			// execute query
			return QueryManager.execute( query ).asList();
		}
		catch( VgnException e ) { throw new VgnRuntimeException( e ); }
	}
	
}
