/*
 * Declares the remote archive operations that the stub implements on the client and the skeleton
 * dispatches to on the server. These are running a search, listing archive properties keyed by
 * string, and fetching archive versions and version dates for a managed object reference. Every
 * method declares the same three application exceptions plus RemoteException. The stub and
 * skeleton handle these generic types as raw List and Map, so element types are not checked on the
 * wire.
 */
package com.garderen.as.server.logic.archive;

import com.garderen.as.client.common.IArchiveItem;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.SearchQuery;
import com.garderen.as.server.pluggable.archive.ArchiveProperties;
import com.garderen.as.server.pluggable.archive.ArchiveResults;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Date;
import java.util.List;
import java.util.Map;

public interface ArchiveOps_rxrlcu_IArchiveOpsRemoteIntf extends Remote
{

    public abstract IArchiveItem getArchiveVersion(ArchiveProperties aProps, String id, List<String> list)
        throws AuthorizationException, ApplicationException, ValidationException, RemoteException;

    public abstract List<Date> getVersionDates(ManagedObjectVCMRef id)
        throws AuthorizationException, ApplicationException, ValidationException, RemoteException;

    /**
     * isTopRelationOnly travels as a primitive boolean after the two object arguments.
     */
    public abstract List<IArchiveItem> getAllArchiveVersions(ArchiveProperties aProperties, ManagedObjectVCMRef assetId, boolean isTopRelationOnly)
        throws AuthorizationException, ApplicationException, ValidationException, RemoteException;

    public abstract Map<String, ArchiveProperties> getArchives()
        throws AuthorizationException, ApplicationException, ValidationException, RemoteException;

    public abstract ArchiveResults execute(ArchiveProperties aProps, SearchQuery searchQuery, RequestParameters parms)
        throws AuthorizationException, ApplicationException, ValidationException, RemoteException;
}
