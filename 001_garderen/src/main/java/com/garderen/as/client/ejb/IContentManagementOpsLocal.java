/*
 * Local EJB view of the content-management operations, adding no members.
 */
package com.garderen.as.client.ejb;

import javax.ejb.Local;

@Local
public abstract interface IContentManagementOpsLocal extends
		IContentManagementOps {
}
