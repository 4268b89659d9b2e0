/*
 * Static JDBC helpers for one nine-column table: three required 40-character identifiers (id,
 * contentId, objTypeId), two nullable integers, two nullable 40-character ASCII strings and two
 * nullable 40-character identifiers. id is made unique at install time and is the key of every
 * single-row call. install and uninstall create and drop the table. The other methods each prepare
 * one statement on the connection from env, bind ObjectIds through ServerObjectId and plain values
 * through setInt and setString, and close their statement and result set in a finally block. The
 * find methods and extractRow copy a result row into an AsAtmyContentObjRefRow through its setters
 * and then call its clean().
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class AsAtmyContentObjRefBase {
	public static final String TABLE_NAME = "vgnAsAtmyContentObjRef";

	public static final String COL_ID = "id";
	public static final String COL_CONTENTID = "contentId";
	public static final String COL_OBJTYPEID = "objTypeId";
	public static final String COL_KEYINT1 = "keyInt1";
	public static final String COL_KEYINT2 = "keyInt2";
	public static final String COL_KEYSTRING1 = "keyString1";
	public static final String COL_KEYSTRING2 = "keyString2";
	public static final String COL_ATTRIBUTEDEFINITION1 = "attributeDefinition1";
	public static final String COL_ATTRIBUTEDEFINITION2 = "attributeDefinition2";

	/**
	 * Runs create, then the unique constraint, then the optional volatile statement, in that
	 * order. Each statement is closed and stmt nulled before the next one, so the finally block
	 * only closes a statement left open by an exception.
	 */
	public static void install (EnvironBase env)
		throws SQLException
	{
		PreparedStatement stmt = null;
		try {
			Connection conn = env.getConnection ();
			// The first three columns are not null. The six key and attribute columns take their
			// type and nullability clause from the DBMS, so the generated DDL text differs between
			// databases.
			stmt = conn.prepareStatement ("create table " + TABLE_NAME + " "
				 +"(" + COL_ID + " " + env.getDbms().getCharType(40)+ " " + "not null" + ", "+ COL_CONTENTID + " " + env.getDbms().getCharType(40)+ " " + "not null" + ", "+ COL_OBJTYPEID + " " + env.getDbms().getCharType(40)+ " " + "not null" + ", "+ COL_KEYINT1 + " " + env.getDbms().getIntType() + " " + env.getDbms().nullable() + ", "+ COL_KEYINT2 + " " + env.getDbms().getIntType() + " " + env.getDbms().nullable() + ", "+ COL_KEYSTRING1 + " " + env.getDbms().getAsciiStringType(40)+ " " + env.getDbms().nullable() + ", "+ COL_KEYSTRING2 + " " + env.getDbms().getAsciiStringType(40)+ " " + env.getDbms().nullable() + ", "+ COL_ATTRIBUTEDEFINITION1 + " " + env.getDbms().getCharType(40)+ " " + env.getDbms().nullable() + ", "+ COL_ATTRIBUTEDEFINITION2 + " " + env.getDbms().getCharType(40)+ " " + env.getDbms().nullable() + ")");
			stmt.executeUpdate ();

			if (stmt != null) {
				try {
					stmt.close ();
				}
				catch (SQLException ignore) { }
			}
			stmt = null;

			
	        stmt = conn.prepareStatement ("alter table "+TABLE_NAME +
	                                      " add unique ("+COL_ID+")");
	        stmt.executeUpdate ();
	        if (stmt != null)
	        {
	            try
	            {
	                stmt.close ();
	            }
	            catch (SQLException ignore) { }
	        }
	        stmt = null;
            

			String volstr = env.getDbms().getVolatile(TABLE_NAME);
			// Empty means no extra statement for this DBMS; a null here would throw on length().
			if (volstr.length() > 0) {
				stmt = conn.prepareStatement (volstr);
				stmt.executeUpdate ();
				if (stmt != null) {
					try {
						stmt.close ();
					}
					catch (SQLException ignore) { }
				}
				stmt = null;
			}

		}
		catch (SQLException ex) {
			throw ex;
		}
		finally {
			if (stmt != null) {
				try {
					stmt.close ();
				}
				catch (SQLException ignore) { }
			}
		}
	}

	/**
	 * Failures, such as a missing table, are printed and swallowed, never thrown to the caller.
	 */
	public static void uninstall (EnvironBase env)
	{
		PreparedStatement stmt = null;
		try {
			Connection conn = env.getConnection ();
			stmt = conn.prepareStatement ("drop table "+TABLE_NAME);
			stmt.executeUpdate ();
		}
		catch (SQLException ex) {
			ex.printStackTrace();
		}
		finally {
			if (stmt != null) {
				try {
					stmt.close ();
				}
				catch (SQLException ignore) { }
			}
		}

	}

	public static String getTableName(boolean isSnapshot) {
		return TABLE_NAME;
	}

	public static String getTableName(EnvironBase env) throws SQLException {
		return TABLE_NAME;
	}

	/**
	 * Binds all nine columns in the order listed in the SQL. keyInt1 and keyInt2 go through
	 * setInt, which takes a number, so this method never writes them as SQL NULL. Only the two
	 * attribute-definition columns use the setParameter overload with the extra true argument.
	 */
	public static void insert (EnvironBase env, AsAtmyContentObjRefRow row)
		throws SQLException
	{
		Connection conn = env.getConnection ();
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement ("insert into " + getTableName(env)
				+ " " + "(" + COL_ID + ", " + COL_CONTENTID + ", " + COL_OBJTYPEID + ", " + COL_KEYINT1 + ", " + COL_KEYINT2 + ", " + COL_KEYSTRING1 + ", " + COL_KEYSTRING2 + ", " + COL_ATTRIBUTEDEFINITION1 + ", " + COL_ATTRIBUTEDEFINITION2 + ") " + "values (?, ?, ?, ?, ?, ?, ?, ?, ?)");
			int n = 1;
			ServerObjectId.setParameter (stmt, n++, row.getId());
			ServerObjectId.setParameter (stmt, n++, row.getContentId());
			ServerObjectId.setParameter (stmt, n++, row.getObjTypeId());
			stmt.setInt(n++, row.getKeyInt1());
			stmt.setInt(n++, row.getKeyInt2());
			stmt.setString(n++, row.getKeyString1());
			stmt.setString(n++, row.getKeyString2());
			ServerObjectId.setParameter (stmt, n++, row.getAttributeDefinition1(), true);
			ServerObjectId.setParameter (stmt, n++, row.getAttributeDefinition2(), true);
			stmt.executeUpdate ();
		}
		finally {
			if (stmt != null) {
				try {
					stmt.close ();
				}
				catch (SQLException ignore) { }
			}
		}

	}

	/**
	 * Returns without SQL when row.modified() is false. Otherwise it builds a set clause from the
	 * modified columns in declared order and binds them in that same order. Example: with keyInt2
	 * and keyString1 modified, the SQL is "update vgnAsAtmyContentObjRef set keyInt2 =
	 * ?,keyString1 = ? where id = ?", binding keyInt2 at 1, keyString1 at 2 and id at 3.
	 */
	public static void updateByPrimaryKey (EnvironBase env, AsAtmyContentObjRefRow row)
		throws SQLException
	{
		if (!row.modified()) {
			return;
		}
		Connection conn = env.getConnection ();

		StringBuffer buf = new StringBuffer();
		// sep is empty before the first set column so no comma leads the list, then becomes a
		// comma for every later one.
		String sep = "";
		buf.append("update "+getTableName(env)+" set ");
		if (row.modContentId()) {
			buf.append(sep + COL_CONTENTID + " = ?");
			sep = ",";
		}
		if (row.modObjTypeId()) {
			buf.append(sep + COL_OBJTYPEID + " = ?");
			sep = ",";
		}
		if (row.modKeyInt1()) {
			buf.append(sep + COL_KEYINT1 + " = ?");
			sep = ",";
		}
		if (row.modKeyInt2()) {
			buf.append(sep + COL_KEYINT2 + " = ?");
			sep = ",";
		}
		if (row.modKeyString1()) {
			buf.append(sep + COL_KEYSTRING1 + " = ?");
			sep = ",";
		}
		if (row.modKeyString2()) {
			buf.append(sep + COL_KEYSTRING2 + " = ?");
			sep = ",";
		}
		if (row.modAttributeDefinition1()) {
			buf.append(sep + COL_ATTRIBUTEDEFINITION1 + " = ?");
			sep = ",";
		}
		if (row.modAttributeDefinition2()) {
			buf.append(sep + COL_ATTRIBUTEDEFINITION2 + " = ?");
			sep = ",";
		}
		buf.append(" where " + COL_ID + " = ?");

		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement (buf.toString());
			// These checks must stay in the same order as those that built the SQL, or values land
			// on the wrong placeholders.
			int n = 1;
			if (row.modContentId()) {
				ServerObjectId.setParameter (stmt, n++, row.getContentId());
			}
			if (row.modObjTypeId()) {
				ServerObjectId.setParameter (stmt, n++, row.getObjTypeId());
			}
			if (row.modKeyInt1()) {
				stmt.setInt(n++, row.getKeyInt1());
			}
			if (row.modKeyInt2()) {
				stmt.setInt(n++, row.getKeyInt2());
			}
			if (row.modKeyString1()) {
				stmt.setString(n++, row.getKeyString1());
			}
			if (row.modKeyString2()) {
				stmt.setString(n++, row.getKeyString2());
			}
			if (row.modAttributeDefinition1()) {
				ServerObjectId.setParameter (stmt, n++, row.getAttributeDefinition1(), true);
			}
			if (row.modAttributeDefinition2()) {
				ServerObjectId.setParameter (stmt, n++, row.getAttributeDefinition2(), true);
			}
			// id always takes the last placeholder, matching the where clause appended after every
			// set column. The row is matched by the current getId() value.
			ServerObjectId.setParameter (stmt, n++, row.getId());			stmt.executeUpdate ();
		}
		finally {
			if (stmt != null) {
				try {
					stmt.close ();
				}
				catch (SQLException ignore) { }
			}
		}
	}


	/**
	 * The update count is ignored, so a missing id raises no error.
	 */
	public static void removeByPrimaryKey (EnvironBase env, ObjectId id)
		throws SQLException
	{	
		Connection conn = env.getConnection ();
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement ("delete from " + getTableName(env) + " "
				+ "where " + COL_ID + " = ?");
			int n = 1;
			ServerObjectId.setParameter (stmt, n++, id);
			stmt.executeUpdate ();
		}
		finally {
			if (stmt != null) {
				try {
					stmt.close ();
				}
				catch (SQLException ignore) { }
			}
		}

	}

	/**
	 * Returns true when count(*) for the id is non-zero, for example 1 after a single insert.
	 */
	public static boolean existsByPrimaryKey (EnvironBase env, ObjectId id)
		throws SQLException
	{
		boolean result = false;
		Connection conn = env.getConnection ();
		PreparedStatement stmt = conn.prepareStatement("select count(*) from "
			+ getTableName(env) + " " + "where " + COL_ID + " = ?");
		ResultSet rs = null;
		try {
			int n = 1;
			ServerObjectId.setParameter (stmt, n++, id);			rs = stmt.executeQuery ();
			// count(*) yields one row even when nothing matches, so this return is only a guard.
			if (!rs.next ())
				return false;
			result = rs.getInt(1) != 0;
			return result;
		}
		finally {
			if (rs != null) {
				try {
					rs.close ();
				}
				catch (SQLException ignore) { }
			}
			if (stmt != null) {
				try {
					stmt.close ();
				}
				catch (SQLException ignore) { }
			}
		}

	}

	/**
	 * Returns false with row untouched when nothing matches; otherwise it copies the first match.
	 * The select list order fixes the positions 1 to 9 read below, so adding a column means
	 * changing both.
	 */
	public static boolean findByPrimaryKey (EnvironBase env, AsAtmyContentObjRefRow row, ObjectId id)
		throws SQLException
	{	
		Connection conn = env.getConnection ();
		PreparedStatement stmt = conn.prepareStatement(
				"select "+
					COL_ID			+	", " +
					COL_CONTENTID			+	", " +
					COL_OBJTYPEID			+	", " +
					COL_KEYINT1			+	", " +
					COL_KEYINT2			+	", " +
					COL_KEYSTRING1			+	", " +
					COL_KEYSTRING2			+	", " +
					COL_ATTRIBUTEDEFINITION1			+	", " +
					COL_ATTRIBUTEDEFINITION2			+
				" from "+getTableName(env)+" "+
				"where "+ COL_ID +" = ?"
			);
		ResultSet rs = null;
		try {
			int n = 1;
			ServerObjectId.setParameter (stmt, n++, id);
			rs = stmt.executeQuery ();
			if (!rs.next ()) return false;
			n = 1;
			row.setId (ServerObjectId.fromResultSet (rs, n++));
			row.setContentId (ServerObjectId.fromResultSet (rs, n++));
			row.setObjTypeId (ServerObjectId.fromResultSet (rs, n++));
			// getInt returns 0 for SQL NULL, so a null keyInt1 or keyInt2 reaches the row as 0,
			// the same as a stored 0.
			row.setKeyInt1(rs.getInt(n++));
			row.setKeyInt2(rs.getInt(n++));
			row.setKeyString1(env.getDbms().getString(rs, n++));
			row.setKeyString2(env.getDbms().getString(rs, n++));
			row.setAttributeDefinition1 (ServerObjectId.fromResultSet (rs, n++));
			row.setAttributeDefinition2 (ServerObjectId.fromResultSet (rs, n++));
			row.clean ();
			return true;
		}
		finally {			if (rs != null) {
				try {
					rs.close ();
				}
				catch (SQLException ignore) { }
			}
			if (stmt != null) {
				try {
					stmt.close ();
				}
				catch (SQLException ignore) { }
			}
		}

	}

	/**
	 * Runs the same query as findByPrimaryKey, plus DBMS row-lock clauses around the where clause
	 * when auto-commit is off. With auto-commit on, both strings stay empty.
	 */
	public static boolean findByPrimaryKeyWithLock (EnvironBase env, AsAtmyContentObjRefRow row, ObjectId id)
		throws SQLException
	{	
		Connection conn = env.getConnection ();
                String withRowLockSql = new String();
                String forRowLockSql = new String();
                // Lock clauses are added only inside an explicit transaction, where a lock can
                // outlast this statement.
                if(conn.getAutoCommit() == false)
                {
                    withRowLockSql = env.getDbms().getWithRowLock();
                    forRowLockSql = env.getDbms().getForRowLock();
                }
		PreparedStatement stmt = conn.prepareStatement(
				"select "+
					COL_ID			+	", " +
					COL_CONTENTID			+	", " +
					COL_OBJTYPEID			+	", " +
					COL_KEYINT1			+	", " +
					COL_KEYINT2			+	", " +
					COL_KEYSTRING1			+	", " +
					COL_KEYSTRING2			+	", " +
					COL_ATTRIBUTEDEFINITION1			+	", " +
					COL_ATTRIBUTEDEFINITION2			+
				" from "+getTableName(env)+" "+
				withRowLockSql+
				" where "+ COL_ID +" = ? "+
				forRowLockSql
			);
		ResultSet rs = null;
		try {
			int n = 1;
			ServerObjectId.setParameter (stmt, n++, id);
			rs = stmt.executeQuery ();
			if (!rs.next ()) return false;
			n = 1;
			row.setId (ServerObjectId.fromResultSet (rs, n++));
			row.setContentId (ServerObjectId.fromResultSet (rs, n++));
			row.setObjTypeId (ServerObjectId.fromResultSet (rs, n++));
			row.setKeyInt1(rs.getInt(n++));
			row.setKeyInt2(rs.getInt(n++));
			row.setKeyString1(env.getDbms().getString(rs, n++));
			row.setKeyString2(env.getDbms().getString(rs, n++));
			row.setAttributeDefinition1 (ServerObjectId.fromResultSet (rs, n++));
			row.setAttributeDefinition2 (ServerObjectId.fromResultSet (rs, n++));
			row.clean ();
			return true;
		}
		finally {			if (rs != null) {
				try {
					rs.close ();
				}
				catch (SQLException ignore) { }
			}
			if (stmt != null) {
				try {
					stmt.close ();
				}
				catch (SQLException ignore) { }
			}
		}

	}

	/**
	 * Reads the current row of rs without advancing it. Columns 1 to 9 must follow the order of
	 * the find selects, and the int columns read 0 for SQL NULL.
	 */
	public static void extractRow (EnvironBase env, AsAtmyContentObjRefRow row, ResultSet rs)
		throws SQLException
	{	
		int n = 1;
		row.setId (ServerObjectId.fromResultSet (rs, n++));
		row.setContentId (ServerObjectId.fromResultSet (rs, n++));
		row.setObjTypeId (ServerObjectId.fromResultSet (rs, n++));
		row.setKeyInt1(rs.getInt(n++));
		row.setKeyInt2(rs.getInt(n++));
		row.setKeyString1(env.getDbms().getString(rs, n++));
		row.setKeyString2(env.getDbms().getString(rs, n++));
		row.setAttributeDefinition1 (ServerObjectId.fromResultSet (rs, n++));
		row.setAttributeDefinition2 (ServerObjectId.fromResultSet (rs, n++));
		row.clean ();
	}

}
