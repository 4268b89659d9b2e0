/*
 * Records one object id with the nearest enclosing ExplicitDependenciesTagSupport. doStartTag
 * finds that ancestor, throws when there is none, and passes the id to the ancestor's
 * addDependency, which collects ids until the ancestor's end tag.
 */
package com.garderen.as.ui.render.taglib;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.TagSupport;

public class DependencyTagSupport extends TagSupport
{
  private String objectId = null;
  private ExplicitDependenciesTagSupport parentTag = null;

  public String getObjectId()
  {
    return this.objectId;
  }

  public void setObjectId(String objectId) {
    this.objectId = objectId;
  }

  public int doStartTag() throws JspException {
    // Clearing the cached ancestor first forces a fresh lookup, so a reused tag instance never
    // adds to a parent from an earlier use.
    this.parentTag = null;
    if (getParentTag() == null)
    {
      throw new JspTagException("No parent tag found");
    }

    getParentTag().addDependency(getObjectId());

    // SKIP_BODY
    return 0;
  }

  public void release() {
    super.release();
    this.parentTag = null;
    this.objectId = "";
  }

  /**
   * Looks up the ancestor once per doStartTag() and caches it for that call.
   */
  private ExplicitDependenciesTagSupport getParentTag() {
    if (this.parentTag == null)
    {
      this.parentTag = ((ExplicitDependenciesTagSupport)findAncestorWithClass(this, ExplicitDependenciesTagSupport.class));
    }

    return this.parentTag;
  }
}
