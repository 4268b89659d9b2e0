package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.server.backup.ExternalFileBackupRegistrar;
import com.garderen.cms.server.backup.FileBackupPath;
import com.garderen.cms.server.backup.FileBackupType;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Provides static methods for common database queries needed for doing file
 * backups. The resulting lists are instantiated into new collections so they
 * may be iterated and processed without holding any database resources.
 *
 * This class is a concrete subclass of the DAO <code>FileBackupBase</code>
 * which provides basic database manipulation methods on the
 * <samp>vgnFileBackup</samp> table.
 */
public class FileBackupDao extends FileBackupBase
{
	/**
	 * Static file contents with no backup of the bound type, or whose backup is older than the
	 * object's lastModTime. The type test sits in the ON clause so objects lacking such a backup
	 * still appear with a null backupDate. In the WHERE clause it would drop them. The outer join
	 * binds only to mm, the table named just before it, so mm must stay last in the from list.
	 * Binds the backup type, then the object type id.
	 */
	private static String UNPROTECTED_SF_IDS_SQL =
		"select mm.contentMgmtId as id, fb.backupDate " +
		"from vgnCMSObject co, vgnAsMoMetaData mm " +
		"left outer join vgnFileBackup fb " +
		" on (fb.id = mm.contentMgmtId and fb.type = ?) " +
		"where mm.objectTypeId = ? " + // staticfiletypeid
		" and mm.contentMgmtId = co.id " +
		"and (fb.backupDate is null " +
		" or fb.backupDate < co.lastModTime)";

	/**
	 * Same selection applied to snapshots of static files, keyed by snapshot id. ss must stay last
	 * before the join, since the ON clause refers to it. Binds the backup type, the object type
	 * id, then the snapshot type.
	 */
	private static String UNPROTECTED_SF_SNAPSHOT_IDS_SQL =
		"select ss.snapshot as id, fb.backupDate " +
		"from vgnAsMoMetaData mm,vgnCMSObject2 co,vgnObjectSnapshotSet ss " +
		"left outer join vgnFileBackup fb " +
		" on (fb.id = ss.snapshot and fb.type = ? ) " +
		"where mm.objectTypeId = ? " + // staticfiletypeid
		" and mm.contentMgmtId = ss.obj and ss.snapshot = co.id " +
		"and ss.snapshotType = ? " + // expected snapshot type
		" and (fb.backupDate is null " +
		" or fb.backupDate < co.lastModTime)";

	/**
	 * Managed objects are not filtered by object type, so static files are included too. Binds
	 * only the backup type.
	 */
	private static String UNPROTECTED_MO_IDS_SQL =
		"select mm.contentMgmtId as id, fb.backupDate " +
		"from vgnCMSObject co, vgnAsMoMetaData mm " +
		"left outer join vgnFileBackup fb " +
		" on (fb.id = mm.contentMgmtId and fb.type = ?) " +
		" where mm.contentMgmtId = co.id " +
		"and (fb.backupDate is null " +
		" or fb.backupDate < co.lastModTime)";

	private static String UNPROTECTED_MO_SNAPSHOT_IDS_SQL =
		"select ss.snapshot as id,fb.backupDate " +
		"from vgnAsMoMetaData mm, vgnCMSObject2 co, vgnObjectSnapshotSet ss " +
		"left outer join vgnFileBackup fb " +
		" on (fb.id = ss.snapshot and fb.type = ?)" +
		"where mm.contentMgmtId = ss.obj and ss.snapshot = co.id " +
		"and ss.snapshotType = ? " + // expected snapshot type
		"and (fb.backupDate is null " +
		" or fb.backupDate < co.lastModTime)";

	/**
	 * Workflow objects under a project whose path matches the second pattern, excluding ids that
	 * match the first. Binds the backup type, the NOT LIKE pattern, then the LIKE pattern.
	 */
	private static String UNPROTECTED_WORKFLOW_OBJECT_IDS_SQL =
		"select co.id as id,fb.backupDate " +
		"from vgnProject pr, vgnCMSObject co " +
		"left outer join vgnFileBackup fb " +
		" on ( fb.id = co.id and fb.type = ?) " +
		"where co.parentProjectId =  pr.id " +
		"and co.id not like ? " + // %PROJ
		"and pr.path like ? " + // /System/vgnworkflow%
		"and (fb.backupDate is null " +
		" or fb.backupDate < co.lastModTime)";

	/**
	 * Returns a list of IDs of the given backup type which are currently
	 * unprotected; unknown types give an empty list.
	 */
	public static List<String> getUnprotectedFileIds(EnvironBase env, FileBackupType type)
			throws CMSException, SQLException
	{
		// Case labels must match FileBackupType values. A type added without a case here silently
		// yields an empty list, not an error.
		switch (type.getValue())
		{
			case FileBackupType.STATIC_FILE_CONTENTS_VAL :
				return getStaticFileContentsUnprotectedFileIds(env);
			case FileBackupType.STATIC_FILE_CONTENTS_DOCROOT_VAL :
				return getStaticFileContentsDocrootUnprotectedFileIds(env);
			case FileBackupType.STATIC_FILE_CONTENTS_VERSION_VAL :
				return getStaticFileContentsVersionUnprotectedFileIds(env);
			case FileBackupType.STATIC_FILE_CONTENTS_DEPLOYMENT_SNAPSHOT_VAL :
				return getStaticFileContentsDeploymentSnapshotUnprotectedFileIds(env);
			case FileBackupType.MANAGED_OBJECT_RECORD_XML_VAL :
				return getManagedObjectRecordXmlUnprotectedFileIds(env);
			case FileBackupType.MANAGED_OBJECT_VERSION_VAL :
				return getManagedObjectVersionUnprotectedFileIds(env);
			case FileBackupType.MANAGED_OBJECT_DEPLOYMENT_SNAPSHOT_VAL :
				return getManagedObjectDeploymentSnapshotUnprotectedFileIds(env);
			case FileBackupType.WORKFLOW_OBJECT_VAL :
				return getWorkflowObjectUnprotectedFileIds(env);
			case FileBackupType.EXTERNAL_FILE_VAL :
				return getExternalFileUnprotectedFileIds(env);
			default : return new ArrayList<String>(0);
		}
	}

	/** Returns IDs of static file contents which have not yet been copied. */
	public static List<String> getStaticFileContentsUnprotectedFileIds(EnvironBase env)
			throws SQLException
	{
		return executeSQL(
			env,
			UNPROTECTED_SF_IDS_SQL,
			FileBackupType.STATIC_FILE_CONTENTS.toString(),
			"STATICFILE00000000000000000000000000TYPE");
	}

	/**
	 * Returns IDs of docroot static file contents which have not yet been
	 * copied.
	 */
	public static List<String> getStaticFileContentsDocrootUnprotectedFileIds(EnvironBase env)
			throws SQLException
	{
		return executeSQL(
			env,
			UNPROTECTED_SF_IDS_SQL,
			FileBackupType.STATIC_FILE_CONTENTS_DOCROOT.toString(),
			"STATICFILE00000000000000000000000000TYPE");
	}

	/**
	 * Returns IDs of static file contents historical revisions that have not
	 * been backed up.
	 */
	public static List<String> getStaticFileContentsVersionUnprotectedFileIds(EnvironBase env)
			throws SQLException
	{
		// Snapshot type 0 separates historical revisions from deployment snapshots (type 3), which
		// share this query.
		return executeSQL(
			env,
			UNPROTECTED_SF_SNAPSHOT_IDS_SQL,
			FileBackupType.STATIC_FILE_CONTENTS_VERSION.toString(),
			"STATICFILE00000000000000000000000000TYPE",
			0);
	}

	/**
	 * Returns IDs of deployed static file contents historical revisions that have not
	 * been backed up.
	 */
	public static List<String> getStaticFileContentsDeploymentSnapshotUnprotectedFileIds(EnvironBase env)
			throws SQLException
	{
		return executeSQL(
			env,
			UNPROTECTED_SF_SNAPSHOT_IDS_SQL,
			FileBackupType.STATIC_FILE_CONTENTS_DEPLOYMENT_SNAPSHOT.toString(),
			"STATICFILE00000000000000000000000000TYPE",
			3);
	}

	/** Returns managed object IDs which have not been backed up or are outdated. */
	public static List<String> getManagedObjectRecordXmlUnprotectedFileIds(EnvironBase env)
			throws SQLException
	{
		// Only the backup type is bound, because this query has no object type or snapshot filter.
		return executeSQL(env, UNPROTECTED_MO_IDS_SQL, FileBackupType.MANAGED_OBJECT_RECORD_XML.toString());
	}

	/**
	 * Returns managed object historical revisions which have not been backed
	 * up or are outdated.
	 */
	public static List<String> getManagedObjectVersionUnprotectedFileIds(EnvironBase env)
			throws SQLException
	{
		return executeSQL(
			env,
			UNPROTECTED_MO_SNAPSHOT_IDS_SQL,
			FileBackupType.MANAGED_OBJECT_VERSION.toString(),
			0);
	}

	/**
	 * Returns deployed managed object historical revisions which have not been backed
	 * up or are outdated.
	 */
	public static List<String> getManagedObjectDeploymentSnapshotUnprotectedFileIds(EnvironBase env)
			throws SQLException
	{
		return executeSQL(
			env,
			UNPROTECTED_MO_SNAPSHOT_IDS_SQL,
			FileBackupType.MANAGED_OBJECT_DEPLOYMENT_SNAPSHOT.toString(),
			3);
	}

	/**
	 * Returns workflow object historical revisions which have not been backed
	 * up or are outdated.
	 */
	public static List<String> getWorkflowObjectUnprotectedFileIds(EnvironBase env)
			throws SQLException
	{
		// The two patterns fill the NOT LIKE and LIKE placeholders in that order.
		return executeSQL(
			env,
			UNPROTECTED_WORKFLOW_OBJECT_IDS_SQL,
			FileBackupType.WORKFLOW_OBJECT.toString(),
			"%PROJ",
			"/System/vgnworkflow%");
	}

	/**
	 * Returns file path IDs for files registered externally but yet to have their
	 * contents backed up.
	 */
	public static List<String> getExternalFileUnprotectedFileIds(EnvironBase env)
			throws CMSException, SQLException
	{
		// Get all registered external files.
		List<FileBackupPath> filePaths = ExternalFileBackupRegistrar
			.listEffectiveRegisteredFiles(env, null);
		// Get file paths which have a backup.
		List<String> backupIds = getBackupIds(
			env,
			FileBackupType.EXTERNAL_FILE,
			null,
			null);
		// Loop through registered files and check for previously backed up files.
		List<String> fileIds = new ArrayList<String>(filePaths.size());
		// A file counts as protected once any backup row of this type exists for its path. Unlike
		// the SQL queries, no modification time is compared. Duplicate registered paths would be
		// listed twice.
		for (FileBackupPath filePath : filePaths)
		{
			// If no backup for this registered file is found, add it to the list.
			if (!backupIds.contains(filePath.getFilePath()))
			{
				fileIds.add(filePath.getFilePath());
			}
		}
		return fileIds;
	}

	/**
	 * Returns the IDs of backups of the given type, optionally limited to a
	 * range of verify times.
	 */
	public static List<String> getBackupIds(
		EnvironBase env,
		FileBackupType type,
		Date verifiedAfter,
		Date verifiedBefore)
		throws SQLException
	{
		// Build the query.
		StringBuilder sql = new StringBuilder();
		// Each optional clause is appended only when its bound is given. The matching null
		// argument is then skipped by executeSQL, so placeholders and values stay aligned.
		sql.append("select fb.").append("id").append(" as id ");
		sql.append(" from ").append("vgnFileBackup").append(" fb ");
		sql.append(" where fb.").append("type").append(" = ? ");
		if (verifiedAfter != null)
		{
			// Bounds are exclusive and compare verifyTime against epoch milliseconds from
			// Date.getTime().
			sql.append(" and fb.").append("verifyTime").append(" > ? ");
		}
		if (verifiedBefore != null)
		{
			sql.append(" and fb.").append("verifyTime").append(" < ? ");
		}
		return executeSQL(
			env,
			sql.toString(),
			type.toString(),
			verifiedAfter == null ? null : verifiedAfter.getTime(),
			verifiedBefore == null ? null : verifiedBefore.getTime());
	}

	/**
	 * Executes an SQL query whose first column is returned as a string for
	 * each row. Null parameters are skipped when binding.
	 */
	protected static List<String> executeSQL(EnvironBase env, String sql, Object ... params)
			throws SQLException
	{
		List<String> ids = new ArrayList<String>();
		// Prepare the statement.
		Connection conn = env.getConnection();
		// The connection belongs to env and is left open. Only the statement and result set are
		// closed here. If prepareStatement throws, there is nothing yet to close.
		PreparedStatement stmt = conn.prepareStatement(sql);
		ResultSet rs = null;
		try
		{
			int n = 1;
			if (params != null)
			{
				for (Object param : params)
				{
					// Nulls are skipped, not bound as SQL NULL, so later values shift left. Pass
					// null only for a placeholder that was never appended to the SQL.
					if (param != null)
					{
						stmt.setObject(n++, param);
					}
				}
			}
			// Execute the query.
			rs = stmt.executeQuery();
			while (rs.next())
			{
				// Only the first column is read. Every query passed here must select the id first.
				ids.add(rs.getString(1));
			}
		}
		finally
		{
			// Close failures are swallowed so they cannot replace an exception thrown by the
			// query.
			if (rs != null)
			{
				try
				{
					rs.close();
				}
				catch (SQLException ignore)
				{
				}
			}
			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (SQLException ignore)
				{
				}
			}
		}
		return ids;
	}

	/**
	 * Returns a list of all rows that match the given type and whose
	 * <b>verifyTime</b> falls within the given range.
	 *
	 * @param verifiedAfter Exclude records that have been verified on or before this time.
	 * @param verifiedBefore
	 *        Exclude records that have been verified on or after this time
	 * @return A list of specified rows ordered by verify time.
	 */
	public static List<FileBackupRow> findByType(
		EnvironBase env,
		FileBackupType type,
		Date verifiedAfter,
		Date verifiedBefore)
		throws SQLException
	{
		// Build the query.
		StringBuilder sql = new StringBuilder();
		sql.append("select ");
		sql.append("id").append(", ").append("type").append(", ");
		sql.append("fileModTime").append(", ").append("fileModDate").append(", ");
		sql.append("backupTime").append(", ").append("backupDate").append(", ");
		sql.append("contents").append(", ");
		sql.append("verifyTime").append(", ").append("verifyDate");
		sql.append(" from ").append("vgnFileBackup");
		sql.append(" where ").append("type").append(" = ? ");
		if (verifiedAfter != null)
		{
			sql.append(" and ").append("verifyTime").append(" > ? ");
		}
		if (verifiedBefore != null)
		{
			sql.append(" and ").append("verifyTime").append(" < ? ");
		}
		// Rows come back in ascending verifyTime order.
		sql.append(" order by ").append("verifyTime");

		//prepare the statement
		Connection conn = env.getConnection();
		PreparedStatement stmt = conn.prepareStatement(sql.toString());
		ResultSet rs = null;
		try
		{
			// A null type binds SQL NULL. "type = NULL" is never true, so the result is then
			// empty.
			int n = 1;
			// set up the type
			if (type != null)
			{
				stmt.setString(n++, type.toString());
			}
			else
			{
				stmt.setNull(n++, Types.VARCHAR);
			}
			if (verifiedAfter != null)
			{
				// Timestamps are bound as epoch milliseconds. Both bounds are exclusive, matching
				// getBackupIds.
				stmt.setLong(n++, verifiedAfter.getTime());
			}
			if (verifiedBefore != null)
			{
				stmt.setLong(n++, verifiedBefore.getTime());
			}
			// execute the query.
			rs = stmt.executeQuery();
			List<FileBackupRow> result = new ArrayList<FileBackupRow>();
			while (rs.next())
			{
				FileBackupRow row = new FileBackupRow();
				// Read positions must follow the column order of the select list built above.
				n = 1;
				row.setId(env.getDbms().getString(rs, n++));
				row.setType(FileBackupType.getInstance(rs.getString(n++)));
				row.setFileModTime(rs.getLong(n++));
				row.setFileModDate(env.getDbms().getDate(rs, n++));
				row.setBackupTime(rs.getLong(n++));
				row.setBackupDate(env.getDbms().getDate(rs, n++));
				row.setContents(env.getDbms().getBlobStreamParameter(rs, n++));
				row.setVerifyTime(rs.getLong(n++));
				row.setVerifyDate(env.getDbms().getDate(rs, n++));
				row.clean();
				result.add(row);
			}
			return result;
		}
		finally
		{
			if (rs != null)
			{
				try
				{
					rs.close();
				}
				catch (SQLException ignore)
				{
				}
			}
			if (stmt != null)
			{
				try
				{
					stmt.close();
				}
				catch (SQLException ignore)
				{
				}
			}
		}
	}
}
