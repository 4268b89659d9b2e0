/*
 * Writes a stylesheet link whose href comes from SysUtil.getStyleSheetURI. When the User-Agent
 * header contains both "Macintosh" and "Firefox", it also appends an inline style that sets the
 * font of the floating menu's table cells. Any exception becomes a JspException that carries only
 * its message.
 */
package com.garderen.ext.templating.taglib;

import com.garderen.ext.templating.util.SysUtil;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

public class StyleSheetTagSupport extends TagSupport
{
	public int doStartTag() throws JspException
	{
		try
		{
			JspWriter out = pageContext.getOut();

			// The whole output is built first and written with one println call.
			StringBuilder s = new StringBuilder(128);

            s.append("<link href=\"");
            s.append(SysUtil.getStyleSheetURI());
            s.append("\" rel=\"stylesheet\" type=\"text/css\"></link>");

            // extra menu font style for Firefox on Macintosh
            HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
            if(request != null)
            {
	            String header = request.getHeader("User-Agent");
	            if(header != null)
	            {
	                // Both checks are case-sensitive substring matches, and their order in the
	                // header does not matter.
	                int ii = header.indexOf("Macintosh");
	                if(ii > -1)
	                {
	                    int jj = header.indexOf("Firefox");
	                    if(jj > -1)
	                    	s.append("<style type=\"text/css\">table.vgn-ext-ice-floatee-menu-outer-table td { font: normal 17px/18px Verdana, Arial, Helvetica, sans-serif; }</style>");
	                }
	            }
            }

            out.println(s.toString());
		}
		catch (Exception ex)
		{
			// Only the message text is kept; the original exception and its stack trace are not
			// passed on.
			throw new JspException(ex.getMessage());
		}
		return SKIP_BODY;
	}
}
