package com.garderen.as.server.pluggable.archive;

import com.garderen.as.client.common.IArchiveItem;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.SearchQuery;

import java.util.Date;
import java.util.List;

/**
 * Search side of an archive provider. In the ArchiveResults returned by execute, totalSize counts
 * every match while the list may hold only the requested page. A null versionDates list asks
 * getArchiveVersion for the most recent version.
 */
public interface IArchiveQuery {

	/** All archive items matching the provided reference, either for the latest version or for all versions.
	 *
	 * @param managedObjectRef - reference of the managed object
	 * @param latestVersionOnly - if true, only latest version returned
	 * @return <code>List<IArchiveItem></code> of archive items
	 */
	public List<IArchiveItem> findAll(ManagedObjectVCMRef managedObjectRef, boolean latestVersionOnly)
			throws AuthorizationException,
				   ApplicationException,
				   ValidationException;

	/** Get the dates of all archive versions with the given managed object ref
	 *
	 * @param managedObjectRef - reference of the managed object
	 * @return <code>List<Date></code> of version dates
	 */
	public List<Date> getVersionDates(ManagedObjectVCMRef managedObjectRef)
			throws AuthorizationException,
				   ApplicationException,
				   ValidationException;


	/** Get the Archive ArchiveItem for the give id and version.
	 *
	 * @param id - id of the item
	 * @param versionDates - list of version dates. If null, most recent version returned
	 * @return IArchiveItem object
	 */
	public IArchiveItem getArchiveVersion(String id, List<String> versionDates)
			throws AuthorizationException,
				   ApplicationException,
				   ValidationException;


	/** Execute a search query and return the result. Returns a {@link ArchiveResults}
	 * instance containing a list of archive items, the total size of the matching records,
	 * and the query request parameters
	 *
	 * @param query - query to run
	 * @param parameters - request params
	 * @return {@link ArchiveResults} instance
	 */
	public ArchiveResults execute(SearchQuery query, RequestParameters parameters)
			throws AuthorizationException,
				   ApplicationException,
				   ValidationException;
}
