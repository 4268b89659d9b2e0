/*
 * Tag handler that renders the page layout by passing control to the "/render/pagelayout"
 * controller path via TagUtil's controllerInclude, and never evaluates its body.
 */
package com.garderen.ext.templating.mvc.taglib;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import javax.servlet.jsp.JspException;

public class PageLayoutTagSupport extends TagUtil
{
    private static final ContextLogger LOG = LoggingManager.getContextLogger(ContentRegionTagSupport.class);

    public int doStartTag() throws JspException
    {
        try
        {
            renderPageLayout();
            return SKIP_BODY;
        }
        catch (Exception ex)
        {
            // Any failure becomes a JspException that carries the localized message and the cause.
            throw new JspException(ex.getLocalizedMessage(),ex);
        }
    }


    private void renderPageLayout() throws Exception
    {
        controllerInclude("/render/pagelayout");
    }
}
