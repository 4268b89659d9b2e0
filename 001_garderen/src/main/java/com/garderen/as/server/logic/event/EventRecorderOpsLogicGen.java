/*
 * Wraps each EventRecorderOpsLogic operation with debug entry and exit logging, and also reports
 * each call to monitors. After LOG_BEGIN it starts a duration timer keyed by the class name plus
 * the method signature, then calls the superclass. If anything is thrown, it counts a failure
 * under the same key and stops the timer in a finally block. ApplicationException is rethrown
 * unchanged, and any other Exception is wrapped in a new ApplicationException carrying getClass().
 * LOG_END is written only after a normal return, outside the timed span.
 */
package com.garderen.as.server.logic.event;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.as.client.common.EventRecord;
import com.garderen.as.server.logic.common.ManagedObjectOpsLogic;


public class EventRecorderOpsLogicGen extends com.garderen.as.server.logic.event.EventRecorderOpsLogic implements com.garderen.as.client.javabean.IEventRecorderOps {
  // Lazily resolved class reference used for the logger lookup
  static Class EventRecorderOpsLogicGenClass;
  /**
   * EventRecorderOpsLogicGenClass is still null during static initialisation, so classForName
   * always runs here and caches its result in that field.
   */
  private static final ContextLogger __logger = LoggingManager.getContextLogger((EventRecorderOpsLogicGenClass == null) ? EventRecorderOpsLogicGenClass = classForName("com.garderen.as.server.logic.event.EventRecorderOpsLogicGen") : EventRecorderOpsLogicGenClass);
  private static final ManagedObjectOpsLogic managedObjectOpsLogic = new ManagedObjectOpsLogic();
  private static final com.garderen.as.server.logic.auth.AuthorizationOpsLogicGen __authorization = new com.garderen.as.server.logic.auth.AuthorizationOpsLogicGen();
  private static final com.garderen.authz.client.Capability VCM_DELETE = new com.garderen.authz.client.Capability("VCM", "DELETE");
  private static final com.garderen.authz.client.Capability VCM_DEPLOY_AND_UNDEPLOY = new com.garderen.authz.client.Capability("VCM", "DEPLOY_AND_UNDEPLOY");
  private static final com.garderen.authz.client.Capability VCM_MODIFY = new com.garderen.authz.client.Capability("VCM", "MODIFY");
  private static final com.garderen.authz.client.Capability VCM_MODIFY_ACL = new com.garderen.authz.client.Capability("VCM", "MODIFY_ACL");
  private static final com.garderen.authz.client.Capability VCM_MODIFY_TAX_ASSOCS = new com.garderen.authz.client.Capability("VCM", "MODIFY_TAX_ASSOCS");
  private static final com.garderen.authz.client.Capability VCM_PROMOTE_AND_DEMOTE = new com.garderen.authz.client.Capability("VCM", "PROMOTE_AND_DEMOTE");
  private static final com.garderen.authz.client.Capability VCM_SECURITY_READ = new com.garderen.authz.client.Capability("VCM", "SECURITY_READ");
  private static final com.garderen.authz.client.Capability VCM_SECURITY_WRITE = new com.garderen.authz.client.Capability("VCM", "SECURITY_WRITE");
  /**
   * Built once per class load and shared, like the other Capability constants.
   */
  private static final com.garderen.authz.client.Capability VCM_WORKFLOW_DEF_READ = new com.garderen.authz.client.Capability("VCM", "WORKFLOW_DEF_READ");
  
  
    public void clear() throws com.garderen.as.client.exception.ApplicationException
    {
    if (__logger.isDebugEnabled()) __logger.debug("LOG_BEGIN -- clear()");
    com.garderen.monitor.VgnDurationTimer __timer = null;
  // The key is the fully qualified class name followed by the signature text, here ending in
  // clear(). The same string selects both the duration monitor and the failure counter.
  final String __key = "com.garderen.as.server.logic.event.EventRecorderOpsLogicGen.clear()";
  try
        {
        // Starting the timer inside the try means an exception from the monitor lookup is caught
        // below, counted as a failure and wrapped. __timer then stays null, and the finally block
        // does nothing.
        __timer = __reportStartToMonitor(__key);
        super.clear();
        }
  catch (com.garderen.as.client.exception.ApplicationException __e)
        {
        // The failure is counted before the rethrow, and the finally block still stops the timer,
        // so a failed call adds to both the counter and the duration figures.
        __reportFailureToMonitor(__key);
        throw __e;
        }
  catch (Exception __e)
        {
        __reportFailureToMonitor(__key);
        throw new com.garderen.as.client.exception.ApplicationException(getClass(), __e);
        }
  finally
        {
        // Runs on success and failure alike. Because it precedes LOG_END, the measured span covers
        // the superclass call and the monitor bookkeeping but not the debug logging.
        __reportStopToMonitor(__timer);
        }
    if (__logger.isDebugEnabled()) __logger.debug("LOG_END -- clear()");
    }
  
  
  
    public void enable(boolean bOn) throws com.garderen.as.client.exception.ApplicationException
    {
    if (__logger.isDebugEnabled()) 
      {
      __logger.debug("LOG_BEGIN -- enable(boolean bOn)");
      com.garderen.as.client.common.DebugUtil.logParam(__logger, "enable", "bOn", bOn);
      }
    com.garderen.monitor.VgnDurationTimer __timer = null;
  // The key embeds the parameter text enable(boolean bOn). Editing this literal changes which
  // monitors are looked up, even though the Java signature stays the same.
  final String __key = "com.garderen.as.server.logic.event.EventRecorderOpsLogicGen.enable(boolean bOn)";
  try
        {
        __timer = __reportStartToMonitor(__key);
        super.enable(bOn);
        }
  catch (com.garderen.as.client.exception.ApplicationException __e)
        {
        __reportFailureToMonitor(__key);
        throw __e;
        }
  catch (Exception __e)
        {
        __reportFailureToMonitor(__key);
        throw new com.garderen.as.client.exception.ApplicationException(getClass(), __e);
        }
  finally
        {
        __reportStopToMonitor(__timer);
        }
    if (__logger.isDebugEnabled()) __logger.debug("LOG_END -- enable(boolean bOn)");
    }
  
  
  
    public EventRecord[] getEventRecords() throws com.garderen.as.client.exception.ApplicationException
    {
    if (__logger.isDebugEnabled()) __logger.debug("LOG_BEGIN -- getEventRecords()");
    EventRecord[] __retValue;
    com.garderen.monitor.VgnDurationTimer __timer = null;
  final String __key = "com.garderen.as.server.logic.event.EventRecorderOpsLogicGen.getEventRecords()";
  try
        {
        __timer = __reportStartToMonitor(__key);
        // The array reference from the superclass is returned as is, whether null, empty or
        // filled. This wrapper makes no copy.
        __retValue = super.getEventRecords();
        }
  catch (com.garderen.as.client.exception.ApplicationException __e)
        {
        __reportFailureToMonitor(__key);
        throw __e;
        }
  catch (Exception __e)
        {
        __reportFailureToMonitor(__key);
        throw new com.garderen.as.client.exception.ApplicationException(getClass(), __e);
        }
  finally
        {
        __reportStopToMonitor(__timer);
        }
    if (__logger.isDebugEnabled()) __logger.debug("LOG_END -- getEventRecords()");
    return __retValue;
    }
  
  
  
    public boolean isFeatureSupported() throws com.garderen.as.client.exception.ApplicationException
    {
    if (__logger.isDebugEnabled()) __logger.debug("LOG_BEGIN -- isFeatureSupported()");
    boolean __retValue;
    com.garderen.monitor.VgnDurationTimer __timer = null;
  final String __key = "com.garderen.as.server.logic.event.EventRecorderOpsLogicGen.isFeatureSupported()";
  try
        {
        __timer = __reportStartToMonitor(__key);
        // The result is held until after the finally block, so the timer is already stopped when
        // the value is returned.
        __retValue = super.isFeatureSupported();
        }
  catch (com.garderen.as.client.exception.ApplicationException __e)
        {
        __reportFailureToMonitor(__key);
        throw __e;
        }
  catch (Exception __e)
        {
        __reportFailureToMonitor(__key);
        throw new com.garderen.as.client.exception.ApplicationException(getClass(), __e);
        }
  finally
        {
        __reportStopToMonitor(__timer);
        }
    if (__logger.isDebugEnabled()) __logger.debug("LOG_END -- isFeatureSupported()");
    return __retValue;
    }
  
  
  
  /**
   * Returns a running timer only when a monitor exists under the key and is enabled, and null in
   * every other case.
   */
  private static final com.garderen.monitor.VgnDurationTimer __reportStartToMonitor(String __key)
    {
    com.garderen.monitor.VgnDurationTimer __timer = null;
    final com.garderen.monitor.VgnDurationMonitor __duration = com.garderen.as.server.monitor.AsApiMonitors.getDurationMonitor(__key);
    if (__duration != null && __duration.enabled)
      {
      __timer = __duration.start();
      }
    return __timer;
    }
  
  
  private static final void __reportFailureToMonitor(String __key)
    {
    // With no counter monitor, or a disabled one, the failure is simply not counted, and the
    // exception still propagates from the caller.
    final com.garderen.monitor.VgnCounterMonitor __count = com.garderen.as.server.monitor.AsApiMonitors.getCounterMonitor(__key);
    if (__count != null && __count.enabled)
      {
      __count.increment();
      }
    }
  
  
  private static final void __reportStopToMonitor(com.garderen.monitor.VgnDurationTimer __timer)
    {
    // A null timer is expected whenever monitoring was off or the start call failed, so skipping
    // it is the normal path.
    if (__timer != null)
      {
      __timer.stop();
      }
    }
  



  /**
   * Converts the checked ClassNotFoundException to NoClassDefFoundError, keeping only its message,
   * because the static logger initialiser cannot throw a checked exception.
   */
  static Class classForName(String className)
          {
          	try {
          		return Class.forName(className);
          	} catch (ClassNotFoundException e) {
          		throw new java.lang.NoClassDefFoundError(e.getMessage());
          	}
          }
}
