/*
 * Runs a request through a pluggable pipeline whose stages are read from a URLProcessorFactory,
 * which must be set before initialize or process is called. process passes the request through
 * validators, then context builders, context validators, response builders and response
 * interceptors, and finally lets the resulting URLResponse write the reply. It returns false
 * whenever a stage declines the request, so the caller can hand the request on to normal handling.
 * initialize runs the configured initializers in list order.
 */
package com.garderen.ext.furl.processor;

import com.garderen.ext.furl.context.URLContext;
import com.garderen.ext.furl.context.URLContextBuilder;
import com.garderen.ext.furl.context.validator.URLContextValidator;
import com.garderen.ext.furl.initializer.Initializer;
import com.garderen.ext.furl.interceptor.URLResponseInterceptor;
import com.garderen.ext.furl.response.URLResponse;
import com.garderen.ext.furl.response.URLResponseBuilder;
import com.garderen.ext.furl.validator.URLValidator;
import com.garderen.ext.templating.exception.UnSupportedResolutionException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.IOException;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class URLProcessor 
{
    private static final ContextLogger logger = LoggingManager.getContextLogger(URLProcessor.class);
    
    /**
     * Supplies every stage list; both initialize and process dereference it without a null check.
     */
    private URLProcessorFactory urlProcessorFactory;
    
    public URLProcessorFactory getURLProcessorFactory()
    {
        return urlProcessorFactory;
    }
    
    public void setUrlProcessorFactory(URLProcessorFactory urlProcessorFactory)
    {
        this.urlProcessorFactory = urlProcessorFactory;
    }
    
    public void initialize()
    {
        List<Initializer> initializers = getURLProcessorFactory().getInitializers();
		for(Initializer initializer:initializers){
			initializer.initialize();
		}
    }
    
    /**
     * Returns false when the request is not a friendly URL request or cannot be built into a
     * context or response; otherwise it returns whatever URLResponse.respond returns. A context
     * that builds but fails validation throws UnSupportedResolutionException instead of returning
     * false.
     */
    public boolean process(HttpServletRequest request,HttpServletResponse response) throws IOException, ServletException, UnSupportedResolutionException
    {
    	if(logger.isTraceEnabled()){
    		logger.trace("Start of URL processing : " +request.getRequestURI());
    	}
    	URLProcessorFactory factory = getURLProcessorFactory();
    	try{
    		// Invoke the Validators first to validate the request
    		if(logger.isTraceEnabled()){
    			logger.trace(" Invoking the Validators to validate the request");
    		}
    		List<URLValidator> validators = factory.getUrlValidators();
    		// All validators must pass; the first one that rejects ends processing with false, and
    		// later validators are not called.
    		for(URLValidator validator:validators){
    			if(!validator.validate(request)){
    				if(logger.isDebugEnabled()){
    					logger.debug(" Not a valid furl request : " +request.getRequestURI() + " as validated by: " +validator+" Stop further FURL processing ");
    				}
    				return false;
    			}
    		}
    		// Invoke the Context Builder
    		if(logger.isTraceEnabled()){
    			logger.trace(" Invoking the Context Builders to build the necessary context for further request evaluation");
    		}
    		URLContext urlContext = null;
    		List<URLContextBuilder> urlContextBuilders = factory.getUrlContextBuilders();
    		// Builders are tried in list order, and the first non-null context wins; later
    		// builders never see the request.
    		for(URLContextBuilder builder:urlContextBuilders){
    			urlContext = builder.build(request);
    			if(null != urlContext){
    				break;
    			}
    		}
    		if(logger.isTraceEnabled()){
    			logger.trace(" Done with Context Building");
    		}
    		// If no UrlContext Could be built by the Context Builders then don't continue
        	// further in the processing logic as the request is not valid/supported
        	if(null == urlContext){
        		if(logger.isDebugEnabled()){
        			logger.debug("Unable to build context for request URL: "+request.getRequestURI());
        		}
        		return false;
        	}
        	// If context could be built by the context builders then now validate the context
    		List<URLContextValidator> urlContextValidators = factory.getUrlContextValidators();
    		// A failing context validator throws instead of returning false. The request was
    		// recognised, but its resolved context is not acceptable.
    		for(URLContextValidator contextValidator:urlContextValidators){
    			if(!contextValidator.validate(urlContext)){
    				throw new UnSupportedResolutionException(" Resolved context info : "+ urlContext+ " not valid for requested url: " +request.getRequestURI());
    			}
    		}
        	// Invoke the Response Builder
    		if(logger.isTraceEnabled()){
    			logger.trace(" Invoking the URLResponseBuilder to build the URL Response");
    		}
    		URLResponse urlResponse = null;
    		List<URLResponseBuilder> urlResponseBuilders = factory.getUrlResponseBuilders();
    		// As with context builders, the first builder returning a non-null response is used.
    		for(URLResponseBuilder builder:urlResponseBuilders){
    			urlResponse = builder.build(urlContext, request);
    			if(null != urlResponse){
    				break;
    			}
    		}
    		if(logger.isTraceEnabled()){
    			logger.trace(" Done with the URLResponseBuilder to build the URL Response : ");
    		}
    		// If no UrlResponse Could be built by the Response Builders then don't continue
        	// further in the processing logic as the request is not valid/supported
        	if(null == urlResponse){
        		if(logger.isDebugEnabled()){
        			logger.debug("Unable to build URL response for request URL: "+request.getContextPath());
        		}
        		return false;
        	}
        	// Invoke the Response Interceptors if any
    		if(logger.isTraceEnabled()){
    			logger.trace(" Invoking the URLResponse interceptors to add any further info");
    		}
    		List<URLResponseInterceptor> interceptors = factory.getUrlResponseInterceptors();
    		// Interceptors form a chain in which each receives the previous one's response and may
    		// replace it. A null result stops the chain and makes process return false.
    		for(URLResponseInterceptor interceptor:interceptors){
    			urlResponse = interceptor.intercept(urlContext, urlResponse,request);
    			if(null == urlResponse){
    				break;
    			}
    		}
    		if(logger.isTraceEnabled()){
    			logger.trace(" Done with Invoking the URLResponse interceptors ");
    		}
        	// If an interceptor cleared the UrlResponse then don't continue
        	// further in the processing logic
        	if(null == urlResponse)
        	{
        		if(logger.isDebugEnabled()){
        			logger.debug("Interceptors have cleared URL response for request URL: "+request.getContextPath());
        		}
        		return false;
        	}
        	// finally the response part
        	return urlResponse.respond(urlContext, request, response);
    	}
    	finally{
    		// Runs even when a stage throws, so the end trace marks every exit path.
    		if(logger.isTraceEnabled()){
    			logger.trace("End of URL processing");
    		}
    	}
    }
    
}
