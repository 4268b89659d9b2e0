/*
 * A property sheet that demands the MODIFY and SNAPSHOT_CONTENT capabilities, and on init stores a
 * RequestParameters object under the request attribute "reqParams" for later request handling.
 */
package com.garderen.as.ui.serviceprovider.version.struts.form;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.ui.common.property.BasePropertySheet;
import com.garderen.as.ui.common.property.PropertyPage;
import com.garderen.as.ui.spf.RequestParameters;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSCapabilities;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public class VersionSheet extends BasePropertySheet {

	private static ContextLogger log = LoggingManager
			.getContextLogger(VersionSheet.class.getName());

	public VersionSheet() {
	}

	public Capability[] getRequiredCapabilities() {
		// A new array is built on every call, so callers can change the returned array without
		// affecting later calls.
		Capability[] requiredCapabilities = {
				CMSCapabilities.MODIFY,
				CMSCapabilities.SNAPSHOT_CONTENT
			};
		return requiredCapabilities;
	}

	public void doInit(ActionMapping mapping, PropertyPage page,

	HttpServletRequest request, ActionErrors errors)
			throws ApplicationException, AuthorizationException, ValidationException {
		// Base initialisation runs first, so the page and errors are already set up before the
		// request attribute is published.
		super.doInit(mapping, page, request, errors);
		RequestParameters reqParams = new RequestParameters();
		reqParams.setLocale(request.getLocale());

		// The property page itself travels as the user object, together with the caller's request
		// locale.
		reqParams.setUserObject(page);
		request.setAttribute("reqParams", reqParams);
	}
}
