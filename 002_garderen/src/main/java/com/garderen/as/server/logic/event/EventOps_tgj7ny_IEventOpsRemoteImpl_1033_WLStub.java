/*
 * Forwards each call of the event-operations remote interface to a WebLogic RemoteReference on the
 * client side. The constructor keeps the StubInfo and its remote reference, then calls
 * ensureInitialized, which on first use builds one static MethodDescriptor for each of the first
 * eleven entries of the array returned by Utilities.getRemoteRMIMethods. Each business method
 * packs its arguments into an Object array and passes it to remoteRef.invoke together with its
 * descriptor and the Method at the same index. It then casts or unboxes the result. Errors,
 * runtime exceptions and declared exceptions are rethrown unchanged, and any other Throwable is
 * wrapped in RemoteRuntimeException.
 */
package com.garderen.as.server.logic.event;

import com.garderen.as.client.common.ClientInfo;
import com.garderen.as.client.exception.ApplicationException;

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
 * Besides the event methods it implements BusinessObject, so a caller can also ask the remote side
 * for a business handle through _WL_getBusinessObjectHandle.
 */
public final class EventOps_tgj7ny_IEventOpsRemoteImpl_1033_WLStub
  extends Stub
  implements StubInfoIntf, EventOps_tgj7ny_IEventOpsRemoteIntf, BusinessObject
{
  /**
   * Per-instance reference through which every business method sends its call; it is set once in
   * the constructor from the StubInfo.
   */
  private final RemoteReference remoteRef;
  /**
   * Stays null until the first descriptor is built in ensureInitialized, where findClass resolves
   * it; later descriptors reuse the same Class.
   */
  private static Class remoteIntfClass;
  /**
   * All descriptor fields are static, so they are built from the first StubInfo seen, with that
   * StubInfo's timeouts and remote object ID, and later instances share them.
   */
  private static RuntimeMethodDescriptor businessObjectHandleDescriptor;
  /**
   * Shared by all instances; each business method passes the entry at a fixed index, so the order
   * from Utilities.getRemoteRMIMethods must line up with indices 0 to 10 used in
   * ensureInitialized.
   */
  private static Method[] remoteMethods;
  private static RuntimeMethodDescriptor flushDescriptor;
  private static RuntimeMethodDescriptor isEnabledDescriptor;
  private static RuntimeMethodDescriptor loginEventDescriptor;
  private static RuntimeMethodDescriptor manageEventLoggerDescriptor;
  private static RuntimeMethodDescriptor rolloverDescriptor;
  private static RuntimeMethodDescriptor sawContentObjectDescriptor;
  private static RuntimeMethodDescriptor sawExternalContentDescriptor;
  private static RuntimeMethodDescriptor searchTermEventDescriptor;
  private static RuntimeMethodDescriptor userEventDescriptor;
  /**
   * Belongs to the userEvent overload that takes key and value arrays, at index 10; the single key
   * and value overload uses index 9.
   */
  private static RuntimeMethodDescriptor userEventArrayDescriptor;
  private final StubInfo stubinfo;
  /**
   * Read and written only inside the synchronized ensureInitialized, so the class lock guards it.
   */
  private static boolean initialized;
  
  public EventOps_tgj7ny_IEventOpsRemoteImpl_1033_WLStub(StubInfo stubInfo)
  {
    super(stubInfo);
    stubinfo = stubInfo;
    remoteRef = stubinfo.getRemoteRef();
    // Runs after remoteRef is set; the static descriptors it fills must exist before any business
    // method runs, because each one passes its descriptor to remoteRef.invoke.
    ensureInitialized(stubInfo);
  }
  
  /**
   * Satisfies StubInfoIntf by handing back the StubInfo given to the constructor.
   */
  public StubInfo getStubInfo()
  {
    return stubinfo;
  }
  
  // Builds the shared method descriptors once, indexed by the order of the remote methods
  private static synchronized void ensureInitialized(StubInfo stubInfo)
  {
    // Every constructor reaches this point, so after the first success this flag turns later calls
    // into an early return under the class lock.
    if (initialized) {
      return;
    }
    // The interfaces of the StubInfo fix the method order, and the index of every descriptor below
    // and in every business method relies on that order.
    remoteMethods = Utilities.getRemoteRMIMethods(stubInfo.getInterfaces());
    
    // The descriptors differ only in their Method and in the timeout the StubInfo gives for it;
    // the interface class, the four boolean flags and the remote object ID are the same for all
    // eleven.
    businessObjectHandleDescriptor = new MethodDescriptor(remoteMethods[0], 
      remoteIntfClass == null ? (remoteIntfClass = findClass("com.garderen.as.server.logic.event.EventOps_tgj7ny_IEventOpsRemoteIntf")) : remoteIntfClass, false, true, false, 
      false, stubInfo.getTimeOut(remoteMethods[0]), stubInfo.getRemoteRef().getObjectID());
    flushDescriptor = new MethodDescriptor(remoteMethods[1], 
      remoteIntfClass == null ? (remoteIntfClass = findClass("com.garderen.as.server.logic.event.EventOps_tgj7ny_IEventOpsRemoteIntf")) : remoteIntfClass, false, true, false, 
      false, stubInfo.getTimeOut(remoteMethods[1]), stubInfo.getRemoteRef().getObjectID());
    isEnabledDescriptor = new MethodDescriptor(remoteMethods[2], 
      remoteIntfClass == null ? (remoteIntfClass = findClass("com.garderen.as.server.logic.event.EventOps_tgj7ny_IEventOpsRemoteIntf")) : remoteIntfClass, false, true, false, 
      false, stubInfo.getTimeOut(remoteMethods[2]), stubInfo.getRemoteRef().getObjectID());
    loginEventDescriptor = new MethodDescriptor(remoteMethods[3], 
      remoteIntfClass == null ? (remoteIntfClass = findClass("com.garderen.as.server.logic.event.EventOps_tgj7ny_IEventOpsRemoteIntf")) : remoteIntfClass, false, true, false, 
      false, stubInfo.getTimeOut(remoteMethods[3]), stubInfo.getRemoteRef().getObjectID());
    manageEventLoggerDescriptor = new MethodDescriptor(remoteMethods[4], 
      remoteIntfClass == null ? (remoteIntfClass = findClass("com.garderen.as.server.logic.event.EventOps_tgj7ny_IEventOpsRemoteIntf")) : remoteIntfClass, false, true, false, 
      false, stubInfo.getTimeOut(remoteMethods[4]), stubInfo.getRemoteRef().getObjectID());
    rolloverDescriptor = new MethodDescriptor(remoteMethods[5], 
      remoteIntfClass == null ? (remoteIntfClass = findClass("com.garderen.as.server.logic.event.EventOps_tgj7ny_IEventOpsRemoteIntf")) : remoteIntfClass, false, true, false, 
      false, stubInfo.getTimeOut(remoteMethods[5]), stubInfo.getRemoteRef().getObjectID());
    sawContentObjectDescriptor = new MethodDescriptor(remoteMethods[6], 
      remoteIntfClass == null ? (remoteIntfClass = findClass("com.garderen.as.server.logic.event.EventOps_tgj7ny_IEventOpsRemoteIntf")) : remoteIntfClass, false, true, false, 
      false, stubInfo.getTimeOut(remoteMethods[6]), stubInfo.getRemoteRef().getObjectID());
    sawExternalContentDescriptor = new MethodDescriptor(remoteMethods[7], 
      remoteIntfClass == null ? (remoteIntfClass = findClass("com.garderen.as.server.logic.event.EventOps_tgj7ny_IEventOpsRemoteIntf")) : remoteIntfClass, false, true, false, 
      false, stubInfo.getTimeOut(remoteMethods[7]), stubInfo.getRemoteRef().getObjectID());
    searchTermEventDescriptor = new MethodDescriptor(remoteMethods[8], 
      remoteIntfClass == null ? (remoteIntfClass = findClass("com.garderen.as.server.logic.event.EventOps_tgj7ny_IEventOpsRemoteIntf")) : remoteIntfClass, false, true, false, 
      false, stubInfo.getTimeOut(remoteMethods[8]), stubInfo.getRemoteRef().getObjectID());
    userEventDescriptor = new MethodDescriptor(remoteMethods[9], 
      remoteIntfClass == null ? (remoteIntfClass = findClass("com.garderen.as.server.logic.event.EventOps_tgj7ny_IEventOpsRemoteIntf")) : remoteIntfClass, false, true, false, 
      false, stubInfo.getTimeOut(remoteMethods[9]), stubInfo.getRemoteRef().getObjectID());
    userEventArrayDescriptor = new MethodDescriptor(remoteMethods[10], 
      remoteIntfClass == null ? (remoteIntfClass = findClass("com.garderen.as.server.logic.event.EventOps_tgj7ny_IEventOpsRemoteIntf")) : remoteIntfClass, false, true, false, 
      false, stubInfo.getTimeOut(remoteMethods[10]), stubInfo.getRemoteRef().getObjectID());
    // This is set only after every descriptor is assigned, so a NoClassDefFoundError from
    // findClass leaves it false and the next constructor tries again.
    initialized = true;
  }
  
  /**
   * Turns the checked ClassNotFoundException into a NoClassDefFoundError with the same message, so
   * ensureInitialized needs no throws clause; Class.forName loads through the defining loader of
   * this class.
   */
  static Class findClass(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
  
  /**
   * This is a zero-argument call at index 0; if the result is not a BusinessHandle, the cast
   * throws ClassCastException, which the RuntimeException clause rethrows unchanged.
   */
  public final BusinessHandle _WL_getBusinessObjectHandle()
    throws RemoteException
  {
    try
    {
      // Methods without parameters pass an empty array, not null.
      Object[] arrayOfObject = new Object[0];
      
      return (BusinessHandle)remoteRef.invoke(null, businessObjectHandleDescriptor, arrayOfObject, remoteMethods[0]);
    }
    catch (Error localError)
    {
      // The order of the catch clauses matters: Error and RuntimeException pass through first,
      // then the declared checked types, and only undeclared checked throwables reach the last
      // clause.
      throw localError;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Throwable localThrowable)
    {
      // Wraps a checked Throwable that the method does not declare, so it can still leave without
      // a matching throws clause.
      throw new RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }
  
  /**
   * It follows the same pattern as the handle call but adds ApplicationException, which is
   * declared and therefore rethrown as it is before RemoteException is checked.
   */
  public final String flush()
    throws ApplicationException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[0];
      
      // The String returned from the remote side is cast directly, so a null result stays null.
      return (String)remoteRef.invoke(null, flushDescriptor, arrayOfObject, remoteMethods[1]);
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
  
  public final boolean isEnabled()
    throws ApplicationException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[0];
      
      // The result comes back as a Boolean and is unboxed here; a null result would throw
      // NullPointerException, which the RuntimeException clause passes on unchanged.
      return ((Boolean)remoteRef.invoke(null, isEnabledDescriptor, arrayOfObject, remoteMethods[2])).booleanValue();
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
   * Arguments are placed in declared parameter order, matching the Method at index 3 that goes
   * with them to invoke.
   */
  public final void loginEvent(ClientInfo paramClientInfo, String paramString1, String paramString2, boolean paramBoolean)
    throws ApplicationException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[4];
      
      arrayOfObject[0] = paramClientInfo;
      arrayOfObject[1] = paramString1;
      arrayOfObject[2] = paramString2;
      // The array holds only objects, so the primitive flag is boxed; it is never null, whatever
      // the caller passes.
      arrayOfObject[3] = new Boolean(paramBoolean);
      
      // The method is void, so the value returned by invoke is discarded.
      remoteRef.invoke(null, loginEventDescriptor, arrayOfObject, remoteMethods[3]);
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
   * The parameter is already a Boolean object, so a null argument is sent unchanged, unlike the
   * boxed flag in loginEvent.
   */
  public final void manageEventLogger(Boolean paramBoolean)
    throws ApplicationException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[1];
      
      arrayOfObject[0] = paramBoolean;
      
      remoteRef.invoke(null, manageEventLoggerDescriptor, arrayOfObject, remoteMethods[4]);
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
  
  public final String rollover()
    throws ApplicationException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[0];
      
      // This works like flush, but uses rolloverDescriptor and the Method at index 5.
      return (String)remoteRef.invoke(null, rolloverDescriptor, arrayOfObject, remoteMethods[5]);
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
   * Three arguments are sent at index 6; sawExternalContent and searchTermEvent below use the same
   * layout with their own descriptors at indices 7 and 8.
   */
  public final void sawContentObject(ClientInfo paramClientInfo, String paramString1, String paramString2)
    throws ApplicationException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[3];
      
      arrayOfObject[0] = paramClientInfo;
      arrayOfObject[1] = paramString1;
      arrayOfObject[2] = paramString2;
      
      remoteRef.invoke(null, sawContentObjectDescriptor, arrayOfObject, remoteMethods[6]);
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
  
  public final void sawExternalContent(ClientInfo paramClientInfo, String paramString1, String paramString2)
    throws ApplicationException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[3];
      
      arrayOfObject[0] = paramClientInfo;
      arrayOfObject[1] = paramString1;
      arrayOfObject[2] = paramString2;
      
      remoteRef.invoke(null, sawExternalContentDescriptor, arrayOfObject, remoteMethods[7]);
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
  
  public final void searchTermEvent(ClientInfo paramClientInfo, String paramString1, String paramString2)
    throws ApplicationException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[3];
      
      arrayOfObject[0] = paramClientInfo;
      arrayOfObject[1] = paramString1;
      arrayOfObject[2] = paramString2;
      
      remoteRef.invoke(null, searchTermEventDescriptor, arrayOfObject, remoteMethods[8]);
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
   * Single key and value form of userEvent, sent through index 9 with five arguments.
   */
  public final void userEvent(ClientInfo paramClientInfo, String paramString1, String paramString2, String paramString3, String paramString4)
    throws ApplicationException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[5];
      
      arrayOfObject[0] = paramClientInfo;
      arrayOfObject[1] = paramString1;
      arrayOfObject[2] = paramString2;
      arrayOfObject[3] = paramString3;
      arrayOfObject[4] = paramString4;
      
      remoteRef.invoke(null, userEventDescriptor, arrayOfObject, remoteMethods[9]);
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
   * Array form of userEvent: each array fills one slot of the argument array rather than being
   * spread out, so the remote call still carries five arguments, through index 10.
   */
  public final void userEvent(ClientInfo paramClientInfo, String paramString1, String paramString2, String[] paramArrayOfString1, String[] paramArrayOfString2)
    throws ApplicationException, RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[5];
      
      arrayOfObject[0] = paramClientInfo;
      arrayOfObject[1] = paramString1;
      arrayOfObject[2] = paramString2;
      arrayOfObject[3] = paramArrayOfString1;
      arrayOfObject[4] = paramArrayOfString2;
      
      remoteRef.invoke(null, userEventArrayDescriptor, arrayOfObject, remoteMethods[10]);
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
}
