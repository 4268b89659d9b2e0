/*
 * Extends the base table access with a bulk delete of all rows and a lookup that matches five
 * attributes at once. Both use the Environ's connection and close only the statement and result
 * set they open.
 */
package com.garderen.as.server.logic.render.dependency;

import com.garderen.as.server.env.Environ;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

/**
 * Inherits the static base methods, so calls such as AsRenditionFileDao.insert resolve to
 * AsRenditionFileBase.
 */
public class AsRenditionFileDao extends AsRenditionFileBase
{
  /**
   * Empties the table with one unparameterized delete; the hard-coded name equals what
   * getTableName returns, so renaming the table means changing it here too.
   */
  public static void removeAll(Environ env)
    throws SQLException
  {
    Connection conn = env.getConnection();
    // Created before the try, so a failure here leaves nothing to close.
    Statement stmt = conn.createStatement();
    try {
      stmt.executeUpdate("delete from vgnAsRenditionFile");
    }
    finally
    {
      if (stmt != null)
        try {
          stmt.close();
        }
        catch (SQLException ignore) {
        }
    }
  }

  /**
   * Returns rows whose object id, format, locale, channel context and site all equal the arguments
   * exactly, or an empty array. A null argument binds as SQL NULL, and = NULL matches no row.
   */
  public static AsRenditionFileRow[] findByMultipleAttrs(Environ env, String argObjectId, String argFormat, String argLocale, String argChannelContextId, String argSiteId)
    throws SQLException
  {
    Connection conn = env.getConnection();
    PreparedStatement stmt = conn.prepareStatement(new StringBuilder().append("select ").append("id").append(", ").append("renditionPath").append(", ").append("objectId").append(", ").append("siteId").append(", ").append("channelContextId").append(", ").append("format").append(", ").append("locale").append(", ").append("extension").append(", ").append("docBodyPath").append(" from ").append(getTableName(env)).append(' ').append("where objectId = ? AND format = ? AND locale = ? AND channelContextId = ? AND siteId = ? ").toString());

    ResultSet rs = null;
    int n = 1;
    try {
      // Bind order must follow the predicate order in the where clause, which differs from the
      // order of the select list.
      stmt.setString(n++, argObjectId);
      stmt.setString(n++, argFormat);
      stmt.setString(n++, argLocale);
      stmt.setString(n++, argChannelContextId);
      stmt.setString(n++, argSiteId);

      rs = stmt.executeQuery();
      List result = new ArrayList();

      while (rs.next()) {
        // Columns are read in select-list order into a new row for each result, as in the base
        // class finders.
        AsRenditionFileRow row = new AsRenditionFileRow();
        n = 1;
        row.setId(env.getDbms().getString(rs, n++));
        row.setRenditionPath(env.getDbms().getString(rs, n++));
        row.setObjectId(env.getDbms().getString(rs, n++));
        row.setSiteId(env.getDbms().getString(rs, n++));
        row.setChannelContextId(env.getDbms().getString(rs, n++));
        row.setFormat(env.getDbms().getString(rs, n++));
        row.setLocale(env.getDbms().getString(rs, n++));
        row.setExtension(env.getDbms().getString(rs, n++));
        row.setDocBodyPath(env.getDbms().getString(rs, n++));
        row.clean();
        result.add(row);
      }

      AsRenditionFileRow[] array = new AsRenditionFileRow[result.size()];
      return (AsRenditionFileRow[])result.toArray(array);
    }
    finally
    {
      if (rs != null)
        try {
          rs.close();
        } catch (SQLException ignore) {
        }
      if (stmt != null)
        try {
          stmt.close();
        }
        catch (SQLException ignore) {
        }
    }
  }
}
