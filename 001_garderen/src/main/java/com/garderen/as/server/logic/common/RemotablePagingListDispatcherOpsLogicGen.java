/*
 * Wraps the superclass's three list-dispatch calls (whole list, size, and sub-list with request
 * parameters) in the same sequence: log each argument when debug is on, start a duration timer,
 * delegate to super, count and rethrow failures, stop the timer in finally, then log the end. Each
 * monitor call in a method uses that method's full signature string as its key. The class also
 * reports its capability set. Its authorization checks only reject null arguments and otherwise
 * grant access.
 */
package com.garderen.as.server.logic.common;

import java.rmi.RemoteException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IRemotablePagingListDispatcherOps;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.common.util.ArgumentValidator;
import com.garderen.as.server.logic.auth.AuthorizationOpsLogicGen;
import com.garderen.as.server.monitor.AsApiMonitors;
import com.garderen.authz.client.Capability;
import com.garderen.monitor.VgnCounterMonitor;
import com.garderen.monitor.VgnDurationMonitor;
import com.garderen.monitor.VgnDurationTimer;

import java.util.List;

public class RemotablePagingListDispatcherOpsLogicGen extends RemotablePagingListDispatcherOpsLogic
  implements IRemotablePagingListDispatcherOps
{
  private static final ContextLogger __logger = LoggingManager.getContextLogger(class$("com.garderen.as.server.logic.common.RemotablePagingListDispatcherOpsLogicGen"));
  private static final ManagedObjectOpsLogic managedObjectOpsLogic = new ManagedObjectOpsLogic();
  private static final AuthorizationOpsLogicGen __authorization = new AuthorizationOpsLogicGen();

  private static final Capability VCM_DELETE = new Capability("VCM", "DELETE");

  private static final Capability VCM_DEPLOY_AND_UNDEPLOY = new Capability("VCM", "DEPLOY_AND_UNDEPLOY");

  private static final Capability VCM_MODIFY = new Capability("VCM", "MODIFY");

  private static final Capability VCM_MODIFY_ACL = new Capability("VCM", "MODIFY_ACL");

  private static final Capability VCM_MODIFY_TAX_ASSOCS = new Capability("VCM", "MODIFY_TAX_ASSOCS");

  private static final Capability VCM_PROMOTE_AND_DEMOTE = new Capability("VCM", "PROMOTE_AND_DEMOTE");

  private static final Capability VCM_SECURITY_READ = new Capability("VCM", "SECURITY_READ");

  private static final Capability VCM_SECURITY_WRITE = new Capability("VCM", "SECURITY_WRITE");

  /**
   * Holds all eight VCM capabilities. getAllCapabilities returns this array itself, so every
   * caller shares one instance and a write into it is seen by every later caller.
   */
  public static final Capability[] allCapabilities = { VCM_DELETE, VCM_DEPLOY_AND_UNDEPLOY, VCM_MODIFY, VCM_MODIFY_ACL, VCM_MODIFY_TAX_ASSOCS, VCM_PROMOTE_AND_DEMOTE, VCM_SECURITY_READ, VCM_SECURITY_WRITE };

  /**
   * Zero-length, so getNewCapabilities reports that no capabilities were added.
   */
  public static final Capability[] allNewCapabilities = new Capability[0];

  public Capability[] getAllCapabilities() 
  {
    return allCapabilities;
  }

  public Capability[] getNewCapabilities() 
  {
    return allNewCapabilities;
  }

  /**
   * Delegates with an empty reference array, so the only real check is that methodName is
   * non-null. Any non-null name yields true.
   */
  public boolean isAuthorized(String methodName)
    throws ApplicationException, AuthorizationException, RemoteException
  {
    ManagedObjectVCMRef[] __mgrObjVCMRefs = new ManagedObjectVCMRef[0];

    boolean __retValue = isAuthorized(methodName, __mgrObjVCMRefs);
    return __retValue;
  }

  /**
   * Grants access once both arguments are non-null; an empty array passes. A null reaches the
   * caller as an ApplicationException wrapping the ValidationException caught below.
   */
  public boolean isAuthorized(String methodName, ManagedObject[] managedObjects)
    throws ApplicationException, AuthorizationException, RemoteException
  {
    try
    {
      ArgumentValidator.checkNotNull(methodName, "methodName");
      ArgumentValidator.checkNotNull(managedObjects, "managedObjects");

      return true;
    }
    catch (ValidationException __e)
    {
      throw new ApplicationException(this, __e);
    }
  }

  /**
   * Same rule as the ManagedObject overload: non-null name and array give true, and a null gives
   * an ApplicationException.
   */
  public boolean isAuthorized(String methodName, ManagedObjectVCMRef[] mgrObjVCMRefs)
    throws ApplicationException, AuthorizationException, RemoteException
  {
    try
    {
      ArgumentValidator.checkNotNull(methodName, "methodName");
      ArgumentValidator.checkNotNull(mgrObjVCMRefs, "mgrObjVCMRefs");

      return true;
    }
    catch (ValidationException __e)
    {
      throw new ApplicationException(this, __e);
    }
  }

  public List invokeAsList(String objectName, String methodName, Object[] methodParameters, String[] methodParameterTypes)
    throws ApplicationException
  {
    // The parameter logging sits inside this guard so arrays are not rendered into log text when
    // debug is off.
    if (__logger.isDebugEnabled())
    {
      __logger.debug("LOG_BEGIN -- invokeAsList(String objectName,String methodName,Object[] methodParameters,String[] methodParameterTypes)");

      DebugUtil.logParam(__logger, "invokeAsList", "objectName", objectName);

      DebugUtil.logParam(__logger, "invokeAsList", "methodName", methodName);

      DebugUtil.logParam(__logger, "invokeAsList", "methodParameters", methodParameters);

      DebugUtil.logParam(__logger, "invokeAsList", "methodParameterTypes", methodParameterTypes);
    }

    VgnDurationTimer __timer = null;

    String __key = "com.garderen.as.server.logic.common.RemotablePagingListDispatcherOpsLogicGen.invokeAsList(String objectName,String methodName,Object[] methodParameters,String[] methodParameterTypes)";
    List __retValue;
    try
    {
      // The start, failure and stop calls all use this exact literal, so the duration and failure
      // statistics for this method appear under one name. Editing one copy without the others
      // splits them.
      __timer = __reportStartToMonitor("com.garderen.as.server.logic.common.RemotablePagingListDispatcherOpsLogicGen.invokeAsList(String objectName,String methodName,Object[] methodParameters,String[] methodParameterTypes)");

      __retValue = super.invokeAsList(objectName, methodName, methodParameters, methodParameterTypes);
    }
    catch (ApplicationException ae)
    {
      __reportFailureToMonitor("com.garderen.as.server.logic.common.RemotablePagingListDispatcherOpsLogicGen.invokeAsList(String objectName,String methodName,Object[] methodParameters,String[] methodParameterTypes)");
      throw ae;
    }
    catch (Exception e)
    {
      __reportFailureToMonitor("com.garderen.as.server.logic.common.RemotablePagingListDispatcherOpsLogicGen.invokeAsList(String objectName,String methodName,Object[] methodParameters,String[] methodParameterTypes)");
      throw new ApplicationException(getClass(), e);
    }
    finally
    {
      __reportStopToMonitor(__timer);
    }

    // Reached only on success, because every catch branch throws. A failed call therefore logs
    // LOG_BEGIN without a matching LOG_END.
    if (__logger.isDebugEnabled())
    {
      __logger.debug("LOG_END -- invokeAsList(String objectName,String methodName,Object[] methodParameters,String[] methodParameterTypes)");
    }

    return __retValue;
  }

  /**
   * Same wrapping as invokeAsList, delegating to super.invokeSize for an int count.
   */
  public int invokeSize(String objectName, String methodName, Object[] methodParameters, String[] methodParameterTypes)
    throws ApplicationException
  {
    if (__logger.isDebugEnabled())
    {
      __logger.debug("LOG_BEGIN -- invokeSize(String objectName,String methodName,Object[] methodParameters,String[] methodParameterTypes)");

      DebugUtil.logParam(__logger, "invokeSize", "objectName", objectName);

      DebugUtil.logParam(__logger, "invokeSize", "methodName", methodName);

      DebugUtil.logParam(__logger, "invokeSize", "methodParameters", methodParameters);

      DebugUtil.logParam(__logger, "invokeSize", "methodParameterTypes", methodParameterTypes);
    }

    VgnDurationTimer __timer = null;

    String __key = "com.garderen.as.server.logic.common.RemotablePagingListDispatcherOpsLogicGen.invokeSize(String objectName,String methodName,Object[] methodParameters,String[] methodParameterTypes)";
    // Needs no initial value: both catch blocks throw, so the compiler sees it as assigned on the
    // only path that reaches the return.
    int __retValue;
    try
    {
      __timer = __reportStartToMonitor("com.garderen.as.server.logic.common.RemotablePagingListDispatcherOpsLogicGen.invokeSize(String objectName,String methodName,Object[] methodParameters,String[] methodParameterTypes)");

      __retValue = super.invokeSize(objectName, methodName, methodParameters, methodParameterTypes);
    }
    catch (ApplicationException ae)
    {
      __reportFailureToMonitor("com.garderen.as.server.logic.common.RemotablePagingListDispatcherOpsLogicGen.invokeSize(String objectName,String methodName,Object[] methodParameters,String[] methodParameterTypes)");
      throw ae;
    }
    catch (Exception e)
    {
      __reportFailureToMonitor("com.garderen.as.server.logic.common.RemotablePagingListDispatcherOpsLogicGen.invokeSize(String objectName,String methodName,Object[] methodParameters,String[] methodParameterTypes)");
      throw new ApplicationException(getClass(), e);
    }
    finally
    {
      __reportStopToMonitor(__timer);
    }

    if (__logger.isDebugEnabled())
    {
      __logger.debug("LOG_END -- invokeSize(String objectName,String methodName,Object[] methodParameters,String[] methodParameterTypes)");
    }

    return __retValue;
  }

  /**
   * Same wrapping as invokeAsList, with requestParameters logged and then passed unchanged to
   * super.invokeSubList.
   */
  public List invokeSubList(String objectName, String methodName, Object[] methodParameters, String[] methodParameterTypes, RequestParameters requestParameters)
    throws ApplicationException
  {
    if (__logger.isDebugEnabled())
    {
      __logger.debug("LOG_BEGIN -- invokeSubList(String objectName,String methodName,Object[] methodParameters,String[] methodParameterTypes,RequestParameters requestParameters)");

      DebugUtil.logParam(__logger, "invokeSubList", "objectName", objectName);

      DebugUtil.logParam(__logger, "invokeSubList", "methodName", methodName);

      DebugUtil.logParam(__logger, "invokeSubList", "methodParameters", methodParameters);

      DebugUtil.logParam(__logger, "invokeSubList", "methodParameterTypes", methodParameterTypes);

      DebugUtil.logParam(__logger, "invokeSubList", "requestParameters", requestParameters);
    }

    VgnDurationTimer __timer = null;

    String __key = "com.garderen.as.server.logic.common.RemotablePagingListDispatcherOpsLogicGen.invokeSubList(String objectName,String methodName,Object[] methodParameters,String[] methodParameterTypes,RequestParameters requestParameters)";
    List __retValue;
    try
    {
      __timer = __reportStartToMonitor("com.garderen.as.server.logic.common.RemotablePagingListDispatcherOpsLogicGen.invokeSubList(String objectName,String methodName,Object[] methodParameters,String[] methodParameterTypes,RequestParameters requestParameters)");

      // Any exception from super here is handled by the same two-branch catch, so callers only
      // ever receive ApplicationException.
      __retValue = super.invokeSubList(objectName, methodName, methodParameters, methodParameterTypes, requestParameters);
    }
    catch (ApplicationException ae)
    {
      __reportFailureToMonitor("com.garderen.as.server.logic.common.RemotablePagingListDispatcherOpsLogicGen.invokeSubList(String objectName,String methodName,Object[] methodParameters,String[] methodParameterTypes,RequestParameters requestParameters)");
      throw ae;
    }
    catch (Exception e)
    {
      __reportFailureToMonitor("com.garderen.as.server.logic.common.RemotablePagingListDispatcherOpsLogicGen.invokeSubList(String objectName,String methodName,Object[] methodParameters,String[] methodParameterTypes,RequestParameters requestParameters)");
      throw new ApplicationException(getClass(), e);
    }
    finally
    {
      __reportStopToMonitor(__timer);
    }

    if (__logger.isDebugEnabled())
    {
      __logger.debug("LOG_END -- invokeSubList(String objectName,String methodName,Object[] methodParameters,String[] methodParameterTypes,RequestParameters requestParameters)");
    }

    return __retValue;
  }

  /**
   * Returns a running timer only for an enabled duration monitor registered under the key, and
   * null otherwise.
   */
  private static final VgnDurationTimer __reportStartToMonitor(String __key)
  {
    VgnDurationTimer __timer = null;

    VgnDurationMonitor __duration = AsApiMonitors.getDurationMonitor(__key);
    if ((__duration != null) && (__duration.enabled))
    {
      __timer = __duration.start();
    }
    return __timer;
  }

  /**
   * Counts one failure for the key when an enabled counter exists. Without one it does nothing, so
   * the exception still propagates normally.
   */
  private static final void __reportFailureToMonitor(String __key)
  {
    VgnCounterMonitor __count = AsApiMonitors.getCounterMonitor(__key);
    if ((__count != null) && (__count.enabled))
    {
      __count.increment();
    }
  }

  /**
   * Tolerates the null returned when monitoring was off, which lets every finally block call it
   * without a check.
   */
  private static final void __reportStopToMonitor(VgnDurationTimer __timer)
  {
    if (__timer != null)
      __timer.stop();
  }

  /**
   * Resolves the logger's class by name and turns a lookup failure into NoClassDefFoundError, so
   * the static field initializer needs no checked-exception handling.
   */
  static Class class$(String className) {
    try { return Class.forName(className); } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
