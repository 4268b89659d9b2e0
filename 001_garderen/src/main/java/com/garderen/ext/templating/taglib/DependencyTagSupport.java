package com.garderen.ext.templating.taglib;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Nested tag that registers one object id with the enclosing ExplicitDependenciesTagSupport. It
 * fails with a JspTagException when used outside that tag.
 */
public class DependencyTagSupport extends TagSupport
{
    private String objectId = null;
    private ExplicitDependenciesTagSupport parentTag = null;

    /**
     * @return Returns the object id.
     */
    public String getObjectId()
    {
        return objectId;
    }

    /**
     * @param objectId The id to set.
     */
    public void setObjectId(String objectId)
    {
        this.objectId = objectId;
    }
    /*
     * (non-Javadoc)
     * @see javax.servlet.jsp.tagext.TagSupport#doStartTag()
     */
    public int doStartTag() throws JspException
    {
        parentTag = null;
        if (getParentTag() != null)
        {
            // The id is passed on as given, including null when the attribute is not set.
            getParentTag().addDependency(getObjectId());
        }
        else
            throw new JspTagException("No parent tag found");
        return SKIP_BODY;
    }

    /*
     * (non-Javadoc)
     * @see javax.servlet.jsp.tagext.TagSupport#release()
     */
    public void release()
    {
        super.release();
        // Clearing the cached parent makes a reused instance look up its ancestor again.
        parentTag = null;
        objectId = "";
    }
    /**
     * Retrieve the parent tag of this tag, if there is one, or null if not.
     * The method allows search of a tag-specific parent
     */
    private ExplicitDependenciesTagSupport getParentTag()
    {
        // The ancestor search runs once per doStartTag and is cached for that call.
        if (parentTag == null)
        {
            parentTag = (ExplicitDependenciesTagSupport) findAncestorWithClass(this,ExplicitDependenciesTagSupport.class);    
        }
        return parentTag;
    }
}
