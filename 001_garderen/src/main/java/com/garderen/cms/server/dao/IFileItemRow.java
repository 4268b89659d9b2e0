/*
 * Extends the base object row with file fields: a source id, a modification time and size given as
 * strings, and a placement path.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

public interface IFileItemRow extends ICMSObjectRow {
	public void setFileSourceId(ObjectId fileSourceIdVal);
	public ObjectId getFileSourceId();
	public void setFileModTime(String fileModTimeVal);
	public String getFileModTime();
	public void setFileSize(String fileSizeVal);
	public String getFileSize();
	/**
	 * Holds the file size as a long, separate from the String form that getFileSize returns.
	 */
	public long getFileSizeInt();
	public void setFileSizeInt(long fileSizeIntVal);
	public void setPlacementPath(String placementPathVal);
	public String getPlacementPath();
}
