/*
 * Adds debug logging, timing and failure counting around the inherited site business operations.
 * Each instance wrapper follows the same steps: it logs its arguments when debug is on, starts a
 * duration timer under a key built from a class name and the full signature, and calls the same
 * method on the superclass. If anything is thrown it increments a failure counter under that key,
 * and the finally block stops the timer on every path. Most wrappers rethrow their declared
 * checked exceptions unchanged and wrap everything else in an ApplicationException, but several
 * catch only Exception and wrap every failure, including declared ones. The three private static
 * helpers near the end hold all monitor access, and the logger is resolved once when the class is
 * initialized.
 */
package com.garderen.as.server.logic.site;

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
import com.garderen.as.client.javabean.ISiteBusinessOps;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.SiteBusiness;
import com.garderen.as.client.javabean.StreamOps;
import com.garderen.authz.client.Capability;
import com.garderen.monitor.VgnDurationTimer;

import java.io.Reader;
import java.io.Writer;
import java.util.Collection;

//-----------------------------------------------------------------------------
/**
 * Wraps the site business operations with debug logging and duration/failure reporting to the API monitors.
 */
//-----------------------------------------------------------------------------
public class SiteBusinessOpsLogicGen extends com.garderen.as.server.logic.site.SiteBusinessOpsLogic 
implements ISiteBusinessOps
{

  /**
   * Cached class reference used to look up the logging category.
   */
  static Class siteBusinessOpsLogicGenClass;

  /**
   * The logging category.
   */
  private static final ContextLogger __logger = LoggingManager.getContextLogger(siteBusinessOpsLogicGenClass == null ? (siteBusinessOpsLogicGenClass = loadClass("com.garderen.as.server.logic.site.SiteBusinessOpsLogicGen")) : siteBusinessOpsLogicGenClass);

  private static final com.garderen.as.server.logic.common.ManagedObjectOpsLogic managedObjectOpsLogic = new com.garderen.as.server.logic.common.ManagedObjectOpsLogic();

  private static final com.garderen.as.server.logic.auth.AuthorizationOpsLogicGen __authorization = new com.garderen.as.server.logic.auth.AuthorizationOpsLogicGen();

  //-----------------------------------------------------------------------------------------------------------------
  //-- Capability definitions
  //-----------------------------------------------------------------------------------------------------------------
  private static final Capability VCM_DELETE = new Capability("VCM", "DELETE");

  /**
   * Each capability pairs the VCM group with one action name; every one is built once when the
   * class loads and shared by all instances.
   */
  private static final Capability VCM_DEPLOY_AND_UNDEPLOY = new Capability("VCM", "DEPLOY_AND_UNDEPLOY");

  private static final Capability VCM_MODIFY = new Capability("VCM", "MODIFY");

  private static final Capability VCM_MODIFY_ACL = new Capability("VCM", "MODIFY_ACL");

  private static final Capability VCM_MODIFY_TAX_ASSOCS = new Capability("VCM", "MODIFY_TAX_ASSOCS");

  private static final Capability VCM_PROMOTE_AND_DEMOTE = new Capability("VCM", "PROMOTE_AND_DEMOTE");

  private static final Capability VCM_SECURITY_READ = new Capability("VCM", "SECURITY_READ");

  private static final Capability VCM_SECURITY_WRITE = new Capability("VCM", "SECURITY_WRITE");

  private static final Capability VCM_WORKFLOW_DEF_READ = new Capability("VCM", "WORKFLOW_DEF_READ");

  /**
   * Holds the nine VCM capabilities declared above, in declaration order, and getAllCapabilities
   * hands back this same array object on every call.
   */
  public static final Capability[] allCapabilities = {VCM_DELETE, VCM_DEPLOY_AND_UNDEPLOY, VCM_MODIFY, VCM_MODIFY_ACL, VCM_MODIFY_TAX_ASSOCS, VCM_PROMOTE_AND_DEMOTE, VCM_SECURITY_READ, VCM_SECURITY_WRITE, VCM_WORKFLOW_DEF_READ };
  /**
   * A zero-length array, so getNewCapabilities reports no entries at all.
   */
  public static final Capability[] allNewCapabilities = {};
  /**
   * Returns the static array itself rather than a copy, so every caller gets the same nine-element
   * array instance.
   */
  public Capability[] getAllCapabilities() 
  {
    return allCapabilities;
  }
  /**
   * Always returns the empty allNewCapabilities array.
   */
  public Capability[] getNewCapabilities() 
  {
    return allNewCapabilities;
  }

  //-----------------------------------------------------------------------------------------------------------------
  //-- Authorization
  //-----------------------------------------------------------------------------------------------------------------

  public boolean isAuthorized(String methodName) throws ApplicationException, AuthorizationException, java.rmi.RemoteException
  {
    // An empty ref array lets the one-argument form reuse the array overload's null checks; a
    // zero-length array is not null, so only a null methodName can fail validation on this path.
    ManagedObjectVCMRef[] __mgrObjVCMRefs = new ManagedObjectVCMRef[0];
    // The declared type ManagedObjectVCMRef[] fixes at compile time which overload is called, so
    // this goes to the mgrObjVCMRefs variant, not the ManagedObject[] one.
    boolean __retValue = isAuthorized(methodName, __mgrObjVCMRefs);

    return __retValue;
  }

  /**
   * Checks both arguments for null and never inspects the contents of managedObjects, so an empty
   * array and a populated array produce the same result.
   */
  public boolean isAuthorized(String methodName, com.garderen.as.client.javabean.ManagedObject[] managedObjects) throws ApplicationException, AuthorizationException, java.rmi.RemoteException
  {
    try
    {
      // If both arguments are null, methodName is the one reported, because the first failing
      // check throws before the second runs.
      com.garderen.as.common.util.ArgumentValidator.checkNotNull(methodName, "methodName");
      com.garderen.as.common.util.ArgumentValidator.checkNotNull(managedObjects, "managedObjects" );
    }
    catch ( com.garderen.as.client.exception.ValidationException __e )
    {
      // The ValidationException is wrapped so callers see only the declared ApplicationException;
      // for example, isAuthorized(null, objects) ends here instead of returning a value.
      throw new ApplicationException(this, __e);
    }

    // Only the arguments are validated; authorization is always granted here.
    boolean __retValue = true;

    return __retValue;
  }

  /**
   * Has the same contract as the ManagedObject[] overload, but over content-management refs; the
   * one-argument overload forwards here with an empty array.
   */
  public boolean isAuthorized(String methodName, ManagedObjectVCMRef[] mgrObjVCMRefs) throws ApplicationException, AuthorizationException, java.rmi.RemoteException
  {
    try
    {
      com.garderen.as.common.util.ArgumentValidator.checkNotNull(methodName, "methodName");
      com.garderen.as.common.util.ArgumentValidator.checkNotNull(mgrObjVCMRefs, "mgrObjVCMRefs" );
    }
    catch ( com.garderen.as.client.exception.ValidationException __e )
    {
      throw new ApplicationException(this, __e);
    }

    // Only the arguments are validated; authorization is always granted here.
    boolean __retValue = true;

    return __retValue;
  }

  //-----------------------------------------------------------------------------------------------------------------
  //-- Instance methods
  //-----------------------------------------------------------------------------------------------------------------
  public ManagedObject commit(ManagedObject object) throws ApplicationException, AuthorizationException, ValidationException
  {
    // The guard skips DebugUtil parameter formatting when debug output is off; every wrapper below
    // opens with the same guard.
    if (__logger.isDebugEnabled ()) 
    {
      __logger.debug ("LOG_BEGIN -- commit(ManagedObject object)");
      DebugUtil.logParam(__logger, "commit", "object", object);
    }
    // The timer starts as null so the finally block can pass it to __reportStopToMonitor even when
    // starting failed or no enabled monitor exists.
    VgnDurationTimer __timer = null;
    // This key selects both the duration monitor and the failure counter for the operation, and it
    // names this class together with the exact signature text.
    String __key = "com.garderen.as.server.logic.site.SiteBusinessOpsLogicGen.commit(ManagedObject object)";
    ManagedObject __retValue;
    try
    {
      // Because the timer is started inside the try, an exception raised while looking up the
      // monitor is counted and wrapped just like a failure of the operation itself.
      __timer = __reportStartToMonitor(__key);
      __retValue = super.commit(object);
    }
    catch (ApplicationException __e)
    {
      // Each declared checked exception is counted and then rethrown unchanged, so callers can
      // still catch the specific type.
      __reportFailureToMonitor(__key);
      throw __e;
    }
    catch (AuthorizationException __e)
    {
      __reportFailureToMonitor(__key);
      throw __e;
    }
    catch (ValidationException __e)
    {
      __reportFailureToMonitor(__key);
      throw __e;
    }
    catch (Exception __e)
    {
      __reportFailureToMonitor(__key);
      // Any other exception, including a runtime exception from the superclass, is counted and
      // wrapped so the method throws only its declared types; an Error is not caught here, so it
      // goes uncounted but still stops the timer.
      throw new ApplicationException(getClass(), __e);
    }
    finally
    {
      // Runs after success and after every failure path, so a duration is recorded either way
      // whenever a timer was started.
      __reportStopToMonitor(__timer);
    }
    // LOG_END is written only after a normal return, because a thrown exception skips it; a
    // LOG_BEGIN with no matching LOG_END in the debug log therefore marks a call that failed.
    if (__logger.isDebugEnabled ()) 
    {
      __logger.debug ("LOG_END -- commit(ManagedObject object)");
    }
    return __retValue;
  }

  /**
   * Follows the same pattern as commit with no return value, and its key also names this class, so
   * delete timings and failures are kept under this class's name.
   */
  public void delete(ManagedObject object) throws ApplicationException, AuthorizationException, ValidationException
  {
    if (__logger.isDebugEnabled ()) 
    {
      __logger.debug ("LOG_BEGIN -- delete(ManagedObject object)");
      DebugUtil.logParam(__logger, "delete", "object", object);
    }
    VgnDurationTimer __timer = null;
    String __key = "com.garderen.as.server.logic.site.SiteBusinessOpsLogicGen.delete(ManagedObject object)";
    try
    {
      __timer = __reportStartToMonitor(__key);
      super.delete(object);
    }
    catch (ApplicationException __e)
    {
      __reportFailureToMonitor(__key);
      throw __e;
    }
    catch (AuthorizationException __e)
    {
      __reportFailureToMonitor(__key);
      throw __e;
    }
    catch (ValidationException __e)
    {
      __reportFailureToMonitor(__key);
      throw __e;
    }
    catch (Exception __e)
    {
      __reportFailureToMonitor(__key);
      throw new ApplicationException(getClass(), __e);
    }
    finally
    {
      __reportStopToMonitor(__timer);
    }
    if (__logger.isDebugEnabled ()) 
    {
      __logger.debug ("LOG_END -- delete(ManagedObject object)");
    }
  }

  /**
   * Declares only ApplicationException and AuthorizationException, yet its single catch wraps
   * every exception, AuthorizationException included, into an ApplicationException.
   */
  public void expireFromCache( com.garderen.as.client.common.ref.ManagedObjectVCMRef[] vcmRefs ) throws ApplicationException, AuthorizationException
  {
    if (__logger.isDebugEnabled ()) 
    {
      __logger.debug ("LOG_BEGIN -- expireFromCache(ManagedObjectVCMRef[] vcmRefs)");
      DebugUtil.logParam(__logger, "expireFromCache", "vcmRefs", vcmRefs);
    }
    VgnDurationTimer __timer = null;
    // Unlike commit and delete, this key names ManagedObjectOpsLogicGen, so durations and failures
    // for this operation are recorded under that key string rather than one naming this class.
    String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.expireFromCache(ManagedObjectVCMRef[] vcmRefs)";
    try
    {
      __timer = __reportStartToMonitor(__key);
      super.expireFromCache(vcmRefs);
    }
    catch (Exception __e)
    {
      __reportFailureToMonitor(__key);
      throw new ApplicationException(getClass(), __e);
    }
    finally
    {
      __reportStopToMonitor(__timer);
    }
    if (__logger.isDebugEnabled ()) 
    {
      __logger.debug ("LOG_END -- expireFromCache(ManagedObjectVCMRef[] vcmRefs)");
    }
  }

  /**
   * Returns the StreamOps produced by the superclass as it is; the wrapper makes no copy and does
   * not log the result at LOG_END.
   */
  public StreamOps exportXML(ManagedObject managedObject, IExportXMLControl exportControl) throws ApplicationException, AuthorizationException, ValidationException
  {
    if (__logger.isDebugEnabled ()) 
    {
      __logger.debug ("LOG_BEGIN -- exportXML(ManagedObject managedObject,IExportXMLControl exportControl)");
      DebugUtil.logParam(__logger, "exportXML", "managedObject", managedObject);
      DebugUtil.logParam(__logger, "exportXML", "exportControl", exportControl);
    }
    VgnDurationTimer __timer = null;
    String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.exportXML(ManagedObject managedObject,IExportXMLControl exportControl)";
    StreamOps __retValue;
    try
    {
      __timer = __reportStartToMonitor(__key);
      __retValue = super.exportXML(managedObject, exportControl);
    }
    catch (ApplicationException __e)
    {
      __reportFailureToMonitor(__key);
      throw __e;
    }
    catch (AuthorizationException __e)
    {
      __reportFailureToMonitor(__key);
      throw __e;
    }
    catch (ValidationException __e)
    {
      __reportFailureToMonitor(__key);
      throw __e;
    }
    catch (Exception __e)
    {
      __reportFailureToMonitor(__key);
      throw new ApplicationException(getClass(), __e);
    }
    finally
    {
      __reportStopToMonitor(__timer);
    }
    if (__logger.isDebugEnabled ()) 
    {
      __logger.debug ("LOG_END -- exportXML(ManagedObject managedObject,IExportXMLControl exportControl)");
    }
    return __retValue;
  }

  /**
   * Writes through the caller's Writer, which this wrapper neither flushes nor closes, so the
   * Writer stays under the caller's control.
   */
  public void exportXMLLocal(ManagedObject managedObject, Writer writer, IExportXMLControl exportControl) throws ApplicationException, AuthorizationException, ValidationException
  {
    if (__logger.isDebugEnabled ()) 
    {
      __logger.debug ("LOG_BEGIN -- exportXMLLocal(ManagedObject managedObject,Writer writer,IExportXMLControl exportControl)");
      DebugUtil.logParam(__logger, "exportXMLLocal", "managedObject", managedObject);
      DebugUtil.logParam(__logger, "exportXMLLocal", "writer", writer);
      DebugUtil.logParam(__logger, "exportXMLLocal", "exportControl", exportControl);
    }
    VgnDurationTimer __timer = null;
    String __key = "com.garderen.as.server.logic.common.ManagedObjectOpsLogicGen.exportXMLLocal(ManagedObject managedObject,Writer writer,IExportXMLControl exportControl)";
    try
    {
      __timer = __reportStartToMonitor(__key);
      super.exportXMLLocal(managedObject, writer, exportControl);
    }
    catch (ApplicationException __e)
    {
      __reportFailureToMonitor(__key);
      throw __e;
    }
    catch (AuthorizationException __e)
    {
      __reportFailureToMonitor(__key);
      throw __e;
    }
    catch (ValidationException __e)
    {
      __reportFailureToMonitor(__key);
      throw __e;
    }
    catch (Exception __e)
    {
      __reportFailureToMonitor(__key);
      throw new ApplicationException(getClass(), __e);
    }
    finally
    {
      __reportStopToMonitor(__timer);
    }
    if (__logger.isDebugEnabled ()) 
    {
      __logger.debug ("LOG_END -- exportXMLLocal(ManagedObject managedObject,Writer writer,IExportXMLControl exportControl)");
    }
  }

  /**
   * Catches only Exception, so even a ValidationException from the superclass, which this method
   * declares, reaches callers wrapped in an ApplicationException.
   */
  public ManagedObjectRef[] filterRefsForCurrentStage(ManagedObjectRef[] inArray) throws ApplicationException, AuthorizationException, ValidationException
  {
    if (__logger.isDebugEnabled ()) 
    {
      __logger.debug ("LOG_BEGIN -- filterRefsForCurrentStage(ManagedObjectRef[] inArray)");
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
      __reportFailureToMonitor(__key);
      throw new ApplicationException(getClass(), __e);
    }
    finally
    {
      __reportStopToMonitor(__timer);
    }
    if (__logger.isDebugEnabled ()) 
    {
      __logger.debug ("LOG_END -- filterRefsForCurrentStage(ManagedObjectRef[] inArray)");
    }
    return __retValue;
  }

  /**
   * Declares no AuthorizationException, so only ApplicationException and ValidationException pass
   * through unchanged; any other failure becomes an ApplicationException.
   */
  public IPagingList findByAssociatedManagedObjectVCMRef(ManagedObjectVCMRef vcmRef) throws ApplicationException, ValidationException
  {
    if (__logger.isDebugEnabled ()) 
    {
      __logger.debug ("LOG_BEGIN -- findByAssociatedManagedObjectVCMRef(ManagedObjectVCMRef vcmRef)");
      DebugUtil.logParam(__logger, "findByAssociatedManagedObjectVCMRef", "vcmRef", vcmRef);
    }
    VgnDurationTimer __timer = null;
    // Keyed under this class, as are commit, delete, findBySite, findBySiteAndObjectType and both
    // getBusinessObjectRefs wrappers; all other wrappers use ManagedObjectOpsLogicGen keys.
    String __key = "com.garderen.as.server.logic.site.SiteBusinessOpsLogicGen.findByAssociatedManagedObjectVCMRef(ManagedObjectVCMRef vcmRef)";
    IPagingList __retValue;
    try
    {
      __timer = __reportStartToMonitor(__key);
      __retValue = super.findByAssociatedManagedObjectVCMRef(vcmRef);
    }
    catch (ApplicationException __e)
    {
      __reportFailureToMonitor(__key);
      throw __e;
    }
    catch (ValidationException __e)
    {
      __reportFailureToMonitor(__key);
      throw __e;
    }
    catch (Exception __e)
    {
      __reportFailureToMonitor(__key);
      throw new ApplicationException(getClass(), __e);
    }
    finally
    {
      __reportStopToMonitor(__timer);
    }
    if (__logger.isDebugEnabled ()) 
    {
      __logger.debug ("LOG_END -- findByAssociatedManagedObjectVCMRef(ManagedObjectVCMRef vcmRef)");
    }
    return __retValue;
  }

  /**
   * The one- and two-argument forms use different key strings, so each overload gets its own timer
   * and its own failure counter.
   */
  public ManagedObject findByContentManagementId(ManagedObjectVCMRef cmid) throws ApplicationException, ValidationException
  {
    if (__logger.isDebugEnabled ()) 
    {
      __logger.debug ("LOG_BEGIN -- findByContentManagementId(ManagedObjectVCMRef cmid)");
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
      __reportFailureToMonitor(__key);
      // Because only Exception is caught, a caller of this overload never receives a
      // ValidationException directly from the lookup, even though one is declared.
      throw new ApplicationException(getClass(), __e);
    }
    finally
    {
      __reportStopToMonitor(__timer);
    }
    if (__logger.isDebugEnabled ()) 
    {
      __logger.debug ("LOG_END -- findByContentManagementId(ManagedObjectVCMRef cmid)");
    }
    return __retValue;
  }

  /**
   * Passes parms straight to the superclass; any effect RequestParameters has on the lookup is
   * decided there.
   */
  public ManagedObject findByContentManagementId(ManagedObjectVCMRef cmid, RequestParameters parms) throws ApplicationException, ValidationException
  {
    if (__logger.isDebugEnabled ()) 
    {
      __logger.debug ("LOG_BEGIN -- findByContentManagementId(ManagedObjectVCMRef cmid,RequestParameters parms)");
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
      __reportFailureToMonitor(__key);
      throw new ApplicationException(getClass(), __e);
    }
    finally
    {
      __reportStopToMonitor(__timer);
    }
    if (__logger.isDebugEnabled ()) 
    {
      __logger.debug ("LOG_END -- findByContentManagementId(ManagedObjectVCMRef cmid,RequestParameters parms)");
    }
    return __retValue;
  }

  /**
   * Handles errors like the single-id lookup by wrapping every exception, while the overload that
   * also takes parms keeps ApplicationException and ValidationException as they are.
   */
  public IPagingList findByContentManagementIds(ManagedObjectVCMRef[] ids) throws ApplicationException, ValidationException
  {
    if (__logger.isDebugEnabled ()) 
    {
      __logger.debug ("LOG_BEGIN -- findByContentManagementIds(ManagedObjectVCMRef[] ids)");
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
      __reportFailureToMonitor(__key);
      throw new ApplicationException(getClass(), __e);
    }
    finally
    {
      __reportStopToMonitor(__timer);
    }
    if (__logger.isDebugEnabled ()) 
    {
      __logger.debug ("LOG_END -- findByContentManagementIds(ManagedObjectVCMRef[] ids)");
    }
    return __retValue;
  }

  /**
   * Unlike the one-argument form, this overload rethrows ApplicationException and
   * ValidationException unchanged and wraps only other exceptions.
   */
  public IPagingList findByContentManagementIds(ManagedObjectVCMRef[] ids, RequestParameters parms) throws ApplicationException, ValidationException
  {
    if (__logger.isDebugEnabled ()) 
    {
      __logger.debug ("LOG_BEGIN -- findByContentManagementIds(ManagedObjectVCMRef[] ids,RequestParameters parms)");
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
      __reportFailureToMonitor(__key);
      throw __e;
    }
    catch (ValidationException __e)
    {
      __reportFailureToMonitor(__key);
      throw __e;
    }
    catch (Exception __e)
    {
      __reportFailureToMonitor(__key);
      throw new ApplicationException(getClass(), __e);
    }
    finally
    {
      __reportStopToMonitor(__timer);
    }
    if (__logger.isDebugEnabled ()) 
    {
      __logger.debug ("LOG_END -- findByContentManagementIds(ManagedObjectVCMRef[] ids,RequestParameters parms)");
    }
    return __retValue;
  }

  /**
   * The returned object is passed back without any check, so whatever the superclass returns for
   * an id, null included, reaches the caller as is.
   */
  public ManagedObject findById(ManagedObjectRef id) throws ApplicationException, ValidationException
  {
    if (__logger.isDebugEnabled ()) 
    {
      __logger.debug ("LOG_BEGIN -- findById(ManagedObjectRef id)");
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
      __reportFailureToMonitor(__key);
      throw new ApplicationException(getClass(), __e);
    }
    finally
    {
      __reportStopToMonitor(__timer);
    }
    if (__logger.isDebugEnabled ()) 
    {
      __logger.debug ("LOG_END -- findById(ManagedObjectRef id)");
    }
    return __retValue;
  }

  /**
   * Times and counts under a key ending in "findById(ManagedObjectRef id,RequestParameters
   * parms)", separate from the one-argument findById key.
   */
  public ManagedObject findById(ManagedObjectRef id, RequestParameters parms) throws ApplicationException, ValidationException
  {
    if (__logger.isDebugEnabled ()) 
    {
      __logger.debug ("LOG_BEGIN -- findById(ManagedObjectRef id,RequestParameters parms)");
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
      __reportFailureToMonitor(__key);
      throw new ApplicationException(getClass(), __e);
    }
    finally
    {
      __reportStopToMonitor(__timer);
    }
    if (__logger.isDebugEnabled ()) 
    {
      __logger.debug ("LOG_END -- findById(ManagedObjectRef id,RequestParameters parms)");
    }
    return __retValue;
  }

  /**
   * Wraps every exception, including declared ones, which matches findById rather than the parms
   * overload of findByIds.
   */
  public IPagingList findByIds(ManagedObjectRef[] ids) throws ApplicationException, ValidationException
  {
    if (__logger.isDebugEnabled ()) 
    {
      __logger.debug ("LOG_BEGIN -- findByIds(ManagedObjectRef[] ids)");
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
      __reportFailureToMonitor(__key);
      throw new ApplicationException(getClass(), __e);
    }
    finally
    {
      __reportStopToMonitor(__timer);
    }
    if (__logger.isDebugEnabled ()) 
    {
      __logger.debug ("LOG_END -- findByIds(ManagedObjectRef[] ids)");
    }
    return __retValue;
  }

  /**
   * Keeps ApplicationException and ValidationException as their own types, like the parms overload
   * of findByContentManagementIds.
   */
  public IPagingList findByIds(ManagedObjectRef[] ids, RequestParameters parms) throws ApplicationException, ValidationException
  {
    if (__logger.isDebugEnabled ()) 
    {
      __logger.debug ("LOG_BEGIN -- findByIds(ManagedObjectRef[] ids,RequestParameters parms)");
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
      __reportFailureToMonitor(__key);
      throw __e;
    }
    catch (ValidationException __e)
    {
      __reportFailureToMonitor(__key);
      throw __e;
    }
    catch (Exception __e)
    {
      __reportFailureToMonitor(__key);
      throw new ApplicationException(getClass(), __e);
    }
    finally
    {
      __reportStopToMonitor(__timer);
    }
    if (__logger.isDebugEnabled ()) 
    {
      __logger.debug ("LOG_END -- findByIds(ManagedObjectRef[] ids,RequestParameters parms)");
    }
    return __retValue;
  }

  /**
   * Returns the superclass's paging list for the site; failures are counted under the key that
   * names this class and findBySite.
   */
  public IPagingList findBySite(SiteRef siteRef) throws ApplicationException, ValidationException
  {
    if (__logger.isDebugEnabled ()) 
    {
      __logger.debug ("LOG_BEGIN -- findBySite(SiteRef siteRef)");
      DebugUtil.logParam(__logger, "findBySite", "siteRef", siteRef);
    }
    VgnDurationTimer __timer = null;
    String __key = "com.garderen.as.server.logic.site.SiteBusinessOpsLogicGen.findBySite(SiteRef siteRef)";
    IPagingList __retValue;
    try
    {
      __timer = __reportStartToMonitor(__key);
      __retValue = super.findBySite(siteRef);
    }
    catch (ApplicationException __e)
    {
      __reportFailureToMonitor(__key);
      throw __e;
    }
    catch (ValidationException __e)
    {
      __reportFailureToMonitor(__key);
      throw __e;
    }
    catch (Exception __e)
    {
      __reportFailureToMonitor(__key);
      throw new ApplicationException(getClass(), __e);
    }
    finally
    {
      __reportStopToMonitor(__timer);
    }
    if (__logger.isDebugEnabled ()) 
    {
      __logger.debug ("LOG_END -- findBySite(SiteRef siteRef)");
    }
    return __retValue;
  }

  /**
   * Returns a single SiteBusiness rather than a list, and logs both refs as separate parameters
   * before the call.
   */
  public SiteBusiness findBySiteAndObjectType(SiteRef siteRef, ObjectTypeRef objectTypeRef) throws ApplicationException, ValidationException
  {
    if (__logger.isDebugEnabled ()) 
    {
      __logger.debug ("LOG_BEGIN -- findBySiteAndObjectType(SiteRef siteRef,ObjectTypeRef objectTypeRef)");
      DebugUtil.logParam(__logger, "findBySiteAndObjectType", "siteRef", siteRef);
      DebugUtil.logParam(__logger, "findBySiteAndObjectType", "objectTypeRef", objectTypeRef);
    }
    VgnDurationTimer __timer = null;
    String __key = "com.garderen.as.server.logic.site.SiteBusinessOpsLogicGen.findBySiteAndObjectType(SiteRef siteRef,ObjectTypeRef objectTypeRef)";
    SiteBusiness __retValue;
    try
    {
      __timer = __reportStartToMonitor(__key);
      __retValue = super.findBySiteAndObjectType(siteRef, objectTypeRef);
    }
    catch (ApplicationException __e)
    {
      __reportFailureToMonitor(__key);
      throw __e;
    }
    catch (ValidationException __e)
    {
      __reportFailureToMonitor(__key);
      throw __e;
    }
    catch (Exception __e)
    {
      __reportFailureToMonitor(__key);
      throw new ApplicationException(getClass(), __e);
    }
    finally
    {
      __reportStopToMonitor(__timer);
    }
    if (__logger.isDebugEnabled ()) 
    {
      __logger.debug ("LOG_END -- findBySiteAndObjectType(SiteRef siteRef,ObjectTypeRef objectTypeRef)");
    }
    return __retValue;
  }

  /**
   * Declares only ApplicationException, so every failure, whether checked or unchecked, is
   * wrapped; query, tableExtras and queryArgs are each logged through DebugUtil and forwarded
   * without being checked here.
   */
  public IPagingList findManagedObjectsByQuery(ObjectTypeRef objectTypeRef, String query, String tableExtras, Object[] queryArgs) throws ApplicationException
  {
    if (__logger.isDebugEnabled ()) 
    {
      __logger.debug ("LOG_BEGIN -- findManagedObjectsByQuery(ObjectTypeRef objectTypeRef,String query,String tableExtras,Object[] queryArgs)");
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
      __reportFailureToMonitor(__key);
      throw new ApplicationException(getClass(), __e);
    }
    finally
    {
      __reportStopToMonitor(__timer);
    }
    if (__logger.isDebugEnabled ()) 
    {
      __logger.debug ("LOG_END -- findManagedObjectsByQuery(ObjectTypeRef objectTypeRef,String query,String tableExtras,Object[] queryArgs)");
    }
    return __retValue;
  }

  /**
   * Behaves like the four-argument form, adds parms, and records under its own key string.
   */
  public IPagingList findManagedObjectsByQuery(ObjectTypeRef objectTypeRef, String query, String tableExtras, Object[] queryArgs, RequestParameters parms) throws ApplicationException
  {
    if (__logger.isDebugEnabled ()) 
    {
      __logger.debug ("LOG_BEGIN -- findManagedObjectsByQuery(ObjectTypeRef objectTypeRef,String query,String tableExtras,Object[] queryArgs,RequestParameters parms)");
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
      __reportFailureToMonitor(__key);
      throw new ApplicationException(getClass(), __e);
    }
    finally
    {
      __reportStopToMonitor(__timer);
    }
    if (__logger.isDebugEnabled ()) 
    {
      __logger.debug ("LOG_END -- findManagedObjectsByQuery(ObjectTypeRef objectTypeRef,String query,String tableExtras,Object[] queryArgs,RequestParameters parms)");
    }
    return __retValue;
  }

  /**
   * The untyped Collection is returned exactly as the superclass built it.
   */
  public Collection getBusinessObjectRefs(SiteBusiness siteBusiness) throws ApplicationException, ValidationException
  {
    if (__logger.isDebugEnabled ()) 
    {
      __logger.debug ("LOG_BEGIN -- getBusinessObjectRefs(SiteBusiness siteBusiness)");
      DebugUtil.logParam(__logger, "getBusinessObjectRefs", "siteBusiness", siteBusiness);
    }
    VgnDurationTimer __timer = null;
    String __key = "com.garderen.as.server.logic.site.SiteBusinessOpsLogicGen.getBusinessObjectRefs(SiteBusiness siteBusiness)";
    Collection __retValue;
    try
    {
      __timer = __reportStartToMonitor(__key);
      __retValue = super.getBusinessObjectRefs(siteBusiness);
    }
    catch (ApplicationException __e)
    {
      __reportFailureToMonitor(__key);
      throw __e;
    }
    catch (ValidationException __e)
    {
      __reportFailureToMonitor(__key);
      throw __e;
    }
    catch (Exception __e)
    {
      __reportFailureToMonitor(__key);
      throw new ApplicationException(getClass(), __e);
    }
    finally
    {
      __reportStopToMonitor(__timer);
    }
    if (__logger.isDebugEnabled ()) 
    {
      __logger.debug ("LOG_END -- getBusinessObjectRefs(SiteBusiness siteBusiness)");
    }
    return __retValue;
  }

  /**
   * Looks up by SiteRef instead of by a SiteBusiness object; its error handling matches
   * getBusinessObjectRefs.
   */
  public Collection getBusinessObjectRefsBySite(SiteRef siteRef) throws ApplicationException, ValidationException
  {
    if (__logger.isDebugEnabled ()) 
    {
      __logger.debug ("LOG_BEGIN -- getBusinessObjectRefsBySite(SiteRef siteRef)");
      DebugUtil.logParam(__logger, "getBusinessObjectRefsBySite", "siteRef", siteRef);
    }
    VgnDurationTimer __timer = null;
    String __key = "com.garderen.as.server.logic.site.SiteBusinessOpsLogicGen.getBusinessObjectRefsBySite(SiteRef siteRef)";
    Collection __retValue;
    try
    {
      __timer = __reportStartToMonitor(__key);
      __retValue = super.getBusinessObjectRefsBySite(siteRef);
    }
    catch (ApplicationException __e)
    {
      __reportFailureToMonitor(__key);
      throw __e;
    }
    catch (ValidationException __e)
    {
      __reportFailureToMonitor(__key);
      throw __e;
    }
    catch (Exception __e)
    {
      __reportFailureToMonitor(__key);
      throw new ApplicationException(getClass(), __e);
    }
    finally
    {
      __reportStopToMonitor(__timer);
    }
    if (__logger.isDebugEnabled ()) 
    {
      __logger.debug ("LOG_END -- getBusinessObjectRefsBySite(SiteRef siteRef)");
    }
    return __retValue;
  }

  /**
   * Passes all three declared checked exceptions through unchanged, as do the other two import
   * wrappers.
   */
  public ManagedObject importXML(ObjectTypeRef objectTypeRef, StreamOps xmlStreamOps, IImportXMLControl importControl) throws ApplicationException, AuthorizationException, ValidationException
  {
    if (__logger.isDebugEnabled ()) 
    {
      __logger.debug ("LOG_BEGIN -- importXML(ObjectTypeRef objectTypeRef,StreamOps xmlStreamOps,IImportXMLControl importControl)");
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
      __reportFailureToMonitor(__key);
      throw __e;
    }
    catch (AuthorizationException __e)
    {
      __reportFailureToMonitor(__key);
      throw __e;
    }
    catch (ValidationException __e)
    {
      __reportFailureToMonitor(__key);
      throw __e;
    }
    catch (Exception __e)
    {
      __reportFailureToMonitor(__key);
      throw new ApplicationException(getClass(), __e);
    }
    finally
    {
      __reportStopToMonitor(__timer);
    }
    if (__logger.isDebugEnabled ()) 
    {
      __logger.debug ("LOG_END -- importXML(ObjectTypeRef objectTypeRef,StreamOps xmlStreamOps,IImportXMLControl importControl)");
    }
    return __retValue;
  }

  /**
   * The commit flag is logged and forwarded as is; this wrapper takes no action based on its
   * value.
   */
  public ManagedObject importXML(ObjectTypeRef objectTypeRef, String xmlString, boolean commit) throws ApplicationException, AuthorizationException, ValidationException
  {
    if (__logger.isDebugEnabled ()) 
    {
      __logger.debug ("LOG_BEGIN -- importXML(ObjectTypeRef objectTypeRef,String xmlString,boolean commit)");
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
      __reportFailureToMonitor(__key);
      throw __e;
    }
    catch (AuthorizationException __e)
    {
      __reportFailureToMonitor(__key);
      throw __e;
    }
    catch (ValidationException __e)
    {
      __reportFailureToMonitor(__key);
      throw __e;
    }
    catch (Exception __e)
    {
      __reportFailureToMonitor(__key);
      throw new ApplicationException(getClass(), __e);
    }
    finally
    {
      __reportStopToMonitor(__timer);
    }
    if (__logger.isDebugEnabled ()) 
    {
      __logger.debug ("LOG_END -- importXML(ObjectTypeRef objectTypeRef,String xmlString,boolean commit)");
    }
    return __retValue;
  }

  /**
   * Reads from the caller's Reader, which this wrapper does not close.
   */
  public ManagedObject importXMLLocal(ObjectTypeRef objectTypeRef, Reader xml, IImportXMLControl importControl) throws ApplicationException, AuthorizationException, ValidationException
  {
    if (__logger.isDebugEnabled ()) 
    {
      __logger.debug ("LOG_BEGIN -- importXMLLocal(ObjectTypeRef objectTypeRef,Reader xml,IImportXMLControl importControl)");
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
      __reportFailureToMonitor(__key);
      throw __e;
    }
    catch (AuthorizationException __e)
    {
      __reportFailureToMonitor(__key);
      throw __e;
    }
    catch (ValidationException __e)
    {
      __reportFailureToMonitor(__key);
      throw __e;
    }
    catch (Exception __e)
    {
      __reportFailureToMonitor(__key);
      throw new ApplicationException(getClass(), __e);
    }
    finally
    {
      __reportStopToMonitor(__timer);
    }
    if (__logger.isDebugEnabled ()) 
    {
      __logger.debug ("LOG_END -- importXMLLocal(ObjectTypeRef objectTypeRef,Reader xml,IImportXMLControl importControl)");
    }
    return __retValue;
  }

  /**
   * Declares only ApplicationException, so that type is rethrown unchanged and every other
   * exception, checked or not, is wrapped.
   */
  public String toXML(ManagedObject managedObject) throws ApplicationException
  {
    if (__logger.isDebugEnabled ()) 
    {
      __logger.debug ("LOG_BEGIN -- toXML(ManagedObject managedObject)");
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
      __reportFailureToMonitor(__key);
      throw __e;
    }
    catch (Exception __e)
    {
      __reportFailureToMonitor(__key);
      throw new ApplicationException(getClass(), __e);
    }
    finally
    {
      __reportStopToMonitor(__timer);
    }
    if (__logger.isDebugEnabled ()) 
    {
      __logger.debug ("LOG_END -- toXML(ManagedObject managedObject)");
    }
    return __retValue;
  }

  /**
   * The one- and two-argument touch forms each record under their own key, so their timings and
   * failure counts stay separate.
   */
  public void touch(ManagedObject object) throws ApplicationException, AuthorizationException, ValidationException
  {
    if (__logger.isDebugEnabled ()) 
    {
      __logger.debug ("LOG_BEGIN -- touch(ManagedObject object)");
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
      __reportFailureToMonitor(__key);
      throw __e;
    }
    catch (AuthorizationException __e)
    {
      __reportFailureToMonitor(__key);
      throw __e;
    }
    catch (ValidationException __e)
    {
      __reportFailureToMonitor(__key);
      throw __e;
    }
    catch (Exception __e)
    {
      __reportFailureToMonitor(__key);
      throw new ApplicationException(getClass(), __e);
    }
    finally
    {
      __reportStopToMonitor(__timer);
    }
    if (__logger.isDebugEnabled ()) 
    {
      __logger.debug ("LOG_END -- touch(ManagedObject object)");
    }
  }

  /**
   * The workflow flag is logged as a boolean parameter and forwarded unchanged to the superclass.
   */
  public void touch(ManagedObject object, boolean workflow) throws ApplicationException, AuthorizationException, ValidationException
  {
    if (__logger.isDebugEnabled ()) 
    {
      __logger.debug ("LOG_BEGIN -- touch(ManagedObject object,boolean workflow)");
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
      __reportFailureToMonitor(__key);
      throw __e;
    }
    catch (AuthorizationException __e)
    {
      __reportFailureToMonitor(__key);
      throw __e;
    }
    catch (ValidationException __e)
    {
      __reportFailureToMonitor(__key);
      throw __e;
    }
    catch (Exception __e)
    {
      __reportFailureToMonitor(__key);
      throw new ApplicationException(getClass(), __e);
    }
    finally
    {
      __reportStopToMonitor(__timer);
    }
    if (__logger.isDebugEnabled ()) 
    {
      __logger.debug ("LOG_END -- touch(ManagedObject object,boolean workflow)");
    }
  }

  /**
   * Returns null when no duration monitor is registered for the key or that monitor is disabled;
   * callers treat a null timer as nothing to stop.
   */
  private static final com.garderen.monitor.VgnDurationTimer __reportStartToMonitor( String __key )
  {
      com.garderen.monitor.VgnDurationTimer __timer = null;
      // The monitor is looked up by the key string on every call, so changing a key in any wrapper
      // changes which monitor records that operation.
      com.garderen.monitor.VgnDurationMonitor __duration = com.garderen.as.server.monitor.AsApiMonitors.getDurationMonitor(__key);
      // Testing for null first means enabled is never read from a monitor that was not found.
      if (__duration != null && __duration.enabled) {
          __timer = __duration.start();
      }
      return __timer;
  }
  
  /**
   * Increments the counter registered under the same key as the duration monitor; if no counter
   * exists or it is disabled, the failure is not recorded, but the caller still throws.
   */
  private static final void __reportFailureToMonitor( String __key )
  {
      com.garderen.monitor.VgnCounterMonitor __count = com.garderen.as.server.monitor.AsApiMonitors.getCounterMonitor(__key);
      if (__count != null && __count.enabled) {
          __count.increment();
      }
  }
  
  /**
   * Accepts the null returned when timing was off or when starting failed, which is what makes the
   * call valid from every finally block.
   */
  private static final void __reportStopToMonitor( com.garderen.monitor.VgnDurationTimer __timer)
  {
      if (__timer != null)
          __timer.stop();
  }

  /**
   * Resolves a class by name for the logger's static initializer; a missing class becomes a
   * NoClassDefFoundError, an unchecked Error, because a static initializer cannot throw checked
   * exceptions.
   */
  static java.lang.Class loadClass(final java.lang.String className)
  {
    try
    {
      // Class.forName also initializes the named class; here it names this class, which is already
      // being initialized by the same thread, so the call returns without running initialization
      // again.
      return java.lang.Class.forName(className);
    }
    catch (java.lang.ClassNotFoundException e)
    {
      // Only the message of the ClassNotFoundException is carried over; the exception itself is
      // not attached as a cause.
      throw new java.lang.NoClassDefFoundError(e.getMessage());
    }
  }

}
