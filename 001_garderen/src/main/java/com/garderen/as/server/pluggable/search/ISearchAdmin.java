package com.garderen.as.server.pluggable.search;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.monitor.IDiagnostic;

import java.util.List;

/**
 * Admin operations on the search service. Readiness is reported separately for administration,
 * index updates and query reads, so one can be available while another is not.
 */
public interface ISearchAdmin
{
	/**
	 * Validates for admin priviliges.
	 * @throws AuthorizationException if the user is not a sys admin
	 */
	public void validateUser()
		throws AuthorizationException, ValidationException, ApplicationException;
	
	/**
	 * Initializes the index engine, by starting the service, if it is not already up.
	 */
	public void initialize()
		throws AuthorizationException, ApplicationException, ValidationException;

	/**
	 * Stop and restart the search service.
	 */
	public void reset()
		throws AuthorizationException, ApplicationException, ValidationException;
	
	/**
	 * @return true if the search infrastructure is currently available
	 */
	public boolean isAdminReady()
		throws AuthorizationException, ApplicationException, ValidationException;
	
	/**
	 * @return true if the indexing infrastructure is currently available for updates
	 */
	public boolean isIndexReady()
		throws AuthorizationException, ApplicationException, ValidationException;

	/**
	 * @return true if  the querying infrastructure is currently available for reads
	 */
	public boolean isQueryReady()
		throws AuthorizationException, ApplicationException, ValidationException;
	
	/**
	 * Every method here declares AuthorizationException, ApplicationException and
	 * ValidationException, so callers must handle all three.
	 */
	public List<String> getIndexNames()
		throws AuthorizationException, ApplicationException, ValidationException;
	
	public IDiagnostic getDiagnostic()
		throws AuthorizationException, ApplicationException, ValidationException;
	
	/**
	 * @throws AuthorizationException if insufficient access
	 * @throws ApplicationException (e.g., IO error)
	 */
	public String getIncomingDirectory()
		throws AuthorizationException, ApplicationException, ValidationException;
	
	/**
	 * @throws AuthorizationException if insufficient access
	 * @throws ApplicationException (e.g., IO error)
	 */
	public boolean isConfigurationValid()
		throws AuthorizationException, ApplicationException, ValidationException;
}
