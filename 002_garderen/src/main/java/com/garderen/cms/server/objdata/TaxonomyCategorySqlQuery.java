/*
 * Runs a taxonomy category query against either the live or the snapshot category tables and
 * returns the rows in batches as TaxonomyCategory objects. A caller first calls execQuery. It
 * validates the query, turns the order-by entries into column names and directions, opens a
 * connection, and keeps the open statement, result set and connection in a new instance.
 * getQueryResults then reads the next batch of rows from that cursor, and closeQuery releases all
 * of them. getCount is a separate static path: it validates the same query and asks the matching
 * DAO for a row count without opening a cursor.
 */
package com.garderen.cms.server.objdata;

import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.TaxonomyCategory;
import com.garderen.cms.client.common.TaxonomyCategoryQuery;
import com.garderen.cms.client.common.TaxonomyCategoryQueryProp;
import com.garderen.cms.client.common.TaxonomyOpsQuery;
import com.garderen.cms.server.dao.ObjectSnapshotSetDao;
import com.garderen.cms.server.dao.ObjectSnapshotSetRow;
import com.garderen.cms.server.dao.ServerObjectId;
import com.garderen.cms.server.dao.TaxonomyCategoryDao;
import com.garderen.cms.server.dao.TaxonomyCategorySnapshotDao;
import com.garderen.cms.server.env.Environ;
import com.garderen.dbms.DbConnection;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Iterator;

import org.apache.log4j.Level;

public class TaxonomyCategorySqlQuery
{
	private static final ContextLogger logger = LoggingManager.getContextLogger(TaxonomyCategorySqlQuery.class);

	private static final String CLASS_NAME = "TaxonomyCategorySqlQuery";

	/**
	 * When not null, this taxonomy id is stamped on every returned category. In snapshot mode it
	 * is the object the snapshot points at; otherwise it is the queried id.
	 */
	private ObjectId mTaxId = null;

	private Statement mStmt = null;

	private ResultSet mResults = null;

	private DbConnection mConn = null;

	/**
	 * When true, the connection belongs to the environment's transaction and is never closed here.
	 * When false, this instance owns a non-transactional connection and closeQuery must release
	 * it.
	 */
	private boolean mUseContainerTX = false;

	/**
	 * The result set is taken from the already-executed statement. getResultSet can yield null,
	 * and getQueryResults treats that as an empty result.
	 */
	private TaxonomyCategorySqlQuery(DbConnection conn, Statement stmt, ObjectId taxId, boolean useContainerTX) throws SQLException
	{
		mStmt = stmt;
		mResults = mStmt.getResultSet();
		mConn = conn;
		mTaxId = taxId;
		mUseContainerTX = useContainerTX;
	} /* TaxonomyCategorySqlQuery() */

	public static TaxonomyCategorySqlQuery execQuery(Environ env, TaxonomyCategoryQuery query, boolean useContainerTX) throws CMSException, SQLException
	{
		if (logger.isDebugEnabled())
		{
			logger.debug("execQuery(useContainerTX=" + useContainerTX);
		}
		// Validation runs before any connection is opened, so a bad query costs no database
		// resources.
		validateQuery(query);
		ArrayList orderByList = query.getOrderByList();
		// orderCols and orderAsc are parallel arrays indexed by position in the order-by list. For
		// example, ordering by NAME descending then ID ascending gives {"name","id"} and
		// {false,true}.
		String[] orderCols = new String[orderByList.size()];
		boolean[] orderAsc = new boolean[orderByList.size()];
		Iterator iter = orderByList.iterator();
		int i = 0;
		while (iter.hasNext())
		{
			TaxonomyOpsQuery.OrderByEntry obe = (TaxonomyOpsQuery.OrderByEntry) iter.next();
			TaxonomyCategoryQueryProp prop = (TaxonomyCategoryQueryProp) obe.getProp();
			switch (prop.getValue())
			{
				case TaxonomyCategoryQueryProp.ID_VAL:
					orderCols[i] = "id";
					break;
				case TaxonomyCategoryQueryProp.NAME_VAL:
					orderCols[i] = "name";
					break;
				case TaxonomyCategoryQueryProp.PARENT_ID_VAL:
					orderCols[i] = "parentId";
					break;
				case TaxonomyCategoryQueryProp.PATH_VAL:
					orderCols[i] = "path";
					break;
				case TaxonomyCategoryQueryProp.TAXONOMY_ID_VAL:
					orderCols[i] = "taxonomyId";
					break;
			}
			orderAsc[i] = obe.getAscending();
			i++;
		}
		ObjectId taxId = query.getTaxonomyId();
		boolean isSnap = query.isTaxSnapshot();
		ObjectId parentId = query.getParentId();
		ObjectId assocObjId = query.getAssocObjId();
		String strParentPath = query.getParentPath();
		boolean bRecurse = query.getRecursive();

		DbConnection conn = establishDbConnection(env, useContainerTX);

		ObjectId realTaxId = null;
		Statement stmt;
		try
		{
			if (isSnap)
			{
				ObjectSnapshotSetRow snRow = new ObjectSnapshotSetRow();
				// If no snapshot row is found for taxId, realTaxId stays null and getQueryResults
				// falls back to the taxonomy id read from each row.
				if (!ObjectSnapshotSetDao.findBySnapshot(env, snRow, taxId))
				{
					realTaxId = null;
				}
				else
				{
					realTaxId = snRow.getObject();
				}
				// The snapshot DAO gets no recurse flag, because validateQuery already rejects
				// snapshot queries that ask for recursion.
				stmt = TaxonomyCategorySnapshotDao.getResultSet(conn.getConnection(), taxId, parentId, assocObjId, strParentPath, orderCols, orderAsc);
			}
			else
			{
				realTaxId = taxId;
				stmt = TaxonomyCategoryDao.getResultSet(env, conn.getConnection(), taxId, parentId, assocObjId, strParentPath, bRecurse, orderCols, orderAsc);
			}
		}
		catch (SQLException sqlex)
		{
			// The connection is released here only when this method opened it; a container
			// connection is left to its owner. Without this, an owned connection would leak, since
			// no instance exists yet to close it.
			if (!useContainerTX)
			{
				env.closeNonTxConnection(conn.getConnection());
			}
			throw sqlex;
		}
		return new TaxonomyCategorySqlQuery(conn, stmt, realTaxId, useContainerTX);
	} /* execQuery() */

	/**
	 * Null ids are allowed and mean the query does not filter on them, but a non-null id must
	 * report isValid. A snapshot query that is also recursive is rejected. Each failure throws
	 * INVALID_PARAMETER with its own message.
	 */
	private static void validateQuery(TaxonomyCategoryQuery query) throws CMSException
	{
		if (logger.isDebugEnabled())
		{
			logger.debug("validateQuery");
		}

		MsgObject mo;
		if (query == null)
		{
			mo = SObjDMsg.getMsgObject("85");
			throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, CLASS_NAME, mo);
		}

		ObjectId taxId = query.getTaxonomyId();
		if ((taxId != null) && (!taxId.isValid()))
		{
			mo = SObjDMsg.getMsgObject("86");
			throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, CLASS_NAME, mo);
		}

		ObjectId parentId = query.getParentId();
		if ((parentId != null) && (!parentId.isValid()))
		{
			mo = SObjDMsg.getMsgObject("87");
			throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, CLASS_NAME, mo);
		}

		ObjectId assocObjId = query.getAssocObjId();
		if ((assocObjId != null) && (!assocObjId.isValid()))
		{
			mo = SObjDMsg.getMsgObject("248");
			throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, CLASS_NAME, mo);
		}

		boolean isSnap = query.isTaxSnapshot();
		boolean isRecurs = query.getRecursive();

		if (isSnap && isRecurs)
		{
			mo = SObjDMsg.getMsgObject("143", taxId);
			throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, CLASS_NAME, mo);
		}
	} /* validateQuery() */

	/**
	 * Counts the rows the same query would match. It picks the snapshot or live DAO like execQuery
	 * does, but passes env instead of an opened connection.
	 */
	public static int getCount(Environ env, TaxonomyCategoryQuery query) throws CMSException, SQLException
	{
		if (logger.isDebugEnabled())
		{
			logger.debug("getCount");
		}
		validateQuery(query);
		ObjectId taxId = query.getTaxonomyId();
		boolean isSnap = query.isTaxSnapshot();
		ObjectId parentId = query.getParentId();
		ObjectId assocObjId = query.getAssocObjId();
		String strParentPath = query.getParentPath();
		boolean bRecurse = query.getRecursive();

		if (isSnap)
		{
			return TaxonomyCategorySnapshotDao.getCount(env, taxId, parentId, assocObjId, strParentPath);
		}

		return TaxonomyCategoryDao.getCount(env, taxId, parentId, assocObjId, strParentPath, bRecurse);
	} /* getCount() */

	/**
	 * Reads at most resultCount rows from the current cursor position, so repeated calls page
	 * forward. With 4 rows left and resultCount 10 it returns 4 categories, and the next call
	 * returns an empty array.
	 */
	public TaxonomyCategory[] getQueryResults(Environ env, int resultCount) throws CMSException, SQLException
	{
		if (logger.isDebugEnabled())
		{
			logger.debug("getQueryResults");
		}
		if (resultCount <= 0)
		{
			MsgObject mo = SObjDMsg.getMsgObject("71", new Integer(resultCount));
			throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, CLASS_NAME, mo);
		}
		// These fields are null after closeQuery, so a call after close returns an empty array
		// instead of failing.
		if ((mStmt == null) || (mResults == null))
		{
			return new TaxonomyCategory[0];
		}
		ArrayList nodeList = new ArrayList();

		// These positions assume the DAO statements select id, name, description, parent id, path
		// and taxonomy id in that order.
		int idCol = 1;
		int nameCol = 2;
		int descCol = 3;
		int parentIdCol = 4;
		int pathCol = 5;
		int taxIdCol = 6;

		for (int i = 0; i < resultCount; i++)
		{
			if (!mResults.next())
			{
				break;
			}

			ObjectId objId = ServerObjectId.fromResultSet(mResults, idCol);
			String strName = mResults.getString(nameCol);
			String strDesc = mResults.getString(descCol);
			ObjectId parentId = ServerObjectId.fromResultSet(mResults, parentIdCol);
			String strPath = mResults.getString(pathCol);
			ObjectId taxId = ServerObjectId.fromResultSet(mResults, taxIdCol);
			TaxonomyCategory node = new TaxonomyCategory(objId, strName, strDesc, parentId, strPath, mTaxId == null ? taxId : mTaxId);
			nodeList.add(node);
		}
		return (TaxonomyCategory[]) nodeList.toArray(new TaxonomyCategory[nodeList.size()]);
	}

	public void closeQuery(Environ env)
	{
		if (logger.isDebugEnabled())
		{
			logger.debug("closeQuery");
		}
		// Close errors on the result set and statement are swallowed so that the connection
		// release still runs. Only failures from resetting the connection are logged.
		try
		{
			if (mStmt != null)
			{
				if (mResults != null)
				{
					try
					{
						mResults.close();
					}
					catch (SQLException sqlExCur)
					{
					}
				}
				try
				{
					mStmt.close();
				}
				catch (SQLException sqlExCur)
				{
				}
			}
			if ((mConn != null) && (!mUseContainerTX))
			{
				try
				{
					mConn.resetTransactionIsolation(2);
				}
				finally
				{
					// The finally block returns the owned connection even when resetting its
					// isolation level throws.
					env.closeNonTxConnection(mConn.getConnection());
				}
			}
		}
		catch (SQLException ex)
		{
			if (logger.isEnabledFor(Level.ERROR))
			{
				MsgObject mo = SObjDMsg.getMsgObject("6");
				logger.error(mo, ex);
			}
		}
		finally
		{
			// Clearing the fields makes a second closeQuery do nothing and makes getQueryResults
			// return an empty array.
			mResults = null;
			mStmt = null;
			mTaxId = null;
			mConn = null;
		}
	} /* closeQuery() */

	/**
	 * With useEnvConn, env.getConnection is called before env.getDbConnection, and the
	 * environment's DbConnection is reused. Otherwise a non-transactional connection is wrapped in
	 * a new DbConnection; its isolation level is set here and reset in closeQuery.
	 */
	private static DbConnection establishDbConnection(Environ env, boolean useEnvConn) throws SQLException, CMSException
	{
		DbConnection dbconn = null;

		if (useEnvConn)
		{
			env.getConnection();
			dbconn = env.getDbConnection();
		}
		else
		{
			Connection conn = env.getNonTxConnection();
			dbconn = new DbConnection();
			dbconn.connect(conn);
			dbconn.setTransactionIsolation(1);
		}
		return dbconn;
	} /* establishDbConnection() */

}
