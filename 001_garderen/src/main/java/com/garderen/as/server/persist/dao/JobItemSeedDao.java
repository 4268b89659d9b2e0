/*
 * Holds the vgnJobItemSeed table name and its column names as string constants for building SQL.
 * It has no methods or state, and its columns match the seed fields that insertRow copies, apart
 * from translationGroupId and localeId.
 */
package com.garderen.as.server.persist.dao;

public class JobItemSeedDao {

  public static final String TABLE_NAME = "vgnJobItemSeed";
  public static final String COL_JOBID = "jobId";
  public static final String COL_ANCESTOR = "ancestor";
  public static final String COL_DESCENDENT = "descendent";
  public static final String COL_REFERRER = "referrer";
  public static final String COL_REFERENT = "referent";
  public static final String COL_RELATION = "relation";
  public static final String COL_STATUS = "status";
  public static final String COL_PRIMARYITEM = "primaryItem";
  public static final String COL_LVL = "lvl";
  public static final String COL_PUBLISHPOLICY = "publishPolicy";
  public static final String COL_PRIMARYREFERRER = "primaryReferrer";
}
