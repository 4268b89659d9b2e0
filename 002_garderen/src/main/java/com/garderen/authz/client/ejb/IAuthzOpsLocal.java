/*
 * Exposes the whole IAuthzOps contract as an EJB local business interface, adding nothing.
 */
package com.garderen.authz.client.ejb;

import com.garderen.authz.client.IAuthzOps;

import javax.ejb.Local;

@Local
public abstract interface IAuthzOpsLocal extends IAuthzOps
{
}
