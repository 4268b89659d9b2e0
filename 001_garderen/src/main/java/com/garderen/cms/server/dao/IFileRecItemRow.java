/*
 * Adds the same file fields as IFileItemRow to a record item row, but has no long form of the file
 * size.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

public interface IFileRecItemRow extends IRecordItemRow {
	public void setFileSourceId(ObjectId fileSourceIdVal);
	public ObjectId getFileSourceId();
	public void setFileModTime(String fileModTimeVal);
	public String getFileModTime();
	public void setFileSize(String fileSizeVal);
	public String getFileSize();
	public void setPlacementPath(String placementPathVal);
	public String getPlacementPath();
}
