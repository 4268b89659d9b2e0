/*
 * Holds the SOAP context for one environment and supplies a logger, delegating to the context when
 * one is set and otherwise falling back to a console logger created on first use.
 */
package com.garderen.soap.server;

import com.garderen.soap.VgnSOAPException;

/**
 * This class provide a framework for the request based environment.
 * This class is used in the application environment.
 */
public class VgnSOAPEnv implements ISOAPEnv {

    private ISOAPContext context_ = null;
    private IServiceLogger defaultLogger_ = null;


    public VgnSOAPEnv() throws VgnSOAPException {
    }


    /**
     * Only the context is cleared; the default logger is kept for later calls.
     */
    public void resetState() {
	context_ = null;
    }


    public void setSOAPContext(ISOAPContext context) {
	context_ = context;
    }

    
    public ISOAPContext getSOAPContext() {
	return context_;
    }


    /**
     * With no context set, a warning is written through the default logger before that same logger
     * is returned.
     */
    public IServiceLogger getLogger() {
	if (context_ == null) {
	    getDefaultLogger().warning("VgnSOAPEnv:getLogger() had a null context_ and had to use default logger.");
	    return getDefaultLogger();
	}
	return context_.getLogger();
    }


    /**
     * Created on the first call and reused afterwards.
     */
    protected IServiceLogger getDefaultLogger() {
	if (defaultLogger_ == null) {
	    defaultLogger_ = new DefaultSOAPLogger();
	}
	return defaultLogger_;
    }


}
