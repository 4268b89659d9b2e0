/*
 * Maps rows of the attribute-definition table to and from AsAttrDefRow objects over JDBC, with
 * static methods that create and drop the table and that insert, update, delete, test for and read
 * rows by id. Statements name columns through the COL_ constants and take column types,
 * nullability, string and CLOB reading, CLOB initializers and row-lock clauses from env.getDbms(),
 * so one piece of SQL text serves several database products. Booleans are stored as the strings
 * "T" and "F", and ids are bound and read through ServerObjectId. When the DBMS flags the
 * widgetData value as special, that CLOB is written in a second step after the main insert or
 * update. Reads copy columns by position, so the select lists and extractRow must keep one column
 * order, and every method uses env's connection without closing or committing it.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Holds no state because every member is static, and no method commits or rolls back, so
 * transaction boundaries belong to the caller that owns env's connection.
 */
public class AsAttrDefBase {

  /**
   * Single physical table name: both getTableName overloads return it unchanged, and install,
   * uninstall and the CLOB update use it directly.
   */
  public static final String TABLE_NAME       =  "vgnAsAttrDef";

  /**
   * Get the table name for a particular environ.
   */
  public static String getTableName(boolean isSnapshot) {
    // Returns TABLE_NAME whatever the flag is, so snapshot and non-snapshot callers reach the same
    // table.
    return TABLE_NAME;
  }

  /**
   * Get the table name for a particular environ.
   */
  public static String getTableName(EnvironBase env) throws SQLException {
    // Declared to throw SQLException but does no database work; insert, update, delete and the
    // finders build their SQL through this overload.
    return TABLE_NAME;
  }
  /**
   * Column names in the order the finders select them and extractRow reads them, so a new column
   * must go in the same position in install, insert, both select lists, both finder bodies and
   * extractRow.
   */
  public static final String COL_ID                = "id";
  public static final String COL_PARENTRELATIONID  = "parentRelationId";
  public static final String COL_REFATTRDEF        = "refAttrDef";
  public static final String COL_NAME              = "name";
  public static final String COL_DISPLAYNAME       = "displayName";
  /**
   * required, autoGen, wfRequired and the other boolean columns hold "T" or "F" as written by
   * insert and update, and any other stored value, NULL included, reads back as false.
   */
  public static final String COL_REQUIRED          = "required";
  public static final String COL_AUTOGEN           = "autoGen";
  public static final String COL_WFREQUIRED        = "wfRequired";
  public static final String COL_COLUMNSOURCE      = "columnSource";
  public static final String COL_WIDGETNAME        = "widgetName";
  /**
   * widgetData is the only CLOB column and the only one that can take the two-step write path in
   * insert and updateByPrimaryKey.
   */
  public static final String COL_WIDGETDATA        = "widgetData";
  public static final String COL_HELPTEXT          = "helpText";
  public static final String COL_USERCOMMENT       = "userComment";
  public static final String COL_LANGUAGE          = "language";
  /**
   * ordering, dataType, extensibleOrdinal, attributeType and persistenceType are integer columns
   * read with getInt, which returns 0 for SQL NULL.
   */
  public static final String COL_ORDERING          = "ordering";
  public static final String COL_DATATYPE          = "dataType";
  public static final String COL_EXTENSIBLEORDINAL = "extensibleOrdinal";
  public static final String COL_KEYFIELD          = "keyField";
  public static final String COL_SEARCHABLE        = "searchable";
  public static final String COL_SUMMARY           = "summary";
  public static final String COL_VISIBLE           = "visible";
  public static final String COL_DEFAULTLABEL      = "defaultLabel";
  public static final String COL_ORDERBY           = "orderBy";
  public static final String COL_ATTRIBUTETYPE     = "attributeType";
  public static final String COL_BEANPROPERTYNAME  = "beanPropertyName";
  public static final String COL_SUPPRESSBEANPROPERTY = "suppressBeanProperty";
  public static final String COL_GROUPSPLIT        = "groupSplit";
  public static final String COL_GROUPNAME         = "groupName";
  public static final String COL_TOOLTIP           = "toolTip";
  public static final String COL_FILTERABLE        = "filterable";
  public static final String COL_SHARABLE          = "sharable";
  public static final String COL_TRANSLATABLE      = "translatable";
  public static final String COL_METAKEY           = "metaKey";
  public static final String COL_PERSISTENCETYPE   = "persistenceType";

  /**
   * Creates the table. Throws a SQLException if the table already exists.
   */

  public static void install(EnvironBase env) throws SQLException {
    // Declared outside the try so the finally block can close whichever statement is open when a
    // step fails.
    PreparedStatement stmt = null;
    try {
      // The connection belongs to env and is never closed here; the DDL runs under whatever
      // autocommit setting it already has.
      Connection conn = env.getConnection();
      // Only id, parentRelationId, name, ordering and suppressBeanProperty are declared not null,
      // and every other column takes the DBMS nullable() marker; id and parentRelationId use the
      // 40-character fixed type and widgetData the CLOB type.
      stmt = conn.prepareStatement("create table " + TABLE_NAME + " ("
          + COL_ID + " " + env.getDbms().getCharType(40) + " " + "not null" + ", "
          + COL_PARENTRELATIONID + " " + env.getDbms().getCharType(40) + " " + "not null" + ", "
          + COL_REFATTRDEF + " " + env.getDbms().getAsciiStringType(75) + " " + env.getDbms().nullable() + ", "
          + COL_NAME + " " + env.getDbms().getAsciiStringType(75) + " " + "not null" + ", "
          + COL_DISPLAYNAME + " " + env.getDbms().getStringType(75) + " " + env.getDbms().nullable() + ", "
          + COL_REQUIRED + " " + env.getDbms().getBooleanType() + " " + env.getDbms().nullable() + ", "
          + COL_AUTOGEN + " " + env.getDbms().getBooleanType() + " " + env.getDbms().nullable() + ", "
          + COL_WFREQUIRED + " " + env.getDbms().getBooleanType() + " " + env.getDbms().nullable() + ", "
          + COL_COLUMNSOURCE + " " + env.getDbms().getStringType(100) + " " + env.getDbms().nullable() + ", "
          + COL_WIDGETNAME + " " + env.getDbms().getStringType(75) + " " + env.getDbms().nullable() + ", "
          + COL_WIDGETDATA + " " + env.getDbms().getClobType() + " " + env.getDbms().nullable() + ", "
          + COL_HELPTEXT + " " + env.getDbms().getStringType(500) + " " + env.getDbms().nullable() + ", "
          + COL_USERCOMMENT + " " + env.getDbms().getStringType(500) + " " + env.getDbms().nullable() + ", "
          + COL_LANGUAGE + " " + env.getDbms().getStringType(8) + " " + env.getDbms().nullable() + ", "
          + COL_ORDERING + " " + env.getDbms().getIntType() + " " + "not null" + ", "
          + COL_DATATYPE + " " + env.getDbms().getIntType() + " " + env.getDbms().nullable() + ", "
          + COL_EXTENSIBLEORDINAL + " " + env.getDbms().getIntType() + " " + env.getDbms().nullable() + ", "
          + COL_KEYFIELD + " " + env.getDbms().getBooleanType() + " " + env.getDbms().nullable() + ", "
          + COL_SEARCHABLE + " " + env.getDbms().getBooleanType() + " " + env.getDbms().nullable() + ", "
          + COL_SUMMARY + " " + env.getDbms().getBooleanType() + " " + env.getDbms().nullable() + ", "
          + COL_VISIBLE + " " + env.getDbms().getBooleanType() + " " + env.getDbms().nullable() + ", "
          + COL_DEFAULTLABEL + " " + env.getDbms().getBooleanType() + " " + env.getDbms().nullable() + ", "
          + COL_ORDERBY + " " + env.getDbms().getBooleanType() + " " + env.getDbms().nullable() + ", "
          + COL_ATTRIBUTETYPE + " " + env.getDbms().getIntType() + " " + env.getDbms().nullable() + ", "
          + COL_BEANPROPERTYNAME + " " + env.getDbms().getAsciiStringType(75) + " " + env.getDbms().nullable() + ", "
          + COL_SUPPRESSBEANPROPERTY + " " + env.getDbms().getBooleanType() + " " + "not null" + ", "
          + COL_GROUPSPLIT + " " + env.getDbms().getBooleanType() + " " + env.getDbms().nullable() + ", "
          + COL_GROUPNAME + " " + env.getDbms().getAsciiStringType(75) + " " + env.getDbms().nullable() + ", "
          + COL_TOOLTIP + " " + env.getDbms().getStringType(500) + " " + env.getDbms().nullable() + ", "
          + COL_FILTERABLE + " " + env.getDbms().getBooleanType() + " " + env.getDbms().nullable() + ", "
          + COL_SHARABLE + " " + env.getDbms().getBooleanType() + " " + env.getDbms().nullable() + ", "
          + COL_TRANSLATABLE + " " + env.getDbms().getBooleanType() + " " + env.getDbms().nullable() + ", "
          + COL_METAKEY + " " + env.getDbms().getAsciiStringType(75) + " " + env.getDbms().nullable() + ", "
          + COL_PERSISTENCETYPE + " " + env.getDbms().getIntType() + " " + env.getDbms().nullable() + ")");
      // If this fails, for example because the table exists, nothing after it runs and the finally
      // closes this statement.
      stmt.executeUpdate();

      // Closing the statement and setting it to null before stmt is reused means the finally block
      // never closes an already-closed statement and that each prepared statement is closed
      // exactly once.
      if (stmt != null)
        try {
          stmt.close();
        } catch (SQLException ignore) {}
      stmt = null;

      // Uniqueness of id is added by a separate alter table after creation; updateByPrimaryKey,
      // removeByPrimaryKey and the finders all locate a row by this column.
      stmt = conn.prepareStatement("alter table " + TABLE_NAME + " add unique (" + COL_ID + ")");
      stmt.executeUpdate();

      if (stmt != null)
        try {
          stmt.close();
        } catch (SQLException ignore) {}
      stmt = null;

      // DBMS-specific volatile-table statement, if any
      String volstr = env.getDbms().getVolatile(TABLE_NAME);
      // An empty string from getVolatile means the DBMS needs no extra statement, so nothing is
      // prepared or run.
      if (volstr.length() > 0) {
        stmt = conn.prepareStatement(volstr);
        stmt.executeUpdate();
        if (stmt != null)
          try {
            stmt.close();
          } catch (SQLException ignore) {}
        stmt = null;
      }

    } catch (SQLException ex) {
      // Rethrows the same exception, so the caller sees the original failure after the finally
      // block has closed any open statement.
      throw ex;
    } finally {
      if (stmt != null)
        try {
          stmt.close();
        } catch (SQLException ignore) {}
    }
  }

  /**
   * Drops the table
   */
  public static void uninstall(EnvironBase env) {
    PreparedStatement stmt = null;
    try {
      Connection conn = env.getConnection();
      stmt = conn.prepareStatement("drop table " + TABLE_NAME);
      stmt.executeUpdate();
    } catch (SQLException ex) {
      // Unlike install, a failure is not passed on: a SQLException, such as one from dropping a
      // table that does not exist, is printed and the method returns normally.
      ex.printStackTrace();
    } finally {
      if (stmt != null)
        try {
          stmt.close();
        } catch (SQLException ignore) {}
    }
  }

  /**
   * Insert a new row.
   */
  public static void insert(EnvironBase env, AsAttrDefRow row) throws SQLException {
    // Decided once, before the SQL is built, because this one flag chooses the VALUES entry for
    // widgetData, whether that value is bound, and whether the second-step CLOB write runs.
    boolean special_WidgetData = env.getDbms().isClobSpecial(row.getWidgetData());

    // Fetched outside the try because the CLOB step after the insert reuses the same connection.
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    try {
    	// Lists all 34 columns; VALUES has 10 placeholders, the widgetData slot, then 23 more, one
    	// per column. When the CLOB is special the slot holds the DBMS initializer literal instead
    	// of a placeholder, leaving 33 parameters.
    	stmt = conn.prepareStatement("insert into " + getTableName(env) + " "
    		                         + "(" + COL_ID + ", " + COL_PARENTRELATIONID + ", " + COL_REFATTRDEF + ", " + COL_NAME + ", " + COL_DISPLAYNAME + ", " + COL_REQUIRED + ", " + COL_AUTOGEN + ", " + COL_WFREQUIRED + ", " + COL_COLUMNSOURCE + ", " + COL_WIDGETNAME + ", " + COL_WIDGETDATA + ", " + COL_HELPTEXT + ", " + COL_USERCOMMENT + ", " + COL_LANGUAGE + ", " + COL_ORDERING + ", " + COL_DATATYPE + ", " + COL_EXTENSIBLEORDINAL + ", " + COL_KEYFIELD + ", " + COL_SEARCHABLE + ", " + COL_SUMMARY + ", " + COL_VISIBLE + ", " + COL_DEFAULTLABEL + ", " + COL_ORDERBY + ", " + COL_ATTRIBUTETYPE + ", " + COL_BEANPROPERTYNAME + ", " + COL_SUPPRESSBEANPROPERTY + ", " + COL_GROUPSPLIT + ", " + COL_GROUPNAME + ", " + COL_TOOLTIP + ", " + COL_FILTERABLE + ", " + COL_SHARABLE + ", " + COL_TRANSLATABLE + ", " + COL_METAKEY + ", " + COL_PERSISTENCETYPE + ") "
    		                         + "values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, " + (special_WidgetData ? env.getDbms().getClobInitializer() : "?") + ", ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
    		// Advanced by every bind; with a special CLOB widgetData is skipped, so helpText binds
    		// at index 11 instead of 12 and persistenceType at 33 instead of 34.
    		int n = 1;
  		// The id is bound first, and the CLOB step below calls toString() on this same value.
  		ServerObjectId.setParameter(stmt, n++, row.getId());
  		ServerObjectId.setParameter(stmt, n++, row.getParentRelationId());
  		stmt.setString(n++, row.getRefAttrDef());
  		stmt.setString(n++, row.getName());
  		stmt.setString(n++, row.getDisplayName());
  		// Booleans are written as "T" or "F"; the finders turn only "T" back into true.
  		stmt.setString(n++, row.getRequired() ? "T" : "F");
  		stmt.setString(n++, row.getAutoGen() ? "T" : "F");
  		stmt.setString(n++, row.getWfRequired() ? "T" : "F");
  		stmt.setString(n++, row.getColumnSource());
  		stmt.setString(n++, row.getWidgetName());
  		
  		// Bound only when no initializer was inlined; binding here in the special case would push
  		// every later value one index past its placeholder.
  		if(!special_WidgetData) {
  			stmt.setString(n++, row.getWidgetData());
  		}
  		
  		stmt.setString(n++, row.getHelpText());
  		stmt.setString(n++, row.getUserComment());
  		stmt.setString(n++, row.getLanguage());
  		// setInt always writes a number, so the nullable integer columns never receive NULL from
  		// an insert.
  		stmt.setInt(n++, row.getOrdering());
  		stmt.setInt(n++, row.getDataType());
  		stmt.setInt(n++, row.getExtensibleOrdinal());
  		stmt.setString(n++, row.getKeyField() ? "T" : "F");
  		stmt.setString(n++, row.getSearchable() ? "T" : "F");
  		stmt.setString(n++, row.getSummary() ? "T" : "F");
  		stmt.setString(n++, row.getVisible() ? "T" : "F");
  		stmt.setString(n++, row.getDefaultLabel() ? "T" : "F");
  		stmt.setString(n++, row.getOrderBy() ? "T" : "F");
  		stmt.setInt(n++, row.getAttributeType());
  		stmt.setString(n++, row.getBeanPropertyName());
  		stmt.setString(n++, row.getSuppressBeanProperty() ? "T" : "F");
  		stmt.setString(n++, row.getGroupSplit() ? "T" : "F");
  		stmt.setString(n++, row.getGroupName());
  		stmt.setString(n++, row.getToolTip());
  		stmt.setString(n++, row.getFilterable() ? "T" : "F");
  		stmt.setString(n++, row.getSharable() ? "T" : "F");
  		stmt.setString(n++, row.getTranslatable() ? "T" : "F");
  		stmt.setString(n++, row.getMetaKey());
  		stmt.setInt(n++, row.getPersistenceType());
  		stmt.executeUpdate();
    } finally {
      if (stmt != null)
        try {
          stmt.close();
        } catch (SQLException ignore) {}
    }

    // Runs after the insert has executed and its statement is closed, because the row must already
    // exist for the where id = ? clause to find it; the shared connection lets it see the insert
    // even before commit.
    if(special_WidgetData) {
      // Clobs and Blobs are handled differently
      Object params[] = new Object[1];
      int x = 0;
      // The single where-clause parameter is the id as a string, matching the "where id = ?" text
      // passed with it.
      params[x++] = row.getId().toString();
      // updateClobColumn gets table, column, where text and its parameters separately, with
      // row.getWidgetData() as the content; TABLE_NAME is used directly here, which equals what
      // getTableName(env) returns.
      env.getDbms().updateClobColumn(conn,
                                TABLE_NAME,
                                COL_WIDGETDATA,
                                "where " + COL_ID + " = ?",
                                params,
                                row.getWidgetData());
    }

  }

  /**
   * Update a row with the specified primary key.
   */
  public static void updateByPrimaryKey(EnvironBase env, AsAttrDefRow row) throws SQLException {
    boolean special_WidgetData = false;
    
    // An unmodified row issues no statement at all, so nothing is written and no round trip is
    // made.
    if (!row.modified()) return;

    // The CLOB check runs only when widgetData changed; otherwise the flag stays false and the
    // second-step CLOB write is skipped.
    if (row.modWidgetData()) {
      special_WidgetData = env.getDbms().isClobSpecial(row.getWidgetData());
    }

    Connection conn = env.getConnection();
    // The set list is built from the mod flags in a fixed column order, sep being empty before the
    // first entry and a comma after it; with only name and visible modified the text is "update
    // vgnAsAttrDef set name = ?,visible = ? where id = ?".
    StringBuffer buf = new StringBuffer();
    String sep = "";
    buf.append("update " + getTableName(env) + " set ");
    // id is never in the set list; it is used only as the key in the where clause.
    if (row.modParentRelationId()) {
      buf.append(sep + COL_PARENTRELATIONID + " = ?");
      sep = ",";
    }
    if (row.modRefAttrDef()) {
      buf.append(sep + COL_REFATTRDEF + " = ?");
      sep = ",";
    }
    if (row.modName()) {
      buf.append(sep + COL_NAME + " = ?");
      sep = ",";
    }
    if (row.modDisplayName()) {
      buf.append(sep + COL_DISPLAYNAME + " = ?");
      sep = ",";
    }
    if (row.modRequired()) {
      buf.append(sep + COL_REQUIRED + " = ?");
      sep = ",";
    }
    if (row.modAutoGen()) {
      buf.append(sep + COL_AUTOGEN + " = ?");
      sep = ",";
    }
    if (row.modWfRequired()) {
      buf.append(sep + COL_WFREQUIRED + " = ?");
      sep = ",";
    }
    if (row.modColumnSource()) {
      buf.append(sep + COL_COLUMNSOURCE + " = ?");
      sep = ",";
    }
    if (row.modWidgetName()) {
      buf.append(sep + COL_WIDGETNAME + " = ?");
      sep = ",";
    }
    if (row.modWidgetData()) {
      // In the special case the column is set to the DBMS CLOB initializer literal and takes no
      // parameter; the text is written after the statement.
      buf.append(sep + COL_WIDGETDATA + " = " + (special_WidgetData ? env.getDbms().getClobInitializer() : "?"));
      sep = ",";
    }
    if (row.modHelpText()) {
      buf.append(sep + COL_HELPTEXT + " = ?");
      sep = ",";
    }
    if (row.modUserComment()) {
      buf.append(sep + COL_USERCOMMENT + " = ?");
      sep = ",";
    }
    if (row.modLanguage()) {
      buf.append(sep + COL_LANGUAGE + " = ?");
      sep = ",";
    }
    if (row.modOrdering()) {
      buf.append(sep + COL_ORDERING + " = ?");
      sep = ",";
    }
    if (row.modDataType()) {
      buf.append(sep + COL_DATATYPE + " = ?");
      sep = ",";
    }
    if (row.modExtensibleOrdinal()) {
      buf.append(sep + COL_EXTENSIBLEORDINAL + " = ?");
      sep = ",";
    }
    if (row.modKeyField()) {
      buf.append(sep + COL_KEYFIELD + " = ?");
      sep = ",";
    }
    if (row.modSearchable()) {
      buf.append(sep + COL_SEARCHABLE + " = ?");
      sep = ",";
    }
    if (row.modSummary()) {
      buf.append(sep + COL_SUMMARY + " = ?");
      sep = ",";
    }
    if (row.modVisible()) {
      buf.append(sep + COL_VISIBLE + " = ?");
      sep = ",";
    }
    if (row.modDefaultLabel()) {
      buf.append(sep + COL_DEFAULTLABEL + " = ?");
      sep = ",";
    }
    if (row.modOrderBy()) {
      buf.append(sep + COL_ORDERBY + " = ?");
      sep = ",";
    }
    if (row.modAttributeType()) {
      buf.append(sep + COL_ATTRIBUTETYPE + " = ?");
      sep = ",";
    }
    if (row.modBeanPropertyName()) {
      buf.append(sep + COL_BEANPROPERTYNAME + " = ?");
      sep = ",";
    }
    if (row.modSuppressBeanProperty()) {
      buf.append(sep + COL_SUPPRESSBEANPROPERTY + " = ?");
      sep = ",";
    }
    if (row.modGroupSplit()) {
      buf.append(sep + COL_GROUPSPLIT + " = ?");
      sep = ",";
    }
    if (row.modGroupName()) {
      buf.append(sep + COL_GROUPNAME + " = ?");
      sep = ",";
    }
    if (row.modToolTip()) {
      buf.append(sep + COL_TOOLTIP + " = ?");
      sep = ",";
    }
    if (row.modFilterable()) {
      buf.append(sep + COL_FILTERABLE + " = ?");
      sep = ",";
    }
    if (row.modSharable()) {
      buf.append(sep + COL_SHARABLE + " = ?");
      sep = ",";
    }
    if (row.modTranslatable()) {
      buf.append(sep + COL_TRANSLATABLE + " = ?");
      sep = ",";
    }
    if (row.modMetaKey()) {
      buf.append(sep + COL_METAKEY + " = ?");
      sep = ",";
    }
    if (row.modPersistenceType()) {
      buf.append(sep + COL_PERSISTENCETYPE + " = ?");
      sep = ",";
    }
    // The key placeholder always comes last, after every set placeholder.
    buf.append(" where " + COL_ID + " = ?");
    PreparedStatement stmt = null;
    try {
    	stmt = conn.prepareStatement(buf.toString());
    	// The binds repeat the same mod checks in the same order as the set list so positions line
    	// up; with name and visible modified, name binds at 1, "T" or "F" at 2 and the id at 3.
    	// Changing the order here without the same change above binds values to the wrong columns.
    	int n = 1;
  		if (row.modParentRelationId()) ServerObjectId.setParameter(stmt, n++, row.getParentRelationId());
  		if (row.modRefAttrDef()) stmt.setString(n++, row.getRefAttrDef());
  		if (row.modName()) stmt.setString(n++, row.getName());
  		if (row.modDisplayName()) stmt.setString(n++, row.getDisplayName());
  		if (row.modRequired()) stmt.setString(n++, row.getRequired() ? "T" : "F");
  		if (row.modAutoGen()) stmt.setString(n++, row.getAutoGen() ? "T" : "F");
  		if (row.modWfRequired()) stmt.setString(n++, row.getWfRequired() ? "T" : "F");
  		if (row.modColumnSource()) stmt.setString(n++, row.getColumnSource());
  		if (row.modWidgetName()) stmt.setString(n++, row.getWidgetName());
  		// Mirrors the set-list choice: a special CLOB has an inline initializer and no
  		// placeholder, so binding it would shift every later value.
  		if (row.modWidgetData() && !special_WidgetData) stmt.setString(n++, row.getWidgetData());
  		if (row.modHelpText()) stmt.setString(n++, row.getHelpText());
  		if (row.modUserComment()) stmt.setString(n++, row.getUserComment());
  		if (row.modLanguage()) stmt.setString(n++, row.getLanguage());
  		if (row.modOrdering()) stmt.setInt(n++, row.getOrdering());
  		if (row.modDataType()) stmt.setInt(n++, row.getDataType());
  		if (row.modExtensibleOrdinal()) stmt.setInt(n++, row.getExtensibleOrdinal());
  		if (row.modKeyField()) stmt.setString(n++, row.getKeyField() ? "T" : "F");
  		if (row.modSearchable()) stmt.setString(n++, row.getSearchable() ? "T" : "F");
  		if (row.modSummary()) stmt.setString(n++, row.getSummary() ? "T" : "F");
  		if (row.modVisible()) stmt.setString(n++, row.getVisible() ? "T" : "F");
  		if (row.modDefaultLabel()) stmt.setString(n++, row.getDefaultLabel() ? "T" : "F");
  		if (row.modOrderBy()) stmt.setString(n++, row.getOrderBy() ? "T" : "F");
  		if (row.modAttributeType()) stmt.setInt(n++, row.getAttributeType());
  		if (row.modBeanPropertyName()) stmt.setString(n++, row.getBeanPropertyName());
  		if (row.modSuppressBeanProperty()) stmt.setString(n++, row.getSuppressBeanProperty() ? "T" : "F");
  		if (row.modGroupSplit()) stmt.setString(n++, row.getGroupSplit() ? "T" : "F");
  		if (row.modGroupName()) stmt.setString(n++, row.getGroupName());
  		if (row.modToolTip()) stmt.setString(n++, row.getToolTip());
  		if (row.modFilterable()) stmt.setString(n++, row.getFilterable() ? "T" : "F");
  		if (row.modSharable()) stmt.setString(n++, row.getSharable() ? "T" : "F");
  		if (row.modTranslatable()) stmt.setString(n++, row.getTranslatable() ? "T" : "F");
  		if (row.modMetaKey()) stmt.setString(n++, row.getMetaKey());
  		if (row.modPersistenceType()) stmt.setInt(n++, row.getPersistenceType());
  		// n now equals the number of set placeholders plus one, which is the position of the
  		// where-clause placeholder.
  		ServerObjectId.setParameter(stmt, n++, row.getId());
  		stmt.executeUpdate();
    } finally {
      if (stmt != null)
        try {
          stmt.close();
        } catch (SQLException ignore) {}
    }

    // Writes the CLOB text only when widgetData changed and the DBMS flagged it special; the row
    // already exists, so the where clause finds it by id.
    if (row.modWidgetData() && special_WidgetData) {
      // Clobs and Blobs are handled differently
      Object params[] = new Object[1];
      int x = 0;
      params[x++] = row.getId().toString();
      env.getDbms().updateClobColumn(conn,
                                TABLE_NAME,
                                COL_WIDGETDATA,
                                "where " + COL_ID + " = ?",
                                params,
                                row.getWidgetData());
    }
  }

  /**
   * Remove the row with the specified primary key.
   */
  public static void removeByPrimaryKey(EnvironBase env, ObjectId argId) throws SQLException {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    try {
    	stmt = conn.prepareStatement("delete from " + getTableName(env) + " "
                             + "where " + COL_ID + " = ?");
    	int n = 1;
  		ServerObjectId.setParameter(stmt, n++, argId);
  		// The affected-row count is ignored, so deleting an id that has no row returns normally
  		// without error.
  		stmt.executeUpdate();
    } finally {
      if (stmt != null)
        try {
          stmt.close();
        } catch (SQLException ignore) {}
    }

  }

  /**
   * Test whether a row with the specified primary key exists.
   */
  public static boolean existsByPrimaryKey(EnvironBase env, ObjectId argId) throws SQLException {
    boolean result = false;
    Connection conn = env.getConnection();
    // Prepared before the try, so a failure while preparing leaves nothing to close, while a
    // failure when binding or querying still closes stmt in the finally.
    PreparedStatement stmt = conn.prepareStatement("select count(*) from " + getTableName(env) + " "
                                                   + "where " + COL_ID + " = ?");
    ResultSet rs = null;
    try {
      int n = 1;
      ServerObjectId.setParameter(stmt, n++, argId);
      rs = stmt.executeQuery();
      // count(*) without grouping returns one row, so this branch is a guard; the finally still
      // runs on this return and closes both objects.
      if (!rs.next()) {
        return false;
      }
      // Any nonzero count means present; with the unique constraint from install the count is 0 or
      // 1.
      result = rs.getInt(1) != 0;
    } finally {
      if (rs != null)
        try {
          rs.close();
        } catch (SQLException ignore) {}
      if (stmt != null)
        try {
          stmt.close();
        } catch (SQLException ignore) {}
    }

    return result;
  }

  /**
   * Retrieve a row with the specified primary key.
   */
  public static boolean findByPrimaryKey(EnvironBase env, AsAttrDefRow row, ObjectId argId) throws SQLException {
    Connection conn = env.getConnection();
    // The select list fixes column positions 1 to 34 that the setters below read, and it must keep
    // the same order as extractRow.
    PreparedStatement stmt = conn.prepareStatement("select "
                                                   + COL_ID + ", "
                                                   + COL_PARENTRELATIONID + ", "
                                                   + COL_REFATTRDEF + ", "
                                                   + COL_NAME + ", "
                                                   + COL_DISPLAYNAME + ", "
                                                   + COL_REQUIRED + ", "
                                                   + COL_AUTOGEN + ", "
                                                   + COL_WFREQUIRED + ", "
                                                   + COL_COLUMNSOURCE + ", "
                                                   + COL_WIDGETNAME + ", "
                                                   + COL_WIDGETDATA + ", "
                                                   + COL_HELPTEXT + ", "
                                                   + COL_USERCOMMENT + ", "
                                                   + COL_LANGUAGE + ", "
                                                   + COL_ORDERING + ", "
                                                   + COL_DATATYPE + ", "
                                                   + COL_EXTENSIBLEORDINAL + ", "
                                                   + COL_KEYFIELD + ", "
                                                   + COL_SEARCHABLE + ", "
                                                   + COL_SUMMARY + ", "
                                                   + COL_VISIBLE + ", "
                                                   + COL_DEFAULTLABEL + ", "
                                                   + COL_ORDERBY + ", "
                                                   + COL_ATTRIBUTETYPE + ", "
                                                   + COL_BEANPROPERTYNAME + ", "
                                                   + COL_SUPPRESSBEANPROPERTY + ", "
                                                   + COL_GROUPSPLIT + ", "
                                                   + COL_GROUPNAME + ", "
                                                   + COL_TOOLTIP + ", "
                                                   + COL_FILTERABLE + ", "
                                                   + COL_SHARABLE + ", "
                                                   + COL_TRANSLATABLE + ", "
                                                   + COL_METAKEY + ", "
                                                   + COL_PERSISTENCETYPE + " "
                                                   + "from " + getTableName(env) + " "
                                                   + "where " + COL_ID + " = ?");
    ResultSet rs = null;
    try {
      int n = 1;
      ServerObjectId.setParameter(stmt, n++, argId);
      rs = stmt.executeQuery();
      // No matching row returns false and leaves the row object untouched.
      if (!rs.next()) {
        return false;
      }
      n = 1;
	  // Positional reads: ids through ServerObjectId, text through the DBMS getString helper,
	  // widgetData through getClobParameter, and booleans true only for "T".
	  row.setId(ServerObjectId.fromResultSet(rs, n++));
	  row.setParentRelationId(ServerObjectId.fromResultSet(rs, n++));
	  row.setRefAttrDef(env.getDbms().getString(rs, n++));
	  row.setName(env.getDbms().getString(rs, n++));
	  row.setDisplayName(env.getDbms().getString(rs, n++));
	  row.setRequired("T".equals(env.getDbms().getString(rs, n++)));
	  row.setAutoGen("T".equals(env.getDbms().getString(rs, n++)));
	  row.setWfRequired("T".equals(env.getDbms().getString(rs, n++)));
	  row.setColumnSource(env.getDbms().getString(rs, n++));
	  row.setWidgetName(env.getDbms().getString(rs, n++));
	  row.setWidgetData(env.getDbms().getClobParameter(rs, n++));
	  row.setHelpText(env.getDbms().getString(rs, n++));
	  row.setUserComment(env.getDbms().getString(rs, n++));
	  row.setLanguage(env.getDbms().getString(rs, n++));
	  // getInt gives 0 for SQL NULL, so a nullable dataType or extensibleOrdinal with no value
	  // reads back as 0.
	  row.setOrdering(rs.getInt(n++));
	  row.setDataType(rs.getInt(n++));
	  row.setExtensibleOrdinal(rs.getInt(n++));
	  row.setKeyField("T".equals(env.getDbms().getString(rs, n++)));
	  row.setSearchable("T".equals(env.getDbms().getString(rs, n++)));
	  row.setSummary("T".equals(env.getDbms().getString(rs, n++)));
	  row.setVisible("T".equals(env.getDbms().getString(rs, n++)));
	  row.setDefaultLabel("T".equals(env.getDbms().getString(rs, n++)));
	  row.setOrderBy("T".equals(env.getDbms().getString(rs, n++)));
	  row.setAttributeType(rs.getInt(n++));
	  row.setBeanPropertyName(env.getDbms().getString(rs, n++));
	  row.setSuppressBeanProperty("T".equals(env.getDbms().getString(rs, n++)));
	  row.setGroupSplit("T".equals(env.getDbms().getString(rs, n++)));
	  row.setGroupName(env.getDbms().getString(rs, n++));
	  row.setToolTip(env.getDbms().getString(rs, n++));
	  row.setFilterable("T".equals(env.getDbms().getString(rs, n++)));
	  row.setSharable("T".equals(env.getDbms().getString(rs, n++)));
	  row.setTranslatable("T".equals(env.getDbms().getString(rs, n++)));
	  row.setMetaKey(env.getDbms().getString(rs, n++));
	  row.setPersistenceType(rs.getInt(n++));
      // clean() runs only after every column has been copied into the row, and just before the
      // method reports success.
      row.clean();
      return true;
    } finally {
      if (rs != null)
        try {
          rs.close();
        } catch (SQLException ignore) {}
      if (stmt != null)
        try {
          stmt.close();
        } catch (SQLException ignore) {}
    }
  }

  /**
   * Retrieve a row with the specified primary key with a row lock.
   */
  public static boolean findByPrimaryKeyWithLock(EnvironBase env, AsAttrDefRow row, ObjectId argId) throws SQLException {
	  Connection conn = env.getConnection();
	  // Both start empty so the SQL text stays valid when no lock clause is added.
	  String withRowLockSql = new String(); 
	  String forRowLockSql = new String();
	  // Lock clauses are added only when autocommit is off; with autocommit on, the transaction
	  // ends with the statement, so both strings stay empty and the query is an ordinary select.
	  if(conn.getAutoCommit() != true)
	  {
		  withRowLockSql = env.getDbms().getWithRowLock();
		  forRowLockSql = env.getDbms().getForRowLock();
	  }
	  // withRowLockSql follows the table name and forRowLockSql follows the where clause, so the
	  // DBMS can supply a table hint, a trailing clause, or both.
	  PreparedStatement stmt = conn.prepareStatement("select "
			  									   + COL_ID + ", "
			  									   + COL_PARENTRELATIONID + ", "
			  									   + COL_REFATTRDEF + ", "
			  									   + COL_NAME + ", "
			  									   + COL_DISPLAYNAME + ", "
			  									   + COL_REQUIRED + ", "
			  									   + COL_AUTOGEN + ", "
			  									   + COL_WFREQUIRED + ", "
			  									   + COL_COLUMNSOURCE + ", "
			  									   + COL_WIDGETNAME + ", "
			  									   + COL_WIDGETDATA + ", "
			  									   + COL_HELPTEXT + ", "
			  									   + COL_USERCOMMENT + ", "
			  									   + COL_LANGUAGE + ", "
			  									   + COL_ORDERING + ", "
			  									   + COL_DATATYPE + ", "
			  									   + COL_EXTENSIBLEORDINAL + ", "
			  									   + COL_KEYFIELD + ", "
			  									   + COL_SEARCHABLE + ", "
			  									   + COL_SUMMARY + ", "
			  									   + COL_VISIBLE + ", "
			  									   + COL_DEFAULTLABEL + ", "
			  									   + COL_ORDERBY + ", "
			  									   + COL_ATTRIBUTETYPE + ", "
			  									   + COL_BEANPROPERTYNAME + ", "
			  									   + COL_SUPPRESSBEANPROPERTY + ", "
			  									   + COL_GROUPSPLIT + ", "
			  									   + COL_GROUPNAME + ", "
			  									   + COL_TOOLTIP + ", "
			  									   + COL_FILTERABLE + ", "
			  									   + COL_SHARABLE + ", "
			  									   + COL_TRANSLATABLE + ", "
			  									   + COL_METAKEY + ", "
			  									   + COL_PERSISTENCETYPE + " "
			  									   + "from " + getTableName(env) + " " + withRowLockSql
			  									   + " where " + COL_ID + " = ? " + forRowLockSql);
	  ResultSet rs = null;
	  try {
		  int n = 1;
		  ServerObjectId.setParameter(stmt, n++, argId);
		  rs = stmt.executeQuery();
		  // A missing row returns false without filling the row; any lock clause in the query had
		  // nothing to lock.
		  if (!rs.next()) {
			  return false;
		  }
		  // Same positional mapping as findByPrimaryKey; the two bodies must change together with
		  // their select lists.
		  n = 1;
		  row.setId(ServerObjectId.fromResultSet(rs, n++));
		  row.setParentRelationId(ServerObjectId.fromResultSet(rs, n++));
		  row.setRefAttrDef(env.getDbms().getString(rs, n++));
		  row.setName(env.getDbms().getString(rs, n++));
		  row.setDisplayName(env.getDbms().getString(rs, n++));
		  row.setRequired("T".equals(env.getDbms().getString(rs, n++)));
		  row.setAutoGen("T".equals(env.getDbms().getString(rs, n++)));
		  row.setWfRequired("T".equals(env.getDbms().getString(rs, n++)));
		  row.setColumnSource(env.getDbms().getString(rs, n++));
		  row.setWidgetName(env.getDbms().getString(rs, n++));
		  row.setWidgetData(env.getDbms().getClobParameter(rs, n++));
		  row.setHelpText(env.getDbms().getString(rs, n++));
		  row.setUserComment(env.getDbms().getString(rs, n++));
		  row.setLanguage(env.getDbms().getString(rs, n++));
		  row.setOrdering(rs.getInt(n++));
		  row.setDataType(rs.getInt(n++));
		  row.setExtensibleOrdinal(rs.getInt(n++));
		  row.setKeyField("T".equals(env.getDbms().getString(rs, n++)));
		  row.setSearchable("T".equals(env.getDbms().getString(rs, n++)));
		  row.setSummary("T".equals(env.getDbms().getString(rs, n++)));
		  row.setVisible("T".equals(env.getDbms().getString(rs, n++)));
		  row.setDefaultLabel("T".equals(env.getDbms().getString(rs, n++)));
		  row.setOrderBy("T".equals(env.getDbms().getString(rs, n++)));
		  row.setAttributeType(rs.getInt(n++));
		  row.setBeanPropertyName(env.getDbms().getString(rs, n++));
		  row.setSuppressBeanProperty("T".equals(env.getDbms().getString(rs, n++)));
		  row.setGroupSplit("T".equals(env.getDbms().getString(rs, n++)));
		  row.setGroupName(env.getDbms().getString(rs, n++));
		  row.setToolTip(env.getDbms().getString(rs, n++));
		  row.setFilterable("T".equals(env.getDbms().getString(rs, n++)));
		  row.setSharable("T".equals(env.getDbms().getString(rs, n++)));
		  row.setTranslatable("T".equals(env.getDbms().getString(rs, n++)));
		  row.setMetaKey(env.getDbms().getString(rs, n++));
		  row.setPersistenceType(rs.getInt(n++));
		  row.clean();
		  return true;
	  } finally {
		  if (rs != null)
			  try {
				  rs.close();
			  } catch (SQLException ignore) {}
			  // Despite its indentation this check is a separate statement from the rs check, so
			  // stmt is closed even when rs is null.
			  if (stmt != null)
				  try {
					  stmt.close();
				  } catch (SQLException ignore) {}
	  }
  }
  /**
   * Fill the given row with the columns from the current record
   * of the result set.
   */
  public static void extractRow(EnvironBase env, AsAttrDefRow row, ResultSet rs) throws SQLException {
    // Reads only the current record: the caller must already have moved rs with next() and
    // selected the 34 columns in the finders' order, and rs is neither advanced nor closed here.
    int n = 1;
    row.setId(ServerObjectId.fromResultSet(rs, n++));
    row.setParentRelationId(ServerObjectId.fromResultSet(rs, n++));
    row.setRefAttrDef(env.getDbms().getString(rs, n++));
    row.setName(env.getDbms().getString(rs, n++));
    row.setDisplayName(env.getDbms().getString(rs, n++));
    row.setRequired("T".equals(env.getDbms().getString(rs, n++)));
    row.setAutoGen("T".equals(env.getDbms().getString(rs, n++)));
    row.setWfRequired("T".equals(env.getDbms().getString(rs, n++)));
    row.setColumnSource(env.getDbms().getString(rs, n++));
    row.setWidgetName(env.getDbms().getString(rs, n++));
    row.setWidgetData(env.getDbms().getClobParameter(rs, n++));
    row.setHelpText(env.getDbms().getString(rs, n++));
    row.setUserComment(env.getDbms().getString(rs, n++));
    row.setLanguage(env.getDbms().getString(rs, n++));
    row.setOrdering(rs.getInt(n++));
    row.setDataType(rs.getInt(n++));
    row.setExtensibleOrdinal(rs.getInt(n++));
    row.setKeyField("T".equals(env.getDbms().getString(rs, n++)));
    row.setSearchable("T".equals(env.getDbms().getString(rs, n++)));
    row.setSummary("T".equals(env.getDbms().getString(rs, n++)));
    row.setVisible("T".equals(env.getDbms().getString(rs, n++)));
    row.setDefaultLabel("T".equals(env.getDbms().getString(rs, n++)));
    row.setOrderBy("T".equals(env.getDbms().getString(rs, n++)));
    row.setAttributeType(rs.getInt(n++));
    row.setBeanPropertyName(env.getDbms().getString(rs, n++));
    row.setSuppressBeanProperty("T".equals(env.getDbms().getString(rs, n++)));
    row.setGroupSplit("T".equals(env.getDbms().getString(rs, n++)));
    row.setGroupName(env.getDbms().getString(rs, n++));
    row.setToolTip(env.getDbms().getString(rs, n++));
    row.setFilterable("T".equals(env.getDbms().getString(rs, n++)));
    row.setSharable("T".equals(env.getDbms().getString(rs, n++)));
    row.setTranslatable("T".equals(env.getDbms().getString(rs, n++)));
    row.setMetaKey(env.getDbms().getString(rs, n++));
    row.setPersistenceType(rs.getInt(n++));
    // Unlike the finders there is no found-or-not result, since this method never calls next() and
    // cannot see a missing row.
    row.clean();
  }

}
