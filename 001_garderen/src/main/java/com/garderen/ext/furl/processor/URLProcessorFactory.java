/*
 * Holds the ordered stage lists that URLProcessor reads: initializers, URL validators, context
 * builders, context validators, response builders and response interceptors. Each list starts as
 * an immutable empty list, so a stage left unconfigured is simply skipped by the processor's
 * loops. Setters store the given list as is; list order is the order in which URLProcessor invokes
 * the members.
 */
package com.garderen.ext.furl.processor;

import com.garderen.ext.furl.context.URLContextBuilder;
import com.garderen.ext.furl.context.validator.URLContextValidator;
import com.garderen.ext.furl.initializer.Initializer;
import com.garderen.ext.furl.interceptor.URLResponseInterceptor;
import com.garderen.ext.furl.response.URLResponseBuilder;
import com.garderen.ext.furl.validator.URLValidator;

import java.util.Collections;
import java.util.List;

public class URLProcessorFactory 
{
	/**
	 * Empty defaults keep URLProcessor's loops working with nothing configured. Setting null
	 * instead would make those loops throw.
	 */
	private List<Initializer> initializers = Collections.emptyList();
    /**
     * Order matters: every validator must pass, and the first rejection ends processing.
     */
    private List<URLValidator> urlValidators = Collections.emptyList();
    /**
     * Order matters: the first builder returning a context is the only one used.
     */
    private List<URLContextBuilder> urlContextBuilders = Collections.emptyList();
    private List<URLContextValidator> urlContextValidators = Collections.emptyList();
    /**
     * Order matters: the first builder returning a response is the only one used.
     */
    private List<URLResponseBuilder> urlResponseBuilders = Collections.emptyList();
    /**
     * Applied as a chain, so each interceptor sees the response returned by the one before it.
     */
    private List<URLResponseInterceptor> urlResponseInterceptors = Collections.emptyList();
    
    public void setInitializers(List<Initializer> initializers)
    {
    	this.initializers = initializers;
    }

    public void setUrlValidators(List<URLValidator> urlValidators)
    {
        this.urlValidators = urlValidators;
    }

    public void setUrlContextBuilders(List<URLContextBuilder> urlContextBuilders)
    {
        this.urlContextBuilders = urlContextBuilders;
    }

    public void setUrlResponseBuilders(List<URLResponseBuilder> urlResponseBuilders)
    {
        this.urlResponseBuilders = urlResponseBuilders;
    }
    
    public void setUrlResponseInterceptors(List<URLResponseInterceptor> urlResponseInterceptors)
    {
        this.urlResponseInterceptors = urlResponseInterceptors;
    }
    
    public List<Initializer> getInitializers()
    {
        return initializers;
    }

    public List<URLValidator> getUrlValidators()
    {
        return urlValidators;
    }

    public List<URLContextBuilder> getUrlContextBuilders()
    {
        return urlContextBuilders;
    }

    public List<URLResponseBuilder> getUrlResponseBuilders()
    {
        return urlResponseBuilders;
    }

    public List<URLResponseInterceptor> getUrlResponseInterceptors()
    {
        return urlResponseInterceptors;
    }
    
    public List<URLContextValidator> getUrlContextValidators()
    {
        return urlContextValidators;
    }
    
    public void setUrlContextValidators(List<URLContextValidator> urlContextValidators)
    {
        this.urlContextValidators = urlContextValidators;
    }
}
