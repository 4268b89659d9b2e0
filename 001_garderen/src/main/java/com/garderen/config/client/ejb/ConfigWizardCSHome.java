/*
 * Creates wizard session proxies, each bound at creation to one component bundle and action name;
 * callers pick the overload by whether a reason applies.
 */
package com.garderen.config.client.ejb;

import com.garderen.config.client.common.ComponentBundle;
import com.garderen.config.client.common.ConfigException;

/**
 * The home interface for the {@link com.garderen.config.client.ejb.ConfigWizardCS}
 * session bean.
 */
public abstract interface ConfigWizardCSHome extends javax.ejb.EJBHome
{
	public abstract ConfigWizardCS create(ComponentBundle componentBundle,
		String actionName) 
		throws ConfigException, javax.ejb.CreateException, java.rmi.RemoteException;
	/**
	 * Same as the two-argument create, plus a reason string.
	 */
	public abstract ConfigWizardCS create(ComponentBundle componentBundle,
		String actionName, String reason) 
		throws ConfigException, javax.ejb.CreateException, java.rmi.RemoteException;
}
