package com.garderen.cms.server.monitor;

import com.garderen.as.client.common.Alarm;
import com.garderen.as.client.common.AlarmLevel;
import com.garderen.as.client.common.AlarmSource;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.config.CMSLocalData;
import com.garderen.cms.config.component.CMSProduct;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.RecordSourceDb;
import com.garderen.util.MsgObject;

import java.util.Date;

/**    Monitor checking for pending content type changes.
*/
public class MDBMonitorSystem extends MDBMonitor
{

  /** The id of the corresponding SMonDBMonitorDataObject
  */
  private static final String NAME = "MDBMonitorSystem";

  /** Constructor.
      @param name This must be the name of the SMonDBMonitorDO
  */
  protected MDBMonitorSystem ( String name )
  {
    super( name );
  }


  /** Get instance.
  */
  public static MDBMonitorSystem getInstance ()
  {
    return new MDBMonitorSystem( NAME );
  }


  // Memoize the ObjectId of this monitor.
  private static ObjectId ID = null;
  public ObjectId getId ()
  {
    // ID is static, so the first instance's id is shared by all instances created through
    // getInstance.
    if ( ID == null )
      ID = super.getId();
    return ID;
  }


  // Javadoc inherited
  public int getInterval () throws CMSException
  {
    try
    {
      return CMSLocalData.getCMSComp().getMonitorSystemInterval();
    }
    catch ( Exception e )
    {
      MsgObject mo = SMonMsg.getMsgObject( "31", getName() );
      throw CMSException.getOne( CMSErrorCode.MONITOR_ERROR, this, mo, e );
    }
  }


  // Javadoc inherited
  public String getDestinationQueueName ()
  {
    return CMSProduct.getWfEventNotifyQueue().getENCLookupName();
  }


  // Javadoc inherited
  public AlarmSource getAlarmSource ()
  {
    return AlarmSource.SYSTEM;
  }


  //Javadoc inherited
  public void monitor ( Environ env, Date startTime ) throws Exception
  {
    // The alarm is issued on every run while a content type change is pending. It uses the
    // APPLICATION source and the cached alarm object id.
    if ( RecordSourceDb.getChangePending( env ).isPending() )
    {
      AlarmLevel level = Alarm.getLevel( "68" );
      Alarm alarm = new Alarm( level, AlarmSource.APPLICATION, getContentTypeChangePendingId(), "67" );
      alarm.issue();
    }
  }

  /** Expire all aspects of this monitor's alarms for the "Content Type Change Pending"
      alarm earlier than the beginning of this run.
  */
  protected void expireAlarms ( Environ env, Date startTime ) throws Exception
  {
    // Only alarms older than startTime are expired, so an alarm issued later in the same run is
    // kept.
    Alarm.expire( getContentTypeChangePendingId(), startTime );
  }

  
  private static ObjectId contentTypeChangePendingId = null;
  private ObjectId getContentTypeChangePendingId () throws Exception
  {
    // Looked up once and cached statically. If the lookup throws, the field stays null and the
    // next call tries again.
    if ( contentTypeChangePendingId == null )
      contentTypeChangePendingId = Alarm.getAlarmObjectId( "67" );
    return contentTypeChangePendingId;
  }

}
