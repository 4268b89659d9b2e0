package com.garderen.as.server.persist.dao;

/**
 * Definition of the database table <code>vgnAsSiteContentType.</code>
 *
 */
public class AsSiteContentTypeDao {
	
	/**
	 * Name constants only; no SQL runs here.
	 */
	public static final String TABLE_NAME   = "vgnAsSiteContentType";
	
	//
	// Column Names
	//
	public static final String COL_ID       = "id";
	public static final String COL_SITEID   = "siteId";

}
