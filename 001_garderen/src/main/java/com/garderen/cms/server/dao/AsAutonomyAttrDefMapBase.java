/*
 * Creates, drops and runs per-row SQL against the vgnAsAutonomyAttrDefMap table, moving data
 * between its columns and a row object that tracks which fields were changed. Column types and the
 * volatile and row-lock clauses come from the environment's DBMS helper, so the same SQL text
 * adapts to the database in use. Reads fill the row with setters and then call clean so it starts
 * unmodified, and updateByPrimaryKey later writes back only the fields whose modified flags are
 * set, keyed by id. Booleans travel as "T"/"F" strings in both directions. Methods close the
 * statements and result sets they open but never the connection, which stays with the environment.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/** SQL operations for table vgnAsAutonomyAttrDefMap. */
public class AsAutonomyAttrDefMapBase {

  /**
   * Column-name constants for callers; the SQL below spells most column names literally, so
   * renaming a column means changing both the constant and those strings.
   */
  public final static String TABLE_NAME = "vgnAsAutonomyAttrDefMap";
  public final static String COL_ID = "id";
  public final static String COL_CONTENTTYPEMAPID = "contentTypeMapId";
  public final static String COL_FIELDNAME = "fieldName";
  public final static String COL_ARRAYFIELD = "arrayField";
  public final static String COL_CONTENTAREA = "contentArea";
  public final static String COL_SEARCHABLEFIELD = "searchableField";
  public final static String COL_DEFAULTLABELFIELD = "defaultLabelField";
  public final static String COL_ORDERING = "ordering";

  /* Create the table. */
  public static void install(EnvironBase env)
    throws SQLException
  {
    PreparedStatement stmt = null;

    try {
      Connection conn = env.getConnection();

      // Type text comes from the DBMS helper, so the DDL differs per database; fieldName is the
      // only nullable column, and every other column must be supplied on insert.
      stmt = conn.prepareStatement("create table " + TABLE_NAME + " (" +
        "id " + env.getDbms().getCharType(40) + " not null" + 
        ", " + "contentTypeMapId " + env.getDbms().getCharType(40) + " not null" + 
        ", " + "fieldName " + env.getDbms().getAsciiStringType(255) + " " + env.getDbms().nullable() + 
        ", " + "arrayField " + env.getDbms().getBooleanType() + " not null" + 
        ", " + "contentArea " + env.getDbms().getBooleanType() + " not null" + 
        ", " + "searchableField " + env.getDbms().getBooleanType() + " not null" + 
        ", " + "defaultLabelField " + env.getDbms().getBooleanType() + " not null" + 
        ", " + "ordering " + env.getDbms().getIntType() + " not null" + 
        ")" );
      stmt.executeUpdate();
      // The statement is closed and set to null right after it runs so the finally block does not
      // close it a second time; if executeUpdate throws, stmt is still set and the finally block
      // closes it instead.
      if (stmt != null) {
        try { stmt.close(); } catch (SQLException ignore) { ; }
      }
      stmt = null;

      // No primary key is declared, so this unique constraint on id is what keeps lookups and
      // updates by id matching at most one row.
      stmt = conn.prepareStatement("alter table " + TABLE_NAME + " add unique (" + COL_ID + ")");
      stmt.executeUpdate();
      if (stmt != null) {
        try { stmt.close(); } catch (SQLException ignore) { ; }
      }
      stmt = null;

      // The helper may return extra DDL for this table; an empty string means there is nothing
      // more to run.
      String volstr = env.getDbms().getVolatile(TABLE_NAME);
      if (volstr.length() > 0) {
        stmt = conn.prepareStatement(volstr);
        stmt.executeUpdate();
        if (stmt != null) {
          try { stmt.close(); } catch (SQLException ignore) { ; }
        }
        stmt = null;
      }
    }
    catch (SQLException ex) {
      // The exception is rethrown unchanged; the table may already exist without its unique
      // constraint if the second statement failed.
      throw ex;
    }
    finally {
      if (stmt != null) {
        try { stmt.close(); } catch (SQLException ignore) { ; }
      }
    }
  } /* install() */
  
  
  /* Drop the table. */
  public static void uninstall(EnvironBase env)
  {
    PreparedStatement stmt = null;
    
    try {
      Connection conn = env.getConnection();
      // Any SQLException here is printed and not rethrown, so uninstall returns normally even when
      // the drop fails.
      stmt = conn.prepareStatement( "drop table " + TABLE_NAME );
      stmt.executeUpdate();
    }
    catch (SQLException ex) {
      ex.printStackTrace();
    }
    finally {
      if (stmt != null) {
        try { stmt.close(); } catch (SQLException ignore) { ; }
      }
    }
  } /* uninstall() */
  
  
  /* Return name of database table */
  public static String getTableName(boolean isSnapshot) {
    return TABLE_NAME;
  }
  //
  // Return the database table corresponding to this row type.
  //
  public static String getTableName(EnvironBase env)
    throws SQLException
  {
    return TABLE_NAME;
  }
  
  
  /* Insert a row. */
  public static void insert(EnvironBase env,
    AsAutonomyAttrDefMapRow row)
    throws SQLException
  {
    // Only the statement is closed below; the connection belongs to env and stays open for later
    // calls.
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    
    try {
      stmt = conn.prepareStatement( "insert into " + getTableName(env) + " (" +
        "id, contentTypeMapId, fieldName, arrayField, contentArea, searchableField, defaultLabelField, ordering" + ") " + "values (?, ?, ?, ?, ?, ?, ?, ?)" );
    
      // idx advances once per bind so placeholders 1 to 8 line up with the column list above;
      // inserting a column means keeping both in the same order.
      int idx = 1;
      ServerObjectId.setParameter(stmt, idx++, row.getId());
      ServerObjectId.setParameter(stmt, idx++, row.getContentTypeMapId());
      stmt.setString(idx++, row.getFieldName());
      // Booleans are stored as "T" or "F"; readers treat anything other than "T", including null,
      // as false.
      stmt.setString(idx++, row.getArrayField() ? "T" : "F");
      stmt.setString(idx++, row.getContentArea() ? "T" : "F");
      stmt.setString(idx++, row.getSearchableField() ? "T" : "F");
      stmt.setString(idx++, row.getDefaultLabelField() ? "T" : "F");
      stmt.setInt(idx++, row.getOrdering());
      stmt.executeUpdate();
    }
    finally {
      if (stmt != null) {
        try { stmt.close(); } catch (SQLException ignore) { ; }
      }
    }
  } /* insert() */
  
  
  /* Update a row if it has been modified. */
  public static void updateByPrimaryKey(EnvironBase env,
    AsAutonomyAttrDefMapRow row)
    throws SQLException
  {
    // A row with no modified flags causes no database call at all.
    if ( !row.modified() ) {
      return;
    }
    
    Connection conn = env.getConnection();  
    StringBuffer buf = new StringBuffer();
    String sep = "";
    buf.append( "update " + getTableName(env) + " set " );
    
    // Only modified columns enter the SET list, always in this fixed order, and id is never among
    // them since it serves as the key. For example, with fieldName and ordering modified the SQL
    // becomes "update vgnAsAutonomyAttrDefMap set fieldName = ?,ordering = ? where id = ?".
    if (row.modContentTypeMapId()) {
      buf.append(sep + "contentTypeMapId = ?"); sep = ",";
    }
    if (row.modFieldName()) {
      buf.append(sep + "fieldName = ?"); sep = ",";
    }
    if (row.modArrayField()) {
      buf.append(sep + "arrayField = ?"); sep = ",";
    }
    if (row.modContentArea()) {
      buf.append(sep + "contentArea = ?"); sep = ",";
    }
    if (row.modSearchableField()) {
      buf.append(sep + "searchableField = ?"); sep = ",";
    }
    if (row.modDefaultLabelField()) {
      buf.append(sep + "defaultLabelField = ?"); sep = ",";
    }
    if (row.modOrdering()) {
      buf.append(sep + "ordering = ?"); sep = ",";
    }
    buf.append(" where id = ?");

    PreparedStatement stmt = null;
    try {
      stmt = conn.prepareStatement( buf.toString() );
      
      int idx = 1;
      // These checks must mirror the ones that built the SQL, in the same order; in the example
      // above fieldName binds to 1, ordering to 2 and id to 3.
      if (row.modContentTypeMapId()) {
        ServerObjectId.setParameter(stmt, idx++, row.getContentTypeMapId());
      }
      if (row.modFieldName()) {
        stmt.setString(idx++, row.getFieldName());
      }
      if (row.modArrayField()) {
        stmt.setString(idx++, row.getArrayField() ? "T" : "F");
      }
      if (row.modContentArea()) {
        stmt.setString(idx++, row.getContentArea() ? "T" : "F");
      }
      if (row.modSearchableField()) {
        stmt.setString(idx++, row.getSearchableField() ? "T" : "F");
      }
      if (row.modDefaultLabelField()) {
        stmt.setString(idx++, row.getDefaultLabelField() ? "T" : "F");
      }
      if (row.modOrdering()) {
        stmt.setInt(idx++, row.getOrdering());
      }
      
      // The id is always the last placeholder, after however many SET values were bound.
      ServerObjectId.setParameter(stmt, idx++, row.getId());
      stmt.executeUpdate();
    }
    finally {
      if (stmt != null) {
        try { stmt.close(); } catch (SQLException ignore) { ; }
      }
    }
  } /* updateByPrimaryKey() */
  
  
  /* Delete a row. */
  public static void removeByPrimaryKey(EnvironBase env,
    ObjectId argId)
    throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    
    try {
      // Deleting an id that has no row affects nothing and raises no error here.
      stmt = conn.prepareStatement( "delete from " + getTableName(env) + " " + "where id = ?" );
      
      int idx = 1;
      ServerObjectId.setParameter(stmt, idx++, argId);
      stmt.executeUpdate();
    }
    finally {
      if (stmt != null) {
        try { stmt.close(); } catch (SQLException ignore) { ; }
      }
    }
  } /* removeByPrimaryKey() */
  
  
  /* Check for presence of a row with the given primary key */
  public static boolean existsByPrimaryKey(EnvironBase env,
    ObjectId argId)
    throws SQLException
  {
    boolean result = false;
    
    Connection conn = env.getConnection();
    // The statement is prepared before the try, so a failure here leaves nothing to close.
    PreparedStatement stmt = conn.prepareStatement(
        "select count(*) from " + getTableName(env) + " " + "where id = ?" );
    ResultSet rs = null;
    
    try {
      int idx = 1;
      ServerObjectId.setParameter(stmt, idx++, argId);
      rs = stmt.executeQuery();

      if ( !rs.next() ) {
        return false;
      }
      
      // count(*) returns one row even when nothing matches, so a count of 0 gives false and a
      // count of 1 gives true; the rs.next() check only guards against an empty result.
      result = (rs.getInt(1) != 0);
      
      return result;
    }
    finally {
      if (rs != null) {
        try { rs.close(); } catch (SQLException ignore) { ; }
      }
      if (stmt != null) {
        try { stmt.close(); } catch (SQLException ignore) { ; }
      }
    }
  } /* existsByPrimaryKey() */
  
  
  /* Return a single row with the given primary key. */
  public static boolean findByPrimaryKey(EnvironBase env,
    AsAutonomyAttrDefMapRow row,
    ObjectId argId)
    throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = conn.prepareStatement(
        "select id, contentTypeMapId, fieldName, arrayField, contentArea, searchableField, defaultLabelField, ordering" + 
        " from " + getTableName(env) + " where id = ?" );
    ResultSet rs = null;

    try {
      int idx = 1;
      ServerObjectId.setParameter(stmt, idx++, argId);
      rs = stmt.executeQuery();
      
      // When no row matches, the method returns false and leaves the row object unchanged.
      if ( !rs.next() ) {
        return false;
      }
      
      // Extraction restarts at column 1 and must follow the select list order exactly, as must
      // extractRow.
      idx = 1;
      row.setId( ServerObjectId.fromResultSet(rs, idx++) );
      row.setContentTypeMapId( ServerObjectId.fromResultSet(rs, idx++) );
      row.setFieldName( env.getDbms().getString(rs, idx++) );
      row.setArrayField( (("T").equals(env.getDbms().getString(rs, idx++))) );
      row.setContentArea( (("T").equals(env.getDbms().getString(rs, idx++))) );
      row.setSearchableField( (("T").equals(env.getDbms().getString(rs, idx++))) );
      row.setDefaultLabelField( (("T").equals(env.getDbms().getString(rs, idx++))) );
      row.setOrdering( rs.getInt(idx++) );
      // The setters above mark every field as modified; clean resets those flags so a following
      // updateByPrimaryKey sends only changes made after the read.
      row.clean();
      
      return true;
    }
    finally {
      if (rs != null) {
        try { rs.close(); } catch (SQLException ignore) { ; }
      }
      if (stmt != null) {
        try { stmt.close(); } catch (SQLException ignore) { ; }
      }
    }
  } /* findByPrimaryKey() */
  
  
  /* Return a single row with the given primary key, whilst locking the row */
  public static boolean findByPrimaryKeyWithLock(EnvironBase env,
    AsAutonomyAttrDefMapRow row,
    ObjectId argId)
    throws SQLException
  {
    Connection conn = env.getConnection();
    // Row-lock clauses are only added when auto-commit is off.
    String withRowLockSql = new String ();
    String forRowLockSql = new String();
    
    // Under auto-commit each statement commits at once, so a lock would end as soon as the select
    // completed.
    if( conn.getAutoCommit() == false )
    {
        withRowLockSql = env.getDbms().getWithRowLock(); 
        forRowLockSql = env.getDbms().getForRowLock();
    }
    // The with-lock text goes right after the table name and the for-lock text after the where
    // clause; with both empty the query matches findByPrimaryKey.
    PreparedStatement stmt = conn.prepareStatement(
        "select id, contentTypeMapId, fieldName, arrayField, contentArea, searchableField, defaultLabelField, ordering" + 
        " from " + getTableName(env) + " " + withRowLockSql +" where id = ? " + forRowLockSql );
    ResultSet rs = null;

    try {
      int idx = 1;
      ServerObjectId.setParameter(stmt, idx++, argId);
      rs = stmt.executeQuery();
      
      if ( !rs.next() ) {
        return false;
      }
      
      idx = 1;
      row.setId( ServerObjectId.fromResultSet(rs, idx++) );
      row.setContentTypeMapId( ServerObjectId.fromResultSet(rs, idx++) );
      row.setFieldName( env.getDbms().getString(rs, idx++) );
      row.setArrayField( (("T").equals(env.getDbms().getString(rs, idx++))) );
      row.setContentArea( (("T").equals(env.getDbms().getString(rs, idx++))) );
      row.setSearchableField( (("T").equals(env.getDbms().getString(rs, idx++))) );
      row.setDefaultLabelField( (("T").equals(env.getDbms().getString(rs, idx++))) );
      row.setOrdering( rs.getInt(idx++) );
      row.clean();
      
      return true;
    }
    finally {
      if (rs != null) {
        try { rs.close(); } catch (SQLException ignore) { ; }
      }
      if (stmt != null) {
        try { stmt.close(); } catch (SQLException ignore) { ; }
      }
    }
  } /* findByPrimaryKeyWithLock() */

  
  /* Extract a row from the current position of a result set. */
  public static void extractRow(EnvironBase env,
    AsAutonomyAttrDefMapRow row,
    ResultSet rs)
    throws SQLException
  {
    // The caller must already have moved rs onto a row whose columns come in the same order as the
    // select lists above; this method does not call next and leaves rs open.
    int idx = 1;
    row.setId( ServerObjectId.fromResultSet(rs, idx++) );
    row.setContentTypeMapId( ServerObjectId.fromResultSet(rs, idx++) );
    row.setFieldName( env.getDbms().getString(rs, idx++) );
    row.setArrayField( (("T").equals(env.getDbms().getString(rs, idx++))) );
    row.setContentArea( (("T").equals(env.getDbms().getString(rs, idx++))) );
    row.setSearchableField( (("T").equals(env.getDbms().getString(rs, idx++))) );
    row.setDefaultLabelField( (("T").equals(env.getDbms().getString(rs, idx++))) );
    row.setOrdering( rs.getInt(idx++) );
    // Clearing the flags makes the extracted row count as unmodified, just as after
    // findByPrimaryKey.
    row.clean();
  } /* extractRow() */
  
  
} /* class AsAutonomyAttrDefMapBase */
