/*
 * Exposes six program-task operations to local callers and runs each one on a session bean inside
 * the EJB container's invocation protocol. Every public method follows the same order. It first
 * calls __WL_preInvoke with the method's descriptor and its arguments. It then loops, calling the
 * bean obtained from the returned wrapper, until __WL_postInvokeTxRetry returns false. Finally it
 * calls __WL_postInvokeCleanup, whose exceptions are rethrown as declared types or wrapped. During
 * each bean call the bean is pushed on AllowedMethodsHelper, its method state is set to 128, and
 * its context carries the business interface class; all three are undone in finally.
 */
package com.garderen.as.server.logic.programtask;

import com.garderen.as.client.ejb.IProgramTaskMgmtOpsLocal;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IExportXMLControl;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.cms.client.common.ProjectItemBundle;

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
import weblogic.ejb.container.internal.StatelessLocalObject;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

/**
 * Acts as the local object handed to callers of IProgramTaskMgmtOpsLocal. It holds no per-call
 * state in fields, so each call keeps its result, throwable and retry flag in locals. The
 * Serializable marker is paired with writeObject and readObject, which both refuse serialization.
 */
public final class ProgramTaskMgmtOps_11vrse_IProgramTaskMgmtOpsLocalImpl
  extends StatelessLocalObject
  implements IProgramTaskMgmtOpsLocal, PlatformConstants, Serializable
{
  /**
   * Set on the bean's session context for the length of each bean call and cleared to null
   * afterwards, so the context reports this interface only while a call through this object is
   * running.
   */
  private static final Class bIClass = IProgramTaskMgmtOpsLocal.class;
  /**
   * Each descriptor identifies one operation to __WL_preInvoke and to the EJBContextHandler built
   * for it. None is assigned in this class, so each must be set before the matching method is
   * first called.
   */
  public static MethodDescriptor md_eo_createProgramTaskDefinition_Scom_vignette_cms_client_common_ProjectItemBundleb; public static MethodDescriptor md_eo_importXML_Scom_vignette_as_client_javabean_IImportXMLControlS; public static MethodDescriptor md_eo_exportXML_Scom_vignette_as_client_javabean_IExportXMLControl; public static MethodDescriptor md_eo_getProgramTaskBody_S; public static MethodDescriptor md_eo_deleteProgramTaskDefinitions_AS; public static MethodDescriptor md_eo_getProgramTaskNames;
  
  /**
   * Delegates to the bean's createProgramTaskDefinition and returns its string. The boolean is
   * boxed only for the handler's argument array; the bean receives the primitive.
   */
  public String createProgramTaskDefinition(String paramString, ProjectItemBundle paramProjectItemBundle, boolean paramBoolean)
    throws AuthorizationException, ApplicationException
  {
    // The argument array mirrors the parameters in order and gives the context handler the call's
    // arguments. str starts null, so a call whose bean invocation never returns still has a
    // defined value.
    Throwable localThrowable2 = null;Object localObject = null;MethodDescriptor localMethodDescriptor;String str = null; InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor = md_eo_createProgramTaskDefinition_Scom_vignette_cms_client_common_ProjectItemBundleb, new EJBContextHandler(localMethodDescriptor, new Object[] { paramString, paramProjectItemBundle, new Boolean(paramBoolean) }));boolean bool;
    // Runs at least once and again while __WL_postInvokeTxRetry returns true, so the bean method
    // may execute more than once per caller request.
    do
    {
      // The bean is fetched from the wrapper inside the loop, so a retry uses whatever bean the
      // wrapper holds at that point.
      ProgramTaskMgmtOps_11vrse_Intf localProgramTaskMgmtOps_11vrse_Intf = (ProgramTaskMgmtOps_11vrse_Intf)localInvocationWrapper.getBean();
      // Saved so the finally block can put back the bean's previous method state even when the
      // call throws.
      int i = localProgramTaskMgmtOps_11vrse_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        // Must stay balanced with popBean in finally; an unmatched push would leave this bean on
        // the helper's stack for later calls on the thread.
        AllowedMethodsHelper.pushBean(localProgramTaskMgmtOps_11vrse_Intf);
        // 128 is the state the bean holds only while its business method runs; the saved value i
        // is restored afterwards.
        localProgramTaskMgmtOps_11vrse_Intf.__WL_setMethodState(128);
        // The cast to WLSessionEJBContext is needed to reach setBusinessInterfaceClass.
        localWLSessionEJBContext = (WLSessionEJBContext)localProgramTaskMgmtOps_11vrse_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        // Only this line does the work; everything around it sets up and tears down the container
        // state.
        str = localProgramTaskMgmtOps_11vrse_Intf.createProgramTaskDefinition(paramString, paramProjectItemBundle, paramBoolean);
      }
      catch (Throwable localThrowable3)
      {
        // Any Throwable, including Errors, is stored instead of thrown, so the finally block and
        // the retry check always run. The retry check then decides what happens to it.
        localThrowable2 = localThrowable3;
      }
      finally
      {
        // The context stays null if fetching or casting it failed, and then there is nothing to
        // clear.
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        // Restored before popBean, the reverse of the setup order.
        localProgramTaskMgmtOps_11vrse_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        // Receives the stored throwable, if any. If this check itself throws, that throwable
        // replaces the stored one and the loop stops.
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable2);
      }
      catch (Throwable localThrowable4) { localThrowable2 = localThrowable4;bool = false;
      }
    } while (bool);
    try
    {
      // Runs once, after the last attempt, with the final throwable or null.
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable2);
    }
    catch (Exception localException)
    {
      // EJBException and the two declared checked types pass through unchanged. They are tested in
      // this order, so a type matching more than one check is thrown by the first.
      if ((localException instanceof EJBException)) throw ((EJBException)localException);
      if ((localException instanceof AuthorizationException)) throw ((AuthorizationException)localException);
      if ((localException instanceof ApplicationException)) throw ((ApplicationException)localException);
      // Any other Exception is wrapped, with its stack trace in the message and as the cause.
      // Errors raised by cleanup are not caught here and propagate as they are.
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.programtask.ProgramTaskMgmtOpsLogic.createProgramTaskDefinition():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
    // Holds the last value the bean returned; it is still null if no attempt returned normally and
    // cleanup did not throw.
    return str;
  }
  
  /**
   * Same sequence as createProgramTaskDefinition, delegating to the bean's importXML with both
   * strings and the import control in their original order.
   */
  public String importXML(String paramString1, IImportXMLControl paramIImportXMLControl, String paramString2)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    // Three parameters become a three-element argument array; no boxing is needed because all are
    // objects.
    Throwable localThrowable2 = null;Object localObject = null;MethodDescriptor localMethodDescriptor;String str = null; InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor = md_eo_importXML_Scom_vignette_as_client_javabean_IImportXMLControlS, new EJBContextHandler(localMethodDescriptor, new Object[] { paramString1, paramIImportXMLControl, paramString2 }));boolean bool;
    do
    {
      ProgramTaskMgmtOps_11vrse_Intf localProgramTaskMgmtOps_11vrse_Intf = (ProgramTaskMgmtOps_11vrse_Intf)localInvocationWrapper.getBean();
      int i = localProgramTaskMgmtOps_11vrse_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localProgramTaskMgmtOps_11vrse_Intf);
        localProgramTaskMgmtOps_11vrse_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localProgramTaskMgmtOps_11vrse_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        // The value returned by the last successful attempt is the one the caller gets.
        str = localProgramTaskMgmtOps_11vrse_Intf.importXML(paramString1, paramIImportXMLControl, paramString2);
      }
      catch (Throwable localThrowable3)
      {
        localThrowable2 = localThrowable3;
      }
      finally
      {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localProgramTaskMgmtOps_11vrse_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable2);
      }
      catch (Throwable localThrowable4) { localThrowable2 = localThrowable4;bool = false;
      }
    } while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable2);
    }
    catch (Exception localException)
    {
      if ((localException instanceof EJBException)) throw ((EJBException)localException);
      // Unlike createProgramTaskDefinition, this method declares ValidationException too, so it
      // has one more pass-through check before the wrap.
      if ((localException instanceof ApplicationException)) throw ((ApplicationException)localException);
      if ((localException instanceof AuthorizationException)) throw ((AuthorizationException)localException);
      if ((localException instanceof ValidationException)) throw ((ValidationException)localException);
      // The message names the logic class and method to show where an unexpected exception came
      // from.
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.programtask.ProgramTaskMgmtOpsLogic.importXML():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
    return str;
  }
  
  /**
   * Delegates to the bean's exportXML with the target string and export control, returning the
   * bean's string.
   */
  public String exportXML(String paramString, IExportXMLControl paramIExportXMLControl)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    Throwable localThrowable2 = null;Object localObject = null;MethodDescriptor localMethodDescriptor;String str = null; InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor = md_eo_exportXML_Scom_vignette_as_client_javabean_IExportXMLControl, new EJBContextHandler(localMethodDescriptor, new Object[] { paramString, paramIExportXMLControl }));boolean bool;
    do
    {
      ProgramTaskMgmtOps_11vrse_Intf localProgramTaskMgmtOps_11vrse_Intf = (ProgramTaskMgmtOps_11vrse_Intf)localInvocationWrapper.getBean();
      int i = localProgramTaskMgmtOps_11vrse_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localProgramTaskMgmtOps_11vrse_Intf);
        localProgramTaskMgmtOps_11vrse_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localProgramTaskMgmtOps_11vrse_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        // A retry calls exportXML again with the same parameter objects.
        str = localProgramTaskMgmtOps_11vrse_Intf.exportXML(paramString, paramIExportXMLControl);
      }
      catch (Throwable localThrowable3)
      {
        localThrowable2 = localThrowable3;
      }
      finally
      {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localProgramTaskMgmtOps_11vrse_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable2);
      }
      catch (Throwable localThrowable4) { localThrowable2 = localThrowable4;bool = false;
      }
    } while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable2);
    }
    catch (Exception localException)
    {
      if ((localException instanceof EJBException)) throw ((EJBException)localException);
      if ((localException instanceof ApplicationException)) throw ((ApplicationException)localException);
      if ((localException instanceof AuthorizationException)) throw ((AuthorizationException)localException);
      if ((localException instanceof ValidationException)) throw ((ValidationException)localException);
      // Any exception outside the three declared types and EJBException ends up here as an
      // EJBException.
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.programtask.ProgramTaskMgmtOpsLogic.exportXML():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
    return str;
  }
  
  /**
   * Delegates to the bean's getProgramTaskBody for one string argument and returns the bean's
   * string.
   */
  public String getProgramTaskBody(String paramString)
    throws ApplicationException, AuthorizationException, ValidationException
  {
    Throwable localThrowable2 = null;Object localObject = null;MethodDescriptor localMethodDescriptor;String str = null; InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor = md_eo_getProgramTaskBody_S, new EJBContextHandler(localMethodDescriptor, new Object[] { paramString }));boolean bool;
    do
    {
      ProgramTaskMgmtOps_11vrse_Intf localProgramTaskMgmtOps_11vrse_Intf = (ProgramTaskMgmtOps_11vrse_Intf)localInvocationWrapper.getBean();
      int i = localProgramTaskMgmtOps_11vrse_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localProgramTaskMgmtOps_11vrse_Intf);
        localProgramTaskMgmtOps_11vrse_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localProgramTaskMgmtOps_11vrse_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        // If the bean throws a ValidationException, it is held in localThrowable2 until the retry
        // check and cleanup run.
        str = localProgramTaskMgmtOps_11vrse_Intf.getProgramTaskBody(paramString);
      }
      catch (Throwable localThrowable3)
      {
        localThrowable2 = localThrowable3;
      }
      finally
      {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localProgramTaskMgmtOps_11vrse_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable2);
      }
      catch (Throwable localThrowable4) { localThrowable2 = localThrowable4;bool = false;
      }
    } while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable2);
    }
    catch (Exception localException)
    {
      if ((localException instanceof EJBException)) throw ((EJBException)localException);
      if ((localException instanceof ApplicationException)) throw ((ApplicationException)localException);
      if ((localException instanceof AuthorizationException)) throw ((AuthorizationException)localException);
      if ((localException instanceof ValidationException)) throw ((ValidationException)localException);
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.programtask.ProgramTaskMgmtOpsLogic.getProgramTaskBody():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
    // Null when the bean never returned normally and cleanup did not throw.
    return str;
  }
  
  /**
   * Delegates to the bean's deleteProgramTaskDefinitions. Having no result, it keeps no return
   * variable, and success is signalled only by the absence of an exception.
   */
  public void deleteProgramTaskDefinitions(String[] paramArrayOfString)
    throws AuthorizationException, ApplicationException
  {
    // The whole array is passed as the single element of the argument array, not spread into
    // separate arguments.
    Throwable localThrowable2 = null;Object localObject = null;MethodDescriptor localMethodDescriptor; InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor = md_eo_deleteProgramTaskDefinitions_AS, new EJBContextHandler(localMethodDescriptor, new Object[] { paramArrayOfString }));boolean bool;
    do
    {
      ProgramTaskMgmtOps_11vrse_Intf localProgramTaskMgmtOps_11vrse_Intf = (ProgramTaskMgmtOps_11vrse_Intf)localInvocationWrapper.getBean();
      int i = localProgramTaskMgmtOps_11vrse_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localProgramTaskMgmtOps_11vrse_Intf);
        localProgramTaskMgmtOps_11vrse_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localProgramTaskMgmtOps_11vrse_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        // The same array reference reaches the bean on every attempt.
        localProgramTaskMgmtOps_11vrse_Intf.deleteProgramTaskDefinitions(paramArrayOfString);
      }
      catch (Throwable localThrowable3)
      {
        localThrowable2 = localThrowable3;
      }
      finally
      {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localProgramTaskMgmtOps_11vrse_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable2);
      }
      catch (Throwable localThrowable4) { localThrowable2 = localThrowable4;bool = false;
      }
    } while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable2);
    }
    catch (Exception localException)
    {
      if ((localException instanceof EJBException)) throw ((EJBException)localException);
      if ((localException instanceof AuthorizationException)) throw ((AuthorizationException)localException);
      if ((localException instanceof ApplicationException)) throw ((ApplicationException)localException);
      // Only AuthorizationException and ApplicationException are declared here, so a
      // ValidationException from cleanup would be wrapped.
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.programtask.ProgramTaskMgmtOpsLogic.deleteProgramTaskDefinitions():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
  }
  
  /**
   * Delegates to the bean's getProgramTaskNames and returns its array.
   */
  public String[] getProgramTaskNames()
    throws AuthorizationException, ApplicationException
  {
    // With no parameters, the handler gets an empty argument array rather than null.
    Throwable localThrowable2 = null;Object localObject = null;MethodDescriptor localMethodDescriptor;String[] arrayOfString = null; InvocationWrapper localInvocationWrapper = super.__WL_preInvoke(localMethodDescriptor = md_eo_getProgramTaskNames, new EJBContextHandler(localMethodDescriptor, new Object[0]));boolean bool;
    do
    {
      ProgramTaskMgmtOps_11vrse_Intf localProgramTaskMgmtOps_11vrse_Intf = (ProgramTaskMgmtOps_11vrse_Intf)localInvocationWrapper.getBean();
      int i = localProgramTaskMgmtOps_11vrse_Intf.__WL_getMethodState();
      WLSessionEJBContext localWLSessionEJBContext = null;
      try
      {
        AllowedMethodsHelper.pushBean(localProgramTaskMgmtOps_11vrse_Intf);
        localProgramTaskMgmtOps_11vrse_Intf.__WL_setMethodState(128);
        localWLSessionEJBContext = (WLSessionEJBContext)localProgramTaskMgmtOps_11vrse_Intf.__WL_getEJBContext();
        localWLSessionEJBContext.setBusinessInterfaceClass(bIClass);
        arrayOfString = localProgramTaskMgmtOps_11vrse_Intf.getProgramTaskNames();
      }
      catch (Throwable localThrowable3)
      {
        localThrowable2 = localThrowable3;
      }
      finally
      {
        if (localWLSessionEJBContext != null) {
          localWLSessionEJBContext.setBusinessInterfaceClass(null);
        }
        localProgramTaskMgmtOps_11vrse_Intf.__WL_setMethodState(i);
        AllowedMethodsHelper.popBean();
      }
      try
      {
        bool = super.__WL_postInvokeTxRetry(localInvocationWrapper, localThrowable2);
      }
      catch (Throwable localThrowable4) { localThrowable2 = localThrowable4;bool = false;
      }
    } while (bool);
    try
    {
      super.__WL_postInvokeCleanup(localInvocationWrapper, localThrowable2);
    }
    catch (Exception localException)
    {
      if ((localException instanceof EJBException)) throw ((EJBException)localException);
      if ((localException instanceof AuthorizationException)) throw ((AuthorizationException)localException);
      if ((localException instanceof ApplicationException)) throw ((ApplicationException)localException);
      throw new EJBException("Unexpected exception in com.garderen.as.server.logic.programtask.ProgramTaskMgmtOpsLogic.getProgramTaskNames():" + EOL + StackTraceUtils.throwable2StackTrace(localException), localException);
    }
    // Returns the array from the last successful attempt, or null.
    return arrayOfString;
  }
  
  /**
   * Always throws, so writing this object to an ObjectOutputStream fails even though the class is
   * Serializable.
   */
  private void writeObject(ObjectOutputStream paramObjectOutputStream)
    throws IOException
  {
    throw new EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
  }
  
  /**
   * Always throws as well, so no instance can be rebuilt from a stream.
   */
  private void readObject(ObjectInputStream paramObjectInputStream)
    throws IOException, ClassNotFoundException
  {
    throw new EJBException("Attempt to pass a reference to an EJBLocalObject to a remote client.  A local EJB component may only be accessed by clients co-located in the same ear or standalone jar file.");
  }
}
