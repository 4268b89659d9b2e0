/*
 * Client-side proxy for the remote TimerEventSender interface. Each business method packs its
 * arguments into an Object array and hands them to the RemoteReference taken from the StubInfo,
 * together with a per-method descriptor and the matching java.lang.reflect.Method. The descriptors
 * and method array are static and are filled once, under the class lock, by the first constructor
 * call; later stubs reuse them. Each method lets errors, runtime exceptions and its declared
 * exceptions through unchanged and wraps any other throwable in RemoteRuntimeException.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;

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

public final class TimerEventSender_j4rrhg_ITimerEventSenderRemoteImpl_1033_WLStub
  extends Stub
  implements StubInfoIntf, TimerEventSender_j4rrhg_ITimerEventSenderRemoteIntf, BusinessObject
{
  /**
   * Shared by all stubs; index 0 is used for the handle call, 1 for publishMapMessage and 2 for
   * sendMapMessage, so this order must match md0 to md2.
   */
  private static Method[] methods;
  private static RuntimeMethodDescriptor md2;
  private final StubInfo stubinfo;
  private static RuntimeMethodDescriptor md0;
  private static Class remoteIntfClass;
  private final RemoteReference remoteReference;
  private static RuntimeMethodDescriptor md1;
  /**
   * Guards ensureInitialized so the static descriptors are built only by the first stub created.
   */
  private static boolean initialized;

  public TimerEventSender_j4rrhg_ITimerEventSenderRemoteImpl_1033_WLStub(StubInfo stubinfo)
  {
    super(stubinfo);
    this.stubinfo = stubinfo;

    // Taken once per stub; every remote call below goes through this reference.
    this.remoteReference = this.stubinfo.getRemoteRef();
    ensureInitialized(this.stubinfo);
  }
  public StubInfo getStubInfo() { return this.stubinfo; }

  // Builds the shared method descriptors once, on first stub creation
  private static synchronized void ensureInitialized(StubInfo stubinfo) {
    if (initialized) {
      return;
    }

    // The array must hold at least three methods, or building md2 fails with an index error.
    methods = Utilities.getRemoteRMIMethods(stubinfo.getInterfaces());

    // The interface class is loaded on first use and cached, so md1 and md2 reuse it. Each
    // descriptor takes its timeout from StubInfo for its own method and the object ID of the
    // remote reference.
    md0 = new MethodDescriptor(methods[0], (remoteIntfClass == null? (remoteIntfClass = classForName("com.garderen.cms.server.ejb.TimerEventSender_j4rrhg_ITimerEventSenderRemoteIntf")):remoteIntfClass), false, true, false, false, stubinfo.getTimeOut(methods[0]), stubinfo.getRemoteRef().getObjectID());

    md1 = new MethodDescriptor(methods[1], (remoteIntfClass == null? (remoteIntfClass = classForName("com.garderen.cms.server.ejb.TimerEventSender_j4rrhg_ITimerEventSenderRemoteIntf")):remoteIntfClass), false, true, false, false, stubinfo.getTimeOut(methods[1]), stubinfo.getRemoteRef().getObjectID());

    md2 = new MethodDescriptor(methods[2], (remoteIntfClass == null? (remoteIntfClass = classForName("com.garderen.cms.server.ejb.TimerEventSender_j4rrhg_ITimerEventSenderRemoteIntf")):remoteIntfClass), false, true, false, false, stubinfo.getTimeOut(methods[2]), stubinfo.getRemoteRef().getObjectID());

    initialized = true;
  }

  /**
   * Turns a missing class into NoClassDefFoundError, an unchecked error, so callers need not
   * declare ClassNotFoundException.
   */
  static Class classForName(String className)
  {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  public final BusinessHandle _WL_getBusinessObjectHandle() throws RemoteException {
    try {
      Object[] args = new Object[0];

      // There are no arguments, so an empty array is sent and the result is cast to
      // BusinessHandle.
      return (BusinessHandle)this.remoteReference.invoke(null, md0, args, methods[0]);
    } catch (Error e) {
      throw e;
    } catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    }catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }

  public final void publishMapMessage(String topicName, String correlationId, String[] propertyNames, Object[] propertyValues, int deliveryMode)
    throws CMSException, RemoteException
  {
    try
    {
      // The array positions follow the parameter order; deliveryMode is boxed because the array
      // holds objects.
      Object[] args = new Object[5];
      args[0] = topicName;
      args[1] = correlationId;
      args[2] = propertyNames;
      args[3] = propertyValues;
      args[4] = new Integer(deliveryMode);

      this.remoteReference.invoke(null, md1, args, methods[1]);
    } catch (Error e) {
      throw e;
    } catch (RuntimeException e) {
      throw e;
    } catch (CMSException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    }catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }

  /**
   * Same marshalling as publishMapMessage, sent with md2 and methods[2].
   */
  public final void sendMapMessage(String topicName, String correlationId, String[] propertyNames, Object[] propertyValues, int deliveryMode)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[5];
      args[0] = topicName;
      args[1] = correlationId;
      args[2] = propertyNames;
      args[3] = propertyValues;
      args[4] = new Integer(deliveryMode);

      this.remoteReference.invoke(null, md2, args, methods[2]);
    } catch (Error e) {
      throw e;
    } catch (RuntimeException e) {
      throw e;
    } catch (CMSException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    }catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
}
