package com.garderen.authz.client;

/**
 * This class contains constants related to the authorization service.
 */
public class AuthzConstants 
{
    /**
     * A private constructor used to prevent any instantiation for this class.
     */
    private AuthzConstants() {}

    /**
    * This value is special group used to
    * assign default role to all users.
    */
    public static String ALL_USERS = "VgnAllUsersGroup";

    /**
    * Max length of ACL Identity string
    */
    public static final int ACL_IDENT_MAX_LENGTH = 64;

    /**
    * Max length of AuthorizationAgent name
    */
    public static final int AUTH_AGENT_NAME_MAX_LENGTH = 64;

    /**
    * Max length of Capability Application name
    */
    public static final int CAPABILITY_APP_NAME_MAX_LENGTH = 32;

    /**
    * Max length of capability name
    */
    public static final int CAPABILITY_NAME_MAX_LENGTH = 64;

    /**
    * Max length of role name
    */
    public static final int ROLE_NAME_MAX_LENGTH = 64;

    /**
    * Max length of role description
    */
    public static final int ROLE_DESCRIPTION_MAX_LENGTH = 255;

    /**
    * Max length of parent role name
    */
    public static final int ROLE_PARENT_NAME_MAX_LENGTH = 64;

    /**
    * Max length of user name
    */
    public static final int USER_NAME_MAX_LENGTH = 64;

    /**
    * Max length of user attribute name
    */
    public static final int USER_ATTRIBUTE_NAME_MAX_LENGTH = 64;

    /**
    * Max length of user attribute value
    */
    public static final int USER_ATTRIBUTE_VALUE_MAX_LENGTH = 255;

    /**
    * Max length of authorization group name
    */
    public static final int AUTH_GROUP_NAME_MAX_LENGTH = 64;

    /** The name of the authorization application.
    */    
    public static final String AUTH_APP_NAME = "AUTH";

    /** The name of the administration capability.
    */
    public static final String ADMIN_CAPABILITY_NAME = "ADMINISTRATOR";

    /** The name of the authorization administrator role.
    */
    public static final String AUTH_ADMIN_ROLE_NAME = "Authorization Administrator";
}
