/*
 * Administrative side of the Solr search plugin. Readiness checks are answered by a SolrClient
 * that is created from the plugin's properties on first use and kept for later calls.
 * getDiagnostic combines the admin, index and query readiness flags. reset purges each core listed
 * in the index-side core configuration. The configuration check only tests whether the core
 * configuration can be resolved.
 */
package com.garderen.as.server.pluggable.search.solr;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.monitor.IDiagnostic;
import com.garderen.as.server.pluggable.search.AbstractSearchBase;
import com.garderen.as.server.pluggable.search.ISearchAdmin;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.search.solr.SolrClient;

import java.util.ArrayList;
import java.util.List;

public class SolrAdmin extends AbstractSearchBase<SolrProperties> implements
		ISearchAdmin {
	private static final ContextLogger log = LoggingManager
			.getContextLogger(SolrAdmin.class);

	public SolrAdmin(SolrProperties properties) {
		super(properties);
	}

	/**
	 * Cacheable only when servers for both the index and the query request types can be obtained;
	 * any exception from either is caught and turns into false.
	 */
	@Override
	public boolean isCacheable() {
		try {
			getClient().getSolrServer(SolrClient.RequestType.INDEX);
			getClient().getSolrServer(SolrClient.RequestType.QUERY);
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	/**
	 * Null until getClient first runs, then shared by every method here.
	 */
	private SolrClient client = null;

	protected SolrClient getClient() {
		if (this.client == null) {
			this.client = new SolrClient(getProperties());
		}
		return this.client;
	}

	@Override
	public boolean isAdminReady() throws AuthorizationException,
			ApplicationException, ValidationException {
		return getClient().isAdminReady();
	}

	@Override
	public boolean isIndexReady() throws AuthorizationException,
			ApplicationException, ValidationException {
		return getClient().isIndexReady();
	}

	@Override
	public boolean isQueryReady() throws AuthorizationException,
			ApplicationException, ValidationException {
		return getClient().isQueryReady();
	}

	@Override
	public void initialize() {
	}

	@Override
	public void reset() throws ApplicationException {
		// Cores are purged one by one by name; if a purge throws, the loop stops and the remaining
		// cores are not purged.
		SolrCore core = getProperties().getSolrCore(SolrClient.RequestType.INDEX);
		for (SolrCore.Core sCore : core.getCores()) {
			getClient().purgeIndex(sCore.getName());
		}
	}

	@Override
	public List<String> getIndexNames() throws AuthorizationException,
			ApplicationException, ValidationException {
		return new ArrayList<String>();
	}

	@Override
	public IDiagnostic getDiagnostic() throws AuthorizationException,
			ApplicationException, ValidationException {
		// The diagnostic is built from the configured index; each readiness flag is its own client
		// call, and an exception from any of them aborts the whole diagnostic.
		SolrDiagnostic diagnostic = new SolrDiagnostic(getProperties()
				.getIndex());
		diagnostic.setAdminReady(isAdminReady());
		diagnostic.setIndexReady(isIndexReady());
		diagnostic.setQueryReady(isQueryReady());
		return diagnostic;
	}

	@Override
	public String getIncomingDirectory() throws AuthorizationException,
			ApplicationException, ValidationException {
		return null;
	}

	@Override
	public void validateUser() throws AuthorizationException,
			ValidationException, ApplicationException {
	}

	@Override
	public boolean isConfigurationValid() throws AuthorizationException,
			ApplicationException, ValidationException {
		try {
			// Just make a call to check the correctness of the
			// configuration parameters; an invalid configuration throws.
			getProperties().getSolrCore(null);
			return true;
		} catch (Exception e) {
			// Failures are logged and reported as an invalid configuration instead of being
			// thrown.
			log.error(e);
			return false;
		}
	}
}
