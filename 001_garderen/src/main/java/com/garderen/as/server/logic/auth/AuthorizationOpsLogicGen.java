/*
 * Wraps each authorization check inherited from AuthorizationOpsLogic with debug logging, duration
 * timing and failure counting, and leaves the decision itself to the superclass. Each public
 * method runs the same sequence. It logs entry and its arguments when debug is on, starts a
 * duration timer, delegates to super with the same arguments, and counts any exception before
 * rethrowing or wrapping it. It stops the timer in finally, then logs exit. One key string, the
 * full method signature, selects both the duration monitor and the counter monitor in
 * AsApiMonitors. Those monitors are looked up on every call, and the static helpers accept missing
 * or disabled ones.
 */
package com.garderen.as.server.logic.auth;

import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.javabean.AuthzOpsCapResult;
import com.garderen.as.client.javabean.AuthzOpsObjResult;
import com.garderen.as.client.javabean.IAuthorizationOps;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.server.logic.common.ManagedObjectOpsLogic;
import com.garderen.as.server.monitor.AsApiMonitors;
import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.Capability;
import com.garderen.monitor.VgnCounterMonitor;
import com.garderen.monitor.VgnDurationMonitor;
import com.garderen.monitor.VgnDurationTimer;

import java.util.List;

/**
 * Every public method overrides a superclass method with the same signature and returns the
 * superclass result unchanged, so callers reached through IAuthorizationOps get identical answers
 * with monitoring added.
 */
public class AuthorizationOpsLogicGen extends AuthorizationOpsLogic implements IAuthorizationOps
{
  /**
   * The class field is read through the qualified name because a simple-name read of a static
   * field declared further down would not compile in this initializer. At class initialization
   * that field is still null, so classForName runs once and stores the result.
   */
  private static final ContextLogger logger = LoggingManager.getContextLogger((AuthorizationOpsLogicGen.authorizationOpsLogicGenClass == null) ? (AuthorizationOpsLogicGen.authorizationOpsLogicGenClass = classForName("com.garderen.as.server.logic.auth.AuthorizationOpsLogicGen")) : AuthorizationOpsLogicGen.authorizationOpsLogicGenClass);

  private static final ManagedObjectOpsLogic managedObjectOpsLogic = new ManagedObjectOpsLogic();

  private static final Capability VCM_DELETE = new Capability("VCM","DELETE");
  private static final Capability VCM_DEPLOY_AND_UNDEPLOY = new Capability("VCM","DEPLOY_AND_UNDEPLOY");
  private static final Capability VCM_MODIFY = new Capability("VCM","MODIFY");
  private static final Capability VCM_MODIFY_ACL = new Capability("VCM","MODIFY_ACL");
  private static final Capability VCM_MODIFY_TAX_ASSOCS = new Capability("VCM","MODIFY_TAX_ASSOCS");
  private static final Capability VCM_PROMOTE_AND_DEMOTE = new Capability("VCM","PROMOTE_AND_DEMOTE");
  private static final Capability VCM_SECURITY_READ = new Capability("VCM","SECURITY_READ");
  private static final Capability VCM_SECURITY_WRITE = new Capability("VCM","SECURITY_WRITE");

  // Lazily resolved class object used for the logger lookup
  static Class authorizationOpsLogicGenClass;

  /**
   * Returns the superclass result as is. For example, if super throws a NullPointerException, the
   * failure counter for this key is incremented, the timer is stopped, and the caller receives an
   * ApplicationException wrapping the NullPointerException.
   */
  public AuthzOpsCapResult hasCapabilities(Capability[] requiredCapabilities)
    throws AuthorizationException, ApplicationException
  {
    if (logger.isDebugEnabled())
    {
      logger.debug("LOG_BEGIN -- hasCapabilities(Capability[] requiredCapabilities)");
      DebugUtil.logParam(logger,"hasCapabilities", "requiredCapabilities", requiredCapabilities);
    }
    // Initialized to null so the finally block can read it even when the start call itself fails;
    // reportStopToMonitor then skips it.
    VgnDurationTimer timer = null;
    // The same string is looked up as a duration monitor and as a counter monitor, so editing it
    // moves this method's statistics to different monitors.
    String key = "com.garderen.as.server.logic.auth.AuthorizationOpsLogicGen.hasCapabilities(Capability[] requiredCapabilities)";
    // Left unassigned on purpose: every catch branch ends in a throw, so the compiler can prove a
    // value exists after the try.
    AuthzOpsCapResult retValue;
    try
    {
      // Starting the timer inside the try means a runtime failure during monitor lookup is also
      // counted and wrapped like a failure of the check.
      timer = reportStartToMonitor(key);
      retValue = super.hasCapabilities(requiredCapabilities);
    }
    catch (AuthorizationException e) {
      // Counted before rethrowing so failed calls show up in the counter even though the caller
      // sees the original exception.
      reportFailureToMonitor(key);
      throw e;
    }
    catch (ApplicationException e) {
      reportFailureToMonitor(key);
      throw e;
    }
    catch (Exception e) {
      // This catch must stay after the specific catches. Otherwise AuthorizationException
      // and ApplicationException would be wrapped, and callers would lose the
      // original type. Everything else, RuntimeException included, reaches callers only as
      // ApplicationException.
      reportFailureToMonitor(key);
      throw new ApplicationException(getClass(), e);
    }
    finally {
      // Runs on success and on failure, so recorded durations include calls that ended in an
      // exception.
      reportStopToMonitor(timer);
    }
    // Reached only when the call succeeded; a failed call leaves a LOG_BEGIN entry in the debug
    // log with no matching LOG_END.
    if (logger.isDebugEnabled())
    {
      logger.debug("LOG_END -- hasCapabilities(Capability[] requiredCapabilities)");
    }
    return retValue;
  }

  /**
   * Object-reference variant; it follows the same log, time, delegate and count sequence with its
   * own monitor key.
   */
  public AuthzOpsObjResult hasCapabilitiesOnObjects(ManagedObjectVCMRef[] objects, Capability[] requiredCapabilities)
    throws AuthorizationException, ApplicationException
  {
    if (logger.isDebugEnabled())
    {
      logger.debug("LOG_BEGIN -- hasCapabilitiesOnObjects(ManagedObjectVCMRef[] objects,Capability[] requiredCapabilities)");
      DebugUtil.logParam(logger,"hasCapabilitiesOnObjects", "objects", objects);
      DebugUtil.logParam(logger,"hasCapabilitiesOnObjects", "requiredCapabilities", requiredCapabilities);
    }
    VgnDurationTimer timer = null;
    String key = "com.garderen.as.server.logic.auth.AuthorizationOpsLogicGen.hasCapabilitiesOnObjects(ManagedObjectVCMRef[] objects,Capability[] requiredCapabilities)";
    AuthzOpsObjResult retValue;
    try
    {
      timer = reportStartToMonitor(key);
      // The static parameter types pick the ManagedObjectVCMRef[] overload in the superclass, not
      // the ManagedObject[] one.
      retValue = super.hasCapabilitiesOnObjects(objects, requiredCapabilities);
    }
    catch (AuthorizationException e) {
      reportFailureToMonitor(key);
      throw e;
    }
    catch (ApplicationException e) {
      reportFailureToMonitor(key);
      throw e;
    }
    catch (Exception e) {
      reportFailureToMonitor(key);
      // Any other checked or runtime exception leaves this method only as ApplicationException,
      // keeping the throws clause to the two declared types.
      throw new ApplicationException(getClass(), e);
    }
    finally {
      reportStopToMonitor(timer);
    }
    if (logger.isDebugEnabled())
    {
      logger.debug("LOG_END -- hasCapabilitiesOnObjects(ManagedObjectVCMRef[] objects,Capability[] requiredCapabilities)");
    }
    return retValue;
  }

  /**
   * Same check for loaded ManagedObject instances. A caller passing a bare null literal for
   * objects cannot compile, because null fits both array overloads equally.
   */
  public AuthzOpsObjResult hasCapabilitiesOnObjects(ManagedObject[] objects, Capability[] requiredCapabilities)
    throws AuthorizationException, ApplicationException
  {
    if (logger.isDebugEnabled())
    {
      logger.debug("LOG_BEGIN -- hasCapabilitiesOnObjects(ManagedObject[] objects,Capability[] requiredCapabilities)");
      DebugUtil.logParam(logger,"hasCapabilitiesOnObjects", "objects", objects);
      DebugUtil.logParam(logger,"hasCapabilitiesOnObjects", "requiredCapabilities", requiredCapabilities);
    }
    VgnDurationTimer timer = null;
    String key = "com.garderen.as.server.logic.auth.AuthorizationOpsLogicGen.hasCapabilitiesOnObjects(ManagedObject[] objects,Capability[] requiredCapabilities)";
    AuthzOpsObjResult retValue;
    try
    {
      timer = reportStartToMonitor(key);
      // Resolves to the ManagedObject[] overload in the superclass, timed under this method's own
      // key.
      retValue = super.hasCapabilitiesOnObjects(objects, requiredCapabilities);
    }
    catch (AuthorizationException e) {
      reportFailureToMonitor(key);
      throw e;
    }
    catch (ApplicationException e) {
      reportFailureToMonitor(key);
      throw e;
    }
    catch (Exception e) {
      reportFailureToMonitor(key);
      throw new ApplicationException(getClass(), e);
    }
    finally {
      reportStopToMonitor(timer);
    }
    if (logger.isDebugEnabled())
    {
      logger.debug("LOG_END -- hasCapabilitiesOnObjects(ManagedObject[] objects,Capability[] requiredCapabilities)");
    }
    return retValue;
  }

  /**
   * Single-answer form: one boolean for the whole array of capabilities, taken directly from the
   * superclass.
   */
  public boolean isAuthorized(Capability[] requiredCapabilities)
    throws AuthorizationException, ApplicationException
  {
    if (logger.isDebugEnabled())
    {
      logger.debug("LOG_BEGIN -- isAuthorized(Capability[] requiredCapabilities)");
      DebugUtil.logParam(logger,"isAuthorized", "requiredCapabilities", requiredCapabilities);
    }
    VgnDurationTimer timer = null;
    String key = "com.garderen.as.server.logic.auth.AuthorizationOpsLogicGen.isAuthorized(Capability[] requiredCapabilities)";
    boolean retValue;
    try
    {
      timer = reportStartToMonitor(key);
      retValue = super.isAuthorized(requiredCapabilities);
    }
    catch (AuthorizationException e) {
      reportFailureToMonitor(key);
      throw e;
    }
    catch (ApplicationException e) {
      reportFailureToMonitor(key);
      throw e;
    }
    catch (Exception e) {
      reportFailureToMonitor(key);
      throw new ApplicationException(getClass(), e);
    }
    finally {
      reportStopToMonitor(timer);
    }
    if (logger.isDebugEnabled())
    {
      logger.debug("LOG_END -- isAuthorized(Capability[] requiredCapabilities)");
    }
    return retValue;
  }

  /**
   * Takes a raw List and returns the superclass boolean array without changing or copying it here.
   */
  public boolean[] isAuthorized(List requiredCapabilities)
    throws AuthorizationException, ApplicationException
  {
    if (logger.isDebugEnabled())
    {
      logger.debug("LOG_BEGIN -- isAuthorized(List requiredCapabilities)");
      DebugUtil.logParam(logger,"isAuthorized", "requiredCapabilities", requiredCapabilities);
    }
    VgnDurationTimer timer = null;
    String key = "com.garderen.as.server.logic.auth.AuthorizationOpsLogicGen.isAuthorized(List requiredCapabilities)";
    boolean[] retValue;
    try
    {
      timer = reportStartToMonitor(key);
      // The List static type selects the superclass List overload, not the Capability[] one above.
      retValue = super.isAuthorized(requiredCapabilities);
    }
    catch (AuthorizationException e) {
      reportFailureToMonitor(key);
      throw e;
    }
    catch (ApplicationException e) {
      reportFailureToMonitor(key);
      throw e;
    }
    catch (Exception e) {
      reportFailureToMonitor(key);
      throw new ApplicationException(getClass(), e);
    }
    finally {
      reportStopToMonitor(timer);
    }
    if (logger.isDebugEnabled())
    {
      logger.debug("LOG_END -- isAuthorized(List requiredCapabilities)");
    }
    return retValue;
  }

  /**
   * Boolean check against object references, monitored under its own signature key.
   */
  public boolean isAuthorized(ManagedObjectVCMRef[] objects, Capability[] requiredCapabilities)
    throws AuthorizationException, ApplicationException
  {
    if (logger.isDebugEnabled())
    {
      logger.debug("LOG_BEGIN -- isAuthorized(ManagedObjectVCMRef[] objects,Capability[] requiredCapabilities)");
      DebugUtil.logParam(logger,"isAuthorized", "objects", objects);
      DebugUtil.logParam(logger,"isAuthorized", "requiredCapabilities", requiredCapabilities);
    }
    VgnDurationTimer timer = null;
    String key = "com.garderen.as.server.logic.auth.AuthorizationOpsLogicGen.isAuthorized(ManagedObjectVCMRef[] objects,Capability[] requiredCapabilities)";
    boolean retValue;
    try
    {
      timer = reportStartToMonitor(key);
      retValue = super.isAuthorized(objects, requiredCapabilities);
    }
    catch (AuthorizationException e) {
      reportFailureToMonitor(key);
      throw e;
    }
    catch (ApplicationException e) {
      reportFailureToMonitor(key);
      throw e;
    }
    catch (Exception e) {
      reportFailureToMonitor(key);
      throw new ApplicationException(getClass(), e);
    }
    finally {
      reportStopToMonitor(timer);
    }
    if (logger.isDebugEnabled())
    {
      logger.debug("LOG_END -- isAuthorized(ManagedObjectVCMRef[] objects,Capability[] requiredCapabilities)");
    }
    return retValue;
  }

  /**
   * Checks a single object against a raw List of capabilities and returns the superclass boolean
   * array.
   */
  public boolean[] isAuthorized(ManagedObject object, List requiredCapabilities)
    throws AuthorizationException, ApplicationException
  {
    if (logger.isDebugEnabled())
    {
      logger.debug("LOG_BEGIN -- isAuthorized(ManagedObject object,List requiredCapabilities)");
      // DebugUtil.logParam receives the single object, so the debug output shows one value instead
      // of an array.
      DebugUtil.logParam(logger,"isAuthorized", "object", object);
      DebugUtil.logParam(logger,"isAuthorized", "requiredCapabilities", requiredCapabilities);
    }
    VgnDurationTimer timer = null;
    String key = "com.garderen.as.server.logic.auth.AuthorizationOpsLogicGen.isAuthorized(ManagedObject object,List requiredCapabilities)";
    boolean[] retValue;
    try
    {
      timer = reportStartToMonitor(key);
      retValue = super.isAuthorized(object, requiredCapabilities);
    }
    catch (AuthorizationException e) {
      reportFailureToMonitor(key);
      throw e;
    }
    catch (ApplicationException e) {
      reportFailureToMonitor(key);
      throw e;
    }
    catch (Exception e) {
      reportFailureToMonitor(key);
      throw new ApplicationException(getClass(), e);
    }
    finally {
      reportStopToMonitor(timer);
    }
    if (logger.isDebugEnabled())
    {
      logger.debug("LOG_END -- isAuthorized(ManagedObject object,List requiredCapabilities)");
    }
    return retValue;
  }

  /**
   * Boolean check for an array of loaded ManagedObject instances, monitored separately from the
   * reference-array variant.
   */
  public boolean isAuthorized(ManagedObject[] objects, Capability[] requiredCapabilities)
    throws AuthorizationException, ApplicationException
  {
    if (logger.isDebugEnabled())
    {
      logger.debug("LOG_BEGIN -- isAuthorized(ManagedObject[] objects,Capability[] requiredCapabilities)");
      DebugUtil.logParam(logger,"isAuthorized", "objects", objects);
      DebugUtil.logParam(logger,"isAuthorized", "requiredCapabilities", requiredCapabilities);
    }
    VgnDurationTimer timer = null;
    String key = "com.garderen.as.server.logic.auth.AuthorizationOpsLogicGen.isAuthorized(ManagedObject[] objects,Capability[] requiredCapabilities)";
    boolean retValue;
    try
    {
      timer = reportStartToMonitor(key);
      retValue = super.isAuthorized(objects, requiredCapabilities);
    }
    catch (AuthorizationException e) {
      reportFailureToMonitor(key);
      throw e;
    }
    catch (ApplicationException e) {
      reportFailureToMonitor(key);
      throw e;
    }
    catch (Exception e) {
      reportFailureToMonitor(key);
      throw new ApplicationException(getClass(), e);
    }
    finally {
      reportStopToMonitor(timer);
    }
    if (logger.isDebugEnabled())
    {
      logger.debug("LOG_END -- isAuthorized(ManagedObject[] objects,Capability[] requiredCapabilities)");
    }
    return retValue;
  }

  /**
   * The only variant given an explicit AccessControlList. The object parameter is typed Object and
   * is passed on untouched, so any type the superclass accepts can be checked.
   */
  public boolean isAuthorized(AccessControlList acl, Capability[] requiredCapabilities, Object object)
    throws AuthorizationException, ApplicationException
  {
    if (logger.isDebugEnabled())
    {
      logger.debug("LOG_BEGIN -- isAuthorized(AccessControlList acl,Capability[] requiredCapabilities,Object object)");
      DebugUtil.logParam(logger,"isAuthorized", "acl", acl);
      DebugUtil.logParam(logger,"isAuthorized", "requiredCapabilities", requiredCapabilities);
      // All three parameters are logged, including the untyped object, so the debug output shows
      // exactly what the superclass received.
      DebugUtil.logParam(logger,"isAuthorized", "object", object);
    }
    VgnDurationTimer timer = null;
    String key = "com.garderen.as.server.logic.auth.AuthorizationOpsLogicGen.isAuthorized(AccessControlList acl,Capability[] requiredCapabilities,Object object)";
    boolean retValue;
    try
    {
      timer = reportStartToMonitor(key);
      retValue = super.isAuthorized(acl, requiredCapabilities, object);
    }
    catch (AuthorizationException e) {
      reportFailureToMonitor(key);
      throw e;
    }
    catch (ApplicationException e) {
      reportFailureToMonitor(key);
      throw e;
    }
    catch (Exception e) {
      reportFailureToMonitor(key);
      throw new ApplicationException(getClass(), e);
    }
    finally {
      reportStopToMonitor(timer);
    }
    if (logger.isDebugEnabled())
    {
      logger.debug("LOG_END -- isAuthorized(AccessControlList acl,Capability[] requiredCapabilities,Object object)");
    }
    return retValue;
  }

  /**
   * Returns null when no duration monitor is registered for the key or the monitor is disabled.
   * Callers pass that null to reportStopToMonitor, which then does nothing.
   */
  private static final VgnDurationTimer reportStartToMonitor(String key)
  {
    VgnDurationTimer timer = null;
    VgnDurationMonitor duration = AsApiMonitors.getDurationMonitor(key);
    // The enabled flag is read on every call, so turning a monitor on or off affects the next call
    // without a restart.
    if ((duration != null) && (duration.enabled)) {
      timer = duration.start();
    }
    return timer;
  }

  /**
   * Increments the counter registered under the same key as the duration monitor; a missing or
   * disabled counter means the failure is not counted.
   */
  private static final void reportFailureToMonitor(String key)
  {
    VgnCounterMonitor counter = AsApiMonitors.getCounterMonitor(key);
    if ((counter != null) && (counter.enabled))
      counter.increment();
  }

  /**
   * Checks only that a timer exists. A timer started while its monitor was enabled is still
   * stopped even if the monitor was disabled in the meantime.
   */
  private static final void reportStopToMonitor(VgnDurationTimer timer)
  {
    if (timer != null)
      timer.stop();
  }

  /**
   * Turns the checked ClassNotFoundException into NoClassDefFoundError, an Error, so the method
   * can run inside the logger's static initializer, which cannot throw checked exceptions.
   */
  static Class classForName(String className)
   {    try
     {      return Class.forName(className);
     }    catch (ClassNotFoundException e)
     {      throw new NoClassDefFoundError(e.getMessage());
     }   }
 
}
