package com.garderen.as.ui.cm.coe;

import com.garderen.as.client.common.ObjectTypeData;
import com.garderen.as.client.javabean.ContentInstance;
import com.garderen.as.client.javabean.ContentType;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.common.property.PropertyUtils;
import com.garderen.as.ui.common.widgets.TransformingWidget;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.Iterator;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;

/**
 * This class conains the common helper functions to get/set authoring forms and
 * others in a COE page.
 */
public class COEUtils
{
	private static ContextLogger log = LoggingManager.getContextLogger(COEUtils.class.getName());

	/**
	 * Returns null when no property page is stored under pageKey.
	 */
	public static TransformingWidget findWidget(HttpServletRequest request, String pageKey, String widgetId)
	{
		PropertyPage page = PropertyUtils.getPropertyPage(request, pageKey);
		if (page == null)
		{
			if (log.isDebugEnabled()) log.debug("Failed to find property page using key: " + pageKey);
			return null;
		}
		return findWidget(page, widgetId);
	}

	public static TransformingWidget findWidget(PropertyPage page, String widgetId)
	{
		// The page keeps its widgets in a TreeMap under this attribute. A page with none gives
		// null here.
		TreeMap widgets = (TreeMap) page.getAttribute("ui.common.widget.Widgets");
		if (widgets == null)
		{
			if (log.isDebugEnabled()) log.debug("Failed to find widgets from page.");
			return null;
		}

		// Walks the widgets in the map's key order and returns the first whose hasId matches. With
		// duplicate ids, the widget under the lowest key wins.
		Iterator it = widgets.values().iterator();
		while (it.hasNext())
		{
			TransformingWidget widget = (TransformingWidget) it.next();

			if (widget.hasId(widgetId))
			{
				return widget;
			}
		}
		return null;
	}

	/**
	 * Null when the page holds no content instance.
	 */
	public static ContentInstance getContentInstance(PropertyPage page)
	{
		return (ContentInstance) page.getAttribute("vignette.coe.ContentInstance");
	}

	/**
	 * Parses the ContentType's user appl url into the
	 * appropriate parts and binds them onto the request. They are parsed out as
	 * follows: UserApplURL: "/AppConsole/setup/blahblahblah.jsp" CustomContext:
	 * "/AppConsole" CustomPath: "/setup/blahblahblah.jsp"
	 */

	public static final void setupCustomJSP(HttpServletRequest request, ContentType ctype)
	{
		if (ctype == null)
		{
			if (log.isDebugEnabled()) log.debug("ContentType is null for setupCustomJSP.");
			return;
		}
		ObjectTypeData otd = ctype.getData();
		String customJSP = otd.getUserApplURL();
		// did we get anything
		if (customJSP != null && customJSP.length() > 0)
		{
			// The search starts at index 1 so the leading slash is skipped. For example,
			// "/AppConsole/setup/x.jsp" gives index 11, context "/AppConsole" and path
			// "/setup/x.jsp".
			int pathIndex = customJSP.indexOf('/', 1);
			if (pathIndex != -1)
			{
				String customContext = customJSP.substring(0, pathIndex);
				String customPath = customJSP.substring(pathIndex);
				// put them on the request
				request.setAttribute("ui.cm.coe.CustomJSPContext", customContext);
				request.setAttribute("ui.cm.coe.CustomJSPPath", customPath);
			}
			else
			{
				// A value with no second slash, such as "/page.jsp", sets neither attribute.
				if (log.isDebugEnabled()) log.debug("Custom JSP is not properly formed.");
			}

		}
	}

}
