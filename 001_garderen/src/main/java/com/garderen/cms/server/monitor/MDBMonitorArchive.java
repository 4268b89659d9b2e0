/*
 * Reports a diagnostic for each configured archive on the monitor's scheduled timer. getArchives
 * builds, on first use, one Archive pairing ops with properties for each app-services CDS
 * component with an archive configured, through MDBMonitor.getPluggables and Archive.Helper, and
 * caches that list in a volatile static shared by all instances. monitor walks the cached list and
 * passes each diagnostic to report.
 */
package com.garderen.cms.server.monitor;

import com.garderen.as.client.common.AlarmSource;
import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.as.server.pluggable.archive.ArchiveProperties;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.config.CMSLocalData;
import com.garderen.cms.config.component.CMSProduct;
import com.garderen.cms.server.env.Environ;
import com.garderen.config.client.agent.IArchiveOps;
import com.garderen.util.MsgObject;

import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Reports diagnostics for the configured archives.
 */
public class MDBMonitorArchive extends MDBMonitor {
    private static final String NAME = "MDBMonitorArchive";

    private static ObjectId ID = null;

    protected MDBMonitorArchive(String name) {
        super(name);
    }

    /**
     * Each call returns a new object, so any state shared between calls lives in the static ID and
     * archives fields.
     */
    public static MDBMonitorArchive getInstance() {
        return (new MDBMonitorArchive(NAME));
    }

    /**
     * Every instance has the same name, so the cached id, the name padded with '0' to
     * GUID.ID_LENGTH, is the same whichever instance computes it first.
     */
    public ObjectId getId() {
        if (ID == null) {
            ID = super.getId();
        }
        return (ID);
    }

    /**
     * MDBMonitor._start schedules with this value, so a configuration read failure here makes
     * start fail with MONITOR_ERROR.
     */
    public int getInterval() throws CMSException {
        try {
            return (CMSLocalData.getCMSComp().getMonitorArchiveInterval());
        }
        catch (Exception _e) {
            MsgObject mo = SMonMsg.getMsgObject("31", this.getName());
            throw CMSException.getOne(CMSErrorCode.MONITOR_ERROR, this, mo, _e);
        }
    }

    public String getDestinationQueueName() {
        return (CMSProduct.getWfEventNotifyQueue().getENCLookupName());
    }

    public AlarmSource getAlarmSource() {
        return (AlarmSource.ARCHIVE);
    }

    private static class Archive extends Pluggable<IArchiveOps, ArchiveProperties> {
        Archive(IArchiveOps ops, ArchiveProperties properties) {
            super(ops, properties);
        }

        private static class Helper extends Pluggable.Helper<Archive> {
            List<Archive> getPluggables(AppSvcsComponent config) throws Exception {
                // A component without an archive contributes an empty list, so it yields no
                // diagnostics.
                if (config.isArchiveConfigured() == false) {
                    return (Collections.emptyList());
                }
                IArchiveOps o =
                    config.getConfigAgent().getAgentContext().getArchiveOps();
                ArchiveProperties p =
                    new ArchiveProperties(config.getPluggableComponent()
                        .getArchiveComponent().getProperties());
                return (Collections.singletonList(new Archive(o, p)));
            }
        }
    }

    private static volatile List<Archive> archives = null;

    /**
     * Double-checked locking runs getPluggables at most once while it succeeds; if it throws,
     * archives stays null and the next run retries.
     */
    private List<Archive> getArchives() throws Exception {
        List<Archive> reference = archives;
        if (reference == null) {
            synchronized (MDBMonitorArchive.class) {
                reference = archives;
                if (reference == null) {
                    reference = archives = getPluggables(new Archive.Helper());
                }
            }
        }
        return (reference);
    }

    public void monitor(Environ env, Date startTime) throws Exception {
        for (Archive archive : getArchives()) {
            final IArchiveOps ops = archive.getOps();
            final ArchiveProperties properties = archive.getProperties();
            final String instance = properties.getArchiveName();
            // Failures are caught per archive, so one archive raises an undetermined alarm without
            // stopping the remaining archives.
            try {
                report(ops.getDiagnostic(properties));
            }
            catch (Exception _e) {
                diagnosticUndetermined(instance, _e);
            }
        }
    }
}
