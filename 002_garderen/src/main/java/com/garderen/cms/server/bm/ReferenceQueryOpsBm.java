/*
 * Runs reference queries while holding at most one open ReferenceSqlQuery cursor in the sqlQuery
 * field, so an instance is stateful and pages results across calls. The three-argument runQuery
 * executes, reads up to returnCount bundles and always closes. The two-argument runQuery leaves
 * the cursor open so callers page with getQueryResults and finish with closeQuery. Each entry
 * point closes any earlier cursor first, and errors are wrapped in CMSException.
 */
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

public class ReferenceQueryOpsBm {
	
	private static final ContextLogger logger = LoggingManager.getContextLogger(ReferenceQueryOpsBm.class);
	/**
	 * Non-null only between a runQuery and the close that follows a short page, an error or an
	 * explicit closeQuery.
	 */
	private ReferenceSqlQuery sqlQuery = null;

	public ReferenceQueryOpsBm() {
	}

	public CMSReferenceBundle[] runQuery(Environ env, CMSReferenceQuery query, int returnCount) throws CMSException {
		if (logger.isDebugEnabled()) {
			logger.debug("runQuery(query=" + query + ", returnCount=" + returnCount + ")");
		}
		// Closing first means starting a new query always discards the cursor of an earlier paged
		// one.
		closeQuery(env);
		CMSReferenceBundle[] results = null;
		try {
			sqlQuery = ReferenceSqlQuery.execQuery(env, query);
			results = getQueryResults(env, returnCount);
			return results;
		} catch (Exception ex) {
			throw CMSException.getOne(this, ex);
		} finally {
			// The finally closes even on success, so this overload never leaves a cursor for
			// getQueryResults.
			closeQuery(env);
		}
	}

	public void runQuery(Environ env, CMSReferenceQuery query) throws CMSException {
		if (logger.isDebugEnabled()) {
			logger.debug("runQuery(query=" + query + ")");
		}
		closeQuery(env);
		try {
			sqlQuery = ReferenceSqlQuery.execQuery(env, query);
		} catch (Exception ex) {
			throw CMSException.getOne(this, ex);
		}
	}

	public int getCount(Environ env, CMSReferenceQuery query) throws CMSException {
		if (logger.isDebugEnabled()) {
			logger.debug("getCount(query=" + query + ")");
		}
		// getCount runs its own statement, so calling it also ends any paging in progress.
		closeQuery(env);
		try {
			return ReferenceSqlQuery.getCount(env, query);
		} catch (Exception ex) {
			throw CMSException.getOne(this, ex);
		}
	}

	public CMSReferenceBundle[] getQueryResults(Environ env, int returnCount) throws CMSException {
		CMSReferenceBundle[] results = null;
		if (logger.isDebugEnabled()) {
			logger.debug("getQueryResults(returnCount=" + returnCount + ")");
		}
		// Called with no open cursor, for example after the last page closed it, this raises
		// INVALID_STATE.
		if (sqlQuery == null) {
			MsgObject mo = SBmMsg.getMsgObject("272");
			throw CMSException.getOne(CMSErrorCode.INVALID_STATE, this, mo);
		}
		try {
			results = sqlQuery.getResults(env, returnCount);
			// A short page means the cursor is exhausted: asking for 50 and getting 12 closes it,
			// so the next call fails with INVALID_STATE; a full page of 50 stays open even if no
			// rows remain.
			if (results.length == 0 || results.length < returnCount) {
				closeQuery(env);
			}
			return results;
		} catch (Exception ex) {
			closeQuery(env);
			throw CMSException.getOne(this, ex);
		}
	}

	public void closeQuery(Environ env) throws CMSException {
		if (logger.isDebugEnabled()) {
			logger.debug("closeQuery()");
		}
		if (sqlQuery == null) {
			return;
		}
		try {
			sqlQuery.close(env);
		} catch (Exception ex) {
			throw CMSException.getOne(this, ex);
		} finally {
			// Cleared in finally so a failing close still drops the reference and a later call
			// does not try to close it again.
			sqlQuery = null;
		}
	}
}
