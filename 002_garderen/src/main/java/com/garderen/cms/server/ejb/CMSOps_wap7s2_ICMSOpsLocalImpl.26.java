/*
 * Exposes a set of content-management operations through a stateless local business interface,
 * forwarding each call to a bean instance supplied by the EJB container. Every method runs the
 * same sequence: build an invocation wrapper from a method descriptor and the call arguments, run
 * the bean method inside a retry loop with per-call context set up and then undone, and finally
 * run cleanup. A failure from the bean is never thrown straight from here; it is recorded and
 * handed to the post-invoke steps, and only what those steps throw reaches the caller. State
 * touched on each pass is the bean's method state and the business interface stored on its
 * context, and both are restored before the retry decision.
 */
package com.garderen.cms.server.ejb;
import com.garderen.cms.client.common.BulkRequest;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.SchedOpBundle;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.ejb.ICMSOpsLocal;
import java.io.Serializable;

import javax.ejb.EJBException;

import weblogic.ejb.container.interfaces.WLSessionEJBContext;
import weblogic.ejb.container.internal.AllowedMethodsHelper;
import weblogic.ejb.container.internal.EJBContextHandler;
import weblogic.ejb.container.internal.InvocationWrapper;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.ejb.container.internal.StatelessLocalObject;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

/**
 * The pre-invoke, retry and cleanup steps come from StatelessLocalObject, and EOL in the error
 * messages is inherited rather than declared here.
 */
public final class CMSOps_wap7s2_ICMSOpsLocalImpl extends StatelessLocalObject implements ICMSOpsLocal, PlatformConstants, Serializable
{
  /**
   * Stored on the bean's context for the length of each call and cleared in the finally block, so
   * code running in the bean sees this interface as the one in use only while the call is active.
   */
  private static final Class bIClass = ICMSOpsLocal.class;
  /**
   * Nothing in this class assigns these public, non-final descriptors. Each method copies its own
   * descriptor into a local and passes that one instance to both preInvoke and the
   * EJBContextHandler.
   */
  public static MethodDescriptor md_eo_removeSnapshotLabel_com_garderen_cms_client_common_ObjectIdS;
  public static MethodDescriptor md_eo_lockObjects_Acom_vignette_cms_client_common_ObjectIdb;
  public static MethodDescriptor md_eo_startDefaultWorkflow_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectIdAcom_vignette_cms_client_common_ObjectIdb;
  public static MethodDescriptor md_eo_placementPathsExist_AS;
  public static MethodDescriptor md_eo_findObjectIdsByPlacementPath_AScom_vignette_cms_client_common_BulkRequest;
  public static MethodDescriptor md_eo_importWorkflowDefinition_com_garderen_cms_client_common_ObjectId;
  public static MethodDescriptor md_eo_getScanBundle_com_garderen_cms_client_common_ObjectId;
  public static MethodDescriptor md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectIdS;
  public static MethodDescriptor md_eo_addDefaultDeploymentType_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_CMSObjectTypeSS;

  public void removeSnapshotLabel(ObjectId objectId, String token)
    throws CMSException
  {
    // Set by either catch block and passed to both post-invoke steps; it is not cleared between
    // retry passes.
    Throwable whole = null;
    Object target = null;

    MethodDescriptor md = md_eo_removeSnapshotLabel_com_garderen_cms_client_common_ObjectIdS;

    // Arguments go into the handler in declaration order. The returned wrapper is what the loop
    // asks for the bean on every pass.
    InvocationWrapper iw = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { objectId, token }));
    boolean retry;
    // Runs at least once. For example, if the bean throws and postInvokeTxRetry returns true, the
    // bean is fetched again from iw and the call repeats; a false result ends the loop and cleanup
    // gets the recorded failure.
    do
    {
      // Fetched inside the loop so that each attempt uses whatever bean the wrapper holds at that
      // moment.
      CMSOps_wap7s2_Intf s = (CMSOps_wap7s2_Intf)iw.getBean();
      // Saved before any change so that the finally block can put it back whether the call
      // succeeds or fails.
      int savedState = s.__WL_getMethodState();
      WLSessionEJBContext ctx = null;
      try {
        // The setup order is push bean, set method state, set interface. The finally block undoes
        // these in reverse: clear the interface, restore the state, pop the bean.
        AllowedMethodsHelper.pushBean(s);
        s.__WL_setMethodState(128);
        ctx = (WLSessionEJBContext)s.__WL_getEJBContext();
        ctx.setBusinessInterfaceClass(bIClass);

        // Any Throwable, Errors included, is caught rather than propagated, so the finally block
        // and both post-invoke steps always run.
        s.removeSnapshotLabel(objectId, token);
      } catch (Throwable tx) {
        whole = tx;
      } finally {
        // ctx is still null if pushBean, setMethodState, getEJBContext or the cast threw. The
        // guard stops a NullPointerException here from replacing the original failure.
        if (ctx != null) ctx.setBusinessInterfaceClass(null);
        s.__WL_setMethodState(savedState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        // If the retry check itself throws, that exception replaces the recorded one and ends the
        // loop, so cleanup sees the later failure.
        retry = super.__WL_postInvokeTxRetry(iw, whole);
      } catch (Throwable tx) {
        whole = tx;
        retry = false;
      }
    }
    while (retry);
    try
    {
      // Runs once after the loop, with the last recorded throwable or null.
      super.__WL_postInvokeCleanup(iw, whole);
    }
    catch (Exception e) {
      // EJBException and CMSException are rethrown unchanged to match the throws clause. Any other
      // Exception is wrapped with its stack trace text in the message and kept as the cause.
      // Errors thrown by cleanup are not caught and propagate as they are.
      if ((e instanceof EJBException)) throw ((EJBException)e);
      if ((e instanceof CMSException)) throw ((CMSException)e);
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.removeSnapshotLabel():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
  }

  public void lockObjects(ObjectId[] objectIds, boolean doLock)
    throws CMSException
  {
    Throwable whole = null;
    Object target = null;

    MethodDescriptor md = md_eo_lockObjects_Acom_vignette_cms_client_common_ObjectIdb;

    // The primitive flag is boxed so it fits in the Object[] argument array. For example,
    // lockObjects(ids, false) hands the handler a two-element array: the ids array and a Boolean
    // holding false.
    InvocationWrapper iw = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { objectIds, new Boolean(doLock) }));
    boolean retry;
    do
    {
      CMSOps_wap7s2_Intf s = (CMSOps_wap7s2_Intf)iw.getBean();
      int savedState = s.__WL_getMethodState();
      WLSessionEJBContext ctx = null;
      try {
        AllowedMethodsHelper.pushBean(s);
        s.__WL_setMethodState(128);
        ctx = (WLSessionEJBContext)s.__WL_getEJBContext();
        ctx.setBusinessInterfaceClass(bIClass);

        // The array is passed through as the same reference, so the bean sees the caller's array
        // rather than a copy made here.
        s.lockObjects(objectIds, doLock);
      } catch (Throwable tx) {
        whole = tx;
      } finally {
        if (ctx != null) ctx.setBusinessInterfaceClass(null);
        s.__WL_setMethodState(savedState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(iw, whole);
      } catch (Throwable tx) {
        whole = tx;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(iw, whole);
    }
    catch (Exception e) {
      if ((e instanceof EJBException)) throw ((EJBException)e);
      if ((e instanceof CMSException)) throw ((CMSException)e);
      // The message names the bean class and method, so a wrapped failure in a log points to
      // lockObjects.
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.lockObjects():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
  }

  public WfId startDefaultWorkflow(ObjectId objectId, ObjectId launchAccountId, ObjectId[] scanCriteria, boolean isNewProject)
    throws CMSException
  {
    Throwable whole = null;
    Object target = null;

    MethodDescriptor md = md_eo_startDefaultWorkflow_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectIdAcom_vignette_cms_client_common_ObjectIdb;

    // Four arguments are packed, with isNewProject boxed like the flag in lockObjects.
    InvocationWrapper iw = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { objectId, launchAccountId, scanCriteria, new Boolean(isNewProject) }));
    // Starts null and is overwritten only when an attempt returns normally. If a later attempt
    // throws, it keeps the value from the earlier one.
    WfId __WL_return = null;
    boolean retry;
    do
    {
      CMSOps_wap7s2_Intf s = (CMSOps_wap7s2_Intf)iw.getBean();
      int savedState = s.__WL_getMethodState();
      WLSessionEJBContext ctx = null;
      try {
        AllowedMethodsHelper.pushBean(s);
        s.__WL_setMethodState(128);
        ctx = (WLSessionEJBContext)s.__WL_getEJBContext();
        ctx.setBusinessInterfaceClass(bIClass);

        __WL_return = s.startDefaultWorkflow(objectId, launchAccountId, scanCriteria, isNewProject);
      } catch (Throwable tx) {
        whole = tx;
      } finally {
        if (ctx != null) ctx.setBusinessInterfaceClass(null);
        s.__WL_setMethodState(savedState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(iw, whole);
      } catch (Throwable tx) {
        whole = tx;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(iw, whole);
      // Reached only when cleanup completes without throwing. It returns the result of the last
      // attempt that returned, or null if none did.
      return __WL_return;
    }
    catch (Exception e) {
      if ((e instanceof EJBException)) throw ((EJBException)e);
      if ((e instanceof CMSException)) throw ((CMSException)e);
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.startDefaultWorkflow():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
  }

  public boolean[] placementPathsExist(String[] paths)
    throws CMSException
  {
    Throwable whole = null;
    Object target = null;

    MethodDescriptor md = md_eo_placementPathsExist_AS;

    // The String[] is one element of the argument array, not spread out. For paths {"a","b"}, the
    // handler gets an Object[] of length 1 holding that array.
    InvocationWrapper iw = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { paths }));
    boolean[] __WL_return = null;
    boolean retry;
    do
    {
      CMSOps_wap7s2_Intf s = (CMSOps_wap7s2_Intf)iw.getBean();
      int savedState = s.__WL_getMethodState();
      WLSessionEJBContext ctx = null;
      try {
        AllowedMethodsHelper.pushBean(s);
        s.__WL_setMethodState(128);
        ctx = (WLSessionEJBContext)s.__WL_getEJBContext();
        ctx.setBusinessInterfaceClass(bIClass);

        // The result array is taken as returned by the bean and handed back after cleanup, with no
        // length check against paths here.
        __WL_return = s.placementPathsExist(paths);
      } catch (Throwable tx) {
        whole = tx;
      } finally {
        if (ctx != null) ctx.setBusinessInterfaceClass(null);
        s.__WL_setMethodState(savedState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(iw, whole);
      } catch (Throwable tx) {
        whole = tx;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(iw, whole);
      return __WL_return;
    }
    catch (Exception e) {
      if ((e instanceof EJBException)) throw ((EJBException)e);
      if ((e instanceof CMSException)) throw ((CMSException)e);
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.placementPathsExist():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
  }

  public ObjectId[] findObjectIdsByPlacementPath(String[] containerPlacementPaths, BulkRequest bulkRequest)
    throws CMSException
  {
    Throwable whole = null;
    Object target = null;

    MethodDescriptor md = md_eo_findObjectIdsByPlacementPath_AScom_vignette_cms_client_common_BulkRequest;

    // Both arguments are passed by reference. bulkRequest goes through as the second element, even
    // when it is null.
    InvocationWrapper iw = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { containerPlacementPaths, bulkRequest }));
    ObjectId[] __WL_return = null;
    boolean retry;
    do
    {
      CMSOps_wap7s2_Intf s = (CMSOps_wap7s2_Intf)iw.getBean();
      int savedState = s.__WL_getMethodState();
      WLSessionEJBContext ctx = null;
      try {
        AllowedMethodsHelper.pushBean(s);
        s.__WL_setMethodState(128);
        ctx = (WLSessionEJBContext)s.__WL_getEJBContext();
        ctx.setBusinessInterfaceClass(bIClass);

        // Overwritten on each successful attempt, so after a retry the caller receives the last
        // attempt's array.
        __WL_return = s.findObjectIdsByPlacementPath(containerPlacementPaths, bulkRequest);
      } catch (Throwable tx) {
        whole = tx;
      } finally {
        if (ctx != null) ctx.setBusinessInterfaceClass(null);
        s.__WL_setMethodState(savedState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(iw, whole);
      } catch (Throwable tx) {
        whole = tx;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(iw, whole);
      return __WL_return;
    }
    catch (Exception e) {
      if ((e instanceof EJBException)) throw ((EJBException)e);
      if ((e instanceof CMSException)) throw ((CMSException)e);
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.findObjectIdsByPlacementPath():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
  }

  public void importWorkflowDefinition(ObjectId importDefinitionRootId)
    throws CMSException
  {
    Throwable whole = null;
    Object target = null;

    MethodDescriptor md = md_eo_importWorkflowDefinition_com_garderen_cms_client_common_ObjectId;

    // A single-argument call, but it still goes through the full wrapper, retry and cleanup path
    // like the others.
    InvocationWrapper iw = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { importDefinitionRootId }));
    boolean retry;
    do
    {
      CMSOps_wap7s2_Intf s = (CMSOps_wap7s2_Intf)iw.getBean();
      int savedState = s.__WL_getMethodState();
      WLSessionEJBContext ctx = null;
      try {
        AllowedMethodsHelper.pushBean(s);
        s.__WL_setMethodState(128);
        ctx = (WLSessionEJBContext)s.__WL_getEJBContext();
        ctx.setBusinessInterfaceClass(bIClass);

        // Returns nothing, so success or failure is reported only through what postInvokeCleanup
        // throws.
        s.importWorkflowDefinition(importDefinitionRootId);
      } catch (Throwable tx) {
        whole = tx;
      } finally {
        if (ctx != null) ctx.setBusinessInterfaceClass(null);
        s.__WL_setMethodState(savedState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(iw, whole);
      } catch (Throwable tx) {
        whole = tx;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(iw, whole);
    }
    catch (Exception e) {
      if ((e instanceof EJBException)) throw ((EJBException)e);
      if ((e instanceof CMSException)) throw ((CMSException)e);
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.importWorkflowDefinition():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
  }

  public SchedOpBundle getScanBundle(ObjectId launchAccountId)
    throws CMSException
  {
    Throwable whole = null;
    Object target = null;

    MethodDescriptor md = md_eo_getScanBundle_com_garderen_cms_client_common_ObjectId;

    // Same single ObjectId argument shape as importWorkflowDefinition, but with its own
    // descriptor, so the container handles the two calls separately.
    InvocationWrapper iw = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { launchAccountId }));
    SchedOpBundle __WL_return = null;
    boolean retry;
    do
    {
      CMSOps_wap7s2_Intf s = (CMSOps_wap7s2_Intf)iw.getBean();
      int savedState = s.__WL_getMethodState();
      WLSessionEJBContext ctx = null;
      try {
        AllowedMethodsHelper.pushBean(s);
        s.__WL_setMethodState(128);
        ctx = (WLSessionEJBContext)s.__WL_getEJBContext();
        ctx.setBusinessInterfaceClass(bIClass);

        // Stays null until an attempt returns normally. The method returns it only after cleanup
        // succeeds.
        __WL_return = s.getScanBundle(launchAccountId);
      } catch (Throwable tx) {
        whole = tx;
      } finally {
        if (ctx != null) ctx.setBusinessInterfaceClass(null);
        s.__WL_setMethodState(savedState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(iw, whole);
      } catch (Throwable tx) {
        whole = tx;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(iw, whole);
      return __WL_return;
    }
    catch (Exception e) {
      if ((e instanceof EJBException)) throw ((EJBException)e);
      if ((e instanceof CMSException)) throw ((CMSException)e);
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.getScanBundle():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
  }

  public void restoreSnapshot(ObjectId objectId, String token)
    throws CMSException
  {
    Throwable whole = null;
    Object target = null;

    MethodDescriptor md = md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectIdS;

    // Same argument shape as removeSnapshotLabel, an ObjectId and a String token, kept apart by
    // its own descriptor.
    InvocationWrapper iw = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { objectId, token }));
    boolean retry;
    do
    {
      CMSOps_wap7s2_Intf s = (CMSOps_wap7s2_Intf)iw.getBean();
      int savedState = s.__WL_getMethodState();
      WLSessionEJBContext ctx = null;
      try {
        AllowedMethodsHelper.pushBean(s);
        s.__WL_setMethodState(128);
        ctx = (WLSessionEJBContext)s.__WL_getEJBContext();
        ctx.setBusinessInterfaceClass(bIClass);

        s.restoreSnapshot(objectId, token);
      } catch (Throwable tx) {
        // Recorded here and not rethrown, so a CMSException from the bean reaches the caller only
        // if the post-invoke steps throw it.
        whole = tx;
      } finally {
        if (ctx != null) ctx.setBusinessInterfaceClass(null);
        s.__WL_setMethodState(savedState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(iw, whole);
      } catch (Throwable tx) {
        whole = tx;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(iw, whole);
    }
    catch (Exception e) {
      if ((e instanceof EJBException)) throw ((EJBException)e);
      if ((e instanceof CMSException)) throw ((CMSException)e);
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.restoreSnapshot():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
  }

  public void addDefaultDeploymentType(ObjectId launchAccountId, CMSObjectType objectType, String channel, String environment)
    throws CMSException
  {
    Throwable whole = null;
    Object target = null;

    MethodDescriptor md = md_eo_addDefaultDeploymentType_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_CMSObjectTypeSS;

    // The two strings follow the object type in the argument array, channel first and then
    // environment, matching the parameter order.
    InvocationWrapper iw = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] { launchAccountId, objectType, channel, environment }));
    boolean retry;
    do
    {
      CMSOps_wap7s2_Intf s = (CMSOps_wap7s2_Intf)iw.getBean();
      int savedState = s.__WL_getMethodState();
      WLSessionEJBContext ctx = null;
      try {
        AllowedMethodsHelper.pushBean(s);
        s.__WL_setMethodState(128);
        ctx = (WLSessionEJBContext)s.__WL_getEJBContext();
        ctx.setBusinessInterfaceClass(bIClass);

        // Arguments are forwarded unchanged in the same order; no null or empty check on channel
        // or environment happens in this method.
        s.addDefaultDeploymentType(launchAccountId, objectType, channel, environment);
      } catch (Throwable tx) {
        whole = tx;
      } finally {
        if (ctx != null) ctx.setBusinessInterfaceClass(null);
        s.__WL_setMethodState(savedState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(iw, whole);
      } catch (Throwable tx) {
        whole = tx;
        retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(iw, whole);
    }
    catch (Exception e) {
      if ((e instanceof EJBException)) throw ((EJBException)e);
      if ((e instanceof CMSException)) throw ((CMSException)e);
      // Reached only for exceptions other than EJBException and CMSException, so the caller always
      // gets one of the two declared kinds for any Exception from cleanup.
      throw new EJBException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.addDefaultDeploymentType():" + EOL + StackTraceUtils.throwable2StackTrace(e), e);
    }
  }
}
