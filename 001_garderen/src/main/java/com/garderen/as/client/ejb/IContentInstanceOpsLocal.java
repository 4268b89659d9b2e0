/*
 * Local EJB view of the content-instance operations, adding no members.
 */
package com.garderen.as.client.ejb;

import javax.ejb.Local;

@Local
public abstract interface IContentInstanceOpsLocal extends IContentInstanceOps {

}
