/*
 * Binds a user-profile context to a provider and request, and resolves the current user through
 * the provider's single sign-on lookup only when the provider's properties enable SSO.
 */
package com.garderen.as.server.pluggable.service.otds;

import com.garderen.as.server.pluggable.service.Authentication;
import com.garderen.as.server.pluggable.service.userprofile.AbstractUserProfileProvider;
import com.garderen.ext.templating.util.RequestContext;

public class OTDSContext extends AbstractUserProfileProvider.Context<OTDSProvider> implements OTDSProvider.Context
{
    public OTDSContext (OTDSProvider provider, RequestContext requestContext)
    {
        super(provider, requestContext);
    }
    
    @Override
    public Authentication.User findUser ()
    { 
    	if (getProvider().getProperties().isEnableSSO())
    	{
    		final Authentication.User user = getProvider().getSSOUser();
    		
    		return user;
    	}
    	// With SSO disabled no lookup is attempted, so callers always get null here rather than a
    	// user.
    	return null;
    }
    
}
