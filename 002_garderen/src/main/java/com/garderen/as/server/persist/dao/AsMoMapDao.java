/*
 * Holds only the vgnAsMoMap table name and its column names as string constants; the class runs no
 * queries.
 */
package com.garderen.as.server.persist.dao;

/**
 * Definition of the database table <code>vgnAsMoMap.</code>
 */
public class AsMoMapDao {
	
	public static final String TABLE_NAME               = "vgnAsMoMap";
	
	//
	// Column Names
	//
	public static final String COL_RECORDID             = "recordId";
	/**
	 * The key columns come as two integer and two string keys, next to two attribute definition
	 * columns.
	 */
	public static final String COL_KEYINT1              = "keyInt1";
	public static final String COL_KEYINT2              = "keyInt2";
	public static final String COL_KEYSTRING1           = "keyString1";
	public static final String COL_KEYSTRING2           = "keyString2";
	public static final String COL_ATTRIBUTEDEFINITION1 = "attributeDefinition1";
	public static final String COL_ATTRIBUTEDEFINITION2 = "attributeDefinition2";

}
