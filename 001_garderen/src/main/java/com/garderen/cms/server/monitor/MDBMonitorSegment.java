/*
 * Checks the health of every configured segment provider once per run. getSegments builds one
 * Segment per SegmentComponent on first use and keeps the list in a static field. monitor passes
 * each segment's properties to the shared ISegmentOps, reports the returned diagnostic, and turns
 * any exception into an undetermined diagnostic named after the provider. The interval comes from
 * the CMS component config; a read failure becomes a MONITOR_ERROR CMSException.
 */
package com.garderen.cms.server.monitor;

import com.garderen.as.client.common.AlarmSource;
import com.garderen.as.config.component.AppSvcsComponent;
import com.garderen.as.config.component.SegmentComponent;
import com.garderen.as.server.pluggable.segment.SegmentProperties;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.config.CMSLocalData;
import com.garderen.cms.config.component.CMSProduct;
import com.garderen.cms.server.env.Environ;
import com.garderen.config.client.agent.ISegmentOps;
import com.garderen.util.MsgObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**    Monitor checking status of the configured segment providers.
*/
public class MDBMonitorSegment extends MDBMonitor
{

  /** The id of the corresponding SMonDBMonitorDataObject
  */
  private static final String NAME = "MDBMonitorSegment";

  /** Constructor.
      @param name This must be the name of the SMonDBMonitorDO
  */
  protected MDBMonitorSegment ( String name )
  {
    super( name );
  }


  /** Get instance.
  */
  public static MDBMonitorSegment getInstance ()
  {
    return new MDBMonitorSegment( NAME );
  }


  // Memoize the ObjectId of this monitor.
  private static ObjectId ID = null;
  /**
   * Cached in a static field, so all instances from getInstance return the id obtained by the
   * first call.
   */
  public ObjectId getId ()
  {
    if ( ID == null )
      ID = super.getId();
    return ID;
  }


  // Javadoc inherited
  public int getInterval () throws CMSException
  {
    try
    {
      return CMSLocalData.getCMSComp().getMonitorSegmentInterval();
    }
    catch ( Exception e )
    {
      MsgObject mo = SMonMsg.getMsgObject( "31", getName() );
      throw CMSException.getOne( CMSErrorCode.MONITOR_ERROR, this, mo, e );
    }
  }


  // Javadoc inherited
  public String getDestinationQueueName()
  {
    return CMSProduct.getWfEventNotifyQueue().getENCLookupName();
  }


  // Javadoc inherited
  public AlarmSource getAlarmSource()
  {
    return AlarmSource.SEGMENT;
  }


  /** Get a locally configured Pluggable Segment.
  */
  private static class Segment
    extends Pluggable< ISegmentOps, SegmentProperties >
  {
    Segment ( ISegmentOps ops, SegmentProperties ps )
    {
      super( ops, ps );
    }

    private static class Helper extends Pluggable.Helper< Segment >
    {
      List< Segment > getPluggables ( AppSvcsComponent config ) throws Exception
      {
        List< Segment > segments = new ArrayList<Segment>();

        // If segments are not configured, an empty list is returned and cached, and later runs
        // skip every check.
        if ( !config.isSegmentConfigured() )
          return segments;

        // One ISegmentOps serves all providers; only the properties differ. For example, two
        // SegmentComponents give two Segments sharing the same ops object.
        ISegmentOps o = config.getConfigAgent().getAgentContext().getSegmentOps();
        for ( SegmentComponent segmentComponent:config.getSegmentComponents() )
        {
          SegmentProperties p = new SegmentProperties( segmentComponent.getProperties() );
          segments.add( new Segment( o, p ) );
        }

        return segments;
      }
    }

  }


  /** Lazy initialization of Segments, synchronizing only their creation.
  */
  private static volatile List< Segment > segments = null;
  private List< Segment > getSegments () throws Exception
  {
    // Double-checked locking on the volatile field. The local copy avoids a second volatile read,
    // and the recheck under the class lock ensures the list is built only once.
    List< Segment > r = segments;
    if ( r == null )
    {
      synchronized( MDBMonitorSegment.class )
      {
        r = segments;
        if ( r == null )
          r = segments = getPluggables( new Segment.Helper() );
      }
    }
    return r;
  }


  //Javadoc inherited
  public void monitor ( Environ env, Date startTime ) throws Exception
  {
    for ( Segment segment:getSegments() )
    {
      ISegmentOps ops = segment.getOps();
      SegmentProperties properties = segment.getProperties();
      // The provider name identifies which segment an undetermined diagnostic belongs to.
      String instance = properties.getSegmentProviderName();
      try
      {
        report( ops.getDiagnostic( properties ) );
      }
      catch ( Exception e )
      {
        // Failures are caught per segment. If the second of three segments throws, the third is
        // still checked and reported.
        diagnosticUndetermined( instance, e );
      }
    }
  }

}
