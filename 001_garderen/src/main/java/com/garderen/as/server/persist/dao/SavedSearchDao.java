/*
 * Stores saved searches in two tables: one main row per search, holding its name, owner, flags,
 * keyword, status, content type and date range, and zero or more parameter rows keyed by the same
 * id. Writes go through the nested Primary and Secondary helpers, and each helper method gets its
 * own connection from DaoUtil. Reads join both tables with the feature association table and fold
 * the result rows into one object: createFromResultSet builds it from the first row, and
 * updateFromResultSet adds one parameter for each further row. Row converts between parameter
 * objects and their flat column form in both directions.
 */
package com.garderen.as.server.persist.dao;

import com.garderen.as.client.common.VCMGUID;
import com.garderen.as.client.common.feature.ProductivityFeature;
import com.garderen.as.client.common.feature.SavedSearch;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.common.util.StringUtil;
import com.garderen.authz.IAgentQualifier;
import com.garderen.authz.client.QualifierFactory;
import com.garderen.cms.server.dao.DaoUtil;
import com.garderen.dbms.DbConnection;
import com.garderen.dbms.Dbms;
import com.garderen.dbms.EnvironBase;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.VgnRuntimeException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Fits the generic productivity feature DAO to the saved search tables by supplying table and
 * column names, select SQL pieces and row mapping through overrides.
 */
public class SavedSearchDao extends ProductivityFeatureDao<SavedSearch> {
  private static final long serialVersionUID = -7728124151602048777L;

  private static final ContextLogger log = LoggingManager.getContextLogger(SavedSearchDao.class);

  /**
   * The same table name is also hard-coded in the SQL strings of exists(String) and find, so
   * renaming the table means changing those too.
   */
  @Override
  protected String getTableName() {
    return Primary.TABLE_NAME;
  }

  @Override
  protected String getColumnOwner() {
    return "owner";
  }

  /**
   * Gives the DAO a concrete subclass whose id and owner are set when it is built;
   * createFromResultSet is the only place that creates one.
   */
  private class SavedSearchImpl extends SavedSearch {
    private static final long serialVersionUID = -1318798788828477220L;

    private SavedSearchImpl(VCMGUID id, String owner) {
      setId(id);
      setOwner(owner);
    }
  }

  /**
   * Writes the main row first and then the parameters, each through a separate helper call with
   * its own connection.
   */
  @Override
  public void insert(SavedSearch savedSearch) {
    Primary.insert(savedSearch);

    // An empty parameter list is skipped, so no batch is sent for it; each parameter becomes one
    // Row, in list order.
    if (!savedSearch.getSysParams().isEmpty()) {
      List<Secondary.Row> paramRows = new ArrayList<>(savedSearch.getSysParams().size());
      for (SavedSearch.SysParam param : savedSearch.getSysParams()) {
        paramRows.add(Secondary.Row.fromParam(param));
      }

      Secondary.insert(savedSearch.getId(), paramRows);
    }
  }

  /**
   * Both deletes match on the same id, so their order does not change which rows go; association
   * rows are left as they are here.
   */
  @Override
  public void delete(SavedSearch savedSearch) {
    VCMGUID vcmId = savedSearch.getId();

    if (log.isDebugEnabled()) {
      log.debug("Deleting Saved Search, ID: " + vcmId.getId());
    }

    Primary.delete(vcmId);
    Secondary.delete(vcmId);
  }

  /**
   * Returns true when a main row with this id exists; select 1 reads no column, so rs.next() alone
   * answers the question.
   */
  @Override
  public boolean exists(String id) {
    final String SQL = "select 1 from vgnSavedSearch where id=?";
    
    DbConnection conn = null;
    PreparedStatement stmt = null;
    ResultSet rs = null;

    try {
      conn = DaoUtil.getDbConnection();

      stmt = conn.getConnection().prepareStatement(SQL);
      stmt.setString(1, id);
      rs = stmt.executeQuery();

      return rs.next();
    } catch (SQLException e) {
      throw new VgnRuntimeException(e);
    } finally {
      try {
        stmt.close();
      } catch (Exception ignore) {
      }
      try {
        conn.closeConnection();
      } catch (Exception ignore) {
      }
    }
  }

  /**
   * Checks whether a search with this name exists, optionally limited to the current user and to
   * one content type. The content-type clause is added only when data holds a non-empty value
   * under the contentType key, and the same test is repeated when binding so placeholders and
   * values stay aligned. Example: unique per user with a content type gives name=? and owner=? and
   * contentType=?, bound at positions 1, 2 and 3.
   */
  @Override
  public boolean exists(String searchName, boolean isUniqueForCurrentUser, Map<String, Object> data) {
    StringBuilder sqlBuilder = new StringBuilder("select 1 from ");
    sqlBuilder.append(Primary.TABLE_NAME).append(" where ");
    sqlBuilder.append("name").append("=?");

    if (isUniqueForCurrentUser) {
      sqlBuilder.append(" and ").append("owner").append("=?");
    }

    if ((data != null) && (data.containsKey(Primary.COL_CONTENTTYPE)) && (!StringUtil.isEmpty(data.get(Primary.COL_CONTENTTYPE)))) {
      sqlBuilder.append(" and ").append(Primary.COL_CONTENTTYPE).append("=?");
    }

    DbConnection conn = null;
    PreparedStatement stmt = null;
    ResultSet rs = null;

    // Running placeholder index, incremented before each bind, so it ends equal to the number of
    // placeholders in the built SQL.
    int n = 0;

    try {
      conn = DaoUtil.getDbConnection();

      stmt = conn.getConnection().prepareStatement(sqlBuilder.toString());

      n++;
      stmt.setString(n, searchName);

      if (isUniqueForCurrentUser) {
        n++;
        stmt.setString(n, getCurrentUser());
      }

      if ((data != null) && (data.containsKey(Primary.COL_CONTENTTYPE)) && (!StringUtil.isEmpty(data.get(Primary.COL_CONTENTTYPE)))) {
        n++;
        // The value is bound through toString, so a non-String value under the key is compared in
        // its string form.
        stmt.setString(n, data.get(Primary.COL_CONTENTTYPE).toString());
      }

      rs = stmt.executeQuery();

      return rs.next();
    } catch (SQLException e) {
      throw new VgnRuntimeException(e);
    } finally {
      try {
        rs.close();
      } catch (Exception ignore) {
      }
      try {
        stmt.close();
      } catch (Exception ignore) {
      }
      try {
        conn.closeConnection();
      } catch (Exception ignore) {
      }
    }
  }

  /**
   * Loads one search with all its parameters. Each result row holds the main columns plus at most
   * one parameter; the first row builds the object and each later row adds its parameter. Because
   * featureId in the join always equals the search id, distinct collapses the repeats that several
   * association rows would otherwise produce. Returns null when no main row has this id.
   */
  @Override
  public SavedSearch find(String id) {
    final String SQL = "select distinct vgnSavedSearch.id, vgnSavedSearch.name, vgnSavedSearch.owner, vgnSavedSearch.onWelcome, vgnSavedSearch.keyword, vgnSavedSearch.status, vgnSavedSearch.contentType, vgnSavedSearch.dateType, vgnSavedSearch.dateRangeStart, vgnSavedSearch.dateRangeEnd"
      + ", vgnSavedSearchParams.attribute, vgnSavedSearchParams.type, vgnSavedSearchParams.op, vgnSavedSearchParams.value1, vgnSavedSearchParams.value2"
      + ", vgnProductivityFeatureAssoc.featureId"
      + " from vgnSavedSearch"
      + " left outer join vgnSavedSearchParams on vgnSavedSearch.id=vgnSavedSearchParams.id"
      + " left outer join vgnProductivityFeatureAssoc on vgnSavedSearch.id=vgnProductivityFeatureAssoc.featureId"
      + " where vgnSavedSearch.id=?";

    DbConnection conn = null;
    PreparedStatement stmt = null;

    try {
      conn = DaoUtil.getDbConnection();

      stmt = conn.getConnection().prepareStatement(SQL);
      stmt.setString(1, id);
      ResultSet rs = stmt.executeQuery();

      if (rs.next()) {
        // A null filter skips the content-type check, so the object built here is never null.
        SavedSearch ss = createFromResultSet(rs, null);

        while (rs.next()) {
          ss = updateFromResultSet(ss, rs);
        }

        return ss;
      }

      return null;
    } catch (SQLException e) {
      throw new VgnRuntimeException(e);
    } finally {
      try {
        stmt.close();
      } catch (Exception ignore) {
      }
      try {
        conn.closeConnection();
      } catch (Exception ignore) {
      }
    }
  }

  // Left open: completed by the agent condition and getSelectPostSql()
  private static final String SELECT_SQL = "select distinct vgnSavedSearch.id, vgnSavedSearch.name, vgnSavedSearch.owner, vgnSavedSearch.onWelcome, vgnSavedSearch.keyword, vgnSavedSearch.status, vgnSavedSearch.contentType, vgnSavedSearch.dateType, vgnSavedSearch.dateRangeStart, vgnSavedSearch.dateRangeEnd"
    + ", vgnSavedSearchParams.attribute, vgnSavedSearchParams.type, vgnSavedSearchParams.op, vgnSavedSearchParams.value1, vgnSavedSearchParams.value2"
    + ", vgnProductivityFeatureAssoc.featureId"
    + " from vgnSavedSearch"
    + " left outer join vgnSavedSearchParams on vgnSavedSearch.id=vgnSavedSearchParams.id"
    + " left outer join vgnProductivityFeatureAssoc on vgnSavedSearch.id=vgnProductivityFeatureAssoc.featureId"
    + " where vgnSavedSearch.owner in (?,?)"
    + "  or vgnSavedSearch.id in ( select vgnProductivityFeatureAssoc.featureId"
    + " from vgnProductivityFeatureAssoc"
    + " where vgnProductivityFeatureAssoc.featureType='" + ProductivityFeature.FeatureType.SAVEDSEARCH.name() + "'"
    + " and vgnProductivityFeatureAssoc.agent";

  /**
   * Hands the base class the open query; its result columns are in the same order as in find, so
   * createFromResultSet serves both.
   */
  @Override
  protected String getSelectPreSql() {
    return SELECT_SQL;
  }

  /**
   * Closes the parenthesis opened by the association subquery and sorts results by search name.
   */
  @Override
  protected String getSelectPostSql() {
    return ") order by vgnSavedSearch.name";
  }

  /**
   * Reads columns 1 to 16 by position, so the select lists in find and SELECT_SQL must keep this
   * order. Returns null when a content-type filter is given and this search's type is not in it; a
   * search with no content type passes only if the set reports containing null.
   */
  @Override
  protected SavedSearch createFromResultSet(ResultSet rs, Set<ContentTypeRef> contentTypeIds) throws SQLException {
    IAgentQualifier qualifier = QualifierFactory.getInstance();

    // The owner from column 3 goes through the agent qualifier before it is stored.
    SavedSearchImpl savedSearch = new SavedSearchImpl(new VCMGUID(rs.getString(1)), qualifier.qualifyUserAgent(rs.getString(3)));

    savedSearch.setName(rs.getString(2));

    // Reading the boolean needs the Dbms, reached through a connection opened just for this and
    // closed at once; this happens once for each search built.
    DbConnection dbConnection = null;
    try {
      dbConnection = DaoUtil.getDbConnection();
      Dbms dbms = dbConnection.getDbms();
      savedSearch.setOnWelcome(dbms.getBoolean(rs, 4));
    } finally {
      if (dbConnection != null) {
        try {
          dbConnection.closeConnection();
        } catch (Exception ignore) {
        }
      }
    }

    if (rs.getString(5) != null) {
      savedSearch.setKeyword(rs.getString(5));
    }

    // Status and date type are stored as enum constant names, so valueOf throws for a null or
    // unknown name, and renaming a constant makes existing rows unreadable.
    savedSearch.setApprovalStatus(SavedSearch.ApprovalStatus.valueOf(rs.getString(6)));

    if (rs.getString(7) != null) {
      savedSearch.setContentTypeId(new ContentTypeRef(rs.getString(7)));
    }

    savedSearch.setDateType(SavedSearch.DateType.valueOf(rs.getString(8)));

    // The java.sql.Date from the row is copied into a plain java.util.Date by its millisecond
    // value.
    if (rs.getDate(9) != null) {
      savedSearch.setStartDate(new Date(rs.getDate(9).getTime()));
    }

    if (rs.getDate(10) != null) {
      savedSearch.setEndDate(new Date(rs.getDate(10).getTime()));
    }

    if ((contentTypeIds != null) && (!contentTypeIds.contains(savedSearch.getContentTypeId()))) {
      return null;
    }

    // Column 16 is non-null only when the left join found an association row for this search,
    // which is what marks it as shared.
    savedSearch.setShared(rs.getString(16) != null);

    // The first row can already carry a parameter, so it takes the same path as every later row.
    return updateFromResultSet(savedSearch, rs);
  }

  /**
   * Column 11 is null when the search has no parameter rows, because the left join then fills the
   * parameter columns with nulls; the object is returned unchanged in that case. Otherwise columns
   * 11 to 15 become one parameter, which is appended.
   */
  @Override
  protected SavedSearch updateFromResultSet(SavedSearch savedSearch, ResultSet rs) throws SQLException {
    if (rs.getString(11) == null) {
      return savedSearch;
    }

    Secondary.Row row = new Secondary.Row(rs.getString(11), rs.getString(12), rs.getString(13), rs.getString(14), rs.getString(15));

    SavedSearch.SysParam param = row.fromRow();
    savedSearch.getSysParams().add(param);

    return savedSearch;
  }

  /**
   * Parameter rows are found through the owner column of the main table, so they are deleted
   * first, while those main rows still exist.
   */
  @Override
  public void deleteUsers(Set<String> users) {
    Secondary.deleteUsers(users);
    super.deleteUsers(users);
  }

  /**
   * Static helpers for the main table; each method opens and closes its own connection or uses the
   * one that env gives.
   */
  public static class Primary {
    public static final String TABLE_NAME = "vgnSavedSearch";

    public static final String COL_KEYWORD = "keyword";
    public static final String COL_STATUS = "status";
    public static final String COL_CONTENTTYPE = "contentType";
    public static final String COL_DATETYPE = "dateType";
    public static final String COL_DATERANGESTART = "dateRangeStart";
    public static final String COL_DATERANGEEND = "dateRangeEnd";

    /**
     * Column types come from the Dbms, so the DDL matches the database in use; keyword,
     * contentType and both dates are declared nullable, while name, owner, status and dateType are
     * not null. An SQLException goes to the caller.
     */
    public static void install(EnvironBase env) throws SQLException {
      final String SQL = "create table " + TABLE_NAME
        + " (id " + env.getDbms().getCharType(40) + " not null"
        + ", name " + env.getDbms().getStringType(80) + " not null"
        + ", owner " + env.getDbms().getStringType(80) + " not null"
        + ", onWelcome " + env.getDbms().getBooleanType()
        + ", keyword " + env.getDbms().getStringType(255) + " " + env.getDbms().nullable()
        + ", status " + env.getDbms().getStringType(10) + " not null"
        + ", contentType " + env.getDbms().getStringType(80) + " " + env.getDbms().nullable()
        + ", dateType " + env.getDbms().getStringType(20) + " not null"
        + ", dateRangeStart " + env.getDbms().getDateType() + " " + env.getDbms().nullable()
        + ", dateRangeEnd " + env.getDbms().getDateType() + " " + env.getDbms().nullable()
        + ")";

      PreparedStatement stmt = null;
      try {
        Connection conn = env.getConnection();

        stmt = conn.prepareStatement(SQL);
        stmt.executeUpdate();
      } finally {
        try {
          stmt.close();
        } catch (Exception ignore) {
        }
      }
    }

    /**
     * Drops the table; an SQLException is printed and not rethrown, so a missing table does not
     * stop the caller.
     */
    public static void uninstall(EnvironBase env) {
      final String SQL = "drop table " + TABLE_NAME;

      PreparedStatement stmt = null;
      try {
        Connection conn = env.getConnection();

        stmt = conn.prepareStatement(SQL);
        stmt.executeUpdate();
      } catch (SQLException ex) {
        ex.printStackTrace();
      } finally {
        try {
          stmt.close();
        } catch (Exception ignore) {
        }
      }
    }

    /**
     * Binds the ten columns in the order of the column list through a running index. A null
     * keyword or content type is stored as SQL NULL, and status and date type are stored as enum
     * names that must fit in 10 and 20 characters. Any exception is wrapped in
     * VgnRuntimeException.
     */
    public static void insert(SavedSearch savedSearch) {
      final String SQL = "insert into " + TABLE_NAME + " ("
        + "id"
        + ", name"
        + ", owner"
        + ", onWelcome"
        + ", keyword"
        + ", status"
        + ", contentType"
        + ", dateType"
        + ", dateRangeStart"
        + ", dateRangeEnd" + ")"
        + " values ( ?,?,?,?,?,?,?,?,?,? )";

      DbConnection conn = null;
      PreparedStatement stmt = null;

      try {
        conn = DaoUtil.getDbConnection();

        Dbms dbms = conn.getDbms();

        stmt = conn.getConnection().prepareStatement(SQL);

        int n = 1;
        stmt.setString(n++, savedSearch.getId().getId());
        stmt.setString(n++, savedSearch.getName());
        stmt.setString(n++, savedSearch.getOwner());
        // Booleans and dates are bound through Dbms, which handles how each database stores them.
        dbms.setBoolean(stmt, n++, savedSearch.isOnWelcome());
        if (savedSearch.getKeyword() != null) {
          stmt.setString(n++, savedSearch.getKeyword());
        } else {
          stmt.setNull(n++, Types.VARCHAR);
        }
        stmt.setString(n++, savedSearch.getApprovalStatus().name());
        if (savedSearch.getContentTypeId() != null) {
          stmt.setString(n++, savedSearch.getContentTypeId().getId());
        } else {
          stmt.setNull(n++, Types.VARCHAR);
        }
        stmt.setString(n++, savedSearch.getDateType().name());
        // Dates are converted to java.sql.Date by millisecond value, and a null date is passed on
        // as null.
        dbms.setDate(stmt, n++, savedSearch.getStartDate() != null ? new java.sql.Date(savedSearch.getStartDate().getTime()) : null);
        dbms.setDate(stmt, n++, savedSearch.getEndDate() != null ? new java.sql.Date(savedSearch.getEndDate().getTime()) : null);

        stmt.executeUpdate();
      } catch (Exception e) {
        throw new VgnRuntimeException(e);
      } finally {
        try {
          stmt.close();
        } catch (Exception ignore) {
        }
        try {
          conn.closeConnection();
        } catch (Exception ignore) {
        }
      }
    }

    /**
     * Deletes only the main row with this id; its parameter rows are handled by Secondary.delete.
     */
    public static void delete(VCMGUID id) {
      final String SQL = "delete from " + TABLE_NAME + " where id=?";

      DbConnection conn = null;
      PreparedStatement stmt = null;

      try {
        conn = DaoUtil.getDbConnection();

        stmt = conn.getConnection().prepareStatement(SQL);

        int n = 1;
        stmt.setString(n++, id.getId());

        stmt.executeUpdate();
      } catch (SQLException e) {
        throw new VgnRuntimeException(e);
      } finally {
        try {
          stmt.close();
        } catch (Exception ignore) {
        }
        try {
          conn.closeConnection();
        } catch (Exception ignore) {
        }
      }
    }
    
    /**
     * In one statement, deletes every main row whose id does not appear in the featureId column of
     * the association table.
     */
    public static void gc() {
      final String SQL
        = "delete from " + TABLE_NAME
        + " where id"
        + " not in (select distinct featureId"
        + " from vgnProductivityFeatureAssoc)";

      DbConnection conn = null;
      PreparedStatement stmt = null;

      try {
        conn = DaoUtil.getDbConnection();

        stmt = conn.getConnection().prepareStatement(SQL);
        stmt.executeUpdate();
      } catch (SQLException e) {
        throw new VgnRuntimeException(e);
      } finally {
        try {
          stmt.close();
        } catch (Exception ignore) {
        }
        try {
          conn.closeConnection();
        } catch (Exception ignore) {
        }
      }
    }
  }

  /**
   * Static helpers for the parameter table, which holds one row per parameter linked to its main
   * row by id.
   */
  public static class Secondary {
    public static final String TABLE_NAME = "vgnSavedSearchParams";

    public static final String COL_ID = "id";
    public static final String COL_ATTRIBUTE = "attribute";
    public static final String COL_TYPE = "type";
    public static final String COL_OP = "op";
    public static final String COL_VALUE1 = "value1";
    public static final String COL_VALUE2 = "value2";

    /**
     * Only op and value2 are nullable, so every stored parameter needs an attribute, a type and
     * value1.
     */
    public static void install(EnvironBase env) throws SQLException {
      final String SQL = "create table " + TABLE_NAME
        + " (" + COL_ID + " " + env.getDbms().getCharType(40) + " not null"
        + ", " + COL_ATTRIBUTE + " " + env.getDbms().getStringType(255) + " not null"
        + ", " + COL_TYPE + " " + env.getDbms().getStringType(32) + " not null"
        + ", " + COL_OP + " " + env.getDbms().getStringType(32) + " " + env.getDbms().nullable()
        + ", " + COL_VALUE1 + " " + env.getDbms().getStringType(255) + " not null"
        + ", " + COL_VALUE2 + " " + env.getDbms().getStringType(255) + " " + env.getDbms().nullable()
        + ")";

      PreparedStatement stmt = null;
      try {
        Connection conn = env.getConnection();

        stmt = conn.prepareStatement(SQL);
        stmt.executeUpdate();
      } finally {
        try {
          stmt.close();
        } catch (Exception ignore) {
        }
      }
    }

    public static void uninstall(EnvironBase env) {
      final String SQL = "drop table " + TABLE_NAME;

      PreparedStatement stmt = null;
      try {
        Connection conn = env.getConnection();

        stmt = conn.prepareStatement(SQL);
        stmt.executeUpdate();
      } catch (SQLException ex) {
        ex.printStackTrace();
      } finally {
        try {
          stmt.close();
        } catch (Exception ignore) {
        }
      }
    }

    /**
     * Adds one batch entry per row, all with the same search id, and sends them all with one
     * executeBatch; insert calls this only with a non-empty list.
     */
    public static void insert(VCMGUID id, List<Row> rows) {
      final String SQL
        = "insert into " + Secondary.TABLE_NAME
        + " (" + COL_ID
        + ", " + COL_ATTRIBUTE
        + ", " + COL_TYPE
        + ", " + COL_OP
        + ", " + COL_VALUE1
        + ", " + COL_VALUE2
        + ") values ( ?,?,?,?,?,? )";

      DbConnection conn = null;
      PreparedStatement stmt = null;

      try {
        conn = DaoUtil.getDbConnection();

        stmt = conn.getConnection().prepareStatement(SQL);

        for (Row row : rows) {
          int n = 1;
          stmt.setString(n++, id.getId());
          stmt.setString(n++, row.attribute);
          stmt.setString(n++, row.type);
          stmt.setString(n++, row.op);
          stmt.setString(n++, row.value1);
          stmt.setString(n++, row.value2);
          stmt.addBatch();
        }

        stmt.executeBatch();
      } catch (SQLException e) {
        throw new VgnRuntimeException(e);
      } finally {
        try {
          stmt.close();
        } catch (Exception ignore) {
        }
        try {
          conn.closeConnection();
        } catch (Exception ignore) {
        }
      }
    }

    /**
     * Deletes every parameter row of the given search.
     */
    public static void delete(VCMGUID id) {
      final String SQL
        = "delete from " + TABLE_NAME
        + " where " + COL_ID + "=?";

      DbConnection conn = null;
      PreparedStatement stmt = null;

      try {
        conn = DaoUtil.getDbConnection();

        stmt = conn.getConnection().prepareStatement(SQL);
        stmt.setString(1, id.getId());
        stmt.executeUpdate();
      } catch (SQLException e) {
        throw new VgnRuntimeException(e);
      } finally {
        try {
          stmt.close();
        } catch (Exception ignore) {
        }
        try {
          conn.closeConnection();
        } catch (Exception ignore) {
        }
      }
    }

    /**
     * Adds one batch entry per user; each entry deletes the parameter rows of searches whose main
     * row has exactly that owner string.
     */
    public static void deleteUsers(Set<String> users) {
      final String SQL
        = "delete from " + TABLE_NAME
        + " where " + TABLE_NAME + "." + COL_ID
        + " in ( select " + Primary.TABLE_NAME + ".id"
        + " from " + Primary.TABLE_NAME
        + " where " + Primary.TABLE_NAME + ".owner" + "=?)";

      DbConnection conn = null;
      PreparedStatement stmt = null;

      try {
        conn = DaoUtil.getDbConnection();

        stmt = conn.getConnection().prepareStatement(SQL);

        for (String user : users) {
          stmt.setString(1, user);
          stmt.addBatch();
        }

        stmt.executeBatch();
      } catch (SQLException e) {
        throw new VgnRuntimeException(e);
      } finally {
        try {
          stmt.close();
        } catch (Exception ignore) {
        }
        try {
          conn.closeConnection();
        } catch (Exception ignore) {
        }
      }
    }

    /**
     * Flat column form of one parameter; what op, value1 and value2 mean depends on type, as
     * written by fromParam and read back by fromRow.
     */
    public static class Row {
      String attribute;
      String type;
      String op;
      String value1;
      String value2;

      /**
       * Used by fromParam, which fills the fields one at a time.
       */
      private Row() {
      }

      public Row(String attribute, String type, String op, String value1, String value2) {
        this.attribute = attribute;
        this.type = type;
        this.op = op;
        this.value1 = value1;
        this.value2 = value2;
      }

      /**
       * ValueParam is tested first, so any ValueParam is stored with its op name, value.toString()
       * in value1 and a null value2. A DateParam leaves op null and stores both dates as
       * millisecond strings. A PickerParam stores its recursive flag as true or false in op and
       * the referenced id in value1. Any other parameter throws.
       */
      public static Row fromParam(SavedSearch.SysParam param) {
        if ((param instanceof SavedSearch.ValueParam<?>)) {
          Row row = new Row();
          SavedSearch.ValueParam<?> valueParam = (SavedSearch.ValueParam<?>) param;
          row.attribute = valueParam.getAttribute();
          row.type = valueParam.getType().name();
          row.op = valueParam.getOp().name();
          // fromRow parses this back by type; for example, an int value of 42 is stored as "42"
          // and read back with Integer.parseInt.
          row.value1 = valueParam.getValue().toString();
          row.value2 = null;

          return row;
        }

        if ((param instanceof SavedSearch.DateParam)) {
          Row row = new Row();
          SavedSearch.DateParam dateParam = (SavedSearch.DateParam) param;
          row.attribute = param.getAttribute();
          row.type = param.getType().name();
          // Example: a start date at millisecond 86400000 is stored as "86400000" and restored
          // with new Date(Long.parseLong(value1)).
          row.value1 = Long.toString(dateParam.getStartDate().getTime());
          row.value2 = Long.toString(dateParam.getEndDate().getTime());

          return row;
        }

        if ((param instanceof SavedSearch.PickerParam)) {
          Row row = new Row();
          SavedSearch.PickerParam pickerParam = (SavedSearch.PickerParam) param;
          row.attribute = pickerParam.getAttribute();
          row.type = pickerParam.getType().name();
          // op holds the recursive flag here, so fromRow reads it with Boolean.parseBoolean rather
          // than Op.valueOf.
          row.op = Boolean.toString(pickerParam.isRecursive());
          row.value1 = pickerParam.getId().getId();

          return row;
        }

        throw new RuntimeException("Unrecognized param=" + param);
      }

      /**
       * Rebuilds a parameter from its stored type name. ParamType.valueOf throws for an unknown
       * name before the switch is reached, so the final exception fires only for constants that
       * have no case here. STRING, BLOB and CLOB keep value1 as text, while INT and DECIMAL parse
       * it and throw NumberFormatException on text that is not a number.
       */
      public SavedSearch.SysParam fromRow() {
        SavedSearch.SysParam.ParamType paramType = SavedSearch.SysParam.ParamType.valueOf(type);
        switch (paramType) {
        case STRING:
          SavedSearch.StringParam param = new SavedSearch.StringParam();
          param.setAttribute(attribute);
          // Op.valueOf needs op to hold a constant name; a null op throws NullPointerException.
          param.setOp(SavedSearch.ValueParam.Op.valueOf(op));
          param.setValue(value1);

          return param;
        case DATE:
          // Both value1 and value2 must hold numbers here, since Long.parseLong throws
          // NumberFormatException on null or non-numeric text.
          SavedSearch.DateParam dateParam = new SavedSearch.DateParam();
          dateParam.setAttribute(attribute);
          dateParam.setStartDate(new Date(Long.parseLong(value1)));
          dateParam.setEndDate(new Date(Long.parseLong(value2)));

          return dateParam;
        case INT:
          SavedSearch.IntParam intParam = new SavedSearch.IntParam();
          intParam.setAttribute(attribute);
          intParam.setOp(SavedSearch.ValueParam.Op.valueOf(op));
          intParam.setValue(Integer.parseInt(value1));

          return intParam;
        case DECIMAL:
          SavedSearch.DecimalParam decimalParam = new SavedSearch.DecimalParam();
          decimalParam.setAttribute(attribute);
          decimalParam.setOp(SavedSearch.ValueParam.Op.valueOf(op));
          decimalParam.setValue(Double.parseDouble(value1));

          return decimalParam;
        case PICKER:
          SavedSearch.PickerParam pickerParam = new SavedSearch.PickerParam();
          pickerParam.setAttribute(attribute);
          pickerParam.setRecursive(Boolean.parseBoolean(op));
          pickerParam.setId(new ManagedObjectVCMRef(value1));

          return pickerParam;
        case BLOB:
          SavedSearch.BlobParam blobParam = new SavedSearch.BlobParam();
          blobParam.setAttribute(attribute);
          blobParam.setOp(SavedSearch.ValueParam.Op.valueOf(op));
          blobParam.setValue(value1);

          return blobParam;
        case CLOB:
          SavedSearch.ClobParam clobParam = new SavedSearch.ClobParam();
          clobParam.setAttribute(attribute);
          clobParam.setOp(SavedSearch.ValueParam.Op.valueOf(op));
          clobParam.setValue(value1);

          return clobParam;
        }
        throw new RuntimeException("Unrecognized type: " + type);
      }
    }
  }

  /**
   * Returns the ids of searches whose owner equals either name passed in, so rows stored under
   * either form of the user name are found; when neither matches, the list is empty.
   */
  @Override
  public List<VCMGUID> findIdsByUser(String user, String unqualifiedUsername) {
    final String SQL
      = "select " + Primary.TABLE_NAME + ".id"
      + " from " + Primary.TABLE_NAME
      + " where " + Primary.TABLE_NAME + ".owner" + " in (?,?) ";

    DbConnection conn = null;
    PreparedStatement stmt = null;
    ResultSet rs = null;

    try {
      conn = DaoUtil.getDbConnection();

      stmt = conn.getConnection().prepareStatement(SQL);
      // The two names fill the two placeholders of the in (?,?) list in the order given.
      stmt.setString(1, user);
      stmt.setString(2, unqualifiedUsername);
      rs = stmt.executeQuery();

      List<VCMGUID> ids = new ArrayList<>();
      while (rs.next()) {
        ids.add(new VCMGUID(rs.getString(1)));
      }

      return ids;
    } catch (SQLException e) {
      throw new VgnRuntimeException(e);
    } finally {
      try {
        rs.close();
      } catch (Exception ignore) {
      }
      try {
        stmt.close();
      } catch (Exception ignore) {
      }
      try {
        conn.closeConnection();
      } catch (Exception ignore) {
      }
    }
  }
}
