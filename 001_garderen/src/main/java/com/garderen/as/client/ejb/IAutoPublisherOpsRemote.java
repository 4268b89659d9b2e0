package com.garderen.as.client.ejb;

import javax.ejb.Remote;

@Remote
public abstract interface IAutoPublisherOpsRemote extends IAutoPublisherOps {
	/**
	 * Yields "AutoPublisherOps#com.garderen.as.client.ejb.IAutoPublisherOpsRemote". EJB remote
	 * arguments are passed by value.
	 */
	public static final String JNDI = MAPPED_NAME + "#"
			+ IAutoPublisherOpsRemote.class.getName();
}
