/*
 * Publishes the tag's extension attribute both as a response header and as a request attribute,
 * each named vgnExt, then skips the body. While it writes them, the request context is switched to
 * this tag's page context.
 */
package com.garderen.as.ui.render.taglib;

import com.garderen.ext.templating.util.PageUtil;
import com.garderen.ext.templating.util.RequestContext;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagSupport;

public class OutputExtensionTagSupport extends TagSupport
{
  RequestContext requestContext = null;

  private String extension = null;

  public void setPageContext(PageContext pc) {
    this.pageContext = pc;

    this.requestContext = PageUtil.getCurrentRequestContext(pc);
  }

  public int doStartTag() throws JspException {
    // setPageContext hands back the page context it replaces, which is put back before returning.
    PageContext pc = this.requestContext.setPageContext(this.pageContext);
    HttpServletResponse response = (HttpServletResponse)this.pageContext
      .getResponse();
    response.setHeader("vgnExt", getExtension());
    HttpServletRequest req = this.requestContext.getRequest();
    req.setAttribute("vgnExt", getExtension());
    this.requestContext.setPageContext(pc);
    // 0 is SKIP_BODY, so the tag's body is never evaluated.
    return 0;
  }

  public String getExtension()
  {
    return this.extension;
  }

  public void setExtension(String extension)
  {
    this.extension = extension;
  }

  public void release()
  {
    super.release();
    this.extension = null;
  }
}
