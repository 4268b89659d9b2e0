package com.garderen.cms.server.monitor;

import com.garderen.as.client.common.Alarm;
import com.garderen.as.client.common.AlarmLevel;
import com.garderen.as.client.common.AlarmSource;
import com.garderen.as.client.common.labels.aspects.ActionLabel;
import com.garderen.as.client.common.labels.aspects.ObjectLabelAspect;
import com.garderen.as.client.common.labels.aspects.TranslationStale;
import com.garderen.as.client.javabean.ObjectLabel;
import com.garderen.as.client.javabean.OpsFactory;
import com.garderen.as.server.logic.feature.ProductivityFeatureUtil;
import com.garderen.as.server.persist.dao.JobDao;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.config.CMSLocalData;
import com.garderen.cms.client.ejb.IJobOps;
import com.garderen.cms.server.common.CMSServerHomeFactory;
import com.garderen.cms.server.env.Environ;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.IHomeFactory;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**     Monitor is used to manage critical resources. For instance,
     it triggers the clean up process for the snapshot (deployment)
     and job tables.
*/
public class MDBMonitorDpResource extends MDBMonitor
{
  /** The logger.
  */
  private static final ContextLogger logger = LoggingManager.getContextLogger(
      MDBMonitorDpResource.class);                                                                                     

  /** The id of the corresponding SMonDBMonitorDataObject
  */
  private static final String NAME = "MDBMonitorDpResource";


  /** Constructor.
      @param name This must be the name of the SMonDBMonitorDO
  */
  protected MDBMonitorDpResource ( String name )
  {
    super( name );
  }


  /** Get instance.
  */
  public static MDBMonitorDpResource getInstance()
  {
    return new MDBMonitorDpResource( NAME );
  }

  
  // Javadoc inherited
  public int getInterval () throws CMSException
  {
    try
    {
      return CMSLocalData.getCMSComp().getMonitorDpResourceInterval();
    }
    catch ( Exception e )
    {
      MsgObject mo = SMonMsg.getMsgObject( "31", getName() );
      throw CMSException.getOne( CMSErrorCode.MONITOR_ERROR, this, mo, e );
    }
  }


  //Javadoc inherited
  public AlarmSource getAlarmSource ()
  {
    return AlarmSource.RESOURCE;
  }
  
  // Javadoc inherited
  public void monitor ( Environ env, Date mark ) throws Exception
  {
    // Clean up the snapshot table.
    int count1 = gcObsoleteDeploymentVersions();
    // Every cleanup step can throw out of monitor, and nothing here catches it, so a failure skips
    // all later steps in that run.
    if ( logger.isInfoEnabled() )
      logger.info( SMonMsg.getMsgObject( "38", Integer.toString( count1 ) ) );

    // Clean up the job table.
    int count2 = JobDao.getGCCount();
    if ( logger.isInfoEnabled() )
      logger.info( SMonMsg.getMsgObject( "39", Integer.toString( count2 ) ) );

    // Raise alert if job count is too large.
    if ( count2 > getJobGCThreshold() )
    {
      // Issued only when the job GC count exceeds the threshold, which is capped at 1000, and
      // level "31" is active. The alarm argument is the threshold, not the count.
      AlarmLevel level = Alarm.getLevel( "31" );
      if ( !level.isInactive() )
      {
        String[] args = { Integer.toString( getJobGCThreshold() ) };
        level = Alarm.getLevel( "31" );
        Alarm alarm = new Alarm( level, AlarmSource.RESOURCE, "30", args );
        alarm.issue();
      }
    }

    // collect product productivity feature
    ProductivityFeatureUtil.gc();
    
    // Clean up stale ObjectLabels
    this.gcObjectLabels(env, mark, GC_OBJECT_LABEL_MAX);
  }
  
  // Clean up stale workflow label: wfLabel and translationLabel
  public static int GC_OBJECT_LABEL_MAX = 1000;
  /**
   * Removes at most max labels per call, taking ActionLabel matches first and then
   * TranslationStale. max must not be negative, or the ArrayList capacity and subList bounds
   * throw.
   */
  public void gcObjectLabels(Environ env, Date mark, int max) throws Exception
  {
    // Class of wfLabels collect for clean up
    List<Class<? extends ObjectLabelAspect>> aspects = Arrays.asList(
        ActionLabel.class, TranslationStale.class);
    
    // Collect wfLabels to clean up
    List<ObjectLabel> obsoleteLabels = new ArrayList<ObjectLabel>(max);
    for (Class<? extends ObjectLabelAspect> aspect : aspects)
    {
      // max per aspect
      List<ObjectLabel> found = ObjectLabel.findObsoleteObjectLabels(aspect, null);
      // Each aspect only fills the space left. With max 1000 and 800 ActionLabels found, at most
      // 200 TranslationStale labels are added.
      obsoleteLabels.addAll(found
          .subList(0, Math.min(found.size(), max - obsoleteLabels.size())));
      // stop collecting
      if (obsoleteLabels.size() >= max) break;
    }
    
    // Find out nothing to clean up
    int count = obsoleteLabels.size();
    // With nothing found, nothing is logged or removed.
    if (count == 0) return;
    
    // Log nb of obsolete labels to clean up
    if (logger.isInfoEnabled())
      logger.info(SMonMsg.getMsgObject("50", Integer.toString(count)));
    
    // Give it a shot with empty catch
    // Cleaning up isn't a mandatory requirement
    for (ObjectLabel label : obsoleteLabels)
    {
      try {
        // A label that fails to remove is left in place, and the loop continues with the rest.
        label.remove();
      } catch (Exception ignore) {}
    }
  }
  
  // cached snapshotGCThreshold
  private static Integer snapshotGCThreshold = null;

  /** The default value of snapshotGCThreshold in seconds.
  */
  private static Integer SNAPSHOT_GC_THRESHOLD_DEFAULT = new Integer( 86400 );

  /** Get the snapshot GC threshold.
  */
  private static int getSnapshotGCThreshold ()
    throws Exception
  {
    // Read once and then kept in a static for every later run. A read failure logs a warning and
    // caches the 86400-second default for good.
    if ( snapshotGCThreshold == null )
    {
      try
      {
        snapshotGCThreshold = new Integer(
          CMSLocalData.getCMSComp().getMonitorDpResourceSnapshotGCThreshold() );
      }
      catch ( Exception e )
      {
        logger.warn( SMonMsg.getMsgObject( "33", MDBMonitorDpResource.class ), e );
        snapshotGCThreshold = SNAPSHOT_GC_THRESHOLD_DEFAULT;
      }
    }

    return snapshotGCThreshold;
  }
  
  // cached jobGCThreshold
  private static Integer jobGCThreshold = null;

  /** The default value of jobGCThreshold
  */
  private static Integer JOB_GC_THRESHOLD_DEFAULT = new Integer( 100 );

  /** The maximum value for jobGCThreshold.
  */
  private static Integer JOB_GC_THRESHOLD_MAX = new Integer( 1000 );

  /** Get the job GC threshold.
  */
  private static int getJobGCThreshold ()
    throws Exception
  {
    if ( jobGCThreshold == null )
    {
      try
      {
        jobGCThreshold = new Integer(
          CMSLocalData.getCMSComp().getMonitorDpResourceJobGCThreshold() );
        // Values above JOB_GC_THRESHOLD_MAX are logged and clamped; a configured 5000 becomes
        // 1000. Values at or below the cap are kept as they are, including zero.
        if ( jobGCThreshold > JOB_GC_THRESHOLD_MAX )
        {
          String[] args =
          { NAME,
            "MONITOR_DP_RESOURCE_JOB_GC_THRESHOLD",
            jobGCThreshold.toString(),
            JOB_GC_THRESHOLD_MAX.toString() };
          logger.warn( SMonMsg.getMsgObject( "34", args ) );
          jobGCThreshold = JOB_GC_THRESHOLD_MAX;
        }
      }
      catch ( Exception e )
      {
        logger.warn( SMonMsg.getMsgObject( "33", MDBMonitorDpResource.class ), e );
        // A read failure caches the default of 100 for all later runs.
        jobGCThreshold = JOB_GC_THRESHOLD_DEFAULT;
      }
    }
    return jobGCThreshold;
  }
  
  /** Clean up the deployment table: delete obsolete versions.
  */
  private static int gcObsoleteDeploymentVersions ()
    throws Exception
  {
    IHomeFactory factory = CMSServerHomeFactory.getInstance();
    IJobOps jobOps = (IJobOps)OpsFactory.create( IJobOps.class, factory );
    // The threshold is held in seconds but passed in minutes by integer division. The default
    // 86400 becomes 1440, and anything under 60 becomes 0.
    return jobOps.gcObsoleteDeploymentVersions( getSnapshotGCThreshold() / 60 );
  }
}
