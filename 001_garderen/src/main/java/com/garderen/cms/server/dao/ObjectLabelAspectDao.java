/*
 * Extends the generated aspect table access with two helpers: converting client-side
 * ObjectLabelAspectData into a row ready for insert, and deleting every aspect of one label at
 * once.
 */
package com.garderen.cms.server.dao;

import com.garderen.as.client.common.ObjectLabelAspectData;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class ObjectLabelAspectDao extends ObjectLabelAspectBase {

  /**
   * A null label reference or a null id gives a null objectLabelId. Both setters are always
   * called, so the new row reports modified() as true. A null data argument fails on its first
   * getter call.
   */
  public static ObjectLabelAspectRow dataToRow(ObjectLabelAspectData data) {
    ObjectLabelAspectRow row = new ObjectLabelAspectRow();
    String labelId = data.getObjectLabelRef() == null ? null : data.getObjectLabelRef().getId();
    row.setObjectLabelId(labelId == null ? null : new ObjectId(labelId));
    row.setAspectName(data.getAspectName());
    return row;
  }
  
  /**
   * Deletes rows based on their objectLabelId.
   */
  public static void removeByObjectLabelId(EnvironBase env, ObjectId argObjectLabelId) throws SQLException {
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;
    try {
        String sql = "delete from " + getTableName(env) + " " 
            + "where " + COL_OBJECTLABELID + " = ?" ;
        stmt = conn.prepareStatement(sql);
        int n = 1;
        // Only the id is bound, so a single statement removes every aspect row for the label,
        // whatever its aspect name.
        ServerObjectId.setParameter(stmt, n++, argObjectLabelId);
        stmt.executeUpdate();
    }
    finally {
        if (stmt != null) {
            try {
                stmt.close();
            }
            catch (SQLException ignore) {
            }
        }
    }
  }
}
