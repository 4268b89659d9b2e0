package com.garderen.ext.templating.commonlib;

import com.garderen.ext.templating.util.RequestContext;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

/**
 * Tag support for the XHTML rendering mode.
 *
 */
public class XhtmlTag {

	/**
	 * Logger instance.
	 */
	private static final ContextLogger LOG = LoggingManager.getContextLogger(XhtmlTag.class);

	/**
	 * Every call returns this same value; the request context is never read.
	 */
	private static String ATTR_VALUE = "true";

	/**
	 * Returns the value that turns on XHTML rendering mode.
	 *
	 * @param requestContext
	 *            The request context.
	 *
	 * @return true
	 */
	public static String xhtml(RequestContext requestContext) {

		if (LOG.isDebugEnabled()) {
			LOG.debug("Setting XHTML rendering mode");
		}
		return ATTR_VALUE;
	}
}
