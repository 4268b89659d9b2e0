/*
 * Local EJB business view of IAuthorizationOps, adding no members.
 */
package com.garderen.as.client.ejb;

import javax.ejb.Local;

@Local
public interface IAuthorizationOpsLocal extends IAuthorizationOps
{

}
