/*
 * Adapts a paging list of ContentInstance objects into ContentInstanceAssociationAsset entries
 * under one parent, as ChannelContainerAsset does for a channel's content instances. Each instance
 * is paired with a list-view record bundle filled with its id, name, type, audit fields, ACL,
 * publish status and status text. The scheduled-publish flag given at construction controls
 * whether publish and unpublish dates are copied into the bundles.
 */
package com.garderen.as.ui.serviceprovider.managedobject;

import com.garderen.as.client.common.ManagedObjectQueryProp;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ObjectOpener;
import com.garderen.as.client.sdo.ManagedObjectMetaData;
import com.garderen.as.common.util.AdapterPagingList;
import com.garderen.as.ui.serviceprovider.common.ListViewRecordBundle;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.SPFException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.RecordBundle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ContentInstanceAssociationPagingList extends AdapterPagingList
{
	/**
	 * Fixed at construction and applied to every bundle this list builds.
	 */
	private boolean isScheduledPublishEnabled;

	public ContentInstanceAssociationPagingList(IPagingList pagingList, IHierarchicalObject parent,
			boolean isScheduledPublishEnabled)
	{
		super(pagingList, parent);

		this.isScheduledPublishEnabled = isScheduledPublishEnabled;
	}

	protected List adaptPage(List page) throws ApplicationException
	{
		IHierarchicalObject context = (IHierarchicalObject) getContext();
		// Kept outside the try so the catch can report the content instance whose asset failed.
		ContentInstance ci = null;

		try
		{
			ArrayList assets = new ArrayList(page.size());

			for (Iterator iter = page.iterator(); iter.hasNext();)
			{
				ci = (ContentInstance) iter.next();

				assets.add(new ContentInstanceAssociationAsset(context, ci, getRecordBundle(ci,
						isScheduledPublishEnabled)));
			}

			return assets;
		}
		catch (SPFException e)
		{
			// Only an SPFException from the asset constructor is wrapped here; an
			// ApplicationException from getRecordBundle propagates directly.
			throw ApplicationException.getOne(ci, e);
		}
	}

	protected Object adapt(Object object) throws ApplicationException
	{
		ContentInstance ci = (ContentInstance) object;

		// Built before the try, so its ApplicationException is not rewrapped; only the asset
		// constructor's SPFException is.
		RecordBundle bundle = getRecordBundle(ci, isScheduledPublishEnabled);

		try
		{
			return new ContentInstanceAssociationAsset((IHierarchicalObject) getContext(), ci, bundle);
		}
		catch (SPFException e)
		{
			throw ApplicationException.getOne(ci, e);
		}
	}

	private static RecordBundle getRecordBundle(ContentInstance ci, boolean isScheduledPublishEnabled)
			throws ApplicationException
	{
		try
		{
			ListViewRecordBundle bundle = new ListViewRecordBundle();

			ManagedObjectVCMRef vcmref = ci.getContentManagementId();
			ObjectId objId = vcmref.getObjectId();
			ManagedObjectMetaData metaData = ObjectOpener.getMap(ci).getMetaData();

			bundle.setId(objId);
			// Unlike channels, which read their name from their data object, a content instance
			// supplies its name directly.
			bundle.setName(ci.getName());
			bundle.setObjectType(objId.getObjectType());

			bundle.setCreationTime(ci.getCreationTime());
			bundle.setCreator(ci.getCreator());
			bundle.setLastModTime(ci.getLastModTime());
			bundle.setLastModifier(ci.getLastModifier());

			bundle.setAcl(ObjectOpener.getAcl(ci));
			bundle.setPublishStatusCode(metaData.getPublishStatus());
			bundle.setObjectTypeDisplayName((String) metaData.getOutOfBoxValue(ManagedObjectQueryProp.OBJECT_TYPE_DISPLAY_NAME));
			bundle.setStatus(ci.getManagedObjectStatus().toString());

			// With scheduled publishing, both the publish and unpublish dates come from the
			// content instance; otherwise neither is set.
			if (isScheduledPublishEnabled)
			{
				bundle.setPublishDate(ci.getPublishDate());
				bundle.setUnpublishDate(ci.getUnpublishDate());
			}

			return bundle;
		}
		catch (AuthorizationException e)
		{
			// An AuthorizationException from the reads above becomes an ApplicationException tied
			// to this content instance.
			throw ApplicationException.getOne(ci, e);
		}
	}
}
