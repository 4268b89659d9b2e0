package com.garderen.as.server.pluggable.archive;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.monitor.IDiagnostic;

import java.util.List;

/**
 * Archive admin interface, used when administering the pluggable archive provider.
 */
public interface IArchiveAdmin {
	/**
	 * Validate that the user exists with proper credentials
	 * @throws com.garderen.as.client.exception.AuthorizationException if the user does not exist with the proper permissions
	 * @throws com.garderen.as.client.exception.ValidationException if the user is null
	 */
    public void validateUser() throws AuthorizationException, ValidationException, ApplicationException;

    /** Create an instance of the provider admin service. */
    public void createInstance() throws AuthorizationException, ApplicationException, ValidationException;
	
    /** Delete an instance of the provider admin service. */
    public void deleteInstance() throws AuthorizationException, ApplicationException, ValidationException;

    /** Validate the configuration of the server. */
	public void validateInstance() throws AuthorizationException, ValidationException, ApplicationException;

	/** Validate if the server etc. is up and running */
	public boolean isAdminReady() throws AuthorizationException, ApplicationException, ValidationException;

	/** Validate if the indexer is up and running. */
	public boolean isIndexReady() throws AuthorizationException, ApplicationException, ValidationException; 

	/** Validate if the search is up and running. */
	public boolean isQueryReady() throws AuthorizationException, ApplicationException, ValidationException;

	/** Get a list of archive spaces i.e. name of "instances" */
	public List<String> getInstanceNames() throws AuthorizationException, ApplicationException, ValidationException;

	/** Get the diagnostic of an instance. */
	public IDiagnostic getDiagnostic() throws AuthorizationException, ApplicationException, ValidationException;
	
	/** Upgrade the document type of an instance. */
	public void upgradeDocType() throws AuthorizationException, ApplicationException, ValidationException;
}
