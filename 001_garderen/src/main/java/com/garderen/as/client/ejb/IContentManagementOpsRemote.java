/*
 * Remote EJB view of content-management operations, whose JNDI name is MAPPED_NAME plus "#" plus
 * its class name.
 */
package com.garderen.as.client.ejb;

import javax.ejb.Remote;

@Remote
public abstract interface IContentManagementOpsRemote extends
		IContentManagementOps {
	/**
	 * Yields "ContentManagementOps#com.garderen.as.client.ejb.IContentManagementOpsRemote".
	 */
	public static final String JNDI = MAPPED_NAME + "#"
			+ IContentManagementOpsRemote.class.getName();
}
