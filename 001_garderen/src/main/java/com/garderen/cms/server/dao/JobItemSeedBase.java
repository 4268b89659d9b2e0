/*
 * Holds the schema and the plain JDBC access for the table of job item seed rows. Each row has
 * thirteen columns that mirror the fields of JobItemSeedRow. install builds the table, an index on
 * the job id column and an optional volatile setting, and uninstall drops the table. The other
 * methods insert one row, delete or count rows that match all thirteen columns, load every row for
 * a job, and delete every row for a job. Every method takes its connection from the given
 * EnvironBase and closes only the statements and result sets it opens, never the connection.
 * Column types, boolean binding and string reading all go through env.getDbms().
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class JobItemSeedBase {
  /**
   * Every statement here and in the subclass builds its SQL from these names, so renaming one
   * changes the DDL and all the queries together.
   */
  public static final String TABLE_NAME = "vgnJobItemSeed";
  public static final String COL_JOBID = "jobId";
  public static final String COL_ANCESTOR = "ancestor";
  public static final String COL_DESCENDENT = "descendent";
  public static final String COL_REFERRER = "referrer";
  public static final String COL_REFERENT = "referent";
  public static final String COL_RELATION = "relation";
  public static final String COL_PRIMARYITEM = "primaryItem";
  public static final String COL_STATUS = "status";
  public static final String COL_LVL = "lvl";
  public static final String COL_PUBLISHPOLICY = "publishPolicy";
  public static final String COL_PRIMARYREFERRER = "primaryReferrer";
  public static final String COL_TRANSLATIONGROUPID = "translationGroupId";
  public static final String COL_LOCALEID = "localeId";

  /**
   * Runs up to three statements in a fixed order: create the table, create the index, then apply
   * the volatile setting if the Dbms supplies one.
   */
  public static void install(EnvironBase env) throws SQLException
  {
    PreparedStatement stmt = null;
    try
    {
      Connection conn = env.getConnection();

      // Six columns are declared not null: jobId, descendent, referent, status, lvl and
      // publishPolicy. Each of the other seven takes whatever env.getDbms().nullable() returns.
      String sql = "create table " + TABLE_NAME + " (" + COL_JOBID + " " + env.getDbms().getCharType(40) + " " + "not null" + ", " + COL_ANCESTOR + " " + env.getDbms().getCharType(40) + " " + env.getDbms().nullable() + ", " + COL_DESCENDENT + " " + env.getDbms().getCharType(40) + " " + "not null" + ", " + COL_REFERRER + " " + env.getDbms().getCharType(40) + " " + env.getDbms().nullable() + ", " + COL_REFERENT + " " + env.getDbms().getCharType(40) + " " + "not null" + ", " + COL_RELATION + " " + env.getDbms().getStringType(80) + " " + env.getDbms().nullable() + ", " + COL_PRIMARYITEM + " " + env.getDbms().getBooleanType() + " " + env.getDbms().nullable() + ", " + COL_STATUS + " " + env.getDbms().getStringType(12) + " " + "not null" + ", " + COL_LVL + " " + env.getDbms().getIntType() + " " + "not null" + ", " + COL_PUBLISHPOLICY + " " + env.getDbms().getAsciiStringType(12) + " " + "not null" + ", " + COL_PRIMARYREFERRER + " " + env.getDbms().getCharType(40) + " " + env.getDbms().nullable() + ", " + COL_TRANSLATIONGROUPID + " " + env.getDbms().getCharType(40) + " " + env.getDbms().nullable() + ", " + COL_LOCALEID + " " + env.getDbms().getCharType(40) + " " + env.getDbms().nullable() + ")";
      stmt = conn.prepareStatement(sql);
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
      // Clearing the reference after the close keeps the finally block from closing the same
      // statement a second time.
      stmt = null;

      String[] cols = { COL_JOBID };

      // The index can only be created once the table exists. It covers jobId alone, which is the
      // column that findByJobId and removeByJobId filter on.
      sql = env.getDbms().getIndexSQL("vgnjobIdIdx", TABLE_NAME, cols, false, false);
      stmt = conn.prepareStatement(sql);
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

      String volstr = env.getDbms().getVolatile(TABLE_NAME);
      // An empty string from getVolatile means there is nothing to run for this Dbms, so the step
      // is skipped.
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
      // The finally block closes any open statement before the exception reaches the caller.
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
   * Drops the table. Any SQLException is printed and not rethrown, so a caller cannot tell whether
   * the drop succeeded.
   */
  public static void uninstall(EnvironBase env)
  {
    PreparedStatement stmt = null;
    try
    {
      Connection conn = env.getConnection();
      String sql = "drop table " + TABLE_NAME;
      stmt = conn.prepareStatement(sql);
      stmt.executeUpdate();
    }
    catch (SQLException ex)
    {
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
   * Returns TABLE_NAME whatever the argument is.
   */
  public static String getTableName(boolean isSnapshot)
  {
    return TABLE_NAME;
  }

  /**
   * Returns TABLE_NAME as well. This is the overload that the statements below use.
   */
  public static String getTableName(EnvironBase env) throws SQLException
  {
    return TABLE_NAME;
  }

  /**
   * Writes all thirteen fields whether or not their mod flags are set. An unset primaryItem goes
   * in as false and an unset lvl as 0.
   */
  public static void insert(EnvironBase env, JobItemSeedRow row)
    throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    try
    {
      String sql = "insert into " + getTableName(env) + " " + "(" + COL_JOBID + ", " + COL_ANCESTOR + ", " + COL_DESCENDENT + ", " + COL_REFERRER + ", " + COL_REFERENT + ", " + COL_RELATION + ", " + COL_PRIMARYITEM + ", " + COL_STATUS + ", " + COL_LVL + ", " + COL_PUBLISHPOLICY + ", " + COL_PRIMARYREFERRER + ", " + COL_TRANSLATIONGROUPID + ", " + COL_LOCALEID + ") " + "values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";

      stmt = conn.prepareStatement(sql);

      int n = 1;
      // n must advance once per placeholder in the values list. A new column therefore needs
      // matching changes to the column list, the values list and these bindings.
      ServerObjectId.setParameter(stmt, n++, row.getJobId());
      ServerObjectId.setParameter(stmt, n++, row.getAncestor());
      ServerObjectId.setParameter(stmt, n++, row.getDescendent());
      ServerObjectId.setParameter(stmt, n++, row.getReferrer());
      ServerObjectId.setParameter(stmt, n++, row.getReferent());
      stmt.setString(n++, row.getRelation());
      env.getDbms().setBoolean(stmt, n++, row.getPrimaryItem());
      stmt.setString(n++, row.getStatus());
      stmt.setInt(n++, row.getlvl());
      stmt.setString(n++, row.getPublishPolicy());
      ServerObjectId.setParameter(stmt, n++, row.getPrimaryReferrer());
      ServerObjectId.setParameter(stmt, n++, row.getTranslationGroupId());
      ServerObjectId.setParameter(stmt, n++, row.getLocaleId());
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
   * Deletes the rows whose thirteen columns all equal the arguments. relation is the only column
   * that switches to IS NULL when its argument is null.
   */
  public static void remove(EnvironBase env, ObjectId argJobId, ObjectId argAncestor, ObjectId argDescendent, ObjectId argReferrer, ObjectId argReferent, String argRelation, boolean argPrimaryItem, String argStatus, int arglvl, String argPublishPolicy, ObjectId argPrimaryReferrer, ObjectId argTranslationGroupId, ObjectId argLocaleId)
    throws SQLException
  {
    Connection conn = env.getConnection();

    PreparedStatement stmt = null;
    try
    {
      String sql = "delete from " + getTableName(env) + " " + "where " + COL_JOBID + " = ? AND " + COL_ANCESTOR + " = ? AND " + COL_DESCENDENT + " = ? AND " + COL_REFERRER + " = ? AND " + COL_REFERENT + " = ? AND " + COL_RELATION + (argRelation == null ? " IS NULL" : " = ?") + " AND " + COL_PRIMARYITEM + " = ? AND " + COL_STATUS + " = ? AND " + COL_LVL + " = ? AND " + COL_PUBLISHPOLICY + " = ? AND " + COL_PRIMARYREFERRER + " = ? AND " + COL_TRANSLATIONGROUPID + " = ? AND " + COL_LOCALEID + " = ?";

      stmt = conn.prepareStatement(sql);

      int n = 1;
      ServerObjectId.setParameter(stmt, n++, argJobId);
      ServerObjectId.setParameter(stmt, n++, argAncestor);
      ServerObjectId.setParameter(stmt, n++, argDescendent);
      ServerObjectId.setParameter(stmt, n++, argReferrer);
      ServerObjectId.setParameter(stmt, n++, argReferent);
      // When relation is null, its placeholder is missing from the SQL, so every later binding
      // moves down one. For example, primaryItem binds at index 6 instead of 7, and localeId at 12
      // instead of 13.
      if (argRelation != null)
        stmt.setString(n++, argRelation);
      env.getDbms().setBoolean(stmt, n++, argPrimaryItem);
      stmt.setString(n++, argStatus);
      stmt.setInt(n++, arglvl);
      stmt.setString(n++, argPublishPolicy);
      ServerObjectId.setParameter(stmt, n++, argPrimaryReferrer);
      ServerObjectId.setParameter(stmt, n++, argTranslationGroupId);
      ServerObjectId.setParameter(stmt, n++, argLocaleId);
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
   * Runs the same thirteen-column match as remove, but as a count. Returns true when the count is
   * nonzero.
   */
  public static boolean exists(EnvironBase env, ObjectId argJobId, ObjectId argAncestor, ObjectId argDescendent, ObjectId argReferrer, ObjectId argReferent, String argRelation, boolean argPrimaryItem, String argStatus, int arglvl, String argPublishPolicy, ObjectId argPrimaryReferrer, ObjectId argTranslationGroupId, ObjectId argLocaleId)
    throws SQLException
  {
    boolean result = false;

    Connection conn = env.getConnection();
    String sql = "select count(*) from " + getTableName(env) + " " + "where " + COL_JOBID + " = ? AND " + COL_ANCESTOR + " = ? AND " + COL_DESCENDENT + " = ? AND " + COL_REFERRER + " = ? AND " + COL_REFERENT + " = ? AND " + COL_RELATION + (argRelation == null ? " IS NULL" : " = ?") + " AND " + COL_PRIMARYITEM + " = ? AND " + COL_STATUS + " = ? AND " + COL_LVL + " = ? AND " + COL_PUBLISHPOLICY + " = ? AND " + COL_PRIMARYREFERRER + " = ? AND " + COL_TRANSLATIONGROUPID + " = ? AND " + COL_LOCALEID + " = ?";

    // The statement is prepared outside the try, so if preparation fails there is nothing yet to
    // close.
    PreparedStatement stmt = conn.prepareStatement(sql);
    ResultSet rs = null;
    try
    {
      int n = 1;
      ServerObjectId.setParameter(stmt, n++, argJobId);
      ServerObjectId.setParameter(stmt, n++, argAncestor);
      ServerObjectId.setParameter(stmt, n++, argDescendent);
      ServerObjectId.setParameter(stmt, n++, argReferrer);
      ServerObjectId.setParameter(stmt, n++, argReferent);
      // Same shifting as in remove: with a null relation, twelve placeholders are bound instead of
      // thirteen.
      if (argRelation != null)
        stmt.setString(n++, argRelation);
      env.getDbms().setBoolean(stmt, n++, argPrimaryItem);
      stmt.setString(n++, argStatus);
      stmt.setInt(n++, arglvl);
      stmt.setString(n++, argPublishPolicy);
      ServerObjectId.setParameter(stmt, n++, argPrimaryReferrer);
      ServerObjectId.setParameter(stmt, n++, argTranslationGroupId);
      ServerObjectId.setParameter(stmt, n++, argLocaleId);

      rs = stmt.executeQuery();
      // count(*) returns one row. If no row arrives, result stays false.
      if (rs.next())
        result = rs.getInt(1) != 0;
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
    return result;
  }

  /**
   * Loads every row with the given job id into a new array. A job with no rows gives an empty
   * array, not null.
   */
  public static JobItemSeedRow[] findByJobId(EnvironBase env, ObjectId argJobId) throws SQLException
  {
    Connection conn = env.getConnection();
    String sql = "select " + COL_JOBID + ", " + COL_ANCESTOR + ", " + COL_DESCENDENT + ", " + COL_REFERRER + ", " + COL_REFERENT + ", " + COL_RELATION + ", " + COL_PRIMARYITEM + ", " + COL_STATUS + ", " + COL_LVL + ", " + COL_PUBLISHPOLICY + ", " + COL_PRIMARYREFERRER + ", " + COL_TRANSLATIONGROUPID + ", " + COL_LOCALEID + " " + "from " + getTableName(env) + " " + "where " + COL_JOBID + " = ?";
    PreparedStatement stmt = conn.prepareStatement(sql);
    ResultSet rs = null;
    try
    {
      int n = 1;
      ServerObjectId.setParameter(stmt, n++, argJobId);
      rs = stmt.executeQuery();
      List result = new ArrayList();

      while (rs.next())
      {
        JobItemSeedRow row = new JobItemSeedRow();

        // n restarts at 1 for each row because the reads are by position and must follow the order
        // of the select list.
        n = 1;
        row.setJobId(ServerObjectId.fromResultSet(rs, n++));
        row.setAncestor(ServerObjectId.fromResultSet(rs, n++));
        row.setDescendent(ServerObjectId.fromResultSet(rs, n++));
        row.setReferrer(ServerObjectId.fromResultSet(rs, n++));
        row.setReferent(ServerObjectId.fromResultSet(rs, n++));
        row.setRelation(env.getDbms().getString(rs, n++));
        row.setPrimaryItem(env.getDbms().getBoolean(rs, n++));
        row.setStatus(env.getDbms().getString(rs, n++));
        row.setlvl(rs.getInt(n++));
        row.setPublishPolicy(env.getDbms().getString(rs, n++));
        row.setPrimaryReferrer(ServerObjectId.fromResultSet(rs, n++));
        row.setTranslationGroupId(ServerObjectId.fromResultSet(rs, n++));
        row.setLocaleId(ServerObjectId.fromResultSet(rs, n++));
        // The setters above raise every modification flag, and clean() lowers them again, so a
        // freshly loaded row reports modified() as false until the caller changes it.
        row.clean();

        result.add(row);
      }
      // Sizing the array to the list lets toArray fill it in place rather than allocate another
      // one.
      JobItemSeedRow[] array = new JobItemSeedRow[result.size()];
      return (JobItemSeedRow[])result.toArray(array);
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
   * Deletes every row for the job in one statement. The count of deleted rows is not returned.
   */
  public static void removeByJobId(EnvironBase env, ObjectId argJobId)
    throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    try
    {
      String sql = "delete from " + getTableName(env) + " " + "where " + COL_JOBID + " = ?";
      stmt = conn.prepareStatement(sql);
      int n = 1;
      ServerObjectId.setParameter(stmt, n++, argJobId);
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
}
