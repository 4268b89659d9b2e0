package com.garderen.as.server.pluggable.archive;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

import java.util.Properties;

/**
 * Entry point of an archive provider. The ArchiveProperties built from raw Properties are handed
 * to each getter to obtain the admin, indexer and search implementations.
 */
public interface IArchiveFactory {

	/** Get the provider properties for any given instance of the properties*/
	public ArchiveProperties getArchiveProperties(Properties props) throws AuthorizationException, ValidationException, ApplicationException; 	
		
	/** Get the provider admin interface implementation. */
	public IArchiveAdmin getArchiveAdmin(ArchiveProperties signalProperties)
		throws AuthorizationException, ValidationException, ApplicationException;

	/** Get the provider indexer interface implementation. */
	public IArchiveIndex getArchiveIndex(ArchiveProperties signalProperties)
		throws AuthorizationException, ValidationException, ApplicationException;

	/** Get the provider search interface implementation. */
	public IArchiveQuery getArchiveQuery(ArchiveProperties signalProperties)
		throws AuthorizationException, ValidationException, ApplicationException;
}
