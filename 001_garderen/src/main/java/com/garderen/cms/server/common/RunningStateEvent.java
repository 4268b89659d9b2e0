/*
 * Broadcasts a running-state event to listeners held in a static list. fireEvent creates one
 * shared event instance on first use and hands that same instance to each registered listener in
 * registration order. An exception from one listener is logged and the rest still run.
 */
package com.garderen.cms.server.common;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.ArrayList;
import java.util.List;

public class RunningStateEvent
{
  private final static ContextLogger log = LoggingManager.getContextLogger(RunningStateEvent.class);
  
  private static RunningStateEvent runningStateEvent;
  
  private RunningStateEvent()
  {
    
  }

  private static RunningStateEvent getInstance()
  {
    if (runningStateEvent == null)
      runningStateEvent = new RunningStateEvent();
    return runningStateEvent;
  }
  
  /**
   * Duplicates are allowed: adding a listener twice makes it consume each event twice, and
   * removeListener drops only one occurrence.
   */
  private static List<Listener> listeners = new ArrayList<Listener>();
  
  public interface Listener
  {
    void consume(RunningStateEvent evt);
  }
  
  public static void addListener(Listener listener)
  {
    listeners.add(listener);
  }
  
  public static List<Listener> getListeners()
  {
    // Returns the live list, so changes made through it affect which listeners the next fireEvent
    // calls.
    return listeners;
  }
  
  public static void removeListener(Listener listener)
  {
    listeners.remove(listener);
  }
  
  public static void fireEvent()
  {
    RunningStateEvent runningStateEvent = getInstance();
    runningStateEvent.process();
  }
  
  private void process()
  {
    for (Listener listener : getListeners())
    {
      try
      {
        log.debug(this + " enter listener " + listener);
        listener.consume(this);
        log.debug(this + " exit listener " + listener);
      }
      catch (Exception e)
      {
        log.error(this, e);
      }
    }
  }

  public String toString()
  {
    try
    {
      StringBuilder sb = new StringBuilder("RunningStateEvent");
      sb.append("(");
      sb.append(")");
      return sb.toString();
    }
    catch (Exception e)
    {
      log.debug("toString exception", e);
      return super.toString();
    }
  }
}
