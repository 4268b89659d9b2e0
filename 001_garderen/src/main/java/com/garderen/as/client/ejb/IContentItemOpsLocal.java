/*
 * Local EJB view of the content-item operations, adding no members.
 */
package com.garderen.as.client.ejb;

import javax.ejb.Local;

@Local
public abstract interface IContentItemOpsLocal extends IContentItemOps {
}
