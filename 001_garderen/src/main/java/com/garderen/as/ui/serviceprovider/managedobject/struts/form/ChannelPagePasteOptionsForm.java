package com.garderen.as.ui.serviceprovider.managedobject.struts.form;

import org.apache.struts.action.ActionForm;

/**
 * The options of pasting a channel page: the source and target channels, the new channel's
 *  name, and the formats and region components to copy.
 */
public class ChannelPagePasteOptionsForm extends ActionForm
{
	private String sourceChannelId;
	private String currentChannelId;
	private String newChannelName;
	private String[] formats;
	private String[] regionIds;

	public String getSourceChannelId()
	{
		return sourceChannelId;
	}

	public void setSourceChannelId(String sourceChannelId)
	{
		this.sourceChannelId = sourceChannelId;
	}

	public String getCurrentChannelId()
	{
		return currentChannelId;
	}

	public void setCurrentChannelId(String currentChannelId)
	{
		this.currentChannelId = currentChannelId;
	}

	public String getNewChannelName()
	{
		return newChannelName;
	}

	public void setNewChannelName(String newChannelName)
	{
		this.newChannelName = newChannelName;
	}

	public String[] getFormats()
	{
		return formats;
	}

	public void setFormats(String[] formats)
	{
		this.formats = formats;
	}

	public String[] getRegionIds()
	{
		return regionIds;
	}

	public void setRegionIds(String[] regionIds)
	{
		this.regionIds = regionIds;
	}
}
