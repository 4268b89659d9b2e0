/*
 * Remote EJB view of content-type operations, whose JNDI name is MAPPED_NAME plus "#" plus its
 * class name.
 */
package com.garderen.as.client.ejb;

import javax.ejb.Remote;

@Remote
public abstract interface IContentTypeOpsRemote extends IContentTypeOps {
	/**
	 * Yields "ContentTypeOps#com.garderen.as.client.ejb.IContentTypeOpsRemote".
	 */
	public static final String JNDI = MAPPED_NAME + "#"
			+ IContentTypeOpsRemote.class.getName();
}
