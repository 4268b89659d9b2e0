/*
 * Client-side proxy that forwards each call on the operation-handler remote interface to a server
 * object through a WebLogic RMI remote reference. The constructor takes that reference from its
 * StubInfo and then runs a one-time static setup. The setup resolves the interface's remote
 * methods into an array and wraps twelve of them in method descriptors that carry a per-method
 * timeout and the target's object ID. Each public method packs its arguments into an Object array,
 * boxing ints, calls invoke with its own descriptor and matching Method, and then casts or unboxes
 * the reply. Declared checked exceptions, runtime exceptions and errors pass through unchanged,
 * and any other Throwable is wrapped in RemoteRuntimeException.
 */
package com.garderen.as.server.logic.system;

import weblogic.rmi.internal.Stub;

/**
 * Final proxy type. Implementing BusinessObject is what requires the _WL_getBusinessObjectHandle
 * method, and the remote interface supplies the eleven business operations.
 */
public final class OmnibusOpHandlerOps_9vcb7m_IOmnibusOpHandlerOpsRemoteImpl_1033_WLStub extends Stub implements weblogic.rmi.internal.StubInfoIntf, com.garderen.as.server.logic.system.OmnibusOpHandlerOps_9vcb7m_IOmnibusOpHandlerOpsRemoteIntf, weblogic.ejb.spi.BusinessObject
{
  /**
   * Descriptor fields are static and filled only by ensureInitialized, so every instance shares
   * them. Each is paired with one slot of the methods array: for example,
   * getSupportedOpNamesDescriptor wraps methods[8].
   */
  private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor getSupportedOpNamesDescriptor;
  private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor getAutopruneDescriptor;
  private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor getExpectedPropNamesDescriptor;
  private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor setContextDescriptor;
  private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor processChunkItemDescriptor;
  private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor getOpContinuePropsDescriptor;
  private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor endChunkDescriptor;
  private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor getBusinessObjectHandleDescriptor;
  private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor getChunkDescriptor;
  private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor endOpDescriptor;
  private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor getFailedItemsDescriptor;
  private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor initDescriptor;
  /**
   * Every remote call goes through this reference; it is fixed in the constructor and never
   * replaced.
   */
  private final weblogic.rmi.extensions.server.RemoteReference remoteRef;
  private final weblogic.rmi.internal.StubInfo stubinfo;
  /**
   * Guards ensureInitialized so the descriptors and methods array are built once per loaded class,
   * not once per stub.
   */
  private static boolean initialized;
  /**
   * The index each call site uses must match the index used to build its descriptor. In this code
   * the indices follow the methods' names in alphabetical order, from _WL_getBusinessObjectHandle
   * at 0 to setContext at 11. If the array's order changed, a call would be sent with the wrong
   * method.
   */
  private static java.lang.reflect.Method[] methods;
  /**
   * Cached interface class, filled lazily by the first descriptor built in ensureInitialized and
   * reused by the other eleven.
   */
  private static java.lang.Class intfClass;

  public OmnibusOpHandlerOps_9vcb7m_IOmnibusOpHandlerOpsRemoteImpl_1033_WLStub(weblogic.rmi.internal.StubInfo paramStubInfo)
  {
    // The superclass receives the same StubInfo; the reference is then read from it and kept for
    // invoke.
    super(paramStubInfo);
    this.stubinfo = paramStubInfo;
    this.remoteRef = this.stubinfo.getRemoteRef();
    // Called last because setup reads both the interfaces and the remote reference from the
    // StubInfo. Only the first stub's StubInfo is actually used, since later calls return at once.
    ensureInitialized(this.stubinfo);
  }

  public weblogic.rmi.internal.StubInfo getStubInfo()
  {
    return this.stubinfo;
  }

  // Builds the shared method descriptors once for all stub instances.
  private static synchronized void ensureInitialized(weblogic.rmi.internal.StubInfo paramStubInfo)
  {
    if (initialized)
      return;
    // Resolves the remote methods of the interfaces the StubInfo reports. Every descriptor and
    // every invoke call indexes into this array.
    methods = weblogic.rmi.utils.Utilities.getRemoteRMIMethods(paramStubInfo.getInterfaces());
    // The inline conditional loads the interface class on first use and then reuses the cached
    // value. The timeout comes from the StubInfo for this specific method, and the object ID from
    // the StubInfo's remote reference. As a result, all later stubs share the timeouts and object
    // ID taken from the first StubInfo.
    getSupportedOpNamesDescriptor = new weblogic.rmi.internal.MethodDescriptor(methods[8], intfClass == null ? (intfClass = loadClass("com.garderen.as.server.logic.system.OmnibusOpHandlerOps_9vcb7m_IOmnibusOpHandlerOpsRemoteIntf")) : intfClass, false, true, false, false, paramStubInfo.getTimeOut(methods[8]), paramStubInfo.getRemoteRef().getObjectID());
    getAutopruneDescriptor = new weblogic.rmi.internal.MethodDescriptor(methods[3], intfClass == null ? (intfClass = loadClass("com.garderen.as.server.logic.system.OmnibusOpHandlerOps_9vcb7m_IOmnibusOpHandlerOpsRemoteIntf")) : intfClass, false, true, false, false, paramStubInfo.getTimeOut(methods[3]), paramStubInfo.getRemoteRef().getObjectID());
    getExpectedPropNamesDescriptor = new weblogic.rmi.internal.MethodDescriptor(methods[5], intfClass == null ? (intfClass = loadClass("com.garderen.as.server.logic.system.OmnibusOpHandlerOps_9vcb7m_IOmnibusOpHandlerOpsRemoteIntf")) : intfClass, false, true, false, false, paramStubInfo.getTimeOut(methods[5]), paramStubInfo.getRemoteRef().getObjectID());
    setContextDescriptor = new weblogic.rmi.internal.MethodDescriptor(methods[11], intfClass == null ? (intfClass = loadClass("com.garderen.as.server.logic.system.OmnibusOpHandlerOps_9vcb7m_IOmnibusOpHandlerOpsRemoteIntf")) : intfClass, false, true, false, false, paramStubInfo.getTimeOut(methods[11]), paramStubInfo.getRemoteRef().getObjectID());
    processChunkItemDescriptor = new weblogic.rmi.internal.MethodDescriptor(methods[10], intfClass == null ? (intfClass = loadClass("com.garderen.as.server.logic.system.OmnibusOpHandlerOps_9vcb7m_IOmnibusOpHandlerOpsRemoteIntf")) : intfClass, false, true, false, false, paramStubInfo.getTimeOut(methods[10]), paramStubInfo.getRemoteRef().getObjectID());
    getOpContinuePropsDescriptor = new weblogic.rmi.internal.MethodDescriptor(methods[7], intfClass == null ? (intfClass = loadClass("com.garderen.as.server.logic.system.OmnibusOpHandlerOps_9vcb7m_IOmnibusOpHandlerOpsRemoteIntf")) : intfClass, false, true, false, false, paramStubInfo.getTimeOut(methods[7]), paramStubInfo.getRemoteRef().getObjectID());
    endChunkDescriptor = new weblogic.rmi.internal.MethodDescriptor(methods[1], intfClass == null ? (intfClass = loadClass("com.garderen.as.server.logic.system.OmnibusOpHandlerOps_9vcb7m_IOmnibusOpHandlerOpsRemoteIntf")) : intfClass, false, true, false, false, paramStubInfo.getTimeOut(methods[1]), paramStubInfo.getRemoteRef().getObjectID());
    getBusinessObjectHandleDescriptor = new weblogic.rmi.internal.MethodDescriptor(methods[0], intfClass == null ? (intfClass = loadClass("com.garderen.as.server.logic.system.OmnibusOpHandlerOps_9vcb7m_IOmnibusOpHandlerOpsRemoteIntf")) : intfClass, false, true, false, false, paramStubInfo.getTimeOut(methods[0]), paramStubInfo.getRemoteRef().getObjectID());
    getChunkDescriptor = new weblogic.rmi.internal.MethodDescriptor(methods[4], intfClass == null ? (intfClass = loadClass("com.garderen.as.server.logic.system.OmnibusOpHandlerOps_9vcb7m_IOmnibusOpHandlerOpsRemoteIntf")) : intfClass, false, true, false, false, paramStubInfo.getTimeOut(methods[4]), paramStubInfo.getRemoteRef().getObjectID());
    endOpDescriptor = new weblogic.rmi.internal.MethodDescriptor(methods[2], intfClass == null ? (intfClass = loadClass("com.garderen.as.server.logic.system.OmnibusOpHandlerOps_9vcb7m_IOmnibusOpHandlerOpsRemoteIntf")) : intfClass, false, true, false, false, paramStubInfo.getTimeOut(methods[2]), paramStubInfo.getRemoteRef().getObjectID());
    getFailedItemsDescriptor = new weblogic.rmi.internal.MethodDescriptor(methods[6], intfClass == null ? (intfClass = loadClass("com.garderen.as.server.logic.system.OmnibusOpHandlerOps_9vcb7m_IOmnibusOpHandlerOpsRemoteIntf")) : intfClass, false, true, false, false, paramStubInfo.getTimeOut(methods[6]), paramStubInfo.getRemoteRef().getObjectID());
    initDescriptor = new weblogic.rmi.internal.MethodDescriptor(methods[9], intfClass == null ? (intfClass = loadClass("com.garderen.as.server.logic.system.OmnibusOpHandlerOps_9vcb7m_IOmnibusOpHandlerOpsRemoteIntf")) : intfClass, false, true, false, false, paramStubInfo.getTimeOut(methods[9]), paramStubInfo.getRemoteRef().getObjectID());
    // Set only after all twelve descriptors exist. Because the method is synchronized, a second
    // thread entering during setup waits rather than seeing a partly filled set of descriptors.
    initialized = true;
  }

  /**
   * Turns the checked ClassNotFoundException into a NoClassDefFoundError carrying the same
   * message, so a missing interface class fails static setup with an Error instead of a checked
   * exception.
   */
  static java.lang.Class loadClass(String paramString)
  {
    try
    {
      return java.lang.Class.forName(paramString);
    }
    catch (java.lang.ClassNotFoundException localClassNotFoundException)
    {
      throw new java.lang.NoClassDefFoundError(localClassNotFoundException.getMessage());
    }
  }

  /**
   * Takes no arguments, so an empty array is sent, and the reply is cast to BusinessHandle. A
   * reply of another type would raise ClassCastException, which the first catch rethrows as is.
   */
  public final weblogic.ejb.spi.BusinessHandle _WL_getBusinessObjectHandle()
    throws java.rmi.RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[0];
      // The first argument to invoke is null in every method of this proxy; the descriptor and
      // Method identify the operation.
      return (weblogic.ejb.spi.BusinessHandle)this.remoteRef.invoke(null, getBusinessObjectHandleDescriptor, arrayOfObject, methods[0]);
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (java.rmi.RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (Throwable localThrowable)
    {
      // Wraps anything else, keeping it as the cause. For example, a checked exception this method
      // does not declare would reach the caller as a RemoteRuntimeException with the message
      // "Unexpected Exception".
      throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }

  /**
   * Sends no arguments and ignores invoke's return value, since the remote operation returns
   * nothing.
   */
  public final void endChunk()
    throws com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[0];
      this.remoteRef.invoke(null, endChunkDescriptor, arrayOfObject, methods[1]);
      return;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (com.garderen.as.client.exception.ApplicationException localApplicationException)
    {
      throw localApplicationException;
    }
    catch (java.rmi.RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (Throwable localThrowable)
    {
      throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }

  /**
   * The int argument is boxed before the call because invoke takes an Object array.
   */
  public final void endOp(int paramInt)
    throws com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[1];
      // For example, endOp(3) sends a one-element array holding Integer 3, and the call itself has
      // no reply to read.
      arrayOfObject[0] = new Integer(paramInt);
      this.remoteRef.invoke(null, endOpDescriptor, arrayOfObject, methods[2]);
      return;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (com.garderen.as.client.exception.ApplicationException localApplicationException)
    {
      throw localApplicationException;
    }
    catch (java.rmi.RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (Throwable localThrowable)
    {
      throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }

  /**
   * Reads the flag by unboxing the Boolean reply. A null reply would throw NullPointerException at
   * the unboxing step, and the RuntimeException catch rethrows it.
   */
  public final boolean getAutoprune()
    throws com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[0];
      Object localObject = this.remoteRef.invoke(null, getAutopruneDescriptor, arrayOfObject, methods[3]);
      return ((Boolean)localObject).booleanValue();
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (com.garderen.as.client.exception.ApplicationException localApplicationException)
    {
      throw localApplicationException;
    }
    catch (java.rmi.RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (Throwable localThrowable)
    {
      throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }

  /**
   * Like endOp, boxes its int argument into a one-element array. The reply is returned as the
   * Collection the remote side sent, cast without further checks.
   */
  public final java.util.Collection getChunk(int paramInt)
    throws com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = new Integer(paramInt);
      Object localObject = this.remoteRef.invoke(null, getChunkDescriptor, arrayOfObject, methods[4]);
      return (java.util.Collection)localObject;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (com.garderen.as.client.exception.ApplicationException localApplicationException)
    {
      throw localApplicationException;
    }
    catch (java.rmi.RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (Throwable localThrowable)
    {
      throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }

  /**
   * No arguments; the reply is cast directly to a String array.
   */
  public final java.lang.String[] getExpectedPropNames()
    throws com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[0];
      Object localObject = this.remoteRef.invoke(null, getExpectedPropNamesDescriptor, arrayOfObject, methods[5]);
      return (java.lang.String[])localObject;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (com.garderen.as.client.exception.ApplicationException localApplicationException)
    {
      throw localApplicationException;
    }
    catch (java.rmi.RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (Throwable localThrowable)
    {
      throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }

  /**
   * The Date is placed in the argument array as given, without boxing or conversion.
   */
  public final java.util.Collection getFailedItems(java.util.Date paramDate)
    throws com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramDate;
      Object localObject = this.remoteRef.invoke(null, getFailedItemsDescriptor, arrayOfObject, methods[6]);
      // The reply is cast to Collection; a reply of another type surfaces as ClassCastException
      // through the RuntimeException catch.
      return (java.util.Collection)localObject;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (com.garderen.as.client.exception.ApplicationException localApplicationException)
    {
      throw localApplicationException;
    }
    catch (java.rmi.RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (Throwable localThrowable)
    {
      throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }

  /**
   * No arguments; the reply is cast to Properties and returned to the caller.
   */
  public final java.util.Properties getOpContinueProps()
    throws com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[0];
      Object localObject = this.remoteRef.invoke(null, getOpContinuePropsDescriptor, arrayOfObject, methods[7]);
      return (java.util.Properties)localObject;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (com.garderen.as.client.exception.ApplicationException localApplicationException)
    {
      throw localApplicationException;
    }
    catch (java.rmi.RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (Throwable localThrowable)
    {
      throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }

  /**
   * No arguments; the reply is cast to a String array, using the descriptor built from methods[8].
   */
  public final java.lang.String[] getSupportedOpNames()
    throws com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[0];
      Object localObject = this.remoteRef.invoke(null, getSupportedOpNamesDescriptor, arrayOfObject, methods[8]);
      return (java.lang.String[])localObject;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (com.garderen.as.client.exception.ApplicationException localApplicationException)
    {
      throw localApplicationException;
    }
    catch (java.rmi.RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (Throwable localThrowable)
    {
      throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }

  /**
   * Sends the single String argument and unboxes the Boolean reply. A null reply would fail here
   * with NullPointerException.
   */
  public final boolean init(java.lang.String paramString)
    throws com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramString;
      Object localObject = this.remoteRef.invoke(null, initDescriptor, arrayOfObject, methods[9]);
      return ((Boolean)localObject).booleanValue();
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (com.garderen.as.client.exception.ApplicationException localApplicationException)
    {
      throw localApplicationException;
    }
    catch (java.rmi.RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (Throwable localThrowable)
    {
      throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }

  /**
   * Passes the chunk item as the only argument and unboxes the Boolean reply, following the same
   * pattern as init.
   */
  public final boolean processChunkItem(com.garderen.as.client.common.IOmnibusChunkItem paramIOmnibusChunkItem)
    throws com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException
  {
    try
    {
      Object[] arrayOfObject = new Object[1];
      arrayOfObject[0] = paramIOmnibusChunkItem;
      Object localObject = this.remoteRef.invoke(null, processChunkItemDescriptor, arrayOfObject, methods[10]);
      return ((Boolean)localObject).booleanValue();
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (com.garderen.as.client.exception.ApplicationException localApplicationException)
    {
      throw localApplicationException;
    }
    catch (java.rmi.RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (Throwable localThrowable)
    {
      throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }

  /**
   * The only operation with three arguments; none of them is converted before sending.
   */
  public final void setContext(java.lang.String paramString, com.garderen.cms.client.common.ObjectId paramObjectId, java.util.Properties paramProperties)
    throws com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException
  {
    try
    {
      // Array positions follow the declared parameter order (name string, object ID, properties).
      // Reordering them would send the values in the wrong slots.
      Object[] arrayOfObject = new Object[3];
      arrayOfObject[0] = paramString;
      arrayOfObject[1] = paramObjectId;
      arrayOfObject[2] = paramProperties;
      // Void operation, so the reply from invoke is discarded and the method returns normally
      // unless an exception is thrown.
      this.remoteRef.invoke(null, setContextDescriptor, arrayOfObject, methods[11]);
      return;
    }
    catch (RuntimeException localRuntimeException)
    {
      throw localRuntimeException;
    }
    catch (com.garderen.as.client.exception.ApplicationException localApplicationException)
    {
      throw localApplicationException;
    }
    catch (java.rmi.RemoteException localRemoteException)
    {
      throw localRemoteException;
    }
    catch (Error localError)
    {
      throw localError;
    }
    catch (Throwable localThrowable)
    {
      throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", localThrowable);
    }
  }
}
