/*
 * Routes eight remote business calls to a session bean through the container's invocation cycle.
 * Each public method packs its arguments into an EJBContextHandler and gets an InvocationWrapper
 * from __WL_preInvoke. It then loops: take the bean from the wrapper, mark it active, call the
 * bean method of the same name, and restore the bean's state, repeating while
 * __WL_postInvokeTxRetry returns true. Afterwards __WL_postInvokeCleanup receives the last
 * failure, and whatever it throws reaches the caller as a RemoteException, a CMSException or a
 * wrapping UnexpectedException. The static descriptors and bIClass are the only fields this class
 * declares, and every method shares them.
 */
package com.garderen.cms.server.ejb;

import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.BulkRequest;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.ejb.CMSObject;
import com.garderen.cms.client.ejb.ICMSOpsRemote;
import com.garderen.cms.client.ejb.IWfOps;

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
 * Remote-side entry object for the ICMSOpsRemote business interface; it holds no per-call state in
 * fields, so all call state lives in locals and in the InvocationWrapper each method obtains.
 */
public final class CMSOps_wap7s2_ICMSOpsRemoteImpl extends StatelessRemoteObject
  implements CMSOps_wap7s2_ICMSOpsRemoteIntf, PlatformConstants, BusinessObject
{
  /**
   * Set on the bean's WLSessionEJBContext for the duration of each business call and cleared to
   * null in the finally block, so the context only reports this interface while a call through
   * this object is running.
   */
  private static final Class bIClass = ICMSOpsRemote.class;
  /**
   * One MethodDescriptor per business method, read on each call and handed both to __WL_preInvoke
   * and to the EJBContextHandler built with the call's arguments.
   */
  public static MethodDescriptor md_eo_addTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdAcom_vignette_cms_client_common_ObjectIdScom_vignette_cms_client_common_BulkRequest;

  public static MethodDescriptor md_eo_addTaxonomyCategories_ASAScom_vignette_cms_client_common_ObjectId;

  public static MethodDescriptor md_eo_getCapabilitiesForAcl;

  public static MethodDescriptor md_eo_getBundle_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_CMSObjectBundleFlags;

  public static MethodDescriptor md_eo_getWfOps;

  public static MethodDescriptor md_eo_addNote_com_garderen_cms_client_common_ObjectIdS;

  public static MethodDescriptor md_eo_findObjectsByName_ASAcom_vignette_cms_client_common_CMSObjectTypecom_vignette_cms_client_common_BulkRequest;

  public static MethodDescriptor md_eo_createSnapshot_com_garderen_cms_client_common_ObjectIdS;

  /**
   * Void call, so no result variable is kept; only the failure and retry flag carry information
   * out of the loop.
   */
  public void addTaxonomyAssociations(ObjectId[] ids, ObjectId[] relatedIds, String name, BulkRequest request)
    throws CMSException, RemoteException
  {
    // Starts false so the loop runs its body exactly once unless the post-invoke retry check turns
    // it true.
    boolean retry = false;

    // Holds the last Throwable from the bean call or from the retry check; it is passed to both
    // post-invoke steps rather than thrown here.
    Throwable failure = null;
    Object ignored = null;
    MethodDescriptor descriptor = md_eo_addTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdAcom_vignette_cms_client_common_ObjectIdScom_vignette_cms_client_common_BulkRequest;

    // The argument array keeps the caller's order (ids, relatedIds, name, request), matching the
    // parameter order of the bean method called below.
    InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_addTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdAcom_vignette_cms_client_common_ObjectIdScom_vignette_cms_client_common_BulkRequest, new EJBContextHandler(md_eo_addTaxonomyAssociations_Acom_vignette_cms_client_common_ObjectIdAcom_vignette_cms_client_common_ObjectIdScom_vignette_cms_client_common_BulkRequest, new Object[] { ids, relatedIds, name, request }));
    // A do-while so the bean is always invoked at least once before any retry decision.
    do
    {
      // The bean is fetched from the wrapper on every pass, so a retry may work on whatever
      // instance the wrapper holds at that point.
      CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)wrapper.getBean();
      // Saved so the finally block can put back the exact state the bean had before this pass,
      // whatever happens during the call.
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        // Pushed before the state change and popped last in the finally block, so the push and pop
        // stay paired even when the bean method throws.
        AllowedMethodsHelper.pushBean(bean);
        // The value 128 is only held during the business call; it is always replaced by the saved
        // methodState afterwards.
        bean.__WL_setMethodState(128);
        // Assigned inside the try so that, if fetching or casting the context fails, context is
        // still null and the finally block skips the reset.
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);

        bean.addTaxonomyAssociations(ids, relatedIds, name, request);
      }
      catch (Throwable t)
      {
        // Any Throwable, including errors, is recorded instead of propagating, so the finally
        // block and the retry check always run.
        failure = t;
      }
      finally
      {
        // The null check covers failures raised before the context was obtained, such as in
        // pushBean or the cast.
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }

        // Restored before popBean, reversing the order in which the bean was set up.
        bean.__WL_setMethodState(methodState);

        AllowedMethodsHelper.popBean();
      }
      try {
        // Decides from the wrapper and the recorded failure whether to run the bean call again;
        // for example, with no failure the outcome still depends solely on this call's return
        // value.
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      } catch (Throwable t) {
        // If the retry check itself throws, that throwable replaces the earlier failure and the
        // loop stops, so cleanup sees the newer error.
        failure = t; retry = false;
      }
    }
    while (retry);
    try
    {
      // Only exceptions thrown by cleanup reach the handler; if cleanup returns normally the
      // method completes normally.
      super.__WL_postInvokeCleanup(wrapper, failure); } catch (Exception ex) {
      // RemoteException and CMSException match the declared throws clause and are rethrown
      // unchanged; order does not matter here because neither is a subtype of the other as used.
      if ((ex instanceof RemoteException))
        throw ((RemoteException)ex);
      if ((ex instanceof CMSException)) {
        throw ((CMSException)ex);
      }

      // Any other Exception is wrapped so the caller still gets a RemoteException subtype, with
      // the full stack trace text appended after the platform line separator EOL.
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.addTaxonomyAssociations():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }

  /**
   * Same invocation cycle as addTaxonomyAssociations, but the bean's returned ObjectId array is
   * carried out of the loop.
   */
  public ObjectId[] addTaxonomyCategories(String[] names, String[] otherNames, ObjectId id)
    throws CMSException, RemoteException
  {
    boolean retry = false;

    Throwable failure = null;
    Object ignored = null;
    MethodDescriptor descriptor = md_eo_addTaxonomyCategories_ASAScom_vignette_cms_client_common_ObjectId;

    // Argument order names, otherNames, id mirrors the bean method's parameters.
    InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_addTaxonomyCategories_ASAScom_vignette_cms_client_common_ObjectId, new EJBContextHandler(md_eo_addTaxonomyCategories_ASAScom_vignette_cms_client_common_ObjectId, new Object[] { names, otherNames, id }));

    // Declared outside the loop so the value from the last pass survives; it stays null if every
    // pass failed before the bean returned.
    ObjectId[] result = null;
    do
    {
      CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);

        // Each retry overwrites result, so only the final pass's return value is handed back.
        result = bean.addTaxonomyCategories(names, otherNames, id);
      }
      catch (Throwable t)
      {
        failure = t;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }

        bean.__WL_setMethodState(methodState);

        AllowedMethodsHelper.popBean();
      }
      try {
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      } catch (Throwable t) {
        failure = t; retry = false;
      }
    }
    while (retry);
    try
    {
      // Cleanup runs after the last pass, so a failure recorded on the final pass is the one it
      // receives.
      super.__WL_postInvokeCleanup(wrapper, failure); } catch (Exception ex) {
      if ((ex instanceof RemoteException))
        throw ((RemoteException)ex);
      if ((ex instanceof CMSException)) {
        throw ((CMSException)ex);
      }

      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.addTaxonomyCategories():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
    // Reached only when cleanup did not throw; with a recorded failure that cleanup absorbed, this
    // is null.
    return result;
  }

  /**
   * No-argument call; the cycle is the same, with an empty array passed to the context handler.
   */
  public Capability[] getCapabilitiesForAcl()
    throws CMSException, RemoteException
  {
    boolean retry = false;

    Throwable failure = null;
    Object ignored = null;
    MethodDescriptor descriptor = md_eo_getCapabilitiesForAcl;

    // An empty Object array, not null, is given for a method without parameters.
    InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_getCapabilitiesForAcl, new EJBContextHandler(md_eo_getCapabilitiesForAcl, new Object[0]));

    // Stays null unless the bean call on some pass returns a value.
    Capability[] capabilities = null;
    do
    {
      CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);

        // Reassigned on each retry pass.
        capabilities = bean.getCapabilitiesForAcl();
      }
      catch (Throwable t)
      {
        failure = t;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }

        bean.__WL_setMethodState(methodState);

        AllowedMethodsHelper.popBean();
      }
      try {
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      } catch (Throwable t) {
        failure = t; retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure); } catch (Exception ex) {
      if ((ex instanceof RemoteException))
        throw ((RemoteException)ex);
      if ((ex instanceof CMSException)) {
        throw ((CMSException)ex);
      }

      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.getCapabilitiesForAcl():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
    // Returns the capabilities from the last successful bean call, or null as noted above.
    return capabilities;
  }

  /**
   * Loads a bundle for one object id, with flags passed through to the bean untouched.
   */
  public CMSObjectBundle getBundle(ObjectId id, CMSObjectBundleFlags flags)
    throws CMSException, RemoteException
  {
    boolean retry = false;

    Throwable failure = null;
    Object ignored = null;
    MethodDescriptor descriptor = md_eo_getBundle_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_CMSObjectBundleFlags;

    // id and flags are recorded in the context handler in the same order as the bean call.
    InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_getBundle_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_CMSObjectBundleFlags, new EJBContextHandler(md_eo_getBundle_com_garderen_cms_client_common_ObjectIdcom_vignette_cms_client_common_CMSObjectBundleFlags, new Object[] { id, flags }));

    CMSObjectBundle bundle = null;
    do
    {
      CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);

        // The bean result replaces any value from an earlier pass.
        bundle = bean.getBundle(id, flags);
      }
      catch (Throwable t)
      {
        failure = t;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }

        bean.__WL_setMethodState(methodState);

        AllowedMethodsHelper.popBean();
      }
      try {
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      } catch (Throwable t) {
        failure = t; retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure); } catch (Exception ex) {
      if ((ex instanceof RemoteException))
        throw ((RemoteException)ex);
      if ((ex instanceof CMSException)) {
        throw ((CMSException)ex);
      }

      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.getBundle():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
    // Null when the bean never returned within the loop and cleanup let the method finish.
    return bundle;
  }

  /**
   * Returns the bean's IWfOps object as given; this layer does not wrap or inspect it.
   */
  public IWfOps getWfOps()
    throws CMSException, RemoteException
  {
    boolean retry = false;

    Throwable failure = null;
    Object ignored = null;
    MethodDescriptor descriptor = md_eo_getWfOps;

    // No parameters, so the context handler gets an empty argument array.
    InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_getWfOps, new EJBContextHandler(md_eo_getWfOps, new Object[0]));

    IWfOps wfOps = null;
    do
    {
      CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);

        // Overwritten on each retry; only the last pass counts.
        wfOps = bean.getWfOps();
      }
      catch (Throwable t)
      {
        failure = t;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }

        bean.__WL_setMethodState(methodState);

        AllowedMethodsHelper.popBean();
      }
      try {
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      } catch (Throwable t) {
        failure = t; retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure); } catch (Exception ex) {
      if ((ex instanceof RemoteException))
        throw ((RemoteException)ex);
      if ((ex instanceof CMSException)) {
        throw ((CMSException)ex);
      }

      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.getWfOps():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
    // May be null on the same terms as the other object-returning methods here.
    return wfOps;
  }

  /**
   * Primitive result, so a missing value shows up as 0 rather than null.
   */
  public int addNote(ObjectId id, String note)
    throws CMSException, RemoteException
  {
    boolean retry = false;

    Throwable failure = null;
    Object ignored = null;
    MethodDescriptor descriptor = md_eo_addNote_com_garderen_cms_client_common_ObjectIdS;

    InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_addNote_com_garderen_cms_client_common_ObjectIdS, new EJBContextHandler(md_eo_addNote_com_garderen_cms_client_common_ObjectIdS, new Object[] { id, note }));

    // Starts at 0; if the bean throws on every pass and cleanup returns normally, the caller
    // receives 0.
    int result = 0;
    do
    {
      CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);

        // The int from the bean is kept only from the last pass.
        result = bean.addNote(id, note);
      }
      catch (Throwable t)
      {
        failure = t;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }

        bean.__WL_setMethodState(methodState);

        AllowedMethodsHelper.popBean();
      }
      try {
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      } catch (Throwable t) {
        failure = t; retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure); } catch (Exception ex) {
      if ((ex instanceof RemoteException))
        throw ((RemoteException)ex);
      if ((ex instanceof CMSException)) {
        throw ((CMSException)ex);
      }

      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.addNote():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
    // Returns whatever the final pass stored, or the initial 0.
    return result;
  }

  /**
   * Name lookup across the given types; the request argument is passed through unchanged.
   */
  public CMSObject[] findObjectsByName(String[] names, CMSObjectType[] types, BulkRequest request)
    throws CMSException, RemoteException
  {
    boolean retry = false;

    Throwable failure = null;
    Object ignored = null;
    MethodDescriptor descriptor = md_eo_findObjectsByName_ASAcom_vignette_cms_client_common_CMSObjectTypecom_vignette_cms_client_common_BulkRequest;

    // Arguments are recorded as names, types, request, the same order as the bean call below.
    InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_findObjectsByName_ASAcom_vignette_cms_client_common_CMSObjectTypecom_vignette_cms_client_common_BulkRequest, new EJBContextHandler(md_eo_findObjectsByName_ASAcom_vignette_cms_client_common_CMSObjectTypecom_vignette_cms_client_common_BulkRequest, new Object[] { names, types, request }));

    CMSObject[] objects = null;
    do
    {
      CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);

        // Retries replace the array rather than merging results from earlier passes.
        objects = bean.findObjectsByName(names, types, request);
      }
      catch (Throwable t)
      {
        failure = t;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }

        bean.__WL_setMethodState(methodState);

        AllowedMethodsHelper.popBean();
      }
      try {
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      } catch (Throwable t) {
        failure = t; retry = false;
      }
    }
    while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure); } catch (Exception ex) {
      if ((ex instanceof RemoteException))
        throw ((RemoteException)ex);
      if ((ex instanceof CMSException)) {
        throw ((CMSException)ex);
      }

      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.findObjectsByName():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
    // Null when no pass produced a result.
    return objects;
  }

  /**
   * Creates a snapshot for one object under the given name and returns the new id from the bean.
   */
  public ObjectId createSnapshot(ObjectId id, String name)
    throws CMSException, RemoteException
  {
    boolean retry = false;

    Throwable failure = null;
    Object ignored = null;
    MethodDescriptor descriptor = md_eo_createSnapshot_com_garderen_cms_client_common_ObjectIdS;

    // id and name are stored for the context handler in call order.
    InvocationWrapper wrapper = super.__WL_preInvoke(md_eo_createSnapshot_com_garderen_cms_client_common_ObjectIdS, new EJBContextHandler(md_eo_createSnapshot_com_garderen_cms_client_common_ObjectIdS, new Object[] { id, name }));

    ObjectId snapshotId = null;
    do
    {
      CMSOps_wap7s2_Intf bean = (CMSOps_wap7s2_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);

        // Assigned only when the bean call returns; a throw leaves the previous value in place.
        snapshotId = bean.createSnapshot(id, name);
      }
      catch (Throwable t)
      {
        failure = t;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }

        bean.__WL_setMethodState(methodState);

        AllowedMethodsHelper.popBean();
      }
      try {
        retry = super.__WL_postInvokeTxRetry(wrapper, failure);
      } catch (Throwable t) {
        failure = t; retry = false;
      }
    }
    while (retry);
    try
    {
      // As in the other methods, a bean failure only reaches the caller if cleanup throws it.
      super.__WL_postInvokeCleanup(wrapper, failure); } catch (Exception ex) {
      if ((ex instanceof RemoteException))
        throw ((RemoteException)ex);
      if ((ex instanceof CMSException)) {
        throw ((CMSException)ex);
      }

      // The message names the bean method so the wrapped stack trace can be traced back to this
      // call.
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.CMSOpsBean.createSnapshot():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
    // Returns the id from the last pass that completed, or null.
    return snapshotId;
  }


}
