package com.garderen.config.client.agent;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.monitor.IDiagnostic;
import com.garderen.as.server.pluggable.segment.SegmentProperties;
import com.garderen.config.server.agent.SegmentOps;

import java.util.List;
import java.util.Map;

/**
 * Interface for operations for Segment
 *
 * <p>
 * To invoke operations on a remote machine use the proxy from IAgentContext.
 * <code>
 * 		ISegmentOps ops = context.getSegmentOps();
 * </code>
 *
 * @see IAgentContext
 *
 */
public interface ISegmentOps
{
	/**Class container for Operations on Segment*/
	static final String AGENT_CLASS = SegmentOps.class.getName();

	/**
	 * Validates the segment configuration.
	 * @param properties
	 * @throws AuthorizationException if the user cannot be authorized to log in to the administration server.
	 * @throws ValidationException if an error occurred reading the manifest file
	 * @throws ApplicationException if any other error occurs while executing the method
	 */
	void validateInstance(SegmentProperties properties)
		throws AuthorizationException, ValidationException, ApplicationException;

	/**
	 * Checks whether the segment administration server is initialized correctly and can be operated.
	 * @param properties
	 * @return indicator of the readiness of the segment administration server to operate
	 * @throws AuthorizationException if the user cannot be authorized to log in to the administration server.
	 * @throws ValidationException if the segment properties are not valid
	 * @throws ApplicationException
	 */
	boolean isAdminReady(SegmentProperties properties)
		throws AuthorizationException, ValidationException, ApplicationException;

	/**
	 * Checks whether the query server is initialized correctly and can be operated.
	 * @param properties
	 * @return indicator of the readiness of the segment query server to operate
	 * @throws AuthorizationException if the user cannot be authorized to log in to the administration server.
	 * @throws ValidationException if the segment properties are not valid
	 * @throws ApplicationException
	 */
	boolean isQueryReady(SegmentProperties properties)
		throws AuthorizationException, ValidationException, ApplicationException;

	/**
	 * Returns a list of segment names
	 * @param properties
	 * @return list of segment names
	 * @throws AuthorizationException if the user cannot be authorized to log in to the administration server.
	 * @throws ValidationException if the segment properties are not valid
	 * @throws ApplicationException
	 */
	List<String> getAllSegments(SegmentProperties properties)
		throws AuthorizationException, ValidationException, ApplicationException;

	/**
	* Returns a map of segment Ids as keys and display names as values
	* @param properties
	* @return map of segment Ids to display names
	* @throws AuthorizationException if the user cannot be authorized to log in to the administration server.
	* @throws ValidationException if the segment properties are not valid
	* @throws ApplicationException
	*/
	Map<String, String> getAllSegmentIdsAndNames(SegmentProperties properties)
		throws AuthorizationException, ValidationException, ApplicationException;

	/**
	 * Retrieves diagnostic information about the segment
	 * @param properties
	 * @return diagnostic details
	 * @throws AuthorizationException if the user cannot be authorized to log in to the administration server.
	 * @throws ValidationException if the segment properties are not valid
	 * @throws ApplicationException
	 */
	IDiagnostic getDiagnostic(SegmentProperties properties)
		throws AuthorizationException, ValidationException, ApplicationException;

}
