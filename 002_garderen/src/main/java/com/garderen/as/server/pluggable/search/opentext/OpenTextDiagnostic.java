/*
 * Extends the generic search diagnostic with three numeric metrics for the OpenText connector: the
 * XML index backlog, rejected files and rejected references. OpenTextAdmin.getDiagnostic fills
 * them through the setters from its directory counts, and getMetrics appends them after the
 * inherited metrics.
 */
package com.garderen.as.server.pluggable.search.opentext;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.monitor.IMetric;
import com.garderen.as.server.monitor.NumberMetric;
import com.garderen.as.server.pluggable.search.SearchDiagnostic;

import java.util.List;

/**
 * OpenTextDiagnostic extends the SearchDiagnostic to meet the needs of the OpenText infoV
 * connector.
 *
 */
public class OpenTextDiagnostic extends SearchDiagnostic {

    public OpenTextDiagnostic(String index) {
        super(index);
    }

	/**
	 * Each metric takes a key, two message objects and two limits. Here the limits come from the
	 * localized messages 11 and 12, each passed to the inherited intValue along with 100 and 1000.
	 * The two rejection metrics below follow the same pattern with messages 1 to 8, paired with 1
	 * and 10.
	 */
	private final NumberMetric indexBacklog = new NumberMetric("IndexBacklog",
                                           OpenTextDiagnosticMsg.getMsgObject("9"),
                                           OpenTextDiagnosticMsg.getMsgObject("10"),
                                           intValue(OpenTextDiagnosticMsg.getMsgObject("11").localize(), 100),
                                           intValue(OpenTextDiagnosticMsg.getMsgObject("12").localize(), 1000));
	public NumberMetric getIndexBacklog() { return indexBacklog; }
	/**
	 * OpenTextAdmin sets this to the count of .xml files in the configured XML output directory,
	 * or to zero when that directory is unset, missing or unreadable.
	 */
	public void setIndexBacklog(int value) { indexBacklog.setValue(value); }

    private final NumberMetric rejectedFiles = new NumberMetric("RejectedFiles",
                                        OpenTextDiagnosticMsg.getMsgObject("1"),
                                        OpenTextDiagnosticMsg.getMsgObject("2"),
                                        intValue(OpenTextDiagnosticMsg.getMsgObject("3").localize(), 1),
                                        intValue(OpenTextDiagnosticMsg.getMsgObject("4").localize(), 10));
    public NumberMetric getRejectedFiles() { return rejectedFiles; }
    /**
     * OpenTextAdmin sets this to the number of entries in the rejected files directory, or to zero
     * when that directory is unset or unreadable.
     */
    public void setRejectedFiles(int value) { rejectedFiles.setValue(value); }

    private final NumberMetric rejectedReferences = new NumberMetric("RejectedReferences",
                                        OpenTextDiagnosticMsg.getMsgObject("5"),
                                        OpenTextDiagnosticMsg.getMsgObject("6"),
                                        intValue(OpenTextDiagnosticMsg.getMsgObject("7").localize(), 1),
                                        intValue(OpenTextDiagnosticMsg.getMsgObject("8").localize(), 10));
    public NumberMetric getRejectedReferences() { return rejectedReferences; }
    /**
     * OpenTextAdmin sets this to the number of entries in the references directory that were last
     * modified more than one day ago.
     */
    public void setRejectedReferences(int value) { rejectedReferences.setValue(value); }

    /**
     * Return key performance indicators.
     *
     * @return key performance indicators.
     */
    @Override
    public List<IMetric> getMetrics() throws AuthorizationException, ApplicationException, ValidationException {
        // The three OpenText metrics are added to the list returned by the parent, in a fixed
        // order after the inherited entries.
        List<IMetric> metrics = super.getMetrics();
        metrics.add(getIndexBacklog());
        metrics.add(getRejectedFiles());
        metrics.add(getRejectedReferences());
        return metrics;
    }
}
