package com.garderen.ext.templating.commonlib;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.common.util.StringUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.SysUtil;

/**
 * The metadata of a channel for the channel-metadata tags: the XML of the channel's descriptor
 * content.
 */
public class ChannelMetadataTagSupport {

	/**
	 * The descriptor XML of the channel the oid names, or of the request's channel when no oid is
	 * given; null when there is no such channel or it has no descriptor.
	 */
	public static String getChannelMetadata(RequestContext requestContext, String oid) throws ApplicationException {
		Channel channel;
		try {
			channel = StringUtil.isEmpty(oid) ? requestContext.getRequestedChannel()
					: Channel.findByContentManagementId(new ManagedObjectVCMRef(oid));
		} catch (ValidationException e) {
			throw SysUtil.getApplicationException(ChannelMetadataTagSupport.class, e);
		}
		return channel == null ? null : channel.getData().getDescriptorXml();
	}
}
