/*
 * Static facade over archive operations: listing the configured archives, fetching one or all
 * archived versions, listing version dates and running search queries. Each public method forwards
 * its arguments unchanged to an IArchiveOps obtained from getOps, and the checked exceptions of
 * that ops object pass straight to the caller. The ops object is created once and kept in a static
 * field that all callers share.
 */
package com.garderen.as.client.common;

import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.ejb.IArchiveOps;
import com.garderen.as.client.ejb.IArchiveOpsLocal;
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

import javax.ejb.EJB;

public class Archive {
    public static Map<String, ArchiveProperties> getArchives() throws AuthorizationException, ValidationException, ApplicationException {
        return getOps().getArchives();
    }

    public static IArchiveItem getArchiveVersion(ArchiveProperties props, String id, List<String> renditionNames) throws AuthorizationException, ValidationException, ApplicationException {
        return getOps().getArchiveVersion(props, id, renditionNames);
    }

    /**
     * Get all archived version for a given id.
     */
    public static List<IArchiveItem> getAllArchiveVersions(ArchiveProperties props, ManagedObjectVCMRef target, boolean topRelationOnly) throws AuthorizationException, ValidationException, ApplicationException {
        // The topRelationOnly flag is passed through as given, so any filtering it causes happens
        // inside the ops implementation.
        return getOps().getAllArchiveVersions(props, target, topRelationOnly);
    }

    public static List<Date> getVersionDates(ManagedObjectVCMRef id) throws AuthorizationException, ValidationException, ApplicationException {
        return getOps().getVersionDates(id);
    }

    public static ArchiveResults execute(ArchiveProperties props, SearchQuery query, RequestParameters params) throws AuthorizationException, ValidationException, ApplicationException {
        return getOps().execute(props, query, params);
    }


    /**
     * Cached ops instance shared by every static method; it stays null until the first successful
     * getOps call.
     */
    private static IArchiveOps _ops = null;

    private static IArchiveOps getOps() throws ApplicationException {
        // Only the first call builds a helper. If getBean throws, the field stays null, so the
        // next call tries again.
        if (_ops == null) {
            ArchiveOpsBeanHelper helper = new ArchiveOpsBeanHelper();
            _ops = helper.getBean();
        }
        return _ops;
    }

    // Returns the injected local EJB if it exists, otherwise creates the ops through the factory.
    private static class ArchiveOpsBeanHelper {
        @EJB
        private IArchiveOpsLocal _opsLocal;

        public IArchiveOps getBean() throws ApplicationException {
            // Uses the local bean when the field has been set, otherwise asks OpsFactory for an
            // IArchiveOps implementation and casts the result.
            return (_opsLocal != null) ? _opsLocal : (IArchiveOps) OpsFactory.create(IArchiveOps.class);
        }
    }
}
