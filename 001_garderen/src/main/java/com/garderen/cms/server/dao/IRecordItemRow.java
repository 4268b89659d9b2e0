/*
 * Adds a record-source id and modRecordSource to the base row, and redeclares the parent project
 * path accessors.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

public interface IRecordItemRow extends ICMSObjectRow {
	public void setRecordSource(ObjectId recordSourceVal);
	public boolean modRecordSource();
	public ObjectId getRecordSource();
	public String getParentProjectPath();
	public void setParentProjectPath(String parentProjectPathVal);
}
