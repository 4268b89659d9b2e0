package com.garderen.as.server.persist.dao;

/**
 * Simple representation of row in table VGNEXTPAGE
 */
public class ExtPage {

   /**
    * Table and column names for building SQL; must match the schema.
    */
   public static final String TABLE_NAME = "VGNEXTPAGE";
   public static final String COL_CHANNELVCMID = "CHANNELVCMID";

}
