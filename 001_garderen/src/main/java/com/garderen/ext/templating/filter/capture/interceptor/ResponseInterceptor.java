package com.garderen.ext.templating.filter.capture.interceptor;

import com.garderen.ext.templating.filter.capture.ResponseWrapper;

import javax.servlet.http.HttpServletRequest;

/**
 * Common base interface that each interception type should follow
 * in its implementation of intercept.
 * <p>
 * 
 * Each class should be stateless as multiple threads could
 * be processed concurrently with override intercept methods.
 * 
 */
public interface ResponseInterceptor
{
    /**
     * Called only for status 200 and after the wrapper is finished; the body is sent after all
     * interceptors return.
     */
    void intercept(HttpServletRequest request, ResponseWrapper wrapper);
}
