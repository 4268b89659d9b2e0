/*
 * Exposes the IAuthzOps operations as a remote EJB view with its JNDI lookup name.
 */
package com.garderen.authz.client.ejb;

import com.garderen.authz.client.IAuthzOps;

import javax.ejb.Remote;

@Remote
public interface IAuthzOpsRemote extends IAuthzOps
{
	public static final String JNDI = "AuthzOps#"+IAuthzOpsRemote.class.getName();
}
