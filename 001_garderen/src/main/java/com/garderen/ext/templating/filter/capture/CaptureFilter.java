package com.garderen.ext.templating.filter.capture;

import com.garderen.as.common.util.StringUtil;
import com.garderen.ext.templating.filter.capture.interceptor.ResponseInterceptor;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Capture filter used to intercept the output of the template pre render chain and allow custom
 * handlers to further process the rendered content before it is sent on to the user.
 * 
 */
public class CaptureFilter implements Filter {
  private static final ContextLogger logger = LoggingManager.getContextLogger(CaptureFilter.class);

  /**
   * Off by default: until setEnabled(true) is called, doFilter only passes requests down the
   * chain.
   */
  private boolean enabled = false;

  private String ignoreRequestPattern = null;

  /**
   * Empty until set, so an enabled filter with no interceptors still captures the body and resends
   * it unchanged.
   */
  private List<ResponseInterceptor> responseInterceptors = Collections.emptyList();

  /**
   * Sets the response interceptors.
   * 
   * @param responseInterceptors the list of response interceptors to use
   */
  public void setResponseInterceptors(List<ResponseInterceptor> responseInterceptors) {
    this.responseInterceptors = responseInterceptors;
  }

  /**
   * Gets the configured response interceptors.
   * 
   * @return the list of response interceptors
   */
  public List<ResponseInterceptor> getResponseInterceptors() {
    return this.responseInterceptors;
  }

  /**
   * Gets the regular expression used to evaluate the request URI of a given response and match
   * against in determining whether the filter should be bypassed.
   * 
   * @return the regular expression
   */
  public String getIgnoreRequestPattern() {
    return this.ignoreRequestPattern;
  }

  /**
   * Sets the regular expression used to evaluate the request URI of a given response and match
   * against in determining whether the filter should be bypassed.
   * 
   * @param ignoreRequestPattern the regular expression to test request URIs against
   */
  public void setIgnoreRequestPattern(String ignoreRequestPattern) {
    this.ignoreRequestPattern = ignoreRequestPattern;
  }

  /**
   * Initializes the filter.
   */
  public void initFilter() {}

  /**
   * Gets whether the capture filter is currently enabled. If the capture filter is enabled the
   * pass-through will capture the output of the preceding servlet/filter for additional processing
   * and then stream the final results to the user.
   * 
   * @return whether the filter is enabled
   */
  public boolean isEnabled() {
    return this.enabled;
  }

  /**
   * Sets whether the capture filter is enabled.
   * 
   * @param enabled whether the filter should capture output from down-chain servlets/filters and do
   *        additional processing.
   * @see #isEnabled()
   */
  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  /**
   * Initialize the filter. This method is called from the servlet container.
   * 
   * @param filterConfig the filter configuration
   */
  public void init(FilterConfig filterConfig) throws ServletException {
  }

  /**
   * Destroys the filter. This method is called from the servlet container.
   */
  public void destroy() {}

  /**
   * Handles the http request. This method is called from the servlet container.
   * 
   * @param servletRequest the servlet request
   * @param servletResponse the servlet response
   * @param filterChain the filter chain of down-stream filters
   * @throws IOException any io error which occurs
   * @throws ServletException any servlet error which occurs
   */
  public void doFilter(ServletRequest servletRequest, ServletResponse servletResponse, FilterChain filterChain) throws IOException, ServletException {
    // if the capture filter is disabled or the request is not an http request,
    // then simply allow the filter-chain to proceed on.
    if (!isEnabled()
        || !(servletRequest instanceof HttpServletRequest)) {
      // Non-http requests pass unwrapped because the casts below need http types.
      filterChain.doFilter(servletRequest, servletResponse);
      return;
    }

    HttpServletRequest request = (HttpServletRequest) servletRequest;
    HttpServletResponse response = (HttpServletResponse) servletResponse;

    // if the request matches a pattern we wish to ignore, let the filter chain stroll right on
    // through...
    String url = request.getRequestURI();
    String ignorePattern = getIgnoreRequestPattern();
    // A null or empty pattern turns the bypass off. String.matches must match the whole URI:
    // "/static/.*" matches "/static/a.css" but not "/x/static/a.css".
    if (!StringUtil.isEmpty(ignorePattern) && url.matches(ignorePattern)) {
      if (logger.isDebugEnabled()) {
        logger.debug("Skipping the requestURI: " + url + " since it matches the ignoreRequestPattern");
      }
      filterChain.doFilter(servletRequest, servletResponse);
      return;
    }

    // in the event this capture filter has already been invoked for this request, just
    // allow it to proceed on to avoid recapturing and redoing capture work.
    boolean isFilterAlreadyInvoked = false;
    // Set below before the chain runs, so a forward or include of this same request through the
    // filter again is not captured twice.
    String filterInvoked = (String) request.getAttribute("vgn.capture.filter.invoked");
    if (filterInvoked != null && filterInvoked.equals("true")) {
      isFilterAlreadyInvoked = true;
    }
    if (isFilterAlreadyInvoked) {
      logger.debug("Skipping request because the filter was previously invoked.");
      filterChain.doFilter(request, response);
      return;
    }

    // if the developer has put the server into trace logging mode, log that we're capturing
    // this request...
    if (logger.isTraceEnabled()) {
      logger.trace("Capturing " + request.getMethod() + " " + request.getRequestURI());
    }

    // add an attribute to the servlet request indicating that the filter is being invoked - this
    // will be used to prevent hitting this code path twice for any given request
    ResponseWrapper wrappedResponse = new ResponseWrapper(request, response);
    // Must be set before the chain runs so that nested dispatches of this request see it.
    request.setAttribute("vgn.capture.filter.invoked", "true");
    filterChain.doFilter(servletRequest, wrappedResponse);

    // responses other than 200 are sent on without being intercepted
    if (wrappedResponse.getStatus() != HttpServletResponse.SC_OK) {
      wrappedResponse.finish();
      wrappedResponse.sendBody();
      return;
    }

    // loop through all the response interceptors allowing each the opportunity to intercept
    // the current response wrapper
    wrappedResponse.finish();
    // Interceptors run in list order, each seeing what earlier ones left. An exception from one
    // stops the rest and propagates, so sendBody is not reached.
    for (ResponseInterceptor responseInterceptor : getResponseInterceptors()) {
      responseInterceptor.intercept(request, wrappedResponse);
    }

    // finished with response processing, send the proverbial (and possibly modified) body back to
    // the user.
    wrappedResponse.sendBody();
  }
}
