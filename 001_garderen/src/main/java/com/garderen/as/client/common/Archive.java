/*
 * Gives static access to archive operations: each public method forwards its arguments unchanged
 * to an IArchiveOps instance, returns its result and lets its checked exceptions pass through.
 * That instance is created through OpsFactory on the first call of any method and kept in a static
 * field, so every later call in the class reuses it.
 */
package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.ejb.IArchiveOps;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.OpsFactory;
import com.garderen.as.client.javabean.SearchQuery;
import com.garderen.as.server.pluggable.archive.ArchiveProperties;
import com.garderen.as.server.pluggable.archive.ArchiveResults;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class Archive {

    public static Map<String, ArchiveProperties> getArchives()
            throws AuthorizationException, ValidationException,
            ApplicationException {
        return getOps().getArchives();
    }
    
    public static IArchiveItem getArchiveVersion(ArchiveProperties properties,
            String archiveInstanceId, List<String> includedRenditions)
            throws AuthorizationException, ValidationException,
            ApplicationException {
        return getOps().getArchiveVersion(properties, 
                archiveInstanceId, includedRenditions);
    }
    
    public static List<IArchiveItem> getAllArchiveVersions(
            ArchiveProperties properties, ManagedObjectVCMRef id, 
            boolean topRelationOnly) 
            throws AuthorizationException, ValidationException, 
            ApplicationException {
        return getOps().getAllArchiveVersions(
                properties, id, topRelationOnly);
    }
    
    /**
     * Takes only the object reference, with no ArchiveProperties, unlike the other version lookups
     * here.
     */
    public static List<Date> getVersionDates(ManagedObjectVCMRef id) 
            throws AuthorizationException, ValidationException, 
            ApplicationException {
        return getOps().getVersionDates(id);
    }
    
    public static ArchiveResults execute(ArchiveProperties properties,
            SearchQuery searchQuery, RequestParameters requestParameters)
            throws AuthorizationException, ValidationException,
            ApplicationException {
        return getOps().execute(properties, searchQuery, requestParameters);
    }
    
    /**
     * Null until getOps first succeeds; after that it is reused for every call.
     */
    private static IArchiveOps _ops = null;
    private static IArchiveOps getOps() throws ApplicationException {
        if (_ops == null) {
            // If create throws, the field stays null and the next call tries again.
            _ops = (IArchiveOps)OpsFactory.create(IArchiveOps.class);
        }
        return _ops;
    }
}
