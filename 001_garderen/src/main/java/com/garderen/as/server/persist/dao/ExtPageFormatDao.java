package com.garderen.as.server.persist.dao;

/**
 * Simple representation of row in table VGNEXTPAGEFORMAT
 */
public class ExtPageFormatDao {

   /**
    * Table and column names for building SQL; must match the schema.
    */
   public static final String TABLE_NAME = "VGNEXTPAGEFORMAT";
   public static final String COL_CHANNELVCMID = "CHANNELVCMID";
   public static final String COL_FORMATNAME = "FORMATNAME";

}
