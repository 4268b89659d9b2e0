/*
 * Adds the record source column to the common row and, unlike the other columns, exposes its own
 * change flag.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

public interface IRecordItemRow extends ICMSObjectRow {
  public void setRecordSource(ObjectId x);
  public boolean modRecordSource();
  public ObjectId getRecordSource();
  /**
   * Repeats the parent project path pair already declared by ICMSObjectRow, which adds no new
   * requirement for implementers.
   */
  public String getParentProjectPath();
  public void setParentProjectPath(String x);
}
