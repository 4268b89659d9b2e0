/*
 * Remote EJB view of content-item operations, whose JNDI string is built from a literal base name.
 */
package com.garderen.as.client.ejb;

import javax.ejb.Remote;

@Remote
public abstract interface IContentItemOpsRemote extends IContentItemOps {
	/**
	 * Literal name, giving "ContentItemOps#com.garderen.as.client.ejb.IContentItemOpsRemote".
	 */
	public static final String JNDI = "ContentItemOps" + "#"
			+ IContentItemOpsRemote.class.getName();
}
