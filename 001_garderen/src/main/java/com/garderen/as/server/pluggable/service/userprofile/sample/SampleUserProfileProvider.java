/*
 * Serves user profiles from JSON files in a configured directory, keyed by the caller's address.
 * The context takes the user name from the X-FORWARDED-FOR header, or from the remote address if
 * that header is absent. getUserProfileImpl passes the name to getUserProfile, which reads
 * <name>.json into the configured profile class with Jackson. If that file is missing or
 * unreadable, or the name is not a plain file name, default.json is used, then the empty profile,
 * and the name is then given to setIp on the result.
 */
package com.garderen.as.server.pluggable.service.userprofile.sample;

import com.garderen.as.server.pluggable.service.userprofile.AbstractUserProfileProvider;
import com.garderen.config.client.common.PropertyMetadata;
import com.garderen.ext.templating.util.RequestContext;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.CustomerMsg;

import java.beans.Statement;
import java.io.File;
import java.io.FileNotFoundException;

import org.codehaus.jackson.map.ObjectMapper;

public class SampleUserProfileProvider extends
        AbstractUserProfileProvider<SampleUserProfileProvider.Properties, SampleUserProfileProvider.Context> {

    private static final ContextLogger log = LoggingManager
            .getContextLogger(SampleUserProfileProvider.class);

    /**
     * Adds a required data-directory setting to the inherited profile properties; profile files
     * are named after the user plus the .json extension.
     */
    public static class Properties extends AbstractUserProfileProvider.Properties {

        private static final long serialVersionUID = 1727565489997105698L;

        private static final String DEFAULT_USER_PROFILE = "default";

        private static final String USER_PROFILE_DATA_FILE_EXTENSION = ".json";

        public static PropertyMetadata USER_PROFILE_DATA_DIRECTORY = new PropertyMetadata(
                "USER_PROFILE_DATA_DIRECTORY",
                CustomerMsg.getMsgObject("User Profile Data Directory"),
                CustomerMsg.getMsgObject("The directory that contains user profile data."), "",
                PropertyMetadata.Type.REQUIRED);

        /**
         * Registers the directory metadata under its own name, so it is listed with the inherited
         * settings.
         */
        public Properties() {
            getMetadata().put(USER_PROFILE_DATA_DIRECTORY.getName(), USER_PROFILE_DATA_DIRECTORY);
        }

        public String getUserProfileDataDirectory() {
            return getProperty(USER_PROFILE_DATA_DIRECTORY);
        }
    }

    @Override
    public Properties newProperties() {
        return new Properties();
    }

    public static class Context<T extends SampleUserProfileProvider> extends
            AbstractUserProfileProvider.Context<T> {

        private static final long serialVersionUID = -3799752491408253197L;

        public Context(T provider, RequestContext requestContext) {
            super(provider, requestContext);

            if (requestContext != null) {
                // The forwarded-for header takes precedence over the socket address. A null
                // request context leaves the user name unset, so only the default profile can be
                // chosen.
                String userName = requestContext.getRequest().getHeader("X-FORWARDED-FOR");
                if (userName == null) {
                    userName = requestContext.getRequest().getRemoteAddr();
                }
                setUserName(userName);
            }
        }
    }

    @Override
    public Context newContext(RequestContext requestContext) {
        return new Context<SampleUserProfileProvider>(this, requestContext);
    }

    /**
     * Returns null when the file is missing (logged at debug) or fails to parse (logged as an
     * error), so callers fall back. For example, the name default resolves to
     * <directory>/default.json.
     */
    private Object readUserProfile(String userName) {
        File userProfileDataFile = new File(getProperties().getUserProfileDataDirectory(),
                userName + Properties.USER_PROFILE_DATA_FILE_EXTENSION);
        Object userProfile = null;
        ObjectMapper mapper = new ObjectMapper();
        try {
            userProfile = mapper.readValue(userProfileDataFile, getProperties().getUserProfileClass());
        } catch (FileNotFoundException e) {
            if (log.isDebugEnabled()) {
                log.debug("Could not load the user profile data file " + userProfileDataFile);
            }
        } catch (Exception e) {
            log.error("Failed to parse " + userProfileDataFile, e);
        }
        return userProfile;
    }

    /**
     * Falls back first to default.json, then to the inherited empty profile, and afterwards pushes
     * the user name into whichever profile was chosen.
     */
    private Object getDefaultUserProfile(String userName) {
        Object userProfile = readUserProfile(Properties.DEFAULT_USER_PROFILE);
        if (null == userProfile) {
            userProfile = getEmptyUserProfile();
        }
        if (null != userProfile && null != userName) {
            try {
                // java.beans.Statement looks up a public setIp method that accepts the name. For a
                // profile class without one, execute throws and the error is ignored, leaving the
                // profile unchanged.
                Statement stmt = new Statement(userProfile, "setIp", new Object[] { userName });
                stmt.execute();
            } catch (Exception ignore) {
            }
        }
        return userProfile;
    }

    private Object getUserProfile(String userName) {
        Object userProfile = null;
        // the user name comes from a request header, so only plain file names are looked up
        if (null != userName && !userName.isEmpty() && userName.equals(new File(userName).getName())) {
            userProfile = readUserProfile(userName);
        }
        // Also reached for a name such as a/b: its file name b differs from the whole name, so no
        // per-user file is read.
        if (null == userProfile) {
            userProfile = getDefaultUserProfile(userName);
        }
        return userProfile;
    }

    @Override
    protected Object getUserProfileImpl() {
        Object userProfile = getUserProfile(getContext().getUserName());
        return userProfile;
    }

    /**
     * This provider offers no connection test.
     */
    @Override
    public boolean hasTestConnection() {
        return false;
    }

}
