/*
 * Exposes IAuthzOps unchanged as an EJB remote interface; arguments pass by value.
 */
package com.garderen.authz.client.ejb;

import com.garderen.authz.client.IAuthzOps;

import javax.ejb.Remote;

@Remote
public abstract interface IAuthzOpsRemote extends IAuthzOps
{
}
