/*
 * Extends the localization table access with three operations: building a row from
 * ObjectLabelLocalizedData, checking for a duplicate name across labels and their localizations,
 * and removing all localizations of one label. As in the base class, the connection comes from the
 * EnvironBase and is not closed, while each statement is closed in a finally block.
 */
package com.garderen.cms.server.dao;

import com.garderen.as.client.common.ObjectLabelLocalizedData;
import com.garderen.as.client.common.ref.AsLocaleRef;
import com.garderen.as.client.common.ref.ObjectLabelRef;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class ObjectLabelLocalizationInfoDao extends ObjectLabelLocalizationInfoBase
{
  /**
   * A null label reference, a null label id or a null locale reference leaves the matching key
   * null; otherwise a new ObjectId is built from the id string.
   */
  public static ObjectLabelLocalizationInfoRow dataToRow(ObjectLabelLocalizedData data) {

      ObjectLabelLocalizationInfoRow row = new ObjectLabelLocalizationInfoRow();

      String labelId = (data.getObjectLabelRef() == null) ? null :
              data.getObjectLabelRef().getId();

      row.setObjectLabelId((labelId == null) ? null : new ObjectId(labelId) );

      AsLocaleRef locale = data.getLocale();
      row.setLocale((locale == null) ? null: new ObjectId(locale.getId()));

      row.setName(data.getName());

      return row;
  }

  /**
   * Counts localizations whose label has the given parent and whose name matches, optionally
   * limited to one locale and excluding one label. A null parent or name matches is null, and a
   * null locale or objectLabelId drops that condition. Placeholders are bound only for non-null
   * arguments, in the order they appear in the SQL.
   */
  public static boolean exists(EnvironBase env, ObjectLabelRef objectLabelId,
                               ObjectLabelRef parentLabelId, AsLocaleRef locale,
                               String name)
          throws SQLException
  {

      Connection conn = env.getConnection();
      PreparedStatement stmt = null;
      ResultSet rs = null;

      try {
          StringBuilder sql = new StringBuilder();
          // The join to vgnObjectLabel supplies parentLabelId, which the localization table does
          // not hold.
          sql.append("select count(*) from ").append(TABLE_NAME).append(" ll, vgnObjectLabel ld ");
          sql.append("where ld.objectLabelId = ll.").append(COL_OBJECTLABELID).append(" ");
          sql.append((objectLabelId == null) ? "" : "and ld.objectLabelId != ? ");
          sql.append("and ").append("ld.").append("parentLabelId").
                  append((parentLabelId == null) ? " is null " : " = ? ");
          sql.append((locale == null) ? "" : "and ll." + COL_LOCALE + " = ? ");
          sql.append("and ").append("ll.").append(COL_NAME).append((name == null) ? " is null " : " = ?");

          stmt = conn.prepareStatement(sql.toString());

          int n = 1;
          if (objectLabelId != null) {
              ServerObjectId.setParameter(stmt, n++, new ObjectId(objectLabelId.getId()));
          }
          if (parentLabelId != null) {
              ServerObjectId.setParameter(stmt, n++, new ObjectId(parentLabelId.getId()));
          }
          if (locale != null) {
              ServerObjectId.setParameter(stmt, n++, new ObjectId(locale.getId()));
          }
          if (name != null) {
              stmt.setString(n++, name);
          }

          rs = stmt.executeQuery();
          return rs.next() && (rs.getInt(1) != 0);
      } finally {
          if (rs != null) {
              try {
                  rs.close();
              } catch (SQLException ignore) {}
          }
          if (stmt != null) {
              try {
                  stmt.close();
              } catch (SQLException ignore) {}
          }
      }
  }

  /**
   * Deletes every localization row of the label, whatever its locale; this ServerObjectId call
   * uses the overload without the extra boolean passed in the base class.
   */
  public static void removeByObjectLabelId(EnvironBase env, ObjectId argObjectLabelId)
          throws SQLException
  {
      Connection conn = env.getConnection();
      int n;

      PreparedStatement stmt = null;

      try
      {
          StringBuilder sql = new StringBuilder();
          sql.append("delete from ").append(getTableName(env)).append(" ");
          sql.append("where ").append(COL_OBJECTLABELID).append(" = ?");
          stmt = conn.prepareStatement( sql.toString() );

          n = 1;
          ServerObjectId.setParameter(stmt, n++, argObjectLabelId);

          stmt.executeUpdate();
      }
      finally
      {
          if (stmt != null)
          {
              try { stmt.close(); } catch (SQLException ignore) {}
          }
      }
  }
}
