/*
 * Static access to the vgnEndpointCommand table, where each row is one command with twelve
 * columns. install creates the table, builds an index on cmdId and one on epId, and may run a
 * DBMS-specific statement on the table; uninstall drops the table. insert writes an
 * EndpointCommandRow, remove and exists match on all twelve columns, and the finders and removers
 * select rows by cmdId or epId. Every method takes its connection from env and never closes it;
 * only the statements and result sets it opens are closed here. Column names and types come from
 * the DBMS object that env returns, so the SQL text follows whichever database env is set up for.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class EndpointCommandBase
{
	public static final String TABLE_NAME = "vgnEndpointCommand";

	public static final String COL_PROCESSOR = "processor";
	public static final String COL_NAME = "name";
	public static final String COL_SEQPOS = "seqPos";
	public static final String COL_SEQTOTAL = "seqTotal";
	public static final String COL_CMDID = "cmdId";
	public static final String COL_EPID = "epId";
	public static final String COL_STATE = "state";
	public static final String COL_CREATEDATE = "createDate";
	public static final String COL_ENDDATE = "endDate";
	public static final String COL_INDATA = "inData";
	public static final String COL_OUTDATA = "outData";
	public static final String COL_DROPPENDING = "dropPending";

	public static void install(EnvironBase env) throws SQLException
	{
		// The connection is never closed in this method; only the statements it prepares are.
		Connection conn = null;
		PreparedStatement stmt = null;
		int index=0;
		String s="";
		String[] cols;
		try
		{
			conn = env.getConnection();
			s = "create table " + TABLE_NAME + " (";
			s = s + "processor " + env.getDbms().getStringType(32) + " " + "not null" + ", ";
			s = s + "name " + env.getDbms().getAsciiStringType(12) + " " + "not null" + ", ";
			s = s + "seqPos " + env.getDbms().getIntType() + " " + "not null" + ", ";
			s = s + "seqTotal " + env.getDbms().getIntType() + " " + "not null" + ", ";
			s = s + "cmdId " + env.getDbms().getCharType(40) + " " + "not null" + ", ";
			s = s + "epId " + env.getDbms().getCharType(40) + " " + "not null" + ", ";
			s = s + "state " + env.getDbms().getAsciiStringType(12) + " " + "not null" + ", ";
			s = s + "createDate " + env.getDbms().getDateType() + " " + "not null" + ", ";
			s = s + "endDate " + env.getDbms().getDateType() + " " + env.getDbms().nullable() + ", ";
			s = s + "inData " + env.getDbms().getBlobType() + " " + "not null" + ", ";
			s = s + "outData " + env.getDbms().getBlobType() + " " + env.getDbms().nullable() + ", ";
			// dropPending is the last column, so it has no trailing comma before the closing
			// parenthesis added next.
			s = s + "dropPending " + env.getDbms().getStringType(12) + " " + env.getDbms().nullable();
			s = s + ")";
			stmt = conn.prepareStatement(s);
			stmt.executeUpdate();
			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (SQLException ignore) {}
			}
			// Set to null after each close so the finally block does not close the same statement
			// a second time.
			stmt = null;
			index =0;
			// index is reset and cols rebuilt with one slot, so each index definition covers
			// exactly one column.
			cols = new String[1];
			cols[index++] = COL_CMDID;
			// The cmdId index passes true as the first boolean to getIndexSQL, while the epId
			// index below passes false.
			s = env.getDbms().getIndexSQL("vgnEpCmdCmdId",TABLE_NAME,cols,true,false);
			stmt = conn.prepareStatement(s);
			stmt.executeUpdate();
			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (SQLException ignore) {}
			}
			stmt = null;
			index =0;
			cols = new String[1];
			cols[index++] = COL_EPID;
			s = env.getDbms().getIndexSQL("vgnEpCmdEpId",TABLE_NAME,cols,false,false);
			stmt = conn.prepareStatement(s);
			stmt.executeUpdate();
			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (SQLException ignore) {}
			}
			stmt = null;
			// getVolatile may return an empty string; in that case no extra statement is prepared
			// or run.
			s = env.getDbms().getVolatile(TABLE_NAME);
			if (s.length() > 0)
			{
				stmt = conn.prepareStatement(s);
				stmt.executeUpdate();
				if (stmt != null)
				{
					try
					{
						stmt.close();
					}
					catch (SQLException ignore) {}
				}
				stmt = null;
			}
		}
		catch (SQLException ex)
		{
			// The exception is rethrown unchanged; the finally block still closes any statement
			// that is open.
			throw ex;
		}
		finally
		{
			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (SQLException ignore) {}
			}
		}
	}

	/**
	 * Unlike install, a failure here is printed and not thrown, so a drop that fails does not stop
	 * the caller.
	 */
	public static void uninstall(EnvironBase env)
	{
		Connection conn = null;
		PreparedStatement stmt = null;
		String s;
		try
		{
			conn = env.getConnection();
			s = "drop table " + TABLE_NAME;
			stmt = conn.prepareStatement(s);
			stmt.executeUpdate();
		}
		catch (SQLException ex)
		{
			ex.printStackTrace();
		}
		finally
		{
			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (SQLException ignore) {}
			}
		}
	}

	/**
	 * Both overloads ignore their argument and return the same fixed table name.
	 */
	public static String getTableName(boolean forSnapshot)
	{
		return TABLE_NAME;
	}

	public static String getTableName(EnvironBase env) throws SQLException
	{
		return TABLE_NAME;
	}

	public static void insert(EnvironBase env, EndpointCommandRow row) throws SQLException
	{
		Connection conn = null;
		PreparedStatement stmt = null;
		String s = "";
		boolean special_InData = false;
		boolean special_OutData = false;
		// For each blob, the DBMS decides whether it must be written apart from the insert; if so,
		// its placeholder becomes the text from getBlobInitializer and no value is bound for it.
		special_InData = env.getDbms().isBlobSpecial(row.getInData());
		special_OutData = env.getDbms().isBlobSpecial(row.getOutData());
		conn = env.getConnection();
		try
		{
			s = "insert into " + getTableName(env) + " ";
			s = s + "(processor, name, seqPos, seqTotal, cmdId, epId, state, createDate, endDate, inData, outData, dropPending) ";
			s = s + "values (?, ?, ?, ?, ?, ?, ?, ?, ?, ";
			s = s + (special_InData ? env.getDbms().getBlobInitializer() : "?");
			s = s + ", ";
			s = s + (special_OutData ? env.getDbms().getBlobInitializer() : "?");
			s = s + ", ?)";
			stmt = conn.prepareStatement(s);
			// n advances only for placeholders that exist, so a skipped blob shifts the later
			// indices down. For example, with both blobs special, dropPending is bound as
			// parameter 10 instead of 12.
			int n = 1;
			stmt.setString(n++, row.getProcessor());
			stmt.setString(n++, row.getName());
			stmt.setInt(n++, row.getSeqPos());
			stmt.setInt(n++, row.getSeqTotal());
			ServerObjectId.setParameter(stmt, n++, row.getCmdId());
			ServerObjectId.setParameter(stmt, n++, row.getEpId());
			stmt.setString(n++, row.getState());
			env.getDbms().setDate(stmt, n++, row.getCreateDate());
			env.getDbms().setDate(stmt, n++, row.getEndDate());
			if ( ! special_InData)
				stmt.setObject(n++, row.getInData());
			if ( ! special_OutData)
				stmt.setObject(n++, row.getOutData());
			stmt.setString(n++, row.getDropPending());
			stmt.executeUpdate();
		}
		finally
		{
			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (SQLException ignore) {}
			}
		}
		// Runs after the insert statement is closed and writes the blob into the new row, matched
		// by cmdId. It needs row.getCmdId() to be non-null, and it relies on cmdId picking out the
		// inserted row.
		if (special_InData)
		{
			Object[] params = new Object[] { row.getCmdId().getId() };
			env.getDbms().updateBlobColumn(conn,TABLE_NAME,COL_INDATA,"where cmdId = ?",params,row.getInData());
		}
		if (special_OutData)
		{
			Object[] params = new Object[] { row.getCmdId().getId() };
			env.getDbms().updateBlobColumn(conn,TABLE_NAME,COL_OUTDATA,"where cmdId = ?",params,row.getOutData());
		}
	}

	/**
	 * Builds a delete whose WHERE clause compares all twelve columns for equality, binding the
	 * arguments in the same order as the columns in the query text.
	 */
	public static void remove(EnvironBase env, String argProcessor, String argName, int argSeqPos, int argSeqTotal, ObjectId argCmdId, ObjectId argEpId, String argState, Date argCreateDate, Date argEndDate, byte[] argInData, byte[] argOutData, String argDropPending) throws SQLException
	{
		Connection conn = null;
		PreparedStatement stmt = null;
		String s = "";
		conn = env.getConnection();
		try
		{
			s = "delete from " + getTableName(env) + " ";
			s = s + "where processor = ? AND name = ? AND seqPos = ? AND seqTotal = ? AND cmdId = ? AND epId = ? AND state = ? AND createDate = ? AND endDate = ? AND inData = ? AND outData = ? AND dropPending = ?";
			stmt = conn.prepareStatement(s);
			int n = 1;
			stmt.setString(n++,argProcessor);
			stmt.setString(n++,argName);
			stmt.setInt(n++,argSeqPos);
			stmt.setInt(n++,argSeqTotal);
			ServerObjectId.setParameter(stmt, n++, argCmdId);
			ServerObjectId.setParameter(stmt, n++, argEpId);
			stmt.setString(n++,argState);
			env.getDbms().setDate(stmt,n++,argCreateDate);
			env.getDbms().setDate(stmt,n++,argEndDate);
			stmt.setObject(n++,argInData);
			stmt.setObject(n++,argOutData);
			stmt.setString(n++,argDropPending);
			stmt.executeUpdate();
		}
		finally
		{
			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (SQLException ignore) {}
			}
		}
	}

	/**
	 * Counts the rows that equal the arguments in all twelve columns and returns true when the
	 * count is not zero.
	 */
	public static boolean exists(EnvironBase env, String argProcessor, String argName, int argSeqPos, int argSeqTotal, ObjectId argCmdId, ObjectId argEpId, String argState, Date argCreateDate, Date argEndDate, byte[] argInData, byte[] argOutData, String argDropPending) throws SQLException
	{
		boolean result=false;
		Connection conn = null;
		PreparedStatement stmt = null;
		String s = "";
		conn = env.getConnection();
		s = "select count(*) from " + getTableName(env) + " ";
		s = s + "where processor = ? AND name = ? AND seqPos = ? AND seqTotal = ? AND cmdId = ? AND epId = ? AND state = ? AND createDate = ? AND endDate = ? AND inData = ? AND outData = ? AND dropPending = ?";
		// The statement is prepared before the try block, so a failure in prepareStatement leaves
		// nothing to close; any failure after that closes both the result set and the statement in
		// finally.
		stmt = conn.prepareStatement(s);
		ResultSet rs = null;
		try
		{
			int n = 1;
			stmt.setString(n++,argProcessor);
			stmt.setString(n++,argName);
			stmt.setInt(n++,argSeqPos);
			stmt.setInt(n++,argSeqTotal);
			ServerObjectId.setParameter(stmt, n++, argCmdId);
			ServerObjectId.setParameter(stmt, n++, argEpId);
			stmt.setString(n++,argState);
			env.getDbms().setDate(stmt,n++,argCreateDate);
			env.getDbms().setDate(stmt,n++,argEndDate);
			stmt.setObject(n++,argInData);
			stmt.setObject(n++,argOutData);
			stmt.setString(n++,argDropPending);
			rs = stmt.executeQuery();
			// A count query normally returns one row; the code still answers false if it returns
			// none.
			if ( ! rs.next())
			{
				return false;
			}
			result = (rs.getInt(1) != 0);
		}
		finally
		{
			if (rs != null)
			{
				try
				{
					rs.close();
				}
				catch (SQLException ignore) {}
			}
			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (SQLException ignore) {}
			}
		}
		return result;
	}

	/**
	 * Fills the caller's row from the first row found with this cmdId and returns true; if none is
	 * found, it returns false and leaves the row unchanged.
	 */
	public static boolean findByCmdId(EnvironBase env, EndpointCommandRow row, ObjectId argCmdId) throws SQLException
	{
		Connection conn = null;
		PreparedStatement stmt = null;
		String s = "";
		conn = env.getConnection();
		s = "select processor, name, seqPos, seqTotal, cmdId, epId, state, createDate, endDate, inData, outData, dropPending from " + getTableName(env) + " ";
		s = s + "where cmdId = ?";
		stmt = conn.prepareStatement(s);
		ResultSet rs = null;
		try
		{
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, argCmdId);
			rs = stmt.executeQuery();
			if ( ! rs.next())
				return false;
			// n starts again at 1 because result-set columns are numbered on their own, following
			// the select list above, not the parameter positions.
			n = 1;
			row.setProcessor(env.getDbms().getString(rs,n++));
			row.setName(env.getDbms().getString(rs,n++));
			row.setSeqPos(rs.getInt(n++));
			row.setSeqTotal(rs.getInt(n++));
			row.setCmdId(ServerObjectId.fromResultSet(rs, n++));
			row.setEpId(ServerObjectId.fromResultSet(rs, n++));
			row.setState(env.getDbms().getString(rs,n++));
			row.setCreateDate(env.getDbms().getDate(rs,n++));
			row.setEndDate(env.getDbms().getDate(rs,n++));
			row.setInData(env.getDbms().getBlobParameter(rs, n++));
			row.setOutData(env.getDbms().getBlobParameter(rs, n++));
			row.setDropPending(env.getDbms().getString(rs,n++));
			// Marks the freshly loaded row as unmodified, so only later setter calls show up in
			// modified().
			row.clean();
		}
		finally
		{
			if (rs != null)
			{
				try
				{
					rs.close();
				}
				catch (SQLException ignore) {}
			}
			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (SQLException ignore) {}
			}
		}
		return true;
	}

	/**
	 * Returns one new row for each match on epId, each one cleaned after loading; when nothing
	 * matches, the array is empty, never null.
	 */
	public static EndpointCommandRow[] findByEpId(EnvironBase env, ObjectId argEpId) throws SQLException
	{
		Connection conn = null;
		PreparedStatement stmt = null;
		String s = "";
		conn = env.getConnection();
		s = "select processor, name, seqPos, seqTotal, cmdId, epId, state, createDate, endDate, inData, outData, dropPending from " + getTableName(env) + " ";
		s = s + "where epId = ?";
		stmt = conn.prepareStatement(s);
		ResultSet rs = null;
		try
		{
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, argEpId);
			rs = stmt.executeQuery();
			List result = new ArrayList();
			while (rs.next())
			{
				EndpointCommandRow row = new EndpointCommandRow();
				n = 1;
				row.setProcessor(env.getDbms().getString(rs,n++));
				row.setName(env.getDbms().getString(rs,n++));
				row.setSeqPos(rs.getInt(n++));
				row.setSeqTotal(rs.getInt(n++));
				row.setCmdId(ServerObjectId.fromResultSet(rs, n++));
				row.setEpId(ServerObjectId.fromResultSet(rs, n++));
				row.setState(env.getDbms().getString(rs,n++));
				row.setCreateDate(env.getDbms().getDate(rs,n++));
				row.setEndDate(env.getDbms().getDate(rs,n++));
				row.setInData(env.getDbms().getBlobParameter(rs, n++));
				row.setOutData(env.getDbms().getBlobParameter(rs, n++));
				row.setDropPending(env.getDbms().getString(rs,n++));
				row.clean();
				result.add(row);
			}
			// The result set and statement are closed, and their variables set to null, before the
			// array is built, so the finally block skips them on the normal path; here any
			// Exception from close is ignored.
			if (rs != null)
			{
				try
				{
					rs.close();
					rs = null;
				}
				catch (Exception ignore) {}
			}
			if (stmt != null)
			{
				try
				{
					stmt.close();
					stmt = null;
				}
				catch (Exception ignore) {}
			}
			// The raw List is copied into an array sized exactly to the number of rows read.
			EndpointCommandRow[] array = new EndpointCommandRow[result.size()];
			result.toArray(array);
			return array;
		}
		finally
		{
			if (rs != null)
			{
				try
				{
					rs.close();
				}
				catch (SQLException ignore) {}
			}
			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (SQLException ignore) {}
			}
		}
	}

	/**
	 * Deletes every row whose cmdId equals the argument and reports no count; if no row matches,
	 * nothing changes and no error is raised.
	 */
	public static void removeByCmdId(EnvironBase env, ObjectId argCmdId) throws SQLException
	{
		Connection conn = null;
		PreparedStatement stmt = null;
		String s = "";
		conn = env.getConnection();
		try
		{
			s = "delete from " + getTableName(env) + " ";
			s = s + "where cmdId = ?";
			stmt = conn.prepareStatement(s);
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, argCmdId);
			stmt.executeUpdate();
		}
		finally
		{
			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (SQLException ignore) {}
			}
		}
	}

	/**
	 * Deletes every command row that carries this epId in a single statement, the same way
	 * removeByCmdId does for cmdId.
	 */
	public static void removeByEpId(EnvironBase env, ObjectId argEpId) throws SQLException
	{
		Connection conn = null;
		PreparedStatement stmt = null;
		String s = "";
		conn = env.getConnection();
		try
		{
			s = "delete from " + getTableName(env) + " ";
			s = s + "where epId = ?";
			stmt = conn.prepareStatement(s);
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, argEpId);
			stmt.executeUpdate();
		}
		finally
		{
			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (SQLException ignore) {}
			}
		}
	}

}
