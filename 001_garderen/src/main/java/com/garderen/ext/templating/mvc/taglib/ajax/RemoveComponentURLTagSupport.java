/*
 * Writes one call to OT.wem.ajax.removeURL that removes the component key from the page's
 * script-side URL registry, optionally wrapped in a script element. The key is built from the
 * tag's id and optional action, in the same way as the execute tag, so both tags address the same
 * entry. Unlike the execute tag, it does not consult the request context or the rendered object,
 * so it always produces output.
 */
package com.garderen.ext.templating.mvc.taglib.ajax;

import com.garderen.as.common.util.StringUtil;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

public class RemoveComponentURLTagSupport extends TagSupport {

    // init the logger
    private static final ContextLogger logger = LoggingManager.getContextLogger(RemoveComponentURLTagSupport.class);
    
	// defaults to false
	private boolean excludeScriptTag = false;
	/**
	 * A non-empty action narrows the key to "id:action".
	 */
	private String action = null;

    
    public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	// will return false by default
	public boolean isExcludeScriptTag() {
		return excludeScriptTag;
	}

	public void setExcludeScriptTag(boolean excludeScriptTag) {
		this.excludeScriptTag = excludeScriptTag;
	}

	@Override
	public int doStartTag() throws JspException {
		try {
			// get the jsp writer
			JspWriter out = this.pageContext.getOut();
			StringBuilder s = new StringBuilder();

			// should we exculde the script tag
			if (!isExcludeScriptTag())
				s.append("<script type=\"text/javascript\">");
			
			s.append("\n");
			s.append("OT.wem.ajax.removeURL(");
			
			// lets get the id and check if its valid
			String componentKey = this.getId();
			// For example, id "news" with action "refresh" removes 'news:refresh'. An empty action
			// removes the plain key 'news'.
			if (!StringUtil.isEmpty(this.getAction()))
				componentKey = this.getId() + ":" + this.getAction();

			s.append("'" + componentKey + "'");

			s.append(");\n");
			if (!isExcludeScriptTag())
				s.append("</script>\n");

			// The script is printed directly to the page writer without an explicit flush.
			out.println(s.toString());
		}
		catch (Exception ex) {
			if (logger.isErrorEnabled())
				logger.error(SysUtil.convertExceptionToString(ex)); 
			// The full stack trace goes to the log, and only the message is passed on in the
			// JspException.
			throw new JspException(ex.getMessage());
		}

		return SKIP_BODY;
	}	
}
