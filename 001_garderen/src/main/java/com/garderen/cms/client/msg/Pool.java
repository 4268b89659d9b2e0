/*
 * Resource pool kept as two lists, available and checked out. getResource moves the first
 * available item to the checked-out list. When none is free it waits once, up to 500 ms, for a
 * returnResource notify, and returns null if the pool is still empty. returnResource moves an item
 * back only if it was checked out, and disposeResource drops a checked-out item for good.
 */
package com.garderen.cms.client.msg;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

import java.util.LinkedList;

public class Pool
{
  private static final ContextLogger logger = LoggingManager.getContextLogger(Pool.class);
  private LinkedList inList_ = null;
  private LinkedList outList_ = null;

  /**
   * Uses the caller's list itself as the available list, so its items start available.
   */
  public Pool(LinkedList in)
  {
    inList_ = in;
    
    outList_ = new LinkedList();
  }

  public Pool()
  {
    inList_ = new LinkedList();
    
    outList_ = new LinkedList();
  }

  protected synchronized void addResource(Object resource)
  {
    inList_.add(resource);
  }

  /**
   * Returns an available resource, or null if none became available
   * within the wait time.
   */
  protected synchronized Object getResource()
  {
    if(inList_.size() == 0)
    {
      if(logger.isDebugEnabled())
      {
        logger.debug("Pool: waiting for resource...");
      }
      
      try
      {
        wait(500); // wait for 1/2 a second, then try again
      }
      catch (InterruptedException ex) { Thread.currentThread().interrupt(); }

      if(inList_.size() == 0)
      {
        return(null);
      }
    }
    Object resource = inList_.removeFirst();
    outList_.add(resource);
    return(resource);
  }

  protected synchronized void returnResource(Object resource)
  {    
    if(outList_.remove(resource))
    {
      inList_.add(resource);
      notify();
    }
  }

  protected synchronized boolean disposeResource(Object resource)
  {
    return(outList_.remove(resource));
  }

  protected synchronized int getNumAvailable()
  {
    return(inList_.size());
  }
  
  protected synchronized int getPoolLevel()
  {
    // Counts checked-out items as well as available ones; disposed items leave both.
    return(inList_.size() + outList_.size());
  }

}
