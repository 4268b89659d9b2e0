package com.garderen.cms.server.objdata;

/**
 * This utility class denotes project item field names
 *
 * @see ProjectItemData
 * @see ProjectItemBundle
 */
public class ProjectItemDb 
{
	/**
	 * Keys for the project path and parent project id fields.
	 */
	public static String FIELD_PROJ_PATH     = "project-path";
	public static String FIELD_PARENTPROJ_ID = "project-id";
}
