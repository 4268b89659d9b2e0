package com.garderen.config.client.javabean;

import com.garderen.util.VgnRuntimeException;

import java.rmi.RemoteException;

/**
 * Factory to get bean interfaces from ejb proxies
 */
public class ConfigClient
{
	/**
	 * Wrap a ConfigSpaceCS within a bean
	 * @throws VgnRuntimeException on unexpected remote exception (since there is really no way to recover)
	 */
	public static com.garderen.config.client.javabean.ConfigSpaceCS getCSJavaBean( com.garderen.config.client.ejb.ConfigSpaceCS csEjb )
	{
		try
		{
			com.garderen.config.client.javabean.ConfigSpaceCS jb = new com.garderen.config.client.javabean.ConfigSpaceCS();
			jb.setWrappedObject(csEjb);
			return jb;
		}
		catch (RemoteException e)
		{
			// Something in the try declares RemoteException. Callers see it only as an unchecked
			// VgnRuntimeException and so need no throws clause.
			throw new VgnRuntimeException(e);
		}
	}

}
