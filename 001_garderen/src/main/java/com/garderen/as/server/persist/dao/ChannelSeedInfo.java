/*
 * Serializable holder for one channel's id, parent id, status, optional name and publish window.
 * It has no setters, and package code builds it through two constructors.
 */
package com.garderen.as.server.persist.dao;

import com.garderen.cms.client.common.ObjectId;

import java.io.Serializable;
import java.util.Date;

public class ChannelSeedInfo implements Serializable
{
	private ObjectId mVCMId = null;
	private ObjectId mParentId = null;
	private String mStatus = null;
	private Date mPublishDate = null;
	private Date mUnpublishDate = null;
	private String mName = null;

	/**
	 * Status-only form: the name stays null, so getName reports the placeholder, and both dates
	 * are null.
	 */
	ChannelSeedInfo(ObjectId channelId, ObjectId parentId, String status)
	{
		mVCMId = channelId;
		mParentId = parentId;
		mStatus = status;
		mPublishDate = null;
		mUnpublishDate = null;
	}

	ChannelSeedInfo(ObjectId vcmId, ObjectId parentId, String name, String status, Date publishDate, Date unpublishDate)
	{
		mVCMId = vcmId;
		mParentId = parentId;
		mName = name;
		mStatus = status;
		mPublishDate = publishDate;
		mUnpublishDate = unpublishDate;
	}

	public ObjectId getVCMId()
	{
		return mVCMId;
	}

	public ObjectId getParentId()
	{
		return mParentId;
	}

	public String getStatus()
	{
		return mStatus;
	}

	public Date getPublishDate()
	{
		return mPublishDate;
	}

	public Date getUnpublishDate()
	{
		return mUnpublishDate;
	}

	public String getName()
	{
		// A missing name is returned as "(unknown)" rather than null, so callers can display it
		// directly.
		return mName == null ? "(unknown)" : mName;
	}
}
