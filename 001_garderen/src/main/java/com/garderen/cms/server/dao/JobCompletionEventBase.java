/*
 * Manages the vgnJobCompletionEvent table with the same static pattern as JobBase. install creates
 * the table, and uninstall drops it. insert, remove and exists then work on rows of five columns:
 * three ids (stageId, epId, jobId) bound through ServerObjectId, the job type as a string, and the
 * job date as a long. No method here reads a whole row back.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class JobCompletionEventBase {
	static public final String TABLE_NAME = "vgnJobCompletionEvent";
	static public final String COL_STAGEID = "stageId";
	static public final String COL_EPID = "epId";
	static public final String COL_JOBID = "jobId";
	static public final String COL_JOBTYPE = "jobType";
	static public final String COL_JOBDATE = "jobDate";
	static public void install(EnvironBase env) throws java.sql.SQLException {
		PreparedStatement stmt = null;
		try {
			Connection conn = env.getConnection();
			// jobDate is created as a big-integer column, not a date column, so insert, remove and
			// exists pass it with setLong.
			stmt = conn.prepareStatement("create table vgnJobCompletionEvent (stageId "+env.getDbms().getCharType(40)+" not null, epId "+env.getDbms().getCharType(40)+" not null, jobId "+env.getDbms().getCharType(40)+" not null, jobType "+env.getDbms().getStringType(12)+" not null, jobDate "+env.getDbms().getBigIntType()+" not null)");
			stmt.executeUpdate();
			if(stmt != null) { 
				try { stmt.close(); } 
				catch(SQLException ignore) {} 
			} stmt = null;
			// Unique on the pair (epId, jobId). A second insert with the same pair throws an
			// SQLException, even when stageId, jobType or jobDate differ.
			stmt = conn.prepareStatement("alter table vgnJobCompletionEvent add unique (epId, jobId)");
			stmt.executeUpdate();
			if(stmt != null) { 
				try { stmt.close(); } 
				catch(SQLException ignore) {} 
			} stmt = null;
			String volstr = env.getDbms().getVolatile("vgnJobCompletionEvent");
			// The Dbms-specific statement runs only when the helper returns a non-empty string.
			if(volstr.length() > 0) {
				stmt = conn.prepareStatement(volstr);
				stmt.executeUpdate();
				if(stmt != null) { 
					try { stmt.close(); } 
					catch(SQLException ignore) {} 
				}
				stmt = null;
			}
		}
		catch(java.sql.SQLException ex) {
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
	 * Failures are printed and swallowed, so the caller cannot tell whether the table was dropped.
	 */
	static public void uninstall(EnvironBase env) {
		PreparedStatement stmt = null;
		try {
			Connection conn = env.getConnection();
			stmt = conn.prepareStatement("drop table vgnJobCompletionEvent");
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
	
	static public String getTableName(boolean isSnapshot){
		return TABLE_NAME;
	}
	
	static public String getTableName(EnvironBase env) throws java.sql.SQLException {
		return TABLE_NAME;
	}
	
	/**
	 * Binds the values in column order: the three ids at positions 1 to 3, the type at 4 and the
	 * long date at 5.
	 */
	static public void insert(EnvironBase env, JobCompletionEventRow row) throws java.sql.SQLException {
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement("insert into "+getTableName(env)+" (stageId, epId, jobId, jobType, jobDate) values (?, ?, ?, ?, ?)");
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, row.getStageId());
			ServerObjectId.setParameter(stmt, n++, row.getEpId());
			ServerObjectId.setParameter(stmt, n++, row.getJobId());
			stmt.setString(n++, row.getJobType());
			stmt.setLong(n++, row.getJobDate());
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
	 * Deletes only rows whose five columns all equal the arguments, so the date must match the
	 * stored long exactly.
	 */
	static public void remove(EnvironBase env, ObjectId argStageId, ObjectId argEpId, ObjectId argJobId, String argJobType, long argJobDate) throws java.sql.SQLException {
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement("delete from "+getTableName(env)+" where stageId = ? AND epId = ? AND jobId = ? AND jobType = ? AND jobDate = ?");
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, argStageId);
			ServerObjectId.setParameter(stmt, n++, argEpId);
			ServerObjectId.setParameter(stmt, n++, argJobId);
			stmt.setString(n++, argJobType);
			stmt.setLong(n++, argJobDate);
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
	 * Returns true when the count of rows matching all five values is non-zero. It returns false
	 * for a zero count, or if the query yields no result row.
	 */
	static public boolean exists(EnvironBase env, ObjectId argStageId, ObjectId argEpId, ObjectId argJobId, String argJobType, long argJobDate) throws java.sql.SQLException {
		boolean result = false;
		Connection conn = env.getConnection();
		PreparedStatement stmt = conn.prepareStatement("select count(*) from "+getTableName(env) + " where stageId = ? AND epId = ? AND jobId = ? AND jobType = ? AND jobDate = ?");
		ResultSet rs = null;
		try {
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, argStageId);
			ServerObjectId.setParameter(stmt, n++, argEpId);
			ServerObjectId.setParameter(stmt, n++, argJobId);
			stmt.setString(n++, argJobType);
			stmt.setLong(n++, argJobDate);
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
}
