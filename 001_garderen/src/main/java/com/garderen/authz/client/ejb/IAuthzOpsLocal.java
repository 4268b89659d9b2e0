/*
 * Exposes the IAuthzOps operations as a local EJB view with its JNDI lookup name.
 */
package com.garderen.authz.client.ejb;

import com.garderen.authz.client.IAuthzOps;

import javax.ejb.Local;

@Local
public interface IAuthzOpsLocal extends IAuthzOps
{
	public static final String JNDI = "AuthzOps#"+IAuthzOpsLocal.class.getName();
}
