/*
 * Declares the archive operations this bean exposes, each throwing the same three checked
 * exceptions: running a search, listing all versions of a managed object, fetching one version by
 * id with chosen rendition types, listing configured archives, and listing version dates.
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

import java.util.Date;
import java.util.List;
import java.util.Map;

import weblogic.ejb.container.interfaces.WLEnterpriseBean;

public interface ArchiveOps_rxrlcu_Intf extends WLEnterpriseBean {
    ArchiveResults execute(ArchiveProperties archiveProp,
            SearchQuery searchQuery, RequestParameters params)
            throws AuthorizationException, ApplicationException,
            ValidationException;

    List<IArchiveItem> getAllArchiveVersions(ArchiveProperties archiveProp,
            ManagedObjectVCMRef managedObjectVCMRef,
            boolean filterRecentVersion) throws AuthorizationException,
            ApplicationException, ValidationException;

    /**
     * The id and the rendition types are passed together to the lookup, and this declaration puts
     * no limit on either being null or empty.
     */
    IArchiveItem getArchiveVersion(ArchiveProperties props, String id,
            List<String> renditionTypes) throws AuthorizationException,
            ApplicationException, ValidationException;

    Map<String, ArchiveProperties> getArchives() throws AuthorizationException,
            ApplicationException, ValidationException;

    /**
     * Unlike the other lookups, this one takes no ArchiveProperties, so the implementation must
     * choose which archive to query.
     */
    List<Date> getVersionDates(ManagedObjectVCMRef managedObjectVCMRef)
            throws AuthorizationException, ApplicationException,
            ValidationException;
}
