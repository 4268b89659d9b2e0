package com.garderen.event;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

/**
 * Static factory class used to return a single EventRecorder reference instance.
 * Will prefer the rich implementation if found.
 * If no implementation has been identified a threadsafe singleton of the no-op implementation will be returned.
 */
public class EventRecorderFactory
{
  /**
   * Must stay volatile so that threads skipping the synchronized block see a fully published
   * recorder.
   */
  private static volatile EventRecorder cachedRecorder = null;
  private static final ContextLogger logger = LoggingManager.getContextLogger(EventRecorderFactory.class);
  private static EventRecorder noOpRecorder = new EventRecorder()
  {
    public boolean isEnabled()
    {
      return false;
    }
    public void record(RecordableEvent<?> event)
    {
      //No Op
    }
  };

  /**
   * Returns a single EventRecorder reference instance, using the rich implementation if present.
   */
  public static EventRecorder getRecorder()
  {
    if (null == cachedRecorder)
    {
      synchronized(EventRecorderFactory.class)
      {
        // Determine if the enum was loaded with the SystemEvent implementation available
        if (null == cachedRecorder)
        {
          // The no-op recorder is the default, so any failure below leaves it in place and
          // the lookup is never retried.
          EventRecorder recorder = noOpRecorder;

          try
          {
            // The class is loaded by name so it need not be present here. If it is absent, the
            // exception is caught below and the no-op recorder is kept.
            Class<?> recorderClass = Class.forName("com.garderen.as.server.event.SystemEventRecorder");

            // Ensure we have the expected class type, and an enum type to guarantee a singleton
            if (EventRecorder.class.isAssignableFrom(recorderClass) && recorderClass.isEnum())
            {
              // Obtain the first constant of the enum, which is the only value.
              Object[] constants = recorderClass.getEnumConstants();
              // Only an enum with exactly one constant is accepted, which keeps the recorder a
              // single instance.
              if (null != constants && 1 == constants.length)
              {
                recorder = (EventRecorder)constants[0];
              }
              else
              {
                logger.error("The event recorder was not a singleton. Constant count=" + constants.length);
              }
            }
            else
            {
              logger.error("The event recorder class was not of the expected type");
            }
          }
          catch(Exception e)
          {
            logger.error("Unable to retrieve the event recorder", e);
          }
          finally
          {
            cachedRecorder = recorder;
          }
        }
      }
    }

    return cachedRecorder;
  }
}
