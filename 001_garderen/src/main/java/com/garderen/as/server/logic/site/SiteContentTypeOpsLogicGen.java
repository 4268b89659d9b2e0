/*
 * Adds debug logging, call timing and failure counting around the site content type operations
 * that the superclass SiteContentTypeOpsLogic implements. It also declares the VCM capability set
 * and isAuthorized overloads that check only for null arguments. Each operation override follows
 * one path: when debug is on, log LOG_BEGIN and the arguments; build a monitor key from a class
 * prefix and the method signature; start a timer; call the same method on super. On failure it
 * bumps a counter under the same key, then rethrows or wraps the exception. The finally block
 * stops the timer on every exit, while LOG_END is logged only after a normal return. Monitors are
 * looked up in AsApiMonitors by key on every call, and the logger, capabilities and key prefixes
 * are static and shared by all instances.
 */
package com.garderen.as.server.logic.site;

import java.rmi.RemoteException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.common.ref.SiteRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IExportXMLControl;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ISiteContentTypeOps;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.SiteContentType;
import com.garderen.as.client.javabean.StreamOps;
import com.garderen.as.common.util.ArgumentValidator;
import com.garderen.as.server.logic.auth.AuthorizationOpsLogicGen;
import com.garderen.as.server.logic.common.ManagedObjectOpsLogic;
import com.garderen.as.server.monitor.AsApiMonitors;
import com.garderen.authz.client.Capability;
import com.garderen.monitor.VgnCounterMonitor;
import com.garderen.monitor.VgnDurationMonitor;
import com.garderen.monitor.VgnDurationTimer;

import java.io.Reader;
import java.io.Writer;
import java.util.Collection;

/**
 * Every operation override here keeps the superclass signature and delegates to super with the
 * same arguments. Only the capability getters and isAuthorized do their own work. So business
 * rules for commit, delete, lookups and XML handling stay in the superclass, and a change to them
 * belongs there, not in these wrappers.
 */
public class SiteContentTypeOpsLogicGen extends SiteContentTypeOpsLogic implements ISiteContentTypeOps
{
  /**
   * One logger serves every instance and every method. It is assigned once in the static block
   * when the class loads, before any wrapper can run, so the debug guards never see it unset.
   */
  private static final ContextLogger __logger;
  static
  {
    __logger = LoggingManager.getContextLogger(
      SiteContentTypeOpsLogicGen.class);
  }

  /**
   * Key prefix for operations that belong to the generic managed-object layer, such as findById,
   * toXML and importXML. Its value names a different class from this one, so monitors for those
   * operations are registered under that class name. Pointing a monitor at this class name instead
   * would leave them untimed.
   */
  private static final String __methodKeyclass_entry =
    "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen";
  /**
   * Key prefix used only by commit, delete, findBySite and both getContentTypes overloads. All
   * other wrapped operations use the managed-object prefix above. A monitor for one of these five
   * must be registered under this class name.
   */
  private static final String SiteContentTypeOpsLogicGen_class_entry =
    "com.garderen.as.server.logic.site.SiteContentTypeOpsLogicGen";
  private static final ManagedObjectOpsLogic managedObjectOpsLogic =
    new ManagedObjectOpsLogic();
  private static final AuthorizationOpsLogicGen __authorization =
    new AuthorizationOpsLogicGen();

  /**
   * Each Capability pairs the group "VCM" with one action name. Nine such constants are built once
   * at class load and gathered, in declaration order, into allCapabilities below.
   */
  private static final Capability VCM_DELETE =
    new Capability("VCM", "DELETE");

  private static final Capability VCM_DEPLOY_AND_UNDEPLOY =
    new Capability("VCM", 
      "DEPLOY_AND_UNDEPLOY");

  private static final Capability VCM_MODIFY =
    new Capability("VCM", "MODIFY");

  private static final Capability VCM_MODIFY_ACL =
    new Capability("VCM", 
      "MODIFY_ACL");

  private static final Capability VCM_MODIFY_TAX_ASSOCS =
    new Capability("VCM", 
      "MODIFY_TAX_ASSOCS");

  private static final Capability VCM_PROMOTE_AND_DEMOTE =
    new Capability("VCM", 
      "PROMOTE_AND_DEMOTE");

  private static final Capability VCM_SECURITY_READ =
    new Capability("VCM", 
      "SECURITY_READ");

  private static final Capability VCM_SECURITY_WRITE =
    new Capability("VCM", 
      "SECURITY_WRITE");

  private static final Capability VCM_WORKFLOW_DEF_READ =
    new Capability("VCM", 
      "WORKFLOW_DEF_READ");

  /**
   * Holds the nine VCM capabilities listed above. The array reference is final, but its slots are
   * not, so the array's contents can still be changed by anyone holding it.
   */
  public static final Capability allCapabilities[] =
  {
    VCM_DELETE, VCM_DEPLOY_AND_UNDEPLOY, VCM_MODIFY, VCM_MODIFY_ACL, 
    VCM_MODIFY_TAX_ASSOCS, VCM_PROMOTE_AND_DEMOTE, VCM_SECURITY_READ, 
    VCM_SECURITY_WRITE, VCM_WORKFLOW_DEF_READ
  };

  /**
   * Zero-length array, not null. getNewCapabilities therefore hands callers an empty array they
   * can loop over without a null check.
   */
  public static final Capability allNewCapabilities[] =
  {
    
  };

  /**
   * Returns the shared static array itself, not a copy. Callers must treat it as read-only,
   * because a write into it changes what every later caller and every instance sees.
   */
  public Capability[] getAllCapabilities() 
  {
    return allCapabilities;
  }

  public Capability[] getNewCapabilities() 
  {
    return allNewCapabilities;
  }

  /**
   * Passes a zero-length ref array so that the null check on the array in the overload below
   * succeeds. Passing null there would instead raise ApplicationException. The result is whatever
   * that overload returns: true once methodName is non-null.
   */
  public boolean isAuthorized(String methodName)
    throws ApplicationException, AuthorizationException, RemoteException
  {
    ManagedObjectVCMRef[] mgrObjVCMRefs = new ManagedObjectVCMRef[0];
    boolean __retValue = isAuthorized(methodName, mgrObjVCMRefs);
    return __retValue;
  }

  public boolean isAuthorized(String methodName, 
    ManagedObject managedObjects[])
    throws ApplicationException, AuthorizationException, RemoteException
  {
    // ValidationException is not declared by isAuthorized, so a null argument is reported as an
    // ApplicationException wrapping the ValidationException. An empty array passes the check.
    try
    {
      ArgumentValidator.checkNotNull(methodName, "methodName");
      ArgumentValidator.checkNotNull(managedObjects, "managedObjects");
    }
    catch (ValidationException __e)
    {
      throw new ApplicationException(this, __e);
    }

    // Reached only when both arguments are non-null. The method consults no capability here and
    // answers true whatever methodName or the objects are.
    return true;
  }

  public boolean isAuthorized(String methodName,
    ManagedObjectVCMRef mgrObjVCMRefs[])
    throws ApplicationException, AuthorizationException, RemoteException
  {
    // Same checks and result as the ManagedObject overload. This overload is also the target of
    // the single-argument form, which always passes it an empty array.
    try
    {
      ArgumentValidator.checkNotNull(methodName, "methodName");
      ArgumentValidator.checkNotNull(mgrObjVCMRefs, "mgrObjVCMRefs");
    }
    catch (ValidationException __e)
    {
      throw new ApplicationException(this, __e);
    }

    return true;
  }

  public ManagedObject commit(ManagedObject object)
    throws ApplicationException, AuthorizationException, ValidationException
  {

// The guard skips the logParam calls, and the formatting they do, whenever debug logging is off.
if (__logger.isDebugEnabled())
{
__logger.debug("LOG_BEGIN -- commit(ManagedObject object)");
DebugUtil.logParam(__logger, "commit", "object", object);
}
    // Both parts are constants, so the key is a fixed string, here
    // "com.garderen.as.server.logic.site.SiteContentTypeOpsLogicGen.commit(ManagedObject object)".
    // It must match the monitor key character for character. Changing the spacing, or the comma
    // style inside the parentheses, makes the lookup miss.
    String __key = SiteContentTypeOpsLogicGen_class_entry + ".commit" +
      "(ManagedObject object)";

    // The timer starts as null so the finally block has a defined value even when the monitor
    // lookup throws or no timer was started.
    VgnDurationTimer __timer = null;
    // Stays null on every failure path. It is only returned after super.commit completes normally.
    ManagedObject __retValue = null;
    try
    {
      // Starting the timer inside the try means a runtime failure in the monitor lookup itself is
      // counted and wrapped exactly like a failure of the operation.
      __timer = __reportStartToMonitor(__key);
      __retValue = super.commit ( object);

    }
    catch(ApplicationException __e)
    {
      // The failure counter uses the same key as the timer, so failures and durations for one
      // operation line up in the monitors. The original exception is rethrown unchanged.
      __reportFailureToMonitor(__key);
      // failed with ApplicationException...
      throw __e;
    }
    catch(AuthorizationException __e)
    {
      __reportFailureToMonitor(__key);
      // failed with AuthorizationException...
      throw __e;
    }
    catch(ValidationException __e)
    {
      __reportFailureToMonitor(__key);
      // failed with ValidationException...
      throw __e;
    }
    catch(java.lang.Exception __e)
    {
      // Catches every remaining exception, including runtime ones such as NullPointerException,
      // and wraps it in a new ApplicationException. Exceptions rethrown by the earlier catch
      // clauses do not reach this clause, because a catch clause covers only its own try block.
      // Example: a NullPointerException from super.commit adds one to the counter and leaves as an
      // ApplicationException. A ValidationException also adds one, but leaves unchanged.
      __reportFailureToMonitor(__key);
      // failed with unexpected exception...
      throw new ApplicationException(this.getClass(), __e);
    }
    finally
    {
      // Runs on success and on every failure path, so failed calls also add a duration sample for
      // the key.
      __reportStopToMonitor(__timer);
    }
// Reached only after a normal return. In a debug log, a LOG_BEGIN with no matching LOG_END marks a
// call that threw.
if (__logger.isDebugEnabled())
{
__logger.debug("LOG_END -- commit(ManagedObject object)");
}
return __retValue;
  }

  public void delete(ManagedObject object)
    throws ApplicationException, AuthorizationException, ValidationException
  {

// Same wrapper flow as commit. There is no value to return, so nothing is held between the super
// call and LOG_END.
if (__logger.isDebugEnabled())
{
__logger.debug("LOG_BEGIN -- delete(ManagedObject object)");
DebugUtil.logParam(__logger, "delete", "object", object);
}
    // Joined, the key is
    // "com.garderen.as.server.logic.site.SiteContentTypeOpsLogicGen.delete(ManagedObject object)".
    // This uses the class prefix, not the managed-object one.
    String __key = SiteContentTypeOpsLogicGen_class_entry + ".delete" +
      "(ManagedObject object)";

    VgnDurationTimer __timer = null;

    try
    {
      __timer = __reportStartToMonitor(__key);
      super.delete ( object);
    }
    catch(ApplicationException __e)
    {
      __reportFailureToMonitor(__key);
      // failed with ApplicationException...
      throw __e;
    }
    catch(AuthorizationException __e)
    {
      __reportFailureToMonitor(__key);
      // failed with AuthorizationException...
      throw __e;
    }
    catch(ValidationException __e)
    {
      __reportFailureToMonitor(__key);
      // failed with ValidationException...
      throw __e;
    }
    catch(java.lang.Exception __e)
    {
      __reportFailureToMonitor(__key);
      // failed with unexpected exception...
      throw new ApplicationException(this.getClass(), __e);
    }
    finally
    {
      __reportStopToMonitor(__timer);
    }
if (__logger.isDebugEnabled())
{
__logger.debug("LOG_END -- delete(ManagedObject object)");
}
  }

  /**
   * The key uses the ManagedObjectOpsLogicGen prefix. Only ApplicationException
   * and AuthorizationException pass through unchanged; anything else becomes
   * ApplicationException.
   */
  public void expireFromCache(ManagedObjectVCMRef vcmRefs[])
    throws ApplicationException, AuthorizationException
  {

// All three checked exceptions, including ValidationException from super, are handled as the
// Javadoc above describes. The timer is still stopped in finally on every path.
if (__logger.isDebugEnabled())
{
__logger.debug("LOG_BEGIN -- expireFromCache(ManagedObjectVCMRef[] vcmRefs)");
DebugUtil.logParam(__logger, "expireFromCache", "vcmRefs", vcmRefs);
}
    // Joined, the key is
    // "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.expireFromCache(ManagedObjectVCMRef[]
    // vcmRefs)". The brackets sit after the type, unlike the parameter declaration above.
    String __key = __methodKeyclass_entry + ".expireFromCache" +
      "(ManagedObjectVCMRef[] vcmRefs)";

    VgnDurationTimer __timer = null;

    try
    {
      __timer = __reportStartToMonitor(__key);
      super.expireFromCache ( vcmRefs);
    }
    catch(ApplicationException __e)
    {
      __reportFailureToMonitor(__key);
      // failed with ApplicationException...
      throw __e;
    }
    catch(AuthorizationException __e)
    {
      __reportFailureToMonitor(__key);
      // failed with AuthorizationException...
      throw __e;
    }
    catch(java.lang.Exception __e)
    {
      __reportFailureToMonitor(__key);
      // failed with unexpected exception...
      throw new ApplicationException(this.getClass(), __e);
    }
    finally
    {
      __reportStopToMonitor(__timer);
    }
if (__logger.isDebugEnabled())
{
__logger.debug("LOG_END -- expireFromCache(ManagedObjectVCMRef[] vcmRefs)");
}
  }

  public StreamOps exportXML(ManagedObject managedObject, IExportXMLControl exportControl)
    throws ApplicationException, AuthorizationException, ValidationException
  {

// Returns the StreamOps produced by super.exportXML. All three declared checked exceptions pass
// through unchanged; any other exception is wrapped.
if (__logger.isDebugEnabled())
{
__logger.debug("LOG_BEGIN -- exportXML(ManagedObject managedObject,IExportXMLControl exportControl)");
DebugUtil.logParam(__logger, "exportXML", "managedObject", managedObject);
DebugUtil.logParam(__logger, "exportXML", "exportControl", exportControl);
}
    // Parameters inside the key are joined by a comma with no space, matching the LOG_BEGIN text,
    // so a monitor must be registered with exactly that form.
    String __key = __methodKeyclass_entry + ".exportXML" +
      "(ManagedObject managedObject,IExportXMLControl exportControl)";

    VgnDurationTimer __timer = null;
    StreamOps __retValue = null;
    try
    {
      __timer = __reportStartToMonitor(__key);
      __retValue = super.exportXML ( managedObject, exportControl);

    }
    catch(ApplicationException __e)
    {
      __reportFailureToMonitor(__key);
      // failed with ApplicationException...
      throw __e;
    }
    catch(AuthorizationException __e)
    {
      __reportFailureToMonitor(__key);
      // failed with AuthorizationException...
      throw __e;
    }
    catch(ValidationException __e)
    {
      __reportFailureToMonitor(__key);
      // failed with ValidationException...
      throw __e;
    }
    catch(java.lang.Exception __e)
    {
      __reportFailureToMonitor(__key);
      // failed with unexpected exception...
      throw new ApplicationException(this.getClass(), __e);
    }
    finally
    {
      __reportStopToMonitor(__timer);
    }
if (__logger.isDebugEnabled())
{
__logger.debug("LOG_END -- exportXML(ManagedObject managedObject,IExportXMLControl exportControl)");
}
return __retValue;
  }

  public void exportXMLLocal(ManagedObject managedObject, Writer writer, IExportXMLControl exportControl)
    throws ApplicationException, AuthorizationException, ValidationException
  {

// The output goes to the caller's Writer. This method neither flushes nor closes it, and nothing
// here undoes output that super has already written before it fails.
if (__logger.isDebugEnabled())
{
__logger.debug("LOG_BEGIN -- exportXMLLocal(ManagedObject managedObject,Writer writer,IExportXMLControl exportControl)");
DebugUtil.logParam(__logger, "exportXMLLocal", "managedObject", managedObject);
DebugUtil.logParam(__logger, "exportXMLLocal", "writer", writer);
DebugUtil.logParam(__logger, "exportXMLLocal", "exportControl", exportControl);
}
    // Joined, the key is
    // "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.exportXMLLocal(ManagedObject
    // managedObject,Writer writer,IExportXMLControl exportControl)".
    String __key = __methodKeyclass_entry + ".exportXMLLocal" +
      "(ManagedObject managedObject,Writer writer,IExportXMLControl exportControl)";

    VgnDurationTimer __timer = null;

    try
    {
      __timer = __reportStartToMonitor(__key);
      super.exportXMLLocal ( managedObject, writer, exportControl);
    }
    catch(ApplicationException __e)
    {
      __reportFailureToMonitor(__key);
      // failed with ApplicationException...
      throw __e;
    }
    catch(AuthorizationException __e)
    {
      __reportFailureToMonitor(__key);
      // failed with AuthorizationException...
      throw __e;
    }
    catch(ValidationException __e)
    {
      __reportFailureToMonitor(__key);
      // failed with ValidationException...
      throw __e;
    }
    catch(java.lang.Exception __e)
    {
      __reportFailureToMonitor(__key);
      // failed with unexpected exception...
      throw new ApplicationException(this.getClass(), __e);
    }
    finally
    {
      __reportStopToMonitor(__timer);
    }
if (__logger.isDebugEnabled())
{
__logger.debug("LOG_END -- exportXMLLocal(ManagedObject managedObject,Writer writer,IExportXMLControl exportControl)");
}
  }

  public ManagedObjectRef[] filterRefsForCurrentStage(ManagedObjectRef inArray[])
    throws ApplicationException, AuthorizationException, ValidationException
  {

if (__logger.isDebugEnabled())
{
__logger.debug("LOG_BEGIN -- filterRefsForCurrentStage(ManagedObjectRef[] inArray)");
DebugUtil.logParam(__logger, "filterRefsForCurrentStage", "inArray", inArray);
}
    // Built as two literals. Joined, it reads
    // "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.filterRefsForCurrentStage(ManagedObjectRef[]
    // inArray)".
    String __key = __methodKeyclass_entry +
      ".filterRefsForCurrentStage(ManagedObjectRef[] inArray)";


    VgnDurationTimer __timer = null;
    ManagedObjectRef[] __retValue = null;
    // This wrapper has only the generic catch. An ApplicationException, AuthorizationException or
    // ValidationException from super therefore reaches the caller as a new ApplicationException
    // wrapping it. Callers must look at the cause to tell those three cases apart.
    try
    {
      __timer = __reportStartToMonitor(__key);
      __retValue = super.filterRefsForCurrentStage ( inArray);

    }
    catch(java.lang.Exception __e)
    {
      __reportFailureToMonitor(__key);
      // failed with unexpected exception...
      throw new ApplicationException(this.getClass(), __e);
    }
    finally
    {
      __reportStopToMonitor(__timer);
    }
if (__logger.isDebugEnabled())
{
__logger.debug("LOG_END -- filterRefsForCurrentStage(ManagedObjectRef[] inArray)");
}
return __retValue;
  }

  /**
   * Lookup methods declare no AuthorizationException. Only ApplicationException
   * and ValidationException pass through unchanged here.
   */
  public ManagedObject findByContentManagementId(ManagedObjectVCMRef cmid)
    throws ApplicationException, ValidationException
  {

// Both findByContentManagementId overloads share the same three-way exception handling. They
// differ only in the extra RequestParameters argument and in the key suffix.
if (__logger.isDebugEnabled())
{
__logger.debug("LOG_BEGIN -- findByContentManagementId(ManagedObjectVCMRef cmid)");
DebugUtil.logParam(__logger, "findByContentManagementId", "cmid", cmid);
}
    // Joined, the key is
    // "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findByContentManagementId(ManagedObjectVCMRef
    // cmid)". The two-argument overload below gets its own key, so each overload is timed and
    // counted separately.
    String __key = __methodKeyclass_entry + ".findByContentManagementId" +
      "(ManagedObjectVCMRef cmid)";

    VgnDurationTimer __timer = null;
    ManagedObject __retValue = null;
    try
    {
      __timer = __reportStartToMonitor(__key);
      __retValue = super.findByContentManagementId ( cmid);
    }
    catch(ApplicationException __e)
    {
      __reportFailureToMonitor(__key);
      // failed with ApplicationException...
      throw __e;
    }
    catch(ValidationException __e)
    {
      __reportFailureToMonitor(__key);
      // failed with ValidationException...
      throw __e;
    }

    catch(java.lang.Exception __e)
    {
      __reportFailureToMonitor(__key);
      // failed with unexpected exception...
      throw new ApplicationException(this.getClass(), __e);
    }
    finally
    {
      __reportStopToMonitor(__timer);
    }
if (__logger.isDebugEnabled())
{
__logger.debug("LOG_END -- findByContentManagementId(ManagedObjectVCMRef cmid)");
}
return __retValue;
  }

  public ManagedObject findByContentManagementId(ManagedObjectVCMRef cmid,
    RequestParameters parms)
    throws ApplicationException, ValidationException
  {

if (__logger.isDebugEnabled())
{
__logger.debug("LOG_BEGIN -- findByContentManagementId(ManagedObjectVCMRef cmid,RequestParameters parms)");
DebugUtil.logParam(__logger, "findByContentManagementId", "cmid", cmid);
DebugUtil.logParam(__logger, "findByContentManagementId", "parms", parms);
}
    // Adds ",RequestParameters parms" to the signature in the key. Registering a monitor only for
    // the one-argument key leaves this overload untimed.
    String __key = __methodKeyclass_entry + ".findByContentManagementId" +
      "(ManagedObjectVCMRef cmid,RequestParameters parms)";

    VgnDurationTimer __timer = null;
    ManagedObject __retValue = null;
    try
    {
      __timer = __reportStartToMonitor(__key);
      __retValue = super.findByContentManagementId ( cmid, parms);
    }
    catch(ApplicationException __e)
    {
      __reportFailureToMonitor(__key);
      // failed with ApplicationException...
      throw __e;
    }
    catch(ValidationException __e)
    {
      __reportFailureToMonitor(__key);
      // failed with ValidationException...
      throw __e;
    }

    catch(java.lang.Exception __e)
    {
      __reportFailureToMonitor(__key);
      // failed with unexpected exception...
      throw new ApplicationException(this.getClass(), __e);
    }
    finally
    {
      __reportStopToMonitor(__timer);
    }
if (__logger.isDebugEnabled())
{
__logger.debug("LOG_END -- findByContentManagementId(ManagedObjectVCMRef cmid,RequestParameters parms)");
}
return __retValue;
  }

  public IPagingList findByContentManagementIds(ManagedObjectVCMRef ids[])
    throws ApplicationException, ValidationException
  {

// Unlike the two-argument overload, this one has only the generic catch. A ValidationException
// thrown by super therefore arrives wrapped in an ApplicationException, although
// ValidationException is declared.
if (__logger.isDebugEnabled())
{
__logger.debug("LOG_BEGIN -- findByContentManagementIds(ManagedObjectVCMRef[] ids)");
DebugUtil.logParam(__logger, "findByContentManagementIds", "ids", ids);
}
    String __key = __methodKeyclass_entry + ".findByContentManagementIds" +
      "(ManagedObjectVCMRef[] ids)";

    VgnDurationTimer __timer = null;
    IPagingList __retValue = null;
    try
    {
      __timer = __reportStartToMonitor(__key);
      __retValue = super.findByContentManagementIds ( ids);
    }

    catch(java.lang.Exception __e)
    {
      __reportFailureToMonitor(__key);
      // failed with unexpected exception...
      throw new ApplicationException(this.getClass(), __e);
    }
    finally
    {
      __reportStopToMonitor(__timer);
    }
if (__logger.isDebugEnabled())
{
__logger.debug("LOG_END -- findByContentManagementIds(ManagedObjectVCMRef[] ids)");
}
return __retValue;
  }

  public IPagingList findByContentManagementIds(ManagedObjectVCMRef ids[],
    RequestParameters parms)
    throws ApplicationException, ValidationException
  {

if (__logger.isDebugEnabled())
{
__logger.debug("LOG_BEGIN -- findByContentManagementIds(ManagedObjectVCMRef[] ids,RequestParameters parms)");
DebugUtil.logParam(__logger, "findByContentManagementIds", "ids", ids);
DebugUtil.logParam(__logger, "findByContentManagementIds", "parms", parms);
}
    // This overload passes ApplicationException and ValidationException through unchanged, so
    // callers of the two findByContentManagementIds forms see different exception types for the
    // same failure.
    String __key = __methodKeyclass_entry + ".findByContentManagementIds" +
      "(ManagedObjectVCMRef[] ids,RequestParameters parms)";

    VgnDurationTimer __timer = null;
    IPagingList __retValue = null;
    try
    {
      __timer = __reportStartToMonitor(__key);
      __retValue = super.findByContentManagementIds ( ids, parms);
    }
    catch(ApplicationException __e)
    {
      __reportFailureToMonitor(__key);
      // failed with ApplicationException...
      throw __e;
    }
    catch(ValidationException __e)
    {
      __reportFailureToMonitor(__key);
      // failed with ValidationException...
      throw __e;
    }

    catch(java.lang.Exception __e)
    {
      __reportFailureToMonitor(__key);
      // failed with unexpected exception...
      throw new ApplicationException(this.getClass(), __e);
    }
    finally
    {
      __reportStopToMonitor(__timer);
    }
if (__logger.isDebugEnabled())
{
__logger.debug("LOG_END -- findByContentManagementIds(ManagedObjectVCMRef[] ids,RequestParameters parms)");
}
return __retValue;
  }

  public ManagedObject findById(ManagedObjectRef id)
    throws ApplicationException, ValidationException
  {

// Both findById overloads have only the generic catch. Every failure from super, including
// ValidationException, becomes a new ApplicationException after the counter is bumped.
if (__logger.isDebugEnabled())
{
__logger.debug("LOG_BEGIN -- findById(ManagedObjectRef id)");
DebugUtil.logParam(__logger, "findById", "id", id);
}
    String __key = __methodKeyclass_entry + ".findById" +
      "(ManagedObjectRef id)";

    VgnDurationTimer __timer = null;
    ManagedObject __retValue = null;
    try
    {
      __timer = __reportStartToMonitor(__key);
      __retValue = super.findById ( id);
    }

    catch(java.lang.Exception __e)
    {
      __reportFailureToMonitor(__key);
      // failed with unexpected exception...
      throw new ApplicationException(this.getClass(), __e);
    }
    finally
    {
      __reportStopToMonitor(__timer);
    }
if (__logger.isDebugEnabled())
{
__logger.debug("LOG_END -- findById(ManagedObjectRef id)");
}
return __retValue;
  }

  public ManagedObject findById(ManagedObjectRef id, RequestParameters parms)
    throws ApplicationException, ValidationException
  {

if (__logger.isDebugEnabled())
{
__logger.debug("LOG_BEGIN -- findById(ManagedObjectRef id,RequestParameters parms)");
DebugUtil.logParam(__logger, "findById", "id", id);
DebugUtil.logParam(__logger, "findById", "parms", parms);
}
    // Joined, the key is
    // "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findById(ManagedObjectRef
    // id,RequestParameters parms)".
    String __key = __methodKeyclass_entry + ".findById" +
      "(ManagedObjectRef id,RequestParameters parms)";

    VgnDurationTimer __timer = null;
    ManagedObject __retValue = null;
    try
    {
      __timer = __reportStartToMonitor(__key);
      __retValue = super.findById ( id, parms);
    }

    catch(java.lang.Exception __e)
    {
      __reportFailureToMonitor(__key);
      // failed with unexpected exception...
      throw new ApplicationException(this.getClass(), __e);
    }
    finally
    {
      __reportStopToMonitor(__timer);
    }
if (__logger.isDebugEnabled())
{
__logger.debug("LOG_END -- findById(ManagedObjectRef id,RequestParameters parms)");
}
return __retValue;
  }

  public IPagingList findByIds(ManagedObjectRef ids[])
    throws ApplicationException, ValidationException
  {

// Wraps every exception from super in ApplicationException. The two-argument findByIds below
// instead lets ApplicationException and ValidationException through unchanged.
if (__logger.isDebugEnabled())
{
__logger.debug("LOG_BEGIN -- findByIds(ManagedObjectRef[] ids)");
DebugUtil.logParam(__logger, "findByIds", "ids", ids);
}
    String __key = __methodKeyclass_entry + ".findByIds" +
      "(ManagedObjectRef[] ids)";

    VgnDurationTimer __timer = null;
    IPagingList __retValue = null;
    try
    {
      __timer = __reportStartToMonitor(__key);
      __retValue = super.findByIds ( ids);
    }

    catch(java.lang.Exception __e)
    {
      __reportFailureToMonitor(__key);
      // failed with unexpected exception...
      throw new ApplicationException(this.getClass(), __e);
    }
    finally
    {
      __reportStopToMonitor(__timer);
    }
if (__logger.isDebugEnabled())
{
__logger.debug("LOG_END -- findByIds(ManagedObjectRef[] ids)");
}
return __retValue;
  }

  public IPagingList findByIds(ManagedObjectRef ids[], RequestParameters parms)
    throws ApplicationException, ValidationException
  {

if (__logger.isDebugEnabled())
{
__logger.debug("LOG_BEGIN -- findByIds(ManagedObjectRef[] ids,RequestParameters parms)");
DebugUtil.logParam(__logger, "findByIds", "ids", ids);
DebugUtil.logParam(__logger, "findByIds", "parms", parms);
}
    // Joined, the key is
    // "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findByIds(ManagedObjectRef[]
    // ids,RequestParameters parms)".
    String __key = __methodKeyclass_entry + ".findByIds" +
      "(ManagedObjectRef[] ids,RequestParameters parms)";

    VgnDurationTimer __timer = null;
    IPagingList __retValue = null;
    try
    {
      __timer = __reportStartToMonitor(__key);
      __retValue = super.findByIds ( ids, parms);
    }
    catch(ApplicationException __e)
    {
      __reportFailureToMonitor(__key);
      // failed with ApplicationException...
      throw __e;
    }
    catch(ValidationException __e)
    {
      __reportFailureToMonitor(__key);
      // failed with ValidationException...
      throw __e;
    }

    catch(java.lang.Exception __e)
    {
      __reportFailureToMonitor(__key);
      // failed with unexpected exception...
      throw new ApplicationException(this.getClass(), __e);
    }
    finally
    {
      __reportStopToMonitor(__timer);
    }
if (__logger.isDebugEnabled())
{
__logger.debug("LOG_END -- findByIds(ManagedObjectRef[] ids,RequestParameters parms)");
}
return __retValue;
  }

  public SiteContentType findBySite(SiteRef siteRef)
    throws ApplicationException, ValidationException
  {

// Site-specific lookup that returns the SiteContentType from super.findBySite.
// ApplicationException and ValidationException pass through unchanged, and anything else is
// wrapped.
if (__logger.isDebugEnabled())
{
__logger.debug("LOG_BEGIN -- findBySite(SiteRef siteRef)");
DebugUtil.logParam(__logger, "findBySite", "siteRef", siteRef);
}
    // Joined, the key is
    // "com.garderen.as.server.logic.site.SiteContentTypeOpsLogicGen.findBySite(SiteRef siteRef)".
    // This uses the class prefix.
    String __key = SiteContentTypeOpsLogicGen_class_entry + ".findBySite" +
      "(SiteRef siteRef)";

    VgnDurationTimer __timer = null;
    SiteContentType __retValue = null;
    try
    {
      __timer = __reportStartToMonitor(__key);
      __retValue = super.findBySite ( siteRef);
    }
    catch(ApplicationException __e)
    {
      __reportFailureToMonitor(__key);
      // failed with ApplicationException...
      throw __e;
    }
    catch(ValidationException __e)
    {
      __reportFailureToMonitor(__key);
      // failed with ValidationException...
      throw __e;
    }

    catch(java.lang.Exception __e)
    {
      __reportFailureToMonitor(__key);
      // failed with unexpected exception...
      throw new ApplicationException(this.getClass(), __e);
    }
    finally
    {
      __reportStopToMonitor(__timer);
    }
if (__logger.isDebugEnabled())
{
__logger.debug("LOG_END -- findBySite(SiteRef siteRef)");
}
return __retValue;
  }

  /**
   * Only ApplicationException is declared here. Every other failure is
   * counted and wrapped in ApplicationException.
   */
  public IPagingList findManagedObjectsByQuery(ObjectTypeRef objectTypeRef, String query,
    String tableExtras, Object queryArgs[])
    throws ApplicationException
  {

// With debug on, the query text, tableExtras and every element of queryArgs are written to the
// debug log through logParam.
if (__logger.isDebugEnabled())
{
__logger.debug("LOG_BEGIN -- findManagedObjectsByQuery(ObjectTypeRef objectTypeRef,String query,String tableExtras,Object[] queryArgs)");
DebugUtil.logParam(__logger, "findManagedObjectsByQuery", "objectTypeRef", objectTypeRef);
DebugUtil.logParam(__logger, "findManagedObjectsByQuery", "query", query);
DebugUtil.logParam(__logger, "findManagedObjectsByQuery", "tableExtras", tableExtras);
DebugUtil.logParam(__logger, "findManagedObjectsByQuery", "queryArgs", queryArgs);
}
    // The three literals join to
    // "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findManagedObjectsByQuery(ObjectTypeRef
    // objectTypeRef,String query,String tableExtras,Object[] queryArgs)". When editing, check that
    // no space is lost or added at the literal boundaries.
    String __key = __methodKeyclass_entry +
      ".findManagedObjectsByQuery(ObjectTypeRef objectTypeRef," +
      "String query,String tableExtras,Object[] queryArgs)";


    VgnDurationTimer __timer = null;
    IPagingList __retValue = null;
    try
    {
      __timer = __reportStartToMonitor(__key);
      __retValue = super.findManagedObjectsByQuery ( objectTypeRef, query, tableExtras, queryArgs);

    }
    catch(java.lang.Exception __e)
    {
      __reportFailureToMonitor(__key);
      // failed with unexpected exception...
      throw new ApplicationException(this.getClass(), __e);
    }
    finally
    {
      __reportStopToMonitor(__timer);
    }
if (__logger.isDebugEnabled())
{
__logger.debug("LOG_END -- findManagedObjectsByQuery(ObjectTypeRef objectTypeRef,String query,String tableExtras,Object[] queryArgs)");
}
return __retValue;
  }

  public IPagingList findManagedObjectsByQuery(ObjectTypeRef objectTypeRef,
    String query, String tableExtras, Object queryArgs[], RequestParameters parms)
    throws ApplicationException
  {

if (__logger.isDebugEnabled())
{
__logger.debug("LOG_BEGIN -- findManagedObjectsByQuery(ObjectTypeRef objectTypeRef,String query,String tableExtras,Object[] queryArgs,RequestParameters parms)");
DebugUtil.logParam(__logger, "findManagedObjectsByQuery", "objectTypeRef", objectTypeRef);
DebugUtil.logParam(__logger, "findManagedObjectsByQuery", "query", query);
DebugUtil.logParam(__logger, "findManagedObjectsByQuery", "tableExtras", tableExtras);
DebugUtil.logParam(__logger, "findManagedObjectsByQuery", "queryArgs", queryArgs);
DebugUtil.logParam(__logger, "findManagedObjectsByQuery", "parms", parms);
}
    // Four literals join to the same signature as the overload above, followed by
    // ",RequestParameters parms)". Each piece must keep its comma with no space after it, or the
    // key no longer matches its monitor.
    String __key = __methodKeyclass_entry +
      ".findManagedObjectsByQuery(ObjectTypeRef objectTypeRef," +
      "String query,String tableExtras,Object[] queryArgs," +
      "RequestParameters parms)";


    VgnDurationTimer __timer = null;
    IPagingList __retValue = null;
    try
    {
      __timer = __reportStartToMonitor(__key);
      __retValue = super.findManagedObjectsByQuery ( objectTypeRef, query, tableExtras, queryArgs, parms);

    }
    catch(java.lang.Exception __e)
    {
      __reportFailureToMonitor(__key);
      // failed with unexpected exception...
      throw new ApplicationException(this.getClass(), __e);
    }
    finally
    {
      __reportStopToMonitor(__timer);
    }
if (__logger.isDebugEnabled())
{
__logger.debug("LOG_END -- findManagedObjectsByQuery(ObjectTypeRef objectTypeRef,String query,String tableExtras,Object[] queryArgs,RequestParameters parms)");
}
return __retValue;
  }

  public Collection getContentTypes(SiteRef siteRef)
    throws ApplicationException, ValidationException
  {

// Returns the raw Collection from super; its element type is not stated here. ApplicationException
// and ValidationException pass through unchanged, and others are wrapped.
if (__logger.isDebugEnabled())
{
__logger.debug("LOG_BEGIN -- getContentTypes(SiteRef siteRef)");
DebugUtil.logParam(__logger, "getContentTypes", "siteRef", siteRef);
}
    // Joined, the key is
    // "com.garderen.as.server.logic.site.SiteContentTypeOpsLogicGen.getContentTypes(SiteRef
    // siteRef)". The overload below differs only in the parameter part.
    String __key = SiteContentTypeOpsLogicGen_class_entry +
      ".getContentTypes(SiteRef siteRef)";


    VgnDurationTimer __timer = null;
    Collection __retValue = null;
    try
    {
      __timer = __reportStartToMonitor(__key);
      __retValue = super.getContentTypes ( siteRef);

    }
    catch(ApplicationException __e)
    {
      __reportFailureToMonitor(__key);
      // failed with ApplicationException...
      throw __e;
    }
    catch(ValidationException __e)
    {
      __reportFailureToMonitor(__key);
      // failed with ValidationException...
      throw __e;
    }
    catch(java.lang.Exception __e)
    {
      __reportFailureToMonitor(__key);
      // failed with unexpected exception...
      throw new ApplicationException(this.getClass(), __e);
    }
    finally
    {
      __reportStopToMonitor(__timer);
    }
if (__logger.isDebugEnabled())
{
__logger.debug("LOG_END -- getContentTypes(SiteRef siteRef)");
}
return __retValue;
  }

  public Collection getContentTypes(SiteContentType siteContentType)
    throws ApplicationException, ValidationException
  {

if (__logger.isDebugEnabled())
{
__logger.debug("LOG_BEGIN -- getContentTypes(SiteContentType siteContentType)");
DebugUtil.logParam(__logger, "getContentTypes", "siteContentType", siteContentType);
}
    // The parameter type and name in the key separate this overload from the SiteRef one, so each
    // gets its own timer and failure counter.
    String __key = SiteContentTypeOpsLogicGen_class_entry +
      ".getContentTypes(SiteContentType siteContentType)";


    VgnDurationTimer __timer = null;
    Collection __retValue = null;
    try
    {
      __timer = __reportStartToMonitor(__key);
      __retValue = super.getContentTypes ( siteContentType);

    }
    catch(ApplicationException __e)
    {
      __reportFailureToMonitor(__key);
      // failed with ApplicationException...
      throw __e;
    }
    catch(ValidationException __e)
    {
      __reportFailureToMonitor(__key);
      // failed with ValidationException...
      throw __e;
    }
    catch(java.lang.Exception __e)
    {
      __reportFailureToMonitor(__key);
      // failed with unexpected exception...
      throw new ApplicationException(this.getClass(), __e);
    }
    finally
    {
      __reportStopToMonitor(__timer);
    }
if (__logger.isDebugEnabled())
{
__logger.debug("LOG_END -- getContentTypes(SiteContentType siteContentType)");
}
return __retValue;
  }

  public ManagedObject importXML(ObjectTypeRef objectTypeRef, StreamOps xmlStreamOps,
    IImportXMLControl importControl)
    throws ApplicationException, AuthorizationException, ValidationException
  {

// Returns the ManagedObject from super.importXML. All three declared checked exceptions pass
// through unchanged.
if (__logger.isDebugEnabled())
{
__logger.debug("LOG_BEGIN -- importXML(ObjectTypeRef objectTypeRef,StreamOps xmlStreamOps,IImportXMLControl importControl)");
DebugUtil.logParam(__logger, "importXML", "objectTypeRef", objectTypeRef);
DebugUtil.logParam(__logger, "importXML", "xmlStreamOps", xmlStreamOps);
DebugUtil.logParam(__logger, "importXML", "importControl", importControl);
}
    // Joined, the key is
    // "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.importXML(ObjectTypeRef
    // objectTypeRef,StreamOps xmlStreamOps,IImportXMLControl importControl)".
    String __key = __methodKeyclass_entry +
      ".importXML(ObjectTypeRef objectTypeRef,StreamOps xmlStreamOps," +
      "IImportXMLControl importControl)";


    VgnDurationTimer __timer = null;
    ManagedObject __retValue = null;
    try
    {
      __timer = __reportStartToMonitor(__key);
      __retValue = super.importXML ( objectTypeRef, xmlStreamOps, importControl);

    }
    catch(ApplicationException __e)
    {
      __reportFailureToMonitor(__key);
      // failed with ApplicationException...
      throw __e;
    }
    catch(AuthorizationException __e)
    {
      __reportFailureToMonitor(__key);
      // failed with AuthorizationException...
      throw __e;
    }
    catch(ValidationException __e)
    {
      __reportFailureToMonitor(__key);
      // failed with ValidationException...
      throw __e;
    }
    catch(java.lang.Exception __e)
    {
      __reportFailureToMonitor(__key);
      // failed with unexpected exception...
      throw new ApplicationException(this.getClass(), __e);
    }
    finally
    {
      __reportStopToMonitor(__timer);
    }
if (__logger.isDebugEnabled())
{
__logger.debug("LOG_END -- importXML(ObjectTypeRef objectTypeRef,StreamOps xmlStreamOps,IImportXMLControl importControl)");
}
return __retValue;
  }

  public ManagedObject importXML(ObjectTypeRef objectTypeRef, String xmlString, boolean commit)
    throws ApplicationException, AuthorizationException, ValidationException
  {

if (__logger.isDebugEnabled())
{
__logger.debug("LOG_BEGIN -- importXML(ObjectTypeRef objectTypeRef,String xmlString,boolean commit)");
DebugUtil.logParam(__logger, "importXML", "objectTypeRef", objectTypeRef);
// With debug on, the whole xmlString is passed to logParam, so large imports add large entries to
// the debug log.
DebugUtil.logParam(__logger, "importXML", "xmlString", xmlString);
DebugUtil.logParam(__logger, "importXML", "commit", commit);
}
    // The commit flag is part of the signature only, not the key value. Calls with true and with
    // false share one timer and one failure counter.
    String __key = __methodKeyclass_entry +
      ".importXML(ObjectTypeRef objectTypeRef,String xmlString," +
      "boolean commit)";


    VgnDurationTimer __timer = null;
    ManagedObject __retValue = null;
    try
    {
      __timer = __reportStartToMonitor(__key);
      __retValue = super.importXML ( objectTypeRef, xmlString, commit);

    }
    catch(ApplicationException __e)
    {
      __reportFailureToMonitor(__key);
      // failed with ApplicationException...
      throw __e;
    }
    catch(AuthorizationException __e)
    {
      __reportFailureToMonitor(__key);
      // failed with AuthorizationException...
      throw __e;
    }
    catch(ValidationException __e)
    {
      __reportFailureToMonitor(__key);
      // failed with ValidationException...
      throw __e;
    }
    catch(java.lang.Exception __e)
    {
      __reportFailureToMonitor(__key);
      // failed with unexpected exception...
      throw new ApplicationException(this.getClass(), __e);
    }
    finally
    {
      __reportStopToMonitor(__timer);
    }
if (__logger.isDebugEnabled())
{
__logger.debug("LOG_END -- importXML(ObjectTypeRef objectTypeRef,String xmlString,boolean commit)");
}
return __retValue;
  }

  public ManagedObject importXMLLocal(ObjectTypeRef objectTypeRef, Reader xml,
    IImportXMLControl importControl)
    throws ApplicationException, AuthorizationException, ValidationException
  {

// Reads from the caller's Reader. This method does not close it on success or on failure.
if (__logger.isDebugEnabled())
{
__logger.debug("LOG_BEGIN -- importXMLLocal(ObjectTypeRef objectTypeRef,Reader xml,IImportXMLControl importControl)");
DebugUtil.logParam(__logger, "importXMLLocal", "objectTypeRef", objectTypeRef);
DebugUtil.logParam(__logger, "importXMLLocal", "xml", xml);
DebugUtil.logParam(__logger, "importXMLLocal", "importControl", importControl);
}
    // Joined, the key is
    // "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.importXMLLocal(ObjectTypeRef
    // objectTypeRef,Reader xml,IImportXMLControl importControl)".
    String __key = __methodKeyclass_entry +
      ".importXMLLocal(ObjectTypeRef objectTypeRef,Reader xml," +
      "IImportXMLControl importControl)";


    VgnDurationTimer __timer = null;
    ManagedObject __retValue = null;
    try
    {
      __timer = __reportStartToMonitor(__key);
      __retValue = super.importXMLLocal ( objectTypeRef, xml, importControl);

    }
    catch(ApplicationException __e)
    {
      __reportFailureToMonitor(__key);
      // failed with ApplicationException...
      throw __e;
    }
    catch(AuthorizationException __e)
    {
      __reportFailureToMonitor(__key);
      // failed with AuthorizationException...
      throw __e;
    }
    catch(ValidationException __e)
    {
      __reportFailureToMonitor(__key);
      // failed with ValidationException...
      throw __e;
    }
    catch(java.lang.Exception __e)
    {
      __reportFailureToMonitor(__key);
      // failed with unexpected exception...
      throw new ApplicationException(this.getClass(), __e);
    }
    finally
    {
      __reportStopToMonitor(__timer);
    }
if (__logger.isDebugEnabled())
{
__logger.debug("LOG_END -- importXMLLocal(ObjectTypeRef objectTypeRef,Reader xml,IImportXMLControl importControl)");
}
return __retValue;
  }

  /**
   * Only ApplicationException passes through unchanged. Other failures are
   * wrapped in ApplicationException.
   */
  public String toXML(ManagedObject managedObject)
    throws ApplicationException
  {

if (__logger.isDebugEnabled())
{
__logger.debug("LOG_BEGIN -- toXML(ManagedObject managedObject)");
DebugUtil.logParam(__logger, "toXML", "managedObject", managedObject);
}
    // Joined, the key is
    // "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.toXML(ManagedObject
    // managedObject)". The String from super is returned only after the timer stops.
    String __key = __methodKeyclass_entry + ".toXML" +
      "(ManagedObject managedObject)";


    VgnDurationTimer __timer = null;
    String __retValue = null;
    try
    {
      __timer = __reportStartToMonitor(__key);
      __retValue = super.toXML ( managedObject);

    }
    catch(ApplicationException __e)
    {
      __reportFailureToMonitor(__key);
      // failed with ApplicationException...
      throw __e;
    }
    catch(java.lang.Exception __e)
    {
      __reportFailureToMonitor(__key);
      // failed with unexpected exception...
      throw new ApplicationException(this.getClass(), __e);
    }
    finally
    {
      __reportStopToMonitor(__timer);
    }
if (__logger.isDebugEnabled())
{
__logger.debug("LOG_END -- toXML(ManagedObject managedObject)");
}
return __retValue;
  }

  public void touch(ManagedObject object)
    throws ApplicationException, AuthorizationException, ValidationException
  {

// Same three-way exception handling as commit, but under the managed-object prefix rather than the
// class prefix.
if (__logger.isDebugEnabled())
{
__logger.debug("LOG_BEGIN -- touch(ManagedObject object)");
DebugUtil.logParam(__logger, "touch", "object", object);
}
    String __key = __methodKeyclass_entry + ".touch" +
      "(ManagedObject object)";

    VgnDurationTimer __timer = null;

    try
    {
      __timer = __reportStartToMonitor(__key);
      super.touch ( object);
    }
    catch(ApplicationException __e)
    {
      __reportFailureToMonitor(__key);
      // failed with ApplicationException...
      throw __e;
    }
    catch(AuthorizationException __e)
    {
      __reportFailureToMonitor(__key);
      // failed with AuthorizationException...
      throw __e;
    }
    catch(ValidationException __e)
    {
      __reportFailureToMonitor(__key);
      // failed with ValidationException...
      throw __e;
    }
    catch(java.lang.Exception __e)
    {
      __reportFailureToMonitor(__key);
      // failed with unexpected exception...
      throw new ApplicationException(this.getClass(), __e);
    }
    finally
    {
      __reportStopToMonitor(__timer);
    }
if (__logger.isDebugEnabled())
{
__logger.debug("LOG_END -- touch(ManagedObject object)");
}
  }

  public void touch(ManagedObject object, boolean workflow)
    throws ApplicationException, AuthorizationException, ValidationException
  {

if (__logger.isDebugEnabled())
{
__logger.debug("LOG_BEGIN -- touch(ManagedObject object,boolean workflow)");
DebugUtil.logParam(__logger, "touch", "object", object);
DebugUtil.logParam(__logger, "touch", "workflow", workflow);
}
    // The ",boolean workflow" suffix keeps this overload's timer and counter apart from the
    // single-argument touch. As with importXML, the flag's value never enters the key.
    String __key = __methodKeyclass_entry + ".touch" +
      "(ManagedObject object,boolean workflow)";

    VgnDurationTimer __timer = null;

    try
    {
      __timer = __reportStartToMonitor(__key);
      super.touch ( object, workflow);
    }
    catch(ApplicationException __e)
    {
      __reportFailureToMonitor(__key);
      // failed with ApplicationException...
      throw __e;
    }
    catch(AuthorizationException __e)
    {
      __reportFailureToMonitor(__key);
      // failed with AuthorizationException...
      throw __e;
    }
    catch(ValidationException __e)
    {
      __reportFailureToMonitor(__key);
      // failed with ValidationException...
      throw __e;
    }
    catch(java.lang.Exception __e)
    {
      __reportFailureToMonitor(__key);
      // failed with unexpected exception...
      throw new ApplicationException(this.getClass(), __e);
    }
    finally
    {
      __reportStopToMonitor(__timer);
    }
if (__logger.isDebugEnabled())
{
__logger.debug("LOG_END -- touch(ManagedObject object,boolean workflow)");
}
  }

  /**
   * Looks the duration monitor up by key on every call rather than caching it. Timing is therefore
   * opt-in per key: it returns null when no monitor is registered for the key or the monitor is
   * disabled.
   */
  private static final VgnDurationTimer __reportStartToMonitor(String __key)
  {
    VgnDurationTimer __timer = null;
    VgnDurationMonitor __duration = AsApiMonitors.getDurationMonitor(__key);
    // The enabled flag is read on each call, so turning a monitor on or off affects the next
    // wrapped call without a restart.
    if (__duration != null && __duration.enabled)
    {
      __timer = __duration.start();
    }
    return __timer;
  }

  /**
   * Same lookup and enabled rule as the timer helper. An enabled counter goes up by exactly one
   * per failed call, because each wrapper calls this once in whichever catch clause runs.
   */
  private static final void __reportFailureToMonitor(String __key)
  {
    VgnCounterMonitor __count = AsApiMonitors.getCounterMonitor(__key);
    if (__count != null && __count.enabled)
    {
      __count.increment();
    }
  }

  /**
   * Accepts the null that the start helper returns when timing is off. Wrappers can therefore call
   * it from finally without knowing whether a timer was started; a null timer records nothing.
   */
  private static final void __reportStopToMonitor(VgnDurationTimer __timer)
  {
    if (__timer != null)
    {
      __timer.stop();
    }
  }
}
