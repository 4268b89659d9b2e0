/*
 * Acts as one OTDS provider by combining three sub-providers, for authentication, user profile and
 * user management, each created once per instance. init and setContext hand the same properties
 * object and the same context to all three, so those calls must come before any delegated
 * operation. getContext reads the context back from the authentication provider alone. Most
 * operations forward directly to one sub-provider. login adds extra handling: after a failed
 * authentication it looks the user up to report a disabled or locked account, and after a
 * successful one it stores the user as the profile.
 */
package com.garderen.as.server.pluggable.service.otds;

import com.garderen.as.common.util.StringUtil;
import com.garderen.as.server.pluggable.service.AbstractSessionOrientedProvider;
import com.garderen.as.server.pluggable.service.Activation;
import com.garderen.as.server.pluggable.service.Authentication;
import com.garderen.as.server.pluggable.service.AuthenticationProvider;
import com.garderen.as.server.pluggable.service.authentication.OTDSAuthenticationProvider;
import com.garderen.as.server.pluggable.service.usermanagement.UserManagementProvider;
import com.garderen.as.server.pluggable.service.usermanagement.otds.OTDSPasswordPolicy;
import com.garderen.as.server.pluggable.service.usermanagement.otds.OTDSUserManagementOptions;
import com.garderen.as.server.pluggable.service.usermanagement.otds.OTDSUserManagementProvider;
import com.garderen.as.server.pluggable.service.userprofile.AttributeInfo;
import com.garderen.as.server.pluggable.service.userprofile.UserProfileProvider;
import com.garderen.as.server.pluggable.service.userprofile.otds.OTDSUserProfileProvider;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.beans.IntrospectionException;
import java.util.List;
import java.util.Locale;

public class OTDSProvider extends AbstractSessionOrientedProvider<OTDSProperties, OTDSContext> implements AuthenticationProvider<OTDSContext, OTDSProperties>,
        UserManagementProvider<OTDSContext, OTDSProperties>, UserProfileProvider<OTDSProperties, OTDSContext>, Activation {

    private static final ContextLogger log = LoggingManager.getContextLogger(OTDSProvider.class);

    /**
     * The three sub-providers share state only through the context handed to them in setContext.
     */
    private OTDSAuthenticationProvider authenticationProvider = new OTDSAuthenticationProvider();

    private OTDSUserProfileProvider userProfileProvider = new OTDSUserProfileProvider();

    private OTDSUserManagementProvider userMgmtProvider = new OTDSUserManagementProvider();

    /**
     * Merges the sub-providers' property interfaces, so that a single OTDSProperties instance can
     * be passed to each sub-provider's init.
     */
    public interface Properties extends OTDSAuthenticationProvider.Properties, OTDSUserProfileProvider.Properties, OTDSUserManagementProvider.Properties {
    }

    public interface Context extends Authentication.Context, OTDSUserManagementProvider.Context, OTDSUserProfileProvider.Context {
    }

    @Override
    public void init(OTDSProperties properties) {
        // The base class is initialised first; then each sub-provider receives the same properties
        // object.
        super.init(properties);
        // Pass properties onto sub-providers to init.
        authenticationProvider.init(properties);
        userProfileProvider.init(properties);
        userMgmtProvider.init(properties);
    }

    @Override
    public OTDSProperties newProperties() {
        return new OTDSProperties();
    }

    @Override
    public UserManagementProvider.Options getOptions() {
        return new OTDSUserManagementOptions();
    }

    @Override
    public OTDSContext newContext(RequestContext requestContext) {
        return new OTDSContext(this, requestContext);
    }

    @Override
    public OTDSContext getContext() {
        // Relies on setContext having given the same context to all three sub-providers. The cast
        // throws ClassCastException if the authentication provider holds some other context type.
        return OTDSContext.class.cast(authenticationProvider.getContext());
    }

    /**
     * Sets a new context for the current operation and passes it on to each sub-provider.
     * 
     * @param context
     */
    @Override
    public void setContext(OTDSContext context) {
        // Set the context on the top level class.
        context.setProvider(this);
        // Pass the context onto sub-providers.
        authenticationProvider.setContext(context);
        // Before this, context.setProvider(this) makes the context point at this combined provider
        // rather than at a sub-provider. All three sub-providers then hold one shared instance, so
        // state one of them writes, such as the user profile, is visible to the others.
        userMgmtProvider.setContext(context);
        userProfileProvider.setContext(context);
    }

    /**
     * <p>
     * Tests connection of the OTDS Service Provider to the configured target OTDS Service Instance
     * </p>
     */
    @Override
    public boolean testConnection() {
        if (log.isTraceEnabled()) {
            log.trace("Entered OTDSProvider#testConnection() method");
        }

        // Only the authentication provider's connection is tested.
        boolean success = this.authenticationProvider.testConnection();

        if (log.isTraceEnabled()) {
            log.trace("Exited OTDSProvider#testConnection() method");
        }
        return success;
    }

    @Override
    public OTDSUser login(String username, String password) {
        // A null result starts a second lookup through user management. Disabled is checked before
        // locked, and both compare against the exact string "true". Each case builds an exception
        // with HTTP code 400 and status 2001, then overrides the error key. Without the override,
        // getErrorKey would default to "error.2001". With it, getLocalizedMessage looks up
        // "error.accountdisabled" or "error.accountlocked" first, then falls back to
        // "error.validationerror".
        OTDSUser user = (OTDSUser) this.authenticationProvider.login(username, password);
        if (user == null) {
            // No User was returned, check if this is due to the account being locked or disabled.
            try {
                // Attempt to get the user for the username supplied.
                OTDSUser checkUser = this.userMgmtProvider.getOTDSUser(username, null);
                // Get the resource bundle for localized messages.
                String rbName = this.getProperties().getLocalizationBundle();
                // If the user account is disabled...
                if ("true".equals(checkUser.getAccountDisabled())) {
                    OTDSException ex = new OTDSException("The user cannot log in.  The account is disabled.", OTDSException.TYPE_VALIDATIONERROR_CODE,
                            2001, rbName, this.getContext().getLocale());
                    ex.setErrorKey(OTDSException.ACCOUNT_DISABLED_ERROR_KEY);
                    throw ex;
                }
                // If the user account is locked...
                if ("true".equals(checkUser.getAccountLockedOut())) {
                    OTDSException ex = new OTDSException("The user cannot log in.  The account is locked out.", OTDSException.TYPE_VALIDATIONERROR_CODE,
                            2001, rbName, this.getContext().getLocale());
                    ex.setErrorKey(OTDSException.ACCOUNT_LOCKED_ERROR_KEY);
                    throw ex;
                }
            } catch (OTDSException e) {
                // This exception type is expected in the case that the username is invalid so will log at debug.
                if (e.isTypeNotFoundError()) {
                    // A 404 from the lookup means the username is unknown. This is logged at
                    // debug, and login still returns null.
                    log.debug("no user found for username: " + username);
                } else if (OTDSException.ACCOUNT_LOCKED_ERROR_KEY.equals(e.getErrorKey()) || OTDSException.ACCOUNT_DISABLED_ERROR_KEY.equals(e.getErrorKey())) {
                    // This continues to throw the exception as it is genuine and wants to be passed back up to the API.
                    throw e;
                } else {
                    // Any other lookup failure is logged and swallowed, so the caller sees only
                    // the null user.
                    log.warn(e);
                }
            }
        } else {
            // On success the authenticated user is stored as the profile in the shared context.
            this.userProfileProvider.getContext().setUserProfile(user);
        }
        return user;
    }

    @Override
    public void logout() {
        // The session is ended first, and then the cached profile is cleared.
        this.authenticationProvider.logout();
        this.userProfileProvider.clearUserProfile();
    }

    @Override
    public OTDSUser getUser() {
        return (OTDSUser) this.authenticationProvider.getUser();
    }

    public OTDSUser getSSOUser() {
        // Casts the authentication provider's SSO user to OTDSUser; a null result passes through
        // as null.
        OTDSUser user = (OTDSUser) this.authenticationProvider.getSSOUser();
        return user;
    }

    @Override
    public java.util.Properties activate(java.util.Properties properties) {
        return this.authenticationProvider.activate(properties);
    }

    @Override
    public OTDSUser createUser(String json) {
        return this.userMgmtProvider.createUser(json);
    }

    @Override
    public OTDSUser updateUser(Authentication.User user, String json) {
        OTDSUser otdsUser = this.userMgmtProvider.updateUser(user, json);
        return otdsUser;
    }

    @Override
    public boolean forgotPassword(String username, UserManagementProvider.Options options) {
        return this.userMgmtProvider.forgotPassword(username, options);
    }

    @Override
    public boolean forgotUsername(String identifier, UserManagementProvider.Options options) {
        return this.userMgmtProvider.forgotUsername(identifier, options);
    }

    @Override
    public boolean validatePassword(String password, UserManagementProvider.Options options) {
        return this.userMgmtProvider.validatePassword(password, options);
    }

    @Override
    public boolean validateUsername(String username, UserManagementProvider.Options options) {
        return this.userMgmtProvider.validateUsername(username, options);
    }

    @Override
    public OTDSPasswordPolicy getPasswordPolicy(UserManagementProvider.Options options) {
        return this.userMgmtProvider.getPasswordPolicy(options);
    }

    @Override
    public boolean updatePassword(Authentication.User user, String oldPassword, String newPassword, UserManagementProvider.Options options) {
        if (user == null) {
            // When no user is given, the password change applies to the currently authenticated
            // user.
            user = this.getUser();
        }
        return this.userMgmtProvider.updatePassword(user, oldPassword, newPassword, options);
    }

    @Override
    public boolean resetPassword(Authentication.User user, String newPassword, UserManagementProvider.Options options) {
        return this.userMgmtProvider.resetPassword(user, newPassword, options);
    }

    @Override
    public String getName() {
        return this.getProperties().getName();
    }

    @Override
    public Object getUserProfile() {

        // If the profile provider has no user name yet, it is filled from the authenticated user's
        // id before the profile is fetched. If nobody is authenticated, the profile provider is
        // called without a name.
        String userName = this.userProfileProvider.getUserName();
        if (StringUtil.isEmpty(userName)) {
            // If the username is not set yet, set it from the authenticated user.
            Authentication.User user = this.authenticationProvider.getUser();
            if (user != null) {
                // If a user is available, set the user name in the profile provider.
                this.userProfileProvider.getContext().setUserName(user.getId());
            }
        }

        return this.userProfileProvider.getUserProfile();
    }

    @Override
    public List<String> getUserProfileAttributeNames() throws IntrospectionException {
        return this.userProfileProvider.getUserProfileAttributeNames();
    }

    @Override
    public void clearUserProfile() {
        this.userProfileProvider.clearUserProfile();
    }

    @Override
    public List<AttributeInfo> getUserProfileAttributeInfo(Locale locale) {
        return this.userProfileProvider.getUserProfileAttributeInfo(locale);
    }

    @Override
    public AttributeInfo getUserProfileAttributeInfo(String name, Locale locale) {
        return this.userProfileProvider.getUserProfileAttributeInfo(name, locale);
    }

}
