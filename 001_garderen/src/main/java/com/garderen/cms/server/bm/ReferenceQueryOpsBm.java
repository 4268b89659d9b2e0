package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSReferenceBundle;
import com.garderen.cms.client.common.CMSReferenceQuery;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.ReferenceSqlQuery;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

/**
 * Holds at most one open reference query per instance. Every new query or count first closes the
 * previous one, so an instance is not meant to serve interleaved queries.
 */
public class ReferenceQueryOpsBm
{
    private static final ContextLogger logger = LoggingManager.getContextLogger(ReferenceQueryOpsBm.class);

    private ReferenceSqlQuery sqlQuery = null;

    /**
     * Runs a reference query and returns an array of matching Reference bundles.
     *
     * @param env The environment to make the call with.
     * @param query The Reference query definition.
     * @param returnCount The maximum number of CMSReferenceBundle structures that the call should
     *        return.
     *
     * @return An array of Reference bundles that matched the query.
     *
     * @throws CMSException CMSException on any error.
     */
    public CMSReferenceBundle[] runQuery(Environ env, CMSReferenceQuery query, int returnCount)
        throws CMSException
    {
        if(logger.isDebugEnabled())
        {
            logger.debug("runQuery(query=" + query + ", returnCount=" + returnCount + ")");
        }

        // We protect against multiple queries in process by resetting the query
        closeQuery(env);

        CMSReferenceBundle[] results = null;
        try
        {
            // Run the query and get the results.
            this.sqlQuery = ReferenceSqlQuery.execQuery(env, query);

            // Only one batch of at most returnCount bundles is fetched. The finally block then
            // closes the query, so any further rows are discarded.
            results = getQueryResults(env, returnCount);
        }
        catch (Exception ex)
        {
            // Catches everything, including a CMSException from getQueryResults, and wraps it
            // again.
            throw CMSException.getOne(this, ex);
        }
        finally
        {
            // Always close the query, whether or not an exception was thrown above.
            closeQuery(env);
        }

        // If we get to here, the call was successful. This method only
        // returns results once, so the query is already closed.
        return results;
    }

    /**
     * Runs a Reference query definition.
     *
     * @param env The environment to make the call with.
     * @param query The query definition.
     *
     * @throws CMSException CMSException on error.
     */
    public void runQuery(Environ env, CMSReferenceQuery query)
        throws CMSException
    {
        if(logger.isDebugEnabled())
        {
            logger.debug("runQuery(query=" + query + ")");
        }

        // We protect against multiple queries in process by resetting the query
        closeQuery(env);

        try
        {
            // The query is left open so callers can page through it with getQueryResults and must
            // end with closeQuery.
            this.sqlQuery = ReferenceSqlQuery.execQuery(env, query);
        }
        catch (Exception ex)
        {
            throw CMSException.getOne(this, ex);
        }
    }

    /**
     * Returns count of items matching query.
     *
     * @param env The environment to make the call with.
     * @param query The Reference query.
     * @return Count of items that match query definition.
     *
     * @throws CMSException CMSException on error.
     */
    public int getCount(Environ env, CMSReferenceQuery query)
        throws CMSException
    {
        if(logger.isTraceEnabled())
        {
            logger.trace("getCount(query=" + query + ")");
        }

        // We protect against multiple queries in process by resetting the query
        closeQuery(env);

        try
        {
            // A count does not open a query, but the closeQuery above still discards any results
            // left from an earlier runQuery.
            return ReferenceSqlQuery.getCount(env, query);
        }
        catch (Exception ex)
        {
            throw CMSException.getOne(this, ex);
        }
    }

    /**
     * Returns an array of bundles containing the Reference results.
     *
     * @param env The environment to make the call with.
     * @param returnCount The maximum number of CMSReferenceBundle structures the call should
     *        return.
     *
     * @return The array of Reference bundles.
     *
     * @throws CMSException CMSException on error.
     */
    public CMSReferenceBundle[] getQueryResults(Environ env, int returnCount)
        throws CMSException
    {
        if(logger.isTraceEnabled())
        {
            logger.trace("getQueryResults(returnCount=" + returnCount + ")");
        }

        // Check to see if query was run.
        if(this.sqlQuery == null)
        {
            MsgObject mo = SBmMsg.getMsgObject("272");
            // Reading results needs a prior runQuery. Calling this after the query was closed,
            // including after a short final batch, fails with INVALID_STATE.
            throw CMSException.getOne(CMSErrorCode.INVALID_STATE, this, mo);
        }

        try
        {
            CMSReferenceBundle[] results = sqlQuery.getResults(env, returnCount);

            // Are we at end of results? If so, do cleanup now.
            if((results.length == 0) || (results.length < returnCount))
            {
                // A short batch means the end was reached. For example, returnCount 50 with 20
                // results closes the query. Exactly 50 keeps it open, and the next call may return
                // 0 and close it then.
                closeQuery(env);
            }
            return results;
        }
        catch (Exception ex)
        {
            // If an exception was thrown, make sure you close the query
            closeQuery(env);
            // The query is closed before the error is rethrown, so a failed read never leaves a
            // half-read query open.
            throw CMSException.getOne(this, ex);
        }
    }

    /**
     * Closes the Reference query.
     *
     * @param env The environment to make the call with.
     *
     * @throws CMSException CMSException on error.
     */
    public void closeQuery(Environ env)
        throws CMSException
    {
        if(logger.isTraceEnabled())
        {
            logger.trace("closeQuery()");
        }

        // Closing with no open query is a no-op, which lets every entry point call this
        // unconditionally.
        if(this.sqlQuery == null)
        {
            // This call is spec'ed to close the SQL query if necessary, but
            // should not complain if it's not necessary. So, just return.
            return;
        }

        try
        {
            sqlQuery.close(env);
        }
        catch (Exception ex)
        {
            throw CMSException.getOne(this, ex);
        }
        finally
        {
            // The handle is cleared even when close() throws, so a failed close cannot leave a
            // stale query to be closed again.
            this.sqlQuery = null;
        }
    }
}
