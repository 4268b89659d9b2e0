/*
 * Forwards each workflow-management call declared by
 * WorkflowMgmtOps_835e9u_IWorkflowMgmtOpsRemoteIntf over WebLogic RMI to a remote object, and
 * hands the reply back to the caller. The constructor keeps the StubInfo and its RemoteReference.
 * The first construction in the JVM also fills a static methods array and one static
 * MethodDescriptor per remote method, and every later instance shares them. Each business method
 * packs its arguments into an Object array and passes that array, its own descriptor and the
 * matching methods entry to remoteRef.invoke, then casts or unboxes the result. Errors, runtime
 * exceptions and the checked exceptions a method declares reach the caller unchanged, while any
 * other Throwable is wrapped in RemoteRuntimeException.
 */
package com.garderen.as.server.logic.workflow;

import com.garderen.as.client.common.WfProcessData;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IExportXMLControl;
import com.garderen.as.client.javabean.IImportXMLControl;
import com.garderen.cms.client.common.WfDefinitionBundle;
import com.garderen.cms.client.common.WfDefinitionBundleFlags;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfProcessBundle;
import com.garderen.cms.client.common.WfProcessBundleFlags;
import com.garderen.cms.client.javabean.WfProcess;

import java.lang.reflect.Method;
import java.rmi.RemoteException;

import weblogic.ejb.spi.BusinessHandle;
import weblogic.ejb.spi.BusinessObject;
import weblogic.rmi.extensions.RemoteRuntimeException;
import weblogic.rmi.extensions.server.RemoteReference;
import weblogic.rmi.extensions.server.RuntimeMethodDescriptor;
import weblogic.rmi.internal.MethodDescriptor;
import weblogic.rmi.internal.Stub;
import weblogic.rmi.internal.StubInfo;
import weblogic.rmi.internal.StubInfoIntf;
import weblogic.rmi.utils.Utilities;

/**
 * Final, so no subclass can change how a call is forwarded. StubInfoIntf requires getStubInfo, and
 * BusinessObject requires _WL_getBusinessObjectHandle, which is forwarded through index 0 like the
 * business methods.
 */
public final class WorkflowMgmtOps_835e9u_IWorkflowMgmtOpsRemoteImpl_1033_WLStub
  extends Stub
  implements StubInfoIntf, WorkflowMgmtOps_835e9u_IWorkflowMgmtOpsRemoteIntf, BusinessObject
{
  /**
   * Every descriptor field is static and stays null until ensureInitialized has run once. Each one
   * is paired with a fixed index of methods, and this one is paired with index 0.
   */
  private static RuntimeMethodDescriptor businessObjectHandleDescriptor;
  private static RuntimeMethodDescriptor cancelProcessDescriptor;
  /**
   * Index 2 belongs to the String[] overload of cancelProcess. It has its own descriptor so that
   * the single-id call at index 1 and the array call are sent as distinct methods.
   */
  private static RuntimeMethodDescriptor cancelProcessesDescriptor;
  private static RuntimeMethodDescriptor exportXmlDescriptor;
  private static RuntimeMethodDescriptor getDefinitionBundleDescriptor;
  private static RuntimeMethodDescriptor getDefinitionBundlesByPathDescriptor;
  private static RuntimeMethodDescriptor getEscalationHandlerIdDescriptor;
  private static RuntimeMethodDescriptor getProcessByWfIdDescriptor;
  /**
   * Index 8 serves getProcess(String). getProcessByWfIdDescriptor at index 7 serves the WfId
   * overload, so the two overloads never share a descriptor.
   */
  private static RuntimeMethodDescriptor getProcessByStringDescriptor;
  private static RuntimeMethodDescriptor getProcessBundlesForDefIdStateDescriptor;
  private static RuntimeMethodDescriptor getProcessBundlesForObjectIdStateDescriptor;
  private static RuntimeMethodDescriptor getWfStateDescriptor;
  private static RuntimeMethodDescriptor getWorkflowBodyDescriptor;
  private static RuntimeMethodDescriptor importXmlDescriptor;
  private static RuntimeMethodDescriptor instantiateProcessDescriptor;
  private static RuntimeMethodDescriptor isValidWfDefinitionDescriptor;
  private static RuntimeMethodDescriptor reassignTaskDescriptor;
  private static RuntimeMethodDescriptor removeProjectDescriptor;
  private static RuntimeMethodDescriptor setEscalationHandlerIdDescriptor;
  private static RuntimeMethodDescriptor setStateDescriptor;
  private static RuntimeMethodDescriptor setStateApprovedDescriptor;
  private static RuntimeMethodDescriptor updateWorkflowDescriptor;
  /**
   * Holds the remote methods in the order Utilities.getRemoteRMIMethods returns them. Every
   * descriptor and every invoke call picks its entry by a hard-coded index from 0 to 21, so that
   * order must line up with the assignments in ensureInitialized.
   */
  private static Method[] methods;
  /**
   * Each instance has its own reference, taken from its own StubInfo, while the descriptors it
   * sends with each call are the shared static ones.
   */
  private final RemoteReference remoteRef;
  /**
   * Caches the Class of the remote interface. It is loaded by name the first time a descriptor
   * needs it and reused for every later descriptor.
   */
  private static Class classWorkflowMgmtOpsRemoteIntf;
  /**
   * Kept so getStubInfo can return exactly the object passed to the constructor.
   */
  private final StubInfo stubinfo;
  /**
   * Read and written only inside the synchronized ensureInitialized. It turns true only after all
   * 22 descriptors are assigned.
   */
  private static boolean initialized;
  
  /**
   * The only way to obtain an instance, so the static descriptor setup is always triggered before
   * any business method can be called.
   */
  public WorkflowMgmtOps_835e9u_IWorkflowMgmtOpsRemoteImpl_1033_WLStub(StubInfo paramStubInfo)
  {
    super(paramStubInfo);
    stubinfo = paramStubInfo;
    // The reference is taken once here, and every call made through this instance goes through it.
    remoteRef = stubinfo.getRemoteRef();
    // Runs after the fields are stored. Until it has completed at least once, every descriptor
    // field is null and any invoke would receive a null descriptor.
    ensureInitialized(stubinfo);
  }
  
  /**
   * Returns the StubInfo given to the constructor, not a copy made by this class.
   */
  public StubInfo getStubInfo()
  {
    return stubinfo;
  }
  
  /**
   * Synchronized on the class, so when several instances are constructed at once only one thread
   * builds the shared array and descriptors. The others wait, then see initialized already true
   * and return.
   */
  private static synchronized void ensureInitialized(StubInfo paramStubInfo)
  {
    // Later constructions skip the setup entirely. The descriptors therefore keep the timeouts and
    // object ID read from the first StubInfo passed in, even when a later StubInfo differs.
    if (initialized) {
      return;
    }
    // Needs at least 22 entries, because indexes 0 to 21 are read below. With fewer, an
    // ArrayIndexOutOfBoundsException escapes before initialized is set, so the next construction
    // repeats the whole setup.
    methods = Utilities.getRemoteRMIMethods(paramStubInfo.getInterfaces());
    
    // Each descriptor is built from its method, the remote interface class, the same four boolean
    // flags, the per-method timeout from this StubInfo and the object ID of its reference. Only
    // the method and timeout differ between descriptors.
    businessObjectHandleDescriptor = new MethodDescriptor(
      methods[0], 
      classWorkflowMgmtOpsRemoteIntf == null ? (classWorkflowMgmtOpsRemoteIntf = loadClass("com.garderen.as.server.logic.workflow.WorkflowMgmtOps_835e9u_IWorkflowMgmtOpsRemoteIntf")) : classWorkflowMgmtOpsRemoteIntf, 
      false, 
      true, 
      false, 
      false, 
      paramStubInfo.getTimeOut(methods[0]), 
      paramStubInfo.getRemoteRef().getObjectID());
    
    cancelProcessDescriptor = new MethodDescriptor(
      methods[1], 
      classWorkflowMgmtOpsRemoteIntf == null ? (classWorkflowMgmtOpsRemoteIntf = loadClass("com.garderen.as.server.logic.workflow.WorkflowMgmtOps_835e9u_IWorkflowMgmtOpsRemoteIntf")) : classWorkflowMgmtOpsRemoteIntf, 
      false, 
      true, 
      false, 
      false, 
      paramStubInfo.getTimeOut(methods[1]), 
      paramStubInfo.getRemoteRef().getObjectID());
    
    cancelProcessesDescriptor = new MethodDescriptor(
      methods[2], 
      classWorkflowMgmtOpsRemoteIntf == null ? (classWorkflowMgmtOpsRemoteIntf = loadClass("com.garderen.as.server.logic.workflow.WorkflowMgmtOps_835e9u_IWorkflowMgmtOpsRemoteIntf")) : classWorkflowMgmtOpsRemoteIntf, 
      false, 
      true, 
      false, 
      false, 
      paramStubInfo.getTimeOut(methods[2]), 
      paramStubInfo.getRemoteRef().getObjectID());
    
    exportXmlDescriptor = new MethodDescriptor(
      methods[3], 
      classWorkflowMgmtOpsRemoteIntf == null ? (classWorkflowMgmtOpsRemoteIntf = loadClass("com.garderen.as.server.logic.workflow.WorkflowMgmtOps_835e9u_IWorkflowMgmtOpsRemoteIntf")) : classWorkflowMgmtOpsRemoteIntf, 
      false, 
      true, 
      false, 
      false, 
      paramStubInfo.getTimeOut(methods[3]), 
      paramStubInfo.getRemoteRef().getObjectID());
    
    getDefinitionBundleDescriptor = new MethodDescriptor(
      methods[4], 
      classWorkflowMgmtOpsRemoteIntf == null ? (classWorkflowMgmtOpsRemoteIntf = loadClass("com.garderen.as.server.logic.workflow.WorkflowMgmtOps_835e9u_IWorkflowMgmtOpsRemoteIntf")) : classWorkflowMgmtOpsRemoteIntf, 
      false, 
      true, 
      false, 
      false, 
      paramStubInfo.getTimeOut(methods[4]), 
      paramStubInfo.getRemoteRef().getObjectID());
    
    getDefinitionBundlesByPathDescriptor = new MethodDescriptor(
      methods[5], 
      classWorkflowMgmtOpsRemoteIntf == null ? (classWorkflowMgmtOpsRemoteIntf = loadClass("com.garderen.as.server.logic.workflow.WorkflowMgmtOps_835e9u_IWorkflowMgmtOpsRemoteIntf")) : classWorkflowMgmtOpsRemoteIntf, 
      false, 
      true, 
      false, 
      false, 
      paramStubInfo.getTimeOut(methods[5]), 
      paramStubInfo.getRemoteRef().getObjectID());
    
    getEscalationHandlerIdDescriptor = new MethodDescriptor(
      methods[6], 
      classWorkflowMgmtOpsRemoteIntf == null ? (classWorkflowMgmtOpsRemoteIntf = loadClass("com.garderen.as.server.logic.workflow.WorkflowMgmtOps_835e9u_IWorkflowMgmtOpsRemoteIntf")) : classWorkflowMgmtOpsRemoteIntf, 
      false, 
      true, 
      false, 
      false, 
      paramStubInfo.getTimeOut(methods[6]), 
      paramStubInfo.getRemoteRef().getObjectID());
    
    // Indexes 7 and 8 are the two getProcess overloads. The WfId version is at 7 and the String
    // version at 8, matching the calls further down.
    getProcessByWfIdDescriptor = new MethodDescriptor(
      methods[7], 
      classWorkflowMgmtOpsRemoteIntf == null ? (classWorkflowMgmtOpsRemoteIntf = loadClass("com.garderen.as.server.logic.workflow.WorkflowMgmtOps_835e9u_IWorkflowMgmtOpsRemoteIntf")) : classWorkflowMgmtOpsRemoteIntf, 
      false, 
      true, 
      false, 
      false, 
      paramStubInfo.getTimeOut(methods[7]), 
      paramStubInfo.getRemoteRef().getObjectID());
    
    getProcessByStringDescriptor = new MethodDescriptor(
      methods[8], 
      classWorkflowMgmtOpsRemoteIntf == null ? (classWorkflowMgmtOpsRemoteIntf = loadClass("com.garderen.as.server.logic.workflow.WorkflowMgmtOps_835e9u_IWorkflowMgmtOpsRemoteIntf")) : classWorkflowMgmtOpsRemoteIntf, 
      false, 
      true, 
      false, 
      false, 
      paramStubInfo.getTimeOut(methods[8]), 
      paramStubInfo.getRemoteRef().getObjectID());
    
    getProcessBundlesForDefIdStateDescriptor = new MethodDescriptor(
      methods[9], 
      classWorkflowMgmtOpsRemoteIntf == null ? (classWorkflowMgmtOpsRemoteIntf = loadClass("com.garderen.as.server.logic.workflow.WorkflowMgmtOps_835e9u_IWorkflowMgmtOpsRemoteIntf")) : classWorkflowMgmtOpsRemoteIntf, 
      false, 
      true, 
      false, 
      false, 
      paramStubInfo.getTimeOut(methods[9]), 
      paramStubInfo.getRemoteRef().getObjectID());
    
    getProcessBundlesForObjectIdStateDescriptor = new MethodDescriptor(
      methods[10], 
      classWorkflowMgmtOpsRemoteIntf == null ? (classWorkflowMgmtOpsRemoteIntf = loadClass("com.garderen.as.server.logic.workflow.WorkflowMgmtOps_835e9u_IWorkflowMgmtOpsRemoteIntf")) : classWorkflowMgmtOpsRemoteIntf, 
      false, 
      true, 
      false, 
      false, 
      paramStubInfo.getTimeOut(methods[10]), 
      paramStubInfo.getRemoteRef().getObjectID());
    
    getWfStateDescriptor = new MethodDescriptor(
      methods[11], 
      classWorkflowMgmtOpsRemoteIntf == null ? (classWorkflowMgmtOpsRemoteIntf = loadClass("com.garderen.as.server.logic.workflow.WorkflowMgmtOps_835e9u_IWorkflowMgmtOpsRemoteIntf")) : classWorkflowMgmtOpsRemoteIntf, 
      false, 
      true, 
      false, 
      false, 
      paramStubInfo.getTimeOut(methods[11]), 
      paramStubInfo.getRemoteRef().getObjectID());
    
    getWorkflowBodyDescriptor = new MethodDescriptor(
      methods[12], 
      classWorkflowMgmtOpsRemoteIntf == null ? (classWorkflowMgmtOpsRemoteIntf = loadClass("com.garderen.as.server.logic.workflow.WorkflowMgmtOps_835e9u_IWorkflowMgmtOpsRemoteIntf")) : classWorkflowMgmtOpsRemoteIntf, 
      false, 
      true, 
      false, 
      false, 
      paramStubInfo.getTimeOut(methods[12]), 
      paramStubInfo.getRemoteRef().getObjectID());
    
    importXmlDescriptor = new MethodDescriptor(
      methods[13], 
      classWorkflowMgmtOpsRemoteIntf == null ? (classWorkflowMgmtOpsRemoteIntf = loadClass("com.garderen.as.server.logic.workflow.WorkflowMgmtOps_835e9u_IWorkflowMgmtOpsRemoteIntf")) : classWorkflowMgmtOpsRemoteIntf, 
      false, 
      true, 
      false, 
      false, 
      paramStubInfo.getTimeOut(methods[13]), 
      paramStubInfo.getRemoteRef().getObjectID());
    
    instantiateProcessDescriptor = new MethodDescriptor(
      methods[14], 
      classWorkflowMgmtOpsRemoteIntf == null ? (classWorkflowMgmtOpsRemoteIntf = loadClass("com.garderen.as.server.logic.workflow.WorkflowMgmtOps_835e9u_IWorkflowMgmtOpsRemoteIntf")) : classWorkflowMgmtOpsRemoteIntf, 
      false, 
      true, 
      false, 
      false, 
      paramStubInfo.getTimeOut(methods[14]), 
      paramStubInfo.getRemoteRef().getObjectID());
    
    isValidWfDefinitionDescriptor = new MethodDescriptor(
      methods[15], 
      classWorkflowMgmtOpsRemoteIntf == null ? (classWorkflowMgmtOpsRemoteIntf = loadClass("com.garderen.as.server.logic.workflow.WorkflowMgmtOps_835e9u_IWorkflowMgmtOpsRemoteIntf")) : classWorkflowMgmtOpsRemoteIntf, 
      false, 
      true, 
      false, 
      false, 
      paramStubInfo.getTimeOut(methods[15]), 
      paramStubInfo.getRemoteRef().getObjectID());
    
    reassignTaskDescriptor = new MethodDescriptor(
      methods[16], 
      classWorkflowMgmtOpsRemoteIntf == null ? (classWorkflowMgmtOpsRemoteIntf = loadClass("com.garderen.as.server.logic.workflow.WorkflowMgmtOps_835e9u_IWorkflowMgmtOpsRemoteIntf")) : classWorkflowMgmtOpsRemoteIntf, 
      false, 
      true, 
      false, 
      false, 
      paramStubInfo.getTimeOut(methods[16]), 
      paramStubInfo.getRemoteRef().getObjectID());
    
    removeProjectDescriptor = new MethodDescriptor(
      methods[17], 
      classWorkflowMgmtOpsRemoteIntf == null ? (classWorkflowMgmtOpsRemoteIntf = loadClass("com.garderen.as.server.logic.workflow.WorkflowMgmtOps_835e9u_IWorkflowMgmtOpsRemoteIntf")) : classWorkflowMgmtOpsRemoteIntf, 
      false, 
      true, 
      false, 
      false, 
      paramStubInfo.getTimeOut(methods[17]), 
      paramStubInfo.getRemoteRef().getObjectID());
    
    setEscalationHandlerIdDescriptor = new MethodDescriptor(
      methods[18], 
      classWorkflowMgmtOpsRemoteIntf == null ? (classWorkflowMgmtOpsRemoteIntf = loadClass("com.garderen.as.server.logic.workflow.WorkflowMgmtOps_835e9u_IWorkflowMgmtOpsRemoteIntf")) : classWorkflowMgmtOpsRemoteIntf, 
      false, 
      true, 
      false, 
      false, 
      paramStubInfo.getTimeOut(methods[18]), 
      paramStubInfo.getRemoteRef().getObjectID());
    
    setStateDescriptor = new MethodDescriptor(
      methods[19], 
      classWorkflowMgmtOpsRemoteIntf == null ? (classWorkflowMgmtOpsRemoteIntf = loadClass("com.garderen.as.server.logic.workflow.WorkflowMgmtOps_835e9u_IWorkflowMgmtOpsRemoteIntf")) : classWorkflowMgmtOpsRemoteIntf, 
      false, 
      true, 
      false, 
      false, 
      paramStubInfo.getTimeOut(methods[19]), 
      paramStubInfo.getRemoteRef().getObjectID());
    
    setStateApprovedDescriptor = new MethodDescriptor(
      methods[20], 
      classWorkflowMgmtOpsRemoteIntf == null ? (classWorkflowMgmtOpsRemoteIntf = loadClass("com.garderen.as.server.logic.workflow.WorkflowMgmtOps_835e9u_IWorkflowMgmtOpsRemoteIntf")) : classWorkflowMgmtOpsRemoteIntf, 
      false, 
      true, 
      false, 
      false, 
      paramStubInfo.getTimeOut(methods[20]), 
      paramStubInfo.getRemoteRef().getObjectID());
    
    // Index 21 is the last entry read, which is why methods must hold at least 22 entries.
    updateWorkflowDescriptor = new MethodDescriptor(
      methods[21], 
      classWorkflowMgmtOpsRemoteIntf == null ? (classWorkflowMgmtOpsRemoteIntf = loadClass("com.garderen.as.server.logic.workflow.WorkflowMgmtOps_835e9u_IWorkflowMgmtOpsRemoteIntf")) : classWorkflowMgmtOpsRemoteIntf, 
      false, 
      true, 
      false, 
      false, 
      paramStubInfo.getTimeOut(methods[21]), 
      paramStubInfo.getRemoteRef().getObjectID());
    // Set only as the final step, so an exception anywhere above leaves the flag false and no
    // caller treats a partly built set of descriptors as complete.
    initialized = true;
  }
  
  /**
   * Resolves a class by its fully qualified name through Class.forName. It is used only for the
   * remote interface name when building descriptors.
   */
  static Class loadClass(String paramString)
  {
    try
    {
      return Class.forName(paramString);
    }
    catch (ClassNotFoundException localClassNotFoundException)
    {
      // Converts the checked ClassNotFoundException into an Error. This lets the failure leave
      // ensureInitialized and the constructor without any throws clause, and keeps the original
      // message.
      throw new NoClassDefFoundError(localClassNotFoundException.getMessage());
    }
  }
  
  /**
   * Asks the remote object for its business handle through index 0 and the handle descriptor, and
   * casts the reply to BusinessHandle.
   */
  public final BusinessHandle _WL_getBusinessObjectHandle()
    throws RemoteException
  {
    try
    {
      // The handle call takes no arguments, so an empty array is sent rather than null.
      Object[] arrayOfObject = new Object[0];
      Object localObject = remoteRef.invoke(null, businessObjectHandleDescriptor, arrayOfObject, methods[0]);
      // A reply of another type raises ClassCastException, which the RuntimeException clause below
      // passes on unchanged.
      return (BusinessHandle)localObject;
    }
    catch (Error localError)
    {
      // Errors get their own clause ahead of Throwable. Without it, the final clause would wrap
      // them in RemoteRuntimeException.
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      // Runtime exceptions, including cast failures on the reply, reach the caller as they are.
      throw localRuntimeException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Throwable localThrowable)
    {
      // Reached only by a Throwable that is not an Error, RuntimeException or RemoteException. It
      // becomes an unchecked RemoteRuntimeException with the original as its cause, because this
      // method may throw no other checked type.
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }
  
  /**
   * Sends a single process id through index 1. The array overload below uses a different index and
   * descriptor.
   */
  public final void cancelProcess(String paramString)
    throws AuthorizationException, ValidationException, ApplicationException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramString;
      // Void call, so the value returned by invoke is ignored. Success is simply returning without
      // an exception.
      remoteRef.invoke(null, cancelProcessDescriptor, arrayOfObject, methods[1]);
      return;
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (AuthorizationException localAuthorizationException)
    {
      // The three application-level checked exceptions are rethrown by type so that callers can
      // tell authorization, validation and general application failures apart.
      throw localAuthorizationException;
    }
    catch (ValidationException localValidationException)
    {
      throw localValidationException;
    }
    catch (ApplicationException localApplicationException)
    {
      throw localApplicationException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Throwable localThrowable)
    {
      // Any other checked Throwable is wrapped, keeping the caller's set of checked exceptions
      // limited to the four declared ones.
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }
  
  /**
   * Array overload of cancelProcess. The whole array is placed in one slot of the argument array,
   * so the remote side receives it as a single String[] argument.
   */
  public final void cancelProcess(String[] paramArrayOfString)
    throws AuthorizationException, ValidationException, ApplicationException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[1];
      // The array goes in slot 0 as one object. It is not spread across slots, so the argument
      // array always has length 1 whatever the number of ids.
      arrayOfObject[0] = paramArrayOfString;
      remoteRef.invoke(null, cancelProcessesDescriptor, arrayOfObject, methods[2]);
      return;
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (AuthorizationException localAuthorizationException)
    {
      throw localAuthorizationException;
    }
    catch (ValidationException localValidationException)
    {
      throw localValidationException;
    }
    catch (ApplicationException localApplicationException)
    {
      throw localApplicationException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Throwable localThrowable)
    {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }
  
  /**
   * Sends a string and an IExportXMLControl through index 3 and returns the String the remote side
   * sends back.
   */
  public final String exportXML(String paramString, IExportXMLControl paramIExportXMLControl)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[2];
      arrayOfObject[0] = paramString;
      arrayOfObject[1] = paramIExportXMLControl;
      // The reply is cast to String. A null reply passes the cast and is returned as null.
      String str = (String)remoteRef.invoke(null, exportXmlDescriptor, arrayOfObject, methods[3]);
      return str;
    }
    catch (Error localError)
    {
      // Same rethrow order as every method here: Error, RuntimeException, then each declared
      // checked type, and finally the wrapping Throwable clause.
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (ApplicationException localApplicationException)
    {
      throw localApplicationException;
    }
    catch (AuthorizationException localAuthorizationException)
    {
      throw localAuthorizationException;
    }
    catch (ValidationException localValidationException)
    {
      throw localValidationException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Throwable localThrowable)
    {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }
  
  /**
   * Fetches one WfDefinitionBundle through index 4. The String and the flags object are sent in
   * that order, which must match the remote signature.
   */
  public final WfDefinitionBundle getDefinitionBundle(String paramString, WfDefinitionBundleFlags paramWfDefinitionBundleFlags)
    throws AuthorizationException, ApplicationException, ValidationException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[2];
      arrayOfObject[0] = paramString;
      arrayOfObject[1] = paramWfDefinitionBundleFlags;
      // The cast is the only type check on the reply. A wrong type surfaces as ClassCastException,
      // and it is not wrapped.
      WfDefinitionBundle localWfDefinitionBundle = (WfDefinitionBundle)remoteRef.invoke(null, getDefinitionBundleDescriptor, arrayOfObject, methods[4]);
      return localWfDefinitionBundle;
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (AuthorizationException localAuthorizationException)
    {
      throw localAuthorizationException;
    }
    catch (ApplicationException localApplicationException)
    {
      throw localApplicationException;
    }
    catch (ValidationException localValidationException)
    {
      throw localValidationException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Throwable localThrowable)
    {
      // Wrapping keeps the original Throwable as the cause, so the remote failure stays visible in
      // the stack trace.
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }
  
  /**
   * Returns an array of definition bundles for a path string, a flags object and an int, sent
   * through index 5.
   */
  public final WfDefinitionBundle[] getDefinitionBundlesByPath(String paramString, WfDefinitionBundleFlags paramWfDefinitionBundleFlags, int paramInt)
    throws AuthorizationException, ApplicationException, ValidationException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[3];
      arrayOfObject[0] = paramString;
      arrayOfObject[1] = paramWfDefinitionBundleFlags;
      // invoke accepts only objects, so the int is boxed. For example, 3 travels as Integer 3 in
      // slot 2.
      arrayOfObject[2] = new Integer(paramInt);
      // The reply is cast straight to WfDefinitionBundle[]. An array with no elements or a null
      // reply is returned unchanged.
      WfDefinitionBundle[] arrayOfWfDefinitionBundle = (WfDefinitionBundle[])remoteRef.invoke(null, getDefinitionBundlesByPathDescriptor, arrayOfObject, methods[5]);
      return arrayOfWfDefinitionBundle;
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (AuthorizationException localAuthorizationException)
    {
      throw localAuthorizationException;
    }
    catch (ApplicationException localApplicationException)
    {
      throw localApplicationException;
    }
    catch (ValidationException localValidationException)
    {
      throw localValidationException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Throwable localThrowable)
    {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }
  
  /**
   * Declares only ApplicationException besides RemoteException, so an AuthorizationException or
   * ValidationException arriving here would take the Throwable clause and be wrapped.
   */
  public final String getEscalationHandlerId(String paramString)
    throws ApplicationException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramString;
      // Sends one string through index 6 and returns the String reply as it is.
      String str = (String)remoteRef.invoke(null, getEscalationHandlerIdDescriptor, arrayOfObject, methods[6]);
      return str;
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (ApplicationException localApplicationException)
    {
      throw localApplicationException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Throwable localThrowable)
    {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }
  
  /**
   * WfId overload of getProcess, sent through index 7 with its own descriptor.
   */
  public final WfProcess getProcess(WfId paramWfId)
    throws AuthorizationException, ApplicationException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramWfId;
      // The reply is cast to WfProcess, and the cast is the only check made on the returned
      // object.
      WfProcess localWfProcess = (WfProcess)remoteRef.invoke(null, getProcessByWfIdDescriptor, arrayOfObject, methods[7]);
      return localWfProcess;
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (AuthorizationException localAuthorizationException)
    {
      throw localAuthorizationException;
    }
    catch (ApplicationException localApplicationException)
    {
      throw localApplicationException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Throwable localThrowable)
    {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }
  
  /**
   * String overload of getProcess, sent through index 8, so its descriptor and timeout are
   * separate from the WfId version.
   */
  public final WfProcess getProcess(String paramString)
    throws AuthorizationException, ApplicationException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramString;
      WfProcess localWfProcess = (WfProcess)remoteRef.invoke(null, getProcessByStringDescriptor, arrayOfObject, methods[8]);
      return localWfProcess;
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (AuthorizationException localAuthorizationException)
    {
      throw localAuthorizationException;
    }
    catch (ApplicationException localApplicationException)
    {
      throw localApplicationException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Throwable localThrowable)
    {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }
  
  /**
   * Looks up process bundles by a string, an int and a flags object through index 9. The argument
   * order is string, int, flags.
   */
  public final WfProcessBundle[] getProcessBundlesForDefIdState(String paramString, int paramInt, WfProcessBundleFlags paramWfProcessBundleFlags)
    throws AuthorizationException, ValidationException, ApplicationException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[3];
      arrayOfObject[0] = paramString;
      // The int is boxed into slot 1. For example, state 2 is sent as Integer 2 between the string
      // and the flags.
      arrayOfObject[1] = new Integer(paramInt);
      arrayOfObject[2] = paramWfProcessBundleFlags;
      WfProcessBundle[] arrayOfWfProcessBundle = (WfProcessBundle[])remoteRef.invoke(null, getProcessBundlesForDefIdStateDescriptor, arrayOfObject, methods[9]);
      return arrayOfWfProcessBundle;
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (AuthorizationException localAuthorizationException)
    {
      throw localAuthorizationException;
    }
    catch (ValidationException localValidationException)
    {
      throw localValidationException;
    }
    catch (ApplicationException localApplicationException)
    {
      throw localApplicationException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Throwable localThrowable)
    {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }
  
  /**
   * Same argument shape as getProcessBundlesForDefIdState but sent through index 10. The catch
   * clauses list ApplicationException before ValidationException here.
   */
  public final WfProcessBundle[] getProcessBundlesForObjectIdState(String paramString, int paramInt, WfProcessBundleFlags paramWfProcessBundleFlags)
    throws AuthorizationException, ApplicationException, ValidationException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[3];
      arrayOfObject[0] = paramString;
      // Boxing the int into the middle slot keeps the order the remote method expects: string,
      // int, flags.
      arrayOfObject[1] = new Integer(paramInt);
      arrayOfObject[2] = paramWfProcessBundleFlags;
      WfProcessBundle[] arrayOfWfProcessBundle = (WfProcessBundle[])remoteRef.invoke(null, getProcessBundlesForObjectIdStateDescriptor, arrayOfObject, methods[10]);
      return arrayOfWfProcessBundle;
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (AuthorizationException localAuthorizationException)
    {
      throw localAuthorizationException;
    }
    catch (ApplicationException localApplicationException)
    {
      throw localApplicationException;
    }
    catch (ValidationException localValidationException)
    {
      throw localValidationException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Throwable localThrowable)
    {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }
  
  /**
   * Returns an int state for a string id through index 11 by unboxing the Integer reply.
   */
  public final int getWfState(String paramString)
    throws ApplicationException, AuthorizationException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramString;
      // The reply must be an Integer. A null reply causes a NullPointerException during unboxing,
      // and it is rethrown as a RuntimeException, not wrapped.
      int i = ((Integer)remoteRef.invoke(null, getWfStateDescriptor, arrayOfObject, methods[11])).intValue();
      return i;
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (ApplicationException localApplicationException)
    {
      throw localApplicationException;
    }
    catch (AuthorizationException localAuthorizationException)
    {
      throw localAuthorizationException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Throwable localThrowable)
    {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }
  
  /**
   * Fetches a String body for one string argument through index 12, declaring ValidationException
   * as well as the application and authorization exceptions.
   */
  public final String getWorkflowBody(String paramString)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramString;
      // The cast to String is the only handling of the reply, and no trimming or null check is
      // done here.
      String str = (String)remoteRef.invoke(null, getWorkflowBodyDescriptor, arrayOfObject, methods[12]);
      return str;
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (ApplicationException localApplicationException)
    {
      throw localApplicationException;
    }
    catch (AuthorizationException localAuthorizationException)
    {
      throw localAuthorizationException;
    }
    catch (ValidationException localValidationException)
    {
      throw localValidationException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Throwable localThrowable)
    {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }
  
  /**
   * Sends three arguments through index 13: a string, an IImportXMLControl and a second string, in
   * that order.
   */
  public final String importXML(String paramString1, IImportXMLControl paramIImportXMLControl, String paramString2)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[3];
      arrayOfObject[0] = paramString1;
      arrayOfObject[1] = paramIImportXMLControl;
      arrayOfObject[2] = paramString2;
      // The three slots are filled in parameter order, since the remote side matches arguments by
      // position.
      String str = (String)remoteRef.invoke(null, importXmlDescriptor, arrayOfObject, methods[13]);
      return str;
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (ApplicationException localApplicationException)
    {
      throw localApplicationException;
    }
    catch (AuthorizationException localAuthorizationException)
    {
      throw localAuthorizationException;
    }
    catch (ValidationException localValidationException)
    {
      throw localValidationException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Throwable localThrowable)
    {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }
  
  /**
   * Sends one WfProcessData through index 14 and returns the String reply.
   */
  public final String instantiateProcess(WfProcessData paramWfProcessData)
    throws AuthorizationException, ValidationException, ApplicationException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramWfProcessData;
      // The data object is passed whole in slot 0. Any serialization it needs is left to the RMI
      // layer behind invoke.
      String str = (String)remoteRef.invoke(null, instantiateProcessDescriptor, arrayOfObject, methods[14]);
      return str;
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (AuthorizationException localAuthorizationException)
    {
      throw localAuthorizationException;
    }
    catch (ValidationException localValidationException)
    {
      throw localValidationException;
    }
    catch (ApplicationException localApplicationException)
    {
      throw localApplicationException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Throwable localThrowable)
    {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }
  
  /**
   * Returns a boolean for one string through index 15, declaring only ApplicationException besides
   * RemoteException.
   */
  public final boolean isValidWfDefinition(String paramString)
    throws ApplicationException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramString;
      // The reply is unboxed from Boolean. A null reply would throw NullPointerException here, and
      // it is rethrown unchanged.
      boolean bool = ((Boolean)remoteRef.invoke(null, isValidWfDefinitionDescriptor, arrayOfObject, methods[15])).booleanValue();
      return bool;
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (ApplicationException localApplicationException)
    {
      throw localApplicationException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Throwable localThrowable)
    {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }
  
  /**
   * Void call through index 16 with two strings in parameter order.
   */
  public final void reassignTask(String paramString1, String paramString2)
    throws AuthorizationException, ValidationException, ApplicationException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[2];
      arrayOfObject[0] = paramString1;
      arrayOfObject[1] = paramString2;
      // Nothing is returned, so only an exception tells the caller the reassignment did not go
      // through.
      remoteRef.invoke(null, reassignTaskDescriptor, arrayOfObject, methods[16]);
      return;
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (AuthorizationException localAuthorizationException)
    {
      throw localAuthorizationException;
    }
    catch (ValidationException localValidationException)
    {
      throw localValidationException;
    }
    catch (ApplicationException localApplicationException)
    {
      throw localApplicationException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Throwable localThrowable)
    {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }
  
  /**
   * Void call through index 17 with one string.
   */
  public final void removeProject(String paramString)
    throws AuthorizationException, ValidationException, ApplicationException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramString;
      remoteRef.invoke(null, removeProjectDescriptor, arrayOfObject, methods[17]);
      return;
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (AuthorizationException localAuthorizationException)
    {
      throw localAuthorizationException;
    }
    catch (ValidationException localValidationException)
    {
      throw localValidationException;
    }
    catch (ApplicationException localApplicationException)
    {
      throw localApplicationException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Throwable localThrowable)
    {
      // This and every other method share the same wrapping message, "Unexpected Exception", so
      // the cause is the only thing that tells the failures apart.
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }
  
  /**
   * Void call through index 18 with two strings. Like getEscalationHandlerId, it declares only
   * ApplicationException besides RemoteException.
   */
  public final void setEscalationHandlerId(String paramString1, String paramString2)
    throws ApplicationException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[2];
      arrayOfObject[0] = paramString1;
      arrayOfObject[1] = paramString2;
      // The two strings go in slots 0 and 1 in parameter order, and swapping them would change
      // what the remote side receives.
      remoteRef.invoke(null, setEscalationHandlerIdDescriptor, arrayOfObject, methods[18]);
      return;
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (ApplicationException localApplicationException)
    {
      throw localApplicationException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Throwable localThrowable)
    {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }
  
  /**
   * Void call through index 19 with two strings, in the same order as the parameters.
   */
  public final void setState(String paramString1, String paramString2)
    throws AuthorizationException, ValidationException, ApplicationException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[2];
      arrayOfObject[0] = paramString1;
      arrayOfObject[1] = paramString2;
      remoteRef.invoke(null, setStateDescriptor, arrayOfObject, methods[19]);
      return;
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (AuthorizationException localAuthorizationException)
    {
      throw localAuthorizationException;
    }
    catch (ValidationException localValidationException)
    {
      throw localValidationException;
    }
    catch (ApplicationException localApplicationException)
    {
      throw localApplicationException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Throwable localThrowable)
    {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }
  
  /**
   * Void call through index 20 with one string. Its descriptor is separate from setState's,
   * although both carry string arguments.
   */
  public final void setStateApproved(String paramString)
    throws AuthorizationException, ValidationException, ApplicationException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramString;
      remoteRef.invoke(null, setStateApprovedDescriptor, arrayOfObject, methods[20]);
      return;
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (AuthorizationException localAuthorizationException)
    {
      throw localAuthorizationException;
    }
    catch (ValidationException localValidationException)
    {
      throw localValidationException;
    }
    catch (ApplicationException localApplicationException)
    {
      throw localApplicationException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Throwable localThrowable)
    {
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }
  
  /**
   * Void call through index 21, the last entry of methods, sending one WfProcessData.
   */
  public final void updateWorkflow(WfProcessData paramWfProcessData)
    throws AuthorizationException, ValidationException, ApplicationException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramWfProcessData;
      // The reply from invoke is discarded, and success is only the absence of an exception.
      remoteRef.invoke(null, updateWorkflowDescriptor, arrayOfObject, methods[21]);
      return;
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (AuthorizationException localAuthorizationException)
    {
      throw localAuthorizationException;
    }
    catch (ValidationException localValidationException)
    {
      throw localValidationException;
    }
    catch (ApplicationException localApplicationException)
    {
      throw localApplicationException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Throwable localThrowable)
    {
      // Last wrapping clause in the class. Like the others, it turns an undeclared checked
      // Throwable into an unchecked RemoteRuntimeException.
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }
}
