/*
 * Client-side proxy that turns each call on the unmanaged-object operations interface (commit,
 * delete, and lookups by id, ids or query) into a remote invocation through a RemoteReference. The
 * constructor stores the StubInfo and its remote reference, then runs a once-per-class setup that
 * fills a static Method array and one static RuntimeMethodDescriptor per operation. Each business
 * method packs its arguments into an Object array in parameter order, passes the matching
 * descriptor and Method to invoke, casts the result, and rethrows declared exceptions unchanged
 * while wrapping any other checked Throwable in RemoteRuntimeException.
 */
package com.garderen.as.server.logic.common;

import com.garderen.as.client.common.AppObjectId;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;
import com.garderen.as.client.javabean.UnmanagedObject;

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
 * Declared final, so the fixed pairing between each operation, its descriptor and its Method index
 * cannot be altered by subclassing.
 */
public final class UnmanagedObjectOps_5iuqqe_IUnmanagedObjectOpsRemoteImpl_1033_WLStub extends Stub
  implements StubInfoIntf, UnmanagedObjectOps_5iuqqe_IUnmanagedObjectOpsRemoteIntf, BusinessObject
{
  /**
   * Read and written only inside the synchronized ensureInitialized, so the descriptors are built
   * by the first constructed stub and reused by all later ones.
   */
  private static boolean initialized = false;
  /**
   * Remote methods in the order returned by Utilities.getRemoteRMIMethods; each descriptor is
   * built from methods[i], and every invoke call must pass that same index.
   */
  private static Method[] methods;
  /**
   * Loaded lazily by the first descriptor assignment and reused by the remaining eight.
   */
  private static Class remoteIntfClass;
  private final StubInfo stubinfo;
  /**
   * Per-instance target of every invoke, taken from stubinfo in the constructor.
   */
  private final RemoteReference remoteReference;
  /**
   * Static, so their timeouts and object ID come from the StubInfo passed on the first successful
   * initialization, not from later instances.
   */
  private static RuntimeMethodDescriptor getBusinessObjectHandleDescriptor;
  private static RuntimeMethodDescriptor commitDescriptor;
  private static RuntimeMethodDescriptor deleteDescriptor;
  private static RuntimeMethodDescriptor findByIdDescriptor;
  private static RuntimeMethodDescriptor findByIdWithParamsDescriptor;
  private static RuntimeMethodDescriptor findByIdsDescriptor;
  private static RuntimeMethodDescriptor findByIdsWithParamsDescriptor;
  private static RuntimeMethodDescriptor findByQueryDescriptor;
  private static RuntimeMethodDescriptor findByQueryWithParamsDescriptor;

  public UnmanagedObjectOps_5iuqqe_IUnmanagedObjectOpsRemoteImpl_1033_WLStub(StubInfo info)
  {
    super(info);
    this.stubinfo = info;
    this.remoteReference = this.stubinfo.getRemoteRef();
    // Runs after the fields are set; for any stub after the first it returns at once.
    ensureInitialized(this.stubinfo);
  }

  public StubInfo getStubInfo()
  {
    return this.stubinfo;
  }

  // Builds the shared method descriptors once, indexed by the order of the remote interface methods.
  private static synchronized void ensureInitialized(StubInfo info) {
    if (initialized) {
      return;
    }
    // Index mapping as assigned below: 0 handle, 1 commit, 2 delete, 3 and 4 findById, 5 and 6
    // findByIds, 7 and 8 findByQuery, the shorter overload first in each pair.
    methods = Utilities.getRemoteRMIMethods(info.getInterfaces());
    // The four boolean flags are identical for every descriptor; only the Method and its
    // per-method timeout differ.
    getBusinessObjectHandleDescriptor = new MethodDescriptor(methods[0], remoteIntfClass == null ? (UnmanagedObjectOps_5iuqqe_IUnmanagedObjectOpsRemoteImpl_1033_WLStub.remoteIntfClass = loadClass("com.garderen.as.server.logic.common.UnmanagedObjectOps_5iuqqe_IUnmanagedObjectOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, info.getTimeOut(methods[0]), info.getRemoteRef().getObjectID());

    commitDescriptor = new MethodDescriptor(methods[1], remoteIntfClass == null ? (UnmanagedObjectOps_5iuqqe_IUnmanagedObjectOpsRemoteImpl_1033_WLStub.remoteIntfClass = loadClass("com.garderen.as.server.logic.common.UnmanagedObjectOps_5iuqqe_IUnmanagedObjectOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, info.getTimeOut(methods[1]), info.getRemoteRef().getObjectID());

    deleteDescriptor = new MethodDescriptor(methods[2], remoteIntfClass == null ? (UnmanagedObjectOps_5iuqqe_IUnmanagedObjectOpsRemoteImpl_1033_WLStub.remoteIntfClass = loadClass("com.garderen.as.server.logic.common.UnmanagedObjectOps_5iuqqe_IUnmanagedObjectOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, info.getTimeOut(methods[2]), info.getRemoteRef().getObjectID());

    findByIdDescriptor = new MethodDescriptor(methods[3], remoteIntfClass == null ? (UnmanagedObjectOps_5iuqqe_IUnmanagedObjectOpsRemoteImpl_1033_WLStub.remoteIntfClass = loadClass("com.garderen.as.server.logic.common.UnmanagedObjectOps_5iuqqe_IUnmanagedObjectOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, info.getTimeOut(methods[3]), info.getRemoteRef().getObjectID());

    findByIdWithParamsDescriptor = new MethodDescriptor(methods[4], remoteIntfClass == null ? (UnmanagedObjectOps_5iuqqe_IUnmanagedObjectOpsRemoteImpl_1033_WLStub.remoteIntfClass = loadClass("com.garderen.as.server.logic.common.UnmanagedObjectOps_5iuqqe_IUnmanagedObjectOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, info.getTimeOut(methods[4]), info.getRemoteRef().getObjectID());

    findByIdsDescriptor = new MethodDescriptor(methods[5], remoteIntfClass == null ? (UnmanagedObjectOps_5iuqqe_IUnmanagedObjectOpsRemoteImpl_1033_WLStub.remoteIntfClass = loadClass("com.garderen.as.server.logic.common.UnmanagedObjectOps_5iuqqe_IUnmanagedObjectOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, info.getTimeOut(methods[5]), info.getRemoteRef().getObjectID());

    findByIdsWithParamsDescriptor = new MethodDescriptor(methods[6], remoteIntfClass == null ? (UnmanagedObjectOps_5iuqqe_IUnmanagedObjectOpsRemoteImpl_1033_WLStub.remoteIntfClass = loadClass("com.garderen.as.server.logic.common.UnmanagedObjectOps_5iuqqe_IUnmanagedObjectOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, info.getTimeOut(methods[6]), info.getRemoteRef().getObjectID());

    findByQueryDescriptor = new MethodDescriptor(methods[7], remoteIntfClass == null ? (UnmanagedObjectOps_5iuqqe_IUnmanagedObjectOpsRemoteImpl_1033_WLStub.remoteIntfClass = loadClass("com.garderen.as.server.logic.common.UnmanagedObjectOps_5iuqqe_IUnmanagedObjectOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, info.getTimeOut(methods[7]), info.getRemoteRef().getObjectID());

    findByQueryWithParamsDescriptor = new MethodDescriptor(methods[8], remoteIntfClass == null ? (UnmanagedObjectOps_5iuqqe_IUnmanagedObjectOpsRemoteImpl_1033_WLStub.remoteIntfClass = loadClass("com.garderen.as.server.logic.common.UnmanagedObjectOps_5iuqqe_IUnmanagedObjectOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, info.getTimeOut(methods[8]), info.getRemoteRef().getObjectID());

    // Set last, so if loadClass throws the flag stays false and the next constructor retries the
    // whole setup.
    initialized = true;
  }

  /**
   * Turns the checked ClassNotFoundException into the unchecked NoClassDefFoundError, keeping only
   * its message, so the static setup needs no throws clause.
   */
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  public final BusinessHandle _WL_getBusinessObjectHandle()
    throws RemoteException
  {
    // No arguments, so an empty array rather than null is passed.
    Object[] args = new Object[0];

    BusinessHandle handle = null;
    try
    {
      // The cast runs inside the try, so a result of the wrong type surfaces as a
      // ClassCastException through the RuntimeException branch.
      handle = (BusinessHandle)remoteReference.invoke(null, getBusinessObjectHandleDescriptor, args, methods[0]);
    }
    catch (Error e)
    {
      throw e;
    } catch (RuntimeException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      // Errors, runtime and remote exceptions pass through untouched; any other Throwable, which
      // this method cannot declare, becomes a RemoteRuntimeException with the original as cause.
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
    return handle;
  }

  public final UnmanagedObject commit(UnmanagedObject object)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    Object[] args = new Object[1];
    // Arguments go in parameter order; invoke receives them positionally alongside methods[1].
    args[0] = object;

    UnmanagedObject result = null;
    try
    {
      // The result is whatever invoke returns cast to UnmanagedObject; a null return passes
      // through as null.
      result = (UnmanagedObject)remoteReference.invoke(null, commitDescriptor, args, methods[1]);
    }
    catch (Error e)
    {
      throw e;
    } catch (RuntimeException e) {
      throw e;
    } catch (ApplicationException e) {
      throw e;
    } catch (AuthorizationException e) {
      throw e;
    } catch (ValidationException e) {
      // The catch list mirrors the throws clause, so ValidationException is rethrown here, unlike
      // in delete, which does not declare it.
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
    return result;
  }

  public final void delete(UnmanagedObject object)
    throws ApplicationException, AuthorizationException, RemoteException
  {
    Object[] args = new Object[1];
    args[0] = object;
    try
    {
      // The invoke result is discarded because delete returns void.
      remoteReference.invoke(null, deleteDescriptor, args, methods[2]);
    }
    catch (Error e)
    {
      throw e;
    } catch (RuntimeException e) {
      throw e;
    } catch (ApplicationException e) {
      throw e;
    } catch (AuthorizationException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      // An exception type not listed above, ValidationException included, ends up here unless it
      // is unchecked.
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }

  public final UnmanagedObject findById(Class type, AppObjectId id)
    throws ApplicationException, ValidationException, RemoteException
  {
    Object[] args = new Object[2];
    args[0] = type;
    // Values, null included, go into the array as they are, with no checks before the call.
    args[1] = id;

    UnmanagedObject result = null;
    try
    {
      result = (UnmanagedObject)remoteReference.invoke(null, findByIdDescriptor, args, methods[3]);
    }
    catch (Error e)
    {
      throw e;
    } catch (RuntimeException e) {
      throw e;
    } catch (ApplicationException e) {
      throw e;
    } catch (ValidationException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
    return result;
  }

  public final UnmanagedObject findById(Class type, AppObjectId id, RequestParameters parameters)
    throws ApplicationException, ValidationException, RemoteException
  {
    Object[] args = new Object[3];
    args[0] = type;
    args[1] = id;
    // Same call as the two-argument findById with parameters added at index 2, routed through
    // methods[4] and its own descriptor.
    args[2] = parameters;

    UnmanagedObject result = null;
    try
    {
      result = (UnmanagedObject)remoteReference.invoke(null, findByIdWithParamsDescriptor, args, methods[4]);
    }
    catch (Error e)
    {
      throw e;
    } catch (RuntimeException e) {
      throw e;
    } catch (ApplicationException e) {
      throw e;
    } catch (ValidationException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
    return result;
  }

  public final IPagingList findByIds(Class type, AppObjectId[] ids)
    throws ApplicationException, ValidationException, RemoteException
  {
    Object[] args = new Object[2];
    args[0] = type;
    // The id array travels as one element, not spread across args, so args has length 2 whatever
    // the number of ids; an empty or null array is passed unchanged.
    args[1] = ids;

    IPagingList result = null;
    try
    {
      // Index 5 pairs with findByIdsDescriptor; the paging list comes back from invoke as is.
      result = (IPagingList)remoteReference.invoke(null, findByIdsDescriptor, args, methods[5]);
    }
    catch (Error e)
    {
      throw e;
    } catch (RuntimeException e) {
      throw e;
    } catch (ApplicationException e) {
      throw e;
    } catch (ValidationException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
    return result;
  }

  public final IPagingList findByIds(Class type, AppObjectId[] ids, RequestParameters parameters)
    throws ApplicationException, ValidationException, RemoteException
  {
    Object[] args = new Object[3];
    args[0] = type;
    args[1] = ids;
    args[2] = parameters;

    IPagingList result = null;
    try
    {
      // Index 6; swapping it with 5 would pair three arguments with the two-parameter method.
      result = (IPagingList)remoteReference.invoke(null, findByIdsWithParamsDescriptor, args, methods[6]);
    }
    catch (Error e)
    {
      throw e;
    } catch (RuntimeException e) {
      throw e;
    } catch (ApplicationException e) {
      throw e;
    } catch (ValidationException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
    return result;
  }

  public final IPagingList findByQuery(Class type, String query, Object[] queryParams)
    throws ApplicationException, ValidationException, RemoteException
  {
    Object[] args = new Object[3];
    args[0] = type;
    args[1] = query;
    // queryParams, like ids, is a single element: for query params {a, b}, args is {type, query,
    // {a, b}}, length 3.
    args[2] = queryParams;

    IPagingList result = null;
    try
    {
      result = (IPagingList)remoteReference.invoke(null, findByQueryDescriptor, args, methods[7]);
    }
    catch (Error e)
    {
      throw e;
    } catch (RuntimeException e) {
      throw e;
    } catch (ApplicationException e) {
      throw e;
    } catch (ValidationException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
    return result;
  }

  public final IPagingList findByQuery(Class type, String query, Object[] queryParams, RequestParameters parameters)
    throws ApplicationException, ValidationException, RemoteException
  {
    Object[] args = new Object[4];
    args[0] = type;
    args[1] = query;
    args[2] = queryParams;
    // Parameters sit last at index 3, giving the four-slot array that the overload at methods[8]
    // takes.
    args[3] = parameters;

    IPagingList result = null;
    try
    {
      result = (IPagingList)remoteReference.invoke(null, findByQueryWithParamsDescriptor, args, methods[8]);
    }
    catch (Error e)
    {
      throw e;
    } catch (RuntimeException e) {
      throw e;
    } catch (ApplicationException e) {
      throw e;
    } catch (ValidationException e) {
      throw e;
    } catch (RemoteException e) {
      throw e;
    } catch (Throwable e) {
      // As in every operation this branch must stay last; placed earlier it would catch the
      // declared types too, and the later clauses would not compile.
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
    return result;
  }
}
