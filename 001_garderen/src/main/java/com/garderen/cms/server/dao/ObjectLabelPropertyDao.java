/*
 * Builds an ObjectLabelPropertyRow from an ObjectLabelPropertyData and deletes all property rows
 * of one label. It extends the base DAO, which supplies the table name and the key-based
 * operations that take the rows built here.
 */
package com.garderen.cms.server.dao;

import com.garderen.as.client.common.ObjectLabelPropertyData;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class ObjectLabelPropertyDao extends ObjectLabelPropertyBase
{
  /**
   * Convert an ObjectLabelPropertyData object to an ObjectLabelPropertyRow.
   */
  static public ObjectLabelPropertyRow dataToRow(ObjectLabelPropertyData data)
  {
    ObjectLabelPropertyRow row = new ObjectLabelPropertyRow();
    // A null label reference or a null id becomes a null label id. The setter is still called, so
    // the flag is set.
    String labelId = (data.getObjectLabelRef() == null) ? null : data.getObjectLabelRef().getId();
    row.setObjectLabelId(labelId == null ? null : new ObjectId(labelId));
    // Name and value are copied unchanged, with no length check at this point.
    row.setPropertyName(data.getPropertyName());
    row.setPropertyValue(data.getPropertyValue());
    // The row is returned uncleaned, so all three modified flags are true.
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
      // Filters on the label column alone, so every property of that label is removed at once.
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
        try { stmt.close(); } catch (SQLException ignore) { }
      }
    }
  }
}
