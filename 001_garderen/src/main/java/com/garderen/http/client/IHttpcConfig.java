package com.garderen.http.client;

import com.garderen.http.IJSSEConfig;

/**
 * This interface extends IJSSEConfig, adds host, port and whether SSL is enabled.
 * 
 */

public interface IHttpcConfig extends IJSSEConfig {
	/**
	 * @return host
	 * @throws Exception
	 */
	public String getHost() throws Exception;
	
	/**
	 * @return port
	 * @throws Exception
	 */
	public int getPort() throws Exception;
	
	/**
	 * @return boolean
	 * @throws Exception
	 */
	public boolean getEnableSSL() throws Exception;
}
