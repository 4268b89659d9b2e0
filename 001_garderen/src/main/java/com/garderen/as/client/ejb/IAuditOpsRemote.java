/*
 * Remote EJB business view of IAuditOps; JNDI combines MAPPED_NAME with this interface's name.
 */
package com.garderen.as.client.ejb;

import javax.ejb.Remote;

@Remote
public interface IAuditOpsRemote extends IAuditOps {

	/**
	 * Resolves to "AuditOps#com.garderen.as.client.ejb.IAuditOpsRemote".
	 */
	public final static String JNDI = IAuditOps.MAPPED_NAME+"#"+IAuditOpsRemote.class.getName();

}
