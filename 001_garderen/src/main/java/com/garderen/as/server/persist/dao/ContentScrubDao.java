/*
 * Reads pending record-source change information from the database. getScrubChunk joins object
 * metadata, CMS objects and one record source to list an object type's items whose CMS object was
 * last modified before that source's pending change. It uses a connection that the caller's
 * environment owns. getChangePendingInfo opens and closes its own connection and returns each
 * record source whose CMS object name matches an object type name, with its change state, date and
 * ids. Both methods close their result set and statement in finally blocks and ignore failures
 * while closing.
 */
package com.garderen.as.server.persist.dao;

import com.garderen.as.client.common.CTChangePendingInfo;
import com.garderen.as.client.common.ContentScrubItem;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.RecordSourceChange;
import com.garderen.cms.server.dao.DaoUtil;
import com.garderen.cms.server.dao.ServerObjectId;
import com.garderen.dbms.DbConnection;
import com.garderen.dbms.EnvironBase;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

public class ContentScrubDao 
{
	private static final ContextLogger logger = LoggingManager.getContextLogger(ContentScrubDao.class);
	

	/**
	 * Returns a list of ContentScrubItem built from id, name and change-pending value. The
	 * connection comes from env and is not closed here; only the result set and statement are.
	 */
	public static ArrayList getScrubChunk(EnvironBase env,
			ObjectId otId, ObjectId rsId, int maxRows)
			throws SQLException
	{
		// A row qualifies only when the record source's changePending is not 'None' and the CMS
		// object's lastModTime is earlier than the source's changeDate.
		final String SQL =
		"select mmd.contentMgmtId, mmd.name, rs.changePending " +
		"from vgnAsMoMetaData mmd, vgnCMSObject cms, vgnRecordSource rs " +
		"where mmd.objectTypeId = ? and " +
		"cms.id = mmd.contentMgmtId and " +
		"rs.id = ? " +
		"and rs.changePending <> 'None' and cms.lastModTime < rs.changeDate";
		Connection conn = env.getConnection();
		PreparedStatement stmt = null; 
		ResultSet rs = null; 
		ArrayList result = new ArrayList();
		try
		{
			stmt = conn.prepareStatement(SQL);
			// Parameters are bound in the order of the SQL: the object type id first, then the
			// record source id.
			int n = 1;
			stmt.setString(n++, otId.getId());
			stmt.setString(n++, rsId.getId());
			// Caps the rows returned by one call; under JDBC, a value of zero means no limit.
			stmt.setMaxRows(maxRows);			
			rs = stmt.executeQuery();
			while (rs.next())
			{
				ContentScrubItem item = new ContentScrubItem(
						ServerObjectId.fromResultSet(rs, 1),
						rs.getString(2), rs.getString(3));
				result.add(item);
			}
			return result;
		}
		finally
		{
			// Each close is guarded separately, so a failure closing the result set still lets the
			// statement close.
			try
			{
				if (rs != null) 
				{
					rs.close();
				}
			}
			catch(Throwable t){}
			try
			{
				if (stmt != null) 
				{
					stmt.close();
				}
			}
			catch(Throwable t){}			
		}
		
	}	

	
	///////////////////////////////////////////////////////////////////////////

	public static final String SQL_GetScrubChunk =

			"select mmd.contentMgmtId, mmd.name, rs.changePending " +
			"from vgnAsMoMetaData mmd, vgnCMSObject cms, vgnRecordSource rs " +
			"where mmd.objectTypeId = ? and " +
			"cms.id = mmd.contentMgmtId and " +
			"rs.id = ? " +
			"and rs.changePending <> 'None' and cms.lastModTime < rs.changeDate";

	
	///////////////////////////////////////////////////////////////////////////

	public static final String SQL_GetCTChangePendingInfoAll =
		"select cms.name, rs.changePending, rs.changeDate, rs.id, ot.id" +
		" from vgnRecordSource rs, vgnCMSObject cms, vgnAsObjectType ot" +
		" where  rs.id = cms.id and cms.name = ot.name";
	
	public static final String SQL_GetCTChangePendingInfoExcludetNoChangeClause =
		" and rs.changePending <> 'None'";

	/**
	 * Appending the clause narrows the join to record sources that have a pending change.
	 */
	public static final String SQL_GetCTChangePendingInfoExcludeNoChange =
			SQL_GetCTChangePendingInfoAll + SQL_GetCTChangePendingInfoExcludetNoChangeClause;
	
	
	public static CTChangePendingInfo[] getChangePendingInfo(boolean bExcludeNoChangePending)
		throws SQLException
	{
		DbConnection conn = null;
		PreparedStatement stmt = null; 
		ResultSet rs = null; 
		ArrayList results = new ArrayList();
		try
		{ 
			conn = DaoUtil.getDbConnection();
			String sql = bExcludeNoChangePending ?
					SQL_GetCTChangePendingInfoExcludeNoChange :
					SQL_GetCTChangePendingInfoAll;
			
			stmt = conn.getConnection().prepareStatement(sql);
			
			rs = stmt.executeQuery();
			while (rs.next())
			{
				CTChangePendingInfo cpi = new CTChangePendingInfo();
				int n = 1;
				
				cpi.setCtName(rs.getString(n++));
				// An unrecognised changePending string is logged and mapped to
				// RecordSourceChange.NONE instead of failing the whole read. Because n++ runs
				// before the lookup can throw, the column index stays aligned for the date read
				// that follows.
				try{
					cpi.setChangePending(RecordSourceChange.getInstance(rs.getString(n++))); 
				}
				catch(Exception ex)
				{ 
					logger.debug("WARNING: illegal RecordSourceChange value, defaulting to None");
					cpi.setChangePending(RecordSourceChange.NONE); 
				}
				// The date column is read through the connection's dbms object rather than
				// directly from the result set.
				cpi.setChangeDate(conn.getDbms().getDate(rs, n++));
				cpi.setRsId(ServerObjectId.fromResultSet(rs, n++));
				cpi.setOtId(ServerObjectId.fromResultSet(rs, n++));
				results.add(cpi);
			}
		}
		finally
		{	 
			if (rs != null) 
			{
				try
				{
					rs.close(); 
				}
				catch(Exception ignore){}						
			}
			
			if (stmt != null) 
			{ 
				try
				{
					stmt.close(); 
				}
				catch(Exception ignore){}						
			}
			
			// The connection is opened inside this method, so it is closed here after the result
			// set and the statement.
			if ( conn != null)
			{ 
				try
				{
					conn.closeConnection(); 
				}
				catch(Exception ignore){}						
			}
		}
		
		// An empty result gives an empty array, not null.
		return (CTChangePendingInfo[])
			results.toArray(new CTChangePendingInfo[results.size()]);
	}
}
