/*
 * Emits stylesheet link tags when the tag starts. In management stage it first writes a link to
 * the preview style script. That link is closed as XHTML or HTML according to the page flag read
 * by TagUtil.isXhtml. The link to the site stylesheet URI is always written after it.
 */
package com.garderen.ext.templating.mvc.taglib;

import com.garderen.as.config.ConfigUtil;
import com.garderen.ext.templating.util.SysUtil;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

// we extend TagUtil to get access to its helper methods
public class StyleSheetTagSupport extends TagUtil {

	public StyleSheetTagSupport() {
		super();
	}

	@Override
	public int doStartTag() throws JspException {
		try {
			JspWriter out = this.pageContext.getOut();
			StringBuilder s = new StringBuilder(128);

			// only output this when in preview mode
			if (ConfigUtil.isMgmtStage()) {
				s.append("<link href=\"");
				s.append("/");
				s.append("cps");
				s.append("/script/preview/style.jsp");
				s.append("\" rel=\"stylesheet\" type=\"text/css\"");
				
				// isXhtml reads the "vgnextxhtml" page attribute, and only a case-insensitive
				// "true" selects the self-closing form.
				if (isXhtml()) {
					s.append(" />");
				} else {
					s.append(">");
				}
				s.append("\n");
			}

			// now add any style sheet
			s.append("<link href=\"");
			s.append(SysUtil.getStyleSheetURI());

			// This link always self-closes, whatever the XHTML flag says.
			s.append("\" rel=\"stylesheet\" type=\"text/css\"/>");

			out.println(s.toString());

			pageContext.getOut().flush();
			return SKIP_BODY;
		} catch (Exception ex) {
			throw new JspException(ex.getMessage());
		}
	}

}
