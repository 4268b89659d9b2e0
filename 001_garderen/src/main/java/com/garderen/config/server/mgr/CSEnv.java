package com.garderen.config.server.mgr;

import com.garderen.config.client.common.IConfigSpaceCS;
import com.garderen.dbms.EnvironBase;

import java.rmi.RemoteException;

import javax.ejb.RemoveException;

/**
 *  The CSEnv contains the data used across one CS doAction session.
*/
public class CSEnv
{
	/**
	 * This holds the config space and the DB environment for one session; either one may be null.
	 */
	private IConfigSpaceCS mConfigSpace = null;
	private EnvironBase        mEnv = null;

	/** Constructor.
	*/
	public CSEnv()
	{
	}
	/** Constructor.
	* @param env the DB connection manager.
	*/
	public CSEnv(EnvironBase env)
	{
		setEnviron(env);
	}
	/** Constructor.
	* @param cSpace  the ConfigSpace.
	*/
	public CSEnv(IConfigSpaceCS cSpace)
	{
		setIConfigSpace(cSpace);
	}
	/** Constructor.
	* @param env the DB connection manager.
	* @param cSpace  the ConfigSpace.
	*/
	public CSEnv(EnvironBase env, IConfigSpaceCS cSpace)
	{
		setEnviron(env);
		setIConfigSpace(cSpace);
	}

	/**
	 * Sets the configuration space.
	 *
	 * @param cSpace  ConfigSpace to set.
	 */
	public void setIConfigSpace(IConfigSpaceCS cSpace)
	{
		mConfigSpace = cSpace;
	}
	/**
	 * Gets the configuration space to be used in the current environment.
	 *
	 * @return ConfigSpace the configuration space for the current environment.
	 */
	public IConfigSpaceCS getIConfigSpace()
	{
		return mConfigSpace;
	}
	/**
	 * Sets the DB connection information for the current environment.
	 *
	 * @param env DB connection manager.
	 */
	public void setEnviron(EnvironBase env)
	{
		mEnv = env;
	}
	/**
	 * Gets the DB connection information for the current environment.
	 *
	 * @return EnvironBase the DB connection manager for the current environment.
	 */
	public EnvironBase getEnviron()
	{
		return mEnv;
	}

	/**
	*  Close down any DBMS environments used by the current session.
	*/
	public void close() throws RemoveException, RemoteException
	{
		// The connection is closed only if an environment is set. Both references are always
		// cleared, so afterwards the getters return null and a second close() does nothing.
		if(mEnv != null)
		{
			mEnv.closeConnection();
		}
		mEnv = null;
		mConfigSpace = null;
	}
}
