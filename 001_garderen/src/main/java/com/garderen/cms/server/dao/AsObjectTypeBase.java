/*
 * Creates, drops, writes and reads the vgnAsObjectType table, mapping its 28 columns to and from
 * an AsObjectTypeRow through JDBC on the connection that an EnvironBase supplies. Column types,
 * CLOB handling, row-lock clauses and string reads all go through env.getDbms(), so the same code
 * can emit different SQL for different databases. install has to run before any row method can
 * find its table, and uninstall drops it again. Every statement lists the columns in one fixed
 * order, and each writer and reader binds or reads by position in that order, so adding or moving
 * a column means changing all of them together. Each method closes its statements and result sets
 * before returning, but the connection is never closed here.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Has only static members and keeps no state between calls; each method takes the EnvironBase to
 * work against, and the only object it writes to besides the database is the row passed in.
 */
public class AsObjectTypeBase
{
  /**
   * The SQL in this class spells out the literal "vgnAsObjectType" rather than reading this
   * constant, so changing the constant alone does not change the table any method touches.
   */
  public static final String TABLE_NAME = "vgnAsObjectType";

  /**
   * These column-name constants match the names in install's DDL and in the other statements, but
   * none of the SQL built here reads them; a renamed column has to be changed in the string
   * literals as well.
   */
  public static final String COL_ID = "id";

  public static final String COL_NAME = "name";

  public static final String COL_DISPLAYNAME = "displayName";

  public static final String COL_DESCRIPTION = "description";

  public static final String COL_DATASOURCELABEL = "dataSourceLabel";

  public static final String COL_WORKFLOWCREATEID = "workflowCreateId";

  public static final String COL_WORKFLOWEDITID = "workflowEditId";

  public static final String COL_ICONPATH = "iconPath";

  public static final String COL_DEFLOGICALPATH = "defLogicalPath";

  public static final String COL_USERAPPLURL = "userApplUrl";

  public static final String COL_JAVACLASSNAME = "javaClassName";

  public static final String COL_SITEAFFINITY = "siteAffinity";

  public static final String COL_ELIGIBILITIESCLASSNAME = "eligibilitiesClassName";

  public static final String COL_VERSION = "version";

  public static final String COL_EDITORSTYLE = "editorStyle";

  public static final String COL_SMALLICONPATH = "smallIconPath";

  public static final String COL_LARGEICONPATH = "largeIconPath";

  public static final String COL_DEFAULTTHUMBNAILPATH = "defaultThumbnailPath";

  public static final String COL_WRAPPERSPEC = "wrapperSpec";

  public static final String COL_WORKFLOWTRANSLATEID = "workflowTranslateId";

  public static final String COL_MLCOPTIONS = "mlcOptions";

  public static final String COL_MLSETFOLDER = "mlSetFolder";

  public static final String COL_MLCUSTFLDRCLSNAME = "mlCustFldrClsName";

  public static final String COL_MLSHARECHANNELS = "mlShareChannels";

  public static final String COL_MLSHARECATEGORIES = "mlShareCategories";

  public static final String COL_MLSHARESCHEDULES = "mlShareSchedules";

  public static final String COL_TARGETABLE = "targetable";

  public static final String COL_PERSISTENCETYPE = "persistenceType";

  /**
   * Runs up to three statements in order: create the table, add a unique constraint on id, then an
   * optional DBMS-specific statement. If a later step throws, the SQLException propagates and the
   * steps already run are not undone here.
   */
  public static void install(EnvironBase env)
    throws SQLException
  {
    // One variable serves all three steps so that the finally block can close whichever statement
    // is open when a step throws.
    PreparedStatement stmt = null;
    try
    {
      Connection conn = env.getConnection();

      // Column types come from the DBMS helper with fixed widths, for example id as a 40-char
      // type, name as a 50-char ASCII string, displayName 75 and description 1024; only id, name,
      // displayName and editorStyle are declared not null, and every other column gets the
      // helper's nullable() text.
      stmt = conn.prepareStatement(
        new StringBuilder().append("create table vgnAsObjectType (id ").append(
        env.getDbms().getCharType(40)).append(" ").append("not null").append(", ").append(
        "name ").append(env.getDbms().getAsciiStringType(50)).append(" ").append(
        "not null").append(", ").append("displayName ").append(
        env.getDbms().getStringType(75)).append(" ").append("not null").append(", ").append(
        "description ").append(env.getDbms().getStringType(1024)).append(" ").append(
        env.getDbms().nullable()).append(", ").append("dataSourceLabel ").append(
        env.getDbms().getStringType(255)).append(" ").append(
        env.getDbms().nullable()).append(", ").append("workflowCreateId ").append(
        env.getDbms().getCharType(40)).append(" ").append(
        env.getDbms().nullable()).append(", ").append("workflowEditId ").append(
        env.getDbms().getCharType(40)).append(" ").append(
        env.getDbms().nullable()).append(", ").append("iconPath ").append(
        env.getDbms().getAsciiStringType(255)).append(" ").append(
        env.getDbms().nullable()).append(", ").append("defLogicalPath ").append(
        env.getDbms().getAsciiStringType(255)).append(" ").append(
        env.getDbms().nullable()).append(", ").append("userApplUrl ").append(
        env.getDbms().getAsciiStringType(255)).append(" ").append(
        env.getDbms().nullable()).append(", ").append("javaClassName ").append(
        env.getDbms().getAsciiStringType(255)).append(" ").append(
        env.getDbms().nullable()).append(", ").append("siteAffinity ").append(
        env.getDbms().getBooleanType()).append(" ").append(env.getDbms().nullable()).append(", ").append("eligibilitiesClassName ").append(env.getDbms().getAsciiStringType(255)).append(" ").append(env.getDbms().nullable()).append(", ").append("version ").append(env.getDbms().getBigIntType()).append(" ").append(env.getDbms().nullable()).append(", ").append("editorStyle ").append(env.getDbms().getAsciiStringType(4)).append(" ").append("not null").append(", ").append("smallIconPath ").append(env.getDbms().getAsciiStringType(255)).append(" ").append(env.getDbms().nullable()).append(", ").append("largeIconPath ").append(env.getDbms().getAsciiStringType(255)).append(" ").append(env.getDbms().nullable()).append(", ").append("defaultThumbnailPath ").append(env.getDbms().getAsciiStringType(255)).append(" ").append(env.getDbms().nullable()).append(", ").append("wrapperSpec ").append(env.getDbms().getClobType()).append(" ").append(env.getDbms().nullable()).append(", ").append("workflowTranslateId ").append(env.getDbms().getCharType(40)).append(" ").append(env.getDbms().nullable()).append(", ").append("mlcOptions ").append(env.getDbms().getIntType()).append(" ").append(env.getDbms().nullable()).append(", ").append("mlSetFolder ").append(env.getDbms().getAsciiStringType(80)).append(" ").append(env.getDbms().nullable()).append(", ").append("mlCustFldrClsName ").append(env.getDbms().getAsciiStringType(255)).append(" ").append(env.getDbms().nullable()).append(", ").append("mlShareChannels ").append(env.getDbms().getBitType()).append(" ").append(env.getDbms().nullable()).append(", ").append("mlShareCategories ").append(env.getDbms().getBitType()).append(" ").append(env.getDbms().nullable()).append(", ").append("mlShareSchedules ").append(env.getDbms().getBitType()).append(" ").append(env.getDbms().nullable()).append(", ").append("targetable ").append(env.getDbms().getBitType()).append(" ").append(env.getDbms().nullable()).append(", ").append("persistenceType ").append(env.getDbms().getIntType()).append(" ").append(env.getDbms().nullable()).append(")").toString());

      stmt.executeUpdate();
      // Closing and then nulling stmt before the next prepare means the finally block only ever
      // sees a statement that is still open, so none is closed twice.
      if (stmt != null)
        try {
          stmt.close(); } catch (SQLException ignore) {
        }
      stmt = null;

      // The create statement declares no key, so uniqueness of id comes only from this separate
      // alter, which existsByPrimaryKey relies on when it reads a count of at most one.
      stmt = conn.prepareStatement("alter table vgnAsObjectType add unique (id)");

      stmt.executeUpdate();
      if (stmt != null)
        try {
          stmt.close(); } catch (SQLException ignore) {
        }
      stmt = null;

      // The DBMS helper returns a statement to run for this table, or an empty string when there
      // is nothing extra to do, in which case this step is skipped.
      String volstr = env.getDbms().getVolatile("vgnAsObjectType");
      if (volstr.length() > 0) {
        stmt = conn.prepareStatement(volstr);

        stmt.executeUpdate();
        if (stmt != null)
          try {
            stmt.close(); } catch (SQLException ignore) {
          }
        stmt = null;
      }
    }
    catch (SQLException ex) {
      throw ex;
    }
    finally {
      if (stmt != null)
        try {
          stmt.close(); } catch (SQLException ignore) {
        }
    }
  }

  /**
   * Drops the table. A SQLException, for example when the table is already gone, is printed and
   * not rethrown, so the caller gets no signal that the drop failed.
   */
  public static void uninstall(EnvironBase env)
  {
    PreparedStatement stmt = null;
    try
    {
      Connection conn = env.getConnection();

      stmt = conn.prepareStatement("drop table vgnAsObjectType");

      stmt.executeUpdate();
    } catch (SQLException ex) {
      ex.printStackTrace();
    } finally {
      if (stmt != null)
        try {
          stmt.close(); } catch (SQLException ignore) {
        }
    }
  }

  /**
   * Both overloads ignore their argument and return the same fixed name, so isSnapshot selects no
   * other table.
   */
  public static String getTableName(boolean isSnapshot)
  {
    return "vgnAsObjectType";
  }

  /**
   * The declared SQLException is never thrown by this body; it exists only in the signature that
   * insert and the finders call.
   */
  public static String getTableName(EnvironBase env)
    throws SQLException
  {
    return "vgnAsObjectType";
  }

  /**
   * Inserts one new row holding every field of row, then, only for a CLOB value the DBMS marks as
   * special, writes wrapperSpec in a second step keyed by id. An exception from the insert
   * propagates before the second step runs.
   */
  public static void insert(EnvironBase env, AsObjectTypeRow row)
    throws SQLException
  {
    // Decided once up front because three things depend on it together: the SQL text at the
    // wrapperSpec slot, whether a parameter is bound there, and whether the follow-up CLOB update
    // runs.
    boolean special_WrapperSpec = env.getDbms().isClobSpecial(row.getWrapperSpec());

    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    try {
      // Names 28 columns and supplies 28 value slots: 18 placeholders, then the wrapperSpec slot,
      // which is either "?" or the DBMS's CLOB initializer text, then 9 more placeholders.
      stmt = conn.prepareStatement(
        new StringBuilder().append("insert into ").append(getTableName(env)).append(
        " ").append("(id, name, displayName, description, dataSourceLabel, ").append(
        "workflowCreateId, workflowEditId, iconPath, defLogicalPath, userApplUrl, ").append(
        "javaClassName, siteAffinity, eligibilitiesClassName, version, editorStyle, ").append(
        "smallIconPath, largeIconPath, defaultThumbnailPath, wrapperSpec, workflowTranslateId, ").append(
        "mlcOptions, mlSetFolder, mlCustFldrClsName, mlShareChannels, mlShareCategories, ").append(
        "mlShareSchedules, targetable, persistenceType) ").append(
        "values (?, ?, ?, ?, ?, ").append("?, ?, ?, ?, ?, ?, ").append(
        "?, ?, ?, ?, ?, ?, ?, ").append(
        special_WrapperSpec ? env.getDbms().getClobInitializer() : "?").append(
        ", ").append("?, ?, ?, ?, ?, ?, ?, ?, ?)").toString());

      // Parameters are bound by a running index in column order, so id is 1, siteAffinity 12,
      // version 14 and wrapperSpec 19 when it is bound.
      int n = 1;
      ServerObjectId.setParameter(stmt, n++, row.getId());
      stmt.setString(n++, row.getName());
      stmt.setString(n++, row.getDisplayName());
      stmt.setString(n++, row.getDescription());
      stmt.setString(n++, row.getDataSourceLabel());
      // The three workflow id columns pass an extra true argument to ServerObjectId.setParameter,
      // while id does not; in install's DDL these three are nullable and id is not null.
      ServerObjectId.setParameter(stmt, n++, row.getWorkflowCreateId(), true);
      ServerObjectId.setParameter(stmt, n++, row.getWorkflowEditId(), true);
      stmt.setString(n++, row.getIconPath());
      stmt.setString(n++, row.getDefLogicalPath());
      stmt.setString(n++, row.getUserApplUrl());
      stmt.setString(n++, row.getJavaClassName());
      // siteAffinity is stored as the string "T" or "F", and the finders turn it back into true
      // only when the stored text equals "T".
      stmt.setString(n++, row.getSiteAffinity() ? "T" : "F");
      stmt.setString(n++, row.getEligibilitiesClassName());
      stmt.setLong(n++, row.getVersion());
      stmt.setString(n++, row.getEditorStyle());
      stmt.setString(n++, row.getSmallIconPath());
      stmt.setString(n++, row.getLargeIconPath());
      stmt.setString(n++, row.getDefaultThumbnailPath());

      // With a special CLOB no placeholder exists at slot 19, so skipping the bind shifts every
      // later index down by one: workflowTranslateId binds at 19 instead of 20 and persistenceType
      // at 27 instead of 28.
      if (!special_WrapperSpec)
        stmt.setString(n++, row.getWrapperSpec());
      ServerObjectId.setParameter(stmt, n++, row.getWorkflowTranslateId(), true);
      stmt.setInt(n++, row.getMlcOptions());
      stmt.setString(n++, row.getMlSetFolder());
      stmt.setString(n++, row.getMlCustFldrClsName());
      // The four flag columns are written as integers 1 or 0 into bit-typed columns and are read
      // back with ResultSet.getBoolean.
      stmt.setInt(n++, row.getMlShareChannels() ? 1 : 0);
      stmt.setInt(n++, row.getMlShareCategories() ? 1 : 0);
      stmt.setInt(n++, row.getMlShareSchedules() ? 1 : 0);
      stmt.setInt(n++, row.getTargetable() ? 1 : 0);
      stmt.setInt(n++, row.getPersistenceType());

      stmt.executeUpdate();
    }
    finally {
      if (stmt != null) {
        try
        {
          stmt.close();
        }
        catch (SQLException ignore)
        {
        }
      }
    }

    // CLOB values the DBMS cannot bind directly are written after the row exists
    if (special_WrapperSpec) {
      // The id string is the single bind value for the "where id = ?" clause passed to
      // updateClobColumn, which runs on the same connection after the insert statement has been
      // executed and closed.
      Object[] params = { row.getId().toString() };
      env.getDbms().updateClobColumn(
        conn, 
        "vgnAsObjectType", 
        "wrapperSpec", 
        "where id = ?", 
        params, 
        row.getWrapperSpec());
    }
  }

  /**
   * Writes back only the fields the row reports as modified, building the SET clause in one pass
   * and binding values in a second pass with the same conditions in the same order; id is never in
   * the SET list, so this method cannot change a row's key.
   */
  public static void updateByPrimaryKey(EnvironBase env, AsObjectTypeRow row)
    throws SQLException
  {
    // With nothing modified no SQL is sent at all.
    if (!row.modified()) {
      return;
    }

    // isClobSpecial is consulted only when wrapperSpec is among the modified fields; otherwise the
    // flag stays false and neither the CLOB initializer nor the follow-up update is used.
    boolean special_WrapperSpec = row.modWrapperSpec() ? env.getDbms().isClobSpecial(row.getWrapperSpec()) : false;

    Connection conn = env.getConnection();
    StringBuffer buf = new StringBuffer();
    // sep starts empty so the first assignment has no leading comma; every later one is prefixed
    // with "," and no space.
    String sep = "";
    buf.append(new StringBuilder().append("update ").append(getTableName(env)).append(
      " set ").toString());
    // For example, if only name and version are modified the text becomes "update vgnAsObjectType
    // set name = ?,version = ? where id = ?".
    if (row.modName()) {
      buf.append(new StringBuilder().append(sep).append("name = ?").toString());
      sep = ",";
    }
    if (row.modDisplayName()) {
      buf.append(new StringBuilder().append(sep).append("displayName = ?").toString());
      sep = ",";
    }
    if (row.modDescription()) {
      buf.append(new StringBuilder().append(sep).append("description = ?").toString());
      sep = ",";
    }
    if (row.modDataSourceLabel()) {
      buf.append(new StringBuilder().append(sep).append("dataSourceLabel = ?").toString());
      sep = ",";
    }
    if (row.modWorkflowCreateId()) {
      buf.append(new StringBuilder().append(sep).append("workflowCreateId = ?").toString());
      sep = ",";
    }
    if (row.modWorkflowEditId()) {
      buf.append(new StringBuilder().append(sep).append("workflowEditId = ?").toString());
      sep = ",";
    }
    if (row.modIconPath()) {
      buf.append(new StringBuilder().append(sep).append("iconPath = ?").toString());
      sep = ",";
    }
    if (row.modDefLogicalPath()) {
      buf.append(new StringBuilder().append(sep).append("defLogicalPath = ?").toString());
      sep = ",";
    }
    if (row.modUserApplUrl()) {
      buf.append(new StringBuilder().append(sep).append("userApplUrl = ?").toString());
      sep = ",";
    }
    if (row.modJavaClassName()) {
      buf.append(new StringBuilder().append(sep).append("javaClassName = ?").toString());
      sep = ",";
    }
    if (row.modSiteAffinity()) {
      buf.append(new StringBuilder().append(sep).append("siteAffinity = ?").toString());
      sep = ",";
    }
    if (row.modEligibilitiesClassName()) {
      buf.append(
        new StringBuilder().append(sep).append("eligibilitiesClassName = ?").toString());
      sep = ",";
    }
    if (row.modVersion()) {
      buf.append(new StringBuilder().append(sep).append("version = ?").toString());
      sep = ",";
    }
    if (row.modEditorStyle()) {
      buf.append(new StringBuilder().append(sep).append("editorStyle = ?").toString());
      sep = ",";
    }
    if (row.modSmallIconPath()) {
      buf.append(new StringBuilder().append(sep).append("smallIconPath = ?").toString());
      sep = ",";
    }
    if (row.modLargeIconPath()) {
      buf.append(new StringBuilder().append(sep).append("largeIconPath = ?").toString());
      sep = ",";
    }
    if (row.modDefaultThumbnailPath()) {
      buf.append(new StringBuilder().append(sep).append("defaultThumbnailPath = ?").toString());
      sep = ",";
    }
    // For a special CLOB the assignment uses the DBMS's initializer text in place of a
    // placeholder, so no parameter is bound for it in the second pass.
    if (row.modWrapperSpec()) {
      buf.append(new StringBuilder().append(sep).append("wrapperSpec = ").append(
        special_WrapperSpec ? env.getDbms().getClobInitializer() : "?").toString());
      sep = ",";
    }
    if (row.modWorkflowTranslateId()) {
      buf.append(new StringBuilder().append(sep).append("workflowTranslateId = ?").toString());
      sep = ",";
    }
    if (row.modMlcOptions()) {
      buf.append(new StringBuilder().append(sep).append("mlcOptions = ?").toString());
      sep = ",";
    }
    if (row.modMlSetFolder()) {
      buf.append(new StringBuilder().append(sep).append("mlSetFolder = ?").toString());
      sep = ",";
    }
    if (row.modMlCustFldrClsName()) {
      buf.append(
        new StringBuilder().append(sep).append("mlCustFldrClsName = ?").toString());
      sep = ",";
    }
    if (row.modMlShareChannels()) {
      buf.append(new StringBuilder().append(sep).append("mlShareChannels = ?").toString());
      sep = ",";
    }
    if (row.modMlShareCategories()) {
      buf.append(
        new StringBuilder().append(sep).append("mlShareCategories = ?").toString());
      sep = ",";
    }
    if (row.modMlShareSchedules()) {
      buf.append(
        new StringBuilder().append(sep).append("mlShareSchedules = ?").toString());
      sep = ",";
    }
    if (row.modTargetable()) {
      buf.append(new StringBuilder().append(sep).append("targetable = ?").toString());
      sep = ",";
    }
    if (row.modPersistenceType()) {
      buf.append(new StringBuilder().append(sep).append("persistenceType = ?").toString());
      sep = ",";
    }
    // The key appears only in the WHERE clause, so its placeholder always comes after every SET
    // placeholder.
    buf.append(new StringBuilder().append(" where ").append("id = ?").toString());

    PreparedStatement stmt = null;
    try {
      stmt = conn.prepareStatement(buf.toString());

      // This pass must test the same mod flags in the same order as the build pass above; in the
      // name-and-version example name binds at 1, version at 2 and id at 3. A new column has to be
      // added at the same position in both passes.
      int n = 1;
      if (row.modName()) {
        stmt.setString(n++, row.getName());
      }
      if (row.modDisplayName()) {
        stmt.setString(n++, row.getDisplayName());
      }
      if (row.modDescription()) {
        stmt.setString(n++, row.getDescription());
      }
      if (row.modDataSourceLabel()) {
        stmt.setString(n++, row.getDataSourceLabel());
      }
      if (row.modWorkflowCreateId()) {
        ServerObjectId.setParameter(stmt, n++, row.getWorkflowCreateId(), true);
      }
      if (row.modWorkflowEditId()) {
        ServerObjectId.setParameter(stmt, n++, row.getWorkflowEditId(), true);
      }
      if (row.modIconPath()) {
        stmt.setString(n++, row.getIconPath());
      }
      if (row.modDefLogicalPath()) {
        stmt.setString(n++, row.getDefLogicalPath());
      }
      if (row.modUserApplUrl()) {
        stmt.setString(n++, row.getUserApplUrl());
      }
      if (row.modJavaClassName()) {
        stmt.setString(n++, row.getJavaClassName());
      }
      if (row.modSiteAffinity()) {
        stmt.setString(n++, row.getSiteAffinity() ? "T" : "F");
      }
      if (row.modEligibilitiesClassName()) {
        stmt.setString(n++, row.getEligibilitiesClassName());
      }
      if (row.modVersion()) {
        stmt.setLong(n++, row.getVersion());
      }
      if (row.modEditorStyle()) {
        stmt.setString(n++, row.getEditorStyle());
      }
      if (row.modSmallIconPath()) {
        stmt.setString(n++, row.getSmallIconPath());
      }
      if (row.modLargeIconPath()) {
        stmt.setString(n++, row.getLargeIconPath());
      }
      if (row.modDefaultThumbnailPath()) {
        stmt.setString(n++, row.getDefaultThumbnailPath());
      }
      // Matches the build pass: a special CLOB left no placeholder, so nothing is bound for it
      // here.
      if ((row.modWrapperSpec()) && (!special_WrapperSpec)) {
        stmt.setString(n++, row.getWrapperSpec());
      }
      if (row.modWorkflowTranslateId()) {
        ServerObjectId.setParameter(stmt, n++, row.getWorkflowTranslateId(), true);
      }
      if (row.modMlcOptions()) {
        stmt.setInt(n++, row.getMlcOptions());
      }
      if (row.modMlSetFolder()) {
        stmt.setString(n++, row.getMlSetFolder());
      }
      if (row.modMlCustFldrClsName()) {
        stmt.setString(n++, row.getMlCustFldrClsName());
      }
      if (row.modMlShareChannels()) {
        stmt.setInt(n++, row.getMlShareChannels() ? 1 : 0);
      }
      if (row.modMlShareCategories()) {
        stmt.setInt(n++, row.getMlShareCategories() ? 1 : 0);
      }
      if (row.modMlShareSchedules()) {
        stmt.setInt(n++, row.getMlShareSchedules() ? 1 : 0);
      }
      if (row.modTargetable()) {
        stmt.setInt(n++, row.getTargetable() ? 1 : 0);
      }
      if (row.modPersistenceType()) {
        stmt.setInt(n++, row.getPersistenceType());
      }

      // Bound last because the WHERE placeholder follows every SET placeholder; with all 28
      // columns modified and no special CLOB, id lands at index 28.
      ServerObjectId.setParameter(stmt, n++, row.getId());
      // The update count is ignored, so an id with no matching row changes nothing and raises no
      // error.
      stmt.executeUpdate();
    }
    finally {
      if (stmt != null) {
        try
        {
          stmt.close();
        }
        catch (SQLException ignore)
        {
        }
      }
    }

    // CLOB values the DBMS cannot bind directly are written in a separate step
    if ((row.modWrapperSpec()) && (special_WrapperSpec)) {
      // Runs only after the update statement has been executed and closed, with the id string as
      // the key for the CLOB write, the same way insert does.
      Object[] params = { row.getId().toString() };
      env.getDbms().updateClobColumn(
        conn, 
        "vgnAsObjectType", 
        "wrapperSpec", 
        "where id = ?", 
        params, 
        row.getWrapperSpec());
    }
  }

  /**
   * Deletes the row with the given id; the update count is not checked, so an id that matches
   * nothing is not an error.
   */
  public static void removeByPrimaryKey(EnvironBase env, ObjectId argId)
    throws SQLException
  {
    Connection conn = env.getConnection();

    PreparedStatement stmt = null;
    try {
      stmt = conn.prepareStatement(
        new StringBuilder().append("delete from ").append(getTableName(env)).append(
        " ").append("where ").append("id = ?").toString());

      int n = 1;
      ServerObjectId.setParameter(stmt, n++, argId);

      stmt.executeUpdate();
    }
    finally {
      if (stmt != null)
        try {
          stmt.close(); } catch (SQLException ignore) {
        }
    }
  }

  /**
   * Reports whether a row with the given id exists by counting matches rather than loading the
   * row.
   */
  public static boolean existsByPrimaryKey(EnvironBase env, ObjectId argId)
    throws SQLException
  {
    boolean result = false;

    Connection conn = env.getConnection();

    // The statement is prepared before the try, so if preparing throws there is nothing to close;
    // once it exists, the finally block closes it on every later path.
    PreparedStatement stmt = conn.prepareStatement(
      new StringBuilder().append("select count(*) from ").append(getTableName(env)).append(
      " ").append("where ").append("id = ?").toString());

    ResultSet rs = null;
    try
    {
      int n = 1;
      ServerObjectId.setParameter(stmt, n++, argId);

      rs = stmt.executeQuery();

      // A count(*) query normally yields one row; this guard returns false if none comes back, and
      // the finally block still runs on that return.
      if (!rs.next()) {
        return false;
      }

      // Any nonzero count means true; with the unique constraint from install the count is 0 or 1.
      result = rs.getInt(1) != 0;
    }
    finally {
      if (rs != null) {
        try {
          rs.close(); } catch (SQLException ignore) {
        }
      }
      if (stmt != null)
        try {
          stmt.close(); } catch (SQLException ignore) {
        }
    }
    return result;
  }

  /**
   * Loads the row with the given id into row and returns true, or returns false and leaves row
   * untouched when no row matches.
   */
  public static boolean findByPrimaryKey(EnvironBase env, AsObjectTypeRow row, ObjectId argId)
    throws SQLException
  {
    Connection conn = env.getConnection();

    // The select list is in the same 28-column order as findByPrimaryKeyWithLock and extractRow,
    // and the reads below depend on that order by position.
    PreparedStatement stmt = conn.prepareStatement(
      new StringBuilder().append("select id, name, displayName, description, dataSourceLabel, ").append(
      "workflowCreateId, workflowEditId, iconPath, defLogicalPath, userApplUrl, ").append(
      "javaClassName, siteAffinity, eligibilitiesClassName, version, editorStyle, ").append(
      "smallIconPath, largeIconPath, defaultThumbnailPath, wrapperSpec, workflowTranslateId, ").append(
      "mlcOptions, mlSetFolder, mlCustFldrClsName, mlShareChannels, mlShareCategories, ").append(
      "mlShareSchedules, targetable, persistenceType from ").append(
      getTableName(env)).append(" ").append("where ").append("id = ?").toString());

    ResultSet rs = null;
    try
    {
      int n = 1;
      ServerObjectId.setParameter(stmt, n++, argId);

      rs = stmt.executeQuery();

      if (!rs.next()) {
        return false;
      }

      // n is reset because the same counter was used for binding the key; reading starts again at
      // column 1, which is id.
      n = 1;
      row.setId(ServerObjectId.fromResultSet(rs, n++));
      row.setName(env.getDbms().getString(rs, n++));
      row.setDisplayName(env.getDbms().getString(rs, n++));
      row.setDescription(env.getDbms().getString(rs, n++));
      row.setDataSourceLabel(env.getDbms().getString(rs, n++));
      row.setWorkflowCreateId(ServerObjectId.fromResultSet(rs, n++));
      row.setWorkflowEditId(ServerObjectId.fromResultSet(rs, n++));
      row.setIconPath(env.getDbms().getString(rs, n++));
      row.setDefLogicalPath(env.getDbms().getString(rs, n++));
      row.setUserApplUrl(env.getDbms().getString(rs, n++));
      row.setJavaClassName(env.getDbms().getString(rs, n++));
      // Only the exact text "T" reads as true; "F", any other text or a null value reads as false.
      row.setSiteAffinity("T".equals(env.getDbms().getString(rs, n++)));
      row.setEligibilitiesClassName(env.getDbms().getString(rs, n++));
      row.setVersion(rs.getLong(n++));
      row.setEditorStyle(env.getDbms().getString(rs, n++));
      row.setSmallIconPath(env.getDbms().getString(rs, n++));
      row.setLargeIconPath(env.getDbms().getString(rs, n++));
      row.setDefaultThumbnailPath(env.getDbms().getString(rs, n++));
      // The CLOB column is read through the DBMS helper, the counterpart of the special handling
      // used on write.
      row.setWrapperSpec(env.getDbms().getClobParameter(rs, n++));
      row.setWorkflowTranslateId(ServerObjectId.fromResultSet(rs, n++));
      row.setMlcOptions(rs.getInt(n++));
      row.setMlSetFolder(env.getDbms().getString(rs, n++));
      row.setMlCustFldrClsName(env.getDbms().getString(rs, n++));
      row.setMlShareChannels(rs.getBoolean(n++));
      row.setMlShareCategories(rs.getBoolean(n++));
      row.setMlShareSchedules(rs.getBoolean(n++));
      row.setTargetable(rs.getBoolean(n++));
      row.setPersistenceType(rs.getInt(n++));

      // clean() is called only on the found path and only after every field has been set.
      row.clean();
    }
    finally {
      if (rs != null) {
        try {
          rs.close(); } catch (SQLException ignore) {
        }
      }
      if (stmt != null)
        try {
          stmt.close(); } catch (SQLException ignore) {
        }
    }
    return true;
  }

  /**
   * Same result and same column order as findByPrimaryKey, but when the connection is not in
   * auto-commit mode the select carries the DBMS's row-lock clauses, so the row stays locked
   * within the caller's open transaction.
   */
  public static boolean findByPrimaryKeyWithLock(EnvironBase env, AsObjectTypeRow row, ObjectId argId)
    throws SQLException
  {
    Connection conn = env.getConnection();
    // Both clauses start as empty strings, so with auto-commit on the SQL has no lock text and
    // behaves like findByPrimaryKey.
    String withRowLockSql = new String();
    String forRowLockSql = new String();
    // Lock text is added only when auto-commit is off; with auto-commit on, each statement is its
    // own transaction and a row lock would not outlast the select.
    if (!conn.getAutoCommit())
    {
      withRowLockSql = env.getDbms().getWithRowLock();
      forRowLockSql = env.getDbms().getForRowLock();
    }

    // The with-lock text goes right after the table name and the for-lock text after the WHERE
    // clause; with both empty the SQL reads "... from vgnAsObjectType  where id = ? ".
    PreparedStatement stmt = conn.prepareStatement(
      "select id, name, displayName, description, dataSourceLabel, workflowCreateId, workflowEditId, iconPath, defLogicalPath, userApplUrl, javaClassName, siteAffinity, eligibilitiesClassName, version, editorStyle, smallIconPath, largeIconPath, defaultThumbnailPath, wrapperSpec, workflowTranslateId, mlcOptions, mlSetFolder, mlCustFldrClsName, mlShareChannels, mlShareCategories, mlShareSchedules, targetable, persistenceType from " + getTableName(env) + " " + withRowLockSql + " where id = ? " + forRowLockSql);

    ResultSet rs = null;
    try
    {
      int n = 1;
      ServerObjectId.setParameter(stmt, n++, argId);

      rs = stmt.executeQuery();

      if (!rs.next()) {
        return false;
      }

      n = 1;
      row.setId(ServerObjectId.fromResultSet(rs, n++));
      row.setName(env.getDbms().getString(rs, n++));
      row.setDisplayName(env.getDbms().getString(rs, n++));
      row.setDescription(env.getDbms().getString(rs, n++));
      row.setDataSourceLabel(env.getDbms().getString(rs, n++));
      row.setWorkflowCreateId(ServerObjectId.fromResultSet(rs, n++));
      row.setWorkflowEditId(ServerObjectId.fromResultSet(rs, n++));
      row.setIconPath(env.getDbms().getString(rs, n++));
      row.setDefLogicalPath(env.getDbms().getString(rs, n++));
      row.setUserApplUrl(env.getDbms().getString(rs, n++));
      row.setJavaClassName(env.getDbms().getString(rs, n++));
      row.setSiteAffinity("T".equals(env.getDbms().getString(rs, n++)));
      row.setEligibilitiesClassName(env.getDbms().getString(rs, n++));
      row.setVersion(rs.getLong(n++));
      row.setEditorStyle(env.getDbms().getString(rs, n++));
      row.setSmallIconPath(env.getDbms().getString(rs, n++));
      row.setLargeIconPath(env.getDbms().getString(rs, n++));
      row.setDefaultThumbnailPath(env.getDbms().getString(rs, n++));
      row.setWrapperSpec(env.getDbms().getClobParameter(rs, n++));
      row.setWorkflowTranslateId(ServerObjectId.fromResultSet(rs, n++));
      row.setMlcOptions(rs.getInt(n++));
      row.setMlSetFolder(env.getDbms().getString(rs, n++));
      row.setMlCustFldrClsName(env.getDbms().getString(rs, n++));
      row.setMlShareChannels(rs.getBoolean(n++));
      row.setMlShareCategories(rs.getBoolean(n++));
      row.setMlShareSchedules(rs.getBoolean(n++));
      row.setTargetable(rs.getBoolean(n++));
      row.setPersistenceType(rs.getInt(n++));

      // Nothing here commits or rolls back, so any lock taken by the select stays with the
      // connection's transaction until the caller ends it.
      row.clean();
    }
    finally {
      if (rs != null) {
        try {
          rs.close(); } catch (SQLException ignore) {
        }
      }
      if (stmt != null)
        try {
          stmt.close(); } catch (SQLException ignore) {
        }
    }
    return true;
  }

  /**
   * Fills row from the current row of a result set the caller has already positioned with next();
   * the caller's select must return the same 28 columns in the same order starting with id at
   * index 1. The result set is neither advanced nor closed here.
   */
  public static void extractRow(EnvironBase env, AsObjectTypeRow row, ResultSet rs)
    throws SQLException
  {
    int n = 1;
    row.setId(ServerObjectId.fromResultSet(rs, n++));
    row.setName(env.getDbms().getString(rs, n++));
    row.setDisplayName(env.getDbms().getString(rs, n++));
    row.setDescription(env.getDbms().getString(rs, n++));
    row.setDataSourceLabel(env.getDbms().getString(rs, n++));
    row.setWorkflowCreateId(ServerObjectId.fromResultSet(rs, n++));
    row.setWorkflowEditId(ServerObjectId.fromResultSet(rs, n++));
    row.setIconPath(env.getDbms().getString(rs, n++));
    row.setDefLogicalPath(env.getDbms().getString(rs, n++));
    row.setUserApplUrl(env.getDbms().getString(rs, n++));
    row.setJavaClassName(env.getDbms().getString(rs, n++));
    row.setSiteAffinity("T".equals(env.getDbms().getString(rs, n++)));
    row.setEligibilitiesClassName(env.getDbms().getString(rs, n++));
    row.setVersion(rs.getLong(n++));
    row.setEditorStyle(env.getDbms().getString(rs, n++));
    row.setSmallIconPath(env.getDbms().getString(rs, n++));
    row.setLargeIconPath(env.getDbms().getString(rs, n++));
    row.setDefaultThumbnailPath(env.getDbms().getString(rs, n++));
    row.setWrapperSpec(env.getDbms().getClobParameter(rs, n++));
    row.setWorkflowTranslateId(ServerObjectId.fromResultSet(rs, n++));
    row.setMlcOptions(rs.getInt(n++));
    row.setMlSetFolder(env.getDbms().getString(rs, n++));
    row.setMlCustFldrClsName(env.getDbms().getString(rs, n++));
    row.setMlShareChannels(rs.getBoolean(n++));
    row.setMlShareCategories(rs.getBoolean(n++));
    row.setMlShareSchedules(rs.getBoolean(n++));
    row.setTargetable(rs.getBoolean(n++));
    row.setPersistenceType(rs.getInt(n++));

    // Called last, as in the finders, so it comes after every setter has run.
    row.clean();
  }
}
