package com.garderen.http.server;

import com.garderen.http.server.action.HttpAction;

/**
 * The minimal server contract: registering an action for a URL context.
 */
public interface IHttpdBase {

	/**
 	 * Adds an action to handle the specified URL context.
    *
 	 * @param   contextName      String
 	 * @param   action           HttpAction
 	 */

	public void mapContextToAction(String contextName,HttpAction action) ;
}
