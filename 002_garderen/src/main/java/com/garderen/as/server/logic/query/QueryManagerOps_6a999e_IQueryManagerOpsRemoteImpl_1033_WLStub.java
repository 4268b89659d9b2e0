/*
 * Client-side proxy for the query remote interface: each call packs its arguments into an Object
 * array and passes them to the RemoteReference from the StubInfo, together with a per-method
 * descriptor and the matching reflective Method. The descriptors and the Method array are static,
 * and the first constructor to run builds them once under a class lock. Replies are cast back to
 * the declared return type. Callers see only declared checked exceptions, unchecked ones, or a
 * RemoteRuntimeException wrapping anything else.
 */
package com.garderen.as.server.logic.query;

import com.garderen.as.client.common.AsObjectRequestParameters;
import com.garderen.as.client.common.Query;
import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.IPagingList;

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

public final class QueryManagerOps_6a999e_IQueryManagerOpsRemoteImpl_1033_WLStub
  extends Stub
  implements StubInfoIntf, QueryManagerOps_6a999e_IQueryManagerOpsRemoteIntf, BusinessObject
{
  private final StubInfo stubinfo;
  /**
   * Every call goes through this handle, which the constructor reads once from stubinfo.
   */
  private final RemoteReference remoteReference;
  /**
   * Index 0 is the business-handle method and 1 to 5 are the interface methods, the same numbering
   * the skeleton's switch uses, so each call pairs remoteMethods[i] with the descriptor built from
   * it.
   */
  private static Method[] remoteMethods;
  private static RuntimeMethodDescriptor businessObjectHandleDescriptor;
  private static RuntimeMethodDescriptor executeDescriptor;
  private static RuntimeMethodDescriptor executeWithAsObjectParametersDescriptor;
  private static RuntimeMethodDescriptor executeWithRequestParametersDescriptor;
  private static RuntimeMethodDescriptor sizeDescriptor;
  private static RuntimeMethodDescriptor subListDescriptor;
  /**
   * Guards ensureInitialized so the static descriptors are built only once per loaded class.
   */
  private static boolean initialized = false;
  /**
   * The first descriptor built fills this, and the other five reuse it.
   */
  private static Class remoteIntfClass = null;

  public QueryManagerOps_6a999e_IQueryManagerOpsRemoteImpl_1033_WLStub(StubInfo stubInfo)
  {
    super(stubInfo);
    this.stubinfo = stubInfo;
    this.remoteReference = this.stubinfo.getRemoteRef();
    // Runs on every construction but returns at once after the first; the descriptors carry the
    // timeouts and object ID of the first StubInfo seen, and every later instance shares them.
    ensureInitialized(this.stubinfo);
  }

  public StubInfo getStubInfo()
  {
    return this.stubinfo;
  }

  /**
   * Synchronized on the class so two stubs constructed at once cannot both build descriptors, or
   * see initialized as true before the fields are set.
   */
  private static synchronized void ensureInitialized(StubInfo info)
  {
    if (initialized)
      return;
    remoteMethods = Utilities.getRemoteRMIMethods(info.getInterfaces());
    // Each descriptor takes its Method, the remote interface class, four fixed flags, that
    // method's timeout from the StubInfo and the remote object's ID.
    businessObjectHandleDescriptor = new MethodDescriptor(remoteMethods[0], remoteIntfClass == null ? (remoteIntfClass = classForName("com.garderen.as.server.logic.query.QueryManagerOps_6a999e_IQueryManagerOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, info.getTimeOut(remoteMethods[0]), info.getRemoteRef().getObjectID());
    executeDescriptor = new MethodDescriptor(remoteMethods[1], remoteIntfClass == null ? (remoteIntfClass = classForName("com.garderen.as.server.logic.query.QueryManagerOps_6a999e_IQueryManagerOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, info.getTimeOut(remoteMethods[1]), info.getRemoteRef().getObjectID());
    executeWithAsObjectParametersDescriptor = new MethodDescriptor(remoteMethods[2], remoteIntfClass == null ? (remoteIntfClass = classForName("com.garderen.as.server.logic.query.QueryManagerOps_6a999e_IQueryManagerOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, info.getTimeOut(remoteMethods[2]), info.getRemoteRef().getObjectID());
    executeWithRequestParametersDescriptor = new MethodDescriptor(remoteMethods[3], remoteIntfClass == null ? (remoteIntfClass = classForName("com.garderen.as.server.logic.query.QueryManagerOps_6a999e_IQueryManagerOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, info.getTimeOut(remoteMethods[3]), info.getRemoteRef().getObjectID());
    sizeDescriptor = new MethodDescriptor(remoteMethods[4], remoteIntfClass == null ? (remoteIntfClass = classForName("com.garderen.as.server.logic.query.QueryManagerOps_6a999e_IQueryManagerOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, info.getTimeOut(remoteMethods[4]), info.getRemoteRef().getObjectID());
    subListDescriptor = new MethodDescriptor(remoteMethods[5], remoteIntfClass == null ? (remoteIntfClass = classForName("com.garderen.as.server.logic.query.QueryManagerOps_6a999e_IQueryManagerOpsRemoteIntf")) : remoteIntfClass, false, true, false, false, info.getTimeOut(remoteMethods[5]), info.getRemoteRef().getObjectID());

    // Set last, so a failure while building, such as a missing class, leaves the flag false and
    // the next constructor tries again.
    initialized = true;
  }

  /**
   * Turns the checked ClassNotFoundException into NoClassDefFoundError, an Error, so it can sit
   * inside the conditional expressions in ensureInitialized without a try block and escapes the
   * constructor unchecked.
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className); } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  public final BusinessHandle _WL_getBusinessObjectHandle()
    throws RemoteException
  {
    try
    {
      Object[] args = new Object[0];
      return (BusinessHandle)this
        .remoteReference.invoke(null, businessObjectHandleDescriptor, args, remoteMethods[0]);
    }
    catch (Error|RuntimeException|RemoteException e) {
      // Declared and unchecked exceptions pass through untouched. Any other Throwable, such as an
      // undeclared checked exception, is wrapped in RemoteRuntimeException.
      throw e; } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }

  public final IPagingList execute(Query query)
    throws ApplicationException, ValidationException, RemoteException
  {
    try
    {
      Object[] args = new Object[1];
      // The skeleton's case 1 reads only this one object.
      args[0] = query;
      return (IPagingList)this
        .remoteReference.invoke(null, executeDescriptor, args, remoteMethods[1]);
    }
    catch (Error|RuntimeException|ApplicationException|ValidationException|RemoteException e) {
      throw e; } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }

  public final IPagingList execute(Query query, AsObjectRequestParameters parameters)
    throws ApplicationException, ValidationException, RemoteException
  {
    try
    {
      // Query goes first and parameters second, the order in which the skeleton's case 2 reads
      // them.
      Object[] args = new Object[2];
      args[0] = query;
      args[1] = parameters;
      return (IPagingList)this
        .remoteReference.invoke(null, executeWithAsObjectParametersDescriptor, args, remoteMethods[2]);
    }
    catch (Error|RuntimeException|ApplicationException|ValidationException|RemoteException e) {
      throw e; } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }

  public final IPagingList execute(Query query, RequestParameters parameters)
    throws ApplicationException, ValidationException, RemoteException
  {
    try
    {
      // Same two-slot layout as the AsObjectRequestParameters overload. The different descriptor
      // is what makes the server choose the RequestParameters overload (case 3).
      Object[] args = new Object[2];
      args[0] = query;
      args[1] = parameters;
      return (IPagingList)this
        .remoteReference.invoke(null, executeWithRequestParametersDescriptor, args, remoteMethods[3]);
    }
    catch (Error|RuntimeException|ApplicationException|ValidationException|RemoteException e) {
      throw e; } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }

  public final int size(Query query, AsObjectRequestParameters parameters)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    try
    {
      Object[] args = new Object[2];
      args[0] = query;
      args[1] = parameters;
      // The reply arrives as an Object, so it is cast to Integer and unboxed into the declared
      // int.
      return ((Integer)this
        .remoteReference.invoke(null, sizeDescriptor, args, remoteMethods[4])).intValue();
    }
    catch (Error|RuntimeException|ApplicationException|AuthorizationException|ValidationException|RemoteException e) {
      // Unlike the execute overloads, this method declares AuthorizationException, so that
      // exception passes through unwrapped.
      throw e; } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }

  public final List subList(Query query, AsObjectRequestParameters parameters, int fromIndex, int toIndex)
    throws ApplicationException, AuthorizationException, ValidationException, RemoteException
  {
    try
    {
      Object[] args = new Object[4];
      args[0] = query;
      args[1] = parameters;
      // The indices are boxed because the argument array holds only objects. They are not
      // range-checked here, so any from/to pair reaches the server as given.
      args[2] = new Integer(fromIndex);
      args[3] = new Integer(toIndex);
      return (List)this.remoteReference.invoke(null, subListDescriptor, args, remoteMethods[5]);
    }
    catch (Error|RuntimeException|ApplicationException|AuthorizationException|ValidationException|RemoteException e) {
      throw e; } catch (Throwable e) {
      throw new RemoteRuntimeException("Unexpected Exception", e);
    }
  }
}
