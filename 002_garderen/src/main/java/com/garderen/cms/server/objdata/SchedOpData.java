/*
 * Stores a scheduled JMS operation as a database row (this class extends its row type) and keeps a
 * matching timer in a pluggable timer manager. create checks its arguments, then writes the
 * operation row, an optional lock row and one row per parameter, starts the timer and broadcasts
 * the change. remove undoes the same steps in the reverse order, and restart rebuilds a missing
 * timer from the stored row and the activity history. The parameter cache mParams, the lazily
 * built timer manager and two scratch calendars are per-instance state shared by these methods.
 * load must run before getParams, remove or restart on an instance that create did not fill.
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

/**
 * DataObject for a scheduled operation.
 */

public class SchedOpData
        extends SchedOpRow
{

/**
 * Tells if the object has been changed.
 */
    public boolean isModified ()
    {
        // Delegates to the row's own change flag, which reports changes made through the inherited
        // setters.
        return super.modified();
    }

/**
 * Stores the data for this object in the database.
 *
 * @param env The caller environment.
 *
 */
    public void store(Environ env)
            throws SQLException
    {
        // Writes only the operation row by its primary key; parameter rows, the lock row and the
        // running timer are left unchanged.
        SchedOpDao.updateByPrimaryKey(env, this);

    }


/**
 * Loads the data from a record in the database, given its identifier.
 *
 * @param env The caller environment.
 *
 * @exception CMSException If no record having the given identifier was found
 *            in the database.
 */
    public void load(Environ env)
            throws CMSException, SQLException
    {
        // Clears the parameter cache first, so a later getParams reads the parameters of the newly
        // loaded operation. This happens even when the lookup fails.
        mParams = null;
        // Fills this object's fields from the row whose key is the current getOpId(), so the id
        // must be set before calling; a missing row becomes a NOT_FOUND CMSException.
        if (!SchedOpDao.findByPrimaryKey(env, this, this.getOpId()))
        {
            MsgObject mo = SObjDMsg.getMsgObject("7", getOpId().toString());
            throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo);
        }
    }

/**
 * Creates a new scheduled operation.
 *
 * @param env The caller environment.
 * @param opId The operation identifier. If not given, a new value is generated.
 * @param opName The operation name (e.g.: className). This is ment to be interpretable by the destination.
 * @param jmsDestination The destination name, as registered in the J2EE environment.
 * @param jmsDestType The destination type.
 * @param refId An object identifier that may be useful in some cases. If not given,
 *           an empty identifier is set.
 * @param params The operation parameters.
 * @param bLockable Makes the operation lockable if <em>true</em>.
 *
 */
    public void create(Environ env,
                       ObjectId opId,
                       String opName,
                       String jmsDestination,
                       JMSDestType jmsDestType,
                       Date startTime,
                       Date finishTime,
                       int interval,
                       IntervalTypeCode intervalType,
                       ObjectId refId,
                       SchedOpParamBundle[] params,
                       boolean bLockable)
            throws CMSException, SQLException
    {

        // Builds the long debug string only when debug output is on; every argument that may be
        // null is printed as <null>.
        if (logger.isDebugEnabled())
        {
            logger.debug("create( opId=" + ((opId == null) ? "<null>" : opId.toString()) +
                    ", opName=" + ((opName == null) ? "<null>" : opName) +
                    ", jmsDestination=" + ((jmsDestination == null) ? "<null>" : jmsDestination) +
                    ", jmsDestType=" + ((jmsDestType == null) ? "<null>" : String.valueOf(jmsDestType.getValue())) +
                    ", startTime=" + ((startTime == null) ? "<null>" : startTime.toString()) +
                    ", finishTime=" + ((finishTime == null) ? "<null>" : finishTime.toString()) +
                    ", interval=" + Integer.toString(interval)+
                    ", intervalType=" + ((intervalType == null) ? "<null>" : intervalType.toString()) +
                    ", refId=" + ((refId == null) ? "<null>" : refId.toString()) +
                    ", locakable=" + ((bLockable) ? "true" : "false )")
            );
        }


        // Duplicates are checked only for an id the caller supplied; a generated id is not
        // checked.
        if (opId != null && SchedOpDao.existsByPrimaryKey(env, opId))
        {
            MsgObject mo = SObjDMsg.getMsgObject("8", opId.toString());
            throw CMSException.getOne(CMSErrorCode.CREATE_ERROR, this, mo);
        }

        if (opName == null)
        {
            MsgObject mo = SObjDMsg.getMsgObject("9", (opId == null) ? "<null>" : opId.toString());
            throw CMSException.getOne(CMSErrorCode.CREATE_ERROR, this, mo);
        }

        if (jmsDestination == null)
        {
            MsgObject mo =
                SObjDMsg.getMsgObject("10");
            throw CMSException.getOne(CMSErrorCode.CREATE_ERROR, this, mo);
        }

        // The destination name must resolve in the naming environment. Only its existence is
        // checked, and the looked-up object is not kept.
        Object jmsDestObj = Environ.lookup(jmsDestination);
        if (jmsDestObj == null)
        {
            MsgObject mo =
                SObjDMsg.getMsgObject("11", jmsDestination);
            throw CMSException.getOne(CMSErrorCode.CREATE_ERROR, this, mo);
        }

        if (jmsDestType == null)
        {
            MsgObject mo =
                SObjDMsg.getMsgObject("12", jmsDestination);
            throw CMSException.getOne(CMSErrorCode.CREATE_ERROR, this, mo);
        }

        if (startTime == null)
        {
            MsgObject mo =
                SObjDMsg.getMsgObject("13");
            throw CMSException.getOne(CMSErrorCode.CREATE_ERROR, this, mo);
        }

        // The start time may not lie in the past. Because before() is strict, a start equal to
        // curTime passes, while one a millisecond earlier is rejected.
        Date curTime = new Date();
        if (startTime.before(curTime))
        {
            MsgObject mo =
                SObjDMsg.getMsgObject("14", startTime.toString(), curTime.toString());
            throw CMSException.getOne(CMSErrorCode.CREATE_ERROR, this, mo);
        }

        // A finish time is optional, and null means the operation never ends; a finish equal to
        // the start is accepted.
        if (finishTime != null && finishTime.before(startTime))
        {
            MsgObject mo =
                SObjDMsg.getMsgObject("15", startTime.toString(), finishTime.toString());
            throw CMSException.getOne(CMSErrorCode.CREATE_ERROR, this, mo);
        }

        // Zero is allowed and means a one-shot operation: createTimer then uses a delta of 0, and
        // restart treats it as non-repeating.
        if (interval < 0)
        {
            MsgObject mo =
                SObjDMsg.getMsgObject("16");
            throw CMSException.getOne(CMSErrorCode.CREATE_ERROR, this, mo);
        }

        // An id is generated only after every check has passed.
        if (opId == null)
        {
            opId = ObjectId.generateNew();
        }

        // A missing reference id is replaced by a default-constructed ObjectId, so the stored row
        // never holds null here.
        if (refId == null)
        {
            refId = new ObjectId();
        }

        this.setOpId(opId);
        // Every operation created by this method has the JMS_MESSAGE type.
        this.setOpType(SchedOpTypeCode.JMS_MESSAGE);
        this.setOpName(opName);
        this.setDestination(jmsDestination);
        this.setDestType(jmsDestType);
        this.setStartTime(startTime);
        this.setFinishTime(finishTime);
        this.setInterval(interval);
        this.setIntervalType(intervalType);
        this.setRefId(refId);
        
        //  Stores the operation data in database
        //
        SchedOpDao.insert(env, this);

        //  Makes the operation lockable
        //
        if (bLockable)
        {
            // The lock row is keyed by the operation id; remove deletes it again through
            // SchedOpLockDao.removeById.
            SchedOpLockDao.insert(env, opId);
        }

        //  Stores the operation parameters in database
        //
        SchedOpParamBundle[] newParams = null;
        // With null params no parameter rows are written and mParams stays null, so a later
        // getParams goes to the database.
        if (params != null)
        {
            newParams = new SchedOpParamBundle[params.length];
            // One row object is reused for every parameter; clean() at the top of each pass stops
            // values from the previous parameter leaking into the next insert.
            SchedOpParamsRow row = new SchedOpParamsRow();
            for (int i = 0; i < params.length; i++)
            {
                row.clean();
                // The caller's bundle is kept as is unless it is a serial parameter, which is
                // swapped for a new bundle below; the caller's array itself is never modified.
                newParams[i] = params[i];
                row.setOpId(opId);
                row.setName(params[i].getParamName());
                ParamTypeCode ptc = params[i].getParamType();

                row.setParamType(ptc);
                // A serial value is stored separately under the key (opId, i), and the parameter
                // row holds only the index as text. For example, a serial third parameter gets the
                // row value "2", and both the cache and the timer receive Integer 2 instead of the
                // object.
                if (ptc.isSerialType())
                {
                    row.setValue(Integer.toString(i));

                    //
                    // The parameter is stored as a serial parameter.
                    //
                    SchedOpDb.setSerialParam(env, params[i].getParamValue(), getOpId(), i);

                    SchedOpParamBundle bdl = new SchedOpParamBundle();
                    bdl.setParamName(params[i].getParamName());
                    bdl.setParamType(params[i].getParamType());
                    bdl.setParamValue(new Integer(i));
                    newParams[i] = bdl;
                }
                else
                {
                    // Non-serial values are stored as their toString() text, which getParams later
                    // parses back according to the parameter type. The value must therefore be
                    // non-null.
                    row.setValue(params[i].getParamValue().toString());
                }
                SchedOpParamsDao.insert(env, row);
            }
        }
        // The cache now holds the same bundles the timer receives, with serial entries as Integer
        // indexes, matching what getParams rebuilds from the rows.
        mParams = newParams;

        //
        // Creates the timer.
        //
        createTimer(opId,
            opName,
            jmsDestination,
            jmsDestType,
            startTime,
            finishTime,
            interval,
            intervalType,
            newParams,
            0);

        //
        // Updates global data.
        //
        try
        {
            // Broadcasts the change only after the rows and the timer exist; a VgnException from
            // the broadcast becomes a CMSException.
            SchedOpDb.updateGlobalData(opId);
        }
        catch (VgnException ve)
        {
            throw CMSException.getOne(this, ve);
        }
    }

/**
 * Schedules a timer to send a JMS message to a timer driven mdb.
 *
 * @param opId The operation identifier.
 * @param opName The operation name (timer name).
 * @param jmsDestination The destination name, as registered in the J2EE environment.
 * @param destType The destination type.
 * @param startTime Timer Start time.
 * @param finishTime Timer Service Stop time.
 * @param interval The timer interval
 * @param intervalType The interval type - day, minute, month, year etc.
 */
    public void createTimer(ObjectId opId,
                            String opName,
                            String jmsDestination,
                            JMSDestType destType,
                            Date startTime,
                                                        Date finishTime,
                            int interval,
                            IntervalTypeCode intervalType,
                            SchedOpParamBundle[] params,
                            int startIteration)
            throws CMSException
    {
        //
        // Timer delta in milliseconds
        //
        long delta = 0;
        // The delta is the length in milliseconds of one interval measured from now, so month and
        // year lengths follow the calendar. For example, adding 2 to a day field gives 172800000
        // unless a daylight-saving change falls in between. When interval is 0 the delta stays 0.
        if (interval > 0)
        {
            GregorianCalendar cal = new GregorianCalendar();
            long currentTime = cal.getTime().getTime();
            // The interval type's value is used directly as a Calendar field code for add().
            cal.add(intervalType.getValue(), interval);
            delta = cal.getTime().getTime() - currentTime;
        }
        Long deltaTime = new Long(delta);
        String[] paramNames = null;
        Object[] paramValues = null;
        
        // Null parameters are treated as an empty list, so the timer always gets at least the two
        // fixed entries.
        if (params == null)
        {
            params = new SchedOpParamBundle[0];
        }

        // The two leading slots carry the operation id (as text) and the delta (as a Long); the
        // caller's parameters follow from index 2, so three parameters give arrays of length 5.
        paramNames = new String[params.length + 2];
        paramValues = new Object[params.length + 2];
        paramNames[0] = OPID;
        paramValues[0] = opId.toString();
        paramNames[1] = DELTATIME;
        paramValues[1] = deltaTime;

        for (int i = 0; i < params.length; i++)
        {
            paramNames[i + 2] = params[i].getParamName();
            paramValues[i + 2] = params[i].getParamValue();
        }
        
        // A stop time of 0 is passed when there is no finish time.
        long stopTime = 0;
        if (finishTime != null)
        {
          stopTime = finishTime.getTime();
        }

        try
        {
            // The timer is named by the operation id string; cancelTimer removes it and restart
            // looks for it under the same name. startIteration is 0 from create and the last
            // logged iteration from restart.
            getTimerMgr().createTimer(jmsDestination,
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
        catch (IllegalArgumentException iae)
        {
            // Only IllegalArgumentException from the timer manager is turned into a CMSException;
            // other runtime exceptions pass through unchanged.
            MsgObject mo = SObjDMsg.getMsgObject("17");
            throw CMSException.getOne(this, mo, iae);
        }
    }

/**
 * Removes the scheduled operation.
 *
 * @param env The caller environment.
 *
 */
    public void remove(Environ env)
            throws CMSException, SQLException
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("remove()");
        }

        // removeSerialParams must run before removeAllParams: when mParams is null it reads the
        // parameter rows to find which positions hold serial values.
        cancelTimer();
        removeSerialParams(env);
        SchedOpParamsDao.removeAllParams(env, this.getOpId());
        SchedOpDao.removeByPrimaryKey(env, this.getOpId());
        // Deletes the activity history and the lock row; both are keyed by the operation id.
        SchedOpActivityDao.removeById(env, this.getOpId());
        SchedOpLockDao.removeById(env, this.getOpId());

        //
        // Updates global data.
        //
        try
        {
            // Broadcasts the removal after all rows are gone, wrapping a VgnException the same way
            // create does.
            SchedOpDb.updateGlobalData(this.getOpId());
        }
        catch (VgnException ve)
        {
            throw CMSException.getOne(this, ve);
        }
    }

/**
 * Gets the timer manager.
 *
 * @return The timer manager instance.
 */
    private ITimerManager getTimerMgr()
        throws CMSException
    {
        // The timer manager is created once per instance and reused. A missing class name in the
        // product configuration gives an INVALID_STATE error, and any exception from the factory
        // is wrapped in a CMSException.
        if (mTimerMgr == null)
        {
            String timerClassName = CMSProduct.getTimerManagerClassname();

            if (timerClassName == null)
            {
              MsgObject mo =
                  SObjDMsg.getMsgObject("19", CMSProduct.getTimerManagerClassname());
              throw CMSException.getOne(CMSErrorCode.INVALID_STATE, this, mo);
            }

            try
            {
                mTimerMgr = TimerMgrFactory.getTimerManager(timerClassName);
            }
            catch (Exception ex)
            {
              MsgObject mo =
                  SObjDMsg.getMsgObject("20", timerClassName);
              throw CMSException.getOne(this, mo, ex);

            }
        }
        return mTimerMgr;
    }

    private InitialContext getInitialContext()
        throws NamingException
    {
        // Creates the naming context on first use and caches it in mCtx.
        if (mCtx == null)
        {
            mCtx = new InitialContext();
        }

        return mCtx;
    }

    public SchedOpParamBundle[] getParams(Environ env)
        throws SQLException,
               CMSException
    {
        // Returns the cached bundles when present; otherwise it rebuilds them from the parameter
        // rows and caches the result. If the DAO returns null, null is returned and the next call
        // queries again.
        if (mParams == null)
        {
            SchedOpParamsRow[] rows = SchedOpParamsDao.findAllParams(env, this.getOpId());
            if (rows != null)
            {
                SchedOpParamBundle[] bundles = new SchedOpParamBundle[rows.length];
                for (int i = 0; i < rows.length; i++)
                {
                    bundles[i] = new SchedOpParamBundle();
                    bundles[i].setParamName(rows[i].getName());
                    ParamTypeCode paramType = rows[i].getParamType();
                    bundles[i].setParamType(paramType);

                    Object objValue = null;

                    // Text is parsed by type: the long type gives a Long (for example, "42"
                    // becomes 42L), the int type gives an Integer, the string type keeps the text,
                    // and any other type is parsed as the Integer index written for serial values.
                    // Non-numeric text in a numeric type throws NumberFormatException.
                    if (paramType.isLongType())
                    {
                        objValue = new Long(rows[i].getValue());
                    }
                    else if (paramType.isIntType())
                    {
                        objValue = new Integer(rows[i].getValue());
                     }
                    else if (paramType.isStringType())
                    {
                        objValue = rows[i].getValue();
                    }
                    else
                    {
                        // probably a serial value
                        objValue = new Integer(rows[i].getValue());
                    }

                    bundles[i].setParamValue(objValue);
                }
                mParams = bundles;
            }
        }
        return mParams;
    }

    protected void removeSerialParams(Environ env)
        throws SQLException,
               CMSException
    {
        // Both branches delete serial values by position i. This relies on position i matching the
        // index create passed to setSerialParam, so the rows and the cache must keep the insertion
        // order.
        if (mParams == null)
        {
            SchedOpParamsRow[] rows = SchedOpParamsDao.findAllParams(env, this.getOpId());
            if (rows != null)
            {
                for (int i = 0; i < rows.length; i++)
                {
                    ParamTypeCode paramType = rows[i].getParamType();
                    if (paramType.isSerialType())
                    {
                        SchedOpDb.removeSerialParam(env, getOpId(), i);
                    }
                }
            }
        }
        else
        {
            for (int i = 0; i < mParams.length; i++)
            {
                ParamTypeCode paramType = mParams[i].getParamType();
                if (paramType.isSerialType())
                {
                    SchedOpDb.removeSerialParam(env, getOpId(), i);
                }
            }
        }
    }

    public void cancelTimer()
        throws CMSException
    {
        if (logger.isDebugEnabled())
        {
            logger.debug("cancelTimer()");
        }
        try
        {
            // The timer is removed by its opId name. An IllegalArgumentException is only logged as
            // a warning, so remove carries on deleting rows.
            getTimerMgr().removeTimer(getOpId().toString(), true);
        }
        catch (IllegalArgumentException iae)
        {
            MsgObject mo = SObjDMsg.getMsgObject("18");
            logger.warn(mo, iae);
        }
    }

    public void restart(Environ env)
    throws CMSException, SQLException
    {
        ObjectId opId = getOpId();
        // Does nothing if a timer with this operation's name already exists.
        if (!getTimerMgr().exists(opId.toString()))
        {
            int interval = getInterval();
            Date curDate = null;
            if (interval > 0)
            {
                // The highest logged iteration is passed as startIteration, so the restarted timer
                // continues the count instead of starting again at 0.
                int lastIter = SchedOpActivityDao.findMaxIteration(env, opId);
                curDate = new Date();
                Date nextStart = nextStartTime(curDate);
                // A null next start means no run is left before the finish time, so no timer is
                // created.
                if (nextStart != null)
                {
                    createTimer(opId,
                            getOpName(),
                            getDestination(),
                            getDestType(),
                            nextStart,
                            getFinishTime(),
                            interval,
                            getIntervalType(),
                            getParams(env),
                            lastIter);
                }
            }
            else
            {
                Date startTime = getStartTime();
                curDate = new Date();
                // A one-shot operation is recreated only if its start time is still in the future;
                // one whose start has passed is not rescheduled.
                if (curDate.before(startTime))
                {
                    createTimer(opId,
                            getOpName(),
                            getDestination(),
                            getDestType(),
                            startTime,
                            getFinishTime(),
                            interval,
                            getIntervalType(),
                            getParams(env),
                            0);
                }
            }
        }
    }

    private Date nextStartTime(final Date curDate)
    {
        // Reuses the instance's two scratch calendars and overwrites both on every call instead of
        // allocating new ones.
        GregorianCalendar curTime = mCurTime;
        GregorianCalendar startTime = mNextTime;

        curTime.setTime(curDate);
        startTime.setTime(getStartTime());
        int intervalType = getIntervalType().getValue();
        int interval = getInterval();
        // A non-positive interval yields null; the calendars have already been overwritten by
        // then.
        if ( interval <= 0 ) return null;
       
        // Steps forward from the stored start time by whole intervals until the time is not before
        // now. For example, with a 10:00 start, a one-hour interval and now 12:30, the loop
        // reaches 13:00.
        while (startTime.before(curTime))
        {
            startTime.add(intervalType, interval);
        }
        // For example, with now at 12:59:59.500 and the next time at 13:00:00, the next time is
        // under 1000 ms ahead, so it becomes 13:00:02.
        if (startTime.getTime().getTime() < curTime.getTime().getTime()+1000L)
        {
          //If next time is less than 1 second from now, pad with 2 seconds.
          startTime.add(Calendar.SECOND, 2);
        }
        Date nextTime = startTime.getTime();
        
        Date finishTime = getFinishTime();
        // A next run after the finish time returns null, and restart then creates no timer.
        if (finishTime != null && nextTime.after(finishTime))
        {
          return null;
        }

        return nextTime;
    }

// Logger
    private static final ContextLogger logger =
        LoggingManager.getContextLogger(SchedOpData.class);

    /**
     * The first two names createTimer puts in every timer's parameter list, ahead of the
     * operation's own parameters.
     */
    public static final String OPID = "schedOpId";
    public static final String ITERNUM = "__iternum__";
    public static final String DELTATIME = "schedOpDelta";

    /**
     * Parameter cache: null means not loaded. create fills it, load clears it, and getParams fills
     * it on demand.
     */
    private SchedOpParamBundle[] mParams = null;
    private ITimerManager mTimerMgr = null;
    private InitialContext mCtx = null;
    /**
     * Scratch calendars used only by nextStartTime and overwritten on each call.
     */
    private GregorianCalendar mCurTime = new GregorianCalendar();
    private GregorianCalendar mNextTime = new GregorianCalendar();
}
