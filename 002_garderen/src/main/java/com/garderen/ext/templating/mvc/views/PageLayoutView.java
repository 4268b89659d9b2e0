package com.garderen.ext.templating.mvc.views;

import com.garderen.ext.templating.client.javabean.PageLayout;
import com.garderen.ext.templating.util.CapturingServletResponseWrapper;
import com.garderen.ext.templating.util.PageUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.ext.templating.util.SysUtil;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.View;

/**
 * A view implementation using page layout scripts for rendering. 
 * The output is captured and then written to the <code>HttpServletResponse</code>.
 */
public class PageLayoutView extends AbstractScriptView implements View {
    private static ContextLogger logger = LoggingManager.getContextLogger(
            PageLayoutView.class);

    /*
     * (non-Javadoc)
     * @see org.springframework.web.servlet.View#getContentType()
     */
    public String getContentType() {
        return "text/html"; //$NON-NLS-1$
    }

    /*
     * (non-Javadoc)
     * @see
     * org.springframework.web.servlet.View#render(java.util.Map,
     * javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
     */
    public void render(Map model, HttpServletRequest request,
            HttpServletResponse response) throws Exception {
        // Output is captured first and written in one piece once the whole layout has rendered.
        CapturingServletResponseWrapper responseWrapper =
                new CapturingServletResponseWrapper(response);

        renderPageLayout(model, request, responseWrapper);

        // The wrapper is flushed before its content is read, so nothing buffered is left out.
        responseWrapper.flush();
        response.getWriter().print(responseWrapper.getContent());
    }

    /**
     * A method for executing rendering page layout script.
     * @param model a map containing the objects available for the scripts
     * @param request a http servlet request
     * @param response a http servlet response for output
     * @throws Exception if an error during rendering the page layout occurs
     */
    private void renderPageLayout(Map model, HttpServletRequest request,
            HttpServletResponse response) throws Exception {
        // A layout given in the model takes precedence. Without one, the default path is used.
        PageLayout pageLayout = (PageLayout)model.get("com.garderen.cps.pagelayout"); 
        if (pageLayout != null) {
            if (logger.isDebugEnabled()) {
                logger.debug("Using page layout " + pageLayout.getName()); //$NON-NLS-1$
            }

            renderScript(model, request, response,
                    pageLayout, pageLayout.getScript(), pageLayout.getPath(),
                    pageLayout.getParameters());
            
            // The dependency is recorded only after the script has rendered.
            RequestContext requestContext = PageUtil
                    .getCurrentRequestContext(request, response);
            
            // The dependency on this layout's content-management id is recorded only when this
            // check passes.
            if ( SysUtil.isHPDInstalled(requestContext) ) {
                requestContext.addRenderingDependency(pageLayout
                        .getContentManagementId().getId());
            }
        } else {
            // Without a layout object, the script is rendered from the path alone, with no
            // parameters.
            String path = PageLayout.getDefaultPath();
            if (path != null) {
                if (logger.isDebugEnabled()) {
                    logger.debug("Using default page layout renderer" + path); //$NON-NLS-1$
                }

                renderScript(model, request, response, null, null, path, null);
            } else {
                // Neither a layout nor a default path exists, so no script runs.
                logger.error("No renderer found for default page layout."); //$NON-NLS-1$
            }
        }
    }
}
