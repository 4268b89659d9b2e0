/*
 * Holds the association table name and four of its column names as string constants; the class has
 * no behaviour.
 */
package com.garderen.as.server.persist.dao;

public class DAAssociationDao
{
  public static final String TABLE_NAME = "vgnDAAssociation";
  public static final String COL_CMSOBJECTID = "cmsObjectId";
  public static final String COL_CATEGORYID = "categoryId";
  public static final String COL_LABEL = "label";
  public static final String COL_VALID = "valid";
}
