/*
 * Keeps the Environ passed to setEnv and returns it unchanged from getEnv. It stays null until
 * setEnv is called, and classes in this package can read or set the field directly.
 */
package com.garderen.cms.server.wf.pws;

import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.wf.IWfSessionAdapter;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

public abstract class PWSWfSessionAdapter extends PWS
		implements IWfSessionAdapter
{
	private static final ContextLogger log = LoggingManager
			.getContextLogger(PWSWfEngineAdapter.class);

	Environ mEnv;

	public void setEnv(Environ env)
	{
		mEnv = env;
	}

	public Environ getEnv()
	{
		return(mEnv);
	}
}
