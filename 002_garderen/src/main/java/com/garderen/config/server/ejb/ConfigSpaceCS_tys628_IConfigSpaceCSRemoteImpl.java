/*
 * Serves the remote IConfigSpaceCSRemote business interface on the WebLogic EJB container by
 * forwarding each call to a stateful bean instance of type ConfigSpaceCS_tys628_Intf. Every
 * business method runs the same sequence. First, __WL_preInvoke takes that method's static
 * descriptor and an EJBContextHandler holding the arguments, and returns an InvocationWrapper. A
 * do-while loop then fetches the bean from the wrapper, sets the bean's method state and business
 * interface, calls the matching bean method, and undoes those settings in finally.
 * __WL_postInvokeTxRetry decides whether to repeat the loop. Finally, __WL_postInvokeCleanup
 * closes the call, and anything it throws reaches the caller as RemoteException, ConfigException
 * or a wrapping UnexpectedException. The static descriptors and bIClass are the only state shared
 * between calls.
 */
package com.garderen.config.server.ejb;

import com.garderen.config.client.common.ConfigException;
import com.garderen.config.client.common.ConfigFileBundle;
import com.garderen.config.client.common.ConfigStatus;
import com.garderen.config.client.common.IConfigExportXMLControl;
import com.garderen.config.client.common.IConfigImportXMLControl;
import com.garderen.config.client.common.IConfigSpaceCSRemote;
import com.garderen.config.client.data.ClobberResult;
import com.garderen.config.client.data.ConfigFile;
import com.garderen.config.client.data.ConfigNode;
import com.garderen.config.client.data.ConfigNodeRelation;
import com.garderen.config.client.data.ConfigRelation;
import com.garderen.config.client.data.ConfigRelationFlags;
import com.garderen.config.client.data.ConfigVariable;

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

public final class ConfigSpaceCS_tys628_IConfigSpaceCSRemoteImpl
      extends StatefulRemoteObject
      implements ConfigSpaceCS_tys628_IConfigSpaceCSRemoteIntf, Activatable, PlatformConstants, BusinessObject
{
  /**
   * The business interface class for every call in this class. Each method sets it on the session
   * context just before invoking the bean and clears it in finally, and
   * getImplementedBusinessInterfaceName reports its name. Because it is static and final, all
   * instances share the same value.
   */
  private static final Class bIClass = IConfigSpaceCSRemote.class;

  /**
   * One descriptor per remote method. Each is passed to both __WL_preInvoke and the
   * EJBContextHandler of its own method. Overloads get separate fields, as with the two
   * createAssociation and the two getVariables methods, so changing a signature means changing the
   * matching field and every reference to it. The fields are public, static and not final, so the
   * value read at call time is what the container receives.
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
   * Used only by remove(), which takes the same wrapper path as the business methods that carry
   * data.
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
   * Not used with pre-invoke anywhere in this class; _WL_getBusinessObjectHandle passes it
   * straight to the superclass.
   */
  public static MethodDescriptor md_eo__WL_getBusinessObjectHandle;

  /**
   * Forwards commit(flag) to the bean and returns the bean's ConfigStatus. The steps below are
   * identical in every business method here; only the descriptor, argument array, bean method and
   * result type change. Any edit to the pattern therefore has to be repeated in each method alike.
   */
  public ConfigStatus commit(boolean flag)
    throws ConfigException, RemoteException
  {
    // Holds the failure of the last step that failed, whether the bean call or the retry check,
    // and is what cleanup is told about.
    Throwable localThrowable = null;
    // Loop control. It is set only from __WL_postInvokeTxRetry, and forced to false when that
    // check throws.
    boolean bool = false;
    // Stays null until a bean call returns a value. A later failed attempt does not clear a value
    // that an earlier attempt assigned.
    ConfigStatus localConfigStatus = null;

    // Opens the call once, before any attempt. The handler carries the descriptor and the
    // arguments as an Object array, so the primitive is boxed: commit(true) gives a one-element
    // array holding Boolean true. The returned wrapper is reused by every attempt and by cleanup.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(md_eo_commit_b, new EJBContextHandler(md_eo_commit_b, new Object[] { new Boolean(flag) }));
    // A do-while, so the bean is called at least once; further passes happen only when the retry
    // check returns true.
    do
    {
      // The bean is taken from the wrapper inside the loop, so each attempt calls whatever
      // instance the wrapper holds at that moment rather than one cached before the loop.
      ConfigSpaceCS_tys628_Intf localConfigSpaceCS_tys628_Intf = (ConfigSpaceCS_tys628_Intf)localInvocationWrapper.getBean();

      // Saved before it is changed, so the finally block can restore exactly the state the bean
      // had when this attempt began.
      int methodState = localConfigSpaceCS_tys628_Intf.__WL_getMethodState();
      // Declared null outside the try, so finally can tell whether the context was ever obtained.
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        // Pushed here and popped in finally, so each attempt does one push and one pop, including
        // when the bean throws. A retried call pushes and pops again on its own pass.
        AllowedMethodsHelper.pushBean(localConfigSpaceCS_tys628_Intf);
        // The bean's method state is 128 only while the business method runs; finally puts the
        // saved value back.
        localConfigSpaceCS_tys628_Intf.__WL_setMethodState(128);

        // Taken from the bean fetched for this attempt. If this lookup throws, the variable stays
        // null and finally skips the interface reset.
        localWLSessionEJBContext =
          (WLSessionEJBContext)localConfigSpaceCS_tys628_Intf.__WL_getEJBContext();
        // Puts the IConfigSpaceCSRemote class on the context before the bean runs, so code inside
        // the bean can see which business interface the call came through. Finally sets it back to
        // null.
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);

        // The bean receives the primitive flag directly; only the handler got the boxed copy.
        localConfigStatus =
          localConfigSpaceCS_tys628_Intf.commit(flag);
      } catch (Throwable localThrowable1) {
        // Every Throwable, including Errors, is recorded instead of thrown. The finally block then
        // runs normally, and both the retry check and cleanup get to see the failure.
        localThrowable = localThrowable1;
      }
      finally {
        // Skipped when the context was never obtained, so a failed lookup is not followed by a
        // null dereference here.
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        // Teardown undoes setup in reverse order: the interface is cleared first, then the method
        // state is restored.
        localConfigSpaceCS_tys628_Intf.__WL_setMethodState(methodState);
        // Matches the push made at the start of this attempt.
        AllowedMethodsHelper.popBean();
      }

      try
      {
        // Asks the container, given the wrapper and the recorded throwable, whether to run the
        // attempt again. A true result loops back to fetch the bean and call it anew.
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable); } catch (Throwable localThrowable2) {
        // A failure of the retry check itself replaces the recorded throwable, so cleanup sees the
        // newer problem.
        localThrowable = localThrowable2;
        // Ends the loop, so a check that keeps failing cannot cause endless retries.
        bool = false;
      }
    }while (bool);

    try
    {
      // Runs once after the last attempt, with the recorded throwable, which is null when nothing
      // failed. Anything it throws is caught only as Exception, so an Error from here passes
      // straight to the caller.
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable); } catch (Exception localException) {
      // The two declared types are rethrown unchanged, RemoteException tested first.
      if ((localException instanceof RemoteException)) {
        throw ((RemoteException)localException);
      }
      // A ConfigException keeps its own type and message, so callers can catch it exactly as the
      // interface declares.
      if ((localException instanceof ConfigException)) {
        throw ((ConfigException)localException);
      }
      // Any other Exception is wrapped. The message is the text naming ConfigSpaceCSBean.commit(),
      // then EOL from the implemented PlatformConstants, then the exception's stack trace; the
      // exception is also kept as the cause. For example, an IllegalStateException from cleanup
      // reaches the caller as an UnexpectedException. Since UnexpectedException extends
      // RemoteException, callers only ever see the declared exception types or Errors.
      throw new UnexpectedException(new StringBuffer().append("Unexpected exception in com.garderen.config.server.ejb.ConfigSpaceCSBean.commit():" + EOL).append(StackTraceUtils.throwable2StackTrace(localException)).toString(), localException);
    }

    // Reached only when cleanup returned without throwing; the status is the one the last
    // successful bean call produced.
    return localConfigStatus;
  }

  /**
   * Forwards path and flag to the bean's getVarPathsUsedByNode and returns its String array as
   * received, using the same sequence as commit.
   */
  public String[] getVarPathsUsedByNode(String path, boolean flag)
    throws ConfigException, RemoteException
  {
    Throwable localThrowable = null;
    boolean bool = false;
    // A typed null; the array stays null unless a bean call completes.
    String[] arrayOfString = (String[])null;

    // Arguments enter the handler in declaration order. For a path p and false the array is { p,
    // Boolean false }, two elements. A null path is stored as a null element, since this class
    // adds no check of its own.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(md_eo_getVarPathsUsedByNode_Sb, new EJBContextHandler(md_eo_getVarPathsUsedByNode_Sb, new Object[] { path, new Boolean(flag) }));
    do
    {
      // Fetched per attempt; a retry does not reuse the reference from the previous pass.
      ConfigSpaceCS_tys628_Intf localConfigSpaceCS_tys628_Intf = (ConfigSpaceCS_tys628_Intf)localInvocationWrapper.getBean();

      int methodState = localConfigSpaceCS_tys628_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localConfigSpaceCS_tys628_Intf);
        localConfigSpaceCS_tys628_Intf.__WL_setMethodState(128);

        localWLSessionEJBContext =
          (WLSessionEJBContext)localConfigSpaceCS_tys628_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);

        // Only a normal return from the bean assigns the array; a thrown exception leaves it as it
        // was.
        arrayOfString =
          localConfigSpaceCS_tys628_Intf.getVarPathsUsedByNode(path, flag);
      } catch (Throwable localThrowable1) {
        // Recorded rather than thrown, so the retry check decides what happens next.
        localThrowable = localThrowable1;
      }
      finally {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localConfigSpaceCS_tys628_Intf.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        // The loop repeats while the container answers true.
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable); } catch (Throwable localThrowable2) {
        localThrowable = localThrowable2;
        bool = false;
      }
    }while (bool);

    try
    {
      // Cleanup closes the wrapper that pre-invoke opened for md_eo_getVarPathsUsedByNode_Sb.
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable); } catch (Exception localException) {
      if ((localException instanceof RemoteException)) {
        throw ((RemoteException)localException);
      }
      if ((localException instanceof ConfigException)) {
        throw ((ConfigException)localException);
      }
      // The wrapping message names getVarPathsUsedByNode(), so the text of an UnexpectedException
      // points back to this method.
      throw new UnexpectedException(new StringBuffer().append("Unexpected exception in com.garderen.config.server.ejb.ConfigSpaceCSBean.getVarPathsUsedByNode():" + EOL).append(StackTraceUtils.throwable2StackTrace(localException)).toString(), localException);
    }

    // Returns the array from the last bean call that returned.
    return arrayOfString;
  }

  /**
   * Forwards a single flag to the bean's getChangedVars and returns its ConfigVariable array.
   */
  public ConfigVariable[] getChangedVars(boolean flag)
    throws ConfigException, RemoteException
  {
    Throwable localThrowable = null;
    boolean bool = false;
    // Null until a bean call returns.
    ConfigVariable[] arrayOfConfigVariable = (ConfigVariable[])null;

    // One boxed argument: getChangedVars(false) puts { Boolean false } in the handler.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(md_eo_getChangedVars_b, new EJBContextHandler(md_eo_getChangedVars_b, new Object[] { new Boolean(flag) }));
    do
    {
      // The bean interface declares both the business methods and the __WL_ state accessors used
      // below, which is why one cast serves both.
      ConfigSpaceCS_tys628_Intf localConfigSpaceCS_tys628_Intf = (ConfigSpaceCS_tys628_Intf)localInvocationWrapper.getBean();

      int methodState = localConfigSpaceCS_tys628_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        // The push, the state change and the interface set all sit inside the try, so the finally
        // block runs whichever of them fails.
        AllowedMethodsHelper.pushBean(localConfigSpaceCS_tys628_Intf);
        localConfigSpaceCS_tys628_Intf.__WL_setMethodState(128);

        localWLSessionEJBContext =
          (WLSessionEJBContext)localConfigSpaceCS_tys628_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);

        // The result comes straight from the bean; this class does not inspect or filter the
        // variables.
        arrayOfConfigVariable =
          localConfigSpaceCS_tys628_Intf.getChangedVars(flag);
      } catch (Throwable localThrowable1) {
        // Recorded for the retry check and cleanup.
        localThrowable = localThrowable1;
      }
      finally {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localConfigSpaceCS_tys628_Intf.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        // The retry check receives the recorded throwable, or null after a clean call.
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable); } catch (Throwable localThrowable2) {
        localThrowable = localThrowable2;
        bool = false;
      }
    }while (bool);

    try
    {
      // After the final attempt, cleanup is the only step whose exceptions can reach the caller.
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable); } catch (Exception localException) {
      if ((localException instanceof RemoteException)) {
        throw ((RemoteException)localException);
      }
      if ((localException instanceof ConfigException)) {
        throw ((ConfigException)localException);
      }
      // The wrapping message names getChangedVars().
      throw new UnexpectedException(new StringBuffer().append("Unexpected exception in com.garderen.config.server.ejb.ConfigSpaceCSBean.getChangedVars():" + EOL).append(StackTraceUtils.throwable2StackTrace(localException)).toString(), localException);
    }

    // The bean's array, or null if no bean call returned.
    return arrayOfConfigVariable;
  }

  /**
   * Forwards a path and a ConfigVariable array to the bean's setVariables. Being void, it keeps no
   * result variable; success shows only as a return without an exception.
   */
  public void setVariables(String path, ConfigVariable[] variables)
    throws ConfigException, RemoteException
  {
    Throwable localThrowable = null;
    boolean bool = false;

    // The handler array has two elements whatever the length of variables: { path, variables }. A
    // five-element variables array is still a single element of it.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(md_eo_setVariables_SAcom_vignette_config_client_data_ConfigVariable, new EJBContextHandler(md_eo_setVariables_SAcom_vignette_config_client_data_ConfigVariable, new Object[] { path, variables }));
    do
    {
      // Fetched again on every pass of the loop.
      ConfigSpaceCS_tys628_Intf localConfigSpaceCS_tys628_Intf = (ConfigSpaceCS_tys628_Intf)localInvocationWrapper.getBean();

      int methodState = localConfigSpaceCS_tys628_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localConfigSpaceCS_tys628_Intf);
        localConfigSpaceCS_tys628_Intf.__WL_setMethodState(128);

        localWLSessionEJBContext =
          (WLSessionEJBContext)localConfigSpaceCS_tys628_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);

        // Both arguments go to the bean exactly as received; this class neither reads nor checks
        // the array.
        localConfigSpaceCS_tys628_Intf.setVariables(path, variables);
      } catch (Throwable localThrowable1) {
        // Any bean failure stops here and is carried forward in the recorded throwable.
        localThrowable = localThrowable1;
      }
      finally {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localConfigSpaceCS_tys628_Intf.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        // True means another full attempt with fresh setup and teardown.
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable); } catch (Throwable localThrowable2) {
        localThrowable = localThrowable2;
        bool = false;
      }
    }while (bool);

    try
    {
      // Cleanup runs once, after the loop.
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable); } catch (Exception localException) {
      if ((localException instanceof RemoteException)) {
        throw ((RemoteException)localException);
      }
      if ((localException instanceof ConfigException)) {
        throw ((ConfigException)localException);
      }
      // The wrapping message names setVariables().
      throw new UnexpectedException(new StringBuffer().append("Unexpected exception in com.garderen.config.server.ejb.ConfigSpaceCSBean.setVariables():" + EOL).append(StackTraceUtils.throwable2StackTrace(localException)).toString(), localException);
    }
  }

  /**
   * Forwards one path to the bean's deleteVariable. Being void, its only outcomes are a normal
   * return or an exception thrown out of cleanup.
   */
  public void deleteVariable(String path)
    throws ConfigException, RemoteException
  {
    Throwable localThrowable = null;
    boolean bool = false;

    // A single argument, with no boxing needed: { path }.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(md_eo_deleteVariable_S, new EJBContextHandler(md_eo_deleteVariable_S, new Object[] { path }));
    do
    {
      ConfigSpaceCS_tys628_Intf localConfigSpaceCS_tys628_Intf = (ConfigSpaceCS_tys628_Intf)localInvocationWrapper.getBean();

      int methodState = localConfigSpaceCS_tys628_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localConfigSpaceCS_tys628_Intf);
        localConfigSpaceCS_tys628_Intf.__WL_setMethodState(128);

        localWLSessionEJBContext =
          (WLSessionEJBContext)localConfigSpaceCS_tys628_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);

        // A bean exception is not thrown from here; it is recorded for the retry check and
        // cleanup.
        localConfigSpaceCS_tys628_Intf.deleteVariable(path);
      } catch (Throwable localThrowable1) {
        localThrowable = localThrowable1;
      }
      finally {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localConfigSpaceCS_tys628_Intf.__WL_setMethodState(methodState);
        // Pops this attempt's bean even when deleteVariable threw.
        AllowedMethodsHelper.popBean();
      }

      try
      {
        // A failure in this check ends the loop.
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable); } catch (Throwable localThrowable2) {
        localThrowable = localThrowable2;
        bool = false;
      }
    }while (bool);

    try
    {
      // The recorded throwable is passed to cleanup.
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable); } catch (Exception localException) {
      if ((localException instanceof RemoteException)) {
        throw ((RemoteException)localException);
      }
      if ((localException instanceof ConfigException)) {
        throw ((ConfigException)localException);
      }
      // The wrapping message names deleteVariable().
      throw new UnexpectedException(new StringBuffer().append("Unexpected exception in com.garderen.config.server.ejb.ConfigSpaceCSBean.deleteVariable():" + EOL).append(StackTraceUtils.throwable2StackTrace(localException)).toString(), localException);
    }
  }

  /**
   * Forwards three strings, path, otherPath and name, to the bean's createAgentAssociation.
   */
  public void createAgentAssociation(String path, String otherPath, String name)
    throws ConfigException, RemoteException
  {
    Throwable localThrowable = null;
    boolean bool = false;

    // The handler's arguments keep parameter order, { path, otherPath, name }. Reordering the
    // parameters would need the same change here and in the bean call.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(md_eo_createAgentAssociation_SSS, new EJBContextHandler(md_eo_createAgentAssociation_SSS, new Object[] { path, otherPath, name }));
    do
    {
      ConfigSpaceCS_tys628_Intf localConfigSpaceCS_tys628_Intf = (ConfigSpaceCS_tys628_Intf)localInvocationWrapper.getBean();

      int methodState = localConfigSpaceCS_tys628_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localConfigSpaceCS_tys628_Intf);
        localConfigSpaceCS_tys628_Intf.__WL_setMethodState(128);

        localWLSessionEJBContext =
          (WLSessionEJBContext)localConfigSpaceCS_tys628_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);

        // Arguments passed in the same order as the handler array.
        localConfigSpaceCS_tys628_Intf.createAgentAssociation(path, otherPath, name);
      } catch (Throwable localThrowable1) {
        localThrowable = localThrowable1;
      }
      finally {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        // Puts back the state saved before the attempt.
        localConfigSpaceCS_tys628_Intf.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        // The retry check sees either null or the bean's failure.
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable); } catch (Throwable localThrowable2) {
        localThrowable = localThrowable2;
        bool = false;
      }
    }while (bool);

    try
    {
      // Cleanup's exceptions are sorted below.
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable); } catch (Exception localException) {
      if ((localException instanceof RemoteException)) {
        throw ((RemoteException)localException);
      }
      if ((localException instanceof ConfigException)) {
        throw ((ConfigException)localException);
      }
      // The wrapping message names createAgentAssociation().
      throw new UnexpectedException(new StringBuffer().append("Unexpected exception in com.garderen.config.server.ejb.ConfigSpaceCSBean.createAgentAssociation():" + EOL).append(StackTraceUtils.throwable2StackTrace(localException)).toString(), localException);
    }
  }

  /**
   * Forwards two paths, a ConfigRelation and a flag to the bean's getNodePathsRelatedTo and
   * returns its String array.
   */
  public String[] getNodePathsRelatedTo(String path, String otherPath, ConfigRelation relation, boolean flag)
    throws ConfigException, RemoteException
  {
    Throwable localThrowable = null;
    boolean bool = false;
    String[] arrayOfString = (String[])null;

    // A four-element handler array with the flag boxed last: { path, otherPath, relation, Boolean
    // flag }.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(md_eo_getNodePathsRelatedTo_SScom_vignette_config_client_data_ConfigRelationb, new EJBContextHandler(md_eo_getNodePathsRelatedTo_SScom_vignette_config_client_data_ConfigRelationb, new Object[] { path, otherPath, relation, new Boolean(flag) }));
    do
    {
      // The bean for this attempt.
      ConfigSpaceCS_tys628_Intf localConfigSpaceCS_tys628_Intf = (ConfigSpaceCS_tys628_Intf)localInvocationWrapper.getBean();

      int methodState = localConfigSpaceCS_tys628_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localConfigSpaceCS_tys628_Intf);
        localConfigSpaceCS_tys628_Intf.__WL_setMethodState(128);

        localWLSessionEJBContext =
          (WLSessionEJBContext)localConfigSpaceCS_tys628_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);

        // Assigned only when the bean returns normally.
        arrayOfString =
          localConfigSpaceCS_tys628_Intf.getNodePathsRelatedTo(path, otherPath, relation, flag);
      } catch (Throwable localThrowable1) {
        // Recorded, not thrown.
        localThrowable = localThrowable1;
      }
      finally {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localConfigSpaceCS_tys628_Intf.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        // Loops back on true.
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable); } catch (Throwable localThrowable2) {
        localThrowable = localThrowable2;
        bool = false;
      }
    }while (bool);

    try
    {
      // Cleanup runs with the recorded throwable.
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable); } catch (Exception localException) {
      if ((localException instanceof RemoteException)) {
        throw ((RemoteException)localException);
      }
      if ((localException instanceof ConfigException)) {
        throw ((ConfigException)localException);
      }
      // The wrapping message names getNodePathsRelatedTo().
      throw new UnexpectedException(new StringBuffer().append("Unexpected exception in com.garderen.config.server.ejb.ConfigSpaceCSBean.getNodePathsRelatedTo():" + EOL).append(StackTraceUtils.throwable2StackTrace(localException)).toString(), localException);
    }

    // The array from the last bean call that returned.
    return arrayOfString;
  }

  /**
   * Forwards two paths and a flag to the bean's getChildNodes and returns its ConfigNode array.
   */
  public ConfigNode[] getChildNodes(String path, String otherPath, boolean flag)
    throws ConfigException, RemoteException
  {
    Throwable localThrowable = null;
    boolean bool = false;
    ConfigNode[] arrayOfConfigNode = (ConfigNode[])null;

    // Three elements with the flag boxed last: { path, otherPath, Boolean flag }.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(md_eo_getChildNodes_SSb, new EJBContextHandler(md_eo_getChildNodes_SSb, new Object[] { path, otherPath, new Boolean(flag) }));
    do
    {
      // Refetched on each pass.
      ConfigSpaceCS_tys628_Intf localConfigSpaceCS_tys628_Intf = (ConfigSpaceCS_tys628_Intf)localInvocationWrapper.getBean();

      int methodState = localConfigSpaceCS_tys628_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localConfigSpaceCS_tys628_Intf);
        localConfigSpaceCS_tys628_Intf.__WL_setMethodState(128);

        localWLSessionEJBContext =
          (WLSessionEJBContext)localConfigSpaceCS_tys628_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);

        // The bean receives the primitive flag, not the boxed one.
        arrayOfConfigNode =
          localConfigSpaceCS_tys628_Intf.getChildNodes(path, otherPath, flag);
      } catch (Throwable localThrowable1) {
        // Bean failures wait here for the retry decision.
        localThrowable = localThrowable1;
      }
      finally {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localConfigSpaceCS_tys628_Intf.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        // Decides whether to call getChildNodes again.
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable); } catch (Throwable localThrowable2) {
        localThrowable = localThrowable2;
        bool = false;
      }
    }while (bool);

    try
    {
      // Runs after the loop ends.
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable); } catch (Exception localException) {
      if ((localException instanceof RemoteException)) {
        throw ((RemoteException)localException);
      }
      if ((localException instanceof ConfigException)) {
        throw ((ConfigException)localException);
      }
      // The wrapping message names getChildNodes().
      throw new UnexpectedException(new StringBuffer().append("Unexpected exception in com.garderen.config.server.ejb.ConfigSpaceCSBean.getChildNodes():" + EOL).append(StackTraceUtils.throwable2StackTrace(localException)).toString(), localException);
    }

    // Null unless a bean call completed.
    return arrayOfConfigNode;
  }

  /**
   * Forwards one path to the bean's clobberNode and returns its ClobberResult.
   */
  public ClobberResult clobberNode(String path)
    throws ConfigException, RemoteException
  {
    Throwable localThrowable = null;
    boolean bool = false;
    ClobberResult localClobberResult = null;

    // A single-element handler array: { path }.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(md_eo_clobberNode_S, new EJBContextHandler(md_eo_clobberNode_S, new Object[] { path }));
    do
    {
      ConfigSpaceCS_tys628_Intf localConfigSpaceCS_tys628_Intf = (ConfigSpaceCS_tys628_Intf)localInvocationWrapper.getBean();

      int methodState = localConfigSpaceCS_tys628_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localConfigSpaceCS_tys628_Intf);
        localConfigSpaceCS_tys628_Intf.__WL_setMethodState(128);

        localWLSessionEJBContext =
          (WLSessionEJBContext)localConfigSpaceCS_tys628_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);

        // The ClobberResult is taken as the bean returns it.
        localClobberResult =
          localConfigSpaceCS_tys628_Intf.clobberNode(path);
      } catch (Throwable localThrowable1) {
        // Held until the retry check.
        localThrowable = localThrowable1;
      }
      finally {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localConfigSpaceCS_tys628_Intf.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        // A repeated attempt calls clobberNode again with the same path.
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable); } catch (Throwable localThrowable2) {
        localThrowable = localThrowable2;
        bool = false;
      }
    }while (bool);

    try
    {
      // Closes the call opened for md_eo_clobberNode_S.
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable); } catch (Exception localException) {
      if ((localException instanceof RemoteException)) {
        throw ((RemoteException)localException);
      }
      if ((localException instanceof ConfigException)) {
        throw ((ConfigException)localException);
      }
      // The wrapping message names clobberNode().
      throw new UnexpectedException(new StringBuffer().append("Unexpected exception in com.garderen.config.server.ejb.ConfigSpaceCSBean.clobberNode():" + EOL).append(StackTraceUtils.throwable2StackTrace(localException)).toString(), localException);
    }

    // The result of the last bean call that returned, or null.
    return localClobberResult;
  }

  /**
   * Forwards one ConfigVariable to the bean's setVariable. Unlike setVariables it takes a single
   * object and no path, and it has its own descriptor.
   */
  public void setVariable(ConfigVariable variable)
    throws ConfigException, RemoteException
  {
    Throwable localThrowable = null;
    boolean bool = false;

    // A single-element handler array holding the variable: { variable }.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(md_eo_setVariable_com_garderen_config_client_data_ConfigVariable, new EJBContextHandler(md_eo_setVariable_com_garderen_config_client_data_ConfigVariable, new Object[] { variable }));
    do
    {
      ConfigSpaceCS_tys628_Intf localConfigSpaceCS_tys628_Intf = (ConfigSpaceCS_tys628_Intf)localInvocationWrapper.getBean();

      int methodState = localConfigSpaceCS_tys628_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localConfigSpaceCS_tys628_Intf);
        localConfigSpaceCS_tys628_Intf.__WL_setMethodState(128);

        localWLSessionEJBContext =
          (WLSessionEJBContext)localConfigSpaceCS_tys628_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);

        // The same object goes to the bean.
        localConfigSpaceCS_tys628_Intf.setVariable(variable);
      } catch (Throwable localThrowable1) {
        // Stored for the retry check.
        localThrowable = localThrowable1;
      }
      finally {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localConfigSpaceCS_tys628_Intf.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        // The retry decision for setVariable.
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable); } catch (Throwable localThrowable2) {
        localThrowable = localThrowable2;
        bool = false;
      }
    }while (bool);

    try
    {
      // Sorting of cleanup's exceptions follows.
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable); } catch (Exception localException) {
      if ((localException instanceof RemoteException)) {
        throw ((RemoteException)localException);
      }
      if ((localException instanceof ConfigException)) {
        throw ((ConfigException)localException);
      }
      // The wrapping message names setVariable().
      throw new UnexpectedException(new StringBuffer().append("Unexpected exception in com.garderen.config.server.ejb.ConfigSpaceCSBean.setVariable():" + EOL).append(StackTraceUtils.throwable2StackTrace(localException)).toString(), localException);
    }
  }

  /**
   * Forwards path and flag to the bean's getAllNodesRelatedTo and returns its ConfigNodeRelation
   * array. getAllNodesRelatedFrom below takes the same steps with its own descriptor.
   */
  public ConfigNodeRelation[] getAllNodesRelatedTo(String path, boolean flag)
    throws ConfigException, RemoteException
  {
    Throwable localThrowable = null;
    boolean bool = false;
    ConfigNodeRelation[] arrayOfConfigNodeRelation = (ConfigNodeRelation[])null;

    // { path, Boolean flag } under md_eo_getAllNodesRelatedTo_Sb.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(md_eo_getAllNodesRelatedTo_Sb, new EJBContextHandler(md_eo_getAllNodesRelatedTo_Sb, new Object[] { path, new Boolean(flag) }));
    do
    {
      ConfigSpaceCS_tys628_Intf localConfigSpaceCS_tys628_Intf = (ConfigSpaceCS_tys628_Intf)localInvocationWrapper.getBean();

      int methodState = localConfigSpaceCS_tys628_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localConfigSpaceCS_tys628_Intf);
        localConfigSpaceCS_tys628_Intf.__WL_setMethodState(128);

        localWLSessionEJBContext =
          (WLSessionEJBContext)localConfigSpaceCS_tys628_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);

        // Assigned on a normal bean return.
        arrayOfConfigNodeRelation =
          localConfigSpaceCS_tys628_Intf.getAllNodesRelatedTo(path, flag);
      } catch (Throwable localThrowable1) {
        // Recorded.
        localThrowable = localThrowable1;
      }
      finally {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localConfigSpaceCS_tys628_Intf.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        // True repeats the attempt.
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable); } catch (Throwable localThrowable2) {
        localThrowable = localThrowable2;
        bool = false;
      }
    }while (bool);

    try
    {
      // Final cleanup.
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable); } catch (Exception localException) {
      if ((localException instanceof RemoteException)) {
        throw ((RemoteException)localException);
      }
      if ((localException instanceof ConfigException)) {
        throw ((ConfigException)localException);
      }
      // The wrapping message names getAllNodesRelatedTo().
      throw new UnexpectedException(new StringBuffer().append("Unexpected exception in com.garderen.config.server.ejb.ConfigSpaceCSBean.getAllNodesRelatedTo():" + EOL).append(StackTraceUtils.throwable2StackTrace(localException)).toString(), localException);
    }

    // Null unless the bean returned.
    return arrayOfConfigNodeRelation;
  }

  /**
   * Forwards two paths to the bean's deleteAgentAssociation; void.
   */
  public void deleteAgentAssociation(String path, String otherPath)
    throws ConfigException, RemoteException
  {
    Throwable localThrowable = null;
    boolean bool = false;

    // Two elements: { path, otherPath }.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(md_eo_deleteAgentAssociation_SS, new EJBContextHandler(md_eo_deleteAgentAssociation_SS, new Object[] { path, otherPath }));
    do
    {
      ConfigSpaceCS_tys628_Intf localConfigSpaceCS_tys628_Intf = (ConfigSpaceCS_tys628_Intf)localInvocationWrapper.getBean();

      int methodState = localConfigSpaceCS_tys628_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localConfigSpaceCS_tys628_Intf);
        localConfigSpaceCS_tys628_Intf.__WL_setMethodState(128);

        localWLSessionEJBContext =
          (WLSessionEJBContext)localConfigSpaceCS_tys628_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);

        // Paths passed in the same order as the handler array.
        localConfigSpaceCS_tys628_Intf.deleteAgentAssociation(path, otherPath);
      } catch (Throwable localThrowable1) {
        // Recorded for retry and cleanup.
        localThrowable = localThrowable1;
      }
      finally {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localConfigSpaceCS_tys628_Intf.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        // The check may repeat the deletion call.
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable); } catch (Throwable localThrowable2) {
        localThrowable = localThrowable2;
        bool = false;
      }
    }while (bool);

    try
    {
      // Cleanup after the last attempt.
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable); } catch (Exception localException) {
      if ((localException instanceof RemoteException)) {
        throw ((RemoteException)localException);
      }
      if ((localException instanceof ConfigException)) {
        throw ((ConfigException)localException);
      }
      // The wrapping message names deleteAgentAssociation().
      throw new UnexpectedException(new StringBuffer().append("Unexpected exception in com.garderen.config.server.ejb.ConfigSpaceCSBean.deleteAgentAssociation():" + EOL).append(StackTraceUtils.throwable2StackTrace(localException)).toString(), localException);
    }
  }

  /**
   * Forwards one path to the bean's getNode and returns a single ConfigNode rather than an array.
   */
  public ConfigNode getNode(String path)
    throws ConfigException, RemoteException
  {
    Throwable localThrowable = null;
    boolean bool = false;
    ConfigNode localConfigNode = null;

    // { path } under md_eo_getNode_S.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(md_eo_getNode_S, new EJBContextHandler(md_eo_getNode_S, new Object[] { path }));
    do
    {
      ConfigSpaceCS_tys628_Intf localConfigSpaceCS_tys628_Intf = (ConfigSpaceCS_tys628_Intf)localInvocationWrapper.getBean();

      int methodState = localConfigSpaceCS_tys628_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localConfigSpaceCS_tys628_Intf);
        localConfigSpaceCS_tys628_Intf.__WL_setMethodState(128);

        localWLSessionEJBContext =
          (WLSessionEJBContext)localConfigSpaceCS_tys628_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);

        // The node is returned from the bean as received.
        localConfigNode =
          localConfigSpaceCS_tys628_Intf.getNode(path);
      } catch (Throwable localThrowable1) {
        // Recorded rather than thrown.
        localThrowable = localThrowable1;
      }
      finally {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localConfigSpaceCS_tys628_Intf.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        // The retry decision.
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable); } catch (Throwable localThrowable2) {
        localThrowable = localThrowable2;
        bool = false;
      }
    }while (bool);

    try
    {
      // The recorded throwable goes to cleanup.
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable); } catch (Exception localException) {
      if ((localException instanceof RemoteException)) {
        throw ((RemoteException)localException);
      }
      if ((localException instanceof ConfigException)) {
        throw ((ConfigException)localException);
      }
      // The wrapping message names getNode().
      throw new UnexpectedException(new StringBuffer().append("Unexpected exception in com.garderen.config.server.ejb.ConfigSpaceCSBean.getNode():" + EOL).append(StackTraceUtils.throwable2StackTrace(localException)).toString(), localException);
    }

    // The node from the last bean call that returned, or null.
    return localConfigNode;
  }

  /**
   * Forwards a ConfigFile to the bean's setConfigFile; void.
   */
  public void setConfigFile(ConfigFile file)
    throws ConfigException, RemoteException
  {
    Throwable localThrowable = null;
    boolean bool = false;

    // { file }, a single element.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(md_eo_setConfigFile_com_garderen_config_client_data_ConfigFile, new EJBContextHandler(md_eo_setConfigFile_com_garderen_config_client_data_ConfigFile, new Object[] { file }));
    do
    {
      ConfigSpaceCS_tys628_Intf localConfigSpaceCS_tys628_Intf = (ConfigSpaceCS_tys628_Intf)localInvocationWrapper.getBean();

      int methodState = localConfigSpaceCS_tys628_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localConfigSpaceCS_tys628_Intf);
        localConfigSpaceCS_tys628_Intf.__WL_setMethodState(128);

        localWLSessionEJBContext =
          (WLSessionEJBContext)localConfigSpaceCS_tys628_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);

        // The bean receives the file object passed in.
        localConfigSpaceCS_tys628_Intf.setConfigFile(file);
      } catch (Throwable localThrowable1) {
        // Stored for the retry check.
        localThrowable = localThrowable1;
      }
      finally {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localConfigSpaceCS_tys628_Intf.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        // May run setConfigFile again.
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable); } catch (Throwable localThrowable2) {
        localThrowable = localThrowable2;
        bool = false;
      }
    }while (bool);

    try
    {
      // Cleanup runs once.
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable); } catch (Exception localException) {
      if ((localException instanceof RemoteException)) {
        throw ((RemoteException)localException);
      }
      if ((localException instanceof ConfigException)) {
        throw ((ConfigException)localException);
      }
      // The wrapping message names setConfigFile().
      throw new UnexpectedException(new StringBuffer().append("Unexpected exception in com.garderen.config.server.ejb.ConfigSpaceCSBean.setConfigFile():" + EOL).append(StackTraceUtils.throwable2StackTrace(localException)).toString(), localException);
    }
  }

  /**
   * Forwards one path to the bean's deleteNode; void.
   */
  public void deleteNode(String path)
    throws ConfigException, RemoteException
  {
    Throwable localThrowable = null;
    boolean bool = false;

    // { path } under md_eo_deleteNode_S.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(md_eo_deleteNode_S, new EJBContextHandler(md_eo_deleteNode_S, new Object[] { path }));
    do
    {
      ConfigSpaceCS_tys628_Intf localConfigSpaceCS_tys628_Intf = (ConfigSpaceCS_tys628_Intf)localInvocationWrapper.getBean();

      int methodState = localConfigSpaceCS_tys628_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localConfigSpaceCS_tys628_Intf);
        localConfigSpaceCS_tys628_Intf.__WL_setMethodState(128);

        localWLSessionEJBContext =
          (WLSessionEJBContext)localConfigSpaceCS_tys628_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);

        // The bean call for this attempt.
        localConfigSpaceCS_tys628_Intf.deleteNode(path);
      } catch (Throwable localThrowable1) {
        // Recorded.
        localThrowable = localThrowable1;
      }
      finally {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localConfigSpaceCS_tys628_Intf.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        // Retry on true.
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable); } catch (Throwable localThrowable2) {
        localThrowable = localThrowable2;
        bool = false;
      }
    }while (bool);

    try
    {
      // Cleanup after the loop.
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable); } catch (Exception localException) {
      if ((localException instanceof RemoteException)) {
        throw ((RemoteException)localException);
      }
      if ((localException instanceof ConfigException)) {
        throw ((ConfigException)localException);
      }
      // The wrapping message names deleteNode().
      throw new UnexpectedException(new StringBuffer().append("Unexpected exception in com.garderen.config.server.ejb.ConfigSpaceCSBean.deleteNode():" + EOL).append(StackTraceUtils.throwable2StackTrace(localException)).toString(), localException);
    }
  }

  /**
   * Forwards two paths and a ConfigRelation to the bean's deleteAssociation; void.
   */
  public void deleteAssociation(String path, String otherPath, ConfigRelation relation)
    throws ConfigException, RemoteException
  {
    Throwable localThrowable = null;
    boolean bool = false;

    // Three elements in parameter order: { path, otherPath, relation }.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(md_eo_deleteAssociation_SScom_vignette_config_client_data_ConfigRelation, new EJBContextHandler(md_eo_deleteAssociation_SScom_vignette_config_client_data_ConfigRelation, new Object[] { path, otherPath, relation }));
    do
    {
      ConfigSpaceCS_tys628_Intf localConfigSpaceCS_tys628_Intf = (ConfigSpaceCS_tys628_Intf)localInvocationWrapper.getBean();

      int methodState = localConfigSpaceCS_tys628_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localConfigSpaceCS_tys628_Intf);
        localConfigSpaceCS_tys628_Intf.__WL_setMethodState(128);

        localWLSessionEJBContext =
          (WLSessionEJBContext)localConfigSpaceCS_tys628_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);

        // Same order as the handler array.
        localConfigSpaceCS_tys628_Intf.deleteAssociation(path, otherPath, relation);
      } catch (Throwable localThrowable1) {
        // Held for the retry check.
        localThrowable = localThrowable1;
      }
      finally {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localConfigSpaceCS_tys628_Intf.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        // Decides on another attempt.
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable); } catch (Throwable localThrowable2) {
        localThrowable = localThrowable2;
        bool = false;
      }
    }while (bool);

    try
    {
      // Final cleanup.
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable); } catch (Exception localException) {
      if ((localException instanceof RemoteException)) {
        throw ((RemoteException)localException);
      }
      if ((localException instanceof ConfigException)) {
        throw ((ConfigException)localException);
      }
      // The wrapping message names deleteAssociation().
      throw new UnexpectedException(new StringBuffer().append("Unexpected exception in com.garderen.config.server.ejb.ConfigSpaceCSBean.deleteAssociation():" + EOL).append(StackTraceUtils.throwable2StackTrace(localException)).toString(), localException);
    }
  }

  /**
   * Forwards path and flag to the bean's getAllNodesRelatedFrom and returns its ConfigNodeRelation
   * array.
   */
  public ConfigNodeRelation[] getAllNodesRelatedFrom(String path, boolean flag)
    throws ConfigException, RemoteException
  {
    Throwable localThrowable = null;
    boolean bool = false;
    ConfigNodeRelation[] arrayOfConfigNodeRelation = (ConfigNodeRelation[])null;

    // { path, Boolean flag } under this method's own descriptor, separate from
    // getAllNodesRelatedTo's.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(md_eo_getAllNodesRelatedFrom_Sb, new EJBContextHandler(md_eo_getAllNodesRelatedFrom_Sb, new Object[] { path, new Boolean(flag) }));
    do
    {
      ConfigSpaceCS_tys628_Intf localConfigSpaceCS_tys628_Intf = (ConfigSpaceCS_tys628_Intf)localInvocationWrapper.getBean();

      int methodState = localConfigSpaceCS_tys628_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localConfigSpaceCS_tys628_Intf);
        localConfigSpaceCS_tys628_Intf.__WL_setMethodState(128);

        localWLSessionEJBContext =
          (WLSessionEJBContext)localConfigSpaceCS_tys628_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);

        // Assigned on a normal return.
        arrayOfConfigNodeRelation =
          localConfigSpaceCS_tys628_Intf.getAllNodesRelatedFrom(path, flag);
      } catch (Throwable localThrowable1) {
        // Recorded.
        localThrowable = localThrowable1;
      }
      finally {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localConfigSpaceCS_tys628_Intf.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        // The retry decision.
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable); } catch (Throwable localThrowable2) {
        localThrowable = localThrowable2;
        bool = false;
      }
    }while (bool);

    try
    {
      // Cleanup.
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable); } catch (Exception localException) {
      if ((localException instanceof RemoteException)) {
        throw ((RemoteException)localException);
      }
      if ((localException instanceof ConfigException)) {
        throw ((ConfigException)localException);
      }
      // The wrapping message names getAllNodesRelatedFrom().
      throw new UnexpectedException(new StringBuffer().append("Unexpected exception in com.garderen.config.server.ejb.ConfigSpaceCSBean.getAllNodesRelatedFrom():" + EOL).append(StackTraceUtils.throwable2StackTrace(localException)).toString(), localException);
    }

    // Null unless the bean returned.
    return arrayOfConfigNodeRelation;
  }

  /**
   * Forwards remove() to the bean through the same wrapper sequence as the other business methods,
   * and declares ConfigException as they do.
   */
  public void remove()
    throws ConfigException, RemoteException
  {
    Throwable localThrowable = null;
    boolean bool = false;

    // No arguments, so the handler gets new Object[0], an empty array rather than null.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(md_eo_remove, new EJBContextHandler(md_eo_remove, new Object[0]));
    do
    {
      ConfigSpaceCS_tys628_Intf localConfigSpaceCS_tys628_Intf = (ConfigSpaceCS_tys628_Intf)localInvocationWrapper.getBean();

      int methodState = localConfigSpaceCS_tys628_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localConfigSpaceCS_tys628_Intf);
        localConfigSpaceCS_tys628_Intf.__WL_setMethodState(128);

        localWLSessionEJBContext =
          (WLSessionEJBContext)localConfigSpaceCS_tys628_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);

        // The bean's remove runs under the same push, state and interface settings as any business
        // call.
        localConfigSpaceCS_tys628_Intf.remove();
      } catch (Throwable localThrowable1) {
        // Recorded for retry and cleanup.
        localThrowable = localThrowable1;
      }
      finally {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localConfigSpaceCS_tys628_Intf.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        // The retry check may call remove again.
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable); } catch (Throwable localThrowable2) {
        localThrowable = localThrowable2;
        bool = false;
      }
    }while (bool);

    try
    {
      // Cleanup closes the call.
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable); } catch (Exception localException) {
      if ((localException instanceof RemoteException)) {
        throw ((RemoteException)localException);
      }
      if ((localException instanceof ConfigException)) {
        throw ((ConfigException)localException);
      }
      // The wrapping message names remove().
      throw new UnexpectedException(new StringBuffer().append("Unexpected exception in com.garderen.config.server.ejb.ConfigSpaceCSBean.remove():" + EOL).append(StackTraceUtils.throwable2StackTrace(localException)).toString(), localException);
    }
  }

  /**
   * Forwards path and flag to the bean's getVariable and returns a single ConfigVariable.
   */
  public ConfigVariable getVariable(String path, boolean flag)
    throws ConfigException, RemoteException
  {
    Throwable localThrowable = null;
    boolean bool = false;
    ConfigVariable localConfigVariable = null;

    // { path, Boolean flag }.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(md_eo_getVariable_Sb, new EJBContextHandler(md_eo_getVariable_Sb, new Object[] { path, new Boolean(flag) }));
    do
    {
      ConfigSpaceCS_tys628_Intf localConfigSpaceCS_tys628_Intf = (ConfigSpaceCS_tys628_Intf)localInvocationWrapper.getBean();

      int methodState = localConfigSpaceCS_tys628_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localConfigSpaceCS_tys628_Intf);
        localConfigSpaceCS_tys628_Intf.__WL_setMethodState(128);

        localWLSessionEJBContext =
          (WLSessionEJBContext)localConfigSpaceCS_tys628_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);

        // Assigned only on a normal return.
        localConfigVariable =
          localConfigSpaceCS_tys628_Intf.getVariable(path, flag);
      } catch (Throwable localThrowable1) {
        // Recorded.
        localThrowable = localThrowable1;
      }
      finally {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localConfigSpaceCS_tys628_Intf.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        // True repeats the attempt.
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable); } catch (Throwable localThrowable2) {
        localThrowable = localThrowable2;
        bool = false;
      }
    }while (bool);

    try
    {
      // Cleanup.
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable); } catch (Exception localException) {
      if ((localException instanceof RemoteException)) {
        throw ((RemoteException)localException);
      }
      if ((localException instanceof ConfigException)) {
        throw ((ConfigException)localException);
      }
      // The wrapping message names getVariable().
      throw new UnexpectedException(new StringBuffer().append("Unexpected exception in com.garderen.config.server.ejb.ConfigSpaceCSBean.getVariable():" + EOL).append(StackTraceUtils.throwable2StackTrace(localException)).toString(), localException);
    }

    // The variable from the last bean call that returned, or null.
    return localConfigVariable;
  }

  /**
   * Forwards revert() to the bean and returns its ConfigStatus, the same result type as commit and
   * push.
   */
  public ConfigStatus revert()
    throws ConfigException, RemoteException
  {
    Throwable localThrowable = null;
    boolean bool = false;
    ConfigStatus localConfigStatus = null;

    // No arguments: an empty Object array.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(md_eo_revert, new EJBContextHandler(md_eo_revert, new Object[0]));
    do
    {
      ConfigSpaceCS_tys628_Intf localConfigSpaceCS_tys628_Intf = (ConfigSpaceCS_tys628_Intf)localInvocationWrapper.getBean();

      int methodState = localConfigSpaceCS_tys628_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localConfigSpaceCS_tys628_Intf);
        localConfigSpaceCS_tys628_Intf.__WL_setMethodState(128);

        localWLSessionEJBContext =
          (WLSessionEJBContext)localConfigSpaceCS_tys628_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);

        // The status comes straight from the bean.
        localConfigStatus =
          localConfigSpaceCS_tys628_Intf.revert();
      } catch (Throwable localThrowable1) {
        // Recorded.
        localThrowable = localThrowable1;
      }
      finally {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localConfigSpaceCS_tys628_Intf.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        // The retry decision.
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable); } catch (Throwable localThrowable2) {
        localThrowable = localThrowable2;
        bool = false;
      }
    }while (bool);

    try
    {
      // Cleanup.
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable); } catch (Exception localException) {
      if ((localException instanceof RemoteException)) {
        throw ((RemoteException)localException);
      }
      if ((localException instanceof ConfigException)) {
        throw ((ConfigException)localException);
      }
      // The wrapping message names revert().
      throw new UnexpectedException(new StringBuffer().append("Unexpected exception in com.garderen.config.server.ejb.ConfigSpaceCSBean.revert():" + EOL).append(StackTraceUtils.throwable2StackTrace(localException)).toString(), localException);
    }

    // Null unless a bean call returned.
    return localConfigStatus;
  }

  /**
   * The three-argument createAssociation overload. The four-argument overload further down also
   * takes ConfigRelationFlags and uses a separate descriptor.
   */
  public void createAssociation(String path, String otherPath, ConfigRelation relation)
    throws ConfigException, RemoteException
  {
    Throwable localThrowable = null;
    boolean bool = false;

    // { path, otherPath, relation } under the three-argument descriptor.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(md_eo_createAssociation_SScom_vignette_config_client_data_ConfigRelation, new EJBContextHandler(md_eo_createAssociation_SScom_vignette_config_client_data_ConfigRelation, new Object[] { path, otherPath, relation }));
    do
    {
      ConfigSpaceCS_tys628_Intf localConfigSpaceCS_tys628_Intf = (ConfigSpaceCS_tys628_Intf)localInvocationWrapper.getBean();

      int methodState = localConfigSpaceCS_tys628_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localConfigSpaceCS_tys628_Intf);
        localConfigSpaceCS_tys628_Intf.__WL_setMethodState(128);

        localWLSessionEJBContext =
          (WLSessionEJBContext)localConfigSpaceCS_tys628_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);

        // Calls the bean's three-argument createAssociation.
        localConfigSpaceCS_tys628_Intf.createAssociation(path, otherPath, relation);
      } catch (Throwable localThrowable1) {
        // Recorded.
        localThrowable = localThrowable1;
      }
      finally {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localConfigSpaceCS_tys628_Intf.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        // The retry decision.
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable); } catch (Throwable localThrowable2) {
        localThrowable = localThrowable2;
        bool = false;
      }
    }while (bool);

    try
    {
      // Cleanup.
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable); } catch (Exception localException) {
      if ((localException instanceof RemoteException)) {
        throw ((RemoteException)localException);
      }
      if ((localException instanceof ConfigException)) {
        throw ((ConfigException)localException);
      }
      // This message text, createAssociation(), is also used by the four-argument overload.
      throw new UnexpectedException(new StringBuffer().append("Unexpected exception in com.garderen.config.server.ejb.ConfigSpaceCSBean.createAssociation():" + EOL).append(StackTraceUtils.throwable2StackTrace(localException)).toString(), localException);
    }
  }

  /**
   * Forwards getAllProcessNodes() to the bean and returns its String array.
   */
  public String[] getAllProcessNodes()
    throws ConfigException, RemoteException
  {
    Throwable localThrowable = null;
    boolean bool = false;
    // Null until the bean returns.
    String[] arrayOfString = (String[])null;

    // No arguments: an empty Object array.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(md_eo_getAllProcessNodes, new EJBContextHandler(md_eo_getAllProcessNodes, new Object[0]));
    do
    {
      ConfigSpaceCS_tys628_Intf localConfigSpaceCS_tys628_Intf = (ConfigSpaceCS_tys628_Intf)localInvocationWrapper.getBean();

      int methodState = localConfigSpaceCS_tys628_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localConfigSpaceCS_tys628_Intf);
        localConfigSpaceCS_tys628_Intf.__WL_setMethodState(128);

        localWLSessionEJBContext =
          (WLSessionEJBContext)localConfigSpaceCS_tys628_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);

        // Assigned on a normal return.
        arrayOfString =
          localConfigSpaceCS_tys628_Intf.getAllProcessNodes();
      } catch (Throwable localThrowable1) {
        // Recorded.
        localThrowable = localThrowable1;
      }
      finally {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localConfigSpaceCS_tys628_Intf.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        // The retry decision.
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable); } catch (Throwable localThrowable2) {
        localThrowable = localThrowable2;
        bool = false;
      }
    }while (bool);

    try
    {
      // Cleanup.
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable); } catch (Exception localException) {
      if ((localException instanceof RemoteException)) {
        throw ((RemoteException)localException);
      }
      if ((localException instanceof ConfigException)) {
        throw ((ConfigException)localException);
      }
      // The wrapping message names getAllProcessNodes().
      throw new UnexpectedException(new StringBuffer().append("Unexpected exception in com.garderen.config.server.ejb.ConfigSpaceCSBean.getAllProcessNodes():" + EOL).append(StackTraceUtils.throwable2StackTrace(localException)).toString(), localException);
    }

    // The bean's array, or null.
    return arrayOfString;
  }

  /**
   * Forwards one flag to the bean's getChangedProcessNodes and returns its String array.
   */
  public String[] getChangedProcessNodes(boolean flag)
    throws ConfigException, RemoteException
  {
    Throwable localThrowable = null;
    boolean bool = false;
    String[] arrayOfString = (String[])null;

    // { Boolean flag }, a single boxed element.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(md_eo_getChangedProcessNodes_b, new EJBContextHandler(md_eo_getChangedProcessNodes_b, new Object[] { new Boolean(flag) }));
    do
    {
      ConfigSpaceCS_tys628_Intf localConfigSpaceCS_tys628_Intf = (ConfigSpaceCS_tys628_Intf)localInvocationWrapper.getBean();

      int methodState = localConfigSpaceCS_tys628_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localConfigSpaceCS_tys628_Intf);
        localConfigSpaceCS_tys628_Intf.__WL_setMethodState(128);

        localWLSessionEJBContext =
          (WLSessionEJBContext)localConfigSpaceCS_tys628_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);

        // The primitive flag goes to the bean.
        arrayOfString =
          localConfigSpaceCS_tys628_Intf.getChangedProcessNodes(flag);
      } catch (Throwable localThrowable1) {
        // Recorded.
        localThrowable = localThrowable1;
      }
      finally {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localConfigSpaceCS_tys628_Intf.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        // The retry decision.
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable); } catch (Throwable localThrowable2) {
        localThrowable = localThrowable2;
        bool = false;
      }
    }while (bool);

    try
    {
      // Cleanup.
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable); } catch (Exception localException) {
      if ((localException instanceof RemoteException)) {
        throw ((RemoteException)localException);
      }
      if ((localException instanceof ConfigException)) {
        throw ((ConfigException)localException);
      }
      // The wrapping message names getChangedProcessNodes().
      throw new UnexpectedException(new StringBuffer().append("Unexpected exception in com.garderen.config.server.ejb.ConfigSpaceCSBean.getChangedProcessNodes():" + EOL).append(StackTraceUtils.throwable2StackTrace(localException)).toString(), localException);
    }

    // Null unless the bean returned.
    return arrayOfString;
  }

  /**
   * Forwards two paths, a ConfigRelation and a flag to the bean's getNodePathsRelatedFrom. It
   * takes the same parameter list as getNodePathsRelatedTo but has its own descriptor.
   */
  public String[] getNodePathsRelatedFrom(String path, String otherPath, ConfigRelation relation, boolean flag)
    throws ConfigException, RemoteException
  {
    Throwable localThrowable = null;
    boolean bool = false;
    String[] arrayOfString = (String[])null;

    // { path, otherPath, relation, Boolean flag }.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(md_eo_getNodePathsRelatedFrom_SScom_vignette_config_client_data_ConfigRelationb, new EJBContextHandler(md_eo_getNodePathsRelatedFrom_SScom_vignette_config_client_data_ConfigRelationb, new Object[] { path, otherPath, relation, new Boolean(flag) }));
    do
    {
      ConfigSpaceCS_tys628_Intf localConfigSpaceCS_tys628_Intf = (ConfigSpaceCS_tys628_Intf)localInvocationWrapper.getBean();

      int methodState = localConfigSpaceCS_tys628_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localConfigSpaceCS_tys628_Intf);
        localConfigSpaceCS_tys628_Intf.__WL_setMethodState(128);

        localWLSessionEJBContext =
          (WLSessionEJBContext)localConfigSpaceCS_tys628_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);

        // Assigned on a normal return.
        arrayOfString =
          localConfigSpaceCS_tys628_Intf.getNodePathsRelatedFrom(path, otherPath, relation, flag);
      } catch (Throwable localThrowable1) {
        // Recorded.
        localThrowable = localThrowable1;
      }
      finally {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localConfigSpaceCS_tys628_Intf.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        // The retry decision.
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable); } catch (Throwable localThrowable2) {
        localThrowable = localThrowable2;
        bool = false;
      }
    }while (bool);

    try
    {
      // Cleanup.
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable); } catch (Exception localException) {
      if ((localException instanceof RemoteException)) {
        throw ((RemoteException)localException);
      }
      if ((localException instanceof ConfigException)) {
        throw ((ConfigException)localException);
      }
      // The wrapping message names getNodePathsRelatedFrom().
      throw new UnexpectedException(new StringBuffer().append("Unexpected exception in com.garderen.config.server.ejb.ConfigSpaceCSBean.getNodePathsRelatedFrom():" + EOL).append(StackTraceUtils.throwable2StackTrace(localException)).toString(), localException);
    }

    // The bean's array, or null.
    return arrayOfString;
  }

  /**
   * Forwards one flag to the bean's getAllNodeRelationships and returns its ConfigNodeRelation
   * array.
   */
  public ConfigNodeRelation[] getAllNodeRelationships(boolean flag)
    throws ConfigException, RemoteException
  {
    Throwable localThrowable = null;
    boolean bool = false;
    ConfigNodeRelation[] arrayOfConfigNodeRelation = (ConfigNodeRelation[])null;

    // { Boolean flag }.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(md_eo_getAllNodeRelationships_b, new EJBContextHandler(md_eo_getAllNodeRelationships_b, new Object[] { new Boolean(flag) }));
    do
    {
      ConfigSpaceCS_tys628_Intf localConfigSpaceCS_tys628_Intf = (ConfigSpaceCS_tys628_Intf)localInvocationWrapper.getBean();

      int methodState = localConfigSpaceCS_tys628_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localConfigSpaceCS_tys628_Intf);
        localConfigSpaceCS_tys628_Intf.__WL_setMethodState(128);

        localWLSessionEJBContext =
          (WLSessionEJBContext)localConfigSpaceCS_tys628_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);

        // Assigned on a normal return.
        arrayOfConfigNodeRelation =
          localConfigSpaceCS_tys628_Intf.getAllNodeRelationships(flag);
      } catch (Throwable localThrowable1) {
        // Recorded.
        localThrowable = localThrowable1;
      }
      finally {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localConfigSpaceCS_tys628_Intf.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        // The retry decision.
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable); } catch (Throwable localThrowable2) {
        localThrowable = localThrowable2;
        bool = false;
      }
    }while (bool);

    try
    {
      // Cleanup.
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable); } catch (Exception localException) {
      if ((localException instanceof RemoteException)) {
        throw ((RemoteException)localException);
      }
      if ((localException instanceof ConfigException)) {
        throw ((ConfigException)localException);
      }
      // The wrapping message names getAllNodeRelationships().
      throw new UnexpectedException(new StringBuffer().append("Unexpected exception in com.garderen.config.server.ejb.ConfigSpaceCSBean.getAllNodeRelationships():" + EOL).append(StackTraceUtils.throwable2StackTrace(localException)).toString(), localException);
    }

    // Null unless the bean returned.
    return arrayOfConfigNodeRelation;
  }

  /**
   * Forwards one path to the bean's getProcessNodePath and returns the String it gives.
   */
  public String getProcessNodePath(String path)
    throws ConfigException, RemoteException
  {
    Throwable localThrowable = null;
    boolean bool = false;
    String str = null;

    // { path }.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(md_eo_getProcessNodePath_S, new EJBContextHandler(md_eo_getProcessNodePath_S, new Object[] { path }));
    do
    {
      ConfigSpaceCS_tys628_Intf localConfigSpaceCS_tys628_Intf = (ConfigSpaceCS_tys628_Intf)localInvocationWrapper.getBean();

      int methodState = localConfigSpaceCS_tys628_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localConfigSpaceCS_tys628_Intf);
        localConfigSpaceCS_tys628_Intf.__WL_setMethodState(128);

        localWLSessionEJBContext =
          (WLSessionEJBContext)localConfigSpaceCS_tys628_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);

        // Assigned on a normal return.
        str =
          localConfigSpaceCS_tys628_Intf.getProcessNodePath(path);
      } catch (Throwable localThrowable1) {
        // Recorded.
        localThrowable = localThrowable1;
      }
      finally {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localConfigSpaceCS_tys628_Intf.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        // The retry decision.
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable); } catch (Throwable localThrowable2) {
        localThrowable = localThrowable2;
        bool = false;
      }
    }while (bool);

    try
    {
      // Cleanup.
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable); } catch (Exception localException) {
      if ((localException instanceof RemoteException)) {
        throw ((RemoteException)localException);
      }
      if ((localException instanceof ConfigException)) {
        throw ((ConfigException)localException);
      }
      // The wrapping message names getProcessNodePath().
      throw new UnexpectedException(new StringBuffer().append("Unexpected exception in com.garderen.config.server.ejb.ConfigSpaceCSBean.getProcessNodePath():" + EOL).append(StackTraceUtils.throwable2StackTrace(localException)).toString(), localException);
    }

    // The string from the last bean call that returned, or null.
    return str;
  }

  /**
   * Forwards one path to the bean's getConfigFileBundle and returns its ConfigFileBundle.
   */
  public ConfigFileBundle getConfigFileBundle(String path)
    throws ConfigException, RemoteException
  {
    Throwable localThrowable = null;
    boolean bool = false;
    ConfigFileBundle localConfigFileBundle = null;

    // { path }.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(md_eo_getConfigFileBundle_S, new EJBContextHandler(md_eo_getConfigFileBundle_S, new Object[] { path }));
    do
    {
      ConfigSpaceCS_tys628_Intf localConfigSpaceCS_tys628_Intf = (ConfigSpaceCS_tys628_Intf)localInvocationWrapper.getBean();

      int methodState = localConfigSpaceCS_tys628_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localConfigSpaceCS_tys628_Intf);
        localConfigSpaceCS_tys628_Intf.__WL_setMethodState(128);

        localWLSessionEJBContext =
          (WLSessionEJBContext)localConfigSpaceCS_tys628_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);

        // Assigned on a normal return.
        localConfigFileBundle =
          localConfigSpaceCS_tys628_Intf.getConfigFileBundle(path);
      } catch (Throwable localThrowable1) {
        // Recorded.
        localThrowable = localThrowable1;
      }
      finally {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localConfigSpaceCS_tys628_Intf.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        // The retry decision.
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable); } catch (Throwable localThrowable2) {
        localThrowable = localThrowable2;
        bool = false;
      }
    }while (bool);

    try
    {
      // Cleanup.
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable); } catch (Exception localException) {
      if ((localException instanceof RemoteException)) {
        throw ((RemoteException)localException);
      }
      if ((localException instanceof ConfigException)) {
        throw ((ConfigException)localException);
      }
      // The wrapping message names getConfigFileBundle().
      throw new UnexpectedException(new StringBuffer().append("Unexpected exception in com.garderen.config.server.ejb.ConfigSpaceCSBean.getConfigFileBundle():" + EOL).append(StackTraceUtils.throwable2StackTrace(localException)).toString(), localException);
    }

    // Null unless the bean returned.
    return localConfigFileBundle;
  }

  /**
   * Forwards a path and an IConfigExportXMLControl to the bean's exportNodeXML and returns the
   * String it produces.
   */
  public String exportNodeXML(String path, IConfigExportXMLControl control)
    throws ConfigException, RemoteException
  {
    Throwable localThrowable = null;
    boolean bool = false;
    String str = null;

    // { path, control }; the control object is handed on without being read here.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(md_eo_exportNodeXML_Scom_vignette_config_client_common_IConfigExportXMLControl, new EJBContextHandler(md_eo_exportNodeXML_Scom_vignette_config_client_common_IConfigExportXMLControl, new Object[] { path, control }));
    do
    {
      ConfigSpaceCS_tys628_Intf localConfigSpaceCS_tys628_Intf = (ConfigSpaceCS_tys628_Intf)localInvocationWrapper.getBean();

      int methodState = localConfigSpaceCS_tys628_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localConfigSpaceCS_tys628_Intf);
        localConfigSpaceCS_tys628_Intf.__WL_setMethodState(128);

        localWLSessionEJBContext =
          (WLSessionEJBContext)localConfigSpaceCS_tys628_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);

        // The bean gets the same control object.
        str =
          localConfigSpaceCS_tys628_Intf.exportNodeXML(path, control);
      } catch (Throwable localThrowable1) {
        // Recorded.
        localThrowable = localThrowable1;
      }
      finally {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localConfigSpaceCS_tys628_Intf.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        // The retry decision.
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable); } catch (Throwable localThrowable2) {
        localThrowable = localThrowable2;
        bool = false;
      }
    }while (bool);

    try
    {
      // Cleanup.
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable); } catch (Exception localException) {
      if ((localException instanceof RemoteException)) {
        throw ((RemoteException)localException);
      }
      if ((localException instanceof ConfigException)) {
        throw ((ConfigException)localException);
      }
      // The wrapping message names exportNodeXML().
      throw new UnexpectedException(new StringBuffer().append("Unexpected exception in com.garderen.config.server.ejb.ConfigSpaceCSBean.exportNodeXML():" + EOL).append(StackTraceUtils.throwable2StackTrace(localException)).toString(), localException);
    }

    // The text from the last bean call that returned, or null.
    return str;
  }

  /**
   * The path-taking getVariables overload. It uses md_eo_getVariables_Sb, while the flag-only
   * overload below uses md_eo_getVariables_b.
   */
  public ConfigVariable[] getVariables(String path, boolean flag)
    throws ConfigException, RemoteException
  {
    Throwable localThrowable = null;
    boolean bool = false;
    ConfigVariable[] arrayOfConfigVariable = (ConfigVariable[])null;

    // { path, Boolean flag }.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(md_eo_getVariables_Sb, new EJBContextHandler(md_eo_getVariables_Sb, new Object[] { path, new Boolean(flag) }));
    do
    {
      ConfigSpaceCS_tys628_Intf localConfigSpaceCS_tys628_Intf = (ConfigSpaceCS_tys628_Intf)localInvocationWrapper.getBean();

      int methodState = localConfigSpaceCS_tys628_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localConfigSpaceCS_tys628_Intf);
        localConfigSpaceCS_tys628_Intf.__WL_setMethodState(128);

        localWLSessionEJBContext =
          (WLSessionEJBContext)localConfigSpaceCS_tys628_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);

        // Calls the bean's two-argument getVariables.
        arrayOfConfigVariable =
          localConfigSpaceCS_tys628_Intf.getVariables(path, flag);
      } catch (Throwable localThrowable1) {
        // Recorded.
        localThrowable = localThrowable1;
      }
      finally {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localConfigSpaceCS_tys628_Intf.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        // The retry decision.
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable); } catch (Throwable localThrowable2) {
        localThrowable = localThrowable2;
        bool = false;
      }
    }while (bool);

    try
    {
      // Cleanup.
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable); } catch (Exception localException) {
      if ((localException instanceof RemoteException)) {
        throw ((RemoteException)localException);
      }
      if ((localException instanceof ConfigException)) {
        throw ((ConfigException)localException);
      }
      // The same message text, getVariables(), as the flag-only overload.
      throw new UnexpectedException(new StringBuffer().append("Unexpected exception in com.garderen.config.server.ejb.ConfigSpaceCSBean.getVariables():" + EOL).append(StackTraceUtils.throwable2StackTrace(localException)).toString(), localException);
    }

    // Null unless the bean returned.
    return arrayOfConfigVariable;
  }

  /**
   * The four-argument createAssociation overload, which adds ConfigRelationFlags to the
   * three-argument form.
   */
  public void createAssociation(String path, String otherPath, ConfigRelation relation, ConfigRelationFlags flags)
    throws ConfigException, RemoteException
  {
    Throwable localThrowable = null;
    boolean bool = false;

    // Four elements in parameter order: { path, otherPath, relation, flags }.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(md_eo_createAssociation_SScom_vignette_config_client_data_ConfigRelationcom_vignette_config_client_data_ConfigRelationFlags, new EJBContextHandler(md_eo_createAssociation_SScom_vignette_config_client_data_ConfigRelationcom_vignette_config_client_data_ConfigRelationFlags, new Object[] { path, otherPath, relation, flags }));
    do
    {
      ConfigSpaceCS_tys628_Intf localConfigSpaceCS_tys628_Intf = (ConfigSpaceCS_tys628_Intf)localInvocationWrapper.getBean();

      int methodState = localConfigSpaceCS_tys628_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localConfigSpaceCS_tys628_Intf);
        localConfigSpaceCS_tys628_Intf.__WL_setMethodState(128);

        localWLSessionEJBContext =
          (WLSessionEJBContext)localConfigSpaceCS_tys628_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);

        // Calls the bean's four-argument createAssociation.
        localConfigSpaceCS_tys628_Intf.createAssociation(path, otherPath, relation, flags);
      } catch (Throwable localThrowable1) {
        // Recorded.
        localThrowable = localThrowable1;
      }
      finally {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localConfigSpaceCS_tys628_Intf.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        // The retry decision.
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable); } catch (Throwable localThrowable2) {
        localThrowable = localThrowable2;
        bool = false;
      }
    }while (bool);

    try
    {
      // Cleanup.
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable); } catch (Exception localException) {
      if ((localException instanceof RemoteException)) {
        throw ((RemoteException)localException);
      }
      if ((localException instanceof ConfigException)) {
        throw ((ConfigException)localException);
      }
      // Shares the message text createAssociation() with the three-argument overload.
      throw new UnexpectedException(new StringBuffer().append("Unexpected exception in com.garderen.config.server.ejb.ConfigSpaceCSBean.createAssociation():" + EOL).append(StackTraceUtils.throwable2StackTrace(localException)).toString(), localException);
    }
  }

  /**
   * Forwards one ConfigNode to the bean's createNode; void.
   */
  public void createNode(ConfigNode node)
    throws ConfigException, RemoteException
  {
    Throwable localThrowable = null;
    boolean bool = false;

    // { node }.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(md_eo_createNode_com_garderen_config_client_data_ConfigNode, new EJBContextHandler(md_eo_createNode_com_garderen_config_client_data_ConfigNode, new Object[] { node }));
    do
    {
      ConfigSpaceCS_tys628_Intf localConfigSpaceCS_tys628_Intf = (ConfigSpaceCS_tys628_Intf)localInvocationWrapper.getBean();

      int methodState = localConfigSpaceCS_tys628_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localConfigSpaceCS_tys628_Intf);
        localConfigSpaceCS_tys628_Intf.__WL_setMethodState(128);

        localWLSessionEJBContext =
          (WLSessionEJBContext)localConfigSpaceCS_tys628_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);

        // The node is passed on as received.
        localConfigSpaceCS_tys628_Intf.createNode(node);
      } catch (Throwable localThrowable1) {
        // Recorded.
        localThrowable = localThrowable1;
      }
      finally {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localConfigSpaceCS_tys628_Intf.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        // The retry decision.
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable); } catch (Throwable localThrowable2) {
        localThrowable = localThrowable2;
        bool = false;
      }
    }while (bool);

    try
    {
      // Cleanup.
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable); } catch (Exception localException) {
      if ((localException instanceof RemoteException)) {
        throw ((RemoteException)localException);
      }
      if ((localException instanceof ConfigException)) {
        throw ((ConfigException)localException);
      }
      // The wrapping message names createNode().
      throw new UnexpectedException(new StringBuffer().append("Unexpected exception in com.garderen.config.server.ejb.ConfigSpaceCSBean.createNode():" + EOL).append(StackTraceUtils.throwable2StackTrace(localException)).toString(), localException);
    }
  }

  /**
   * Forwards two paths and an IConfigImportXMLControl to the bean's importNodeXML and returns the
   * ConfigNode it gives back.
   */
  public ConfigNode importNodeXML(String path, String otherPath, IConfigImportXMLControl control)
    throws ConfigException, RemoteException
  {
    Throwable localThrowable = null;
    boolean bool = false;
    ConfigNode localConfigNode = null;

    // { path, otherPath, control }, in parameter order.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(md_eo_importNodeXML_SScom_vignette_config_client_common_IConfigImportXMLControl, new EJBContextHandler(md_eo_importNodeXML_SScom_vignette_config_client_common_IConfigImportXMLControl, new Object[] { path, otherPath, control }));
    do
    {
      ConfigSpaceCS_tys628_Intf localConfigSpaceCS_tys628_Intf = (ConfigSpaceCS_tys628_Intf)localInvocationWrapper.getBean();

      int methodState = localConfigSpaceCS_tys628_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localConfigSpaceCS_tys628_Intf);
        localConfigSpaceCS_tys628_Intf.__WL_setMethodState(128);

        localWLSessionEJBContext =
          (WLSessionEJBContext)localConfigSpaceCS_tys628_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);

        // Assigned on a normal return.
        localConfigNode =
          localConfigSpaceCS_tys628_Intf.importNodeXML(path, otherPath, control);
      } catch (Throwable localThrowable1) {
        // Recorded.
        localThrowable = localThrowable1;
      }
      finally {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localConfigSpaceCS_tys628_Intf.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        // The retry decision.
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable); } catch (Throwable localThrowable2) {
        localThrowable = localThrowable2;
        bool = false;
      }
    }while (bool);

    try
    {
      // Cleanup.
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable); } catch (Exception localException) {
      if ((localException instanceof RemoteException)) {
        throw ((RemoteException)localException);
      }
      if ((localException instanceof ConfigException)) {
        throw ((ConfigException)localException);
      }
      // The wrapping message names importNodeXML().
      throw new UnexpectedException(new StringBuffer().append("Unexpected exception in com.garderen.config.server.ejb.ConfigSpaceCSBean.importNodeXML():" + EOL).append(StackTraceUtils.throwable2StackTrace(localException)).toString(), localException);
    }

    // Null unless the bean returned.
    return localConfigNode;
  }

  /**
   * Forwards a ConfigNode array to the bean's createNodes; void.
   */
  public void createNodes(ConfigNode[] nodes)
    throws ConfigException, RemoteException
  {
    Throwable localThrowable = null;
    boolean bool = false;

    // The array is not spread into the handler's arguments. Three nodes give a handler array of
    // length one whose single element is the three-node array.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(md_eo_createNodes_Acom_vignette_config_client_data_ConfigNode, new EJBContextHandler(md_eo_createNodes_Acom_vignette_config_client_data_ConfigNode, new Object[] { nodes }));
    do
    {
      ConfigSpaceCS_tys628_Intf localConfigSpaceCS_tys628_Intf = (ConfigSpaceCS_tys628_Intf)localInvocationWrapper.getBean();

      int methodState = localConfigSpaceCS_tys628_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localConfigSpaceCS_tys628_Intf);
        localConfigSpaceCS_tys628_Intf.__WL_setMethodState(128);

        localWLSessionEJBContext =
          (WLSessionEJBContext)localConfigSpaceCS_tys628_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);

        // The whole array goes to the bean in one call.
        localConfigSpaceCS_tys628_Intf.createNodes(nodes);
      } catch (Throwable localThrowable1) {
        // Recorded.
        localThrowable = localThrowable1;
      }
      finally {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localConfigSpaceCS_tys628_Intf.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        // A retry repeats createNodes with the whole array.
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable); } catch (Throwable localThrowable2) {
        localThrowable = localThrowable2;
        bool = false;
      }
    }while (bool);

    try
    {
      // Cleanup.
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable); } catch (Exception localException) {
      if ((localException instanceof RemoteException)) {
        throw ((RemoteException)localException);
      }
      if ((localException instanceof ConfigException)) {
        throw ((ConfigException)localException);
      }
      // The wrapping message names createNodes().
      throw new UnexpectedException(new StringBuffer().append("Unexpected exception in com.garderen.config.server.ejb.ConfigSpaceCSBean.createNodes():" + EOL).append(StackTraceUtils.throwable2StackTrace(localException)).toString(), localException);
    }
  }

  /**
   * Forwards push() to the bean and returns its ConfigStatus.
   */
  public ConfigStatus push()
    throws ConfigException, RemoteException
  {
    Throwable localThrowable = null;
    boolean bool = false;
    ConfigStatus localConfigStatus = null;

    // No arguments: an empty Object array.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(md_eo_push, new EJBContextHandler(md_eo_push, new Object[0]));
    do
    {
      ConfigSpaceCS_tys628_Intf localConfigSpaceCS_tys628_Intf = (ConfigSpaceCS_tys628_Intf)localInvocationWrapper.getBean();

      int methodState = localConfigSpaceCS_tys628_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localConfigSpaceCS_tys628_Intf);
        localConfigSpaceCS_tys628_Intf.__WL_setMethodState(128);

        localWLSessionEJBContext =
          (WLSessionEJBContext)localConfigSpaceCS_tys628_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);

        // Assigned on a normal return.
        localConfigStatus =
          localConfigSpaceCS_tys628_Intf.push();
      } catch (Throwable localThrowable1) {
        // Recorded.
        localThrowable = localThrowable1;
      }
      finally {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localConfigSpaceCS_tys628_Intf.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        // The retry decision.
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable); } catch (Throwable localThrowable2) {
        localThrowable = localThrowable2;
        bool = false;
      }
    }while (bool);

    try
    {
      // Cleanup.
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable); } catch (Exception localException) {
      if ((localException instanceof RemoteException)) {
        throw ((RemoteException)localException);
      }
      if ((localException instanceof ConfigException)) {
        throw ((ConfigException)localException);
      }
      // The wrapping message names push().
      throw new UnexpectedException(new StringBuffer().append("Unexpected exception in com.garderen.config.server.ejb.ConfigSpaceCSBean.push():" + EOL).append(StackTraceUtils.throwable2StackTrace(localException)).toString(), localException);
    }

    // Null unless the bean returned.
    return localConfigStatus;
  }

  /**
   * Forwards a ConfigFile to the bean's getConfigFileNodes and returns its String array.
   */
  public String[] getConfigFileNodes(ConfigFile file)
    throws ConfigException, RemoteException
  {
    Throwable localThrowable = null;
    boolean bool = false;
    String[] arrayOfString = (String[])null;

    // { file }.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(md_eo_getConfigFileNodes_com_garderen_config_client_data_ConfigFile, new EJBContextHandler(md_eo_getConfigFileNodes_com_garderen_config_client_data_ConfigFile, new Object[] { file }));
    do
    {
      ConfigSpaceCS_tys628_Intf localConfigSpaceCS_tys628_Intf = (ConfigSpaceCS_tys628_Intf)localInvocationWrapper.getBean();

      int methodState = localConfigSpaceCS_tys628_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localConfigSpaceCS_tys628_Intf);
        localConfigSpaceCS_tys628_Intf.__WL_setMethodState(128);

        localWLSessionEJBContext =
          (WLSessionEJBContext)localConfigSpaceCS_tys628_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);

        // Assigned on a normal return.
        arrayOfString =
          localConfigSpaceCS_tys628_Intf.getConfigFileNodes(file);
      } catch (Throwable localThrowable1) {
        // Recorded.
        localThrowable = localThrowable1;
      }
      finally {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localConfigSpaceCS_tys628_Intf.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        // The retry decision.
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable); } catch (Throwable localThrowable2) {
        localThrowable = localThrowable2;
        bool = false;
      }
    }while (bool);

    try
    {
      // Cleanup.
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable); } catch (Exception localException) {
      if ((localException instanceof RemoteException)) {
        throw ((RemoteException)localException);
      }
      if ((localException instanceof ConfigException)) {
        throw ((ConfigException)localException);
      }
      // The wrapping message names getConfigFileNodes().
      throw new UnexpectedException(new StringBuffer().append("Unexpected exception in com.garderen.config.server.ejb.ConfigSpaceCSBean.getConfigFileNodes():" + EOL).append(StackTraceUtils.throwable2StackTrace(localException)).toString(), localException);
    }

    // Null unless the bean returned.
    return arrayOfString;
  }

  /**
   * Forwards one path to the bean's getConfigFileForProcessNode and returns the ConfigFile.
   */
  public ConfigFile getConfigFileForProcessNode(String path)
    throws ConfigException, RemoteException
  {
    Throwable localThrowable = null;
    boolean bool = false;
    ConfigFile localConfigFile = null;

    // { path }.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(md_eo_getConfigFileForProcessNode_S, new EJBContextHandler(md_eo_getConfigFileForProcessNode_S, new Object[] { path }));
    do
    {
      ConfigSpaceCS_tys628_Intf localConfigSpaceCS_tys628_Intf = (ConfigSpaceCS_tys628_Intf)localInvocationWrapper.getBean();

      int methodState = localConfigSpaceCS_tys628_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localConfigSpaceCS_tys628_Intf);
        localConfigSpaceCS_tys628_Intf.__WL_setMethodState(128);

        localWLSessionEJBContext =
          (WLSessionEJBContext)localConfigSpaceCS_tys628_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);

        // Assigned on a normal return.
        localConfigFile =
          localConfigSpaceCS_tys628_Intf.getConfigFileForProcessNode(path);
      } catch (Throwable localThrowable1) {
        // Recorded.
        localThrowable = localThrowable1;
      }
      finally {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localConfigSpaceCS_tys628_Intf.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        // The retry decision.
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable); } catch (Throwable localThrowable2) {
        localThrowable = localThrowable2;
        bool = false;
      }
    }while (bool);

    try
    {
      // Cleanup.
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable); } catch (Exception localException) {
      if ((localException instanceof RemoteException)) {
        throw ((RemoteException)localException);
      }
      if ((localException instanceof ConfigException)) {
        throw ((ConfigException)localException);
      }
      // The wrapping message names getConfigFileForProcessNode().
      throw new UnexpectedException(new StringBuffer().append("Unexpected exception in com.garderen.config.server.ejb.ConfigSpaceCSBean.getConfigFileForProcessNode():" + EOL).append(StackTraceUtils.throwable2StackTrace(localException)).toString(), localException);
    }

    // Null unless the bean returned.
    return localConfigFile;
  }

  /**
   * The flag-only getVariables overload, under md_eo_getVariables_b.
   */
  public ConfigVariable[] getVariables(boolean flag)
    throws ConfigException, RemoteException
  {
    Throwable localThrowable = null;
    boolean bool = false;
    ConfigVariable[] arrayOfConfigVariable = (ConfigVariable[])null;

    // { Boolean flag }, one element.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(md_eo_getVariables_b, new EJBContextHandler(md_eo_getVariables_b, new Object[] { new Boolean(flag) }));
    do
    {
      ConfigSpaceCS_tys628_Intf localConfigSpaceCS_tys628_Intf = (ConfigSpaceCS_tys628_Intf)localInvocationWrapper.getBean();

      int methodState = localConfigSpaceCS_tys628_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localConfigSpaceCS_tys628_Intf);
        localConfigSpaceCS_tys628_Intf.__WL_setMethodState(128);

        localWLSessionEJBContext =
          (WLSessionEJBContext)localConfigSpaceCS_tys628_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);

        // Calls the bean's one-argument getVariables.
        arrayOfConfigVariable =
          localConfigSpaceCS_tys628_Intf.getVariables(flag);
      } catch (Throwable localThrowable1) {
        // Recorded.
        localThrowable = localThrowable1;
      }
      finally {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localConfigSpaceCS_tys628_Intf.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        // The retry decision.
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable); } catch (Throwable localThrowable2) {
        localThrowable = localThrowable2;
        bool = false;
      }
    }while (bool);

    try
    {
      // Cleanup.
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable); } catch (Exception localException) {
      if ((localException instanceof RemoteException)) {
        throw ((RemoteException)localException);
      }
      if ((localException instanceof ConfigException)) {
        throw ((ConfigException)localException);
      }
      // Same message text as the path-taking overload.
      throw new UnexpectedException(new StringBuffer().append("Unexpected exception in com.garderen.config.server.ejb.ConfigSpaceCSBean.getVariables():" + EOL).append(StackTraceUtils.throwable2StackTrace(localException)).toString(), localException);
    }

    // Null unless the bean returned.
    return arrayOfConfigVariable;
  }

  /**
   * Forwards one flag to the bean's getNodes and returns its ConfigNode array.
   */
  public ConfigNode[] getNodes(boolean flag)
    throws ConfigException, RemoteException
  {
    Throwable localThrowable = null;
    boolean bool = false;
    ConfigNode[] arrayOfConfigNode = (ConfigNode[])null;

    // { Boolean flag }.
    InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(md_eo_getNodes_b, new EJBContextHandler(md_eo_getNodes_b, new Object[] { new Boolean(flag) }));
    do
    {
      ConfigSpaceCS_tys628_Intf localConfigSpaceCS_tys628_Intf = (ConfigSpaceCS_tys628_Intf)localInvocationWrapper.getBean();

      int methodState = localConfigSpaceCS_tys628_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localConfigSpaceCS_tys628_Intf);
        localConfigSpaceCS_tys628_Intf.__WL_setMethodState(128);

        localWLSessionEJBContext =
          (WLSessionEJBContext)localConfigSpaceCS_tys628_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);

        // Assigned on a normal return.
        arrayOfConfigNode =
          localConfigSpaceCS_tys628_Intf.getNodes(flag);
      } catch (Throwable localThrowable1) {
        // Recorded.
        localThrowable = localThrowable1;
      }
      finally {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localConfigSpaceCS_tys628_Intf.__WL_setMethodState(methodState);
        AllowedMethodsHelper.popBean();
      }

      try
      {
        // The retry decision.
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable); } catch (Throwable localThrowable2) {
        localThrowable = localThrowable2;
        bool = false;
      }
    }while (bool);

    try
    {
      // Cleanup.
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable); } catch (Exception localException) {
      if ((localException instanceof RemoteException)) {
        throw ((RemoteException)localException);
      }
      if ((localException instanceof ConfigException)) {
        throw ((ConfigException)localException);
      }
      // The wrapping message names getNodes().
      throw new UnexpectedException(new StringBuffer().append("Unexpected exception in com.garderen.config.server.ejb.ConfigSpaceCSBean.getNodes():" + EOL).append(StackTraceUtils.throwable2StackTrace(localException)).toString(), localException);
    }

    // Null unless the bean returned.
    return arrayOfConfigNode;
  }

  /**
   * Returns the BusinessHandle for this object. It runs no pre-invoke, retry loop or cleanup of
   * its own and declares only RemoteException.
   */
  public BusinessHandle _WL_getBusinessObjectHandle()
    throws RemoteException
  {
    // Hands the work to the superclass together with this method's own descriptor.
    return super._WL_getBusinessObjectHandle(md_eo__WL_getBusinessObjectHandle);
  }

  /**
   * Reports the business interface this class serves, for example
   * "com.garderen.config.client.common.IConfigSpaceCSRemote". This is the same class placed on the
   * context during every bean call.
   */
  protected String getImplementedBusinessInterfaceName() {
    return bIClass.getName();
  }
}
