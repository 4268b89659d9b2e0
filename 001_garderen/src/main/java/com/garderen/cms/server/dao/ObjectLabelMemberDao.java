/*
 * Turns an ObjectLabelMemberData into an ObjectLabelMemberRow and deletes every membership row of
 * one label. It extends the base DAO, so the table name and the key-based insert, update, find and
 * remove methods come from there. The row this class builds is what callers hand to those
 * inherited methods.
 */
package com.garderen.cms.server.dao;

import com.garderen.as.client.common.ObjectLabelMemberData;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class ObjectLabelMemberDao extends ObjectLabelMemberBase
{
  /**
   * Convert an ObjectLabelMemberData object to an ObjectLabelMemberRow.
   */
  static public ObjectLabelMemberRow dataToRow(ObjectLabelMemberData data)
  {
    ObjectLabelMemberRow row = new ObjectLabelMemberRow();
    // A missing label reference gives a null label id, not an exception. The setter still runs, so
    // the flag is set either way.
    String labelId = (data.getObjectLabelRef() == null) ? null : data.getObjectLabelRef().getId();
    row.setObjectLabelId(labelId == null ? null : new ObjectId(labelId));

    String memberId = (data.getMemberId() == null) ? null : data.getMemberId().getId();
    row.setMemberId(memberId == null ? null : new ObjectId(memberId));
    // The row is not cleaned, so modified() reports true for both columns.
    return row;
  }

  /**
   * Remove all rows associated with an ObjectLabel Id.
   *
   * @param env            DAO environment.
   * @param argObjectLabelId ObjectLabel Id to find rows for to remove.
   */
  static public void removeByObjectLabelId(EnvironBase env, ObjectId argObjectLabelId)
    throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    try
    {
      // Matches on the label column only, so this removes zero, one or many member rows in one
      // statement.
      stmt = conn.prepareStatement("delete from " + getTableName(env) + " " +
      "where objectLabelId = ?");
      int n = 1;

      ServerObjectId.setParameter(stmt, n++, argObjectLabelId);
      stmt.executeUpdate();
    }
    finally
    {
      if(stmt != null)
      {
        // A failed close is ignored so it cannot hide an exception thrown by the delete.
        try { stmt.close(); } catch (SQLException ignore) { }
      }
    }
  }
}
