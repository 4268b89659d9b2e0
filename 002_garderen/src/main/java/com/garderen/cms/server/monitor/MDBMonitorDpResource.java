/*
 * Performs periodic resource housekeeping. It removes obsolete deployment-version snapshots
 * through the job-operations bean, logs how many were removed and how many jobs await collection,
 * and raises an alarm when that job backlog passes a configured threshold. It then runs the
 * productivity-feature collection. Both thresholds are read from configuration once and kept in
 * static fields shared by every instance, with built-in defaults when reading fails. The bean
 * comes from an injected local reference when one is present and otherwise from a JNDI lookup.
 */
package com.garderen.cms.server.monitor;

import com.garderen.as.client.common.Alarm;
import com.garderen.as.client.common.AlarmLevel;
import com.garderen.as.client.common.AlarmSource;
import com.garderen.as.server.logic.feature.ProductivityFeatureUtil;
import com.garderen.as.server.persist.dao.JobDao;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.config.CMSLocalData;
import com.garderen.cms.client.ejb.IJobOps;
import com.garderen.cms.client.ejb.IJobOpsLocal;
import com.garderen.cms.client.ejb.IJobOpsRemote;
import com.garderen.cms.server.common.CMSServerHomeFactory;
import com.garderen.cms.server.env.Environ;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.IHomeFactory;
import com.garderen.util.MsgObject;

import java.util.Date;

import javax.ejb.EJB;
import javax.naming.NamingException;

public class MDBMonitorDpResource
    extends MDBMonitor
{
    private static final ContextLogger logger = LoggingManager.getContextLogger(com.garderen.cms.server.monitor.MDBMonitorDpResource.class);
    private static final String NAME = "MDBMonitorDpResource";

    protected MDBMonitorDpResource(String name)
    {
        super(name);
    }

    public static MDBMonitorDpResource getInstance()
    {
        return new MDBMonitorDpResource("MDBMonitorDpResource");
    }

    public int getInterval()
        throws CMSException
    {
        // Any failure reading the configured period becomes a monitor error naming this monitor,
        // so the caller sees a CMSException instead of the raw cause.
        try
        {
            return CMSLocalData.getCMSComp().getMonitorDpResourceInterval();
        }
        catch (Exception e) // Configuration
        {
            MsgObject mo = SMonMsg.getMsgObject(SMonMsg.MONITOR_CONFIGURATION, getName());
            throw CMSException.getOne(CMSErrorCode.MONITOR_ERROR, this, mo, e);
        }
    }

    public AlarmSource getAlarmSource()
    {
        return AlarmSource.RESOURCE;
    }

    ///////////////////////////////////////////////////////////////////////////////////

    public void monitor(Environ env, Date mark)
        throws Exception
    {
        // Garbage collect deployment version snapshots

        int countSnaps = gcObsoleteDeploymentVersions();
        // The count is formatted into a message only when info logging is on, but the snapshot
        // collection above runs either way.
        if (logger.isInfoEnabled())
            logger.info(SMonMsg.getMsgObject(SMonMsg.MONITOR_DP_RESOURCE_SNAPSHOT_RESIDUAL, Integer.toString(countSnaps)));

        // Make sure that the number of jobs we have to GC is not excessive.

        int countJobs = JobDao.getGCCount();

        if (logger.isInfoEnabled())
            logger.info(SMonMsg.getMsgObject(SMonMsg.MONITOR_DP_RESOURCE_JOB_RESIDUAL, Integer.toString(countJobs)));

        // The threshold is read before the alarm level, so a first run resolves and caches it even
        // when the alarm level is inactive; the alarm carries the threshold, not the actual job
        // count.
        if (countJobs > getJobGCThreshold() && !Alarm.getLevel("31").isInactive())
        {
            String[] args = new String[] { Integer.toString(getJobGCThreshold()) };
            AlarmLevel level = Alarm.getLevel("31");
            Alarm alarm = new Alarm(level, AlarmSource.RESOURCE, "30", args);
            alarm.issue();
        }

        // Runs only after the snapshot and job checks succeed, because an exception from either of
        // them propagates out of monitor first.
        ProductivityFeatureUtil.gc();
    }

    ///////////////////////////////////////////////////////////////////////////////////

    private static Integer snapshotGCThreshold = null; // in seconds
    private static Integer SNAPSHOT_GC_THRESHOLD_DEFAULT = new Integer(60 * 60 * 24);

    /**
     * Caches the value on first use. A failed read logs a warning and caches the default of 86400
     * seconds, and for the life of the class no later configuration change is read.
     */
    private static int getSnapshotGCThreshold()
        throws Exception
    {
        if (snapshotGCThreshold == null)
        {
            try
            {
                snapshotGCThreshold = new Integer(CMSLocalData.getCMSComp().getMonitorDpResourceSnapshotGCThreshold());
            }
            catch (Exception ex)
            {
                logger.warn(SMonMsg.getMsgObject(SMonMsg.MONITOR_EXCEPTION, MDBMonitorDpResource.class), ex);
                snapshotGCThreshold = SNAPSHOT_GC_THRESHOLD_DEFAULT;
            }
        }

        return snapshotGCThreshold.intValue();
    }

    ///////////////////////////////////////////////////////////////////////////////////

    private static Integer jobGCThreshold = null;
    private static Integer JOB_GC_THRESHOLD_DEFAULT = new Integer(100);
    private static Integer JOB_GC_THRESHOLD_MAX = new Integer(1000);

    /**
     * Resolves the job threshold once. A configured value above 1000 is logged as overridden and
     * replaced, so 5000 becomes 1000, while a failed read caches the default of 100. Values at or
     * below the maximum, including zero or negatives, are kept as read.
     */
    private static int getJobGCThreshold()
        throws Exception
    {
        if (jobGCThreshold == null)
        {
            try
            {
                jobGCThreshold = new Integer(CMSLocalData.getCMSComp().getMonitorDpResourceJobGCThreshold());

                if (jobGCThreshold.intValue() > JOB_GC_THRESHOLD_MAX.intValue())
                {
                    // Being an array, this binds to the array overload of getMsgObject, so the
                    // four entries become four separate message arguments.
                    String[] args = new String[4];
                    args[0] = "MDBMonitorDpResource";
                    args[1] = "MONITOR_DP_RESOURCE_JOB_GC_THRESHOLD";
                    args[2] = jobGCThreshold.toString();
                    args[3] = JOB_GC_THRESHOLD_MAX.toString();
                    logger.warn(SMonMsg.getMsgObject(SMonMsg.MONITOR_CONFIGURATION_OVERRIDE, args));
                    jobGCThreshold = JOB_GC_THRESHOLD_MAX;
                }
            }
            catch (Exception ex)
            {
                logger.warn(SMonMsg.getMsgObject(SMonMsg.MONITOR_EXCEPTION, MDBMonitorDpResource.class), ex);
                jobGCThreshold = JOB_GC_THRESHOLD_DEFAULT;
            }
        }

        return jobGCThreshold.intValue();
    }

    ///////////////////////////////////////////////////////////////////////////////////

    private static int gcObsoleteDeploymentVersions()
        throws Exception
    {
        IJobOps jobOps = new JobOpsBeanHelper().getBean();
        // Integer division by 60 turns the threshold, kept in seconds, into whole minutes: the
        // default 86400 becomes 1440, and any value below 60 becomes 0.
        return jobOps.gcObsoleteDeploymentVersions(getSnapshotGCThreshold() / 60);
    }

    ///////////////////////////////////////////////////////////////////////////////////

    private static class JobOpsBeanHelper
    {
        @EJB
        private IJobOpsLocal _opsLocal;

        public IJobOps getBean()
            throws NamingException
        {
            // A non-null injected local reference is used directly; otherwise the remote interface
            // is fetched from the JNDI context of the server home factory.
            if (_opsLocal != null)
            {
                return _opsLocal;
            }
            IHomeFactory factory = null;
            factory = CMSServerHomeFactory.getInstance();
            return (IJobOpsRemote)factory.getJNDIContext().lookup(IJobOpsRemote.JNDI);
        }
    }
}
