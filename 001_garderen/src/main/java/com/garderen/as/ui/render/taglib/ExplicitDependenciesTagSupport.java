/*
 * Collects dependency ids pushed by nested DependencyTagSupport tags and, at the end tag, hands a
 * non-empty list to the request context as rendering dependencies. setPageContext caches the
 * request context that doStartTag and doEndTag both use, so the container must call it first. The
 * body runs only for render requests, so children add ids only then.
 */
package com.garderen.as.ui.render.taglib;

import com.garderen.ext.templating.util.PageUtil;
import com.garderen.ext.templating.util.RequestContext;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagSupport;

public class ExplicitDependenciesTagSupport extends TagSupport
{
  private RequestContext requestContext = null;

  private List dependencies = null;

  public void setPageContext(PageContext pc) {
    this.pageContext = pc;

    this.requestContext = PageUtil.getCurrentRequestContext(pc);
  }

  /**
   * Null ids are dropped. The list is created on the first call, so it stays null when no child
   * adds an id.
   */
  protected void addDependency(String dep) {
    if (this.dependencies == null)
    {
      this.dependencies = new ArrayList();
    }

    if (dep != null)
    {
      this.dependencies.add(dep);
    }
  }

  public int doEndTag() throws JspException {
    PageContext pc = this.requestContext.setPageContext(this.pageContext);

    if ((getDependencies() != null) && 
      (!getDependencies().isEmpty()))
    {
      this.requestContext.addRenderingDependencies(getDependencies());
    }

    // restore the previous page context
    this.requestContext.setPageContext(pc);

    // Resetting to null keeps ids from one use of a reused instance out of the next.
    this.dependencies = null;

    // EVAL_PAGE
    return 6;
  }

  public int doStartTag()
  {
    // EVAL_BODY_INCLUDE only while rendering
    if (this.requestContext.isRenderRequest()) return 1;

    return SKIP_BODY;
  }

  private List getDependencies() {
    return this.dependencies;
  }

  public void release()
  {
    super.release();
    this.dependencies = new ArrayList();
  }
}
