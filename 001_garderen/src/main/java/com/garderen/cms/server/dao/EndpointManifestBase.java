/*
 * Creates and drops the vgnEndpointManifest table and runs every read and write against it through
 * static methods that each take an EnvironBase for the connection and for DBMS-specific SQL
 * fragments. Rows travel as EndpointManifestRow objects: insert binds their seven values in column
 * order, and the find methods build one row object per result row in that same order, then clear
 * its change flags. Each method prepares its own statements and closes them before returning,
 * while the connection comes from env and is never closed here. install must run before the other
 * calls, since they assume the table already exists.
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

/**
 * All members are static and the class keeps no state, so the only thing calls share is the
 * connection they get from env.
 */
public class EndpointManifestBase
{
  /**
   * The SQL below spells these table and column names out as literals rather than using the
   * constants, so renaming a column means changing both places.
   */
  public static final String TABLE_NAME = "vgnEndpointManifest";
  public static final String COL_EPID = "epId";
  public static final String COL_ITEMID = "itemId";
  public static final String COL_SNAPID = "snapId";
  public static final String COL_PREVSNAPID = "prevSnapId";
  public static final String COL_ITEMORDER = "itemOrder";
  public static final String COL_JOBID = "jobId";
  public static final String COL_STATUS = "status";

  /**
   * Builds the create-table statement from type strings supplied by the DBMS, then adds three
   * indexes and, when the DBMS returns one, a volatile-table statement, each in its own statement
   * that is closed before the next starts. If any step throws, whatever statement is still open is
   * closed in finally and the exception reaches the caller, while steps already run, such as the
   * table creation, stay in place.
   */
  public static void install(EnvironBase env)
    throws SQLException
  {
    PreparedStatement stmt = null;
    try
    {
      Connection conn = env.getConnection();
      StringBuffer sql = new StringBuffer();
      sql.append("create table ").append("vgnEndpointManifest");
      sql.append(" (");
      sql.append("epId").append(" ").append(env.getDbms().getCharType(40)).append(" ").append("not null").append(", ");
      sql.append("itemId").append(" ").append(env.getDbms().getCharType(40)).append(" ").append("not null").append(", ");
      // snapId and prevSnapId take the DBMS's nullable keyword, while the other five columns are
      // declared not null.
      sql.append("snapId").append(" ").append(env.getDbms().getCharType(40)).append(" ").append(env.getDbms().nullable()).append(", ");
      sql.append("prevSnapId").append(" ").append(env.getDbms().getCharType(40)).append(" ").append(env.getDbms().nullable()).append(", ");
      sql.append("itemOrder").append(" ").append(env.getDbms().getIntType()).append(" ").append("not null").append(", ");
      sql.append("jobId").append(" ").append(env.getDbms().getCharType(40)).append(" ").append("not null").append(", ");
      // status is an ASCII string of width 12, the same limit that EnumCharValidator enforces
      // through EndpointManifestRow.validateStatus.
      sql.append("status").append(" ").append(env.getDbms().getAsciiStringType(12)).append(" ").append("not null");
      sql.append(")");
      stmt = conn.prepareStatement(sql.toString());
      stmt.executeUpdate();
      if (stmt != null)
        try
        {
          stmt.close();
        }
        catch (SQLException ignore)
        {
        }
      // Setting stmt to null after each close keeps the finally block from closing the same
      // statement a second time if the next prepare fails.
      stmt = null;
      String[] columns1 = { "epId", "itemId" };
      // This first index covers (epId, itemId). Both boolean flags are true here and false for the
      // other two indexes, and what they do is decided by getIndexSQL.
      String indexSQL = env.getDbms().getIndexSQL("vgnEmIdItmIdx", "vgnEndpointManifest", columns1, true, true);
      stmt = conn.prepareStatement(indexSQL);
      stmt.executeUpdate();
      if (stmt != null)
        try
        {
          stmt.close();
        }
        catch (SQLException ignore)
        {
        }
      stmt = null;
      // This index and the next both lead with (epId, jobId), then add itemOrder or snapId
      // respectively.
      String[] columns2 = { "epId", "jobId", "itemOrder" };
      indexSQL = env.getDbms().getIndexSQL("vgnEmEpJobIdx", "vgnEndpointManifest", columns2, false, false);
      stmt = conn.prepareStatement(indexSQL);
      stmt.executeUpdate();
      if (stmt != null)
        try
        {
          stmt.close();
        }
        catch (SQLException ignore)
        {
        }
      stmt = null;
      String[] columns3 = { "epId", "jobId", "snapId" };
      indexSQL = env.getDbms().getIndexSQL("vgnEmEpJobSnapIdx", "vgnEndpointManifest", columns3, false, false);
      stmt = conn.prepareStatement(indexSQL);
      stmt.executeUpdate();
      if (stmt != null)
        try
        {
          stmt.close();
        }
        catch (SQLException ignore)
        {
        }
      stmt = null;
      String volatileSQL = env.getDbms().getVolatile("vgnEndpointManifest");
      // An empty string from getVolatile means this DBMS needs no extra statement, so the step is
      // skipped.
      if (volatileSQL.length() > 0)
      {
        stmt = conn.prepareStatement(volatileSQL);
        stmt.executeUpdate();
        if (stmt != null)
          try
          {
            stmt.close();
          }
          catch (SQLException ignore)
          {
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
   * Drops the table. Unlike install, a failure here is printed to standard error and then
   * swallowed, so the method returns normally even when the drop does not happen.
   */
  public static void uninstall(EnvironBase env)
  {
    PreparedStatement stmt = null;
    try
    {
      Connection conn = env.getConnection();
      stmt = conn.prepareStatement("drop table " + "vgnEndpointManifest");
      stmt.executeUpdate();
    }
    catch (SQLException ex)
    {
      ex.printStackTrace();
    }
    finally
    {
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
   * Both overloads return the same fixed name and ignore their argument. Every insert, delete and
   * select in this class gets its table name through getTableName(env).
   */
  public static String getTableName(boolean isSnapshot)
  {
    return "vgnEndpointManifest";
  }

  public static String getTableName(EnvironBase env)
    throws SQLException
  {
    return "vgnEndpointManifest";
  }

  /**
   * Binds all seven values from row in the order of the column list, with n counting parameters 1
   * through 7. The row's change flags are not consulted, so a field that was never set is bound as
   * whatever its getter returns: null for an ObjectId, 0 for itemOrder.
   */
  public static void insert(EnvironBase env, EndpointManifestRow row) throws SQLException
  {
    int n = 1;
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    try
    {
      StringBuffer sql = new StringBuffer();
      sql.append("insert into ").append(getTableName(env));
      sql.append(" ");
      sql.append("(epId, itemId, snapId, prevSnapId, itemOrder, jobId, status) ");
      sql.append("values (?, ?, ?, ?, ?, ?, ?)");
      stmt = conn.prepareStatement(sql.toString());
      ServerObjectId.setParameter(stmt, n++, row.getEpId());
      ServerObjectId.setParameter(stmt, n++, row.getItemId());
      ServerObjectId.setParameter(stmt, n++, row.getSnapId());
      ServerObjectId.setParameter(stmt, n++, row.getPrevSnapId());
      stmt.setInt(n++, row.getItemOrder());
      ServerObjectId.setParameter(stmt, n++, row.getJobId());
      stmt.setString(n++, row.getStatus());
      stmt.executeUpdate();
    }
    finally
    {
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
   * Deletes only the rows that match all seven columns. Parameters are bound in the order the
   * where clause names them, so the argument list and the clause must stay aligned.
   */
  public static void remove(EnvironBase env, ObjectId argEpId, ObjectId argItemId, ObjectId argSnapId, ObjectId argPrevSnapId, int argItemOrder, ObjectId argJobId, String argStatus) throws SQLException
  {
    int n = 1;
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    try
    {
      StringBuffer sql = new StringBuffer();
      sql.append("delete from ").append(getTableName(env));
      sql.append(" ");
      sql.append("where epId = ? AND itemId = ? AND snapId = ? AND prevSnapId = ? AND itemOrder = ? AND jobId = ? AND status = ?");
      stmt = conn.prepareStatement(sql.toString());
      ServerObjectId.setParameter(stmt, n++, argEpId);
      ServerObjectId.setParameter(stmt, n++, argItemId);
      ServerObjectId.setParameter(stmt, n++, argSnapId);
      ServerObjectId.setParameter(stmt, n++, argPrevSnapId);
      stmt.setInt(n++, argItemOrder);
      ServerObjectId.setParameter(stmt, n++, argJobId);
      stmt.setString(n++, argStatus);
      stmt.executeUpdate();
    }
    finally
    {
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
   * Counts the rows matching all seven columns, using the same clause as remove, and returns true
   * for any count other than zero. result stays false if the query yields no row at all.
   */
  public static boolean exists(EnvironBase env, ObjectId argEpId, ObjectId argItemId, ObjectId argSnapId, ObjectId argPrevSnapId, int argItemOrder, ObjectId argJobId, String argStatus) throws SQLException
  {
    boolean result = false;
    int n = 1;
    Connection conn = env.getConnection();
    StringBuffer sql = new StringBuffer();
    sql.append("select count(*) from ").append(getTableName(env));
    sql.append(" ");
    sql.append("where epId = ? AND itemId = ? AND snapId = ? AND prevSnapId = ? AND itemOrder = ? AND jobId = ? AND status = ?");
    // The statement is prepared before the try block, so if preparing fails there is nothing to
    // close.
    PreparedStatement stmt = conn.prepareStatement(sql.toString());
    ResultSet rs = null;
    try
    {
      ServerObjectId.setParameter(stmt, n++, argEpId);
      ServerObjectId.setParameter(stmt, n++, argItemId);
      ServerObjectId.setParameter(stmt, n++, argSnapId);
      ServerObjectId.setParameter(stmt, n++, argPrevSnapId);
      stmt.setInt(n++, argItemOrder);
      ServerObjectId.setParameter(stmt, n++, argJobId);
      stmt.setString(n++, argStatus);
      rs = stmt.executeQuery();
      if (rs.next()) {
        result = rs.getInt(1) != 0;
      }
      return result;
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
   * Returns every row whose jobId equals the argument. The result is an empty array, not null,
   * when nothing matches.
   */
  public static EndpointManifestRow[] findByJobId(EnvironBase env, ObjectId argJobId)
    throws SQLException
  {
    int n = 1;
    Connection conn = env.getConnection();
    StringBuffer sql = new StringBuffer();
    sql.append("select epId, itemId, snapId, prevSnapId, itemOrder, jobId, status from ").append(getTableName(env));
    sql.append(" ");
    sql.append("where jobId = ?");
    PreparedStatement stmt = conn.prepareStatement(sql.toString());
    ResultSet rs = null;
    try
    {
      ServerObjectId.setParameter(stmt, n++, argJobId);
      rs = stmt.executeQuery();
      List result = new ArrayList();
      while (rs.next())
      {
        EndpointManifestRow row = new EndpointManifestRow();
        // n is reset to 1 for each row, so the reads walk columns 1 to 7 in select order: epId,
        // itemId, snapId, prevSnapId, itemOrder, jobId, status.
        n = 1;
        row.setEpId(ServerObjectId.fromResultSet(rs, n++));
        row.setItemId(ServerObjectId.fromResultSet(rs, n++));
        row.setSnapId(ServerObjectId.fromResultSet(rs, n++));
        row.setPrevSnapId(ServerObjectId.fromResultSet(rs, n++));
        row.setItemOrder(rs.getInt(n++));
        row.setJobId(ServerObjectId.fromResultSet(rs, n++));
        row.setStatus(env.getDbms().getString(rs, n++));
        // The setters above have just raised every change flag, so clearing them makes a freshly
        // loaded row report modified() as false.
        row.clean();
        result.add(row);
      }
      // Closing and nulling here releases the cursor before the array is built. The finally block
      // then sees nulls and closes nothing twice, yet it still closes both if reading throws.
      if (rs != null)
        try
        {
          rs.close();
          rs = null;
        }
        catch (SQLException ignore)
        {
        }
      if (stmt != null)
        try
        {
          stmt.close();
          stmt = null;
        }
        catch (SQLException ignore)
        {
        }
      // toArray fills the presized array, so three matching rows give an array of length 3.
      EndpointManifestRow[] rows = new EndpointManifestRow[result.size()];
      rows = (EndpointManifestRow[])result.toArray(rows);
      return rows;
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
   * Same query shape and row mapping as findByJobId, filtered on epId instead. The early-close
   * catches here accept any Exception rather than only SQLException.
   */
  public static EndpointManifestRow[] findByEpId(EnvironBase env, ObjectId argEpId)
    throws SQLException
  {
    int n = 1;
    Connection conn = env.getConnection();
    StringBuffer sql = new StringBuffer();
    sql.append("select epId, itemId, snapId, prevSnapId, itemOrder, jobId, status from ").append(getTableName(env));
    sql.append(" ");
    sql.append("where epId = ?");
    PreparedStatement stmt = conn.prepareStatement(sql.toString());
    ResultSet rs = null;
    try
    {
      ServerObjectId.setParameter(stmt, n++, argEpId);
      rs = stmt.executeQuery();
      List result = new ArrayList();
      while (rs.next())
      {
        EndpointManifestRow row = new EndpointManifestRow();
        n = 1;
        row.setEpId(ServerObjectId.fromResultSet(rs, n++));
        row.setItemId(ServerObjectId.fromResultSet(rs, n++));
        row.setSnapId(ServerObjectId.fromResultSet(rs, n++));
        row.setPrevSnapId(ServerObjectId.fromResultSet(rs, n++));
        row.setItemOrder(rs.getInt(n++));
        row.setJobId(ServerObjectId.fromResultSet(rs, n++));
        row.setStatus(env.getDbms().getString(rs, n++));
        row.clean();
        result.add(row);
      }
      if (rs != null)
        try
        {
          rs.close();
          rs = null;
        }
        catch (Exception ignore)
        {
        }
      if (stmt != null)
        try
        {
          stmt.close();
          stmt = null;
        }
        catch (Exception ignore)
        {
        }
      EndpointManifestRow[] rows = new EndpointManifestRow[result.size()];
      rows = (EndpointManifestRow[])result.toArray(rows);
      return rows;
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
   * Same mapping as the other finders, filtered on itemId, so the results can span several epId
   * and jobId values.
   */
  public static EndpointManifestRow[] findByItemId(EnvironBase env, ObjectId argItemId)
    throws SQLException
  {
    int n = 1;
    Connection conn = env.getConnection();
    StringBuffer sql = new StringBuffer();
    sql.append("select epId, itemId, snapId, prevSnapId, itemOrder, jobId, status from ").append(getTableName(env));
    sql.append(" ");
    sql.append("where itemId = ?");
    PreparedStatement stmt = conn.prepareStatement(sql.toString());
    ResultSet rs = null;
    try
    {
      ServerObjectId.setParameter(stmt, n++, argItemId);
      rs = stmt.executeQuery();
      List result = new ArrayList();
      while (rs.next())
      {
        EndpointManifestRow row = new EndpointManifestRow();
        n = 1;
        row.setEpId(ServerObjectId.fromResultSet(rs, n++));
        row.setItemId(ServerObjectId.fromResultSet(rs, n++));
        row.setSnapId(ServerObjectId.fromResultSet(rs, n++));
        row.setPrevSnapId(ServerObjectId.fromResultSet(rs, n++));
        row.setItemOrder(rs.getInt(n++));
        row.setJobId(ServerObjectId.fromResultSet(rs, n++));
        row.setStatus(env.getDbms().getString(rs, n++));
        row.clean();
        result.add(row);
      }
      if (rs != null)
        try
        {
          rs.close();
          rs = null;
        }
        catch (Exception ignore)
        {
        }
      if (stmt != null)
        try
        {
          stmt.close();
          stmt = null;
        }
        catch (Exception ignore)
        {
        }
      EndpointManifestRow[] rows = new EndpointManifestRow[result.size()];
      rows = (EndpointManifestRow[])result.toArray(rows);
      return rows;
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
   * Deletes every row for one epId, whatever its job, item or status. Matching zero rows is not an
   * error.
   */
  public static void removeByEpId(EnvironBase env, ObjectId argEpId)
    throws SQLException
  {
    int n = 1;
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    try
    {
      StringBuffer sql = new StringBuffer();
      sql.append("delete from ").append(getTableName(env));
      sql.append(" ");
      sql.append("where epId = ?");
      stmt = conn.prepareStatement(sql.toString());
      ServerObjectId.setParameter(stmt, n++, argEpId);
      stmt.executeUpdate();
    }
    finally
    {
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
}
