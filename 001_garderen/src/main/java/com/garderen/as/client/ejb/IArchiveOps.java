/*
 * Declares archive operations: listing archives keyed by name string, fetching one or all archived
 * versions of an item, listing version dates, and running a SearchQuery against an archive.
 * Archive selection is passed as ArchiveProperties, a type from the server pluggable archive
 * package. Every method declares AuthorizationException, ApplicationException and
 * ValidationException.
 */
package com.garderen.as.client.ejb;

import com.garderen.as.client.common.IArchiveItem;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.SearchQuery;
import com.garderen.as.server.pluggable.archive.ArchiveProperties;
import com.garderen.as.server.pluggable.archive.ArchiveResults;

import java.util.Date;
import java.util.List;
import java.util.Map;

public interface IArchiveOps extends IOps
{
    final String MAPPED_NAME = "ArchiveOps";

    Map<String, ArchiveProperties> getArchives() throws AuthorizationException,
        ApplicationException, ValidationException;

    /**
     * The version is addressed by an id in string form, and the languages list is passed alongside
     * it.
     */
    IArchiveItem getArchiveVersion(ArchiveProperties properties,
                                   String idAsString, List<String> languages)
        throws AuthorizationException, ApplicationException,
        ValidationException;

    /**
     * includeDeleted controls whether deleted versions are part of the returned list.
     */
    List<IArchiveItem> getAllArchiveVersions(ArchiveProperties properties,
                                             ManagedObjectVCMRef item,
                                             boolean includeDeleted)
        throws AuthorizationException, ApplicationException,
        ValidationException;

    List<Date> getVersionDates(ManagedObjectVCMRef item)
        throws AuthorizationException, ApplicationException,
        ValidationException;

    /**
     * Results come back as ArchiveResults, with RequestParameters passed next to the query.
     */
    ArchiveResults execute(ArchiveProperties properties, SearchQuery query,
                           RequestParameters requestParameters)
        throws AuthorizationException, ApplicationException,
        ValidationException;

    /**
     * Implicitly public static final; the server class name is a string so no compile-time
     * dependency on it arises.
     */
    static final String AS_OPS_LOGIC_LOCAL =
        "com.garderen.as.server.logic.archive.ArchiveOpsLogic";
}
