/*
 * Runs one periodic check of job handling. It raises an alarm when the job-creation switch is
 * disabled, raises another when completion events pile up, and resends one leftover completion
 * event per run. getInterval supplies the period from configuration, and getAlarmSource tags the
 * alarms as job alarms.
 */
package com.garderen.cms.server.monitor;

import com.garderen.as.client.common.Alarm;
import com.garderen.as.client.common.AlarmLevel;
import com.garderen.as.client.common.AlarmSource;
import com.garderen.as.client.common.SwitchData;
import com.garderen.as.client.common.SwitchState;
import com.garderen.as.client.common.VcmSystem;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.config.CMSLocalData;
import com.garderen.cms.server.common.JobCompletionEvent;
import com.garderen.cms.server.env.Environ;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.Date;

public class MDBMonitorDpJob
    extends MDBMonitor
{
    private static final ContextLogger log = LoggingManager.getContextLogger(com.garderen.cms.server.monitor.MDBMonitorDpJob.class);
    private static final String NAME = "MDBMonitorDpJob";
    /**
     * Counts above this value raise the residual-event alarm, so a count of exactly 3 stays
     * silent.
     */
    public static final int JOB_COMPLETION_EVENT_RESIDUAL_THRESHOLD_WARNING = 3;
    public static final int JOB_COMPLETION_EVENT_RESIDUAL_THRESHOLD_ERROR = 3;

    protected MDBMonitorDpJob(String name)
    {
        super(name);
    }

    /**
     * Builds a fresh monitor on each call rather than returning a shared one.
     */
    public static MDBMonitorDpJob getInstance()
    {
        return new MDBMonitorDpJob("MDBMonitorDpJob");
    }

    public AlarmSource getAlarmSource()
    {
        return AlarmSource.JOB;
    }

    public int getInterval()
        throws CMSException
    {
        // Any failure reading the configured period becomes a monitor error whose message names
        // this monitor.
        try
        {
            return CMSLocalData.getCMSComp().getMonitorDpJobInterval();
        }
        catch (Exception e)    // Configuration
        {
            MsgObject mo = SMonMsg.getMsgObject(SMonMsg.MONITOR_CONFIGURATION, getName());
            throw CMSException.getOne(CMSErrorCode.MONITOR_ERROR, this, mo, e);
        }
    }

    public void monitor(Environ env, Date mark)
        throws Exception
    {
        // The switch is looked up only while the configured level for this alarm is active, so an
        // inactive level skips the lookup entirely.
        if (!Alarm.getLevel("33").isInactive())
        {
            VcmSystem.Switch jobCreation = VcmSystem.findSwitch(SwitchData.JOB_CREATION_SWITCH_NAME);
            // A missing switch raises nothing, the same as an enabled one.
            if ((jobCreation != null) && (jobCreation.getState().equals(SwitchState.DISABLED_STR)))
            {
                AlarmLevel level = Alarm.getLevel("33");
                Alarm alarm = new Alarm(level, AlarmSource.JOB, "32", null);
                alarm.issue();
            }
        }

        // Alarm on residual JobCompletionEvents.

        int count = JobCompletionEvent.count(env);

        if (count > JOB_COMPLETION_EVENT_RESIDUAL_THRESHOLD_WARNING)
        {
            String[] args = { Integer.toString(count) };
            // Both thresholds are 3, so a count of 4 passes the outer test and also exceeds the
            // error threshold, which gives ERROR.
            AlarmLevel level = (count > JOB_COMPLETION_EVENT_RESIDUAL_THRESHOLD_ERROR) ? AlarmLevel.ERROR : AlarmLevel.WARNING;
            Alarm alarm = new Alarm(level, AlarmSource.JOB, "34", args);
            alarm.issue();
        }

        // And attempt redelivery

        if (count > 0)
        {
            // At most one event is resent per run, so the rest wait for later runs; a null result
            // sends nothing.
            JobCompletionEvent event = JobCompletionEvent.findAny(env);
            if (event != null)
            {
                if (log.isDebugEnabled())
                    log.debug("Resending " + event);
                event.send(env);
            }
        }
    }
}
