/*
 * Adds to the inherited single-row methods the queries that span many rows: counting and listing
 * rows by opState and an opSequence comparison, fetching the highest-sequence row in a state,
 * finding a job's lowest sequence, and setting the state of all of a job's rows. write() chooses
 * between the inherited insert and update by first checking whether the opItemId exists. Every
 * reader maps columns by position in the fixed column order and calls clean() on the rows it
 * builds.
 */
package com.garderen.cms.server.dao;

import com.garderen.dbms.EnvironBase;
import com.garderen.util.NumberQueryOp;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

public class OperationHistoryDao extends OperationHistoryBase {

	// Database DML methods
	
	// Write a row.
	
	public static void write(
			EnvironBase env, OperationHistoryRow row, List<String> autoSetCols) throws SQLException {
		
		// The existence check and the write are separate statements. On insert the database sets
		// opDate and opSequence and autoSetCols is not used; on update only the row's modified
		// columns and the auto-set ones change.
		if (!existsByPrimaryKey(env, row.getOpItemId())) {
			insert(env, row);
		} else {
			updateByPrimaryKey(env, row, autoSetCols);
		}
	}
	// Gets the count by state and sequence.
	
	public static int getCountByStateAndSequence(
		EnvironBase env, String state, int sequence, NumberQueryOp sequenceOp) 
	throws SQLException {
		StringBuilder sql = new StringBuilder();
		sql.append("select count(*) from ").append(getTableName(env));
		// A null sequenceOp falls back to NumberQueryOp.EQUAL; otherwise the op's toString() is
		// placed verbatim between the column and the placeholder, so it has to render a valid SQL
		// comparison operator.
		sql.append(" where " +
				OperationHistoryDao.COL_OPSTATE + " = ? and " +
				OperationHistoryDao.COL_OPSEQUENCE + " " + 
					(sequenceOp == null ? NumberQueryOp.EQUAL : sequenceOp.toString()) + " ? ");
		Connection conn = env.getConnection();
		PreparedStatement stmt = conn.prepareStatement(sql.toString());
		ResultSet rs = null;
		try {
			int n =1;
			// A null state is bound as SQL NULL, and "opState = NULL" matches no row in SQL, so
			// the count is 0; the state and job lookups below behave the same way.
			if (state != null) {
				stmt.setString(n++, state);
			} else {
				stmt.setNull(n++, Types.VARCHAR);
			}
			stmt.setInt(n++, sequence);
			rs = stmt.executeQuery();
			// count(*) yields one row, so the 0 fallback is reached only on an empty result.
			return rs.next() ? rs.getInt(1) : 0;
		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException ignore) {}
			}
			if (stmt != null) {
				try	{
					stmt.close();
				} catch (SQLException ignore) {}
			}
		}
	}

	public static List<OperationHistoryRow> findByStateAndSequence(
		EnvironBase env, String state, int sequence, NumberQueryOp sequenceOp)
		throws SQLException {
            
            // -1 asks the overload below for all matching rows, with no limit.
            return findByStateAndSequence(env, state, sequence, sequenceOp, -1);
        }
	
	// Gets all OperationHistory rows that have the specified opState and opSequence conditions.
        // The maxRows specifies a limit on the number of returned rows, a negative value being 
        // interpreted as no limit.
	public static List<OperationHistoryRow> findByStateAndSequence(
		EnvironBase env, String state, int sequence, NumberQueryOp sequenceOp, int maxRows) 
		throws SQLException {
                // Any negative maxRows means no limit, while 0 is a real limit that returns an
                // empty list because the outer filter becomes rn >= 1 and rn <= 0.
                boolean limitResults = (maxRows >= 0);
		StringBuilder sql = new StringBuilder();
                sql.append("select ");
                if (limitResults) {
                    // With a limit, the filtered select is wrapped in a derived table that numbers
                    // rows by opSequence with row_number(), and the outer query keeps numbers 1 to
                    // maxRows. For example, maxRows = 3 returns the three matching rows with the
                    // lowest sequences, in sequence order.
                    sql.append("* from ( ").append("select row_number() over ").
                        append("(order by ").append(OperationHistoryDao.COL_OPSEQUENCE).append(") ").
                        append("as rn, ");
                }
		sql.append(OperationHistoryDao.COL_OPITEMID + ", " +
			OperationHistoryDao.COL_OPTYPE + ", " +
			OperationHistoryDao.COL_OPDATE + ", " +
			OperationHistoryDao.COL_OPSTATE + ", " +
			OperationHistoryDao.COL_OPJOBID + ", " +
			OperationHistoryDao.COL_OPSEQUENCE + " from " +
			getTableName(env));
		sql.append(" where " +
				OperationHistoryDao.COL_OPSTATE + " = ?" +
				" and " + OperationHistoryDao.COL_OPSEQUENCE + " " + 
				(sequenceOp == null ? NumberQueryOp.EQUAL : sequenceOp.toString()) + " ? ");
                // Without a limit the ordering is applied directly; with one it comes from the
                // outer "order by rn", which follows the same opSequence order.
                if (!limitResults) {
                    sql.append("order by " + OperationHistoryDao.COL_OPSEQUENCE);
                }
                if (limitResults) {
                    sql.append(" ) ");
                    // DB2 and Microsoft SQL Server specific query changes.
                    switch(env.getDbms().getType()) {
                        case DB2:
                        case SQLSERVER:
                            sql.append("rr(rn, ").
                                append(OperationHistoryDao.COL_OPITEMID).append(", ").
                                append(OperationHistoryDao.COL_OPTYPE).append(", ").
                                append(OperationHistoryDao.COL_OPDATE).append(", ").
                                append(OperationHistoryDao.COL_OPSTATE).append(", ").
                                append(OperationHistoryDao.COL_OPJOBID).append(", ").
                                append(OperationHistoryDao.COL_OPSEQUENCE).append(") ");
                            break;
                        case POSTGRESQL:
                            // PostgreSQL requires that an alias be placed after the inner select.
                            sql.append("as cols ");
                            break;
                        default:
                            break;
                    }
                    sql.append("where (rn >= ? and rn <= ?) order by rn");
                }
		Connection conn = env.getConnection();
		PreparedStatement stmt = conn.prepareStatement(sql.toString());
		ResultSet rs = null;
		try {
			int n = 1;
			if (state != null) {
				stmt.setString(n++, state);
			} else {
				stmt.setNull(n++, Types.VARCHAR);
			}
			stmt.setInt(n++, sequence);
                        if (limitResults) {
                            // The bounds 1 and maxRows fill the two rn placeholders that come
                            // after state and sequence.
                            stmt.setInt(n++, 1);
                            stmt.setInt(n++, maxRows);
                        }
			rs = stmt.executeQuery();
			List<OperationHistoryRow> result = new ArrayList<OperationHistoryRow>();
			while (rs.next()) {
				OperationHistoryRow row = new OperationHistoryRow();
				// With a limit, column 1 is rn, so the row's columns start at index 2.
				n = (limitResults ? 2 : 1);
				row.setOpItemId(env.getDbms().getString(rs, n++));
				row.setOpType(env.getDbms().getString(rs, n++));
				row.setOpDate(env.getDbms().getDate(rs, n++));
				row.setOpState(env.getDbms().getString(rs, n++));
				row.setOpJobId(env.getDbms().getString(rs, n++));
				row.setOpSequence(rs.getInt(n++));
				row.clean();
				result.add(row);
			}
			return result;
		} finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException ignore) {}
			}
			if (stmt != null) {
				try	{
					stmt.close();
				} catch (SQLException ignore) {}
			}
		}
	}
	
	// Gets the only row in the given state, or the most 'recent', i.e., highest sequence
        // number in the given state.
	
	public static OperationHistoryRow findLastItemInState(
		EnvironBase env, String state) throws SQLException {
		// The subquery finds the highest opSequence in the state, and the outer query returns the
		// rows in that state with that value; state is bound once for each query. Only the first
		// row read is returned, and null when the state has no rows.
		Connection conn = env.getConnection();
		PreparedStatement stmt = conn.prepareStatement(
			"select " + OperationHistoryDao.COL_OPITEMID + 
                            ", " + OperationHistoryDao.COL_OPTYPE + 
                            ", " + OperationHistoryDao.COL_OPDATE + 
                            ", " + OperationHistoryDao.COL_OPSTATE + 
                            ", " + OperationHistoryDao.COL_OPJOBID + 
                            ", " + OperationHistoryDao.COL_OPSEQUENCE + 
                            " from " + getTableName(env) + 
                            " where " + OperationHistoryDao.COL_OPSTATE + " = ?" +
                            " and " + OperationHistoryDao.COL_OPSEQUENCE + " = " +
                            "(select max(" + OperationHistoryDao.COL_OPSEQUENCE + 
                                ") from " + getTableName(env) + 
                                " where " + OperationHistoryDao.COL_OPSTATE + " = ?" +
                            ")");
		ResultSet rs = null;
		try {
			int n = 1;
			if (state != null) {
				stmt.setString(n++, state);
			} else {
				stmt.setNull(n++, Types.VARCHAR);
			}
			if (state != null) {
				stmt.setString(n++, state);
			} else {
				stmt.setNull(n++, Types.VARCHAR);
			}
			rs = stmt.executeQuery();
			if (!rs.next()) {
				return null;
			}
			n = 1;
			OperationHistoryRow row = new OperationHistoryRow();
			row.setOpItemId(env.getDbms().getString(rs, n++));
			row.setOpType(env.getDbms().getString(rs, n++));
			row.setOpDate(env.getDbms().getDate(rs, n++));
			row.setOpState(env.getDbms().getString(rs, n++));
			row.setOpJobId(env.getDbms().getString(rs, n++));
			row.setOpSequence(rs.getInt(n++));
			row.clean();
			
			return row;			
		} finally {
			if (rs != null) {
				try	{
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
	
	// Finds the sequence number of the first (earliest) operation in the 
        // history for the given jobId. If no rows found returns 0. 
	
	public static int getStartSequenceForJob(
		EnvironBase env, String jobId) throws SQLException {
        
		Connection conn = env.getConnection();
		// Same pattern with min over opJobId, with jobId bound for both the outer query and the
		// subquery. A job with no rows gives an empty result and 0, a value operationSequence does
		// not produce.
		PreparedStatement stmt = conn.prepareStatement(
			"select " + OperationHistoryDao.COL_OPSEQUENCE + 
                            " from " + getTableName(env) + 
                            " where " + OperationHistoryDao.COL_OPJOBID + " = ?" +
                            " and " + OperationHistoryDao.COL_OPSEQUENCE + " = " +
                            "(select min(" + OperationHistoryDao.COL_OPSEQUENCE + 
                                ") from " + getTableName(env) + 
                                " where " + OperationHistoryDao.COL_OPJOBID + " = ?" +
                            ")");
		ResultSet rs = null;
		try {
			int n = 1;
			if (jobId != null) {
				stmt.setString(n++, jobId);
			} else {
				stmt.setNull(n++, Types.VARCHAR);
			}
			if (jobId != null) {
				stmt.setString(n++, jobId);
			} else {
				stmt.setNull(n++, Types.VARCHAR);
			}
			rs = stmt.executeQuery();
			return rs.next() ? rs.getInt(1) : 0;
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
	
	// Updates the state of all records of the given job to newState.
	
	public static void updateStateForJob(
		EnvironBase env, String jobId, String newState) throws SQLException {
		
		Connection conn = env.getConnection();
		StringBuilder buf = new StringBuilder();
		// Table and column names are written out here instead of using the constants, so they must
		// change together with TABLE_NAME, COL_OPSTATE and COL_OPJOBID. Every row with the job id
		// gets the new state; if there are none, nothing changes and no error is raised.
		buf.append("update vgnOperationHistory set opState = ?" +
			" where opJobId = ?");
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement(buf.toString());
			int n = 1;
			stmt.setString(n++, newState);
			stmt.setString(n++, jobId);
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
