/*
 * Client-side proxy for the paging-list dispatcher. Each business method packs its arguments into
 * an array and sends them through the RemoteReference from the StubInfo, together with a
 * descriptor and the matching reflective Method. The descriptors and the Method array are static
 * and are built once, by the first stub constructed, under a class-level lock. Each call assumes
 * index 0 is the handle method, 1 invokeAsList, 2 invokeSize and 3 invokeSubList; results are cast
 * back to the declared return type.
 */
package com.garderen.as.server.logic.common;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.exception.ApplicationException;

import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.util.List;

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

public final class RemotablePagingListDispatcherOpsLogic_irwj8u_IRemotablePagingListDispatcherOpsRemoteImpl_1033_WLStub extends Stub implements StubInfoIntf, RemotablePagingListDispatcherOpsLogic_irwj8u_IRemotablePagingListDispatcherOpsRemoteIntf, BusinessObject {
  /**
   * Filled once from the stub's interfaces; the index each method uses must line up with the
   * descriptor of the same number.
   */
  private static Method[] methods;
  
  private static RuntimeMethodDescriptor md3;
  
  private static RuntimeMethodDescriptor md2;
  
  private final StubInfo stubinfo;
  
  private static RuntimeMethodDescriptor md0;
  
  private final RemoteReference ror;
  
  private static RuntimeMethodDescriptor md1;
  
  /**
   * Loaded by name when the first descriptor is built and then reused for the remaining three.
   */
  private static Class remotableIntfClass;
  
  /**
   * Guarded by the synchronized ensureInitialized; once true, later stubs skip setup and share the
   * descriptors built from the first StubInfo, including its timeouts and object ID.
   */
  private static boolean initialized;
  
  public RemotablePagingListDispatcherOpsLogic_irwj8u_IRemotablePagingListDispatcherOpsRemoteImpl_1033_WLStub(StubInfo info) {
    super(info);
    this.stubinfo = info;
    // The reference every call is sent through; it is read once here and never replaced.
    this.ror = this.stubinfo.getRemoteRef();
    ensureInitialized(this.stubinfo);
  }
  
  public StubInfo getStubInfo() {
    return this.stubinfo;
  }
  
  /**
   * Runs on every construction but does its work only once per loaded class; synchronized so that
   * stubs built at the same time cannot both fill the statics.
   */
  private static synchronized void ensureInitialized(StubInfo info) {
    if (initialized)
      return; 
    methods = Utilities.getRemoteRMIMethods(info.getInterfaces());
    // Each descriptor combines its method, the interface class, fixed flags, that method's timeout
    // from the StubInfo and the remote object's ID.
    md0 = new MethodDescriptor(methods[0], (remotableIntfClass == null) ? (remotableIntfClass = loadClass("com.garderen.as.server.logic.common.RemotablePagingListDispatcherOpsLogic_irwj8u_IRemotablePagingListDispatcherOpsRemoteIntf")) : remotableIntfClass, false, true, false, false, info.getTimeOut(methods[0]), info.getRemoteRef().getObjectID());
    md1 = new MethodDescriptor(methods[1], (remotableIntfClass == null) ? (remotableIntfClass = loadClass("com.garderen.as.server.logic.common.RemotablePagingListDispatcherOpsLogic_irwj8u_IRemotablePagingListDispatcherOpsRemoteIntf")) : remotableIntfClass, false, true, false, false, info.getTimeOut(methods[1]), info.getRemoteRef().getObjectID());
    md2 = new MethodDescriptor(methods[2], (remotableIntfClass == null) ? (remotableIntfClass = loadClass("com.garderen.as.server.logic.common.RemotablePagingListDispatcherOpsLogic_irwj8u_IRemotablePagingListDispatcherOpsRemoteIntf")) : remotableIntfClass, false, true, false, false, info.getTimeOut(methods[2]), info.getRemoteRef().getObjectID());
    md3 = new MethodDescriptor(methods[3], (remotableIntfClass == null) ? (remotableIntfClass = loadClass("com.garderen.as.server.logic.common.RemotablePagingListDispatcherOpsLogic_irwj8u_IRemotablePagingListDispatcherOpsRemoteIntf")) : remotableIntfClass, false, true, false, false, info.getTimeOut(methods[3]), info.getRemoteRef().getObjectID());
    initialized = true;
  }
  
  /**
   * Turns a ClassNotFoundException into NoClassDefFoundError, so an interface class that cannot be
   * found surfaces as an Error from the constructor rather than as a checked exception.
   */
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException classNotFoundException) {
      throw new NoClassDefFoundError(classNotFoundException.getMessage());
    } 
  }
  
  public final BusinessHandle _WL_getBusinessObjectHandle() throws RemoteException {
    // Sends an empty argument array; Errors, runtime exceptions and RemoteException pass through
    // as thrown, and any other Throwable is wrapped in the unchecked RemoteRuntimeException.
    try {
      Object[] args = new Object[0];
      return (BusinessHandle)this.ror.invoke(null, md0, args, methods[0]);
    } catch (Error error) {
      throw error;
    } catch (RuntimeException runtimeException) {
      throw runtimeException;
    } catch (RemoteException remoteException) {
      throw remoteException;
    } catch (Throwable throwable) {
      throw new RemoteRuntimeException("Unexpected Exception", throwable);
    } 
  }
  
  public final List invokeAsList(String pListClassName, String pWhereClause, Object[] pVariableList, String[] pSortByList) throws ApplicationException, RemoteException {
    // ApplicationException and RemoteException reach the caller unwrapped; only other checked
    // throwables become RemoteRuntimeException.
    try {
      Object[] args = new Object[4];
      args[0] = pListClassName;
      args[1] = pWhereClause;
      args[2] = pVariableList;
      args[3] = pSortByList;
      // The result comes back as Object and is cast to List.
      return (List)this.ror.invoke(null, md1, args, methods[1]);
    } catch (Error error) {
      throw error;
    } catch (RuntimeException runtimeException) {
      throw runtimeException;
    } catch (ApplicationException applicationException) {
      throw applicationException;
    } catch (RemoteException remoteException) {
      throw remoteException;
    } catch (Throwable throwable) {
      throw new RemoteRuntimeException("Unexpected Exception", throwable);
    } 
  }
  
  public final int invokeSize(String pListClassName, String pWhereClause, Object[] pVariableList, String[] pSortByList) throws ApplicationException, RemoteException {
    try {
      Object[] args = new Object[4];
      args[0] = pListClassName;
      args[1] = pWhereClause;
      args[2] = pVariableList;
      args[3] = pSortByList;
      // The int result comes back boxed as an Integer and is unboxed here.
      return ((Integer)this.ror.invoke(null, md2, args, methods[2])).intValue();
    } catch (Error error) {
      throw error;
    } catch (RuntimeException runtimeException) {
      throw runtimeException;
    } catch (ApplicationException applicationException) {
      throw applicationException;
    } catch (RemoteException remoteException) {
      throw remoteException;
    } catch (Throwable throwable) {
      throw new RemoteRuntimeException("Unexpected Exception", throwable);
    } 
  }
  
  public final List invokeSubList(String pListClassName, String pWhereClause, Object[] pVariableList, String[] pSortByList, RequestParameters pRequestParams) throws ApplicationException, RemoteException {
    try {
      // Five slots, with the RequestParameters last, in the order the server-side method takes
      // them.
      Object[] args = new Object[5];
      args[0] = pListClassName;
      args[1] = pWhereClause;
      args[2] = pVariableList;
      args[3] = pSortByList;
      args[4] = pRequestParams;
      return (List)this.ror.invoke(null, md3, args, methods[3]);
    } catch (Error error) {
      throw error;
    } catch (RuntimeException runtimeException) {
      throw runtimeException;
    } catch (ApplicationException applicationException) {
      throw applicationException;
    } catch (RemoteException remoteException) {
      throw remoteException;
    } catch (Throwable throwable) {
      throw new RemoteRuntimeException("Unexpected Exception", throwable);
    } 
  }
}
