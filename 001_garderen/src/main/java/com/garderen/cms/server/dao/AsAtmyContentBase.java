/*
 * Data access for one database table: static methods create and drop the table, insert a row,
 * rewrite only the changed columns of a row, delete by id, test whether an id exists, and load a
 * row by id with or without a row lock. The insert parameters, both select lists and every
 * extraction sequence use the same twenty-column order, so position n always maps to the same
 * column. The table must exist, so install runs before any other method. Every method takes its
 * connection from the environment and never closes it; each method that prepares a statement
 * closes that statement in a finally block.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Column types in the generated SQL come from env.getDbms(), so the same code yields different DDL
 * on each supported database; all methods are static and the class holds no state beyond the name
 * constants.
 */
public class AsAtmyContentBase
{
  	// Column names
  	public static final String TABLE_NAME = "vgnAsAtmyContent";
  	/**
  	 * The id column is the key for every where clause below; install adds a unique constraint on
  	 * it, and updateByPrimaryKey never puts it in the SET list.
  	 */
  	public static final String COL_ID = "id";
  	public static final String COL_CONTENTMANAGEMENTID = "contentManagementId";
  	public static final String COL_OBJTYPEID = "objTypeId";
  	public static final String COL_PLACEMENTPATH = "placementPath";
  	public static final String COL_FILEPATH = "filePath";
  	public static final String COL_CREATOR = "creator";
  	public static final String COL_CREATIONTIME = "creationTime";
  	public static final String COL_LASTMODIFIER = "lastModifier";
  	public static final String COL_LASTMODTIME = "lastModTime";
  	public static final String COL_LASTMODCOMMENT = "lastModComment";
  	public static final String COL_LOCKOWNER = "lockOwner";
  	public static final String COL_LOCKTIME = "lockTime";
  	public static final String COL_UNPUBLISHDATE = "unpublishDate";
  	public static final String COL_PUBLISHDATE = "publishDate";
  	public static final String COL_PROJECTID = "projectId";
  	public static final String COL_LASTPUBLISHDATE = "lastPublishDate";
  	public static final String COL_LASTUNPUBLISHDATE = "lastUnpublishDate";
  	public static final String COL_ASSETEXTERNALIDENTIFIER = "assetExternalIdentifier";
  	public static final String COL_ASSETEXTERNALMODDATE = "assetExternalModDate";
  	public static final String COL_LOCALE = "locale";

  	/**
  	 * Runs three DDL steps in order: create the table, add the unique constraint on id, then run
  	 * the DBMS-specific volatile statement if there is one. A failure at any step propagates with
  	 * the earlier steps left in place, so a failing alter leaves the table created but without its
  	 * constraint. The table name is written here as a literal rather than taken from getTableName.
  	 */
  	public static void install (EnvironBase env) throws SQLException
  	{
  		PreparedStatement stmt = null;
  		try
  		{
  			Connection conn = env.getConnection();
  			
  			// Create table
  			stmt = conn.prepareStatement("create table vgnAsAtmyContent (" + COL_ID + " " + env.getDbms().getCharType(40)  + " " + "not null" + ", " +
																	COL_CONTENTMANAGEMENTID + " " + env.getDbms().getCharType(40)  + " " + "not null" + ", " +
																	COL_OBJTYPEID + " " + env.getDbms().getCharType(40)  + " " + env.getDbms().nullable() + ", " +
																	COL_PLACEMENTPATH + " " + env.getDbms().getAsciiStringType(255)  + " " + env.getDbms().nullable() + ", " +
																	COL_FILEPATH + " " + env.getDbms().getAsciiStringType(1024)  + " " + env.getDbms().nullable() + ", " +
																	COL_CREATOR + " " + env.getDbms().getAsciiStringType(255)  + " " + env.getDbms().nullable() + ", " +
																	COL_CREATIONTIME + " " + env.getDbms().getDateType() + " " + env.getDbms().nullable() + ", " +
																	COL_LASTMODIFIER + " " + env.getDbms().getAsciiStringType(255)  + " " + env.getDbms().nullable() + ", " +
																	COL_LASTMODTIME + " " + env.getDbms().getDateType() + " " + env.getDbms().nullable() + ", " +
																	COL_LASTMODCOMMENT + " " + env.getDbms().getAsciiStringType(255)  + " " + env.getDbms().nullable() + ", " +
																	COL_LOCKOWNER + " " + env.getDbms().getAsciiStringType(255)  + " " + env.getDbms().nullable() + ", " +
																	COL_LOCKTIME + " " + env.getDbms().getDateType() + " " + env.getDbms().nullable() + ", " +
																	COL_UNPUBLISHDATE + " " + env.getDbms().getBigIntType() + " " + env.getDbms().nullable() + ", " +
																	COL_PUBLISHDATE + " " + env.getDbms().getBigIntType() + " " + env.getDbms().nullable() + ", " +
																	COL_PROJECTID + " " + env.getDbms().getCharType(40)  + " " + env.getDbms().nullable() + ", " +
																	COL_LASTPUBLISHDATE + " " + env.getDbms().getBigIntType() + " " + env.getDbms().nullable() + ", " +
																	COL_LASTUNPUBLISHDATE + " " + env.getDbms().getBigIntType() + " " + env.getDbms().nullable() + ", " +
																	COL_ASSETEXTERNALIDENTIFIER + " " + env.getDbms().getAsciiStringType(255)  + " " + env.getDbms().nullable() + ", " +
																	COL_ASSETEXTERNALMODDATE + " " + env.getDbms().getBigIntType() + " " + env.getDbms().nullable() + ", " +
																	COL_LOCALE + " " + env.getDbms().getCharType(40)  + " " + env.getDbms().nullable() + ")");
			// Only id and contentManagementId are declared not null; every other column uses the
			// DBMS's nullable clause.
			stmt.executeUpdate();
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
			// Setting stmt to null after each close keeps the finally block from closing an
			// already closed statement.
			stmt = null;

  			// Add unique constraint on the id column
			stmt = conn.prepareStatement("alter table vgnAsAtmyContent add unique (" + COL_ID + ")");
			stmt.executeUpdate();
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
			stmt = null;

  			// Turn on the VOLATILE flag if the DBMS provides a statement for it
			String volstr = env.getDbms().getVolatile("vgnAsAtmyContent");
			// An empty string skips this step; a null return from getVolatile would throw
			// NullPointerException here.
			if (volstr.length() > 0) 
			{
				stmt = conn.prepareStatement(volstr);
				stmt.executeUpdate();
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
				stmt = null;
			}
			
  		}
		catch (SQLException ex)
  		{
  			// The exception is passed on unchanged; the finally block still closes any statement
  			// left open by the failing step.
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
	  			catch (SQLException ignore)
  				{
  				}
  			}
  		}
  	}

  	/**
  	 * Declares no checked exception, so the caller gets no signal when the drop fails, for example
  	 * when the table is absent.
  	 */
  	public static void uninstall (EnvironBase env)
  	{
  		PreparedStatement stmt = null;
  		try
  		{
  			Connection conn = env.getConnection();
  			
  			// Drop table
  			stmt = conn.prepareStatement("drop table vgnAsAtmyContent");
  			stmt.executeUpdate();
  		}
  		catch (SQLException ex)
  		{
  			// Errors are only printed, not rethrown.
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
	  			catch (SQLException ignore)
  				{
  				}
  			}
  		}
  	}

  	/**
  	 * The flag is never read; both overloads return the same constant name.
  	 */
  	public static String getTableName (boolean isSnapshot)
  	{
  		return TABLE_NAME;
  	}

  	/**
  	 * The insert, update, delete and select methods build their SQL from this value, while install
  	 * and uninstall hard-code the name, so changing the result here does not affect those two.
  	 */
  	public static String getTableName (EnvironBase env) throws SQLException
  	{
  		return TABLE_NAME;
  	}

  	/**
  	 * Writes all twenty columns in declaration order; the twenty placeholders, the column list and
  	 * the setter sequence must stay aligned, or values go into the wrong columns. The not-null id
  	 * columns use the two-argument setParameter; the nullable id columns objTypeId, projectId and
  	 * locale pass true as a third argument.
  	 */
  	public static void insert (EnvironBase env, AsAtmyContentRow row) throws SQLException
  	{
  		Connection conn = env.getConnection();
  		PreparedStatement stmt = null;

		try
  		{
  			stmt = conn.prepareStatement("insert into " + getTableName(env) + " (" + COL_ID + ", " + COL_CONTENTMANAGEMENTID + ", " + COL_OBJTYPEID + ", " + COL_PLACEMENTPATH + ", " + COL_FILEPATH + ", " + COL_CREATOR + ", " + COL_CREATIONTIME + ", " + COL_LASTMODIFIER + ", " + COL_LASTMODTIME + ", " + COL_LASTMODCOMMENT + ", " + COL_LOCKOWNER + ", " + COL_LOCKTIME + ", " + COL_UNPUBLISHDATE + ", " + COL_PUBLISHDATE + ", " + COL_PROJECTID + ", " + COL_LASTPUBLISHDATE + ", " + COL_LASTUNPUBLISHDATE + ", " + COL_ASSETEXTERNALIDENTIFIER + ", " + COL_ASSETEXTERNALMODDATE + ", " + COL_LOCALE + ") " +
														"values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
  			// n starts at 1 because JDBC parameters are one-based, and it reaches 21 after the
  			// last set call.
  			int n = 1;
  			ServerObjectId.setParameter(stmt, n++, row.getId());
			ServerObjectId.setParameter(stmt, n++, row.getContentManagementId());
			ServerObjectId.setParameter(stmt, n++, row.getObjTypeId(), true);
			stmt.setString(n++, row.getPlacementPath());
			stmt.setString(n++, row.getFilePath());
			stmt.setString(n++, row.getCreator());
			// Date columns go through the Dbms helper rather than a JDBC setter, matching the
			// DBMS-specific date type chosen in install.
			env.getDbms().setDate(stmt, n++, row.getCreationTime());
			stmt.setString(n++, row.getLastModifier());
			env.getDbms().setDate(stmt, n++, row.getLastModTime());
			stmt.setString(n++, row.getLastModComment());
			stmt.setString(n++, row.getLockOwner());
			env.getDbms().setDate(stmt, n++, row.getLockTime());
			// setLong always writes a number, so insert never stores SQL NULL in these big-int
			// columns even though they are declared nullable.
			stmt.setLong(n++, row.getUnpublishDate());
			stmt.setLong(n++, row.getPublishDate());
			ServerObjectId.setParameter(stmt, n++, row.getProjectId(), true);
			stmt.setLong(n++, row.getLastPublishDate());
			stmt.setLong(n++, row.getLastUnpublishDate());
			stmt.setString(n++, row.getAssetExternalIdentifier());
			stmt.setLong(n++, row.getAssetExternalModDate());
			ServerObjectId.setParameter(stmt, n++, row.getLocale(), true);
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
   				catch (SQLException ignore)
  				{
   				}
  			}
  		}
  	}

  	/**
  	 * Returns without touching the database when the row reports no modification. Otherwise it
  	 * builds a SET clause from the per-column flags, then binds the values in the same order, with
  	 * id last. Example: with only placementPath and lockOwner flagged, the SQL is "update
  	 * vgnAsAtmyContent set placementPath = ?,lockOwner = ? where id = ?", with the two values at
  	 * positions 1 and 2 and the id at 3. The row's clean() is not called here.
  	 */
  	public static void updateByPrimaryKey (EnvironBase env, AsAtmyContentRow row) throws SQLException
  	{
  		if (!row.modified())
  		{
  			return;
  		}
  		Connection conn = env.getConnection();

		StringBuffer buf = new StringBuffer();
  		// sep is empty before the first assignment and a comma after it, so no leading comma is
  		// produced.
  		String sep = "";
  		buf.append("update " + getTableName(env) + " set ");
  		if (row.modContentManagementId())
  		{
  			buf.append(sep + COL_CONTENTMANAGEMENTID + " = ?");
			sep = ",";
		}
  		if (row.modObjTypeId())
  		{
  			buf.append(sep + COL_OBJTYPEID + " = ?");
			sep = ",";
		}
  		if (row.modPlacementPath())
  		{
  			buf.append(sep + COL_PLACEMENTPATH + " = ?");
			sep = ",";
		}
  		if (row.modFilePath())
  		{
  			buf.append(sep + COL_FILEPATH + " = ?");
			sep = ",";
		}
  		if (row.modCreator())
  		{
  			buf.append(sep + COL_CREATOR + " = ?");
			sep = ",";
		}
  		if (row.modCreationTime())
  		{
  			buf.append(sep + COL_CREATIONTIME + " = ?");
			sep = ",";
		}
  		if (row.modLastModifier())
  		{
  			buf.append(sep + COL_LASTMODIFIER + " = ?");
			sep = ",";
		}
  		if (row.modLastModTime())
  		{
  			buf.append(sep + COL_LASTMODTIME + " = ?");
			sep = ",";
		}
  		if (row.modLastModComment())
  		{
  			buf.append(sep + COL_LASTMODCOMMENT + " = ?");
			sep = ",";
		}
  		if (row.modLockOwner())
  		{
  			buf.append(sep + COL_LOCKOWNER + " = ?");
			sep = ",";
		}
  		if (row.modLockTime())
  		{
  			buf.append(sep + COL_LOCKTIME + " = ?");
			sep = ",";
		}
  		if (row.modUnpublishDate())
  		{
  			buf.append(sep + COL_UNPUBLISHDATE + " = ?");
			sep = ",";
		}
  		if (row.modPublishDate())
  		{
  			buf.append(sep + COL_PUBLISHDATE + " = ?");
			sep = ",";
		}
  		if (row.modProjectId())
  		{
  			buf.append(sep + COL_PROJECTID + " = ?");
			sep = ",";
		}
  		if (row.modLastPublishDate())
  		{
  			buf.append(sep + COL_LASTPUBLISHDATE + " = ?");
			sep = ",";
		}
  		if (row.modLastUnpublishDate())
  		{
  			buf.append(sep + COL_LASTUNPUBLISHDATE + " = ?");
			sep = ",";
		}
  		if (row.modAssetExternalIdentifier())
  		{
  			buf.append(sep + COL_ASSETEXTERNALIDENTIFIER + " = ?");
			sep = ",";
		}
  		if (row.modAssetExternalModDate())
  		{
  			buf.append(sep + COL_ASSETEXTERNALMODDATE + " = ?");
			sep = ",";
		}
  		if (row.modLocale())
  		{
  			buf.append(sep + COL_LOCALE + " = ?");
			sep = ",";
		}
  		// The id is only ever in the where clause, so a changed id cannot be written by this
  		// method; it selects the target row.
  		buf.append(" where " + COL_ID + " = ?");

		PreparedStatement stmt = null;
  		try
  		{
			// The binding pass below must test the flags in exactly the order used to build the
			// SQL above, or values land in the wrong placeholders.
			stmt = conn.prepareStatement(buf.toString());
  			int n = 1;
  			if (row.modContentManagementId())
  			{
	  			ServerObjectId.setParameter(stmt, n++, row.getContentManagementId());
  			}
  			if (row.modObjTypeId())
  			{
	  			ServerObjectId.setParameter(stmt, n++, row.getObjTypeId(), true);
  			}
  			if (row.modPlacementPath())
  			{
	  			stmt.setString(n++, row.getPlacementPath());
  			}
  			if (row.modFilePath())
  			{
	  			stmt.setString(n++, row.getFilePath());
  			}
  			if (row.modCreator())
  			{
	  			stmt.setString(n++, row.getCreator());
  			}
  			if (row.modCreationTime())
  			{
	  			env.getDbms().setDate(stmt, n++, row.getCreationTime());
  			}
  			if (row.modLastModifier())
  			{
	  			stmt.setString(n++, row.getLastModifier());
  			}
  			if (row.modLastModTime())
  			{
	  			env.getDbms().setDate(stmt, n++, row.getLastModTime());
  			}
  			if (row.modLastModComment())
  			{
	  			stmt.setString(n++, row.getLastModComment());
  			}
  			if (row.modLockOwner())
  			{
	  			stmt.setString(n++, row.getLockOwner());
  			}
  			if (row.modLockTime())
  			{
	  			env.getDbms().setDate(stmt, n++, row.getLockTime());
  			}
  			if (row.modUnpublishDate())
  			{
	  			stmt.setLong(n++, row.getUnpublishDate());
  			}
  			if (row.modPublishDate())
  			{
	  			stmt.setLong(n++, row.getPublishDate());
  			}
  			if (row.modProjectId())
  			{
	  			ServerObjectId.setParameter(stmt, n++, row.getProjectId(), true);
  			}
  			if (row.modLastPublishDate())
  			{
	  			stmt.setLong(n++, row.getLastPublishDate());
  			}
  			if (row.modLastUnpublishDate())
  			{
	  			stmt.setLong(n++, row.getLastUnpublishDate());
  			}
  			if (row.modAssetExternalIdentifier())
  			{
	  			stmt.setString(n++, row.getAssetExternalIdentifier());
  			}
  			if (row.modAssetExternalModDate())
  			{
	  			stmt.setLong(n++, row.getAssetExternalModDate());
  			}
  			if (row.modLocale())
  			{
	  			ServerObjectId.setParameter(stmt, n++, row.getLocale(), true);
  			}
  			// n now points one past the last SET placeholder, which is the where-clause parameter.
  			ServerObjectId.setParameter(stmt, n++, row.getId());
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
	  			catch (SQLException ignore)
  				{
  				}
  			}
  		}
  	}

  	/**
  	 * The affected-row count is ignored, so deleting an id that is not present completes without
  	 * error.
  	 */
  	public static void removeByPrimaryKey (EnvironBase env, ObjectId objectId) throws SQLException
  	{
  		Connection conn = env.getConnection();
  		PreparedStatement stmt = null;

		try
  		{
  			stmt = conn.prepareStatement("delete from " + getTableName(env) + " where " + COL_ID + " = ?");
  			int n = 1;
  			ServerObjectId.setParameter(stmt, n++, objectId);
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
	  			catch (SQLException ignore)
  				{
  				}
  			}
  		}
  	}

  	/**
  	 * The statement is prepared before the try, so if prepareStatement throws there is nothing to
  	 * close; a failure in setParameter or executeQuery still reaches the finally block.
  	 */
  	public static boolean existsByPrimaryKey (EnvironBase env, ObjectId objectId) throws SQLException
  	{
  		boolean result = false;
  		Connection conn = env.getConnection();
  		PreparedStatement stmt = 
  		conn.prepareStatement("select count(*) from " + getTableName(env) + " where " + COL_ID + " = ?");
  		ResultSet rs = null;
  		
  		try
  		{
  			int n = 1;
  			ServerObjectId.setParameter(stmt, n++, objectId);
  			rs = stmt.executeQuery();
  			// count(*) yields one row; the result is true when that count is not zero, so
  			// duplicate ids would also give true.
  			if (rs.next())
  			{
  				result = (rs.getInt(1) != 0);
  			}
  			else
  			{
  				return false;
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

  	/**
  	 * Fills the caller's row from the first matching record and returns true, or returns false and
  	 * leaves the row unchanged when nothing matches. The select list, the setters and extractRow
  	 * all use the same column order, because columns are read by position.
  	 */
  	public static boolean findByPrimaryKey (EnvironBase env, AsAtmyContentRow row, ObjectId objectId) throws SQLException
  	{
  		Connection conn = env.getConnection();
  		PreparedStatement stmt = conn.prepareStatement("select " + COL_ID + ", " + COL_CONTENTMANAGEMENTID + ", " + COL_OBJTYPEID + ", " + COL_PLACEMENTPATH + ", " + COL_FILEPATH + ", " + COL_CREATOR + ", " + COL_CREATIONTIME + ", " + COL_LASTMODIFIER + ", " + COL_LASTMODTIME + ", " + COL_LASTMODCOMMENT + ", " + COL_LOCKOWNER + ", " + COL_LOCKTIME + ", " + COL_UNPUBLISHDATE + ", " + COL_PUBLISHDATE + ", " + COL_PROJECTID + ", " + COL_LASTPUBLISHDATE + ", " + COL_LASTUNPUBLISHDATE + ", " + COL_ASSETEXTERNALIDENTIFIER + ", " + COL_ASSETEXTERNALMODDATE + ", " + COL_LOCALE + " from " + getTableName(env) + " where " + COL_ID + " = ?");
  		ResultSet rs = null;
  		
  		try
  		{
  			int n = 1;
  			ServerObjectId.setParameter(stmt, n++, objectId);
  			rs = stmt.executeQuery();
   			if (rs.next())
  			{
	  			// n is reset to 1 because the result-set columns are numbered independently of the
	  			// single query parameter.
	  			n = 1;

  				row.setId(ServerObjectId.fromResultSet(rs, n++));
  				row.setContentManagementId(ServerObjectId.fromResultSet(rs, n++));
  				row.setObjTypeId(ServerObjectId.fromResultSet(rs, n++));
  				row.setPlacementPath(env.getDbms().getString(rs, n++));
  				row.setFilePath(env.getDbms().getString(rs, n++));
  				row.setCreator(env.getDbms().getString(rs, n++));
  				row.setCreationTime(env.getDbms().getDate(rs, n++));
  				row.setLastModifier(env.getDbms().getString(rs, n++));
  				row.setLastModTime(env.getDbms().getDate(rs, n++));
  				row.setLastModComment(env.getDbms().getString(rs, n++));
  				row.setLockOwner(env.getDbms().getString(rs, n++));
  				row.setLockTime(env.getDbms().getDate(rs, n++));
  				row.setUnpublishDate(rs.getLong(n++));
  				row.setPublishDate(rs.getLong(n++));
  				row.setProjectId(ServerObjectId.fromResultSet(rs, n++));
  				row.setLastPublishDate(rs.getLong(n++));
  				row.setLastUnpublishDate(rs.getLong(n++));
  				row.setAssetExternalIdentifier(env.getDbms().getString(rs, n++));
  				row.setAssetExternalModDate(rs.getLong(n++));
  				row.setLocale(ServerObjectId.fromResultSet(rs, n++));
 				// clean() runs only after all twenty setters have been applied.
 				row.clean();
   			}
  			else
  			{
  				return false;
  			}
  			return true;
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

  	/**
  	 * Same as findByPrimaryKey, but adds DBMS-supplied lock clauses when the connection is inside
  	 * a manual transaction. With auto-commit on, both clause strings stay empty and the query is
  	 * an ordinary select. The Dbms object provides two slots, one after the table name and one
  	 * after the where condition, and may fill either or both.
  	 */
  	public static boolean findByPrimaryKeyWithLock (EnvironBase env, AsAtmyContentRow row, ObjectId objectId) throws SQLException
  	{
  		Connection conn = env.getConnection();
  		// Both strings start empty, so when no lock is added the query only gains extra spaces
  		// around the where clause.
  		String withRowLockSql = new String();
  		String forRowLockSql = new String();
  		if (conn.getAutoCommit() == false)
  		{
  			withRowLockSql = env.getDbms().getWithRowLock();
  			forRowLockSql = env.getDbms().getForRowLock();
  		}
  		PreparedStatement stmt = conn.prepareStatement("select " + COL_ID + ", " + COL_CONTENTMANAGEMENTID + ", " + COL_OBJTYPEID + ", " + COL_PLACEMENTPATH + ", " + COL_FILEPATH + ", " + COL_CREATOR + ", " + COL_CREATIONTIME + ", " + COL_LASTMODIFIER + ", " + COL_LASTMODTIME + ", " + COL_LASTMODCOMMENT + ", " + COL_LOCKOWNER + ", " + COL_LOCKTIME + ", " + COL_UNPUBLISHDATE + ", " + COL_PUBLISHDATE + ", " + COL_PROJECTID + ", " + COL_LASTPUBLISHDATE + ", " + COL_LASTUNPUBLISHDATE + ", " + COL_ASSETEXTERNALIDENTIFIER + ", " + COL_ASSETEXTERNALMODDATE + ", " + COL_LOCALE + " from " + getTableName(env) + " " + withRowLockSql + " where " + 
    			COL_ID + " = ? " + forRowLockSql
		  );
  		ResultSet rs = null;
  		
  		try
  		{
  			int n = 1;
  			ServerObjectId.setParameter(stmt, n++, objectId);
  			rs = stmt.executeQuery();
   			if (rs.next())
  			{
	  			n = 1;

  				row.setId(ServerObjectId.fromResultSet(rs, n++));
  				row.setContentManagementId(ServerObjectId.fromResultSet(rs, n++));
  				row.setObjTypeId(ServerObjectId.fromResultSet(rs, n++));
  				row.setPlacementPath(env.getDbms().getString(rs, n++));
  				row.setFilePath(env.getDbms().getString(rs, n++));
  				row.setCreator(env.getDbms().getString(rs, n++));
  				row.setCreationTime(env.getDbms().getDate(rs, n++));
  				row.setLastModifier(env.getDbms().getString(rs, n++));
  				row.setLastModTime(env.getDbms().getDate(rs, n++));
  				row.setLastModComment(env.getDbms().getString(rs, n++));
  				row.setLockOwner(env.getDbms().getString(rs, n++));
  				row.setLockTime(env.getDbms().getDate(rs, n++));
  				row.setUnpublishDate(rs.getLong(n++));
  				row.setPublishDate(rs.getLong(n++));
  				row.setProjectId(ServerObjectId.fromResultSet(rs, n++));
  				row.setLastPublishDate(rs.getLong(n++));
  				row.setLastUnpublishDate(rs.getLong(n++));
  				row.setAssetExternalIdentifier(env.getDbms().getString(rs, n++));
  				row.setAssetExternalModDate(rs.getLong(n++));
  				row.setLocale(ServerObjectId.fromResultSet(rs, n++));
 				row.clean();
   			}
  			else
  			{
  				return false;
  			}
  			return true;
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

  	/**
  	 * Copies the current row of a result set that the caller has already positioned with next();
  	 * it neither advances nor closes rs. The query must return the twenty columns at positions 1
  	 * to 20 in the order of the select lists above, or values go into the wrong fields.
  	 */
  	public static void extractRow (EnvironBase env, AsAtmyContentRow row, ResultSet rs) throws SQLException
  	{
  		int n = 1;

		row.setId(ServerObjectId.fromResultSet(rs, n++));
		row.setContentManagementId(ServerObjectId.fromResultSet(rs, n++));
		row.setObjTypeId(ServerObjectId.fromResultSet(rs, n++));
		row.setPlacementPath(env.getDbms().getString(rs, n++));
		row.setFilePath(env.getDbms().getString(rs, n++));
		row.setCreator(env.getDbms().getString(rs, n++));
		row.setCreationTime(env.getDbms().getDate(rs, n++));
		row.setLastModifier(env.getDbms().getString(rs, n++));
		row.setLastModTime(env.getDbms().getDate(rs, n++));
		row.setLastModComment(env.getDbms().getString(rs, n++));
		row.setLockOwner(env.getDbms().getString(rs, n++));
		row.setLockTime(env.getDbms().getDate(rs, n++));
		row.setUnpublishDate(rs.getLong(n++));
		row.setPublishDate(rs.getLong(n++));
		row.setProjectId(ServerObjectId.fromResultSet(rs, n++));
		row.setLastPublishDate(rs.getLong(n++));
		row.setLastUnpublishDate(rs.getLong(n++));
		row.setAssetExternalIdentifier(env.getDbms().getString(rs, n++));
		row.setAssetExternalModDate(rs.getLong(n++));
		row.setLocale(ServerObjectId.fromResultSet(rs, n++));
		// As in the find methods, clean() runs after every field has been set.
		row.clean();
  	}
}
