/*
 * Writes a stylesheet link element pointing at the URI from SysUtil. When the User-Agent header
 * contains both of the tokens checked, it adds one inline style rule for menu table cells. The tag
 * body is always skipped.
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

            StringBuilder s = new StringBuilder(128);
            
	        s.append("<link href=\"");
	        s.append(SysUtil.getStyleSheetURI());
	        s.append("\" rel=\"stylesheet\" type=\"text/css\"/>");    
            
            // The header lookup is skipped when the request or the header is null, leaving only
            // the link.
            HttpServletRequest request = (HttpServletRequest)pageContext.getRequest();
            if(request!=null) { 
                String header = request.getHeader("User-Agent");
                if(header!=null) {
                  int macIndex = header.indexOf("Macintosh");
                  if(macIndex>-1) {
                      int firefoxIndex = header.indexOf("Firefox");
                      if(firefoxIndex>-1) {
                        s.append("<style type=\"text/css\">table.vgn-ext-ice-floatee-menu-outer-table td { font: normal 17px/18px Verdana, Arial, Helvetica, sans-serif; }</style>");
                      }
                  }
                }
            }

            out.println(s.toString());
            

            return SKIP_BODY;
        }
        catch(Exception ex)
        {
            // Only the message of the failure is passed on, and the original exception is not
            // attached as a cause.
            throw new JspException(ex.getMessage());
        }
    }
}
