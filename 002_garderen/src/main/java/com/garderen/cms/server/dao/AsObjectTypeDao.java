/*
 * Holds the vgnAsObjectType table name and its column names as string constants for code that
 * builds SQL against that table. The class has no methods and no instance state.
 */
package com.garderen.cms.server.dao;

public class AsObjectTypeDao
{
	/** Name of the database table */
	public static final String TABLE_NAME = "vgnAsObjectType";
	/** Columns of vgnAsObjectType */
	public static final String COL_ID = "id";
	/**
	 * Values keep the mixed-case spelling used in SQL text; nothing here adjusts case for a
	 * particular database.
	 */
	public static final String COL_NAME = "name";
	public static final String COL_DISPLAYNAME = "displayName";
	public static final String COL_DESCRIPTION = "description";
	public static final String COL_DATASOURCELABEL = "dataSourceLabel";
	public static final String COL_WORKFLOWCREATEID = "workflowCreateId";
	public static final String COL_WORKFLOWEDITID = "workflowEditId";
	public static final String COL_ICONPATH = "iconPath";
	public static final String COL_DEFLOGICALPATH = "defLogicalPath";
	public static final String COL_USERAPPLURL = "userApplUrl";
	public static final String COL_JAVACLASSNAME = "javaClassName";
	public static final String COL_ELIGIBILITIESCLASSNAME = "eligibilitiesClassName";
	public static final String COL_SITEAFFINITY = "siteAffinity";
	public static final String COL_VERSION = "version";
	public static final String COL_EDITORSTYLE = "editorStyle";
	public static final String COL_SMALLICONPATH = "smallIconPath";
	public static final String COL_LARGEICONPATH = "largeIconPath";
	public static final String COL_WRAPPERSPEC = "wrapperSpec";
}
