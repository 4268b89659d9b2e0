/*
 * Remote EJB view of channel operations whose JNDI name is built from a literal base.
 */
package com.garderen.as.client.ejb;

import javax.ejb.Remote;

@Remote
public abstract interface IChannelOpsRemote extends IChannelOps {
	/**
	 * Literal name here, giving "ChannelOps#com.garderen.as.client.ejb.IChannelOpsRemote".
	 */
	public static final String JNDI = "ChannelOps" + "#"
			+ IChannelOpsRemote.class.getName();
}
