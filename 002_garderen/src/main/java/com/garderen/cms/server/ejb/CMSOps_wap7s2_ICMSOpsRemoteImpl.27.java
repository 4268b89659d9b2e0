/*
 * Lets remote clients call nine business operations on a stateless session bean, routing each call
 * through the WebLogic EJB container. Every public method follows the same pattern. It opens the
 * invocation with `__WL_preInvoke`, passing a static method descriptor and the call's arguments.
 * It then invokes the bean inside a loop that repeats while `__WL_postInvokeTxRetry` returns true.
 * Finally it calls `__WL_postInvokeCleanup` and turns anything that method throws into one of the
 * declared exception types. The only state the methods share is the static descriptor fields and
 * `bIClass`; everything else lives in locals, so concurrent calls do not touch each other's
 * per-call data here.
 */
package com.garderen.cms.server.ejb;
import com.garderen.cms.client.ejb.ICMSOpsRemote;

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
 * Final and stateless in itself: it adds no instance fields, so the invocation context lives in
 * the wrapper each method gets back from the superclass. `EOL`, used in the wrapped exception
 * messages, is inherited rather than declared here.
 */
public final class CMSOps_wap7s2_ICMSOpsRemoteImpl extends StatelessRemoteObject implements CMSOps_wap7s2_ICMSOpsRemoteIntf, PlatformConstants, BusinessObject {
          /**
           * Set on the bean's session context just before each delegated call and cleared right
           * after it. The context therefore names `ICMSOpsRemote` as the business interface only
           * while a call made through this object is running.
           */
          private static final Class bIClass = ICMSOpsRemote.class;

          /**
           * Forwards to the bean's `removeSnapshotLabel` with the same `id` and `label`, and
           * returns nothing. Any failure reaches the caller only through the cleanup step at the
           * end. It arrives as a `RemoteException` or `CMSException` unchanged, or otherwise
           * wrapped in an `UnexpectedException`.
           */
          public void removeSnapshotLabel(com.garderen.cms.client.common.ObjectId id, java.lang.String label) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
                    // Assigned exactly once from `__WL_preInvoke`; the same wrapper is then handed
                    // to the bean lookup, the retry check and the cleanup.
                    InvocationWrapper wrapper = null;
                    Object invoked = null;
                    // Carries the failure from the bean call, or from the retry check, into the
                    // cleanup call. It stays null only when neither of them threw.
                    Throwable t = null;
                    boolean retry = false;
                    // Read once from the static field before the call starts. If the field is
                    // reassigned during the call, this invocation does not see the change.
                    MethodDescriptor md = this.md_eo_removeSnapshotLabel_com_garderen_cms_client_common_ObjectIdS;

                    // The arguments are packed into an Object array in declared order (`id`, then
                    // `label`). The same descriptor goes both to the handler and to
                    // `__WL_preInvoke`.
                    wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] {id, label}));

                    // repeat the call for as long as the container asks for a transaction retry
                    do {
                              // Fetched inside the loop rather than once. Each retry pass
                              // therefore uses whatever bean the wrapper returns at that moment,
                              // and its method state is saved afresh.
                              CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf) wrapper.getBean();
                              // Saved so the `finally` block can put the bean back into exactly
                              // the state it was in before this pass, whatever happens during the
                              // call.
                              int oldMS = bean.__WL_getMethodState();
                              // Kept null until the context is actually obtained. The `finally`
                              // block uses this to tell whether there is a business interface
                              // setting to undo.
                              WLSessionEJBContext ctx = null;


                              try {

                                        // Paired with `popBean` in the `finally` block, so the
                                        // push is undone on every path out of the `try`, including
                                        // a throw from the bean.
                                        AllowedMethodsHelper.pushBean(bean);
                                        // The bean's method state is set to 128 only for the
                                        // delegated call; the saved value is restored afterwards.
                                        bean.__WL_setMethodState(128);


                                        // If this cast or lookup throws, `ctx` stays null and the
                                        // throwable lands in `t` just as a bean failure would.
                                        ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                                        // Setup order is push, then set state, then set interface.
                                        // The `finally` block undoes these in reverse order once
                                        // the bean method has returned or thrown.
                                        ctx.setBusinessInterfaceClass(bIClass);


                                        ((CMSOps_wap7s2_Intf) bean).removeSnapshotLabel(id, label);
                              }
                              catch (Throwable th) {
                                        // Catches `Throwable`, including `Error`s, so that the
                                        // retry check and cleanup always run and see the failure,
                                        // instead of it escaping the loop.
                                        t = th;
                              }
                              finally {
                                        // The null check covers a failure before `ctx` was
                                        // assigned. Without it, the `finally` block would throw a
                                        // `NullPointerException` that replaces the original
                                        // throwable.
                                        if (ctx!=null) ctx.setBusinessInterfaceClass(null);
                                        bean.__WL_setMethodState(oldMS);
                                        AllowedMethodsHelper.popBean();
                              }

                              // Runs after the bean state has been restored, so a retry pass
                              // starts from the same bean state the first pass saw.
                              try {
                                        // Example: the bean throws, `t` holds that throwable, and
                                        // this call returns true. The loop then fetches a bean and
                                        // calls it again with the same arguments.
                                        retry = super.__WL_postInvokeTxRetry(wrapper, t);
                              }
                              catch (Throwable tx) {
                                        // A failure in the retry check replaces the bean's
                                        // throwable. Cleanup then sees only this newer one.
                                        t = tx;
                                        // Forces the loop to end when the retry check itself
                                        // fails, so a throwing check cannot cause endless passes.
                                        retry = false;
                              }
                    } while (retry);

                    // Runs exactly once, after the last pass, with the wrapper and whatever `t`
                    // holds at that point.
                    try {
                              super.__WL_postInvokeCleanup(wrapper, t);
                    } catch (Exception ex) {
                              // A `RemoteException` is rethrown unchanged. This test comes first,
                              // so an exception that is both types is thrown as `RemoteException`.
                              if (ex instanceof java.rmi.RemoteException) {
                                        throw (java.rmi.RemoteException) ex;
                              } else if (ex instanceof com.garderen.cms.client.common.CMSException) {
                                        // The other declared checked type passes through
                                        // unchanged, so callers can catch `CMSException` directly.
                                        throw (com.garderen.cms.client.common.CMSException) ex;
                              } else {
                                        // Any other `Exception` is wrapped and kept as the cause.
                                        // The message names the bean method, then a line break,
                                        // then the stack trace. An `Error` from cleanup is not
                                        // caught here and propagates as is.
                                        throw new UnexpectedException("Unexpected exception in " +
                                                  "com.garderen.cms.server.ejb.CMSOpsBean.removeSnapshotLabel():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
                              }
                    }
          }


          /**
           * Forwards to the bean's `lockObjects` with the same array and flag, following the same
           * steps and exception mapping as the other operations here.
           */
          public void lockObjects(com.garderen.cms.client.common.ObjectId[] ids, boolean flag) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
                    InvocationWrapper wrapper = null;
                    Object invoked = null;
                    Throwable t = null;
                    boolean retry = false;
                    // Read from its own static field, separate from every other operation's
                    // descriptor, so each method reports its own identity to the container.
                    MethodDescriptor md = this.md_eo_lockObjects_Acom_vignette_cms_client_common_ObjectIdb;

                    // The primitive `flag` is boxed so it fits in the Object argument array. The
                    // `ids` array reference goes in as is; no copy is made here.
                    wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] {ids, new Boolean(flag)}));

                    do {
                              // As in every method here, the bean is fetched again on each pass of
                              // the loop.
                              CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf) wrapper.getBean();
                              int oldMS = bean.__WL_getMethodState();
                              WLSessionEJBContext ctx = null;


                              try {

                                        AllowedMethodsHelper.pushBean(bean);
                                        bean.__WL_setMethodState(128);


                                        ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                                        ctx.setBusinessInterfaceClass(bIClass);


                                        ((CMSOps_wap7s2_Intf) bean).lockObjects(ids, flag);
                              }
                              catch (Throwable th) {
                                        t = th;
                              }
                              finally {
                                        // Clearing the business interface first means the context
                                        // no longer names `ICMSOpsRemote` by the time the bean
                                        // state is restored.
                                        if (ctx!=null) ctx.setBusinessInterfaceClass(null);
                                        bean.__WL_setMethodState(oldMS);
                                        AllowedMethodsHelper.popBean();
                              }

                              try {
                                        // Example: the first pass succeeds, `t` stays null, and
                                        // this returns false. The bean's `lockObjects` then ran
                                        // once and cleanup receives a null `t`.
                                        retry = super.__WL_postInvokeTxRetry(wrapper, t);
                              }
                              catch (Throwable tx) {
                                        t = tx;
                                        retry = false;
                              }
                    } while (retry);

                    try {
                              super.__WL_postInvokeCleanup(wrapper, t);
                    } catch (Exception ex) {
                              if (ex instanceof java.rmi.RemoteException) {
                                        throw (java.rmi.RemoteException) ex;
                              } else if (ex instanceof com.garderen.cms.client.common.CMSException) {
                                        throw (com.garderen.cms.client.common.CMSException) ex;
                              } else {
                                        // The wrapping message names `lockObjects`, so a wrapped
                                        // failure can be traced to this operation even though
                                        // every method uses the same mapping.
                                        throw new UnexpectedException("Unexpected exception in " +
                                                  "com.garderen.cms.server.ejb.CMSOpsBean.lockObjects():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
                              }
                    }
          }


          /**
           * Forwards four arguments to the bean's `startDefaultWorkflow` and returns the `WfId` it
           * produced. The exception handling and retry behaviour match the void operations here.
           */
          public com.garderen.cms.client.common.WfId startDefaultWorkflow(com.garderen.cms.client.common.ObjectId id, com.garderen.cms.client.common.ObjectId otherId, com.garderen.cms.client.common.ObjectId[] ids, boolean flag) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
                    InvocationWrapper wrapper = null;
                    Object invoked = null;
                    Throwable t = null;
                    boolean retry = false;
                    MethodDescriptor md = this.md_eo_startDefaultWorkflow_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectIdAcom_vignette_cms_client_common_ObjectIdb;

                    // Arguments go into the context array in declared order: `id`, `otherId`,
                    // `ids`, then the boxed `flag`.
                    wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] {id, otherId, ids, new Boolean(flag)}));
                    // Declared outside the loop, so a value from a pass that returned normally
                    // survives until the return. It stays null if no pass assigned it.
                    com.garderen.cms.client.common.WfId retVal = null;

                    do {
                              CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf) wrapper.getBean();
                              int oldMS = bean.__WL_getMethodState();
                              WLSessionEJBContext ctx = null;


                              try {

                                        AllowedMethodsHelper.pushBean(bean);
                                        bean.__WL_setMethodState(128);


                                        ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                                        ctx.setBusinessInterfaceClass(bIClass);


                                        // Only a normal return assigns `retVal`. A throw leaves
                                        // the previous value, which is null on the first pass.
                                        retVal = ((CMSOps_wap7s2_Intf) bean).startDefaultWorkflow(id, otherId, ids, flag);
                              }
                              catch (Throwable th) {
                                        t = th;
                              }
                              finally {
                                        if (ctx!=null) ctx.setBusinessInterfaceClass(null);
                                        bean.__WL_setMethodState(oldMS);
                                        AllowedMethodsHelper.popBean();
                              }

                              try {
                                        retry = super.__WL_postInvokeTxRetry(wrapper, t);
                              }
                              catch (Throwable tx) {
                                        t = tx;
                                        retry = false;
                              }
                    } while (retry);

                    try {
                              super.__WL_postInvokeCleanup(wrapper, t);
                    } catch (Exception ex) {
                              if (ex instanceof java.rmi.RemoteException) {
                                        throw (java.rmi.RemoteException) ex;
                              } else if (ex instanceof com.garderen.cms.client.common.CMSException) {
                                        throw (com.garderen.cms.client.common.CMSException) ex;
                              } else {
                                        // Unlike the declared types, the wrapped form hides the
                                        // original class from callers. They must inspect the cause
                                        // to find it.
                                        throw new UnexpectedException("Unexpected exception in " +
                                                  "com.garderen.cms.server.ejb.CMSOpsBean.startDefaultWorkflow():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
                              }
                    }
                    // Reached only when cleanup returned without throwing; the value is whatever
                    // the last normal bean return produced.
                    return retVal;
          }


          /**
           * Forwards `paths` to the bean's `placementPathsExist` and returns the bean's boolean
           * array unchanged. Its length and ordering are whatever the bean produced.
           */
          public boolean[] placementPathsExist(java.lang.String[] paths) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
                    InvocationWrapper wrapper = null;
                    Object invoked = null;
                    Throwable t = null;
                    boolean retry = false;
                    MethodDescriptor md = this.md_eo_placementPathsExist_AS;

                    // A single-element argument array holding the `paths` array itself.
                    wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] {paths}));
                    // Stays null if no pass returns normally. Callers see null only when cleanup
                    // also completes without throwing.
                    boolean[] retVal = null;

                    do {
                              CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf) wrapper.getBean();
                              int oldMS = bean.__WL_getMethodState();
                              WLSessionEJBContext ctx = null;


                              try {

                                        AllowedMethodsHelper.pushBean(bean);
                                        bean.__WL_setMethodState(128);


                                        ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                                        ctx.setBusinessInterfaceClass(bIClass);


                                        // Example: if a first pass fails, a retry is granted and
                                        // the second pass returns three values, then `retVal`
                                        // holds that three-element array.
                                        retVal = ((CMSOps_wap7s2_Intf) bean).placementPathsExist(paths);
                              }
                              catch (Throwable th) {
                                        t = th;
                              }
                              finally {
                                        if (ctx!=null) ctx.setBusinessInterfaceClass(null);
                                        bean.__WL_setMethodState(oldMS);
                                        AllowedMethodsHelper.popBean();
                              }

                              try {
                                        retry = super.__WL_postInvokeTxRetry(wrapper, t);
                              }
                              catch (Throwable tx) {
                                        t = tx;
                                        retry = false;
                              }
                    } while (retry);

                    try {
                              super.__WL_postInvokeCleanup(wrapper, t);
                    } catch (Exception ex) {
                              if (ex instanceof java.rmi.RemoteException) {
                                        throw (java.rmi.RemoteException) ex;
                              } else if (ex instanceof com.garderen.cms.client.common.CMSException) {
                                        throw (com.garderen.cms.client.common.CMSException) ex;
                              } else {
                                        throw new UnexpectedException("Unexpected exception in " +
                                                  "com.garderen.cms.server.ejb.CMSOpsBean.placementPathsExist():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
                              }
                    }
                    // Returned as received from the bean, with no checks or conversion in this
                    // method.
                    return retVal;
          }


          /**
           * Forwards `paths` and the bulk `request` to the bean's `findObjectIdsByPlacementPath`
           * and returns the `ObjectId` array it produced.
           */
          public com.garderen.cms.client.common.ObjectId[] findObjectIdsByPlacementPath(java.lang.String[] paths, com.garderen.cms.client.common.BulkRequest request) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
                    InvocationWrapper wrapper = null;
                    Object invoked = null;
                    Throwable t = null;
                    boolean retry = false;
                    MethodDescriptor md = this.md_eo_findObjectIdsByPlacementPath_AScom_vignette_cms_client_common_BulkRequest;

                    // Both arguments go into the context array, `paths` first and `request`
                    // second, matching the bean method's parameter order.
                    wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] {paths, request}));
                    // Declared before the loop so a successful retry pass can supply the value
                    // that is returned.
                    com.garderen.cms.client.common.ObjectId[] retVal = null;

                    do {
                              CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf) wrapper.getBean();
                              int oldMS = bean.__WL_getMethodState();
                              WLSessionEJBContext ctx = null;


                              try {

                                        AllowedMethodsHelper.pushBean(bean);
                                        bean.__WL_setMethodState(128);


                                        ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                                        ctx.setBusinessInterfaceClass(bIClass);


                                        // The same `paths` and `request` references are reused on
                                        // every retry pass; nothing here rebuilds them between
                                        // passes.
                                        retVal = ((CMSOps_wap7s2_Intf) bean).findObjectIdsByPlacementPath(paths, request);
                              }
                              catch (Throwable th) {
                                        t = th;
                              }
                              finally {
                                        if (ctx!=null) ctx.setBusinessInterfaceClass(null);
                                        bean.__WL_setMethodState(oldMS);
                                        AllowedMethodsHelper.popBean();
                              }

                              try {
                                        retry = super.__WL_postInvokeTxRetry(wrapper, t);
                              }
                              catch (Throwable tx) {
                                        t = tx;
                                        retry = false;
                              }
                    } while (retry);

                    // The last value of `t` decides what cleanup sees. Once retries stop, an
                    // earlier pass's throwable is still in `t` unless something replaced it.
                    try {
                              super.__WL_postInvokeCleanup(wrapper, t);
                    } catch (Exception ex) {
                              if (ex instanceof java.rmi.RemoteException) {
                                        throw (java.rmi.RemoteException) ex;
                              } else if (ex instanceof com.garderen.cms.client.common.CMSException) {
                                        throw (com.garderen.cms.client.common.CMSException) ex;
                              } else {
                                        throw new UnexpectedException("Unexpected exception in " +
                                                  "com.garderen.cms.server.ejb.CMSOpsBean.findObjectIdsByPlacementPath():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
                              }
                    }
                    // Returned only after cleanup completed normally.
                    return retVal;
          }


          /**
           * Forwards `id` to the bean's `importWorkflowDefinition`. It follows the same invoke,
           * retry and cleanup sequence and returns nothing.
           */
          public void importWorkflowDefinition(com.garderen.cms.client.common.ObjectId id) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
                    InvocationWrapper wrapper = null;
                    Object invoked = null;
                    Throwable t = null;
                    boolean retry = false;
                    MethodDescriptor md = this.md_eo_importWorkflowDefinition_com_garderen_cms_client_common_ObjectId;

                    // `id` is the only element of the argument array.
                    wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] {id}));

                    do {
                              CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf) wrapper.getBean();
                              int oldMS = bean.__WL_getMethodState();
                              WLSessionEJBContext ctx = null;


                              try {

                                        AllowedMethodsHelper.pushBean(bean);
                                        bean.__WL_setMethodState(128);


                                        ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                                        // Set after the method state, so the bean runs with both
                                        // the new state and the business interface in place.
                                        ctx.setBusinessInterfaceClass(bIClass);


                                        ((CMSOps_wap7s2_Intf) bean).importWorkflowDefinition(id);
                              }
                              catch (Throwable th) {
                                        t = th;
                              }
                              finally {
                                        // If `__WL_getEJBContext` threw, there is no context to
                                        // clear. Only the state restore and the pop run here.
                                        if (ctx!=null) ctx.setBusinessInterfaceClass(null);
                                        bean.__WL_setMethodState(oldMS);
                                        AllowedMethodsHelper.popBean();
                              }

                              try {
                                        // Called on every pass, whether or not the bean threw. Its
                                        // boolean alone decides whether the loop runs again.
                                        retry = super.__WL_postInvokeTxRetry(wrapper, t);
                              }
                              catch (Throwable tx) {
                                        t = tx;
                                        retry = false;
                              }
                    } while (retry);

                    try {
                              super.__WL_postInvokeCleanup(wrapper, t);
                    } catch (Exception ex) {
                              if (ex instanceof java.rmi.RemoteException) {
                                        throw (java.rmi.RemoteException) ex;
                              } else if (ex instanceof com.garderen.cms.client.common.CMSException) {
                                        throw (com.garderen.cms.client.common.CMSException) ex;
                              } else {
                                        // Wraps every other `Exception`; the message names
                                        // `importWorkflowDefinition` followed by the stack trace
                                        // of the cause.
                                        throw new UnexpectedException("Unexpected exception in " +
                                                  "com.garderen.cms.server.ejb.CMSOpsBean.importWorkflowDefinition():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
                              }
                    }
          }


          /**
           * Forwards `id` to the bean's `getScanBundle` and returns the `SchedOpBundle` it
           * produced, or null when no pass assigned one.
           */
          public com.garderen.cms.client.common.SchedOpBundle getScanBundle(com.garderen.cms.client.common.ObjectId id) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
                    InvocationWrapper wrapper = null;
                    Object invoked = null;
                    Throwable t = null;
                    boolean retry = false;
                    MethodDescriptor md = this.md_eo_getScanBundle_com_garderen_cms_client_common_ObjectId;

                    // `id` is the only element of the argument array.
                    wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] {id}));
                    // Kept outside the loop so the returned bundle comes from the most recent
                    // normal return.
                    com.garderen.cms.client.common.SchedOpBundle retVal = null;

                    do {
                              CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf) wrapper.getBean();
                              int oldMS = bean.__WL_getMethodState();
                              WLSessionEJBContext ctx = null;


                              try {

                                        AllowedMethodsHelper.pushBean(bean);
                                        bean.__WL_setMethodState(128);


                                        ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                                        ctx.setBusinessInterfaceClass(bIClass);


                                        // Only this line writes `retVal`; a failed pass leaves it
                                        // untouched.
                                        retVal = ((CMSOps_wap7s2_Intf) bean).getScanBundle(id);
                              }
                              catch (Throwable th) {
                                        t = th;
                              }
                              finally {
                                        if (ctx!=null) ctx.setBusinessInterfaceClass(null);
                                        bean.__WL_setMethodState(oldMS);
                                        AllowedMethodsHelper.popBean();
                              }

                              try {
                                        retry = super.__WL_postInvokeTxRetry(wrapper, t);
                              }
                              catch (Throwable tx) {
                                        t = tx;
                                        retry = false;
                              }
                    } while (retry);

                    try {
                              super.__WL_postInvokeCleanup(wrapper, t);
                    } catch (Exception ex) {
                              if (ex instanceof java.rmi.RemoteException) {
                                        throw (java.rmi.RemoteException) ex;
                              } else if (ex instanceof com.garderen.cms.client.common.CMSException) {
                                        throw (com.garderen.cms.client.common.CMSException) ex;
                              } else {
                                        // Example message: "Unexpected exception in
                                        // com.garderen.cms.server.ejb.CMSOpsBean.getScanBundle():",
                                        // then `EOL`, then the stack trace text of the caught
                                        // exception.
                                        throw new UnexpectedException("Unexpected exception in " +
                                                  "com.garderen.cms.server.ejb.CMSOpsBean.getScanBundle():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
                              }
                    }
                    // Reached only if cleanup raised nothing.
                    return retVal;
          }


          /**
           * Forwards `id` and `label` to the bean's `restoreSnapshot`. It uses the same
           * wrapper-driven retry loop and exception mapping and has no return value.
           */
          public void restoreSnapshot(com.garderen.cms.client.common.ObjectId id, java.lang.String label) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
                    InvocationWrapper wrapper = null;
                    Object invoked = null;
                    Throwable t = null;
                    boolean retry = false;
                    MethodDescriptor md = this.md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectIdS;

                    // Arguments are packed as `id`, then `label`, in the same shape as
                    // `removeSnapshotLabel` but under this method's own descriptor.
                    wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] {id, label}));

                    do {
                              CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf) wrapper.getBean();
                              int oldMS = bean.__WL_getMethodState();
                              WLSessionEJBContext ctx = null;


                              try {

                                        AllowedMethodsHelper.pushBean(bean);
                                        bean.__WL_setMethodState(128);


                                        ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                                        ctx.setBusinessInterfaceClass(bIClass);


                                        ((CMSOps_wap7s2_Intf) bean).restoreSnapshot(id, label);
                              }
                              catch (Throwable th) {
                                        t = th;
                              }
                              finally {
                                        if (ctx!=null) ctx.setBusinessInterfaceClass(null);
                                        bean.__WL_setMethodState(oldMS);
                                        // The pop always follows the push made earlier in this
                                        // pass. On a retry the next pass pushes again, so pushes
                                        // and pops stay balanced one for one.
                                        AllowedMethodsHelper.popBean();
                              }

                              try {
                                        retry = super.__WL_postInvokeTxRetry(wrapper, t);
                              }
                              catch (Throwable tx) {
                                        // A failure in the retry check takes the place of any
                                        // throwable from the bean.
                                        t = tx;
                                        // Ends the loop so cleanup runs once with the replacement
                                        // throwable.
                                        retry = false;
                              }
                    } while (retry);

                    try {
                              super.__WL_postInvokeCleanup(wrapper, t);
                    } catch (Exception ex) {
                              if (ex instanceof java.rmi.RemoteException) {
                                        throw (java.rmi.RemoteException) ex;
                              } else if (ex instanceof com.garderen.cms.client.common.CMSException) {
                                        throw (com.garderen.cms.client.common.CMSException) ex;
                              } else {
                                        throw new UnexpectedException("Unexpected exception in " +
                                                  "com.garderen.cms.server.ejb.CMSOpsBean.restoreSnapshot():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
                              }
                    }
          }


          /**
           * Forwards `id`, `type`, `first` and `second` to the bean's `addDefaultDeploymentType`.
           * Exceptions are mapped as in the other operations.
           */
          public void addDefaultDeploymentType(com.garderen.cms.client.common.ObjectId id, com.garderen.cms.client.common.CMSObjectType type, java.lang.String first, java.lang.String second) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
                    InvocationWrapper wrapper = null;
                    Object invoked = null;
                    Throwable t = null;
                    boolean retry = false;
                    MethodDescriptor md = this.md_eo_addDefaultDeploymentType_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_CMSObjectTypeSS;

                    // The four arguments go into the context array in declared order. `first` and
                    // `second` are strings and keep their positions.
                    wrapper = super.__WL_preInvoke(md, new EJBContextHandler(md, new Object[] {id, type, first, second}));

                    do {
                              CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf) wrapper.getBean();
                              int oldMS = bean.__WL_getMethodState();
                              WLSessionEJBContext ctx = null;


                              try {

                                        AllowedMethodsHelper.pushBean(bean);
                                        bean.__WL_setMethodState(128);


                                        ctx = (WLSessionEJBContext) bean.__WL_getEJBContext();
                                        // Cleared in the `finally` block whether or not the bean
                                        // call below completes.
                                        ctx.setBusinessInterfaceClass(bIClass);


                                        ((CMSOps_wap7s2_Intf) bean).addDefaultDeploymentType(id, type, first, second);
                              }
                              catch (Throwable th) {
                                        t = th;
                              }
                              finally {
                                        if (ctx!=null) ctx.setBusinessInterfaceClass(null);
                                        bean.__WL_setMethodState(oldMS);
                                        AllowedMethodsHelper.popBean();
                              }

                              try {
                                        // Example: two passes both throw, the first check returns
                                        // true and the second returns false. The loop then stops
                                        // and cleanup gets the second pass's throwable.
                                        retry = super.__WL_postInvokeTxRetry(wrapper, t);
                              }
                              catch (Throwable tx) {
                                        t = tx;
                                        retry = false;
                              }
                    } while (retry);

                    try {
                              super.__WL_postInvokeCleanup(wrapper, t);
                    } catch (Exception ex) {
                              // Declared exception types are rethrown unchanged, the same as in
                              // every operation here.
                              if (ex instanceof java.rmi.RemoteException) {
                                        throw (java.rmi.RemoteException) ex;
                              } else if (ex instanceof com.garderen.cms.client.common.CMSException) {
                                        throw (com.garderen.cms.client.common.CMSException) ex;
                              } else {
                                        throw new UnexpectedException("Unexpected exception in " +
                                                  "com.garderen.cms.server.ejb.CMSOpsBean.addDefaultDeploymentType():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
                              }
                    }
          }

          /**
           * Descriptor passed to `__WL_preInvoke` by `removeSnapshotLabel`. It is public, static
           * and non-final, and nothing in this class assigns it, so its value is whatever was set
           * from outside before the call.
           */
          public static MethodDescriptor md_eo_removeSnapshotLabel_com_garderen_cms_client_common_ObjectIdS;

          /**
           * Descriptor for `lockObjects`, read once per call into a local.
           */
          public static MethodDescriptor md_eo_lockObjects_Acom_vignette_cms_client_common_ObjectIdb;

          /**
           * Descriptor for `startDefaultWorkflow`; all calls on any instance share it because it
           * is static.
           */
          public static MethodDescriptor md_eo_startDefaultWorkflow_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_ObjectIdAcom_vignette_cms_client_common_ObjectIdb;

          /**
           * Descriptor for `placementPathsExist`.
           */
          public static MethodDescriptor md_eo_placementPathsExist_AS;

          /**
           * Descriptor for `findObjectIdsByPlacementPath`.
           */
          public static MethodDescriptor md_eo_findObjectIdsByPlacementPath_AScom_vignette_cms_client_common_BulkRequest;

          /**
           * Descriptor for `importWorkflowDefinition`.
           */
          public static MethodDescriptor md_eo_importWorkflowDefinition_com_garderen_cms_client_common_ObjectId;

          /**
           * Descriptor for `getScanBundle`.
           */
          public static MethodDescriptor md_eo_getScanBundle_com_garderen_cms_client_common_ObjectId;

          /**
           * Descriptor for `restoreSnapshot`, kept separate from the snapshot-label descriptor
           * although both methods take the same argument types.
           */
          public static MethodDescriptor md_eo_restoreSnapshot_com_garderen_cms_client_common_ObjectIdS;

          /**
           * Descriptor for `addDefaultDeploymentType`; like the others, it goes both into the
           * argument context handler and to `__WL_preInvoke`.
           */
          public static MethodDescriptor md_eo_addDefaultDeploymentType_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_CMSObjectTypeSS;

}
