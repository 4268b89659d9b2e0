package com.garderen.ext.templating.servlet;

import com.garderen.ext.templating.util.SysUtil;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

/**
 * <code>CPSInitServlet</code> initializes variables needing to be initialized
 * at CPS startup.
 */
public final class CPSInitServlet extends HttpServlet {
    /**
     * Static, so the flag is shared by the whole web application and readable through
     * isCustomWebapp() without a servlet instance.
     */
    private static boolean customWebapp                       = false;

    private static final String CUSTOM_WEBAPP_INIT_PARAMETER = "isCustomApp";

    @Override
    public void init(ServletConfig config) throws ServletException {
        super.init(config);
        ServletContext xTemplatingContext = null;
        try {
            String contextName = SysUtil.getCurrentContext();
            // fall back to the default templating context path when no current context is known
            contextName = (contextName != null) ? contextName : "/vgn-ext-templating";
            xTemplatingContext = getServletContext().getContext(contextName);
            // A resolved context that is not this servlet's own means the code runs in a separate
            // custom web application.
            if (xTemplatingContext != null && !xTemplatingContext.equals(getServletContext())) {
                customWebapp = true;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // Also reached when resolving the context threw. Boolean.valueOf(null) is false, so a
        // missing init parameter means not custom.
        if (xTemplatingContext == null) {
            // the templating context could not be resolved, so rely on the init parameter
            customWebapp = Boolean.valueOf(getInitParameter(CUSTOM_WEBAPP_INIT_PARAMETER));
        }
    }

    public void destroy() {}

    public static boolean isCustomWebapp() {
	return customWebapp;
    }

}
