package com.garderen.as.server.caching;

import com.garderen.as.config.ConfigUtil;
import com.garderen.util.IVgnConnection;
import com.garderen.util.VgnException;

/**
 * ASConnection.java Technical Features:
 *
 * For use by the VCM and GlobalData cache notification API's
 */
public class ASConnection implements IVgnConnection
{
	/**
	 * Returns whatever ConfigUtil supplies; the callers in this package cast it to
	 * java.sql.Connection.
	 */
	public Object getConnection() throws VgnException
	{
	    return ConfigUtil.getASConnection();
	}
}
