package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;
import com.garderen.util.MsgObject;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * This class extends {@link com.garderen.cms.server.dao.FileRecItemBase}
 * with placement path queries and install steps.
 */
public class FileRecItemDao extends FileRecItemBase
{
    
	/**
	 * Reads up to maxRows items of the given file source whose placement path
	 * sorts after lastPathChecked, in binary order of placement path, into the
	 * result arrays.
	 * @return the number of rows filled in
	 */
	public static int getFileRecItemsByPath( EnvironBase env, String         lastPathChecked,
	                                  ObjectId fsId,                final int maxRows,
	                                  String[] resultPaths,  ObjectId[] resultObjIds,
	                                  long[] resultModTimes, long[] resultSizes )
			throws SQLException
	{
		Connection conn = env.getConnection();
		StringBuffer buf = new StringBuffer( "select " );
		buf.append("placementPath, id, fileModTime, fileSize");
		buf.append( " from vgnFileRecItem where placementPath > ? AND fileSourceId = ? ");
		buf.append(" order by ");
		// The order must follow the same binary byte order as the "placementPath > ?" filter, or
		// repeated calls could skip or repeat paths. install() checks that either the column
		// collation can be set to binary or the DBMS supplies this binary order-by form. A null
		// here falls back to the plain column.
		String orderByColumn = env.getDbms().getOrderByBinaryCollation("placementPath");
		if (orderByColumn == null)
		{
			orderByColumn = "placementPath";
		}
		buf.append(orderByColumn);

		PreparedStatement stmt = null;
		ResultSet rs = null;
		try
		{
			stmt = conn.prepareStatement(buf.toString());
			int n = 1;
			// For paging, pass the last path returned by the previous call. Only paths strictly
			// after it come back.
			stmt.setString(n++, lastPathChecked);
			// fsId must not be null, since toString() is called on it.
			stmt.setString( n++, fsId.toString() );
			rs = stmt.executeQuery();
			int rowCount;
			// Each result array must have room for at least maxRows entries. rs.next() runs before
			// the bound check, so the cursor may move one row past the last one read. With maxRows
			// 0 nothing is filled and 0 is returned.
			for (rowCount=0; rs.next() && rowCount<maxRows; rowCount++)
			{
				n = 1;
				resultPaths[rowCount] = env.getDbms().getString(rs, n++);
				resultObjIds[rowCount] = ServerObjectId.fromResultSet(rs, n++);
				// Mod time and size are read as strings and parsed. A null or non-numeric value
				// throws NumberFormatException, and the rows filled so far are not reported.
				resultModTimes[rowCount] = 
					Long.parseLong(env.getDbms().getString(rs, n++));
				resultSizes[rowCount] = 
					Long.parseLong(env.getDbms().getString(rs, n++));
			}//end for
			return rowCount;
		}//end try
		finally
		{
			 // Only the result set and statement are closed here. The connection obtained from env
			 // stays open.
			 if (rs != null)
			 {
				 try
				 {
					 rs.close();
					 rs = null;
				 } catch (Exception ignore) {}
			 }
			 if (stmt != null)
			 {
				 try
				 {
					 stmt.close();
					 stmt = null;
				 } catch (Exception ignore) {}
			 }
		}
	}

	/**
	 * Installs persistent structures for managing entity data.
	 * This implementation creates indexes on this object type and all of its
	 * secondary objects (if any).
	 * @param env
	 *          beans environment control object, needed to get database connection
	 *          information and services
	 * @throws SQLException
	 *           if any fatal error occurs
	 */
	public static void install(EnvironBase env) throws SQLException
	{
		// The base tables are installed first, because the collation change, constraint and index
		// below act on them.
		FileRecItemBase.install(env);

		Connection conn = env.getConnection();
		String tableName = "vgnFileRecItem";
		String columnName = "placementPath";
		// If the column cannot be given binary collation, an order-by binary form is required
		// instead. Without either, install fails before the constraint and index are created.
		if (env.getDbms().setBinaryCollation(conn, tableName, columnName) == false)
		{
			String tmp = env.getDbms().getOrderByBinaryCollation(columnName);
			if (tmp == null)
			{
				MsgObject mo = SDaoMsg.getMsgObject("26",
				    tableName, columnName);
				throw new SQLException(mo.localize());
			}
		}

		PreparedStatement stmt = null;
		try
		{
			// The unique constraint means findByPlacementPath matches at most one row.
			stmt = conn.prepareStatement(
				"alter table vgnFileRecItem add unique (placementPath)" );
			stmt.executeUpdate();

			if( stmt != null )
			{
				try
				{
					stmt.close();
				} catch ( SQLException ignore ) {}
			}
			stmt = null;

			stmt = conn.prepareStatement(
				"create index vgnPathIndex3 on vgnFileRecItem2 (placementPath)" );
			stmt.executeUpdate();
			if( stmt != null )
			{
				try
				{
					stmt.close();
				} catch ( SQLException ignore ) {}
			}
			stmt = null;
		}
		finally
		{
			if ( stmt != null )
			{
				try
				{
					stmt.close();
				} catch ( SQLException ignore ) {}
			}
		}
	}

	/**
	 * This implementation queries vgnFileRecItem for the ID
	 * corresponding to a placement path.
	 * @param env
	 *          beans environment control object, needed to get database connection
	 *          information and services
	 * @param path
	 *          the placement path to search for
	 * @return the ID or null if it was not found
	 * @throws SQLException
	 *           if any fatal error occurs
	 */
	public static ObjectId findByPlacementPath( EnvironBase env, String path )
			throws SQLException
	{
		ObjectId result = null;
		Connection conn = env.getConnection();
		PreparedStatement stmt = conn.prepareStatement(
			"select id from vgnFileRecItem where placementPath = ?" );
		ResultSet rs = null;
		try
		{
			int n = 1;
			stmt.setString( n++, path );
			rs = stmt.executeQuery();
			if ( rs.next() == false )
			{
				// An unknown path returns null rather than throwing.
				return null;
			}
			result = ServerObjectId.fromResultSet( rs, 1 );
	 	} finally
		{
			if ( rs != null )
			{
				try
				{
					rs.close();
				} catch ( SQLException ignore )
				{
					;
				}
			}
			if ( stmt != null )
			{
				try
				{
					stmt.close();
				} catch ( SQLException ignore )
				{
					;
				}
			}
		}
		return result;
	}

	/**
	 * This implementation queries vgnFileRecItem2 for the
	 * placementPath corresponding to a snapshot ID.
	 * @param env
	 *          beans environment control object, needed to get database connection
	 *          information and services
	 * @param snapId
	 *          the snapshot ID to search for
	 * @return the placement path or null if it was not found
	 * @throws SQLException
	 *           if any fatal error occurs
	 */
	public static String getSnapshotPlacementPath( EnvironBase env, ObjectId snapId )
			throws SQLException
	{
		String result = null;
		Connection conn = env.getConnection();
		PreparedStatement stmt = conn.prepareStatement(
			"select placementPath from vgnFileRecItem2 where id = ?" );
		ResultSet rs = null;
		try
		{
			int n = 1;
			ServerObjectId.setParameter( stmt, n++, snapId );
			rs = stmt.executeQuery();
			if ( rs.next() == false )
			{
				// If the snapshot ID has no row, the result is null. If it has several rows, the
				// first row read is used.
				return null;
			}
			result = env.getDbms().getString( rs, 1 );
	 	} finally
		{
			if ( rs != null )
			{
				try
				{
					rs.close();
				} catch ( SQLException ignore )
				{
					;
				}
			}
			if ( stmt != null )
			{
				try
				{
					stmt.close();
				} catch ( SQLException ignore )
				{
					;
				}
			}
		}
		return result;
	}
	
	/**
	 * This implementation queries vgnFileRecItem2 for the
	 * fileSourceId corresponding to a snapshot ID.
	 * @param env
	 *          beans environment control object, needed to get database connection
	 *          information and services
	 * @param snapId
	 *          the snapshot ID to search for
	 * @return the file source ID or null if it was not found
	 * @throws SQLException
	 *           if any fatal error occurs
	 */
	public static ObjectId getSnapshotFileSourceId(EnvironBase env, ObjectId snapId)
			throws SQLException
	{
		Connection conn = env.getConnection();
		PreparedStatement stmt = conn.prepareStatement(
			"select fileSourceId from vgnFileRecItem2 where id = ?" );
		ResultSet rs = null;
		try
		{
			ServerObjectId.setParameter( stmt, 1, snapId );
			rs = stmt.executeQuery();
			if ( rs.next() == false )
			{
				// If the snapshot ID has no row, the result is null. Otherwise the first row's
				// file source ID is returned.
				return null;
			}
			ObjectId id = ServerObjectId.fromResultSet( rs, 1 );
			return id;
	 	} finally
		{
			if ( rs != null )
			{
				try
				{
					rs.close();
				} catch ( SQLException ignore )
				{
					;
				}
			}
			if ( stmt != null )
			{
				try
				{
					stmt.close();
				} catch ( SQLException ignore )
				{
					;
				}
			}
		}
	}
}
