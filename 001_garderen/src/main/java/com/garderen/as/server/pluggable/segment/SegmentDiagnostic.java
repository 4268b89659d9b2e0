package com.garderen.as.server.pluggable.segment;

import com.garderen.as.client.common.AlarmLevel;
import com.garderen.as.client.common.AlarmSource;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.monitor.BooleanMetric;
import com.garderen.as.server.monitor.Diagnostic;
import com.garderen.as.server.monitor.IMetric;

import java.util.ArrayList;
import java.util.List;

/**
 * Segment Diagnostic Object
 * 
 */
public class SegmentDiagnostic extends Diagnostic
{
    /** Segment index being diagnosed */
    private String index = null;

    /**
     * Sets the Segment index
     * 
     * @param index the Segment index
     */
    public void setIndex(String index)
    {
        this.index = index;
    }

    /**
     * Get the Segment index
     * 
     * @return the Segment index
     */
    public String getIndex()
    {
        return index;
    }

    /**
     * Constructs the Segment Diagnostic for the given Segment index
     * 
     * @param index Segment index
     */
    public SegmentDiagnostic(String index)
    {
        super(AlarmSource.SEGMENT, index);
        this.index = index;
    }

    /**
     * Created once per diagnostic. The same object is returned by getAdminReady and updated by
     * setAdminReady, so getMetrics reports the latest value.
     */
    private final BooleanMetric adminReady = new BooleanMetric("AdminReady",
            SegmentDiagnosticMsg.getMsgObject(SegmentDiagnosticMsg.ADMIN_READY_DISPLAYNAME),
            SegmentDiagnosticMsg.getMsgObject(SegmentDiagnosticMsg.ADMIN_READY_DESCRIPTION), true,
            AlarmLevel.WARNING);

    /**
     * Get the AdminReady metric
     * 
     * @return adminReady metric object
     */
    public BooleanMetric getAdminReady()
    {
        return adminReady;
    }

    /**
     * Set the AdminReady metric
     * 
     * @param value
     */
    public void setAdminReady(Object value)
    {
        // The value is passed unchanged to the metric.
        adminReady.setValue(value);
    }

    /**
     * Same pattern as adminReady: one instance, shared by the getter, the setter and getMetrics.
     */
    private final BooleanMetric queryReady = new BooleanMetric("QueryReady",
            SegmentDiagnosticMsg.getMsgObject(SegmentDiagnosticMsg.QUERY_READY_DISPLAYNAME),
            SegmentDiagnosticMsg.getMsgObject(SegmentDiagnosticMsg.QUERY_READY_DESCRIPTION), true,
            AlarmLevel.WARNING);

    /**
     * Get the QueryReady metric
     * 
     * @return queryReady metric object
     */
    public BooleanMetric getQueryReady()
    {
        return queryReady;
    }

    /**
     * Set the QueryReady metric
     * 
     * @param value
     */
    public void setQueryReady(Object value)
    {
        queryReady.setValue(value);
    }

    /**
     * Get all the Metrics for the Segment Diagnostic
     * 
     * @return metrics the metric list
     */
    @Override
	public List<IMetric> getMetrics() throws AuthorizationException, 
                                             ApplicationException, 
                                             ValidationException
    {
        // A new list on every call, always AdminReady then QueryReady. Adding to it does not add a
        // metric to the diagnostic.
        List<IMetric> metrics = new ArrayList<IMetric>();
        metrics.add(getAdminReady());
        metrics.add(getQueryReady());
        return metrics;
    }

}
