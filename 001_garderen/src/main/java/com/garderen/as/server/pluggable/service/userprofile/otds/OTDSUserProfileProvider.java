/*
 * Supplies user profiles from OTDS. getUserProfileImpl reuses an OTDSUser already held by the
 * session context; otherwise it looks up the context's user name through an OTDSClient built from
 * this provider's properties. A missing name, or a lookup that returns null, yields an empty
 * OTDSUser instead. The nested interfaces merge the profile contracts with the OTDS client and
 * authentication contracts, so one object can serve both.
 */
package com.garderen.as.server.pluggable.service.userprofile.otds;

import com.garderen.as.server.pluggable.service.Authentication;
import com.garderen.as.server.pluggable.service.Service;
import com.garderen.as.server.pluggable.service.otds.OTDSClient;
import com.garderen.as.server.pluggable.service.otds.OTDSUser;
import com.garderen.as.server.pluggable.service.userprofile.AbstractUserProfileProvider;
import com.garderen.as.server.pluggable.service.userprofile.UserProfileProvider;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

public class OTDSUserProfileProvider extends
        AbstractUserProfileProvider<OTDSUserProfileProvider.Properties, OTDSUserProfileProvider.Context> {

    private static final ContextLogger log = LoggingManager
            .getContextLogger(OTDSUserProfileProvider.class);

    /**
     * Calls OTDSClient.getInstance with the current properties every time it is invoked.
     */
    protected OTDSClient getOTDSClient() {
        return OTDSClient.getInstance(getProperties());
    }

    @Override
    public OTDSUserProfileProperties newProperties() {
        return new OTDSUserProfileProperties();
    }

    @Override
    public OTDSUserProfileContext newContext(RequestContext requestContext) {
        return new OTDSUserProfileContext(this, requestContext);
    }

    /**
     * The empty profile is an OTDSUser with an empty name and a null login date; if building it
     * throws, the error is logged and null is returned.
     */
    @Override
    protected Object getEmptyUserProfile() {
        log.debug("Getting empty user profile");
        try {
            OTDSUser user = new OTDSUser("");
            user.setLoginDate(null);
            return user;
        } catch (Exception e) {
            log.error("Unable to create and empty user profile", e);
        }
        return null;
    }

    /**
     * A null or empty name skips the OTDS call, so for example an empty name returns the empty
     * profile without any lookup.
     */
    private Object getUserProfile(String userName) {
        if (null != userName && !userName.isEmpty()) {
            OTDSUser user = getOTDSClient().getUser(userName, Service.Context.class.cast(getContext()));
            if (user != null) {
                return user;
            }
        }
        return getEmptyUserProfile();
    }

    @Override
    protected Object getUserProfileImpl() {
        Context context = getContext();
        // An OTDSUser already on the context is returned without an OTDS request; any other user
        // object is ignored and the profile is fetched by name.
        if (context.getUser() != null && context.getUser() instanceof OTDSUser) {
            return context.getUser();
        } else {
            Object userProfile = getUserProfile(Service.Context.class.cast(context).getUserName());
            return userProfile;
        }
    }

    public interface Properties extends UserProfileProvider.Properties, OTDSClient.Properties {

    }

    public interface Context extends UserProfileProvider.Context, Authentication.Context {
    }
}
