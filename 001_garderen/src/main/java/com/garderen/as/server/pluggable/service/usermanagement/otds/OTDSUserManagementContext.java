/*
 * Binds the OTDS user management provider and the current request context through the generic
 * service context constructor, and adds nothing of its own.
 */
package com.garderen.as.server.pluggable.service.usermanagement.otds;

import com.garderen.as.server.pluggable.service.Service;
import com.garderen.ext.templating.util.RequestContext;

public class OTDSUserManagementContext extends Service.Context<OTDSUserManagementProvider>
		implements OTDSUserManagementProvider.Context {

	public OTDSUserManagementContext(OTDSUserManagementProvider provider,
									 RequestContext requestContext) {
		super(provider, requestContext);
	}

}
