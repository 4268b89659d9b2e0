/*
 * Creates, drops and reads the table that holds one lock counter per scheduled operation, keyed by
 * the operation id. install must run before the row methods. It creates the table, an index on
 * opId and any dialect-specific volatility statement. The row methods bind the ObjectId through
 * ServerObjectId.setParameter and move values between the table and SchedOpLockRow. The connection
 * comes from env and is never closed here, so its lifetime and transaction belong to the caller,
 * while every statement is closed in a finally block with close failures ignored.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class SchedOpLockBase 
{
	public static final String TABLE_NAME = "vgnSchedOpLock";
	public static final String COL_OPID = "opId";
	public static final String COL_LOCKCOUNT = "lockCount";

	/**
	 * Runs the table DDL, then the index, then the optional volatility statement, in that order
	 * because both later statements refer to the table; any SQLException reaches the caller after
	 * the open statement is closed.
	 */
	public static void install(EnvironBase env)
		throws SQLException
	{
		PreparedStatement stmt = null;
		try {
			Connection conn = env.getConnection();
			// Column types come from env.getDbms(), so the DDL matches the database dialect; opId
			// is a 40-character column.
			stmt = conn.prepareStatement("create table " + TABLE_NAME + " ("
					+ COL_OPID + " " + env.getDbms().getCharType(40) + " " + "not null" + ", "
					+ COL_LOCKCOUNT + " " + env.getDbms().getIntType() + " " + "not null" + ")");
			stmt.executeUpdate();
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {
				}
			}
			// Nulling the reference after each close keeps the finally block from closing the same
			// statement a second time.
			stmt = null;

			String[] columns = {
				COL_OPID
			};
			// The index covers only the opId column; its exact SQL is produced by the dialect.
			String indexSQL = env.getDbms().getIndexSQL("vgnOpIdIdx", TABLE_NAME, columns, true, true);


			stmt = conn.prepareStatement(indexSQL);
			stmt.executeUpdate();
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {
				}
			}
			stmt = null;

			String volstr = env.getDbms().getVolatile(TABLE_NAME);
			// An empty string means the dialect has nothing to add for this table, so no statement
			// is prepared.
			if (volstr.length() > 0) {
				stmt = conn.prepareStatement(volstr);
				stmt.executeUpdate();
				if (stmt != null) {
					try {
						stmt.close();
					} catch (SQLException ignore) {
					}
				}
				stmt = null;
			}
		} catch (SQLException ex) {
			throw (ex);
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {
				}
			}
		}
	}

	/**
	 * Drops the table; a failure is printed and not rethrown, so this method never throws
	 * SQLException to its caller.
	 */
	public static void uninstall(EnvironBase env)
	{
		PreparedStatement stmt = null;
		try {
			Connection conn = env.getConnection();
			stmt = conn.prepareStatement("drop table " + TABLE_NAME);
			stmt.executeUpdate();
		} catch (SQLException ex) {
			ex.printStackTrace();
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {
				}	
			}
		}
	}

	/**
	 * Both overloads return the same fixed name; neither the flag nor env is consulted.
	 */
	public static String getTableName(boolean isSnapshot)
	{
		return TABLE_NAME;
	}

	public static String getTableName(EnvironBase env)
		throws SQLException
	{	
		return TABLE_NAME;
	}

	/**
	 * Writes both columns from row whatever its modification flags say.
	 */
	public static void insert(EnvironBase env, SchedOpLockRow row)
		throws SQLException
	{
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement("insert into " + getTableName(env) + " "
					+ "("
					+ COL_OPID + ", "
					+ COL_LOCKCOUNT
					+ ") "
					+ "values (?, ?)");
			// n advances once per bind, so the parameter order follows the column list in the
			// insert text.
			int n = 1;
			com.garderen.cms.server.dao.ServerObjectId.setParameter(stmt, n++, row.getOpId());
			stmt.setInt(n++, row.getLockCount());
			stmt.executeUpdate();
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {
				}
			}
		}
	}
    /**
     * Removes the record from the table at the given key, without any exceptions
     * if the record does not exist.
     */
    public static void remove(EnvironBase env, com.garderen.cms.client.common.ObjectId argOpId, int argLockCount)
            throws SQLException
    {    
        // The delete matches both opId and lockCount, so a row whose count changed since it was
        // read stays in place and no error is raised.
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement(
                    "delete from " + getTableName(env) + " "
                    + "where "
                    + COL_OPID + " = ? AND "
                    + COL_LOCKCOUNT + " = ?");
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argOpId);
            stmt.setInt(n++, argLockCount);
            stmt.executeUpdate();
        } finally {
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {}
            }
        }
    }

    /**
     * Determines if a record exists in a table at the given key.
     */
    public static boolean exists(EnvironBase env, com.garderen.cms.client.common.ObjectId argOpId, int argLockCount)
            throws SQLException
    {
        boolean result = false;
        Connection conn = env.getConnection();
        // The statement is prepared before the try, so a failure here leaves nothing to close.
        PreparedStatement stmt = conn.prepareStatement(
                "select count(*) from " + getTableName(env) + " "
                + "where "
                + COL_OPID + " = ? AND "
                + COL_LOCKCOUNT + " = ?");
        ResultSet rs = null;
        try {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argOpId);
            stmt.setInt(n++, argLockCount);
            rs = stmt.executeQuery();
            if (rs.next()) {
                // count(*) yields one row even when nothing matches; a count of 0 gives false and
                // 1 gives true.
                result = rs.getInt(1) != 0;
            } else {
                result = false;
            }                
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException ignore) {}
            }
            if (stmt != null) {
                try {
                    stmt.close();
                }catch (SQLException ignore) {}                            
            }    
        }
        return result;
    }

    /**
     * Looks up the record for the given operation id and fills the row with
     * its values, clearing the modification flags.  Returns false if no
     * record exists.
     */
    public static boolean findById(EnvironBase env, SchedOpLockRow row, com.garderen.cms.client.common.ObjectId argOpId)
            throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = conn.prepareStatement(
                "select "
                + "opId, "
                + "lockCount "
                + "from " + getTableName(env) + " "
                + "where "
                + COL_OPID + " = ?");
        ResultSet rs = null;
        try {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argOpId);
            rs = stmt.executeQuery();
            if (!rs.next()) {
                // With no match the row argument is left untouched.
                return false;
            }
            n = 1;
            row.setOpId(ServerObjectId.fromResultSet(rs, n++));
            row.setLockCount(rs.getInt(n++));
            // The setters above mark every column as modified, so clean resets the flags to show
            // the row agrees with the table.
            row.clean();
            return true; 
        } finally {
            if (rs != null) {
                try {
                    rs.close();
                } catch (SQLException ignore) {}
            }
            if (stmt != null) {
                try {
                    stmt.close();
                } catch (SQLException ignore) {}
            }            
        }
    }

    /**
     * Deletes every row with this opId, whatever its lockCount.
     */
    public static void removeById(EnvironBase env, com.garderen.cms.client.common.ObjectId argOpId)
            throws SQLException
    {
        Connection conn = env.getConnection();
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement(
                    "delete from " + getTableName(env) + " "
                    + "where "
                    + COL_OPID + " = ?");                
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argOpId);
            stmt.executeUpdate();
        } finally {
            if (stmt != null) {
                try { 
                    stmt.close();
                } catch (SQLException ignore) {}
            }
        }
    }
}
