/*
 * Wraps a tag body in a div that marks an external content list entry, but only while an
 * ExternalContentListComponent is being rendered and TaglibUtil.isTagSupports accepts the request.
 * In every other case the trimmed body is returned as is, so the tag adds no markup there. The div
 * carries wem-xitemid and, when a name is given, wem-xitemname. Any failure is logged and rethrown
 * as an ApplicationException.
 */
package com.garderen.ext.templating.commonlib;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.ext.templating.client.javabean.ExternalContentListComponent;
import com.garderen.ext.templating.commonlib.utils.TaglibUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

public class ExternalContentListDragTagSupport
{
	private static final ContextLogger logger = LoggingManager
			.getContextLogger(ExternalContentListDragTagSupport.class);

	private static final String tagName = "div";

	public static String externalContentListDrag(RequestContext requestContext, String wemXItemId,
			String wemXItemName, String bodyContent) throws ApplicationException
	{
		StringBuilder s = new StringBuilder(128);
		// A null body becomes an empty string, so the early returns never yield null.
		bodyContent = bodyContent != null ? bodyContent.trim() : "";

		try
		{
			ManagedObject renderedMO = requestContext.getRenderedManagedObject();

			// Both checks must pass before any markup is built; if either fails, only the body
			// comes back.
			if (!(renderedMO instanceof ExternalContentListComponent))
			{
				return bodyContent;
			}

			if (!TaglibUtil.isTagSupports(requestContext))
			{
				return bodyContent;
			}

			if (logger.isDebugEnabled())
			{
				logger.debug(" Entered into doStartTag. tagName=" + tagName
						+ " , wem-xitemid=" + wemXItemId + " , wem-xitemname=" + wemXItemName + "");

			}

			s.append("<").append(tagName);
			// wem-xitemid is always written and wem-xitemname only when non-null, so id x7, name
			// Item and body b give <div  wem-xitemid='x7' wem-xitemname='Item'>b</div>.
			s.append("  wem-xitemid='").append(wemXItemId).append("'");

			if (wemXItemName != null)
			{
				s.append(" wem-xitemname='" + wemXItemName + "'");
			}

			s.append(">");

			s.append(bodyContent);

			s.append("</").append(tagName).append(">");

		}

		catch (Throwable e)
		{

			// The same localized message is used for the log entry and the wrapped exception, and
			// the Throwable is kept as the cause.
			if (logger.isErrorEnabled())
			{
				logger.error(SysUtil.getMessage(requestContext.getLocale(), "852"), e);
			}

			throw ApplicationException.getOne(
					SysUtil.getMessage(requestContext.getLocale(), "852"), e);
		}

		return s.toString();
	}

}
