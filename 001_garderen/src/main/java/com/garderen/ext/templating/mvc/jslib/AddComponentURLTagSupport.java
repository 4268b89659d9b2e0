/*
 * Builds JavaScript that registers each URL of the currently rendered content component through
 * OT.wem.ajax.addURL, optionally inside a script element. It reads the component's URL map from
 * the request context and turns chosen query parameters of the component's own URL into %{name}
 * placeholders. It writes that URL back into the map, then emits one addURL call per map entry.
 */
package com.garderen.ext.templating.mvc.jslib;

import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.common.util.StringUtil;
import com.garderen.as.ui.common.util.UrlUtils;
import com.garderen.ext.templating.client.javabean.ContentComponent;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.Map;

public class AddComponentURLTagSupport {
	
	private static final ContextLogger logger = LoggingManager.getContextLogger(AddComponentURLTagSupport.class);

	public String addComponentURL(RequestContext rc, boolean excludeScriptTag, String dynamicParameters) {
		StringBuilder s = new StringBuilder(128);
		try {
			ManagedObject mo = rc.getRenderedManagedObject();
			// With no ContentComponent being rendered there is nothing to register, so null is
			// returned rather than an empty string.
			if (mo == null || !(mo instanceof ContentComponent)) {
				if (logger.isErrorEnabled()) {
					logger.error("Unable to find content component in request context.");
				}
				return null;
			}

			Map<String, String> componentUrls = ((ContentComponent)mo).getComponentUrls(rc);
			String renderUrl = componentUrls.get(mo.getContentManagementId().getId());
			
			if (!StringUtil.isEmpty(dynamicParameters)) {
				for (String urlParameter : dynamicParameters.split(",")) {
					// Each comma-separated name gets its own placeholder: "page,size" gives
					// "%{page}" and "%{size}". Names are not trimmed, so "page, size" yields the
					// name " size".
					renderUrl = UrlUtils.replaceParameterInQueryString(renderUrl, urlParameter, "%{" + urlParameter + "}");
				}
			}
			// Stored back under the same id so the loop below emits the rewritten URL, not the
			// original.
			componentUrls.put(mo.getContentManagementId().getId(), renderUrl);
			if (!excludeScriptTag) {
				s.append("<script type=\"text/javascript\">");
			}

			for (String urlKey : componentUrls.keySet()) {
				s.append("\n");
				s.append("OT.wem.ajax.addURL(");
				s.append("").append("'").append(urlKey).append("'").append(",");
				// Keys and URLs are placed between single quotes exactly as they are, with no
				// escaping.
				s.append("").append("'").append(componentUrls.get(urlKey)).append("'");
				s.append(");\n");
			}
			if (!excludeScriptTag) {
				s.append("</script>\n");
			}

		}
		catch (Exception ex) {
			// On any exception the error is logged and whatever was built so far is returned,
			// which may be a partial script.
			if (logger.isErrorEnabled()) {
				logger.error(SysUtil.convertExceptionToString(ex));
			}
		}

		return s.toString();
	}

}
