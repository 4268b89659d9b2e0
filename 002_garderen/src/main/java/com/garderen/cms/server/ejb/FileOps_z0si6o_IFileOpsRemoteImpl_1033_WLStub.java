/*
 * Client-side WebLogic RMI stub for the file operations remote interface. Each business method
 * packs its arguments into an Object array and hands them to the RemoteReference taken from the
 * StubInfo, together with a per-method descriptor and reflected Method. It then casts or unboxes
 * the reply. Descriptors and the Method array are static: the first construction builds them once,
 * and every later instance shares them. Each call pairs methods[i] with the descriptor built from
 * that same index, so both rely on the order Utilities.getRemoteRMIMethods returns. Beyond the
 * reference and StubInfo the stub holds no per-call state, so nothing here tracks where a
 * multi-call submit or download has got to.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.FileItemBundle;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.ejb.FileItem;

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

public final class FileOps_z0si6o_IFileOpsRemoteImpl_1033_WLStub extends Stub
  implements StubInfoIntf, FileOps_z0si6o_IFileOpsRemoteIntf, BusinessObject
{
  /**
   * One descriptor per remote method; at call time each is paired with the Method at the same
   * index in methods.
   */
  private static RuntimeMethodDescriptor finishFileSubmitDescriptor;
  private static RuntimeMethodDescriptor finishFileDownloadDescriptor;
  private static boolean initialized;
  private static RuntimeMethodDescriptor continueFileSubmitDescriptor;
  private static RuntimeMethodDescriptor attachWithFlagDescriptor;
  private static RuntimeMethodDescriptor attachDescriptor;
  private static RuntimeMethodDescriptor businessObjectHandleDescriptor;
  private static RuntimeMethodDescriptor startFileSubmitWithIdDescriptor;
  private static RuntimeMethodDescriptor startFileSubmitDescriptor;
  private static RuntimeMethodDescriptor startFileSnapshotDownloadDescriptor;
  /**
   * Per-instance reference to the remote object; every business call goes through its invoke.
   */
  private final RemoteReference remoteRef;
  private final StubInfo stubinfo;
  private static RuntimeMethodDescriptor continueFileDownloadDescriptor;
  /**
   * Null until the first descriptor is built, which loads it; the other twelve descriptors reuse
   * the stored class.
   */
  private static Class remoteInterfaceClass;
  /**
   * Filled by ensureInitialized; indices 0 through 12 are read, so the remote interface must yield
   * at least thirteen methods.
   */
  private static Method[] methods;
  private static RuntimeMethodDescriptor startFileDownloadDescriptor;
  private static RuntimeMethodDescriptor removeDescriptor;
  private static RuntimeMethodDescriptor finishFileSubmitWithFlagDescriptor;

  public FileOps_z0si6o_IFileOpsRemoteImpl_1033_WLStub(StubInfo stubInfo)
  {
    super(stubInfo);
    this.stubinfo = stubInfo;
    // Cached at construction so each call uses the field directly instead of asking the StubInfo
    // again.
    this.remoteRef = this.stubinfo.getRemoteRef();
    // Only the first StubInfo to get here supplies the per-method timeouts and object ID stored in
    // the shared descriptors; later instances reuse those values unchanged.
    ensureInitialized(this.stubinfo);
  }

  public StubInfo getStubInfo() {
    return this.stubinfo;
  }

  // Builds the shared descriptors once, indexed in the order of the remote interface methods.
  private static synchronized void ensureInitialized(StubInfo stubInfo)
  {
    if (initialized) {
      return;
    }
    // Every index read below comes from this array, so methods[3] here must be the same Method
    // that continueFileDownload later passes with its descriptor.
    methods = Utilities.getRemoteRMIMethods(stubInfo.getInterfaces());
    // The ternary loads the interface class on first use and stores it, so only this first
    // descriptor pays for Class.forName.
    businessObjectHandleDescriptor = new MethodDescriptor(methods[0], 
      remoteInterfaceClass == null ? (remoteInterfaceClass = loadClass("com.garderen.cms.server.ejb.FileOps_z0si6o_IFileOpsRemoteIntf")) : remoteInterfaceClass, false, true, false, false, stubInfo.getTimeOut(methods[0]), stubInfo.getRemoteRef().getObjectID());

    attachDescriptor = new MethodDescriptor(methods[1], 
      remoteInterfaceClass == null ? (remoteInterfaceClass = loadClass("com.garderen.cms.server.ejb.FileOps_z0si6o_IFileOpsRemoteIntf")) : remoteInterfaceClass, false, true, false, false, stubInfo.getTimeOut(methods[1]), stubInfo.getRemoteRef().getObjectID());

    attachWithFlagDescriptor = new MethodDescriptor(methods[2], 
      remoteInterfaceClass == null ? (remoteInterfaceClass = loadClass("com.garderen.cms.server.ejb.FileOps_z0si6o_IFileOpsRemoteIntf")) : remoteInterfaceClass, false, true, false, false, stubInfo.getTimeOut(methods[2]), stubInfo.getRemoteRef().getObjectID());

    continueFileDownloadDescriptor = new MethodDescriptor(methods[3], 
      remoteInterfaceClass == null ? (remoteInterfaceClass = loadClass("com.garderen.cms.server.ejb.FileOps_z0si6o_IFileOpsRemoteIntf")) : remoteInterfaceClass, false, true, false, false, stubInfo.getTimeOut(methods[3]), stubInfo.getRemoteRef().getObjectID());

    continueFileSubmitDescriptor = new MethodDescriptor(methods[4], 
      remoteInterfaceClass == null ? (remoteInterfaceClass = loadClass("com.garderen.cms.server.ejb.FileOps_z0si6o_IFileOpsRemoteIntf")) : remoteInterfaceClass, false, true, false, false, stubInfo.getTimeOut(methods[4]), stubInfo.getRemoteRef().getObjectID());

    finishFileDownloadDescriptor = new MethodDescriptor(methods[5], 
      remoteInterfaceClass == null ? (remoteInterfaceClass = loadClass("com.garderen.cms.server.ejb.FileOps_z0si6o_IFileOpsRemoteIntf")) : remoteInterfaceClass, false, true, false, false, stubInfo.getTimeOut(methods[5]), stubInfo.getRemoteRef().getObjectID());

    finishFileSubmitDescriptor = new MethodDescriptor(methods[6], 
      remoteInterfaceClass == null ? (remoteInterfaceClass = loadClass("com.garderen.cms.server.ejb.FileOps_z0si6o_IFileOpsRemoteIntf")) : remoteInterfaceClass, false, true, false, false, stubInfo.getTimeOut(methods[6]), stubInfo.getRemoteRef().getObjectID());

    finishFileSubmitWithFlagDescriptor = new MethodDescriptor(methods[7], 
      remoteInterfaceClass == null ? (remoteInterfaceClass = loadClass("com.garderen.cms.server.ejb.FileOps_z0si6o_IFileOpsRemoteIntf")) : remoteInterfaceClass, false, true, false, false, stubInfo.getTimeOut(methods[7]), stubInfo.getRemoteRef().getObjectID());

    removeDescriptor = new MethodDescriptor(methods[8], 
      remoteInterfaceClass == null ? (remoteInterfaceClass = loadClass("com.garderen.cms.server.ejb.FileOps_z0si6o_IFileOpsRemoteIntf")) : remoteInterfaceClass, false, true, false, false, stubInfo.getTimeOut(methods[8]), stubInfo.getRemoteRef().getObjectID());

    startFileDownloadDescriptor = new MethodDescriptor(methods[9], 
      remoteInterfaceClass == null ? (remoteInterfaceClass = loadClass("com.garderen.cms.server.ejb.FileOps_z0si6o_IFileOpsRemoteIntf")) : remoteInterfaceClass, false, true, false, false, stubInfo.getTimeOut(methods[9]), stubInfo.getRemoteRef().getObjectID());

    startFileSnapshotDownloadDescriptor = new MethodDescriptor(methods[10], 
      remoteInterfaceClass == null ? (remoteInterfaceClass = loadClass("com.garderen.cms.server.ejb.FileOps_z0si6o_IFileOpsRemoteIntf")) : remoteInterfaceClass, false, true, false, false, stubInfo.getTimeOut(methods[10]), stubInfo.getRemoteRef().getObjectID());

    startFileSubmitDescriptor = new MethodDescriptor(methods[11], 
      remoteInterfaceClass == null ? (remoteInterfaceClass = loadClass("com.garderen.cms.server.ejb.FileOps_z0si6o_IFileOpsRemoteIntf")) : remoteInterfaceClass, false, true, false, false, stubInfo.getTimeOut(methods[11]), stubInfo.getRemoteRef().getObjectID());

    startFileSubmitWithIdDescriptor = new MethodDescriptor(methods[12], 
      remoteInterfaceClass == null ? (remoteInterfaceClass = loadClass("com.garderen.cms.server.ejb.FileOps_z0si6o_IFileOpsRemoteIntf")) : remoteInterfaceClass, false, true, false, false, stubInfo.getTimeOut(methods[12]), stubInfo.getRemoteRef().getObjectID());

    // Written last, so the early return above is taken only once all thirteen descriptors exist;
    // an exception partway leaves it false and the next construction starts over.
    initialized = true;
  }

  /**
   * Turns a missing class into an Error, so ensureInitialized and the constructor need no
   * checked-exception handling.
   */
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      // Only the message is carried over; the ClassNotFoundException is not attached as the cause.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  /**
   * Zero-argument call through index 0; the reply is cast to BusinessHandle.
   */
  public final BusinessHandle _WL_getBusinessObjectHandle()
    throws RemoteException
  {
    try
    {
      Object[] args = new Object[0];
      return (BusinessHandle)this.remoteRef.invoke(null, businessObjectHandleDescriptor, args, methods[0]);
    }
    catch (Error e) {
      throw e;
    }
    catch (RuntimeException e) {
      throw e;
    }
    catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      // Any Throwable the signature does not declare is wrapped in the unchecked
      // RemoteRuntimeException, so the caller still sees it without a throws clause.
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }

  /**
   * One-argument attach, sent with index 1; the reply is cast to FileItem.
   */
  public final FileItem attach(FileItemBundle bundle)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = bundle;
      return (FileItem)this.remoteRef.invoke(null, attachDescriptor, args, methods[1]);
    }
    catch (Error e) {
      throw e;
    }
    catch (RuntimeException e) {
      throw e;
    }
    catch (CMSException e) {
      throw e;
    }
    catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }

  /**
   * Overload bound to index 2, separate from the one-argument attach at index 1, so the two reach
   * different remote methods.
   */
  public final FileItem attach(FileItemBundle bundle, boolean flag)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[2];
      args[0] = bundle;
      // The boolean is boxed so it can sit in the Object array; false travels as a Boolean holding
      // false.
      args[1] = new Boolean(flag);
      return (FileItem)this.remoteRef.invoke(null, attachWithFlagDescriptor, args, methods[2]);
    }
    catch (Error e) {
      throw e;
    }
    catch (RuntimeException e) {
      throw e;
    }
    catch (CMSException e) {
      throw e;
    }
    catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }

  /**
   * Sent with index 3; the int count is boxed to Integer before the call.
   */
  public final byte[] continueFileDownload(int count)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = new Integer(count);
      // The reply is cast to byte[]; a null reply passes the cast and reaches the caller as null.
      return (byte[])this.remoteRef.invoke(null, continueFileDownloadDescriptor, args, methods[3]);
    }
    catch (Error e) {
      throw e;
    }
    catch (RuntimeException e) {
      throw e;
    }
    catch (CMSException e) {
      throw e;
    }
    catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }

  /**
   * The array reference itself goes into args; the stub makes no copy before invoke.
   */
  public final void continueFileSubmit(byte[] data)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = data;
      // The method is void, so whatever invoke returns is discarded.
      this.remoteRef.invoke(null, continueFileSubmitDescriptor, args, methods[4]);
    }
    catch (Error e) {
      throw e;
    }
    catch (RuntimeException e) {
      throw e;
    }
    catch (CMSException e) {
      throw e;
    }
    catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }

  /**
   * Zero-argument call through index 5 with no result.
   */
  public final void finishFileDownload()
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[0];
      this.remoteRef.invoke(null, finishFileDownloadDescriptor, args, methods[5]);
    }
    catch (Error e) {
      throw e;
    }
    catch (RuntimeException e) {
      throw e;
    }
    catch (CMSException e) {
      throw e;
    }
    catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }

  /**
   * No-argument form at index 6; the one taking a boolean is index 7.
   */
  public final FileItem finishFileSubmit()
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[0];
      return (FileItem)this.remoteRef.invoke(null, finishFileSubmitDescriptor, args, methods[6]);
    }
    catch (Error e) {
      throw e;
    }
    catch (RuntimeException e) {
      throw e;
    }
    catch (CMSException e) {
      throw e;
    }
    catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }

  public final FileItem finishFileSubmit(boolean flag)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = new Boolean(flag);
      // Same shape as the no-argument form, but with the flag boxed and the index 7 descriptor, so
      // swapping indices would send the wrong argument count.
      return (FileItem)this.remoteRef.invoke(null, finishFileSubmitWithFlagDescriptor, args, methods[7]);
    }
    catch (Error e) {
      throw e;
    }
    catch (RuntimeException e) {
      throw e;
    }
    catch (CMSException e) {
      throw e;
    }
    catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }

  /**
   * Zero-argument call through index 8; nothing is returned.
   */
  public final void remove()
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[0];
      this.remoteRef.invoke(null, removeDescriptor, args, methods[8]);
    }
    catch (Error e) {
      throw e;
    }
    catch (RuntimeException e) {
      throw e;
    }
    catch (CMSException e) {
      throw e;
    }
    catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }

  /**
   * Sent with index 9; the ObjectId goes into args unchanged.
   */
  public final long startFileDownload(ObjectId objectId)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = objectId;
      // The reply must be a Long; for a reply of 4096 the method returns 4096L, while a null reply
      // would raise NullPointerException through the RuntimeException branch.
      return ((Long)this.remoteRef.invoke(null, startFileDownloadDescriptor, args, methods[9])).longValue();
    }
    catch (Error e) {
      throw e;
    }
    catch (RuntimeException e) {
      throw e;
    }
    catch (CMSException e) {
      throw e;
    }
    catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }

  /**
   * Same shape as startFileDownload but bound to index 10, so it reaches a separate remote method
   * with the same argument and return types.
   */
  public final long startFileSnapshotDownload(ObjectId objectId)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = objectId;
      return ((Long)this.remoteRef.invoke(null, startFileSnapshotDownloadDescriptor, args, methods[10])).longValue();
    }
    catch (Error e) {
      throw e;
    }
    catch (RuntimeException e) {
      throw e;
    }
    catch (CMSException e) {
      throw e;
    }
    catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }

  /**
   * Sends the bundle with index 11; unlike attach, nothing comes back.
   */
  public final void startFileSubmit(FileItemBundle bundle)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = bundle;
      this.remoteRef.invoke(null, startFileSubmitDescriptor, args, methods[11]);
    }
    catch (Error e) {
      throw e;
    }
    catch (RuntimeException e) {
      throw e;
    }
    catch (CMSException e) {
      throw e;
    }
    catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }

  /**
   * Last entry, index 12; adding a method to the remote interface would shift indices and require
   * the descriptor list to match.
   */
  public final void startFileSubmitWithId(ObjectId objectId)
    throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      args[0] = objectId;
      this.remoteRef.invoke(null, startFileSubmitWithIdDescriptor, args, methods[12]);
    }
    catch (Error e) {
      throw e;
    }
    catch (RuntimeException e) {
      throw e;
    }
    catch (CMSException e) {
      throw e;
    }
    catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
}
