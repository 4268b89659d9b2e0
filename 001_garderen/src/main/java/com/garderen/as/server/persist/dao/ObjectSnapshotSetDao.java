/*
 * Names the object snapshot set table and its columns as public string constants; it declares no
 * queries or methods.
 */
package com.garderen.as.server.persist.dao;

public class ObjectSnapshotSetDao
{
  /**
   * Each value is the literal name used in SQL text, so renaming a column means changing the
   * string value, not the constant name.
   */
  public static final String TABLE_NAME = "vgnObjectSnapshotSet";
  public static final String COL_OBJ = "obj";
  public static final String COL_SNAPSHOT = "snapshot";
  public static final String COL_CREATIONDATE = "creationDate";
  public static final String COL_SNAPSHOTTYPE = "snapshotType";
  public static final String COL_SNAPSHOTCOMMENT = "snapshotComment";
  public static final String COL_MODCOUNT = "modCount";
  public static final String COL_PUBMODCOUNT1 = "pubModCount1";
  public static final String COL_PUBMODCOUNT2 = "pubModCount2";
  public static final String COL_CREATORID = "creatorId";
  public static final String COL_RECORDSOURCEID = "recordSourceId";
}
