package com.garderen.as.client.common;

import com.garderen.as.client.ejb.IAutoPublisherOps;
import com.garderen.as.client.ejb.IAutoPublisherOpsLocal;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.OpsFactory;
import com.garderen.as.client.javabean.QueryManager;
import com.garderen.as.server.logic.job.Job;
import com.garderen.util.MsgObject;
import com.garderen.util.ObjectQueryOp;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.ejb.EJB;

/**
 * This class provides convenience methods for retrieving report data related to a
 * job.  It queries the ExcludedJobItem objects of the job and other report data
 * and caches the results.
 */
public class JobReport implements Serializable
{
    /**
     * Per-status summary built by getExcludedItemCountMap. The count and fatal flag can only be
     * changed from JobReport, so callers can read a summary but cannot alter it.
     */
    public class ExcludedStatusSummary implements Serializable
    {
        private JobItemStatus _status = null;
        private int _itemCount = 0;
        private boolean _fatal = false;

        private ExcludedStatusSummary(JobItemStatus status, int itemCount, boolean fatal)
        {
            _status = status;
            _itemCount = itemCount;
            _fatal = fatal;
        }

        public JobItemStatus getStatus()
        {
            return _status;
        }

        public int getItemCount()
        {
            return _itemCount;
        }

        private void setItemCount(int itemCount)
        {
            _itemCount = itemCount;
        }

        public boolean isFatal()
        {
            return _fatal;
        }

        private void setFatal(boolean fatal)
        {
            _fatal = fatal;
        }
    }


    /**
     * Every query below filters on this job's id, so it must be non-null before any report method
     * is called.
     */
    private JobData _jobData = null;
    /**
     * Each have* flag marks that its value has been loaded. Each result is fetched once per
     * JobReport and then reused, so later changes to the job's excluded items are not seen by this
     * instance.
     */
    private boolean _haveValid = false;
    private boolean _valid = false;

    private boolean _haveFatalExclusions = false;
    private boolean _fatalExclusions = false;
    private boolean _haveExcludedItemCount = false;
    private int _excludedItemCount = 0;
    private boolean _haveFatalExcludedItemCount = false;
    private int _fatalExcludedItemCount = 0;
    private boolean _haveNonFatalExcludedItemCount = false;
    private int _nonFatalExcludedItemCount = 0;
    /**
     * Stays null until getExcludedItemCountMap first fills it; null is the marker for "not yet
     * loaded".
     */
    private HashMap _excludedItemStatusCounts = null;

    /**
     * This constructor simply stores the job data of the given job, used to retrieve
     * report data.  It is possible to retrieve the same job multiple times
     * and have multiple JobReport objects using duplicate data.
     *
     * @param job The job used to provide report data.
     */
    public JobReport(Job job)
        throws ApplicationException
    {
        // Only the data is kept, not the Job. Two reports built from the same job share nothing
        // and each runs its own queries.
        _jobData = job.getData();
    }


    /**
     * Leaves _jobData null, so any report method would throw until it is set.
     */
    protected JobReport()
    {
    }


    public JobData getJobData()
    {
        return _jobData;
    }

    /**
     * Determines the valid state of the job from its state and from whether any one of
     * its ExcludedJobItem children have a status of fatal.
     *
     * @return true if this Job does not have the invalid state and does not have any excluded items
     * that are fatal.
     * @see JobState
     * @see JobItemStatus
     * @see ExcludedJobItem
     */
    public boolean isJobValid() throws ApplicationException, ValidationException  {
        // The state is checked first. An INVALID job is reported as invalid without running the
        // fatal-exclusion count query.
        if (!_haveValid)
        {
            JobState state = _jobData.getState();
            _valid = !JobState.INVALID.equals(state);

            if (_valid)
            {
                _valid = !hasFatalExclusions();
            }
            _haveValid = true;
        }
        return _valid;
    }


    /**
     * Determines whether there are excluded job items whose status values are
     * set to fatal.
     *
     * @return true if there are fatal excluded job items associated with this Job
     */
    public boolean hasFatalExclusions() throws ApplicationException, ValidationException  {
        // Relies on getExcludedItemCount(true), which caches its own count, so the fatal query
        // runs at most once per report.
        if (!_haveFatalExclusions)
        {
            int fatals = getExcludedItemCount(true);
            _fatalExclusions = fatals > 0;
            _haveFatalExclusions = true;
        }
        return _fatalExclusions;
    }


    /**
     * Returns the number of excluded job items associated with this Job.
     *
     * @return The number of excluded job items associated with this Job
     */
    public int getExcludedItemCount() throws ApplicationException, ValidationException  {
        // Passing a null clause counts every excluded item of the job with no status filter. This
        // is its own query, cached apart from the fatal and non-fatal counts.
        if (!_haveExcludedItemCount)
        {
            _excludedItemCount = executeQueryCount(null);
            _haveExcludedItemCount = true;
        }
        return _excludedItemCount;
    }


    /**
     * Returns the number of excluded job items whose status values are set
     * to fatal in the case fatal is set to true, otherwise, returns the number
     * of excluded job items whose status values are set to non-fatal.
     *
     * @param fatal if true, the result is set to the number of excluded job
     *              items whose status values are set to fatal. Otherwise, the
     *              result is set to the number of excluded job items whose
     *              status values are set to non-fatal.
     *
     * @return The number of fatal or non-fatal excluded job items
     */
    public int getExcludedItemCount(boolean fatal) throws ApplicationException, ValidationException  {

        int count = 0;
        // The fatal and non-fatal counts are two separate queries, cached independently. Asking
        // for one does not load the other.
        if(fatal)
        {
            if(!_haveFatalExcludedItemCount)
            {
                ExcludedJobItemWhereClause clause = new ExcludedJobItemWhereClause();
                clause.checkFatal(ObjectQueryOp.EQUAL, true);
                _fatalExcludedItemCount = executeQueryCount(clause);
                _haveFatalExcludedItemCount = true;
            }
            count = _fatalExcludedItemCount;
        }
        else
        {
            if(!_haveNonFatalExcludedItemCount)
            {
                ExcludedJobItemWhereClause clause = new ExcludedJobItemWhereClause();
                clause.checkFatal(ObjectQueryOp.EQUAL, false);
                _nonFatalExcludedItemCount = executeQueryCount(clause);
                _haveNonFatalExcludedItemCount = true;
            }
            count = _nonFatalExcludedItemCount;
        }

        return count;
    }


    /**
     * Returns the number of excluded job items associated with this Job and
     * which has a status that matches the specified status.
     *
     * If status is null, then the method returns the count of all excluded
     * items - @see #getExcludedItemCount().
     *
     * @param status The status to match in the item count
     *
     * @return The number of excluded job items associated with this Job
     */
    public int getExcludedItemCount(JobItemStatus status) throws ApplicationException, ValidationException  {

        if (status == null)
        {
            return getExcludedItemCount();
        }

        // A status with no entry in the summary map counts as 0, not as an error.
        ExcludedStatusSummary ess = (ExcludedStatusSummary)getExcludedItemCountMap().get(status);
        return (ess != null) ? ess.getItemCount() : 0;
    }


    /**
     * Returns a HashMap whose keys represent all the exclusion status values and
     * the associated values are ExcludedStatusSummary objects containing the status
     * equivalent to the key value itself, the number of excluded items matching the
     * status represented and a boolean representing whether of not the item status is
     * fatal.
     *
     * @return A HashMap all of the different status values.
     */
    public HashMap getExcludedItemCountMap() throws ApplicationException, ValidationException  {
        if (_excludedItemStatusCounts == null)
        {
            // Built in two passes. The first creates a non-fatal summary for every status that has
            // a count; the second marks as fatal those summaries whose status is in the fatal
            // list.
            _excludedItemStatusCounts = new HashMap();

            Map statusCounts = getRejectStatusCounts();

            Iterator i = statusCounts.keySet().iterator();
            while (i.hasNext())
            {
                String status = (String)i.next();
                Integer count = (Integer)statusCounts.get(status);

                // Status strings from the ops bean are turned into JobItemStatus keys, so lookups
                // must use JobItemStatus, not strings.
                JobItemStatus jis = JobItemStatus.getInstance(status);
                ExcludedStatusSummary ess = new ExcludedStatusSummary(jis, count.intValue(), false);

                _excludedItemStatusCounts.put(jis, ess);
            }

            // A fatal status with no entry in the counts map gets no summary; only statuses that
            // have excluded items appear in the result.
            String[] statusFatal = getRejectStatusFatal();
            for (int j = 0; j < statusFatal.length; j++)
            {
                // the summaries are keyed by JobItemStatus, not by the status string
                ExcludedStatusSummary ess = statusCounts.containsKey(statusFatal[j])
                        ? (ExcludedStatusSummary)_excludedItemStatusCounts.get(JobItemStatus.getInstance(statusFatal[j]))
                        : null;
                if (ess != null)
                {
                    ess.setFatal(true);
                    _excludedItemStatusCounts.put(ess.getStatus(), ess);
                }
            }
        }

        // A shallow copy is returned. Callers may add or remove keys without touching the cache,
        // but the summary objects are shared with it.
        return (HashMap)_excludedItemStatusCounts.clone();
    }

    /**
     * Return a list of all excluded job items associated with this job sorted by the
     * given criteria.  If the passed in value sortColumn is null,
     * then no results are sorted.
     *
     * @param sortColumn The property by which to sort returned excluded job items.
     * @param ascending If true, sort returned excluded job items in ascending order by the sortColumn.
     *
     * @return A list of all excluded job items associated with this job.
     */
    public IPagingList getExcludedItems(ExcludedJobItemProp sortColumn, boolean ascending)
            throws ApplicationException, ValidationException  {
        IPagingList results = executeQuery(null, sortColumn, ascending);
        return results;
    }


    /**
     * Return a list of all the fatal or non-fatal excluded job items associated with the job
     * and sorted by the given criteria.  If the passed in value sortColumn is null, then no
     * results are sorted.
     *
     * If fatal is true, then return just the list of excluded items with fatal status values.
     * Otherwise, only return the excluded items with non-fatal status values.
     *
     * @param fatal if true, return the excluded items with fatal status values
     * @param sortColumn the property by which to sort returned excluded job items.
     * @param ascending if true, sort returned excluded job items in ascending order by the sortColumn.
     *
     * @return the list of all the fatal or non-fatal excluded job items associated with the Job
     */
    public IPagingList getExcludedItems(boolean fatal,
                                        ExcludedJobItemProp sortColumn,
                                        boolean ascending)
            throws ApplicationException, ValidationException  {
        ExcludedJobItemWhereClause clause = new ExcludedJobItemWhereClause();
        clause.checkFatal(ObjectQueryOp.EQUAL, fatal);
        IPagingList results = executeQuery(clause, sortColumn, ascending);
        return results;
    }


    /**
     * Return a list of all excluded job items associated with this job with the
     * given status sorted by the given criteria.  If the passed in value sortColumn is null,
     * then no results are sorted.
     *
     * @param status The status of excluded job items to be returned.
     * @param sortColumn The property by which to sort returned excluded job items.
     * @param ascending If true, sort returned excluded job items in ascending order by the sortColumn.
     */
    public IPagingList getExcludedItems(JobItemStatus status, ExcludedJobItemProp sortColumn, boolean ascending)
            throws ApplicationException, ValidationException  {
        ExcludedJobItemWhereClause clause = new ExcludedJobItemWhereClause();
        clause.checkItemJobStatus(ObjectQueryOp.EQUAL, status);
        IPagingList results = executeQuery(clause, sortColumn, ascending);
        return results;
    }


    private int executeQueryCount(ExcludedJobItemWhereClause clause)
            throws ApplicationException, ValidationException  {
        // The job-id filter is always the outer clause, and any extra filter is added to it, so a
        // count never spans other jobs.
        ExcludedJobItemWhereClause primaryClause = new ExcludedJobItemWhereClause();
        primaryClause.checkJobId(ObjectQueryOp.EQUAL, _jobData.getId());
        if (clause != null)
        {
            primaryClause.addWhereClause(clause);
        }

        ExcludedJobItemDBQuery query = new ExcludedJobItemDBQuery();
        query.setWhereClause(primaryClause);

        IPagingList results = QueryManager.execute(query);
        // The count is the size of the full result list for the job.
        return results.size();
    }


    private IPagingList executeQuery(ExcludedJobItemWhereClause clause,
								  	 ExcludedJobItemProp sortColumn,
								  	 boolean ascending)
            throws ApplicationException, ValidationException  {
    	ExcludedJobItemWhereClause primaryClause = new ExcludedJobItemWhereClause();
        primaryClause.checkJobId(ObjectQueryOp.EQUAL, _jobData.getId());
        if (clause != null)
        {
        	primaryClause.addWhereClause(clause);
        }

        ExcludedJobItemDBQuery query = new ExcludedJobItemDBQuery();
        query.setWhereClause(primaryClause);
        // With a null sortColumn no ORDER BY is added, and the order of results is whatever the
        // query returns.
        if (sortColumn != null)
        {
        	query.addOrderBy(sortColumn, ascending);
        }

        IPagingList results = QueryManager.execute(query);
        return results;
    }


    /**
     * Static, so one ops reference is shared by every JobReport and looked up only on first use.
     */
    private static IAutoPublisherOps _ops = null;
    private static IAutoPublisherOps getAutoPublisherOps() throws ApplicationException
    {
        // The lookup goes through a fresh helper instance because the @EJB field lives on that
        // helper, not on this class.
        if (_ops == null)
        {
            // doing the lookup within the inner class that has the @EJB annotation.
            _ops = new AutoPublisherOpsBeanHelper().getBean();
        }

        return _ops;
    }

    /**
     * Holds the injected local interface. When nothing was injected the field is null, and the
     * bean is created through OpsFactory instead.
     */
    private static class AutoPublisherOpsBeanHelper
    {
        // Try "safe" ejb3 pojo session bean injection first
        @EJB
        private IAutoPublisherOpsLocal _opsLocal;

        public IAutoPublisherOps getBean() throws ApplicationException
        {
            // Prefers the injected local bean and falls back to the factory-created remote
            // interface when injection did not happen.
            return _opsLocal != null ? _opsLocal : (IAutoPublisherOps)OpsFactory.create(IAutoPublisherOps.class);
        }
    }


    private Map getRejectStatusCounts() throws ApplicationException, ValidationException
    {
        try
        {
            return getAutoPublisherOps().getRejectStatusCounts(_jobData.getId());
        }
        catch (AuthorizationException e)
        {
            // An authorization failure is rethrown as an ApplicationException, so callers only
            // deal with the declared exception types.
            MsgObject msg = ClientCommonMsg.getMsgObject("92");
            throw ApplicationException.getOne(JobReport.class, msg, e);
        }
    }


    private String[] getRejectStatusFatal() throws ApplicationException, ValidationException
    {
        try
        {
            return getAutoPublisherOps().getRejectStatusFatal(_jobData.getId());
        }
        catch (AuthorizationException e)
        {
            MsgObject msg = ClientCommonMsg.getMsgObject("92");
            throw ApplicationException.getOne(JobReport.class, msg, e);
        }
    }


}
