/*
 * Tag that writes one script element loading the async ajax.jsp script and skips its body.
 */
package com.garderen.ext.templating.mvc.taglib;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

public class ScriptsTagSupport extends TagSupport
{
    public int doStartTag() throws JspException
    {
        try
        {
            JspWriter out = pageContext.getOut();
            StringBuilder s = new StringBuilder(128);
            s.append("<script type=\"text/javascript\" src=\"/vgn-ext-templating/scripts/async/ajax.jsp\"></script>");
            out.println(s.toString());
        }
        catch (Exception ex)
        {
            // The JspException carries only the message, not the original exception.
            throw new JspException(ex.getMessage());
        }
        return (SKIP_BODY);
    }
}
