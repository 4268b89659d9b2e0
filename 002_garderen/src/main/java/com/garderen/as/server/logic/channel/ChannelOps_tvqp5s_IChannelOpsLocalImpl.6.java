/*
 * Routes each operation of the local channel-operations interface through the WebLogic container
 * and on to a bean instance, then returns the bean's result or throws. All seven methods share one
 * flow. __WL_preInvoke takes the method's static descriptor and an EJBContextHandler holding the
 * call's arguments and returns an InvocationWrapper. The bean from that wrapper runs the call
 * while pushed on AllowedMethodsHelper, with its method state set to 128 and bIClass set on its
 * context. __WL_postInvokeTxRetry then decides whether to loop, and __WL_postInvokeCleanup ends
 * the call. The static descriptor fields must be assigned before the first call, because every
 * method reads its own descriptor on entry.
 */
package com.garderen.as.server.logic.channel;

import com.garderen.as.client.common.ChannelContentAssociationData;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.common.ref.ObjectTypeRef;
import com.garderen.as.client.ejb.IChannelOpsLocal;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.ManagedObject;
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
 * Each public method wraps the bean method of the same name with an identical signature, so a
 * change to the interface needs a matching method here.
 */
public final class ChannelOps_tvqp5s_IChannelOpsLocalImpl extends StatelessLocalObject implements IChannelOpsLocal, PlatformConstants, Serializable
{
  /**
   * Set as the business interface class on the bean's context for the length of each bean call and
   * cleared to null afterwards, so the context never keeps it between calls.
   */
  private static final Class bIClass = IChannelOpsLocal.class;

  /**
   * One descriptor per business method, each used both for __WL_preInvoke and for the
   * EJBContextHandler of that method; a null or wrong descriptor here would attach the call to the
   * wrong method's container settings.
   */
  public static MethodDescriptor md_eo_setContentAssociations_com_garderen_as_client_common_ref_ChannelRefAcom_vignette_as_client_common_ref_ManagedObjectVCMRefb;
  public static MethodDescriptor md_eo_findManagedObjectsByQuery_com_garderen_as_client_common_ref_ObjectTypeRefSSAOcom_vignette_as_client_common_RequestParameters;
  public static MethodDescriptor md_eo_getContentAssociations_com_garderen_as_client_common_ref_ChannelRef;
  public static MethodDescriptor md_eo_getLegacyContentAssociations_com_garderen_as_client_common_ref_ChannelRef;
  public static MethodDescriptor md_eo_getBreadcrumbNamePath_com_garderen_as_client_common_ref_ChannelRefb;
  public static MethodDescriptor md_eo_toXML_com_garderen_as_client_javabean_ManagedObject;
  public static MethodDescriptor md_eo_getStaticFileManagedObjects_com_garderen_as_client_common_ref_ChannelRefcom_vignette_as_client_common_RequestParameters;

  /**
   * Writes the channel's content associations through the bean; nothing is returned, so the caller
   * learns of a failure only through an exception from the cleanup step.
   */
  public void setContentAssociations(ChannelRef channelRef, ManagedObjectVCMRef[] objectRefs, boolean flag)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    InvocationWrapper wrapper = null;
    Throwable error = null;

    // The boolean is boxed because the context handler takes the arguments as an Object array, in
    // parameter order.
    wrapper = super.__WL_preInvoke(md_eo_setContentAssociations_com_garderen_as_client_common_ref_ChannelRefAcom_vignette_as_client_common_ref_ManagedObjectVCMRefb, new EJBContextHandler(md_eo_setContentAssociations_com_garderen_as_client_common_ref_ChannelRefAcom_vignette_as_client_common_ref_ManagedObjectVCMRefb, new Object[] { channelRef, objectRefs, new Boolean(flag) }));
    // call the bean again as long as the container asks for a transaction retry
    while (true)
    {
      boolean retry;
      // The bean is taken from the wrapper again on every pass of the loop rather than kept from
      // an earlier attempt.
      ChannelOps_tvqp5s_Intf bean = (ChannelOps_tvqp5s_Intf)wrapper.getBean();
      // Saved so the finally block can put back whatever state the bean had before this call,
      // whether or not the bean throws.
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // Cleared on each pass so a failure from an earlier attempt is not handed to the retry
        // decision for an attempt that succeeds.
        error = null;
        bean.setContentAssociations(channelRef, objectRefs, flag);
      }
      catch (Throwable beanError)
      {
        // Any failure, including an Error, is held here instead of being thrown, because the
        // container's retry and cleanup steps must see it first.
        error = beanError;
      } finally {
        // The context is still null if the bean failed before or while its context was fetched, so
        // the null check keeps the finally block from throwing and hiding the first failure.
        if (context != null)
          context.setBusinessInterfaceClass(null);
        // Restoring the state and then popping the bean undoes, in reverse order, the push and
        // state change made before the call.
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }

      try {
        // A true result sends control back to the top of the loop for another full attempt with a
        // fresh bean lookup. For example, a failing first attempt that gets true here is followed
        // by a second call whose own outcome decides what happens next.
        retry = super.__WL_postInvokeTxRetry(wrapper, error);
      } catch (Throwable retryError) {
        // A failure in the retry decision replaces the bean's error and stops the loop, so the
        // cleanup step receives this newer throwable.
        error = retryError;
        retry = false;
      }

      if (!retry) {
        try {
          // Cleanup gets the final error, or null after a success. If cleanup returns normally the
          // method returns even though the bean may have failed.
          super.__WL_postInvokeCleanup(wrapper, error);
        } catch (Exception cleanupError) {
          // Exceptions the method declares, plus EJBException, are rethrown unchanged so callers
          // can catch them by type.
          if ((cleanupError instanceof EJBException))
            throw ((EJBException)cleanupError);
          if ((cleanupError instanceof ApplicationException))
            throw ((ApplicationException)cleanupError);
          if ((cleanupError instanceof AuthorizationException))
            throw ((AuthorizationException)cleanupError);
          if ((cleanupError instanceof ValidationException))
            throw ((ValidationException)cleanupError);
          // Any other Exception is wrapped in an EJBException whose message names the logic method
          // and includes the stack trace text. An Error thrown by cleanup is not caught here and
          // passes straight to the caller.
          throw new EJBException("Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.setContentAssociations():" + EOL + StackTraceUtils.throwable2StackTrace(cleanupError), cleanupError); }
        return;
      }
    }
  }

  /**
   * Runs a query through the bean and returns its paging list; only ApplicationException is
   * declared, so the rethrow list below is shorter than for setContentAssociations.
   */
  public IPagingList findManagedObjectsByQuery(ObjectTypeRef objectTypeRef, String query1, String query2, Object[] queryArgs, RequestParameters requestParameters) throws ApplicationException
  {
    InvocationWrapper wrapper = null;
    Throwable error = null;

    wrapper = super.__WL_preInvoke(md_eo_findManagedObjectsByQuery_com_garderen_as_client_common_ref_ObjectTypeRefSSAOcom_vignette_as_client_common_RequestParameters, new EJBContextHandler(md_eo_findManagedObjectsByQuery_com_garderen_as_client_common_ref_ObjectTypeRefSSAOcom_vignette_as_client_common_RequestParameters, new Object[] { objectTypeRef, query1, query2, queryArgs, requestParameters }));
    // Stays null if no attempt assigns it, and that null is what the caller gets when the bean
    // fails and cleanup throws nothing.
    IPagingList pagingList = null;
    // call the bean again as long as the container asks for a transaction retry
    while (true)
    {
      boolean retry;
      ChannelOps_tvqp5s_Intf bean = (ChannelOps_tvqp5s_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        error = null;
        // On a retried attempt this assignment replaces any value from the earlier attempt, so
        // only the last attempt's result is returned.
        pagingList = bean.findManagedObjectsByQuery(objectTypeRef, query1, query2, queryArgs, requestParameters);
      }
      catch (Throwable beanError)
      {
        error = beanError;
      } finally {
        if (context != null)
          context.setBusinessInterfaceClass(null);
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }

      try {
        retry = super.__WL_postInvokeTxRetry(wrapper, error);
      } catch (Throwable retryError) {
        error = retryError;
        retry = false;
      }

      if (!retry) {
        try {
          super.__WL_postInvokeCleanup(wrapper, error);
        } catch (Exception cleanupError) {
          if ((cleanupError instanceof EJBException))
            throw ((EJBException)cleanupError);
          if ((cleanupError instanceof ApplicationException))
            throw ((ApplicationException)cleanupError);
          // Anything that is neither EJBException nor ApplicationException ends up wrapped here.
          throw new EJBException("Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.findManagedObjectsByQuery():" + EOL + StackTraceUtils.throwable2StackTrace(cleanupError), cleanupError); }
        return pagingList;
      }
    }
  }

  /**
   * Reads the references associated with the given channel, using the same retry and cleanup steps
   * as setContentAssociations.
   */
  public ManagedObjectVCMRef[] getContentAssociations(ChannelRef channelRef) throws ApplicationException, AuthorizationException, ValidationException {
    InvocationWrapper wrapper = null;
    Throwable error = null;

    wrapper = super.__WL_preInvoke(md_eo_getContentAssociations_com_garderen_as_client_common_ref_ChannelRef, new EJBContextHandler(md_eo_getContentAssociations_com_garderen_as_client_common_ref_ChannelRef, new Object[] { channelRef }));
    // Declared before the loop so the value set inside the try block is still in scope when the
    // loop ends with the return.
    ManagedObjectVCMRef[] objectRefs = null;
    // call the bean again as long as the container asks for a transaction retry
    while (true)
    {
      boolean retry;
      ChannelOps_tvqp5s_Intf bean = (ChannelOps_tvqp5s_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        error = null;
        // If this call throws, the variable keeps its value from the previous attempt, or null on
        // the first one.
        objectRefs = bean.getContentAssociations(channelRef);
      }
      catch (Throwable beanError)
      {
        error = beanError;
      } finally {
        if (context != null)
          context.setBusinessInterfaceClass(null);
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }

      try {
        retry = super.__WL_postInvokeTxRetry(wrapper, error);
      } catch (Throwable retryError) {
        error = retryError;
        retry = false;
      }

      if (!retry) {
        try {
          super.__WL_postInvokeCleanup(wrapper, error);
        } catch (Exception cleanupError) {
          if ((cleanupError instanceof EJBException))
            throw ((EJBException)cleanupError);
          if ((cleanupError instanceof ApplicationException))
            throw ((ApplicationException)cleanupError);
          if ((cleanupError instanceof AuthorizationException))
            throw ((AuthorizationException)cleanupError);
          if ((cleanupError instanceof ValidationException))
            throw ((ValidationException)cleanupError);
          // The message names getContentAssociations so the wrapped failure can be traced to this
          // entry point.
          throw new EJBException("Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.getContentAssociations():" + EOL + StackTraceUtils.throwable2StackTrace(cleanupError), cleanupError); }
        return objectRefs;
      }
    }
  }

  /**
   * Fetches the channel's association data in the ChannelContentAssociationData form. The flow
   * matches getContentAssociations, with the same three declared exceptions rethrown as they are.
   */
  public ChannelContentAssociationData[] getLegacyContentAssociations(ChannelRef channelRef) throws ApplicationException, AuthorizationException, ValidationException {
    InvocationWrapper wrapper = null;
    Throwable error = null;

    wrapper = super.__WL_preInvoke(md_eo_getLegacyContentAssociations_com_garderen_as_client_common_ref_ChannelRef, new EJBContextHandler(md_eo_getLegacyContentAssociations_com_garderen_as_client_common_ref_ChannelRef, new Object[] { channelRef }));
    // Null until an attempt returns. A bean failure followed by a cleanup that does not throw
    // makes this method return null.
    ChannelContentAssociationData[] associations = null;
    // call the bean again as long as the container asks for a transaction retry
    while (true)
    {
      boolean retry;
      ChannelOps_tvqp5s_Intf bean = (ChannelOps_tvqp5s_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        error = null;
        // The bean's own getLegacyContentAssociations does the work; this method adds only the
        // container steps around it.
        associations = bean.getLegacyContentAssociations(channelRef);
      }
      catch (Throwable beanError)
      {
        error = beanError;
      } finally {
        if (context != null)
          context.setBusinessInterfaceClass(null);
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }

      try {
        retry = super.__WL_postInvokeTxRetry(wrapper, error);
      } catch (Throwable retryError) {
        error = retryError;
        retry = false;
      }

      if (!retry) {
        try {
          super.__WL_postInvokeCleanup(wrapper, error);
        } catch (Exception cleanupError) {
          if ((cleanupError instanceof EJBException))
            throw ((EJBException)cleanupError);
          if ((cleanupError instanceof ApplicationException))
            throw ((ApplicationException)cleanupError);
          if ((cleanupError instanceof AuthorizationException))
            throw ((AuthorizationException)cleanupError);
          if ((cleanupError instanceof ValidationException))
            throw ((ValidationException)cleanupError);
          throw new EJBException("Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.getLegacyContentAssociations():" + EOL + StackTraceUtils.throwable2StackTrace(cleanupError), cleanupError); }
        return associations;
      }
    }
  }

  /**
   * Returns the name path for a channel. Only ApplicationException and ValidationException are
   * declared, so an AuthorizationException from cleanup is rethrown unchanged only if it is an
   * instance of one of those two types.
   */
  public String[] getBreadcrumbNamePath(ChannelRef channelRef, boolean flag) throws ApplicationException, ValidationException {
    InvocationWrapper wrapper = null;
    Throwable error = null;

    // The flag is boxed into the argument array together with the channel reference, in the same
    // order as the parameters.
    wrapper = super.__WL_preInvoke(md_eo_getBreadcrumbNamePath_com_garderen_as_client_common_ref_ChannelRefb, new EJBContextHandler(md_eo_getBreadcrumbNamePath_com_garderen_as_client_common_ref_ChannelRefb, new Object[] { channelRef, new Boolean(flag) }));
    String[] namePath = null;
    // call the bean again as long as the container asks for a transaction retry
    while (true)
    {
      boolean retry;
      ChannelOps_tvqp5s_Intf bean = (ChannelOps_tvqp5s_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        error = null;
        // The flag is passed to the bean unchanged; this layer does not read it.
        namePath = bean.getBreadcrumbNamePath(channelRef, flag);
      }
      catch (Throwable beanError)
      {
        error = beanError;
      } finally {
        if (context != null)
          context.setBusinessInterfaceClass(null);
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }

      try {
        retry = super.__WL_postInvokeTxRetry(wrapper, error);
      } catch (Throwable retryError) {
        error = retryError;
        retry = false;
      }

      if (!retry) {
        try {
          super.__WL_postInvokeCleanup(wrapper, error);
        } catch (Exception cleanupError) {
          if ((cleanupError instanceof EJBException))
            throw ((EJBException)cleanupError);
          if ((cleanupError instanceof ApplicationException))
            throw ((ApplicationException)cleanupError);
          if ((cleanupError instanceof ValidationException))
            throw ((ValidationException)cleanupError);
          // Any other Exception from cleanup is wrapped with a message that names
          // getBreadcrumbNamePath.
          throw new EJBException("Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.getBreadcrumbNamePath():" + EOL + StackTraceUtils.throwable2StackTrace(cleanupError), cleanupError); }
        return namePath;
      }
    }
  }

  /**
   * Asks the bean for the XML string of a managed object. Only ApplicationException is declared,
   * so cleanup failures of other checked types are wrapped.
   */
  public String toXML(ManagedObject managedObject) throws ApplicationException {
    InvocationWrapper wrapper = null;
    Throwable error = null;

    wrapper = super.__WL_preInvoke(md_eo_toXML_com_garderen_as_client_javabean_ManagedObject, new EJBContextHandler(md_eo_toXML_com_garderen_as_client_javabean_ManagedObject, new Object[] { managedObject }));
    // Null unless the bean returns a value; a null from the bean and a swallowed failure both
    // reach the caller as null.
    String xml = null;
    // call the bean again as long as the container asks for a transaction retry
    while (true)
    {
      boolean retry;
      ChannelOps_tvqp5s_Intf bean = (ChannelOps_tvqp5s_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        error = null;
        // The managed object is passed to the bean as received, with no checking in this layer.
        xml = bean.toXML(managedObject);
      }
      catch (Throwable beanError)
      {
        error = beanError;
      } finally {
        if (context != null)
          context.setBusinessInterfaceClass(null);
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }

      try {
        retry = super.__WL_postInvokeTxRetry(wrapper, error);
      } catch (Throwable retryError) {
        error = retryError;
        retry = false;
      }

      if (!retry) {
        try {
          super.__WL_postInvokeCleanup(wrapper, error);
        } catch (Exception cleanupError) {
          if ((cleanupError instanceof EJBException))
            throw ((EJBException)cleanupError);
          if ((cleanupError instanceof ApplicationException))
            throw ((ApplicationException)cleanupError);
          // Non-declared exceptions become an EJBException that carries the original as its cause
          // as well as its stack trace text.
          throw new EJBException("Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.toXML():" + EOL + StackTraceUtils.throwable2StackTrace(cleanupError), cleanupError); }
        return xml;
      }
    }
  }

  /**
   * Lists the static-file managed objects for a channel through the bean, with the paging settings
   * passed along. It follows the same loop as the other methods.
   */
  public IPagingList getStaticFileManagedObjects(ChannelRef channelRef, RequestParameters requestParameters) throws ValidationException, ApplicationException {
    InvocationWrapper wrapper = null;
    Throwable error = null;

    // The argument array holds the channel reference and the request parameters, matching the
    // parameter order.
    wrapper = super.__WL_preInvoke(md_eo_getStaticFileManagedObjects_com_garderen_as_client_common_ref_ChannelRefcom_vignette_as_client_common_RequestParameters, new EJBContextHandler(md_eo_getStaticFileManagedObjects_com_garderen_as_client_common_ref_ChannelRefcom_vignette_as_client_common_RequestParameters, new Object[] { channelRef, requestParameters }));
    IPagingList pagingList = null;
    // call the bean again as long as the container asks for a transaction retry
    while (true)
    {
      boolean retry;
      ChannelOps_tvqp5s_Intf bean = (ChannelOps_tvqp5s_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        error = null;
        // Each retry runs this query again in full; nothing from an earlier attempt is reused.
        pagingList = bean.getStaticFileManagedObjects(channelRef, requestParameters);
      }
      catch (Throwable beanError)
      {
        error = beanError;
      } finally {
        if (context != null)
          context.setBusinessInterfaceClass(null);
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }

      try {
        retry = super.__WL_postInvokeTxRetry(wrapper, error);
      } catch (Throwable retryError) {
        error = retryError;
        retry = false;
      }

      if (!retry) {
        try {
          super.__WL_postInvokeCleanup(wrapper, error);
        } catch (Exception cleanupError) {
          // ValidationException is tested before ApplicationException here, the reverse of the
          // order in the throws list. Each matching type is rethrown unchanged.
          if ((cleanupError instanceof EJBException))
            throw ((EJBException)cleanupError);
          if ((cleanupError instanceof ValidationException))
            throw ((ValidationException)cleanupError);
          if ((cleanupError instanceof ApplicationException))
            throw ((ApplicationException)cleanupError);
          throw new EJBException("Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.getStaticFileManagedObjects():" + EOL + StackTraceUtils.throwable2StackTrace(cleanupError), cleanupError); }
        // Reached only when the retry step returns false or throws and cleanup then returns
        // normally.
        return pagingList;
      }
    }
  }
}
