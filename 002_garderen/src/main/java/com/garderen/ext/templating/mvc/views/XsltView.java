/*
 * Transforms a managed object with an XSLT stylesheet and prints the result straight to the
 * response, with no capture buffer. The model supplies the object, the stylesheet URI and an
 * optional parameter map under the three public key constants. The request context comes from a
 * request attribute, and RenderUtil.transform does the transformation with null as its fourth
 * argument.
 */
package com.garderen.ext.templating.mvc.views;

import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.ext.templating.util.RenderUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.web.servlet.View;

public class XsltView implements View
{

    /**
     * Model keys; controllers that build the model for this view must store the values under these
     * exact names.
     */
    public static final String XSLT_URI = "viewUri";

    public static final String XSL_MANAGED_OBJECT = "xslManagedObject";

    public static final String XSL_PARAMS = "xslParams";

    private static final ContextLogger logger = LoggingManager.getContextLogger(XsltView.class);;

    public String getContentType()
    {
        return "text/html";
    }

    @SuppressWarnings("unchecked")
    public void render(Map model, HttpServletRequest request, HttpServletResponse response) throws Exception
    {

        RequestContext requestContext = (RequestContext) request.getAttribute("com.garderen.extensions.page.requestContext");

        // get the ManagedObject from the model
        ManagedObject managedObject = (ManagedObject) model.get(XSL_MANAGED_OBJECT);

        // get xsl parameters from the model, if any
        Map xslParams = (HashMap) model.get(XSL_PARAMS);

        // get the xsl uri from the model
        String xsltUri = (String) model.get(XSLT_URI);

        String renderedContentItem = RenderUtil.transform(requestContext, managedObject, xsltUri, null, xslParams);
        response.getWriter().print(renderedContentItem);

    }
}
