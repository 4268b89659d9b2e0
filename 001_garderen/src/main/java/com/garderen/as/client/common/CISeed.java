package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.cms.client.common.ObjectId;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Date;

/**
*  Seed whose status is computed by JobConst.getCISeedStatus.
**/
public class CISeed extends Seed
{
  /**
  * Creates the seed from the given result set row, site and stage.
  **/
  public CISeed(ResultSet rs, SiteRef siteId, ObjectId stageId) throws SQLException
  {
    set(rs, siteId, stageId);
  }

  /**
   * Only the status rule differs from Seed. The four arguments go unchanged to
   * JobConst.getCISeedStatus.
   */
  protected String getSeedStatus(String status, Date publishDate, Date unpublishDate, Date cutoffDate)
  {
    return JobConst.getCISeedStatus(status, publishDate, unpublishDate, cutoffDate);
  }
}
