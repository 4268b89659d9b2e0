/*
 * Defines the AUTH application's capability names and builds one Capability for each, pairing
 * AUTH_STR with the name. The static block then gathers all five into AUTH_CAPABILITIES. AUTH_STR
 * and MANAGE_ADMINISTRATOR_STR hold the same strings as AuthzConstants.AUTH_APP_NAME and
 * ADMIN_CAPABILITY_NAME, so a change to one set must be matched in the other.
 */
package com.garderen.authz.client;

/**
 * This class defines the Authorization Application's
 * capabilities required to act on a resource.
 * 
 */
public class AuthzCapabilities {
    /**
     * Private so the class is used only through its static members and is never instantiated.
     */
    private AuthzCapabilities() {
    }

    ////////////////////////////////////////////////////////////
    ////  Public Constants
    ////////////////////////////////////////////////////////////

    public static final String AUTH_STR = "AUTH";
    public static final String MANAGE_ADMINISTRATOR_STR = "ADMINISTRATOR";
    public static final String MANAGE_ROLES_STR = "MANAGE_ROLE";
    public static final String MANAGE_ATTRIBUTES_STR = "MANAGE_ATTRIBUTES";
    public static final String MANAGE_CAPABILITIES_STR = "MANAGE_CAPABILITIES";
    public static final String DELEGATE_TO_ROLE_STR = "DELEGATE_TO_ROLE";

    public static Capability MANAGE_ROLES = new Capability(AUTH_STR, MANAGE_ROLES_STR);
    public static Capability MANAGE_ATTRIBUTES = new Capability(AUTH_STR, 
                                                                MANAGE_ATTRIBUTES_STR);
    public static Capability MANAGE_CAPABILITIES = new Capability(AUTH_STR, 
                                                                  MANAGE_CAPABILITIES_STR);
    public static Capability MANAGE_ADMINISTRATOR = new Capability(AUTH_STR, 
                                                                   MANAGE_ADMINISTRATOR_STR);
    public static Capability DELEGATE_TO_ROLE = new Capability(AUTH_STR, 
                                                               DELEGATE_TO_ROLE_STR);

    /**
     * Filled by the static block below, which runs after the Capability initializers above it
     * because static initializers run in textual order. Every slot therefore holds a built
     * Capability rather than null.
     */
    public static Capability[] AUTH_CAPABILITIES = null;
    static {
        // Five slots, one per Capability declared above; a new capability needs both a larger size
        // and its own assignment here.
        AUTH_CAPABILITIES = new Capability[5];
        AUTH_CAPABILITIES[0] = MANAGE_ROLES;
        AUTH_CAPABILITIES[1] = MANAGE_ATTRIBUTES;
        AUTH_CAPABILITIES[2] = MANAGE_CAPABILITIES;
        AUTH_CAPABILITIES[3] = MANAGE_ADMINISTRATOR;
        AUTH_CAPABILITIES[4] = DELEGATE_TO_ROLE;
    }
}
