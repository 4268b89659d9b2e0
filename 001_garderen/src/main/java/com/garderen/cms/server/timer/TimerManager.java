/*
 * Schedules timed JMS map messages on one daemon java.util.Timer and tracks each task in a map
 * from timer id to task entry, both static and so shared by every TimerManager instance.
 * createTimer validates its arguments, registers a new entry under its id (rejecting duplicates)
 * and schedules it once or repeatedly, depending on whether the interval converts to a positive
 * period. On each run an entry checks its stop time, counts the iteration and sends or publishes
 * through an ITimerEventSender. Expired and one-shot entries free their own id, and the remove
 * methods take entries out of the map, optionally cancelling them. All map access is synchronized
 * on the map itself.
 */
package com.garderen.cms.server.timer;

import com.garderen.as.client.javabean.OpsFactory;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.ejb.ITimerEventSender;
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

/**********************************************************************************************
 * The TimerManager class is a reference implementation of the ITimerManager
 * interface.  The implementation relies on the timer class provided with the
 * JDK.  A unique textual identier can be used to reference 
 * timers created that match a unique condition.
 * 
 */
public class TimerManager
   implements
      ITimerManager
{

   private static final ContextLogger       logger                  = LoggingManager
                                                                      .getContextLogger(TimerManager.class);

   /**
    * Maps each timer id String to its TimerTaskEntry; because it is static, an id created through
    * one instance counts as a duplicate for every other instance.
    */
   private static HashMap                   mTimerMap               = new HashMap();

   /**
    * The true argument makes the Timer's single background thread a daemon, so it does not keep
    * the JVM alive; every entry runs on that one thread, so a slow send delays the tasks behind
    * it.
    */
   private static Timer                     mTimer                  = new Timer(
                                                                      true );

   /**
    * Cancels and forgets only the timers created through this instance; the map is shared.
    */
   protected void finalize()
      throws
         Throwable
   {
      synchronized (mTimerMap)
      {
         // Removing through the iterator rather than the map avoids a
         // ConcurrentModificationException while walking the values.
         for (Iterator it = mTimerMap.values().iterator(); it.hasNext();)
         {
            TimerTaskEntry entry = (TimerTaskEntry) it.next();
            if (entry.mTimerManager == this)
            {
               entry.cancel();
               it.remove();
            }
         }
      }
      super.finalize();
   }

   /**
    * Holds every argument of one createTimer call plus the running iteration count, and is the
    * TimerTask the shared Timer runs.
    */
   protected class TimerTaskEntry
      extends
         TimerTask
   {

      private final ContextLogger       logger            = LoggingManager
                                                                .getContextLogger(TimerTaskEntry.class);

      protected String          mTimerId;

      protected long            mStartTime;

      protected long            mStopTime;

      protected IntervalTypeCode mIntervalType;

      protected int             mInterval;

      /**
       * Incremented before each send, so with an initial iteration of 0 the messages carry 1, 2, 3
       * and so on.
       */
      protected int             mIteration        = 0;

      protected String          mDestination;

      protected JMSDestType      mDestinationType;

      protected String[]        mParameterNames;

      protected Object[]        mParameterValues;

      protected String          mMessageType;

      /**
       * Owner set by createTimer; finalize compares against it by identity to choose which entries
       * to cancel.
       */
      protected TimerManager    mTimerManager;


      public String toString()
      {
         StringBuilder sb = new StringBuilder(1024);
         sb.append("{");
         sb.append("mTimerId=" + mTimerId);
         sb.append(",");
         sb.append("mTimerManager=" + mTimerManager);
         sb.append(",");
         sb.append("mStartTime=" + mStartTime);
         sb.append(",");
         sb.append("mStopTime=" + mStopTime);
         sb.append(",");
         // Both type fields are dereferenced here; createTimer rejects a null for either before
         // building an entry.
         sb.append("mIntervalType=" + mIntervalType.getValue());
         sb.append(",");
         sb.append("mInterval=" + mInterval);
         sb.append(",");
         sb.append("mIteration=" + mIteration);
         sb.append(",");
         sb.append("mDestination=" + mDestination);
         sb.append(",");
         sb.append("mDestinationType=" + mDestinationType.getValue());
         sb.append(",");
         sb.append("mMessageType=" + mMessageType);
         sb.append(",");
         sb.append("mParameterNames=" + ArrayUtil.toString(mParameterNames, 3));
         sb.append(",");
         sb.append("mParameterValues="+ArrayUtil.toString(mParameterValues, 3));
         sb.append("}");
         return sb.toString();

      }

      protected TimerTaskEntry()
      {
         super();
      }


      public void setInterval(int interval)
      {
         mInterval = interval;
      }

      public void setStartTime(long startTime)
      {
         mStartTime = startTime;
      }

      public long getStartTime()
      {
         return mStartTime;
      }

      public void setStopTime(long stopTime)
      {
         mStopTime = stopTime;
      }

      public long getStopTime()
      {
         return mStopTime;
      }


      public void setIntervalType(IntervalTypeCode itype)
      {
         mIntervalType = itype;
      }

      public void setTimerId(String timerId)
      {
         mTimerId = timerId;
      }

      public void setTimerManager(TimerManager tm)
      {
         mTimerManager = tm;
      }


      public void setDestination(String jmsDestination)
      {
         mDestination = jmsDestination;
      }

      public void setDestinationType(JMSDestType jmsDestType)
      {
         mDestinationType = jmsDestType;
      }


      public void setMessageType(String msgType)
      {
         mMessageType = msgType;
      }

      public void setParameterNames(String[] paramNames)
      {
         mParameterNames = paramNames;
      }

      public void setParameterValues(Object[] paramValues)
      {
         mParameterValues = paramValues;
      }

      public void setIteration(int intitialIteration)
      {
         mIteration = intitialIteration;
      }

      public void run()
      {
         // Read once so the stop check and the trace message use the same instant.
         long curTime = System.currentTimeMillis();
         if (logger.isTraceEnabled())
         {
            logger.trace("TimerTask executing at " + curTime + ": "
               + this.toString());
         }

         // A stop time of zero means open-ended. Once the stop time has passed, the task cancels
         // itself instead of sending, and its id is freed.
         if ((mStopTime != 0)&&(mStopTime<curTime))
         {
            if (logger.isTraceEnabled())
            {
               logger.trace("TimerTask complete - stopTime exceeded so canceling");
            }
            // Cancelling stops any further runs; because the test is strictly less-than, a run
            // exactly at the stop time still sends (e.g. stopTime 10000 sends at 10000 and cancels
            // at 10001).
            this.cancel();
            removeFromMap();
            return;
         }
         // Counted before the send, so a failed send still consumes an iteration number.
         mIteration++;
         ITimerEventSender timerEventSender = null;

         try
         {

            // A new sender is obtained on every run rather than kept in the entry.
            timerEventSender = (ITimerEventSender)OpsFactory.create(ITimerEventSender.class,true);
            if (mDestinationType.equals(JMSDestType.TOPIC))
            {
               timerEventSender.publishMapMessage(mDestination, mMessageType,
						   mParameterNames, mParameterValues, mIteration);
            }
            else if (mDestinationType.equals(JMSDestType.QUEUE))
            {
               timerEventSender.sendMapMessage(mDestination, mMessageType,
						mParameterNames, mParameterValues, mIteration);
            }
         }
         catch (Throwable t)
         {
            CMSException.getOne(this, t);
         }

         // A one-shot timer is done after its single run, so its id is freed.
         if (mInterval == 0)
         {
            // An interval of 0 converts to a period of 0, which createTimer schedules as a single
            // run, so the entry is finished after this pass.
            removeFromMap();
         }

         if (logger.isTraceEnabled())
         {
            logger.trace("TimerTask complete");
         }
      }

      private void removeFromMap()
      {
         synchronized (mTimerMap)
         {
            // The identity check keeps a stale task from removing a newer entry registered under
            // the same id after this one was removed.
            if (mTimerMap.get(mTimerId) == this)
            {
               mTimerMap.remove(mTimerId);
            }
         }
      }

   }


   public void createTimer(
      String jmsDestination, 
      JMSDestType jmsDestType, 
      String msgType, 
      String[] paramNames, 
      Object[] paramValues, 
      String timerId, 
      long startTime, 
      long stopTime, 
      int interval, 
      IntervalTypeCode intervalType, 
      int initialIteration
   ) throws IllegalArgumentException
   {
      if(logger.isDebugEnabled())
      {
         logger.debug("createTimer("+timerId+")");
      }
		
      // Arguments are checked before anything is created, so a rejected call leaves the map and
      // Timer untouched; an empty msgType is accepted, only null is rejected.
      if ((jmsDestination == null)||(jmsDestination.length() == 0))
      {
         throw new IllegalArgumentException("jmsDestination");
      }
      if (jmsDestType == null)
      {
         throw new IllegalArgumentException("jmsDestType");
      }
      if (msgType == null)
      {
         throw new IllegalArgumentException("msgType");
      }
      if ((timerId == null)||(timerId.length() == 0))
      {
         throw new IllegalArgumentException("timerId");
      }
      // A stop time of 0 means open-ended and skips this check; e.g. start 5000 with stop 4000
      // fails with "stopTime".
      if (stopTime > 0L)
      {
         if ( startTime > stopTime )
         {
            throw new IllegalArgumentException("stopTime");
         }
      }
      // A negative stopTime skips the check above and is rejected here instead.
      if ((startTime < 0L)||(stopTime < 0L)||( interval<0 ))
      {
         throw new IllegalArgumentException("negative time");
      }
      // Lengths are compared only when both arrays are given; either may be null on its own.
      if ((paramNames != null)&&(paramValues != null))
      {
         if (paramNames.length != paramValues.length)
         {
            throw new IllegalArgumentException("paramNames");
         }
      }
      if (intervalType == null)
      {
         throw new IllegalArgumentException("intervalType");
      }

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
      te.setIteration(initialIteration);

      // The duplicate check and the insert share one lock, so two concurrent calls with the same
      // id cannot both register.
      synchronized (mTimerMap)
      {
         if (mTimerMap.containsKey(timerId))
         {
            throw new IllegalArgumentException("Duplicate id.");
         }
         mTimerMap.put(timerId, te);
      }
      // A start time already in the past makes the Timer run the first execution immediately.
      Date startDate = new Date(startTime);
      // For example, interval 2 with MINUTE gives 120000 ms; interval 0 gives 0, which selects the
      // one-shot branch below.
      long period = IntervalTypeCode.getAsMilliseconds(intervalType, interval);

      synchronized (mTimer)
      {
         if (period > 0L)
         {
            // This schedule form is fixed-delay, so each later run is timed from when the previous
            // one actually ran and lateness accumulates.
            mTimer.schedule(te, startDate, period);
         }
         else
         {
            mTimer.schedule(te, startDate);
         }
      }
   }

   public boolean exists(String id)
      throws
         IllegalArgumentException
   {
      // Rejects null, empty and whitespace-only ids; createTimer checks only for empty, so an id
      // of blanks can be created but not queried.
      if ((id == null)||(id.trim().length() == 0))
      {
         throw new IllegalArgumentException("id");
      }
      synchronized (mTimerMap)
      {
         return mTimerMap.containsKey(id);
      }
   }

   public boolean removeTimer(String id, boolean cancel)
      throws
         IllegalArgumentException
   {
      if(logger.isDebugEnabled())
      {
         logger.debug("removeTimer("+id+",cancel="+(cancel?"true":"false")+")");
      }

      TimerTaskEntry entry = null;
      synchronized (mTimerMap)
      {
         // A null id finds nothing here, because createTimer never registers a null key, and the
         // method returns false.
         entry = (TimerTaskEntry) mTimerMap.remove(id);
      }

      if (entry == null)
      {
         return false;
      }
			
      if (cancel)
      {
         // Returns TimerTask.cancel's result, which is false for a one-shot task that already ran
         // or a task already cancelled.
         return entry.cancel();
      }
			
      // Without cancel the task keeps firing but its id is free for reuse; its identity check in
      // removeFromMap leaves any newer entry with that id alone.
      return true;
   }


   public void removeAllTimers( boolean cancel )
   {
      if(logger.isDebugEnabled())
      {
         logger.debug("removeAllTimers(cancel="+(cancel?"true":"false"));
      }
		
      synchronized( mTimerMap )
      {
         // Cancelling happens inside the map lock so no entry can be added between cancelling and
         // clearing.
         if( cancel )
         {
            String id = null;
            Iterator it = mTimerMap.entrySet().iterator();
            while( it.hasNext() )
            {
               TimerTaskEntry entry;
               Map.Entry e = (Map.Entry)it.next();
               entry = (TimerTaskEntry)e.getValue();
               entry.cancel();
            }
         }
         // When cancel is false, the cleared tasks stay scheduled on the Timer and keep sending.
         mTimerMap.clear();
      }
   }


   public boolean removeEarliestTimer(String id)
      throws
         IllegalArgumentException
   {
      String           earliestId = null;
      TimerTaskEntry   tte        = null;

      synchronized (mTimerMap)
      {
         if(logger.isDebugEnabled())
         {
            logger.debug("Attempting to remove earliest timer for ID: "+id+", total timers: "+mTimerMap.size());
         }

         // A TreeSet sorts ids as strings, so the earliest is the lexicographically smallest: for
         // prefix "job", "job-10" comes before "job-2"; an empty prefix matches every registered
         // id.
         TreeSet ts = new TreeSet();
         Iterator iter = mTimerMap.keySet().iterator();
         while(iter.hasNext())
         {
            String s = (String) iter.next();
            if(s.startsWith(id) && (s.length()>id.length()))
            {
               ts.add(s);
            }
         }
         if(!ts.isEmpty())
         {
            earliestId=(String)ts.first();
            if(logger.isDebugEnabled())
            {
               logger.debug("Number of timers for ID: "+ts.size()+", earliest: "+earliestId);
            }
            tte = (TimerTaskEntry) mTimerMap.get(earliestId);
         }
      }

      long now = System.currentTimeMillis();
      // With no candidate, the stop value of -1 makes the test below fail, so the method returns
      // false.
      long start = tte == null ? now : tte.getStartTime();
      long stop  = tte == null ? -1L  :  tte.getStopTime();
      // grace period after the start time before an open-ended timer may be removed
      long fudge = 75000L;

      boolean ret = false;
      // Only open-ended timers are removed, and only strictly more than 75 s past their start;
      // e.g. start 1000000 is removed at now 1075001 but not at 1075000.
      if( (stop == 0L) &&  (now > start+fudge) )
      {
         // The entry was read outside the lock, so if another thread removed it meanwhile this
         // returns false.
         ret = removeTimer(earliestId, true);
      }
      return ret;
   }

}
