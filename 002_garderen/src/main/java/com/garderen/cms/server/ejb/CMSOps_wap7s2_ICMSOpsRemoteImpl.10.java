/*
 * Passes each remote business call from a client to a session bean and sends the outcome back,
 * with the container's pre- and post-invocation steps around the bean call. Every public method
 * takes the same path: it opens the invocation through the inherited preInvoke with its own static
 * descriptor and the call's arguments, then runs the bean's same-named method in a loop whose
 * repetition is decided by postInvokeTxRetry. After the loop, postInvokeCleanup receives the last
 * recorded failure, and any exception it raises reaches the caller as a RemoteException, a
 * CMSException, or an UnexpectedException carrying the stack trace text. The only state shared
 * across methods is the static interface class and the eight descriptor fields.
 */
package com.garderen.cms.server.ejb;
import com.garderen.cms.client.common.BulkRequest;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.ejb.ICMSOpsRemote;
import com.garderen.cms.client.ejb.ProjectItem;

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
 * Each remote method wraps exactly one bean method of the same name and parameters, so a change to
 * the bean's signature needs a matching change here and in the descriptor field it uses.
 */
public final class CMSOps_wap7s2_ICMSOpsRemoteImpl
  extends StatelessRemoteObject
  implements CMSOps_wap7s2_ICMSOpsRemoteIntf, PlatformConstants, BusinessObject
{
  /**
   * Set on the bean's EJB context just before every bean call and cleared in the finally block, so
   * the context names this business interface only while a call is running.
   */
  private static final Class bIClass = ICMSOpsRemote.class;
  /**
   * Each method passes its descriptor field unchanged to preInvoke and to the context handler, so
   * a field must hold its descriptor before the matching method is called; none are assigned in
   * this class.
   */
  public static MethodDescriptor md_eo_findObjectsByProjectPath_AScom_vignette_cms_client_common_BulkRequest;
  public static MethodDescriptor md_eo_versionNamesExist_AS;
  public static MethodDescriptor md_eo_removeObjectsFromGroup_com_garderen_cms_client_common_ObjectIdAcom_vignette_cms_client_common_ObjectId;
  public static MethodDescriptor md_eo_deleteSnapshot_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;
  public static MethodDescriptor md_eo_setBundles_Acom_vignette_cms_client_common_ObjectIdcom_vignette_cms_client_common_CMSObjectBundlecom_vignette_cms_client_common_BulkRequest;
  public static MethodDescriptor md_eo_removeDefaultDeploymentType_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_CMSObjectTypeS;
  public static MethodDescriptor md_eo_addPayloadContent_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;
  public static MethodDescriptor md_eo_objectExists_com_garderen_cms_client_common_ObjectId;
  
  public ProjectItem[] findObjectsByProjectPath(String[] projectPaths, BulkRequest bulkRequest)
    throws CMSException, RemoteException
  {
    // Stays null if the bean never returns normally; it is returned only when cleanup raises
    // nothing.
    ProjectItem[] retVal = null;
    Throwable failure = null;
    boolean retry;
    
    MethodDescriptor md = md_eo_findObjectsByProjectPath_AScom_vignette_cms_client_common_BulkRequest;
    // The argument array keeps the parameters in declared order, so the handler sees them as the
    // bean method will receive them.
    InvocationWrapper invWrap = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { projectPaths, bulkRequest }));
    // repeat the call while the container asks for a transaction retry
    do
    {
      // The bean is fetched from the wrapper inside the loop, so each attempt uses the bean the
      // wrapper holds at that moment.
      CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)invWrap.getBean();
      // Saved before anything can fail, so the finally block can put the bean back into the state
      // it had before this call.
      int oldMethodState = bean.__WL_getMethodState();
      WLSessionEJBContext ejbCtx = null;
      try
      {
        // Each push is matched by the pop in the finally block; skipping the pop on a failure
        // would leave this bean on the helper's stack for later calls.
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        ejbCtx = (WLSessionEJBContext)bean.__WL_getEJBContext();
        ejbCtx.setBusinessInterfaceClass(bIClass);
        // Any Throwable from the bean, Errors included, is caught and kept in failure rather than
        // thrown here, so the state is always restored and the retry check always runs.
        retVal = bean.findObjectsByProjectPath(projectPaths, bulkRequest);
      }
      catch (Throwable t)
      {
        failure = t;
      }
      finally
      {
        // ejbCtx is still null if getEJBContext or the cast failed, and the check keeps that case
        // from turning into a NullPointerException that would hide the first failure.
        if (ejbCtx != null) {
          ejbCtx.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(oldMethodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        // Receives the failure from this attempt (null on success); a true result runs the bean
        // call again with the same arguments.
        retry = super.__WL_postInvokeTxRetry(invWrap, failure);
      }
      catch (Throwable retryFailure)
      {
        // An exception from the retry check takes the place of the bean's failure and stops the
        // loop, so cleanup sees the later error.
        failure = retryFailure;
        retry = false;
      }
    } while (retry);
    try
    {
      // Called once after the loop, never per attempt, with whatever failure the last pass left.
      super.__WL_postInvokeCleanup(invWrap, failure);
    }
    catch (Exception lex)
    {
      // RemoteException is checked first and CMSException second, since these are the only checked
      // types the signature allows; any other Exception, for example an IllegalStateException, is
      // wrapped as "Unexpected exception in ...findObjectsByProjectPath():" followed by the EOL
      // constant and the trace text, with the original as cause. An Error from cleanup is not
      // caught here and reaches the caller unchanged.
      if ((lex instanceof RemoteException)) {
        throw ((RemoteException)lex);
      }
      if ((lex instanceof CMSException)) {
        throw ((CMSException)lex);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.findObjectsByProjectPath():" + EOL + 
        StackTraceUtils.throwable2StackTrace(lex), lex);
    }
    // Only reached when cleanup finished without throwing, so a caller gets either the bean's
    // array or an exception.
    return retVal;
  }
  
  /**
   * Same invocation path as findObjectsByProjectPath, returning the bean's array of flags for the
   * given version names.
   */
  public boolean[] versionNamesExist(String[] versionNames)
    throws CMSException, RemoteException
  {
    // Remains null if the bean call fails, as in the other array-returning method.
    boolean[] retVal = null;
    Throwable failure = null;
    boolean retry;
    
    MethodDescriptor md = md_eo_versionNamesExist_AS;
    // The single-element argument array wraps the versionNames array itself, so the handler sees
    // one argument, not each name separately.
    InvocationWrapper invWrap = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { versionNames }));
    // repeat the call while the container asks for a transaction retry
    do
    {
      CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)invWrap.getBean();
      int oldMethodState = bean.__WL_getMethodState();
      WLSessionEJBContext ejbCtx = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        ejbCtx = (WLSessionEJBContext)bean.__WL_getEJBContext();
        ejbCtx.setBusinessInterfaceClass(bIClass);
        // The array the bean returns is stored as is and handed back after cleanup.
        retVal = bean.versionNamesExist(versionNames);
      }
      catch (Throwable t)
      {
        failure = t;
      }
      finally
      {
        if (ejbCtx != null) {
          ejbCtx.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(oldMethodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(invWrap, failure);
      }
      catch (Throwable retryFailure)
      {
        failure = retryFailure;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(invWrap, failure);
    }
    catch (Exception lex)
    {
      if ((lex instanceof RemoteException)) {
        throw ((RemoteException)lex);
      }
      // The rethrow order here matches findObjectsByProjectPath: RemoteException first, then
      // CMSException, then wrapping in UnexpectedException.
      if ((lex instanceof CMSException)) {
        throw ((CMSException)lex);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.versionNamesExist():" + EOL + 
        StackTraceUtils.throwable2StackTrace(lex), lex);
    }
    return retVal;
  }
  
  /**
   * Void form of the same path: there is no result variable, so success is shown only by the
   * absence of an exception.
   */
  public void removeObjectsFromGroup(ObjectId groupId, ObjectId[] objectIds)
    throws CMSException, RemoteException
  {
    Throwable failure = null;
    boolean retry;
    
    MethodDescriptor md = md_eo_removeObjectsFromGroup_com_garderen_cms_client_common_ObjectIdAcom_vignette_cms_client_common_ObjectId;
    // groupId comes first and the objectIds array second in the argument array, matching the bean
    // method's parameter order.
    InvocationWrapper invWrap = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { groupId, objectIds }));
    // repeat the call while the container asks for a transaction retry
    do
    {
      CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)invWrap.getBean();
      int oldMethodState = bean.__WL_getMethodState();
      WLSessionEJBContext ejbCtx = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        ejbCtx = (WLSessionEJBContext)bean.__WL_getEJBContext();
        ejbCtx.setBusinessInterfaceClass(bIClass);
        bean.removeObjectsFromGroup(groupId, objectIds);
      }
      catch (Throwable t)
      {
        // A failure in the bean is not thrown at this point; it is reported through
        // postInvokeTxRetry and postInvokeCleanup like in every other method.
        failure = t;
      }
      finally
      {
        if (ejbCtx != null) {
          ejbCtx.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(oldMethodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(invWrap, failure);
      }
      catch (Throwable retryFailure)
      {
        failure = retryFailure;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(invWrap, failure);
    }
    catch (Exception lex)
    {
      if ((lex instanceof RemoteException)) {
        throw ((RemoteException)lex);
      }
      if ((lex instanceof CMSException)) {
        throw ((CMSException)lex);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.removeObjectsFromGroup():" + EOL + 
        StackTraceUtils.throwable2StackTrace(lex), lex);
    }
  }
  
  /**
   * Same void path as removeObjectsFromGroup, passing the object id and the snapshot id to the
   * bean in that order.
   */
  public void deleteSnapshot(ObjectId objectId, ObjectId snapshotId)
    throws CMSException, RemoteException
  {
    Throwable failure = null;
    boolean retry;
    
    MethodDescriptor md = md_eo_deleteSnapshot_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;
    // Both ids go to the context handler in the same order as the bean call, so the handler and
    // the bean see the same argument positions.
    InvocationWrapper invWrap = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { objectId, snapshotId }));
    // repeat the call while the container asks for a transaction retry
    do
    {
      CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)invWrap.getBean();
      int oldMethodState = bean.__WL_getMethodState();
      WLSessionEJBContext ejbCtx = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        ejbCtx = (WLSessionEJBContext)bean.__WL_getEJBContext();
        ejbCtx.setBusinessInterfaceClass(bIClass);
        bean.deleteSnapshot(objectId, snapshotId);
      }
      catch (Throwable t)
      {
        failure = t;
      }
      finally
      {
        if (ejbCtx != null) {
          ejbCtx.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(oldMethodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(invWrap, failure);
      }
      catch (Throwable retryFailure)
      {
        failure = retryFailure;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(invWrap, failure);
    }
    catch (Exception lex)
    {
      if ((lex instanceof RemoteException)) {
        throw ((RemoteException)lex);
      }
      if ((lex instanceof CMSException)) {
        throw ((CMSException)lex);
      }
      // The message names the deleteSnapshot bean method so a wrapped failure can be traced to
      // this operation.
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.deleteSnapshot():" + EOL + 
        StackTraceUtils.throwable2StackTrace(lex), lex);
    }
  }
  
  /**
   * Void path taking three arguments; the bulk request travels with the ids and the bundle into
   * both the context handler and the bean call.
   */
  public void setBundles(ObjectId[] objectIds, CMSObjectBundle bundle, BulkRequest bulkRequest)
    throws CMSException, RemoteException
  {
    Throwable failure = null;
    boolean retry;
    
    MethodDescriptor md = md_eo_setBundles_Acom_vignette_cms_client_common_ObjectIdcom_vignette_cms_client_common_CMSObjectBundlecom_vignette_cms_client_common_BulkRequest;
    // The argument array order (ids, bundle, bulk request) matches the parameter order of the
    // bean's setBundles.
    InvocationWrapper invWrap = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { objectIds, bundle, bulkRequest }));
    // repeat the call while the container asks for a transaction retry
    do
    {
      CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)invWrap.getBean();
      int oldMethodState = bean.__WL_getMethodState();
      WLSessionEJBContext ejbCtx = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        ejbCtx = (WLSessionEJBContext)bean.__WL_getEJBContext();
        ejbCtx.setBusinessInterfaceClass(bIClass);
        bean.setBundles(objectIds, bundle, bulkRequest);
      }
      catch (Throwable t)
      {
        failure = t;
      }
      finally
      {
        if (ejbCtx != null) {
          ejbCtx.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(oldMethodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(invWrap, failure);
      }
      catch (Throwable retryFailure)
      {
        // As in every method, a failure raised while deciding on a retry ends the loop and is what
        // cleanup receives.
        failure = retryFailure;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(invWrap, failure);
    }
    catch (Exception lex)
    {
      if ((lex instanceof RemoteException)) {
        throw ((RemoteException)lex);
      }
      if ((lex instanceof CMSException)) {
        throw ((CMSException)lex);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.setBundles():" + EOL + 
        StackTraceUtils.throwable2StackTrace(lex), lex);
    }
  }
  
  /**
   * Void path passing the object id, its object type and the deployment type string to the bean
   * unchanged.
   */
  public void removeDefaultDeploymentType(ObjectId objectId, CMSObjectType objectType, String deploymentType)
    throws CMSException, RemoteException
  {
    Throwable failure = null;
    boolean retry;
    
    MethodDescriptor md = md_eo_removeDefaultDeploymentType_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_CMSObjectTypeS;
    InvocationWrapper invWrap = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { objectId, objectType, deploymentType }));
    // repeat the call while the container asks for a transaction retry
    do
    {
      CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)invWrap.getBean();
      int oldMethodState = bean.__WL_getMethodState();
      WLSessionEJBContext ejbCtx = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        ejbCtx = (WLSessionEJBContext)bean.__WL_getEJBContext();
        ejbCtx.setBusinessInterfaceClass(bIClass);
        // The three arguments are forwarded in the same order they were given to the context
        // handler.
        bean.removeDefaultDeploymentType(objectId, objectType, deploymentType);
      }
      catch (Throwable t)
      {
        failure = t;
      }
      finally
      {
        if (ejbCtx != null) {
          ejbCtx.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(oldMethodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(invWrap, failure);
      }
      catch (Throwable retryFailure)
      {
        failure = retryFailure;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(invWrap, failure);
    }
    catch (Exception lex)
    {
      if ((lex instanceof RemoteException)) {
        throw ((RemoteException)lex);
      }
      if ((lex instanceof CMSException)) {
        throw ((CMSException)lex);
      }
      // Only exceptions other than RemoteException and CMSException reach this wrapping, with the
      // method name in the message.
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.removeDefaultDeploymentType():" + EOL + 
        StackTraceUtils.throwable2StackTrace(lex), lex);
    }
  }
  
  /**
   * Void path forwarding the payload id and the content id, in that order, to the bean.
   */
  public void addPayloadContent(ObjectId payloadId, ObjectId contentId)
    throws CMSException, RemoteException
  {
    Throwable failure = null;
    boolean retry;
    
    MethodDescriptor md = md_eo_addPayloadContent_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectId;
    InvocationWrapper invWrap = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { payloadId, contentId }));
    // repeat the call while the container asks for a transaction retry
    do
    {
      CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)invWrap.getBean();
      int oldMethodState = bean.__WL_getMethodState();
      WLSessionEJBContext ejbCtx = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        ejbCtx = (WLSessionEJBContext)bean.__WL_getEJBContext();
        ejbCtx.setBusinessInterfaceClass(bIClass);
        // The bean's addPayloadContent runs inside the same push, state change and context setup
        // as every other bean call here.
        bean.addPayloadContent(payloadId, contentId);
      }
      catch (Throwable t)
      {
        failure = t;
      }
      finally
      {
        if (ejbCtx != null) {
          ejbCtx.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(oldMethodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(invWrap, failure);
      }
      catch (Throwable retryFailure)
      {
        failure = retryFailure;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(invWrap, failure);
    }
    catch (Exception lex)
    {
      if ((lex instanceof RemoteException)) {
        throw ((RemoteException)lex);
      }
      if ((lex instanceof CMSException)) {
        throw ((CMSException)lex);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.addPayloadContent():" + EOL + 
        StackTraceUtils.throwable2StackTrace(lex), lex);
    }
  }
  
  /**
   * Primitive-returning form of the same path, returning the bean's answer for a single object id.
   */
  public boolean objectExists(ObjectId objectId)
    throws CMSException, RemoteException
  {
    // Starts as false because a primitive cannot be null; a failed call that cleanup does not turn
    // into an exception would therefore report false.
    boolean retVal = false;
    Throwable failure = null;
    boolean retry;
    
    MethodDescriptor md = md_eo_objectExists_com_garderen_cms_client_common_ObjectId;
    InvocationWrapper invWrap = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { objectId }));
    // repeat the call while the container asks for a transaction retry
    do
    {
      CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)invWrap.getBean();
      int oldMethodState = bean.__WL_getMethodState();
      WLSessionEJBContext ejbCtx = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        ejbCtx = (WLSessionEJBContext)bean.__WL_getEJBContext();
        ejbCtx.setBusinessInterfaceClass(bIClass);
        // Each retry overwrites retVal, so only the last attempt's answer is returned.
        retVal = bean.objectExists(objectId);
      }
      catch (Throwable t)
      {
        failure = t;
      }
      finally
      {
        if (ejbCtx != null) {
          ejbCtx.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(oldMethodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(invWrap, failure);
      }
      catch (Throwable retryFailure)
      {
        failure = retryFailure;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(invWrap, failure);
    }
    catch (Exception lex)
    {
      if ((lex instanceof RemoteException)) {
        throw ((RemoteException)lex);
      }
      if ((lex instanceof CMSException)) {
        throw ((CMSException)lex);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.objectExists():" + EOL + 
        StackTraceUtils.throwable2StackTrace(lex), lex);
    }
    // Reached only when cleanup raised nothing, returning the value stored by the last bean call.
    return retVal;
  }
}
