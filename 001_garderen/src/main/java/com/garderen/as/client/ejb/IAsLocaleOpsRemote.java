/*
 * Remote EJB business view of IAsLocaleOps; JNDI joins MAPPED_NAME and this interface's name.
 */
package com.garderen.as.client.ejb;

import javax.ejb.Remote;

@Remote
public interface IAsLocaleOpsRemote extends IAsLocaleOps {

	/**
	 * Resolves to "AsLocaleOps#com.garderen.as.client.ejb.IAsLocaleOpsRemote".
	 */
	public final static String JNDI = IAsLocaleOps.MAPPED_NAME+ "#" + IAsLocaleOpsRemote.class.getName();

}
