/*
 * Maps file-item rows onto two table pairs: a file-specific table joined one-to-one by id with the
 * shared vgnCMSObject table, plus snapshot copies of both (vgnFileItem2 and vgnCMSObject2). Each
 * write splits a FileItemRow into its five file columns and its common object columns, and issues
 * one statement per table on the connection taken from the EnvironBase. When the dbms helper marks
 * the access-control value as special, that blob is written afterwards through updateBlobColumn.
 * Updates build their SET lists from the row's per-field modification flags, and reads fill a row
 * through its setters and then call clean(). All methods are static and none of them commits or
 * rolls back, so transaction control stays with the caller; install must have run before any other
 * method can find the tables.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Base database access methods for FileItem.
 */
public class FileItemBase
{
	/*
	 * Table names.
	 */
	public static final String TABLE_NAME = "vgnFileItem";
	/**
	 * Snapshot table with the same six columns as the main table; install creates both with
	 * identical DDL, and the snapshot methods pair it with vgnCMSObject2 instead of vgnCMSObject.
	 */
	public static final String SNAPSHOT_TABLE_NAME = "vgnFileItem2";
/**
 * Picks which of the two file tables to address: true gives the snapshot table, false the main
 * one.
 */
public static String getTableName(boolean snapshot)
{
	return snapshot ? SNAPSHOT_TABLE_NAME  : TABLE_NAME;
}

	/*
	 * Column names.
	 */
	public static final String COL_FILESOURCEID = "fileSourceId"; // table vgnFileItem, column number 1
	public static final String COL_FILEMODTIME = "fileModTime"; // table vgnFileItem, column number 2
	public static final String COL_FILESIZE = "fileSize"; // table vgnFileItem, column number 3
	public static final String COL_PLACEMENTPATH = "placementPath"; // table vgnFileItem, column number 4
	public static final String COL_FILESIZEINT = "fileSizeInt"; // table vgnFileItem, column number 5
	/**
	 * The id column joins this table to vgnCMSObject.id; install makes it unique, and every key
	 * lookup, update and delete filters on it.
	 */
	public static final String COL_ID = "id"; // table vgnFileItem, column number 6

	
	/**
	 * Install the FileItem table and its snapshot table.
	 */
	public static void install(EnvironBase env) throws SQLException
	{
		// One statement variable is reused for every DDL step and reset to null after each close,
		// so the finally block only closes a statement left open by a failure.
		PreparedStatement stmt = null;
		try
		{
			Connection conn = env.getConnection();
			// Column types come from the dbms helper so the same DDL fits each database: ids are
			// 40-wide char columns, the two string size/time columns are 80 wide, the placement
			// path is 255 wide, and only fileSourceId, placementPath and id are not null.
			stmt = conn.prepareStatement("create table "+TABLE_NAME+" ("+COL_FILESOURCEID+" "+env.getDbms().getCharType(40)+" not null, "+COL_FILEMODTIME+" "+env.getDbms().getStringType(80)+" "+env.getDbms().nullable()+", "+COL_FILESIZE+" "+env.getDbms().getStringType(80)+" "+env.getDbms().nullable()+", "+COL_PLACEMENTPATH+" "+env.getDbms().getStringType(255)+" not null, "+COL_FILESIZEINT+" "+env.getDbms().getBigIntType()+" "+env.getDbms().nullable()+", "+COL_ID+" "+env.getDbms().getCharType(40)+" not null)");
			stmt.executeUpdate();
			// Each DDL statement is closed before the next is prepared; close errors are ignored
			// so they cannot replace the outcome of the DDL itself.
			try{ stmt.close();}catch(SQLException ignore){}
			stmt = null;
			// Uniqueness on id is added as a separate statement after the create, so each object
			// id can appear in at most one row for the lookups below.
			stmt = conn.prepareStatement("alter table "+TABLE_NAME+" add unique ("+COL_ID+")");
			stmt.executeUpdate();
			try{ stmt.close();}catch(SQLException ignore){}
			stmt = null;
			// The helper may return extra DDL for the table; a non-empty string is run as its own
			// statement, otherwise this step is skipped.
			String volstr = env.getDbms().getVolatile(TABLE_NAME);
			if (volstr.length() > 0)
			{
				stmt = conn.prepareStatement(volstr);
				stmt.executeUpdate();
				try{ stmt.close();}catch(SQLException ignore){}
				stmt = null;
			}

			// The snapshot table gets the same definition, uniqueness constraint and optional
			// extra statement as the main one.
			stmt = conn.prepareStatement("create table "+SNAPSHOT_TABLE_NAME+" ("+COL_FILESOURCEID+" "+env.getDbms().getCharType(40)+" not null, "+COL_FILEMODTIME+" "+env.getDbms().getStringType(80)+" "+env.getDbms().nullable()+", "+COL_FILESIZE+" "+env.getDbms().getStringType(80)+" "+env.getDbms().nullable()+", "+COL_PLACEMENTPATH+" "+env.getDbms().getStringType(255)+" not null, "+COL_FILESIZEINT+" "+env.getDbms().getBigIntType()+" "+env.getDbms().nullable()+", "+COL_ID+" "+env.getDbms().getCharType(40)+" not null)");
			stmt.executeUpdate();
			try{ stmt.close();}catch(SQLException ignore){}
			stmt = null;
			stmt = conn.prepareStatement("alter table "+SNAPSHOT_TABLE_NAME+" add unique ("+COL_ID+")");
			stmt.executeUpdate();
			try{ stmt.close();}catch(SQLException ignore){}
			stmt = null;
			volstr = env.getDbms().getVolatile(SNAPSHOT_TABLE_NAME);
			if (volstr.length() > 0)
			{
				stmt = conn.prepareStatement(volstr);
				stmt.executeUpdate();
				try{ stmt.close();}catch(SQLException ignore){}
				stmt = null;
			}

		}
		catch (SQLException ex)
		{
			// Failures propagate unchanged after the finally block closes any open statement;
			// tables created by earlier steps stay in place, so a second run after a partial
			// failure can fail on the table that already exists.
			throw ex;
		}
		finally
		{
			if (stmt != null)
			{
				try{ stmt.close();}catch(SQLException ignore){}
			}
		}
	}

	/**
	 * Drop the FileItem table and its snapshot table.
	 */
	public static void uninstall(EnvironBase env)
	{
		PreparedStatement stmt = null;
		try
		{
			Connection conn = env.getConnection();
			// The main table is dropped first; errors are printed and not rethrown, and a failure
			// on this drop skips the snapshot drop entirely.
			stmt = conn.prepareStatement("drop table "+TABLE_NAME);
			stmt.executeUpdate();
			try{ stmt.close();}catch(SQLException ignore){}
			stmt = null;

			// This statement is left open on purpose for the finally block to close.
			stmt = conn.prepareStatement("drop table "+SNAPSHOT_TABLE_NAME);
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
				try{ stmt.close();}catch(SQLException ignore){}
			}
		}
	}

/**
 * Unlike the boolean overload, this always returns the main table name; the environment argument
 * is not consulted.
 */
public static String getTableName(EnvironBase env) throws SQLException
{
	return TABLE_NAME;
}
    /**
	 * Insert a FileItemRow into the database.
	 */
	public static void insert(EnvironBase env, FileItemRow row) throws SQLException
	{
		// Writes the file row first and then the shared vgnCMSObject row with the same id; if the
		// second insert fails, the first stays unless the caller rolls back.
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		try
		{
			stmt = conn.prepareStatement("insert into "+TABLE_NAME+" ("+COL_FILESOURCEID+", "+COL_FILEMODTIME+", "+COL_FILESIZE+", "+COL_PLACEMENTPATH+", "+COL_FILESIZEINT+", "+COL_ID+") values (?, ?, ?, ?, ?, ?)");
			// Parameter indices run 1 to 6 in the column order of the insert list; the
			// post-increment keeps each setter aligned with its placeholder.
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, row.getFileSourceId());
			stmt.setString(n++, row.getFileModTime());
			stmt.setString(n++, row.getFileSize());
			stmt.setString(n++, row.getPlacementPath());
			// setLong always binds a number, so this insert never leaves fileSizeInt null.
			stmt.setLong(n++, row.getFileSizeInt());
			ServerObjectId.setParameter(stmt, n++, row.getId());
			stmt.executeUpdate();
			try{ stmt.close();}catch(SQLException ignore){}
			stmt = null;

		// When the helper deems the access-control value special, the SQL carries the helper's
		// blob initializer in place of a placeholder and the real value is written by a second
		// call; otherwise the value is bound directly.
		boolean special_AccessControl = env.getDbms().isBlobSpecial(row.getAccessControl());
			// The common row here includes lockCount, lockOwner and lockTime, which the snapshot
			// table vgnCMSObject2 does not have.
			stmt = conn.prepareStatement("insert into vgnCMSObject (id, typeField, deploymentTypeId, name, lastModComment, creationTime, creator, lastModTime, lastModifier, modCount, lockCount, lockOwner, lockTime, accessControl, parentProjectId, autoChangeHistoryTracking, pubModCount1, pubModCount2, pubModTime, localeId, translationGroupId) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "+(special_AccessControl ? env.getDbms().getBlobInitializer() : "?")+", ?, ?, ?, ?, ?, ?, ?)");
			int n1 = 1;
			ServerObjectId.setParameter(stmt, n1++, row.getId());
			// The row's type object is translated to its stored integer through
			// CMSObjectTypeMapDao; the read methods map it back with getInstance.
			stmt.setInt(n1++, CMSObjectTypeMapDao.getValue(env, row.getType()));
			stmt.setInt(n1++, row.getDeploymentTypeId());
			stmt.setString(n1++, row.getName());
			stmt.setString(n1++, row.getLastModComment());
			env.getDbms().setDate(stmt, n1++, row.getCreationTime());
			// User references are stored as strings via DaoUtil.getUid, and the read methods pass
			// the stored string back through the same helper.
			stmt.setString(n1++, DaoUtil.getUid(row.getCreator()));
			env.getDbms().setDate(stmt, n1++, row.getLastModTime());
			stmt.setString(n1++, DaoUtil.getUid(row.getLastModifier()));
			stmt.setInt(n1++, row.getModCount());
			stmt.setInt(n1++, row.getLockCount());
			stmt.setString(n1++, DaoUtil.getUid(row.getLockOwner()));
			env.getDbms().setDate(stmt, n1++, row.getLockTime());
// Skipping this setter in the special case shifts every later index down by one: parentProjectId
// is bound at 15 normally but at 14 when the initializer fills the accessControl slot.
if(!special_AccessControl) stmt.setObject(n1++, row.getAccessControl());
			ServerObjectId.setParameter(stmt, n1++, row.getParentProjectId());
			env.getDbms().setBoolean(stmt, n1++, row.getAutoChangeHistoryTracking());
			stmt.setInt(n1++, row.getPubModCount1());
			stmt.setInt(n1++, row.getPubModCount2());
			stmt.setLong(n1++, row.getPubModTime());
			ServerObjectId.setParameter(stmt, n1++, row.getLocaleId());
			ServerObjectId.setParameter(stmt, n1++, row.getTranslationGroupId());
			stmt.executeUpdate();
			try{ stmt.close();}catch(SQLException ignore){}
			stmt = null;

if(special_AccessControl)
{
	// The blob is written only after its row exists, matched by the id's string form, on the same
	// connection as the insert.
	Object[] params = {row.getId().toString()};
	env.getDbms().updateBlobColumn(conn, "vgnCMSObject", "accessControl",
		"where id = ?", params, row.getAccessControl());
}
		}
		finally
		{
			if (stmt != null)
			{
				try{ stmt.close();}catch(SQLException ignore){}
			}
		}
	}

	/**
	 * Update a FileItemRow in the database using the primary key in the specified row.
	 */
	public static void updateByPrimaryKey(EnvironBase env, FileItemRow row) throws SQLException
	{
		// A row with no modified fields causes no SQL at all and no connection request.
		if (row.modified() == false)
		{
			return;
		}
		Connection conn = env.getConnection();
		// One buffer and one separator are reused for both UPDATE statements; each is reset before
		// a table's SET list is built.
		StringBuffer buf = new StringBuffer();
		String sep="";
		PreparedStatement stmt = null;
		int n = 1;
		boolean modified = false;
		try
		{
			sep="";
			modified = false;
			buf.delete(0, buf.length());
			buf.append("update "+TABLE_NAME+" set ");
			// Each flagged file column adds "col = ?"; sep is empty for the first and a comma
			// after, so with only fileSize and placementPath flagged the text becomes "update
			// vgnFileItem set fileSize = ?,placementPath = ? where id = ?".
			if (row.modFileSourceId())
			{
				modified = true;
				buf.append(sep + COL_FILESOURCEID + " = ?");
				sep=",";
			}
			if (row.modFileModTime())
			{
				modified = true;
				buf.append(sep + COL_FILEMODTIME + " = ?");
				sep=",";
			}
			if (row.modFileSize())
			{
				modified = true;
				buf.append(sep + COL_FILESIZE + " = ?");
				sep=",";
			}
			if (row.modPlacementPath())
			{
				modified = true;
				buf.append(sep + COL_PLACEMENTPATH + " = ?");
				sep=",";
			}
			if (row.modFileSizeInt())
			{
				modified = true;
				buf.append(sep + COL_FILESIZEINT + " = ?");
				sep=",";
			}
			// If none of the five file columns is flagged, the file table is left untouched; id is
			// never in the SET list, so the key cannot change here.
			if (modified == true)
			{
				buf.append(" where "+COL_ID + " = ?");
				stmt = conn.prepareStatement(buf.toString());
				// Binding repeats the same flag checks in the same order as the SET list, so in
				// the example above fileSize goes to 1, placementPath to 2 and id to 3; adding a
				// column to one list but not the other misaligns every later index.
				n = 1;
			if (row.modFileSourceId())
			{
				ServerObjectId.setParameter(stmt, n++, row.getFileSourceId());
			}
			if (row.modFileModTime())
			{
				stmt.setString(n++, row.getFileModTime());
			}
			if (row.modFileSize())
			{
				stmt.setString(n++, row.getFileSize());
			}
			if (row.modPlacementPath())
			{
				stmt.setString(n++, row.getPlacementPath());
			}
			if (row.modFileSizeInt())
			{
				stmt.setLong(n++, row.getFileSizeInt());
			}
			ServerObjectId.setParameter(stmt, n++, row.getId());
				stmt.executeUpdate();
				try{ stmt.close();}catch(SQLException ignore){}
				stmt = null;
			}
		// The special-blob test is made once and then used both to keep accessControl out of the
		// SET list and to decide the trailing blob write.
		boolean special_AccessControl = env.getDbms().isBlobSpecial(row.getAccessControl());
			sep="";
			modified = false;
			buf.delete(0, buf.length());
			buf.append("update vgnCMSObject set ");
			if (row.modType())
			{
				modified = true;
				buf.append(sep + "typeField = ?");
				sep=",";
			}
			if (row.modDeploymentTypeId())
			{
				modified = true;
				buf.append(sep + "deploymentTypeId = ?");
				sep=",";
			}
			if (row.modName())
			{
				modified = true;
				buf.append(sep + "name = ?");
				sep=",";
			}
			if (row.modLastModComment())
			{
				modified = true;
				buf.append(sep + "lastModComment = ?");
				sep=",";
			}
			if (row.modCreationTime())
			{
				modified = true;
				buf.append(sep + "creationTime = ?");
				sep=",";
			}
			if (row.modCreator())
			{
				modified = true;
				buf.append(sep + "creator = ?");
				sep=",";
			}
			if (row.modLastModTime())
			{
				modified = true;
				buf.append(sep + "lastModTime = ?");
				sep=",";
			}
			if (row.modLastModifier())
			{
				modified = true;
				buf.append(sep + "lastModifier = ?");
				sep=",";
			}
			if (row.modModCount())
			{
				modified = true;
				buf.append(sep + "modCount = ?");
				sep=",";
			}
			if (row.modLockCount())
			{
				modified = true;
				buf.append(sep + "lockCount = ?");
				sep=",";
			}
			if (row.modLockOwner())
			{
				modified = true;
				buf.append(sep + "lockOwner = ?");
				sep=",";
			}
			if (row.modLockTime())
			{
				modified = true;
				buf.append(sep + "lockTime = ?");
				sep=",";
			}
			// A special access-control value never goes through the SET list, even when its flag
			// is set.
			if (!special_AccessControl && row.modAccessControl())
			{
				modified = true;
				buf.append(sep + "accessControl = ?");
				sep=",";
			}
			if (row.modParentProjectId())
			{
				modified = true;
				buf.append(sep + "parentProjectId = ?");
				sep=",";
			}
			if (row.modAutoChangeHistoryTracking())
			{
				modified = true;
				buf.append(sep + "autoChangeHistoryTracking = ?");
				sep=",";
			}
			if (row.modPubModCount1())
			{
				modified = true;
				buf.append(sep + "pubModCount1 = ?");
				sep=",";
			}
			if (row.modPubModCount2())
			{
				modified = true;
				buf.append(sep + "pubModCount2 = ?");
				sep=",";
			}
			if (row.modPubModTime())
			{
				modified = true;
				buf.append(sep + "pubModTime = ?");
				sep=",";
			}
			if (row.modLocaleId())
			{
				modified = true;
				buf.append(sep + "localeId = ?");
				sep=",";
			}
			if (row.modTranslationGroupId())
			{
				modified = true;
				buf.append(sep + "translationGroupId = ?");
				sep=",";
			}
			// The common-table WHERE clause uses the literal id column of vgnCMSObject, bound last
			// after all flagged values.
			if (modified == true)
			{
				buf.append(" where id = ?");
				stmt = conn.prepareStatement(buf.toString());
				n = 1;
			if (row.modType())
			{
				stmt.setInt(n++, CMSObjectTypeMapDao.getValue(env, row.getType()));
			}
			if (row.modDeploymentTypeId())
			{
				stmt.setInt(n++, row.getDeploymentTypeId());
			}
			if (row.modName())
			{
				stmt.setString(n++, row.getName());
			}
			if (row.modLastModComment())
			{
				stmt.setString(n++, row.getLastModComment());
			}
			if (row.modCreationTime())
			{
				env.getDbms().setDate(stmt, n++, row.getCreationTime());
			}
			if (row.modCreator())
			{
				stmt.setString(n++, DaoUtil.getUid(row.getCreator()));
			}
			if (row.modLastModTime())
			{
				env.getDbms().setDate(stmt, n++, row.getLastModTime());
			}
			if (row.modLastModifier())
			{
				stmt.setString(n++, DaoUtil.getUid(row.getLastModifier()));
			}
			if (row.modModCount())
			{
				stmt.setInt(n++, row.getModCount());
			}
			if (row.modLockCount())
			{
				stmt.setInt(n++, row.getLockCount());
			}
			if (row.modLockOwner())
			{
				stmt.setString(n++, DaoUtil.getUid(row.getLockOwner()));
			}
			if (row.modLockTime())
			{
				env.getDbms().setDate(stmt, n++, row.getLockTime());
			}
if (!special_AccessControl && row.modAccessControl()) stmt.setObject(n++, row.getAccessControl());
			if (row.modParentProjectId())
			{
				ServerObjectId.setParameter(stmt, n++, row.getParentProjectId());
			}
			if (row.modAutoChangeHistoryTracking())
			{
				env.getDbms().setBoolean(stmt, n++, row.getAutoChangeHistoryTracking());
			}
			if (row.modPubModCount1())
			{
				stmt.setInt(n++, row.getPubModCount1());
			}
			if (row.modPubModCount2())
			{
				stmt.setInt(n++, row.getPubModCount2());
			}
			if (row.modPubModTime())
			{
				stmt.setLong(n++, row.getPubModTime());
			}
			if (row.modLocaleId())
			{
				ServerObjectId.setParameter(stmt, n++, row.getLocaleId());
			}
			if (row.modTranslationGroupId())
			{
				ServerObjectId.setParameter(stmt, n++, row.getTranslationGroupId());
			}
			ServerObjectId.setParameter(stmt, n++, row.getId());
				stmt.executeUpdate();
				try{ stmt.close();}catch(SQLException ignore){}
				stmt = null;
			}

// In the special case the blob is rewritten whenever the row has any modification, whether or not
// accessControl itself was flagged, since this branch tests only special_AccessControl.
if(special_AccessControl)
{
	Object[] params = {row.getId().toString()};
	env.getDbms().updateBlobColumn(conn, "vgnCMSObject", "accessControl",
		"where id = ?", params, row.getAccessControl());
}
		}
		finally
		{
			if (stmt != null)
			{
				try{ stmt.close();}catch(SQLException ignore){}
			}
		}
	}

	/**
	 * Remove a FileItemRow from the database.
	 */
	public static void removeByPrimaryKey(EnvironBase env, ObjectId argId) throws SQLException
	{
		// Deletes the file row before the shared vgnCMSObject row with the same id; an id with no
		// rows deletes nothing and raises no error, since the update counts are not checked.
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		int n = 1;
		try
		{
			stmt = conn.prepareStatement("delete from "+TABLE_NAME+" where "+COL_ID+" = ?");
			n = 1;
			ServerObjectId.setParameter(stmt, n++, argId);
			stmt.executeUpdate();
			try{ stmt.close();}catch(SQLException ignore){}
			stmt = null;
			stmt = conn.prepareStatement("delete from vgnCMSObject where id = ?");
			n = 1;
			ServerObjectId.setParameter(stmt, n++, argId);
			stmt.executeUpdate();
			try{ stmt.close();}catch(SQLException ignore){}
			stmt = null;
		}
		finally
		{
			if (stmt != null)
			{
				try{ stmt.close();}catch(SQLException ignore){}
			}
		}
	}

	/**
	 * Test whether a FileItemRow exists.
	 */
	public static boolean existsByPrimaryKey(EnvironBase env, ObjectId argId) throws SQLException
	{
		// Counts matching rows in the file table only; the vgnCMSObject row is not checked, and
		// any non-zero count gives true.
		boolean result = false;
		Connection conn = env.getConnection();
		// The statement is prepared before the try, so a prepare failure throws without reaching
		// the finally block.
		PreparedStatement stmt = conn.prepareStatement("select count(*) from "+TABLE_NAME+" where "+COL_ID+" = ?");
		ResultSet rs = null;
		try
		{
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, argId);
			rs = stmt.executeQuery();
			// A count query yields one row, so this branch is only a guard for an empty result
			// set.
			if (rs.next() != true)
			{
				return(false);
			}
			result = (rs.getInt(1) != 0);
		}
		finally
		{
			if (rs != null)
			{
				try{ rs.close();}catch(SQLException ignore){}
			}
			if (stmt != null)
			{
				try{ stmt.close();}catch(SQLException ignore){}
			}
		}
		return(result);
	}

	/**
	 * Read a FileItemRow from the database by primary key.
	 */
	public static boolean findByPrimaryKey(EnvironBase env, FileItemRow row, ObjectId argId) throws SQLException
	{
		// Returns false and leaves row untouched when no joined row exists; otherwise fills all 27
		// selected columns into row and returns true.
		Connection conn = env.getConnection();
		// The outer join aliases vgnCMSObject as x1 and vgnProject as x2.
		PreparedStatement stmt = conn.prepareStatement("select x0."+COL_FILESOURCEID+", x0."+COL_FILEMODTIME+", x0."+COL_FILESIZE+", x0."+COL_PLACEMENTPATH+", x0."+COL_FILESIZEINT+", x1.id, x1.typeField, x1.deploymentTypeId, x1.name, x1.lastModComment, x1.creationTime, x1.creator, x1.lastModTime, x1.lastModifier, x1.modCount, x1.lockCount, x1.lockOwner, x1.lockTime, x1.accessControl, x1.parentProjectId, x1.autoChangeHistoryTracking, x1.pubModCount1, x1.pubModCount2, x1.pubModTime, x1.localeId, x1.translationGroupId, x2.path from "+TABLE_NAME+" x0, "+env.getDbms().getOuterJoinFrom("vgnProject", "vgnCMSObject",
"id", "parentProjectId", 2, 1)+" " +
" where x1.id = ? "+" AND x0."+COL_ID+" = x1.id AND "+env.getDbms().getOuterJoinWhere(2, 1, "id", "parentProjectId")+" ");
		ResultSet rs = null;
		try
		{
			// The condition x0.id = x1.id requires both the file row and the object row, so an id
			// present in only one table reads as not found; the project join and its condition
			// come from the dbms helper.
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, argId);
			rs = stmt.executeQuery();
			if (rs.next() != true)
			{
				return(false);
			}
			// Reading restarts at index 1 and must follow the SELECT order exactly; the file
			// table's own id is not selected, so id comes from x1.id at index 6.
			n = 1;
			// Id columns are rebuilt through ServerObjectId.fromResultSet, the read counterpart of
			// setParameter used when writing.
			row.setFileSourceId(ServerObjectId.fromResultSet(rs, n++));
			row.setFileModTime(env.getDbms().getString(rs, n++));
			row.setFileSize(env.getDbms().getString(rs, n++));
			row.setPlacementPath(env.getDbms().getString(rs, n++));
			// getLong returns 0 for an SQL null, so a row stored with a null fileSizeInt loads as
			// 0.
			row.setFileSizeInt(rs.getLong(n++));
			row.setId(ServerObjectId.fromResultSet(rs, n++));
			// The stored integer is turned back into a type object through CMSObjectTypeMapDao,
			// the reverse of getValue on insert.
			row.setType(CMSObjectTypeMapDao.getInstance(env, rs.getInt(n++)));
			row.setDeploymentTypeId(rs.getInt(n++));
			row.setName(env.getDbms().getString(rs, n++));
			row.setLastModComment(env.getDbms().getString(rs, n++));
			row.setCreationTime(env.getDbms().getDate(rs, n++));
			row.setCreator(DaoUtil.getUid(env.getDbms().getString(rs, n++)));
			row.setLastModTime(env.getDbms().getDate(rs, n++));
			row.setLastModifier(DaoUtil.getUid(env.getDbms().getString(rs, n++)));
			row.setModCount(rs.getInt(n++));
			row.setLockCount(rs.getInt(n++));
			row.setLockOwner(DaoUtil.getUid(env.getDbms().getString(rs, n++)));
			row.setLockTime(env.getDbms().getDate(rs, n++));
			// accessControl is read through the helper's getBlobParameter whichever path wrote it.
			row.setAccessControl(env.getDbms().getBlobParameter(rs, n++));
			row.setParentProjectId(ServerObjectId.fromResultSet(rs, n++));
			row.setAutoChangeHistoryTracking(env.getDbms().getBoolean(rs, n++));
			row.setPubModCount1(rs.getInt(n++));
			row.setPubModCount2(rs.getInt(n++));
			row.setPubModTime(rs.getLong(n++));
			row.setLocaleId(ServerObjectId.fromResultSet(rs, n++));
			row.setTranslationGroupId(ServerObjectId.fromResultSet(rs, n++));
			// Column 27, the project path from the joined table, fills parentProjectPath, a value
			// none of the write methods store.
			row.setParentProjectPath(env.getDbms().getString(rs, n++));
			row.clean();
		}
		finally
		{
			if (rs != null)
			{
				try{ rs.close();}catch(SQLException ignore){}
			}
			if (stmt != null)
			{
				try{ stmt.close();}catch(SQLException ignore){}
			}
		}
		return(true);
	}

	/**
	 * Read a FileItemRow from the database by primary key, with read-lock (if transacted).
	 */
	public static boolean findByPrimaryKeyWithLock(EnvironBase env, FileItemRow row, ObjectId argId) throws SQLException
	{
		Connection conn = env.getConnection();
		// Locking happens only inside a transaction: with auto-commit off, a select of the id with
		// the helper's row-lock clauses runs first and a missing row returns false without the
		// full read; with auto-commit on this is a plain findByPrimaryKey.
		boolean autoCommit = conn.getAutoCommit();
        if(autoCommit==false)
		{
			// The helper supplies one clause after the table name and one at the end of the query,
			// so each database can put its lock syntax where it needs it.
			PreparedStatement stmt = conn.prepareStatement("select "+COL_ID+" from "+TABLE_NAME+" "+env.getDbms().getWithRowLock()+" where "+COL_ID+" = ? "+" "+env.getDbms().getForRowLock(COL_ID));
			ResultSet rs = null;
			try
			{
				int n = 1;
				ServerObjectId.setParameter(stmt, n++, argId);
				rs = stmt.executeQuery();
				if (rs.next() != true)
					return(false);
			}
			finally
			{
				if (rs != null)
				{
					try{ rs.close();}catch(SQLException ignore){}
				}
				if (stmt != null)
				{
					try{ stmt.close();}catch(SQLException ignore){}
				}
			}
		}
		// The full read is a second query on the same connection, run after the lock select has
		// closed its statement.
		return(findByPrimaryKey(env, row, argId));
	}	  

	/**
	 * Lock a FileItemRow using primary key.
	 */
	public static boolean lockRowForUpdate(EnvironBase env, ObjectId argId) throws SQLException
	{
		// Returns true only when auto-commit is off and the lock select finds the row; with
		// auto-commit on no query is issued and the result is false, the same as for a missing
		// row.
		PreparedStatement stmt = null;
		Connection conn = null;
		ResultSet rs = null;
		try 
		{
			// Getting the connection inside the try still runs the finally block if that call
			// throws; rs and stmt are then null and nothing is closed.
			conn = env.getConnection();
			boolean autoCommit = conn.getAutoCommit();
			if(autoCommit==false)
			{
				stmt = conn.prepareStatement("select "+COL_ID+" from "+TABLE_NAME+" "+env.getDbms().getWithRowLock()+" where "+COL_ID+" = ? "+" "+env.getDbms().getForRowLock(COL_ID));
				int n = 1;
				ServerObjectId.setParameter(stmt, n++, argId);
				rs = stmt.executeQuery();
				if (rs.next() != true)
					return(false);
				return(true);
			}
		} 
		finally 
		{
			if (rs != null)
			{
				try{ rs.close();}catch(SQLException ignore){}
			}
			if (stmt != null)
			{
				try{ stmt.close();}catch(SQLException ignore){}
			}
		}
		return(false);
	}

	/**
	 * Insert a FileItemRow into the snapshot table(s).
	 */
	public static void insertSnapshot(EnvironBase env, FileItemRow row) throws SQLException
	{
		// Mirrors insert on the snapshot pair: file columns go into vgnFileItem2, then common
		// columns into vgnCMSObject2 with the same id.
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		int n = 1;
		try
		{
			stmt = conn.prepareStatement("insert into "+SNAPSHOT_TABLE_NAME+" ("+COL_FILESOURCEID+", "+COL_FILEMODTIME+", "+COL_FILESIZE+", "+COL_PLACEMENTPATH+", "+COL_FILESIZEINT+", "+COL_ID+") values (?, ?, ?, ?, ?, ?)");
			n = 1;
			ServerObjectId.setParameter(stmt, n++, row.getFileSourceId());
			stmt.setString(n++, row.getFileModTime());
			stmt.setString(n++, row.getFileSize());
			stmt.setString(n++, row.getPlacementPath());
			stmt.setLong(n++, row.getFileSizeInt());
			ServerObjectId.setParameter(stmt, n++, row.getId());
			stmt.executeUpdate();
			try{ stmt.close();}catch(SQLException ignore){}
			stmt = null;

		boolean special_AccessControl = env.getDbms().isBlobSpecial(row.getAccessControl());
			// The snapshot common table takes 18 columns without lockCount, lockOwner and
			// lockTime, so accessControl is the 11th value and, when special, parentProjectId
			// moves from index 12 to 11.
			stmt = conn.prepareStatement("insert into vgnCMSObject2 (id, typeField, deploymentTypeId, name, lastModComment, creationTime, creator, lastModTime, lastModifier, modCount, accessControl, parentProjectId, autoChangeHistoryTracking, pubModCount1, pubModCount2, pubModTime, localeId, translationGroupId) values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, "+(special_AccessControl ? env.getDbms().getBlobInitializer() : "?")+", ?, ?, ?, ?, ?, ?, ?)");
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
if(!special_AccessControl) stmt.setObject(n++, row.getAccessControl());
			ServerObjectId.setParameter(stmt, n++, row.getParentProjectId());
			env.getDbms().setBoolean(stmt, n++, row.getAutoChangeHistoryTracking());
			stmt.setInt(n++, row.getPubModCount1());
			stmt.setInt(n++, row.getPubModCount2());
			stmt.setLong(n++, row.getPubModTime());
			ServerObjectId.setParameter(stmt, n++, row.getLocaleId());
			ServerObjectId.setParameter(stmt, n++, row.getTranslationGroupId());
			stmt.executeUpdate();
			try{ stmt.close();}catch(SQLException ignore){}
			stmt = null;

if(special_AccessControl)
{
	// The trailing blob write targets vgnCMSObject2, matched by the same id string.
	Object[] params = {row.getId().toString()};
	env.getDbms().updateBlobColumn(conn, "vgnCMSObject2", "accessControl",
		"where id = ?", params, row.getAccessControl());
}
		}
		finally
		{
			if (stmt != null)
			{
				try{ stmt.close();}catch(SQLException ignore){}
			}
		}
	}

	/**
	 * Update a FileItemRow in the snapshot table(s).
	 */
	public static void updateSnapshot(EnvironBase env, FileItemRow row) throws SQLException
	{
		// Works like updateByPrimaryKey on the snapshot pair, but requests the connection only
		// before the first statement that runs, so a row whose only changes are lock fields, with
		// no special blob, never asks env for one.
		if (row.modified() == false)
		{
			return;
		}
		StringBuffer buf = new StringBuffer();
		String sep="";
		Connection conn = null;
		PreparedStatement stmt = null;
		int n = 1;
		boolean modified = false;
		try
		{
			sep="";
			modified = false;
			buf.delete(0, buf.length());
			buf.append("update "+SNAPSHOT_TABLE_NAME+" set ");
			if (row.modFileSourceId())
			{
				modified = true;
				buf.append(sep + COL_FILESOURCEID + " = ?");
				sep=",";
			}
			if (row.modFileModTime())
			{
				modified = true;
				buf.append(sep + COL_FILEMODTIME + " = ?");
				sep=",";
			}
			if (row.modFileSize())
			{
				modified = true;
				buf.append(sep + COL_FILESIZE + " = ?");
				sep=",";
			}
			if (row.modPlacementPath())
			{
				modified = true;
				buf.append(sep + COL_PLACEMENTPATH + " = ?");
				sep=",";
			}
			if (row.modFileSizeInt())
			{
				modified = true;
				buf.append(sep + COL_FILESIZEINT + " = ?");
				sep=",";
			}
			if (modified == true)
			{
				buf.append(" where "+COL_ID + " = ?");
				if (conn == null)
				{
					conn = env.getConnection();
				}
				stmt = conn.prepareStatement(buf.toString());
				n = 1;
			if (row.modFileSourceId())
			{
				ServerObjectId.setParameter(stmt, n++, row.getFileSourceId());
			}
			if (row.modFileModTime())
			{
				stmt.setString(n++, row.getFileModTime());
			}
			if (row.modFileSize())
			{
				stmt.setString(n++, row.getFileSize());
			}
			if (row.modPlacementPath())
			{
				stmt.setString(n++, row.getPlacementPath());
			}
			if (row.modFileSizeInt())
			{
				stmt.setLong(n++, row.getFileSizeInt());
			}
			ServerObjectId.setParameter(stmt, n++, row.getId());
				stmt.executeUpdate();
				try{ stmt.close();}catch(SQLException ignore){}
				stmt = null;
			}
		boolean special_AccessControl = env.getDbms().isBlobSpecial(row.getAccessControl());
			sep="";
			modified = false;
			buf.delete(0, buf.length());
			buf.append("update vgnCMSObject2 set ");
			// The snapshot table has no lock columns, so the lock-count, lock-owner and lock-time
			// flags are ignored here even when set.
			if (row.modType())
			{
				modified = true;
				buf.append(sep + "typeField = ?");
				sep=",";
			}
			if (row.modDeploymentTypeId())
			{
				modified = true;
				buf.append(sep + "deploymentTypeId = ?");
				sep=",";
			}
			if (row.modName())
			{
				modified = true;
				buf.append(sep + "name = ?");
				sep=",";
			}
			if (row.modLastModComment())
			{
				modified = true;
				buf.append(sep + "lastModComment = ?");
				sep=",";
			}
			if (row.modCreationTime())
			{
				modified = true;
				buf.append(sep + "creationTime = ?");
				sep=",";
			}
			if (row.modCreator())
			{
				modified = true;
				buf.append(sep + "creator = ?");
				sep=",";
			}
			if (row.modLastModTime())
			{
				modified = true;
				buf.append(sep + "lastModTime = ?");
				sep=",";
			}
			if (row.modLastModifier())
			{
				modified = true;
				buf.append(sep + "lastModifier = ?");
				sep=",";
			}
			if (row.modModCount())
			{
				modified = true;
				buf.append(sep + "modCount = ?");
				sep=",";
			}
			if (!special_AccessControl && row.modAccessControl())
			{
				modified = true;
				buf.append(sep + "accessControl = ?");
				sep=",";
			}
			if (row.modParentProjectId())
			{
				modified = true;
				buf.append(sep + "parentProjectId = ?");
				sep=",";
			}
			if (row.modAutoChangeHistoryTracking())
			{
				modified = true;
				buf.append(sep + "autoChangeHistoryTracking = ?");
				sep=",";
			}
			if (row.modPubModCount1())
			{
				modified = true;
				buf.append(sep + "pubModCount1 = ?");
				sep=",";
			}
			if (row.modPubModCount2())
			{
				modified = true;
				buf.append(sep + "pubModCount2 = ?");
				sep=",";
			}
			if (row.modPubModTime())
			{
				modified = true;
				buf.append(sep + "pubModTime = ?");
				sep=",";
			}
			if (row.modLocaleId())
			{
				modified = true;
				buf.append(sep + "localeId = ?");
				sep=",";
			}
			if (row.modTranslationGroupId())
			{
				modified = true;
				buf.append(sep + "translationGroupId = ?");
				sep=",";
			}
			if (modified == true)
			{
				buf.append(" where id = ?");
				if (conn == null)
				{
					conn = env.getConnection();
				}
				stmt = conn.prepareStatement(buf.toString());
				n = 1;
			if (row.modType())
			{
				stmt.setInt(n++, CMSObjectTypeMapDao.getValue(env, row.getType()));
			}
			if (row.modDeploymentTypeId())
			{
				stmt.setInt(n++, row.getDeploymentTypeId());
			}
			if (row.modName())
			{
				stmt.setString(n++, row.getName());
			}
			if (row.modLastModComment())
			{
				stmt.setString(n++, row.getLastModComment());
			}
			if (row.modCreationTime())
			{
				env.getDbms().setDate(stmt, n++, row.getCreationTime());
			}
			if (row.modCreator())
			{
				stmt.setString(n++, DaoUtil.getUid(row.getCreator()));
			}
			if (row.modLastModTime())
			{
				env.getDbms().setDate(stmt, n++, row.getLastModTime());
			}
			if (row.modLastModifier())
			{
				stmt.setString(n++, DaoUtil.getUid(row.getLastModifier()));
			}
			if (row.modModCount())
			{
				stmt.setInt(n++, row.getModCount());
			}
if (!special_AccessControl && row.modAccessControl()) stmt.setObject(n++, row.getAccessControl());
			if (row.modParentProjectId())
			{
				ServerObjectId.setParameter(stmt, n++, row.getParentProjectId());
			}
			if (row.modAutoChangeHistoryTracking())
			{
				env.getDbms().setBoolean(stmt, n++, row.getAutoChangeHistoryTracking());
			}
			if (row.modPubModCount1())
			{
				stmt.setInt(n++, row.getPubModCount1());
			}
			if (row.modPubModCount2())
			{
				stmt.setInt(n++, row.getPubModCount2());
			}
			if (row.modPubModTime())
			{
				stmt.setLong(n++, row.getPubModTime());
			}
			if (row.modLocaleId())
			{
				ServerObjectId.setParameter(stmt, n++, row.getLocaleId());
			}
			if (row.modTranslationGroupId())
			{
				ServerObjectId.setParameter(stmt, n++, row.getTranslationGroupId());
			}
			ServerObjectId.setParameter(stmt, n++, row.getId());
				stmt.executeUpdate();
				try{ stmt.close();}catch(SQLException ignore){}
				stmt = null;
			}
// As in updateByPrimaryKey, a special blob is rewritten for any modified row; the connection check
// repeats because neither earlier update may have run.
if(special_AccessControl)
{
	if (conn == null)
	{
		conn = env.getConnection();
	}
	Object[] params = {row.getId().toString()};
	env.getDbms().updateBlobColumn(conn, "vgnCMSObject2", "accessControl",
		"where id = ?", params, row.getAccessControl());
}
		}
		finally
		{
			if (stmt != null)
			{
				try{ stmt.close();}catch(SQLException ignore){}
			}
		}
	}

	/**
	 * Remove a FileItemRow from the snapshot table(s).
	 */
	public static void removeSnapshot(EnvironBase env, ObjectId argId) throws SQLException
	{
		// Deletes from vgnFileItem2 before vgnCMSObject2 by the same id; a missing id deletes
		// nothing and raises no error, as in removeByPrimaryKey.
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		int n = 1;
		try
		{
			stmt = conn.prepareStatement("delete from "+SNAPSHOT_TABLE_NAME+" where "+COL_ID+" = ?");
			n = 1;
			ServerObjectId.setParameter(stmt, n++, argId);
			stmt.executeUpdate();
			try{ stmt.close();}catch(SQLException ignore){}
			stmt = null;
			stmt = conn.prepareStatement("delete from vgnCMSObject2 where id = ?");
			n = 1;
			ServerObjectId.setParameter(stmt, n++, argId);
			stmt.executeUpdate();
			try{ stmt.close();}catch(SQLException ignore){}
			stmt = null;
		}
		finally
		{
			if (stmt != null)
			{
				try{ stmt.close();}catch(SQLException ignore){}
			}
		}
	}

	/**
	 * Read a FileItemRow from the snapshot table(s).
	 */
	public static boolean findSnapshot(EnvironBase env, FileItemRow row, ObjectId argId) throws SQLException
	{
		// A plain join of the two snapshot tables with no project join, so 23 columns are read,
		// parentProjectPath is not set and the lock fields are not selected.
		Connection conn = env.getConnection();
		// Only id is qualified with a table name, because it is the one selected column that
		// exists in both snapshot tables.
		PreparedStatement stmt = conn.prepareStatement("select "+COL_FILESOURCEID+", "+COL_FILEMODTIME+", "+COL_FILESIZE+", "+COL_PLACEMENTPATH+", "+COL_FILESIZEINT+", vgnCMSObject2.id, typeField, deploymentTypeId, name, lastModComment, creationTime, creator, lastModTime, lastModifier, modCount, accessControl, parentProjectId, autoChangeHistoryTracking, pubModCount1, pubModCount2, pubModTime, localeId, translationGroupId from "+SNAPSHOT_TABLE_NAME+", vgnCMSObject2 where vgnCMSObject2.id = ? "+" AND "+SNAPSHOT_TABLE_NAME+"."+COL_ID+" = vgnCMSObject2.id");
		ResultSet rs = null;
		try
		{
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, argId);
			rs = stmt.executeQuery();
			if (rs.next() != true)
			{
				return(false);
			}
			// Indices follow the SELECT list; modCount at 15 is directly followed by accessControl
			// at 16 because the lock columns are absent.
			n = 1;
			row.setFileSourceId(ServerObjectId.fromResultSet(rs, n++));
			row.setFileModTime(env.getDbms().getString(rs, n++));
			row.setFileSize(env.getDbms().getString(rs, n++));
			row.setPlacementPath(env.getDbms().getString(rs, n++));
			row.setFileSizeInt(rs.getLong(n++));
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
			row.setAccessControl(env.getDbms().getBlobParameter(rs, n++));
			row.setParentProjectId(ServerObjectId.fromResultSet(rs, n++));
			row.setAutoChangeHistoryTracking(env.getDbms().getBoolean(rs, n++));
			row.setPubModCount1(rs.getInt(n++));
			row.setPubModCount2(rs.getInt(n++));
			row.setPubModTime(rs.getLong(n++));
			row.setLocaleId(ServerObjectId.fromResultSet(rs, n++));
			row.setTranslationGroupId(ServerObjectId.fromResultSet(rs, n++));
			row.clean();
		}
		finally
		{
			if (rs != null)
			{
				try{ rs.close();}catch(SQLException ignore){}
			}
			if (stmt != null)
			{
				try{ stmt.close();}catch(SQLException ignore){}
			}
		}
		return(true);
	}

}
