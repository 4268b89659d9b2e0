package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.AssocQuery;
import com.garderen.cms.client.common.Association;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.TaxonomyCategory;
import com.garderen.cms.client.common.TaxonomyCategoryQuery;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.AssocSqlQuery;
import com.garderen.cms.server.objdata.TaxonomyCategorySqlQuery;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.io.Serializable;
import java.sql.SQLException;

/**
 * The taxonomy business manager for all ops which do not
 * act upon individual taxonomy instances. This includes operations
 * searching and build Category hierarchies.
 */
public class TaxonomyOpsBm implements Serializable {

    private static final ContextLogger logger = LoggingManager.getContextLogger(TaxonomyOpsBm.class);

    // Query handling
    private AssocSqlQuery            mAssocSqlQuery    = null;
    private TaxonomyCategorySqlQuery mCategorySqlQuery = null;

    /**
     * A new instance on every call, so open cursors are never shared between callers.
     */
    public static TaxonomyOpsBm getInstance() {
        return new TaxonomyOpsBm();
    }

    /**
     * Run a query returning categories.  Note that the search is constrained
     * by the input query.
     * @param env the environ
     * @param query the query to run
     * @param returnCount the number of results to return.
     * @param useContainerTX true if the query should use the enclosing container's transaction, false otherwise
     * @return the object specified by the query.
     * @exception CMSException when the query execution fails or is not valid
     */
    public TaxonomyCategory[]
        runCategoryQuery(Environ env,TaxonomyCategoryQuery query,int returnCount,boolean useContainerTX)
        throws CMSException
        {
            if ( logger.isTraceEnabled() ) logger.trace("runCategoryQuery returnCount="+returnCount);
            // Releases any cursor left open by an earlier query before a new one replaces it.
            if ( mCategorySqlQuery != null )
            {
                mCategorySqlQuery.closeQuery(env);
                mCategorySqlQuery = null;
            }

            TaxonomyCategory[] results = null;
            try
            {

                // Sql specific query handling
                mCategorySqlQuery = TaxonomyCategorySqlQuery.execQuery(env,query,useContainerTX);

                // Get the results and cleanup
                results = getCategoryQueryResults(env,returnCount);
            }
            catch ( Exception ex )
            {
                // Every failure, SQL or otherwise, reaches the caller as a CMSException.
                throw CMSException.getOne(this,ex);
            }
            finally
            {
                // Closes and clears the cursor even on success. A later getCategoryQueryResults
                // call therefore fails with INVALID_STATE.
                closeCategoryQuery(env);
            }
            return results;
        }

    /**
     * Run a category query without an explicit return count.  Results
     * can then be retrived via calls to {@link TaxonomyOpsBm#getCategoryQueryResults}.
     * @param env the environ
     * @param query the query to run
     * @param useContainerTX true if the query should use the enclosing container's transaction, false otherwise
     * @exception CMSException when the query cannot be executed or is not valid
     */
    public void
        runCategoryQuery(Environ env,TaxonomyCategoryQuery query,boolean useContainerTX)
        throws CMSException
        {
            // Leaves the cursor open for paging. The caller must end it with closeCategoryQuery.
            if ( logger.isTraceEnabled() ) logger.trace("runCategoryQuery no return count");
            if ( mCategorySqlQuery != null )
            {
                mCategorySqlQuery.closeQuery(env);
                mCategorySqlQuery = null;
            }
            try
            {
                // Sql specific query handling
                mCategorySqlQuery = TaxonomyCategorySqlQuery.execQuery(env,query,useContainerTX);
            }
            catch ( Exception ex )
            {
                throw CMSException.getOne(this,ex);
            }
        }

    /**
     * Get the number of categories corresponding to this query.
     * @param env the environ
     * @param query the category query
     * @return the number of matching categories
     * @exception CMSException when the query cannot be run or is not valid
     */
    public int
        getCategoryCount(Environ env,TaxonomyCategoryQuery query)
        throws CMSException
        {
            if ( logger.isTraceEnabled() ) logger.trace("getCategoryCount");
            // The count runs as a separate query, but any open category cursor is closed first.
            // Paging of an earlier query cannot resume afterwards.
            if ( mCategorySqlQuery != null )
            {
                mCategorySqlQuery.closeQuery(env);
                mCategorySqlQuery = null;
            }
            try
            {
                return TaxonomyCategorySqlQuery.getCount(env,query);
            }
            catch ( Exception ex )
            {
                throw CMSException.getOne(this,ex);
            }
        }

    /**
     * Called to retrieve results from a {@link TaxonomyOpsBm#runCategoryQuery(Environ,TaxonomyCategoryQuery ,boolean)}.
     * @param env the environ
     * @param returnCount the number of results to return.
     * @return the derived object
     * @precondition TaxonomyOpsBm#runCategoryQuery(Environ,TaxonomyCategoryQuery ,boolean) has been called
     * @exception CMSException when results cannot be obtained or the query is not run
     */
    public TaxonomyCategory[] getCategoryQueryResults(Environ env,int returnCount)
        throws CMSException
        {
            if ( logger.isTraceEnabled() ) logger.trace("getCategoryQueryResults(returnCount="+returnCount+")");
            // Precondition: runCategoryQuery without a count must have left a cursor open.
            if ( mCategorySqlQuery == null ) {
                MsgObject mo =
                    SBmMsg.getMsgObject("230");
                throw CMSException.getOne(CMSErrorCode.INVALID_STATE,this,mo);
            }
            try
            {
                // A short batch does not close the cursor here, unlike getAssocQueryResults. The
                // caller still has to call closeCategoryQuery. Only SQLException is wrapped; other
                // exceptions propagate as they are.
                return mCategorySqlQuery.getQueryResults(env,returnCount);
            }
            catch ( SQLException ex )
            {
                throw CMSException.getOne(this,ex);
            }
        }

    /**
     * Close the category query cursor.
     * @param env the environ
     * @exception CMSException when the query cannot be closed.
     */
    public void closeCategoryQuery(Environ env)
        throws CMSException
        {
            if ( logger.isTraceEnabled() ) logger.trace("closeCategoryQuery()");
            if ( mCategorySqlQuery == null )
                return;
            try
            {
                mCategorySqlQuery.closeQuery(env);
            }
            catch ( Exception ex )
            {
                throw CMSException.getOne(this,ex);
            }
            finally
            {
                // Cleared even when the close fails, so a broken cursor is never reused.
                mCategorySqlQuery=null;
            }
        }

    /**
     * Execute the association query and return the corresponding
     * assocations.
     * @param env the environ
     * @param query the query to run
     * @param returnCount the number of results to return.
     */
    public Association[] runAssocQuery(Environ env,AssocQuery query,int returnCount)
        throws CMSException
        {
            // Nulled as well as closed. If execQuery then fails, the close in the finally block
            // returns early instead of closing the old cursor twice.
            if ( mAssocSqlQuery != null )
            {
                mAssocSqlQuery.closeQuery(env);
                mAssocSqlQuery = null;
            }
            Association[] results = null;
            try
            {// Sql specific query handling
                mAssocSqlQuery = AssocSqlQuery.execQuery(env,query);

                // Get the results and cleanup
                results = getAssocQueryResults(env,returnCount);
            }
            catch ( Exception ex )
            {
                throw CMSException.getOne(this,ex);
            }
            finally
            {
                // The cursor is always released here, so the results returned are the only ones
                // available from this query.
                closeAssocQuery(env);
            }
            return results;
        }

    /**
     * Run an association query without an explicit return count.  Results
     * can then be retrieved via calls to {@link TaxonomyOpsBm#getAssocQueryResults}.
     * @param env the environ
     * @param query the query to run
     * @exception CMSException
     */
    public void runAssocQuery(Environ env,AssocQuery query)
        throws CMSException
        {
            if ( mAssocSqlQuery != null )
            {
                mAssocSqlQuery.closeQuery(env);
                mAssocSqlQuery = null;
            }
            try
            {// Sql specific query handling
                // The new cursor stays open until a short batch is read or closeAssocQuery is
                // called.
                mAssocSqlQuery = AssocSqlQuery.execQuery(env,query);
            }
            catch ( Exception ex )
            {
                throw CMSException.getOne(this,ex);
            }
        }

    /**
     * Get the number of associations corresponding to this query.
     * @param env the environ
     * @param query the association query
     * @return the number of matching associations
     * @exception CMSException when the query cannot be run or is not valid
     */
    public int getAssocCount(Environ env,AssocQuery query)
        throws CMSException
        {
            // Counting ends any association paging in progress.
            if ( mAssocSqlQuery != null )
            {
                mAssocSqlQuery.closeQuery(env);
                mAssocSqlQuery = null;
            }
            try
            {
                return AssocSqlQuery.getCount(env,query);
            }
            catch ( Exception ex )
            {
                throw CMSException.getOne(this,ex);
            }
        }

    /**
     * Get the results from an open association query.
     * <p>Side Effects: if less than returnCount results are returned, the
     *                  query is closed and the underlying DB Cursor released.
     * @param env the environ
     * @param returnCount the number of results to be retrieved
     * @return the association matching the open query.
     */
    public Association[] getAssocQueryResults(Environ env,int returnCount)
        throws CMSException
        {
            if ( logger.isTraceEnabled() ) logger.trace("getAssocQueryResults(returnCount="+returnCount+")");
            // Precondition: runAssocQuery without a count must have left a cursor open.
            if ( mAssocSqlQuery == null ) {
                MsgObject mo =
                    SBmMsg.getMsgObject("201");
                throw CMSException.getOne(CMSErrorCode.INVALID_STATE,this,mo);
            }
            try
            {
                Association[] results = mAssocSqlQuery.getQueryResults(env,returnCount);
                // A batch shorter than returnCount means the cursor is exhausted, so it is closed.
                // For example, returnCount 500 with 120 rows closes it. The next call then fails
                // with INVALID_STATE.
                if ( results.length == 0 || results.length < returnCount )
                {
                    closeAssocQuery(env);
                }
                return results;
            }
            catch ( Exception ex )
            {
                // On any failure the cursor is closed before the error is wrapped, so no cursor
                // leaks.
                closeAssocQuery(env);
                throw CMSException.getOne(this,ex);
            }
        }

    /**
     * Close the association query cursor.
     * @param env the environ
     * @exception CMSException when the query cannot be closed.
     */
    public void closeAssocQuery(Environ env) throws CMSException {
        if ( logger.isTraceEnabled() ) logger.trace("closeAssocQuery()");
        if ( mAssocSqlQuery == null )
            return;
        try
        {
            mAssocSqlQuery.closeQuery(env);
            mAssocSqlQuery = null;
        }
        catch ( Exception ex )
        {
            throw CMSException.getOne(this,ex);
        }
        finally
        {
            mAssocSqlQuery=null;
        }
    }
}
