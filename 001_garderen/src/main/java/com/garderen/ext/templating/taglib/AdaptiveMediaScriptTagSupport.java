/*
 * JSP tag that prints the adaptive media script and then its style to the page and flushes the
 * writer, never evaluating the body.
 */
package com.garderen.ext.templating.taglib;

import com.garderen.ext.templating.util.TemplatingUtil;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

public class AdaptiveMediaScriptTagSupport extends TagSupport
{
   public int doStartTag() throws JspException
   {
      try {
	  JspWriter out = pageContext.getOut();
            out.println(TemplatingUtil.getAdaptiveMediaScript());
            out.println(TemplatingUtil.getAdaptiveMediaStyle());
	  pageContext.getOut().flush();
         return SKIP_BODY;
      }
      catch(Exception ex) {
         // Only the message is kept; the original exception is not attached as the cause.
         throw new JspException(ex.getMessage());
      }
   }
}
