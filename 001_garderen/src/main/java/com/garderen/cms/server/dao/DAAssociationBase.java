/*
 * Creates and drops the vgnDAAssociation table and runs single-row SQL against it, each method
 * taking its connection from the given EnvironBase. Column types, index and volatile statements,
 * and boolean binding come from the environment's Dbms, so the generated SQL follows the database
 * in use. Object ids are bound through ServerObjectId.setParameter. None of the methods closes or
 * commits the connection; only statements and result sets are closed here.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Table access for vgnDAAssociation in RDBMS.

 * This class inserts, removes, finds DAAssociationRow data. 
 */

public class DAAssociationBase
{
	
	/** @stereotype constant */
	public static final String TABLE_NAME = "vgnDAAssociation";
	/** @stereotype constant */
	public static final String COL_CMSOBJECTID = "cmsObjectId";
	/** @stereotype constant */
	public static final String COL_CATEGORYID = "categoryId";
	/** @stereotype constant */
	public static final String COL_LABEL = "label";
	/** @stereotype constant */
	public static final String COL_VALID = "valid";

	/**
	 * Runs up to five statements in order: create the table, add a unique constraint over object
	 * id, category id and label, index the object id, index the category id, then an optional
	 * volatile statement. The constraint and indexes need the table to exist first, so the order
	 * cannot change. A failure stops at that step and rethrows, leaving the earlier steps in
	 * place.
	 */
	public static void install(EnvironBase env)
		throws SQLException
	{
		PreparedStatement stmt = null;
		try {
			Connection conn = env.getConnection();
			String sql = "create table "+TABLE_NAME+" ("
				+ DAAssociationBase.COL_CMSOBJECTID +" "+env.getDbms().getCharType(40)+" "+"not null"
				+ ", "
				+ DAAssociationBase.COL_CATEGORYID +" "+env.getDbms().getCharType(40)+" "+"not null"
				+ ", "
				+ DAAssociationBase.COL_LABEL +" "+env.getDbms().getStringType(255)+" "+"not null"
				+ ", "
				+ DAAssociationBase.COL_VALID +" "+env.getDbms().getBooleanType()+" "+"not null"
				+ ")";
			stmt = conn.prepareStatement(sql);
			stmt.executeUpdate();
			// Each statement is closed and the variable nulled before the next is prepared, so the
			// finally block only closes a statement still open after a failure.
			try {
				if (stmt != null) stmt.close();
			} catch (SQLException e) {}
			stmt = null;
			sql = "alter table "+TABLE_NAME+" add unique (cmsObjectId, categoryId, label)";
			stmt = conn.prepareStatement(sql);
			stmt.executeUpdate();
			try {
				if (stmt != null) stmt.close();
			} catch (SQLException e) {}
			stmt = null;
			String[] cols = { COL_CMSOBJECTID };
			sql = env.getDbms().getIndexSQL("vgnDAAObjIdIdx", TABLE_NAME,
				cols, false/*clustered*/, false/*unique*/);
			stmt = conn.prepareStatement(sql);
			stmt.executeUpdate();
			try {
				if (stmt != null) stmt.close();
			} catch (SQLException e) {}
			stmt = null;
			String[] categoryCols = { COL_CATEGORYID };
			sql = env.getDbms().getIndexSQL("vgnDAACatIdIdx", TABLE_NAME,
				categoryCols, false/*clustered*/, false/*unique*/);
			stmt = conn.prepareStatement(sql);
			stmt.executeUpdate();
			try {
				if (stmt != null) stmt.close();
			} catch (SQLException e) {}
			stmt = null;
			// A zero-length string means the Dbms gives no volatile statement for this table, and
			// this step is skipped.
			String volstr = env.getDbms().getVolatile(TABLE_NAME);
			if (volstr.length() > 0) {
				stmt = conn.prepareStatement(volstr);
				stmt.executeUpdate();
				try {
					if (stmt != null)
						stmt.close();
				} catch (SQLException e) {
				}
			stmt = null;
			}

		} catch (SQLException e) {
			throw e;
		} finally {
			if (stmt != null)
			try {
				stmt.close();
			} catch (SQLException e) {
			}
		}

	}

	/**
	 * Drop errors do not propagate, so uninstall can be called when the table does not exist.
	 */
	public static void uninstall(EnvironBase env)
	{
		PreparedStatement stmt = null;
		try {
			Connection conn = env.getConnection();
			String sql = "drop table "+TABLE_NAME;
			stmt = conn.prepareStatement(sql);
			stmt.executeUpdate();
		} catch (SQLException e) {
			// errors are only printed
			e.printStackTrace();
		} finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException e) {
				}
			}
		}
	}

	/**
	 * Both overloads return the same fixed name and ignore their argument.
	 */
	public static String getTableName(boolean preview)
	{
		return TABLE_NAME;
	}

	public static String getTableName(EnvironBase env) throws SQLException
	{
		return TABLE_NAME;
	}

	public static void insert(EnvironBase env, DAAssociationRow row)
		throws SQLException
	{
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		try {
			String sql = "insert into "+TABLE_NAME+" "+
				"("
				+ DAAssociationBase.COL_CMSOBJECTID + ", "
				+ DAAssociationBase.COL_CATEGORYID + ", "
				+ DAAssociationBase.COL_LABEL + ", "
				+ DAAssociationBase.COL_VALID
				+ ") " +
				"values (?, ?, ?, ?)";
			// Parameters are bound in the order of the column list above: object id, category id,
			// label, valid. A row that repeats an existing object id, category id and label breaks
			// the unique constraint, and the SQLException reaches the caller.
			stmt = conn.prepareStatement(sql);
			int n = 1;
			ServerObjectId.setParameter(stmt, n++, row.getCmsObjectId());
			ServerObjectId.setParameter(stmt, n++, row.getCategoryId());
			stmt.setString(n++, row.getLabel());
			env.getDbms().setBoolean(stmt, n++, row.getValid());
			stmt.executeUpdate();
		}
		finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException e) {
				}
			}
		}
    	}

	public static void remove(
		EnvironBase env,
		ObjectId argCmsObjectId,
		ObjectId argCategoryId,
		String argLabel,
		boolean argValid)
		throws SQLException
	{
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		try {
			// All four columns must match, so a row whose valid flag differs from argValid is left
			// in place. Nothing is reported when no row is deleted.
			String sql = "delete from "+TABLE_NAME+" "
				+ "where cmsObjectId = ? AND categoryId = ? AND label = ? AND valid = ?";
			stmt = conn.prepareStatement(sql);
			int n = 1;

			ServerObjectId.setParameter(stmt, n++, argCmsObjectId);
			ServerObjectId.setParameter(stmt, n++, argCategoryId);
			stmt.setString(n++, argLabel);
			env.getDbms().setBoolean(stmt, n++, argValid);

			stmt.executeUpdate();
		}
		finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException e) {
				}
			}
		}
	}

	public static boolean exists(
		EnvironBase env,
		ObjectId argCmsObjectId,
		ObjectId argCategoryId,
		String argLabel,
		boolean argValid)
		throws SQLException
	{
		boolean result = false;

		Connection conn = env.getConnection();
		// Counts the rows matching all four values. Any count above zero gives true, and a result
		// set with no row leaves false.
		String sql = "select count(*) from "+TABLE_NAME+" where cmsObjectId = ? AND categoryId = ? AND label = ? AND valid = ?";
		PreparedStatement stmt = conn.prepareStatement(sql);
		ResultSet rs = null;

		try {
			int n = 1;

			ServerObjectId.setParameter(stmt, n++, argCmsObjectId);
			ServerObjectId.setParameter(stmt, n++, argCategoryId);
			stmt.setString(n++, argLabel);
			env.getDbms().setBoolean(stmt, n++, argValid);

			rs = stmt.executeQuery();
			if (rs.next()) {
			    result = (rs.getInt(1) != 0) ? true : false;
			}
			return result;
		}
		finally {
			if (rs != null) {
				try {
					rs.close();
				} catch (SQLException e) {
				}
			}
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException e) {
				}
			}
		}
	}

	public static void removeByObjectId(
		EnvironBase env,
		ObjectId argCmsObjectId)
		throws SQLException
	{
		// Deletes every association of the object, whatever its category, label or valid flag.
		Connection conn = env.getConnection();
		PreparedStatement stmt = null;
		try {
			String sql = "delete from "+TABLE_NAME+" "
				+ "where cmsObjectId = ?";
			stmt = conn.prepareStatement(sql);
			int n = 1;

			ServerObjectId.setParameter(stmt, n++, argCmsObjectId);

			stmt.executeUpdate();
		}
		finally {
			if (stmt != null) {
				try {
					stmt.close();
				} catch (SQLException e) {
				}
			}
		}
	} // removeByObjectId()
} // class DAAssociationBase
