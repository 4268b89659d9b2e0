package com.garderen.as.server.persist.dao;

/**
 * Simple representation of row in table VGNEXTCIPAGEFORMAT
 */
public class ExtCIPageFormatDao {

   /**
    * Table and column names for building SQL; must match the schema.
    */
   public static final String TABLE_NAME = "VGNEXTCIPAGEFORMAT";
   public static final String COL_CIPAGEID = "CIPAGEID";
   public static final String COL_FORMATNAME = "FORMATNAME";

}
