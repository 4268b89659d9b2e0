/*
 * Reports the references held in a channel's localized descriptor XML. managesAdHocReference
 * checks that the channel's site has a channel locale descriptor content type; if so, it stores
 * that type's management id and name on this linker. getPropertyValue gathers the non-empty
 * descriptor XML of each localized entry into a list. The reference and link lookups run the
 * inherited single-string lookup on each XML in that list and merge the results into one set.
 */
package com.garderen.as.client.common.adhoc;

import com.garderen.as.client.common.ChannelLocalizedData;
import com.garderen.as.client.common.ref.ContentTypeRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ASException;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.SiteContentType;
import com.garderen.as.common.util.StringUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ChannelLocalizedMetadataPropertyLinker extends ChannelMetadataPropertyLinker
{
	private static final long serialVersionUID = -1051637116008897162L;
	private static ContextLogger log = LoggingManager.getContextLogger(ChannelMetadataPropertyLinker.class.getName());
	public static final String PROPERTY_NAME = "channelLocalizedMetadata";

	@Override
	public String getPropertyName()
	{
		return PROPERTY_NAME;
	}

	/**
	 * Returns false for anything that is not a channel, and for a channel whose site is unset, has
	 * no site content type, or names no existing locale descriptor content type. An ASException
	 * from the lookups is only logged at debug level, so that case also gives false.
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
						ContentTypeRef contentTypeRef = sct.getData().getChannelLocaleDescriptorId();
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

	/**
	 * Never returns null: anything that is not a channel, or a channel without localized data,
	 * gives an empty list, and empty descriptor XML is left out.
	 */
	@Override
	public Object getPropertyValue(ManagedObject mo) throws ValidationException, ApplicationException
	{
		List<String> xmlList = new ArrayList<String>();

		if (Channel.class.isInstance(mo))
		{
			Channel channel = (Channel) mo;

			ChannelLocalizedData[] localizedDataArray = channel.getData().getLocalizedData();

			if (localizedDataArray != null)
			{
				for (ChannelLocalizedData localizedData : localizedDataArray)
				{
					String xml = localizedData.getDescriptorXml();
					if (StringUtil.isEmpty(xml) == false)
					{
						xmlList.add(xml);
					}
				}
			}
		}

		return xmlList;
	}

	/**
	 * Expects the list that getPropertyValue builds, so any other non-null value fails the cast.
	 * Each XML is looked up on its own and the sets are merged, so an empty list gives an empty
	 * set.
	 */
	@Override
	public Set<ManagedObjectVCMRef> getReferencedManagedObjects(Object value) throws ApplicationException, ValidationException
	{
		Set<ManagedObjectVCMRef> set = new HashSet<ManagedObjectVCMRef>();

		if (value != null)
		{
			List<String> xmlList = (List<String>) value;

			for (String xml : xmlList)
			{
				Set<ManagedObjectVCMRef> referencedObjects = super.getReferencedManagedObjects(xml);

				set.addAll(referencedObjects);
			}
		}

		return set;
	}

	/**
	 * Works like getReferencedManagedObjects, but merges the linked objects found in each XML
	 * instead.
	 */
	@Override
	public Set<ManagedObjectVCMRef> getLinkedManagedObjects(Object value) throws ApplicationException, ValidationException
	{
		Set<ManagedObjectVCMRef> set = new HashSet<ManagedObjectVCMRef>();

		if (value != null)
		{
			List<String> xmlList = (List<String>) value;

			for (String xml : xmlList)
			{
				Set<ManagedObjectVCMRef> referencedObjects = super.getLinkedManagedObjects(xml);

				set.addAll(referencedObjects);
			}
		}

		return set;
	}

}
