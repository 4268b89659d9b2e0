package com.garderen.config.client.agent;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.monitor.IDiagnostic;
import com.garderen.as.server.pluggable.search.SearchProperties;
import com.garderen.config.server.agent.SearchOps;

import java.util.List;

/**
 * Interface for operations for Search
 *
 * <p>
 * To invoke operations on a remote machine use the proxy from IAgentContext.
 * <code>
 * 		ISearchOps ops = context.getSearchOps();
 * </code>
 *
 * @see IAgentContext
 *
 */
public interface ISearchOps 
{
	/**Class container for Operations on Search*/
	static final String AGENT_CLASS = SearchOps.class.getName();

	/**
	 * Validates the search configuration. 
	 * 
	 * @param properties 
	 * @throws AuthorizationException if the user cannot be authorized to log in to the administration server.
	 * @throws ValidationException if an error occurred reading the manifest file
	 * @throws ApplicationException if any other error occurs while executing the method
	 */
	void validateUser(SearchProperties properties)
		throws AuthorizationException, ValidationException, ApplicationException;

	/**
	 * Prepares the search administration, query, and index servers for operation. 
	 * 
	 * @param properties
	 * @throws AuthorizationException if the user cannot be authorized to log in to the administration server.
	 * @throws ValidationException if the values in the manifest file are not valid
	 * @throws ApplicationException
	 */
	void initialize(SearchProperties properties)
		throws AuthorizationException, ValidationException, ApplicationException;

	/**
	 * Resets all caches of the search administration, query, and index servers. 
	 * 
	 * @param properties
	 * @throws AuthorizationException if the user cannot be authorized to log in to the administration server.
	 * @throws ValidationException if the search properties are not valid
	 * @throws ApplicationException
	 */
	void reset(SearchProperties properties)
		throws AuthorizationException, ValidationException, ApplicationException;

	/**
	 * Checks whether the search administration server is initialized correctly and can be operated. 
	 * 
	 * @param properties
	 * @return indicator of the readiness of the search administration server to operate 
	 * @throws AuthorizationException if the user cannot be authorized to log in to the administration server.
	 * @throws ValidationException if the search properties are not valid
	 * @throws ApplicationException
	 */
	boolean isAdminReady(SearchProperties properties)
		throws AuthorizationException, ValidationException, ApplicationException;

	/**
	 * Checks whether the index server is initialized correctly and can be operated. 
	 * 
	 * @param properties
	 * @return indicator of the readiness of the search index server to operate 
	 * @throws AuthorizationException if the user cannot be authorized to log in to the administration server.
	 * @throws ValidationException if the search properties are not valid
	 * @throws ApplicationException
	 */
	boolean isIndexReady(SearchProperties properties)
		throws AuthorizationException, ValidationException, ApplicationException;

	/**
	 * Checks whether the query server is initialized correctly and can be operated. 
	 * 
	 * @param properties
	 * @return indicator of the readiness of the search query server to operate 
	 * @throws AuthorizationException if the user cannot be authorized to log in to the administration server.
	 * @throws ValidationException if the search properties are not valid
	 * @throws ApplicationException
	 */
	boolean isQueryReady(SearchProperties properties)
		throws AuthorizationException, ValidationException, ApplicationException;

	/**
	 * Returns a list of the index names.
	 *  
	 * @param properties
	 * @return list of index names	 
	 * @throws AuthorizationException if the user cannot be authorized to log in to the administration server.
	 * @throws ValidationException if the search properties are not valid
	 * @throws ApplicationException
	 */
	List<String> getIndexNames(SearchProperties properties)
		throws AuthorizationException, ValidationException, ApplicationException;

	/**
	 * Returns search diagnostic details. 
	 * 
	 * @param properties
	 * @return diagnostic details 
	 * @throws AuthorizationException if the user cannot be authorized to log in to the administration server.
	 * @throws ValidationException if the search properties are not valid
	 * @throws ApplicationException
	 */
	IDiagnostic getDiagnostic(SearchProperties properties)
		throws AuthorizationException, ValidationException, ApplicationException;

	/**
	 * Retrieves the path to the source content directory where the index server can find files and directories of content for indexing.
	 *  
	 * @param properties
	 * @return path to the source content directory for indexing 
	 * @throws AuthorizationException if the user cannot be authorized to log in to the administration server.
	 * @throws ValidationException if the search properties are not valid
	 * @throws ApplicationException
	 */
	String getIncomingDirectory(SearchProperties properties)
		throws AuthorizationException, ValidationException, ApplicationException;


	/**
	 * Checks whether the search configuration is valid. 
	 * 
	 * @param properties
	 * @return whether the search configuration is valid 
	 * @throws AuthorizationException if the user cannot be authorized to log in to the administration server.
	 * @throws ValidationException if the search properties are not valid
	 * @throws ApplicationException
	 */
	boolean isConfigurationValid(SearchProperties properties)
		throws AuthorizationException, ValidationException, ApplicationException;


}
