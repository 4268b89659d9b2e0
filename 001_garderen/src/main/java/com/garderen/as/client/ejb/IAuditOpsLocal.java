/*
 * Local EJB business view of IAuditOps, adding no members.
 */
package com.garderen.as.client.ejb;

import javax.ejb.Local;

@Local
public interface IAuditOpsLocal extends IAuditOps {

}
