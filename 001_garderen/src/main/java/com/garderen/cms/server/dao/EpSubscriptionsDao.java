package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * This class is for internal use of the server code and should not be called from client applications.
 * This class provides access to the vgnEpSubscriptions table.
 * 
 */
public class EpSubscriptionsDao extends EpSubscriptionsBase
{

   /**
    * The table name is written out here rather than taken from TABLE_NAME, so the two must stay
    * equal.
    */
   static final String SQL_RemoveAllSubsForContentType = "delete from vgnEpSubscriptions where " +" " + COL_EPID + " = ? AND "
      + COL_CTID + " = ? ";

 /**
 * removes all subscriptions for an object (ep) for all components, for this content type.
 * @param env environment
 * @param argEpId The object identifier that you want to remove subscription for
 * @param argCtId The object identifier of the type of object
 * @exception SQLException if the rows cannot be deleted
 */
  public static void removeAllSubscriptionsForContentType(EnvironBase env, ObjectId argEpId, int argCtId)
      throws SQLException
  {
    // Matches on epId and contentTypeId only, so every dtId row for that pair is deleted.
    // Parameters are bound in the order they appear in the SQL.
    Connection conn = env.getConnection();
    PreparedStatement stmt = conn.prepareStatement(SQL_RemoveAllSubsForContentType);

     try {
      int n = 1;

      ServerObjectId.setParameter(stmt, n++, argEpId);
      stmt.setInt(n++, argCtId);
      stmt.executeUpdate();

    } finally {
      if (stmt != null) {
        try { stmt.close(); } catch (SQLException ignore) {};
      }
    }
  }
}
