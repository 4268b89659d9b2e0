/*
 * Unwraps the map returned by the commonlib content-item lookup: logs its "error" entry when
 * present and returns its "result" entry cast to a bean.
 */
package com.garderen.ext.templating.mvc.jslib;

import com.garderen.as.client.api.bean.ManagedObjectBean;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.Map;

public class ContentItemTagSupport {
	private static final ContextLogger logger = LoggingManager.getContextLogger(ContentItemTagSupport.class);
	/**
	 * Keys read from the map that the commonlib helper returns.
	 */
	private static String ERROR = "error";
	private static String RESULT = "result";

	public ManagedObjectBean contentItem(RequestContext requestContext) throws ApplicationException {
		Map<String, Object> data = com.garderen.ext.templating.commonlib.ContentItemTagSupport.contentItem(requestContext);

		if (data != null) {
			Object error = data.get(ERROR);
			if (error != null && logger.isErrorEnabled()) {
				logger.error(error);
			}
			// The result is returned even when an error was logged; a null map, or one without a
			// result entry, gives null.
			return (ManagedObjectBean) data.get(RESULT);
		}
		return null;
	}

}
