package com.garderen.cms.server.objdata;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.SchedOpActivityBundle;
import com.garderen.cms.client.common.SchedOpBundle;
import com.garderen.cms.client.common.SchedOpParamBundle;
import com.garderen.cms.config.component.CMSProduct;
import com.garderen.cms.server.dao.CMSBigBytes;
import com.garderen.cms.server.dao.InstallDao;
import com.garderen.cms.server.dao.SchedOpActivityDao;
import com.garderen.cms.server.dao.SchedOpActivityRow;
import com.garderen.cms.server.dao.SchedOpDao;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.timer.ITimerManager;
import com.garderen.cms.server.timer.IntervalTypeCode;
import com.garderen.cms.server.timer.JMSDestType;
import com.garderen.cms.server.timer.TimerMgrFactory;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnCacheManager;
import com.garderen.util.VgnException;
import com.garderen.util.VgnGlobalData;

import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;

/**
 * Cluster-wide holder for scheduled operations. Notifications under its instance name reach
 * invalidate() on every server, which brings the local timer in line with the rows.
 */
public class SchedOpDb extends VgnGlobalData {
  private static final ContextLogger logger = LoggingManager.getContextLogger(com.garderen.cms.server.objdata.SchedOpDb.class);
  public static final String INSTANCE_NAME = SchedOpDb.class.getName();

  public SchedOpDb() {
    // updateGlobalData notifies under this same name and group, so they must stay in step.
    register( "VCM", INSTANCE_NAME );
  }

  /**
   * Startup recovery runs without a transaction. Any failure is logged, not rethrown, and the
   * connection is always closed.
   */
  public void init() {
    logger.debug( "Performing SchedOps initialization." );

    Environ env = new Environ();
    env.setTransactionNotSupported();

    try
    {
      init( env );
    }
    catch (Throwable ex) {
      MsgObject mo = SObjDMsg.getMsgObject( "238" );
      logger.error( mo, ex );
    }
    finally
    {
      env.closeConnection();
    }
  }

  /**
   * Key-specific initialisation does nothing.
   */
  public void init( String key ) {
    
  }

  public static void updateGlobalData( ObjectId opId )
    throws VgnException
  {
      // Invalidation type 2 with the op id as key; invalidate() acts on any type other than 1.
      VgnCacheManager.getInstance("VCM").notifySubscribers(INSTANCE_NAME,2,opId.toString());
  }

  /**
   * Synchronized, so one notification is handled at a time on this instance. If the row still
   * exists, restart() recreates a missing timer; if the row is gone, the timer is cancelled.
   * Errors are logged, and the connection is always closed.
   */
  public synchronized void invalidate( String instanceName, int invalidateType, String key ) {
    if (logger.isDebugEnabled()){
      logger.debug( "invalidate( " + "instanceName = " + instanceName + ", type = " 
        + invalidateType + ", key = " + key + ")" );
    }
    if ((invalidateType != 1) && (key != null))
    {
      Environ env = new Environ();
      env.setTransactionNotSupported();

      try
      {
        ObjectId opId = new ObjectId( key );
        if (exists(env,opId)){
          SchedOpData opData = find(env,opId);
          opData.restart(env);
        }
        else {
          // A bare object carrying only the id is enough for cancelTimer; loading would fail
          // because the row no longer exists.
          SchedOpData opData = newDataObject( );
          opData.setOpId( opId );
          opData.cancelTimer( );
        }
      }
      catch ( Throwable ex ) {
        MsgObject mo = SObjDMsg.getMsgObject( "239",  key );
        logger.error( mo, ex );
      }
      finally
      {
        env.closeConnection();
      }
    }
  }
  
  /**
   * Quietly does nothing when no timer manager class is configured, unlike SchedOpData, which
   * reports that as INVALID_STATE.
   */
  public static void cancelAllTimers( ) throws CMSException
  {
    String timerClassName = CMSProduct.getTimerManagerClassname();
    if ( timerClassName != null )
    {
      try {
        ITimerManager timerMgr = TimerMgrFactory.getTimerManager( timerClassName );
        timerMgr.removeAllTimers( true );
      }
      catch( Exception ex )
      {
        throw CMSException.getOne( SchedOpDb.class, ex );
      }
    }
  }
  
  /**
   * Allocates and returns a new <CODE>SchedOpData</CODE> object. 
   * Aside from calling the default constructor, no additional 
   * initialization is performed. 
   *
   * @return The allocated <CODE>SchedOpData</CODE> object.
   */
  public static SchedOpData newDataObject()
  {
    return ( new SchedOpData() );
  }

  /**
   * Creates a new scheduled operation.  If <I>opId</I> is
   * <CODE>null</CODE>, a new identifier will be generated. 
   * The specified (or new) identifier is then sent to the other Content Servers.
   *
   * @param env The environment
   * @param opId The unique id associated with the scheduled operation.
   * @param opName The scheduled operation's name.
   * @param jmsDestination  The JMS destination name.
   * @param jmsDestType The JMS destination type.
   * @param startTime Specifies when the first message is to be
   *                  sent to the JMS destination.
   * @param endTime Specifies when the scheduled operation should finish.
   *                If <I>null</I>, the operation is not restricted in
   *                duration.
   * @param interval Indicates the time between messages.  If <I>0</I>,
   *                 the operation is performed only once.
   * @param intervalType The calendar field of <B>interval</B>.
   * @param refId  The unique reference id for the object being updated
   *               by the scheduled operation.  This is optional.
   * @param params an array of parameters used to initialize the JMS
   *               message sent by the scheduled operation.
   *               If <i>null</i> or empty, a message with no attributes
   *               will be sent.
   * @param bLockable This indicates whether a lock record is created
   *                  for the scheduled operation.
   *
   * @return The created scheduled operation.
   */
  public static SchedOpData create(Environ env, ObjectId opId, String opName, String jmsDestination, JMSDestType jmsDestType, Date startTime, Date endTime, int interval, int intervalType, ObjectId refId, SchedOpParamBundle[] params, boolean bLockable)
				throws SQLException, CMSException
  {
    // intervalType is converted only for a positive interval. Otherwise the caller's value is
    // ignored; a negative interval is then rejected by SchedOpData.create.
    IntervalTypeCode typeCode = null;
    if ( interval > 0 )
    {
      try
      {
        // An interval type that getInstance rejects becomes a CMSException naming the value.
        typeCode = IntervalTypeCode.getInstance( intervalType );
      }
      catch ( IllegalArgumentException iae )
      {
        MsgObject mo = SObjDMsg.getMsgObject( "21", Integer.toString( intervalType ) );
        throw CMSException.getOne( SchedOpDb.class, mo, iae );
      }
    }
    else
    {
      //  We need to pass a VALID interval type so we'll create an instance
      //  of SECOND.
      //
      typeCode = IntervalTypeCode.getInstance( Calendar.SECOND );
    }

    SchedOpData newDataObj = newDataObject();
    // The bare object is filled and persisted by its own create.
    newDataObj.create(env, opId, opName, jmsDestination, jmsDestType, startTime, endTime, interval, typeCode, refId, params, bLockable);

    return( newDataObj );
  }


  /**
   * Creates a new scheduled operation.  This method is same as above, but
   * sets the lockable flag implicitly to <I>false</I>.
   *
   * @param env The environment
   * @param opId The unique id associated with the scheduled operation.
   * @param opName The scheduled operation's name.
   * @param jmsDestination  The JMS destination name.
   * @param jmsDestType The JMS destination type.
   * @param startTime Specifies when the first message is to be
   *                  sent to the JMS destination.
   * @param endTime Specifies when the scheduled operation should finish.
   *                If <I>null</I>, the operation is not restricted in
   *                duration.
   * @param interval Indicates the time between messages.  If <I>0</I>,
   *                 the operation is performed only once.
   * @param intervalType The calendar field of <B>interval</B>.
   * @param refId  The unique reference id for the object being updated
   *               by the scheduled operation.  This is optional.
   * @param params an array of parameters used to initialize the JMS
   *               message sent by the scheduled operation.
   *               If <i>null</i> or empty, a message with no attributes
   *               will be sent.
   *
   * @return The created scheduled operation.
   */
  public static SchedOpData create(Environ env, ObjectId opId, String opName, String jmsDestination, JMSDestType jmsDestType, Date startTime, Date endTime, int interval, int intervalType, ObjectId refId, SchedOpParamBundle[] params)
  	throws SQLException, CMSException {
    // Same as the full form with no lock row.
    return create( env, opId, opName, jmsDestination, jmsDestType, startTime, endTime, interval, intervalType, refId, params, false );
  }
  
  /**
   * Checks for the existence of a scheduled operation.
   *
   * @param env The environment
   * @param opId The unique id associated with the scheduled operation.
   * @return boolean True if the scheduled operation exists.
   */
  public static boolean exists( Environ env, ObjectId opId )
  	throws SQLException
  {
  	return SchedOpDao.existsByPrimaryKey( env, opId );
  }

  /**
   * Create an Activity record for the specified Scheduled Operation
   * (WITHOUT creating an actual Scheduled Operation).
   *
   * @param opId the ObjectId
   * @param iterNum the iteration
   * @return True if the record was created, false otherwise.
   */
  public static boolean createActivity( Environ env, ObjectId opId, int iterNum )
  	throws SQLException
  {
   	Date curTime = new Date( );
    // The activity start is stamped with this server's current time.
    return SchedOpActivityDao.create( env, opId, iterNum, curTime );
  }

  /**
   * Reads a scheduled operation's activity start time. 
   *
   * @param env The environment
   * @param opId The unique id associated with the scheduled operation.
   * @param iterNum The iteration of interest.
   * @param isFinished Passed on to the activity lookup.
   * @return The start time.
   */
  public static java.util.Date getStartTime( Environ env, ObjectId opId, int iterNum, boolean isFinished )
  	throws SQLException
  {
    return SchedOpActivityDao.getStartTime( env, opId, iterNum, isFinished );
  }
  

  /**
   * Marks a scheduled operation as finished.
   *
   * @param env The environment
   * @param opId The unique id associated with the scheduled operation.
   * @param iterNum The iteration of interest.
   */
  public static void finishActivity( Environ env, ObjectId opId, int iterNum )
  	throws SQLException
  {
   	Date curTime = new Date( );
    // The finish is stamped with this server's current time.
    SchedOpActivityDao.finish( env, opId, iterNum, curTime );
  }

  /**
   * Retrieves a scheduled operation.
   *
   * @param opId The unique id associated with the scheduled operation.
   * @return The operation itself.
   */
  public static SchedOpData find( Environ env, ObjectId opId )
  	throws SQLException, CMSException
  {
  	SchedOpData soData = newDataObject();
    soData.setOpId( opId );
    // Throws NOT_FOUND when no row has this id.
    soData.load(env);
    return soData;
  }


  /**
   * Retrieve a scheduled operation's activity history.
   *
   * @param env The environment
   * @param opId The unique id associated with the scheduled operation.
   * @param startIter The starting iteration.
   * @param maxNum The maximum number of iterations to return.
   * @return The operation's activity history.
   */
  public static SchedOpActivityBundle[] getActivityBundles( Environ env, ObjectId opId, int startIter, int maxNum )
  	throws SQLException
  {
    SchedOpActivityRow[] rows = SchedOpActivityDao.findRange( env, opId, startIter, maxNum );

    // No rows yields null, not an empty array.
    if ( (rows == null) || (rows.length == 0) )
      return null;

    SchedOpActivityBundle[] bundles = new SchedOpActivityBundle[rows.length];

    for (int i = 0; i < rows.length; i++ )
    {
      bundles[i] = new SchedOpActivityBundle( );
      bundles[i].setStartTime( rows[i].getStartTime( ) );
      bundles[i].setEndTime( rows[i].getFinishTime( ) );
      bundles[i].setIterationNum( rows[i].getIteration( ) );
      bundles[i].setOpId( opId );
      bundles[i].setServerId( rows[i].getServerId( ) );
    }

    return bundles;
  }
  
  /**
   * Runs only on an installed system. An exception from one operation stops the loop, and the
   * remaining operations are not restarted.
   */
  public static void init( Environ env ) throws CMSException, SQLException
  {
    if ( logger.isDebugEnabled() ) {
      logger.debug("init()");
    }

    //  We need to recover from any failure due to not being restarted.

    if ( InstallDao.isInstalled(env))
    {
      ObjectId[] opIds = SchedOpDao.findActiveSchedOps(env);

      //  Restart these operations.
      //
      for ( int i = 0; i < opIds.length; i++ )
      {
        if (logger.isDebugEnabled()) {
          logger.debug("Restarting scheduled operation - id="+opIds[i]);
        }
        SchedOpData opData = find(env, opIds[i]);
        // restart() skips operations whose timer already exists, so a repeated init does not
        // duplicate timers.
        opData.restart(env);
      }
    }
  }

  /**
   * Returns null when nothing is stored for this id and index.
   */
  public static Object getSerialParam( Environ env, ObjectId id, int index ) throws SQLException, CMSException {
    Object result = null;
    if (CMSBigBytes.getInstance( ).exists( env, id, index)) {
      byte[] buf = CMSBigBytes.getInstance( ).select( env, id, index);
      result = CMSBigBytes.fromBLOBBytes( buf );
    }
    return result;
  }


  /**
   * Inserts or replaces the stored value. A null object deletes an existing value, or does nothing
   * if none exists.
   */
  public static void setSerialParam( Environ env, Object obj, ObjectId id, int index ) throws CMSException, SQLException {
    boolean exists = CMSBigBytes.getInstance( ).exists( env, id, index);
    if (exists) {
      if (obj == null) {
        CMSBigBytes.getInstance( ).remove( env, id, index);
      }
      else {
        CMSBigBytes.getInstance( ).update( env, id, index, CMSBigBytes.toBLOBBytes( obj ));
      }
    }
    else {
      if (obj != null) {
        CMSBigBytes.getInstance( ).insert( env, id, index, CMSBigBytes.toBLOBBytes( obj ));
      }
    }
  }          
  
  public static void removeSerialParam( Environ env, ObjectId id, int index ) throws CMSException, SQLException {
    CMSBigBytes.getInstance( ).remove( env, id, index);     
  }
  
  /**
   * Builds a client bundle from the stored row; parameters are not included. SQL failures are
   * wrapped in CMSException.
   */
  public static SchedOpBundle getBundle(Environ env, ObjectId opId)
    throws CMSException
  {
    if ( logger.isDebugEnabled() )
      logger.debug( "getSchedOpBundle(" + opId.toString() + ")" );

    try {
      SchedOpBundle bundle = new SchedOpBundle();

      SchedOpData opData = find(env,opId);

      bundle.setStartTime(opData.getStartTime());
      bundle.setEndTime(opData.getFinishTime());
      bundle.setInterval(opData.getInterval());
      bundle.setIntervalType(opData.getIntervalType().getValue());
      bundle.setJMSDestination(opData.getDestination());
      bundle.setOpName(opData.getOpName());
      bundle.setOpType(opData.getOpType());
      bundle.setRefId(opData.getRefId());
      bundle.setOpId(opData.getOpId());
      
      // Only TOPIC counts as a topic; every other destination type reports false.
      if (opData.getDestType().equals(JMSDestType.TOPIC) )
      {
        bundle.setIsTopic( true );
      }
      else
      {
        bundle.setIsTopic( false );
      }
      return( bundle );
    }
    catch (SQLException se) {
      throw CMSException.getOne(SchedOpDb.class, se);
    }
  }
  
  public static ObjectId[] findByRefId( Environ env, ObjectId refId ) throws SQLException {
    return SchedOpDao.findByRefId( env, refId);
  }
  
  public static ObjectId[] findForPurge( Environ env, Date purgeDate ) throws SQLException{
    return SchedOpDao.findForPurge( env, purgeDate );
  }
}
