/*
 * Local EJB view of the content-type operations, adding no members.
 */
package com.garderen.as.client.ejb;

import javax.ejb.Local;

@Local
public abstract interface IContentTypeOpsLocal extends IContentTypeOps {
}
