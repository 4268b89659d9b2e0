/*
 * Maps one table of rendition-file records to static JDBC operations on AsRenditionFileRow
 * objects. Each record is keyed by a string id and holds eight more string columns. install and
 * uninstall create and drop the table. The other methods insert, update, delete and read rows on
 * the connection Environ supplies, with column types and dialect fragments taken from
 * env.getDbms(). Every read copies the nine columns in one fixed order into a row and then calls
 * row.clean(), and updateByPrimaryKey writes back only columns whose mod flags are set. Methods
 * close the statements and result sets they open and never close the connection.
 */
package com.garderen.as.server.logic.render.dependency;

import com.garderen.as.server.env.Environ;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static members; callers pass an Environ into each method instead of creating
 * instances.
 */
public class AsRenditionFileBase
{
  /**
   * Column names of the table; the SQL strings below spell the same names out literally instead of
   * using these constants, so a rename must touch both.
   */
  public static final String COL_DOCBODYPATH = "docBodyPath";
  public static final String COL_EXTENSION = "extension";
  public static final String COL_LOCALE = "locale";
  public static final String COL_FORMAT = "format";
  public static final String COL_CHANNELCONTEXTID = "channelContextId";
  public static final String COL_SITEID = "siteId";
  public static final String COL_OBJECTID = "objectId";
  public static final String COL_RENDITIONPATH = "renditionPath";
  public static final String COL_ID = "id";
  /**
   * Same literal that both getTableName overloads return.
   */
  public static final String TABLE_NAME = "vgnAsRenditionFile";

  /**
   * Creates the table with nine not-null string columns: width 40 for id and the key columns, 32
   * for extension and 1024 for the two path columns, with the concrete SQL type for each width
   * supplied by the Dbms. After the create succeeds it runs the Dbms's extra per-table statement,
   * if there is one. A failure of either statement reaches the caller as SQLException.
   */
  public static void install(Environ env)
    throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    String str;
    try
    {
      str = "create table " + getTableName(false) + " (" + "id" + " " + env.getDbms().getStringType(40) + " " + "not null" + ", " + "renditionPath" + " " + env.getDbms().getStringType(1024) + " " + "not null" + ", " + "objectId" + " " + env.getDbms().getStringType(40) + " " + "not null" + ", " + "siteId" + " " + env.getDbms().getStringType(40) + " " + "not null" + ", " + "channelContextId" + " " + env.getDbms().getStringType(40) + " " + "not null" + ", " + "format" + " " + env.getDbms().getStringType(40) + " " + "not null" + ", " + "locale" + " " + env.getDbms().getStringType(40) + " " + "not null" + ", " + "extension" + " " + env.getDbms().getStringType(32) + " " + "not null" + ", " + "docBodyPath" + " " + env.getDbms().getStringType(1024) + " " + "not null" + ')';

      stmt = conn.prepareStatement(str);
      stmt.executeUpdate();

      // The first statement is closed and set to null before the variable is reused, so the
      // finally block only closes whichever statement is still open.
      if (stmt != null) {
        try {
          stmt.close();
        } catch (SQLException ignore) {
        }
      }
      stmt = null;

      // getVolatile may return an empty string, in which case no second statement runs; otherwise
      // its text is executed as is.
      String volstr = env.getDbms().getVolatile(getTableName(false));

      if (volstr.length() > 0) {
        stmt = conn.prepareStatement(volstr);
        stmt.executeUpdate();

        if (stmt != null) {
          try {
            stmt.close();
          } catch (SQLException ignore) {
          }
        }
        stmt = null;
      }
    }
    catch (SQLException ex)
    {
      throw ex;
    }
    finally
    {
      if (stmt != null)
        try {
          stmt.close();
        } catch (SQLException ignore) {
        }
    }
  }

  /**
   * Drops the table; any SQLException, for example when the table does not exist, is printed to
   * standard error and swallowed, so callers get no signal of failure.
   */
  public static void uninstall(Environ env)
  {
    PreparedStatement stmt = null;
    try {
      Connection conn = env.getConnection();
      stmt = conn.prepareStatement("drop table " + getTableName(false));
      stmt.executeUpdate();
    } catch (SQLException ex) {
      ex.printStackTrace();
    } finally {
      if (stmt != null)
        try {
          stmt.close();
        } catch (SQLException ignore) {
        }
    }
  }

  /**
   * Both overloads ignore their argument and return the fixed table name, so every query in this
   * class targets the same table whatever is passed.
   */
  public static String getTableName(boolean isSnapshot)
  {
    return "vgnAsRenditionFile";
  }

  public static String getTableName(Environ env) throws SQLException {
    return "vgnAsRenditionFile";
  }

  /**
   * Inserts all nine columns from the row regardless of its modification state. A null getter
   * value hits the not-null columns created by install and fails with SQLException.
   */
  public static void insert(Environ env, AsRenditionFileRow row) throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    try
    {
      stmt = conn.prepareStatement(new StringBuilder().append("insert into ").append(getTableName(env)).append(' ').append("(id, renditionPath, objectId, siteId, channelContextId, format, locale, extension, docBodyPath) ").append("values (?, ?, ?, ?, ?, ?, ?, ?, ?)").toString());

      // n advances once per bind, so positions 1 to 9 follow the column list in the insert text.
      int n = 1;
      stmt.setString(n++, row.getId());
      stmt.setString(n++, row.getRenditionPath());
      stmt.setString(n++, row.getObjectId());
      stmt.setString(n++, row.getSiteId());
      stmt.setString(n++, row.getChannelContextId());
      stmt.setString(n++, row.getFormat());
      stmt.setString(n++, row.getLocale());
      stmt.setString(n++, row.getExtension());
      stmt.setString(n++, row.getDocBodyPath());
      stmt.executeUpdate();
    }
    finally
    {
      if (stmt != null)
        try {
          stmt.close();
        } catch (SQLException ignore) {
        }
    }
  }

  /**
   * Writes only the columns whose mod flag is set, keyed by id, and does nothing when the row
   * reports no modification. Example: with only format and locale modified it builds update
   * vgnAsRenditionFile set format = ?,locale = ? where id = ? and binds format to 1, locale to 2
   * and id to 3.
   */
  public static void updateByPrimaryKey(Environ env, AsRenditionFileRow row) throws SQLException
  {
    if (!row.modified()) {
      return;
    }

    Connection conn = env.getConnection();
    StringBuilder buf = new StringBuilder(256);
    // sep is empty for the first assignment and a comma afterwards, so the set list never starts
    // with a comma.
    String sep = "";

    buf.append("update " + getTableName(env) + " set ");
    if (row.modRenditionPath()) {
      buf.append(sep + "renditionPath = ?");
      sep = ",";
    }
    if (row.modObjectId()) {
      buf.append(sep + "objectId = ?");
      sep = ",";
    }
    if (row.modSiteId()) {
      buf.append(sep + "siteId = ?");
      sep = ",";
    }
    if (row.modChannelContextId()) {
      buf.append(sep + "channelContextId = ?");
      sep = ",";
    }
    if (row.modFormat()) {
      buf.append(sep + "format = ?");
      sep = ",";
    }
    if (row.modLocale()) {
      buf.append(sep + "locale = ?");
      sep = ",";
    }
    if (row.modExtension()) {
      buf.append(sep + "extension = ?");
      sep = ",";
    }
    if (row.modDocBodyPath()) {
      buf.append(sep + "docBodyPath = ?");
      sep = ",";
    }
    buf.append(" where id = ?");

    PreparedStatement stmt = null;
    try
    {
      stmt = conn.prepareStatement(buf.toString());

      // Binding repeats the same flag checks in the same order as the SQL build above, so each
      // value lands on its own placeholder; reordering either block alone would put values into
      // the wrong columns.
      int n = 1;
      if (row.modRenditionPath()) {
        stmt.setString(n++, row.getRenditionPath());
      }
      if (row.modObjectId()) {
        stmt.setString(n++, row.getObjectId());
      }
      if (row.modSiteId()) {
        stmt.setString(n++, row.getSiteId());
      }
      if (row.modChannelContextId()) {
        stmt.setString(n++, row.getChannelContextId());
      }
      if (row.modFormat()) {
        stmt.setString(n++, row.getFormat());
      }
      if (row.modLocale()) {
        stmt.setString(n++, row.getLocale());
      }
      if (row.modExtension()) {
        stmt.setString(n++, row.getExtension());
      }
      if (row.modDocBodyPath()) {
        stmt.setString(n++, row.getDocBodyPath());
      }
      // id always takes the last placeholder, after however many set values were bound.
      stmt.setString(n++, row.getId());
      stmt.executeUpdate();
    }

    finally
    {
      if (stmt != null)
        try {
          stmt.close();
        } catch (SQLException ignore) {
        }
    }
  }

  /**
   * Deletes the row with the given id; an id with no row is not an error, the delete just affects
   * zero rows.
   */
  public static void removeByPrimaryKey(Environ env, String argId) throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    try
    {
      stmt = conn.prepareStatement(new StringBuilder().append("delete from ").append(getTableName(env)).append(' ').append("where id = ?").toString());

      int n = 1;
      stmt.setString(n++, argId);
      stmt.executeUpdate();
    }
    finally
    {
      if (stmt != null)
        try {
          stmt.close();
        } catch (SQLException ignore) {
        }
    }
  }

  /**
   * Deletes every row whose id appears in the array, in one statement with one placeholder per
   * element. Duplicate ids in the array are harmless because IN matches each row once.
   */
  public static void removeByPrimaryKeys(Environ env, String[] argId)
    throws SQLException
  {
    Connection conn = env.getConnection();

    PreparedStatement stmt = null;
    try {
      // Capacity is (128 + length) << 2 because + binds tighter than <<; for 3 ids that is 524
      // characters, only a size hint for the builder.
      StringBuilder query = new StringBuilder(128 + argId.length << 2);
      query.append("delete from ");
      query.append(getTableName(env));
      query.append(" where id in (");
      // The first placeholder is written unconditionally and the loop adds ", ?" for each further
      // id, giving (?, ?, ?) for three ids.
      query.append('?');
      for (int i = 1; i < argId.length; i++)
        query.append(", ?");
      query.append(')');

      stmt = conn.prepareStatement(query.toString());

      // JDBC parameters are 1-based, hence i + 1.
      for (int i = 0; i < argId.length; i++)
        stmt.setString(i + 1, argId[i]);
      stmt.executeUpdate();
    }
    finally
    {
      if (stmt != null)
        try {
          stmt.close();
        } catch (SQLException ignore) {
        }
    }
  }

  /**
   * Counts the rows with the id and reports true for any non-zero count.
   */
  public static boolean existsByPrimaryKey(Environ env, String argId) throws SQLException
  {
    boolean result = false;
    Connection conn = env.getConnection();
    // Prepared outside the try, so a failure here propagates with nothing to close.
    PreparedStatement stmt = conn.prepareStatement(new StringBuilder().append("select count(*) from ").append(getTableName(env)).append(' ').append("where id = ?").toString());

    ResultSet rs = null;
    try {
      int n = 1;
      stmt.setString(n++, argId);
      rs = stmt.executeQuery();
      // count(*) returns a row even when no id matches; a missing id shows up as a zero count
      // below, not here.
      if (!rs.next()) {
        return false;
      }
      result = rs.getInt(1) != 0;
    }

    finally
    {
      // The result set is closed before its statement, and close errors are ignored so they cannot
      // hide the method's own outcome.
      if (rs != null)
        try {
          rs.close();
        } catch (SQLException ignore) {
        }
      if (stmt != null) {
        try {
          stmt.close();
        } catch (SQLException ignore) {
        }
      }
    }
    return result;
  }

  /**
   * Loads the row with the given id into the caller's row object and returns true, or returns
   * false and leaves row untouched when no row matches.
   */
  public static boolean findByPrimaryKey(Environ env, AsRenditionFileRow row, String argId) throws SQLException
  {
    Connection conn = env.getConnection();
    // The order of this select list fixes the read positions below and must match the order
    // extractRow expects.
    PreparedStatement stmt = conn.prepareStatement(new StringBuilder().append("select ").append("id").append(", ").append("renditionPath").append(", ").append("objectId").append(", ").append("siteId").append(", ").append("channelContextId").append(", ").append("format").append(", ").append("locale").append(", ").append("extension").append(", ").append("docBodyPath").append(" from ").append(getTableName(env)).append(' ').append("where id = ?").toString());

    ResultSet rs = null;
    try {
      int n = 1;
      stmt.setString(n++, argId);

      rs = stmt.executeQuery();
      if (!rs.next()) {
        return false;
      }

      // n restarts at 1 to read result columns after serving as the parameter counter.
      n = 1;
      row.setId(env.getDbms().getString(rs, n++));
      row.setRenditionPath(env.getDbms().getString(rs, n++));
      row.setObjectId(env.getDbms().getString(rs, n++));
      row.setSiteId(env.getDbms().getString(rs, n++));
      row.setChannelContextId(env.getDbms().getString(rs, n++));
      row.setFormat(env.getDbms().getString(rs, n++));
      row.setLocale(env.getDbms().getString(rs, n++));
      row.setExtension(env.getDbms().getString(rs, n++));
      row.setDocBodyPath(env.getDbms().getString(rs, n++));
      // clean() runs only after all nine setters, once the row holds the stored values.
      row.clean();
    }

    finally
    {
      if (rs != null)
        try {
          rs.close();
        } catch (SQLException ignore) {
        }
      if (stmt != null)
        try {
          stmt.close();
        }
        catch (SQLException ignore) {
        }
    }
    return true;
  }

  /**
   * Same lookup as findByPrimaryKey, but asks the database to lock the matched row when the
   * connection is inside a manual transaction.
   */
  public static boolean findByPrimaryKeyWithLock(Environ env, AsRenditionFileRow row, String argId)
    throws SQLException
  {
    Connection conn = env.getConnection();

    String withRowLockSql = "";
    String forRowLockSql = "";
    // Lock clauses are added only when auto-commit is off, where a lock can last until commit;
    // with auto-commit on, both fragments stay empty and the query is an ordinary select.
    if (!conn.getAutoCommit()) {
      withRowLockSql = env.getDbms().getWithRowLock();
      forRowLockSql = env.getDbms().getForRowLock();
    }

    // withRowLockSql is placed between the table name and where, and forRowLockSql after the id
    // predicate, so each dialect's clause sits in its own position.
    PreparedStatement stmt = conn.prepareStatement(new StringBuilder().append("select ").append("id").append(", ").append("renditionPath").append(", ").append("objectId").append(", ").append("siteId").append(", ").append("channelContextId").append(", ").append("format").append(", ").append("locale").append(", ").append("extension").append(", ").append("docBodyPath").append(" from ").append(getTableName(env)).append(' ').append(withRowLockSql).append(" where id = ? ").append(forRowLockSql).toString());

    ResultSet rs = null;
    try {
      int n = 1;
      stmt.setString(n++, argId);

      rs = stmt.executeQuery();
      if (!rs.next()) {
        return false;
      }

      n = 1;
      row.setId(env.getDbms().getString(rs, n++));
      row.setRenditionPath(env.getDbms().getString(rs, n++));
      row.setObjectId(env.getDbms().getString(rs, n++));
      row.setSiteId(env.getDbms().getString(rs, n++));
      row.setChannelContextId(env.getDbms().getString(rs, n++));
      row.setFormat(env.getDbms().getString(rs, n++));
      row.setLocale(env.getDbms().getString(rs, n++));
      row.setExtension(env.getDbms().getString(rs, n++));
      row.setDocBodyPath(env.getDbms().getString(rs, n++));
      row.clean();
    }

    finally
    {
      if (rs != null)
        try {
          rs.close();
        } catch (SQLException ignore) {
        }
      if (stmt != null)
        try {
          stmt.close();
        }
        catch (SQLException ignore) {
        }
    }
    return true;
  }

  /**
   * Copies the current row of an already positioned ResultSet into row. The caller must have
   * called next() and selected the nine columns in findByPrimaryKey's order. It neither advances
   * nor closes rs.
   */
  public static void extractRow(Environ env, AsRenditionFileRow row, ResultSet rs)
    throws SQLException
  {
    int n = 1;

    row.setId(env.getDbms().getString(rs, n++));
    row.setRenditionPath(env.getDbms().getString(rs, n++));
    row.setObjectId(env.getDbms().getString(rs, n++));
    row.setSiteId(env.getDbms().getString(rs, n++));
    row.setChannelContextId(env.getDbms().getString(rs, n++));
    row.setFormat(env.getDbms().getString(rs, n++));
    row.setLocale(env.getDbms().getString(rs, n++));
    row.setExtension(env.getDbms().getString(rs, n++));
    row.setDocBodyPath(env.getDbms().getString(rs, n++));
    row.clean();
  }

  /**
   * Works like findByPrimaryKey but returns from inside the try; the finally still closes the
   * result set and statement.
   */
  public static boolean find(Environ env, AsRenditionFileRow row, String argId) throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = conn.prepareStatement(new StringBuilder().append("select ").append("id").append(", ").append("renditionPath").append(", ").append("objectId").append(", ").append("siteId").append(", ").append("channelContextId").append(", ").append("format").append(", ").append("locale").append(", ").append("extension").append(", ").append("docBodyPath").append(" from ").append(getTableName(env)).append(' ').append("where id = ?").toString());

    ResultSet rs = null;
    try {
      int n = 1;
      stmt.setString(n++, argId);

      rs = stmt.executeQuery();
      if (!rs.next()) {
        return false;
      }

      n = 1;
      row.setId(env.getDbms().getString(rs, n++));
      row.setRenditionPath(env.getDbms().getString(rs, n++));
      row.setObjectId(env.getDbms().getString(rs, n++));
      row.setSiteId(env.getDbms().getString(rs, n++));
      row.setChannelContextId(env.getDbms().getString(rs, n++));
      row.setFormat(env.getDbms().getString(rs, n++));
      row.setLocale(env.getDbms().getString(rs, n++));
      row.setExtension(env.getDbms().getString(rs, n++));
      row.setDocBodyPath(env.getDbms().getString(rs, n++));
      row.clean();
      return true;
    }
    finally {
      if (rs != null)
        try { rs.close();
        } catch (SQLException ignore) {
        }
      if (stmt != null)
        try { stmt.close();
        } catch (SQLException ignore) {
        }
    }
  }

  /**
   * Returns every id in the table, or an empty array when the table is empty; the order is
   * whatever the database returns, since no order by is given.
   */
  public static String[] findAll(Environ env) throws SQLException
  {
    Connection conn = env.getConnection();
    // The trailing empty append adds no condition, so the query reads the whole table.
    PreparedStatement stmt = conn.prepareStatement(new StringBuilder().append("select ").append("id").append(" from ").append(getTableName(env)).append(' ').append("").toString());

    ResultSet rs = null;
    try {
      int n = 1;
      List result = new ArrayList();

      rs = stmt.executeQuery();

      while (rs.next()) {
        // Reads only column 1, the id, because the select lists nothing else.
        String x = env.getDbms().getString(rs, 1);
        result.add(x);
      }

      String[] array = new String[result.size()];
      return (String[])result.toArray(array);
    }
    finally
    {
      if (rs != null)
        try {
          rs.close();
        } catch (SQLException ignore) {
        }
      if (stmt != null)
        try {
          stmt.close();
        }
        catch (SQLException ignore) {
        }
    }
  }

  /**
   * Returns every row for the object id, possibly several and possibly none, as an array of newly
   * built, cleaned rows.
   */
  public static AsRenditionFileRow[] findByObjectId(Environ env, String argObjectId) throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = conn.prepareStatement(new StringBuilder().append("select ").append("id").append(", ").append("renditionPath").append(", ").append("objectId").append(", ").append("siteId").append(", ").append("channelContextId").append(", ").append("format").append(", ").append("locale").append(", ").append("extension").append(", ").append("docBodyPath").append(" from ").append(getTableName(env)).append(' ').append("where objectId = ?").toString());

    ResultSet rs = null;
    int n = 1;
    try {
      stmt.setString(n++, argObjectId);

      rs = stmt.executeQuery();
      List result = new ArrayList();

      while (rs.next()) {
        // A new row per result, so the returned elements share no state.
        AsRenditionFileRow row = new AsRenditionFileRow();
        n = 1;
        row.setId(env.getDbms().getString(rs, n++));
        row.setRenditionPath(env.getDbms().getString(rs, n++));
        row.setObjectId(env.getDbms().getString(rs, n++));
        row.setSiteId(env.getDbms().getString(rs, n++));
        row.setChannelContextId(env.getDbms().getString(rs, n++));
        row.setFormat(env.getDbms().getString(rs, n++));
        row.setLocale(env.getDbms().getString(rs, n++));
        row.setExtension(env.getDbms().getString(rs, n++));
        row.setDocBodyPath(env.getDbms().getString(rs, n++));
        row.clean();
        result.add(row);
      }

      AsRenditionFileRow[] array = new AsRenditionFileRow[result.size()];
      return (AsRenditionFileRow[])result.toArray(array);
    }
    finally
    {
      if (rs != null)
        try {
          rs.close();
        } catch (SQLException ignore) {
        }
      if (stmt != null)
        try {
          stmt.close();
        }
        catch (SQLException ignore) {
        }
    }
  }

  /**
   * Shared zero-length result for empty input; returning it avoids building an in () list, which
   * needs at least one placeholder.
   */
  private static final AsRenditionFileRow[] EMPTY_ASRENDITIONFILEROW_ARRAY = new AsRenditionFileRow[0];
  /**
   * Fetches rows for a batch of ids in one query. Ids with no row are simply absent, a repeated id
   * still yields its row once, and the result order follows the database, not the input array.
   */
  public static AsRenditionFileRow[] findByRenditionIds(Environ env,String[] renditionIds)
  throws SQLException {
  	if (renditionIds.length == 0) return EMPTY_ASRENDITIONFILEROW_ARRAY;

  	Connection conn = env.getConnection();

  	// Same size hint as in removeByPrimaryKeys, (128 + count) << 2.
  	StringBuilder query = new StringBuilder(128 + renditionIds.length << 2); 
  	query.append("select ");
  	query.append("id");
  	query.append(", ");
  	query.append("renditionPath");
  	query.append(", ");
  	query.append("objectId");
  	query.append(", ");
  	query.append("siteId");
  	query.append(", ");
  	query.append("channelContextId");
  	query.append(", ");
  	query.append("format");
  	query.append(", ");
  	query.append("locale");
  	query.append(", ");
  	query.append("extension");
  	query.append(", ");
  	query.append("docBodyPath");
  	query.append(" from ");
  	query.append(getTableName(env));
  	query.append(" where id in (");
  	// Placeholders follow the one-then-commas pattern; the early return above guarantees at least
  	// one id.
  	query.append('?');
  	for (int i = 1; i < renditionIds.length; i++) query.append(", ?");
  	query.append(')');
  	
  	PreparedStatement stmt = null;
  	ResultSet rs = null;
  	try
  	{
  		stmt = conn.prepareStatement(query.toString());

  		for (int i = 0; i < renditionIds.length; i++)
  			stmt.setString(i + 1, renditionIds[i]);
  		rs = stmt.executeQuery();

  		List result = new ArrayList();
  		while (rs.next())
  		{
  			AsRenditionFileRow row = new AsRenditionFileRow();

  			int n = 1;
  			row.setId(env.getDbms().getString(rs, n++));
  			row.setRenditionPath(env.getDbms().getString(rs, n++));
  			row.setObjectId(env.getDbms().getString(rs, n++));
  			row.setSiteId(env.getDbms().getString(rs, n++));
  			row.setChannelContextId(env.getDbms().getString(rs, n++));
  			row.setFormat(env.getDbms().getString(rs, n++));
  			row.setLocale(env.getDbms().getString(rs, n++));
  			row.setExtension(env.getDbms().getString(rs, n++));
  			row.setDocBodyPath(env.getDbms().getString(rs, n++));
  			row.clean();
  			result.add(row);
  		}
  		// toArray fills and returns the array when it is passed one of exactly the right size.
  		return (AsRenditionFileRow[])result.toArray(new AsRenditionFileRow[result.size()]);
  	}
  	finally
  	{
  		if (rs != null)
  			try
  			{
  				rs.close();
  			}
  			catch (SQLException ignore)
  			{
  			}
  		if (stmt != null)
  			try
  			{
  				stmt.close();
  			}
  			catch (SQLException ignore)
  			{
  			}
  	}
  }
  
  /**
   * Same delete as removeByPrimaryKey under another name.
   */
  public static void remove(Environ env, String argId) throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    try
    {
      stmt = conn.prepareStatement(new StringBuilder().append("delete from ").append(getTableName(env)).append(' ').append("where id = ?").toString());

      int n = 1;
      stmt.setString(n++, argId);
      stmt.executeUpdate();
    }
    finally
    {
      if (stmt != null)
        try {
          stmt.close();
        }
        catch (SQLException ignore) {
        }
    }
  }
}
