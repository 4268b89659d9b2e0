package com.garderen.cms.server.monitor;

import com.garderen.as.client.common.Alarm;
import com.garderen.as.client.common.AlarmLevel;
import com.garderen.as.client.common.AlarmSource;
import com.garderen.as.config.ConfigUtil;
import com.garderen.as.server.logic.job.DeploymentUtil;
import com.garderen.cms.client.common.AutoJobStatus;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.config.CMSLocalData;
import com.garderen.cms.server.bm.AutoJobOps;
import com.garderen.cms.server.common.JobCompletionEvent;
import com.garderen.cms.server.dao.JobItemAutoStageDao;
import com.garderen.cms.server.env.Environ;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.util.Date;

/** Monitor checking for job creation and fire job
      data point 2.
*/
public class MDBMonitorDpJob extends MDBMonitor
{

  /** Constant for log manager.
  */
  private static final ContextLogger log = LoggingManager.getContextLogger(MDBMonitorDpJob.class);

  /** The id of the corresponding SMonDBMonitorDataObject
  */
  private static final String NAME = "MDBMonitorDpJob";

  
  /**
   * The number of residual JobCompletionEvent objects above which
   * an alarm is raised with a level WARNING.
   */
  public static final int JOB_COMPLETION_EVENT_RESIDUAL_THRESHOLD_WARNING = 3;
  
  /**
   * The number of residual JobCompletionEvent objects above which
   * an alarm is raised with a level ERROR.
   */
  public static final int JOB_COMPLETION_EVENT_RESIDUAL_THRESHOLD_ERROR = 3;

  /**
   * Interval for re-sending residual JobCompletionEvent objects.
   */
   public static final int JOB_COMPLETION_EVENT_RESIDUAL_RESTART_THRESHOLD = 7200;  // in SECONDS
          
  /** Constructor.
      @param name This must be the name of the SMonDBMonitorDO
  */
  protected MDBMonitorDpJob ( String name )
  {
    // name must match the stored SMonDBMonitorDO name; getInstance always passes NAME.
    super( name );
  }


  /** Get instance.
  */
  public static MDBMonitorDpJob getInstance ()
  {
    return new MDBMonitorDpJob( NAME );
  }


  /** Get the AlarmSource for this monitor.
  */
  public AlarmSource getAlarmSource ()
  {
    return AlarmSource.JOB;
  }


  // Javadoc inherited
  public int getInterval () throws CMSException
  {
    try
    {
      return CMSLocalData.getCMSComp().getMonitorDpJobInterval();
    }
    catch ( Exception e )
    {
      // An unreadable interval is not replaced by a default; it is wrapped as MONITOR_ERROR naming
      // this monitor.
      MsgObject mo = SMonMsg.getMsgObject( "31", getName() );
      throw CMSException.getOne( CMSErrorCode.MONITOR_ERROR, this, mo, e );
    }
  }


  // Javadoc inherited
  public void monitor ( Environ env, Date mark ) throws Exception
  {
    // Jobs are disabled.
    if ( !DeploymentUtil.isSwitchEnabled( "Job Creation" )
         && !Alarm.getLevel( "33" ).isInactive() )
    {
      // Issued only while the "Job Creation" switch is off and alarm level "33" is not inactive.
      // The level is read again here to build the alarm.
      AlarmLevel level = Alarm.getLevel( "33" );
      Alarm alarm = new Alarm( level, AlarmSource.JOB, "32", null );
      alarm.issue();
    }

    // AutoJobs are disabled.
    if ( !DeploymentUtil.isSwitchEnabled( "Auto Job Creation" )
         && !Alarm.getLevel( "36" ).isInactive() )
    {
      // Same pattern for the "Auto Job Creation" switch, using level "36" and alarm "35".
      AlarmLevel level = Alarm.getLevel( "36" );
      Alarm alarm = new Alarm( level, AlarmSource.JOB, "35", null );
      alarm.issue();
    }

    // There are many residual JobCompletionEvents.
    int count = JobCompletionEvent.count( env );
    if ( count > JOB_COMPLETION_EVENT_RESIDUAL_THRESHOLD_WARNING )
    {
      String[] args = { Integer.toString( count ) };
      // A count above the WARNING threshold is raised as ERROR when it also exceeds the ERROR
      // threshold. The count is the alarm's only argument.
      AlarmLevel level =
        ( count > JOB_COMPLETION_EVENT_RESIDUAL_THRESHOLD_ERROR )
        ? AlarmLevel.ERROR
        : AlarmLevel.WARNING;
      Alarm alarm = new Alarm( level, AlarmSource.JOB, "34", args );
      alarm.issue();
    }

    // Resend the oldest residual JobCompletionEvent if older than the restart threshold.
    if ( count > 0 )
    {
      // Reached only when events remain, so the restart threshold is read from configuration only
      // then.
      int ttl = ConfigUtil.getASComponent().getCDSComponent().getCMSComponent()
        .getMonitorDpJobCompletionEventRestartThreshold();
      // ttl is in seconds and is multiplied in int arithmetic. For example, 7200 gives 7,200,000
      // ms, a cutoff two hours before now. ttl must stay below 2,147,484 for the product to fit in
      // an int.
      Date threshold = new Date( System.currentTimeMillis() - ttl * 1000 );
      // At most one event is resent per run.
      JobCompletionEvent event = JobCompletionEvent.findByThreshold( env, threshold );
      if ( event != null )
      {
        if ( log.isDebugEnabled() )
          log.debug( "Resending " + event );
        event.resend( env );
      }
    }

    // Require a local AutoJob to monitor for restart.
    if ( AutoJobOps.isLocal() )
    {
      boolean check_restart = true;
      // Display/validate AutoJob statistics for debugging.
      if ( log.isDebugEnabled() )
      {
        int true_ready = JobItemAutoStageDao.countAutoJobs( env, AutoJobStatus.READY );
        int true_running = JobItemAutoStageDao.countAutoJobs( env, AutoJobStatus.RUNNING );
        int true_remote = JobItemAutoStageDao.countAutoJobs( env, AutoJobStatus.REMOTE );
        log.debug( "Number autojobs ready = " + true_ready + ", running = " +
          true_running + ", remote = " + true_remote );

        // Without debug logging the restart check always runs. With debug on, it runs only when at
        // least one AutoJob is RUNNING.
        check_restart = ( true_running > 0 );
      }
    
      // Restart timed-out AutoJobs if needed.
      if ( check_restart )
      {
        // The cutoff is measured back from the run's mark, not from the current time.
        Date timeout = new Date( ( mark.getTime() - getJTA() ) );
        int restart = JobItemAutoStageDao.restartAutoJob( env, timeout );
        if ( ( restart > 0 ) && log.isWarnEnabled() )
          log.warn( SMonMsg.getMsgObject( "49", restart ) );
      }
    }
  }
  
}
