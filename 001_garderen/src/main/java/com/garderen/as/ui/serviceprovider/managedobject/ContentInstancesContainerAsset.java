/*
 * Lists the content instances of one channel as child assets under a synthetic container. The
 * channel is fixed at construction. Each call to getNonContainerChildren asks the channel for its
 * content instances with immutable, top-relation-only request parameters. It wraps each managed
 * object in an association asset and returns the set as an array-backed paging list.
 */
package com.garderen.as.ui.serviceprovider.managedobject;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.common.util.ArrayPagingList;
import com.garderen.as.ui.serviceprovider.common.SyntheticContainerAsset;
import com.garderen.as.ui.spf.IHierarchicalObject;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.as.ui.spf.SPFErrorCode;
import com.garderen.as.ui.spf.SPFException;

import java.util.ArrayList;
import java.util.List;

public class ContentInstancesContainerAsset extends SyntheticContainerAsset {

	private Channel channel;

	private void setChannel(Channel channel) {
		this.channel = channel;
	}

	protected Channel getChannel() {
		return this.channel;
	}

	public ContentInstancesContainerAsset(IHierarchicalObject parent,
			Channel channel) {
		super(parent);
		this.channel = channel;
	}

	public IPagingList getNonContainerChildren(RequestParameters requestParameters) throws SPFException {

		try {
			Channel channel = getChannel();
			List contentAssocs = channel.getContentInstances(
				com.garderen.as.client.common.RequestParameters.getImmutableInstanceTopRelationOnly())
				.asList();
			int count = contentAssocs.size();
			IHierarchicalObject parent = getParent();
			List assets = new ArrayList(count);
			for (int i = 0; i < count; i++) {
				ManagedObject mobj = (ManagedObject) contentAssocs.get(i);
				// Each association asset gets this container's parent as its parent, not the
				// container itself; a channel with no content instances yields an empty list.
				assets.add(new ManagedObjectAssociationAsset(parent, mobj));
			}
			ArrayPagingList plist = new ArrayPagingList(assets.toArray());
			return plist;
		} catch (ApplicationException e) {
			// Every failure, checked or runtime, becomes an asset-not-found error carrying message
			// 62.
			throw SPFException.getOne(SPFErrorCode.ASSET_NOT_FOUND_ERROR,
					this, ServiceProviderManagedObjectMsg.getMsgObject("62"), e);
		} catch (Exception e) {
			throw SPFException.getOne(SPFErrorCode.ASSET_NOT_FOUND_ERROR,
					this, ServiceProviderManagedObjectMsg.getMsgObject("62"), e);
		}
	}
}
