/*
 * Stores and loads one kind of record split over two tables: the record table holds recordSource
 * and id, and the shared vgnCMSObject table holds the common object columns under the same id. A
 * parallel pair, vgnRecord2 and vgnCMSObject2, holds snapshot copies and has its own insert,
 * update, remove and find methods. Writes go to the record table first and then to the object
 * table, and a special access control value is written last through a separate blob update. Every
 * method takes its connection from the EnvironBase and none of them commits or closes it, so
 * atomicity and the row locks depend on the caller's transaction.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * <p>
 * This class is responsible for database type table dependent operations.
 * </p>
 */
public class RecordBase {

    /**
     * Record table with two 40-character columns; install adds a unique constraint on id, which
     * joins to vgnCMSObject.id.
     */
    public static final String TABLE_NAME = "vgnRecord";

    /**
     * Resolves to "vgnRecord2". findSnapshot names vgnRecord2 and vgnCMSObject2 literally in its
     * SQL, so changing TABLE_NAME does not carry over to that query.
     */
    public static final String SNAPSHOT_TABLE_NAME = TABLE_NAME + "2";

	public static final String COL_RECORDSOURCE = "recordSource";

	/**
	 * Key column shared by both record tables; every lookup, update and delete here filters on it.
	 */
	public static final String COL_ID = "id";

    /** 
     * create the tables and indexes
     * @exception SQLException when there is an installation problem
     */
	public static void install(EnvironBase env) throws SQLException {
		PreparedStatement stmt = null;
		try {
			Connection conn = env.getConnection();
			// Both columns are not-null character columns of length 40, with the SQL type text
			// supplied by the Dbms, so ids are stored as strings.
			stmt = conn.prepareStatement("create table " + TABLE_NAME + " (" + 
			COL_RECORDSOURCE + " " + env.getDbms().getCharType(40) + " " + "not null" + ", " + 
			COL_ID + " " + env.getDbms().getCharType(40) + " " + "not null" + 
			")");
			stmt.executeUpdate();
			// Each statement is closed before stmt is reused, and stmt is set to null so the
			// finally block does not close the same statement twice.
			try {
				if (stmt != null) stmt.close();
			} catch(SQLException ignore) { }
			stmt = null;
			// A unique constraint rather than a primary key; existsByPrimaryKey and the delete
			// methods rely on at most one row per id.
			stmt = conn.prepareStatement("alter table " + TABLE_NAME +
				" add unique" + " (" +
				COL_ID +
				")");
			stmt.executeUpdate();
			try {
				if (stmt != null) stmt.close();
			} catch(SQLException ignore) { }
			stmt = null;

			String [] columns = new String [] {
				COL_RECORDSOURCE
			};
			// The Dbms builds the CREATE INDEX text for recordSource; the name must differ from
			// the snapshot index name vgnRecRecSrcIdx2 created below.
			String indexSQL = env.getDbms().getIndexSQL("vgnRecRecSrcIdx", TABLE_NAME, columns, false, false);
			stmt = conn.prepareStatement(indexSQL);
			stmt.executeUpdate();
			try {
				if (stmt != null) stmt.close();
			} catch(SQLException ignore) { }
			stmt = null;
			
			// An empty string from getVolatile means this Dbms needs no extra statement, so
			// nothing is executed.
			String volstr = env.getDbms().getVolatile(TABLE_NAME);
			if (volstr.length() > 0) {
				stmt = conn.prepareStatement(volstr);
				stmt.executeUpdate();
				try {
					if (stmt != null) stmt.close();
				} catch(SQLException ignore) { }
				stmt = null;
			}

			// Repeats the live-table steps for the snapshot table with the same column layout,
			// constraint and index column.
			stmt = conn.prepareStatement("create table " + SNAPSHOT_TABLE_NAME + " (" + 
			COL_RECORDSOURCE + " " + env.getDbms().getCharType(40) + " " + "not null" + ", " + 
			COL_ID + " " + env.getDbms().getCharType(40) + " " + "not null" + 
			")");
			stmt.executeUpdate();
			try {
				if (stmt != null) stmt.close();
			} catch(SQLException ignore) { }
			stmt = null;
			stmt = conn.prepareStatement("alter table " + SNAPSHOT_TABLE_NAME +
				" add unique" + " (" +
				COL_ID +
				")");
			stmt.executeUpdate();
			try {
				if (stmt != null) stmt.close();
			} catch(SQLException ignore) { }
			stmt = null;

			String [] columns2 = new String [] {
				COL_RECORDSOURCE
			};
			String indexSQL2 = env.getDbms().getIndexSQL("vgnRecRecSrcIdx2", SNAPSHOT_TABLE_NAME, columns2, false, false);
			stmt = conn.prepareStatement(indexSQL2);
			stmt.executeUpdate();
			try {
				if (stmt != null) stmt.close();
			} catch(SQLException ignore) { }
			stmt = null;
			
			volstr = env.getDbms().getVolatile(SNAPSHOT_TABLE_NAME);
			if (volstr.length() > 0) {
				stmt = conn.prepareStatement(volstr);
				stmt.executeUpdate();
				try {
					if (stmt != null) stmt.close();
				} catch(SQLException ignore) { }
				stmt = null;
			}
                }
		catch (SQLException ex) {
		    // Rethrows the original exception unchanged; the finally block still closes any
		    // statement left open.
		    throw ex;
		} finally {
			if (stmt != null) try {stmt.close();} catch(SQLException ignore) { }
		}
	}

    /**
     * drop the tables
     */
    public static void uninstall(EnvironBase env) {
		PreparedStatement stmt = null;

		try {
			Connection conn = env.getConnection();
			stmt = conn.prepareStatement("drop table " + TABLE_NAME);
			stmt.executeUpdate();
			try {
				if (stmt != null) stmt.close();
			} catch(SQLException ignore) { }
			stmt = null;
			stmt = conn.prepareStatement("drop table " + SNAPSHOT_TABLE_NAME);
			stmt.executeUpdate();
			try {
				if (stmt != null) stmt.close();
			} catch(SQLException ignore) { }
			stmt = null;
		}
		catch (SQLException ex) {
			ex.printStackTrace();
		} finally {
			if (stmt != null) try {stmt.close();} catch(SQLException ignore) { }
		}
    }
    
    /** 
     * get table name
     */
	public static String getTableName(boolean isSnapshot) {
		if (isSnapshot)
			return SNAPSHOT_TABLE_NAME;
		else
			return TABLE_NAME;
	}

	/**
	 * @exception SQLException
	 * @return the table name
	 */
	public static String getTableName(EnvironBase env) throws SQLException {
		return TABLE_NAME;
	}

    /**
     * insert a row
     * @exception SQLException for database access errors
     */
	public static void insert(EnvironBase env, RecordRow row) throws SQLException {
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;

		try {
			stmt = conn.prepareStatement("insert into " + TABLE_NAME + " (" +
			COL_RECORDSOURCE + ", " +
			COL_ID + 
			") values (?, ?)");
			int n = 1;

			// recordSource and id are both bound as object ids in the order of the column list.
			ServerObjectId.setParameter(stmt, n++, row.getRecordSource());
			ServerObjectId.setParameter(stmt, n++, row.getId());
			stmt.executeUpdate();
			try {
				if (stmt != null) stmt.close();
			} catch(SQLException ignore) { }
			stmt = null;
    		
            // Decides once how accessControl is written: bound as a plain parameter, or filled in
            // after the insert through updateBlobColumn. The same decision drives the SQL text and
            // the parameter binding below.
            boolean special_AccessControl = env.getDbms().isBlobSpecial(row.getAccessControl());

			// Eighteen columns. The values list has 15 placeholders, then a slot for
			// accessControl, then 2 more. When the value is special, the slot holds the Dbms blob
			// initializer instead of "?", so only 17 parameters are bound.
			stmt = conn.prepareStatement("insert into vgnCMSObject (" + 
			"id, " + 
			"typeField, " + 
			"deploymentTypeId, " + 
			"name, " + 
			"lastModComment, " + 
			"creationTime, " + 
			"creator, " + 
			"lastModTime, " + 
			"lastModifier, " + 
			"modCount, " + 
			"pubModCount1, " + 
			"pubModCount2, " + 
			"lockCount, " + 
			"lockOwner, " + 
			"lockTime, " + 
			"accessControl, " + 
			"parentProjectId, " + 
			"autoChangeHistoryTracking" + 
			") values ("+ 
			"?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, " + 
			(special_AccessControl ? env.getDbms().getBlobInitializer() : "?") + 
			", ?, ?)");
			// Parameter positions must follow the column order exactly. For example, with a
			// special blob, positions 1 to 15 run up to lockTime, and parentProjectId takes 16
			// instead of 17.
			int index = 1;

			ServerObjectId.setParameter(stmt, index++, row.getId());
			// The object type is stored as an integer code obtained through CMSObjectTypeMapDao,
			// and findByPrimaryKey maps it back.
			stmt.setInt(index++, CMSObjectTypeMapDao.getValue(env, row.getType()));
			stmt.setInt(index++, row.getDeploymentTypeId());
			stmt.setString(index++, row.getName());
			stmt.setString(index++, row.getLastModComment());
			env.getDbms().setDate(stmt, index++, row.getCreationTime());
			// User references (creator, lastModifier, lockOwner) are stored as the string returned
			// by DaoUtil.getUid.
			stmt.setString(index++, DaoUtil.getUid(row.getCreator()));
			env.getDbms().setDate(stmt, index++, row.getLastModTime());
			stmt.setString(index++, DaoUtil.getUid(row.getLastModifier()));
			stmt.setInt(index++, row.getModCount());
			stmt.setInt(index++, row.getPubModCount1());
			stmt.setInt(index++, row.getPubModCount2());
			stmt.setInt(index++, row.getLockCount());
			stmt.setString(index++, DaoUtil.getUid(row.getLockOwner()));
			env.getDbms().setDate(stmt, index++, row.getLockTime());
			if (!special_AccessControl) stmt.setObject(index++, row.getAccessControl());
			ServerObjectId.setParameter(stmt, index++, row.getParentProjectId());
			// The boolean is stored as the integer 1 or 0; find methods read it back with
			// getBoolean.
			stmt.setInt(index++, row.getAutoChangeHistoryTracking() ? 1 : 0);
			stmt.executeUpdate();
			try {
				if (stmt != null) stmt.close();
			} catch(SQLException ignore) { }
			stmt = null;
			// This must run after the insert because updateBlobColumn targets the existing row
			// through "where id = ?", with the id passed as its string form.
			if (special_AccessControl) {
				Object [] params = {
					row.getId().toString()
				};
				env.getDbms().updateBlobColumn(conn, "vgnCMSObject", "accessControl", "where id = ?", params, row.getAccessControl());
			}
		} finally {
			if (stmt != null) try {stmt.close();} catch(SQLException ignore) { }
		}
	}

    /**
     * update the corresponding record in the database
     * @exception SQLException for database access errors
     */
	public static void updateByPrimaryKey(EnvironBase env, RecordRow row) throws SQLException {
		if (!row.modified()) return;
		Connection conn = env.getConnection();
		StringBuffer buf = new StringBuffer();
		String sep = "";
		PreparedStatement stmt = null;
		int n = 1;
		boolean modified = false;

		try {
			sep = "";
			modified = false;
			// One buffer is reused for both statements, so it is cleared and sep and modified are
			// reset before each one.
			buf.delete(0, buf.length());
			buf.append("update " + TABLE_NAME + " set ");
			// sep starts empty and becomes "," after the first column, giving "a = ?,b = ?" with
			// no leading comma.
			if (row.modRecordSource()) {
				modified = true;
				buf.append(sep + COL_RECORDSOURCE + " = ?");
				sep = ",";
			}
			// If recordSource is unchanged, no statement is sent to the record table.
			if (modified) {
				buf.append(" where " + COL_ID + " = ?");
				stmt = conn.prepareStatement(buf.toString());
				n = 1;
				// Binds in the same order the columns were appended, then binds the id for the
				// WHERE clause as the last parameter.
				if (row.modRecordSource()) ServerObjectId.setParameter(stmt, n++, row.getRecordSource());
				ServerObjectId.setParameter(stmt, n++, row.getId());
				stmt.executeUpdate();
				try {
					if (stmt != null) stmt.close();
				} catch(SQLException ignore) { }
				stmt = null;
			}

            // A special access control value is left out of the SET list and written through
            // updateBlobColumn after the main update.
            boolean special_AccessControl = env.getDbms().isBlobSpecial(row.getAccessControl());

			sep = "";
			modified = false;
			buf.delete(0, buf.length());
			buf.append("update vgnCMSObject set ");
			if (row.modType()) {
				modified = true;
				buf.append(sep + "typeField = ?");
				sep = ",";
			}
			if (row.modDeploymentTypeId()) {
				modified = true;
				buf.append(sep + "deploymentTypeId = ?");
				sep = ",";
			}
			if (row.modName()) {
				modified = true;
				buf.append(sep + "name = ?");
				sep = ",";
			}
			if (row.modLastModComment()) {
				modified = true;
				buf.append(sep + "lastModComment = ?");
				sep = ",";
			}
			if (row.modCreationTime()) {
				modified = true;
				buf.append(sep + "creationTime = ?");
				sep = ",";
			}
			if (row.modCreator()) {
				modified = true;
				buf.append(sep + "creator = ?");
				sep = ",";
			}
			if (row.modLastModTime()) {
				modified = true;
				buf.append(sep + "lastModTime = ?");
				sep = ",";
			}
			if (row.modLastModifier()) {
				modified = true;
				buf.append(sep + "lastModifier = ?");
				sep = ",";
			}
			if (row.modModCount()) {
				modified = true;
				buf.append(sep + "modCount = ?");
				sep = ",";
			}
			if (row.modPubModCount1()) {
				modified = true;
				buf.append(sep + "pubModCount1 = ?");
				sep = ",";
			}
			if (row.modPubModCount2()) {
				modified = true;
				buf.append(sep + "pubModCount2 = ?");
				sep = ",";
			}
			if (row.modLockCount()) {
				modified = true;
				buf.append(sep + "lockCount = ?");
				sep = ",";
			}
			if (row.modLockOwner()) {
				modified = true;
				buf.append(sep + "lockOwner = ?");
				sep = ",";
			}
			if (row.modLockTime()) {
				modified = true;
				buf.append(sep + "lockTime = ?");
				sep = ",";
			}
			// Must use the same condition as the binding below; if the two differ, placeholders
			// and bound parameters fall out of step.
			if (!special_AccessControl && row.modAccessControl()) {
				modified = true;
				buf.append(sep + "accessControl = ?");
				sep = ",";
			}
			if (row.modParentProjectId()) {
				modified = true;
				buf.append(sep + "parentProjectId = ?");
				sep = ",";
			}
			if (row.modAutoChangeHistoryTracking()) {
				modified = true;
				buf.append(sep + "autoChangeHistoryTracking = ?");
				sep = ",";
			}
			// Example: if only name and lockCount are modified, the SQL is "update vgnCMSObject
			// set name = ?,lockCount = ? where id = ?", with name at 1, lockCount at 2 and id at
			// 3.
			if (modified) {
				buf.append(" where id = ?");
				stmt = conn.prepareStatement(buf.toString());
				n = 1;
				// These guards repeat the append order above exactly; inserting a new column means
				// adding it at the same place in both lists.
				if (row.modType()) stmt.setInt(n++, CMSObjectTypeMapDao.getValue(env, row.getType()));
				if (row.modDeploymentTypeId()) stmt.setInt(n++, row.getDeploymentTypeId());
				if (row.modName()) stmt.setString(n++, row.getName());
				if (row.modLastModComment()) stmt.setString(n++, row.getLastModComment());
				if (row.modCreationTime()) env.getDbms().setDate(stmt, n++, row.getCreationTime());
				if (row.modCreator()) stmt.setString(n++, DaoUtil.getUid(row.getCreator()));
				if (row.modLastModTime()) env.getDbms().setDate(stmt, n++, row.getLastModTime());
				if (row.modLastModifier()) stmt.setString(n++, DaoUtil.getUid(row.getLastModifier()));
				if (row.modModCount()) stmt.setInt(n++, row.getModCount());
				if (row.modPubModCount1()) stmt.setInt(n++, row.getPubModCount1());
				if (row.modPubModCount2()) stmt.setInt(n++, row.getPubModCount2());
				if (row.modLockCount()) stmt.setInt(n++, row.getLockCount());
				if (row.modLockOwner()) stmt.setString(n++, DaoUtil.getUid(row.getLockOwner()));
				if (row.modLockTime()) env.getDbms().setDate(stmt, n++, row.getLockTime());
				if (!special_AccessControl && row.modAccessControl()) stmt.setObject(n++, row.getAccessControl());
				if (row.modParentProjectId()) ServerObjectId.setParameter(stmt, n++, row.getParentProjectId());
				if (row.modAutoChangeHistoryTracking()) stmt.setInt(n++, row.getAutoChangeHistoryTracking() ? 1 : 0);
				ServerObjectId.setParameter(stmt, n++, row.getId());
				stmt.executeUpdate();
				try {
					if (stmt != null) stmt.close();
				} catch(SQLException ignore) { }
				stmt = null;
			}
			// Runs whenever the value is special, even when modAccessControl is false, and even
			// when no other column changed.
			if (special_AccessControl) {
				Object [] params = {
					row.getId().toString()
				};
				env.getDbms().updateBlobColumn(conn, "vgnCMSObject", "accessControl", "where id = ?", params, row.getAccessControl());
			}
		} finally {
			if (stmt != null) try {stmt.close();} catch(SQLException ignore) { }
		}
	}

    /**
     * delete the corresponding record in the database
     * @exception SQLException for database access errors
     */
	public static void removeByPrimaryKey(EnvironBase env, ObjectId objectId) throws SQLException {
		Connection conn = env.getConnection();
	 
		PreparedStatement stmt = null;
		int n = 1;

		try {
			stmt = conn.prepareStatement("delete from " + TABLE_NAME + " where " + COL_ID + " = ?");
			n = 1;
			ServerObjectId.setParameter(stmt, n++, objectId);
			stmt.executeUpdate();
			try {
				if (stmt != null) stmt.close();
			} catch(SQLException ignore) { }
			stmt = null;
			stmt = conn.prepareStatement("delete from vgnCMSObject where id = ?");
			n = 1;
			ServerObjectId.setParameter(stmt, n++, objectId);
			stmt.executeUpdate();
			try {
				if (stmt != null) stmt.close();
			} catch(SQLException ignore) { }
			stmt = null;
		} finally {
			if (stmt != null) try {stmt.close();} catch(SQLException ignore) { }
		}
	}

    /**
     * check if primary key exists in the database
     * @exception SQLException for database access errors
     */
	public static boolean existsByPrimaryKey(EnvironBase env, ObjectId objectId) throws SQLException {
		boolean result = false;
		Connection conn = env.getConnection();
	 
		PreparedStatement stmt = conn.prepareStatement("select count(*) from " + TABLE_NAME +
		" where " + COL_ID + " = ?");
		ResultSet rs = null;

		try{
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, objectId);
			rs = stmt.executeQuery();

			// An empty result is treated as absent; a count query normally returns one row.
			if (!rs.next()) {
				return false;
			}

			result = rs.getInt(1) != 0;
		} finally {
			if (rs != null) try {rs.close();} catch(SQLException ignore) { }
			if (stmt != null) try {stmt.close();} catch(SQLException ignore) { }
		}
		return result;
	}

    /**
     * get all data in the row and retrieve it
     * @exception SQLException for database access errors
     */
	public static boolean findByPrimaryKey(EnvironBase env, RecordRow row, ObjectId objectId) throws SQLException {
		Connection conn = env.getConnection();
	 
		PreparedStatement stmt = conn.prepareStatement("select x0." + COL_RECORDSOURCE + ", x1.id, x1.typeField, x1.deploymentTypeId, x1.name, x1.lastModComment, x1.creationTime, x1.creator, x1.lastModTime, x1.lastModifier, x1.modCount, x1.pubModCount1, x1.pubModCount2, x1.lockCount, x1.lockOwner, x1.lockTime, x1.accessControl, x1.parentProjectId, x1.autoChangeHistoryTracking, x2.path" +
			" from " + TABLE_NAME + " x0, " +
			env.getDbms().getOuterJoinFrom("vgnProject", "vgnCMSObject", "id", "parentProjectId", 2, 1) +
			 "  " +
			"where x1.id = ? " +
			" AND x0." + COL_ID + " = x1.id AND " +
			env.getDbms().getOuterJoinWhere(2, 1, "id", "parentProjectId") + " " 
		);
		ResultSet rs = null;

		try{
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, objectId);
			rs = stmt.executeQuery();

			if (!rs.next()) {
				return false;
			}

			// Reading positions follow the select list: recordSource is 1, id is 2, and so on up
			// to path at 20. Reordering the SELECT means reordering these reads.
			n = 1;
			row.setRecordSource(ServerObjectId.fromResultSet(rs, n++));
			row.setId(ServerObjectId.fromResultSet(rs, n++));
			// Turns the stored integer back into a type instance, the reverse of the lookup used
			// on insert.
			row.setType(CMSObjectTypeMapDao.getInstance(env, rs.getInt(n++)));
			row.setDeploymentTypeId(rs.getInt(n++));
			row.setName(env.getDbms().getString(rs, n++));
			row.setLastModComment(env.getDbms().getString(rs, n++));
			row.setCreationTime(env.getDbms().getDate(rs, n++));
			row.setCreator(DaoUtil.getUid(env.getDbms().getString(rs, n++)));
			row.setLastModTime(env.getDbms().getDate(rs, n++));
			row.setLastModifier(DaoUtil.getUid(env.getDbms().getString(rs, n++)));
			row.setModCount(rs.getInt(n++));
			row.setPubModCount1(rs.getInt(n++));
			row.setPubModCount2(rs.getInt(n++));
			row.setLockCount(rs.getInt(n++));
			row.setLockOwner(DaoUtil.getUid(env.getDbms().getString(rs, n++)));
			row.setLockTime(env.getDbms().getDate(rs, n++));
			// accessControl is read through the Dbms blob getter whether it was written directly
			// or through updateBlobColumn.
			row.setAccessControl(env.getDbms().getBlobParameter(rs, n++));
			row.setParentProjectId(ServerObjectId.fromResultSet(rs, n++));
			row.setAutoChangeHistoryTracking(rs.getBoolean(n++));
			row.setParentProjectPath(env.getDbms().getString(rs, n++));

			// Called only after every field has been set, and only when a row was found.
			row.clean();
		} finally {
			if (rs != null) try {rs.close();} catch(SQLException ignore) { }
			if (stmt != null) try {stmt.close();} catch(SQLException ignore) { }
		}
		return true;

	}

    /**
     * when a transaction is open (autocommit off), lock the row first,
     * then read it
     * @exception SQLException for database access errors
     */
	public static boolean findByPrimaryKeyWithLock(EnvironBase env, RecordRow row, ObjectId objectId) throws SQLException {
		Connection conn = env.getConnection();

        if (!conn.getAutoCommit()) {
		// The Dbms supplies both lock fragments, one placed after the table name and one after the
		// WHERE clause, so each database can use its own row-lock syntax.
		PreparedStatement stmt = conn.prepareStatement("select " + COL_ID + " from " + TABLE_NAME + " " + env.getDbms().getWithRowLock() + " " + 
			"where " + COL_ID + " = ? " +
			" " + env.getDbms().getForRowLock(COL_ID)
		);
		ResultSet rs = null;

		try{
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, objectId);
			rs = stmt.executeQuery();
			if(!rs.next())
				return false;
		} finally {
			if (rs != null) try {rs.close();} catch(SQLException ignore) { }
			if (stmt != null) try {stmt.close();} catch(SQLException ignore) { }
		}
	}
	return findByPrimaryKey(env, row, objectId);
	}

    /**
     * lock the row for update; only done when autocommit is off
     * @exception SQLException for database access errors
     */
	public static boolean lockRowForUpdate(EnvironBase env, ObjectId objectId) throws SQLException {
		PreparedStatement stmt = null;
		Connection conn = null;
		ResultSet rs = null;
    
		try {
		// Getting the connection inside the try lets the finally block run even if it fails, while
		// stmt and rs are still null.
		conn = env.getConnection();
	
		if (!conn.getAutoCommit()) {
		stmt = conn.prepareStatement("select " + COL_ID + " from " + TABLE_NAME + " " + env.getDbms().getWithRowLock() + " " + 
				"where " + COL_ID + " = ? " +
				" " + env.getDbms().getForRowLock(COL_ID)
			);
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, objectId);
			rs = stmt.executeQuery();
			if(!rs.next())
				return false;
			else
				return true;
		}
		else {
			return false;
		}
		} finally {
		if (rs != null) try {rs.close();} catch(SQLException ignore) { }
		if (stmt != null) try {stmt.close();} catch(SQLException ignore) { }
		}
	}



    /**
     * insert a snapshot row
     * @exception SQLException for database access errors
     */
	public static void insertSnapshot(EnvironBase env, RecordRow row) throws SQLException {
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		int n = 1;

		try {
			stmt = conn.prepareStatement("insert into " + SNAPSHOT_TABLE_NAME + " (" +
			COL_RECORDSOURCE + ", " +
			COL_ID + 
			") values (?, ?)");
			n = 1;

			ServerObjectId.setParameter(stmt, n++, row.getRecordSource());
			ServerObjectId.setParameter(stmt, n++, row.getId());
			stmt.executeUpdate();
			try {
				if (stmt != null) stmt.close();
			} catch(SQLException ignore) { }
			stmt = null;
    		
            boolean special_AccessControl = env.getDbms().isBlobSpecial(row.getAccessControl());

			// Fifteen columns: 12 placeholders, the accessControl slot, then 2 more. With a
			// special blob, 14 parameters are bound, and parentProjectId moves from position 14 to
			// 13.
			stmt = conn.prepareStatement("insert into vgnCMSObject2 (" + 
			"id, " + 
			"typeField, " + 
			"deploymentTypeId, " + 
			"name, " + 
			"lastModComment, " + 
			"creationTime, " + 
			"creator, " + 
			"lastModTime, " + 
			"lastModifier, " + 
			"modCount, " + 
			"pubModCount1, " + 
			"pubModCount2, " + 
			"accessControl, " + 
			"parentProjectId, " + 
			"autoChangeHistoryTracking" + 
			") values ("+ 
			"?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, " + 
			(special_AccessControl ? env.getDbms().getBlobInitializer() : "?") + 
			", ?, ?)");
			n = 1;

			ServerObjectId.setParameter(stmt, n++, row.getId());
			stmt.setInt(n++, CMSObjectTypeMapDao.getValue(env, row.getType()));
			stmt.setInt(n++, row.getDeploymentTypeId());
			stmt.setString(n++, row.getName());
			stmt.setString(n++, row.getLastModComment());
			env.getDbms().setDate(stmt, n++, row.getCreationTime());
			stmt.setString(n++, DaoUtil.getUid(row.getCreator()));
			env.getDbms().setDate(stmt, n++, row.getLastModTime());
			stmt.setString(n++, DaoUtil.getUid(row.getLastModifier()));
			stmt.setInt(n++, row.getModCount());
			stmt.setInt(n++, row.getPubModCount1());
			stmt.setInt(n++, row.getPubModCount2());
			if (!special_AccessControl) stmt.setObject(n++, row.getAccessControl());
			ServerObjectId.setParameter(stmt, n++, row.getParentProjectId());
			stmt.setInt(n++, row.getAutoChangeHistoryTracking() ? 1 : 0);
			stmt.executeUpdate();
			try {
				if (stmt != null) stmt.close();
			} catch(SQLException ignore) { }
			stmt = null;
			// As in insert, the blob is written only after the snapshot object row exists, keyed
			// by the id string.
			if (special_AccessControl) {
				Object [] params = {
					row.getId().toString()
				};
				env.getDbms().updateBlobColumn(conn, "vgnCMSObject2", "accessControl", "where id = ?", params, row.getAccessControl());
			}
		} finally {
			if (stmt != null) try {stmt.close();} catch(SQLException ignore) { }
		}
	}

    /**
     * update the corresponding snapshot record in the database
     * @exception SQLException for database access errors
     */
	public static void updateSnapshot(EnvironBase env, RecordRow row) throws SQLException {
		if (!row.modified()) return;
		StringBuffer buf = new StringBuffer();
		String sep = "";
    		Connection conn = null;
		PreparedStatement stmt = null;
		int n = 1;
		boolean modified = false;

		try {
			sep = "";
			modified = false;
			buf.delete(0, buf.length());
			buf.append("update " + SNAPSHOT_TABLE_NAME + " set ");
			if (row.modRecordSource()) {
				modified = true;
				buf.append(sep + COL_RECORDSOURCE + " = ?");
				sep = ",";
			}
			if (modified) {
				buf.append(" where " + COL_ID + " = ?");
	            // The connection is fetched lazily, only when a statement is actually about to
	            // run, and then reused by the later steps.
	            if (conn == null) {
					conn = env.getConnection();
				}
				stmt = conn.prepareStatement(buf.toString());
				n = 1;
				if (row.modRecordSource()) ServerObjectId.setParameter(stmt, n++, row.getRecordSource());
				ServerObjectId.setParameter(stmt, n++, row.getId());
				stmt.executeUpdate();
				try {
					if (stmt != null) stmt.close();
				} catch(SQLException ignore) { }
				stmt = null;
			}

            boolean special_AccessControl = env.getDbms().isBlobSpecial(row.getAccessControl());

			sep = "";
			modified = false;
			buf.delete(0, buf.length());
			buf.append("update vgnCMSObject2 set ");
			if (row.modType()) {
				modified = true;
				buf.append(sep + "typeField = ?");
				sep = ",";
			}
			if (row.modDeploymentTypeId()) {
				modified = true;
				buf.append(sep + "deploymentTypeId = ?");
				sep = ",";
			}
			if (row.modName()) {
				modified = true;
				buf.append(sep + "name = ?");
				sep = ",";
			}
			if (row.modLastModComment()) {
				modified = true;
				buf.append(sep + "lastModComment = ?");
				sep = ",";
			}
			if (row.modCreationTime()) {
				modified = true;
				buf.append(sep + "creationTime = ?");
				sep = ",";
			}
			if (row.modCreator()) {
				modified = true;
				buf.append(sep + "creator = ?");
				sep = ",";
			}
			if (row.modLastModTime()) {
				modified = true;
				buf.append(sep + "lastModTime = ?");
				sep = ",";
			}
			if (row.modLastModifier()) {
				modified = true;
				buf.append(sep + "lastModifier = ?");
				sep = ",";
			}
			if (row.modModCount()) {
				modified = true;
				buf.append(sep + "modCount = ?");
				sep = ",";
			}
			if (row.modPubModCount1()) {
				modified = true;
				buf.append(sep + "pubModCount1 = ?");
				sep = ",";
			}
			if (row.modPubModCount2()) {
				modified = true;
				buf.append(sep + "pubModCount2 = ?");
				sep = ",";
			}
			// Must match the guard on the binding below, as in updateByPrimaryKey.
			if (!special_AccessControl && row.modAccessControl()) {
				modified = true;
				buf.append(sep + "accessControl = ?");
				sep = ",";
			}
			if (row.modParentProjectId()) {
				modified = true;
				buf.append(sep + "parentProjectId = ?");
				sep = ",";
			}
			if (row.modAutoChangeHistoryTracking()) {
				modified = true;
				buf.append(sep + "autoChangeHistoryTracking = ?");
				sep = ",";
			}
			if (modified) {
				buf.append(" where id = ?");
	            if (conn == null) {
					conn = env.getConnection();
				}
				stmt = conn.prepareStatement(buf.toString());
				n = 1;
				if (row.modType()) stmt.setInt(n++, CMSObjectTypeMapDao.getValue(env, row.getType()));
				if (row.modDeploymentTypeId()) stmt.setInt(n++, row.getDeploymentTypeId());
				if (row.modName()) stmt.setString(n++, row.getName());
				if (row.modLastModComment()) stmt.setString(n++, row.getLastModComment());
				if (row.modCreationTime()) env.getDbms().setDate(stmt, n++, row.getCreationTime());
				if (row.modCreator()) stmt.setString(n++, DaoUtil.getUid(row.getCreator()));
				if (row.modLastModTime()) env.getDbms().setDate(stmt, n++, row.getLastModTime());
				if (row.modLastModifier()) stmt.setString(n++, DaoUtil.getUid(row.getLastModifier()));
				if (row.modModCount()) stmt.setInt(n++, row.getModCount());
				if (row.modPubModCount1()) stmt.setInt(n++, row.getPubModCount1());
				if (row.modPubModCount2()) stmt.setInt(n++, row.getPubModCount2());
				if (!special_AccessControl && row.modAccessControl()) stmt.setObject(n++, row.getAccessControl());
				if (row.modParentProjectId()) ServerObjectId.setParameter(stmt, n++, row.getParentProjectId());
				if (row.modAutoChangeHistoryTracking()) stmt.setInt(n++, row.getAutoChangeHistoryTracking() ? 1 : 0);
				ServerObjectId.setParameter(stmt, n++, row.getId());
				stmt.executeUpdate();
				try {
					if (stmt != null) stmt.close();
				} catch(SQLException ignore) { }
				stmt = null;
			}
			// As in updateByPrimaryKey, this runs whenever the value is special, whether or not
			// accessControl was marked modified.
			if (special_AccessControl) {
	            if (conn == null) {
					conn = env.getConnection();
				}
				Object [] params = {
					row.getId().toString()
				};
				env.getDbms().updateBlobColumn(conn, "vgnCMSObject2", "accessControl", "where id = ?", params, row.getAccessControl());
			}
		} finally {
			if (stmt != null) try {stmt.close();} catch(SQLException ignore) { }
		}
	}

    /**
     * delete the corresponding snapshot record in the database
     * @exception SQLException for database access errors
     */
	public static void removeSnapshot(EnvironBase env, ObjectId objectId) throws SQLException {
		Connection conn = env.getConnection();
	 
		PreparedStatement stmt = null;
		int n = 1;

		try {
			stmt = conn.prepareStatement("delete from " + SNAPSHOT_TABLE_NAME + " where " + COL_ID + " = ?");
			n = 1;
			ServerObjectId.setParameter(stmt, n++, objectId);
			stmt.executeUpdate();
			try {
				if (stmt != null) stmt.close();
			} catch(SQLException ignore) { }
			stmt = null;
			stmt = conn.prepareStatement("delete from vgnCMSObject2 where id = ?");
			n = 1;
			ServerObjectId.setParameter(stmt, n++, objectId);
			stmt.executeUpdate();
			try {
				if (stmt != null) stmt.close();
			} catch(SQLException ignore) { }
			stmt = null;
		} finally {
			if (stmt != null) try {stmt.close();} catch(SQLException ignore) { }
		}
	}

    /**
     * get all data in the snapshot row and retrieve it
     * @exception SQLException for database access errors
     */
	public static boolean findSnapshot(EnvironBase env, RecordRow row, ObjectId objectId) throws SQLException {
		Connection conn = env.getConnection();
	 
		// Sixteen columns, read in order from recordSource at 1 to autoChangeHistoryTracking at
		// 16; "id" is qualified because both tables have it.
		PreparedStatement stmt = conn.prepareStatement("select recordSource, vgnCMSObject2.id, typeField, deploymentTypeId, name, lastModComment, creationTime, creator, lastModTime, lastModifier, modCount, pubModCount1, pubModCount2, accessControl, parentProjectId, autoChangeHistoryTracking from vgnRecord2, vgnCMSObject2 where vgnCMSObject2.id = ?  AND vgnRecord2.id = vgnCMSObject2.id");
		ResultSet rs = null;

		try{
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, objectId);
			rs = stmt.executeQuery();

			if (!rs.next()) {
				return false;
			}

			n = 1;
			row.setRecordSource(ServerObjectId.fromResultSet(rs, n++));
			row.setId(ServerObjectId.fromResultSet(rs, n++));
			row.setType(CMSObjectTypeMapDao.getInstance(env, rs.getInt(n++)));
			row.setDeploymentTypeId(rs.getInt(n++));
			row.setName(env.getDbms().getString(rs, n++));
			row.setLastModComment(env.getDbms().getString(rs, n++));
			row.setCreationTime(env.getDbms().getDate(rs, n++));
			row.setCreator(DaoUtil.getUid(env.getDbms().getString(rs, n++)));
			row.setLastModTime(env.getDbms().getDate(rs, n++));
			row.setLastModifier(DaoUtil.getUid(env.getDbms().getString(rs, n++)));
			row.setModCount(rs.getInt(n++));
			row.setPubModCount1(rs.getInt(n++));
			row.setPubModCount2(rs.getInt(n++));
			row.setAccessControl(env.getDbms().getBlobParameter(rs, n++));
			row.setParentProjectId(ServerObjectId.fromResultSet(rs, n++));
			row.setAutoChangeHistoryTracking(rs.getBoolean(n++));

			// As in findByPrimaryKey, this runs only after every selected field has been set; a
			// missing row returns false earlier with row unchanged.
			row.clean();
		} finally {
			if (rs != null) try {rs.close();} catch(SQLException ignore) { }
			if (stmt != null) try {stmt.close();} catch(SQLException ignore) { }
		}
		return true;

	}
}
