/*
 * Creates, drops and reads the table of named parameters for scheduled operations, addressed by
 * operation id plus parameter name, with a nullable string value and an integer type code. Each
 * read fills SchedOpParamsRow objects column by column in select order, then calls clean so the
 * row starts with no modification flags. updateByPrimaryKey relies on those flags and writes back
 * only the value and paramType columns whose flags are set. extractRow assumes the same column
 * order opId, name, value, paramType for result sets built elsewhere. Connections come from env
 * and stay open, while statements and result sets are closed in finally blocks.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.ParamTypeCode;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

public class SchedOpParamsBase 
{
	public static final String TABLE_NAME = "vgnSchedOpParams";
	public static final String COL_OPID = "opId";
	public static final String COL_NAME = "name";
	public static final String COL_VALUE = "value";
	public static final String COL_PARAMTYPE = "paramType";

	public static void install(EnvironBase env)
		throws SQLException
	{
		PreparedStatement stmt = null;
		try {
			Connection conn = env.getConnection();
			// Only value is declared nullable through the dialect; paramType uses a plain integer
			// type instead of a dialect method.
			stmt = conn.prepareStatement("create table " + TABLE_NAME + " ("
					+ COL_OPID + " " + env.getDbms().getCharType(40) + " " + "not null" + ", "
					+ COL_NAME + " " + env.getDbms().getStringType(80) + " " + "not null" + ", "
					+ COL_VALUE + " " + env.getDbms().getStringType(80) + " " + env.getDbms().nullable() + ", "
					+ COL_PARAMTYPE + " " + "integer" + " " + "not null" + ")");
			stmt.executeUpdate();
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException ignore) {
				}
			}
			stmt = null;

			String volstr = env.getDbms().getVolatile(TABLE_NAME);
			// An empty string means the dialect has no volatility statement, so nothing else runs.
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
	 * Failures are printed and not rethrown, so dropping a table that is missing does not throw to
	 * the caller.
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
	 * Both overloads return the fixed table name without using their argument.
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

	public static void insert(EnvironBase env, SchedOpParamsRow row)
		throws SQLException
	{
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement("insert into " + getTableName(env) + " "
					+ "("
					+ COL_OPID + ", "
					+ COL_NAME + ", "
					+ COL_VALUE + ", "
					+ COL_PARAMTYPE
					+ ") "
					+ "values (?, ?, ?, ?)");
			int n = 1;
			com.garderen.cms.server.dao.ServerObjectId.setParameter(stmt, n++, row.getOpId());
			stmt.setString(n++, row.getName());
			stmt.setString(n++, row.getValue());
			// A null paramType is bound as an SQL NULL of type INTEGER; otherwise the code's
			// numeric value is stored.
			if (row.getParamType() != null)
				stmt.setInt(n++, row.getParamType().getValue());
			else
				stmt.setNull(n++, Types.INTEGER);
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
	 * Bases its action on the primary key.
	 */
	public static void updateByPrimaryKey(EnvironBase env, SchedOpParamsRow row)
			throws SQLException
	{
		// Returns at once when no flag is set, so a row just filled by a find method and then
		// cleaned issues no update.
		if (!row.modified()) {
			return;
		}
		Connection conn = env.getConnection();
		StringBuffer buf = new StringBuffer();
		// sep is empty before the first assignment and a comma afterward; with both value and
		// paramType modified the clause reads "set value = ?,paramType = ?".
		String sep = "";
		buf.append("update " + getTableName(env) + " set ");
		if (row.modValue()) {
			buf.append(sep + COL_VALUE + " = ?");
			sep = ",";
		}
		if (row.modParamType()) {
			buf.append(sep + COL_PARAMTYPE + " = ?");
			sep = ",";
		}
		// opId and name only identify the row and are never assigned here, even when their flags
		// are set.
		buf.append(" where opId = ? AND name = ?");
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement(buf.toString());
			// Binding must mirror the append order above: set parameters first, then the key; if
			// only paramType is modified it takes index 1, opId 2 and name 3.
			int n = 1;
			if (row.modValue()) {
				stmt.setString(n++, row.getValue());
			}
			if (row.modParamType()) {
				if (row.getParamType() != null) {
					stmt.setInt(n++, row.getParamType().getValue());
				} else {
					stmt.setNull(n++, Types.INTEGER);
				}
			}
			com.garderen.cms.server.dao.ServerObjectId.setParameter(stmt, n++, row.getOpId());
			stmt.setString(n++, row.getName());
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
	 * Removes the record from the table at the given primary key.
	 */
	public static void removeByPrimaryKey(EnvironBase env, com.garderen.cms.client.common.ObjectId argOpId, String argName)
			throws SQLException
	{
		Connection conn = env.getConnection();

		PreparedStatement stmt = null;
		try {
			// Deletes rows matching both key columns; no matching row is not an error.
			stmt = conn.prepareStatement("delete from " + getTableName(env) + " "
					+ "where "
					+ COL_OPID + " = ? AND "
					+ COL_NAME + " = ?");


			int n = 1;
			com.garderen.cms.server.dao.ServerObjectId.setParameter(stmt, n++, argOpId);
			stmt.setString(n++, argName);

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
	 * Determines if a record exists in a table at the given primary key.
	 */
	public static boolean existsByPrimaryKey(EnvironBase env, com.garderen.cms.client.common.ObjectId argOpId, String argName)
			throws SQLException
	{
		boolean result = false;
		Connection conn = env.getConnection();
		PreparedStatement stmt = conn.prepareStatement("select count(*) from " + getTableName(env) + " "
				+ "where "
				+ COL_OPID + " = ? AND "
				+ COL_NAME + " = ?");
		ResultSet rs = null;
		try {
			int n = 1;
			com.garderen.cms.server.dao.ServerObjectId.setParameter(stmt, n++, argOpId);
			stmt.setString(n++, argName);
			rs = stmt.executeQuery();
			// count(*) always returns one row, so the result rests on whether the count is
			// non-zero.
			if (rs.next()) {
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
				} catch (SQLException ignore) {}
			}
		}
		return result;
	}

    /**
     * Bases its action on the primary key and populates values and modified flags.
     */
    public static boolean findByPrimaryKey(EnvironBase env, SchedOpParamsRow row, ObjectId argOpId, String argName)
            throws SQLException
    {
        Connection conn = env.getConnection();

        PreparedStatement stmt = 
            conn.prepareStatement("select "
                + COL_OPID + ", "
                + COL_NAME + ", "
                + COL_VALUE + ", "
                + COL_PARAMTYPE + " "
                + "from " + getTableName(env) + " "
                + "where "
                + COL_OPID + " = ? AND "
                + COL_NAME + " = ?" );

        ResultSet rs = null;
        try {
            int n = 1;
            ServerObjectId.setParameter(stmt, n++, argOpId);
            stmt.setString(n++, argName);

            rs = stmt.executeQuery();
            if (!rs.next()) {
                return false;
            }
            n = 1;
            row.setOpId(ServerObjectId.fromResultSet(rs, n++));
            // String columns are read through the dialect's getString rather than directly from
            // the result set.
            row.setName(env.getDbms().getString(rs, n++));
            row.setValue(env.getDbms().getString(rs, n++));
            // The stored integer is turned back into a ParamTypeCode through getInstance.
            row.setParamType(ParamTypeCode.getInstance(rs.getInt(n++)));

            // The setters mark every flag, so clean leaves the row reporting no modifications,
            // ready for a later updateByPrimaryKey.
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
	 * Bases its action on the primary key, populates values and modified flags, and locks
	 * the selected row.
	 */
	public static boolean findByPrimaryKeyWithLock(EnvironBase env, SchedOpParamsRow row, ObjectId argOpId, String argName)
			throws SQLException
	{
		Connection conn = env.getConnection();

		// Both strings start empty, so with auto-commit on the query carries no lock syntax.
		String withRowLockSql = new String();
		String forRowLockSql = new String();

		// Lock clauses are added only inside a manual transaction; the dialect may put its syntax
		// after the table name, at the end of the query, or both.
		if( !conn.getAutoCommit() ) {
			withRowLockSql = env.getDbms().getWithRowLock();
			forRowLockSql = env.getDbms().getForRowLock();
		}
		PreparedStatement stmt = conn.prepareStatement( "select "
				+ COL_OPID + ", "
				+ COL_NAME + ", "
				+ COL_VALUE + ", "
				+ COL_PARAMTYPE + " "
				+ "from " + getTableName(env) + " "
				+ withRowLockSql + " " + "where "
				+ COL_OPID + " = ? AND "
				+ COL_NAME + " = ? " + forRowLockSql );

		ResultSet rs = null;
		try {
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, argOpId);
			stmt.setString(n++, argName);

			rs = stmt.executeQuery();
			if (!rs.next()) {
				return false;
			}
			n = 1;
			row.setOpId(ServerObjectId.fromResultSet(rs, n++));
			row.setName(env.getDbms().getString(rs, n++));
			row.setValue(env.getDbms().getString(rs, n++));
			row.setParamType(ParamTypeCode.getInstance(rs.getInt(n++)));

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
	 * Reads the result set's current row without advancing it, so the caller must call next first
	 * and select the four columns in this order.
	 */
	public static void extractRow(EnvironBase env, SchedOpParamsRow row, ResultSet rs)
		throws SQLException
	{
		int n = 1;

		row.setOpId(ServerObjectId.fromResultSet(rs, n++));
		row.setName(env.getDbms().getString(rs, n++));
		row.setValue(env.getDbms().getString(rs, n++));
		row.setParamType(ParamTypeCode.getInstance(rs.getInt(n++)));

		row.clean();
		return;
	}

	/**
	 * Returns every parameter of the operation, as an empty array when there are none; without an
	 * order by clause, the array order is whatever the database returns.
	 */
	public static SchedOpParamsRow[] findAllParams(EnvironBase env, ObjectId argOpId)
		throws SQLException
	{
		Connection conn = env.getConnection();
		PreparedStatement stmt = conn.prepareStatement("select "
				+ COL_OPID + ", "
				+ COL_NAME + ", "
				+ COL_VALUE + ", "
				+ COL_PARAMTYPE + " "
				+ "from " + getTableName(env) + " "
				+ "where "
				+ COL_OPID + " = ?" );
		ResultSet rs = null;
		try {
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, argOpId);
			rs = stmt.executeQuery();

			List result = new ArrayList();
			while (rs.next()) {
				// A fresh row is created for each record, so the array never shares row objects.
				SchedOpParamsRow row = new SchedOpParamsRow();
				n = 1;
				row.setOpId(ServerObjectId.fromResultSet(rs, n++));
				row.setName(env.getDbms().getString(rs, n++));
				row.setValue(env.getDbms().getString(rs, n++));
				row.setParamType(ParamTypeCode.getInstance(rs.getInt(n++)));
				row.clean();
				result.add(row);
			}
			// The array is sized to the list, so toArray fills it in place and returns it.
			SchedOpParamsRow[] array = new SchedOpParamsRow[result.size()];
			return (SchedOpParamsRow[])result.toArray(array);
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
} /* class SchedOpParamsBase */
