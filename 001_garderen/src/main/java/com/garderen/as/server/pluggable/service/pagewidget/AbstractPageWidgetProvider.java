/*
 * Base provider that creates page widgets and keeps one session context. newProperties and
 * newOptions supply the default property set and AbstractPageWidget.Options. create checks that
 * the options are assignable to that class, lets the superclass build the widget, and returns it
 * as a PageWidget. When the provider is constructed, the context field gets a context built with
 * no request. setContext later replaces it after binding the new context to this provider and
 * initializing it.
 */
package com.garderen.as.server.pluggable.service.pagewidget;

import com.garderen.as.server.pluggable.service.AbstractServiceProvider;
import com.garderen.as.server.pluggable.service.ServiceProvider;
import com.garderen.as.server.pluggable.service.SessionOrientedProvider;
import com.garderen.as.server.pluggable.service.Validate;
import com.garderen.ext.templating.util.RequestContext;

public abstract class AbstractPageWidgetProvider<
	T extends AbstractPageWidgetProvider.Properties,
	S extends com.garderen.as.server.pluggable.service.Service.Context
>
	extends AbstractServiceProvider<T>
	implements PageWidgetProvider<T>, SessionOrientedProvider<S,T>
{
	public static class Properties
		extends AbstractServiceProvider.Properties
		implements PageWidgetProvider.Properties, SessionOrientedProvider.Properties
	{
		
	}
	
	@Override
	protected AbstractPageWidgetProvider.Properties newProperties() {
		return new AbstractPageWidgetProvider.Properties();
	}
	
	@Override
	@SuppressWarnings("unchecked")
	protected <O extends ServiceProvider.Service.Options> O newOptions(ServiceProvider.Service.Type type) {
		return (O)new AbstractPageWidget.Options();
	}
	
	@Override
	public PageWidget create(ServiceProvider.Service.Type type, ServiceProvider.Service.Options options) {
		Validate.assignable("options", options, AbstractPageWidget.Options.class);
		AbstractPageWidget.Options opts = AbstractPageWidget.Options.class.cast(options);
		
		AbstractPageWidget widget = (AbstractPageWidget)super.create(type, options);
		opts.getResolutionType();
		return widget;
	}
	
	/**
	 * This initializer runs during construction, so until setContext is called, getContext returns
	 * a context that newContext built with a null request.
	 */
	S context = newContext(null);

	
	
	/**
	 * 
	 * @see com.garderen.as.server.pluggable.service.SessionOrientedProvider#setContext(com.garderen.as.server.pluggable.service.Service.Context)
	 */
	public void setContext(S context) {
		// The provider is bound and init is called before the field is assigned, so getContext
		// never returns the replacement before it has been initialized.
		context.setProvider(this);
		context.init();
		this.context = context;
	}
	
	/**
	 * 
	 * @see com.garderen.as.server.pluggable.service.SessionOrientedProvider#getContext()
	 */
	@Override
	public S getContext() {
		return context;
	}

	/**
	 * 
	 * @see com.garderen.as.server.pluggable.service.SessionOrientedProvider#newContext(com.garderen.ext.templating.util.RequestContext)
	 */
	@Override
	public S newContext(RequestContext request) {
		// Always builds the base Service.Context tied to this provider and the given request; the
		// cast to S is unchecked.
		return (S) new com.garderen.as.server.pluggable.service.Service.Context(this, request);
	}
}
