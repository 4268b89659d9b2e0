/*
 * Client-side proxy for the remote record interface: each business method packs its arguments into
 * an Object array in parameter order and forwards them through the shared remote reference. Each
 * call also passes a per-method descriptor and the matching reflected Method, both built once per
 * class and picked by a fixed index. The index each method uses is the same number the skeleton's
 * switch handles for that method. Errors, runtime exceptions and declared checked exceptions reach
 * the caller unchanged, and any other Throwable is wrapped in a RemoteRuntimeException.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;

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

public final class RecordOps_8vnqxc_IRecordOpsRemoteImpl_1033_WLStub
  extends Stub
  implements StubInfoIntf, RecordOps_8vnqxc_IRecordOpsRemoteIntf, BusinessObject
{
  /**
   * The descriptor fields are static, so every stub instance shares them, and only
   * ensureInitialized assigns them.
   */
  private static RuntimeMethodDescriptor startRecordDownloadDescriptor;
  private static RuntimeMethodDescriptor removeDescriptor;
  /**
   * Read and written only inside the synchronized ensureInitialized, so concurrent constructors
   * build the descriptors once.
   */
  private static boolean initialized = false;
  private static RuntimeMethodDescriptor finishRecordDownloadDescriptor;
  private static RuntimeMethodDescriptor continueRecordSubmitDescriptor;
  private static RuntimeMethodDescriptor continueRecordDownloadDescriptor;
  private static RuntimeMethodDescriptor businessHandleDescriptor;
  /**
   * Loaded on first use by the ternaries in ensureInitialized and reused for the later
   * descriptors.
   */
  private static Class remoteIntfClass;
  /**
   * Per-instance reference taken from the StubInfo; every remote call in this class goes through
   * it.
   */
  private final RemoteReference remoteRef;
  private final StubInfo stubinfo;
  private static RuntimeMethodDescriptor finishRecordSubmitDescriptor;
  /**
   * Position i holds the Method paired with the descriptor built from methods[i], and each stub
   * method passes both together.
   */
  private static Method[] methods;
  private static RuntimeMethodDescriptor startRecordSubmitDescriptor;
  private static RuntimeMethodDescriptor startRecordDownloadPairDescriptor;

  /**
   * The remote reference is read before the shared descriptors are set up, so the first instance's
   * StubInfo supplies the timeouts and object ID stored in those descriptors, and later instances
   * reuse them as they are.
   */
  public RecordOps_8vnqxc_IRecordOpsRemoteImpl_1033_WLStub(StubInfo info)
  {
    super(info);
    this.stubinfo = info;
    this.remoteRef = this.stubinfo.getRemoteRef();
    ensureInitialized(this.stubinfo);
  }

  /**
   * Returns the StubInfo passed to the constructor.
   */
  public StubInfo getStubInfo()
  {
    return this.stubinfo;
  }

  // Builds the shared method descriptors once, indexed in the order of the remote methods
  private static synchronized void ensureInitialized(StubInfo info)
  {
    // Every construction after the first returns here without touching the shared fields.
    if (initialized)
      return;
    // The assignments below assume that positions 0 to 8 of this array follow the method order
    // they name, from the business handle through startRecordSubmit.
    methods = Utilities.getRemoteRMIMethods(info.getInterfaces());
    // Each descriptor takes its Method, the remote interface class, fixed flags, that Method's
    // timeout from the StubInfo and the remote object's ID.
    businessHandleDescriptor = new MethodDescriptor(methods[0], remoteIntfClass == null ? (remoteIntfClass = classForName("com.garderen.cms.server.ejb.RecordOps_8vnqxc_IRecordOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, info.getTimeOut(methods[0]), info.getRemoteRef().getObjectID());
    continueRecordDownloadDescriptor = new MethodDescriptor(methods[1], remoteIntfClass == null ? (remoteIntfClass = classForName("com.garderen.cms.server.ejb.RecordOps_8vnqxc_IRecordOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, info.getTimeOut(methods[1]), info.getRemoteRef().getObjectID());
    continueRecordSubmitDescriptor = new MethodDescriptor(methods[2], remoteIntfClass == null ? (remoteIntfClass = classForName("com.garderen.cms.server.ejb.RecordOps_8vnqxc_IRecordOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, info.getTimeOut(methods[2]), info.getRemoteRef().getObjectID());
    finishRecordDownloadDescriptor = new MethodDescriptor(methods[3], remoteIntfClass == null ? (remoteIntfClass = classForName("com.garderen.cms.server.ejb.RecordOps_8vnqxc_IRecordOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, info.getTimeOut(methods[3]), info.getRemoteRef().getObjectID());
    finishRecordSubmitDescriptor = new MethodDescriptor(methods[4], remoteIntfClass == null ? (remoteIntfClass = classForName("com.garderen.cms.server.ejb.RecordOps_8vnqxc_IRecordOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, info.getTimeOut(methods[4]), info.getRemoteRef().getObjectID());
    removeDescriptor = new MethodDescriptor(methods[5], remoteIntfClass == null ? (remoteIntfClass = classForName("com.garderen.cms.server.ejb.RecordOps_8vnqxc_IRecordOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, info.getTimeOut(methods[5]), info.getRemoteRef().getObjectID());
    startRecordDownloadDescriptor = new MethodDescriptor(methods[6], remoteIntfClass == null ? (remoteIntfClass = classForName("com.garderen.cms.server.ejb.RecordOps_8vnqxc_IRecordOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, info.getTimeOut(methods[6]), info.getRemoteRef().getObjectID());
    startRecordDownloadPairDescriptor = new MethodDescriptor(methods[7], remoteIntfClass == null ? (remoteIntfClass = classForName("com.garderen.cms.server.ejb.RecordOps_8vnqxc_IRecordOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, info.getTimeOut(methods[7]), info.getRemoteRef().getObjectID());
    startRecordSubmitDescriptor = new MethodDescriptor(methods[8], remoteIntfClass == null ? (remoteIntfClass = classForName("com.garderen.cms.server.ejb.RecordOps_8vnqxc_IRecordOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, info.getTimeOut(methods[8]), info.getRemoteRef().getObjectID());
    // Set only after all nine descriptors exist, so if any step above throws, the next constructor
    // call runs the whole setup again.
    initialized = true;
  }

  /**
   * Converts the checked ClassNotFoundException into the unchecked NoClassDefFoundError, so the
   * inline ternaries that load classes need no try block.
   */
  static Class classForName(String className)
  {
    try
    {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  /**
   * Takes no arguments and casts the invocation result to BusinessHandle.
   */
  public final BusinessHandle _WL_getBusinessObjectHandle() throws RemoteException {
    try {
      Object[] args = new Object[0];

      return ((BusinessHandle)this.remoteRef.invoke(null, businessHandleDescriptor, args, methods[0]));
    } catch (Error e) {
      throw e;
    } catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }

  /**
   * Whatever char array the remote side returns is handed back as it is, and a null result stays
   * null after the cast.
   */
  public final char[] continueRecordDownload() throws CMSException, RemoteException {
    try {
      Object[] args = new Object[0];

      return ((char[])this.remoteRef.invoke(null, continueRecordDownloadDescriptor, args, methods[1]));
    } catch (Error e) {
      throw e;
    } catch (RuntimeException e) {
      throw e;
    } catch (CMSException e) {
      throw e;
    }
    catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }

  public final void continueRecordSubmit(char[] chars) throws CMSException, RemoteException {
    try {
      Object[] args = new Object[1];

      // The single argument occupies slot 0, which is the position the skeleton's case 2 reads it
      // from.
      args[0] = chars;
      // The invocation result is discarded because the method is void.
      this.remoteRef.invoke(null, continueRecordSubmitDescriptor, args, methods[2]);

      return;
    }
    catch (Error e)
    {
      throw e;
    } catch (RuntimeException e) {
      throw e;
    } catch (CMSException e) {
      throw e;
    }
    catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }

  /**
   * No arguments; uses descriptor and method index 3.
   */
  public final void finishRecordDownload() throws CMSException, RemoteException {
    try {
      Object[] args = new Object[0];

      this.remoteRef.invoke(null, finishRecordDownloadDescriptor, args, methods[3]);

      return;
    }
    catch (Error e)
    {
      throw e;
    } catch (RuntimeException e) {
      throw e;
    } catch (CMSException e) {
      throw e;
    }
    catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }

  /**
   * No arguments; uses descriptor and method index 4.
   */
  public final void finishRecordSubmit() throws CMSException, RemoteException {
    try {
      Object[] args = new Object[0];

      this.remoteRef.invoke(null, finishRecordSubmitDescriptor, args, methods[4]);

      return;
    }
    catch (Error e)
    {
      throw e;
    } catch (RuntimeException e) {
      throw e;
    } catch (CMSException e) {
      throw e;
    }
    catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }

  /**
   * No arguments; uses descriptor and method index 5.
   */
  public final void remove() throws CMSException, RemoteException {
    try {
      Object[] args = new Object[0];

      this.remoteRef.invoke(null, removeDescriptor, args, methods[5]);

      return;
    } catch (Error e) {
      throw e;
    } catch (RuntimeException e) {
      throw e;
    }
    catch (CMSException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }

  public final long startRecordDownload(ObjectId id) throws CMSException, RemoteException {
    try {
      Object[] args = new Object[1];

      args[0] = id;

      // The invocation returns a boxed Long, which is unboxed here into the primitive return
      // value.
      return ((Long)this.remoteRef.invoke(null, startRecordDownloadDescriptor, args, methods[6])).longValue();
    }
    catch (Error e)
    {
      throw e;
    } catch (RuntimeException e) {
      throw e;
    } catch (CMSException e) {
      throw e;
    }
    catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }

  /**
   * This overload has its own descriptor and index 7, which keeps it apart from the one-argument
   * startRecordDownload at index 6.
   */
  public final long startRecordDownload(ObjectId id, ObjectId otherId) throws CMSException, RemoteException {
    try {
      Object[] args = new Object[2];

      // Arguments are stored in parameter order, and the skeleton reads them back in that same
      // order.
      args[0] = id;
      args[1] = otherId;

      return ((Long)this.remoteRef.invoke(null, startRecordDownloadPairDescriptor, args, methods[7])).longValue();
    }
    catch (Error e)
    {
      throw e;
    } catch (RuntimeException e) {
      throw e;
    } catch (CMSException e) {
      throw e;
    }
    catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }

  /**
   * Sends one ObjectId and discards the result; uses index 8.
   */
  public final void startRecordSubmit(ObjectId id) throws CMSException, RemoteException {
    try {
      Object[] args = new Object[1];

      args[0] = id;
      this.remoteRef.invoke(null, startRecordSubmitDescriptor, args, methods[8]);

      return;
    }
    catch (Error e)
    {
      throw e;
    } catch (RuntimeException e) {
      throw e;
    } catch (CMSException e) {
      throw e;
    }
    catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
}
