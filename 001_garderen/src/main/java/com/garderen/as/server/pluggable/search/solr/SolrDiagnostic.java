package com.garderen.as.server.pluggable.search.solr;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.monitor.IMetric;
import com.garderen.as.server.pluggable.search.SearchDiagnostic;

import java.util.List;

/**
 * Captures the Solr diagnostic metrics used by the diagnostic framework.
 */
public class SolrDiagnostic extends SearchDiagnostic {
    /**
     * The constructor.
     * @param index the web space index against which the diagnostics should be run.
     */
    public SolrDiagnostic(String index) {
        // The index names the web space whose diagnostics are collected; all the work is done by
        // SearchDiagnostic.
        super(index);
    }

    /**
     * Gets a List which contains the diagnostic metrics.
     * @return the <code>List</code> of metrics.
     * @throws AuthorizationException if the administrator is not authorized.
     * @throws ValidationException if there are invalid properties.
     * @throws ApplicationException if an application error occurs.
     */
    @Override
    public List<IMetric> getMetrics() throws AuthorizationException, ApplicationException, ValidationException {
        // Returns the inherited metrics unchanged; no Solr-specific metric is added here.
        return super.getMetrics();
    }
}
