package com.garderen.config.client.common;

import com.garderen.config.client.appserver.AppServerClient;

/**
 * This interface provides the connection points that provide the descendant with a way of working with the AppServer.
 */
public interface IConnectable {
	
	/**
	 * Sets the client used to perform AS-specific operations.
	 * 
	 * @param client
	 *            the app server client
	 */
	void setAppServerClient(AppServerClient client);
}
