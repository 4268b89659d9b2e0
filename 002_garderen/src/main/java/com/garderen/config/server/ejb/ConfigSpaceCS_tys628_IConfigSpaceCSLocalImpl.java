/*
 * Lets callers in the same application use a stateful session bean as a local object, and wraps
 * each business-method call on the bean in the container's pre-invoke, retry and cleanup steps. A
 * call first passes its method descriptor and its boxed arguments to __WL_preInvoke, which returns
 * the InvocationWrapper that supplies the bean instance. The bean is then marked for the call, the
 * business interface class is set on its session context, and the bean method of the same name is
 * invoked. Any throwable is held rather than thrown. It goes to __WL_postInvokeTxRetry, which can
 * have the whole call run again, and then to __WL_postInvokeCleanup, whose exceptions are sorted
 * into EJBException and ConfigException before they reach the caller. The static descriptor
 * fields, one per business method, are read on every call and shared by all instances, and any
 * attempt to serialize an instance is refused.
 */
package com.garderen.config.server.ejb;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigFileBundle;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.IConfigExportXMLControl;
import com.garderen.config.client.common.IConfigImportXMLControl;
import com.garderen.config.client.common.IConfigSpaceCSLocal;
import com.garderen.config.client.data.ClobberResult;
import com.garderen.config.client.data.ConfigFile;
import com.garderen.config.client.data.ConfigNode;
import com.garderen.config.client.data.ConfigNodeRelation;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.config.client.data.ConfigRelationFlags;
import com.garderen.config.client.data.ConfigVariable;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import javax.ejb.EJBException;

import weblogic.ejb.container.interfaces.WLSessionEJBContext;
import weblogic.ejb.container.internal.AllowedMethodsHelper;
import weblogic.ejb.container.internal.EJBContextHandler;
import weblogic.ejb.container.internal.InvocationWrapper;
import weblogic.ejb.container.internal.MethodDescriptor;
import weblogic.ejb.container.internal.StatefulLocalObject;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

/**
 * Final, so none of the forwarding methods can be overridden. The superclass supplies
 * __WL_preInvoke, __WL_postInvokeTxRetry and __WL_postInvokeCleanup, which frame every business
 * call. Serializable is declared, yet the private writeObject and readObject hooks at the end
 * throw, so any attempt to serialize or deserialize an instance fails.
 */
public final class ConfigSpaceCS_tys628_IConfigSpaceCSLocalImpl extends StatefulLocalObject
  implements IConfigSpaceCSLocal, PlatformConstants, Serializable
{
  /**
   * The business interface class written into the bean's session context just before each bean
   * call and cleared to null in the finally block after it, so the context holds
   * IConfigSpaceCSLocal only while that call runs.
   */
  private static final Class bIClass = IConfigSpaceCSLocal.class;
  /**
   * One descriptor per business method, with a separate field for each overload of
   * createAssociation and getVariables. Each call copies its field into a local and passes it both
   * to __WL_preInvoke and to the EJBContextHandler it builds, so reassigning a field changes how
   * later calls to that method are set up. These fields are public and static, so every instance
   * shares them.
   */
  public static MethodDescriptor md_eo_commit_b;
  public static MethodDescriptor md_eo_getVarPathsUsedByNode_Sb;
  public static MethodDescriptor md_eo_getChangedVars_b;
  public static MethodDescriptor md_eo_setVariables_SAcom_vignette_config_client_data_ConfigVariable;
  public static MethodDescriptor md_eo_deleteVariable_S;
  public static MethodDescriptor md_eo_createAgentAssociation_SSS;
  public static MethodDescriptor md_eo_getNodePathsRelatedTo_SScom_vignette_config_client_data_ConfigRelationb;
  public static MethodDescriptor md_eo_getChildNodes_SSb;
  public static MethodDescriptor md_eo_clobberNode_S;
  public static MethodDescriptor md_eo_setVariable_com_garderen_config_client_data_ConfigVariable;
  public static MethodDescriptor md_eo_getAllNodesRelatedTo_Sb;
  public static MethodDescriptor md_eo_deleteAgentAssociation_SS;
  public static MethodDescriptor md_eo_getNode_S;
  public static MethodDescriptor md_eo_setConfigFile_com_garderen_config_client_data_ConfigFile;
  public static MethodDescriptor md_eo_deleteNode_S;
  public static MethodDescriptor md_eo_deleteAssociation_SScom_vignette_config_client_data_ConfigRelation;
  public static MethodDescriptor md_eo_getAllNodesRelatedFrom_Sb;
  /**
   * Descriptor for remove. That call goes through the same pre-invoke, retry and cleanup path as
   * the other business methods, not through a separate one.
   */
  public static MethodDescriptor md_eo_remove;
  public static MethodDescriptor md_eo_getVariable_Sb;
  public static MethodDescriptor md_eo_revert;
  public static MethodDescriptor md_eo_createAssociation_SScom_vignette_config_client_data_ConfigRelation;
  public static MethodDescriptor md_eo_getAllProcessNodes;
  public static MethodDescriptor md_eo_getChangedProcessNodes_b;
  public static MethodDescriptor md_eo_getNodePathsRelatedFrom_SScom_vignette_config_client_data_ConfigRelationb;
  public static MethodDescriptor md_eo_getAllNodeRelationships_b;
  public static MethodDescriptor md_eo_getProcessNodePath_S;
  public static MethodDescriptor md_eo_getConfigFileBundle_S;
  public static MethodDescriptor md_eo_exportNodeXML_Scom_vignette_config_client_common_IConfigExportXMLControl;
  public static MethodDescriptor md_eo_getVariables_Sb;
  /**
   * Descriptor for the createAssociation overload that takes ConfigRelationFlags. The
   * three-argument overload reads a different field.
   */
  public static MethodDescriptor md_eo_createAssociation_SScom_vignette_config_client_data_ConfigRelationcom_vignette_config_client_data_ConfigRelationFlags;
  public static MethodDescriptor md_eo_createNode_com_garderen_config_client_data_ConfigNode;
  public static MethodDescriptor md_eo_importNodeXML_SScom_vignette_config_client_common_IConfigImportXMLControl;
  public static MethodDescriptor md_eo_createNodes_Acom_vignette_config_client_data_ConfigNode;
  public static MethodDescriptor md_eo_push;
  public static MethodDescriptor md_eo_getConfigFileNodes_com_garderen_config_client_data_ConfigFile;
  public static MethodDescriptor md_eo_getConfigFileForProcessNode_S;
  public static MethodDescriptor md_eo_getVariables_b;
  public static MethodDescriptor md_eo_getNodes_b;

  /**
   * Forwards commit to the bean and returns its ConfigStatus. Every business method in this class
   * follows this same shape, so a change to the call protocol has to be repeated in each one.
   */
  public ConfigStatus commit(boolean paramBoolean)
    throws ConfigException
  {
    // Holds the latest throwable from the bean call or from the retry step. It is not thrown here;
    // it is handed to __WL_postInvokeTxRetry and __WL_postInvokeCleanup, and those calls decide
    // what happens.
    Throwable localThrowable = null;
    Object localObject = null;
    MethodDescriptor localMethodDescriptor = md_eo_commit_b;
    // The primitive flag is boxed because EJBContextHandler takes the arguments as an Object
    // array. Pre-invoke runs once, before the loop, so a repeated pass reuses the same wrapper and
    // the same argument array.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { new Boolean(paramBoolean) }));
    // Stays null unless the bean call completes. If commit throws on the first pass and cleanup
    // then returns normally, the caller receives null.
    ConfigStatus localConfigStatus = null;
    boolean bool = false;
    // Runs the bean call again while __WL_postInvokeTxRetry returns true. bool starts false and is
    // forced back to false when the retry step itself throws, so a failing retry step ends the
    // loop instead of repeating it.
    do
      try
      {
        // The bean is fetched from the wrapper inside the loop, so each pass asks the wrapper
        // again instead of keeping the instance from the previous pass.
        ConfigSpaceCS_tys628_Intf localConfigSpaceCS_tys628_Intf = (ConfigSpaceCS_tys628_Intf)localInvocationWrapper.getBean();
        // Saves the bean's current method state so the finally block can put it back. The value
        // 128 is set only while the business method runs.
        int i = localConfigSpaceCS_tys628_Intf.__WL_getMethodState();
        WLSessionEJBContext localWLSessionEJBContext = null;
        try
        {
          // pushBean here and popBean in the finally bracket the call. The helper therefore holds
          // this bean only while its method runs, whether the method returns or throws.
          AllowedMethodsHelper.pushBean(localConfigSpaceCS_tys628_Intf);
          localConfigSpaceCS_tys628_Intf.__WL_setMethodState(128);
          localWLSessionEJBContext = (WLSessionEJBContext)localConfigSpaceCS_tys628_Intf.__WL_getEJBContext();
          // Sets the business interface before the call. The finally block clears it only when the
          // context was obtained, because a failed lookup or cast leaves the local variable null.
          localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
          localConfigStatus = localConfigSpaceCS_tys628_Intf.commit(paramBoolean);
        }
        catch (Throwable localThrowable1)
        {
          // The catch takes Throwable, so errors as well as exceptions are held. Nothing escapes
          // before the method state and the bean stack are restored and the post-invoke steps have
          // seen the failure.
          localThrowable = localThrowable1;
        }
        finally
        {
          if (localWLSessionEJBContext != null)
            localWLSessionEJBContext.setBusinessInterfaceClass(null);
          // Restores the state saved on entry. For example, if the bean reported state v before
          // the call, it reads v again afterwards, not 128.
          localConfigSpaceCS_tys628_Intf.__WL_setMethodState(i);
          AllowedMethodsHelper.popBean();
        }
        try
        {
          // A true result sends control back to the top of the loop, which runs commit again with
          // the same arguments. The throwable from this pass is passed in, or null if commit
          // returned.
          bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
        }
        catch (Throwable localThrowable2)
        {
          // A throwable from the retry step replaces the one from the bean, so cleanup sees this
          // later failure rather than the original one.
          localThrowable = localThrowable2;
          bool = false;
        }
      }
      finally
      {
      }
    while (bool);
    try
    {
      // Runs once after the loop with whatever throwable is held at that point, which is null when
      // no pass failed. What cleanup throws decides what the caller gets.
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    }
    catch (Exception localException)
    {
      // Exceptions are narrowed to what this method may throw. EJBException is unchecked and
      // ConfigException is declared, so both pass through unchanged.
      if ((localException instanceof EJBException))
        throw ((EJBException)localException);
      if ((localException instanceof ConfigException))
        throw ((ConfigException)localException);
      // Any other Exception is wrapped in an EJBException. Its message joins the bean method name,
      // a line break from EOL and the full stack trace text, and the original is kept as its
      // cause. Errors are not Exceptions, so they leave cleanup without this wrapping.
      throw new EJBException("Unexpected exception in com.garderen.config.server.ejb.ConfigSpaceCSBean.commit():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
    // Reached only if cleanup returned normally.
    return localConfigStatus;
  }

  /**
   * Forwards a path string and a flag to the bean's getVarPathsUsedByNode and passes the String
   * array straight back. No copy of the array is made here.
   */
  public String[] getVarPathsUsedByNode(String paramString, boolean paramBoolean)
    throws ConfigException
  {
    Throwable localThrowable = null;
    Object localObject = null;
    MethodDescriptor localMethodDescriptor = md_eo_getVarPathsUsedByNode_Sb;
    // The argument array keeps the declared order, with the string first and the boxed flag
    // second, and EJBContextHandler receives them in that order.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramString, new Boolean(paramBoolean) }));
    // Null until the bean returns. It is still null when a failed call is followed by a cleanup
    // that returns normally.
    String[] arrayOfString = null;
    boolean bool = false;
    do
      try
      {
        ConfigSpaceCS_tys628_Intf localConfigSpaceCS_tys628_Intf = (ConfigSpaceCS_tys628_Intf)localInvocationWrapper.getBean();
        int i = localConfigSpaceCS_tys628_Intf.__WL_getMethodState();
        WLSessionEJBContext localWLSessionEJBContext = null;
        try
        {
          AllowedMethodsHelper.pushBean(localConfigSpaceCS_tys628_Intf);
          localConfigSpaceCS_tys628_Intf.__WL_setMethodState(128);
          localWLSessionEJBContext = (WLSessionEJBContext)localConfigSpaceCS_tys628_Intf.__WL_getEJBContext();
          localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
          arrayOfString = localConfigSpaceCS_tys628_Intf.getVarPathsUsedByNode(paramString, paramBoolean);
        }
        catch (Throwable localThrowable1)
        {
          localThrowable = localThrowable1;
        }
        finally
        {
          if (localWLSessionEJBContext != null)
            localWLSessionEJBContext.setBusinessInterfaceClass(null);
          localConfigSpaceCS_tys628_Intf.__WL_setMethodState(i);
          AllowedMethodsHelper.popBean();
        }
        try
        {
          bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
        }
        catch (Throwable localThrowable2)
        {
          localThrowable = localThrowable2;
          bool = false;
        }
      }
      finally
      {
      }
    while (bool);
    // Cleanup runs after the loop, not inside it, so a call whose body ran twice is cleaned up
    // once.
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    }
    catch (Exception localException)
    {
      if ((localException instanceof EJBException))
        throw ((EJBException)localException);
      if ((localException instanceof ConfigException))
        throw ((ConfigException)localException);
      throw new EJBException("Unexpected exception in com.garderen.config.server.ejb.ConfigSpaceCSBean.getVarPathsUsedByNode():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
    return arrayOfString;
  }

  /**
   * Forwards getChangedVars with one boolean. The context handler receives a one-element array
   * holding a Boolean equal to the flag; for example, true becomes an array with one Boolean true.
   */
  public ConfigVariable[] getChangedVars(boolean paramBoolean)
    throws ConfigException
  {
    Throwable localThrowable = null;
    Object localObject = null;
    MethodDescriptor localMethodDescriptor = md_eo_getChangedVars_b;
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { new Boolean(paramBoolean) }));
    // Assigned only inside the guarded block. If one pass succeeded, the retry step asked for
    // another, and that pass threw, the variable still holds the array from the earlier pass.
    ConfigVariable[] arrayOfConfigVariable = null;
    boolean bool = false;
    do
      try
      {
        ConfigSpaceCS_tys628_Intf localConfigSpaceCS_tys628_Intf = (ConfigSpaceCS_tys628_Intf)localInvocationWrapper.getBean();
        int i = localConfigSpaceCS_tys628_Intf.__WL_getMethodState();
        WLSessionEJBContext localWLSessionEJBContext = null;
        try
        {
          AllowedMethodsHelper.pushBean(localConfigSpaceCS_tys628_Intf);
          // The bean sees method state 128 only between this line and the restore in finally.
          localConfigSpaceCS_tys628_Intf.__WL_setMethodState(128);
          localWLSessionEJBContext = (WLSessionEJBContext)localConfigSpaceCS_tys628_Intf.__WL_getEJBContext();
          localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
          arrayOfConfigVariable = localConfigSpaceCS_tys628_Intf.getChangedVars(paramBoolean);
        }
        catch (Throwable localThrowable1)
        {
          localThrowable = localThrowable1;
        }
        finally
        {
          if (localWLSessionEJBContext != null)
            localWLSessionEJBContext.setBusinessInterfaceClass(null);
          localConfigSpaceCS_tys628_Intf.__WL_setMethodState(i);
          AllowedMethodsHelper.popBean();
        }
        try
        {
          bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
        }
        catch (Throwable localThrowable2)
        {
          localThrowable = localThrowable2;
          bool = false;
        }
      }
      finally
      {
      }
    while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    }
    catch (Exception localException)
    {
      if ((localException instanceof EJBException))
        throw ((EJBException)localException);
      if ((localException instanceof ConfigException))
        throw ((ConfigException)localException);
      // The message names the bean-side method getChangedVars, which identifies the failing call
      // when the exception reaches a log.
      throw new EJBException("Unexpected exception in com.garderen.config.server.ejb.ConfigSpaceCSBean.getChangedVars():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
    return arrayOfConfigVariable;
  }

  /**
   * Forwards a path and an array of variables to the bean's setVariables. The method is void and
   * keeps no result, so the only sign of failure is an exception.
   */
  public void setVariables(String paramString, ConfigVariable[] paramArrayOfConfigVariable)
    throws ConfigException
  {
    Throwable localThrowable = null;
    Object localObject = null;
    MethodDescriptor localMethodDescriptor = md_eo_setVariables_SAcom_vignette_config_client_data_ConfigVariable;
    // The variable array goes into the argument array as a single element and is not spread out,
    // so the handler sees two arguments.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramString, paramArrayOfConfigVariable }));
    boolean bool = false;
    do
      try
      {
        ConfigSpaceCS_tys628_Intf localConfigSpaceCS_tys628_Intf = (ConfigSpaceCS_tys628_Intf)localInvocationWrapper.getBean();
        int i = localConfigSpaceCS_tys628_Intf.__WL_getMethodState();
        WLSessionEJBContext localWLSessionEJBContext = null;
        try
        {
          AllowedMethodsHelper.pushBean(localConfigSpaceCS_tys628_Intf);
          localConfigSpaceCS_tys628_Intf.__WL_setMethodState(128);
          localWLSessionEJBContext = (WLSessionEJBContext)localConfigSpaceCS_tys628_Intf.__WL_getEJBContext();
          localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
          // No null check is made here. A null path or array reaches the bean as given, and any
          // failure the bean raises reaches the caller through cleanup.
          localConfigSpaceCS_tys628_Intf.setVariables(paramString, paramArrayOfConfigVariable);
        }
        catch (Throwable localThrowable1)
        {
          localThrowable = localThrowable1;
        }
        finally
        {
          if (localWLSessionEJBContext != null)
            localWLSessionEJBContext.setBusinessInterfaceClass(null);
          localConfigSpaceCS_tys628_Intf.__WL_setMethodState(i);
          AllowedMethodsHelper.popBean();
        }
        try
        {
          bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
        }
        catch (Throwable localThrowable2)
        {
          localThrowable = localThrowable2;
          bool = false;
        }
      }
      finally
      {
      }
    while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    }
    catch (Exception localException)
    {
      if ((localException instanceof EJBException))
        throw ((EJBException)localException);
      // If cleanup throws the bean's ConfigException, the caller receives it with its type intact,
      // not wrapped in an EJBException.
      if ((localException instanceof ConfigException))
        throw ((ConfigException)localException);
      throw new EJBException("Unexpected exception in com.garderen.config.server.ejb.ConfigSpaceCSBean.setVariables():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }

  /**
   * Forwards one path string to the bean's deleteVariable. The single argument is wrapped in a
   * one-element array for the context handler.
   */
  public void deleteVariable(String paramString)
    throws ConfigException
  {
    Throwable localThrowable = null;
    Object localObject = null;
    MethodDescriptor localMethodDescriptor = md_eo_deleteVariable_S;
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramString }));
    boolean bool = false;
    do
      try
      {
        ConfigSpaceCS_tys628_Intf localConfigSpaceCS_tys628_Intf = (ConfigSpaceCS_tys628_Intf)localInvocationWrapper.getBean();
        int i = localConfigSpaceCS_tys628_Intf.__WL_getMethodState();
        WLSessionEJBContext localWLSessionEJBContext = null;
        try
        {
          AllowedMethodsHelper.pushBean(localConfigSpaceCS_tys628_Intf);
          localConfigSpaceCS_tys628_Intf.__WL_setMethodState(128);
          localWLSessionEJBContext = (WLSessionEJBContext)localConfigSpaceCS_tys628_Intf.__WL_getEJBContext();
          localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
          localConfigSpaceCS_tys628_Intf.deleteVariable(paramString);
        }
        catch (Throwable localThrowable1)
        {
          // The failure is held here instead of being rethrown, so the restore steps in finally
          // run before anything else sees it.
          localThrowable = localThrowable1;
        }
        finally
        {
          if (localWLSessionEJBContext != null)
            localWLSessionEJBContext.setBusinessInterfaceClass(null);
          localConfigSpaceCS_tys628_Intf.__WL_setMethodState(i);
          AllowedMethodsHelper.popBean();
        }
        try
        {
          // If the deletion failed and the retry step answers true, deleteVariable is called again
          // with the same path.
          bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
        }
        catch (Throwable localThrowable2)
        {
          localThrowable = localThrowable2;
          bool = false;
        }
      }
      finally
      {
      }
    while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    }
    catch (Exception localException)
    {
      if ((localException instanceof EJBException))
        throw ((EJBException)localException);
      if ((localException instanceof ConfigException))
        throw ((ConfigException)localException);
      // The message names ConfigSpaceCSBean.deleteVariable, which distinguishes this failure from
      // the other delete methods in logs.
      throw new EJBException("Unexpected exception in com.garderen.config.server.ejb.ConfigSpaceCSBean.deleteVariable():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }

  /**
   * Forwards three strings to the bean's createAgentAssociation in the order given. This class
   * neither inspects nor reorders them.
   */
  public void createAgentAssociation(String paramString1, String paramString2, String paramString3)
    throws ConfigException
  {
    Throwable localThrowable = null;
    Object localObject = null;
    MethodDescriptor localMethodDescriptor = md_eo_createAgentAssociation_SSS;
    // A three-element argument array whose positions match the parameters: arguments (a, b, c)
    // become {a, b, c}.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramString1, paramString2, paramString3 }));
    boolean bool = false;
    do
      try
      {
        ConfigSpaceCS_tys628_Intf localConfigSpaceCS_tys628_Intf = (ConfigSpaceCS_tys628_Intf)localInvocationWrapper.getBean();
        int i = localConfigSpaceCS_tys628_Intf.__WL_getMethodState();
        WLSessionEJBContext localWLSessionEJBContext = null;
        try
        {
          AllowedMethodsHelper.pushBean(localConfigSpaceCS_tys628_Intf);
          localConfigSpaceCS_tys628_Intf.__WL_setMethodState(128);
          localWLSessionEJBContext = (WLSessionEJBContext)localConfigSpaceCS_tys628_Intf.__WL_getEJBContext();
          localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
          localConfigSpaceCS_tys628_Intf.createAgentAssociation(paramString1, paramString2, paramString3);
        }
        catch (Throwable localThrowable1)
        {
          localThrowable = localThrowable1;
        }
        finally
        {
          // Because this sits in finally, the context is left with a null business interface class
          // after the call, whether createAgentAssociation returned or threw.
          if (localWLSessionEJBContext != null)
            localWLSessionEJBContext.setBusinessInterfaceClass(null);
          localConfigSpaceCS_tys628_Intf.__WL_setMethodState(i);
          AllowedMethodsHelper.popBean();
        }
        try
        {
          bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
        }
        catch (Throwable localThrowable2)
        {
          localThrowable = localThrowable2;
          bool = false;
        }
      }
      finally
      {
      }
    while (bool);
    try
    {
      // Void methods still run cleanup. Here only its exceptions matter, since there is no result
      // to return.
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    }
    catch (Exception localException)
    {
      if ((localException instanceof EJBException))
        throw ((EJBException)localException);
      if ((localException instanceof ConfigException))
        throw ((ConfigException)localException);
      throw new EJBException("Unexpected exception in com.garderen.config.server.ejb.ConfigSpaceCSBean.createAgentAssociation():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }

  /**
   * Forwards two strings, a ConfigRelation and a flag to the bean's getNodePathsRelatedTo, and
   * returns the String array it gives back.
   */
  public String[] getNodePathsRelatedTo(String paramString1, String paramString2, ConfigRelation paramConfigRelation, boolean paramBoolean)
    throws ConfigException
  {
    Throwable localThrowable = null;
    Object localObject = null;
    MethodDescriptor localMethodDescriptor = md_eo_getNodePathsRelatedTo_SScom_vignette_config_client_data_ConfigRelationb;
    // Four arguments are packed and only the boolean is boxed. The ConfigRelation goes in as the
    // caller's own object reference.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramString1, paramString2, paramConfigRelation, new Boolean(paramBoolean) }));
    String[] arrayOfString = null;
    boolean bool = false;
    do
      try
      {
        ConfigSpaceCS_tys628_Intf localConfigSpaceCS_tys628_Intf = (ConfigSpaceCS_tys628_Intf)localInvocationWrapper.getBean();
        int i = localConfigSpaceCS_tys628_Intf.__WL_getMethodState();
        WLSessionEJBContext localWLSessionEJBContext = null;
        try
        {
          AllowedMethodsHelper.pushBean(localConfigSpaceCS_tys628_Intf);
          localConfigSpaceCS_tys628_Intf.__WL_setMethodState(128);
          localWLSessionEJBContext = (WLSessionEJBContext)localConfigSpaceCS_tys628_Intf.__WL_getEJBContext();
          localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
          // The query runs inside the guarded block, so any throwable it raises is held for the
          // post-invoke steps rather than thrown here.
          arrayOfString = localConfigSpaceCS_tys628_Intf.getNodePathsRelatedTo(paramString1, paramString2, paramConfigRelation, paramBoolean);
        }
        catch (Throwable localThrowable1)
        {
          localThrowable = localThrowable1;
        }
        finally
        {
          if (localWLSessionEJBContext != null)
            localWLSessionEJBContext.setBusinessInterfaceClass(null);
          localConfigSpaceCS_tys628_Intf.__WL_setMethodState(i);
          AllowedMethodsHelper.popBean();
        }
        try
        {
          bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
        }
        catch (Throwable localThrowable2)
        {
          localThrowable = localThrowable2;
          bool = false;
        }
      }
      finally
      {
      }
    while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    }
    catch (Exception localException)
    {
      if ((localException instanceof EJBException))
        throw ((EJBException)localException);
      if ((localException instanceof ConfigException))
        throw ((ConfigException)localException);
      // The wrapping EJBException keeps the original as its cause, so a caller can still reach it
      // through getCause.
      throw new EJBException("Unexpected exception in com.garderen.config.server.ejb.ConfigSpaceCSBean.getNodePathsRelatedTo():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
    return arrayOfString;
  }

  /**
   * Forwards two strings and a flag to the bean's getChildNodes and returns the ConfigNode array
   * it produces.
   */
  public ConfigNode[] getChildNodes(String paramString1, String paramString2, boolean paramBoolean)
    throws ConfigException
  {
    Throwable localThrowable = null;
    Object localObject = null;
    MethodDescriptor localMethodDescriptor = md_eo_getChildNodes_SSb;
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramString1, paramString2, new Boolean(paramBoolean) }));
    // If the loop runs twice and both passes succeed, the second array overwrites the first, so
    // the caller gets the result of the last completed call.
    ConfigNode[] arrayOfConfigNode = null;
    boolean bool = false;
    do
      try
      {
        ConfigSpaceCS_tys628_Intf localConfigSpaceCS_tys628_Intf = (ConfigSpaceCS_tys628_Intf)localInvocationWrapper.getBean();
        int i = localConfigSpaceCS_tys628_Intf.__WL_getMethodState();
        WLSessionEJBContext localWLSessionEJBContext = null;
        try
        {
          AllowedMethodsHelper.pushBean(localConfigSpaceCS_tys628_Intf);
          localConfigSpaceCS_tys628_Intf.__WL_setMethodState(128);
          localWLSessionEJBContext = (WLSessionEJBContext)localConfigSpaceCS_tys628_Intf.__WL_getEJBContext();
          localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
          arrayOfConfigNode = localConfigSpaceCS_tys628_Intf.getChildNodes(paramString1, paramString2, paramBoolean);
        }
        catch (Throwable localThrowable1)
        {
          localThrowable = localThrowable1;
        }
        finally
        {
          // The null check covers a failure before the context was fetched, such as the cast on
          // the assignment just above the business call.
          if (localWLSessionEJBContext != null)
            localWLSessionEJBContext.setBusinessInterfaceClass(null);
          localConfigSpaceCS_tys628_Intf.__WL_setMethodState(i);
          AllowedMethodsHelper.popBean();
        }
        try
        {
          bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
        }
        catch (Throwable localThrowable2)
        {
          localThrowable = localThrowable2;
          bool = false;
        }
      }
      finally
      {
      }
    while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    }
    catch (Exception localException)
    {
      if ((localException instanceof EJBException))
        throw ((EJBException)localException);
      if ((localException instanceof ConfigException))
        throw ((ConfigException)localException);
      // Reached only for exceptions other than EJBException and ConfigException; the message
      // identifies getChildNodes.
      throw new EJBException("Unexpected exception in com.garderen.config.server.ejb.ConfigSpaceCSBean.getChildNodes():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
    return arrayOfConfigNode;
  }

  /**
   * Forwards one path string to the bean's clobberNode and returns the ClobberResult it produces.
   */
  public ClobberResult clobberNode(String paramString)
    throws ConfigException
  {
    Throwable localThrowable = null;
    Object localObject = null;
    MethodDescriptor localMethodDescriptor = md_eo_clobberNode_S;
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramString }));
    // Null if no pass finished and cleanup returned normally; otherwise it holds the object from
    // the last completed clobberNode call.
    ClobberResult localClobberResult = null;
    boolean bool = false;
    do
      try
      {
        ConfigSpaceCS_tys628_Intf localConfigSpaceCS_tys628_Intf = (ConfigSpaceCS_tys628_Intf)localInvocationWrapper.getBean();
        int i = localConfigSpaceCS_tys628_Intf.__WL_getMethodState();
        WLSessionEJBContext localWLSessionEJBContext = null;
        try
        {
          AllowedMethodsHelper.pushBean(localConfigSpaceCS_tys628_Intf);
          localConfigSpaceCS_tys628_Intf.__WL_setMethodState(128);
          localWLSessionEJBContext = (WLSessionEJBContext)localConfigSpaceCS_tys628_Intf.__WL_getEJBContext();
          localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
          localClobberResult = localConfigSpaceCS_tys628_Intf.clobberNode(paramString);
        }
        catch (Throwable localThrowable1)
        {
          localThrowable = localThrowable1;
        }
        finally
        {
          if (localWLSessionEJBContext != null)
            localWLSessionEJBContext.setBusinessInterfaceClass(null);
          localConfigSpaceCS_tys628_Intf.__WL_setMethodState(i);
          AllowedMethodsHelper.popBean();
        }
        try
        {
          // A true answer re-runs clobberNode itself, so the bean performs the operation again
          // with the same string.
          bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
        }
        catch (Throwable localThrowable2)
        {
          localThrowable = localThrowable2;
          bool = false;
        }
      }
      finally
      {
      }
    while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    }
    catch (Exception localException)
    {
      if ((localException instanceof EJBException))
        throw ((EJBException)localException);
      if ((localException instanceof ConfigException))
        throw ((ConfigException)localException);
      // The wrapped message names clobberNode and includes the full stack trace text of the
      // original exception.
      throw new EJBException("Unexpected exception in com.garderen.config.server.ejb.ConfigSpaceCSBean.clobberNode():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
    return localClobberResult;
  }

  /**
   * Forwards a single ConfigVariable to the bean's setVariable. Unlike setVariables, it takes one
   * object and no path.
   */
  public void setVariable(ConfigVariable paramConfigVariable)
    throws ConfigException
  {
    Throwable localThrowable = null;
    Object localObject = null;
    MethodDescriptor localMethodDescriptor = md_eo_setVariable_com_garderen_config_client_data_ConfigVariable;
    // The array literal holds the caller's variable object itself. This class makes no copy of it.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramConfigVariable }));
    boolean bool = false;
    do
      try
      {
        ConfigSpaceCS_tys628_Intf localConfigSpaceCS_tys628_Intf = (ConfigSpaceCS_tys628_Intf)localInvocationWrapper.getBean();
        int i = localConfigSpaceCS_tys628_Intf.__WL_getMethodState();
        WLSessionEJBContext localWLSessionEJBContext = null;
        try
        {
          AllowedMethodsHelper.pushBean(localConfigSpaceCS_tys628_Intf);
          localConfigSpaceCS_tys628_Intf.__WL_setMethodState(128);
          localWLSessionEJBContext = (WLSessionEJBContext)localConfigSpaceCS_tys628_Intf.__WL_getEJBContext();
          localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
          // Runs with method state 128 and with IConfigSpaceCSLocal set as the business interface;
          // both are undone in finally.
          localConfigSpaceCS_tys628_Intf.setVariable(paramConfigVariable);
        }
        catch (Throwable localThrowable1)
        {
          localThrowable = localThrowable1;
        }
        finally
        {
          if (localWLSessionEJBContext != null)
            localWLSessionEJBContext.setBusinessInterfaceClass(null);
          localConfigSpaceCS_tys628_Intf.__WL_setMethodState(i);
          AllowedMethodsHelper.popBean();
        }
        try
        {
          bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
        }
        catch (Throwable localThrowable2)
        {
          localThrowable = localThrowable2;
          bool = false;
        }
      }
      finally
      {
      }
    while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    }
    catch (Exception localException)
    {
      if ((localException instanceof EJBException))
        throw ((EJBException)localException);
      if ((localException instanceof ConfigException))
        throw ((ConfigException)localException);
      throw new EJBException("Unexpected exception in com.garderen.config.server.ejb.ConfigSpaceCSBean.setVariable():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }

  /**
   * Forwards a path and a flag to getAllNodesRelatedTo and returns the ConfigNodeRelation array.
   * getAllNodesRelatedFrom takes the same arguments through its own descriptor.
   */
  public ConfigNodeRelation[] getAllNodesRelatedTo(String paramString, boolean paramBoolean)
    throws ConfigException
  {
    Throwable localThrowable = null;
    Object localObject = null;
    // Copying the descriptor into a local means pre-invoke and the handler get the same one, even
    // if the static field is reassigned in the meantime.
    MethodDescriptor localMethodDescriptor = md_eo_getAllNodesRelatedTo_Sb;
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramString, new Boolean(paramBoolean) }));
    ConfigNodeRelation[] arrayOfConfigNodeRelation = null;
    boolean bool = false;
    do
      try
      {
        ConfigSpaceCS_tys628_Intf localConfigSpaceCS_tys628_Intf = (ConfigSpaceCS_tys628_Intf)localInvocationWrapper.getBean();
        int i = localConfigSpaceCS_tys628_Intf.__WL_getMethodState();
        WLSessionEJBContext localWLSessionEJBContext = null;
        try
        {
          AllowedMethodsHelper.pushBean(localConfigSpaceCS_tys628_Intf);
          localConfigSpaceCS_tys628_Intf.__WL_setMethodState(128);
          localWLSessionEJBContext = (WLSessionEJBContext)localConfigSpaceCS_tys628_Intf.__WL_getEJBContext();
          localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
          arrayOfConfigNodeRelation = localConfigSpaceCS_tys628_Intf.getAllNodesRelatedTo(paramString, paramBoolean);
        }
        catch (Throwable localThrowable1)
        {
          localThrowable = localThrowable1;
        }
        finally
        {
          if (localWLSessionEJBContext != null)
            localWLSessionEJBContext.setBusinessInterfaceClass(null);
          localConfigSpaceCS_tys628_Intf.__WL_setMethodState(i);
          AllowedMethodsHelper.popBean();
        }
        try
        {
          // The retry step sees the query's throwable, or whatever an earlier pass left in
          // localThrowable if this pass returned.
          bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
        }
        catch (Throwable localThrowable2)
        {
          localThrowable = localThrowable2;
          bool = false;
        }
      }
      finally
      {
      }
    while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    }
    catch (Exception localException)
    {
      if ((localException instanceof EJBException))
        throw ((EJBException)localException);
      if ((localException instanceof ConfigException))
        throw ((ConfigException)localException);
      throw new EJBException("Unexpected exception in com.garderen.config.server.ejb.ConfigSpaceCSBean.getAllNodesRelatedTo():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
    return arrayOfConfigNodeRelation;
  }

  /**
   * Forwards two strings to the bean's deleteAgentAssociation. createAgentAssociation takes three
   * strings and this method takes two, and both pass them to the bean unchanged.
   */
  public void deleteAgentAssociation(String paramString1, String paramString2)
    throws ConfigException
  {
    Throwable localThrowable = null;
    Object localObject = null;
    MethodDescriptor localMethodDescriptor = md_eo_deleteAgentAssociation_SS;
    // A two-element argument array in parameter order.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramString1, paramString2 }));
    boolean bool = false;
    do
      try
      {
        ConfigSpaceCS_tys628_Intf localConfigSpaceCS_tys628_Intf = (ConfigSpaceCS_tys628_Intf)localInvocationWrapper.getBean();
        int i = localConfigSpaceCS_tys628_Intf.__WL_getMethodState();
        WLSessionEJBContext localWLSessionEJBContext = null;
        try
        {
          AllowedMethodsHelper.pushBean(localConfigSpaceCS_tys628_Intf);
          localConfigSpaceCS_tys628_Intf.__WL_setMethodState(128);
          localWLSessionEJBContext = (WLSessionEJBContext)localConfigSpaceCS_tys628_Intf.__WL_getEJBContext();
          localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
          localConfigSpaceCS_tys628_Intf.deleteAgentAssociation(paramString1, paramString2);
        }
        catch (Throwable localThrowable1)
        {
          localThrowable = localThrowable1;
        }
        finally
        {
          // Because this is in finally, the business interface class is reset even when the bean
          // call failed.
          if (localWLSessionEJBContext != null)
            localWLSessionEJBContext.setBusinessInterfaceClass(null);
          localConfigSpaceCS_tys628_Intf.__WL_setMethodState(i);
          AllowedMethodsHelper.popBean();
        }
        try
        {
          bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
        }
        catch (Throwable localThrowable2)
        {
          localThrowable = localThrowable2;
          bool = false;
        }
      }
      finally
      {
      }
    while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    }
    catch (Exception localException)
    {
      if ((localException instanceof EJBException))
        throw ((EJBException)localException);
      if ((localException instanceof ConfigException))
        throw ((ConfigException)localException);
      throw new EJBException("Unexpected exception in com.garderen.config.server.ejb.ConfigSpaceCSBean.deleteAgentAssociation():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }

  /**
   * Forwards one path to the bean's getNode and returns the single ConfigNode it yields.
   */
  public ConfigNode getNode(String paramString)
    throws ConfigException
  {
    Throwable localThrowable = null;
    Object localObject = null;
    MethodDescriptor localMethodDescriptor = md_eo_getNode_S;
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramString }));
    // Holds the node from the last completed pass, or null if no pass completed.
    ConfigNode localConfigNode = null;
    boolean bool = false;
    do
      try
      {
        ConfigSpaceCS_tys628_Intf localConfigSpaceCS_tys628_Intf = (ConfigSpaceCS_tys628_Intf)localInvocationWrapper.getBean();
        int i = localConfigSpaceCS_tys628_Intf.__WL_getMethodState();
        WLSessionEJBContext localWLSessionEJBContext = null;
        try
        {
          AllowedMethodsHelper.pushBean(localConfigSpaceCS_tys628_Intf);
          localConfigSpaceCS_tys628_Intf.__WL_setMethodState(128);
          localWLSessionEJBContext = (WLSessionEJBContext)localConfigSpaceCS_tys628_Intf.__WL_getEJBContext();
          localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
          localConfigNode = localConfigSpaceCS_tys628_Intf.getNode(paramString);
        }
        catch (Throwable localThrowable1)
        {
          localThrowable = localThrowable1;
        }
        finally
        {
          if (localWLSessionEJBContext != null)
            localWLSessionEJBContext.setBusinessInterfaceClass(null);
          localConfigSpaceCS_tys628_Intf.__WL_setMethodState(i);
          AllowedMethodsHelper.popBean();
        }
        try
        {
          // The loop condition reads bool right after this assignment: true repeats getNode and
          // false ends the loop.
          bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
        }
        catch (Throwable localThrowable2)
        {
          localThrowable = localThrowable2;
          bool = false;
        }
      }
      finally
      {
      }
    while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    }
    catch (Exception localException)
    {
      if ((localException instanceof EJBException))
        throw ((EJBException)localException);
      if ((localException instanceof ConfigException))
        throw ((ConfigException)localException);
      // Only exceptions that are neither EJBException nor ConfigException are wrapped, and the
      // message starts with the bean method name.
      throw new EJBException("Unexpected exception in com.garderen.config.server.ejb.ConfigSpaceCSBean.getNode():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
    return localConfigNode;
  }

  /**
   * Forwards a ConfigFile to the bean's setConfigFile. The method is void, so only an exception
   * tells the caller that something failed.
   */
  public void setConfigFile(ConfigFile paramConfigFile)
    throws ConfigException
  {
    Throwable localThrowable = null;
    Object localObject = null;
    MethodDescriptor localMethodDescriptor = md_eo_setConfigFile_com_garderen_config_client_data_ConfigFile;
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramConfigFile }));
    boolean bool = false;
    do
      try
      {
        ConfigSpaceCS_tys628_Intf localConfigSpaceCS_tys628_Intf = (ConfigSpaceCS_tys628_Intf)localInvocationWrapper.getBean();
        int i = localConfigSpaceCS_tys628_Intf.__WL_getMethodState();
        WLSessionEJBContext localWLSessionEJBContext = null;
        try
        {
          AllowedMethodsHelper.pushBean(localConfigSpaceCS_tys628_Intf);
          localConfigSpaceCS_tys628_Intf.__WL_setMethodState(128);
          localWLSessionEJBContext = (WLSessionEJBContext)localConfigSpaceCS_tys628_Intf.__WL_getEJBContext();
          localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
          // The ConfigFile reaches the bean exactly as passed in; this method neither copies nor
          // checks it.
          localConfigSpaceCS_tys628_Intf.setConfigFile(paramConfigFile);
        }
        catch (Throwable localThrowable1)
        {
          localThrowable = localThrowable1;
        }
        finally
        {
          if (localWLSessionEJBContext != null)
            localWLSessionEJBContext.setBusinessInterfaceClass(null);
          localConfigSpaceCS_tys628_Intf.__WL_setMethodState(i);
          AllowedMethodsHelper.popBean();
        }
        try
        {
          bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
        }
        catch (Throwable localThrowable2)
        {
          // If the retry step throws, that throwable is what cleanup sees, even when setConfigFile
          // itself succeeded.
          localThrowable = localThrowable2;
          bool = false;
        }
      }
      finally
      {
      }
    while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    }
    catch (Exception localException)
    {
      if ((localException instanceof EJBException))
        throw ((EJBException)localException);
      if ((localException instanceof ConfigException))
        throw ((ConfigException)localException);
      throw new EJBException("Unexpected exception in com.garderen.config.server.ejb.ConfigSpaceCSBean.setConfigFile():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }

  /**
   * Forwards one path to the bean's deleteNode. It has the same shape as deleteVariable, with its
   * own descriptor and message.
   */
  public void deleteNode(String paramString)
    throws ConfigException
  {
    Throwable localThrowable = null;
    Object localObject = null;
    MethodDescriptor localMethodDescriptor = md_eo_deleteNode_S;
    // A new EJBContextHandler is built for this call from the descriptor and a one-element
    // argument array.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramString }));
    boolean bool = false;
    do
      try
      {
        ConfigSpaceCS_tys628_Intf localConfigSpaceCS_tys628_Intf = (ConfigSpaceCS_tys628_Intf)localInvocationWrapper.getBean();
        int i = localConfigSpaceCS_tys628_Intf.__WL_getMethodState();
        WLSessionEJBContext localWLSessionEJBContext = null;
        try
        {
          AllowedMethodsHelper.pushBean(localConfigSpaceCS_tys628_Intf);
          localConfigSpaceCS_tys628_Intf.__WL_setMethodState(128);
          localWLSessionEJBContext = (WLSessionEJBContext)localConfigSpaceCS_tys628_Intf.__WL_getEJBContext();
          localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
          // The deletion runs between pushBean and popBean, so the helper lists this bean only
          // while deleteNode runs.
          localConfigSpaceCS_tys628_Intf.deleteNode(paramString);
        }
        catch (Throwable localThrowable1)
        {
          localThrowable = localThrowable1;
        }
        finally
        {
          if (localWLSessionEJBContext != null)
            localWLSessionEJBContext.setBusinessInterfaceClass(null);
          localConfigSpaceCS_tys628_Intf.__WL_setMethodState(i);
          AllowedMethodsHelper.popBean();
        }
        try
        {
          bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
        }
        catch (Throwable localThrowable2)
        {
          localThrowable = localThrowable2;
          bool = false;
        }
      }
      finally
      {
      }
    while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    }
    catch (Exception localException)
    {
      if ((localException instanceof EJBException))
        throw ((EJBException)localException);
      if ((localException instanceof ConfigException))
        throw ((ConfigException)localException);
      throw new EJBException("Unexpected exception in com.garderen.config.server.ejb.ConfigSpaceCSBean.deleteNode():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }

  /**
   * Forwards two strings and a ConfigRelation to the bean's deleteAssociation. The three-argument
   * createAssociation has the same parameter list but reads a different descriptor.
   */
  public void deleteAssociation(String paramString1, String paramString2, ConfigRelation paramConfigRelation)
    throws ConfigException
  {
    Throwable localThrowable = null;
    Object localObject = null;
    MethodDescriptor localMethodDescriptor = md_eo_deleteAssociation_SScom_vignette_config_client_data_ConfigRelation;
    // The relation object follows the two strings in the argument array, matching the parameter
    // order.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramString1, paramString2, paramConfigRelation }));
    boolean bool = false;
    do
      try
      {
        ConfigSpaceCS_tys628_Intf localConfigSpaceCS_tys628_Intf = (ConfigSpaceCS_tys628_Intf)localInvocationWrapper.getBean();
        int i = localConfigSpaceCS_tys628_Intf.__WL_getMethodState();
        WLSessionEJBContext localWLSessionEJBContext = null;
        try
        {
          AllowedMethodsHelper.pushBean(localConfigSpaceCS_tys628_Intf);
          localConfigSpaceCS_tys628_Intf.__WL_setMethodState(128);
          localWLSessionEJBContext = (WLSessionEJBContext)localConfigSpaceCS_tys628_Intf.__WL_getEJBContext();
          localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
          localConfigSpaceCS_tys628_Intf.deleteAssociation(paramString1, paramString2, paramConfigRelation);
        }
        catch (Throwable localThrowable1)
        {
          localThrowable = localThrowable1;
        }
        finally
        {
          if (localWLSessionEJBContext != null)
            localWLSessionEJBContext.setBusinessInterfaceClass(null);
          localConfigSpaceCS_tys628_Intf.__WL_setMethodState(i);
          AllowedMethodsHelper.popBean();
        }
        try
        {
          bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
        }
        catch (Throwable localThrowable2)
        {
          // Setting bool to false here means a throwing retry step cannot be mistaken for a
          // request to run the call again.
          localThrowable = localThrowable2;
          bool = false;
        }
      }
      finally
      {
      }
    while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    }
    catch (Exception localException)
    {
      if ((localException instanceof EJBException))
        throw ((EJBException)localException);
      if ((localException instanceof ConfigException))
        throw ((ConfigException)localException);
      throw new EJBException("Unexpected exception in com.garderen.config.server.ejb.ConfigSpaceCSBean.deleteAssociation():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }

  /**
   * Forwards a path and a flag to the bean's getAllNodesRelatedFrom and returns the
   * ConfigNodeRelation array. It mirrors getAllNodesRelatedTo.
   */
  public ConfigNodeRelation[] getAllNodesRelatedFrom(String paramString, boolean paramBoolean)
    throws ConfigException
  {
    Throwable localThrowable = null;
    Object localObject = null;
    MethodDescriptor localMethodDescriptor = md_eo_getAllNodesRelatedFrom_Sb;
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramString, new Boolean(paramBoolean) }));
    ConfigNodeRelation[] arrayOfConfigNodeRelation = null;
    boolean bool = false;
    do
      try
      {
        ConfigSpaceCS_tys628_Intf localConfigSpaceCS_tys628_Intf = (ConfigSpaceCS_tys628_Intf)localInvocationWrapper.getBean();
        int i = localConfigSpaceCS_tys628_Intf.__WL_getMethodState();
        WLSessionEJBContext localWLSessionEJBContext = null;
        try
        {
          AllowedMethodsHelper.pushBean(localConfigSpaceCS_tys628_Intf);
          localConfigSpaceCS_tys628_Intf.__WL_setMethodState(128);
          localWLSessionEJBContext = (WLSessionEJBContext)localConfigSpaceCS_tys628_Intf.__WL_getEJBContext();
          localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
          // The result is assigned only if the bean returns; a throw leaves the value from any
          // earlier pass.
          arrayOfConfigNodeRelation = localConfigSpaceCS_tys628_Intf.getAllNodesRelatedFrom(paramString, paramBoolean);
        }
        catch (Throwable localThrowable1)
        {
          localThrowable = localThrowable1;
        }
        finally
        {
          if (localWLSessionEJBContext != null)
            localWLSessionEJBContext.setBusinessInterfaceClass(null);
          localConfigSpaceCS_tys628_Intf.__WL_setMethodState(i);
          AllowedMethodsHelper.popBean();
        }
        try
        {
          bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
        }
        catch (Throwable localThrowable2)
        {
          localThrowable = localThrowable2;
          bool = false;
        }
      }
      finally
      {
      }
    while (bool);
    try
    {
      // Cleanup receives whatever localThrowable holds when the loop ends.
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    }
    catch (Exception localException)
    {
      if ((localException instanceof EJBException))
        throw ((EJBException)localException);
      if ((localException instanceof ConfigException))
        throw ((ConfigException)localException);
      throw new EJBException("Unexpected exception in com.garderen.config.server.ejb.ConfigSpaceCSBean.getAllNodesRelatedFrom():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
    return arrayOfConfigNodeRelation;
  }

  /**
   * Forwards remove to the bean like any other business method, with an empty argument array.
   * Nothing in this class marks the local object as removed afterwards.
   */
  public void remove()
    throws ConfigException
  {
    Throwable localThrowable = null;
    Object localObject = null;
    MethodDescriptor localMethodDescriptor = md_eo_remove;
    // new Object[0] stands for no arguments, so the handler still receives a non-null array.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[0]));
    boolean bool = false;
    do
      try
      {
        ConfigSpaceCS_tys628_Intf localConfigSpaceCS_tys628_Intf = (ConfigSpaceCS_tys628_Intf)localInvocationWrapper.getBean();
        int i = localConfigSpaceCS_tys628_Intf.__WL_getMethodState();
        WLSessionEJBContext localWLSessionEJBContext = null;
        try
        {
          AllowedMethodsHelper.pushBean(localConfigSpaceCS_tys628_Intf);
          localConfigSpaceCS_tys628_Intf.__WL_setMethodState(128);
          localWLSessionEJBContext = (WLSessionEJBContext)localConfigSpaceCS_tys628_Intf.__WL_getEJBContext();
          localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
          // The bean's remove is called inside the same bracket of state change, bean push and
          // interface setting as the other methods.
          localConfigSpaceCS_tys628_Intf.remove();
        }
        catch (Throwable localThrowable1)
        {
          localThrowable = localThrowable1;
        }
        finally
        {
          if (localWLSessionEJBContext != null)
            localWLSessionEJBContext.setBusinessInterfaceClass(null);
          localConfigSpaceCS_tys628_Intf.__WL_setMethodState(i);
          AllowedMethodsHelper.popBean();
        }
        try
        {
          bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
        }
        catch (Throwable localThrowable2)
        {
          localThrowable = localThrowable2;
          bool = false;
        }
      }
      finally
      {
      }
    while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    }
    catch (Exception localException)
    {
      if ((localException instanceof EJBException))
        throw ((EJBException)localException);
      if ((localException instanceof ConfigException))
        throw ((ConfigException)localException);
      throw new EJBException("Unexpected exception in com.garderen.config.server.ejb.ConfigSpaceCSBean.remove():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }

  /**
   * Forwards a path and a flag to the bean's getVariable and returns one ConfigVariable;
   * getVariables returns an array.
   */
  public ConfigVariable getVariable(String paramString, boolean paramBoolean)
    throws ConfigException
  {
    Throwable localThrowable = null;
    Object localObject = null;
    MethodDescriptor localMethodDescriptor = md_eo_getVariable_Sb;
    // A path and a flag give a two-element array, for example {path, Boolean false}.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramString, new Boolean(paramBoolean) }));
    ConfigVariable localConfigVariable = null;
    boolean bool = false;
    do
      try
      {
        ConfigSpaceCS_tys628_Intf localConfigSpaceCS_tys628_Intf = (ConfigSpaceCS_tys628_Intf)localInvocationWrapper.getBean();
        int i = localConfigSpaceCS_tys628_Intf.__WL_getMethodState();
        WLSessionEJBContext localWLSessionEJBContext = null;
        try
        {
          AllowedMethodsHelper.pushBean(localConfigSpaceCS_tys628_Intf);
          localConfigSpaceCS_tys628_Intf.__WL_setMethodState(128);
          localWLSessionEJBContext = (WLSessionEJBContext)localConfigSpaceCS_tys628_Intf.__WL_getEJBContext();
          localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
          localConfigVariable = localConfigSpaceCS_tys628_Intf.getVariable(paramString, paramBoolean);
        }
        catch (Throwable localThrowable1)
        {
          localThrowable = localThrowable1;
        }
        finally
        {
          if (localWLSessionEJBContext != null)
            localWLSessionEJBContext.setBusinessInterfaceClass(null);
          localConfigSpaceCS_tys628_Intf.__WL_setMethodState(i);
          AllowedMethodsHelper.popBean();
        }
        try
        {
          bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
        }
        catch (Throwable localThrowable2)
        {
          localThrowable = localThrowable2;
          bool = false;
        }
      }
      finally
      {
      }
    while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    }
    catch (Exception localException)
    {
      if ((localException instanceof EJBException))
        throw ((EJBException)localException);
      if ((localException instanceof ConfigException))
        throw ((ConfigException)localException);
      // The message names getVariable in the singular, which separates it from both getVariables
      // overloads.
      throw new EJBException("Unexpected exception in com.garderen.config.server.ejb.ConfigSpaceCSBean.getVariable():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
    return localConfigVariable;
  }

  /**
   * Forwards revert with no arguments and returns the bean's ConfigStatus, as commit and push do.
   */
  public ConfigStatus revert()
    throws ConfigException
  {
    Throwable localThrowable = null;
    Object localObject = null;
    MethodDescriptor localMethodDescriptor = md_eo_revert;
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[0]));
    ConfigStatus localConfigStatus = null;
    boolean bool = false;
    do
      try
      {
        ConfigSpaceCS_tys628_Intf localConfigSpaceCS_tys628_Intf = (ConfigSpaceCS_tys628_Intf)localInvocationWrapper.getBean();
        int i = localConfigSpaceCS_tys628_Intf.__WL_getMethodState();
        WLSessionEJBContext localWLSessionEJBContext = null;
        try
        {
          AllowedMethodsHelper.pushBean(localConfigSpaceCS_tys628_Intf);
          localConfigSpaceCS_tys628_Intf.__WL_setMethodState(128);
          localWLSessionEJBContext = (WLSessionEJBContext)localConfigSpaceCS_tys628_Intf.__WL_getEJBContext();
          localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
          localConfigStatus = localConfigSpaceCS_tys628_Intf.revert();
        }
        catch (Throwable localThrowable1)
        {
          localThrowable = localThrowable1;
        }
        finally
        {
          if (localWLSessionEJBContext != null)
            localWLSessionEJBContext.setBusinessInterfaceClass(null);
          localConfigSpaceCS_tys628_Intf.__WL_setMethodState(i);
          AllowedMethodsHelper.popBean();
        }
        try
        {
          // If the retry step asks for another pass, revert runs again on a bean fetched anew from
          // the same wrapper.
          bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
        }
        catch (Throwable localThrowable2)
        {
          localThrowable = localThrowable2;
          bool = false;
        }
      }
      finally
      {
      }
    while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    }
    catch (Exception localException)
    {
      if ((localException instanceof EJBException))
        throw ((EJBException)localException);
      if ((localException instanceof ConfigException))
        throw ((ConfigException)localException);
      throw new EJBException("Unexpected exception in com.garderen.config.server.ejb.ConfigSpaceCSBean.revert():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
    // Null if revert never completed and cleanup returned normally.
    return localConfigStatus;
  }

  /**
   * The three-argument overload: forwards two strings and a ConfigRelation to the bean's
   * createAssociation with the same parameters. The four-argument overload adds
   * ConfigRelationFlags.
   */
  public void createAssociation(String paramString1, String paramString2, ConfigRelation paramConfigRelation)
    throws ConfigException
  {
    Throwable localThrowable = null;
    Object localObject = null;
    // Selects the descriptor for this overload; the flags overload reads a different field.
    MethodDescriptor localMethodDescriptor = md_eo_createAssociation_SScom_vignette_config_client_data_ConfigRelation;
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramString1, paramString2, paramConfigRelation }));
    boolean bool = false;
    do
      try
      {
        ConfigSpaceCS_tys628_Intf localConfigSpaceCS_tys628_Intf = (ConfigSpaceCS_tys628_Intf)localInvocationWrapper.getBean();
        int i = localConfigSpaceCS_tys628_Intf.__WL_getMethodState();
        WLSessionEJBContext localWLSessionEJBContext = null;
        try
        {
          AllowedMethodsHelper.pushBean(localConfigSpaceCS_tys628_Intf);
          localConfigSpaceCS_tys628_Intf.__WL_setMethodState(128);
          localWLSessionEJBContext = (WLSessionEJBContext)localConfigSpaceCS_tys628_Intf.__WL_getEJBContext();
          localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
          localConfigSpaceCS_tys628_Intf.createAssociation(paramString1, paramString2, paramConfigRelation);
        }
        catch (Throwable localThrowable1)
        {
          localThrowable = localThrowable1;
        }
        finally
        {
          if (localWLSessionEJBContext != null)
            localWLSessionEJBContext.setBusinessInterfaceClass(null);
          localConfigSpaceCS_tys628_Intf.__WL_setMethodState(i);
          AllowedMethodsHelper.popBean();
        }
        try
        {
          bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
        }
        catch (Throwable localThrowable2)
        {
          localThrowable = localThrowable2;
          bool = false;
        }
      }
      finally
      {
      }
    while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    }
    catch (Exception localException)
    {
      if ((localException instanceof EJBException))
        throw ((EJBException)localException);
      if ((localException instanceof ConfigException))
        throw ((ConfigException)localException);
      // This is the same message text as the flags overload, so it names the method but not which
      // overload failed.
      throw new EJBException("Unexpected exception in com.garderen.config.server.ejb.ConfigSpaceCSBean.createAssociation():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }

  /**
   * Takes no arguments and returns the String array from the bean's getAllProcessNodes.
   */
  public String[] getAllProcessNodes()
    throws ConfigException
  {
    Throwable localThrowable = null;
    Object localObject = null;
    MethodDescriptor localMethodDescriptor = md_eo_getAllProcessNodes;
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[0]));
    String[] arrayOfString = null;
    boolean bool = false;
    do
      try
      {
        ConfigSpaceCS_tys628_Intf localConfigSpaceCS_tys628_Intf = (ConfigSpaceCS_tys628_Intf)localInvocationWrapper.getBean();
        int i = localConfigSpaceCS_tys628_Intf.__WL_getMethodState();
        WLSessionEJBContext localWLSessionEJBContext = null;
        try
        {
          AllowedMethodsHelper.pushBean(localConfigSpaceCS_tys628_Intf);
          localConfigSpaceCS_tys628_Intf.__WL_setMethodState(128);
          localWLSessionEJBContext = (WLSessionEJBContext)localConfigSpaceCS_tys628_Intf.__WL_getEJBContext();
          localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
          // The whole call is guarded, so even with no arguments a failure is held and routed
          // through the post-invoke steps.
          arrayOfString = localConfigSpaceCS_tys628_Intf.getAllProcessNodes();
        }
        catch (Throwable localThrowable1)
        {
          localThrowable = localThrowable1;
        }
        finally
        {
          if (localWLSessionEJBContext != null)
            localWLSessionEJBContext.setBusinessInterfaceClass(null);
          localConfigSpaceCS_tys628_Intf.__WL_setMethodState(i);
          AllowedMethodsHelper.popBean();
        }
        try
        {
          bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
        }
        catch (Throwable localThrowable2)
        {
          localThrowable = localThrowable2;
          bool = false;
        }
      }
      finally
      {
      }
    while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    }
    catch (Exception localException)
    {
      if ((localException instanceof EJBException))
        throw ((EJBException)localException);
      if ((localException instanceof ConfigException))
        throw ((ConfigException)localException);
      // Any Exception other than the two passed-through types is wrapped here with the
      // getAllProcessNodes name.
      throw new EJBException("Unexpected exception in com.garderen.config.server.ejb.ConfigSpaceCSBean.getAllProcessNodes():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
    return arrayOfString;
  }

  /**
   * Forwards one flag to the bean's getChangedProcessNodes and returns a String array.
   * getAllProcessNodes is the variant that takes no flag.
   */
  public String[] getChangedProcessNodes(boolean paramBoolean)
    throws ConfigException
  {
    Throwable localThrowable = null;
    Object localObject = null;
    MethodDescriptor localMethodDescriptor = md_eo_getChangedProcessNodes_b;
    // For example, false goes into the argument array as a Boolean equal to false.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { new Boolean(paramBoolean) }));
    String[] arrayOfString = null;
    boolean bool = false;
    do
      try
      {
        ConfigSpaceCS_tys628_Intf localConfigSpaceCS_tys628_Intf = (ConfigSpaceCS_tys628_Intf)localInvocationWrapper.getBean();
        int i = localConfigSpaceCS_tys628_Intf.__WL_getMethodState();
        WLSessionEJBContext localWLSessionEJBContext = null;
        try
        {
          AllowedMethodsHelper.pushBean(localConfigSpaceCS_tys628_Intf);
          localConfigSpaceCS_tys628_Intf.__WL_setMethodState(128);
          localWLSessionEJBContext = (WLSessionEJBContext)localConfigSpaceCS_tys628_Intf.__WL_getEJBContext();
          localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
          arrayOfString = localConfigSpaceCS_tys628_Intf.getChangedProcessNodes(paramBoolean);
        }
        catch (Throwable localThrowable1)
        {
          localThrowable = localThrowable1;
        }
        finally
        {
          if (localWLSessionEJBContext != null)
            localWLSessionEJBContext.setBusinessInterfaceClass(null);
          localConfigSpaceCS_tys628_Intf.__WL_setMethodState(i);
          AllowedMethodsHelper.popBean();
        }
        try
        {
          // The loop repeats only when this returns true; a normal false ends it after one pass.
          bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
        }
        catch (Throwable localThrowable2)
        {
          localThrowable = localThrowable2;
          bool = false;
        }
      }
      finally
      {
      }
    while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    }
    catch (Exception localException)
    {
      if ((localException instanceof EJBException))
        throw ((EJBException)localException);
      if ((localException instanceof ConfigException))
        throw ((ConfigException)localException);
      throw new EJBException("Unexpected exception in com.garderen.config.server.ejb.ConfigSpaceCSBean.getChangedProcessNodes():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
    return arrayOfString;
  }

  /**
   * The counterpart of getNodePathsRelatedTo: the same four parameters in the same order, with its
   * own descriptor and message.
   */
  public String[] getNodePathsRelatedFrom(String paramString1, String paramString2, ConfigRelation paramConfigRelation, boolean paramBoolean)
    throws ConfigException
  {
    Throwable localThrowable = null;
    Object localObject = null;
    MethodDescriptor localMethodDescriptor = md_eo_getNodePathsRelatedFrom_SScom_vignette_config_client_data_ConfigRelationb;
    // Packs both strings, the relation and the boxed flag, in that order.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramString1, paramString2, paramConfigRelation, new Boolean(paramBoolean) }));
    String[] arrayOfString = null;
    boolean bool = false;
    do
      try
      {
        ConfigSpaceCS_tys628_Intf localConfigSpaceCS_tys628_Intf = (ConfigSpaceCS_tys628_Intf)localInvocationWrapper.getBean();
        int i = localConfigSpaceCS_tys628_Intf.__WL_getMethodState();
        WLSessionEJBContext localWLSessionEJBContext = null;
        try
        {
          AllowedMethodsHelper.pushBean(localConfigSpaceCS_tys628_Intf);
          localConfigSpaceCS_tys628_Intf.__WL_setMethodState(128);
          localWLSessionEJBContext = (WLSessionEJBContext)localConfigSpaceCS_tys628_Intf.__WL_getEJBContext();
          localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
          // The bean's String array is stored unchanged for return after cleanup.
          arrayOfString = localConfigSpaceCS_tys628_Intf.getNodePathsRelatedFrom(paramString1, paramString2, paramConfigRelation, paramBoolean);
        }
        catch (Throwable localThrowable1)
        {
          localThrowable = localThrowable1;
        }
        finally
        {
          if (localWLSessionEJBContext != null)
            localWLSessionEJBContext.setBusinessInterfaceClass(null);
          localConfigSpaceCS_tys628_Intf.__WL_setMethodState(i);
          AllowedMethodsHelper.popBean();
        }
        try
        {
          bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
        }
        catch (Throwable localThrowable2)
        {
          localThrowable = localThrowable2;
          bool = false;
        }
      }
      finally
      {
      }
    while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    }
    catch (Exception localException)
    {
      if ((localException instanceof EJBException))
        throw ((EJBException)localException);
      if ((localException instanceof ConfigException))
        throw ((ConfigException)localException);
      // The message names getNodePathsRelatedFrom, so a failure can be told apart from one in the
      // To variant.
      throw new EJBException("Unexpected exception in com.garderen.config.server.ejb.ConfigSpaceCSBean.getNodePathsRelatedFrom():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
    return arrayOfString;
  }

  /**
   * Forwards one flag to the bean's getAllNodeRelationships and returns the ConfigNodeRelation
   * array.
   */
  public ConfigNodeRelation[] getAllNodeRelationships(boolean paramBoolean)
    throws ConfigException
  {
    Throwable localThrowable = null;
    Object localObject = null;
    MethodDescriptor localMethodDescriptor = md_eo_getAllNodeRelationships_b;
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { new Boolean(paramBoolean) }));
    ConfigNodeRelation[] arrayOfConfigNodeRelation = null;
    boolean bool = false;
    do
      try
      {
        ConfigSpaceCS_tys628_Intf localConfigSpaceCS_tys628_Intf = (ConfigSpaceCS_tys628_Intf)localInvocationWrapper.getBean();
        int i = localConfigSpaceCS_tys628_Intf.__WL_getMethodState();
        WLSessionEJBContext localWLSessionEJBContext = null;
        try
        {
          AllowedMethodsHelper.pushBean(localConfigSpaceCS_tys628_Intf);
          localConfigSpaceCS_tys628_Intf.__WL_setMethodState(128);
          localWLSessionEJBContext = (WLSessionEJBContext)localConfigSpaceCS_tys628_Intf.__WL_getEJBContext();
          localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
          // Assigned only when the bean returns, so a failed last pass keeps any earlier array.
          arrayOfConfigNodeRelation = localConfigSpaceCS_tys628_Intf.getAllNodeRelationships(paramBoolean);
        }
        catch (Throwable localThrowable1)
        {
          localThrowable = localThrowable1;
        }
        finally
        {
          if (localWLSessionEJBContext != null)
            localWLSessionEJBContext.setBusinessInterfaceClass(null);
          localConfigSpaceCS_tys628_Intf.__WL_setMethodState(i);
          AllowedMethodsHelper.popBean();
        }
        try
        {
          bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
        }
        catch (Throwable localThrowable2)
        {
          localThrowable = localThrowable2;
          bool = false;
        }
      }
      finally
      {
      }
    while (bool);
    try
    {
      // Runs once after all passes, with the throwable held at that point.
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    }
    catch (Exception localException)
    {
      if ((localException instanceof EJBException))
        throw ((EJBException)localException);
      if ((localException instanceof ConfigException))
        throw ((ConfigException)localException);
      throw new EJBException("Unexpected exception in com.garderen.config.server.ejb.ConfigSpaceCSBean.getAllNodeRelationships():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
    return arrayOfConfigNodeRelation;
  }

  /**
   * Forwards one string to the bean's getProcessNodePath and returns the string it gives back.
   */
  public String getProcessNodePath(String paramString)
    throws ConfigException
  {
    Throwable localThrowable = null;
    Object localObject = null;
    MethodDescriptor localMethodDescriptor = md_eo_getProcessNodePath_S;
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramString }));
    // Null if the call failed and cleanup returned normally; otherwise it is exactly the bean's
    // return value, which may itself be null.
    String str = null;
    boolean bool = false;
    do
      try
      {
        ConfigSpaceCS_tys628_Intf localConfigSpaceCS_tys628_Intf = (ConfigSpaceCS_tys628_Intf)localInvocationWrapper.getBean();
        int i = localConfigSpaceCS_tys628_Intf.__WL_getMethodState();
        WLSessionEJBContext localWLSessionEJBContext = null;
        try
        {
          AllowedMethodsHelper.pushBean(localConfigSpaceCS_tys628_Intf);
          localConfigSpaceCS_tys628_Intf.__WL_setMethodState(128);
          localWLSessionEJBContext = (WLSessionEJBContext)localConfigSpaceCS_tys628_Intf.__WL_getEJBContext();
          localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
          str = localConfigSpaceCS_tys628_Intf.getProcessNodePath(paramString);
        }
        catch (Throwable localThrowable1)
        {
          localThrowable = localThrowable1;
        }
        finally
        {
          if (localWLSessionEJBContext != null)
            localWLSessionEJBContext.setBusinessInterfaceClass(null);
          localConfigSpaceCS_tys628_Intf.__WL_setMethodState(i);
          AllowedMethodsHelper.popBean();
        }
        try
        {
          // A true result repeats the path lookup with the same argument.
          bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
        }
        catch (Throwable localThrowable2)
        {
          localThrowable = localThrowable2;
          bool = false;
        }
      }
      finally
      {
      }
    while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    }
    catch (Exception localException)
    {
      if ((localException instanceof EJBException))
        throw ((EJBException)localException);
      if ((localException instanceof ConfigException))
        throw ((ConfigException)localException);
      throw new EJBException("Unexpected exception in com.garderen.config.server.ejb.ConfigSpaceCSBean.getProcessNodePath():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
    return str;
  }

  /**
   * Forwards one string to the bean's getConfigFileBundle and returns the ConfigFileBundle it
   * produces.
   */
  public ConfigFileBundle getConfigFileBundle(String paramString)
    throws ConfigException
  {
    Throwable localThrowable = null;
    Object localObject = null;
    MethodDescriptor localMethodDescriptor = md_eo_getConfigFileBundle_S;
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramString }));
    ConfigFileBundle localConfigFileBundle = null;
    boolean bool = false;
    do
      try
      {
        ConfigSpaceCS_tys628_Intf localConfigSpaceCS_tys628_Intf = (ConfigSpaceCS_tys628_Intf)localInvocationWrapper.getBean();
        int i = localConfigSpaceCS_tys628_Intf.__WL_getMethodState();
        WLSessionEJBContext localWLSessionEJBContext = null;
        try
        {
          AllowedMethodsHelper.pushBean(localConfigSpaceCS_tys628_Intf);
          localConfigSpaceCS_tys628_Intf.__WL_setMethodState(128);
          localWLSessionEJBContext = (WLSessionEJBContext)localConfigSpaceCS_tys628_Intf.__WL_getEJBContext();
          localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
          // The bundle object is returned as the bean gave it, with no copy made here.
          localConfigFileBundle = localConfigSpaceCS_tys628_Intf.getConfigFileBundle(paramString);
        }
        catch (Throwable localThrowable1)
        {
          localThrowable = localThrowable1;
        }
        finally
        {
          if (localWLSessionEJBContext != null)
            localWLSessionEJBContext.setBusinessInterfaceClass(null);
          localConfigSpaceCS_tys628_Intf.__WL_setMethodState(i);
          AllowedMethodsHelper.popBean();
        }
        try
        {
          bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
        }
        catch (Throwable localThrowable2)
        {
          localThrowable = localThrowable2;
          bool = false;
        }
      }
      finally
      {
      }
    while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    }
    catch (Exception localException)
    {
      if ((localException instanceof EJBException))
        throw ((EJBException)localException);
      if ((localException instanceof ConfigException))
        throw ((ConfigException)localException);
      // Wraps unexpected exceptions with the getConfigFileBundle name and the full stack trace
      // text.
      throw new EJBException("Unexpected exception in com.garderen.config.server.ejb.ConfigSpaceCSBean.getConfigFileBundle():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
    return localConfigFileBundle;
  }

  /**
   * Forwards a path and an IConfigExportXMLControl to the bean's exportNodeXML and returns the
   * String it produces.
   */
  public String exportNodeXML(String paramString, IConfigExportXMLControl paramIConfigExportXMLControl)
    throws ConfigException
  {
    Throwable localThrowable = null;
    Object localObject = null;
    MethodDescriptor localMethodDescriptor = md_eo_exportNodeXML_Scom_vignette_config_client_common_IConfigExportXMLControl;
    // The control object goes into the argument array by reference, so the bean receives the
    // caller's instance.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramString, paramIConfigExportXMLControl }));
    String str = null;
    boolean bool = false;
    do
      try
      {
        ConfigSpaceCS_tys628_Intf localConfigSpaceCS_tys628_Intf = (ConfigSpaceCS_tys628_Intf)localInvocationWrapper.getBean();
        int i = localConfigSpaceCS_tys628_Intf.__WL_getMethodState();
        WLSessionEJBContext localWLSessionEJBContext = null;
        try
        {
          AllowedMethodsHelper.pushBean(localConfigSpaceCS_tys628_Intf);
          localConfigSpaceCS_tys628_Intf.__WL_setMethodState(128);
          localWLSessionEJBContext = (WLSessionEJBContext)localConfigSpaceCS_tys628_Intf.__WL_getEJBContext();
          localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
          // The export runs with the bean pushed and its method state set to 128.
          str = localConfigSpaceCS_tys628_Intf.exportNodeXML(paramString, paramIConfigExportXMLControl);
        }
        catch (Throwable localThrowable1)
        {
          localThrowable = localThrowable1;
        }
        finally
        {
          if (localWLSessionEJBContext != null)
            localWLSessionEJBContext.setBusinessInterfaceClass(null);
          localConfigSpaceCS_tys628_Intf.__WL_setMethodState(i);
          AllowedMethodsHelper.popBean();
        }
        try
        {
          bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
        }
        catch (Throwable localThrowable2)
        {
          localThrowable = localThrowable2;
          bool = false;
        }
      }
      finally
      {
      }
    while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    }
    catch (Exception localException)
    {
      if ((localException instanceof EJBException))
        throw ((EJBException)localException);
      if ((localException instanceof ConfigException))
        throw ((ConfigException)localException);
      // A ConfigException from the export passes through unchanged; other exceptions are wrapped
      // with this method's name.
      throw new EJBException("Unexpected exception in com.garderen.config.server.ejb.ConfigSpaceCSBean.exportNodeXML():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
    return str;
  }

  /**
   * The overload with a path: forwards the string and the flag. The flag-only overload further
   * down has its own descriptor.
   */
  public ConfigVariable[] getVariables(String paramString, boolean paramBoolean)
    throws ConfigException
  {
    Throwable localThrowable = null;
    Object localObject = null;
    MethodDescriptor localMethodDescriptor = md_eo_getVariables_Sb;
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramString, new Boolean(paramBoolean) }));
    ConfigVariable[] arrayOfConfigVariable = null;
    boolean bool = false;
    do
      try
      {
        ConfigSpaceCS_tys628_Intf localConfigSpaceCS_tys628_Intf = (ConfigSpaceCS_tys628_Intf)localInvocationWrapper.getBean();
        int i = localConfigSpaceCS_tys628_Intf.__WL_getMethodState();
        WLSessionEJBContext localWLSessionEJBContext = null;
        try
        {
          AllowedMethodsHelper.pushBean(localConfigSpaceCS_tys628_Intf);
          localConfigSpaceCS_tys628_Intf.__WL_setMethodState(128);
          localWLSessionEJBContext = (WLSessionEJBContext)localConfigSpaceCS_tys628_Intf.__WL_getEJBContext();
          localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
          // Calls the bean's two-argument getVariables, not the flag-only one.
          arrayOfConfigVariable = localConfigSpaceCS_tys628_Intf.getVariables(paramString, paramBoolean);
        }
        catch (Throwable localThrowable1)
        {
          localThrowable = localThrowable1;
        }
        finally
        {
          if (localWLSessionEJBContext != null)
            localWLSessionEJBContext.setBusinessInterfaceClass(null);
          localConfigSpaceCS_tys628_Intf.__WL_setMethodState(i);
          AllowedMethodsHelper.popBean();
        }
        try
        {
          bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
        }
        catch (Throwable localThrowable2)
        {
          localThrowable = localThrowable2;
          bool = false;
        }
      }
      finally
      {
      }
    while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    }
    catch (Exception localException)
    {
      if ((localException instanceof EJBException))
        throw ((EJBException)localException);
      if ((localException instanceof ConfigException))
        throw ((ConfigException)localException);
      // Same message text as the flag-only getVariables overload, so the message does not show
      // which overload failed.
      throw new EJBException("Unexpected exception in com.garderen.config.server.ejb.ConfigSpaceCSBean.getVariables():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
    return arrayOfConfigVariable;
  }

  /**
   * The four-argument overload, with ConfigRelationFlags as the last argument.
   */
  public void createAssociation(String paramString1, String paramString2, ConfigRelation paramConfigRelation, ConfigRelationFlags paramConfigRelationFlags)
    throws ConfigException
  {
    Throwable localThrowable = null;
    Object localObject = null;
    MethodDescriptor localMethodDescriptor = md_eo_createAssociation_SScom_vignette_config_client_data_ConfigRelationcom_vignette_config_client_data_ConfigRelationFlags;
    // Four objects and no boxing, since none of the parameters is a primitive.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramString1, paramString2, paramConfigRelation, paramConfigRelationFlags }));
    boolean bool = false;
    do
      try
      {
        ConfigSpaceCS_tys628_Intf localConfigSpaceCS_tys628_Intf = (ConfigSpaceCS_tys628_Intf)localInvocationWrapper.getBean();
        int i = localConfigSpaceCS_tys628_Intf.__WL_getMethodState();
        WLSessionEJBContext localWLSessionEJBContext = null;
        try
        {
          AllowedMethodsHelper.pushBean(localConfigSpaceCS_tys628_Intf);
          localConfigSpaceCS_tys628_Intf.__WL_setMethodState(128);
          localWLSessionEJBContext = (WLSessionEJBContext)localConfigSpaceCS_tys628_Intf.__WL_getEJBContext();
          localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
          // Calls the bean's four-argument createAssociation, passing the flags object through
          // unchanged.
          localConfigSpaceCS_tys628_Intf.createAssociation(paramString1, paramString2, paramConfigRelation, paramConfigRelationFlags);
        }
        catch (Throwable localThrowable1)
        {
          localThrowable = localThrowable1;
        }
        finally
        {
          if (localWLSessionEJBContext != null)
            localWLSessionEJBContext.setBusinessInterfaceClass(null);
          localConfigSpaceCS_tys628_Intf.__WL_setMethodState(i);
          AllowedMethodsHelper.popBean();
        }
        try
        {
          bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
        }
        catch (Throwable localThrowable2)
        {
          localThrowable = localThrowable2;
          bool = false;
        }
      }
      finally
      {
      }
    while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    }
    catch (Exception localException)
    {
      if ((localException instanceof EJBException))
        throw ((EJBException)localException);
      if ((localException instanceof ConfigException))
        throw ((ConfigException)localException);
      // Same message text as the three-argument overload.
      throw new EJBException("Unexpected exception in com.garderen.config.server.ejb.ConfigSpaceCSBean.createAssociation():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }

  /**
   * Forwards a single ConfigNode to the bean's createNode; createNodes takes an array instead.
   */
  public void createNode(ConfigNode paramConfigNode)
    throws ConfigException
  {
    Throwable localThrowable = null;
    Object localObject = null;
    MethodDescriptor localMethodDescriptor = md_eo_createNode_com_garderen_config_client_data_ConfigNode;
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramConfigNode }));
    boolean bool = false;
    do
      try
      {
        ConfigSpaceCS_tys628_Intf localConfigSpaceCS_tys628_Intf = (ConfigSpaceCS_tys628_Intf)localInvocationWrapper.getBean();
        int i = localConfigSpaceCS_tys628_Intf.__WL_getMethodState();
        WLSessionEJBContext localWLSessionEJBContext = null;
        try
        {
          AllowedMethodsHelper.pushBean(localConfigSpaceCS_tys628_Intf);
          localConfigSpaceCS_tys628_Intf.__WL_setMethodState(128);
          localWLSessionEJBContext = (WLSessionEJBContext)localConfigSpaceCS_tys628_Intf.__WL_getEJBContext();
          localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
          // The node object is handed to the bean as passed in.
          localConfigSpaceCS_tys628_Intf.createNode(paramConfigNode);
        }
        catch (Throwable localThrowable1)
        {
          localThrowable = localThrowable1;
        }
        finally
        {
          if (localWLSessionEJBContext != null)
            localWLSessionEJBContext.setBusinessInterfaceClass(null);
          localConfigSpaceCS_tys628_Intf.__WL_setMethodState(i);
          AllowedMethodsHelper.popBean();
        }
        try
        {
          bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
        }
        catch (Throwable localThrowable2)
        {
          localThrowable = localThrowable2;
          bool = false;
        }
      }
      finally
      {
      }
    while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    }
    catch (Exception localException)
    {
      if ((localException instanceof EJBException))
        throw ((EJBException)localException);
      if ((localException instanceof ConfigException))
        throw ((ConfigException)localException);
      // The message names createNode, distinct from createNodes.
      throw new EJBException("Unexpected exception in com.garderen.config.server.ejb.ConfigSpaceCSBean.createNode():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }

  /**
   * Forwards two strings and an IConfigImportXMLControl to the bean's importNodeXML and returns
   * the ConfigNode it yields.
   */
  public ConfigNode importNodeXML(String paramString1, String paramString2, IConfigImportXMLControl paramIConfigImportXMLControl)
    throws ConfigException
  {
    Throwable localThrowable = null;
    Object localObject = null;
    MethodDescriptor localMethodDescriptor = md_eo_importNodeXML_SScom_vignette_config_client_common_IConfigImportXMLControl;
    // Three arguments in parameter order, with the control object last.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramString1, paramString2, paramIConfigImportXMLControl }));
    ConfigNode localConfigNode = null;
    boolean bool = false;
    do
      try
      {
        ConfigSpaceCS_tys628_Intf localConfigSpaceCS_tys628_Intf = (ConfigSpaceCS_tys628_Intf)localInvocationWrapper.getBean();
        int i = localConfigSpaceCS_tys628_Intf.__WL_getMethodState();
        WLSessionEJBContext localWLSessionEJBContext = null;
        try
        {
          AllowedMethodsHelper.pushBean(localConfigSpaceCS_tys628_Intf);
          localConfigSpaceCS_tys628_Intf.__WL_setMethodState(128);
          localWLSessionEJBContext = (WLSessionEJBContext)localConfigSpaceCS_tys628_Intf.__WL_getEJBContext();
          localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
          // The returned node is kept for return after cleanup; a throw leaves the previous value,
          // null on the first pass.
          localConfigNode = localConfigSpaceCS_tys628_Intf.importNodeXML(paramString1, paramString2, paramIConfigImportXMLControl);
        }
        catch (Throwable localThrowable1)
        {
          localThrowable = localThrowable1;
        }
        finally
        {
          if (localWLSessionEJBContext != null)
            localWLSessionEJBContext.setBusinessInterfaceClass(null);
          localConfigSpaceCS_tys628_Intf.__WL_setMethodState(i);
          AllowedMethodsHelper.popBean();
        }
        try
        {
          bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
        }
        catch (Throwable localThrowable2)
        {
          localThrowable = localThrowable2;
          bool = false;
        }
      }
      finally
      {
      }
    while (bool);
    try
    {
      // Whether the caller gets the node or an exception depends on what cleanup does with the
      // held throwable.
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    }
    catch (Exception localException)
    {
      if ((localException instanceof EJBException))
        throw ((EJBException)localException);
      if ((localException instanceof ConfigException))
        throw ((ConfigException)localException);
      throw new EJBException("Unexpected exception in com.garderen.config.server.ejb.ConfigSpaceCSBean.importNodeXML():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
    return localConfigNode;
  }

  /**
   * Forwards an array of ConfigNode objects to the bean's createNodes.
   */
  public void createNodes(ConfigNode[] paramArrayOfConfigNode)
    throws ConfigException
  {
    Throwable localThrowable = null;
    Object localObject = null;
    MethodDescriptor localMethodDescriptor = md_eo_createNodes_Acom_vignette_config_client_data_ConfigNode;
    // The node array is one entry in the Object array, so the handler sees one argument rather
    // than one per node. For example, three nodes still give an argument array of length 1.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramArrayOfConfigNode }));
    boolean bool = false;
    do
      try
      {
        ConfigSpaceCS_tys628_Intf localConfigSpaceCS_tys628_Intf = (ConfigSpaceCS_tys628_Intf)localInvocationWrapper.getBean();
        int i = localConfigSpaceCS_tys628_Intf.__WL_getMethodState();
        WLSessionEJBContext localWLSessionEJBContext = null;
        try
        {
          AllowedMethodsHelper.pushBean(localConfigSpaceCS_tys628_Intf);
          localConfigSpaceCS_tys628_Intf.__WL_setMethodState(128);
          localWLSessionEJBContext = (WLSessionEJBContext)localConfigSpaceCS_tys628_Intf.__WL_getEJBContext();
          localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
          // The whole array goes to the bean in one call, so a failure is reported for the batch
          // rather than per node.
          localConfigSpaceCS_tys628_Intf.createNodes(paramArrayOfConfigNode);
        }
        catch (Throwable localThrowable1)
        {
          localThrowable = localThrowable1;
        }
        finally
        {
          if (localWLSessionEJBContext != null)
            localWLSessionEJBContext.setBusinessInterfaceClass(null);
          localConfigSpaceCS_tys628_Intf.__WL_setMethodState(i);
          AllowedMethodsHelper.popBean();
        }
        try
        {
          bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
        }
        catch (Throwable localThrowable2)
        {
          localThrowable = localThrowable2;
          bool = false;
        }
      }
      finally
      {
      }
    while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    }
    catch (Exception localException)
    {
      if ((localException instanceof EJBException))
        throw ((EJBException)localException);
      if ((localException instanceof ConfigException))
        throw ((ConfigException)localException);
      throw new EJBException("Unexpected exception in com.garderen.config.server.ejb.ConfigSpaceCSBean.createNodes():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }

  /**
   * Forwards push with no arguments and returns the bean's ConfigStatus.
   */
  public ConfigStatus push()
    throws ConfigException
  {
    Throwable localThrowable = null;
    Object localObject = null;
    MethodDescriptor localMethodDescriptor = md_eo_push;
    // An empty argument array, as for commit's sibling calls revert and remove.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[0]));
    ConfigStatus localConfigStatus = null;
    boolean bool = false;
    do
      try
      {
        ConfigSpaceCS_tys628_Intf localConfigSpaceCS_tys628_Intf = (ConfigSpaceCS_tys628_Intf)localInvocationWrapper.getBean();
        int i = localConfigSpaceCS_tys628_Intf.__WL_getMethodState();
        WLSessionEJBContext localWLSessionEJBContext = null;
        try
        {
          AllowedMethodsHelper.pushBean(localConfigSpaceCS_tys628_Intf);
          localConfigSpaceCS_tys628_Intf.__WL_setMethodState(128);
          localWLSessionEJBContext = (WLSessionEJBContext)localConfigSpaceCS_tys628_Intf.__WL_getEJBContext();
          localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
          // The status is stored only if push returns.
          localConfigStatus = localConfigSpaceCS_tys628_Intf.push();
        }
        catch (Throwable localThrowable1)
        {
          localThrowable = localThrowable1;
        }
        finally
        {
          if (localWLSessionEJBContext != null)
            localWLSessionEJBContext.setBusinessInterfaceClass(null);
          localConfigSpaceCS_tys628_Intf.__WL_setMethodState(i);
          AllowedMethodsHelper.popBean();
        }
        try
        {
          bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
        }
        catch (Throwable localThrowable2)
        {
          localThrowable = localThrowable2;
          bool = false;
        }
      }
      finally
      {
      }
    while (bool);
    try
    {
      // Cleanup's exception, if any, replaces the return of this status.
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    }
    catch (Exception localException)
    {
      if ((localException instanceof EJBException))
        throw ((EJBException)localException);
      if ((localException instanceof ConfigException))
        throw ((ConfigException)localException);
      throw new EJBException("Unexpected exception in com.garderen.config.server.ejb.ConfigSpaceCSBean.push():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
    return localConfigStatus;
  }

  /**
   * Forwards a ConfigFile to the bean's getConfigFileNodes and returns a String array.
   */
  public String[] getConfigFileNodes(ConfigFile paramConfigFile)
    throws ConfigException
  {
    Throwable localThrowable = null;
    Object localObject = null;
    MethodDescriptor localMethodDescriptor = md_eo_getConfigFileNodes_com_garderen_config_client_data_ConfigFile;
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramConfigFile }));
    String[] arrayOfString = null;
    boolean bool = false;
    do
      try
      {
        ConfigSpaceCS_tys628_Intf localConfigSpaceCS_tys628_Intf = (ConfigSpaceCS_tys628_Intf)localInvocationWrapper.getBean();
        int i = localConfigSpaceCS_tys628_Intf.__WL_getMethodState();
        WLSessionEJBContext localWLSessionEJBContext = null;
        try
        {
          AllowedMethodsHelper.pushBean(localConfigSpaceCS_tys628_Intf);
          localConfigSpaceCS_tys628_Intf.__WL_setMethodState(128);
          localWLSessionEJBContext = (WLSessionEJBContext)localConfigSpaceCS_tys628_Intf.__WL_getEJBContext();
          localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
          // The ConfigFile reaches the bean as the caller's own object.
          arrayOfString = localConfigSpaceCS_tys628_Intf.getConfigFileNodes(paramConfigFile);
        }
        catch (Throwable localThrowable1)
        {
          localThrowable = localThrowable1;
        }
        finally
        {
          if (localWLSessionEJBContext != null)
            localWLSessionEJBContext.setBusinessInterfaceClass(null);
          localConfigSpaceCS_tys628_Intf.__WL_setMethodState(i);
          AllowedMethodsHelper.popBean();
        }
        try
        {
          bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
        }
        catch (Throwable localThrowable2)
        {
          localThrowable = localThrowable2;
          bool = false;
        }
      }
      finally
      {
      }
    while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    }
    catch (Exception localException)
    {
      if ((localException instanceof EJBException))
        throw ((EJBException)localException);
      if ((localException instanceof ConfigException))
        throw ((ConfigException)localException);
      throw new EJBException("Unexpected exception in com.garderen.config.server.ejb.ConfigSpaceCSBean.getConfigFileNodes():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
    return arrayOfString;
  }

  /**
   * Forwards one string to the bean's getConfigFileForProcessNode and returns a ConfigFile.
   */
  public ConfigFile getConfigFileForProcessNode(String paramString)
    throws ConfigException
  {
    Throwable localThrowable = null;
    Object localObject = null;
    MethodDescriptor localMethodDescriptor = md_eo_getConfigFileForProcessNode_S;
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { paramString }));
    ConfigFile localConfigFile = null;
    boolean bool = false;
    do
      try
      {
        ConfigSpaceCS_tys628_Intf localConfigSpaceCS_tys628_Intf = (ConfigSpaceCS_tys628_Intf)localInvocationWrapper.getBean();
        int i = localConfigSpaceCS_tys628_Intf.__WL_getMethodState();
        WLSessionEJBContext localWLSessionEJBContext = null;
        try
        {
          AllowedMethodsHelper.pushBean(localConfigSpaceCS_tys628_Intf);
          localConfigSpaceCS_tys628_Intf.__WL_setMethodState(128);
          localWLSessionEJBContext = (WLSessionEJBContext)localConfigSpaceCS_tys628_Intf.__WL_getEJBContext();
          localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
          // The ConfigFile is returned as the bean gave it; null if no pass completed.
          localConfigFile = localConfigSpaceCS_tys628_Intf.getConfigFileForProcessNode(paramString);
        }
        catch (Throwable localThrowable1)
        {
          localThrowable = localThrowable1;
        }
        finally
        {
          if (localWLSessionEJBContext != null)
            localWLSessionEJBContext.setBusinessInterfaceClass(null);
          localConfigSpaceCS_tys628_Intf.__WL_setMethodState(i);
          AllowedMethodsHelper.popBean();
        }
        try
        {
          bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
        }
        catch (Throwable localThrowable2)
        {
          localThrowable = localThrowable2;
          bool = false;
        }
      }
      finally
      {
      }
    while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    }
    catch (Exception localException)
    {
      if ((localException instanceof EJBException))
        throw ((EJBException)localException);
      if ((localException instanceof ConfigException))
        throw ((ConfigException)localException);
      throw new EJBException("Unexpected exception in com.garderen.config.server.ejb.ConfigSpaceCSBean.getConfigFileForProcessNode():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
    return localConfigFile;
  }

  /**
   * The flag-only getVariables overload: forwards one boolean and returns a ConfigVariable array.
   */
  public ConfigVariable[] getVariables(boolean paramBoolean)
    throws ConfigException
  {
    Throwable localThrowable = null;
    Object localObject = null;
    MethodDescriptor localMethodDescriptor = md_eo_getVariables_b;
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { new Boolean(paramBoolean) }));
    ConfigVariable[] arrayOfConfigVariable = null;
    boolean bool = false;
    do
      try
      {
        ConfigSpaceCS_tys628_Intf localConfigSpaceCS_tys628_Intf = (ConfigSpaceCS_tys628_Intf)localInvocationWrapper.getBean();
        int i = localConfigSpaceCS_tys628_Intf.__WL_getMethodState();
        WLSessionEJBContext localWLSessionEJBContext = null;
        try
        {
          AllowedMethodsHelper.pushBean(localConfigSpaceCS_tys628_Intf);
          localConfigSpaceCS_tys628_Intf.__WL_setMethodState(128);
          localWLSessionEJBContext = (WLSessionEJBContext)localConfigSpaceCS_tys628_Intf.__WL_getEJBContext();
          localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
          // Calls the bean's one-argument getVariables, not the path overload.
          arrayOfConfigVariable = localConfigSpaceCS_tys628_Intf.getVariables(paramBoolean);
        }
        catch (Throwable localThrowable1)
        {
          localThrowable = localThrowable1;
        }
        finally
        {
          if (localWLSessionEJBContext != null)
            localWLSessionEJBContext.setBusinessInterfaceClass(null);
          localConfigSpaceCS_tys628_Intf.__WL_setMethodState(i);
          AllowedMethodsHelper.popBean();
        }
        try
        {
          bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
        }
        catch (Throwable localThrowable2)
        {
          localThrowable = localThrowable2;
          bool = false;
        }
      }
      finally
      {
      }
    while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    }
    catch (Exception localException)
    {
      if ((localException instanceof EJBException))
        throw ((EJBException)localException);
      if ((localException instanceof ConfigException))
        throw ((ConfigException)localException);
      // Shares its message text with the path overload of getVariables.
      throw new EJBException("Unexpected exception in com.garderen.config.server.ejb.ConfigSpaceCSBean.getVariables():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
    return arrayOfConfigVariable;
  }

  /**
   * Forwards one flag to the bean's getNodes and returns the ConfigNode array.
   */
  public ConfigNode[] getNodes(boolean paramBoolean)
    throws ConfigException
  {
    Throwable localThrowable = null;
    Object localObject = null;
    MethodDescriptor localMethodDescriptor = md_eo_getNodes_b;
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor, new EJBContextHandler(localMethodDescriptor, new Object[] { new Boolean(paramBoolean) }));
    ConfigNode[] arrayOfConfigNode = null;
    boolean bool = false;
    do
      try
      {
        ConfigSpaceCS_tys628_Intf localConfigSpaceCS_tys628_Intf = (ConfigSpaceCS_tys628_Intf)localInvocationWrapper.getBean();
        int i = localConfigSpaceCS_tys628_Intf.__WL_getMethodState();
        WLSessionEJBContext localWLSessionEJBContext = null;
        try
        {
          AllowedMethodsHelper.pushBean(localConfigSpaceCS_tys628_Intf);
          localConfigSpaceCS_tys628_Intf.__WL_setMethodState(128);
          localWLSessionEJBContext = (WLSessionEJBContext)localConfigSpaceCS_tys628_Intf.__WL_getEJBContext();
          localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
          // The last business call in the class, with the same bracket of state change, push and
          // interface setting as the rest.
          arrayOfConfigNode = localConfigSpaceCS_tys628_Intf.getNodes(paramBoolean);
        }
        catch (Throwable localThrowable1)
        {
          localThrowable = localThrowable1;
        }
        finally
        {
          if (localWLSessionEJBContext != null)
            localWLSessionEJBContext.setBusinessInterfaceClass(null);
          localConfigSpaceCS_tys628_Intf.__WL_setMethodState(i);
          AllowedMethodsHelper.popBean();
        }
        try
        {
          bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable);
        }
        catch (Throwable localThrowable2)
        {
          localThrowable = localThrowable2;
          bool = false;
        }
      }
      finally
      {
      }
    while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable);
    }
    catch (Exception localException)
    {
      if ((localException instanceof EJBException))
        throw ((EJBException)localException);
      if ((localException instanceof ConfigException))
        throw ((ConfigException)localException);
      throw new EJBException("Unexpected exception in com.garderen.config.server.ejb.ConfigSpaceCSBean.getNodes():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
    // Returned only after cleanup returns normally.
    return arrayOfConfigNode;
  }

  /**
   * Java serialization calls this private hook when an instance is written to an
   * ObjectOutputStream. Throwing here stops the write, so a local reference cannot be serialized
   * and passed on.
   */
  private void writeObject(ObjectOutputStream paramObjectOutputStream)
    throws IOException
  {
    // EJBException is unchecked, so it can be thrown even though the signature declares only
    // IOException.
    throw new EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
  }

  /**
   * The deserialization hook. It throws the same exception, so a stream holding one of these
   * objects cannot be read back either.
   */
  private void readObject(ObjectInputStream paramObjectInputStream)
    throws IOException, ClassNotFoundException
  {
    throw new EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
  }
}
