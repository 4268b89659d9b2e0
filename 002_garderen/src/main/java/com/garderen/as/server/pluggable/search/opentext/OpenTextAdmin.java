package com.garderen.as.server.pluggable.search.opentext;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.monitor.IDiagnostic;
import com.garderen.as.server.pluggable.search.AbstractSearchBase;
import com.garderen.as.server.pluggable.search.ISearchAdmin;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.io.File;
import java.io.FilenameFilter;
import java.util.List;

/**
 * OpenTextAdmin implements search admin API for the OpenText infoV connector.
 *
 */
public class OpenTextAdmin extends AbstractSearchBase<OpenTextProperties> implements ISearchAdmin {

	private static final ContextLogger log = LoggingManager.getContextLogger(OpenTextAdmin.class);

	/**
	 * Create new OpenText admin instance.
	 *
	 * @param properties to configure index.
	 */
    public OpenTextAdmin(OpenTextProperties properties) {
        super(properties);
    }

	private OpenTextClient client = null;
    /**
     * Built on first use from this admin's properties and reused for every later call.
     */
    protected OpenTextClient getClient() {
        if(client == null) {
        	client = new OpenTextClient(getProperties());
        }
        return client;
    }

    /**
     * Return TRUE if the index is ready to be administered.
     *
     * @return TRUE if index is ready to be administered.
     */
    public boolean isAdminReady() throws AuthorizationException, ApplicationException, ValidationException {
    	return getClient().isAdminReady();
    }

    /**
     * Returns TRUE if the index is ready for indexing.
     *
     * @return TRUE if index is ready for indexing.
     */
    public boolean isIndexReady() throws AuthorizationException, ApplicationException, ValidationException {
    	return getClient().isIndexReady();
    }

    /**
     * Returns TRUE if the index is ready to receive queries.
     *
     * @return TRUE if index is ready to receive queries.
     */
    public boolean isQueryReady() throws AuthorizationException, ApplicationException, ValidationException {
    	return getClient().isQueryReady();
    }

    /**
     * Reloads the vcmSys regions of the index.
     *
     * @see ISearchAdmin#initialize()
     */
    public void initialize() {
    	getClient().reloadVcmSysRegions();
    }

    /**
     *
     * @see ISearchAdmin#reset()
     */
    public void reset() throws ApplicationException {
    	// The client's purgeIndex also reloads the vcmSys regions, so a reset index keeps them.
    	getClient().purgeIndex();
    }

    /**
     *
     * @see ISearchAdmin#getIndexNames()
     */
    public List<String> getIndexNames() throws AuthorizationException, ApplicationException, ValidationException {
    	return getClient().getDataSourceNames();
    }

    /**
     *
     * @see ISearchAdmin#getDiagnostic()
     */
    public IDiagnostic getDiagnostic() throws AuthorizationException, ApplicationException, ValidationException {

        // Each readiness check calls the client again. Any exception from them ends the call, and
        // no diagnostic is returned.
        OpenTextDiagnostic diagnostic = new OpenTextDiagnostic(getProperties().getIndex());
        diagnostic.setAdminReady(isAdminReady());
        diagnostic.setIndexReady(isIndexReady());
        diagnostic.setQueryReady(isQueryReady());
        diagnostic.setIndexBacklog(countXMLOutputFiles());
        diagnostic.setRejectedFiles(countRejectedFiles());
        diagnostic.setRejectedReferences(countRejectedReferences());

        return diagnostic;
    }

    /**
     *
     * @see ISearchAdmin#getIncomingDirectory()
     */
	public String getIncomingDirectory() throws AuthorizationException, ApplicationException, ValidationException {
        return getClient().getServerIncomingDirectory();
    }


	/**
     * Count number of files waiting to be indexed.
     *
	 * @return the number of XML files to be processed.
	 */
	protected int countXMLOutputFiles() {
		FilenameFilter xmlFiles = new FilenameFilter() {
			public boolean accept(File dir, String name) {
                // The match is case-sensitive, so ".XML" files are not counted.
                return name.endsWith(".xml");
    	    }
		};

		// If the directory is unset, missing or unreadable, the count is 0 rather than an error.
		if(getProperties().getXMLOutputDirectory() == null) { return 0; }

		File directory = new File(getProperties().getXMLOutputDirectory());
		if (!directory.exists() || !directory.canRead()) {
			return 0;
		}
        String[] files = directory.list(xmlFiles);
        // File.list returns null on an I/O error. That case is counted as 0.
        int count = (files != null) ? files.length : 0;

		return count;
	}

	/**
     * Count number of files that were rejected for indexing.
     *
	 * @return the number of rejected files.
	 */
	protected int countRejectedFiles() {

		if(getProperties().getRejectedFilesDirectory() == null) { return 0; }

		File directory =  new File(getProperties().getRejectedFilesDirectory());
		if (!directory.exists() || !directory.canRead()) {
			return 0;
		}
        // Every entry counts here, subdirectories included, not only XML files.
        String[] files = directory.list();
        int count = (files != null) ? files.length : 0;

		return count;
	}

	/**
     * Count number of reference files that were rejected for indexing. We only count files older
     * than 24 hrs here.
     *
	 * @return the number of references associated to rejected files.
	 */
	protected int countRejectedReferences() {
		int count = 0;
		// 1000 * 60 * 60 * 24 = 86,400,000 ms. This fits in int before it is widened to long.
		final long ONEDAY = 1000 * 60 * 60 * 24;
		final long threshold = System.currentTimeMillis() - ONEDAY;

        if(getProperties().getReferencesDirectory() == null) { return 0; }

		File directory =  new File(getProperties().getReferencesDirectory());
		if (!directory.exists() || !directory.canRead()) {
			return 0;
		}
        File[] files = directory.listFiles();
        if(files == null) { return 0; }
        for(File file : files) {
			// Only references last modified more than 24 hours before this call are counted.
			// File.lastModified returns 0 for a file removed after listing, so such a file also
			// counts.
			if(file.lastModified() < threshold) {
				++count;
			}
		}
		return count;
	}
}
