package com.garderen.cms.server.objdata;

import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSReferenceBundle;
import com.garderen.cms.client.common.CMSReferenceBundleFlags;
import com.garderen.cms.client.common.CMSReferenceQuery;
import com.garderen.cms.client.common.CMSReferenceWhereClause;
import com.garderen.cms.client.common.WhereClause;
import com.garderen.cms.client.common.WhereTerm;
import com.garderen.cms.server.dao.ReferenceMapDao;
import com.garderen.cms.server.dao.ServerObjectId;
import com.garderen.cms.server.env.Environ;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.FlagSet;
import com.garderen.util.MsgObject;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Iterator;

import org.apache.log4j.Level;

/**
 * Runs a reference query on its own non-transactional connection and hands back the results in
 * batches until close() is called.
 */
public class ReferenceSqlQuery
{
	private static final ContextLogger logger =
		LoggingManager.getContextLogger(ReferenceSqlQuery.class);
	private static final String CLASS_NAME = "ReferenceSqlQuery";

	public static ReferenceSqlQuery execQuery(Environ env, CMSReferenceQuery query)
		throws CMSException, SQLException
	{
		if (logger.isDebugEnabled()) logger.debug("execQuery(query=" + query + ")");

		validateQuery(query, true /*checkReturns*/);

		//
		// The statement is executed on a non-tx connection dedicated to this query.
		// The connection stays open so the results can be read iteratively, and is
		// released by close(), or right away if the query fails.
		//
		Statement stmt = null;
		ReferenceSqlQuery instance = null;
		Connection conn = env.getNonTxConnection();
		try {
			stmt = ReferenceMapDao.execQuery(env, conn, query);
			instance = new ReferenceSqlQuery(env, conn, stmt, query);
		}
		finally {
			// No instance will own the connection when the query fails, so the statement and
			// connection are released here before the exception propagates.
			if (instance == null) {
				if (stmt != null) try { stmt.close(); } catch (SQLException ignore) { }
				env.closeNonTxConnection(conn);
			}
		}

		return instance;
	}

	public static int getCount(Environ env, CMSReferenceQuery query)
		throws CMSException, SQLException
	{
		// A count reads no columns, so the return flags are not required here.
		validateQuery(query, false /*checkReturns*/);

		return ReferenceMapDao.getCount(env, query);
	}  //getCount()

	private CMSReferenceQuery mQuery = null;
	private Connection mConn = null;
	private Statement mStmt = null;
	private ResultSet mResults = null;

	/**
	 * Hidden constructor - initializes a new ReferenceSqlQuery from
	 * the given query.  Use ReferenceSqlQuery.execQuery() to execute and return an
	 * instance of this class.
	 */
	private ReferenceSqlQuery(Environ env, Connection conn, Statement stmt, CMSReferenceQuery query)
		throws SQLException
	{
		mQuery = query;
		mConn = conn;
		mStmt = stmt;
		// This may be null, and getResults() handles that by returning nothing.
		mResults = mStmt.getResultSet();
	}

	public CMSReferenceBundle[] getResults(Environ env, int returnCount)
		throws CMSException, SQLException
	{
		if (logger.isDebugEnabled()) logger.debug("getResults(returnCount=" + returnCount + ")");

		// Batch size must be at least 1. For example, 0 or -5 is rejected.
		if (returnCount <= 0) {
			MsgObject mo = SObjDMsg.getMsgObject("71",
															 new Integer(returnCount));
			throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, CLASS_NAME, mo);
		}

		// After close(), or when the statement produced no result set, this returns an empty array
		// instead of failing.
		if (mStmt == null || mResults == null) return (new CMSReferenceBundle[0]);

		ArrayList list = new ArrayList();
		int count = 0;
		// The flags were checked to be non-empty by validateQuery(), and only flagged columns are
		// read from each row.
		CMSReferenceBundleFlags returnFlags =
			(CMSReferenceBundleFlags)mQuery.getReturns();
		// Checking count before next() matters: once returnCount rows are read, no further row is
		// advanced past and lost, so the next call resumes at the following row.
		while (count < returnCount && mResults.next()) {
			CMSReferenceBundle bundle = new CMSReferenceBundle();
			if (returnFlags.hasReferrerId())
				bundle.setReferrerId(ServerObjectId.fromResultSet(mResults, "referrerId"));
			if (returnFlags.hasReferentId())
				bundle.setReferentId(ServerObjectId.fromResultSet(mResults, "referentId"));
			if (returnFlags.hasRecordSourceId())
				bundle.setRecordSourceId(ServerObjectId.fromResultSet(mResults, "recordSourceId"));
			if (returnFlags.hasReferentRecordSourceId())
				bundle.setReferentRecordSourceId(ServerObjectId.fromResultSet(mResults, "referentRsId"));
			if (returnFlags.hasReferenceName())
				bundle.setReferenceName(mResults.getString("referenceName"));
			if (returnFlags.hasType())
				bundle.setType(mResults.getString("type"));
			if (returnFlags.hasPublishPolicy())
				bundle.setPublishPolicy(mResults.getString("publishPolicy"));
			if (returnFlags.hasUnpublishPolicy())
				bundle.setUnpublishPolicy(mResults.getString("unpublishPolicy"));
			if (returnFlags.hasMetadata()) {
				bundle.setMetadata(env.getDbms().getClobParameter(mResults,
					mResults.findColumn("metadata")));
			}

			if (logger.isDebugEnabled()) logger.debug("   found: " + bundle);
			list.add(bundle);
			count++;
		}

		return (CMSReferenceBundle[])list.toArray(new CMSReferenceBundle[list.size()]);
	}

	/**
	 * This will close this query for further use.  The connection used will be
	 * returned via the env parameter.
	 *
	 * @param env the Environ used to originate the query
	 */
	public void close(Environ env)
	{
		try {
			if (mStmt != null) {
				// Each close has its own catch, so a failure closing the result set or statement
				// still lets the connection be released.
				try { if (mResults != null) mResults.close(); } catch (SQLException ignore) { }
				try { mStmt.close(); } catch (SQLException ignore) { }
			}
			if (mConn != null) env.closeNonTxConnection(mConn);
		}
		catch (SQLException ex) {
			if (logger.isEnabledFor(Level.ERROR)) {
				MsgObject mo = SObjDMsg.getMsgObject("6");
				logger.error(mo, ex);
			}
		}
		finally {
			// Clearing the fields makes a second close() a no-op and makes later getResults()
			// calls return an empty array.
			mResults = null;
			mStmt = null;
			mConn = null;
			mQuery = null;
		}
	}  //close()

	/**
	 * Hidden static helper - ensures query ok.
	 */
	private static void validateQuery(CMSReferenceQuery query, boolean checkReturns)
		throws CMSException
	{
		if (query == null) {
			MsgObject mo = SObjDMsg.getMsgObject("138");
			throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, CLASS_NAME, mo);
		}

		CMSReferenceWhereClause clause = (CMSReferenceWhereClause)query.getWhereClause();
		// A query must have at least one term, so an unrestricted scan of all references is
		// refused.
		if (clause == null || clause.getTermList().size() == 0) {
			MsgObject mo = SObjDMsg.getMsgObject("140");
			throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, CLASS_NAME, mo);
		}
		if (checkReturns) {
			FlagSet returns = query.getReturns();
			if (returns == null || returns.getFlagCount() == 0) {
				MsgObject mo = SObjDMsg.getMsgObject("141");
				throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, CLASS_NAME, mo);
			}
		}
		validateWhereClause(clause);
	}

	/**
	 * Hidden static helper - recurses the clause and its subclauses, ensuring
	 * every WhereTerm has a non NULL value.
	 */
	private static void validateWhereClause(WhereClause clause) throws CMSException
	{
		ArrayList list = clause.getTermList();
		Iterator iter = list.iterator();
		while (iter.hasNext()) {
			Object obj = iter.next();
			// Nested clauses are checked to any depth, and every other entry is treated as a
			// WhereTerm.
			if (obj instanceof WhereClause)
				validateWhereClause((WhereClause)obj);
			else {
				WhereTerm term = (WhereTerm)obj;
				Object val = term.getValue();
				if (val == null) {
					MsgObject mo = SObjDMsg.getMsgObject("139",
																	 term.getProp());
					throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, CLASS_NAME, mo);
				}
			}
		}
	}  //validateWhereClause()

}  //ReferenceSqlQuery
