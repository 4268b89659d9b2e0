/*
 * Names the vgnProject table and its id, path and capMask columns as constants.
 */
package com.garderen.as.server.persist.dao;

public class ProjectDao {
   public static final String TABLE_NAME = "vgnProject";
   public static final String COL_ID = "id";
   public static final String COL_PATH = "path";
   public static final String COL_CAPMASK = "capMask";
}
