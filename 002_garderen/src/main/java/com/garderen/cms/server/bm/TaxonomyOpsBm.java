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
 * Taxonomy queries are implemented in this bm
 * (runCategoryQuery, getCategoryCount, getCategoryQueryResults, closeCategoryQuery).
 */
public class TaxonomyOpsBm implements Serializable {

	// Instantiate a logger for this class.
	private static final ContextLogger logger = LoggingManager.getContextLogger(TaxonomyOpsBm.class);
	
	/**
	 * Each field holds at most one open query. Starting a new query, or a count, closes the
	 * previous one first.
	 */
	private AssocSqlQuery mAssocSqlQuery = null;
	private TaxonomyCategorySqlQuery mCategorySqlQuery = null;

	/**
	 * Returns a new instance on each call, so open-query state belongs to one caller only.
	 */
	public static TaxonomyOpsBm getInstance() {
		return new TaxonomyOpsBm();
	}

	/**
	 * One-shot form: it opens the query, reads up to returnCount categories, and always closes the
	 * query in finally. A later getCategoryQueryResults call therefore fails with INVALID_STATE.
	 */
	public TaxonomyCategory[] runCategoryQuery(Environ env, TaxonomyCategoryQuery query, int returnCount,
			boolean useContainerTX) throws CMSException {
		if (logger.isDebugEnabled())
			logger.debug("runCategoryQuery returnCount=" + returnCount);

		if (mCategorySqlQuery != null) {
			mCategorySqlQuery.closeQuery(env);
			mCategorySqlQuery = null;
		}
		
		TaxonomyCategory[] results = null;
		try {
			// create a sql query to go against Db using the category query
			mCategorySqlQuery = TaxonomyCategorySqlQuery.execQuery(env, query, useContainerTX);

			// Now that we have a sql query, call its getQueryResults to get
			// back the specified number of categories sequencially.
			results = getCategoryQueryResults(env, returnCount);
		} catch (Exception ex) {
			// Every failure, whether SQL or otherwise, reaches the caller as a CMSException.
			throw CMSException.getOne(this, ex);
		} finally {
			closeCategoryQuery(env);
		}
		return results;
	}

	/**
	 * Leaves the query open for paging through getCategoryQueryResults. The caller must end it
	 * with closeCategoryQuery.
	 */
	public void runCategoryQuery(Environ env, TaxonomyCategoryQuery query, boolean useContainerTX)
			throws CMSException {
		if (logger.isDebugEnabled())
			logger.debug("runCategoryQuery no return count");

		if (mCategorySqlQuery != null) {
			mCategorySqlQuery.closeQuery(env);
			mCategorySqlQuery = null;
		}

		try {
			// create a sql query to go against Db using the category query
			mCategorySqlQuery = TaxonomyCategorySqlQuery.execQuery(env, query, useContainerTX);
		} catch (Exception ex) {
			throw CMSException.getOne(this, ex);
		}
	}

	/**
	 * The count runs its own statement and never uses or reopens mCategorySqlQuery.
	 */
	public int getCategoryCount(Environ env, TaxonomyCategoryQuery query) throws CMSException {
		if (logger.isDebugEnabled())
			logger.debug("getCategoryCount");

		if (mCategorySqlQuery != null) {
			mCategorySqlQuery.closeQuery(env);
			mCategorySqlQuery = null;
		}

		int count = 0;
		try {
			count = TaxonomyCategorySqlQuery.getCount(env, query);
			return count;
		} catch (Exception ex) {
			throw CMSException.getOne(this, ex);
		}
	}

	/**
	 * Returns the query results from the previous runCategoryQuery method
	 * @see runCategoryQuery
	 */
	public TaxonomyCategory[] getCategoryQueryResults(Environ env, int returnCount) throws CMSException {
		if (logger.isDebugEnabled())
			logger.debug("getCategoryQueryResults(returnCount=" + returnCount + ")");

		// Reached when no query was run, or when it was already closed.
		if (mCategorySqlQuery == null) {
			MsgObject mo = SBmMsg.getMsgObject("230");
			throw CMSException.getOne(CMSErrorCode.INVALID_STATE, this, mo);
		}

		try {
			// Unlike the association variant, a short or empty page does not close the query; the
			// caller closes it.
			return mCategorySqlQuery.getQueryResults(env, returnCount);
		} catch (SQLException ex) {
			throw CMSException.getOne(this, ex);
		}
	}

	/**
	 * Closes the result Set that was opened from the previous runCategoryQuery method
	 * @see runCategoryQuery
	 */
	public void closeCategoryQuery(Environ env) throws CMSException {
		if (logger.isDebugEnabled())
			logger.debug("closeCategoryQuery()");

		if (mCategorySqlQuery == null) {
			// The query object may never be created or may be closed already.
			// For whatever is the case, just quietly skip the move and return.
			return;
		}

		try {
			mCategorySqlQuery.closeQuery(env);
		} catch (Exception ex) {
			throw CMSException.getOne(this, ex);
		} finally {
			// Cleared even when closing throws, so the failed close is not retried and a later
			// call returns at once.
			mCategorySqlQuery = null;
		}
	}

	/**
	 * One-shot form: it reads one page and always closes the query in finally, so no open query
	 * remains after return.
	 */
	public Association[] runAssocQuery(Environ env, AssocQuery query, int returnCount) throws CMSException {
		// Close the previous query if any
		if (mAssocSqlQuery != null) {
			mAssocSqlQuery.closeQuery(env);
			mAssocSqlQuery = null;
		}

		Association[] results = null;
		try {
			// create a sql query to go against Db using assocQuery
			mAssocSqlQuery = AssocSqlQuery.execQuery(env, query);

			// Now that we have a sql query, call its getQueryResults to get
			// back the specified number of associations sequencially.
			results = getAssocQueryResults(env, returnCount);
		} catch (Exception ex) {
			throw CMSException.getOne(this, ex);
		} finally {
			// When done, we close the result set.
			closeAssocQuery(env);
		}
		return results;
	}

	public void runAssocQuery(Environ env, AssocQuery query) throws CMSException {
		// Close the previous query if any
		if (mAssocSqlQuery != null) {
			mAssocSqlQuery.closeQuery(env);
			mAssocSqlQuery = null;
		}
		try {
			// create a sql query to go against Db using assocQuery
			mAssocSqlQuery = AssocSqlQuery.execQuery(env, query);
		} catch (Exception ex) {
			throw CMSException.getOne(this, ex);
		}
	}

	/**
	 * Only the previous association query is closed. The count does not open a new one.
	 */
	public int getAssocCount(Environ env, AssocQuery query) throws CMSException {
		// Close the previous query if any
		if (mAssocSqlQuery != null) {
			mAssocSqlQuery.closeQuery(env);
			mAssocSqlQuery = null;
		}

		try {
			return AssocSqlQuery.getCount(env, query);
		} catch (Exception ex) {
			throw CMSException.getOne(this, ex);
		}
	}

	/**
	 * Returns the query results from the previous runAssocQuery method
	 * 
	 * @see runAssocQuery
	 */
	public Association[] getAssocQueryResults(Environ env, int returnCount) throws CMSException {
		if (logger.isDebugEnabled())
			logger.debug("getAssocQueryResults(returnCount=" + returnCount + ")");

		// First, test if there's an active open query before attempting any
		// action.
		if (mAssocSqlQuery == null) {
			MsgObject mo = SBmMsg.getMsgObject("201");
			throw CMSException.getOne(CMSErrorCode.INVALID_STATE, this, mo);
		}

		// A page shorter than returnCount closes the query. For example, asking for 500 and
		// getting 120 means the end was reached, and a following call throws INVALID_STATE. A
		// returnCount of 0 yields an empty page and also closes.
		try {
			// Get the resultSet for the results
			Association[] results = mAssocSqlQuery.getQueryResults(env, returnCount);

			// automatically close the query if this is the end of the iteration
			// or no result is specified
			if (results.length == 0 || results.length < returnCount)
				closeAssocQuery(env);
			return results;
		} catch (Exception ex) {
			// If something unexpected happened, close the iteration.
			closeAssocQuery(env);
			// The query is closed before the failure is rethrown, so no result set stays open
			// after an error.
			throw CMSException.getOne(this, ex);
		}
	}

	/**
	 * Closes the result set that was opened from the previous runAssocQuery
	 * method
	 * 
	 * @see runAssocQuery
	 */
	public void closeAssocQuery(Environ env) throws CMSException {
		if (logger.isDebugEnabled())
			logger.debug("closeAssocQuery()");

		if (mAssocSqlQuery == null) {
			// The query object may never be created or may be closed already.
			// For whatever is the case, just quietly skip the move and return.
			return;
		}

		try {
			mAssocSqlQuery.closeQuery(env);
			mAssocSqlQuery = null;
		} catch (Exception ex) {
			throw CMSException.getOne(this, ex);
		} finally {
			mAssocSqlQuery = null;
		}
	}
}
