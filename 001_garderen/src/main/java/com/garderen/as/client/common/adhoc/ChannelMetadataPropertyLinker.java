/*
 * Handles the ad hoc references held in a channel's descriptor XML. managesAdHocReference finds
 * the content type that the channel's site names as its channel descriptor. When that type exists,
 * it stores the type's management id and name on this linker and returns true. getPropertyValue
 * returns the channel's descriptor XML, or null for anything that is not a channel.
 */
package com.garderen.as.client.common.adhoc;

import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.SiteContentType;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

public class ChannelMetadataPropertyLinker extends MetadataPropertyLinker
{
	private static final long serialVersionUID = -6109590635823695820L;
	private static ContextLogger log = LoggingManager.getContextLogger(ChannelMetadataPropertyLinker.class.getName());
	public static final String PROPERTY_NAME = "channelMetadata";

	@Override
	public String getPropertyName()
	{
		return PROPERTY_NAME;
	}

	/**
	 * Returns false for anything that is not a channel, for a channel without a site and for a
	 * site without a content type. An ASException from the lookups is only logged at debug level,
	 * so a failed lookup also counts as not managed.
	 */
	@Override
	public boolean managesAdHocReference(ManagedObject mo) throws ApplicationException, ValidationException
	{
		boolean ret = false;

		if (Channel.class.isInstance(mo))
		{
			SiteRef siteRef = ((Channel) mo).getData().getSiteRef();

			if (siteRef != null)
			{
				SiteContentType sct = SiteContentType.findBySite(siteRef);
				if (sct != null)
				{
					try
					{
						// Reads the plain channel descriptor id; the localized subclass reads the
						// channel locale descriptor id at this step instead.
						ContentTypeRef contentTypeRef = sct.getData().getChannelDescriptorId();
						if ((contentTypeRef != null) && (contentTypeRef.exists()))
						{
							ContentType ct = ContentType.findById(contentTypeRef);
							setContentTypeVCMRef(ct.getContentManagementId());
							setContentTypeName(ct.getData().getName());
							ret = true;
						}
					}
					catch (ASException e)
					{
						if (log.isDebugEnabled())
						{
							log.debug(e.getMessage());
						}
					}
				}
			}
		}

		return ret;
	}

	@Override
	public Object getPropertyValue(ManagedObject mo) throws ValidationException, ApplicationException
	{
		if (Channel.class.isInstance(mo))
		{
			Channel channel = (Channel) mo;

			return channel.getData().getDescriptorXml();
		}

		return null;
	}

}
