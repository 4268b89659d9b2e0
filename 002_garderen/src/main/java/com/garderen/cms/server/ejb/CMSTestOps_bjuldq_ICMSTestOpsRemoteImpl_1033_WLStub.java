/*
 * Client-side proxy that forwards each call on the remote test-operations interface through a
 * WebLogic RemoteReference. The constructor keeps the StubInfo and its remote reference, then
 * makes sure the class-wide table of method descriptors has been built. Each business method packs
 * its parameters into an Object array, boxing primitives. It passes that array to remoteRef.invoke
 * together with its descriptor and the matching entry of the shared methods array, then casts the
 * reply to its declared return type. One fixed catch pattern either rethrows each failure or wraps
 * it in RemoteRuntimeException. A method only reaches the right server method if the index in its
 * body matches the index its descriptor was built from in ensureInitialized.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.SchedOpActivityBundle;
import com.garderen.cms.client.common.SchedOpBundle;
import com.garderen.cms.client.common.SchedOpParamBundle;

import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.util.Date;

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

public final class CMSTestOps_bjuldq_ICMSTestOpsRemoteImpl_1033_WLStub extends Stub
      implements StubInfoIntf, CMSTestOps_bjuldq_ICMSTestOpsRemoteIntf, BusinessObject {
  /**
   * Thirty-one static descriptors follow, one per remote method. Each is built once in
   * ensureInitialized from the methods entry at the same position, and every instance of the stub
   * shares it.
   */
  private static RuntimeMethodDescriptor wfProgramDelayDescriptor;
  private static RuntimeMethodDescriptor wfProgramEchoDescriptor;
  private static RuntimeMethodDescriptor wfProgramFailDescriptor;
  private static RuntimeMethodDescriptor wfProgramFileEchoDescriptor;
  private static RuntimeMethodDescriptor wfProgramHelloDescriptor;
  private static RuntimeMethodDescriptor wfProgramSemaphoreDescriptor;
  /**
   * Descriptor for index 6; a name starting with an underscore falls between the uppercase
   * WfProgram names and the lowercase names in character order, which matches its place in the
   * index sequence.
   */
  private static RuntimeMethodDescriptor _WL_getBusinessObjectHandleDescriptor;
  private static RuntimeMethodDescriptor createSchedOpDescriptor;
  private static RuntimeMethodDescriptor expireLicenseKeyDescriptor;
  private static RuntimeMethodDescriptor forceSchedOpInitDescriptor;
  private static RuntimeMethodDescriptor forceTypeMapInitDescriptor;
  private static RuntimeMethodDescriptor getCurrentTimeDescriptor;
  private static RuntimeMethodDescriptor getSchedOpActivityDescriptor;
  private static RuntimeMethodDescriptor getSchedOpBundleDescriptor;
  private static RuntimeMethodDescriptor getSchedOpIdsDescriptor;
  private static RuntimeMethodDescriptor getSchedOpParamsDescriptor;
  private static RuntimeMethodDescriptor installWfEngineDescriptor;
  private static RuntimeMethodDescriptor logDebugDescriptor;
  private static RuntimeMethodDescriptor magicDescriptor;
  private static RuntimeMethodDescriptor mdbMonitorDispatchDescriptor;
  private static RuntimeMethodDescriptor mdbMonitorStartDescriptor;
  private static RuntimeMethodDescriptor mdbMonitorStopDescriptor;
  private static RuntimeMethodDescriptor reflectDescriptor;
  private static RuntimeMethodDescriptor removeAllTimersDescriptor;
  private static RuntimeMethodDescriptor removeSchedOpDescriptor;
  private static RuntimeMethodDescriptor resetDescriptor;
  private static RuntimeMethodDescriptor setConfigVariableDescriptor;
  private static RuntimeMethodDescriptor shutdownWfEngineDescriptor;
  private static RuntimeMethodDescriptor startupWfEngineDescriptor;
  private static RuntimeMethodDescriptor unexpireLicenseKeyDescriptor;
  private static RuntimeMethodDescriptor uninstallWfEngineDescriptor;
  /**
   * Remote methods of the interfaces from the first StubInfo. Positions 0 to 30 are hard-coded in
   * every business method, so the order of this array decides which server method each call
   * reaches.
   */
  private static Method[] methods;
  /**
   * Per-instance reference taken from the StubInfo in the constructor; every business call goes
   * through its invoke.
   */
  private final RemoteReference remoteRef;
  /**
   * Caches the loaded interface class, so loadClass runs only while the first descriptor is built;
   * null until then.
   */
  private static Class remoteIntfClass;
  /**
   * Kept so getStubInfo can return the exact object handed to the constructor.
   */
  private final StubInfo stubinfo;
  /**
   * Set only after all 31 descriptors exist. If building fails part-way, it stays false and the
   * next construction starts the whole build again.
   */
  private static boolean initialized;

  /**
   * ensureInitialized is called last, after remoteRef is set, so the descriptors exist before any
   * business method can run on this instance. Only the first construction of the class does the
   * build work.
   */
  public CMSTestOps_bjuldq_ICMSTestOpsRemoteImpl_1033_WLStub(StubInfo stubInfo)
  {
    super(stubInfo);
    this.stubinfo = stubInfo;
    // Read once here; the field is final, so the stub stays bound to this reference for its whole
    // life.
    this.remoteRef = this.stubinfo.getRemoteRef();
    ensureInitialized(this.stubinfo);
  }

  /**
   * Required by StubInfoIntf; returns the same StubInfo the constructor received.
   */
  public StubInfo getStubInfo() {
    return this.stubinfo;
  }

  // Builds the shared method descriptors once; the remote interface class is loaded lazily and cached.
  private static synchronized void ensureInitialized(StubInfo info) {
    // The check happens while the class lock is held, so concurrent constructors build the
    // descriptors only once. Later callers return at once, and their own StubInfo is not
    // consulted, so object ID and timeouts come from the first StubInfo seen.
    if (initialized)
      return;
    // The indexes below follow the method names in character order: WfProgramDelay through
    // WfProgramSemaphore are 0 to 5, _WL_getBusinessObjectHandle is 6, and createSchedOp through
    // uninstallWfEngine are 7 to 30. The descriptors line up only if this list comes back in that
    // order.
    methods = Utilities.getRemoteRMIMethods(info.getInterfaces());

    // Only this first descriptor finds remoteIntfClass null and loads the interface; the
    // assignment inside the conditional stores it, so the other 30 descriptors reuse the cached
    // class. The timeout is looked up per method from the StubInfo, and the object ID is taken
    // from its remote reference.
    wfProgramDelayDescriptor = new MethodDescriptor(methods[0], 
      remoteIntfClass == null ? 
      remoteIntfClass =
      loadClass("com.garderen.cms.server.ejb.CMSTestOps_bjuldq_ICMSTestOpsRemoteIntf"): 
      remoteIntfClass, 
      false, 
      true, 
      false, 
      false, 
      info.getTimeOut(methods[0]), 
      info.getRemoteRef().getObjectID());

    wfProgramEchoDescriptor = new MethodDescriptor(methods[1], 
      remoteIntfClass == null ? 
      remoteIntfClass =
      loadClass("com.garderen.cms.server.ejb.CMSTestOps_bjuldq_ICMSTestOpsRemoteIntf"): 
      remoteIntfClass, 
      false, 
      true, 
      false, 
      false, 
      info.getTimeOut(methods[1]), 
      info.getRemoteRef().getObjectID());

    wfProgramFailDescriptor = new MethodDescriptor(methods[2], 
      remoteIntfClass == null ? 
      remoteIntfClass =
      loadClass("com.garderen.cms.server.ejb.CMSTestOps_bjuldq_ICMSTestOpsRemoteIntf"): 
      remoteIntfClass, 
      false, 
      true, 
      false, 
      false, 
      info.getTimeOut(methods[2]), 
      info.getRemoteRef().getObjectID());

    wfProgramFileEchoDescriptor = new MethodDescriptor(methods[3], 
      remoteIntfClass == null ? 
      remoteIntfClass =
      loadClass("com.garderen.cms.server.ejb.CMSTestOps_bjuldq_ICMSTestOpsRemoteIntf"): 
      remoteIntfClass, 
      false, 
      true, 
      false, 
      false, 
      info.getTimeOut(methods[3]), 
      info.getRemoteRef().getObjectID());

    wfProgramHelloDescriptor = new MethodDescriptor(methods[4], 
      remoteIntfClass == null ? 
      remoteIntfClass =
      loadClass("com.garderen.cms.server.ejb.CMSTestOps_bjuldq_ICMSTestOpsRemoteIntf"): 
      remoteIntfClass, 
      false, 
      true, 
      false, 
      false, 
      info.getTimeOut(methods[4]), 
      info.getRemoteRef().getObjectID());

    wfProgramSemaphoreDescriptor = new MethodDescriptor(methods[5], 
      remoteIntfClass == null ? 
      remoteIntfClass =
      loadClass("com.garderen.cms.server.ejb.CMSTestOps_bjuldq_ICMSTestOpsRemoteIntf"): 
      remoteIntfClass, 
      false, 
      true, 
      false, 
      false, 
      info.getTimeOut(methods[5]), 
      info.getRemoteRef().getObjectID());

    // Index 6 is built with the same interface class and the same four flag values as every
    // business method.
    _WL_getBusinessObjectHandleDescriptor = new MethodDescriptor(methods[6], 
      remoteIntfClass == null ? 
      remoteIntfClass =
      loadClass("com.garderen.cms.server.ejb.CMSTestOps_bjuldq_ICMSTestOpsRemoteIntf"): 
      remoteIntfClass, 
      false, 
      true, 
      false, 
      false, 
      info.getTimeOut(methods[6]), 
      info.getRemoteRef().getObjectID());

    // createSchedOp starts the lowercase run at index 7. Adding a method to the interface shifts
    // every later index, and each shifted number must then change both here and in the matching
    // method body.
    createSchedOpDescriptor = new MethodDescriptor(methods[7], 
      remoteIntfClass == null ? 
      remoteIntfClass =
      loadClass("com.garderen.cms.server.ejb.CMSTestOps_bjuldq_ICMSTestOpsRemoteIntf"): 
      remoteIntfClass, 
      false, 
      true, 
      false, 
      false, 
      info.getTimeOut(methods[7]), 
      info.getRemoteRef().getObjectID());

    expireLicenseKeyDescriptor = new MethodDescriptor(methods[8], 
      remoteIntfClass == null ? 
      remoteIntfClass =
      loadClass("com.garderen.cms.server.ejb.CMSTestOps_bjuldq_ICMSTestOpsRemoteIntf"): 
      remoteIntfClass, 
      false, 
      true, 
      false, 
      false, 
      info.getTimeOut(methods[8]), 
      info.getRemoteRef().getObjectID());

    forceSchedOpInitDescriptor = new MethodDescriptor(methods[9], 
      remoteIntfClass == null ? 
      remoteIntfClass =
      loadClass("com.garderen.cms.server.ejb.CMSTestOps_bjuldq_ICMSTestOpsRemoteIntf"): 
      remoteIntfClass, 
      false, 
      true, 
      false, 
      false, 
      info.getTimeOut(methods[9]), 
      info.getRemoteRef().getObjectID());

    forceTypeMapInitDescriptor = new MethodDescriptor(methods[10], 
      remoteIntfClass == null ? 
      remoteIntfClass =
      loadClass("com.garderen.cms.server.ejb.CMSTestOps_bjuldq_ICMSTestOpsRemoteIntf"): 
      remoteIntfClass, 
      false, 
      true, 
      false, 
      false, 
      info.getTimeOut(methods[10]), 
      info.getRemoteRef().getObjectID());

    getCurrentTimeDescriptor = new MethodDescriptor(methods[11], 
      remoteIntfClass == null ? 
      remoteIntfClass =
      loadClass("com.garderen.cms.server.ejb.CMSTestOps_bjuldq_ICMSTestOpsRemoteIntf"): 
      remoteIntfClass, 
      false, 
      true, 
      false, 
      false, 
      info.getTimeOut(methods[11]), 
      info.getRemoteRef().getObjectID());

    getSchedOpActivityDescriptor = new MethodDescriptor(methods[12], 
      remoteIntfClass == null ? 
      remoteIntfClass =
      loadClass("com.garderen.cms.server.ejb.CMSTestOps_bjuldq_ICMSTestOpsRemoteIntf"): 
      remoteIntfClass, 
      false, 
      true, 
      false, 
      false, 
      info.getTimeOut(methods[12]), 
      info.getRemoteRef().getObjectID());

    getSchedOpBundleDescriptor = new MethodDescriptor(methods[13], 
      remoteIntfClass == null ? 
      remoteIntfClass =
      loadClass("com.garderen.cms.server.ejb.CMSTestOps_bjuldq_ICMSTestOpsRemoteIntf"): 
      remoteIntfClass, 
      false, 
      true, 
      false, 
      false, 
      info.getTimeOut(methods[13]), 
      info.getRemoteRef().getObjectID());

    getSchedOpIdsDescriptor = new MethodDescriptor(methods[14], 
      remoteIntfClass == null ? 
      remoteIntfClass =
      loadClass("com.garderen.cms.server.ejb.CMSTestOps_bjuldq_ICMSTestOpsRemoteIntf"): 
      remoteIntfClass, 
      false, 
      true, 
      false, 
      false, 
      info.getTimeOut(methods[14]), 
      info.getRemoteRef().getObjectID());

    getSchedOpParamsDescriptor = new MethodDescriptor(methods[15], 
      remoteIntfClass == null ? 
      remoteIntfClass =
      loadClass("com.garderen.cms.server.ejb.CMSTestOps_bjuldq_ICMSTestOpsRemoteIntf"): 
      remoteIntfClass, 
      false, 
      true, 
      false, 
      false, 
      info.getTimeOut(methods[15]), 
      info.getRemoteRef().getObjectID());

    installWfEngineDescriptor = new MethodDescriptor(methods[16], 
      remoteIntfClass == null ? 
      remoteIntfClass =
      loadClass("com.garderen.cms.server.ejb.CMSTestOps_bjuldq_ICMSTestOpsRemoteIntf"): 
      remoteIntfClass, 
      false, 
      true, 
      false, 
      false, 
      info.getTimeOut(methods[16]), 
      info.getRemoteRef().getObjectID());

    logDebugDescriptor = new MethodDescriptor(methods[17], 
      remoteIntfClass == null ? 
      remoteIntfClass =
      loadClass("com.garderen.cms.server.ejb.CMSTestOps_bjuldq_ICMSTestOpsRemoteIntf"): 
      remoteIntfClass, 
      false, 
      true, 
      false, 
      false, 
      info.getTimeOut(methods[17]), 
      info.getRemoteRef().getObjectID());

    magicDescriptor = new MethodDescriptor(methods[18], 
      remoteIntfClass == null ? 
      remoteIntfClass =
      loadClass("com.garderen.cms.server.ejb.CMSTestOps_bjuldq_ICMSTestOpsRemoteIntf"): 
      remoteIntfClass, 
      false, 
      true, 
      false, 
      false, 
      info.getTimeOut(methods[18]), 
      info.getRemoteRef().getObjectID());

    mdbMonitorDispatchDescriptor = new MethodDescriptor(methods[19], 
      remoteIntfClass == null ? 
      remoteIntfClass =
      loadClass("com.garderen.cms.server.ejb.CMSTestOps_bjuldq_ICMSTestOpsRemoteIntf"): 
      remoteIntfClass, 
      false, 
      true, 
      false, 
      false, 
      info.getTimeOut(methods[19]), 
      info.getRemoteRef().getObjectID());

    mdbMonitorStartDescriptor = new MethodDescriptor(methods[20], 
      remoteIntfClass == null ? 
      remoteIntfClass =
      loadClass("com.garderen.cms.server.ejb.CMSTestOps_bjuldq_ICMSTestOpsRemoteIntf"): 
      remoteIntfClass, 
      false, 
      true, 
      false, 
      false, 
      info.getTimeOut(methods[20]), 
      info.getRemoteRef().getObjectID());

    mdbMonitorStopDescriptor = new MethodDescriptor(methods[21], 
      remoteIntfClass == null ? 
      remoteIntfClass =
      loadClass("com.garderen.cms.server.ejb.CMSTestOps_bjuldq_ICMSTestOpsRemoteIntf"): 
      remoteIntfClass, 
      false, 
      true, 
      false, 
      false, 
      info.getTimeOut(methods[21]), 
      info.getRemoteRef().getObjectID());

    reflectDescriptor = new MethodDescriptor(methods[22], 
      remoteIntfClass == null ? 
      remoteIntfClass =
      loadClass("com.garderen.cms.server.ejb.CMSTestOps_bjuldq_ICMSTestOpsRemoteIntf"): 
      remoteIntfClass, 
      false, 
      true, 
      false, 
      false, 
      info.getTimeOut(methods[22]), 
      info.getRemoteRef().getObjectID());

    removeAllTimersDescriptor = new MethodDescriptor(methods[23], 
      remoteIntfClass == null ? 
      remoteIntfClass =
      loadClass("com.garderen.cms.server.ejb.CMSTestOps_bjuldq_ICMSTestOpsRemoteIntf"): 
      remoteIntfClass, 
      false, 
      true, 
      false, 
      false, 
      info.getTimeOut(methods[23]), 
      info.getRemoteRef().getObjectID());

    removeSchedOpDescriptor = new MethodDescriptor(methods[24], 
      remoteIntfClass == null ? 
      remoteIntfClass =
      loadClass("com.garderen.cms.server.ejb.CMSTestOps_bjuldq_ICMSTestOpsRemoteIntf"): 
      remoteIntfClass, 
      false, 
      true, 
      false, 
      false, 
      info.getTimeOut(methods[24]), 
      info.getRemoteRef().getObjectID());

    resetDescriptor = new MethodDescriptor(methods[25], 
      remoteIntfClass == null ? 
      remoteIntfClass =
      loadClass("com.garderen.cms.server.ejb.CMSTestOps_bjuldq_ICMSTestOpsRemoteIntf"): 
      remoteIntfClass, 
      false, 
      true, 
      false, 
      false, 
      info.getTimeOut(methods[25]), 
      info.getRemoteRef().getObjectID());

    setConfigVariableDescriptor = new MethodDescriptor(methods[26], 
      remoteIntfClass == null ? 
      remoteIntfClass =
      loadClass("com.garderen.cms.server.ejb.CMSTestOps_bjuldq_ICMSTestOpsRemoteIntf"): 
      remoteIntfClass, 
      false, 
      true, 
      false, 
      false, 
      info.getTimeOut(methods[26]), 
      info.getRemoteRef().getObjectID());

    shutdownWfEngineDescriptor = new MethodDescriptor(methods[27], 
      remoteIntfClass == null ? 
      remoteIntfClass =
      loadClass("com.garderen.cms.server.ejb.CMSTestOps_bjuldq_ICMSTestOpsRemoteIntf"): 
      remoteIntfClass, 
      false, 
      true, 
      false, 
      false, 
      info.getTimeOut(methods[27]), 
      info.getRemoteRef().getObjectID());

    startupWfEngineDescriptor = new MethodDescriptor(methods[28], 
      remoteIntfClass == null ? 
      remoteIntfClass =
      loadClass("com.garderen.cms.server.ejb.CMSTestOps_bjuldq_ICMSTestOpsRemoteIntf"): 
      remoteIntfClass, 
      false, 
      true, 
      false, 
      false, 
      info.getTimeOut(methods[28]), 
      info.getRemoteRef().getObjectID());

    unexpireLicenseKeyDescriptor = new MethodDescriptor(methods[29], 
      remoteIntfClass == null ? 
      remoteIntfClass =
      loadClass("com.garderen.cms.server.ejb.CMSTestOps_bjuldq_ICMSTestOpsRemoteIntf"): 
      remoteIntfClass, 
      false, 
      true, 
      false, 
      false, 
      info.getTimeOut(methods[29]), 
      info.getRemoteRef().getObjectID());

    // Last entry, index 30. The methods array must hold at least 31 entries; otherwise building
    // stops with ArrayIndexOutOfBoundsException at the first missing index and initialized stays
    // false.
    uninstallWfEngineDescriptor = new MethodDescriptor(methods[30], 
      remoteIntfClass == null ? 
      remoteIntfClass =
      loadClass("com.garderen.cms.server.ejb.CMSTestOps_bjuldq_ICMSTestOpsRemoteIntf"): 
      remoteIntfClass, 
      false, 
      true, 
      false, 
      false, 
      info.getTimeOut(methods[30]), 
      info.getRemoteRef().getObjectID());

    initialized = true; } 
  /**
   * Turns the checked ClassNotFoundException into NoClassDefFoundError, an Error, so
   * ensureInitialized and the constructor need no throws clause for it; only the original message
   * is carried over.
   */
  static Class loadClass(String className) {
    try {
      // Class.forName with one argument uses the loader of this class, so the interface must be
      // visible to the loader that loaded the stub.
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  /**
   * Index 0. The long is boxed into a Long because the argument array holds objects; the value
   * returned by invoke is ignored.
   */
  public final void WfProgramDelay(long delay)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];

      args[0] = new Long(delay);
      // Every invoke in this class passes null as its first argument, the method's own descriptor
      // second, the packed arguments third and the methods entry with the same index fourth.
      this.remoteRef.invoke(null, wfProgramDelayDescriptor, args, methods[0]);

      return;
    }
    catch (Error e) {
      // Errors and unchecked exceptions pass through as thrown, and the declared CMSException and
      // RemoteException are rethrown too. These clauses must stay ahead of the Throwable clause,
      // which wraps anything left over, such as an undeclared checked exception.
      throw e; } catch (RuntimeException e) {
      throw e;
    } catch (CMSException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      // Keeps the original throwable as the cause, so the underlying failure can still be
      // inspected through the wrapper.
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }

  /**
   * Index 1. The reply is cast to String. A null reply passes the cast, while a reply of any other
   * type raises ClassCastException inside the try, which the RuntimeException clause rethrows
   * unchanged.
   */
  public final String WfProgramEcho(String message)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];

      args[0] = message;
      return (String)this.remoteRef.invoke(null, wfProgramEchoDescriptor, args, methods[1]);
    }
    catch (Error e) {
      throw e; } catch (RuntimeException e) {
      throw e;
    } catch (CMSException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }

  /**
   * Index 2, same shape as WfProgramEcho: one String goes out and one String comes back, but
   * through its own descriptor.
   */
  public final String WfProgramFail(String message)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];

      args[0] = message;
      return (String)this.remoteRef.invoke(null, wfProgramFailDescriptor, args, methods[2]);
    }
    catch (Error e) {
      throw e; } catch (RuntimeException e) {
      throw e;
    } catch (CMSException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }

  /**
   * Index 3. Two strings go out in parameter order; because both have the same type, swapping
   * args[0] and args[1] would compile and silently swap them on the server.
   */
  public final void WfProgramFileEcho(String first, String second)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[2];

      args[0] = first;
      args[1] = second;
      this.remoteRef.invoke(null, wfProgramFileEchoDescriptor, args, methods[3]);

      return;
    }
    catch (Error e) {
      throw e; } catch (RuntimeException e) {
      throw e;
    } catch (CMSException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }

  /**
   * Index 4. An empty argument array is sent rather than null; the local result starts as null and
   * is replaced by the cast reply.
   */
  public final String WfProgramHello()
    throws CMSException, RemoteException
  {
    try
    {
      String result = null;

      Object[] args = new Object[0];
      result = (String)this.remoteRef.invoke(null, wfProgramHelloDescriptor, args, methods[4]);

      return result;
    }
    catch (Error e) {
      throw e; } catch (RuntimeException e) {
      throw e;
    } catch (CMSException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }

  /**
   * Index 5. The name stays at position 0 and the timeout, boxed as Long, at position 1, matching
   * the parameter order of the remote method.
   */
  public final String WfProgramSemaphore(String name, long timeout)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[2];

      args[0] = name;
      args[1] = new Long(timeout);
      return (String)this.remoteRef.invoke(null, wfProgramSemaphoreDescriptor, args, methods[5]);
    }
    catch (Error e) {
      throw e; } catch (RuntimeException e) {
      throw e;
    } catch (CMSException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }

  /**
   * Index 6. Only RemoteException is declared, so there is no CMSException clause; any checked
   * exception other than RemoteException coming out of invoke reaches the Throwable clause and is
   * wrapped.
   */
  public final BusinessHandle _WL_getBusinessObjectHandle()
    throws RemoteException
  {
    try
    {
      BusinessHandle result = null;

      Object[] args = new Object[0];
      result = (BusinessHandle)this.remoteRef.invoke(null, _WL_getBusinessObjectHandleDescriptor, args, methods[6]);

      return result;
    }
    catch (Error e) {
      throw e; } catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }

  /**
   * Index 7, the widest call. Nine slots are filled in parameter order, with the boolean boxed as
   * Boolean and both ints as Integer. The dates and the params array go in as single references,
   * and the array takes one slot rather than being spread.
   */
  public final ObjectId createSchedOp(ObjectId id, String firstText, String secondText, boolean flag, Date firstDate, Date secondDate, int firstNumber, int secondNumber, SchedOpParamBundle[] params)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[9];

      args[0] = id;
      args[1] = firstText;
      args[2] = secondText;
      args[3] = new Boolean(flag);
      args[4] = firstDate;
      args[5] = secondDate;
      args[6] = new Integer(firstNumber);
      args[7] = new Integer(secondNumber);
      args[8] = params;
      return (ObjectId)this.remoteRef.invoke(null, createSchedOpDescriptor, args, methods[7]);
    }
    catch (Error e) {
      throw e; } catch (RuntimeException e) {
      throw e;
    } catch (CMSException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }

  /**
   * Index 8. The key is already an Integer, so it goes in as is, null included.
   */
  public final void expireLicenseKey(Integer key)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];

      args[0] = key;
      this.remoteRef.invoke(null, expireLicenseKeyDescriptor, args, methods[8]);

      return;
    }
    catch (Error e) {
      throw e; } catch (RuntimeException e) {
      throw e;
    } catch (CMSException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }

  /**
   * Index 9. Takes no arguments, yet a zero-length array is still built and sent.
   */
  public final void forceSchedOpInit()
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[0];
      this.remoteRef.invoke(null, forceSchedOpInitDescriptor, args, methods[9]);

      return;
    }
    catch (Error e) {
      throw e; } catch (RuntimeException e) {
      throw e;
    } catch (CMSException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }

  /**
   * Index 10, the same no-argument shape as forceSchedOpInit but with its own descriptor.
   */
  public final void forceTypeMapInit()
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[0];
      this.remoteRef.invoke(null, forceTypeMapInitDescriptor, args, methods[10]);

      return;
    }
    catch (Error e) {
      throw e; } catch (RuntimeException e) {
      throw e;
    } catch (CMSException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }

  /**
   * Index 11. The reply is cast to Date with no further handling on this side; a null reply is
   * returned as null.
   */
  public final Date getCurrentTime()
    throws CMSException, RemoteException
  {
    try
    {
      Date result = null;

      Object[] args = new Object[0];
      result = (Date)this.remoteRef.invoke(null, getCurrentTimeDescriptor, args, methods[11]);

      return result;
    }
    catch (Error e) {
      throw e; } catch (RuntimeException e) {
      throw e;
    } catch (CMSException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }

  /**
   * Index 12. The id and the two ints, each boxed as Integer, fill three slots in parameter order;
   * the reply is cast to the array type SchedOpActivityBundle[].
   */
  public final SchedOpActivityBundle[] getSchedOpActivity(ObjectId id, int firstNumber, int secondNumber)
    throws CMSException, RemoteException
  {
    try
    {
      SchedOpActivityBundle[] result = null;

      Object[] args = new Object[3];

      args[0] = id;
      args[1] = new Integer(firstNumber);
      args[2] = new Integer(secondNumber);
      result = (SchedOpActivityBundle[])this.remoteRef.invoke(null, getSchedOpActivityDescriptor, args, methods[12]);

      return result;
    }
    catch (Error e) {
      throw e; } catch (RuntimeException e) {
      throw e;
    } catch (CMSException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }

  /**
   * Index 13. One id goes out and the reply is cast to SchedOpBundle.
   */
  public final SchedOpBundle getSchedOpBundle(ObjectId id)
    throws CMSException, RemoteException
  {
    try
    {
      SchedOpBundle result = null;

      Object[] args = new Object[1];

      args[0] = id;
      result = (SchedOpBundle)this.remoteRef.invoke(null, getSchedOpBundleDescriptor, args, methods[13]);

      return result;
    }
    catch (Error e) {
      throw e; } catch (RuntimeException e) {
      throw e;
    } catch (CMSException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }

  /**
   * Index 14. Takes no arguments; the reply must be an ObjectId[] or null, since anything else
   * raises ClassCastException.
   */
  public final ObjectId[] getSchedOpIds()
    throws CMSException, RemoteException
  {
    try
    {
      ObjectId[] result = null;

      Object[] args = new Object[0];
      result = (ObjectId[])this.remoteRef.invoke(null, getSchedOpIdsDescriptor, args, methods[14]);

      return result;
    }
    catch (Error e) {
      throw e; } catch (RuntimeException e) {
      throw e;
    } catch (CMSException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }

  /**
   * Index 15. Sends the id as the only argument and casts the reply to SchedOpParamBundle[].
   */
  public final SchedOpParamBundle[] getSchedOpParams(ObjectId id)
    throws CMSException, RemoteException
  {
    try
    {
      SchedOpParamBundle[] result = null;

      Object[] args = new Object[1];

      args[0] = id;
      result = (SchedOpParamBundle[])this.remoteRef.invoke(null, getSchedOpParamsDescriptor, args, methods[15]);

      return result;
    }
    catch (Error e) {
      throw e; } catch (RuntimeException e) {
      throw e;
    } catch (CMSException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }

  /**
   * Index 16. One String goes out and nothing comes back.
   */
  public final void installWfEngine(String name)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];

      args[0] = name;
      this.remoteRef.invoke(null, installWfEngineDescriptor, args, methods[16]);

      return;
    }
    catch (Error e) {
      throw e; } catch (RuntimeException e) {
      throw e;
    } catch (CMSException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }

  /**
   * Index 17. Sends the message as the only argument and discards invoke's return value.
   */
  public final void logDebug(String message)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];

      args[0] = message;
      this.remoteRef.invoke(null, logDebugDescriptor, args, methods[17]);

      return;
    }
    catch (Error e) {
      throw e; } catch (RuntimeException e) {
      throw e;
    } catch (CMSException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }

  /**
   * Index 18. The result is returned uncast as Object, so no ClassCastException can arise here.
   * Like _WL_getBusinessObjectHandle, it declares only RemoteException, so other checked
   * exceptions are wrapped.
   */
  public final Object magic(String command)
    throws RemoteException
  {
    try
    {
      Object result = null;

      Object[] args = new Object[1];

      args[0] = command;
      result = this.remoteRef.invoke(null, magicDescriptor, args, methods[18]);

      return result;
    }
    catch (Error e) {
      throw e; } catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }

  /**
   * Index 19. Sends an id and returns the id in the reply, cast to ObjectId.
   */
  public final ObjectId mdbMonitorDispatch(ObjectId id)
    throws CMSException, RemoteException
  {
    try
    {
      ObjectId result = null;

      Object[] args = new Object[1];

      args[0] = id;
      result = (ObjectId)this.remoteRef.invoke(null, mdbMonitorDispatchDescriptor, args, methods[19]);

      return result;
    }
    catch (Error e) {
      throw e; } catch (RuntimeException e) {
      throw e;
    } catch (CMSException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }

  /**
   * Index 20. One id goes out and the result is discarded.
   */
  public final void mdbMonitorStart(ObjectId id)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];

      args[0] = id;
      this.remoteRef.invoke(null, mdbMonitorStartDescriptor, args, methods[20]);

      return;
    }
    catch (Error e) {
      throw e; } catch (RuntimeException e) {
      throw e;
    } catch (CMSException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }

  /**
   * Index 21. This has exactly the same one-id, void shape as mdbMonitorStart, so only the
   * descriptor and index tell the two calls apart.
   */
  public final void mdbMonitorStop(ObjectId id)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];

      args[0] = id;
      this.remoteRef.invoke(null, mdbMonitorStopDescriptor, args, methods[21]);

      return;
    }
    catch (Error e) {
      throw e; } catch (RuntimeException e) {
      throw e;
    } catch (CMSException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }

  /**
   * Index 22. The target and the expression fill two slots, and the reply is returned as a plain
   * Object with no cast.
   */
  public final Object reflect(Object target, String expression)
    throws CMSException, RemoteException
  {
    try
    {
      Object result = null;

      Object[] args = new Object[2];

      args[0] = target;
      args[1] = expression;
      result = this.remoteRef.invoke(null, reflectDescriptor, args, methods[22]);

      return result;
    }
    catch (Error e) {
      throw e; } catch (RuntimeException e) {
      throw e;
    } catch (CMSException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }

  /**
   * Index 23. Takes no arguments and returns no result.
   */
  public final void removeAllTimers()
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[0];
      this.remoteRef.invoke(null, removeAllTimersDescriptor, args, methods[23]);

      return;
    }
    catch (Error e) {
      throw e; } catch (RuntimeException e) {
      throw e;
    } catch (CMSException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }

  /**
   * Index 24. One id goes out and nothing comes back.
   */
  public final void removeSchedOp(ObjectId id)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];

      args[0] = id;
      this.remoteRef.invoke(null, removeSchedOpDescriptor, args, methods[24]);

      return;
    }
    catch (Error e) {
      throw e; } catch (RuntimeException e) {
      throw e;
    } catch (CMSException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }

  /**
   * Index 25. The whole names array goes into args[0] as one element rather than being expanded,
   * so a null array is sent as a single null slot.
   */
  public final void reset(String[] names)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];

      args[0] = names;
      this.remoteRef.invoke(null, resetDescriptor, args, methods[25]);

      return;
    }
    catch (Error e) {
      throw e; } catch (RuntimeException e) {
      throw e;
    } catch (CMSException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }

  /**
   * Index 26. The scope (already an Integer), name and value fill three slots in that order. Name
   * and value are both strings, so the compiler cannot catch them being swapped.
   */
  public final void setConfigVariable(Integer scope, String name, String value)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[3];

      args[0] = scope;
      args[1] = name;
      args[2] = value;
      this.remoteRef.invoke(null, setConfigVariableDescriptor, args, methods[26]);

      return;
    }
    catch (Error e) {
      throw e; } catch (RuntimeException e) {
      throw e;
    } catch (CMSException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }

  /**
   * Index 27. Takes no arguments.
   */
  public final void shutdownWfEngine()
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[0];
      this.remoteRef.invoke(null, shutdownWfEngineDescriptor, args, methods[27]);

      return;
    }
    catch (Error e) {
      throw e; } catch (RuntimeException e) {
      throw e;
    } catch (CMSException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }

  /**
   * Index 28. The stub keeps no state between calls, so it enforces no order between this call,
   * installWfEngine and shutdownWfEngine.
   */
  public final void startupWfEngine()
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[0];
      this.remoteRef.invoke(null, startupWfEngineDescriptor, args, methods[28]);

      return;
    }
    catch (Error e) {
      throw e; } catch (RuntimeException e) {
      throw e;
    } catch (CMSException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }

  /**
   * Index 29. Mirrors expireLicenseKey at index 8: the Integer key is sent as is.
   */
  public final void unexpireLicenseKey(Integer key)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];

      args[0] = key;
      this.remoteRef.invoke(null, unexpireLicenseKeyDescriptor, args, methods[29]);

      return;
    }
    catch (Error e) {
      throw e; } catch (RuntimeException e) {
      throw e;
    } catch (CMSException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }

  /**
   * Index 30, the last entry of methods; unlike installWfEngine, it sends no name.
   */
  public final void uninstallWfEngine()
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[0];
      this.remoteRef.invoke(null, uninstallWfEngineDescriptor, args, methods[30]);

      return;
    }
    catch (Error e) {
      throw e; } catch (RuntimeException e) {
      throw e;
    } catch (CMSException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
}
