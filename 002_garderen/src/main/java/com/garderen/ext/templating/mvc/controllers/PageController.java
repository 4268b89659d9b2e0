/*
 * Renders the requested page from the current request context. When a primary object and a
 * template are both found, it hands off to page layout rendering. Otherwise it forwards to a blank
 * page or sends 404, and the inMgmtCDS() check decides which. It returns null, so Spring resolves
 * no view, and the response comes only from those calls.
 */
package com.garderen.ext.templating.mvc.controllers;

import com.garderen.as.client.javabean.Channel;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.ext.templating.util.ContentUtil;
import com.garderen.ext.templating.util.PageUtil;
import com.garderen.ext.templating.util.RenderUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.AbstractController;

/**
 * The Page Controller renders the page layout for the requested page
 */
public class PageController extends AbstractController {

    private final static ContextLogger logger =
        LoggingManager.getContextLogger(PageController.class);

    @Override
    protected ModelAndView handleRequestInternal(HttpServletRequest request,
                                                 HttpServletResponse response) throws Exception {

        RequestContext requestContext = PageUtil.getCurrentRequestContext(request, response);

        ManagedObject mo = requestContext.getPrimaryRequestedObject();
        // If primary content was found for the requested site and page ...
        if (mo != null) {
            if( requestContext.getTemplateForRequest() != null ) {
                RenderUtil.renderPageLayout(requestContext);
            } else {
                // A primary object without a template gets the blank page only when inMgmtCDS() is
                // true.
                if( requestContext.inMgmtCDS() ) {
                    RenderUtil.contextIndependentForward(requestContext,  "/vgn-ext-templating/blankPage.jsp");
                }
                else {
                    response.sendError(404);
                }
            }
        }
        else if (requestContext.inMgmtCDS()) {
            // show authoring UI
            if( requestContext.getRequestOID() != null ) {
                // With no primary object, it falls back to looking up the request OID. Only a
                // Channel gets the blank page; a null result or any other type gets 404.
                mo = ContentUtil.getManagedObject(requestContext.getRequestOID());
                if( mo != null && mo instanceof Channel )
                    // forward to a blank page for channels
                    RenderUtil.contextIndependentForward(requestContext,  "/vgn-ext-templating/blankPage.jsp");
                else
                    response.sendError(404);
            }
            else {
                response.sendError(404);
            }
        }
        else {
            // send 404
            response.sendError(404);
        }

        // Null tells Spring the response is already handled.
        return null;
    }

}
