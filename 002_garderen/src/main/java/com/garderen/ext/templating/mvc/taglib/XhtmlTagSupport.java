/*
 * Switches the page to XHTML rendering by setting the page-scope attribute vgnextxhtml to "true",
 * which StyleSheetTagSupport reads, so this tag must run before tags that check it; the body is
 * skipped.
 */
package com.garderen.ext.templating.mvc.taglib;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import javax.servlet.jsp.JspException;

public class XhtmlTagSupport extends TagUtil
{

  private static ContextLogger logger = LoggingManager.getContextLogger(XhtmlTagSupport.class);
  
  public XhtmlTagSupport()
  {
  }

  @Override
  public int doStartTag() throws JspException 
  {
    if (logger.isDebugEnabled()) logger.debug("Setting XHTML rendering mode");
    pageContext.setAttribute("vgnextxhtml", "true");

    return SKIP_BODY;
    
  }

    
}
