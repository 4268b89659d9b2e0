package com.garderen.ext.templating.mvc.taglib;

import com.garderen.ext.templating.util.TemplatingUtil;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

/*
 * The ScriptsTagSupport class is a tag handler that prints the
 * necessary Ajax library script includes
 */
public class ScriptsTagSupport extends TagSupport {

	public ScriptsTagSupport() {
		super();
	}

	@Override
	public int doStartTag() throws JspException {
		try {
			JspWriter out = this.pageContext.getOut();
			StringBuilder s = new StringBuilder(128);

			// our required dependencies array and Ajax support
			s.append(TemplatingUtil.getAjaxLibInclude());

			// Flushing right after writing pushes the Ajax library includes to the response before
			// the rest of the page body.
			out.println(s.toString());
			pageContext.getOut().flush();
			return SKIP_BODY;
		} catch (Exception ex) {
			throw new JspException(ex.getMessage());
		}
	}
}
