package com.garderen.as.server.persist.dao;

/**
 * Simple representation of row in table VGNEXTRESPONSIVEOPTSVALUE
 */
public class ExtResponsiveOptionsValueDao {

   /**
    * Table and column names for building SQL; must match the schema.
    */
   public static final String TABLE_NAME = "VGNEXTRESPONSIVEOPTSVALUE";
   public static final String COL_ID = "ID";
   public static final String COL_GROUPID = "GROUPID";
}
