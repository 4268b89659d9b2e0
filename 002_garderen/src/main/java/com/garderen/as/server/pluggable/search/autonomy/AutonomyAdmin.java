/*
 * Provides readiness checks, index reset and a health diagnostic for an Autonomy IDOL search
 * server. Every server call goes through one AutonomyClient, which is built from the configured
 * properties on first use. getDiagnostic fetches the server status XML once and passes that same
 * XmlString to each per-field helper, so all server-side metrics come from one snapshot. Each
 * helper returns either its value or the Throwable it caught, and the diagnostic setters accept
 * Object, so one failed field is handed to its metric instead of aborting the whole report. The
 * two backlog counts come from local directories rather than from the server.
 */
package com.garderen.as.server.pluggable.search.autonomy;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.config.ConfigMsg;
import com.garderen.as.server.monitor.IDiagnostic;
import com.garderen.as.server.pluggable.search.AbstractSearchBase;
import com.garderen.as.server.pluggable.search.ISearchAdmin;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.search.autonomy.AutonomyClient;
import com.garderen.util.XmlString;

import java.io.File;
import java.util.List;

/**
 * Administrator for Autonomy IDOL Server.
 */
public class AutonomyAdmin extends AbstractSearchBase<AutonomyProperties> implements ISearchAdmin {
    private static ContextLogger log = LoggingManager.getContextLogger(AutonomyAdmin.class.getName());

    public AutonomyAdmin(AutonomyProperties properties) {
        super(properties);
    }

    private AutonomyClient client = null;

    /**
     * Builds the client from getProperties() on the first call and returns that same instance
     * afterwards; a subclass may override this to supply a different client.
     */
    protected AutonomyClient getClient() {
        if (client == null) {
            client = new AutonomyClient(getProperties());
        }
        return client;
    }

    /**
     * The three is*Ready methods query the server on every call, unlike the XmlString overloads
     * used by getDiagnostic, which parse an already fetched status.
     */
    public boolean isAdminReady() throws AuthorizationException,
            ApplicationException, ValidationException {
        return getClient().isIdolReady();
    }

    public boolean isIndexReady() throws AuthorizationException,
            ApplicationException, ValidationException {
        return getClient().isIndexReady();
    }

    public boolean isQueryReady() throws AuthorizationException,
            ApplicationException, ValidationException {
        return getClient().isQueryReady();
    }

    /**
     * Nothing needs preparing here, because getClient creates the client on demand.
     */
    public void initialize() {
    }

    /**
     * Purges whichever index the client reports as current; the name is read first so the
     * completion message names the index that was purged.
     */
    public void reset() throws ApplicationException {
        log.info(ConfigMsg.getMsgObject("230"));
        String indexName = getClient().getIndex();
        getClient().purgeIndex(indexName);
        log.info(ConfigMsg.getMsgObject("236", indexName));
    }

    public List<String> getIndexNames() throws AuthorizationException,
            ApplicationException, ValidationException {
        return getClient().getIndexNames();
    }

    public IDiagnostic getDiagnostic() throws AuthorizationException,
            ApplicationException, ValidationException {
        AutonomyDiagnostic diagnostic = new AutonomyDiagnostic(getProperties().getIndex());
        XmlString status = null;
        // If the status cannot be fetched, only the admin-ready metric receives the exception, and
        // the diagnostic is returned with every other metric left unset.
        try {
            status = getClient().getStatus();
        } catch (Exception e) {
            diagnostic.setAdminReady(e);
            return diagnostic;
        }
        diagnostic.setAdminReady(getAdminReady(status));
        diagnostic.setQueryReady(getQueryReady(status));
        diagnostic.setIndexReady(getIndexReady(status));
        // Both backlog counts read the local file system, not the status XML, and each yields
        // either an Integer or an Exception.
        diagnostic.setIndexBacklog(countFileSystemFetchPollDirectory());
        diagnostic.setReferencesBacklog(countReferences());
        diagnostic.setProduct(getProduct(status));
        diagnostic.setVersion(getVersion(status));
        diagnostic.setBuild(getBuild(status));
        diagnostic.setDocumentSections(getDocumentSections(status));
        diagnostic.setCommittedDocuments(getCommittedDocuments(status));
        // Compaction is computed only when both counts are valid and the section count is
        // non-zero, which avoids dividing by zero; otherwise indexCompaction stays unset.
        if (diagnostic.getCommittedDocuments().isValid() && 
                diagnostic.getDocumentSections().isValid() && 
                diagnostic.getDocumentSections().getNumberValue()
                .doubleValue() != 0) {
            double committedDocuments = diagnostic.getCommittedDocuments().getNumberValue().doubleValue();
            double documentSections = diagnostic.getDocumentSections().getNumberValue().doubleValue();
            // Rounds the ratio to two decimals, e.g. 1234 committed / 1000 sections = 1.234,
            // Math.round(123.4) = 123, giving 1.23.
            double indexCompaction = (Math.round(committedDocuments/documentSections * 100)) / 100.0;
            diagnostic.setIndexCompaction(indexCompaction);
        }
        return diagnostic;
    }

    public String getIncomingDirectory() throws AuthorizationException, 
                ApplicationException, ValidationException {
       // Returns the configured path as it stands, which may be null.
       return getProperties().getFileSystemFetchPollDirectory();
    }

    /**
     * Never throws for a missing setting or an unreadable directory; it returns an Exception
     * object as the metric value, otherwise an Integer count.
     */
    protected Object countFileSystemFetchPollDirectory() {
        if (getProperties().getFileSystemFetchPollDirectory() == null) {
            return new Exception("FileSystemFetchPollDirectory is not configured");
        }
        File directory = new File(getProperties().getFileSystemFetchPollDirectory());
        if (directory.exists() &&
                directory.canRead()) {
            String[] files = directory.list();
            // File.list() returns null when the path is not a directory or cannot be listed, which
            // counts as 0. With 5 entries the result is 4, and an empty directory gives 0 rather
            // than -1 because of Math.max.
            if (files == null) return 0;
            // one entry is left out of the backlog count
            return Math.max(files.length - 1, 0);
        } else {
            return new Exception(directory.getAbsolutePath() + " is not accessible");
        }
    }
    
    /**
     * Uses the same Integer-or-Exception contract as countFileSystemFetchPollDirectory, but counts
     * every entry of the references directory, with none left out.
     */
    protected Object countReferences() {
        if (getProperties().getFileSystemFetchPollDirectory() == null) {
            return new Exception("FileSystemFetchPollDirectory is not configured");
        }
        File directory = new File(getProperties().getReferencesDirectory());
        if (directory.exists() &&
                directory.canRead()) {
            String[] files = directory.list();
            if (files == null) return 0;
            return files.length;
        } else {
            return new Exception(directory.getAbsolutePath() + " is not accessible");
        }
    }

    /**
     * Each status helper catches Throwable, including Errors, and returns it as the value, so one
     * unreadable field leaves the other metrics intact.
     */
    protected Object getAdminReady(XmlString status) {
        try {
            return getClient().isIdolReady(status);
        } catch (Throwable t) {
            return t;
        }
    }

    protected Object getQueryReady(XmlString status) {
        try {
            return getClient().isQueryReady(status);
        } catch (Throwable t) {
            return t;
        }
    }

    protected Object getIndexReady(XmlString status) {
        try {
            return getClient().isIndexReady(status);
        } catch (Throwable t) {
            return t;
        }
    }

    protected Object getProduct(XmlString status) {
        try {
            return getClient().getProduct(status);
        } catch (Throwable t) {
            return t;
        }
    }

    protected Object getVersion(XmlString status) {
        try {
            return getClient().getVersion(status);
        } catch (Throwable t) {
            return t;
        }
    }

    protected Object getBuild(XmlString status) {
        try {
            return getClient().getBuild(status);
        } catch (Throwable t) {
            return t;
        }
    }

    /**
     * This value becomes the denominator of the compaction ratio in getDiagnostic.
     */
    protected Object getDocumentSections(XmlString status) {
        try {
            return getClient().getDocumentSections(status);
        } catch (Throwable t) {
            return t;
        }
    }

    /**
     * This value becomes the numerator of the compaction ratio in getDiagnostic.
     */
    protected Object getCommittedDocuments(XmlString status) {
        try {
            return getClient().getCommittedDocuments(status);
        } catch (Throwable t) {
            return t;
        }
    }
}
