/*
 * Renders the page layout when the tag starts by including the /render/pagelayout path through
 * controllerInclude, and always skips the tag body.
 */
package com.garderen.ext.templating.mvc.taglib;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.Tag;

/**
 * Tag to display a page layout
 */
public class PageLayoutTagSupport extends TagUtil
{

    private static final ContextLogger LOG = LoggingManager.getContextLogger(PageLayoutTagSupport.class);

    /**
     * Lifecycle Method - Start Tag.
     * 
     * @return int
     */
    @Override
    public int doStartTag() throws JspException
    {
        try
        {
            renderPageLayout();
        }
        catch(Exception ex)
        {
           // Any failure, checked or not, is rethrown as JspException carrying the cause's
           // localized message so the JSP engine reports it.
           throw new JspException(ex.getLocalizedMessage(), ex);
        }
        return Tag.SKIP_BODY;
    }
    
    private void renderPageLayout() throws Exception
    {
        controllerInclude("/render/pagelayout");
    }

}
