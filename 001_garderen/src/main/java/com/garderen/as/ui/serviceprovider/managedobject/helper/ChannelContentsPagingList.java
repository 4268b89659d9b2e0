/*
 * Holds the shared state for paging lists that show one kind of channel child: the parent channel,
 * the UI request parameters and the site name. Whichever of the channel object or channel ref was
 * not supplied is resolved on first use and then cached. The channel-object constructor includes
 * publish status only when the site name is non-empty. The ref constructor never sets that flag
 * and leaves the site name to be looked up.
 */
package com.garderen.as.ui.serviceprovider.managedobject.helper;

import com.garderen.as.client.common.ChannelData;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.PagingList;
import com.garderen.as.client.javabean.Site;
import com.garderen.as.ui.serviceprovider.managedobject.ServiceProviderManagedObjectMsg;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;

public abstract class ChannelContentsPagingList extends PagingList implements IPagingList {
	private Channel parentChannel = null;
	private ChannelRef parentChannelRef = null;
	private RequestParameters requestParameters = null;
	private String siteName = null;
	private boolean includePublishStatus = false;

	/**
	 * Package-private, so only subclasses in this package can construct it; the channel ref is
	 * built later from parentChannel.
	 */
	ChannelContentsPagingList(Channel parentChannel, RequestParameters requestParameters, String siteName) {
		this.parentChannel = parentChannel;
		this.requestParameters = requestParameters;
		this.siteName = siteName;
		if (siteName != null && siteName.length() != 0)
			this.includePublishStatus = true;
	}
	
	ChannelContentsPagingList(ChannelRef parentChannelRef, RequestParameters requestParameters) {
		this.parentChannelRef = parentChannelRef;
		this.requestParameters = requestParameters;
	}
	
	/**
	 * When no site name was given, it is read from the parent channel's site ref and cached. A
	 * lookup failure becomes OBJECT_NOT_FOUND_ERROR.
	 */
	protected String getSiteName() throws ApplicationException {
		try {
			if (siteName == null) {
				Channel ch = getParentChannel();
				ChannelData chData = ch.getData();
				SiteRef siteRef = chData.getSiteRef();
				siteName = Site.getSiteName(siteRef);
			}
			return siteName;
		} catch (ValidationException e) {
			MsgObject mo = ServiceProviderManagedObjectMsg.getMsgObject("125");
			throw ApplicationException.getOne(ASErrorCode.OBJECT_NOT_FOUND_ERROR, getParentChannelRef().getId(), mo, e);
		}
	}
	
	/**
	 * With the ref constructor, the channel is fetched once from the ref and cached. A
	 * RemoteException and a ValidationException both map to the same OBJECT_NOT_FOUND_ERROR.
	 */
	protected Channel getParentChannel() throws ApplicationException {
		try {
			if (parentChannel == null) {
				com.garderen.as.client.common.RequestParameters rp = new com.garderen.as.client.common.RequestParameters(true);
				parentChannel = parentChannelRef.getChannel(rp);
			}
			return parentChannel;
		} catch (RemoteException e) {
			MsgObject mo = ServiceProviderManagedObjectMsg.getMsgObject("122");
			throw ApplicationException.getOne(ASErrorCode.OBJECT_NOT_FOUND_ERROR, parentChannelRef.getId(), mo, e);
		} catch (ValidationException e) {
			MsgObject mo = ServiceProviderManagedObjectMsg.getMsgObject("122");
			throw ApplicationException.getOne(ASErrorCode.OBJECT_NOT_FOUND_ERROR, parentChannelRef.getId(), mo, e);
		}
	}
	
	/**
	 * With the channel constructor, the ref is built from the channel once and cached.
	 */
	protected ChannelRef getParentChannelRef() throws ApplicationException {
		try {
			if (parentChannelRef == null)
				parentChannelRef = new ChannelRef(parentChannel);
			return parentChannelRef;
		} catch (ValidationException e) {
			MsgObject mo = ServiceProviderManagedObjectMsg.getMsgObject("122");
			throw ApplicationException.getOne(ASErrorCode.OBJECT_NOT_FOUND_ERROR, parentChannel, mo, e);
		}
	}
	
	public RequestParameters getRequestParameters() {
		return requestParameters;
	}

	public boolean isIncludePublishStatus() {
		return includePublishStatus;
	}
}
