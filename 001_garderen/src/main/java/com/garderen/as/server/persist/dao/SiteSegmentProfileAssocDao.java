/*
 * Reads and writes the vgnSiteSegmentProfileAssoc table, which pairs site ids with segment profile
 * ids, and converts between SiteSegmentProfileAssocRow and the client SiteSegmentProfileAssocData.
 * Each database method takes its connection from the given EnvironBase and closes only the
 * statements and result sets it opens, leaving the connection to the caller. Insert, the two
 * deletes and the existence check each run one prepared statement. findBySiteIds passes many site
 * ids through MultiIdQuery in batches and groups the returned rows by site id.
 */
package com.garderen.as.server.persist.dao;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.SiteSegmentProfileAssocData;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.dao.ServerObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SiteSegmentProfileAssocDao
{
  /**
   * The column order here, siteId then segmentProfileId, is the order findBySiteIds reads by
   * position.
   */
  static final String SQL_SelectAllColumns = "select siteId, segmentProfileId from vgnSiteSegmentProfileAssoc ";

  public static final String TABLE_NAME = "vgnSiteSegmentProfileAssoc";
  public static final String COL_SITEID = "siteId";
  public static final String COL_SEGMENTPROFILEID = "segmentProfileId";

  public static void insert(EnvironBase env, SiteSegmentProfileAssocRow row)
    throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;

    int n = 1;
    try {
      stmt = conn.prepareStatement("insert into vgnSiteSegmentProfileAssoc (siteId, segmentProfileId) values (?, ?)");

      // The row must carry a site id, since its string form is bound directly.
      stmt.setString(n++, row.getSiteId().getId());

      // The segment profile id is bound through ServerObjectId.setParameter instead of as a plain
      // string.
      ServerObjectId.setParameter(stmt, n++, row.getSegmentProfileId(), true);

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

  public static void removeByPrimaryKey(EnvironBase env, AppObjectId siteId, String segmentProfileId)
    throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;

    int n = 1;
    try {
      // Both columns must match. The update count is ignored, so deleting a pair that is not
      // stored is not reported.
      stmt = conn.prepareStatement("delete from vgnSiteSegmentProfileAssoc where siteId= ? AND segmentProfileId= ?");
      stmt.setString(n++, siteId.getId());
      stmt.setString(n++, segmentProfileId);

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

  public static void removeBySiteId(EnvironBase env, AppObjectId siteId)
    throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;

    int n = 1;
    try {
      stmt = conn.prepareStatement("delete from vgnSiteSegmentProfileAssoc where siteId= ?");
      stmt.setString(n++, siteId.getId());
      stmt.executeUpdate();
    } finally {
      if (stmt != null)
        try {
          stmt.close();
        } catch (SQLException ignore) {
        }
    }
  }

  public static SiteSegmentProfileAssocRow dataToRow(SiteSegmentProfileAssocData data)
  {
    SiteSegmentProfileAssocRow row = new SiteSegmentProfileAssocRow();

    SiteRef siteRef = data.getSiteRef();
    row.setSiteId((siteRef == null) ? null : new AppObjectId(siteRef.getId()));

    ManagedObjectVCMRef profileId = data.getSegmentProfileId();
    // Stores the profile's ObjectId directly, while the site side is rebuilt as a new AppObjectId
    // from the reference's id string.
    row.setSegmentProfileId((profileId == null) ? null : profileId.getObjectId());

    return row;
  }

  public static SiteSegmentProfileAssocData rowToData(SiteSegmentProfileAssocRow row)
  {
    SiteSegmentProfileAssocData data = new SiteSegmentProfileAssocData();

    AppObjectId roid = row.getSiteId();
    if (roid != null) {
      data.setSiteRef(new SiteRef(roid));
    }
    ObjectId id = row.getSegmentProfileId();
    if (id != null) {
      data.setSegmentProfileId(new ManagedObjectVCMRef(id));
    }
    return data;
  }

  public static boolean existsByPrimaryKey(EnvironBase env, AppObjectId siteId, String segmentProfileId)
    throws SQLException
  {
    int n = 1;
    Connection conn = env.getConnection();
    // Prepared before the try, so once preparation succeeds the finally block closes the statement
    // even if binding or the query fails.
    PreparedStatement stmt = conn.prepareStatement("select count(*) from vgnSiteSegmentProfileAssoc where siteId= ? AND segmentProfileId= ?");

    ResultSet rs = null;
    try
    {
      stmt.setString(n++, siteId.getId());
      stmt.setString(n++, segmentProfileId);

      rs = stmt.executeQuery();
      // count(*) returns one row; if none comes back, the answer is false. Any non-zero count,
      // such as 1, means the pair exists.
      if (!rs.next()) return false;
      return rs.getInt(1) != 0;
    }
    finally
    {
      if (rs != null) try {
          rs.close();
        }
        catch (SQLException ignore) {
        }
      if (stmt != null) try {
          stmt.close();
        }
        catch (SQLException ignore) {
        }
    }
  }

  public static Map<AppObjectId, ArrayList<SiteSegmentProfileAssocRow>> findBySiteIds(EnvironBase env, AppObjectId[] siteIds)
    throws SQLException
  {
    StringBuilder querySQL = new StringBuilder("select siteId, segmentProfileId from vgnSiteSegmentProfileAssoc ");
    querySQL.append(" where siteId");

    // Null or empty input returns an empty map without touching the database.
    if ((siteIds == null) || (siteIds.length == 0)) {
      return new HashMap<>();
    }
    // Size steps handed to MultiIdQuery together with the query prefix that ends in "where
    // siteId".
    int[] listSizes = { 
      1, 5, 10, 20, 30, 40, 50, 100 };
    MultiIdQuery miq = new MultiIdQuery(querySQL.toString(), listSizes);
    MultiIdQuery.MultiIdQueryInstance stmt = null;
    ResultSet rs = null;

    Map<AppObjectId, ArrayList<SiteSegmentProfileAssocRow>> assocs = new HashMap<>(siteIds.length);
    try
    {
      Connection conn = env.getConnection();
      stmt = miq.getInstance(conn);

      int i = 0;
      // Each pass fills one statement instance until it can take no more ids or the ids run out,
      // runs it, and merges its rows into the map. Null entries, and entries whose id string is
      // null or empty, are consumed without being bound, so i still advances and the loops end.
      while (i < siteIds.length)
      {
        // fill the statement with as many ids as it can take, skipping null entries
        while ((i < siteIds.length) && (stmt.canTakeMore()))
        {
          if (siteIds[i] == null) {
            i++;
            continue;
          }
          String id = siteIds[i++].getId();
          if ((id != null) && (id.length() > 0)) {
            stmt.setId(id);
          }
        }
        // Runs even if this pass bound no ids, for example when every remaining entry was null.
        rs = stmt.execute();
        while (rs.next())
        {
          int n = 1;

          SiteSegmentProfileAssocRow row = new SiteSegmentProfileAssocRow();
          // Reads by position: siteId first, then segmentProfileId, matching the select list.
          row.setSiteId(new AppObjectId(rs.getString(n++)));
          row.setSegmentProfileId(ServerObjectId.fromResultSet(rs, n++));

          // Lowers the flags the setters just raised, so rows loaded from the database read as
          // unmodified.
          row.clean();

          AppObjectId siteId = row.getSiteId();
          // Grouping uses AppObjectId equality, so rows for one site that arrive in different
          // batches land in the same list.
          ArrayList<SiteSegmentProfileAssocRow> list = assocs.get(siteId);
          if (list == null)
          {
            list = new ArrayList<>();
            assocs.put(siteId, list);
          }
          list.add(row);
        }

        try
        {
          if (rs != null) rs.close(); 
        }
        catch (Exception ignore) {
        }
        // Nulled after each pass so the finally block does not close the same result set twice.
        rs = null;
      }
      return assocs;
    } finally {
      try {
        if (rs != null) rs.close(); 
      }
      catch (Exception ignore) {
      }
      // The MultiIdQuery instance is closed in finally, with errors ignored so they cannot mask an
      // earlier exception.
      if (stmt != null) try {
          stmt.close(); 
        }
        catch (Exception ignore) {
        }
    }
  }
}
