/*
 * Holds one row of three ObjectIds, each with a modified flag. A setter stores the value and sets
 * its flag even if the value is unchanged, clean() clears all three flags, and modified() is true
 * when any flag is set. The DAO's updateByPrimaryKey reads the contentId and channelId flags to
 * pick which columns to write.
 */
package com.garderen.cms.server.dao;

import com.garderen.cms.client.common.ObjectId;

public class AsAtmyContentChannelRow {
    private ObjectId			mId;
	private boolean			mModId							= false;
	public void				setId(ObjectId x)			{ mId = x; mModId = true; }
	public boolean			modId()						{ return mModId; }
	public ObjectId			getId()									{ return mId; }

    private ObjectId			mContentId;
	private boolean			mModContentId					= false;
	public void				setContentId(ObjectId x)			{ mContentId = x; mModContentId = true; }
	public boolean			modContentId()						{ return mModContentId; }
	public ObjectId			getContentId()									{ return mContentId; }

    private ObjectId			mChannelId;
	private boolean			mModChannelId					= false;
	public void				setChannelId(ObjectId x)			{ mChannelId = x; mModChannelId = true; }
	public boolean			modChannelId()						{ return mModChannelId; }
	public ObjectId			getChannelId()									{ return mChannelId; }


	public boolean modified() {
		boolean result = false;
		if (
			mModId ||			mModContentId ||			mModChannelId){
			result = true;
		}
		return result;
	}

	public void clean()
	{
		mModId	= false;
		mModContentId	= false;
		mModChannelId	= false;
	}

}
