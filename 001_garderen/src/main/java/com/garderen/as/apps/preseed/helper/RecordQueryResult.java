package com.garderen.as.apps.preseed.helper;

import java.sql.ResultSet;

/**
 * Purpose: The RecordQueryResult class stores all the columns from the vgnRecord2 table which are not part of the
 *          vgnCMSObject2 table, for a single row.
 */

public class RecordQueryResult extends CMSObjectQueryResult
{
  private String recordSource;
  //-------------------------------------------------------------------------------------
  // CONSTRUCTORS
  //-------------------------------------------------------------------------------------
  /**
   * RecordQueryResult constructor comment.
   * 
   * @param dbType
   *          java.lang.String
   * @param rs
   *          java.sql.ResultSet
   * @param defV7Admin
   *          java.lang.String
   */

  public RecordQueryResult(String dbType, ResultSet rs, String defV7Admin) throws Exception
  {
    // The superclass reads the shared columns and rejects a bad id before recordSource is read.
    super(dbType, rs, defV7Admin);

    // The result set must also include the recordSource column.
    recordSource = rs.getString("recordSource");
  }

  /**
   * @return the recordSource
   */
  public String getRecordSource()
  {
    return recordSource;
  }

}
