/*
 * Adds Autonomy-specific metrics for one index on top of the generic search diagnostic: product,
 * version and build strings, two file backlog counts, committed document and section counts, and
 * the compaction ratio. Each metric is a final field, created with its name plus a localized
 * display name and description from AutonomyDiagnosticMsg. The setters pass any Object straight to
 * the metric, including a Throwable caught by AutonomyAdmin. getMetrics appends these metrics
 * after the base ones in a fixed order.
 */
package com.garderen.as.server.pluggable.search.autonomy;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.monitor.IMetric;
import com.garderen.as.server.monitor.NumberMetric;
import com.garderen.as.server.monitor.StringMetric;
import com.garderen.as.server.pluggable.search.SearchDiagnostic;

import java.util.List;

public class AutonomyDiagnostic extends SearchDiagnostic {

    public AutonomyDiagnostic(String index) {
        super(index);
    }

    /**
     * Keys "1" and "2" match PRODUCT_DISPLAYNAME and PRODUCT_DESCRIPTION in AutonomyDiagnosticMsg,
     * and every following metric pairs its keys the same way, so renumbering the constants there
     * must be mirrored here.
     */
    private final StringMetric product = new StringMetric("Product",
            AutonomyDiagnosticMsg.getMsgObject("1"),
            AutonomyDiagnosticMsg.getMsgObject("2"));

    public StringMetric getProduct() {
        return product;
    }

    public void setProduct(Object value) {
        product.setValue(value);
    }

    private final StringMetric version = new StringMetric("Version",
            AutonomyDiagnosticMsg.getMsgObject("3"),
            AutonomyDiagnosticMsg.getMsgObject("4"));

    public StringMetric getVersion() {
        return version;
    }

    public void setVersion(Object value) {
        version.setValue(value);
    }

    private final StringMetric build = new StringMetric("Build",
            AutonomyDiagnosticMsg.getMsgObject("5"),
            AutonomyDiagnosticMsg.getMsgObject("6"));

    public StringMetric getBuild() {
        return build;
    }

    public void setBuild(Object value) {
        build.setValue(value);
    }

    /**
     * The two extra integers are the warning and error thresholds; keys 9 and 10 are the backlog
     * threshold keys in AutonomyDiagnosticMsg. Each is read from localized message text through
     * intValue, which is also given 100 and 1000.
     */
    private final NumberMetric indexBacklog = new NumberMetric(
            "IndexBacklog",
            AutonomyDiagnosticMsg.getMsgObject("7"),
            AutonomyDiagnosticMsg.getMsgObject("8"),
            intValue(
                    AutonomyDiagnosticMsg.getMsgObject("9").localize(), 100),
                    intValue(
                            AutonomyDiagnosticMsg.getMsgObject("10").localize(),
                            1000));

    public NumberMetric getIndexBacklog() {
        return indexBacklog;
    }

    public void setIndexBacklog(Object value) {
        indexBacklog.setValue(value);
    }

    /**
     * Registered under the name ResidualReferences rather than the field name; its thresholds come
     * from keys 13 and 14 in the same way as the index backlog.
     */
    private final NumberMetric referencesBacklog = new NumberMetric(
            "ResidualReferences",
            AutonomyDiagnosticMsg.getMsgObject("11"),
            AutonomyDiagnosticMsg.getMsgObject("12"),
            intValue(
                    AutonomyDiagnosticMsg.getMsgObject("13").localize(), 100),
                    intValue(
                            AutonomyDiagnosticMsg.getMsgObject("14").localize(),
                            1000));

    public NumberMetric getReferencesBacklog() {
        return referencesBacklog;
    }

    public void setReferencesBacklog(Object value) {
        referencesBacklog.setValue(value);
    }

    /**
     * Has no thresholds; getDiagnostic reads this value back to derive indexCompaction.
     */
    private final NumberMetric committedDocuments = new NumberMetric(
            "CommittedDocuments",
            AutonomyDiagnosticMsg.getMsgObject("17"),
            AutonomyDiagnosticMsg.getMsgObject("18"));

    public NumberMetric getCommittedDocuments() {
        return committedDocuments;
    }

    public void setCommittedDocuments(Object value) {
        committedDocuments.setValue(value);
    }

    private final NumberMetric documentSections = new NumberMetric(
            "DocumentSections",
            AutonomyDiagnosticMsg.getMsgObject("15"),
            AutonomyDiagnosticMsg.getMsgObject("16"));

    public NumberMetric getDocumentSections() {
        return documentSections;
    }

    public void setDocumentSections(Object value) {
        documentSections.setValue(value);
    }

    /**
     * Set only when getDiagnostic can compute the committed-documents to sections ratio.
     */
    private final NumberMetric indexCompaction = new NumberMetric(
            "IndexCompaction",
            AutonomyDiagnosticMsg.getMsgObject("19"),
            AutonomyDiagnosticMsg.getMsgObject("20"));

    public NumberMetric getIndexCompaction() {
        return indexCompaction;
    }

    public void setIndexCompaction(Object value) {
        indexCompaction.setValue(value);
    }

    /**
     * Relies on super.getMetrics() returning a list that can be added to; the base metrics come
     * first, followed by the eight added here.
     */
    @Override
    public List<IMetric> getMetrics() throws AuthorizationException, 
            ApplicationException, ValidationException {
        List<IMetric> metrics = super.getMetrics();
        metrics.add(getProduct());
        metrics.add(getVersion());
        metrics.add(getBuild());
        metrics.add(getIndexBacklog());
        metrics.add(getReferencesBacklog());
        metrics.add(getCommittedDocuments());
        metrics.add(getDocumentSections());
        metrics.add(getIndexCompaction());
        return metrics;
    }
}
