/*
 * Writes a component as a server-side include: the response gets a div whose only body is an
 * include directive pointing at the component URL from buildComponentUrl, so the component's
 * markup is filled in later by whatever expands the directive. When HPD is installed, the caching
 * context is switched to parse such directives first. In in-context edit mode inside the
 * management CDS, the div also carries attributes that identify the component for the editing
 * tools.
 */
package com.garderen.ext.templating.mvc.views;

import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.ext.templating.client.javabean.ContentSelectComponent;
import com.garderen.ext.templating.mvc.util.MVCUtil;
import com.garderen.ext.templating.util.PageUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.hpd.api.CachingContext;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.PrintWriter;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Renders a component as a server-side include wrapped in a div.
 */
public class ComponentSSIView extends ComponentAsyncView
{
    private static final ContextLogger logger =
        LoggingManager.getContextLogger(ComponentSSIView.class);

    /**
     * Writes out content for the view.
     */
    public void render(@SuppressWarnings("rawtypes") Map model,
        HttpServletRequest request,
        HttpServletResponse response)
        throws Exception
    {
        RequestContext requestContext =
            PageUtil.getCurrentRequestContext(request, response);
        
        ManagedObject mo = requestContext.getRenderedManagedObject();

        // SSI parsing is turned on only when HPD is installed; the context string, built from the
        // object's name, labels the request passed to the caching context.
        if (SysUtil.isHPDInstalled(requestContext))
        {
            String context = "VGN-EXT-TEMPLATING " + mo.getName();
            logger.debug("Setting parseSsi to true for context: " + context);
            CachingContext cachingContext =
                requestContext.getCachingContext();
            cachingContext.setParseSsi(true, context);
        }        

        // Edit markup needs both conditions: in-context edit display was requested and the
        // application instance is valid for editing.
        boolean displayInContextEdit = MVCUtil.isDisplayInContextEdit(request) &&
            MVCUtil.isAppInstanceValidForEdit(requestContext);

        PrintWriter out = response.getWriter();
        boolean renderMgmtAttributes =
            requestContext.inMgmtCDS();
        
        StringBuilder strbuf = new StringBuilder("<div");
        // Component-identifying attributes are added only in the management CDS during in-context
        // edit; in every other case the wrapper is a bare "<div>".
        if (displayInContextEdit && renderMgmtAttributes)
        {
            strbuf.append("  class=\"").append("vgn-ext-component");
            strbuf.append("\" ").append("vgnextcomponentid");
            strbuf.append("=").
                  append("\"").append(mo.getContentManagementId().getId()).
                  append("\" ");
            strbuf.append("vgnextxmlname");
            strbuf.append("=").
                append("\"").append(mo.getObjectType().getData().
                getName()).append("\"");
            // Only content select components add the isDynamicSelectItem flag, which carries the
            // boolean from isDynamicContentSelect.
            if (mo instanceof ContentSelectComponent)
            {
                strbuf.append(" ").append("isDynamicSelectItem");
                strbuf.append("=").
                    append("\"").append(((ContentSelectComponent)mo).
                        isDynamicContentSelect()).
                        append("\"");
            }
        }

        // close div tag
        strbuf.append(">");
        // add script include within div
        strbuf.append("<!--#include virtual=\"" + buildComponentUrl(requestContext) + "\" -->");
        // add closing div
        strbuf.append("</div>");

        // The whole wrapper goes out in one write, and nothing is rendered inline here: the
        // component's content comes only from expanding the include.
        out.write(strbuf.toString());
        
    }

}
