/*
 * Writes a responsive-options script into the page by passing the request context, the exclude
 * flag, the JavaScript object name and the scope to a static builder of the same simple name in
 * the commonlib package, then printing the string it returns. The scope is reset to null at the
 * end of every start tag, on the success path and the failure path alike, so a reused handler
 * instance carries no scope into a later tag unless it is set again. The exclude flag and the
 * object name keep their last values.
 */
package com.garderen.ext.templating.mvc.taglib;

import com.garderen.ext.templating.util.PageUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

public class ResponsiveOptionsScriptTagSupport extends TagSupport {

	// init the logger
    private static final ContextLogger logger = LoggingManager.getContextLogger(ResponsiveOptionsScriptTagSupport.class);
    
	// defaults to false
	private boolean excludeScriptTag = false;

	// defaults to the OT.wem.responsiveoptions
	private String javascriptObjectName = "OT.wem.responsiveoptions";

	// allows user to specified scope.
	private String scope = null;
    
    // will return false by default
	public boolean isExcludeScriptTag() {
		return excludeScriptTag;
	}

	public void setExcludeScriptTag(boolean excludeScriptTag) {
		this.excludeScriptTag = excludeScriptTag;
	}

	public String getJavascriptObjectName() {
		return javascriptObjectName;
	}

	public void setJavascriptObjectName(String javascriptObjectName) {
		this.javascriptObjectName = javascriptObjectName;
	}

	public String getScope() {
		return scope;
	}

	public void setScope(String scope) {
		this.scope = scope;
	}

	@Override
	public int doStartTag() throws JspException {
		RequestContext rc = PageUtil.getCurrentRequestContext(pageContext);
		try {
			// get the jsp writer
			JspWriter out = this.pageContext.getOut();
			
			// The fully qualified name is needed because the commonlib builder has the same simple
			// name as this tag class.
			String responsiveOptionsObj = com.garderen.ext.templating.commonlib.ResponsiveOptionsScriptTagSupport.responsiveOptionsScript(rc, excludeScriptTag, javascriptObjectName, scope);

			out.println(responsiveOptionsObj);
		}
		catch (Exception ex) {
			// Scope is cleared before rethrowing so that a failed tag leaves the same state as a
			// successful one.
			scope = null;
			// The message is looked up by a fixed key in the request's locale, and the original
			// exception is kept as the cause.
			throw new JspException(SysUtil.getMessage(rc.getLocale(), "843"),ex);
		}

		// free the necessary resources
		scope = null;
		return SKIP_BODY;
	}
}
