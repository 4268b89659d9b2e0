/*
 * Builds one OT.wem.ajax.removeURL call for a component key, optionally inside a script element.
 * It needs no request context and has no error handling. For example, id "c1" with action "load"
 * gives OT.wem.ajax.removeURL('c1:load');
 */
package com.garderen.ext.templating.mvc.jslib;

import com.garderen.as.common.util.StringUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

public class RemoveComponentURLTagSupport {
	private static final ContextLogger logger = LoggingManager.getContextLogger(RemoveComponentURLTagSupport.class);

	public String removeComponentURL(String id, String action, boolean excludeScriptTag) {
		StringBuilder s = new StringBuilder(128);
		if (logger.isDebugEnabled()) {
			logger.debug("Entered into remove Component URL tag helper method.");
		}
		if (!excludeScriptTag) {
			s.append("<script type=\"text/javascript\">");
		}
		s.append("\n");
		s.append("OT.wem.ajax.removeURL(");
		String componentKey = id;
		// The key follows the same "id:action" rule as the execute helper, so it can match the
		// entry that the execute call registered.
		if (!StringUtil.isEmpty(action)) {
			componentKey = id + ":" + action;
		}
		s.append("").append("'" + componentKey + "'");

		s.append(");\n");
		if (!excludeScriptTag) {
			s.append("</script>\n");
		}

		return s.toString();
	}

}
