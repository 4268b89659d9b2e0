/*
 * Remote EJB view of content-instance operations, whose JNDI name is MAPPED_NAME plus "#" plus its
 * class name.
 */
package com.garderen.as.client.ejb;

import javax.ejb.Remote;

@Remote
public abstract interface IContentInstanceOpsRemote extends
		IContentInstanceOps {
	/**
	 * Gives "ContentInstanceOps#com.garderen.as.client.ejb.IContentInstanceOpsRemote".
	 */
	public static final String JNDI = MAPPED_NAME + "#"
			+ IContentInstanceOpsRemote.class.getName();
}
