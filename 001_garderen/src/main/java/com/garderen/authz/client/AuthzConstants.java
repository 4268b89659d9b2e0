/*
 * Holds the client-side constants for the authorization code: the all-users group name, maximum
 * lengths for role, user, capability, attribute, ACL and group identifiers, and the names of the
 * AUTH application, its administrator capability and its administrator role.
 */
package com.garderen.authz.client;

/**
 * This class defines a set of constants that are useful for the
 * clients of the Authorization EJBs.
 * 
 */
public class AuthzConstants {
    private AuthzConstants() {
    }

    ////////////////////////////////////////////////////////////
    ////  Public Constants
    ////////////////////////////////////////////////////////////

    public static String ALL_USERS = "VgnAllUsersGroup";

    /**
     * These are only upper bounds on length; nothing in this class checks any value against them.
     */
    public static final int ACL_IDENT_MAX_LENGTH = 64;
    public static final int AUTH_AGENT_NAME_MAX_LENGTH = 64;
    public static final int CAPABILITY_APP_NAME_MAX_LENGTH = 32;
    public static final int CAPABILITY_NAME_MAX_LENGTH = 64;
    public static final int ROLE_NAME_MAX_LENGTH = 64;
    public static final int ROLE_DESCRIPTION_MAX_LENGTH = 255;
    public static final int ROLE_PARENT_NAME_MAX_LENGTH = 64;
    public static final int USER_NAME_MAX_LENGTH = 128;
    public static final int USER_ATTRIBUTE_NAME_MAX_LENGTH = 64;
    public static final int USER_ATTRIBUTE_VALUE_MAX_LENGTH = 255;
    public static final int AUTH_GROUP_NAME_MAX_LENGTH = 128;
    /**
     * Same strings as AuthzCapabilities.AUTH_STR and MANAGE_ADMINISTRATOR_STR, so the two classes
     * must be kept in step.
     */
    public static final String AUTH_APP_NAME = "AUTH";
    public static final String ADMIN_CAPABILITY_NAME = "ADMINISTRATOR";
    public static final String AUTH_ADMIN_ROLE_NAME = "Authorization Administrator";

}
