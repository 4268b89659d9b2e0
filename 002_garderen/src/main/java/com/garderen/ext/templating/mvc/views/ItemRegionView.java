/*
 * Renders the request's primary object as an "item" region. Override view URIs and a TTL are read
 * from request parameters and passed to RenderUtil.renderContentItem. While it runs, the request
 * context's alternate writer points at a capturing wrapper, and the captured text is then written
 * to the real response. During in-context edit the output is wrapped in a div, which in the
 * management CDS carries region name, scope and any override URIs. Nothing is written when there
 * is no primary object.
 */
package com.garderen.ext.templating.mvc.views;

import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.ext.templating.mvc.util.MVCUtil;
import com.garderen.ext.templating.util.CapturingServletResponseWrapper;
import com.garderen.ext.templating.util.PageUtil;
import com.garderen.ext.templating.util.RenderUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.RequestUtil;

import java.io.PrintWriter;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.View;

/**
 * Class used to render 'item' region tags
 *
 */
public class ItemRegionView implements View
{
    /**
     * Gets the content type.
     * (non-Javadoc)
     * @see org.springframework.web.servlet.View#getContentType()
     */
    public String getContentType()
    {
        return "text/html";
    }

    /**
     * Call the request evaluator to render the managed object into the response.
     * Wrap with div tags when necessary
     */
    public void render(@SuppressWarnings("rawtypes") Map model,
        HttpServletRequest request,
        HttpServletResponse response)
        throws Exception
    {
        RequestContext requestContext =
            PageUtil.getCurrentRequestContext(request, response);

        // Each parameter may be null and is passed through to renderContentItem unchanged.
        String xslOverride= RequestUtil.
            getParameter(request, "vgnextxsloverrideuri");
        String jspOverride= RequestUtil.
            getParameter(request, "vgnextjspoverrideuri");
        String ttl= RequestUtil.
            getParameter(request,
                "com.garderen.ext.templating.portlet.region.ttl");
        boolean displayInContextEdit = MVCUtil.isDisplayInContextEdit(request) &&
            MVCUtil.isAppInstanceValidForEdit(requestContext);
        ManagedObject mo = requestContext.getPrimaryRequestedObject();

        if (mo != null)
        {
            CapturingServletResponseWrapper responseWrapper =
                new CapturingServletResponseWrapper(response);
            
            // The opening div is written and flushed into the capturing wrapper before rendering,
            // so it precedes the item's output in the captured text.
            if (displayInContextEdit)
            {
                String regionName = "itemRegion";
                String scope = "item";
                StringBuilder divTagOpen =
                    new StringBuilder("<div");

                if (requestContext.inMgmtCDS())
                {

                    divTagOpen.append(" class=\"vgn-ext-region\" ");
                    divTagOpen.append("vgnextregionname").append("=").
                        append("\"").append(regionName).append("\"");

                    if (scope != null)
                    {
                        divTagOpen.append(" ").append("vgnextregionscope").
                            append("=").append("\"").append(scope).append("\"");
                    }

                    // Override URIs come from the request, so they are escaped before being echoed
                    // into attribute values.
                    if (jspOverride != null)
                    {
                        divTagOpen.append(" ").append("vgnextjspoverrideuri").
                            append("=").append("\"").append(escapeAttribute(jspOverride)).append("\"");
                    }
                    if (xslOverride != null)
                    {
                        divTagOpen.append(" ").append("vgnextxsloverrideuri").
                            append("=").append("\"").append(escapeAttribute(xslOverride)).append("\"");
                    }

                }
                divTagOpen.append(">");
                // write the opening div tag before rendering the item.
                responseWrapper.getWriter().write(divTagOpen.toString());
                responseWrapper.flush();        
            }
            // setAltResponseWriter returns the writer it replaces; it is put back right after
            // rendering, so later output from the request context no longer goes into this
            // wrapper.
            PrintWriter  oldWriter =
                requestContext.setAltResponseWriter(responseWrapper.getWriter());
            RenderUtil.renderContentItem(requestContext, mo, xslOverride,
                jspOverride, ttl);
            requestContext.setAltResponseWriter(oldWriter);
            if (displayInContextEdit)
            {
                responseWrapper.getWriter().write("</div>");
            }
            responseWrapper.flush();
            // Everything, including the wrapper div, reaches the real response in a single print
            // of the captured content.
            response.getWriter().print(responseWrapper.getContent());
        }
    }

    /**
     * Escapes a request value for use inside a double-quoted HTML attribute.
     */
    private static String escapeAttribute(String value)
    {
        // Ampersands are replaced first so the entities added by later replacements are not
        // escaped again. Example: a"b<c becomes a&quot;b&lt;c, and x&y becomes x&amp;y.
        return value.replace("&", "&amp;").replace("\"", "&quot;")
            .replace("<", "&lt;").replace(">", "&gt;");
    }

}
