package com.garderen.ext.templating.servlet;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

/**
 * Determines at startup whether the templating runs in a custom webapp,
 * either by comparing against the templating context or, when that context
 * is not reachable, from the init parameter.
 */

public final class CPSInitServlet extends HttpServlet {

    /**
     * Static, so the value is shared by the whole webapp and set by the last init call.
     */
    private static boolean customWebapp = false;
    private static final String CUSTOM_WEBAPP_INIT_PARAMETER = "isCustomApp";

    public void init(ServletConfig config) throws ServletException {
        super.init(config);
        ServletContext xTemplatingContext = null;

        try {
            // getContext may return null when cross-context access is not allowed. That case falls
            // back to the init parameter below.
            xTemplatingContext = getServletContext().getContext("/vgn-ext-templating");
            // Running inside the templating context itself means the app is not custom.
            if (xTemplatingContext != null && !xTemplatingContext.equals(getServletContext())) {
                customWebapp = true;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        if (xTemplatingContext == null) {
            // Boolean(String) is true only for "true" in any case, so a missing parameter means
            // not custom.
            customWebapp = (new Boolean(getInitParameter(CUSTOM_WEBAPP_INIT_PARAMETER))).booleanValue();
        }
    }

    public void destroy() {
    }

    public static boolean isCustomWebapp() {
        return customWebapp;
    }
}
