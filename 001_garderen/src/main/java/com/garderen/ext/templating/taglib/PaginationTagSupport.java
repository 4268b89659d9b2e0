/*
 * Renders pagination markup by passing the request context set up in TagUtil and this tag's
 * attributes to a shared helper in the commonlib package, then printing the returned text to the
 * page when it is not empty. The container sets attributes before doStartTag, and doEndTag
 * restores every field to the same default as its initializer, so a reused instance starts clean.
 */
package com.garderen.ext.templating.taglib;

import com.garderen.as.common.util.StringUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

/**
 * TagSupport for Pagination UI code
 *
 */
public class PaginationTagSupport extends TagUtil
{

    private static final ContextLogger LOG = LoggingManager.getContextLogger(
                                                 PaginationTagSupport.class);

    /**
     * Left null unless the page sets it, and passed to the helper as given.
     */
    private String currentStartIndex = null;
    /**
     * Both enable flags are kept as strings and passed to the helper unparsed.
     */
    private String enableNext = "true";
    private String enablePrevious = "true";
    private String previousLabel="Previous";
    private String nextLabel="Next";
    private String style="";

    /**
     * @return the currentStartIndex
     */
    public String getCurrentStartIndex()
    {
        return currentStartIndex;
    }

    /**
     * @param currentStartIndex the currentStartIndex to set
     */
    public void setCurrentStartIndex(String currentStartIndex)
    {
        this.currentStartIndex = currentStartIndex;
    }

    public String getEnableNext()
    {
        return enableNext;
    }

    public void setEnableNext(String enableNext)
    {
        this.enableNext = enableNext;
    }

    public String getPreviousLabel()
    {
        return previousLabel;
    }

    public void setPreviousLabel(String previousLabel)
    {
        this.previousLabel = previousLabel;
    }

    public String getNextLabel()
    {
        return nextLabel;
    }

    public void setNextLabel(String nextLabel)
    {
        this.nextLabel = nextLabel;
    }

    public String getStyle()
    {
        return style;
    }

    public void setStyle(String style)
    {
        this.style = style;
    }

    /**
     * @return the enablePrevious
     */
    public String getEnablePrevious()
    {
        return enablePrevious;
    }

    /**
     * @param enablePrevious the enablePrevious to set
     */
    public void setEnablePrevious(String enablePrevious)
    {
        this.enablePrevious = enablePrevious;
    }

    @Override
    public int doStartTag() throws JspException
    {

        try {
            // The fully qualified name is needed because the helper shares this class's simple
            // name.
            String paginationData = com.garderen.ext.templating.commonlib.PaginationTagSupport.pagination(requestContext, currentStartIndex , enablePrevious, enableNext,
                                 previousLabel, nextLabel, style);

            // Checking the level first avoids building the concatenated message when debug output
            // is off.
            if (PaginationTagSupport.LOG.isDebugEnabled()) {
                PaginationTagSupport.LOG.debug("Returned pagination Data:" + paginationData);
            }

            // A null or empty result writes nothing, not even a line break.
            if (!StringUtil.isEmpty (paginationData)) {
                JspWriter out = pageContext.getOut();
                out.println(paginationData);
            }

         }

        catch (Throwable t)
        {
                // Any Throwable, including errors, is wrapped with the message the request context
                // returns for its key, and the original is kept as the cause.
                throw new JspException(requestContext.getMessage("25"), t);
        }

        return SKIP_BODY;
    }


    @Override
    public int doEndTag() {
        this.resetTagAttributes ();
        return EVAL_PAGE;
    }
    
    /**
     * These values must match the field initializers, or a reused instance would behave
     * differently from a fresh one.
     */
    private void resetTagAttributes () {
        this.currentStartIndex = null;
        this.enableNext = "true";
        this.enablePrevious = "true";
        this.previousLabel="Previous";
        this.nextLabel="Next";
        this.style="";
    }

}
