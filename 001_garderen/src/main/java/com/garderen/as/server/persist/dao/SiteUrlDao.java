/*
 * Maps site URL records between the client SiteUrlData and the SiteUrlRow of the inherited
 * SiteUrlBase, and deletes every URL row of one site. Conversion copies the url and display name
 * unchanged and rebuilds ids as the other id type from their string form. A missing id or site
 * reference becomes null on the row side and stays unset on the data side.
 */
package com.garderen.as.server.persist.dao;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.SiteUrlData;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.server.dao.SiteUrlBase;
import com.garderen.cms.server.dao.SiteUrlRow;
import com.garderen.dbms.EnvironBase;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class SiteUrlDao
  extends SiteUrlBase
{
  public static SiteUrlRow dataToRow(SiteUrlData data)
  {
    SiteUrlRow row = new SiteUrlRow();

    AppObjectId id = data.getId();
    row.setId((id == null) ? null : new ObjectId(id.getId()));

    SiteRef siteRef = data.getSiteRef();
    // The site reference's id string becomes the row's site ObjectId. A missing reference gives a
    // null site id.
    row.setSiteId((siteRef == null) ? null : new ObjectId(siteRef.getId()));

    row.setUrl(data.getUrl());
    row.setDisplayName(data.getDisplayName());

    return row;
  }

  public static SiteUrlData rowToData(SiteUrlRow row)
  {
    SiteUrlData data = new SiteUrlData();

    ObjectId id = row.getId();
    if (id != null) {
      data.setId(new AppObjectId(id.getId()));
    }
    ObjectId siteId = row.getSiteId();
    // Leaves the site reference unset when the row has no site id, instead of building a reference
    // around nothing.
    if (siteId != null) {
      data.setSiteRef(new SiteRef(new AppObjectId(siteId.getId())));
    }
    data.setUrl(row.getUrl());
    data.setDisplayName(row.getDisplayName());

    return data;
  }

  public static void removeBySiteId(EnvironBase env, AppObjectId siteId)
    throws SQLException
  {
    // Needs a non-null siteId. The connection stays open for the caller, while the statement is
    // closed in finally with close errors ignored.
    Connection conn = env.getConnection();
    PreparedStatement stmt = null;

    int n = 1;
    try {
      stmt = conn.prepareStatement("delete from vgnSiteUrl where siteId = ?");

      stmt.setString(n++, siteId.getId());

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
}
