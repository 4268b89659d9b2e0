/*
 * Creates, drops, writes, deletes and reads rows of the vgnJob table over the connection of a
 * given EnvironBase. Each column type comes from the environment's Dbms helper. Id columns are
 * bound and read through ServerObjectId, and dates through Dbms.setDate and Dbms.getDate. install
 * must run before the other calls can succeed. insert, remove, exists and findById all rely on the
 * same twelve-column order, so the column list and the binding sequence must change together.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

/**
 * All members are static, and each operation takes its EnvironBase per call. The COL_ constants
 * repeat the column names that are spelled out literally in the SQL strings below.
 */
public class JobBase {
	static public final String TABLE_NAME = "vgnJob";
	static public final String COL_ID = "id";
	static public final String COL_TYPE = "type";
	static public final String COL_STATE = "state";
	static public final String COL_SITEID = "siteId";
	static public final String COL_NAME = "name";
	static public final String COL_CREATEDATE = "createDate";
	static public final String COL_ENDDATE = "endDate";
	static public final String COL_REQUESTOR = "requestor";
	static public final String COL_DESCRIPTION = "description";
	static public final String COL_PARAMETERS = "parameters";
	static public final String COL_STAGEID = "stageId";
	static public final String COL_ESCALATEDATE = "escalateDate";
	/**
	 * Runs up to four DDL statements in a fixed order: create the table, add a unique constraint
	 * on id, index siteId, then an optional Dbms-specific statement. Any SQLException propagates
	 * to the caller, and the statements that already ran stay in effect.
	 */
	static public void install(EnvironBase env) throws java.sql.SQLException {
		PreparedStatement stmt = null;
		try {
			Connection conn = env.getConnection();
			stmt = conn.prepareStatement("create table vgnJob (id "+env.getDbms().getCharType(40)+" not null, type "+env.getDbms().getStringType(12)+" not null, state "+env.getDbms().getStringType(12)+" not null, siteId "+env.getDbms().getStringType(40)+" not null, name "+env.getDbms().getStringType(80)+" not null, createDate "+env.getDbms().getDateType()+" not null, endDate "+env.getDbms().getDateType()+" "+env.getDbms().nullable()+", requestor "+env.getDbms().getStringType(80)+" "+env.getDbms().nullable()+", description "+env.getDbms().getStringType(255)+" "+env.getDbms().nullable()+", parameters "+env.getDbms().getStringType(16)+" not null, stageId "+env.getDbms().getCharType(40)+" "+env.getDbms().nullable()+", escalateDate "+env.getDbms().getDateType()+" "+env.getDbms().nullable()+")");
			stmt.executeUpdate();
			// Each statement is closed and stmt is set back to null before the next prepare. This
			// way the finally block closes only a statement whose step failed, and never closes
			// one twice.
			if(stmt != null) { 
				try { stmt.close(); } 
				catch(SQLException ignore) {} 
			} stmt = null;
			stmt = conn.prepareStatement("alter table vgnJob add unique (id)");
			stmt.executeUpdate();
			if(stmt != null) { 
				try { stmt.close(); } 
				catch(SQLException ignore) {} 
			} stmt = null;
			// The index covers the single column siteId. The two boolean flags are passed to
			// getIndexSQL unchanged.
			String[] sa = new String[1];
			sa[0] = "siteId";
			String q = env.getDbms().getIndexSQL("vgnJobSiteIdIdx", "vgnJob", sa, false, true);
			stmt = conn.prepareStatement(q);
			stmt.executeUpdate();
			if(stmt != null) { 
				try { stmt.close(); } 
				catch(SQLException ignore) {} 
			} stmt = null;
			String volstr = env.getDbms().getVolatile("vgnJob");
			// This step runs only when the Dbms helper returns a non-empty statement for the
			// table. Otherwise it is skipped.
			if(volstr.length() > 0) {
				stmt = conn.prepareStatement(volstr);
				stmt.executeUpdate();
				if(stmt != null) { 
					try { stmt.close(); } 
					catch(SQLException ignore) {} 
				} stmt = null;
			}
		}
		catch(java.sql.SQLException ex) {
			// The catch only rethrows. Its sole effect is to let the finally block close a
			// statement left open.
			throw ex;
		}
		finally { 
			if(stmt != null) { 
				try { stmt.close(); } 
				catch(SQLException ignore) {} 
			}
		}
	}
	
	/**
	 * Unlike install, this method catches the SQLException, prints it and returns normally, so the
	 * caller gets no signal that the drop failed.
	 */
	static public void uninstall(EnvironBase env) {
		PreparedStatement stmt = null;
		try {
			Connection conn = env.getConnection();
			stmt = conn.prepareStatement("drop table vgnJob");
			stmt.executeUpdate();
		}
		catch(java.sql.SQLException ex) {
			ex.printStackTrace();
		}
		finally { 
			if(stmt != null) { 
				try { stmt.close(); } 
				catch(SQLException ignore) {} 
			}
		}
	}
	
	/**
	 * Both overloads ignore their argument and return TABLE_NAME.
	 */
	static public String getTableName(boolean isSnapshot){
		return TABLE_NAME;
	}
	
	static public String getTableName(EnvironBase env) throws java.sql.SQLException {
		return TABLE_NAME;
	}
	
	/**
	 * Binds the row's values in the same order as the column list. n starts at 1 and advances once
	 * per value, so the stageId value goes into position 11 and escalateDate into position 12.
	 */
	static public void insert(EnvironBase env, JobRow row) throws java.sql.SQLException {
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement("insert into "+getTableName(env)+" (id, type, state, siteId, name, createDate, endDate, requestor, description, parameters, stageId, escalateDate) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, row.getId());
			stmt.setString(n++, row.getType());
			stmt.setString(n++, row.getState());
			stmt.setString(n++, row.getSiteId());
			stmt.setString(n++, row.getName());
			env.getDbms().setDate(stmt, n++, row.getCreateDate());
			env.getDbms().setDate(stmt, n++, row.getEndDate());
			stmt.setString(n++, row.getRequestor());
			stmt.setString(n++, row.getDescription());
			stmt.setString(n++, row.getParameters());
			ServerObjectId.setParameter(stmt, n++, row.getStageId());
			env.getDbms().setDate(stmt, n++, row.getEscalateDate());
			stmt.executeUpdate();
		}
		finally { 
			if(stmt != null) { 
				try { stmt.close(); } 
				catch(SQLException ignore) {} 
			}
		}
	}
	
	/**
	 * Deletes only rows whose twelve columns all equal the given values. Matching zero rows is not
	 * an error.
	 */
	static public void remove(EnvironBase env, ObjectId argId, String argType, String argState, String argSiteId, String argName, Date argCreateDate, Date argEndDate, String argRequestor, String argDescription, String argParameters, ObjectId argStageId, Date argEscalateDate) throws java.sql.SQLException {
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement("delete from "+getTableName(env)+" where id = ? AND type = ? AND state = ? AND siteId = ? AND name = ? AND createDate = ? AND endDate = ? AND requestor = ? AND description = ? AND parameters = ? AND stageId = ? AND escalateDate = ?");
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, argId);
			stmt.setString(n++, argType);
			stmt.setString(n++, argState);
			stmt.setString(n++, argSiteId);
			stmt.setString(n++, argName);
			env.getDbms().setDate(stmt, n++, argCreateDate);
			env.getDbms().setDate(stmt, n++, argEndDate);
			stmt.setString(n++, argRequestor);
			stmt.setString(n++, argDescription);
			stmt.setString(n++, argParameters);
			ServerObjectId.setParameter(stmt, n++, argStageId);
			env.getDbms().setDate(stmt, n++, argEscalateDate);
			stmt.executeUpdate();
		}
		finally { 
			if(stmt != null) { 
				try { stmt.close(); } 
				catch(SQLException ignore) {} 
			}
		}
	}
	
	/**
	 * Counts the rows where all twelve columns match the arguments. A count of 3, for example,
	 * gives 0 != 3, which is true. The statement is prepared before the try, so a failed prepare
	 * leaves nothing to close.
	 */
	static public boolean exists(EnvironBase env, ObjectId argId, String argType, String argState, String argSiteId, String argName, Date argCreateDate, Date argEndDate, String argRequestor, String argDescription, String argParameters, ObjectId argStageId, Date argEscalateDate) throws java.sql.SQLException {
		boolean result = false;
		Connection conn = env.getConnection();
		PreparedStatement stmt = conn.prepareStatement("select count(*) from "+getTableName(env) + " where id = ? AND type = ? AND state = ? AND siteId = ? AND name = ? AND createDate = ? AND endDate = ? AND requestor = ? AND description = ? AND parameters = ? AND stageId = ? AND escalateDate = ?");
		ResultSet rs = null;
		try {
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, argId);
			stmt.setString(n++, argType);
			stmt.setString(n++, argState);
			stmt.setString(n++, argSiteId);
			stmt.setString(n++, argName);
			env.getDbms().setDate(stmt, n++, argCreateDate);
			env.getDbms().setDate(stmt, n++, argEndDate);
			stmt.setString(n++, argRequestor);
			stmt.setString(n++, argDescription);
			stmt.setString(n++, argParameters);
			ServerObjectId.setParameter(stmt, n++, argStageId);
			env.getDbms().setDate(stmt, n++, argEscalateDate);
			rs = stmt.executeQuery();
			if(rs.next() == false) {
				return false;
			}
			result = 0 != rs.getInt(1);
			return result;
		}
		finally { 
			if(rs != null) { 
				try { rs.close(); } 
				catch(SQLException ignore) {} 
			}
			if(stmt != null) { 
				try { stmt.close(); } 
				catch(SQLException ignore) {} 
			}
		}
	}
	
	/**
	 * Fills the caller's resultRow from the first row with the given id and returns true. When no
	 * row matches, it returns false and leaves resultRow untouched.
	 */
	static public boolean findById(EnvironBase env, JobRow resultRow, ObjectId argId) throws java.sql.SQLException {
		Connection conn = env.getConnection();
		PreparedStatement stmt = conn.prepareStatement("select id, type, state, siteId, name, createDate, endDate, requestor, description, parameters, stageId, escalateDate from "+getTableName(env) + " where id = ?");
		ResultSet rs = null;
		try {
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, argId);
			rs = stmt.executeQuery();
			if(rs.next() == false) return false;
			// Parameter indexes and result-set column indexes are counted separately, so n
			// restarts at 1 for reading. The getters follow the order of the select list.
			n = 1;

			resultRow.setId(ServerObjectId.fromResultSet(rs,n++));
			resultRow.setType(env.getDbms().getString(rs, n++));
			resultRow.setState(env.getDbms().getString(rs, n++));
			resultRow.setSiteId(env.getDbms().getString(rs, n++));
			resultRow.setName(env.getDbms().getString(rs, n++));
			resultRow.setCreateDate(env.getDbms().getDate(rs, n++));
			resultRow.setEndDate(env.getDbms().getDate(rs, n++));
			resultRow.setRequestor(env.getDbms().getString(rs, n++));
			resultRow.setDescription(env.getDbms().getString(rs, n++));
			resultRow.setParameters(env.getDbms().getString(rs, n++));
			resultRow.setStageId(ServerObjectId.fromResultSet(rs,n++));
			resultRow.setEscalateDate(env.getDbms().getDate(rs, n++));
			// Called after every setter has run, so the freshly loaded row starts out as
			// unmodified.
			resultRow.clean();
			return true;
		}
		finally { 
			if(rs != null) { 
				try { rs.close(); } 
				catch(SQLException ignore) {} 
			}
			if(stmt != null) { 
				try { stmt.close(); } 
				catch(SQLException ignore) {} 
			}
		}
	}
	
	/**
	 * Deletes by id alone and reports nothing about how many rows were removed.
	 */
	static public void removeById(EnvironBase env, ObjectId argId) throws java.sql.SQLException {
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement("delete from "+getTableName(env) + " where id = ?");
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, argId);
			stmt.executeUpdate();
		}
		finally { 
			if(stmt != null) { 
				try { stmt.close(); } 
				catch(SQLException ignore) {} 
			}
		}
	}
}
