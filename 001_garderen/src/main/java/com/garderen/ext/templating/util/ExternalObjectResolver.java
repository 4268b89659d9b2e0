package com.garderen.ext.templating.util;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.common.util.StringUtil;
import com.garderen.as.server.pluggable.service.Code;
import com.garderen.as.server.pluggable.service.content.ContentProvider;
import com.garderen.as.server.pluggable.service.content.ItemId;
import com.garderen.ext.templating.client.javabean.ExternalContentConnection;
import com.garderen.ext.templating.client.javabean.ExternalItemPage;
import com.garderen.ext.templating.link.RequestContextModifier;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

/*
 * This one is responsible to check and set all the external contents related values into
 * the requestContext
 */
public class ExternalObjectResolver implements RequestContextModifier
{
	private static ContextLogger logger = LoggingManager.getContextLogger(ExternalObjectResolver.class);
	
	public ExternalObjectResolver()
	{

	}

	/**
	 * Acts only when the primary object is an ExternalContentConnection. It relies on the primary
	 * object and the current site being resolved earlier.
	 */
	@Override
	public void populate(RequestContext rc) throws ApplicationException 
	{
		ManagedObject mo = rc.getPrimaryRequestedObject();
		// This is to handle the external connection case. See if we have a Vignette.ExternalContentConnection
		// as the primary requested object and then see if we have the external id parameter. If we
		// have one then lookup the provider and determine the type of the asset else there is really
		// nothing we need to resolve.
		if ((mo != null) && (mo instanceof ExternalContentConnection))
		{
			ExternalContentConnection ecc = (ExternalContentConnection)mo;
			// The flag is set even when xId is absent or the provider lookup fails.
			rc.setExternalContentConnection(true);
			
			String externalExternalId = RequestUtil.getParameter(rc.getRequest(), "xId");
			String externalParentId = RequestUtil.getParameter(rc.getRequest(), "pxId");
			
			if(!StringUtil.isEmpty(externalExternalId))
			{
				ContentProvider<?> provider = null;
				try
				{
					// A lookup failure is only logged. The request then stays a plain connection
					// request with no external item fields set.
					provider = ecc.getProvider(rc, ContentProvider.class);
				}
				catch(Exception ex)
				{
					if(logger.isWarnEnabled())
					{
						logger.warn("Provider look-up failed", ex);
					}
				}
				if(provider != null)
				{
					ItemId itemId = ItemId.fromString(externalExternalId);
					Code typeCode = itemId.getTypeCode();
					// The type name comes from decoding the type code inside the xId value with
					// the provider's codec.
					String type = provider.getTypeCodec().decode(typeCode);
					rc.setExternalObjectRequest(true);
					rc.setExternalItemId(externalExternalId);
					rc.setExternalItemType(type);
					if(!StringUtil.isEmpty(externalParentId))
					{
	        			rc.setExternalParentId(externalParentId);
	        		}
					// And also attach the externalpageobject
					if(rc.getCurrentSite() != null) {
					// Without a current site there is no page lookup. A page object set earlier is
					// replaced only when a page is found.
					ExternalItemPage externalItemPage = ContentUtil.getExternalItemPageBySiteAndItemId(
								rc.getCurrentSite().getId().getId(), 
								rc.getExternalItemId());
					if(externalItemPage != null)
					{
						rc.setPageObject(externalItemPage);
					}
				}
			}
		}
		}
	}
}
