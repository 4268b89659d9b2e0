/*
 * Answers administrative requests for one archive configuration by delegating to a lazily built
 * client, and reports health. The three readiness checks each call getApplicationRootFolder and
 * turn any Exception into false, so they report failure instead of throwing. getDiagnostic runs
 * those checks and adds two file counts over the configured archive directory, using the ready and
 * error filename filters from Archiver. The factory calls isCacheable to decide whether to keep an
 * instance.
 */
package com.garderen.as.server.pluggable.archive.opentext;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.monitor.IDiagnostic;
import com.garderen.as.server.pluggable.archive.AbstractArchiveBase;
import com.garderen.as.server.pluggable.archive.IArchiveAdmin;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.File;
import java.io.FilenameFilter;
import java.util.List;

/**
 * OpenTextAdmin - Prima facie implementation of an archive admin for OpenText.
 *
 */
public class OpenTextAdmin extends AbstractArchiveBase<OpenTextProperties> implements IArchiveAdmin {

    private static final ContextLogger log = LoggingManager.getContextLogger(OpenTextAdmin.class);
    
    //---- Initialization and Caching ---
    //

    public OpenTextAdmin (OpenTextProperties properties) {
        super (properties);
    }

    
    /**
     * Forces client creation and initialization. Any Exception from either step gives false, so
     * the factory returns this instance without caching it and builds a fresh one on the next
     * request.
     */
    @Override
    public boolean isCacheable() {
        try {
            getClient().init();
            return true;
        } catch (Exception e) {
            return false;
        }
    }
    
    
    //--- Client Access ---
    //
    
    private OpenTextClient client = null;
    /**
     * Created on first use and reused afterwards. The field is assigned only after the constructor
     * returns, so if construction throws it stays null and the next call tries again.
     */
    protected OpenTextClient getClient() throws AuthorizationException, ValidationException, ApplicationException {
        if (client == null) {
            client = new OpenTextClient(getProperties());
        }
        return client;
    }
 
    
    //--- IArchiveAdmin Methods ---
    //
    
    /**
     * Authenticates the user credentials defined for the archive.
     * 
     * @throws AuthorizationException
     * @throws ValidationException
     * @throws ApplicationException
     */
    public void validateUser() throws AuthorizationException, ValidationException, ApplicationException {
        getClient().authenticateUser();
    }

    
    /**
     * The checked exceptions in the signature never escape the probe, because every Exception,
     * including those from getClient, becomes false; only Errors propagate.
     */
    public boolean isAdminReady() throws AuthorizationException, ApplicationException, ValidationException {
        // Get the application root folder -- allowing exceptions to indicate service failure.
        try {
            getClient().getApplicationRootFolder();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    
    /**
     * Same probe as isAdminReady; each check makes its own getApplicationRootFolder call.
     */
    public boolean isIndexReady() throws AuthorizationException, ApplicationException, ValidationException {
        try {
            getClient().getApplicationRootFolder();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    
    public boolean isQueryReady() throws AuthorizationException, ApplicationException, ValidationException {
        try {
            getClient().getApplicationRootFolder();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    
    public void createInstance() throws AuthorizationException, ApplicationException, ValidationException {
        getClient().createInstance();
    }

    
    /**
     * Only logs the archive name; no client call is made.
     */
    public void deleteInstance() throws AuthorizationException, ApplicationException, ValidationException {
        log.debug("deleteInstance("+getProperties().getArchiveName()+")");
    }

    
    public void validateInstance() throws AuthorizationException, ValidationException, ApplicationException {
        getClient().authenticateApplication();
    }

    
    public List<String> getInstanceNames() throws AuthorizationException, ApplicationException, ValidationException {
        return getClient().getInstanceNames();
    }

    
    public IDiagnostic getDiagnostic() throws AuthorizationException, ApplicationException, ValidationException {
        OpenTextDiagnostic diagnostic = new OpenTextDiagnostic(getProperties().getArchiveName());
        diagnostic.setAdminReady(isAdminReady());
        diagnostic.setIndexReady(isIndexReady());
        diagnostic.setQueryReady(isQueryReady());
        // Backlog counts files ending in ".ready" and errors counts files ending in ".error", the
        // suffixes Archiver gives to enlisted and suspended items.
        diagnostic.setArchiveBacklog(countArchiveFiles(Archiver.READY_FILE_FILTER));
        diagnostic.setArchiveErrors(countArchiveFiles(Archiver.ERROR_FILE_FILTER));
        return diagnostic;
    }
    
    /**
     * Reads the directory path straight from the properties rather than from Archiver, so it works
     * before Archiver.start. A missing path, a missing or unreadable directory, or a null listing
     * each give 0.
     */
    protected int countArchiveFiles(FilenameFilter filter) {
        if (getProperties().getArchiveDirectory() == null) {
            return 0;
        }
        File directory = new File(getProperties().getArchiveDirectory());
        if (!directory.exists() || !directory.canRead()) {
            return 0;
        }
        String[] files = directory.list(filter);
        int count = (files != null ?  files.length : 0);
        return count;
    }
    
}
