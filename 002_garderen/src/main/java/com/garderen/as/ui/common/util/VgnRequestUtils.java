package com.garderen.as.ui.common.util;

import java.net.MalformedURLException;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.PageContext;

import org.apache.struts.util.RequestUtils;

/**
 * Wrapper around the Struts URL computation that accounts for the context of included or forwarded
 * pages.
 */
public class VgnRequestUtils 
{

    /** Calls RequestUtils.computeURL while handling special context scenarios */
    public static String computeURL(PageContext pageContext, String forward,
                    String href, String page, Map params,
                    String anchor, boolean redirect)
      throws MalformedURLException {

        HttpServletRequest request =
                          (HttpServletRequest) pageContext.getRequest();
        String newHREF = href;
        String newPage = page;
      
        // In an include or forward we need to prepend the page with the current context
        // This is not necessary if any of the forward or href parameters are present
        if ( forward == null 
             && href == null 
             && page != null )
        {
            // Example: if the included context path is "/AppConsole" and page is "/x.jsp", then
            // href becomes "/AppConsole/x.jsp".
            String currContext = ContextUtils.getContextPathForIncluded(request);
            newHREF = currContext + page;
            // page is cleared so that Struts builds the URL from the new href alone.
            newPage = null;
        }
        
        return RequestUtils.computeURL(pageContext, forward, newHREF, newPage, params, anchor, redirect);
    }
}
