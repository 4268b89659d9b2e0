/*
 * Static data-access helpers for one table keyed by id. Each row holds three required object ids,
 * two nullable ints, two nullable ASCII strings and two nullable object ids. install creates the
 * table and uninstall drops it. The other methods build SQL from the column-name constants and
 * move values between JDBC statements and an AsAtmyContentReferencedObjRow. Parameters are bound
 * and result columns read by a running 1-based counter in one fixed column order, so the
 * constants, each SQL column list and each counter sequence must change together. Reads end with
 * row.clean(), and updateByPrimaryKey writes only the columns whose modified flags are set.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * All members are static and every method takes its connection from the EnvironBase passed in, so
 * instances carry no state.
 */
public class AsAtmyContentReferencedObjBase
{
    /**
     * Used by every statement in this class, both directly and through getTableName.
     */
    public final static String TABLE_NAME = "vgnAsAtmyContentReferencedObj";
    public final static String COL_ID = "id";
    public final static String COL_CONTENTID = "contentId";
    public final static String COL_OBJTYPEID = "objTypeId";
    public final static String COL_KEYINT1 = "keyInt1";
    public final static String COL_KEYINT2 = "keyInt2";
    public final static String COL_KEYSTRING1 = "keyString1";
    public final static String COL_KEYSTRING2 = "keyString2";
    public final static String COL_ATTRIBUTEDEFINITION1 = "attributeDefinition1";
    public final static String COL_ATTRIBUTEDEFINITION2 = "attributeDefinition2";


    /**
     * Creates the table in three steps: the columns, a unique constraint on id, then an optional
     * dialect-specific volatile statement. id, contentId and objTypeId are not-null 40-wide char
     * columns and the rest are nullable, with types taken from env.getDbms(). Each step runs on
     * the same connection. A failure after the create leaves the table in place and rethrows the
     * SQLException.
     */
    public static void install(EnvironBase env)
      throws SQLException
    {
      PreparedStatement stmt = null;
      try
      {

        // Create including PK and non-nullable columns
        Connection conn = env.getConnection();
        stmt = conn.prepareStatement("create table " +
          TABLE_NAME + " " +
          "(" + COL_ID + " " + env.getDbms().getCharType(40) + " " +"not null" + ", " +
	       COL_CONTENTID + " " + env.getDbms().getCharType(40) + " " +"not null" + ", " +
	       COL_OBJTYPEID + " " + env.getDbms().getCharType(40) + " " +"not null" + ", " +
	       COL_KEYINT1 + " " + env.getDbms().getIntType() + " " +env.getDbms().nullable() + ", " +
	       COL_KEYINT2 + " " + env.getDbms().getIntType() + " " +env.getDbms().nullable() + ", " +
	       COL_KEYSTRING1 + " " + env.getDbms().getAsciiStringType(40) + " " +env.getDbms().nullable() + ", " +
	       COL_KEYSTRING2 + " " + env.getDbms().getAsciiStringType(40) + " " +env.getDbms().nullable() + ", " +
	       COL_ATTRIBUTEDEFINITION1 + " " + env.getDbms().getCharType(40) + " " +env.getDbms().nullable() + ", " +
	       COL_ATTRIBUTEDEFINITION2 + " " + env.getDbms().getCharType(40) + " " +env.getDbms().nullable() +
          ")");
        stmt.executeUpdate();
        // Closing and nulling stmt before the next step means the finally block only ever closes a
        // statement that failed midway, never one already closed.
        if (stmt != null) try {stmt.close();} catch (SQLException ignore) {}
        stmt = null;

        // Add the primary key constraint
        stmt = conn.prepareStatement("alter table " + TABLE_NAME + " add unique (id)");
        stmt.executeUpdate();
        if (stmt != null) try {stmt.close();} catch (SQLException ignore) {}
        stmt = null;

        // An empty string means this dialect needs no extra statement, so the step is skipped.
        String volstr = env.getDbms().getVolatile(TABLE_NAME);
        if (volstr.length() > 0)
        {
          stmt = conn.prepareStatement(volstr);
          stmt.executeUpdate();
          if (stmt != null) try {stmt.close();} catch (SQLException ignore) {}
          stmt = null;
        }
      }
      catch (SQLException ex)
      {
        throw ex;
      }
      finally
      {
        if (stmt != null) try {stmt.close();} catch (SQLException ignore) {}
      }
    }


    /**
     * Drops the table. Any SQLException, such as one from dropping a table that does not exist, is
     * printed and swallowed, so callers get no signal of failure.
     */
    public static void uninstall(EnvironBase env)
    {
      PreparedStatement stmt = null;
      try
      {
        Connection conn = env.getConnection();
        stmt = conn.prepareStatement("drop table " + TABLE_NAME);
        stmt.executeUpdate();
        if (stmt != null) try {stmt.close();} catch (SQLException ignore) {}
        stmt = null;
      }
      catch (SQLException ex)
      {
        ex.printStackTrace();
      }
      finally
      {
        if (stmt != null) try {stmt.close();} catch (SQLException ignore) {}
      }
    }


    /**
     * Both overloads ignore their argument and return TABLE_NAME; only the EnvironBase overload is
     * used inside this class.
     */
    public static String getTableName(boolean isSnapshot)
     
    {
      return(TABLE_NAME);
    }
    public static String getTableName(EnvironBase env)
       throws SQLException
    {
      return(TABLE_NAME);
    }


    /**
     * Writes all nine columns whatever the row's modified flags say and does not clear them
     * afterwards. keyInt1 and keyInt2 go through setInt from primitive fields, so a row whose ints
     * were never set stores 0 rather than NULL. Exceptions propagate to the caller after the
     * statement is closed.
     */
    public static void insert(EnvironBase env, AsAtmyContentReferencedObjRow row)
      throws SQLException
    {
      Connection conn = env.getConnection();
      PreparedStatement stmt = null;
      try
      {
        stmt = conn.prepareStatement("insert into " +
          getTableName(env) + " " +
          "(" + COL_ID + ", " +
          COL_CONTENTID + ", " +
          COL_OBJTYPEID + ", " +
          COL_KEYINT1 + ", " +
          COL_KEYINT2 + ", " +
          COL_KEYSTRING1 + ", " +
          COL_KEYSTRING2 + ", " +
          COL_ATTRIBUTEDEFINITION1 + ", " +
          COL_ATTRIBUTEDEFINITION2 + ") " +
          "values (?, ?, ?, ?, ?, ?, ?, ?, ?)");
        // n tracks the 1-based JDBC parameter position and must advance once per placeholder in
        // the column list above.
        int n = 1;
        ServerObjectId.setParameter(stmt, n++, row.getId());
        ServerObjectId.setParameter(stmt, n++, row.getContentId());
        ServerObjectId.setParameter(stmt, n++, row.getObjTypeId());
        stmt.setInt(n++, row.getKeyInt1());
        stmt.setInt(n++, row.getKeyInt2());
        stmt.setString(n++, row.getKeyString1());
        stmt.setString(n++, row.getKeyString2());
        // The two attribute-definition ids use the overload with an extra true argument, unlike
        // the three leading ids.
        ServerObjectId.setParameter(stmt, n++, row.getAttributeDefinition1(), true);
        ServerObjectId.setParameter(stmt, n++, row.getAttributeDefinition2(), true);
        stmt.executeUpdate();
      }
     
     
      finally
      {
        if (stmt != null) try {stmt.close();} catch (SQLException ignore) {}
      }
    }


    /**
     * Returns without touching the database when no flag is set. Otherwise it builds a SET clause
     * from the modified columns, then binds them in the same order, with id bound last for the
     * WHERE clause. For example, with only contentId and keyInt2 modified the SQL is "update
     * vgnAsAtmyContentReferencedObj set contentId = ?,keyInt2 = ? where id = ?", binding contentId
     * at 1, keyInt2 at 2 and id at 3. Flags are not cleared afterwards.
     */
    public static void updateByPrimaryKey(EnvironBase env, AsAtmyContentReferencedObjRow row)
      throws SQLException
    {
      if(!row.modified())
        return;
      Connection conn = env.getConnection();
      StringBuffer buf = new StringBuffer();
      // sep starts empty so the first assignment has no leading comma, and becomes "," once any
      // column has been appended.
      String sep = "";
      buf.append("update " + getTableName(env) + " set ");
      if (row.modContentId())
      {
        buf.append(sep + COL_CONTENTID + " = ?");
        sep = ",";
      }
      if (row.modObjTypeId())
      {
        buf.append(sep + COL_OBJTYPEID + " = ?");
        sep = ",";
      }
      if (row.modKeyInt1())
      {
        buf.append(sep + COL_KEYINT1 + " = ?");
        sep = ",";
      }
      if (row.modKeyInt2())
      {
        buf.append(sep + COL_KEYINT2 + " = ?");
        sep = ",";
      }
      if (row.modKeyString1())
      {
        buf.append(sep + COL_KEYSTRING1 + " = ?");
        sep = ",";
      }
      if (row.modKeyString2())
      {
        buf.append(sep + COL_KEYSTRING2 + " = ?");
        sep = ",";
      }
      if (row.modAttributeDefinition1())
      {
        buf.append(sep + COL_ATTRIBUTEDEFINITION1 + " = ?");
        sep = ",";
      }
      if (row.modAttributeDefinition2())
      {
        buf.append(sep + COL_ATTRIBUTEDEFINITION2 + " = ?");
        sep = ",";
      }

      // id is never written by this method; it only selects the row.
      buf.append(" where " + COL_ID + " = ?");


      PreparedStatement stmt = null;
      try
      {
        stmt = conn.prepareStatement(buf.toString());
        // Each check below must mirror the SQL-building block above in the same order, or values
        // are bound to the wrong columns.
        int n = 1;
        if (row.modContentId())
        {
          ServerObjectId.setParameter(stmt, n++, row.getContentId());
        }
        if (row.modObjTypeId())
        {
          ServerObjectId.setParameter(stmt, n++, row.getObjTypeId());
        }
        if (row.modKeyInt1())
        {
          stmt.setInt(n++, row.getKeyInt1());
        }
        if (row.modKeyInt2())
        {
          stmt.setInt(n++, row.getKeyInt2());
        }
        if (row.modKeyString1())
        {
          stmt.setString(n++, row.getKeyString1());
        }
        if (row.modKeyString2())
        {
          stmt.setString(n++, row.getKeyString2());
        }
        if (row.modAttributeDefinition1())
        {
          ServerObjectId.setParameter(stmt, n++, row.getAttributeDefinition1(), true);
        }
        if (row.modAttributeDefinition2())
        {
          ServerObjectId.setParameter(stmt, n++, row.getAttributeDefinition2(), true);
        }
        // id's position is the number of modified columns plus one, matching the single
        // placeholder in the WHERE clause.
        ServerObjectId.setParameter(stmt, n++, row.getId());
        stmt.executeUpdate();
      }
      finally
      {
        if (stmt != null) try {stmt.close();} catch (SQLException ignore) {}
      }
    }


    /**
     * Deletes by id; the affected-row count is ignored, so an id with no row is not an error.
     */
    public static void removeByPrimaryKey(EnvironBase env, ObjectId id)
      throws SQLException
    {
      
      // Actually remove the object
      Connection conn = env.getConnection();
      PreparedStatement stmt = null;
      try
      {
        stmt = conn.prepareStatement("delete from " + getTableName(env)+" "+ "where " + 
                     COL_ID + " = ?");
        int n = 1;
        ServerObjectId.setParameter(stmt, n++, id);
        stmt.executeUpdate();
      }
      finally
      {
        if (stmt != null) try {stmt.close();} catch (SQLException ignore) {}
      }
    }


    /**
     * Reports whether count(*) for this id is non-zero. The statement is prepared before the try,
     * so a prepare failure has nothing to close; failures after that still reach the finally
     * block.
     */
    public static boolean existsByPrimaryKey(EnvironBase env, ObjectId id)
      throws SQLException
    {
      boolean result = false;
      Connection conn = env.getConnection();
      PreparedStatement stmt = conn.prepareStatement("select count(*) from " + getTableName(env)+" "+ "where " + 
                     COL_ID + " = ?");
      ResultSet rs = null;
      try
      {
        int n = 1;
        ServerObjectId.setParameter(stmt, n++, id);
        rs = stmt.executeQuery();
        // count(*) yields one row, so this branch is defensive; the finally block still closes rs
        // and stmt when it returns.
        if (!rs.next())
          return(false);
        result = (rs.getInt(1) != 0);
      }
      finally
      {
        if (rs != null) try {rs.close();} catch (SQLException ignore) {}
        if (stmt != null) try {stmt.close();} catch (SQLException ignore) {}
      }
      return(result);
    }


    /**
     * Fills row from the matching record and returns true, or returns false and leaves row
     * untouched. Columns are read in select order, strings through the dialect's getString. A NULL
     * keyInt reads as 0, as JDBC getInt does. The final clean() makes the row look unmodified, so
     * a later updateByPrimaryKey writes only changes made after loading.
     */
    public static boolean findByPrimaryKey(EnvironBase env, AsAtmyContentReferencedObjRow row, ObjectId id)
      throws SQLException
    {
      Connection conn = env.getConnection();
      PreparedStatement stmt = conn.prepareStatement(
        "select " +
        COL_ID + ", " +
        COL_CONTENTID + ", " +
        COL_OBJTYPEID + ", " +
        COL_KEYINT1 + ", " +
        COL_KEYINT2 + ", " +
        COL_KEYSTRING1 + ", " +
        COL_KEYSTRING2 + ", " +
        COL_ATTRIBUTEDEFINITION1 + ", " +
        COL_ATTRIBUTEDEFINITION2 + " from " + 
        getTableName(env)+" "+ "where " + COL_ID + " = ?");
      ResultSet rs = null;
      try
      {
        int n = 1;
        ServerObjectId.setParameter(stmt, n++, id);
        rs = stmt.executeQuery();
        if (!rs.next())
          return(false);
        n = 1;
        row.setId(ServerObjectId.fromResultSet(rs, n++));
        row.setContentId(ServerObjectId.fromResultSet(rs, n++));
        row.setObjTypeId(ServerObjectId.fromResultSet(rs, n++));
        row.setKeyInt1(rs.getInt(n++));
        row.setKeyInt2(rs.getInt(n++));
        row.setKeyString1(env.getDbms().getString(rs, n++));
        row.setKeyString2(env.getDbms().getString(rs, n++));
        row.setAttributeDefinition1(ServerObjectId.fromResultSet(rs, n++));
        row.setAttributeDefinition2(ServerObjectId.fromResultSet(rs, n++));

        row.clean();
      }
      finally
      {
        if (rs != null) try {rs.close();} catch (SQLException ignore) {}
        if (stmt != null){try {stmt.close();} catch (SQLException ignore) {}}
      }
      return(true);
    }

    /**
     * Same as findByPrimaryKey, but when autocommit is off it inserts the dialect's row-lock text
     * after the table name and after the WHERE clause, so the read also requests a lock on the row
     * within the open transaction. With autocommit on, both strings stay empty and the statement
     * is a plain select.
     */
    public static boolean findByPrimaryKeyWithLock(EnvironBase env, AsAtmyContentReferencedObjRow row, ObjectId id)
      throws SQLException
    {
      Connection conn = env.getConnection();
      String withRowLockSql = new String();
      String forRowLockSql = new String();
      if (!conn.getAutoCommit()) {
        withRowLockSql = env.getDbms().getWithRowLock();
        forRowLockSql = env.getDbms().getForRowLock();
      }
      PreparedStatement stmt = conn.prepareStatement(
        "select " +
        COL_ID + ", " +
        COL_CONTENTID + ", " +
        COL_OBJTYPEID + ", " +
        COL_KEYINT1 + ", " +
        COL_KEYINT2 + ", " +
        COL_KEYSTRING1 + ", " +
        COL_KEYSTRING2 + ", " +
        COL_ATTRIBUTEDEFINITION1 + ", " +
        COL_ATTRIBUTEDEFINITION2 + " from " + 
        getTableName(env)+" " + withRowLockSql + " where " + COL_ID + " = ? " + forRowLockSql);
      ResultSet rs = null;
      try
      {
        int n = 1;
        ServerObjectId.setParameter(stmt, n++, id);
        rs = stmt.executeQuery();
        if (!rs.next())
          return(false);
        n = 1;
        row.setId(ServerObjectId.fromResultSet(rs, n++));
        row.setContentId(ServerObjectId.fromResultSet(rs, n++));
        row.setObjTypeId(ServerObjectId.fromResultSet(rs, n++));
        row.setKeyInt1(rs.getInt(n++));
        row.setKeyInt2(rs.getInt(n++));
        row.setKeyString1(env.getDbms().getString(rs, n++));
        row.setKeyString2(env.getDbms().getString(rs, n++));
        row.setAttributeDefinition1(ServerObjectId.fromResultSet(rs, n++));
        row.setAttributeDefinition2(ServerObjectId.fromResultSet(rs, n++));

        row.clean();
      }
      finally
      {
        if (rs != null) try {rs.close();} catch (SQLException ignore) {}
        if (stmt != null){try {stmt.close();} catch (SQLException ignore) {}}
      }
      return(true);
    }


    /**
     * Reads the current row of rs, which the caller must already have positioned with next(), and
     * expects the columns from 1 in the same order as the find methods' select list. Ends with
     * clean() so the filled row starts unmodified.
     */
    public static void extractRow(EnvironBase env, AsAtmyContentReferencedObjRow row, ResultSet rs)
      throws SQLException
    {
      int n = 1;
      row.setId(ServerObjectId.fromResultSet(rs, n++));
      row.setContentId(ServerObjectId.fromResultSet(rs, n++));
      row.setObjTypeId(ServerObjectId.fromResultSet(rs, n++));
      row.setKeyInt1(rs.getInt(n++));
      row.setKeyInt2(rs.getInt(n++));
      row.setKeyString1(env.getDbms().getString(rs, n++));
      row.setKeyString2(env.getDbms().getString(rs, n++));
      row.setAttributeDefinition1(ServerObjectId.fromResultSet(rs, n++));
      row.setAttributeDefinition2(ServerObjectId.fromResultSet(rs, n++));

      row.clean();
    }


}
