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
 * Data access for object groups: the generated table access of CMSObjectGroupBase plus the
 * look-ups by name (held in vgnCMSObject) and by stored membership query (held in vgnObjectBlob).
 */
public class CMSObjectGroupDao
  extends CMSObjectGroupBase
{
  /**
   * Returns the id of the object group with this name, or null if there is none.
   */
  public static ObjectId findObjectIdByName(EnvironBase env, String name)
    throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = conn.prepareStatement("select a0.id from vgnCMSObjectGroup a0, vgnCMSObject a1 where a0.id = a1.id AND a1.name = ?");
    ResultSet rs = null;
    try
    {
      stmt.setString(1, name);
      rs = stmt.executeQuery();
      return rs.next() ? ServerObjectId.fromResultSet(rs, 1) : null;
    }
    finally
    {
      if (rs != null) { try { rs.close(); } catch (SQLException ignore) {} }
      try { stmt.close(); } catch (SQLException ignore) {}
    }
  }

  /**
   * Returns the ids of the object groups that have a blob stored at this index of
   * CMSBigBytes (their membership query).
   */
  public static ObjectId[] getGroupsWithQuery(EnvironBase env, int index)
    throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = conn.prepareStatement("select a0.id from " + TABLE_NAME + " a0, " + CMSBigBytes.TABLE_NAME + " a1 where a0.id = a1." + CMSBigBytes.COL_OBJ + " AND a1." + CMSBigBytes.COL_INDEXFIELD + " = ?");
    ResultSet rs = null;
    try
    {
      stmt.setInt(1, index);
      rs = stmt.executeQuery();
      List<ObjectId> ids = new ArrayList<ObjectId>();
      while (rs.next())
        ids.add(ServerObjectId.fromResultSet(rs, 1));
      return ids.toArray(new ObjectId[ids.size()]);
    }
    finally
    {
      if (rs != null) { try { rs.close(); } catch (SQLException ignore) {} }
      try { stmt.close(); } catch (SQLException ignore) {}
    }
  }
}
