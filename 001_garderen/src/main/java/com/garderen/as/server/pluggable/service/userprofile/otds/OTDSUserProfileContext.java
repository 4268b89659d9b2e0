/*
 * Session context for the OTDS user profile provider, built from the provider and the current
 * request.
 */
package com.garderen.as.server.pluggable.service.userprofile.otds;

import com.garderen.as.server.pluggable.service.userprofile.AbstractUserProfileProvider;
import com.garderen.ext.templating.util.RequestContext;

public class OTDSUserProfileContext extends AbstractUserProfileProvider.Context<OTDSUserProfileProvider>
        implements OTDSUserProfileProvider.Context {

    private static final long serialVersionUID = -7635300236764592059L;

    public OTDSUserProfileContext(OTDSUserProfileProvider provider,
            RequestContext requestContext) {
        super(provider, requestContext);
    }

    /**
     * Also drops the user name, so OTDSUserProfileProvider's name lookup falls back to the empty
     * profile unless the context still holds an OTDSUser.
     */
    @Override
    public void clearUserProfile() {
        super.clearUserProfile();
        setUserName(null);
    }

}
