/*
 * Maintains one table of per-job item entries through static JDBC helpers. install creates the
 * table with a unique (jobId, itemId) pair, a snapId index and an optional dbms-specific volatile
 * statement, and uninstall drops it. The row methods insert one JobItemOrderRow, delete or test a
 * row by matching all seven columns, and load or delete every row of a job. Each method takes its
 * connection from the environment, builds its SQL from the column constants and from
 * getTableName(env), and binds values by position. Each closes its own statements and result sets
 * but leaves the connection open.
 */
package com.garderen.cms.server.dao;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class JobItemOrderBase {

    /**
     * Each statement in this class splices these column names in, so the schema that install
     * creates and the row queries use the same names.
     */
    public static final String TABLE_NAME = "vgnJobItemOrder";
    public static final String COL_JOBID = "jobId";
    public static final String COL_ORD = "ord";
    public static final String COL_ITEMID = "itemId";
    public static final String COL_SNAPID = "snapId";
    public static final String COL_PRIMARYREFERRERID = "primaryReferrerId";
    public static final String COL_UNPUBLISHDATE = "unpublishDate";
    public static final String COL_REFERRERID = "referrerId";

    /**
     * Creates the table and indexes for this DAO.
     *
     * @param env An environment object
     * @exception SQLException
     */
    public static void install(com.garderen.dbms.EnvironBase env)
        throws SQLException
    {
    	// One variable serves each install step in turn, so the finally block closes whichever
    	// statement was open when a step threw.
    	PreparedStatement stmt = null;
        try {
	    Connection conn = env.getConnection();
	    // jobId, ord and itemId are declared not null, while the other four columns take the
	    // dbms's nullable marker; the id columns are character columns of length 40, in the form
	    // the dbms renders them.
	    stmt = conn.prepareStatement(
	            "create table vgnJobItemOrder ("+
		     COL_JOBID+" "+env.getDbms().getCharType(40)+" "+"not null"+ ", "+
		     COL_ORD+" "+env.getDbms().getIntType()+" "+"not null"+ ", "+
		     COL_ITEMID+" "+env.getDbms().getCharType(40)+" "+"not null"+ ", "+
		     COL_SNAPID+" "+env.getDbms().getCharType(40)+" "+env.getDbms().nullable()+ ", "+
		     COL_PRIMARYREFERRERID+" "+env.getDbms().getCharType(40)+" "+env.getDbms().nullable()+ ", "+
		     COL_UNPUBLISHDATE+" "+env.getDbms().getBigIntType()+" "+env.getDbms().nullable()+ ", "+
		     COL_REFERRERID+" "+env.getDbms().getCharType(40)+" "+env.getDbms().nullable()+
		     ")");
	    stmt.executeUpdate();
    	// Closing and nulling before the next prepare keeps each statement from leaking and stops
    	// the finally block from closing it a second time.
    	if (stmt != null) try {stmt.close();} catch (SQLException ignore){}
        stmt = null;
        // Allows each item at most once per job, whatever its ord, so inserting a second row with
        // the same jobId and itemId fails with an SQLException.
        stmt = conn.prepareStatement("alter table vgnJobItemOrder add unique ("+COL_JOBID+", "+COL_ITEMID+")");
        stmt.executeUpdate();
        if (stmt != null) try {stmt.close();} catch (SQLException ignore){}
        stmt = null;
	    String[] indexColumns = new String[1];
	    indexColumns[0]=COL_SNAPID;
		// Indexes snapId alone, and the statement text comes from the dbms, so the index syntax
		// can differ per database.
		java.lang.String createIndexSQL = env.getDbms().getIndexSQL("vgnJIOSnapIdx", TABLE_NAME, indexColumns, false, false);
	    stmt = conn.prepareStatement(createIndexSQL);
	    stmt.executeUpdate();
        if (stmt != null) try {stmt.close();} catch (SQLException ignore){}
        stmt = null;
	    String volSql = env.getDbms().getVolatile("vgnJobItemOrder");
        // An empty string from getVolatile means this dbms has nothing to run, and the step is
        // skipped.
        if (volSql.length() > 0) {
           stmt = conn.prepareStatement(volSql);
           stmt.executeUpdate();
           if (stmt != null) try {stmt.close();} catch (SQLException ignore){}
           stmt = null;
        }

        }
        catch (SQLException ex) {
            // Rethrown as is, and the install steps that already ran are not reversed here, so a
            // failure at the index step can leave the table created without its index.
            throw ex;
        }
        finally {
            if (stmt != null) try {stmt.close();} catch (SQLException ignore){}
        }
    }

    /**
     * Uses the given environment object to drop table.
     *
     * @param env An environment object.
     */
    public static void uninstall(com.garderen.dbms.EnvironBase env) {
        PreparedStatement stmt = null;
        try {
                Connection conn = env.getConnection();
                // Failures, such as the table being absent, are printed and swallowed, so callers
                // get no exception and cannot tell whether the drop happened.
                stmt = conn.prepareStatement("drop table " + TABLE_NAME);
                stmt.executeUpdate();
        }
        catch (SQLException ex) {
            ex.printStackTrace();
        }
        finally {
            if (stmt != null) try {stmt.close();} catch (SQLException ignore){}
        }
    }

    public static String getTableName(boolean working) {
        return((working? "" : "") + "vgnJobItemOrder");
    }

    /**
     * Every row method below takes its table name from here.
     */
    public static String getTableName(com.garderen.dbms.EnvironBase env)
           throws SQLException {
       return("vgnJobItemOrder");
    }

    /**
     * Inserts a row into a table using the given value object.
     *
     * @param env An environment object
     * @param row The value object to insert
     * @exception SQLException
     */
    public static void insert(com.garderen.dbms.EnvironBase env, JobItemOrderRow row)
        throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        try {
            // The placeholder order follows the column list, and the binds below must keep that
            // same order.
            stmt = conn.prepareStatement(
                    "insert into " + getTableName(env)+" "+
                    "(" +
                    COL_JOBID +", "+
					COL_ORD +", "+
					COL_ITEMID +", "+
					COL_SNAPID +", "+
					COL_PRIMARYREFERRERID +", "+
					COL_UNPUBLISHDATE +", "+
					COL_REFERRERID +
                    ") " +
                    "values (?, ?, ?, ?, ?, ?, ?)");
            // i climbs from 1 to 7 as each value is bound: jobId 1, ord 2, itemId 3, snapId 4,
            // primaryReferrerId 5, unpublishDate 6 and referrerId 7.
            int i = 1;
			ServerObjectId.setParameter(stmt, i++, row.getJobId());
			stmt.setInt(i++, row.getOrd());
			ServerObjectId.setParameter(stmt, i++, row.getItemId());
			ServerObjectId.setParameter(stmt, i++, row.getSnapId());
			ServerObjectId.setParameter(stmt, i++, row.getPrimaryReferrerId());
			// setInt and setLong always send a number, so ord and unpublishDate are stored as
			// values even when their setters were never called, in which case both are 0.
			stmt.setLong(i++, row.getUnpublishDate());
			ServerObjectId.setParameter(stmt, i++, row.getReferrerId());
            stmt.executeUpdate();

        } finally {
            if (stmt != null) try {stmt.close();} catch (SQLException ignore){}
        }
    }

    /**
     * Removes the row matching all the given column values from the table.
     *
     * @param env An environment object
     * @exception SQLException
     */
    public static void remove(com.garderen.dbms.EnvironBase env, com.garderen.cms.client.common.ObjectId argJobId, int argOrd, com.garderen.cms.client.common.ObjectId argItemId, com.garderen.cms.client.common.ObjectId argSnapId, com.garderen.cms.client.common.ObjectId argPrimaryReferrerId, long argUnpublishDate, com.garderen.cms.client.common.ObjectId argReferrerId)
        throws SQLException
    {
    	Connection conn = env.getConnection();
    	PreparedStatement stmt = null;
        try {
            // A row is deleted only when all seven columns equal their arguments. When none
            // matches, nothing is deleted and no error is raised, since the update count is not
            // checked.
            stmt = conn.prepareStatement(
                    "delete from " + getTableName(env)+" "+
                    "where " +
                    COL_JOBID +" = ? AND "+
					COL_ORD +" = ? AND "+
					COL_ITEMID +" = ? AND "+
					COL_SNAPID +" = ? AND "+
					COL_PRIMARYREFERRERID +" = ? AND "+
					COL_UNPUBLISHDATE +" = ? AND "+
					COL_REFERRERID +" = ?");

	    int i = 1;
		ServerObjectId.setParameter(stmt, i++, argJobId);
		stmt.setInt(i++, argOrd);
		ServerObjectId.setParameter(stmt, i++, argItemId);
		ServerObjectId.setParameter(stmt, i++, argSnapId);
		ServerObjectId.setParameter(stmt, i++, argPrimaryReferrerId);
		stmt.setLong(i++, argUnpublishDate);
		ServerObjectId.setParameter(stmt, i++, argReferrerId);

            stmt.executeUpdate();

        } finally {
    	    if (stmt != null) try {stmt.close();} catch (SQLException ignore){}
        }
    }

    /**
     * Returns true if the given column values match a row from the
     * table, false otherwise.
     *
     * @param env An environment object
     * @exception SQLException
     */
    public static boolean exists(com.garderen.dbms.EnvironBase env, com.garderen.cms.client.common.ObjectId argJobId, int argOrd, com.garderen.cms.client.common.ObjectId argItemId, com.garderen.cms.client.common.ObjectId argSnapId, com.garderen.cms.client.common.ObjectId argPrimaryReferrerId, long argUnpublishDate, com.garderen.cms.client.common.ObjectId argReferrerId)
	throws SQLException
    {
	    boolean result = false;
        Connection conn = env.getConnection();
        // The statement is prepared before the try, so a failure here leaves nothing to close.
        PreparedStatement stmt = conn.prepareStatement(
                "select count(*) from " + getTableName(env)+" "+
                "where " +
                COL_JOBID +" = ? AND "+
				COL_ORD +" = ? AND "+
				COL_ITEMID +" = ? AND "+
				COL_SNAPID +" = ? AND "+
				COL_PRIMARYREFERRERID +" = ? AND "+
				COL_UNPUBLISHDATE +" = ? AND "+
				COL_REFERRERID +" = ?");

        ResultSet rs = null;

        try {
            int i = 1;
			ServerObjectId.setParameter(stmt, i++, argJobId);
			stmt.setInt(i++, argOrd);
			ServerObjectId.setParameter(stmt, i++, argItemId);
			ServerObjectId.setParameter(stmt, i++, argSnapId);
			ServerObjectId.setParameter(stmt, i++, argPrimaryReferrerId);
			stmt.setLong(i++, argUnpublishDate);
			ServerObjectId.setParameter(stmt, i++, argReferrerId);

            rs = stmt.executeQuery();
	    if (rs.next())
	    {
		// count(*) yields one row. A count of 1 gives true and 0 gives false, and the unique
		// (jobId, itemId) pair keeps the count at 0 or 1.
		result = (rs.getInt(1) != 0);
	    }
	    else
            {
                // Reached only if the driver returns no row, which is treated as no match.
                return false;
            }
            return(result);

        } finally {
            if (rs != null) try {rs.close();} catch (SQLException ignore){}
    	    if (stmt != null) try {stmt.close();} catch (SQLException ignore){}
        }
    }

    /**
     * Returns array of rows from the table given a
     * foreign key from the table.
     *
     * @param env An environment object
     * @exception SQLException
     */
    public static JobItemOrderRow[] findByJobId(com.garderen.dbms.EnvironBase env, com.garderen.cms.client.common.ObjectId argJobId) throws SQLException
    {
        Connection conn = env.getConnection();
        // There is no order by clause, so rows come back in whatever order the database chooses
        // rather than sorted by ord.
        PreparedStatement stmt = conn.prepareStatement(
                "select " +COL_JOBID+", "+COL_ORD+", "+COL_ITEMID+", "+COL_SNAPID+", "+COL_PRIMARYREFERRERID+", "+COL_UNPUBLISHDATE+", "+COL_REFERRERID+" " +
                "from " + getTableName(env)+" " +
                "where " +
                COL_JOBID +" = ?");

        ResultSet rs = null;

        try {
            int i = 1;
			ServerObjectId.setParameter(stmt, i++, argJobId);

            rs = stmt.executeQuery();
            List result = new ArrayList();
            while (rs.next()) {
                JobItemOrderRow row = new JobItemOrderRow();
                // Reset for each row because the positions follow the select list, from jobId at 1
                // to referrerId at 7.
                i = 1;
				row.setJobId(ServerObjectId.fromResultSet(rs, i++));
				row.setOrd(rs.getInt(i++));
				row.setItemId(ServerObjectId.fromResultSet(rs, i++));
				row.setSnapId(ServerObjectId.fromResultSet(rs, i++));
				row.setPrimaryReferrerId(ServerObjectId.fromResultSet(rs, i++));
				// A NULL unpublishDate reads back as 0, since getLong returns 0 for SQL NULL.
				row.setUnpublishDate(rs.getLong(i++));
				row.setReferrerId(ServerObjectId.fromResultSet(rs, i++));
                // The setters above marked every field modified; clean clears those flags so that
                // a freshly loaded row reports modified() as false.
                row.clean();
                result.add(row);
            }

            // A job with no rows yields an empty array, never null.
            JobItemOrderRow[] array = new JobItemOrderRow[result.size()];
            JobItemOrderRow[] rows = (JobItemOrderRow[])result.toArray(array);

            return(rows);
        }
        finally
        {
            if (rs != null) try {rs.close();} catch (SQLException ignore){}
    	    if (stmt != null) try {stmt.close();} catch (SQLException ignore){}
        }
    }

    /**
     * Removes rows from the table given a
     * foreign key from the table.
     *
     * @param env An environment object
     * @exception SQLException
     */
    public static void removeByJobId(com.garderen.dbms.EnvironBase env, com.garderen.cms.client.common.ObjectId argJobId)
        throws SQLException
    {
    	Connection conn = env.getConnection();
    	PreparedStatement stmt = null;
        try {
            // Deletes every row of the job in one statement, and a job with no rows is not an
            // error.
            stmt = conn.prepareStatement(
                    "delete from " + getTableName(env)+" "+
                    "where " +
                    COL_JOBID +" = ?");

	    int i = 1;
		ServerObjectId.setParameter(stmt, i++, argJobId);

            stmt.executeUpdate();

        } finally {
    	    if (stmt != null) try {stmt.close();} catch (SQLException ignore){}
        }
    }

} // JobItemOrderBase
