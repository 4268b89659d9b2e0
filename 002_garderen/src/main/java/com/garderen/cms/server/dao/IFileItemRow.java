/*
 * Adds the file columns to the common row: source id, modification time and size held as strings,
 * and placement path, without their change flags.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

public interface IFileItemRow extends ICMSObjectRow {
  public void setFileSourceId(ObjectId x);
  public ObjectId getFileSourceId();
  public void setFileModTime(String x);
  public String getFileModTime();
  public void setFileSize(String x);
  public String getFileSize();
  public void setPlacementPath(String x);
  public String getPlacementPath();
}
