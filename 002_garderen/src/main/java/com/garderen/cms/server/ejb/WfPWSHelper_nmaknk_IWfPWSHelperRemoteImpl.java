/*
 * Dispatches the remote helper's five business operations to a pooled bean on the server side.
 * Each public method passes a descriptor and its arguments to the stateless container's pre-invoke
 * step, takes the bean from the returned wrapper and forwards the call. Around that call it pushes
 * the bean on AllowedMethodsHelper and sets the bean's method state and business interface, then
 * undoes all three in a finally block. The container can then ask for a transaction retry, which
 * repeats the bean call with a bean fetched again from the same wrapper. Post-invoke cleanup
 * finally decides whether the captured failure reaches the caller.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.ejb.IWfPWSHelperRemote;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;

import weblogic.ejb.container.interfaces.WLSessionEJBContext;
import weblogic.ejb.container.internal.AllowedMethodsHelper;
import weblogic.ejb.container.internal.EJBContextHandler;
import weblogic.ejb.container.internal.InvocationWrapper;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.ejb.container.internal.StatelessRemoteObject;
import weblogic.ejb.spi.BusinessHandle;
import weblogic.ejb.spi.BusinessObject;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

/**
 * Extends StatelessRemoteObject, which supplies the pre-invoke, retry and cleanup hooks called
 * here. It implements BusinessObject so a handle can be requested through
 * _WL_getBusinessObjectHandle.
 */
public final class WfPWSHelper_nmaknk_IWfPWSHelperRemoteImpl
  extends StatelessRemoteObject
  implements WfPWSHelper_nmaknk_IWfPWSHelperRemoteIntf, PlatformConstants, BusinessObject
{
  /**
   * Business interface set on the bean context for the length of each call, and returned by name
   * from getImplementedBusinessInterfaceName.
   */
  private static final Class bIClass = IWfPWSHelperRemote.class;
  /**
   * One descriptor per remote operation, handed to __WL_preInvoke and used nowhere else. This
   * class only reads them, so each must hold a value before its method is called.
   */
  public static MethodDescriptor md_eo_createAndImportProgram_SSScom_vignette_cms_client_common_ObjectIdAcom_vignette_cms_client_common_ObjectId;
  public static MethodDescriptor md_eo_importProgram_com_garderen_cms_client_common_ObjectIdS;
  public static MethodDescriptor md_eo_createAndImportProgram_SSSAcom_vignette_cms_client_common_ObjectId;
  public static MethodDescriptor md_eo_getPWSRecordSrcName;
  public static MethodDescriptor md_eo_createProgramObject_SSAcom_vignette_cms_client_common_ObjectId;
  public static MethodDescriptor md_eo__WL_getBusinessObjectHandle;
  
  /**
   * Variant that also carries a font group id. The arguments go into the EJBContextHandler in
   * declaration order, so the container sees the same values the bean receives.
   */
  public ObjectId createAndImportProgram(String argName, String argDescription, String argPath, ObjectId argFontMarsGroup, ObjectId[] argFonts)
    throws CMSException, RemoteException
  {
    // Holds the last Throwable from the bean call or the retry check. It goes to both post-invoke
    // hooks, where null means the call succeeded.
    Throwable failure = null;
    Object remote = null;
    MethodDescriptor descriptor = md_eo_createAndImportProgram_SSScom_vignette_cms_client_common_ObjectIdAcom_vignette_cms_client_common_ObjectId;
    // Pre-invoke runs once, before the loop, so every retry attempt reuses this wrapper instead of
    // starting a new invocation.
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { argName, argDescription, argPath, argFontMarsGroup, argFonts }));
    ObjectId result = null;
    int retry;
    // repeat the call while the container asks for a transaction retry
    do
    {
      retry = 0;
      // The bean is fetched again on each pass, so a retry runs against whatever instance the
      // wrapper holds at that moment.
      WfPWSHelper_nmaknk_Intf bean = (WfPWSHelper_nmaknk_Intf)wrapper.getBean();
      // Saved so that the finally block can put back the bean's previous method state even when
      // the call throws.
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        // The bean holds the fixed state 128 while the business method runs, and the saved value
        // replaces it afterwards.
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        result = bean.createAndImportProgram(argName, argDescription, argPath, argFontMarsGroup, argFonts);
      }
      catch (Throwable thrown)
      {
        // Any Throwable, Errors included, is kept rather than thrown, so the finally block and the
        // retry check always run. It reaches the caller only through __WL_postInvokeCleanup.
        failure = thrown;
      }
      finally
      {
        // context is still null only if the failure came before __WL_getEJBContext returned, and
        // in that case there is no interface to clear.
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        // Pops the bean pushed before the call, on both the normal path and the failing one.
        AllowedMethodsHelper.popBean();
      }
      try
      {
        // A true answer runs the loop again. If the check itself throws, that Throwable replaces
        // the earlier failure and retry stays 0, which ends the loop.
        retry = super.__WL_postInvokeTxRetry(wrapper, failure) ? 1 : 0;
      }
      catch (Throwable thrown)
      {
        failure = thrown;
      }
    } while (retry != 0);
    try
    {
      // Cleanup gets the final failure, or null. If it returns normally, the caller gets the last
      // value the bean returned, which is still null if the bean never returned.
      super.__WL_postInvokeCleanup(wrapper, failure);
      return result;
    }
    catch (Exception exception)
    {
      // Only the declared exception types pass through unchanged. An Error thrown by cleanup is
      // not an Exception, so it is not caught here and propagates as it is.
      if ((exception instanceof RemoteException)) {
        throw ((RemoteException)exception);
      }
      if ((exception instanceof CMSException)) {
        throw ((CMSException)exception);
      }
      // Any other Exception is wrapped, with its stack trace text added after a line separator and
      // the original kept as the cause.
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfPWSHelperBean.createAndImportProgram():" + EOL + StackTraceUtils.throwable2StackTrace(exception), exception);
    }
  }
  
  /**
   * Follows the same invocation, retry and cleanup steps, forwarding the program id and file name
   * to the bean.
   */
  public ObjectId importProgram(ObjectId argProgram, String argFilename)
    throws CMSException, RemoteException
  {
    Throwable failure = null;
    Object remote = null;
    MethodDescriptor descriptor = md_eo_importProgram_com_garderen_cms_client_common_ObjectIdS;
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { argProgram, argFilename }));
    ObjectId result = null;
    int retry;
    // repeat the call while the container asks for a transaction retry
    do
    {
      retry = 0;
      WfPWSHelper_nmaknk_Intf bean = (WfPWSHelper_nmaknk_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        result = bean.importProgram(argProgram, argFilename);
      }
      catch (Throwable thrown)
      {
        failure = thrown;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, failure) ? 1 : 0;
      }
      catch (Throwable thrown)
      {
        failure = thrown;
      }
    } while (retry != 0);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
      return result;
    }
    catch (Exception exception)
    {
      if ((exception instanceof RemoteException)) {
        throw ((RemoteException)exception);
      }
      if ((exception instanceof CMSException)) {
        throw ((CMSException)exception);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfPWSHelperBean.importProgram():" + EOL + StackTraceUtils.throwable2StackTrace(exception), exception);
    }
  }
  
  /**
   * Overload without the font group id. It has its own descriptor, so the container can tell the
   * two createAndImportProgram calls apart.
   */
  public ObjectId createAndImportProgram(String argName, String argDescription, String argPath, ObjectId[] argFonts)
    throws CMSException, RemoteException
  {
    Throwable failure = null;
    Object remote = null;
    MethodDescriptor descriptor = md_eo_createAndImportProgram_SSSAcom_vignette_cms_client_common_ObjectId;
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { argName, argDescription, argPath, argFonts }));
    ObjectId result = null;
    int retry;
    // repeat the call while the container asks for a transaction retry
    do
    {
      retry = 0;
      WfPWSHelper_nmaknk_Intf bean = (WfPWSHelper_nmaknk_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        result = bean.createAndImportProgram(argName, argDescription, argPath, argFonts);
      }
      catch (Throwable thrown)
      {
        failure = thrown;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, failure) ? 1 : 0;
      }
      catch (Throwable thrown)
      {
        failure = thrown;
      }
    } while (retry != 0);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
      return result;
    }
    catch (Exception exception)
    {
      if ((exception instanceof RemoteException)) {
        throw ((RemoteException)exception);
      }
      if ((exception instanceof CMSException)) {
        throw ((CMSException)exception);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfPWSHelperBean.createAndImportProgram():" + EOL + StackTraceUtils.throwable2StackTrace(exception), exception);
    }
  }
  
  /**
   * Declares only RemoteException, so its cleanup handler wraps every other Exception in
   * UnexpectedException.
   */
  public String getPWSRecordSrcName()
    throws RemoteException
  {
    Throwable failure = null;
    Object remote = null;
    MethodDescriptor descriptor = md_eo_getPWSRecordSrcName;
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[0]));
    String str = null;
    int retry;
    // repeat the call while the container asks for a transaction retry
    do
    {
      retry = 0;
      WfPWSHelper_nmaknk_Intf bean = (WfPWSHelper_nmaknk_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        str = bean.getPWSRecordSrcName();
      }
      catch (Throwable thrown)
      {
        failure = thrown;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, failure) ? 1 : 0;
      }
      catch (Throwable thrown)
      {
        failure = thrown;
      }
    } while (retry != 0);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
      return str;
    }
    catch (Exception exception)
    {
      if ((exception instanceof RemoteException)) {
        throw ((RemoteException)exception);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfPWSHelperBean.getPWSRecordSrcName():" + EOL + StackTraceUtils.throwable2StackTrace(exception), exception);
    }
  }
  
  /**
   * Creates the object through the bean from the name, description and font ids alone, using the
   * same retry and cleanup steps.
   */
  public ObjectId createProgramObject(String argName, String argDescription, ObjectId[] argFonts)
    throws CMSException, RemoteException
  {
    Throwable failure = null;
    Object remote = null;
    MethodDescriptor descriptor = md_eo_createProgramObject_SSAcom_vignette_cms_client_common_ObjectId;
    InvocationWrapper wrapper = super.__WL_preInvoke(descriptor, new EJBContextHandler(descriptor, new Object[] { argName, argDescription, argFonts }));
    ObjectId result = null;
    int retry;
    // repeat the call while the container asks for a transaction retry
    do
    {
      retry = 0;
      WfPWSHelper_nmaknk_Intf bean = (WfPWSHelper_nmaknk_Intf)wrapper.getBean();
      int methodState = bean.__WL_getMethodState();
      WLSessionEJBContext context = null;
      try
      {
        AllowedMethodsHelper.pushBean(bean);
        bean.__WL_setMethodState(128);
        context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        context.setBusinessInterfaceClass(bIClass);
        result = bean.createProgramObject(argName, argDescription, argFonts);
      }
      catch (Throwable thrown)
      {
        failure = thrown;
      }
      finally
      {
        if (context != null) {
          context.setBusinessInterfaceClass(null);
        }
        bean.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        retry = super.__WL_postInvokeTxRetry(wrapper, failure) ? 1 : 0;
      }
      catch (Throwable thrown)
      {
        failure = thrown;
      }
    } while (retry != 0);
    try
    {
      super.__WL_postInvokeCleanup(wrapper, failure);
      return result;
    }
    catch (Exception exception)
    {
      if ((exception instanceof RemoteException)) {
        throw ((RemoteException)exception);
      }
      if ((exception instanceof CMSException)) {
        throw ((CMSException)exception);
      }
      throw new UnexpectedException("Unexpected exception in com.garderen.cms.server.ejb.WfPWSHelperBean.createProgramObject():" + EOL + StackTraceUtils.throwable2StackTrace(exception), exception);
    }
  }
  
  /**
   * Passes handle creation to the superclass with this operation's descriptor. It does not go
   * through the retry loop the business methods use.
   */
  public BusinessHandle _WL_getBusinessObjectHandle()
    throws RemoteException
  {
    return super._WL_getBusinessObjectHandle(md_eo__WL_getBusinessObjectHandle);
  }
  
  /**
   * Returns the fully qualified name of IWfPWSHelperRemote.
   */
  protected String getImplementedBusinessInterfaceName()
  {
    return bIClass.getName();
  }
}
