package com.garderen.as.endpoints.search;

import com.garderen.as.apps.contentIndex.ContentIndexerMsg;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.TimerTask;

/**
 * A simple abstract class that tracks run time (as well as when a job started & stopped.)
 */

public abstract class ElapsedTask extends TimerTask 
{  
   private static ContextLogger logger = LoggingManager.getContextLogger( ElapsedTask.class );

   /**
    * Zero means "not yet": isStarted and isFinished test for it.
    */
   protected volatile long startTime  = 0;
   protected volatile long finishTime = 0;
   protected volatile boolean hasFailed = false;

   protected static final String THREAD_NAME = "Indexer Thread";

   /**
    * Your class should inherit and implement this function with your
    * business logic.
    */
   protected abstract void perform();

   /**
    * You should not override, alter or change this method!! (Make sure you call 
    * super.run() if you do need to overide this method)
    * 
    * This method simply manages setting the start & end times before the
    * subclass impl is called (via perform).
    */
   @Override
   public void run()
   {
      startTime = System.currentTimeMillis();

      // The Timer thread keeps this name after the task ends.
      Thread.currentThread().setName(ElapsedTask.THREAD_NAME);
      try 
      {
    	  perform();
      }
      catch( Throwable t ) 
      {      	
    	  // Throwable is caught because an uncaught exception would end the Timer's thread and
    	  // cancel its other tasks.
    	  logger.warn(ContentIndexerMsg.getMsgObject("13", t.getLocalizedMessage()), t ); //$NON-NLS-1$          
    	  hasFailed = true;
      	  // The finally block still runs, so a failed task also counts as finished.
      	  return;
      }
      finally
      {
         finishTime = System.currentTimeMillis();
      }
   }

   public boolean isStarted()
   {
      return (getStartTime() != 0);
   }
   public boolean isFinished()
   {
      return (getFinishTime() != 0);
   }

   public long getFinishTime()
   {
      return finishTime;
   }

   public long getStartTime()
   {
      return startTime;
   }

   /**
    * Returns the current elapsed time for this event.  If
    * this object is running, will keep track (i.e. running clock) of the current execution
    * of this object.  But if finished, this summarizes the total execution time
    */
   public long getElapsedTime()
   {
      long elapsedTime = 0;
      if( isStarted() )
      {
         if( isFinished() )
         {
            // Once finished, the elapsed time is fixed; before that it grows on each call.
            elapsedTime = getFinishTime() - getStartTime();
         }
         else
         {
            elapsedTime = System.currentTimeMillis() - getStartTime();
         }
      }
      return elapsedTime;
   }

   /**
    * Returns flag indicating if this job started and
    * finished successfully i.e. if isFinished() returns true
    * 
    * @return If this job successfully ran and finished
    */
   public boolean finishedSuccessfully()
   {
      // True only when the task has finished and perform did not throw.
      return (isFinished() ? !hasFailed : false);
   }
}
