/*
 * Renders an edit-pencil marker for a managed object looked up by oid: an anchor wrapping a span
 * whose attributes carry the oid, the object's kind, a localized title and its object type name
 * and id. It renders nothing when the tag is not supported or the object is not found. Failures
 * are logged with a localized message and surfaced as ApplicationException.
 */
package com.garderen.ext.templating.commonlib;

import com.garderen.as.client.common.AsObjectType;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.ObjectType;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.ext.templating.commonlib.utils.TaglibUtil;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.Locale;

public class InContextEditPencilTagSupport

{
	private static final ContextLogger logger = LoggingManager
			.getContextLogger(InContextEditPencilTagSupport.class);

	/**
	 * Class written on every rendered span, whatever showpencil says.
	 */
	private static final String EDIT_PENCIL_HIDDEN_CLS = "vui-cps-edit-pencil-hidden";

	public static String editPencil(RequestContext requestContext, String oid)
			throws ApplicationException
	{

		try
		{
			if (!TaglibUtil.isTagSupports(requestContext))
			{
				return "";
			}

			StringBuilder s = new StringBuilder(128);

			ManagedObjectVCMRef ref = new ManagedObjectVCMRef(oid);
			ManagedObject mo = ContentUtil.getManagedObject(ref);
			// A lookup that returns null yields an empty string, the same as the unsupported case.
			ObjectType ot = mo != null ? mo.getObjectType() : null;
			if (mo != null)
			{
				AsObjectType objectType = null;
				Locale locale = requestContext.getLocale();

				String editAltText = SysUtil.getMessage(locale, "794");
				// Channels and static files get their own title message, and content instances
				// keep the default title. Any other object keeps the default title and gets
				// showpencil false with a null objecttype.
				boolean showPencil = true;

				if (mo instanceof Channel)
				{
					objectType = AsObjectType.CHANNEL;
					editAltText = SysUtil.getMessage(locale, "795");
				}
				else if (mo instanceof StaticFile)
				{
					objectType = AsObjectType.STATICFILE;
					editAltText = SysUtil.getMessage(locale, "796");
				}
				else if (mo instanceof ContentInstance)
				{
					objectType = AsObjectType.CONTENTINSTANCE;
				}
				else
				{
					showPencil = false;
				}

				// The raw id is span-, the oid, a dash and the object type's string form (null for
				// unrecognized kinds), passed through formatElementID.
				String spanId = TaglibUtil.formatElementID("span-" + oid + "-" + objectType);
				s.append("<a href = \"#\" >");
				s.append("<span id = '").append(spanId).append("'");
				s.append(" oid = '").append(oid).append("'");
				s.append(" showpencil = '").append(showPencil).append("'");
				s.append(" title = '").append(editAltText).append("'");
				s.append(" objecttype = '").append(objectType).append("'");
				s.append(" objecttypexmlname = '").append(ot.getData().getName()).append("'");
				s.append(" objecttypeid = '").append(ot.getData().getId()).append("'");
				s.append(" class = '")
						.append(EDIT_PENCIL_HIDDEN_CLS)
						.append("'");
				s.append(" />");
				s.append(" </a>");
			}

			return s.toString();
		}

		catch (ApplicationException ae)
		{
			// An ApplicationException is logged without its stack trace and rethrown unchanged;
			// anything else is logged with its cause and wrapped.
			if (logger.isErrorEnabled())
			{
				logger.error(SysUtil.getMessage(requestContext.getLocale(), "841"));
			}

			throw ae;
		}
		catch (Throwable e)
		{

			if (logger.isErrorEnabled())
			{
				logger.error(SysUtil.getMessage(requestContext.getLocale(), "841"), e);
			}

			throw ApplicationException.getOne(
					SysUtil.getMessage(requestContext.getLocale(), "841"), e);
		}

	}
}
