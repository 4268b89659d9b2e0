/*
 * Reads and updates approval status and object type ids in the vgnAsMoMetaData table, keyed by
 * contentMgmtId. Most methods take their own connection from DaoUtil and release the result set,
 * statement and connection in finally, ignoring close errors. updateStatus instead runs on a
 * Connection the caller passes in, closes only its statement and leaves the connection to the
 * caller. filterUnapproved builds its SQL at call time with one placeholder per id, while the
 * other queries are fixed strings.
 */
package com.garderen.as.server.persist.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.DbConnection;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class MoMetaDao
{
  public static final String TABLE_NAME = "vgnAsMoMetaData";
  public static final String COL_CONTENTMGMTID = "contentMgmtId";
  public static final String COL_NAME = "name";
  public static final String COL_STATUS = "status";
  public static final String COL_ISMODIFIED = "isModified";
  public static final String COL_OBJECTTYPEID = "objectTypeId";
  public static final String COL_LOGICALPATH = "logicalPath";
  public static final String COL_MODCOUNT = "modCount";
  public static final String COL_PUBLISHDATE = "publishDate";
  public static final String COL_UNPUBLISHDATE = "unpublishDate";
  /**
   * The prefix ends with "in " so filterUnapproved can append a parenthesised placeholder list.
   * status != ? alone would drop rows whose status is null, because comparing null gives unknown
   * in SQL, hence the extra "or status is null".
   */
  private static final String SQL_FilterUnapproved = "select contentMgmtId from vgnAsMoMetaData where (status != ? or status is null) and contentMgmtId in ";

  /**
   * Left package-private so other classes in this package can reuse the same query text.
   */
  static final String SQL_GetApprovalStatus = "select status from vgnAsMoMetaData where contentMgmtId = ?";
  private static final String SQL_GetTypeForContentId = "select objectTypeId from vgnAsMoMetaData where contentMgmtId = ?";
  /**
   * Joins four tables, so an object type id comes back only for content that is in vgnAsMoMap, is
   * associated with the given channel and has a matching vgnAsContentType row. distinct collapses
   * repeats when many files share a type.
   */
  private static final String SQL_SelectDistinctObjectTypeIdForChannel = "select distinct objectTypeId from vgnAsMoMap , vgnAsMoMetaData , vgnAsChannelFileAssociation , vgnAsContentType where vgnAsMoMap.recordId = vgnAsMoMetaData.contentMgmtId and vgnAsMoMap.recordId = vgnAsChannelFileAssociation.vcmObjectId and vgnAsMoMetaData.objectTypeId = vgnAsContentType.id and vgnAsChannelFileAssociation.channelId = ?";
  private static final String SQL_UpdateStatus = "update vgnAsMoMetaData set status = ? where contentMgmtId = ?";

  /**
   * Returns the ids, as read back from the table, of the given objects whose status differs from
   * approvedKeyword or is null; ids absent from the table are not returned. Every element of oids
   * must be an ObjectId, or the cast throws ClassCastException.
   */
  public static ArrayList filterUnapproved(String approvedKeyword, List oids)
    throws SQLException
  {
    // An empty list would produce "in ()", which SQL does not accept, so the method returns an
    // empty list without touching the database.
    if (oids.isEmpty()) return new ArrayList();
    DbConnection conn = DaoUtil.getDbConnection();
    PreparedStatement stmt = null;
    ResultSet rs = null;
    ArrayList result = null;

    StringBuffer sb = new StringBuffer(SQL_FilterUnapproved);
    sb.append("(");
    // For three ids this builds "(?,?,?)": parameter 1 is the keyword and parameters 2 to 4 are
    // the ids in list order.
    for (int i = 0; i < oids.size(); i++) {
      if (i > 0) sb.append(",");
      sb.append("?");
    }
    sb.append(")");
    try
    {
      stmt = conn.getConnection().prepareStatement(sb.toString());
      int n = 1;
      stmt.setString(n++, approvedKeyword);
      for (int i = 0; i < oids.size(); i++)
        stmt.setString(n++, ((ObjectId)oids.get(i)).toString());
      rs = stmt.executeQuery();
      result = new ArrayList();
      while (rs.next()) {
        result.add(conn.getDbms().getString(rs, 1));
      }
    }
    finally
    {
      if (rs != null) try {
          rs.close();
        } catch (SQLException ignore) {
        }
      if (stmt != null) try {
          stmt.close();
        } catch (SQLException ignore) {
        }
      if (conn != null) try {
          conn.closeConnection();
        } catch (Exception ignore) {
        }
    }
    return result;
  }

  /**
   * Returns the status for the content item, or null when no row matches its id.
   */
  public static String getApprovalStatus(ObjectId ciId) throws SQLException {
    DbConnection conn = DaoUtil.getDbConnection();
    PreparedStatement stmt = null;
    ResultSet rs = null;
    String result = null;
    try
    {
      stmt = conn.getConnection().prepareStatement(SQL_GetApprovalStatus);
      AsServerObjectId.setParameter(stmt, 1, ciId);
      rs = stmt.executeQuery();
      if (rs.next()) result = conn.getDbms().getString(rs, 1); 
    }
    finally
    {
      if (rs != null) try {
          rs.close();
        } catch (SQLException ignore) {
        }
      if (stmt != null) try {
          stmt.close();
        } catch (SQLException ignore) {
        }
      if (conn != null) try {
          conn.closeConnection();
        } catch (Exception ignore) {
        }
    }
    return result;
  }

  public static String getTypeForContentId(String cId) throws SQLException {
    DbConnection conn = DaoUtil.getDbConnection();
    PreparedStatement stmt = null;
    ResultSet rs = null;
    String result = null;
    try
    {
      stmt = conn.getConnection().prepareStatement(SQL_GetTypeForContentId);
      int n = 1;
      stmt.setString(n++, cId);
      // n is reset so the same variable serves as the result column index 1.
      n = 1;
      rs = stmt.executeQuery();
      if (rs.next()) result = conn.getDbms().getString(rs, n); 
    }
    finally
    {
      if (rs != null) try {
          rs.close();
        } catch (SQLException ignore) {
        }
      if (stmt != null) try {
          stmt.close();
        } catch (SQLException ignore) {
        }
      if (conn != null) try {
          conn.closeConnection();
        } catch (Exception ignore) {
        }
    }
    return result;
  }

  /**
   * Content that matches no channel association gives an empty list rather than null.
   */
  public static ArrayList getDistinctObjectTypeIdsForChannel(String cId) throws SQLException {
    DbConnection conn = DaoUtil.getDbConnection();
    PreparedStatement stmt = null;
    ResultSet rs = null;
    ArrayList result = null;
    try
    {
      stmt = conn.getConnection().prepareStatement(SQL_SelectDistinctObjectTypeIdForChannel);
      int n = 1;
      stmt.setString(n++, cId);
      rs = stmt.executeQuery();
      result = new ArrayList();
      while (rs.next())
        result.add(conn.getDbms().getString(rs, 1));
    }
    finally
    {
      if (rs != null) try {
          rs.close();
        } catch (SQLException ignore) {
        }
      if (stmt != null) try {
          stmt.close();
        } catch (SQLException ignore) {
        }
      if (conn != null) try {
          conn.closeConnection();
        } catch (Exception ignore) {
        }
    }
    return result;
  }

  /**
   * Closing only the statement lets the caller run this alongside other work on the same
   * connection. An unknown cId updates zero rows without raising an error.
   */
  public static void updateStatus(Connection conn, String cId, String status) throws SQLException {
    PreparedStatement stmt = null;
    try
    {
      stmt = conn.prepareStatement(SQL_UpdateStatus);
      int n = 1;
      stmt.setString(n++, status);
      stmt.setString(n++, cId);
      stmt.executeUpdate();
    }
    finally
    {
      if (stmt != null) try {
          stmt.close();
        } catch (SQLException ignore) {
        }
    }
  }
}
