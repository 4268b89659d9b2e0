package com.garderen.as.server.pluggable.service;

import com.garderen.ext.templating.util.RequestContext;

import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.Cookie;

/**
 * A provider that keeps its state for a session in a Context.
 *
 * @param <C> Context type
 */
public interface SessionOriented<C extends SessionOriented.Context>
{
	/**
	 * The session state of a provider.
	 */
	public static interface Context
	{
		void init();

		boolean isModified();

		void setModified(boolean modified);

		Date getModifiedDate();

		Locale getLocale();

		void setLocale(Locale locale);

		List<Cookie> getCookies();

		boolean isValid();

		void invalidate();

		void setRequestContext(RequestContext requestContext);

		void unsetRequestContext();
	}

	C getContext();

	void setContext(C context);

	/**
	 * A new context for the given request (null outside a request).
	 */
	C newContext(RequestContext requestContext);
}
