/*
 * Publishes the vgnAsStaticFileRef table and column names for code that builds SQL against it; it
 * holds no logic.
 */
package com.garderen.as.server.persist.dao;

public class AsStaticFileRefDao
{
	public static final String TABLE_NAME = "vgnAsStaticFileRef";
	public static final String COL_ID = "id";
	public static final String COL_PLACEMENTPATH = "placementPath";
	public static final String COL_DEPLOYMENTTYPE = "deploymentType";
	public static final String COL_MODCOUNT = "modCount";
}
