/*
 * Base for session-oriented providers that hold one current context. The context is first created
 * by newContext(null) during construction and can be replaced through setContext, which links the
 * new context to this provider and initialises it before storing it.
 */
package com.garderen.as.server.pluggable.service;

import com.garderen.ext.templating.util.RequestContext;

abstract public class AbstractSessionOrientedProvider<P extends SessionOrientedProvider.Properties, C extends SessionOriented.Context> extends AbstractProvider<P> implements SessionOrientedProvider<C, P>
{
	//***************************************************************************
	//                                                  Inner Classes
	//***************************************************************************
	public static class Properties extends AbstractProvider.Properties implements SessionOrientedProvider.Properties
	{

	}
	//***************************************************************************
	//                                                  Member Variables
	//***************************************************************************
	private C context = newContext(null);
	//***************************************************************************
	//                                                  Public Methods
	//***************************************************************************
	@Override
   public void setContext(C context)
   {
		// The context must be a Service.Context or this cast throws; a provider already on it is
		// kept, and only a missing one is set to this.
		if(Service.Context.class.cast(context).getProvider() == null)
		{
			Service.Context.class.cast(context).setProvider(this);
      }
	   context.init();
		// Stored only after init returns, so if init throws, the previous context stays current.
		this.context = context;
   }

	@Override
   public C getContext()
   {
	   return context;
   }

	/**
	 * Also called while this class's fields are initialised, before any subclass constructor body
	 * runs, so an override cannot rely on subclass fields.
	 */
	@Override
   public C newContext(RequestContext requestContext)
   {
	   return (C) new Service.Context(this, requestContext);
   }

}
