/*
 * Wraps the static-file and managed-object operations inherited from StaticFileOpsLogic with debug
 * logging, duration timing and failure counting, and exposes a fixed set of VCM capabilities and
 * isAuthorized checks. Most public operations follow one path. They log LOG_BEGIN and their
 * arguments when debug is on, start a timer from the duration monitor named by a per-method key,
 * and delegate to the superclass. On any exception they count a failure under the same key; a
 * finally block stops the timer; on success they log LOG_END and return. The three private static
 * helpers hold all monitor access, so an absent or disabled monitor turns timing and counting into
 * no-ops. Every field is static and set at class initialization, so instances share all state.
 */
package com.garderen.as.server.logic.cm;

import java.rmi.RemoteException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.as.client.common.DebugUtil;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ManagedObjectRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IExportXMLControl;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.IStaticFileOps;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.StaticFile;
import com.garderen.as.client.javabean.StreamOps;
import com.garderen.as.common.util.ArgumentValidator;
import com.garderen.as.server.logic.auth.AuthorizationOpsLogicGen;
import com.garderen.as.server.logic.common.ManagedObjectOpsLogic;
import com.garderen.as.server.monitor.AsApiMonitors;
import com.garderen.authz.client.Capability;
import com.garderen.monitor.VgnCounterMonitor;
import com.garderen.monitor.VgnDurationMonitor;
import com.garderen.monitor.VgnDurationTimer;

import java.io.InputStream;
import java.io.Reader;
import java.io.Writer;

public class StaticFileOpsLogicGen
  extends StaticFileOpsLogic
  implements IStaticFileOps
{
  /**
   * Resolves this class through the static staticFileOpsLogicGenClass field, which has no
   * initializer and so is still null when this runs. The conditional loads the class by name via
   * classForName, caches it in that field and hands it to LoggingManager, giving one context
   * logger shared by every instance. A failed lookup surfaces as NoClassDefFoundError during class
   * initialization.
   */
  private static final ContextLogger __logger = LoggingManager.getContextLogger(StaticFileOpsLogicGen.staticFileOpsLogicGenClass == null ? (staticFileOpsLogicGenClass = classForName("com.garderen.as.server.logic.cm.StaticFileOpsLogicGen")) : StaticFileOpsLogicGen.staticFileOpsLogicGenClass);
  /**
   * Created once at class initialization and held in static fields, so every instance of this
   * class shares the same two objects.
   */
  private static final ManagedObjectOpsLogic managedObjectOpsLogic = new ManagedObjectOpsLogic();
  private static final AuthorizationOpsLogicGen __authorization = new AuthorizationOpsLogicGen();
  
  /**
   * Each capability pairs the domain "VCM" with one action name; the nine constants are gathered
   * into allCapabilities in declaration order.
   */
  private static final Capability VCM_DELETE = new Capability("VCM", "DELETE");
  private static final Capability VCM_DEPLOY_AND_UNDEPLOY = new Capability("VCM", "DEPLOY_AND_UNDEPLOY");
  private static final Capability VCM_MODIFY = new Capability("VCM", "MODIFY");
  private static final Capability VCM_MODIFY_ACL = new Capability("VCM", "MODIFY_ACL");
  private static final Capability VCM_MODIFY_TAX_ASSOCS = new Capability("VCM", "MODIFY_TAX_ASSOCS");
  private static final Capability VCM_PROMOTE_AND_DEMOTE = new Capability("VCM", "PROMOTE_AND_DEMOTE");
  private static final Capability VCM_SECURITY_READ = new Capability("VCM", "SECURITY_READ");
  private static final Capability VCM_SECURITY_WRITE = new Capability("VCM", "SECURITY_WRITE");
  private static final Capability VCM_WORKFLOW_DEF_READ = new Capability("VCM", "WORKFLOW_DEF_READ");
  
  /**
   * getAllCapabilities hands out this same array object on every call rather than building a new
   * one.
   */
  public static final Capability[] allCapabilities = { VCM_DELETE, VCM_DEPLOY_AND_UNDEPLOY, VCM_MODIFY, VCM_MODIFY_ACL, VCM_MODIFY_TAX_ASSOCS, VCM_PROMOTE_AND_DEMOTE, VCM_SECURITY_READ, VCM_SECURITY_WRITE, VCM_WORKFLOW_DEF_READ };
  /**
   * A zero-length array, so getNewCapabilities reports no capabilities beyond those in
   * allCapabilities.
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
   * Checks a method that names no particular object by delegating with an empty VCM reference
   * array; the static type of that array selects the ManagedObjectVCMRef[] overload, which then
   * decides the result alone.
   */
  public boolean isAuthorized(String methodName)
    throws ApplicationException, AuthorizationException, RemoteException
  {
    // A zero-length array rather than null is needed, because the overload rejects a null array
    // and the caller would get an ApplicationException instead of an answer.
    ManagedObjectVCMRef[] __mgrObjVCMRefs = new ManagedObjectVCMRef[0];
    boolean __retValue = isAuthorized(methodName, __mgrObjVCMRefs);
    return __retValue;
  }
  
  /**
   * Validates that both arguments are non-null and then returns true. The contents of
   * managedObjects are not examined, so an empty array and a populated one give the same answer;
   * only a null argument changes the outcome.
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
      // A ValidationException from ArgumentValidator, which this method does not declare, is
      // converted to an ApplicationException with this instance as the source. A null methodName
      // therefore reaches the caller as an application error.
      throw new ApplicationException(this, __e);
    }
  }
  
  /**
   * Same contract as the ManagedObject overload: true for any non-null method name and non-null
   * reference array, including the zero-length one passed in from isAuthorized(String).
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
  
  /**
   * Commits the object through the superclass and returns whatever it returns, timing the call and
   * counting failures under one key.
   */
  public ManagedObject commit(ManagedObject object)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    // The debug check guards the parameter dump, so DebugUtil.logParam only runs when debug output
    // is on and costs nothing otherwise.
    if (__logger.isDebugEnabled())
    {
      __logger.debug("LOG_BEGIN -- commit(ManagedObject object)");
      DebugUtil.logParam(__logger, "commit", "object", object);
    }
    // Starts as null so the finally block can always pass it to __reportStopToMonitor. It stays
    // null when the monitor is absent or disabled, or when an exception occurs before the
    // assignment.
    VgnDurationTimer __timer = null;
    // The key names the ManagedObjectOpsLogicGen commit signature rather than this class. The same
    // string selects both the duration monitor and the failure counter, so both metrics for this
    // call sit under one name.
    String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.commit(ManagedObject object)";
    ManagedObject __retValue;
    try
    {
      // Starting the timer inside the try means an exception from the monitor lookup itself is
      // counted as a failure and wrapped like any other.
      __timer = __reportStartToMonitor(__key);
      __retValue = super.commit(object);
    }
    catch (ApplicationException __e)
    {
      // ApplicationException, AuthorizationException and ValidationException are each counted and
      // rethrown unchanged, keeping their declared types for the caller. These catches must stay
      // before the catch of Exception, which would otherwise absorb them.
      __reportFailureToMonitor(__key);throw __e;
    }
    catch (AuthorizationException __e)
    {
      __reportFailureToMonitor(__key);throw __e;
    }
    catch (ValidationException __e)
    {
      __reportFailureToMonitor(__key);throw __e;
    }
    catch (Exception __e)
    {
      // Any other Exception, including unchecked ones, is counted and wrapped in an
      // ApplicationException whose source is the runtime class. For example, a
      // NullPointerException from the superclass reaches the caller as an ApplicationException.
      // Errors are not caught here and pass straight through after the finally block.
      __reportFailureToMonitor(__key);throw new ApplicationException(getClass(), __e);
    }
    finally
    {
      // On failure paths this runs after the counter increment, so a failed call is both counted
      // and timed; on success it is the only monitor update after the start.
      __reportStopToMonitor(__timer);
    }
    // Reached only when the call succeeds. A thrown exception skips it, so in debug output a
    // LOG_BEGIN with no matching LOG_END marks a failed call.
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_END -- commit(ManagedObject object)");
    }
    return __retValue;
  }
  
  /**
   * Same monitoring pattern as commit, but with no return value; the superclass performs the
   * deletion, and its three declared exception types pass through unchanged after being counted.
   */
  public void delete(ManagedObject managedObject)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    if (__logger.isDebugEnabled())
    {
      __logger.debug("LOG_BEGIN -- delete(ManagedObject managedObject)");
      DebugUtil.logParam(__logger, "delete", "managedObject", managedObject);
    }
    VgnDurationTimer __timer = null;
    String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.delete(ManagedObject managedObject)";
    try
    {
      // If the duration monitor for this key is disabled, the timer stays null and only the
      // counter lookup happens on failure.
      __timer = __reportStartToMonitor(__key);
      super.delete(managedObject);
    }
    catch (ApplicationException __e)
    {
      __reportFailureToMonitor(__key);throw __e;
    }
    catch (AuthorizationException __e)
    {
      __reportFailureToMonitor(__key);throw __e;
    }
    catch (ValidationException __e)
    {
      __reportFailureToMonitor(__key);throw __e;
    }
    catch (Exception __e)
    {
      __reportFailureToMonitor(__key);throw new ApplicationException(getClass(), __e);
    }
    finally
    {
      __reportStopToMonitor(__timer);
    }
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_END -- delete(ManagedObject managedObject)");
    }
  }
  
  /**
   * Unlike commit, this wrapper has a single catch of Exception. An ApplicationException or
   * AuthorizationException raised by the superclass is counted and then wrapped in a new
   * ApplicationException, so callers catching AuthorizationException will never see one from here.
   */
  public void expireFromCache(ManagedObjectVCMRef[] vcmRefs)
    throws ApplicationException, AuthorizationException
  {
    if (__logger.isDebugEnabled())
    {
      __logger.debug("LOG_BEGIN -- expireFromCache(ManagedObjectVCMRef[] vcmRefs)");
      DebugUtil.logParam(__logger, "expireFromCache", "vcmRefs", vcmRefs);
    }
    VgnDurationTimer __timer = null;
    String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.expireFromCache(ManagedObjectVCMRef[] vcmRefs)";
    try
    {
      __timer = __reportStartToMonitor(__key);
      // The reference array is handed to the superclass as is; this wrapper neither checks it for
      // null nor reads its elements, apart from the debug log.
      super.expireFromCache(vcmRefs);
    }
    catch (Exception __e)
    {
      __reportFailureToMonitor(__key);throw new ApplicationException(getClass(), __e);
    }
    finally
    {
      __reportStopToMonitor(__timer);
    }
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_END -- expireFromCache(ManagedObjectVCMRef[] vcmRefs)");
    }
  }
  
  /**
   * Returns the StreamOps produced by the superclass export; the export control is only logged
   * here and otherwise passed through untouched.
   */
  public StreamOps exportXML(ManagedObject managedObject, IExportXMLControl exportControl)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    if (__logger.isDebugEnabled())
    {
      __logger.debug("LOG_BEGIN -- exportXML(ManagedObject managedObject,IExportXMLControl exportControl)");
      DebugUtil.logParam(__logger, "exportXML", "managedObject", managedObject);
      DebugUtil.logParam(__logger, "exportXML", "exportControl", exportControl);
    }
    VgnDurationTimer __timer = null;
    String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.exportXML(ManagedObject managedObject,IExportXMLControl exportControl)";
    StreamOps __retValue;
    try
    {
      __timer = __reportStartToMonitor(__key);
      // Only a normal return from the superclass assigns the result; every exception path leaves
      // through a throw, so the result is always set when it is returned.
      __retValue = super.exportXML(managedObject, exportControl);
    }
    catch (ApplicationException __e)
    {
      __reportFailureToMonitor(__key);throw __e;
    }
    catch (AuthorizationException __e)
    {
      __reportFailureToMonitor(__key);throw __e;
    }
    catch (ValidationException __e)
    {
      __reportFailureToMonitor(__key);throw __e;
    }
    catch (Exception __e)
    {
      __reportFailureToMonitor(__key);throw new ApplicationException(getClass(), __e);
    }
    finally
    {
      __reportStopToMonitor(__timer);
    }
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_END -- exportXML(ManagedObject managedObject,IExportXMLControl exportControl)");
    }
    return __retValue;
  }
  
  /**
   * Writes the export to the caller's Writer. This wrapper neither flushes nor closes the writer,
   * so a failure part-way through can leave partial output already written by the superclass.
   */
  public void exportXMLLocal(ManagedObject managedObject, Writer writer, IExportXMLControl exportControl)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    if (__logger.isDebugEnabled())
    {
      __logger.debug("LOG_BEGIN -- exportXMLLocal(ManagedObject managedObject,Writer writer,IExportXMLControl exportControl)");
      DebugUtil.logParam(__logger, "exportXMLLocal", "managedObject", managedObject);
      DebugUtil.logParam(__logger, "exportXMLLocal", "writer", writer);
      DebugUtil.logParam(__logger, "exportXMLLocal", "exportControl", exportControl);
    }
    VgnDurationTimer __timer = null;
    String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.exportXMLLocal(ManagedObject managedObject,Writer writer,IExportXMLControl exportControl)";
    try
    {
      __timer = __reportStartToMonitor(__key);
      // The declared exception types pass through unchanged, and anything else is wrapped,
      // matching exportXML.
      super.exportXMLLocal(managedObject, writer, exportControl);
    }
    catch (ApplicationException __e)
    {
      __reportFailureToMonitor(__key);throw __e;
    }
    catch (AuthorizationException __e)
    {
      __reportFailureToMonitor(__key);throw __e;
    }
    catch (ValidationException __e)
    {
      __reportFailureToMonitor(__key);throw __e;
    }
    catch (Exception __e)
    {
      __reportFailureToMonitor(__key);throw new ApplicationException(getClass(), __e);
    }
    finally
    {
      __reportStopToMonitor(__timer);
    }
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_END -- exportXMLLocal(ManagedObject managedObject,Writer writer,IExportXMLControl exportControl)");
    }
  }
  
  /**
   * Returns the superclass's filtered array. With only a catch of Exception, the declared
   * AuthorizationException and ValidationException never leave this method as themselves; every
   * failure leaves as an ApplicationException.
   */
  public ManagedObjectRef[] filterRefsForCurrentStage(ManagedObjectRef[] inArray)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    if (__logger.isDebugEnabled())
    {
      __logger.debug("LOG_BEGIN -- filterRefsForCurrentStage(ManagedObjectRef[] inArray)");
      DebugUtil.logParam(__logger, "filterRefsForCurrentStage", "inArray", inArray);
    }
    VgnDurationTimer __timer = null;
    String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.filterRefsForCurrentStage(ManagedObjectRef[] inArray)";
    ManagedObjectRef[] __retValue;
    try
    {
      __timer = __reportStartToMonitor(__key);
      __retValue = super.filterRefsForCurrentStage(inArray);
    }
    catch (Exception __e)
    {
      __reportFailureToMonitor(__key);throw new ApplicationException(getClass(), __e);
    }
    finally
    {
      __reportStopToMonitor(__timer);
    }
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_END -- filterRefsForCurrentStage(ManagedObjectRef[] inArray)");
    }
    return __retValue;
  }
  
  /**
   * ValidationException is declared, but the single catch of Exception wraps any validation error
   * from the superclass into an ApplicationException. Callers that distinguish the two will only
   * ever see ApplicationException here.
   */
  public ManagedObject findByContentManagementId(ManagedObjectVCMRef cmid)
    throws ApplicationException, ValidationException
  {
    if (__logger.isDebugEnabled())
    {
      __logger.debug("LOG_BEGIN -- findByContentManagementId(ManagedObjectVCMRef cmid)");
      DebugUtil.logParam(__logger, "findByContentManagementId", "cmid", cmid);
    }
    VgnDurationTimer __timer = null;
    String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findByContentManagementId(ManagedObjectVCMRef cmid)";
    ManagedObject __retValue;
    try
    {
      __timer = __reportStartToMonitor(__key);
      __retValue = super.findByContentManagementId(cmid);
    }
    catch (Exception __e)
    {
      __reportFailureToMonitor(__key);throw new ApplicationException(getClass(), __e);
    }
    finally
    {
      __reportStopToMonitor(__timer);
    }
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_END -- findByContentManagementId(ManagedObjectVCMRef cmid)");
    }
    return __retValue;
  }
  
  /**
   * Forwards RequestParameters along with the reference. This overload has its own monitor key,
   * distinct from the one-argument form, so their timings and failure counts are tracked
   * separately.
   */
  public ManagedObject findByContentManagementId(ManagedObjectVCMRef cmid, RequestParameters parms)
    throws ApplicationException, ValidationException
  {
    if (__logger.isDebugEnabled())
    {
      __logger.debug("LOG_BEGIN -- findByContentManagementId(ManagedObjectVCMRef cmid,RequestParameters parms)");
      DebugUtil.logParam(__logger, "findByContentManagementId", "cmid", cmid);
      DebugUtil.logParam(__logger, "findByContentManagementId", "parms", parms);
    }
    VgnDurationTimer __timer = null;
    String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findByContentManagementId(ManagedObjectVCMRef cmid,RequestParameters parms)";
    ManagedObject __retValue;
    try
    {
      __timer = __reportStartToMonitor(__key);
      __retValue = super.findByContentManagementId(cmid, parms);
    }
    catch (Exception __e)
    {
      __reportFailureToMonitor(__key);throw new ApplicationException(getClass(), __e);
    }
    finally
    {
      __reportStopToMonitor(__timer);
    }
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_END -- findByContentManagementId(ManagedObjectVCMRef cmid,RequestParameters parms)");
    }
    return __retValue;
  }
  
  /**
   * Returns a paging list for a batch of VCM references. As with the single lookups, every
   * exception, declared or not, is wrapped into an ApplicationException after counting.
   */
  public IPagingList findByContentManagementIds(ManagedObjectVCMRef[] ids)
    throws ApplicationException, ValidationException
  {
    if (__logger.isDebugEnabled())
    {
      __logger.debug("LOG_BEGIN -- findByContentManagementIds(ManagedObjectVCMRef[] ids)");
      DebugUtil.logParam(__logger, "findByContentManagementIds", "ids", ids);
    }
    VgnDurationTimer __timer = null;
    String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findByContentManagementIds(ManagedObjectVCMRef[] ids)";
    IPagingList __retValue;
    try
    {
      __timer = __reportStartToMonitor(__key);
      __retValue = super.findByContentManagementIds(ids);
    }
    catch (Exception __e)
    {
      __reportFailureToMonitor(__key);throw new ApplicationException(getClass(), __e);
    }
    finally
    {
      __reportStopToMonitor(__timer);
    }
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_END -- findByContentManagementIds(ManagedObjectVCMRef[] ids)");
    }
    return __retValue;
  }
  
  /**
   * Unlike the form without parameters, this overload rethrows ApplicationException and
   * ValidationException unchanged and wraps only other exceptions. For example, a
   * ValidationException from the superclass reaches the caller as is here, but would arrive
   * wrapped from the one-argument form.
   */
  public IPagingList findByContentManagementIds(ManagedObjectVCMRef[] ids, RequestParameters parms)
    throws ApplicationException, ValidationException
  {
    if (__logger.isDebugEnabled())
    {
      __logger.debug("LOG_BEGIN -- findByContentManagementIds(ManagedObjectVCMRef[] ids,RequestParameters parms)");
      DebugUtil.logParam(__logger, "findByContentManagementIds", "ids", ids);
      DebugUtil.logParam(__logger, "findByContentManagementIds", "parms", parms);
    }
    VgnDurationTimer __timer = null;
    String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findByContentManagementIds(ManagedObjectVCMRef[] ids,RequestParameters parms)";
    IPagingList __retValue;
    try
    {
      __timer = __reportStartToMonitor(__key);
      __retValue = super.findByContentManagementIds(ids, parms);
    }
    catch (ApplicationException __e)
    {
      __reportFailureToMonitor(__key);throw __e;
    }
    catch (ValidationException __e)
    {
      __reportFailureToMonitor(__key);throw __e;
    }
    catch (Exception __e)
    {
      __reportFailureToMonitor(__key);throw new ApplicationException(getClass(), __e);
    }
    finally
    {
      __reportStopToMonitor(__timer);
    }
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_END -- findByContentManagementIds(ManagedObjectVCMRef[] ids,RequestParameters parms)");
    }
    return __retValue;
  }
  
  /**
   * Looks up one object by ManagedObjectRef; the failure is counted first, and every exception
   * then leaves as an ApplicationException.
   */
  public ManagedObject findById(ManagedObjectRef id)
    throws ApplicationException, ValidationException
  {
    if (__logger.isDebugEnabled())
    {
      __logger.debug("LOG_BEGIN -- findById(ManagedObjectRef id)");
      DebugUtil.logParam(__logger, "findById", "id", id);
    }
    VgnDurationTimer __timer = null;
    String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findById(ManagedObjectRef id)";
    ManagedObject __retValue;
    try
    {
      __timer = __reportStartToMonitor(__key);
      __retValue = super.findById(id);
    }
    catch (Exception __e)
    {
      __reportFailureToMonitor(__key);throw new ApplicationException(getClass(), __e);
    }
    finally
    {
      __reportStopToMonitor(__timer);
    }
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_END -- findById(ManagedObjectRef id)");
    }
    return __retValue;
  }
  
  /**
   * Same as the one-argument findById, with RequestParameters forwarded and a separate monitor key
   * including the parms parameter.
   */
  public ManagedObject findById(ManagedObjectRef id, RequestParameters parms)
    throws ApplicationException, ValidationException
  {
    if (__logger.isDebugEnabled())
    {
      __logger.debug("LOG_BEGIN -- findById(ManagedObjectRef id,RequestParameters parms)");
      DebugUtil.logParam(__logger, "findById", "id", id);
      DebugUtil.logParam(__logger, "findById", "parms", parms);
    }
    VgnDurationTimer __timer = null;
    String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findById(ManagedObjectRef id,RequestParameters parms)";
    ManagedObject __retValue;
    try
    {
      __timer = __reportStartToMonitor(__key);
      __retValue = super.findById(id, parms);
    }
    catch (Exception __e)
    {
      __reportFailureToMonitor(__key);throw new ApplicationException(getClass(), __e);
    }
    finally
    {
      __reportStopToMonitor(__timer);
    }
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_END -- findById(ManagedObjectRef id,RequestParameters parms)");
    }
    return __retValue;
  }
  
  /**
   * Batch lookup by ManagedObjectRef returning a paging list; the single catch of Exception wraps
   * all failures, including ValidationException.
   */
  public IPagingList findByIds(ManagedObjectRef[] ids)
    throws ApplicationException, ValidationException
  {
    if (__logger.isDebugEnabled())
    {
      __logger.debug("LOG_BEGIN -- findByIds(ManagedObjectRef[] ids)");
      DebugUtil.logParam(__logger, "findByIds", "ids", ids);
    }
    VgnDurationTimer __timer = null;
    String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findByIds(ManagedObjectRef[] ids)";
    IPagingList __retValue;
    try
    {
      __timer = __reportStartToMonitor(__key);
      __retValue = super.findByIds(ids);
    }
    catch (Exception __e)
    {
      __reportFailureToMonitor(__key);throw new ApplicationException(getClass(), __e);
    }
    finally
    {
      __reportStopToMonitor(__timer);
    }
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_END -- findByIds(ManagedObjectRef[] ids)");
    }
    return __retValue;
  }
  
  /**
   * Keeps ApplicationException and ValidationException intact, like the parameterised
   * findByContentManagementIds, while the one-argument findByIds wraps them.
   */
  public IPagingList findByIds(ManagedObjectRef[] ids, RequestParameters parms)
    throws ApplicationException, ValidationException
  {
    if (__logger.isDebugEnabled())
    {
      __logger.debug("LOG_BEGIN -- findByIds(ManagedObjectRef[] ids,RequestParameters parms)");
      DebugUtil.logParam(__logger, "findByIds", "ids", ids);
      DebugUtil.logParam(__logger, "findByIds", "parms", parms);
    }
    VgnDurationTimer __timer = null;
    String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findByIds(ManagedObjectRef[] ids,RequestParameters parms)";
    IPagingList __retValue;
    try
    {
      __timer = __reportStartToMonitor(__key);
      __retValue = super.findByIds(ids, parms);
    }
    catch (ApplicationException __e)
    {
      __reportFailureToMonitor(__key);throw __e;
    }
    catch (ValidationException __e)
    {
      __reportFailureToMonitor(__key);throw __e;
    }
    catch (Exception __e)
    {
      __reportFailureToMonitor(__key);throw new ApplicationException(getClass(), __e);
    }
    finally
    {
      __reportStopToMonitor(__timer);
    }
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_END -- findByIds(ManagedObjectRef[] ids,RequestParameters parms)");
    }
    return __retValue;
  }
  
  /**
   * This delegating operation has no timer and no failure counter. It logs and converts
   * exceptions, but nothing here reaches AsApiMonitors, so placement-path lookups never appear in
   * the duration or failure metrics.
   */
  public IPagingList findByPlacementPath(String[] placementPath, RequestParameters params)
    throws ApplicationException
  {
    if (__logger.isDebugEnabled())
    {
      __logger.debug("LOG_BEGIN -- findByPlacementPath(String[] placementPath,RequestParameters params)");
      DebugUtil.logParam(__logger, "findByPlacementPath", "placementPath", placementPath);
      DebugUtil.logParam(__logger, "findByPlacementPath", "params", params);
    }
    IPagingList __retValue;
    try
    {
      // An ApplicationException from the superclass is rethrown as is; any other exception is
      // wrapped with the runtime class as source.
      __retValue = super.findByPlacementPath(placementPath, params);
    }
    catch (ApplicationException __e)
    {
      throw __e;
    }
    catch (Exception __e)
    {
      throw new ApplicationException(getClass(), __e);
    }
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_END -- findByPlacementPath(String[] placementPath,RequestParameters params)");
    }
    return __retValue;
  }
  
  /**
   * Forwards the object type, query text, table extras and argument array to the superclass
   * unchanged. When debug is on, the full query and argument array are written to the log.
   */
  public IPagingList findManagedObjectsByQuery(ObjectTypeRef objectTypeRef, String query, String tableExtras, Object[] queryArgs)
    throws ApplicationException
  {
    if (__logger.isDebugEnabled())
    {
      __logger.debug("LOG_BEGIN -- findManagedObjectsByQuery(ObjectTypeRef objectTypeRef,String query,String tableExtras,Object[] queryArgs)");
      DebugUtil.logParam(__logger, "findManagedObjectsByQuery", "objectTypeRef", objectTypeRef);
      DebugUtil.logParam(__logger, "findManagedObjectsByQuery", "query", query);
      DebugUtil.logParam(__logger, "findManagedObjectsByQuery", "tableExtras", tableExtras);
      DebugUtil.logParam(__logger, "findManagedObjectsByQuery", "queryArgs", queryArgs);
    }
    VgnDurationTimer __timer = null;
    String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findManagedObjectsByQuery(ObjectTypeRef objectTypeRef,String query,String tableExtras,Object[] queryArgs)";
    IPagingList __retValue;
    try
    {
      __timer = __reportStartToMonitor(__key);
      __retValue = super.findManagedObjectsByQuery(objectTypeRef, query, tableExtras, queryArgs);
    }
    catch (Exception __e)
    {
      // Any failure, including an ApplicationException raised by the superclass, is counted and
      // wrapped in a fresh ApplicationException.
      __reportFailureToMonitor(__key);throw new ApplicationException(getClass(), __e);
    }
    finally
    {
      __reportStopToMonitor(__timer);
    }
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_END -- findManagedObjectsByQuery(ObjectTypeRef objectTypeRef,String query,String tableExtras,Object[] queryArgs)");
    }
    return __retValue;
  }
  
  /**
   * Same as the four-argument query with RequestParameters forwarded. Its key also names the parms
   * parameter, so the two overloads are monitored separately.
   */
  public IPagingList findManagedObjectsByQuery(ObjectTypeRef objectTypeRef, String query, String tableExtras, Object[] queryArgs, RequestParameters parms)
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
    VgnDurationTimer __timer = null;
    String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.findManagedObjectsByQuery(ObjectTypeRef objectTypeRef,String query,String tableExtras,Object[] queryArgs,RequestParameters parms)";
    IPagingList __retValue;
    try
    {
      __timer = __reportStartToMonitor(__key);
      __retValue = super.findManagedObjectsByQuery(objectTypeRef, query, tableExtras, queryArgs, parms);
    }
    catch (Exception __e)
    {
      __reportFailureToMonitor(__key);throw new ApplicationException(getClass(), __e);
    }
    finally
    {
      __reportStopToMonitor(__timer);
    }
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_END -- findManagedObjectsByQuery(ObjectTypeRef objectTypeRef,String query,String tableExtras,Object[] queryArgs,RequestParameters parms)");
    }
    return __retValue;
  }
  
  /**
   * Imports an object from an XML stream under the given import control and returns the object
   * built by the superclass. Timing and failures are recorded under the ManagedObjectOpsLogicGen
   * key.
   */
  public ManagedObject importXML(ObjectTypeRef objectTypeRef, StreamOps xmlStreamOps, IImportXMLControl importControl)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    if (__logger.isDebugEnabled())
    {
      __logger.debug("LOG_BEGIN -- importXML(ObjectTypeRef objectTypeRef,StreamOps xmlStreamOps,IImportXMLControl importControl)");
      DebugUtil.logParam(__logger, "importXML", "objectTypeRef", objectTypeRef);
      DebugUtil.logParam(__logger, "importXML", "xmlStreamOps", xmlStreamOps);
      DebugUtil.logParam(__logger, "importXML", "importControl", importControl);
    }
    VgnDurationTimer __timer = null;
    String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.importXML(ObjectTypeRef objectTypeRef,StreamOps xmlStreamOps,IImportXMLControl importControl)";
    ManagedObject __retValue;
    try
    {
      __timer = __reportStartToMonitor(__key);
      __retValue = super.importXML(objectTypeRef, xmlStreamOps, importControl);
    }
    catch (ApplicationException __e)
    {
      __reportFailureToMonitor(__key);throw __e;
    }
    catch (AuthorizationException __e)
    {
      __reportFailureToMonitor(__key);throw __e;
    }
    catch (ValidationException __e)
    {
      __reportFailureToMonitor(__key);throw __e;
    }
    catch (Exception __e)
    {
      __reportFailureToMonitor(__key);throw new ApplicationException(getClass(), __e);
    }
    finally
    {
      __reportStopToMonitor(__timer);
    }
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_END -- importXML(ObjectTypeRef objectTypeRef,StreamOps xmlStreamOps,IImportXMLControl importControl)");
    }
    return __retValue;
  }
  
  /**
   * The commit flag is passed through unchanged and logged as a boolean parameter. Whether the
   * imported object is committed is decided by the superclass, not here.
   */
  public ManagedObject importXML(ObjectTypeRef objectTypeRef, String xmlString, boolean commit)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    if (__logger.isDebugEnabled())
    {
      __logger.debug("LOG_BEGIN -- importXML(ObjectTypeRef objectTypeRef,String xmlString,boolean commit)");
      DebugUtil.logParam(__logger, "importXML", "objectTypeRef", objectTypeRef);
      DebugUtil.logParam(__logger, "importXML", "xmlString", xmlString);
      DebugUtil.logParam(__logger, "importXML", "commit", commit);
    }
    VgnDurationTimer __timer = null;
    String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.importXML(ObjectTypeRef objectTypeRef,String xmlString,boolean commit)";
    ManagedObject __retValue;
    try
    {
      __timer = __reportStartToMonitor(__key);
      __retValue = super.importXML(objectTypeRef, xmlString, commit);
    }
    catch (ApplicationException __e)
    {
      __reportFailureToMonitor(__key);throw __e;
    }
    catch (AuthorizationException __e)
    {
      __reportFailureToMonitor(__key);throw __e;
    }
    catch (ValidationException __e)
    {
      __reportFailureToMonitor(__key);throw __e;
    }
    catch (Exception __e)
    {
      __reportFailureToMonitor(__key);throw new ApplicationException(getClass(), __e);
    }
    finally
    {
      __reportStopToMonitor(__timer);
    }
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_END -- importXML(ObjectTypeRef objectTypeRef,String xmlString,boolean commit)");
    }
    return __retValue;
  }
  
  /**
   * Imports a static file from separate XML and body streams. Its monitor key names
   * StaticFileOpsLogicGen rather than ManagedObjectOpsLogicGen, so its metrics are kept apart from
   * the stream import that has no body.
   */
  public StaticFile importXML(ObjectTypeRef objectTypeRef, StreamOps xmlStreamOps, StreamOps bodyStreamOps, IImportXMLControl importControl)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    if (__logger.isDebugEnabled())
    {
      __logger.debug("LOG_BEGIN -- importXML(ObjectTypeRef objectTypeRef,StreamOps xmlStreamOps,StreamOps bodyStreamOps,IImportXMLControl importControl)");
      DebugUtil.logParam(__logger, "importXML", "objectTypeRef", objectTypeRef);
      DebugUtil.logParam(__logger, "importXML", "xmlStreamOps", xmlStreamOps);
      DebugUtil.logParam(__logger, "importXML", "bodyStreamOps", bodyStreamOps);
      DebugUtil.logParam(__logger, "importXML", "importControl", importControl);
    }
    VgnDurationTimer __timer = null;
    String __key = "com.garderen.as.server.logic.cm.StaticFileOpsLogicGen.importXML(ObjectTypeRef objectTypeRef,StreamOps xmlStreamOps,StreamOps bodyStreamOps,IImportXMLControl importControl)";
    StaticFile __retValue;
    try
    {
      __timer = __reportStartToMonitor(__key);
      // The four-argument call selects the superclass overload that returns StaticFile, which is
      // why the result type here is StaticFile rather than ManagedObject.
      __retValue = super.importXML(objectTypeRef, xmlStreamOps, bodyStreamOps, importControl);
    }
    catch (ApplicationException __e)
    {
      __reportFailureToMonitor(__key);throw __e;
    }
    catch (AuthorizationException __e)
    {
      __reportFailureToMonitor(__key);throw __e;
    }
    catch (ValidationException __e)
    {
      __reportFailureToMonitor(__key);throw __e;
    }
    catch (Exception __e)
    {
      __reportFailureToMonitor(__key);throw new ApplicationException(getClass(), __e);
    }
    finally
    {
      __reportStopToMonitor(__timer);
    }
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_END -- importXML(ObjectTypeRef objectTypeRef,StreamOps xmlStreamOps,StreamOps bodyStreamOps,IImportXMLControl importControl)");
    }
    return __retValue;
  }
  
  /**
   * Local import reading XML from a Reader. This wrapper neither reads nor closes the Reader
   * itself, and it records metrics under the ManagedObjectOpsLogicGen key.
   */
  public ManagedObject importXMLLocal(ObjectTypeRef objectTypeRef, Reader xml, IImportXMLControl importControl)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    if (__logger.isDebugEnabled())
    {
      __logger.debug("LOG_BEGIN -- importXMLLocal(ObjectTypeRef objectTypeRef,Reader xml,IImportXMLControl importControl)");
      DebugUtil.logParam(__logger, "importXMLLocal", "objectTypeRef", objectTypeRef);
      DebugUtil.logParam(__logger, "importXMLLocal", "xml", xml);
      DebugUtil.logParam(__logger, "importXMLLocal", "importControl", importControl);
    }
    VgnDurationTimer __timer = null;
    String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.importXMLLocal(ObjectTypeRef objectTypeRef,Reader xml,IImportXMLControl importControl)";
    ManagedObject __retValue;
    try
    {
      __timer = __reportStartToMonitor(__key);
      __retValue = super.importXMLLocal(objectTypeRef, xml, importControl);
    }
    catch (ApplicationException __e)
    {
      __reportFailureToMonitor(__key);throw __e;
    }
    catch (AuthorizationException __e)
    {
      __reportFailureToMonitor(__key);throw __e;
    }
    catch (ValidationException __e)
    {
      __reportFailureToMonitor(__key);throw __e;
    }
    catch (Exception __e)
    {
      __reportFailureToMonitor(__key);throw new ApplicationException(getClass(), __e);
    }
    finally
    {
      __reportStopToMonitor(__timer);
    }
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_END -- importXMLLocal(ObjectTypeRef objectTypeRef,Reader xml,IImportXMLControl importControl)");
    }
    return __retValue;
  }
  
  /**
   * Local static-file import with an XML Reader and a body InputStream. This wrapper neither reads
   * nor closes either stream, and its StaticFileOpsLogicGen key separates its metrics from the
   * Reader-only overload.
   */
  public StaticFile importXMLLocal(ObjectTypeRef objectTypeRef, Reader xml, InputStream body, IImportXMLControl importControl)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    if (__logger.isDebugEnabled())
    {
      __logger.debug("LOG_BEGIN -- importXMLLocal(ObjectTypeRef objectTypeRef,Reader xml,InputStream body,IImportXMLControl importControl)");
      DebugUtil.logParam(__logger, "importXMLLocal", "objectTypeRef", objectTypeRef);
      DebugUtil.logParam(__logger, "importXMLLocal", "xml", xml);
      DebugUtil.logParam(__logger, "importXMLLocal", "body", body);
      DebugUtil.logParam(__logger, "importXMLLocal", "importControl", importControl);
    }
    VgnDurationTimer __timer = null;
    String __key = "com.garderen.as.server.logic.cm.StaticFileOpsLogicGen.importXMLLocal(ObjectTypeRef objectTypeRef,Reader xml,InputStream body,IImportXMLControl importControl)";
    StaticFile __retValue;
    try
    {
      __timer = __reportStartToMonitor(__key);
      __retValue = super.importXMLLocal(objectTypeRef, xml, body, importControl);
    }
    catch (ApplicationException __e)
    {
      __reportFailureToMonitor(__key);throw __e;
    }
    catch (AuthorizationException __e)
    {
      __reportFailureToMonitor(__key);throw __e;
    }
    catch (ValidationException __e)
    {
      __reportFailureToMonitor(__key);throw __e;
    }
    catch (Exception __e)
    {
      __reportFailureToMonitor(__key);throw new ApplicationException(getClass(), __e);
    }
    finally
    {
      __reportStopToMonitor(__timer);
    }
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_END -- importXMLLocal(ObjectTypeRef objectTypeRef,Reader xml,InputStream body,IImportXMLControl importControl)");
    }
    return __retValue;
  }
  
  /**
   * Returns the superclass's XML text for the object. Only ApplicationException is declared, so it
   * alone passes through unchanged and every other exception is wrapped.
   */
  public String toXML(ManagedObject managedObject)
    throws ApplicationException
  {
    if (__logger.isDebugEnabled())
    {
      __logger.debug("LOG_BEGIN -- toXML(ManagedObject managedObject)");
      DebugUtil.logParam(__logger, "toXML", "managedObject", managedObject);
    }
    VgnDurationTimer __timer = null;
    String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.toXML(ManagedObject managedObject)";
    String __retValue;
    try
    {
      __timer = __reportStartToMonitor(__key);
      __retValue = super.toXML(managedObject);
    }
    catch (ApplicationException __e)
    {
      __reportFailureToMonitor(__key);throw __e;
    }
    catch (Exception __e)
    {
      __reportFailureToMonitor(__key);throw new ApplicationException(getClass(), __e);
    }
    finally
    {
      __reportStopToMonitor(__timer);
    }
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_END -- toXML(ManagedObject managedObject)");
    }
    return __retValue;
  }
  
  /**
   * Delegates the touch of the object to the superclass, keeping all three declared exception
   * types intact after counting a failure.
   */
  public void touch(ManagedObject object)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    if (__logger.isDebugEnabled())
    {
      __logger.debug("LOG_BEGIN -- touch(ManagedObject object)");
      DebugUtil.logParam(__logger, "touch", "object", object);
    }
    VgnDurationTimer __timer = null;
    String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.touch(ManagedObject object)";
    try
    {
      __timer = __reportStartToMonitor(__key);
      super.touch(object);
    }
    catch (ApplicationException __e)
    {
      __reportFailureToMonitor(__key);throw __e;
    }
    catch (AuthorizationException __e)
    {
      __reportFailureToMonitor(__key);throw __e;
    }
    catch (ValidationException __e)
    {
      __reportFailureToMonitor(__key);throw __e;
    }
    catch (Exception __e)
    {
      __reportFailureToMonitor(__key);throw new ApplicationException(getClass(), __e);
    }
    finally
    {
      __reportStopToMonitor(__timer);
    }
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_END -- touch(ManagedObject object)");
    }
  }
  
  /**
   * Same as the one-argument touch, with the workflow flag forwarded and logged. Its separate key
   * keeps the two overloads' metrics apart.
   */
  public void touch(ManagedObject object, boolean workflow)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    if (__logger.isDebugEnabled())
    {
      __logger.debug("LOG_BEGIN -- touch(ManagedObject object,boolean workflow)");
      DebugUtil.logParam(__logger, "touch", "object", object);
      DebugUtil.logParam(__logger, "touch", "workflow", workflow);
    }
    VgnDurationTimer __timer = null;
    String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.touch(ManagedObject object,boolean workflow)";
    try
    {
      __timer = __reportStartToMonitor(__key);
      super.touch(object, workflow);
    }
    catch (ApplicationException __e)
    {
      __reportFailureToMonitor(__key);throw __e;
    }
    catch (AuthorizationException __e)
    {
      __reportFailureToMonitor(__key);throw __e;
    }
    catch (ValidationException __e)
    {
      __reportFailureToMonitor(__key);throw __e;
    }
    catch (Exception __e)
    {
      __reportFailureToMonitor(__key);throw new ApplicationException(getClass(), __e);
    }
    finally
    {
      __reportStopToMonitor(__timer);
    }
    if (__logger.isDebugEnabled()) {
      __logger.debug("LOG_END -- touch(ManagedObject object,boolean workflow)");
    }
  }
  
  /**
   * Looks up the duration monitor for the key and starts a timer only when the monitor exists and
   * its enabled flag is set; otherwise it returns null. For example, with monitoring off for
   * commit's key, commit runs with a null timer, and the finally block's stop call does nothing.
   */
  private static final VgnDurationTimer __reportStartToMonitor(String __key)
  {
    VgnDurationTimer __timer = null;
    VgnDurationMonitor __duration = AsApiMonitors.getDurationMonitor(__key);
    if ((__duration != null) && (__duration.enabled)) {
      __timer = __duration.start();
    }
    return __timer;
  }
  
  /**
   * Increments the counter registered under the same key as the duration monitor, if that counter
   * exists and is enabled. A missing or disabled counter leaves the failure uncounted without
   * affecting the exception the caller rethrows.
   */
  private static final void __reportFailureToMonitor(String __key)
  {
    VgnCounterMonitor __count = AsApiMonitors.getCounterMonitor(__key);
    if ((__count != null) && (__count.enabled)) {
      __count.increment();
    }
  }
  
  /**
   * The stop call used by every finally block tolerates null. A null timer comes from an absent or
   * disabled monitor, or from an exception raised before the timer was assigned.
   */
  private static final void __reportStopToMonitor(VgnDurationTimer __timer)
  {
    if (__timer != null) {
      __timer.stop();
    }
  }
  
  /**
   * Holds the Class object used by the __logger initializer. It has no initializer of its own, so
   * it keeps the value that expression assigns during class initialization.
   */
  static Class staticFileOpsLogicGenClass;
  
  /**
   * Loads a class by name and converts the checked ClassNotFoundException into a
   * NoClassDefFoundError carrying the same message. This lets the lookup run inside a static field
   * initializer, where a checked exception cannot be thrown.
   */
  static Class classForName(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
