/*
 * Holds the reference map table name and its column names as constants, so SQL built elsewhere can
 * refer to them by name.
 */
package com.garderen.as.server.persist.dao;

public class ReferenceMapDao
{
    public static final String TABLE_NAME ="vgnReferenceMap";

    public static final String COL_REFERRERID = "referrerId";
    public static final String COL_REFERENTID = "referentId";          
    public static final String COL_RECORDSOURCEID = "recordSourceId";    
    public static final String COL_REFERENCENAME = "referenceName";   
    public static final String COL_TYPE = "type";
}
