/*
 * Keeps one scheduled JMS operation as a row object and ties its stored rows to a timer held by a
 * pluggable timer manager. create checks its inputs, then writes the operation row, an optional
 * lock row and one parameter row per parameter, with serial-type values stored separately by
 * index. It then registers the timer and notifies other servers through
 * SchedOpDb.updateGlobalData; their SchedOpDb.invalidate either restarts or cancels the timer.
 * remove undoes create's writes, and restart rebuilds a missing timer from the stored row. The
 * timer manager and the parameter bundles are cached on the instance and filled on first use.
 */
package com.garderen.cms.server.objdata;

import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.ParamTypeCode;
import com.garderen.cms.client.common.SchedOpParamBundle;
import com.garderen.cms.client.common.SchedOpTypeCode;
import com.garderen.cms.config.component.CMSProduct;
import com.garderen.cms.server.dao.SchedOpActivityDao;
import com.garderen.cms.server.dao.SchedOpDao;
import com.garderen.cms.server.dao.SchedOpLockDao;
import com.garderen.cms.server.dao.SchedOpParamsDao;
import com.garderen.cms.server.dao.SchedOpParamsRow;
import com.garderen.cms.server.dao.SchedOpRow;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.timer.ITimerManager;
import com.garderen.cms.server.timer.IntervalTypeCode;
import com.garderen.cms.server.timer.JMSDestType;
import com.garderen.cms.server.timer.TimerMgrFactory;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;
import com.garderen.util.VgnException;

import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.naming.InitialContext;
import javax.naming.NamingException;

public class SchedOpData extends SchedOpRow {
    /**
     * Parameter name under which the operation id travels to the timer, always in slot 0.
     */
    public static final String OPID = "schedOpId";
    public static final String ITERNUM = "__iternum__";
    /**
     * Parameter name for slot 1, which holds the interval length in milliseconds as a Long.
     */
    public static final String DELTATIME = "schedOpDelta";
    private static final ContextLogger logger = LoggingManager.getContextLogger(com.garderen.cms.server.objdata.SchedOpData.class);
    /**
     * Cached parameter bundles; null means not yet read. After create, serial entries hold their
     * Integer index rather than the value.
     */
    private SchedOpParamBundle[] mParams = null;
    /**
     * Filled lazily by getTimerMgr and reused for every later timer call on this object.
     */
    private ITimerManager mTimerMgr = null;
    private InitialContext mCtx = null;
    /**
     * Scratch calendars overwritten by each nextStartTime call; they carry no state between calls.
     */
    private GregorianCalendar mCurTime = new GregorianCalendar();
    private GregorianCalendar mNextTime = new GregorianCalendar();

  public boolean isModified( )
  {
    return modified( );
  }

  public void store( Environ env )
    throws SQLException
  {
    SchedOpDao.updateByPrimaryKey( env, this );
  }

  /**
   * Clears the parameter cache first so that getParams rereads rows for the newly loaded id. A
   * missing row ends in NOT_FOUND.
   */
  public void load( Environ env )
    throws CMSException, SQLException
  {
    mParams = null;
    
    if ( ! SchedOpDao.findByPrimaryKey( env, this, getOpId() ) )
    {
      MsgObject mo = SObjDMsg.getMsgObject( "7",  getOpId().toString() );
      throw CMSException.getOne( CMSErrorCode.NOT_FOUND, this, mo );
    }
  }

  public void create( Environ env, ObjectId opId, String opName, String jmsDestination, JMSDestType jmsDestType, Date startTime, Date finishTime, int interval, IntervalTypeCode intervalType, ObjectId refId, SchedOpParamBundle[] params, boolean bLockable )
    throws CMSException, SQLException
  {
    if ( logger.isDebugEnabled() )
    {
      logger.debug( "create( opId=" + ((opId == null) ? "<null>" : opId.toString( )) + ", opName=" + ((opName == null) ? "<null>" : opName) + ", jmsDestination=" + ((jmsDestination == null) ? "<null>" : jmsDestination) + ", jmsDestType=" + ((jmsDestType == null) ? "<null>" : String.valueOf( jmsDestType.getValue( ) )) + ", startTime=" + ((startTime == null) ? "<null>" : startTime.toString( )) + ", finishTime=" + ((finishTime == null) ? "<null>" : finishTime.toString( )) + ", interval=" + Integer.toString( interval ) + ", intervalType=" + ((intervalType == null) ? "<null>" : intervalType.toString( )) + ", refId=" + ((refId == null) ? "<null>" : refId.toString( )) + ", locakable=" + (bLockable ? "true" : "false )") );
    }
    
    // A caller-supplied id must be unused; a null id skips this check and gets a generated id
    // further down.
    if ( ( opId != null ) && SchedOpDao.existsByPrimaryKey( env, opId ) )
    {
      MsgObject mo = SObjDMsg.getMsgObject( "8",  opId.toString() );
      throw CMSException.getOne( CMSErrorCode.CREATE_ERROR, this, mo );
    }
    
    if ( opName == null )
    {
      MsgObject mo = SObjDMsg.getMsgObject( "9",  (opId == null) ? "<null>" : opId.toString() );
      throw CMSException.getOne( CMSErrorCode.CREATE_ERROR, this, mo );
    }
    
    if ( jmsDestination == null )
    {
      MsgObject mo = SObjDMsg.getMsgObject( "10" );
      throw CMSException.getOne( CMSErrorCode.CREATE_ERROR, this, mo );
    }
    else
    {
      // The destination must resolve through the cached lookup, so an unknown name fails before
      // anything is written.
      Object jmsDestObj = Environ.cachedLookup( jmsDestination, false );
      if (jmsDestObj == null)
      {
        MsgObject mo = SObjDMsg.getMsgObject( "11", jmsDestination );
        throw CMSException.getOne( CMSErrorCode.CREATE_ERROR, this, mo );
      }
    }
    
    if ( jmsDestType == null )
    {
      MsgObject mo = SObjDMsg.getMsgObject( "12",  jmsDestination );
      throw CMSException.getOne( CMSErrorCode.CREATE_ERROR, this, mo );
    }  
    
    if ( startTime == null )
    {
      MsgObject mo = SObjDMsg.getMsgObject( "13" );
      throw CMSException.getOne( CMSErrorCode.CREATE_ERROR, this, mo );
    }
    
    Date curTime = new Date();
    // The start must not lie in the past, so a start time one millisecond before now is rejected.
    if (startTime.before( curTime))
    {
      MsgObject mo = SObjDMsg.getMsgObject( "14",  startTime.toString( ), curTime.toString( ) );
      throw CMSException.getOne( CMSErrorCode.CREATE_ERROR, this, mo );
    }
    
    // Only a finish strictly before the start fails; a finish equal to the start passes.
    if ((finishTime != null) && finishTime.before( startTime))
    {
      MsgObject mo = SObjDMsg.getMsgObject( "15",  startTime.toString( ), finishTime.toString( ) );
      throw CMSException.getOne( CMSErrorCode.CREATE_ERROR, this, mo );
    }
    
    // Zero passes and makes a one-shot operation; intervalType is not checked here.
    if ( interval < 0 )
    {
      MsgObject mo = SObjDMsg.getMsgObject( "16" );
      throw CMSException.getOne( CMSErrorCode.CREATE_ERROR, this, mo );
    }
    
    //  Create an ObjectId, if necessary.  Set a new reference Id.
    //
    if (opId == null) opId = ObjectId.generateNew();
    if (refId == null) refId = new ObjectId( );
    
    //  Begin by initializing the "super"
    //
    setOpId( opId );
    // Every operation made by this method gets the JMS_MESSAGE type.
    setOpType( SchedOpTypeCode.JMS_MESSAGE );
    setOpName( opName );
    setDestination( jmsDestination );
    setDestType( jmsDestType );
    setStartTime( startTime );
    setFinishTime( finishTime );
    setInterval( interval );
    setIntervalType( intervalType );
    setRefId( refId );

    // The operation row goes in before the lock and parameter rows, which reference it by opId.
    SchedOpDao.insert(env, this );
    if (bLockable) SchedOpLockDao.insert( env, opId );
    
    SchedOpParamBundle[] newParams = null;
    if (params != null) {
      newParams = new SchedOpParamBundle[params.length];
      // One row object is reused for all parameters; clean() resets it before each one is filled.
      SchedOpParamsRow row = new SchedOpParamsRow( );
      for (int i=0; i< params.length; ++i){
        row.clean( );
        newParams[i] = params[i];
        row.setOpId( opId );
        row.setName( params[i].getParamName( ));
        ParamTypeCode ptc = params[i].getParamType( );
        row.setParamType( ptc );
        // For serial types, the row's value column holds the index as text and the object itself
        // goes to SchedOpDb.setSerialParam keyed by (opId, i). The timer receives a copy of the
        // bundle whose value is Integer(i). For example, params [name:string, doc:serial] give row
        // "doc" the value "1" and a stored object under (opId, 1).
        if (ptc.isSerialType( )) {
          //  Serial values are stored separately; the row and bundle keep the index
          row.setValue( Integer.toString( i ));
          SchedOpDb.setSerialParam( env, params[i].getParamValue( ), this.getOpId( ), i);
          SchedOpParamBundle bdl = new SchedOpParamBundle( );
          bdl.setParamName( params[i].getParamName( ));
          bdl.setParamType( params[i].getParamType( ));
          bdl.setParamValue( new Integer(i));
          newParams[i] = bdl;
        }
        else {
          // Non-serial values are stored as text; getParams parses them back to Long, Integer or
          // String by type.
          row.setValue( params[i].getParamValue( ).toString( ));
        }
        SchedOpParamsDao.insert( env, row );
      }
    }
    // The cache holds the same bundles the timer receives, with serial values replaced by indexes.
    mParams = newParams;
    
    //  Create a timer
    //
    createTimer( opId, opName, jmsDestination, jmsDestType, startTime, finishTime, interval, intervalType, newParams, 0 );
    
    //  Notify the other Content Servers
    //
    try {
      // Sends the id to subscribers, whose invalidate restarts the timer if the row exists or
      // cancels it otherwise.
      SchedOpDb.updateGlobalData( opId );
    } catch (VgnException ve) {
      throw CMSException.getOne( this, ve );
    } 

  }

  public void createTimer( ObjectId opId, String opName, String jmsDestination, JMSDestType destType, Date startTime, Date finishTime, int interval, IntervalTypeCode intervalType, SchedOpParamBundle[] params , int startIteration)
    throws CMSException
  {
    long delta = 0;
    // The interval becomes milliseconds by adding it to the current time in its calendar field.
    // For example, 2 with HOUR gives 7,200,000. For fields such as months, the result depends on
    // today's date.
    if ( interval > 0 )
    {
      GregorianCalendar cal = new GregorianCalendar();
      long currentTime = cal.getTime().getTime();
      cal.add(intervalType.getValue(), interval);
      delta = cal.getTime().getTime()-currentTime;
    }
    Long deltaTime = new Long(delta);

    String[] paramNames = null;
    Object[] paramValues = null;
    // A null array is treated as empty, so the timer still gets the two reserved slots.
    if ( params == null )
      params = new SchedOpParamBundle[0];

    //  Convert the parameters to those expected by the timer
    //  manager interface.  Note the additional parameters for
    //  the operation id at slot 0 and the interval parameter
    //  at slot 1.
    //
    paramNames = new String[params.length + 2];
    paramValues = new Object[params.length + 2];
    paramNames[0] = OPID; paramValues[0] = opId.toString();
    paramNames[1] = DELTATIME; paramValues[1] = deltaTime;

    // Caller parameters follow the two reserved slots, so params[i] lands at i+2.
    for ( int i = 0; i < params.length; i++ )
    {
      paramNames[i+2] = params[i].getParamName( );
      paramValues[i+2] = params[i].getParamValue( );
    }

    //  Before we can create the timer, we need to establish "stop"
    //  time.  A stop time of "0" means no finish time was given.
    //
    long stopTime = 0;
    // A stop time of 0 tells the timer manager there is no finish time.
    if ( finishTime != null )
      stopTime = finishTime.getTime();

    // Only IllegalArgumentException is converted to a CMSException here; other runtime exceptions
    // from the manager propagate unchanged.
    try
    {
      getTimerMgr().createTimer( jmsDestination,
                                 destType,
                                 opName,
                                 paramNames,
                                 paramValues,
                                 opId.toString(),
                                 startTime.getTime(),
                                 stopTime,
                                 interval,
                                 intervalType,
                                 startIteration);
    }
    catch ( IllegalArgumentException iae )
    {
      MsgObject mo = SObjDMsg.getMsgObject( "17" );
      throw CMSException.getOne( this, mo, iae );
    }
  }

  /**
   * The timer is cancelled before any row is deleted. removeSerialParams must run before
   * removeAllParams because, with an empty cache, it reads the parameter rows to find which
   * indexes are serial.
   */
  public void remove( Environ env )
    throws CMSException, SQLException
  {
    if ( logger.isDebugEnabled() )
    {
      logger.debug( "remove()" );
    }

    //  Need to "undo" what we did in create( .. )
    //
    cancelTimer();
    removeSerialParams( env );    
    SchedOpParamsDao.removeAllParams( env, this.getOpId( ));
    SchedOpDao.removeByPrimaryKey( env, this.getOpId( ) );
    SchedOpActivityDao.removeById( env, this.getOpId( ));
    SchedOpLockDao.removeById( env,  this.getOpId( ));

    //  Notify the other Content Servers
    //
    try {
      SchedOpDb.updateGlobalData( this.getOpId( ) );
    } catch (VgnException ve) {
      throw CMSException.getOne( this, ve );
    } 

  }

  /**
   * If the factory throws, mTimerMgr stays null and the next call tries again. A null class name
   * fails with INVALID_STATE.
   */
  private ITimerManager getTimerMgr()
    throws CMSException
  {
    if ( mTimerMgr == null )
    {
      String timerClassName = CMSProduct.getTimerManagerClassname();

      if ( timerClassName == null )
      {
        MsgObject mo = SObjDMsg.getMsgObject( "19", CMSProduct.getTimerManagerClassname() );
        throw CMSException.getOne( CMSErrorCode.INVALID_STATE, this, mo );
      }

      try
      {
        mTimerMgr = TimerMgrFactory.getTimerManager( timerClassName );
      }
      catch ( Exception ex )
      {
        MsgObject mo = SObjDMsg.getMsgObject( "20",  timerClassName );
        throw CMSException.getOne( this, mo, ex );
      }

    }

    return mTimerMgr;
  }
  
  /**
   * Creates the naming context on first call and returns the same instance afterwards.
   */
  private InitialContext getInitialContext() throws NamingException{
    if ( mCtx == null )
      mCtx = new InitialContext();
    
    return mCtx;
  }

  /**
   * Rebuilds bundles from the stored text values. If the DAO returns null, the cache stays null,
   * null is returned and the next call queries again.
   */
  public SchedOpParamBundle[] getParams( Environ env )
  		throws SQLException, CMSException
  {
    //  Use a cached set
    //
    if ( mParams == null )
    {
      SchedOpParamsRow[] rows = SchedOpParamsDao.findAllParams( env,  this.getOpId( ));

      if ( rows != null )
      {
        SchedOpParamBundle[] bundles = new SchedOpParamBundle[rows.length];

        for ( int i = 0; i < rows.length; i++ )
        {
          bundles[i] = new SchedOpParamBundle();
          bundles[i].setParamName( rows[i].getName( ) );
          ParamTypeCode paramType = rows[i].getParamType( ) ;
          bundles[i].setParamType( paramType);

          Object objValue = null;
          // Types other than long, int and string, including serial ones, are parsed as Integer;
          // for a serial row this is the stored index, not the object.
          if (paramType.isLongType( )) {
            objValue = new Long( rows[i].getValue( ));
          }
          else if (paramType.isIntType( )) {
            objValue = new Integer( rows[i].getValue( ));
          }
          else if (paramType.isStringType( )) {
            objValue = rows[i].getValue( );
          }
          else {
            objValue = new Integer( rows[i].getValue( ) );
          }

          bundles[i].setParamValue( objValue );
        }
        mParams = bundles;
      }
    }

    return mParams;
  }

  /**
   * Removes the separately stored value at each position i whose type is serial. It uses the cache
   * when present and reads the parameter rows otherwise.
   */
  protected void removeSerialParams( Environ env )
		throws SQLException, CMSException
  {
    //  Use a cached set
    //  Catch the non-caching case
    //
    if ( mParams == null )
    {
      SchedOpParamsRow[] rows = SchedOpParamsDao.findAllParams( env, this.getOpId( ));
      if ( rows != null )
      {
        for ( int i = 0; i < rows.length; i++ )
        {
          ParamTypeCode paramType = rows[i].getParamType( );
          if (paramType.isSerialType( )) {
            SchedOpDb.removeSerialParam( env, this.getOpId( ), i );
          }
        }
      }
    }
    else {
      for ( int i = 0; i < mParams.length; i++ )
      {
        ParamTypeCode paramType = mParams[i].getParamType( );
        if (paramType.isSerialType( )) {
          SchedOpDb.removeSerialParam( env, this.getOpId( ), i );
        }  
      }
    }
  }


  /**
   * Removes the timer keyed by this id. An IllegalArgumentException is only logged as a warning,
   * so remove and invalidate carry on.
   */
  public void cancelTimer()
    throws CMSException
  {
    if ( logger.isDebugEnabled() )
    {
      logger.debug( "cancelTimer()" );
    }

    try
    {
      getTimerMgr().removeTimer( this.getOpId( ).toString( ), true);
    }
    catch ( IllegalArgumentException iae )
    {
      MsgObject mo = SObjDMsg.getMsgObject( "18" );
      logger.warn( mo, iae );
    }
  }

  /**
   * Does nothing while the timer manager still has a timer for this id. Repeating operations
   * resume from the highest recorded activity iteration at the next slot after now. One-shot
   * operations are recreated only if their start time is still ahead.
   */
  public void restart( Environ env )
    throws CMSException, SQLException
  {
    ObjectId opId = this.getOpId( );
    
    if ( ! getTimerMgr().exists( opId.toString() ) )
    {
      //  Need to find the start time.  If the interval is not "0" then
      //  there may be past results.
      //
      int interval = this.getInterval( );
      Date curDate = null;
      
      if ( interval > 0 )
      {
        int lastIter = SchedOpActivityDao.findMaxIteration(env, opId );
        curDate = new Date( );
        Date nextStart = nextStartTime( curDate );
        // A null next start means the next slot falls after the finish time, so no timer is made.
        if (nextStart != null) {
          createTimer( opId, this.getOpName( ), this.getDestination( ), this.getDestType( ), nextStart, this.getFinishTime( ), interval, this.getIntervalType( ), this.getParams( env ), lastIter);
        }
      }
      else
      {
        Date startTime = this.getStartTime( );
        curDate = new Date( );
        if (curDate.before( startTime)) {
          createTimer( opId, this.getOpName( ), this.getDestination( ), this.getDestType( ), startTime, this.getFinishTime( ), interval, this.getIntervalType( ), this.getParams( env ), 0);
        }
      }
    }
  }

  /**
   * Steps from the stored start time by whole intervals until reaching now. Example: start 10:00,
   * 15 minutes, now 10:44:59.5 gives 10:45:00.0. That is less than one second ahead, so two
   * seconds are added, giving 10:45:02.
   */
  private Date nextStartTime( Date curDate )
  {
    mCurTime.setTime( curDate );
    mNextTime.setTime( this.getStartTime( ));

    int intervalType = this.getIntervalType( ).getValue();
    int interval = this.getInterval( );
    // Guards the loop below, which would never end with a zero step. restart only calls this with
    // interval > 0.
    if (interval <= 0) return null;
    while (mNextTime.before( mCurTime )) {
      mNextTime.add( intervalType, interval );
    }
    if ( mNextTime.getTime( ).getTime( ) < ( mCurTime.getTime( ).getTime( ) + 1000 ) ) {
      mNextTime.add( Calendar.SECOND, 2 );
    }
    Date nextTime = mNextTime.getTime( );
    Date finishTime = this.getFinishTime( );
    // A next run after the finish time yields null; a run exactly at the finish time is kept.
    if ((finishTime != null) && nextTime.after( finishTime )){
      return null;
    }
    else {
      return nextTime;
    }
  }  
}
