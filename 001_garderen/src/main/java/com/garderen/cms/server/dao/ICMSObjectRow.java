/*
 * Defines the persisted column set of a content object as a row. The fields cover identity and
 * type, the owning project by id and by path, name and last-change comment, creation and
 * modification audit data, modification and publish counters, lock state, raw access-control
 * bytes, locale, and translation grouping. Each field has a getter and a setter. The row also
 * answers modified() and offers clean(); the job DAO in this package calls clean() on its own row
 * type right after filling it from a query.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;

import java.util.Date;

public interface ICMSObjectRow {
	public boolean modified();
	public void clean();
	public ObjectId getId();
	public void setId(ObjectId idVal);
	public CMSObjectType getType();
	public void setType(CMSObjectType typeVal);
	public int getDeploymentTypeId();
	public void setDeploymentTypeId(int deploymentTypeIdVal);
	public ObjectId getParentProjectId();
	public void setParentProjectId(ObjectId parentProjectIdVal);
	public String getName();
	public void setName(String nameVal);
	public String getLastModComment();
	public void setLastModComment(String lastModCommentVal);
	public Date getCreationTime();
	public void setCreationTime(Date creationTimeVal);
	public String getCreator();
	public void setCreator(String creatorVal);
	public Date getLastModTime();
	public void setLastModTime(Date lastModTimeVal);
	public String getLastModifier();
	public void setLastModifier(String lastModifierVal);
	public int getModCount();
	public void setModCount(int modCountVal);
	public int getPubModCount1();
	public void setPubModCount1(int pubModCount1Val);
	public int getPubModCount2();
	public void setPubModCount2(int pubModCount2Val);
	/**
	 * Unlike the other timestamps, which are Date values, the publish modification time is held as
	 * a long.
	 */
	public long getPubModTime();
	public void setPubModTime(long pubModTimeVal);
	public int getLockCount();
	public void setLockCount(int lockCountVal);
	public String getLockOwner();
	public void setLockOwner(String lockOwnerVal);
	public Date getLockTime();
	public void setLockTime(Date lockTimeVal);
	public void setAccessControl(byte[] accessControlVal);
	public byte[] getAccessControl();
	public boolean getAutoChangeHistoryTracking();
	public void setAutoChangeHistoryTracking(boolean autoChangeHistoryTrackingVal);
	/**
	 * Holds the owning project as a path string. It sits alongside the ObjectId held by
	 * getParentProjectId.
	 */
	public String getParentProjectPath();
	public void setParentProjectPath(String parentProjectPath);
	public ObjectId getLocaleId();
	public void setLocaleId(ObjectId localeIdVal);
	public ObjectId getTranslationGroupId();
	public void setTranslationGroupId(ObjectId translationGroupIdVal);
}
