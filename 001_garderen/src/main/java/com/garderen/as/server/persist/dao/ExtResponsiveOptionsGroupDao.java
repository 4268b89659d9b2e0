package com.garderen.as.server.persist.dao;

/**
 * Simple representation of row in table VGNEXTRESPONSIVEOPTSGROUP
 */
public class ExtResponsiveOptionsGroupDao {

   /**
    * Table and column names for building SQL; must match the schema.
    */
   public static final String TABLE_NAME = "VGNEXTRESPONSIVEOPTSGROUP";
   public static final String COL_ID = "ID";
   public static final String COL_OPTIONSID = "OPTIONSID";
}
