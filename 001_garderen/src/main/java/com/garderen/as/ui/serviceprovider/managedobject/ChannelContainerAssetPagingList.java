/*
 * Adapts a paging list of Channel objects into ChannelContainerAsset entries under one parent, as
 * ChannelContainerAsset.getContainerChildren does for a channel's sub-channels. Each channel is
 * wrapped together with a prebuilt list-view record bundle holding its id, name, type, audit
 * fields, ACL, publish status and status text, so the new asset starts with those values already
 * filled in. The scheduled-publish flag is fixed at construction and decides whether publish dates
 * go into every bundle built by this list.
 */
package com.garderen.as.ui.serviceprovider.managedobject;

import com.garderen.as.client.common.ManagedObjectQueryProp;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ObjectOpener;
import com.garderen.as.client.sdo.ManagedObjectMetaData;
import com.garderen.as.common.util.AdapterPagingList;
import com.garderen.as.ui.serviceprovider.common.ListViewRecordBundle;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.RecordBundle;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ChannelContainerAssetPagingList extends AdapterPagingList
{
	/**
	 * Set once in the constructor; ChannelContainerAsset passes its cached site publish-policy
	 * value, so all pages share it.
	 */
	private boolean isScheduledPublishEnabled;

	public ChannelContainerAssetPagingList(IPagingList pagingList, IHierarchicalObject parent,
			boolean isScheduledPublishEnabled)
	{
		super(pagingList, parent);

		this.isScheduledPublishEnabled = isScheduledPublishEnabled;
	}

	protected List adaptPage(List page) throws ApplicationException
	{
		// The context is the parent handed to the base class by the constructor and becomes the
		// parent of every adapted asset.
		IHierarchicalObject context = (IHierarchicalObject) getContext();
		// Declared outside the try so the catch can name the channel being adapted when the asset
		// constructor failed.
		Channel channel = null;

		try
		{
			// Sized to the page, giving one asset per channel in the page's own order.
			ArrayList assets = new ArrayList(page.size());

			for (Iterator iter = page.iterator(); iter.hasNext();)
			{
				channel = (Channel) iter.next();

				assets.add(new ChannelContainerAsset(context, channel, getRecordBundle(channel, isScheduledPublishEnabled)));
			}

			return assets;

		}
		catch (SPFException e)
		{
			// Only an SPFException from the asset constructor is wrapped here; an
			// ApplicationException from getRecordBundle passes through unchanged.
			MsgObject mo = ServiceProviderManagedObjectMsg.getMsgObject("100");
			throw ApplicationException.getOne(channel, mo, e);
		}
	}

	protected Object adapt(Object object) throws ApplicationException
	{
		Channel channel = (Channel) object;

		try
		{
			// Single-object counterpart of adaptPage; unlike it, the SPFException is wrapped
			// without a message object.
			RecordBundle bundle = getRecordBundle(channel, isScheduledPublishEnabled);
			return new ChannelContainerAsset((IHierarchicalObject) getContext(), channel, bundle);
		}
		catch (SPFException e)
		{
			throw ApplicationException.getOne(channel, e);
		}
	}

	private static RecordBundle getRecordBundle(Channel channel, boolean isScheduledPublishEnabled)
			throws ApplicationException
	{

		try
		{
			ListViewRecordBundle bundle = new ListViewRecordBundle();

			ManagedObjectVCMRef vcmref = channel.getContentManagementId();
			ObjectId objId = vcmref.getObjectId();
			ManagedObjectMetaData metaData = ObjectOpener.getMap(channel).getMetaData();

			bundle.setId(objId);
			bundle.setName(channel.getData().getName());
			bundle.setObjectType(objId.getObjectType());

			bundle.setCreationTime(channel.getCreationTime());
			bundle.setCreator(channel.getCreator());
			bundle.setLastModTime(channel.getLastModTime());
			bundle.setLastModifier(channel.getLastModifier());

			bundle.setAcl(ObjectOpener.getAcl(channel));
			bundle.setPublishStatusCode(metaData.getPublishStatus());
			bundle.setObjectTypeDisplayName((String) metaData.getOutOfBoxValue(ManagedObjectQueryProp.OBJECT_TYPE_DISPLAY_NAME));
			bundle.setStatus(channel.getManagedObjectStatus().toString());

			// Without scheduled publishing both dates stay unset; with it, a channel gets its
			// publish date and an explicit null unpublish date.
			if (isScheduledPublishEnabled)
			{
				bundle.setPublishDate(channel.getPublishDate());
				bundle.setUnpublishDate(null);
			}

			return bundle;
		}
		catch (AuthorizationException e)
		{
			// An AuthorizationException from any of the reads above is rethrown as an
			// ApplicationException naming this channel.
			throw ApplicationException.getOne(channel, e);
		}
	}
}
