package com.garderen.ext.templating.filter.capture.interceptor;

import com.garderen.as.server.pluggable.service.SessionOriented;
import com.garderen.ext.templating.filter.capture.ResponseWrapper;
import com.garderen.ext.templating.util.PageUtil;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * <p>The External Content Provider Response Interceptor.  Uses the providers configured
 * in the RequestContext to dispose of any cookies that will need to be set for the
 * actual user's browser.</p>
 * 
 */
public class ExternalContentProviderResponseInterceptor implements ResponseInterceptor {
  private static final ContextLogger logger = LoggingManager.getContextLogger(ExternalContentProviderResponseInterceptor.class);

  /**
   * Adds the cookies of each provider context to the response and unsets the provider's
   * request context.
   * 
   * @param request the current client http request
   * @param wrapper the current servlet response
   */
  public void intercept(HttpServletRequest request, ResponseWrapper wrapper) {
    if(logger.isDebugEnabled()) {
      logger.debug("Start of intercept()");
    }
    HttpServletResponse response = (HttpServletResponse)wrapper.getResponse();
    // Cookies are headers, so once the real response is committed they can no longer be added.
    if (response.isCommitted()) {
      if(logger.isDebugEnabled()) {
        logger.debug("Response already committed. Exiting the intercepter.");
      }
      return;
    }

    RequestContext requestContext = PageUtil.getCurrentRequestContext(request, response);

    // for each provider, load the cookie data
    Map<String, SessionOriented.Context> providerContexts = requestContext.getProviderContexts();
    // A null map means there are no providers, and entries whose context is null are skipped.
    if(providerContexts != null) {
      Iterator it = providerContexts.entrySet().iterator();
      while (it.hasNext()) {
      
          Map.Entry entry = (Map.Entry)it.next();
          SessionOriented.Context soc = (SessionOriented.Context)entry.getValue();
	  if (soc != null) {
	      List<Cookie> cookiesList = soc.getCookies();
	      
	      for (ListIterator<Cookie> iterator = cookiesList.listIterator(); iterator.hasNext();) {
		  Cookie cookie = iterator.next();
		  
		  ((HttpServletResponse)wrapper.getResponse()).addCookie(cookie);
	      }

	      // Done once for each non-null context, after its cookies have been copied.
	      soc.unsetRequestContext();
	  }
      }
    }

    if(logger.isDebugEnabled()) {
      logger.debug("End of intercept()");
    }
  }
}
