/*
 * Exposes seven channel operations as a remote stateless session object, forwarding each call to a
 * bean that the container's invocation wrapper supplies. Every method runs the same sequence.
 * First it calls __WL_preInvoke with the method's static descriptor and its arguments. Then a
 * do-while loop calls the bean and asks __WL_postInvokeTxRetry whether to run again. Last, it
 * calls __WL_postInvokeCleanup once with the last recorded Throwable. Around each bean call the
 * bean's method state is saved and restored, the bean is pushed and popped on
 * AllowedMethodsHelper, and the context's business interface class is set to IChannelOpsRemote and
 * then cleared.
 */
package com.garderen.as.server.logic.channel;
import com.garderen.as.client.common.ref.ChannelRef;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.ejb.IChannelOpsRemote;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.authz.client.Capability;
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
 * Extends StatelessRemoteObject for the pre-invoke, retry and cleanup hooks it calls. EOL, used in
 * the UnexpectedException messages, is inherited rather than declared here.
 */
public final class ChannelOps_tvqp5s_IChannelOpsRemoteImpl
  extends StatelessRemoteObject
  implements ChannelOps_tvqp5s_IChannelOpsRemoteIntf, PlatformConstants, BusinessObject
{
  /**
   * Stored on the bean's context as the business interface class just before each bean call and
   * reset to null in the finally block after it.
   */
  private static final Class bIClass = IChannelOpsRemote.class;
  
  /**
   * Forwards to the bean's removeContentAssociation and returns normally only when
   * __WL_postInvokeCleanup does not throw. Otherwise it rethrows RemoteException,
   * ApplicationException, AuthorizationException or ValidationException unchanged, and wraps any
   * other Exception in UnexpectedException.
   */
  public void removeContentAssociation(ChannelRef channelRef, ManagedObjectVCMRef objectRef)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Throwable thrown = null;
    Object unusedResult = null;
    MethodDescriptor descriptor = md_eo_removeContentAssociation_com_garderen_as_client_common_ref_ChannelRefcom_vignette_as_client_common_ref_ManagedObjectVCMRef;
    // The arguments are packed into an Object array in parameter order for the EJBContextHandler.
    // The returned wrapper supplies the bean on every pass of the loop and is handed to both
    // post-invoke calls.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { channelRef, objectRef }));
    boolean retry = false;
    ChannelOps_tvqp5s_Intf bean = null;
    // repeated while the container asks for the transaction to be retried
    do
    {
      // The bean is fetched from the wrapper on each pass rather than once before the loop.
      bean = (ChannelOps_tvqp5s_Intf)wrapper.getBean();
      // The prior method state is saved so the finally block can put it back whether or not the
      // business call throws.
      int savedState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        // pushBean sits inside the try, so popBean in the finally block runs even when a later
        // setup step throws.
        AllowedMethodsHelper.pushBean(bean);
        // The state stays 128 only while the bean method runs; the finally block restores
        // savedState afterwards.
        bean.__WL_setMethodState(128);
        // context is assigned only after pushBean and the state change succeed. If anything before
        // this throws, context stays null and the finally block skips clearing the business
        // interface class.
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        bean.removeContentAssociation(channelRef, objectRef);
      }
      catch (Throwable t)
      {
        // Any Throwable, including Errors and runtime exceptions, is recorded rather than thrown,
        // so the retry decision and cleanup still run with it.
        thrown = t;
      }
      finally
      {
        // Teardown undoes the try block's setup in reverse order: clear the interface class,
        // restore the state, then pop the bean.
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(savedState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        // A true result repeats the whole pass, including fetching the bean and redoing the setup.
        retry = super.__WL_postInvokeTxRetry(wrapper, thrown);
      }
      catch (Throwable t)
      {
        // If the retry decision itself fails, its Throwable replaces the one from the bean call
        // and the loop ends, so cleanup sees only the newer failure.
        thrown = t;
        retry = false;
      }
    } while (retry);
    try
    {
      // Runs once after the loop, with the last recorded Throwable, or null when the bean call and
      // the retry check never failed.
      super.__WL_postInvokeCleanup(wrapper, thrown);
    }
    catch (Exception ex)
    {
      // Only Exception is caught, so an Error from cleanup propagates unwrapped. The declared
      // types are tested one by one and rethrown unchanged.
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      if ((ex instanceof AuthorizationException)) {
        throw ((AuthorizationException)ex);
      }
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }
      // Anything else is wrapped with the operation name, a line separator and the full stack
      // trace. For example, a NullPointerException becomes an UnexpectedException whose message
      // holds that trace and whose cause is the original.
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.removeContentAssociation():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  /**
   * Same sequence as removeContentAssociation. The objectRefs array is passed whole as one
   * argument and its contents are not inspected here, so a null or empty array reaches the bean as
   * given.
   */
  public void setContentAssociations(ChannelRef channelRef, ManagedObjectVCMRef[] objectRefs)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Throwable thrown = null;
    Object unusedResult = null;
    MethodDescriptor descriptor = md_eo_setContentAssociations_com_garderen_as_client_common_ref_ChannelRefAcom_vignette_as_client_common_ref_ManagedObjectVCMRef;
    // Two parameters give a two-element argument array: channelRef, then objectRefs.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { channelRef, objectRefs }));
    boolean retry = false;
    ChannelOps_tvqp5s_Intf bean = null;
    // repeated while the container asks for the transaction to be retried
    do
    {
      bean = (ChannelOps_tvqp5s_Intf)wrapper.getBean();
      int savedState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        bean.setContentAssociations(channelRef, objectRefs);
      }
      catch (Throwable t)
      {
        thrown = t;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(savedState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, thrown);
      }
      catch (Throwable t)
      {
        thrown = t;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, thrown);
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      if ((ex instanceof AuthorizationException)) {
        throw ((AuthorizationException)ex);
      }
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.setContentAssociations():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  /**
   * The source channel, the refs and the target channel keep that order in both the argument array
   * and the bean call. Cleanup checks ValidationException before AuthorizationException, following
   * this method's throws clause.
   */
  public void moveContentAssociations(ChannelRef fromChannelRef, ManagedObjectVCMRef[] objectRefs, ChannelRef toChannelRef)
    throws ApplicationException, ValidationException, AuthorizationException, RemoteException
  {
    Throwable thrown = null;
    Object unusedResult = null;
    MethodDescriptor descriptor = md_eo_moveContentAssociations_com_garderen_as_client_common_ref_ChannelRefAcom_vignette_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_ref_ChannelRef;
    // Three arguments are passed: fromChannelRef, objectRefs, toChannelRef.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { fromChannelRef, objectRefs, toChannelRef }));
    boolean retry = false;
    ChannelOps_tvqp5s_Intf bean = null;
    // repeated while the container asks for the transaction to be retried
    do
    {
      bean = (ChannelOps_tvqp5s_Intf)wrapper.getBean();
      int savedState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        bean.moveContentAssociations(fromChannelRef, objectRefs, toChannelRef);
      }
      catch (Throwable t)
      {
        thrown = t;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(savedState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, thrown);
      }
      catch (Throwable t)
      {
        thrown = t;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, thrown);
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }
      if ((ex instanceof AuthorizationException)) {
        throw ((AuthorizationException)ex);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.moveContentAssociations():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  /**
   * Returns the bean's int result. AuthorizationException is not declared, so cleanup rethrows
   * only RemoteException, ApplicationException and ValidationException, and any other Exception
   * falls through to UnexpectedException.
   */
  public int getSubchannelMaxOrderAsSibling(ChannelRef channelRef)
    throws ApplicationException, ValidationException, RemoteException
  {
    Throwable thrown = null;
    Object unusedResult = null;
    MethodDescriptor descriptor = md_eo_getSubchannelMaxOrderAsSibling_com_garderen_as_client_common_ref_ChannelRef;
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { channelRef }));
    boolean retry = false;
    // Starts at 0 and is assigned only when a bean call returns. If the call throws and cleanup
    // still returns normally, the method returns 0 or the value from an earlier pass.
    int result = 0;
    ChannelOps_tvqp5s_Intf bean = null;
    // repeated while the container asks for the transaction to be retried
    do
    {
      bean = (ChannelOps_tvqp5s_Intf)wrapper.getBean();
      int savedState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // Overwritten on each retry pass, so the returned value comes from the last pass whose
        // bean call completed.
        result = bean.getSubchannelMaxOrderAsSibling(channelRef);
      }
      catch (Throwable t)
      {
        thrown = t;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(savedState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, thrown);
      }
      catch (Throwable t)
      {
        thrown = t;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, thrown);
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.getSubchannelMaxOrderAsSibling():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
    // Reached only when cleanup did not throw.
    return result;
  }
  
  /**
   * Takes no arguments, so an empty array goes to the context handler. Only RemoteException is
   * declared, so any other Exception from cleanup is wrapped in UnexpectedException.
   */
  public Capability[] getNewCapabilities()
    throws RemoteException
  {
    Throwable thrown = null;
    Object unusedResult = null;
    MethodDescriptor descriptor = md_eo_getNewCapabilities;
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[0]));
    boolean retry = false;
    // Stays null unless a bean call returns. The array the bean returns is handed to the caller by
    // reference, with no copy made in this method.
    Capability[] capabilities = null;
    ChannelOps_tvqp5s_Intf bean = null;
    // repeated while the container asks for the transaction to be retried
    do
    {
      bean = (ChannelOps_tvqp5s_Intf)wrapper.getBean();
      int savedState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // Replaced on each retry pass, like the int results of the count methods.
        capabilities = bean.getNewCapabilities();
      }
      catch (Throwable t)
      {
        thrown = t;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(savedState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, thrown);
      }
      catch (Throwable t)
      {
        thrown = t;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, thrown);
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.getNewCapabilities():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
    return capabilities;
  }
  
  /**
   * Same int-returning pattern as getSubchannelMaxOrderAsSibling, with the same declared
   * exceptions and the same 0 default when no bean call completes.
   */
  public int getSubchannelCount(ChannelRef channelRef)
    throws ApplicationException, ValidationException, RemoteException
  {
    Throwable thrown = null;
    Object unusedResult = null;
    MethodDescriptor descriptor = md_eo_getSubchannelCount_com_garderen_as_client_common_ref_ChannelRef;
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { channelRef }));
    boolean retry = false;
    int result = 0;
    ChannelOps_tvqp5s_Intf bean = null;
    // repeated while the container asks for the transaction to be retried
    do
    {
      bean = (ChannelOps_tvqp5s_Intf)wrapper.getBean();
      int savedState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        result = bean.getSubchannelCount(channelRef);
      }
      catch (Throwable t)
      {
        thrown = t;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(savedState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, thrown);
      }
      catch (Throwable t)
      {
        thrown = t;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, thrown);
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      if ((ex instanceof ValidationException)) {
        throw ((ValidationException)ex);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.getSubchannelCount():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
    return result;
  }
  
  /**
   * Takes only the refs array, so the context argument array has one element. ValidationException
   * is not in the rethrow checks, so it falls through to UnexpectedException like any undeclared
   * Exception.
   */
  public void expireFromCache(ManagedObjectVCMRef[] objectRefs)
    throws ApplicationException, AuthorizationException, RemoteException
  {
    Throwable thrown = null;
    Object unusedResult = null;
    MethodDescriptor descriptor = md_eo_expireFromCache_Acom_vignette_as_client_common_ref_ManagedObjectVCMRef;
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { objectRefs }));
    boolean retry = false;
    ChannelOps_tvqp5s_Intf bean = null;
    // repeated while the container asks for the transaction to be retried
    do
    {
      bean = (ChannelOps_tvqp5s_Intf)wrapper.getBean();
      int savedState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        // No result is kept. Success is signalled only by cleanup returning without an exception.
        bean.expireFromCache(objectRefs);
      }
      catch (Throwable t)
      {
        thrown = t;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(savedState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, thrown);
      }
      catch (Throwable t)
      {
        thrown = t;
        retry = false;
      }
    } while (retry);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, thrown);
    }
    catch (Exception ex)
    {
      if ((ex instanceof RemoteException)) {
        throw ((RemoteException)ex);
      }
      if ((ex instanceof ApplicationException)) {
        throw ((ApplicationException)ex);
      }
      if ((ex instanceof AuthorizationException)) {
        throw ((AuthorizationException)ex);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.as.server.logic.channel.ChannelOpsLogic.expireFromCache():" + EOL + StackTraceUtils.throwable2StackTrace(ex), ex);
    }
  }
  
  /**
   * Each field is the descriptor for one remote method, passed to both __WL_preInvoke and
   * EJBContextHandler. The fields are public and non-final, and every call reads the value stored
   * at that moment.
   */
  public static MethodDescriptor md_eo_removeContentAssociation_com_garderen_as_client_common_ref_ChannelRefcom_vignette_as_client_common_ref_ManagedObjectVCMRef;
  public static MethodDescriptor md_eo_setContentAssociations_com_garderen_as_client_common_ref_ChannelRefAcom_vignette_as_client_common_ref_ManagedObjectVCMRef;
  public static MethodDescriptor md_eo_moveContentAssociations_com_garderen_as_client_common_ref_ChannelRefAcom_vignette_as_client_common_ref_ManagedObjectVCMRefcom_vignette_as_client_common_ref_ChannelRef;
  public static MethodDescriptor md_eo_getSubchannelMaxOrderAsSibling_com_garderen_as_client_common_ref_ChannelRef;
  public static MethodDescriptor md_eo_getNewCapabilities;
  public static MethodDescriptor md_eo_getSubchannelCount_com_garderen_as_client_common_ref_ChannelRef;
  public static MethodDescriptor md_eo_expireFromCache_Acom_vignette_as_client_common_ref_ManagedObjectVCMRef;
}
