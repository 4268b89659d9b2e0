/*
 * Wraps a tag body in a div carrying a vcmId attribute and an optional vcmName attribute. It does
 * so only when the rendered managed object is a ContentMultiSelectComponent and
 * TaglibUtil.isTagSupports accepts the request; otherwise it returns the trimmed body unchanged.
 * The single static method builds the markup in a StringBuilder, logs any failure and rethrows it
 * as an ApplicationException.
 */
package com.garderen.ext.templating.commonlib;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.ext.templating.client.javabean.ContentMultiSelectComponent;
import com.garderen.ext.templating.commonlib.utils.TaglibUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

public class ContentListDragSupport
{
	private static final ContextLogger logger = LoggingManager
			.getContextLogger(ContentListDragSupport.class);

	private static final String tagName = "div";

	public static String contentListDraggable(RequestContext requestContext, String vcmId,
			String vcmName, String bodyContent) throws ApplicationException
	{
		StringBuilder s = new StringBuilder(128);
		// A null body becomes an empty string, so every early return yields a non-null string.
		bodyContent = bodyContent != null ? bodyContent.trim() : "";

		try
		{
			ManagedObject renderedMO = requestContext.getRenderedManagedObject();

			if (!(renderedMO instanceof ContentMultiSelectComponent))
			{
				return bodyContent;
			}

			if (!TaglibUtil.isTagSupports(requestContext))
			{
				return bodyContent;
			}

			if (logger.isDebugEnabled())
			{
				logger.debug(" Entered into doStartTag. tagName=" + tagName + " , vcmId=" + vcmId
						+ " , vcmName=" + vcmName + "");

			}

			// vcmId is written unconditionally and vcmName only when non-null, so vcmId a1 with no
			// name and body x gives <div  vcmId='a1'>x</div>.
			s.append("<").append(tagName);
			s.append("  vcmId='").append(vcmId).append("'");

			if (vcmName != null)
			{
				s.append(" vcmName='" + vcmName + "'");

			}

			s.append(">");

			s.append(bodyContent);

			s.append("</").append(tagName).append(">");

		}
		catch (Throwable e)
		{

			// Any Throwable, including one from the two checks above, is logged and rethrown as an
			// ApplicationException carrying the same localized message as the log entry.
			if (logger.isErrorEnabled())
			{
				logger.error(SysUtil.getMessage(requestContext.getLocale(), "842"), e);
			}

			throw ApplicationException.getOne(
					SysUtil.getMessage(requestContext.getLocale(), "842"), e);
		}

		return s.toString();
	}

}
