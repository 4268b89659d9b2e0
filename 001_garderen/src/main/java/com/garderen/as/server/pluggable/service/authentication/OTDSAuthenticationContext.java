package com.garderen.as.server.pluggable.service.authentication;

import com.garderen.as.server.pluggable.service.Authentication;
import com.garderen.as.server.pluggable.service.Service;
import com.garderen.as.server.pluggable.service.otds.OTDSClient;
import com.garderen.ext.templating.util.RequestContext;

/**
 * This class implements OTDSAuthenticationContext custom service by extending Service.Context and make use of OTDSClient class to
 * perform Authentication related operations
 *
 *
 */
public class  OTDSAuthenticationContext extends Service.Context<OTDSAuthenticationProvider> {

	public OTDSAuthenticationContext(OTDSAuthenticationProvider provider, final RequestContext requestContext) {
		super(provider, requestContext);

	}

	@Override
	public Authentication.User findUser() {
		// SSO lookup runs only when SSO is enabled. Otherwise this context finds no user and
		// returns null. The cast holds because the provider's Properties interface extends
		// OTDSClient.Properties.
		if (((OTDSClient.Properties)getProvider().getProperties()).isEnableSSO()){//when SSO enabled, this method will get the SSO user
			Authentication.User user = getProvider().getSSOUser();
			return user;
		}

		return null;
	}
}
