/*
 * Holds one thread's ISOAPContext and returns its logger, falling back with a warning to a lazily
 * created DefaultSOAPLogger while no context is set.
 */
package com.garderen.soap.server;

import com.garderen.soap.VgnSOAPException;

public class VgnSOAPEnv implements ISOAPEnv {
	private ISOAPContext context_=null;
	private IServiceLogger defaultLogger_=null;

	public VgnSOAPEnv() throws VgnSOAPException{}

	public void resetState() {
		context_=null;
	}

	public void setSOAPContext(ISOAPContext context) {
		context_=context;
	}

  public ISOAPContext getSOAPContext() {
  	return context_;
  }

	public IServiceLogger getLogger() {
		// After resetState clears the context, calls take this fallback path.
		if (context_==null) {
			getDefaultLogger().warning("VgnSOAPEnv:getLogger() had a null context_ and had to use default logger.");
			return getDefaultLogger();
		}
		return context_.getLogger();
	}

	protected IServiceLogger getDefaultLogger() {
		if (defaultLogger_==null) {
		  defaultLogger_ = new DefaultSOAPLogger();
		}
		return defaultLogger_;
	}
}
