package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectQuery;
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

/**
 * <p>
 *
 * <tt>QueryOps_ak3yjo_IQueryOpsRemoteImpl_1033_WLStub</tt> is the WebLogic RMI Stub for remote interface. It provides access to the remote object
 * on the Server.This class takes care of marshaling the arguments, invoking the remote method on the server and unmarshalling the return value.
 * </p>
 */
public final class QueryOps_ak3yjo_IQueryOpsRemoteImpl_1033_WLStub extends Stub
    implements StubInfoIntf, QueryOps_ak3yjo_IQueryOpsRemoteIntf, BusinessObject
{
  private final StubInfo stubinfo;
  /**
   * Taken from the StubInfo once. Every dispatcher sends its call through this same reference.
   */
  private final RemoteReference remoteReference;
  /**
   * Loaded by the first descriptor expression and reused by the other sixteen, so the lookup
   * happens at most once. It stays set even when a later step of the setup fails.
   */
  private static Class intfClass = null;
  /**
   * Shared by every instance of this stub and filled once by ensureInitialized.
   */
  private static Method[] rmiMethods = null;
  /**
   * These descriptors are static, so the timeout and object ID built into them come from whichever
   * StubInfo reached ensureInitialized first. Every later instance reuses them as they are,
   * whatever StubInfo it was given.
   */
  private static RuntimeMethodDescriptor businessObjectHandleDesc;
  private static RuntimeMethodDescriptor closeObjectQueryDesc;
  private static RuntimeMethodDescriptor deletedObjectCountDesc;
  private static RuntimeMethodDescriptor objectCountDesc;
  private static RuntimeMethodDescriptor objectIdQueryResultsDesc;
  private static RuntimeMethodDescriptor objectQueryResultsDesc;
  private static RuntimeMethodDescriptor snapshotCountDesc;
  private static RuntimeMethodDescriptor removeDesc;
  private static RuntimeMethodDescriptor runDeletedObjectQueryDesc;
  private static RuntimeMethodDescriptor runDeletedObjectQueryIndexDesc;
  private static RuntimeMethodDescriptor runObjectIdQueryDesc;
  private static RuntimeMethodDescriptor runObjectIdQueryIndexDesc;
  private static RuntimeMethodDescriptor runObjectQueryDesc;
  private static RuntimeMethodDescriptor runObjectQueryIndexDesc;
  private static RuntimeMethodDescriptor runSnapshotQueryDesc;
  private static RuntimeMethodDescriptor runSnapshotQueryIndexDesc;
  private static RuntimeMethodDescriptor skipObjectQueryResultsDesc;
  /**
   * Read and written only under the class lock in ensureInitialized. It turns true only after all
   * seventeen descriptors are assigned.
   */
  private static boolean initialized;

  /**
   * Parameterized constructor.
   *
   * @param si the {@link StubInfo} corresponding to this WebLogic RMI Stub
   */
  public QueryOps_ak3yjo_IQueryOpsRemoteImpl_1033_WLStub(StubInfo si)
  {
    super(si);
    stubinfo = si;
    remoteReference = stubinfo.getRemoteRef();
    // Runs inside the constructor, so no instance can dispatch a call before the shared
    // descriptors exist. A failure here aborts construction of this stub.
    ensureInitialized(stubinfo);
  }

  /**
   * StubInfoIntf interface method
   *
   * @return StubInfo
   */
  public StubInfo getStubInfo()
  {
    // Returns the same StubInfo reference the constructor received.
    return stubinfo;
  }

  /**
   * Initialize the {@link MethodDescriptor}s and {@link Method}s associated with the {@link Remote} interface. This method is called internally.
   *
   * @param si the StubInfo corresponding to this WebLogic RMI Stub
   */
  private static synchronized void ensureInitialized(StubInfo si)
  {
    // The check and every assignment run under the class lock. Concurrent first constructions
    // therefore build the shared descriptors only once, and none of them returns from here with a
    // partly filled set.
    if (initialized)
    {
      return;
    }

    // Each descriptor and its dispatcher must use the same index into this array. Indices 0
    // through 16 are each bound to exactly one method below, both when the descriptor is built and
    // in the matching invoke call. Fewer than seventeen entries throws
    // ArrayIndexOutOfBoundsException partway through and leaves initialized false.
    rmiMethods = Utilities.getRemoteRMIMethods(si.getInterfaces());
    // The timeout is read per method from si. The four boolean flags and the object ID are
    // identical for all seventeen descriptors.
    businessObjectHandleDesc =
        new MethodDescriptor(rmiMethods[0],
            intfClass != null ? intfClass :
                (intfClass = loadClass("com.garderen.cms.server.ejb.QueryOps_ak3yjo_IQueryOpsRemoteIntf")),
            false, true, false, false, si.getTimeOut(rmiMethods[0]),
            si.getRemoteRef().getObjectID());
    closeObjectQueryDesc =
        new MethodDescriptor(rmiMethods[1],
            intfClass != null ? intfClass :
                (intfClass = loadClass("com.garderen.cms.server.ejb.QueryOps_ak3yjo_IQueryOpsRemoteIntf")),
            false, true, false, false, si.getTimeOut(rmiMethods[1]),
            si.getRemoteRef().getObjectID());
    deletedObjectCountDesc =
        new MethodDescriptor(rmiMethods[2],
            intfClass != null ? intfClass :
                (intfClass = loadClass("com.garderen.cms.server.ejb.QueryOps_ak3yjo_IQueryOpsRemoteIntf")),
            false, true, false, false, si.getTimeOut(rmiMethods[2]),
            si.getRemoteRef().getObjectID());
    objectCountDesc =
        new MethodDescriptor(rmiMethods[3],
            intfClass != null ? intfClass :
                (intfClass = loadClass("com.garderen.cms.server.ejb.QueryOps_ak3yjo_IQueryOpsRemoteIntf")),
            false, true, false, false, si.getTimeOut(rmiMethods[3]),
            si.getRemoteRef().getObjectID());
    objectIdQueryResultsDesc =
        new MethodDescriptor(rmiMethods[4],
            intfClass != null ? intfClass :
                (intfClass = loadClass("com.garderen.cms.server.ejb.QueryOps_ak3yjo_IQueryOpsRemoteIntf")),
            false, true, false, false, si.getTimeOut(rmiMethods[4]),
            si.getRemoteRef().getObjectID());
    objectQueryResultsDesc =
        new MethodDescriptor(rmiMethods[5],
            intfClass != null ? intfClass :
                (intfClass =
                    loadClass("com.garderen.cms.server.ejb.QueryOps_ak3yjo_IQueryOpsRemoteIntf")), false,
            true, false, false, si.getTimeOut(rmiMethods[5]), si.getRemoteRef().getObjectID());
    snapshotCountDesc =
        new MethodDescriptor(rmiMethods[6],
            intfClass != null ? intfClass :
                (intfClass =
                    loadClass("com.garderen.cms.server.ejb.QueryOps_ak3yjo_IQueryOpsRemoteIntf")), false,
            true, false, false, si.getTimeOut(rmiMethods[6]), si.getRemoteRef().getObjectID());
    removeDesc =
        new MethodDescriptor(rmiMethods[7],
            intfClass != null ? intfClass :
                (intfClass =
                    loadClass("com.garderen.cms.server.ejb.QueryOps_ak3yjo_IQueryOpsRemoteIntf")), false,
            true, false, false, si.getTimeOut(rmiMethods[7]), si.getRemoteRef().getObjectID());
    runDeletedObjectQueryDesc =
        new MethodDescriptor(rmiMethods[8],
            intfClass != null ? intfClass :
                (intfClass =
                    loadClass("com.garderen.cms.server.ejb.QueryOps_ak3yjo_IQueryOpsRemoteIntf")), false,
            true, false, false, si.getTimeOut(rmiMethods[8]), si.getRemoteRef().getObjectID());
    runDeletedObjectQueryIndexDesc =
        new MethodDescriptor(rmiMethods[9],
            intfClass != null ? intfClass :
                (intfClass =
                    loadClass("com.garderen.cms.server.ejb.QueryOps_ak3yjo_IQueryOpsRemoteIntf")), false,
            true, false, false, si.getTimeOut(rmiMethods[9]), si.getRemoteRef().getObjectID());
    runObjectIdQueryDesc =
        new MethodDescriptor(rmiMethods[10],
            intfClass != null ? intfClass :
                (intfClass =
                    loadClass("com.garderen.cms.server.ejb.QueryOps_ak3yjo_IQueryOpsRemoteIntf")), false,
            true, false, false, si.getTimeOut(rmiMethods[10]), si.getRemoteRef().getObjectID());
    runObjectIdQueryIndexDesc =
        new MethodDescriptor(rmiMethods[11],
            intfClass != null ? intfClass :
                (intfClass =
                    loadClass("com.garderen.cms.server.ejb.QueryOps_ak3yjo_IQueryOpsRemoteIntf")), false,
            true, false, false, si.getTimeOut(rmiMethods[11]), si.getRemoteRef().getObjectID());
    runObjectQueryDesc =
        new MethodDescriptor(rmiMethods[12],
            intfClass != null ? intfClass :
                (intfClass =
                    loadClass("com.garderen.cms.server.ejb.QueryOps_ak3yjo_IQueryOpsRemoteIntf")), false,
            true, false, false, si.getTimeOut(rmiMethods[12]), si.getRemoteRef().getObjectID());
    runObjectQueryIndexDesc =
        new MethodDescriptor(rmiMethods[13],
            intfClass != null ? intfClass :
                (intfClass =
                    loadClass("com.garderen.cms.server.ejb.QueryOps_ak3yjo_IQueryOpsRemoteIntf")), false,
            true, false, false, si.getTimeOut(rmiMethods[13]), si.getRemoteRef().getObjectID());
    runSnapshotQueryDesc =
        new MethodDescriptor(rmiMethods[14],
            intfClass != null ? intfClass :
                (intfClass =
                    loadClass("com.garderen.cms.server.ejb.QueryOps_ak3yjo_IQueryOpsRemoteIntf")), false,
            true, false, false, si.getTimeOut(rmiMethods[14]), si.getRemoteRef().getObjectID());
    runSnapshotQueryIndexDesc =
        new MethodDescriptor(rmiMethods[15],
            intfClass != null ? intfClass :
                (intfClass =
                    loadClass("com.garderen.cms.server.ejb.QueryOps_ak3yjo_IQueryOpsRemoteIntf")), false,
            true, false, false, si.getTimeOut(rmiMethods[15]), si.getRemoteRef().getObjectID());
    skipObjectQueryResultsDesc =
        new MethodDescriptor(rmiMethods[16],
            intfClass != null ? intfClass :
                (intfClass =
                    loadClass("com.garderen.cms.server.ejb.QueryOps_ak3yjo_IQueryOpsRemoteIntf")), false,
            true, false, false, si.getTimeOut(rmiMethods[16]), si.getRemoteRef().getObjectID());
    // Set last. If anything above throws, the flag stays false and the next construction repeats
    // the whole setup, reassigning any descriptors already built. Finished descriptors are never
    // rebuilt.
    initialized = true;
  }

  /**
   * Retrieve the interface class.
   *
   * @param className fully qualified name of the class to load
   * @return Class
   */
  static Class loadClass(String className)
  {
    try
    {
      // Class.forName resolves the name through the class loader that defined this stub class.
      return Class.forName(className);
    }
    catch (ClassNotFoundException cnfe)
    {
      // Turned into an Error so that ensureInitialized can call this inside its expressions with
      // no throws clause. Only the message is carried over; the ClassNotFoundException is not
      // attached as the cause.
      throw new NoClassDefFoundError(cnfe.getMessage());
    }
  }

  /**
   * This method is the dispatcher method for {@link BusinessObject#_WL_getBusinessObjectHandle()}. This method uses underlying
   * {@link RemoteReference#invoke(Remote, RuntimeMethodDescriptor, Object[], Method)} to invoke the business object handle remote method.
   *
   * @return BusinessHandle business object's handle.
   * @throws RemoteException
   */
  public final BusinessHandle _WL_getBusinessObjectHandle()
      throws RemoteException
  {
    try
    {
      // A call with no arguments still passes an empty array, matching the zero-parameter method
      // at rmiMethods[0].
      Object[] args = new Object[0];
      // The reply is cast without a check. A reply of another type surfaces as ClassCastException
      // and passes through the RuntimeException clause as it is. A null reply is returned as null.
      return (BusinessHandle) remoteReference.invoke(null, businessObjectHandleDesc, args, rmiMethods[0]);
    }
    catch (Error err)
    {
      // The clauses keep this order so that Errors and unchecked exceptions escape unchanged,
      // followed by the checked exceptions the method declares. Only what remains is wrapped in
      // RemoteRuntimeException: a checked Throwable outside the throws clause. The same ladder
      // guards every dispatcher below.
      throw err;
    }
    catch (RuntimeException rte)
    {
      throw rte;
    }
    catch (RemoteException re)
    {
      throw re;
    }
    catch (Throwable thr)
    {
      // Anything caught here is checked and not declared by this method, so it can only leave
      // wrapped in an unchecked exception.
      throw new RemoteRuntimeException("Unexpected Exception", thr);
    }
  }

  /**
   * Closes the current query context.
   *
   * @throws CMSException
   * @throws RemoteException
   */
  public final void closeObjectQuery()
      throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[0];
      // The method is void, so any reply value is discarded. Only a thrown exception reports
      // failure.
      remoteReference.invoke(null, closeObjectQueryDesc, args, rmiMethods[1]);
    }
    catch (Error err)
    {
      throw err;
    }
    catch (RuntimeException rte)
    {
      throw rte;
    }
    catch (CMSException e)
    {
      // CMSException is declared by this method, so it is rethrown as it is rather than wrapped.
      // _WL_getBusinessObjectHandle does not declare it and so has no such clause; there it would
      // be wrapped.
      throw e;
    }
    catch (RemoteException re)
    {
      throw re;
    }
    catch (Throwable thr)
    {
      throw new RemoteRuntimeException("Unexpected Exception", thr);
    }
  }

  /**
   * Returns the count of result objects for a deleted-object query.
   *
   * @param objectQuery Query that must have been run on one of the method's prior to this call.
   * @throws CMSException
   * @throws RemoteException
   */
  public final int getDeletedObjectCount(CMSObjectQuery objectQuery)
      throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[]{objectQuery};
      // A null reply would make intValue throw NullPointerException, and a reply of another type
      // throws ClassCastException. Both leave through the RuntimeException clause unwrapped, not
      // as RemoteException.
      return ((Integer) remoteReference.invoke(null, deletedObjectCountDesc, args, rmiMethods[2]))
          .intValue();
    }
    catch (Error err)
    {
      throw err;
    }
    catch (RuntimeException rte)
    {
      throw rte;
    }
    catch (CMSException e)
    {
      throw e;
    }
    catch (RemoteException re)
    {
      throw re;
    }
    catch (Throwable thr)
    {
      throw new RemoteRuntimeException("Unexpected Exception", thr);
    }
  }

  /**
   * Returns the count of objects found by a previously run query.
   *
   * @param objectQuery previously run object query.
   * @throws CMSException
   * @throws RemoteException
   */
  public final int getObjectCount(CMSObjectQuery objectQuery)
      throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[]{objectQuery};
      // Unboxed the same way as in getDeletedObjectCount. A null or non-Integer reply escapes as
      // an unchecked exception.
      return ((Integer) remoteReference.invoke(null, objectCountDesc, args, rmiMethods[3]))
          .intValue();
    }
    catch (Error err)
    {
      throw err;
    }
    catch (RuntimeException rte)
    {
      throw rte;
    }
    catch (CMSException e)
    {
      throw e;
    }
    catch (RemoteException re)
    {
      throw re;
    }
    catch (Throwable thr)
    {
      throw new RemoteRuntimeException("Unexpected Exception", thr);
    }
  }

  /**
   * <p>
   * Returns an array of the next <i>numResults</i> results form the current query.
   * </p>
   * 
   * @param numResults Number of results to return
   * @return Array of {@link ObjectId}s returned.
   * @throws CMSException
   * @throws RemoteException
   */
  public final ObjectId[] getObjectIdQueryResults(int numResults)
      throws CMSException, RemoteException
  {
    try
    {
      // The int is boxed because invoke takes an Object array. The value is sent as given, with no
      // range check here, so zero or negative counts reach the server unchanged.
      Object[] args = new Object[]{new Integer(numResults)};
      return (ObjectId[]) remoteReference.invoke(null, objectIdQueryResultsDesc, args, rmiMethods[4]);
    }
    catch (Error err)
    {
      throw err;
    }
    catch (RuntimeException rte)
    {
      throw rte;
    }
    catch (CMSException e)
    {
      throw e;
    }
    catch (RemoteException re)
    {
      throw re;
    }
    catch (Throwable thr)
    {
      throw new RemoteRuntimeException("Unexpected Exception", thr);
    }
  }

  /**
   * Returns an array of the next <i>numResults</i> results form the current query.
   *
   * @param numResults Number of results to return
   * @throws CMSException
   * @throws RemoteException
   * @return Array of {@link CMSObjectBundle}s.
   */

  public final CMSObjectBundle[] getObjectQueryResults(int numResults)
      throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[]{new Integer(numResults)};
      // A null reply passes the cast and is returned to the caller as null.
      return (CMSObjectBundle[]) remoteReference.invoke(null, objectQueryResultsDesc, args, rmiMethods[5]);
    }
    catch (Error err)
    {
      throw err;
    }
    catch (RuntimeException rte)
    {
      throw rte;
    }
    catch (CMSException e)
    {
      throw e;
    }
    catch (RemoteException re)
    {
      throw re;
    }
    catch (Throwable thr)
    {
      throw new RemoteRuntimeException("Unexpected Exception", thr);
    }
  }

  /**
   * Gets the snapshot count of a previously run query.
   *
   * @param objectQuery Previously run object query.
   * @throws CMSException
   * @throws RemoteException
   * @see #runObjectQuery
   */
  public final int getSnapshotCount(CMSObjectQuery objectQuery)
      throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[]{objectQuery};
      // Unboxed the same way as in getDeletedObjectCount, with the same unchecked failure on a
      // null reply.
      return ((Integer) remoteReference.invoke(null, snapshotCountDesc, args, rmiMethods[6]))
          .intValue();
    }
    catch (Error err)
    {
      throw err;
    }
    catch (RuntimeException rte)
    {
      throw rte;
    }
    catch (CMSException e)
    {
      throw e;
    }
    catch (RemoteException re)
    {
      throw re;
    }
    catch (Throwable thr)
    {
      throw new RemoteRuntimeException("Unexpected Exception", thr);
    }
  }

  /**
   * Invokes <b>remove</b> on the remote object.
   *
   * @throws CMSException
   * @throws RemoteException
   */
  public final void remove()
      throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[0];
      remoteReference.invoke(null, removeDesc, args, rmiMethods[7]);
    }
    catch (Error err)
    {
      throw err;
    }
    catch (RuntimeException rte)
    {
      throw rte;
    }
    catch (CMSException e)
    {
      throw e;
    }
    catch (RemoteException re)
    {
      throw re;
    }
    catch (Throwable thr)
    {
      throw new RemoteRuntimeException("Unexpected Exception", thr);
    }
  }

  /**
   * Runs a query for deleted objects that meet the criteria specified by the <b>CMSObjectQuery</b> field settings. Once this method is run, use the
   * <b>getObjectQueryResults</b> method to return the information about each object that matches the search criteria. You can also use the
   * <b>skipObjectQueryResults</b> method to move through the list of search results.
   *
   * @param objectQuery <b>CMSObjectQuery</b> object that contains fetch specifications for the query.
   * @throws CMSException
   * @throws RemoteException
   */
  public final void runDeletedObjectQuery(CMSObjectQuery objectQuery)
      throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[]{objectQuery};
      // Two overloads share the name runDeletedObjectQuery. They are kept apart only by their
      // descriptors and rmiMethods indices, 8 here and 9 below.
      remoteReference.invoke(null, runDeletedObjectQueryDesc, args, rmiMethods[8]);
    }
    catch (Error err)
    {
      throw err;
    }
    catch (RuntimeException rte)
    {
      throw rte;
    }
    catch (CMSException e)
    {
      throw e;
    }
    catch (RemoteException re)
    {
      throw re;
    }
    catch (Throwable thr)
    {
      throw new RemoteRuntimeException("Unexpected Exception", thr);
    }
  }

  /**
   * Runs a query for deleted objects and returns up to the given number of results.
   *
   * @param objectQuery <b>CMSObjectQuery</b> object that contains fetch specifications for the query.
   * @param numObjectBundles Number of results to return
   * @return array of CMSObjectBundles that match objectQuery.
   * @throws CMSException
   * @throws RemoteException
   */
  public final CMSObjectBundle[] runDeletedObjectQuery(CMSObjectQuery objectQuery, int numObjectBundles)
      throws CMSException, RemoteException
  {
    try
    {
      Object[] args =
          new Object[]{objectQuery, new Integer(numObjectBundles)};
      return (CMSObjectBundle[]) remoteReference.invoke(null, runDeletedObjectQueryIndexDesc, args,
          rmiMethods[9]);
    }
    catch (Error err)
    {
      throw err;
    }
    catch (RuntimeException rte)
    {
      throw rte;
    }
    catch (CMSException e)
    {
      throw e;
    }
    catch (RemoteException re)
    {
      throw re;
    }
    catch (Throwable thr)
    {
      throw new RemoteRuntimeException("Unexpected Exception", thr);
    }
  }

  /**
   * <p>
   * Runs a query for the Object IDs of the results.
   * </p>
   * <p>
   * This method is similar to <b>runObjectQuery</b>, except that this method returns only the IDs of the result objects.
   * </p>
   *
   * @param objectQuery <b>CMSObjectQuery</b> object that contains fetch specifications for the query.
   * @throws CMSException
   * @throws RemoteException
   */
  public final void runObjectIdQuery(CMSObjectQuery objectQuery)
      throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[]{objectQuery};
      // Paired with the two-argument overload by index: 10 here, 11 below.
      remoteReference.invoke(null, runObjectIdQueryDesc, args, rmiMethods[10]);
    }
    catch (Error err)
    {
      throw err;
    }
    catch (RuntimeException rte)
    {
      throw rte;
    }
    catch (CMSException e)
    {
      throw e;
    }
    catch (RemoteException re)
    {
      throw re;
    }
    catch (Throwable thr)
    {
      throw new RemoteRuntimeException("Unexpected Exception", thr);
    }
  }

  /**
   * <p>
   * Returns an array of the next <i>numResults</i> results of the current query.
   * </p>
   *
   * @param objectQuery <b>CMSObjectQuery</b> object that contains fetch specifications for the query.
   * @param numResults Number of results to return
   * @throws CMSException
   * @throws RemoteException
   * @return Array of {@link ObjectId}s returned.
   */
  public final ObjectId[] runObjectIdQuery(CMSObjectQuery objectQuery, int numResults)
      throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[]{objectQuery, new Integer(numResults)};
      // The reply is cast to ObjectId array here, whereas runObjectQuery casts to CMSObjectBundle
      // array. Swapping indices 11 and 13 would fail with ClassCastException.
      return (ObjectId[]) remoteReference.invoke(null, runObjectIdQueryIndexDesc, args, rmiMethods[11]);
    }
    catch (Error err)
    {
      throw err;
    }
    catch (RuntimeException rte)
    {
      throw rte;
    }
    catch (CMSException e)
    {
      throw e;
    }
    catch (RemoteException re)
    {
      throw re;
    }
    catch (Throwable thr)
    {
      throw new RemoteRuntimeException("Unexpected Exception", thr);
    }
  }

  /**
   * Run query for all objects that match the given query. This method runs a query that searches for all objects that meet the criteria specified by the
   * <b>CMSObjectQuery</b> field settings. Once this method is run, use the
   * <b>getObjectQueryResults</b> method to return the information about each object that matches the search criteria. You can also use the
   * <b>skipObjectQueryResults</b> method to move through the list of search results.
   *
   * @param objectQuery <b>CMSObjectQuery</b> object that contains fetch specifications for the query.
   * @throws CMSException
   * @throws RemoteException
   */
  public final void runObjectQuery(CMSObjectQuery objectQuery)
      throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[]{objectQuery};
      // Paired with the two-argument overload by index: 12 here, 13 below.
      remoteReference.invoke(null, runObjectQueryDesc, args, rmiMethods[12]);
    }
    catch (Error err)
    {
      throw err;
    }
    catch (RuntimeException rte)
    {
      throw rte;
    }
    catch (CMSException e)
    {
      throw e;
    }
    catch (RemoteException re)
    {
      throw re;
    }
    catch (Throwable thr)
    {
      throw new RemoteRuntimeException("Unexpected Exception", thr);
    }
  }

  /**
   * <p>
   * Runs the query and returns up to <b>numResults</b> results.
   * </p>
   *
   * @param objectQuery <b>CMSObjectQuery</b> object that contains fetch specifications for the query.
   * @param numResults Number of results to return
   * @throws CMSException
   * @throws RemoteException
   */
  public final CMSObjectBundle[] runObjectQuery(CMSObjectQuery objectQuery, int numResults)
      throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[]{objectQuery, new Integer(numResults)};
      return (CMSObjectBundle[]) remoteReference.invoke(null, runObjectQueryIndexDesc, args,
          rmiMethods[13]);
    }
    catch (Error err)
    {
      throw err;
    }
    catch (RuntimeException rte)
    {
      throw rte;
    }
    catch (CMSException e)
    {
      throw e;
    }
    catch (RemoteException re)
    {
      throw re;
    }
    catch (Throwable thr)
    {
      throw new RemoteRuntimeException("Unexpected Exception", thr);
    }
  }

  /**
   * Starts a snapshot query of all objects that meet the criteria specified by the <b>CMSObjectQuery</b> field settings.
   *
   * @param objectQuery <b>CMSObjectQuery</b> object that contains fetch specifications for the query.
   * @throws CMSException
   * @throws RemoteException
   */

  public final void runSnapshotQuery(CMSObjectQuery objectQuery)
      throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[]{objectQuery};
      // Paired with the two-argument overload by index: 14 here, 15 below.
      remoteReference.invoke(null, runSnapshotQueryDesc, args, rmiMethods[14]);
    }
    catch (Error err)
    {
      throw err;
    }
    catch (RuntimeException rte)
    {
      throw rte;
    }
    catch (CMSException e)
    {
      throw e;
    }
    catch (RemoteException re)
    {
      throw re;
    }
    catch (Throwable thr)
    {
      throw new RemoteRuntimeException("Unexpected Exception", thr);
    }
  }

  /**
   * Runs a snapshot query and returns up to <b>numResults</b> results.
   *
   * @param objectQuery <b>CMSObjectQuery</b> object that contains fetch specifications for the query.
   * @param numResults Number of results to return
   * @throws CMSException
   * @throws RemoteException
   */
  public final CMSObjectBundle[] runSnapshotQuery(CMSObjectQuery objectQuery, int numResults)
      throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[]{objectQuery, new Integer(numResults)};
      return (CMSObjectBundle[]) remoteReference.invoke(null, runSnapshotQueryIndexDesc, args,
          rmiMethods[15]);
    }
    catch (Error err)
    {
      throw err;
    }
    catch (RuntimeException rte)
    {
      throw rte;
    }
    catch (CMSException e)
    {
      throw e;
    }
    catch (RemoteException re)
    {
      throw re;
    }
    catch (Throwable thr)
    {
      throw new RemoteRuntimeException("Unexpected Exception", thr);
    }
  }

  /**
   * Skips the specified number of results from the previous query.
   *
   * @param numResults Number of results to skip
   * @throws CMSException
   * @throws RemoteException
   * @return Number of objects that have been skipped.
   */
  public final int skipObjectQueryResults(int numResults)
      throws CMSException, RemoteException
  {
    try
    {
      Object[] args = new Object[]{new Integer(numResults)};
      // numResults is boxed on the way out and the count unboxed on return, as in
      // getDeletedObjectCount. The returned value is not compared with numResults.
      return ((Integer) remoteReference.invoke(null, skipObjectQueryResultsDesc, args, rmiMethods[16]))
          .intValue();
    }
    catch (Error err)
    {
      throw err;
    }
    catch (RuntimeException rte)
    {
      throw rte;
    }
    catch (CMSException e)
    {
      throw e;
    }
    catch (RemoteException re)
    {
      throw re;
    }
    catch (Throwable thr)
    {
      throw new RemoteRuntimeException("Unexpected Exception", thr);
    }
  }
}
