/*
 * A client-side proxy for the remote job interface that forwards every call through a
 * RemoteReference. The constructor keeps the StubInfo and its reference, then calls
 * ensureInitialized. That call fills a shared static table of Method objects and matching
 * descriptors once per class. Each business method packs its arguments into an Object array,
 * boxing primitives, and calls ror.invoke with the descriptor and Method at a fixed index. Error,
 * RuntimeException, RemoteException and CMSException are rethrown unchanged, and any other
 * Throwable is wrapped in RemoteRuntimeException.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;

import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.util.Properties;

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

public final class JobNotifier_fkkp2o_IJobNotifierRemoteImpl_1033_WLStub extends Stub implements StubInfoIntf, JobNotifier_fkkp2o_IJobNotifierRemoteIntf, BusinessObject
{
  /**
   * Descriptor fields are static, so every stub instance shares the ones built during the first
   * successful ensureInitialized.
   */
  private static RuntimeMethodDescriptor batchPlanJobMsgForCDSDescriptor;
  private static RuntimeMethodDescriptor dispatchOmnibusOpDescriptor;
  /**
   * Guards ensureInitialized and is set only after all nine descriptors exist.
   */
  private static boolean initialized;
  private static RuntimeMethodDescriptor dispatchJobWithArgsDescriptor;
  private static RuntimeMethodDescriptor dispatchJobDescriptor;
  private static RuntimeMethodDescriptor handleDescriptor;
  private static RuntimeMethodDescriptor dispatchJobEventDescriptor;
  /**
   * The reference through which every call on this instance is sent.
   */
  private final RemoteReference ror;
  /**
   * Cached interface class, loaded on first use inside ensureInitialized and reused by every later
   * descriptor.
   */
  private static Class intfClass;
  private final StubInfo stubinfo;
  private static RuntimeMethodDescriptor dispatchJobEventWithArgsDescriptor;
  /**
   * The positions in this array must line up with the descriptor each method uses: 0 handle, 1
   * batchPlanJobMsgForCDS, 2 and 3 dispatchJob, 4 and 5 dispatchJobEvent, 6 dispatchOmnibusOp, 7
   * and 8 planJob.
   */
  private static Method[] methods;
  private static RuntimeMethodDescriptor planJobWithArgsDescriptor;
  private static RuntimeMethodDescriptor planJobDescriptor;

  public JobNotifier_fkkp2o_IJobNotifierRemoteImpl_1033_WLStub(StubInfo info)
  {
    super(info);
    this.stubinfo = info;
    this.ror = this.stubinfo.getRemoteRef();
    // Runs on every construction, but only the first call builds the table. The timeouts and
    // object ID in the shared descriptors come from the StubInfo passed in at that moment.
    ensureInitialized(this.stubinfo);
  }

  public StubInfo getStubInfo()
  {
    return this.stubinfo;
  }

  // Builds the method descriptors once, indexed like the remote RMI methods of the stub's interfaces.
  private static synchronized void ensureInitialized(StubInfo info)
  {
    // The method is synchronized, so concurrent constructors cannot build the table twice. If a
    // step below throws, initialized stays false and the next construction tries again.
    if (initialized)
      return;
    // The code assumes this returns at least nine methods, in the order that the fixed indexes
    // below expect; fewer would raise ArrayIndexOutOfBoundsException here.
    methods = Utilities.getRemoteRMIMethods(info.getInterfaces());
    // Each descriptor takes its per-method timeout from info and its object ID from info's remote
    // reference.
    handleDescriptor = new MethodDescriptor(methods[0], intfClass == null ? (intfClass = loadClass("com.garderen.cms.server.ejb.JobNotifier_fkkp2o_IJobNotifierRemoteIntf")) : intfClass, false, true, false, false, info.getTimeOut(methods[0]), info.getRemoteRef().getObjectID());

    batchPlanJobMsgForCDSDescriptor = new MethodDescriptor(methods[1], intfClass == null ? (intfClass = loadClass("com.garderen.cms.server.ejb.JobNotifier_fkkp2o_IJobNotifierRemoteIntf")) : intfClass, false, true, false, false, info.getTimeOut(methods[1]), info.getRemoteRef().getObjectID());

    dispatchJobDescriptor = new MethodDescriptor(methods[2], intfClass == null ? (intfClass = loadClass("com.garderen.cms.server.ejb.JobNotifier_fkkp2o_IJobNotifierRemoteIntf")) : intfClass, false, true, false, false, info.getTimeOut(methods[2]), info.getRemoteRef().getObjectID());

    dispatchJobWithArgsDescriptor = new MethodDescriptor(methods[3], intfClass == null ? (intfClass = loadClass("com.garderen.cms.server.ejb.JobNotifier_fkkp2o_IJobNotifierRemoteIntf")) : intfClass, false, true, false, false, info.getTimeOut(methods[3]), info.getRemoteRef().getObjectID());

    dispatchJobEventDescriptor = new MethodDescriptor(methods[4], intfClass == null ? (intfClass = loadClass("com.garderen.cms.server.ejb.JobNotifier_fkkp2o_IJobNotifierRemoteIntf")) : intfClass, false, true, false, false, info.getTimeOut(methods[4]), info.getRemoteRef().getObjectID());

    dispatchJobEventWithArgsDescriptor = new MethodDescriptor(methods[5], intfClass == null ? (intfClass = loadClass("com.garderen.cms.server.ejb.JobNotifier_fkkp2o_IJobNotifierRemoteIntf")) : intfClass, false, true, false, false, info.getTimeOut(methods[5]), info.getRemoteRef().getObjectID());

    dispatchOmnibusOpDescriptor = new MethodDescriptor(methods[6], intfClass == null ? (intfClass = loadClass("com.garderen.cms.server.ejb.JobNotifier_fkkp2o_IJobNotifierRemoteIntf")) : intfClass, false, true, false, false, info.getTimeOut(methods[6]), info.getRemoteRef().getObjectID());

    planJobDescriptor = new MethodDescriptor(methods[7], intfClass == null ? (intfClass = loadClass("com.garderen.cms.server.ejb.JobNotifier_fkkp2o_IJobNotifierRemoteIntf")) : intfClass, false, true, false, false, info.getTimeOut(methods[7]), info.getRemoteRef().getObjectID());

    planJobWithArgsDescriptor = new MethodDescriptor(methods[8], intfClass == null ? (intfClass = loadClass("com.garderen.cms.server.ejb.JobNotifier_fkkp2o_IJobNotifierRemoteIntf")) : intfClass, false, true, false, false, info.getTimeOut(methods[8]), info.getRemoteRef().getObjectID());

    // Set last, so a partial build is never treated as complete.
    initialized = true;
  }

  /**
   * Turns a missing class into NoClassDefFoundError, an unchecked Error, so ensureInitialized
   * needs no checked-exception handling.
   */
  static Class loadClass(String className)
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
   * Takes no arguments and casts the reply to BusinessHandle; a reply of another type raises
   * ClassCastException, which the RuntimeException clause passes through.
   */
  public final BusinessHandle _WL_getBusinessObjectHandle()
    throws RemoteException
  {
    try
    {
      Object[] args = new Object[0];
      return ((BusinessHandle)this.ror.invoke(null, handleDescriptor, args, methods[0]));
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      // Only checked exceptions that are neither declared nor RemoteException reach this point,
      // and they are wrapped so the method keeps its declared throws list.
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }

  /**
   * Sends the Properties as the single argument, using the descriptor and Method at index 1.
   */
  public final void batchPlanJobMsgForCDS(Properties properties)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = properties;
      this.ror.invoke(null, batchPlanJobMsgForCDSDescriptor, args, methods[1]);
      return;
    }
    catch (Error e)
    {
      // Error and RuntimeException are caught first so that the final Throwable clause never wraps
      // them.
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (CMSException e)
    {
      // A CMSException from the invocation is rethrown as is, so callers see the declared business
      // exception.
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }

  /**
   * The one-argument overload uses index 2; the four-argument overload below uses index 3.
   */
  public final void dispatchJob(Properties properties)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = properties;
      this.ror.invoke(null, dispatchJobDescriptor, args, methods[2]);
      return;
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (CMSException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }

  public final void dispatchJob(Properties properties, int arg1, int arg2, long arg3)
    throws CMSException, RemoteException
  {
    try
    {
      // The array length must match the parameter count. For example, dispatchJob(p, 2, 5, 100L)
      // sends [p, Integer 2, Integer 5, Long 100].
      Object[] args = new Object[4];
      args[0] = properties;
      // Primitives are boxed because the invocation takes an Object array.
      args[1] = new Integer(arg1);
      args[2] = new Integer(arg2);
      args[3] = new Long(arg3);
      this.ror.invoke(null, dispatchJobWithArgsDescriptor, args, methods[3]);
      return;
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (CMSException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }

  /**
   * Uses index 4, while the four-argument overload below uses index 5.
   */
  public final void dispatchJobEvent(Properties properties)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = properties;
      this.ror.invoke(null, dispatchJobEventDescriptor, args, methods[4]);
      return;
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (CMSException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }

  public final void dispatchJobEvent(Properties properties, int arg1, int arg2, long arg3)
    throws CMSException, RemoteException
  {
    try
    {
      // Same packing as the four-argument dispatchJob, but sent with the dispatchJobEvent
      // descriptor.
      Object[] args = new Object[4];
      args[0] = properties;
      args[1] = new Integer(arg1);
      args[2] = new Integer(arg2);
      args[3] = new Long(arg3);
      this.ror.invoke(null, dispatchJobEventWithArgsDescriptor, args, methods[5]);
      return;
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (CMSException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }

  /**
   * The only operation without an overload; it uses index 6.
   */
  public final void dispatchOmnibusOp(Properties properties)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = properties;
      this.ror.invoke(null, dispatchOmnibusOpDescriptor, args, methods[6]);
      return;
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (CMSException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }

  /**
   * Uses index 7, while the four-argument overload below uses index 8.
   */
  public final void planJob(Properties properties)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = properties;
      this.ror.invoke(null, planJobDescriptor, args, methods[7]);
      return;
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (CMSException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }

  public final void planJob(Properties properties, int arg1, int arg2, long arg3)
    throws CMSException, RemoteException
  {
    try
    {
      // Packs the properties followed by two boxed ints and a boxed long.
      Object[] args = new Object[4];
      args[0] = properties;
      args[1] = new Integer(arg1);
      args[2] = new Integer(arg2);
      args[3] = new Long(arg3);
      this.ror.invoke(null, planJobWithArgsDescriptor, args, methods[8]);
      return;
    }
    catch (Error e)
    {
      throw e;
    }
    catch (RuntimeException e)
    {
      throw e;
    }
    catch (CMSException e)
    {
      throw e;
    }
    catch (RemoteException e)
    {
      throw e;
    }
    catch (Throwable e)
    {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
}
