/*
 * Holds the table and column names of VGNEXTSITECTFORMAT as constants, so SQL built elsewhere can
 * refer to them; the class has no methods or instance state.
 */
package com.garderen.as.server.persist.dao;

/**
 * Simple representation of row in table VGNEXTSITECTFORMAT
 */
public class ExtSiteCTFormat {

   public static final String TABLE_NAME = "VGNEXTSITECTFORMAT";
   public static final String COL_SITECTASSOCID = "SITECTASSOCID";
   public static final String COL_FORMATNAME = "FORMATNAME";
   public static final String COL_TEMPLATEID = "TEMPLATEID";
   public static final String COL_TTL = "TTL";
   public static final String COL_TIMEZONE= "TIMEZONE";
   public static final String COL_LANGUAGE ="LANGUAGE";
   public static final String COL_COUNTRY = "COUNTRY";
   public static final String COL_STALEPAGEPOLICY = "STALEPAGEPOLICY";

}
