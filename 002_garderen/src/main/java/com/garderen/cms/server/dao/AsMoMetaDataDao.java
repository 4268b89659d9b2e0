/*
 * Reads and writes the vgnAsMoMetaData table through JDBC. Two lookups fetch the modCount or the
 * status for one contentMgmtId, and several updates stamp lastPublishDate or lastUnpublishDate as
 * epoch milliseconds. A configuration step makes those two date columns non-nullable with default
 * 0. The lookups obtain a connection from DaoUtil and release it themselves, while the updates
 * borrow the caller's environment connection and close only their statement, so commit and
 * connection lifetime stay with the caller. alterColumns runs the two column alterations in turn,
 * and a ConfigException from the first skips the second.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.env.Environ;
import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.dbms.DbConnection;
import com.garderen.dbms.Dbms;
import com.garderen.dbms.DbmsMap;
import com.garderen.dbms.EnvironBase;
import com.garderen.dbms.MssqlDbms;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

public class AsMoMetaDataDao extends AsMoMetaDataBase
{
    private static final ContextLogger logger =
                LoggingManager.getContextLogger(AsMoMetaDataDao.class);
    
    /**
     * Returns the modCount of the row whose contentMgmtId equals moId, or null when no row
     * matches. bUseNonTx picks the non-transactional DaoUtil connection instead of the ordinary
     * one, and the finally block releases whichever kind was taken.
     */
    public static Integer getModCount(ObjectId moId, boolean bUseNonTx) 
        throws SQLException
    {
        DbConnection conn;
        if( bUseNonTx )
            conn = com.garderen.as.server.persist.dao.DaoUtil.getNonTxDbConnection();
        else
            conn = com.garderen.as.server.persist.dao.DaoUtil.getDbConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try
        {
            String SQL =
              "select modCount from vgnAsMoMetaData "  +
              "where contentMgmtId = ?" ;
            stmt = conn.getConnection().prepareStatement( SQL);
            ServerObjectId.setParameter( stmt, 1, moId);
            rs = stmt.executeQuery();
            // Only the first matching row is read; any further rows with the same id are ignored.
            if( rs.next())
            {
                // Per JDBC, getInt yields 0 for an SQL NULL, so a row with a null modCount returns
                // 0 rather than null.
                return new Integer(rs.getInt( 1));
            }
        }
        finally
        {
            // Resources are released in reverse order of acquisition, and close errors are
            // swallowed so they cannot replace the query's own exception or its returned value.
            if( rs != null)
            {
                try { rs.close(); } catch (SQLException ignore) {}
            }
            if( stmt != null)
            {
                try { stmt.close(); } catch (SQLException ignore) {}
            }
            // The connection is released the way it was obtained: a non-transactional one goes
            // back through returnNonTxDbConnection, and an ordinary one is closed.
            if( bUseNonTx )
                com.garderen.as.server.persist.dao.DaoUtil.returnNonTxDbConnection( conn);
            else if( conn != null)
            {
                try { conn.closeConnection(); } catch (Exception ignore){}
            }
        }
        return null;
    }
    
    /**
     * Same lookup and connection handling as getModCount, but returns the status column. Null here
     * means either that no row matched or that the column itself is SQL NULL.
     */
    public static String getApprovalStatus(ObjectId moId, boolean bUseNonTx) 
        throws SQLException
    {
        DbConnection conn;
        if( bUseNonTx )
            conn = com.garderen.as.server.persist.dao.DaoUtil.getNonTxDbConnection();
        else
            conn = com.garderen.as.server.persist.dao.DaoUtil.getDbConnection();
        PreparedStatement stmt = null;
        ResultSet rs = null;
        try
        {
            String SQL =
              "select status from vgnAsMoMetaData "  +
              "where contentMgmtId = ?" ;
            stmt = conn.getConnection().prepareStatement( SQL);
            ServerObjectId.setParameter( stmt, 1, moId);
            rs = stmt.executeQuery();
            if( rs.next())
            {
                return rs.getString( 1);
            }
        }
        finally
        {
            if( rs != null)
            {
                try { rs.close(); } catch (SQLException ignore) {}
            }
            if( stmt != null)
            {
                try { stmt.close(); } catch (SQLException ignore) {}
            }
            if( bUseNonTx )
                com.garderen.as.server.persist.dao.DaoUtil.returnNonTxDbConnection( conn);
            else if( conn != null)
            {
                try { conn.closeConnection(); } catch (Exception ignore){}
            }
        }
        return null;
    }

    /**
     * Sets lastPublishDate on every row whose contentMgmtId appears in vgnStageManifest with the
     * given lastPublishDate. Unlike updateLastPublishDate(Environ, Date), it has no
     * lastPublishDate<? condition, so matched rows are overwritten whatever their current date.
     */
    public static final String SQL_Preseed_Update_LastPublishDate =
        "update vgnAsMoMetaData " +
        "set lastPublishDate=? " +
        "where contentMgmtId in " +
            "( " +
                "select vgnStageManifest.objId from vgnStageManifest " +
            "where vgnStageManifest.lastPublishDate=?" +
        ")"; 

    /** Update vgnAsMoMetaData.lastPublishDate with specified
    * job date.
    * @param env environment object
    * @param jobDate job date
    * @return int Number of rows updated
    * @throws SQLException on SQL error
    */
   public static int updateLastPublishDate(Environ env, Date jobDate) 
            throws SQLException
   {
       // All three placeholders get the same job time: the new value, the upper bound that leaves
       // rows already at or after the job date unchanged, and the manifest date that picks the
       // job's objects. Example: with job time 1000, a row at 900 whose id has a manifest entry at
       // 1000 becomes 1000, while a row at 1200 stays 1200.
       String SQL =
               "update vgnAsMoMetaData " +
               "set lastPublishDate=? " +
               "where lastPublishDate<? " +
               "and contentMgmtId in " +
                   "( " +
                       "select objId from vgnStageManifest " +
                   "where vgnStageManifest.lastPublishDate=?" +
               ")"; 
          PreparedStatement stmt = null;
           try
           {
               Connection conn = env.getConnection();
               stmt =
                   conn.prepareStatement(SQL);
               // n walks the 1-based JDBC parameter indexes in the order the placeholders appear.
               int n = 1;
               stmt.setLong( n++, jobDate.getTime());
               stmt.setLong( n++, jobDate.getTime());
               stmt.setLong( n++, jobDate.getTime());
               // The driver's update count; 0 means no object in the job's manifest had an older
               // date.
               int rval = stmt.executeUpdate();
               return rval;
           }
           finally
           {
               try { stmt.close(); } catch (Exception ignore){}
           }
   }

   /** Update vgnAsMoMetaData.lastUnpublishDate with specified
    * job date.
    * @param env environment object
    * @param jobDate job date
    * @return int Number of rows updated
    * @throws SQLException on SQL error
    */
   public static int updateLastUnpublishDate(Environ env, Date jobDate)
           throws SQLException
   {
       // Same three bindings and older-date guard as the publish update, but an object qualifies
       // only if none of its manifest rows has a non-null snapId. Example: an object with rows
       // (lastUnpublishDate 1000, snapId null) and (snapId set) keeps its old value. An object
       // with only the first row and a stored date of 500 becomes 1000.
       String SQL =
               "update vgnAsMoMetaData " +
                   "set lastUnpublishDate=? " +
                   "where lastUnpublishDate<? " +
                   "and contentMgmtId in " +
                       "( " +
                           "select objId from vgnStageManifest sm1  " +
                           "where sm1.lastUnpublishDate = ?  " +
                           "and not exists " +
                               "( " +
                                   "select 1 from vgnStageManifest sm2  " +
                                   "where sm1.objId = sm2.objId " +
                       "and sm2.snapId is not null" +
                                "))";
               PreparedStatement stmt = null;
                try
                {
                    Connection conn = env.getConnection();
                    stmt =
                        conn.prepareStatement(SQL);
                    int n = 1;
                    stmt.setLong( n++, jobDate.getTime());
                    stmt.setLong( n++, jobDate.getTime());
                    stmt.setLong( n++, jobDate.getTime());
                    int rval = stmt.executeUpdate();
                    return rval;
                }
                finally
                {
                    try { stmt.close(); } catch (Exception ignore){}
                }
   }

	/**
	 * Update vgnAsMoMetaData.lastPublishDate of the given content mgmt id
	 * with the specified date.
	 * @param contentMgmtId content mgmt id of the mo whose lastPublishDate
	 * needs to be updated.
	 * @return number of rows updated, which ideally should be 1.
	 * @throws SQLException on SQL error
	 */
	public static int updateLastPublishDate(
			EnvironBase env,
			ObjectId contentMgmtId,
			Date lastPublishDate) throws SQLException
	{
		// Writes the date unconditionally, even over a later stored value, and targets a single
		// row by the id's string form.
		String SQL =
			"update vgnAsMoMetaData "+
			"set lastPublishDate=? "+
			"where contentMgmtId=?";
		PreparedStatement stmt = null;
		try
		{
			stmt =
			env.getConnection().prepareStatement(SQL);
			// Dates are stored as epoch milliseconds, matching the bigint type that alterColumns
			// gives these columns.
			stmt.setLong(1, lastPublishDate.getTime());
			stmt.setString(2, contentMgmtId.getId());
			return stmt.executeUpdate();
		}
		finally
		{
			try { stmt.close(); } catch (Exception ignore){}
		}
	}
	
	   /**
     * Update vgnAsMoMetaData.lastPublishDate of the given content mgmt id
     * with the specified date. Also resets lastUnpublishDate to zero.
     * @param contentMgmtId content mgmt id of the mo whose lastPublishDate
     * needs to be updated.
     * @return number of rows updated, which ideally should be 1.
     * @throws SQLException on SQL error
     */
    public static int updateLastPublishDateforDelivery(
            EnvironBase env,
            ObjectId contentMgmtId,
            Date lastPublishDate) throws SQLException
    {
        // Sets the publish date and zeroes lastUnpublishDate in one statement, so both columns
        // change together. The 0 is the same value that alterColumns installs as the column
        // default.
        String SQL =
            "update vgnAsMoMetaData "+
            "set lastPublishDate=?, lastUnpublishDate=? "+
            "where contentMgmtId=?";
        PreparedStatement stmt = null;
        try
        {
            stmt =
            env.getConnection().prepareStatement(SQL);
            stmt.setLong(1, lastPublishDate.getTime());
            stmt.setLong(2, 0);
            stmt.setString(3, contentMgmtId.getId());
            return stmt.executeUpdate();
        }
        finally
        {
            try { if (stmt != null) {stmt.close();} } catch (Exception ignore){}
        }
    }
	
	/**
	 * Alters lastPublishDate and lastUnpublishDate to "not null" with
	 * default "0" where these columns are still nullable.
 	 */
	public static ConfigStatus alterColumns(Connection conn) throws ConfigException
	{
		alterLastPublishDate(conn);
		alterLastUnpublishDate(conn);
		return ConfigStatus.getOK();
	}

	/**
	 * Reads the column's IS_NULLABLE value through JDBC metadata. Only when the column is still
	 * nullable does it ask the Dbms for this connection to redefine it as a non-null bigint with
	 * default 0. Any Throwable on the way is wrapped in ConfigException.
	 */
	protected static void alterLastPublishDate(Connection conn) throws ConfigException

	{
		try {
			String tableName = "vgnAsMoMetaData"; 
			String columnName = "lastPublishDate"; 
			Dbms dbms = DbmsMap.lookupDriver(conn);
			// Names are upper-cased for every database except SQL Server, because the metadata
			// lookup compares them with the names stored in the catalog.
			if (!(dbms instanceof MssqlDbms)) {
				tableName = tableName.toUpperCase();
				columnName = columnName.toUpperCase();
			} 
            
			DatabaseMetaData metadata = conn.getMetaData();
			ResultSet resultSet = metadata.getColumns(null, null, tableName, columnName);
			String isNullable;
			try {
			// Takes IS_NULLABLE from the first metadata row returned for this table and column.
			resultSet.next(); 
			isNullable = resultSet.getString("IS_NULLABLE");
			} finally {
				try { resultSet.close(); } catch (SQLException ignore) {}
			}
            
			// The alter runs only for a non-null value other than NO, so once the column is
			// non-nullable a repeated call returns here without altering anything.
			if ((isNullable == null) || isNullable.equalsIgnoreCase("NO"))
				return;
            
			dbms = DbmsMap.lookupDriver(conn);
			dbms.alterColumn(conn, tableName, columnName, dbms.getBigIntType(), false, "0");
		} catch (Throwable t) {
            throw new ConfigException(t);
		}
	}

	/**
	 * Same metadata check and alteration as alterLastPublishDate, applied to lastUnpublishDate.
	 */
	protected static void alterLastUnpublishDate(Connection conn) throws ConfigException

	{
		try {
			String tableName = "vgnAsMoMetaData";
			String columnName = "lastUnpublishDate";
			Dbms dbms = DbmsMap.lookupDriver(conn);
			if (!(dbms instanceof MssqlDbms)) {
				tableName = tableName.toUpperCase();
				columnName = columnName.toUpperCase();
			}
			DatabaseMetaData metadata = conn.getMetaData();
			ResultSet resultSet = metadata.getColumns(null, null, tableName, columnName);
			String isNullable;
			try {
			resultSet.next();
			isNullable = resultSet.getString("IS_NULLABLE");
			} finally {
				try { resultSet.close(); } catch (SQLException ignore) {}
			}
			if ((isNullable == null) || isNullable.equalsIgnoreCase("NO"))
				return;

			dbms = DbmsMap.lookupDriver(conn);
			dbms.alterColumn(conn, tableName, columnName, dbms.getBigIntType(), false, "0");
		} catch (Throwable t) {
            throw new ConfigException(t);
		}
	}    
}
