/*
 * Exposes the remote business interface of the CMS operations bean and forwards each call through
 * the container to a bean instance. Each method runs the same sequence: `__WL_preInvoke` with its
 * descriptor and arguments, then a loop that fetches the bean from the `InvocationWrapper`, marks
 * it as running, calls it and records any Throwable. `__WL_postInvokeTxRetry` then decides whether
 * to run another pass, and `__WL_postInvokeCleanup` runs once at the end. The shared `bIClass` is
 * set on the bean's context only for the length of each call. Failures reach the caller as
 * `RemoteException`, `CMSException`, or an `UnexpectedException` that carries the stack trace
 * text.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.BulkRequest;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.ejb.ICMSOpsRemote;
import com.garderen.cms.client.ejb.IQueryOps;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;

import weblogic.ejb.container.interfaces.WLSessionEJBContext;
import weblogic.ejb.container.internal.AllowedMethodsHelper;
import weblogic.ejb.container.internal.EJBContextHandler;
import weblogic.ejb.container.internal.InvocationWrapper;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.ejb.container.internal.StatelessRemoteObject;
import weblogic.ejb.spi.BusinessObject;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

/**
 * Final remote-facing object; the `__WL_preInvoke`, `__WL_postInvokeTxRetry` and
 * `__WL_postInvokeCleanup` hooks it calls through `super` come from `StatelessRemoteObject`, and
 * it holds no per-call state in fields.
 */
public final class CMSOps_wap7s2_ICMSOpsRemoteImpl
  extends StatelessRemoteObject
  implements CMSOps_wap7s2_ICMSOpsRemoteIntf, PlatformConstants, BusinessObject
{
  /**
   * Handed to the bean's context as its business interface class at the start of every forwarded
   * call and reset to null in the matching finally block, so the context names this interface only
   * while a call is running.
   */
  private static final Class bIClass = ICMSOpsRemote.class;
  /**
   * Public static descriptors that this class reads but never assigns; each forwarding method
   * below takes exactly one of them and passes it to both `__WL_preInvoke` and the
   * `EJBContextHandler`.
   */
  public static MethodDescriptor md_eo_deleteObjects_Acom_vignette_cms_client_common_ObjectId;
  public static MethodDescriptor md_eo_placementPathsExist_AScom_vignette_cms_client_common_BulkRequest;
  public static MethodDescriptor md_eo_replaceNote_com_garderen_cms_client_common_ObjectIdiS;
  public static MethodDescriptor md_eo_getRootProjectIds;
  public static MethodDescriptor md_eo_getQueryOps;
  public static MethodDescriptor md_eo_setCategoryName_com_garderen_cms_client_common_ObjectIdS;
  public static MethodDescriptor md_eo_getTaxonomyOps;
  public static MethodDescriptor md_eo_createLabelledSnapshot_com_garderen_cms_client_common_ObjectIdS;
  public static MethodDescriptor md_eo_createSnapshot_com_garderen_cms_client_common_ObjectId;
  public static MethodDescriptor md_eo_addObjectsToGroup_com_garderen_cms_client_common_ObjectIdAcom_vignette_cms_client_common_ObjectId;
  public static MethodDescriptor md_eo_getCategoryIds_com_garderen_cms_client_common_ObjectIdAS;
  public static MethodDescriptor md_eo_addChildCategory_com_garderen_cms_client_common_ObjectIdS;
  public static MethodDescriptor md_eo_getRecordSourcePrimaryKeys_com_garderen_cms_client_common_ObjectId;
  public static MethodDescriptor md_eo_unimportWorkflowDefinition_com_garderen_cms_client_common_ObjectId;
  public static MethodDescriptor md_eo_removePayloadReferenceData_com_garderen_cms_client_common_ObjectIdS;
  public static MethodDescriptor md_eo_typeExists_com_garderen_cms_client_common_CMSObjectType;
  public static MethodDescriptor md_eo_getInstallOps;
  public static MethodDescriptor md_eo_deleteObjects_Acom_vignette_cms_client_common_ObjectIdcom_vignette_cms_client_common_BulkRequest;
  public static MethodDescriptor md_eo_getPayloadParameterName_com_garderen_cms_client_common_ObjectId;
  public static MethodDescriptor md_eo_deleteCategory_com_garderen_cms_client_common_ObjectId;
  public static MethodDescriptor md_eo_addCategory_com_garderen_cms_client_common_ObjectIdS;
  public static MethodDescriptor md_eo_addTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdAScom_vignette_cms_client_common_ObjectIdScom_vignette_cms_client_common_BulkRequest;
  public static MethodDescriptor md_eo_purgeDeletedObject_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_BulkRequest;
  public static MethodDescriptor md_eo_findObjectIdByName_Scom_vignette_cms_client_common_CMSObjectType;
  public static MethodDescriptor md_eo_findObjectsById_Acom_vignette_cms_client_common_ObjectId;
  public static MethodDescriptor md_eo_hasAncestor_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;
  public static MethodDescriptor md_eo_getBundles_Acom_vignette_cms_client_common_ObjectIdcom_vignette_cms_client_common_CMSObjectBundleFlagscom_vignette_cms_client_common_BulkRequest;
  public static MethodDescriptor md_eo_getEpOps;
  public static MethodDescriptor md_eo_removeNote_com_garderen_cms_client_common_ObjectIdi;
  public static MethodDescriptor md_eo_deleteSnapshotsByObjectType_com_garderen_cms_client_common_ObjectIdjava_util_Datecom_vignette_cms_client_common_SnapshotTypei;
  public static MethodDescriptor md_eo_setEmailForUser_SS;
  public static MethodDescriptor md_eo_lockObject_com_garderen_cms_client_common_ObjectIdb;
  public static MethodDescriptor md_eo_createLabelledSnapshot_com_garderen_cms_client_common_ObjectIdSS;
  public static MethodDescriptor md_eo_removePayloadContent_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;
  public static MethodDescriptor md_eo_setBundle_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_CMSObjectBundleb;
  public static MethodDescriptor md_eo_getScheduledWorkflows_com_garderen_cms_client_common_ObjectId;
  public static MethodDescriptor md_eo_removeAllTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdcom_vignette_cms_client_common_BulkRequest;
  public static MethodDescriptor md_eo_setCategoryDescription_com_garderen_cms_client_common_ObjectIdS;
  public static MethodDescriptor md_eo_canModifyTaxonomyAssociations_com_garderen_cms_client_common_ObjectId;
  public static MethodDescriptor md_eo_addChildCategory_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectIdSS;
  public static MethodDescriptor md_eo_findObjectsById_Acom_vignette_cms_client_common_ObjectIdcom_vignette_cms_client_common_BulkRequest;
  public static MethodDescriptor md_eo_getCategoryChildren_com_garderen_cms_client_common_ObjectIdSb;
  public static MethodDescriptor md_eo_getRecordKey_com_garderen_cms_client_common_ObjectId;
  public static MethodDescriptor md_eo_removeAllTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectId;
  public static MethodDescriptor md_eo_restoreSnapshots_Acom_vignette_cms_client_common_ObjectIdAcom_vignette_cms_client_common_ObjectIdb;
  public static MethodDescriptor md_eo_setBundles_Acom_vignette_cms_client_common_ObjectIdcom_vignette_cms_client_common_CMSObjectBundlebcom_vignette_cms_client_common_BulkRequest;
  public static MethodDescriptor md_eo_findObjectIdByProjectPath_S;
  public static MethodDescriptor md_eo_findObjectsByPlacementPath_AScom_vignette_cms_client_common_BulkRequest;
  public static MethodDescriptor md_eo_getVersionInfo;
  public static MethodDescriptor md_eo_findObjectsByProjectPath_AS;
  public static MethodDescriptor md_eo_getSchedOps;
  public static MethodDescriptor md_eo_findObjectIdsByProjectPath_AScom_vignette_cms_client_common_BulkRequest;
  public static MethodDescriptor md_eo_setCategoryDescription_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectIdS;
  public static MethodDescriptor md_eo_removeSnapshotLabel_com_garderen_cms_client_common_ObjectIdS;
  public static MethodDescriptor md_eo_lockObjects_Acom_vignette_cms_client_common_ObjectIdb;
  public static MethodDescriptor md_eo_startDefaultWorkflow_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectIdAcom_vignette_cms_client_common_ObjectIdb;
  public static MethodDescriptor md_eo_placementPathsExist_AS;
  public static MethodDescriptor md_eo_findObjectIdsByPlacementPath_AScom_vignette_cms_client_common_BulkRequest;
  public static MethodDescriptor md_eo_importWorkflowDefinition_com_garderen_cms_client_common_ObjectId;
  public static MethodDescriptor md_eo_getScanBundle_com_garderen_cms_client_common_ObjectId;
  public static MethodDescriptor md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectIdS;
  public static MethodDescriptor md_eo_addDefaultDeploymentType_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_CMSObjectTypeSS;
  public static MethodDescriptor md_eo_getObjectTypes_b;
  public static MethodDescriptor md_eo_getReferencedObjectIds_Acom_vignette_cms_client_common_ObjectIdcom_vignette_cms_client_common_ITraversalStrategy;
  public static MethodDescriptor md_eo_addPayloadContent_com_garderen_cms_client_common_ObjectIdScom_vignette_cms_client_common_ObjectId;
  public static MethodDescriptor md_eo_getCapabilitiesForUser_com_garderen_cms_client_common_ObjectIdS;
  public static MethodDescriptor md_eo_deleteCategory_com_garderen_cms_client_common_ObjectIdS;
  public static MethodDescriptor md_eo_addTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdAcom_vignette_cms_client_common_ObjectIdS;
  public static MethodDescriptor md_eo_findObjectByProjectPath_S;
  public static MethodDescriptor md_eo_createObjects_Acom_vignette_cms_client_common_CMSObjectBundlecom_vignette_cms_client_common_BulkRequest;
  public static MethodDescriptor md_eo__WL_getBusinessObjectHandle;
  
  /**
   * Forwards the delete to the bean; with no return value, the only outcome that flows back to the
   * caller is an exception thrown by cleanup.
   */
  public void deleteObjects(ObjectId[] ids)
    throws CMSException, RemoteException
  {
    MethodDescriptor descriptor = md_eo_deleteObjects_Acom_vignette_cms_client_common_ObjectId;
    
    Throwable failure = null;
    // The handler wraps the descriptor and the argument array, and the returned wrapper is reused
    // on every retry pass and again for cleanup.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { ids }));
    boolean retry;
    // the call is repeated as long as the container asks for a transaction retry
    do {
      // Cleared at the top of each pass so that a retried call which succeeds does not hand the
      // previous pass's error to cleanup.
      failure = null;
      // The bean is fetched from the wrapper anew on every pass rather than once before the loop.
      CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)wrapper.getBean();
      // Saved so the finally block can put the bean back into the method state it had before this
      // call.
      int methodState = bean.__WL_getMethodState();
      // Stays null if fetching or casting the context fails, which lets the finally block skip the
      // reset it would otherwise do.
      WLSessionEJBContext context = null;
      
      try
      {
        // Paired with `popBean` in the finally block, so the push and pop stay balanced even when
        // the bean call throws.
        AllowedMethodsHelper.pushBean(bean);
        
        // The bean runs the business method with its state set to 128; the earlier value is
        // restored afterwards.
        bean.__WL_setMethodState(128);
        
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        
        bean.deleteObjects(ids);
      }
      catch (Throwable t)
      {
        // Any Throwable, including Errors, is held instead of thrown, so the finally block and the
        // retry check always run; the caller only sees it through what cleanup later throws.
        failure = t;
      } finally {
        if (context != null) {
          // Clears the interface class so it does not stay set on the context after this call has
          // finished.
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      // If the retry check itself throws, that throwable replaces the bean's failure and ends the
      // loop; for example, if the bean throws X and the check throws Y, cleanup receives Y.
      try { retry = super.__WL_postInvokeTxRetry(wrapper, failure); } catch (Throwable t) { failure = t;retry = false; } } while (retry);
    try
    {
      // Receives the final failure, or null after a clean pass, and is the only point where an
      // error is raised to the caller.
      super.__WL_postInvokeCleanup(wrapper, failure);
    } catch (Exception ex) {
      // The two declared exception types pass through unchanged, so callers can catch a
      // `CMSException` exactly as the bean raised it.
      if ((ex instanceof RemoteException)) throw ((RemoteException)ex);
      if ((ex instanceof CMSException)) { throw ((CMSException)ex);
      }
      // Any other Exception is wrapped with a message built from the bean class name, the method
      // name, a line separator and the full stack trace text; Errors are not caught by this block
      // and propagate as they are.
      throw new UnexpectedException("Unexpected exception in " + "com.garderen.cms.server.ejb.CMSOpsBean" + "." + "deleteObjects" + "():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  /**
   * Forwards both the path array and the bulk request to the bean and returns the bean's array as
   * it comes back.
   */
  public boolean[] placementPathsExist(String[] paths, BulkRequest request)
    throws CMSException, RemoteException
  {
    MethodDescriptor descriptor = md_eo_placementPathsExist_AScom_vignette_cms_client_common_BulkRequest;
    
    Throwable failure = null;
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { paths, request }));
    // Overwritten on each pass, and stays null on any pass where the bean threw before returning.
    boolean[] exists = null;
    boolean retry;
    do {
      failure = null;
      CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        
        bean.__WL_setMethodState(128);
        
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        
        // Assigned only when the bean returns normally.
        exists = bean.placementPathsExist(paths, request);
      }
      catch (Throwable t)
      {
        failure = t;
      } finally {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try { retry = super.__WL_postInvokeTxRetry(wrapper, failure); } catch (Throwable t) { failure = t;retry = false; } } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
      // Reached only if cleanup returns without throwing; in that case the caller gets `exists` as
      // it stands, which is null when no pass assigned it.
      return exists;
    } catch (Exception ex) {
      if ((ex instanceof RemoteException)) throw ((RemoteException)ex);
      if ((ex instanceof CMSException)) { throw ((CMSException)ex);
      }
      // Same wrapping as in the other methods, with `placementPathsExist` as the method name in
      // the message.
      throw new UnexpectedException("Unexpected exception in " + "com.garderen.cms.server.ejb.CMSOpsBean" + "." + "placementPathsExist" + "():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  /**
   * Forwards the note replacement for one object and index; like `deleteObjects`, only errors
   * travel back to the caller.
   */
  public void replaceNote(ObjectId id, int index, String note)
    throws CMSException, RemoteException
  {
    MethodDescriptor descriptor = md_eo_replaceNote_com_garderen_cms_client_common_ObjectIdiS;
    
    Throwable failure = null;
    // The int index is boxed into an Integer because the handler takes an Object array; the
    // argument order id, index, note matches the bean call below.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { id, new Integer(index), note }));
    boolean retry;
    do {
      failure = null;
      CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        
        bean.__WL_setMethodState(128);
        
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        
        // The bean receives the primitive index directly, not the boxed copy that was given to the
        // handler.
        bean.replaceNote(id, index, note);
      }
      catch (Throwable t)
      {
        failure = t;
      } finally {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try { retry = super.__WL_postInvokeTxRetry(wrapper, failure); } catch (Throwable t) { failure = t;retry = false; } } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
    } catch (Exception ex) {
      if ((ex instanceof RemoteException)) throw ((RemoteException)ex);
      if ((ex instanceof CMSException)) { throw ((CMSException)ex);
      }
      // Any Exception other than the two declared types is wrapped, with `replaceNote` named in
      // the message.
      throw new UnexpectedException("Unexpected exception in " + "com.garderen.cms.server.ejb.CMSOpsBean" + "." + "replaceNote" + "():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  /**
   * Returns the bean's id array for the root projects; this method takes no arguments.
   */
  public ObjectId[] getRootProjectIds()
    throws CMSException, RemoteException
  {
    MethodDescriptor descriptor = md_eo_getRootProjectIds;
    
    Throwable failure = null;
    // A zero-length array stands for the empty argument list, so the handler still gets a non-null
    // array.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[0]));
    ObjectId[] ids = null;
    boolean retry;
    do {
      failure = null;
      CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        
        bean.__WL_setMethodState(128);
        
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        
        // Overwritten on every pass that completes, so a retried call returns the result of the
        // last successful pass.
        ids = bean.getRootProjectIds();
      }
      catch (Throwable t)
      {
        failure = t;
      } finally {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try { retry = super.__WL_postInvokeTxRetry(wrapper, failure); } catch (Throwable t) { failure = t;retry = false; } } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
      // Returns the ids only after cleanup has finished; if cleanup throws, the result is
      // discarded.
      return ids;
    } catch (Exception ex) {
      if ((ex instanceof RemoteException)) throw ((RemoteException)ex);
      if ((ex instanceof CMSException)) { throw ((CMSException)ex);
      }
      throw new UnexpectedException("Unexpected exception in " + "com.garderen.cms.server.ejb.CMSOpsBean" + "." + "getRootProjectIds" + "():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  /**
   * Returns whatever `IQueryOps` object the bean gives, by the same forwarding path as the other
   * methods.
   */
  public IQueryOps getQueryOps()
    throws CMSException, RemoteException
  {
    MethodDescriptor descriptor = md_eo_getQueryOps;
    
    Throwable failure = null;
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[0]));
    // Starts as null and stays null unless a pass returns normally from the bean.
    IQueryOps queryOps = null;
    boolean retry;
    do {
      failure = null;
      CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        
        bean.__WL_setMethodState(128);
        
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        
        // The object the bean returns is passed back to the caller as is; no wrapping is added by
        // this method.
        queryOps = bean.getQueryOps();
      }
      catch (Throwable t)
      {
        failure = t;
      } finally {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try { retry = super.__WL_postInvokeTxRetry(wrapper, failure); } catch (Throwable t) { failure = t;retry = false; } } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
      // Returned only after cleanup has completed without throwing.
      return queryOps;
    } catch (Exception ex) {
      if ((ex instanceof RemoteException)) throw ((RemoteException)ex);
      if ((ex instanceof CMSException)) { throw ((CMSException)ex);
      }
      throw new UnexpectedException("Unexpected exception in " + "com.garderen.cms.server.ejb.CMSOpsBean" + "." + "getQueryOps" + "():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  /**
   * Forwards the category rename for the given id; no result comes back, only exceptions.
   */
  public void setCategoryName(ObjectId id, String name)
    throws CMSException, RemoteException
  {
    MethodDescriptor descriptor = md_eo_setCategoryName_com_garderen_cms_client_common_ObjectIdS;
    
    Throwable failure = null;
    // Both arguments go to the handler in the same order the bean call uses.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { id, name }));
    boolean retry;
    do {
      failure = null;
      CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        
        bean.__WL_setMethodState(128);
        
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        
        // The bean performs the rename; any exception it throws is held in `failure` and passed to
        // cleanup rather than thrown here.
        bean.setCategoryName(id, name);
      }
      catch (Throwable t)
      {
        failure = t;
      } finally {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try { retry = super.__WL_postInvokeTxRetry(wrapper, failure); } catch (Throwable t) { failure = t;retry = false; } } while (retry);
    try
    {
      // With no return value, a normal return from cleanup means the call completes silently for
      // the caller.
      super.__WL_postInvokeCleanup(wrapper, failure);
    } catch (Exception ex) {
      if ((ex instanceof RemoteException)) throw ((RemoteException)ex);
      if ((ex instanceof CMSException)) { throw ((CMSException)ex);
      }
      // Other exception types are wrapped with `setCategoryName` in the message, so the failing
      // operation can be identified from the text.
      throw new UnexpectedException("Unexpected exception in " + "com.garderen.cms.server.ejb.CMSOpsBean" + "." + "setCategoryName" + "():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
}
