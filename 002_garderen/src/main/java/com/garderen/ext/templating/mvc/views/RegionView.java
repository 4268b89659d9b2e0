/*
 * Renders a region into an in-memory capture buffer and then prints the buffered text to the real
 * response writer in a single call. The region name, types, and JSP/XSL override URIs come from
 * request parameters. When in-context editing is on, the output is wrapped in a div. For an empty
 * region in a management context, a blind-text div is added. The region's selected layout, or the
 * default layout path, is then rendered through the inherited script rendering, and the region and
 * layout ids are recorded as rendering dependencies. Render time is logged when the page trace
 * logger has debug enabled.
 */
package com.garderen.ext.templating.mvc.views;

import com.garderen.ext.templating.client.javabean.Region;
import com.garderen.ext.templating.client.javabean.RegionLayout;
import com.garderen.ext.templating.mvc.util.MVCUtil;
import com.garderen.ext.templating.util.CapturingServletResponseWrapper;
import com.garderen.ext.templating.util.PageUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.RequestUtil;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.VgnException;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.View;
import org.springframework.web.util.HtmlUtils;

public class RegionView extends AbstractScriptView implements View
{

    private static ContextLogger logger = LoggingManager.getContextLogger(ComponentView.class);
    /**
     * Prefix for the id of the blind-text div; the region name is joined after a hyphen, so a
     * region named "main" gets the id "blindText-main".
     */
    private static final String BLIND_TEXT = "blindText";

    public String getContentType()
    {
        return "text/html";
    }

    /*
     * (non-Javadoc)
     * @see org.springframework.web.servlet.View#render(java.util.Map, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
     */
    @SuppressWarnings("unchecked")
    public void render(Map model, HttpServletRequest request, HttpServletResponse response) throws Exception
    {
        ContextLogger traceLogger = SysUtil.getPageTraceLogger();
        // Both stay zero unless trace debug is on; the elapsed time is computed and logged only
        // under the same check, so the zero values are never reported.
        long t1 = 0, t2 = 0;

        if (traceLogger != null && traceLogger.isDebugEnabled())
        {
            t1 = System.currentTimeMillis();
        }

        // All region markup goes to this wrapper first, so the opening div, blind text, layout
        // output and closing tag reach the real response together in one print at the end.
        CapturingServletResponseWrapper responseWrapper = new CapturingServletResponseWrapper(response);
        RequestContext requestContext = PageUtil.getCurrentRequestContext(request, response);

        String regionName = RequestUtil.getParameter(request, "vgnextregionname");
        String types = RequestUtil.getParameter(request, "vgnextregiontypes");
        String jspOverride = RequestUtil.getParameter(request, "vgnextjspoverrideuri");
        String xslOverride = RequestUtil.getParameter(request, "vgnextxsloverrideuri");

        String scope = MVCUtil.getRegionScope(requestContext);
        // Defaults to true so that a null region counts as empty; blindText then stays null, which
        // keeps the blind-text div from being written.
        boolean hasNoComponents = true;
        String blindText = null;

        // Region might be null
        Region region = requestContext.getRegion();
        if (region != null)
        {
            hasNoComponents = region.getContentComponents().isEmpty();
            if (hasNoComponents)
            {
                blindText = region.getBlindText();
            }
        }

        // The outer div is written only when the request asks for in-context edit display and the
        // app instance is valid for editing; either check failing leaves the region unwrapped.
        boolean displayInContextEdit = MVCUtil.isDisplayInContextEdit(request) && MVCUtil.isAppInstanceValidForEdit(requestContext);
        // In a management context the outer div carries the region metadata attributes; otherwise
        // it is written as a bare "<div>".
        boolean renderMgmtAttributes = requestContext.inMgmtCDS();

        if (displayInContextEdit)
        {
            StringBuilder divTagOpen = new StringBuilder("<div");
            if (renderMgmtAttributes)
            {
                divTagOpen.append(" class=\"vgn-ext-region\" ");
                // Request-derived values are HTML-escaped before being placed in attribute values,
                // so a name like a"b becomes a&quot;b; each optional attribute below is written
                // only when its value is non-null.
                divTagOpen.append("vgnextregionname").append("=").append("\"").append(HtmlUtils.htmlEscape(regionName)).append("\"");
                if (scope != null)
                {
                    divTagOpen.append(" ");
                    divTagOpen.append("vgnextregionscope").append("=").append("\"").append(HtmlUtils.htmlEscape(scope)).append("\"");
                }
                if (types != null)
                {
                    divTagOpen.append(" ");
                    divTagOpen.append("vgnextregiontypes").append("=").append("\"").append(HtmlUtils.htmlEscape(types)).append("\"");
                }
                if (region != null)
                {
                    divTagOpen.append(" ");
                    divTagOpen.append("vgnextregionid").append("=").append("\"").append(region.getContentManagementId().getId()).append("\"");
                }
                if (jspOverride != null)
                {
                    divTagOpen.append(" ");
                    divTagOpen.append("vgnextjspoverrideuri").append("=").append("\"").append(HtmlUtils.htmlEscape(jspOverride)).append("\"");
                }
                if (xslOverride != null)
                {
                    divTagOpen.append(" ");
                    divTagOpen.append("vgnextxsloverrideuri").append("=").append("\"").append(HtmlUtils.htmlEscape(xslOverride)).append("\"");
                }
            }
            divTagOpen.append(">");
            responseWrapper.getWriter().write(divTagOpen.toString());
            responseWrapper.flush();
        }

        // blindText is non-null only when the region exists and has no content components, so
        // region.getName() below is reached with a non-null region.
        if (renderMgmtAttributes && blindText != null && hasNoComponents)
        {
            StringBuilder divTagOpen = new StringBuilder("<div");
            divTagOpen.append(" class=\"vui-cps-ui-ice-page-region-blindtext\" ");
            divTagOpen.append(" ").append("id").append("=").append("\"");
            divTagOpen.append(BLIND_TEXT + "-" + region.getName()).append("\"");
            divTagOpen.append(" ");
            divTagOpen.append(">");
            divTagOpen.append(blindText);
            divTagOpen.append("</div>");

            responseWrapper.getWriter().write(divTagOpen.toString());
            responseWrapper.flush();
        }

        // The layout writes into the wrapper, not the raw response, so its output lands between
        // the opening div and the closing tag.
        renderRegionLayout(model, request, responseWrapper);

        if (displayInContextEdit)
        {
            // Guarded by the same flag as the opening div, so the tags stay balanced.
            responseWrapper.getWriter().write("</div>");
        }

        responseWrapper.flush();

        response.getWriter().print(responseWrapper.getContent());

        if (traceLogger != null && traceLogger.isDebugEnabled())
        {
            t2 = System.currentTimeMillis();

            traceLogger.debug("Rendered region layout for " + regionName + " in " + String.valueOf(t2 - t1) + "ms");
        }
    }

    /**
     * Reads the request context from the request attribute and renders either the selected
     * layout's script, path and parameters or the class-level default path. Any exception from
     * selection or rendering is logged, and the message for key "733" is written in place of the
     * layout. render therefore still writes the closing div.
     */
    private void renderRegionLayout(Map model, HttpServletRequest request, HttpServletResponse response) throws Exception
    {
        RequestContext requestContext = (RequestContext) request.getAttribute("com.garderen.extensions.page.requestContext");
        try
        {
            RegionLayout selectedLayout = getSelectedRegionLayout(requestContext);
            if (selectedLayout != null)
            {
                if (logger.isDebugEnabled())
                {
                    logger.debug("Using region layout " + selectedLayout.getName());
                }

                this.renderScript(model, request, response, requestContext.getRegion(), selectedLayout.getScript(), selectedLayout.getPath(),
                        selectedLayout.getParameters());
            }
            else
            {
                String path = RegionLayout.getDefaultPath();
                if (path != null)
                {
                    if (logger.isDebugEnabled())
                    {
                        logger.debug("Using default region layout renderer: " + path);
                    }
                    // For the default layout, no region, script or parameters are passed; only the
                    // path drives rendering.
                    this.renderScript(model, request, response, null, null, path, null);
                }
                else
                {
                    // Nothing is written to the output when there is neither a selected layout nor
                    // a default path.
                    logger.error("No renderer found for default region layout.");
                }
            }

        }
        catch (Exception ex)
        {
            String msg = requestContext.getMessage("733");

            logger.error(msg, ex);
            response.getWriter().write(msg);
        }
    }

    /**
     * Returns the selected layout of the current region and records the
     * rendering dependencies of the region and its layout.
     * 
     * @param requestContext
     * @return the selected layout, or null if there is none
     * @throws VgnException
     */
    private RegionLayout getSelectedRegionLayout(RequestContext requestContext) throws VgnException
    {
        // With no region, no dependency is recorded and null is returned, which sends the caller
        // to the default path.
        Region regionObject = requestContext.getRegion();
        RegionLayout selectedLayout = null;

        if (regionObject != null)
        {
            requestContext.addRenderingDependency(regionObject.getContentManagementId().getId());

            selectedLayout = regionObject.getSelectedLayout();
            if (selectedLayout != null)
            {
                requestContext.addRenderingDependency(selectedLayout.getContentManagementId().getId());
            }
        }
        return selectedLayout;
    }

}
