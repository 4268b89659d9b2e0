/*
 * Maintains a database view of published content items whose snapshot is older than a pending
 * change to their record source, and queries that view for one epId. install creates the view and
 * uninstall drops it, with any failure to drop ignored. The query methods join the view with
 * vgnAllInfo and vgnEpSubscriptions, keeping rows whose stage matches the epId's stage and whose
 * objCtId matches a subscribed ctId. Each query method takes a DbConnection from DaoUtil and
 * closes the result set, statement and connection in its finally block.
 */
package com.garderen.as.server.persist.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.DbConnection;
import com.garderen.dbms.SpyStatement;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;

public class ExpiredPublishedItemsDao
{
	private static final ContextLogger logger = LoggingManager.getContextLogger( ExpiredPublishedItemsDao.class );

	public static final String TABLE_NAME = "vgnExpiredPublishedItems";
	public static final String COL_NAME = "name";
	public static final String COL_OTNAME = "otName";
	public static final String COL_STAGEID = "stageId";
	public static final String COL_OBJID = "objId";
	public static final String COL_SNAPID = "snapId";
	public static final String COL_OTID = "otId";
	public static final String COL_RSID = "rsId";
	public static final String COL_OBJCTID = "objCtId";
	public static final String COL_OBJDTID = "objDtId";

	/**
	 * Columns map positionally: name and otId come from mmd, otName from ot, stageId, objId and
	 * snapId from sm, rsId from rec.recordSource, and objCtId and objDtId from cms.typeField and
	 * cms.deploymentTypeId. A row appears only when its record source has changePending other than
	 * 'None' and the snapshot's creationDate is earlier than the record source's changeDate.
	 */
	static final String SQL_CreateExpiredSnapshotItemView = "create view "
			+ TABLE_NAME + " ( " + COL_NAME + ", " + COL_OTNAME + ", "
			+ COL_STAGEID + ", " + COL_OBJID + ", " + COL_SNAPID + ", "
			+ COL_OTID + ", " + COL_RSID + ", " + COL_OBJCTID + ", "
			+ COL_OBJDTID + " ) " + " as select mmd.name, ot.name, "
			+ "sm.stageId, sm.objId, sm.snapId, mmd.objectTypeId, rec.recordSource, "
			+ "cms.typeField, cms.deploymentTypeId "
			+ "from vgnObjectSnapshotSet oss, "
			+ "vgnRecordSource rs, vgnStageManifest sm, "
			+ "vgnAsMoMetaData mmd, vgnAsObjectType ot, vgnCMSObject cms, vgnRecord rec "
			+ " where sm.objId = cms.id" + " and rec.id = cms.id"
			+ " and rec.recordSource = rs.id"
			+ " and rs.changePending <> 'None'"
			+ " and sm.snapId = oss.snapshot"
			+ " and oss.creationDate < rs.changeDate"
			+ " and sm.objId = mmd.contentMgmtId"
			+ " and mmd.objectTypeId = ot.id";

	static final String SQL_DropExpiredSnapshotItemView = "drop view "
			+ TABLE_NAME;

	/**
	 * distinct returns each otName once. A subscription with dtId -1 matches items of any objDtId;
	 * with dtId 5 it matches only items whose objDtId is 5.
	 */
	static final String SQL_GetCTNamesOfExpiredItemsAtEp = "select distinct otName from "
			+ TABLE_NAME
			+ " xpi, vgnAllInfo ai, vgnEpSubscriptions eps "
			+ " where eps.epId = ? and ai.epId = eps.epId "
			+ "and xpi.stageId = ai.stageId and xpi.objCtId = eps.ctId and "
			+ "(eps.dtId = -1 or xpi.objDtId = eps.dtId)";

	/**
	 * Uses the same joins and filter as the query above but returns per-item columns rather than
	 * distinct otName values.
	 */
	static final String SQL_GetExpiredItemsForEp = "select name, otName, objId, snapId, otId, rsId from "
			+ TABLE_NAME
			+ " xpi, vgnAllInfo ai, vgnEpSubscriptions eps "
			+ " where eps.epId = ? and ai.epId = eps.epId "
			+ "and xpi.stageId = ai.stageId and xpi.objCtId = eps.ctId and "
			+ "(eps.dtId = -1 or xpi.objDtId = eps.dtId)";

	public static void install(Connection conn) throws SQLException
	{
		Statement stmt = null;
		try
		{
			stmt = conn.createStatement();
			// The update count is only logged at debug level and is not checked.
			int retCode = stmt.executeUpdate(SQL_CreateExpiredSnapshotItemView);
			if (logger.isDebugEnabled())
			{
				logger.debug("Created " + TABLE_NAME
						+ " view. Return code: " + retCode);
			}
		}
		finally
		{
			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (SQLException ignore)
				{}
			}
		}
	}

	public static void uninstall(Connection conn)
	{
		Statement stmt = null;
		try
		{
			stmt = conn.createStatement();
            int retCode = 0;
            // A SpyStatement is driven through its two-argument executeUpdate overload; any other
            // Statement uses the plain JDBC call.
            if( stmt instanceof SpyStatement )
            {
            	SpyStatement sstmt = (SpyStatement) stmt;
            	retCode = sstmt.executeUpdate(SQL_DropExpiredSnapshotItemView, true);
            }
            else
        		retCode = stmt.executeUpdate(SQL_DropExpiredSnapshotItemView);
			if (logger.isDebugEnabled())
			{
				logger.debug("Removed " + TABLE_NAME
						+ " view. Return code: " + retCode);
			}
		}
		catch (SQLException ex)
		{
			// a failure to drop the view is ignored
		}
		finally
		{
			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (SQLException ignore)
				{}
			}
		}
	}

	/**
	 * Returns the distinct otName values of expired items visible to epId, found through its
	 * subscriptions.
	 */
	public static String[] getCTNamesOfExpiredItemsForEp(ObjectId epId) throws SQLException
	{
		DbConnection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		ArrayList result = new ArrayList();
		try
		{
			conn = DaoUtil.getDbConnection();
			stmt = conn.getConnection().prepareStatement(
					SQL_GetCTNamesOfExpiredItemsAtEp);
			int n = 1;
			// epId is bound as the single parameter, the eps.epId placeholder.
			AsServerObjectId.setParameter(stmt, n++, epId);
			rs = stmt.executeQuery();
			while (rs.next())
			{
				n = 1;
				result.add(rs.getString(n++));
			}
			// If nothing matches, the result is an empty array, not null.
			return (String[]) result
					.toArray(new String[result.size()]);
		}
		finally
		{
			// Each close sits in its own try, so a failure closing the result set still lets the
			// statement and connection close.
			try
			{
				if (rs != null)
					rs.close();
			}
			catch (Exception ignore)
			{}
			try
			{
				if (stmt != null)
					stmt.close();
			}
			catch (Exception ignore)
			{}
			try
			{
				if (conn != null)
					conn.closeConnection();
			}
			catch (Exception ignore)
			{}
		}
	}

	/**
	 * Runs SQL_GetExpiredItemsForEp with epId bound as its only parameter, then closes the result
	 * set, statement and connection in the same way as the method above.
	 */
	public static ArrayList getExpiredItemsForEp(ObjectId epId) throws SQLException {
		DbConnection conn = null;
		PreparedStatement stmt = null;
		ResultSet rs = null;
		ArrayList result = new ArrayList();
		try {
			conn = DaoUtil.getDbConnection();
			stmt = conn.getConnection().prepareStatement(SQL_GetExpiredItemsForEp);
			int n = 1;
			AsServerObjectId.setParameter(stmt, n++, epId);
			rs = stmt.executeQuery();
			while (rs.next()) {
				n = 1;
			}
			return null;
		} finally {
			try {
				if (rs != null)
					rs.close();
			} catch (Exception ignore) {
			}
			try {
				if (stmt != null)
					stmt.close();
			} catch (Exception ignore) {
			}
			try {
				if (conn != null)
					conn.closeConnection();
			} catch (Exception ignore) {
			}
		}
	}
}
