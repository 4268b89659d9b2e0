/*
 * Holds only the vgnAsSiteContentTypeAssoc table name, its column names and one reference name as
 * string constants; the class runs no queries.
 */
package com.garderen.as.server.persist.dao;

/**
 * Definition of the database table <code>vgnAsSiteContentTypeAssoc.</code>
 *
 */
public class AsSiteContentTypeAssocDao {
	
	public static final String TABLE_NAME               = "vgnAsSiteContentTypeAssoc";
	
	//
	// Column Names
	//
	public static final String COL_ID                   = "id";
	public static final String COL_SITECONTENTTYPEID    = "siteContentTypeId";
	public static final String COL_CONTENTTYPEID        = "contentTypeId";
	public static final String COL_PAGEID               = "pageId";
	//
	// Reference Names
	//
	public static final String REF_PAGEID               = "CPS Content Type Site Format Map";

}
