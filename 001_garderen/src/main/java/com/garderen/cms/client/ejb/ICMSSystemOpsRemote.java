package com.garderen.cms.client.ejb;

import javax.ejb.Remote;

public @Remote interface ICMSSystemOpsRemote extends ICMSSystemOps{
	/**
	 * Uses a literal "CMSSystemOps" prefix, so renaming MAPPED_NAME leaves this unchanged. Yields
	 * "CMSSystemOps#com.garderen.cms.client.ejb.ICMSSystemOpsRemote".
	 */
	public static final java.lang.String JNDI ="CMSSystemOps#" + ICMSSystemOpsRemote.class.getName();
}
