package com.garderen.ext.templating.client.javabean;

import com.garderen.ext.templating.util.RequestContext;

import java.util.Map;

/**
 * This interface defines methods to process user actions posted from the browser
 *
 */
public interface ComponentActionHandler {

	/**
	 * Prefix of the response headers a component adds to pass some state
	 * back to the client.
	 */
	final String ACTION_DATA_RESPONSE_HEADER_PREFIX = "vgn_action_data_";

	/**
	 * Name of the header through which the client can access an action
	 * processing exception thrown by a component.
	 */
	final String ACTION_DATA_EXCEPTION_NAME = "vgnextexception";

	/**
	 * Interface fields are implicitly public static final, so every implementation shares these
	 * values.
	 */
	final String ACTION_URL_PREFIX = "/render/component/processaction";
	
	final String ACTION_PARAMETER_NAME = "vgnextaction";

	/**
	 * Process the action that the user just did
	 */
	Map processAction(RequestContext requestContext);
	
	/**
	 * Raw Map. Its keys and values are left to each implementation.
	 */
	Map getActionUrls(RequestContext requestContext);

}
