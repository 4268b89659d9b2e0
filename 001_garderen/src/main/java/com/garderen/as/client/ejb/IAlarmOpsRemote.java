/*
 * Remote EJB business view of IAlarmOps; JNDI combines MAPPED_NAME with this interface's name.
 */
package com.garderen.as.client.ejb;

import javax.ejb.Remote;

@Remote
public interface IAlarmOpsRemote extends IAlarmOps {

	/**
	 * Resolves to "AlarmOps#com.garderen.as.client.ejb.IAlarmOpsRemote".
	 */
	public final static String JNDI = IAlarmOps.MAPPED_NAME+"#"+IAlarmOpsRemote.class.getName();

}
