/*
 * Adds conversions and multi-row lookups to the table access inherited from AsStaticFileRefBase.
 * StaticFileData objects are mapped to and from AsStaticFileRefRow. Lookups by one id, by many ids
 * or by many placement paths return rows whose change flags are cleared. The two batch lookups
 * feed values into a MultiIdQuery instance chunk by chunk, execute each chunk and gather every
 * returned row into one map keyed by id. getIdsByPlacementPaths obtains and closes its own
 * connection from DaoUtil; the other queries use a connection passed in or taken from EnvironBase.
 */
package com.garderen.cms.server.dao;

import com.garderen.as.client.common.StaticFileData;
import com.garderen.as.server.persist.dao.MultiIdQuery;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.DbConnection;
import com.garderen.dbms.Dbms;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AsStaticFileRefDao
    extends AsStaticFileRefBase
{
  /**
   * Hard-codes the table and column names instead of using the inherited constants, and lists the
   * columns in the order the extraction in findByFileId reads them.
   */
  static final String SQL_FindByFileId = "select id, placementPath, deploymentType, modCount from vgnAsStaticFileRef "
      + "where id = ? ";

  /**
   * Every setter raises its field's flag, so the returned row reports modified(), and an update
   * from it writes all three non-key columns.
   */
  public static AsStaticFileRefRow dataToRow(StaticFileData data)
  {
    AsStaticFileRefRow row = new AsStaticFileRefRow();

    row.setId          (data.getId());
    row.setDeploymentType(data.getDeploymentType());
    row.setModCount(data.getModCount());
    row.setPlacementPath(data.getPlacementPath());

    return row;
  }

  public static StaticFileData rowToData(AsStaticFileRefRow row)
  {
    StaticFileData data = new StaticFileData();

    ObjectId id = row.getId();

    // A null id is not passed on, so the StaticFileData keeps whatever id it was constructed with.
    if (id != null)
    {
        data.setId(id);
    }

    data.setModCount(row.getModCount());
    data.setPlacementPath(row.getPlacementPath());
    data.setDeploymentType(row.getDeploymentType());

    return data;
  }

  /**
   * Returns null, not an empty row, when no row matches. The DbConnection wraps the given
   * Connection only to obtain the Dbms used for reading strings, and conn itself is not closed
   * here.
   */
  public static AsStaticFileRefRow findByFileId(Connection conn, ObjectId id)
    throws SQLException
  {
    PreparedStatement stmt = null;
    ResultSet rs = null;
    AsStaticFileRefRow row = null;
    DbConnection dbConn = null;

    try
    {
      dbConn = new DbConnection();
      dbConn.connect(conn);
      Dbms dbms = dbConn.getDbms();

      stmt = conn.prepareStatement(SQL_FindByFileId);

      int n = 1;

      ServerObjectId.setParameter(stmt, n++, id);

      rs = stmt.executeQuery();
      if (rs.next())
      {
        row = new AsStaticFileRefRow();

        n = 1;

        row.setId(ServerObjectId.fromResultSet(rs, n++));
        row.setPlacementPath(dbms.getString(rs, n++));
        row.setDeploymentType(dbms.getString(rs, n++));
        row.setModCount(rs.getInt(n++));

        row.clean();
      }
    }
    finally
    {
      if (rs != null)
      {
        try
        {
          rs.close();
        }
        catch (SQLException ignore)
        {
        }
      }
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

    return row;
  }

  /**
   * Runs one query per path and collects the id from the first row each query returns. Paths with
   * no matching row contribute nothing, so the result can be shorter than the input, and its
   * positions need not line up with the input's.
   */
  public static ObjectId[] getIdsByPlacementPaths(String[] placementPaths)
    throws SQLException
  {
    // Only id is selected, which is why column 1 is read as the id below.
    String SQL = "select id from vgnAsStaticFileRef where placementPath=?";

    List<ObjectId> ids = new ArrayList<ObjectId>();
    DbConnection conn = null;
    PreparedStatement stmt = null;
    ResultSet rs = null;

    try
    {
      conn = DaoUtil.getDbConnection();
      stmt = conn.getConnection().prepareStatement(SQL);

      for (int i = 0; i < placementPaths.length; ++i)
      {
        stmt.setString(1, placementPaths[i]);
        rs = stmt.executeQuery();
        if (rs.next())
        {
          ids.add(ServerObjectId.fromResultSet(rs, 1));
        }
      }

      return ids.toArray(new ObjectId[ids.size()]);
    }
    finally
    {
      if (rs != null)
      {
        try
        {
          rs.close();
        }
        catch (SQLException ignore)
        {
        }
      }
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
      if (conn != null)
      {
        try
        {
          conn.closeConnection();
        }
        catch (Exception ignore)
        {
        }
      }
    }
  }

  public static HashMap<ObjectId ,AsStaticFileRefRow> findByFileIds(EnvironBase env, ObjectId[] ids)
    throws SQLException
  {
    // Null or empty input returns an empty map without touching the database.
    if (ids == null || ids.length == 0)
    {
      return new HashMap<ObjectId, AsStaticFileRefRow>();
    }

    StringBuilder querySQL = new StringBuilder("select " + COL_ID + ", " + COL_PLACEMENTPATH + ", " + COL_DEPLOYMENTTYPE + ", " + COL_MODCOUNT
                                               + " from " + getTableName(env) + " " + "where " + COL_ID);
    // These sizes go to MultiIdQuery together with base SQL that ends at the id column name; how
    // each execution's id condition is formed is left to that class.
    int[] listSizes = { 1, 5, 10, 20, 30, 40, 50, 100 };
    MultiIdQuery miq = new MultiIdQuery(querySQL.toString(), listSizes);

    MultiIdQuery.MultiIdQueryInstance stmt = null;
    ResultSet rs = null;

    HashMap<ObjectId ,AsStaticFileRefRow> rows = new HashMap<ObjectId ,AsStaticFileRefRow>(ids.length);

    try
    {
      Connection conn = env.getConnection();
      stmt = miq.getInstance(conn);

      int i = 0;

      // The outer loop makes one execution per chunk. The inner loop adds ids until the array ends
      // or canTakeMore reports the current chunk full. Null and invalid ids are skipped but still
      // advance i.
      while (i < ids.length)
      {
        while (i < ids.length && stmt.canTakeMore())
        {
          ObjectId id = ids[i++];
          if (id != null && id.isValid())
          {
            stmt.setId(id.getId());
          }
        }

        rs = stmt.execute();

        while (rs.next())
        {
          int n = 1;
          AsStaticFileRefRow row = new AsStaticFileRefRow();

          row.setId(ServerObjectId.fromResultSet(rs, n++));
          row.setPlacementPath(env.getDbms().getString(rs, n++));
          row.setDeploymentType(env.getDbms().getString(rs, n++));
          row.setModCount(rs.getInt(n++));

          row.clean();

          // The map is keyed by id, so an id given twice keeps one entry, and ids with no stored
          // row are simply absent.
          rows.put(row.getId(), row);
        }

        // Each chunk's result set is closed and cleared before the next execution, so the finally
        // block only has to close one left open by an exception.
        try
        {
          if (rs != null)
          {
            rs.close();
          }
        }
        catch (Exception ignore)
        {
        }

        rs = null;
      }
    }
    finally
    {
      try
      {
        if (rs != null)
        {
          rs.close();
        }
      }
      catch (Exception ignore)
      {
      }
      try
      {
        if (stmt != null)
        {
          stmt.close();
        }
      }
      catch (Exception ignore)
      {
      }
    }

    return rows;
  }

  /**
   * Works like findByFileIds but matches values against the placementPath column. The map is still
   * keyed by the row's id, not by path, so a path matching several rows yields several entries.
   */
  public static HashMap<ObjectId ,AsStaticFileRefRow> findByFilePlacementPaths(EnvironBase env, String[] placementPaths)
    throws SQLException
  {
    if (placementPaths == null || placementPaths.length == 0)
    {
      return new HashMap<ObjectId, AsStaticFileRefRow>();
    }

    StringBuilder querySQL = new StringBuilder("select " + COL_ID + ", " + COL_PLACEMENTPATH + ", " + COL_DEPLOYMENTTYPE + ", " + COL_MODCOUNT
                                               + " from " + getTableName(env) + " " + "where " + COL_PLACEMENTPATH);
    int[] listSizes = { 1, 5, 10, 20, 30, 40, 50, 100 };
    MultiIdQuery miq = new MultiIdQuery(querySQL.toString(), listSizes);

    MultiIdQuery.MultiIdQueryInstance stmt = null;
    ResultSet rs = null;

    HashMap<ObjectId ,AsStaticFileRefRow> rows = new HashMap<ObjectId ,AsStaticFileRefRow>(placementPaths.length);

    try
    {
      Connection conn = env.getConnection();
      stmt = miq.getInstance(conn);

      int i = 0;

      while (i < placementPaths.length)
      {
        while (i < placementPaths.length && stmt.canTakeMore())
        {
          String placementPath = placementPaths[i++];
          // Null paths are skipped but still count toward i.
          if (placementPath != null)
          {
            stmt.bind(placementPath);
          }
        }

        rs = stmt.execute();

        while (rs.next())
        {
          int n = 1;
          AsStaticFileRefRow row = new AsStaticFileRefRow();

          row.setId(ServerObjectId.fromResultSet(rs, n++));
          row.setPlacementPath(env.getDbms().getString(rs, n++));
          row.setDeploymentType(env.getDbms().getString(rs, n++));
          row.setModCount(rs.getInt(n++));

          row.clean();

          rows.put(row.getId(), row);
        }

        try
        {
          if (rs != null)
          {
            rs.close();
          }
        }
        catch (Exception ignore)
        {
        }

        rs = null;
      }
    }
    finally
    {
      try
      {
        if (rs != null)
        {
          rs.close();
        }
      }
      catch (Exception ignore)
      {
      }
      try
      {
        if (stmt != null)
        {
          stmt.close();
        }
      }
      catch (Exception ignore)
      {
      }
    }

    return rows;
  }
}
