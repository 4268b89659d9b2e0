/*
 * Holds the reference map's table name and column names as string constants for use in SQL; it
 * defines no methods and runs no statements itself.
 */
package com.garderen.as.server.persist.dao;

public class ReferenceMapDao {
	/**
	 * The columns.
	 */
	
	public static final String TABLE_NAME = "vgnReferenceMap";
	
	public static final String COL_REFERRERID = "referrerId";
	
	public static final String COL_REFERENTID = "referentId";
	
	public static final String COL_RECORDSOURCEID = "recordSourceId";
	
	public static final String COL_REFERENCENAME = "referenceName";
	
	public static final String COL_TYPE = "type";
	
	public static final String COL_PUBLISHPOLICY = "publishPolicy";
	
	public static final String COL_UNPUBLISHPOLICY = "unpublishPolicy";
	
	public static final String COL_METADATA = "metadata";

}
