package com.garderen.as.server.persist.dao;

/**
 * Simple representation of row in table VGNEXTRESPONSIVEOPTS
 */
public class ExtResponsiveOptionsDao {

   /**
    * Table and column names for building SQL; must match the schema.
    */
   public static final String TABLE_NAME = "VGNEXTRESPONSIVEOPTS";
   public static final String COL_ID = "ID";

}
