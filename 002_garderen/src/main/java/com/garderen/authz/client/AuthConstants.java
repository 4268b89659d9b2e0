package com.garderen.authz.client;

import com.garderen.authz.client.ejb.IAuthzOpsRemote;

/**
 * This interface contains constants related to the 
 * authorization service
 */
public class AuthConstants
{
  /**
   * A private no-argument constructor. No instantiation
   * for this class.
   */
  private AuthConstants()
  {
  }

  /**
   * Class responsible for keeping the mapped name and remote interface.
   */
  public static class AuthzOps
  {
    /**
     * A private no-argument constructor. No instantiation of
     * for this class.
     */
    private AuthzOps()
    {
    }

    /**
     * The unqualified name of the authzops EJB.
     */
    private static final String MAPPED_NAME = "AuthzOps";

    /**
     * The name of the authzops EJB remote interface.
     */
    public static final String JNDI_REMOTE_INTERFACE = MAPPED_NAME + '#' + 
      IAuthzOpsRemote.class.getName();
  }
}
