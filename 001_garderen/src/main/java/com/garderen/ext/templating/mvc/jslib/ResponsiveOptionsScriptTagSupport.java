/*
 * Instance wrapper over the static commonlib responsive-options script method. The three-argument
 * overload passes a null scope, and the four-argument overload passes the caller's scope through.
 */
package com.garderen.ext.templating.mvc.jslib;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.ext.templating.util.RequestContext;

public class ResponsiveOptionsScriptTagSupport {

	public String responsiveOptionsScript(RequestContext rc, boolean excludeScriptTag, String javascriptObjectName) throws ApplicationException {
		// A null scope is handed to the commonlib method, so how no scope is treated is decided
		// there.
		return com.garderen.ext.templating.commonlib.ResponsiveOptionsScriptTagSupport.responsiveOptionsScript(rc, excludeScriptTag, javascriptObjectName, null);
	}

	public String responsiveOptionsScript(RequestContext rc, boolean excludeScriptTag, String javascriptObjectName, String scope) throws ApplicationException {
		return com.garderen.ext.templating.commonlib.ResponsiveOptionsScriptTagSupport.responsiveOptionsScript(rc, excludeScriptTag, javascriptObjectName, scope);
	}
}
