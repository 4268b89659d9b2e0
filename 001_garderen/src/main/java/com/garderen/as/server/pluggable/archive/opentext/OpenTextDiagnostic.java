/*
 * Extends the archive diagnostic with two number metrics, the queue backlog and the count of
 * failed items, which OpenTextAdmin fills from the archive directory. Each metric's label,
 * description and thresholds come from OpenTextDiagnosticMsg, and getMetrics appends both to the
 * inherited list.
 */
package com.garderen.as.server.pluggable.archive.opentext;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.server.monitor.IMetric;
import com.garderen.as.server.monitor.NumberMetric;
import com.garderen.as.server.pluggable.archive.ArchiveDiagnostic;

import java.util.List;

public class OpenTextDiagnostic extends ArchiveDiagnostic
{
    public OpenTextDiagnostic(String index) 
    { 
        super(index); 
    }
    
    /**
     * The warning and error thresholds are read from localized message text through the inherited
     * intValue, with 1000 and 10000 passed alongside; the errors metric below passes 1 and 1.
     */
    private final NumberMetric archiveBacklog = 
        new NumberMetric("ArchiveBacklog", 
                         OpenTextDiagnosticMsg.getMsgObject(OpenTextDiagnosticMsg.ARCHIVE_BACKLOG_DISPLAYNAME),
                         OpenTextDiagnosticMsg.getMsgObject(OpenTextDiagnosticMsg.ARCHIVE_BACKLOG_DESCRIPTION),
                         intValue(OpenTextDiagnosticMsg.getMsgObject(OpenTextDiagnosticMsg.ARCHIVE_BACKLOG_WARNING_THRESHOLD).localize(), 1000),
                         intValue(OpenTextDiagnosticMsg.getMsgObject(OpenTextDiagnosticMsg.ARCHIVE_BACKLOG_ERROR_THRESHOLD).localize(), 10000));
    
    public NumberMetric getArchiveBacklog() 
    { 
        return archiveBacklog; 
    }
    
    public void setArchiveBacklog(int value)
    {
        archiveBacklog.setValue(value);
    }
    
    private final NumberMetric archiveErrors = 
        new NumberMetric("ArchiveErrors", 
                         OpenTextDiagnosticMsg.getMsgObject(OpenTextDiagnosticMsg.ARCHIVE_ERRORS_DISPLAYNAME),
                         OpenTextDiagnosticMsg.getMsgObject(OpenTextDiagnosticMsg.ARCHIVE_ERRORS_DESCRIPTION),
                         intValue(OpenTextDiagnosticMsg.getMsgObject(OpenTextDiagnosticMsg.ARCHIVE_ERRORS_WARNING_THRESHOLD).localize(), 1),
                         intValue(OpenTextDiagnosticMsg.getMsgObject(OpenTextDiagnosticMsg.ARCHIVE_ERRORS_ERROR_THRESHOLD).localize(), 1));
    
    public NumberMetric getArchiveErrors() 
    { 
        return archiveErrors; 
    }
    
    public void setArchiveErrors(int value)
    {
        archiveErrors.setValue(value);
    }
    
    /**
     * Both metrics are appended to the list returned by the superclass, after its own entries, on
     * every call.
     */
    @Override
    public List<IMetric> getMetrics() throws AuthorizationException, ApplicationException, ValidationException
    {
        List<IMetric> metrics = super.getMetrics();
        
        metrics.add(getArchiveBacklog());
        metrics.add(getArchiveErrors());
        
        return metrics;
    }
}
