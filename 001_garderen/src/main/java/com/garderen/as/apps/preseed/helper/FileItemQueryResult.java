package com.garderen.as.apps.preseed.helper;

import java.sql.ResultSet;

/**
 * Purpose: The FileItemQueryResult class stores all the columns from the vgnFileItem2 table for a single row.
 */
public class FileItemQueryResult extends CMSObjectQueryResult {
	private String fileSourceId;
	private String fileModTime;
	private String fileSize;
	private long fileSizeInt;
	private String placementPath;
	private static final String COL_FILESIZE = "fileSize"; //$NON-NLS-1$

	/**
	 * FileItemQueryResult constructor comment.
	 * 
	 * @param dbType
	 *            java.lang.String
	 * @param rs
	 *            java.sql.ResultSet
	 * @param defV7Admin
	 *            java.lang.String
	 */
	public FileItemQueryResult(String dbType, ResultSet rs, String defV7Admin) throws Exception {
		// The superclass reads the shared columns first and rejects a bad id before any file
		// column is read.
		super(dbType, rs, defV7Admin);
		fileSourceId = rs.getString("fileSourceId"); //$NON-NLS-1$
		fileModTime = rs.getString("fileModTime");   //$NON-NLS-1$
		// The size is kept twice, as text here and as a long below.
		fileSize = rs.getString(COL_FILESIZE);   //$NON-NLS-1$
		// getLong returns 0 for SQL NULL.
		fileSizeInt = rs.getLong("fileSizeInt");     //$NON-NLS-1$
		placementPath = rs.getString("placementPath"); //$NON-NLS-1$
	}
	
	/**
	 * @return the fileSourceId
	 */
	public String getFileSourceId() {
		return fileSourceId;
	}
	/**
	 * @return the fileModTime
	 */
	public String getFileModTime() {
		return fileModTime;
	}
	/**
	 * @return the fileSize
	 */
	public String getFileSize() {
		return fileSize;
	}
	/**
	 * @return the fileSizeInt
	 */
	public long getFileSizeInt() {
		return fileSizeInt;
	}
	/**
	 * @return the placementPath
	 */
	public String getPlacementPath() {
		return placementPath;
	}
}
