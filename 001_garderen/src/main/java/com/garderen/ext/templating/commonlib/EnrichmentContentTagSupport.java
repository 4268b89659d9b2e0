package com.garderen.ext.templating.commonlib;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

public class EnrichmentContentTagSupport
{

	private static final ContextLogger logger = LoggingManager
			.getContextLogger(EnrichmentContentTagSupport.class);

	/**
	 * Looks up the enrichment item of an external content item.
	 * 
	 * @param externalItemId
	 *            -contentKey of External content item
	 * @return the enrichment item, or null if none is found or the lookup fails
	 * @throws ApplicationException
	 * @throws ValidationException 
	 */
	public static ManagedObject enrichmentContent(String externalItemId)
			throws ApplicationException, ValidationException
	{
		try
		{
			if (externalItemId == null)
			{
				return null;
			}
			else
			{
				return ContentUtil.getEnrichmentItemByExternalItemId(externalItemId);
			}
		}
		catch (Throwable e)
		{

			if (logger.isErrorEnabled())
			{
				logger.error(
						"Error while returning the enrichment item for an external item" + externalItemId,
						e);
			}

			return null;
		}
	}
}
