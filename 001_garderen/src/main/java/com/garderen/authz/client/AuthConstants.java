package com.garderen.authz.client;

import com.garderen.authz.client.ejb.IAuthzOpsRemote;

/**
 * This class contains constants used for authorization
 * 
 */
public class AuthConstants
{

	/**
	 * Holds only constants and is never instantiated.
	 */
	private AuthConstants()
	{
	}

	public static class AuthzOps
	{
		private AuthzOps()
		{
		}

		/**
		 * Same value as IAuthzOpsRemote.JNDI.
		 */
		public static final String JNDI_REMOTE_INTERFACE = IAuthzOpsRemote.JNDI;
	}
}
