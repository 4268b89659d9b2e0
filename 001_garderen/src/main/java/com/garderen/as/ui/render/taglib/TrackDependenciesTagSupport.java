/*
 * For render requests only, runs the request context's rendering dependency plugin with this tag's
 * page context installed, then restores the prior one. On other requests it does nothing, and the
 * body is skipped either way.
 */
package com.garderen.as.ui.render.taglib;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.util.PageUtil;
import com.garderen.ext.templating.util.RequestContext;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagSupport;

public class TrackDependenciesTagSupport extends TagSupport
{
  RequestContext requestContext = null;

  public void setPageContext(PageContext pc) {
    this.pageContext = pc;

    this.requestContext = PageUtil.getCurrentRequestContext(pc);
  }

  public int doStartTag() throws JspException {
    if (this.requestContext.isRenderRequest())
    {
      PageContext pc = this.requestContext.setPageContext(this.pageContext);
      try
      {
        this.requestContext.invokeRenderingDependencyPlugin();
      }
      catch (ApplicationException ex) {
        // The plugin's ApplicationException becomes the cause of a JspException whose message is
        // looked up by key.
        throw new JspException(this.requestContext.getMessage(
            "19"), ex);
      }

      this.requestContext.setPageContext(pc);
    }
    return 0;
  }
}
