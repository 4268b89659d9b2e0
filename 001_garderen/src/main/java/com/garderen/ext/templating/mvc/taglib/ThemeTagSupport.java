/*
 * Writes the theme into the page by passing "/render/theme" to TagUtil.controllerInclude. That
 * method dispatches to the URL, captures the response output, prints it and then refreshes the
 * request context's page context.
 */
package com.garderen.ext.templating.mvc.taglib;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import javax.servlet.jsp.JspException;

public class ThemeTagSupport extends TagUtil {

    // init the logger
    private static final ContextLogger logger = LoggingManager.getContextLogger(ThemeTagSupport.class);

	public ThemeTagSupport() {
		super();
	}

	@Override
	public int doStartTag() throws JspException {
		try {
			this.renderTheme();
			return SKIP_BODY;
		} catch (Exception ex) {
			// The localized message and the cause are both kept in the wrapped exception.
			throw new JspException(ex.getLocalizedMessage(), ex);
		}		
	}
	
	private void renderTheme() throws Exception {
		// and dispatch the handler
		this.controllerInclude("/render/theme");
	}

}
