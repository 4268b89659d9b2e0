package com.garderen.ext.templating.commonlib;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.commonlib.utils.TaglibUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.concurrent.atomic.AtomicLong;

public class ExternalContentTagSupport
{
	private static final ContextLogger logger = LoggingManager
			.getContextLogger(ExternalContentTagSupport.class);

	private static final AtomicLong idCounter = new AtomicLong();

	/**
	 * Wraps external content in a marker div when rendering in the management CDS.
	 * 
	 * @param tagContent
	 *            -inner HTML content
	 * @return tagContent wrapped in a div tag carrying an id and the
	 *         external-content-attribute, or the trimmed content outside the management CDS
	 * @throws ApplicationException 
	 */
	public static String externalContent(RequestContext requestContext, String tagContent)
			throws ApplicationException
	{
		try
		{
			tagContent = tagContent != null ? tagContent.trim() : "";

			if (!TaglibUtil.inMgmtCDS(requestContext))
			{
				return tagContent;
			}

			StringBuilder externalContentDiv = new StringBuilder(128);
			externalContentDiv.append("<div");
			externalContentDiv.append(" id='externalContent-").append(System.currentTimeMillis())
					.append('-').append(idCounter.incrementAndGet());
			externalContentDiv.append("' ");
			externalContentDiv.append(" external-content-attribute='true'");
			externalContentDiv.append(">");
			externalContentDiv.append(tagContent);
			externalContentDiv.append("</div>");

			return externalContentDiv.toString();
		}
		catch (Throwable e)
		{
			if (logger.isErrorEnabled())
			{
				logger.error(
						SysUtil.getMessage(requestContext.getLocale(), "825"), e);
			}

			throw ApplicationException.getOne(SysUtil.getMessage(requestContext.getLocale(),
					"825"), e);

		}

	}
}
