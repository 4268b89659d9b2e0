/*
 * Schedules tasks that send a JMS map message either repeatedly or once, each named by a
 * caller-chosen timer id. createTimer validates the arguments, builds a TimerTaskEntry, registers
 * it by id in a map and hands it to a single daemon Timer. Both the map and the Timer are static,
 * so every TimerManager instance shares the same ids and the same background thread. Each run of
 * an entry sends the message through a timer event sender and removes its own map entry once it is
 * past its stop time or after its single one-shot run. The remove methods take entries out of the
 * map and optionally cancel them on the Timer.
 */
package com.garderen.cms.server.timer;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.ejb.ITimerEventSender;
import com.garderen.cms.client.ejb.ITimerEventSenderLocal;
import com.garderen.cms.client.ejb.ITimerEventSenderRemote;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.ArrayUtil;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeSet;

import javax.ejb.EJB;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Timer manager for scheduling tasks that send JMS map messages.
 *
 */
public class TimerManager implements ITimerManager {
    private static final ContextLogger logger = LoggingManager.getContextLogger(TimerManager.class);

    /**
     * Maps each timer id to its TimerTaskEntry; every read and write synchronizes on this map,
     * including those from entries running on the timer thread.
     */
    private static HashMap mTimerMap = new HashMap();
    /**
     * Daemon timer, so its thread does not keep the JVM alive; all entries run one after another
     * on its single thread.
     */
    private static Timer mTimer = new Timer(true);

    public TimerManager() {
        if (logger.isDebugEnabled()) {
            logger.debug("TimerManager()");
        }
    }

    /*
     * @see java.lang.Object#finalize()
     */
    @Override
    protected void finalize() throws Throwable {
        if (logger.isDebugEnabled()) {
            logger.debug("finalize()");
        }
        // The map is static, so only the timers created through this instance are cancelled and
        // forgotten here.
        synchronized (mTimerMap) {
            for (Iterator it = mTimerMap.values().iterator(); it.hasNext();) {
                TimerTaskEntry entry = (TimerTaskEntry) it.next();
                if (entry.mTimerManager == this) {
                    entry.cancel();
                    it.remove();
                }
            }
        }
        super.finalize();
    }

    /*
     * @see com.garderen.cms.server.timer.ITimerManager#createTimer(java.lang.String, com.garderen.cms.server.timer.JMSDestType,
     * java.lang.String, java.lang.String[], java.lang.Object[], java.lang.String, long, long, int,
     * com.garderen.cms.server.timer.IntervalTypeCode, int)
     */
    public void createTimer(String jmsDestination, JMSDestType jmsDestType, String msgType, String[] paramNames, Object[] paramValues, String timerId, long startTime, long stopTime, int interval, IntervalTypeCode intervalType, int initialIteration)
            throws IllegalArgumentException {
        if (logger.isDebugEnabled()) {
            logger.debug("createTimer(" + timerId + ")");
        }
        if (jmsDestination == null || jmsDestination.length() == 0) {
            throw new IllegalArgumentException("jmsDestination");
        }
        if (jmsDestType == null) {
            throw new IllegalArgumentException("jmsDestType");
        }
        if (msgType == null) {
            throw new IllegalArgumentException("msgType");
        }
        if (timerId == null || timerId.length() == 0) {
            throw new IllegalArgumentException("timerId");
        }
        // A stopTime of 0 means no stop time, which run() honours; otherwise the start may not be
        // after the stop. This check comes before the negative-value check, so a negative stopTime
        // with a positive startTime is reported as "negative time".
        if (stopTime > 0 && startTime > stopTime) {
            throw new IllegalArgumentException("stopTime");
        }
        if (startTime < 0 || stopTime < 0 || interval < 0) {
            throw new IllegalArgumentException("negative time");
        }
        // Lengths are compared only when both arrays are given; either may be null and is stored
        // and sent as is.
        if (paramNames != null && paramValues != null && paramNames.length != paramValues.length) {
            throw new IllegalArgumentException("paramNames");
        }
        if (intervalType == null) {
            throw new IllegalArgumentException("intervalType");
        }

        // create a timer task entry
        TimerTaskEntry te = new TimerTaskEntry();
        te.setInterval(interval);
        te.setStartTime(startTime);
        te.setStopTime(stopTime);
        te.setIntervalType(intervalType);
        te.setTimerId(timerId);
        te.setTimerManager(this);
        te.setDestination(jmsDestination);
        te.setParameterNames(paramNames);
        te.setParameterValues(paramValues);
        te.setMessageType(msgType);
        te.setDestinationType(jmsDestType);
        // The first run increments before sending, so an initialIteration of 0 makes the first
        // message carry iteration 1.
        te.setIteration(initialIteration);

        // add it to the timer map
        synchronized (mTimerMap) {
            // do a last minute check for duplicate id
            if (mTimerMap.containsKey(timerId)) {
                throw new IllegalArgumentException("Duplicate id.");
            }

            // ok to add it
            mTimerMap.put(timerId, te);
        }

        // now add the timer task to the timer; a zero period runs it only once
        Date startDate = new Date(startTime);
        // Interval 0 gives period 0, which selects the one-shot schedule below and matches the
        // one-shot removal in run(). Timer.schedule with a period is fixed-delay, and a start date
        // already in the past makes the first run happen at once.
        long period = IntervalTypeCode.getAsMilliseconds(intervalType, interval);
        synchronized (mTimer) {
            if (period > 0) {
                mTimer.schedule(te, startDate, period);
            } else {
                mTimer.schedule(te, startDate);
            }
        }

    }

    /*
     * @see com.garderen.cms.server.timer.ITimerManager#exists(java.lang.String)
     */
    public boolean exists(String id) throws IllegalArgumentException {
        if (logger.isDebugEnabled()) {
            logger.debug("exists(" + id + ")");
        }
        if (id == null || id.trim().length() == 0) {
            throw new IllegalArgumentException("id");
        }
        synchronized (mTimerMap) {
            return mTimerMap.containsKey(id);
        }
    }

    /*
     * @see com.garderen.cms.server.timer.ITimerManager#removeTimer(java.lang.String, boolean)
     */
    public boolean removeTimer(String id, boolean cancel) throws IllegalArgumentException {
        if (logger.isDebugEnabled()) {
            logger.debug("removeTimer(" + id + ",cancel=" + (cancel ? "true" : "false") + ")");
        }

        TimerTaskEntry entry = null;
        synchronized (mTimerMap) {
            // The entry leaves the map whether or not it is cancelled; with cancel false it keeps
            // running on the Timer, and its own removal in run() matches by identity, so it never
            // removes a newer entry later registered under the same id.
            entry = (TimerTaskEntry) mTimerMap.remove(id);
        }
        if (entry == null) {
            // no timer registered under this id
            return false;
        }

        if (cancel) {
            // now throw it out of the timer
            return entry.cancel();
        }
        return true;
    }

    /*
     * @see com.garderen.cms.server.timer.ITimerManager#removeAllTimers(boolean)
     */
    public void removeAllTimers(boolean cancel) {
        if (logger.isDebugEnabled()) {
            logger.debug("removeAllTimers(cancel=" + (cancel ? "true" : "false"));
        }
        synchronized (mTimerMap) {
            // Cancelling inside the map lock keeps new registrations out until every existing
            // entry is both cancelled and dropped.
            if (cancel) {
                String id = null;
                for (Iterator it = mTimerMap.entrySet().iterator(); it.hasNext();) {
                    Map.Entry e = (Map.Entry) it.next();
                    TimerTaskEntry entry = (TimerTaskEntry) e.getValue();
                    entry.cancel();
                }
            }
            mTimerMap.clear();
        }
    }

    /*
     * @see com.garderen.cms.server.timer.ITimerManager#removeEarliestTimer(java.lang.String)
     */
    public boolean removeEarliestTimer(String id) throws IllegalArgumentException {
        String earliestId = null;

        // matching timer ids start with the given id followed by a suffix
        TimerTaskEntry tte = null;
        synchronized (mTimerMap) {
            if (logger.isDebugEnabled()) {
                logger.debug("Attempting to remove earliest timer for ID: " + id + ", total timers: " + mTimerMap.size());
            }
            // Candidates are ids that start with id and are strictly longer. The TreeSet orders
            // them as strings, so for the id "job", "job-10" sorts before "job-2" and is the one
            // picked. A null id throws NullPointerException as soon as any timer is registered.
            TreeSet ts = new TreeSet();
            Iterator iter = mTimerMap.keySet().iterator();
            while (iter.hasNext()) {
                String s = (String) iter.next();
                if (s.startsWith(id) && s.length() > id.length()) {
                    ts.add(s);
                }
            }
            if (!ts.isEmpty()) {
                earliestId = (String) ts.first();
                if (logger.isDebugEnabled()) {
                    logger.debug("Number of timers for ID: " + ts.size() + ", earliest: " + earliestId);
                }
                // The entry is read under the lock but removed later through removeTimer, which
                // returns false if it has been removed in the meantime.
                tte = (TimerTaskEntry) mTimerMap.get(earliestId);
            }
        }

        long now = System.currentTimeMillis();
        long start = (tte == null ? now : tte.getStartTime());
        long stop = (tte == null ? -1 : tte.getStopTime());
        // Integer arithmetic gives 300,000 / 4 = 75,000 ms, a grace period of 75 seconds after the
        // start time.
        long fudge = 1000 * 60 * 5 / 4;
        // Now if eligible, remove the timer
        boolean ret = false;
        // Only a found entry without a stop time that started more than 75 seconds ago is removed
        // and cancelled; with no match, stop is -1 and the method returns false. Example: an entry
        // started at 1,000,000 becomes eligible once now exceeds 1,075,000.
        if (stop == 0 && now > (start + fudge)) {
            ret = removeTimer(earliestId, true);
        }

        return ret;
    }

    /**
     * Timer task that sends the configured JMS map message each time it runs.
     */
    protected class TimerTaskEntry extends TimerTask {

        private final ContextLogger logger = LoggingManager.getContextLogger(TimerTaskEntry.class);

        /**
         * createTimer sets these fields before scheduling, and run() changes only mIteration
         * afterwards, on the timer thread.
         */
        protected String mTimerId;
        protected long mStartTime;
        protected long mStopTime;
        protected IntervalTypeCode mIntervalType;
        protected int mInterval;
        protected int mIteration = 0;
        protected String mDestination;
        protected JMSDestType mDestinationType;
        protected String[] mParameterNames;
        protected Object[] mParameterValues;
        protected String mMessageType;
        /**
         * Owning manager, compared by identity in finalize so that each instance cancels only its
         * own entries; the entry itself reaches the shared map through the static field.
         */
        protected TimerManager mTimerManager;
        
        /**
         * When this field is non-null, run() uses it directly; when it is null, run() looks up the
         * remote sender through JNDI on every run.
         */
        @EJB
        private ITimerEventSenderLocal timerEventSenderLocal;

        /*
         * @see java.lang.Object#toString()
         */
        @Override
        public String toString() {
            StringBuffer sb = new StringBuffer(1024);
            sb.append("{");
            sb.append("mTimerId=" + mTimerId).append(",");
            sb.append("mTimerManager=" + mTimerManager).append(",");
            sb.append("mStartTime=" + mStartTime).append(",");
            sb.append("mStopTime=" + mStopTime).append(",");
            // Both getValue calls rely on non-null type fields, which createTimer guarantees
            // before scheduling.
            sb.append("mIntervalType=" + mIntervalType.getValue()).append(",");
            sb.append("mInterval=" + mInterval).append(",");
            sb.append("mIteration=" + mIteration).append(",");
            sb.append("mDestination=" + mDestination).append(",");
            sb.append("mDestinationType=" + mDestinationType.getValue()).append(",");
            sb.append("mMessageType=" + mMessageType).append(",");
            sb.append("mParameterNames=" + ArrayUtil.toString(mParameterNames, 3)).append(",");
            sb.append("mParameterValues=" + ArrayUtil.toString(mParameterValues, 3));
            sb.append("}");
            return sb.toString();
        }

        public void setInterval(int interval) {
            mInterval = interval;
        }

        public void setStartTime(long startTime) {
            mStartTime = startTime;
        }

        public long getStartTime() {
            return mStartTime;
        }

        public void setStopTime(long stopTime) {
            mStopTime = stopTime;
        }

        public long getStopTime() {
            return mStopTime;
        }

        public void setIntervalType(IntervalTypeCode itype) {
            mIntervalType = itype;
        }

        public void setTimerId(String timerId) {
            mTimerId = timerId;
        }

        public void setTimerManager(TimerManager tm) {
            mTimerManager = tm;
        }

        public void setDestination(String jmsDestination) {
            mDestination = jmsDestination;
        }

        public void setDestinationType(JMSDestType jmsDestType) {
            mDestinationType = jmsDestType;
        }

        public void setMessageType(String msgType) {
            mMessageType = msgType;
        }

        public void setParameterNames(String[] paramNames) {
            mParameterNames = paramNames;
        }

        public void setParameterValues(Object[] paramValues) {
            mParameterValues = paramValues;
        }

        public void setIteration(int initialIteration) {
            mIteration = initialIteration;
        }

        /*
         * @see java.util.TimerTask#run()
         */
        @Override
        public void run() {
            long curTime = System.currentTimeMillis();
            if (logger.isDebugEnabled()) {
                logger.debug("TimerTask executing at " + curTime + ": " + this.toString());
            }

            // test the stop time first
            if (mStopTime != 0 && mStopTime < curTime) {
                if (logger.isDebugEnabled()) {
                    logger.debug("TimerTask complete - stopTime exceeded so canceling");
                }
                this.cancel();
                synchronized (mTimerMap) {
                    // Removes the mapping only while it still points to this entry, so a
                    // replacement registered under the same id after a removeTimer without cancel
                    // survives.
                    if (mTimerMap.get(mTimerId) == this) {
                        mTimerMap.remove(mTimerId);
                    }
                }
                return;
            }

            // Counted before sending and kept even if the send fails, so iteration numbers stay
            // consecutive across failed runs.
            mIteration++;

            // otherwise send the message
            ITimerEventSender timerEventSender = null;
            InitialContext initialContext = null;
            try {
                if (timerEventSenderLocal != null) {
                    timerEventSender = timerEventSenderLocal;
                }
                else {
                    // Look up the remote sender through JNDI
                    initialContext = new InitialContext();
                    timerEventSender = (ITimerEventSenderRemote) initialContext.lookup(ITimerEventSenderRemote.JNDI);
                }
                // A destination type that is neither TOPIC nor QUEUE sends nothing, but the
                // iteration has still advanced.
                if (mDestinationType.equals(JMSDestType.TOPIC)) {
                    timerEventSender.publishMapMessage(mDestination, mMessageType, mParameterNames, mParameterValues, mIteration);
                } else if (mDestinationType.equals(JMSDestType.QUEUE)) {
                    timerEventSender.sendMapMessage(mDestination, mMessageType, mParameterNames, mParameterValues, mIteration);
                }
            } catch (Throwable t) {

                // Catch it so that the timer thread does not die.
                CMSException.getOne(this, t);
            } finally {
                // The context is set only on the JNDI path; closing it in finally releases it
                // after a failed lookup or send too.
                if (initialContext != null) {
                    try {
                        initialContext.close();
                    } catch (NamingException e) {
                        // nothing more to release
                    }
                }
            }
            // A one-shot timer is done after its single run, so its id is freed.
            if (mInterval == 0) {
                synchronized (mTimerMap) {
                    // Same identity check as for the stop time, so only this entry's own mapping
                    // is dropped.
                    if (mTimerMap.get(mTimerId) == this) {
                        mTimerMap.remove(mTimerId);
                    }
                }
            }
            if (logger.isDebugEnabled()) {
                logger.debug("TimerTask complete");
            }

        }
    }

}
