/*
 * Exposes a stateful session bean's remote business interface by forwarding each call to the bean
 * instance that the container's invocation wrapper supplies. Every business method follows one
 * fixed sequence: build an EJBContextHandler from its static MethodDescriptor and arguments, call
 * __WL_preInvoke once, and run the bean call in a loop that repeats while __WL_postInvokeTxRetry
 * returns true. After the loop, __WL_postInvokeCleanup runs with the last Throwable, and its
 * exceptions are translated for the remote caller. Around each bean call the bean's method state
 * and its context's business interface class are set and then restored in a finally block, so the
 * order set, call, reset must be kept.
 */
package com.garderen.config.server.ejb;

import com.garderen.config.client.common.ConfigException;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;

import weblogic.ejb.container.interfaces.WLSessionEJBContext;
import weblogic.ejb.container.internal.AllowedMethodsHelper;
import weblogic.ejb.container.internal.EJBContextHandler;
import weblogic.ejb.container.internal.InvocationWrapper;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.ejb.container.internal.StatefulRemoteObject;
import weblogic.ejb.spi.BusinessHandle;
import weblogic.ejb.spi.BusinessObject;
import weblogic.rmi.extensions.activation.Activatable;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

/**
 * Extends StatefulRemoteObject, whose __WL_preInvoke, __WL_postInvokeTxRetry,
 * __WL_postInvokeCleanup and _WL_getBusinessObjectHandle drive every call here; this class only
 * adds the per-method argument packing, bean dispatch and exception translation.
 */
public final class ConfigWizardCS_77skom_IConfigWizardCSRemoteImpl extends StatefulRemoteObject
    implements ConfigWizardCS_77skom_IConfigWizardCSRemoteIntf, Activatable, PlatformConstants, BusinessObject
{
  // Class for the remote interface this object implements.
  private static final Class bIClass = com.garderen.config.client.common.IConfigWizardCSRemote.class;

  // Method Descriptor objects - one per method on this remote interface:

  public static MethodDescriptor  md_eo_getFileRoots;
  /**
   * Each business method passes its own static descriptor to both EJBContextHandler and
   * __WL_preInvoke, and this class never assigns these fields, so each one has to hold the
   * descriptor for its own method before any call arrives.
   */
  public static MethodDescriptor  md_eo_getCompletedPropertyTemplate;
  /**
   * Descriptor for the three-argument init overload; the two-argument overload uses
   * md_eo_init_com_garderen_config_client_common_ComponentBundleS below, and swapping them would
   * report each call under the other overload's descriptor.
   */
  public static MethodDescriptor  md_eo_init_com_garderen_config_client_common_ComponentBundleSS;
  public static MethodDescriptor  md_eo_getWizardInfo;
  public static MethodDescriptor  md_eo_remove;
  public static MethodDescriptor  md_eo_getSubDirectories_S;
  public static MethodDescriptor  md_eo_init_com_garderen_config_client_common_ComponentBundleS;
  public static MethodDescriptor  md_eo_getFilesForDirectory_S;
  public static MethodDescriptor  md_eo_getActiveAgentOSInfo;
  public static MethodDescriptor  md_eo_getActiveAgentId;
  public static MethodDescriptor  md_eo_getNextPanel_com_garderen_config_client_common_WizardPanelDataBundle;
  public static MethodDescriptor  md_eo_cleanupFailedAction;
  public static MethodDescriptor  md_eo_finishWizard_com_garderen_config_client_common_WizardPanelDataBundle;
  /**
   * Used only by _WL_getBusinessObjectHandle; it is not passed to any business method.
   */
  public static MethodDescriptor  md_eo__WL_getBusinessObjectHandle;

/* getFileRoots */  public String[]  getFileRoots(
    ) throws ConfigException, RemoteException
  {
    
    
    // A call with no parameters passes an empty array rather than null, so the handler always
    // receives an array whose length equals the parameter count, here 0.
    EJBContextHandler contextHandler = new EJBContextHandler(md_eo_getFileRoots, new Object[0]);
    InvocationWrapper invoker = null;
    // Pre-invocation runs once, before the retry loop, and its InvocationWrapper is reused on
    // every pass and handed to both post-invoke calls.
    invoker = super.__WL_preInvoke(md_eo_getFileRoots, contextHandler);
    // Stays null unless a pass of the bean call returns normally.
    String[] __result__=null;
    Throwable throwable = null;

    // The loop has no exit of its own; it ends only through one of the two break statements in the
    // retry check below.
    do {
      // The bean is fetched from the wrapper again on each pass instead of being cached before the
      // loop.
      ConfigWizardCS_77skom_Intf bean = (ConfigWizardCS_77skom_Intf) invoker.getBean();
      
      // Saved before the state is overwritten so the finally block can put back exactly this
      // value; for a saved state s the bean runs at 128 and returns to s.
      int method_state = bean.__WL_getMethodState();
      WLSessionEJBContext temp_Context = null;
      
      try {
        // Must stay paired with popBean in the finally block so the helper's stack is balanced
        // whether the bean call returns or throws.
        AllowedMethodsHelper.pushBean(bean);
        
        bean.__WL_setMethodState(128);
        // temp_Context is assigned only after the lookup and cast succeed, which is why the
        // finally block tests it for null before clearing it.
        temp_Context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        temp_Context.setBusinessInterfaceClass(bIClass);
        
        // Any Throwable from the bean, including errors, is caught and kept rather than thrown
        // here, so the state reset, retry check and cleanup still run.
        __result__ =    bean.getFileRoots(   );
      } catch (Throwable t) {
        throwable = t;
      } finally {
        // Clears the business interface class so the context does not keep it after the call;
        // skipped when the context was never obtained.
        if (temp_Context != null) temp_Context.setBusinessInterfaceClass(null);
        
        // Restored after the interface class is cleared and before popBean, undoing the setup
        // steps in reverse order.
        bean.__WL_setMethodState(method_state);
        AllowedMethodsHelper.popBean();
        
      }
      try {
        // A true result starts another pass with a freshly fetched bean and the same throwable
        // variable; false leaves the loop with the throwable from the last pass, or null if that
        // pass succeeded.
        if (!super.__WL_postInvokeTxRetry(invoker, throwable)) break;
      }  catch (Throwable th) {
        // An exception from the retry check replaces the bean's throwable, so cleanup sees only
        // this newer failure.
        throwable = th;
        break;
      }
    } while (true);    try {
      // Cleanup runs exactly once, after the loop, with the last recorded Throwable, or null on
      // success.
      super.__WL_postInvokeCleanup(invoker, throwable);
    } catch (Exception e) {
      // RemoteException and ConfigException reach the caller unchanged; any other Exception is
      // wrapped in UnexpectedException with its stack trace text appended. Only Exception is
      // caught, so an Error from cleanup propagates as it is.
      if      (e instanceof RemoteException)    throw (RemoteException) e;
      else if (e instanceof ConfigException)  throw (ConfigException) e;
      else throw new UnexpectedException("Unexpected exception in "
        + "com.garderen.config.server.ejb.ConfigWizardCSBean.getFileRoots():" + EOL +
        StackTraceUtils.throwable2StackTrace(e), e);
    }
    // Reached only when cleanup returned normally.
    return __result__;
  }
/* getCompletedPropertyTemplate */  public String  getCompletedPropertyTemplate(
    ) throws ConfigException, RemoteException
  {
    
    
    // Same dispatch sequence as getFileRoots, with an empty argument array and this method's own
    // descriptor.
    EJBContextHandler contextHandler = new EJBContextHandler(md_eo_getCompletedPropertyTemplate, new Object[0]);
    InvocationWrapper invoker = null;
    invoker = super.__WL_preInvoke(md_eo_getCompletedPropertyTemplate, contextHandler);
    // Holds the String returned by the last pass that returned normally; null if no pass did.
    String __result__=null;
    Throwable throwable = null;

    do {
      ConfigWizardCS_77skom_Intf bean = (ConfigWizardCS_77skom_Intf) invoker.getBean();
      
      int method_state = bean.__WL_getMethodState();
      WLSessionEJBContext temp_Context = null;
      
      try {
        AllowedMethodsHelper.pushBean(bean);
        
        bean.__WL_setMethodState(128);
        temp_Context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        temp_Context.setBusinessInterfaceClass(bIClass);
        
        // Exceptions thrown by the bean here are recorded in throwable, not thrown directly,
        // exactly as for the other business methods.
        __result__ =    bean.getCompletedPropertyTemplate(   );
      } catch (Throwable t) {
        throwable = t;
      } finally {
        if (temp_Context != null) temp_Context.setBusinessInterfaceClass(null);
        
        bean.__WL_setMethodState(method_state);
        AllowedMethodsHelper.popBean();
        
      }
      try {
        if (!super.__WL_postInvokeTxRetry(invoker, throwable)) break;
      }  catch (Throwable th) {
        throwable = th;
        break;
      }
    } while (true);    try {
      super.__WL_postInvokeCleanup(invoker, throwable);
    } catch (Exception e) {
      if      (e instanceof RemoteException)    throw (RemoteException) e;
      else if (e instanceof ConfigException)  throw (ConfigException) e;
      else throw new UnexpectedException("Unexpected exception in "
        + "com.garderen.config.server.ejb.ConfigWizardCSBean.getCompletedPropertyTemplate():" + EOL +
        StackTraceUtils.throwable2StackTrace(e), e);
    }
    return __result__;
  }
/* init */  public void  init(
      com.garderen.config.client.common.ComponentBundle bundle, String arg1, String arg2
    ) throws ConfigException, RemoteException
  {
    
    // Elements are in parameter order, bundle then arg1 then arg2, giving an array of length 3;
    // the handler receives the references themselves, and null values are stored without any
    // check.
    Object[] args = new Object[] {bundle, arg1, arg2};
    
    EJBContextHandler contextHandler = new EJBContextHandler(md_eo_init_com_garderen_config_client_common_ComponentBundleSS, args);
    InvocationWrapper invoker = null;
    // Uses the three-argument descriptor for both the handler and pre-invocation, so both see the
    // same method.
    invoker = super.__WL_preInvoke(md_eo_init_com_garderen_config_client_common_ComponentBundleSS, contextHandler);
    // No __result__ variable is declared because this overload returns void.
    Throwable throwable = null;

    do {
      ConfigWizardCS_77skom_Intf bean = (ConfigWizardCS_77skom_Intf) invoker.getBean();
      
      int method_state = bean.__WL_getMethodState();
      WLSessionEJBContext temp_Context = null;
      
      try {
        AllowedMethodsHelper.pushBean(bean);
        
        bean.__WL_setMethodState(128);
        temp_Context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        temp_Context.setBusinessInterfaceClass(bIClass);
        
        // Calls the three-argument overload. Its descriptor must stay
        // md_eo_init_com_garderen_config_client_common_ComponentBundleSS.
        bean.init(bundle, arg1, arg2);
      } catch (Throwable t) {
        throwable = t;
      } finally {
        if (temp_Context != null) temp_Context.setBusinessInterfaceClass(null);
        
        bean.__WL_setMethodState(method_state);
        AllowedMethodsHelper.popBean();
        
      }
      try {
        if (!super.__WL_postInvokeTxRetry(invoker, throwable)) break;
      }  catch (Throwable th) {
        throwable = th;
        break;
      }
    } while (true);    try {
      // A failure here for this void method leaves nothing to return; the translated exception is
      // the only outcome the caller sees.
      super.__WL_postInvokeCleanup(invoker, throwable);
    } catch (Exception e) {
      if      (e instanceof RemoteException)    throw (RemoteException) e;
      else if (e instanceof ConfigException)  throw (ConfigException) e;
      else throw new UnexpectedException("Unexpected exception in "
        + "com.garderen.config.server.ejb.ConfigWizardCSBean.init():" + EOL +
        StackTraceUtils.throwable2StackTrace(e), e);
    }
    return ;
  }
/* getWizardInfo */  public com.garderen.config.client.common.WizardBundle  getWizardInfo(
    ) throws ConfigException, RemoteException
  {
    
    
    // Same dispatch pattern with no arguments; the result type is WizardBundle.
    EJBContextHandler contextHandler = new EJBContextHandler(md_eo_getWizardInfo, new Object[0]);
    InvocationWrapper invoker = null;
    invoker = super.__WL_preInvoke(md_eo_getWizardInfo, contextHandler);
    com.garderen.config.client.common.WizardBundle __result__=null;
    Throwable throwable = null;

    do {
      ConfigWizardCS_77skom_Intf bean = (ConfigWizardCS_77skom_Intf) invoker.getBean();
      
      int method_state = bean.__WL_getMethodState();
      WLSessionEJBContext temp_Context = null;
      
      try {
        AllowedMethodsHelper.pushBean(bean);
        
        bean.__WL_setMethodState(128);
        temp_Context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        temp_Context.setBusinessInterfaceClass(bIClass);
        
        // The WizardBundle object returned by the bean is handed back unchanged from this method.
        __result__ =    bean.getWizardInfo(   );
      } catch (Throwable t) {
        throwable = t;
      } finally {
        if (temp_Context != null) temp_Context.setBusinessInterfaceClass(null);
        
        bean.__WL_setMethodState(method_state);
        AllowedMethodsHelper.popBean();
        
      }
      try {
        if (!super.__WL_postInvokeTxRetry(invoker, throwable)) break;
      }  catch (Throwable th) {
        throwable = th;
        break;
      }
    } while (true);    try {
      super.__WL_postInvokeCleanup(invoker, throwable);
    } catch (Exception e) {
      if      (e instanceof RemoteException)    throw (RemoteException) e;
      else if (e instanceof ConfigException)  throw (ConfigException) e;
      else throw new UnexpectedException("Unexpected exception in "
        + "com.garderen.config.server.ejb.ConfigWizardCSBean.getWizardInfo():" + EOL +
        StackTraceUtils.throwable2StackTrace(e), e);
    }
    return __result__;
  }
/* remove */  public void  remove(
      
    )
    throws ConfigException, RemoteException
  {
    
    
    // remove is dispatched through the same pre-invoke, retry and cleanup path as any other
    // business method, using its own descriptor.
    EJBContextHandler contextHandler = new EJBContextHandler(md_eo_remove, new Object[0]);
    InvocationWrapper invoker = null;
    invoker = super.__WL_preInvoke(md_eo_remove, contextHandler);
    Throwable throwable = null;

    do {
      ConfigWizardCS_77skom_Intf bean = (ConfigWizardCS_77skom_Intf) invoker.getBean();
      
      int method_state = bean.__WL_getMethodState();
      WLSessionEJBContext temp_Context = null;
      
      try {
        AllowedMethodsHelper.pushBean(bean);
        
        bean.__WL_setMethodState(128);
        temp_Context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        temp_Context.setBusinessInterfaceClass(bIClass);
        
        // Invokes the bean's own no-argument remove; this method does nothing further once cleanup
        // has returned.
        bean.remove(     );
      } catch (Throwable t) {
        throwable = t;
      } finally {
        if (temp_Context != null) temp_Context.setBusinessInterfaceClass(null);
        
        bean.__WL_setMethodState(method_state);
        AllowedMethodsHelper.popBean();
        
      }
      try {
        if (!super.__WL_postInvokeTxRetry(invoker, throwable)) break;
      }  catch (Throwable th) {
        throwable = th;
        break;
      }
    } while (true);    try {
      super.__WL_postInvokeCleanup(invoker, throwable);
    } catch (Exception e) {
      if      (e instanceof RemoteException)    throw (RemoteException) e;
      else if (e instanceof ConfigException)  throw (ConfigException) e;
      else throw new UnexpectedException("Unexpected exception in "
        + "com.garderen.config.server.ejb.ConfigWizardCSBean.remove():" + EOL +
        StackTraceUtils.throwable2StackTrace(e), e);
    }
    return;
  }

/* getSubDirectories */  public String[]  getSubDirectories(
      String directory
    )
    throws ConfigException, RemoteException
  {
    
    // One-element array; a null directory is stored and forwarded as is, since nothing here checks
    // it.
    Object[] args = new Object[] {directory};

    EJBContextHandler contextHandler = new EJBContextHandler(md_eo_getSubDirectories_S, args);
    InvocationWrapper invoker = null;
    invoker = super.__WL_preInvoke(md_eo_getSubDirectories_S, contextHandler);
    String[] __result__=null;
    Throwable throwable = null;

    do {
      ConfigWizardCS_77skom_Intf bean = (ConfigWizardCS_77skom_Intf) invoker.getBean();
      
      int method_state = bean.__WL_getMethodState();
      WLSessionEJBContext temp_Context = null;
      
      try {
        AllowedMethodsHelper.pushBean(bean);
        
        bean.__WL_setMethodState(128);
        temp_Context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        temp_Context.setBusinessInterfaceClass(bIClass);
        
        // The same directory reference is passed on every retry pass; it is never copied or
        // changed between passes.
        __result__ =    bean.getSubDirectories(     directory);
      } catch (Throwable t) {
        throwable = t;
      } finally {
        if (temp_Context != null) temp_Context.setBusinessInterfaceClass(null);
        
        bean.__WL_setMethodState(method_state);
        AllowedMethodsHelper.popBean();
        
      }
      try {
        if (!super.__WL_postInvokeTxRetry(invoker, throwable)) break;
      }  catch (Throwable th) {
        throwable = th;
        break;
      }
    } while (true);    try {
      super.__WL_postInvokeCleanup(invoker, throwable);
    } catch (Exception e) {
      if      (e instanceof RemoteException)    throw (RemoteException) e;
      else if (e instanceof ConfigException)  throw (ConfigException) e;
      else throw new UnexpectedException("Unexpected exception in "
        + "com.garderen.config.server.ejb.ConfigWizardCSBean.getSubDirectories():" + EOL +
        StackTraceUtils.throwable2StackTrace(e), e);
    }
    return __result__;
  }

/* init */  public void  init(
      com.garderen.config.client.common.ComponentBundle bundle, String arg1
    ) throws ConfigException, RemoteException
  {
    
    // Two-element array, bundle then arg1, for the two-argument overload; contrast with the
    // three-element array built by the other init.
    Object[] args = new Object[] {bundle, arg1};
    
    // Must use the ComponentBundleS descriptor, not the ComponentBundleSS one used by the
    // three-argument overload.
    EJBContextHandler contextHandler = new EJBContextHandler(md_eo_init_com_garderen_config_client_common_ComponentBundleS, args);
    InvocationWrapper invoker = null;
    invoker = super.__WL_preInvoke(md_eo_init_com_garderen_config_client_common_ComponentBundleS, contextHandler);
    Throwable throwable = null;

    do {
      ConfigWizardCS_77skom_Intf bean = (ConfigWizardCS_77skom_Intf) invoker.getBean();
      
      int method_state = bean.__WL_getMethodState();
      WLSessionEJBContext temp_Context = null;
      
      try {
        AllowedMethodsHelper.pushBean(bean);
        
        bean.__WL_setMethodState(128);
        temp_Context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        temp_Context.setBusinessInterfaceClass(bIClass);
        
        // Java overload resolution on two arguments picks the bean's two-parameter init.
        bean.init(bundle, arg1);
      } catch (Throwable t) {
        throwable = t;
      } finally {
        if (temp_Context != null) temp_Context.setBusinessInterfaceClass(null);
        
        bean.__WL_setMethodState(method_state);
        AllowedMethodsHelper.popBean();
        
      }
      try {
        if (!super.__WL_postInvokeTxRetry(invoker, throwable)) break;
      }  catch (Throwable th) {
        throwable = th;
        break;
      }
    } while (true);    try {
      super.__WL_postInvokeCleanup(invoker, throwable);
    } catch (Exception e) {
      if      (e instanceof RemoteException)    throw (RemoteException) e;
      else if (e instanceof ConfigException)  throw (ConfigException) e;
      else throw new UnexpectedException("Unexpected exception in "
        + "com.garderen.config.server.ejb.ConfigWizardCSBean.init():" + EOL +
        StackTraceUtils.throwable2StackTrace(e), e);
    }
    return ;
  }

/* getFilesForDirectory */  public String[]  getFilesForDirectory(
      String directory
    )
    throws ConfigException, RemoteException
  {
    
    // Same one-argument packing as getSubDirectories, with this method's own descriptor.
    Object[] args = new Object[] {directory};

    EJBContextHandler contextHandler = new EJBContextHandler(md_eo_getFilesForDirectory_S, args);
    InvocationWrapper invoker = null;
    invoker = super.__WL_preInvoke(md_eo_getFilesForDirectory_S, contextHandler);
    String[] __result__=null;
    Throwable throwable = null;

    do {
      ConfigWizardCS_77skom_Intf bean = (ConfigWizardCS_77skom_Intf) invoker.getBean();
      
      int method_state = bean.__WL_getMethodState();
      WLSessionEJBContext temp_Context = null;
      
      try {
        AllowedMethodsHelper.pushBean(bean);
        
        bean.__WL_setMethodState(128);
        temp_Context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        temp_Context.setBusinessInterfaceClass(bIClass);
        
        // The String array returned by the bean is passed back from this method unchanged.
        __result__ =    bean.getFilesForDirectory(     directory);
      } catch (Throwable t) {
        throwable = t;
      } finally {
        if (temp_Context != null) temp_Context.setBusinessInterfaceClass(null);
        
        bean.__WL_setMethodState(method_state);
        AllowedMethodsHelper.popBean();
        
      }
      try {
        if (!super.__WL_postInvokeTxRetry(invoker, throwable)) break;
      }  catch (Throwable th) {
        throwable = th;
        break;
      }
    } while (true);    try {
      super.__WL_postInvokeCleanup(invoker, throwable);
    } catch (Exception e) {
      if      (e instanceof RemoteException)    throw (RemoteException) e;
      else if (e instanceof ConfigException)  throw (ConfigException) e;
      else throw new UnexpectedException("Unexpected exception in "
        + "com.garderen.config.server.ejb.ConfigWizardCSBean.getFilesForDirectory():" + EOL +
        StackTraceUtils.throwable2StackTrace(e), e);
    }
    return __result__;
  }
/* getActiveAgentOSInfo */  public com.garderen.util.OSInfo  getActiveAgentOSInfo(
    ) throws ConfigException, RemoteException
  {
    
    
    // Dispatch with no arguments; the result is an OSInfo object taken from the bean.
    EJBContextHandler contextHandler = new EJBContextHandler(md_eo_getActiveAgentOSInfo, new Object[0]);
    InvocationWrapper invoker = null;
    invoker = super.__WL_preInvoke(md_eo_getActiveAgentOSInfo, contextHandler);
    com.garderen.util.OSInfo __result__=null;
    Throwable throwable = null;

    do {
      ConfigWizardCS_77skom_Intf bean = (ConfigWizardCS_77skom_Intf) invoker.getBean();
      
      int method_state = bean.__WL_getMethodState();
      WLSessionEJBContext temp_Context = null;
      
      try {
        AllowedMethodsHelper.pushBean(bean);
        
        bean.__WL_setMethodState(128);
        temp_Context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        temp_Context.setBusinessInterfaceClass(bIClass);
        
        __result__ =    bean.getActiveAgentOSInfo(   );
      } catch (Throwable t) {
        throwable = t;
      } finally {
        if (temp_Context != null) temp_Context.setBusinessInterfaceClass(null);
        
        bean.__WL_setMethodState(method_state);
        AllowedMethodsHelper.popBean();
        
      }
      try {
        if (!super.__WL_postInvokeTxRetry(invoker, throwable)) break;
      }  catch (Throwable th) {
        throwable = th;
        break;
      }
    } while (true);    try {
      super.__WL_postInvokeCleanup(invoker, throwable);
    } catch (Exception e) {
      if      (e instanceof RemoteException)    throw (RemoteException) e;
      else if (e instanceof ConfigException)  throw (ConfigException) e;
      else throw new UnexpectedException("Unexpected exception in "
        + "com.garderen.config.server.ejb.ConfigWizardCSBean.getActiveAgentOSInfo():" + EOL +
        StackTraceUtils.throwable2StackTrace(e), e);
    }
    return __result__;
  }
/* getActiveAgentId */  public String  getActiveAgentId(
    ) throws ConfigException, RemoteException
  {
    
    
    EJBContextHandler contextHandler = new EJBContextHandler(md_eo_getActiveAgentId, new Object[0]);
    InvocationWrapper invoker = null;
    // Pre-invocation is keyed by the getActiveAgentId descriptor; the rest of the sequence is the
    // shared one.
    invoker = super.__WL_preInvoke(md_eo_getActiveAgentId, contextHandler);
    String __result__=null;
    Throwable throwable = null;

    do {
      ConfigWizardCS_77skom_Intf bean = (ConfigWizardCS_77skom_Intf) invoker.getBean();
      
      int method_state = bean.__WL_getMethodState();
      WLSessionEJBContext temp_Context = null;
      
      try {
        AllowedMethodsHelper.pushBean(bean);
        
        bean.__WL_setMethodState(128);
        temp_Context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        temp_Context.setBusinessInterfaceClass(bIClass);
        
        __result__ =    bean.getActiveAgentId(   );
      } catch (Throwable t) {
        throwable = t;
      } finally {
        if (temp_Context != null) temp_Context.setBusinessInterfaceClass(null);
        
        bean.__WL_setMethodState(method_state);
        AllowedMethodsHelper.popBean();
        
      }
      try {
        if (!super.__WL_postInvokeTxRetry(invoker, throwable)) break;
      }  catch (Throwable th) {
        throwable = th;
        break;
      }
    } while (true);    try {
      super.__WL_postInvokeCleanup(invoker, throwable);
    } catch (Exception e) {
      if      (e instanceof RemoteException)    throw (RemoteException) e;
      else if (e instanceof ConfigException)  throw (ConfigException) e;
      else throw new UnexpectedException("Unexpected exception in "
        + "com.garderen.config.server.ejb.ConfigWizardCSBean.getActiveAgentId():" + EOL +
        StackTraceUtils.throwable2StackTrace(e), e);
    }
    return __result__;
  }
/* getNextPanel */  public com.garderen.config.client.common.WizardResultBundle  getNextPanel(
      com.garderen.config.client.common.WizardPanelDataBundle panelData
    )
    throws ConfigException, RemoteException
  {
    
    // The single WizardPanelDataBundle argument is packed as a one-element array for the context
    // handler.
    Object[] args = new Object[] {panelData};

    EJBContextHandler contextHandler = new EJBContextHandler(md_eo_getNextPanel_com_garderen_config_client_common_WizardPanelDataBundle, args);
    InvocationWrapper invoker = null;
    invoker = super.__WL_preInvoke(md_eo_getNextPanel_com_garderen_config_client_common_WizardPanelDataBundle, contextHandler);
    com.garderen.config.client.common.WizardResultBundle __result__=null;
    Throwable throwable = null;

    do {
      ConfigWizardCS_77skom_Intf bean = (ConfigWizardCS_77skom_Intf) invoker.getBean();
      
      int method_state = bean.__WL_getMethodState();
      WLSessionEJBContext temp_Context = null;
      
      try {
        AllowedMethodsHelper.pushBean(bean);
        
        bean.__WL_setMethodState(128);
        temp_Context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        temp_Context.setBusinessInterfaceClass(bIClass);
        
        // The WizardResultBundle returned by the bean becomes this method's result once cleanup
        // succeeds.
        __result__ =    bean.getNextPanel(     panelData);
      } catch (Throwable t) {
        throwable = t;
      } finally {
        if (temp_Context != null) temp_Context.setBusinessInterfaceClass(null);
        
        bean.__WL_setMethodState(method_state);
        AllowedMethodsHelper.popBean();
        
      }
      try {
        if (!super.__WL_postInvokeTxRetry(invoker, throwable)) break;
      }  catch (Throwable th) {
        throwable = th;
        break;
      }
    } while (true);    try {
      super.__WL_postInvokeCleanup(invoker, throwable);
    } catch (Exception e) {
      if      (e instanceof RemoteException)    throw (RemoteException) e;
      else if (e instanceof ConfigException)  throw (ConfigException) e;
      else throw new UnexpectedException("Unexpected exception in "
        + "com.garderen.config.server.ejb.ConfigWizardCSBean.getNextPanel():" + EOL +
        StackTraceUtils.throwable2StackTrace(e), e);
    }
    return __result__;
  }
/* cleanupFailedAction */  public com.garderen.config.client.common.ConfigActionResult  cleanupFailedAction(
    ) throws ConfigException, RemoteException
  {
    
    
    // Dispatch with no arguments; the bean returns a ConfigActionResult.
    EJBContextHandler contextHandler = new EJBContextHandler(md_eo_cleanupFailedAction, new Object[0]);
    InvocationWrapper invoker = null;
    invoker = super.__WL_preInvoke(md_eo_cleanupFailedAction, contextHandler);
    com.garderen.config.client.common.ConfigActionResult __result__=null;
    Throwable throwable = null;

    do {
      ConfigWizardCS_77skom_Intf bean = (ConfigWizardCS_77skom_Intf) invoker.getBean();
      
      int method_state = bean.__WL_getMethodState();
      WLSessionEJBContext temp_Context = null;
      
      try {
        AllowedMethodsHelper.pushBean(bean);
        
        bean.__WL_setMethodState(128);
        temp_Context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        temp_Context.setBusinessInterfaceClass(bIClass);
        
        // A ConfigException thrown by the bean is recorded, then rethrown as a ConfigException if
        // cleanup passes it on.
        __result__ =    bean.cleanupFailedAction(   );
      } catch (Throwable t) {
        throwable = t;
      } finally {
        if (temp_Context != null) temp_Context.setBusinessInterfaceClass(null);
        
        bean.__WL_setMethodState(method_state);
        AllowedMethodsHelper.popBean();
        
      }
      try {
        if (!super.__WL_postInvokeTxRetry(invoker, throwable)) break;
      }  catch (Throwable th) {
        throwable = th;
        break;
      }
    } while (true);    try {
      super.__WL_postInvokeCleanup(invoker, throwable);
    } catch (Exception e) {
      if      (e instanceof RemoteException)    throw (RemoteException) e;
      else if (e instanceof ConfigException)  throw (ConfigException) e;
      else throw new UnexpectedException("Unexpected exception in "
        + "com.garderen.config.server.ejb.ConfigWizardCSBean.cleanupFailedAction():" + EOL +
        StackTraceUtils.throwable2StackTrace(e), e);
    }
    return __result__;
  }
/* finishWizard */  public com.garderen.config.client.common.ConfigActionResult  finishWizard(
      com.garderen.config.client.common.WizardPanelDataBundle panelData
    )
    throws ConfigException, RemoteException
  {
    
    // Same one-element packing of panelData as getNextPanel, but with the finishWizard descriptor.
    Object[] args = new Object[] {panelData};

    EJBContextHandler contextHandler = new EJBContextHandler(md_eo_finishWizard_com_garderen_config_client_common_WizardPanelDataBundle, args);
    InvocationWrapper invoker = null;
    invoker = super.__WL_preInvoke(md_eo_finishWizard_com_garderen_config_client_common_WizardPanelDataBundle, contextHandler);
    com.garderen.config.client.common.ConfigActionResult __result__=null;
    Throwable throwable = null;

    do {
      ConfigWizardCS_77skom_Intf bean = (ConfigWizardCS_77skom_Intf) invoker.getBean();
      
      int method_state = bean.__WL_getMethodState();
      WLSessionEJBContext temp_Context = null;
      
      try {
        AllowedMethodsHelper.pushBean(bean);
        
        bean.__WL_setMethodState(128);
        temp_Context = (WLSessionEJBContext)bean.__WL_getEJBContext();
        temp_Context.setBusinessInterfaceClass(bIClass);
        
        // The bean's ConfigActionResult is returned to the remote caller unless cleanup throws.
        __result__ =    bean.finishWizard(     panelData);
      } catch (Throwable t) {
        throwable = t;
      } finally {
        if (temp_Context != null) temp_Context.setBusinessInterfaceClass(null);
        
        bean.__WL_setMethodState(method_state);
        AllowedMethodsHelper.popBean();
        
      }
      try {
        if (!super.__WL_postInvokeTxRetry(invoker, throwable)) break;
      }  catch (Throwable th) {
        throwable = th;
        break;
      }
    } while (true);    try {
      super.__WL_postInvokeCleanup(invoker, throwable);
    } catch (Exception e) {
      if      (e instanceof RemoteException)    throw (RemoteException) e;
      else if (e instanceof ConfigException)  throw (ConfigException) e;
      else throw new UnexpectedException("Unexpected exception in "
        + "com.garderen.config.server.ejb.ConfigWizardCSBean.finishWizard():" + EOL +
        StackTraceUtils.throwable2StackTrace(e), e);
    }
    return __result__;
  }

  /**
   * Delegates to the superclass, passing this class's handle descriptor; no bean state or context
   * is touched here.
   */
  public BusinessHandle _WL_getBusinessObjectHandle() throws RemoteException {
      return super._WL_getBusinessObjectHandle(md_eo__WL_getBusinessObjectHandle );
  }

  protected String getImplementedBusinessInterfaceName () {
      // Returns the fully qualified name of the remote interface class held in bIClass, the same
      // class each business method sets on the bean's context.
      return ConfigWizardCS_77skom_IConfigWizardCSRemoteImpl.bIClass.getName();
  }
}
