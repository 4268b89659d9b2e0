/*
 * Table-level access to vgnAsChannelFileAssociation, whose rows hold an id, a channel id and an
 * object id. install creates the table with three nullable 40-character columns, adds a unique
 * constraint on id and, where the DBMS supplies one, runs a volatile-table statement; uninstall
 * drops the table. The row methods bind ObjectId values through ServerObjectId and copy results
 * into an AsChannelFileAssociationRow, calling clean after loading. updateByPrimaryKey uses the
 * row's modification flags to decide which columns to write. Every method runs on the
 * environment's connection and closes only the statements and result sets it opened.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class AsChannelFileAssociationBase
{
  public static final String TABLE_NAME = "vgnAsChannelFileAssociation";
  public static final String COL_ID = "id";
  public static final String COL_CHANNELID = "channelId";
  public static final String COL_VCMOBJECTID = "vcmObjectId";

  public static void install(EnvironBase env)
    throws SQLException
  {
    PreparedStatement stmt = null;
    try
    {
      Connection conn = env.getConnection();
      // Column type and nullability syntax come from the DBMS object, so the same code produces
      // valid DDL on each supported database.
      stmt = conn.prepareStatement("create table vgnAsChannelFileAssociation (id " + env.getDbms().getCharType(40) + " " + env.getDbms().nullable() + ", " + "channelId " + env.getDbms().getCharType(40) + " " + env.getDbms().nullable() + ", " + "vcmObjectId " + env.getDbms().getCharType(40) + " " + env.getDbms().nullable() + ")");

      stmt.executeUpdate();
      // Each statement is closed and nulled right after it runs, so the finally block only has to
      // close the one that was in progress when a failure happened.
      if (stmt != null) {
        try {
          stmt.close();
        } catch (SQLException ignore) {
        }
      }
      stmt = null;

      // Uniqueness of id is what lets the other methods treat id as the primary key, even though
      // the column is declared nullable.
      stmt = conn.prepareStatement("alter table vgnAsChannelFileAssociation add unique (id)");

      stmt.executeUpdate();
      if (stmt != null) {
        try {
          stmt.close();
        } catch (SQLException ignore) {
        }
      }
      stmt = null;

      // An empty string from getVolatile means this DBMS needs no extra statement, and the step is
      // skipped.
      String volstr = env.getDbms().getVolatile("vgnAsChannelFileAssociation");
      if (volstr.length() > 0)
      {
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
      // Creation errors reach the caller; the finally block still closes any open statement.
      throw ex;
    }
    finally {
      if (stmt != null)
        try {
          stmt.close();
        } catch (SQLException ignore) {
        } finally {
          stmt = null;
        }
    }
  }

  /**
   * Failures, such as a table that does not exist, are printed and swallowed, so uninstall never
   * throws SQLException.
   */
  public static void uninstall(EnvironBase env)
  {
    PreparedStatement stmt = null;
    try {
      Connection conn = env.getConnection();
      stmt = conn.prepareStatement("drop table vgnAsChannelFileAssociation");

      stmt.executeUpdate();
      if (stmt != null) {
        try {
          stmt.close();
        } catch (SQLException ignore) {
        }
      }
      stmt = null;
    }
    catch (SQLException ex)
    {
      ex.printStackTrace();
    } finally {
      if (stmt != null)
        try {
          stmt.close();
        } catch (SQLException ignore) {
        } finally {
          stmt = null;
        }
    }
  }

  /**
   * Both branches return the same name, so the snapshot flag does not change the result.
   */
  public static String getTableName(boolean isSnapshot)
  {
    if (isSnapshot) {
      return "vgnAsChannelFileAssociation";
    }

    return "vgnAsChannelFileAssociation";
  }

  public static String getTableName(EnvironBase env)
    throws SQLException
  {
    return "vgnAsChannelFileAssociation";
  }

  public static void insert(EnvironBase env, AsChannelFileAssociationRow row)
    throws SQLException
  {
    Connection conn = env.getConnection();

    // Parameters are bound below in the column order listed here: id, channelId, vcmObjectId.
    PreparedStatement stmt = conn.prepareStatement("insert into " + getTableName(env) + " " + "(id, channelId, vcmObjectId) " + "values (?, ?, ?)");
    try
    {
      int n = 1;
      ServerObjectId.setParameter(stmt, n++, row.getId());
      ServerObjectId.setParameter(stmt, n++, row.getchannelId());

      ServerObjectId.setParameter(stmt, n++, row.getvcmObjectId());

      stmt.executeUpdate();
    }
    finally {
      if (stmt != null)
        try {
          stmt.close();
        } catch (SQLException ignore) {
        } finally {
          stmt = null;
        }
    }
  }

  public static void updateByPrimaryKey(EnvironBase env, AsChannelFileAssociationRow row)
    throws SQLException
  {
    // An unmodified row issues no SQL at all.
    if (!row.modified()) {
      return;
    }
    Connection conn = env.getConnection();

    // Only columns flagged as modified go into the SET list. If only vcmObjectId changed, this
    // builds "update vgnAsChannelFileAssociation set vcmObjectId = ? where id = ?", binding
    // vcmObjectId as parameter 1 and id as parameter 2.
    StringBuffer buf = new StringBuffer();
    String sep = "";
    buf.append("update " + getTableName(env) + " set ");
    if (row.modchannelId()) {
      buf.append(sep + "channelId = ?");
      sep = ",";
    }
    if (row.modvcmObjectId()) {
      buf.append(sep + "vcmObjectId = ?");
      sep = ",";
    }

    buf.append(" where id = ?");

    PreparedStatement stmt = conn.prepareStatement(buf.toString());
    try
    {
      int n = 1;
      // The bind order must match the order in which the SET clauses were appended above, or
      // values land in the wrong columns.
      if (row.modchannelId()) ServerObjectId.setParameter(stmt, n++, row.getchannelId());
      if (row.modvcmObjectId()) ServerObjectId.setParameter(stmt, n++, row.getvcmObjectId());

      // id is bound last because it fills the WHERE placeholder that ends the statement.
      ServerObjectId.setParameter(stmt, n++, row.getId());

      stmt.executeUpdate();
    }
    finally {
      if (stmt != null)
        try {
          stmt.close();
        } catch (SQLException ignore) {
        } finally {
          stmt = null;
        }
    }
  }

  public static void removeByPrimaryKey(EnvironBase env, ObjectId argId)
    throws SQLException
  {
    Connection conn = env.getConnection();

    // Deleting an id that does not exist removes nothing and raises no error.
    PreparedStatement stmt = conn.prepareStatement("delete from " + getTableName(env) + " " + "where id = ?");
    try
    {
      int n = 1;
      ServerObjectId.setParameter(stmt, n++, argId);
      stmt.executeUpdate();
    }
    finally {
      if (stmt != null)
        try {
          stmt.close();
        } catch (SQLException ignore) {
        } finally {
          stmt = null;
        }
    }
  }

  public static boolean existsByPrimaryKey(EnvironBase env, ObjectId argId)
    throws SQLException
  {
    boolean result = false;

    Connection conn = env.getConnection();

    PreparedStatement stmt = conn.prepareStatement("select count(*) from " + getTableName(env) + " " + "where id = ?");

    ResultSet rs = null;
    try {
      int n = 1;
      ServerObjectId.setParameter(stmt, n++, argId);

      rs = stmt.executeQuery();

      if (!rs.next()) {
        return false;
      }
      // count(*) yields one row; any nonzero count means at least one row with this id exists.
      result = rs.getInt(1) != 0;
    }
    finally
    {
      if (rs != null)
        try {
          rs.close();
        } catch (SQLException ignore) {
        } finally {
          rs = null;
        }
      if (stmt != null)
        try {
          stmt.close();
        } catch (SQLException ignore) {
        } finally {
          stmt = null;
        }
    }
    return result;
  }

  public static boolean findByPrimaryKey(EnvironBase env, AsChannelFileAssociationRow row, ObjectId argId)
    throws SQLException
  {
    Connection conn = env.getConnection();

    PreparedStatement stmt = conn.prepareStatement("select id, channelId, vcmObjectId from " + getTableName(env) + " " + "where id = ?");

    ResultSet rs = null;
    try {
      int n = 1;
      ServerObjectId.setParameter(stmt, n++, argId);

      rs = stmt.executeQuery();

      // When no row matches, the method returns false and leaves the passed row untouched.
      if (!rs.next()) {
        return false;
      }
      // n is reset because it was used for the single parameter; the three columns are then read
      // in select order.
      n = 1;
      row.setId(ServerObjectId.fromResultSet(rs, n++));
      row.setchannelId(ServerObjectId.fromResultSet(rs, n++));
      row.setvcmObjectId(ServerObjectId.fromResultSet(rs, n++));
      row.clean();
    }
    finally {
      if (rs != null)
        try {
          rs.close();
        } catch (SQLException ignore) {
        } finally {
          rs = null;
        }
      if (stmt != null)
        try {
          stmt.close();
        } catch (SQLException ignore) {
        } finally {
          stmt = null;
        }
    }
    return true;
  }

  public static boolean findByPrimaryKeyWithLock(EnvironBase env, AsChannelFileAssociationRow row, ObjectId argId)
    throws SQLException
  {
    Connection conn = env.getConnection();

    String withRowLockSql = new String();
    String forRowLockSql = new String();
    // Lock clauses are added only inside an explicit transaction; with autocommit on, each
    // statement commits at once, so a plain select is run instead.
    if (!conn.getAutoCommit()) {
      withRowLockSql = env.getDbms().getWithRowLock();
      forRowLockSql = env.getDbms().getForRowLock();
    }

    // The two lock fragments sit in different places, one after the table name and one at the end,
    // so each DBMS can supply its locking syntax in the position it requires.
    PreparedStatement stmt = conn.prepareStatement("select " + "id, " + "channelId, " + "vcmObjectId from " + getTableName(env) + " " + withRowLockSql + " " + "where id = ? " + forRowLockSql);

    ResultSet rs = null;
    try {
      int n = 1;
      ServerObjectId.setParameter(stmt, n++, argId);

      rs = stmt.executeQuery();

      if (!rs.next()) {
        return false;
      }
      n = 1;
      row.setId(ServerObjectId.fromResultSet(rs, n++));
      row.setchannelId(ServerObjectId.fromResultSet(rs, n++));
      row.setvcmObjectId(ServerObjectId.fromResultSet(rs, n++));
      row.clean();
    }
    finally {
      if (rs != null)
        try {
          rs.close();
        } catch (SQLException ignore) {
        } finally {
          rs = null;
        }
      if (stmt != null)
        try {
          stmt.close();
        } catch (SQLException ignore) {
        } finally {
          stmt = null;
        }
    }
    return true;
  }

  /**
   * Expects rs already positioned on a row whose first three columns are id, channelId and
   * vcmObjectId in that order; it does not advance the cursor, and env is not used.
   */
  public static void extractRow(EnvironBase env, AsChannelFileAssociationRow row, ResultSet rs)
    throws SQLException
  {
    int n = 1;
    row.setId(ServerObjectId.fromResultSet(rs, n++));
    row.setchannelId(ServerObjectId.fromResultSet(rs, n++));
    row.setvcmObjectId(ServerObjectId.fromResultSet(rs, n++));
    row.clean();
  }
}
