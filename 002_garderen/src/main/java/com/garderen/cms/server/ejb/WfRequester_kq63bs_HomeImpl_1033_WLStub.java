/*
 * Gives a client a remote view of the WfRequesterHome EJB home: each interface method packs its
 * arguments into an Object array and forwards it through the RemoteReference taken from the
 * StubInfo. A synchronized one-time setup fills static fields with the remote Method array and one
 * RuntimeMethodDescriptor per method, and every instance shares them. Each call picks its
 * descriptor and Method by a fixed index into that array. Results come back as Object and are cast
 * to the declared return type. Exceptions are either rethrown unchanged or wrapped in
 * RemoteRuntimeException.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.ejb.WfRequester;
import com.garderen.cms.client.ejb.WfRequesterHome;

import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.util.Map;

import javax.ejb.EJBHome;
import javax.ejb.EJBMetaData;
import javax.ejb.EJBObject;
import javax.ejb.FinderException;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
import javax.ejb.RemoveException;

import weblogic.ejb.PreparedQuery;
import weblogic.ejb.WLQueryProperties;
import weblogic.ejb20.interfaces.QueryHandler;
import weblogic.ejb20.interfaces.RemoteHome;
import weblogic.rmi.extensions.RemoteRuntimeException;
import weblogic.rmi.extensions.server.RemoteReference;
import weblogic.rmi.extensions.server.RuntimeMethodDescriptor;
import weblogic.rmi.internal.MethodDescriptor;
import weblogic.rmi.internal.Stub;
import weblogic.rmi.internal.StubInfo;
import weblogic.rmi.internal.StubInfoIntf;
import weblogic.rmi.utils.Utilities;

/**
 * Besides the bean's own home interface, it also serves the query, undeploy and transaction calls
 * of QueryHandler and RemoteHome through the same remote reference.
 */
public final class WfRequester_kq63bs_HomeImpl_1033_WLStub extends Stub implements StubInfoIntf, WfRequesterHome, EJBHome, QueryHandler, RemoteHome
{
    /**
     * Each static descriptor field is null until ensureInitialized runs and is then set once for
     * the whole class, so every instance uses the descriptors built from the first StubInfo seen,
     * including its per-method timeouts and object ID.
     */
    private static RuntimeMethodDescriptor allocateDescriptor = null;
    private static RuntimeMethodDescriptor allocateWithKeyDescriptor = null;
    /**
     * Guarded by the class lock in ensureInitialized; it becomes true only after all thirteen
     * descriptors are assigned.
     */
    private static boolean initialized = false;
    private static RuntimeMethodDescriptor executePreparedQueryDescriptor = null;
    private static RuntimeMethodDescriptor executeQueryDescriptor = null;
    private static RuntimeMethodDescriptor executeQueryWithFlagsDescriptor = null;
    private static RuntimeMethodDescriptor findByPrimaryKeyDescriptor = null;
    private static RuntimeMethodDescriptor getEJBMetaDataDescriptor = null;
    private static RuntimeMethodDescriptor getHomeHandleDescriptor = null;
    private static RuntimeMethodDescriptor getIsIdenticalKeyDescriptor = null;
    /**
     * Fixed at construction; every remote call in this class goes through this one reference.
     */
    private final RemoteReference remoteRef;
    private final StubInfo stubinfo;
    private static RuntimeMethodDescriptor removeByObjectDescriptor = null;
    /**
     * Indexed 0 to 12 by the methods below. Each method's index must match the descriptor built
     * from the same slot, so reordering either side sends a call with the wrong Method.
     */
    private static Method[] remoteMethods = null;
    /**
     * Cached so the home interface class is looked up by name at most once per successful
     * initialization, not thirteen times.
     */
    private static Class wfRequesterHomeClass = null;
    private static RuntimeMethodDescriptor removeByHandleDescriptor = null;
    private static RuntimeMethodDescriptor undeployDescriptor = null;
    private static RuntimeMethodDescriptor usesBeanManagedTxDescriptor = null;

    /**
     * The superclass gets the StubInfo first. The remote reference is read from it before
     * ensureInitialized, and ensureInitialized reads the same StubInfo for interfaces, timeouts
     * and object ID.
     */
    public WfRequester_kq63bs_HomeImpl_1033_WLStub(final StubInfo stubinfo)
    {
        super(stubinfo);
        this.stubinfo = stubinfo;
        this.remoteRef = this.stubinfo.getRemoteRef();
        ensureInitialized(this.stubinfo);
    }

    /**
     * Hands back the same StubInfo given to the constructor, with no copy.
     */
    public StubInfo getStubInfo()
    {
        return this.stubinfo;
    }

    /**
     * Runs on every construction but does the work only once. Because the method is static and
     * synchronized, two stubs built at the same time cannot both fill the fields.
     */
    private static synchronized void ensureInitialized(StubInfo stubinfo)
    {
        // Later constructions return here and keep the descriptors built for the first StubInfo,
        // even if their own StubInfo has other timeouts.
        if (initialized)
        {
            return;
        }
        // The fixed indexes used below assume this array holds at least thirteen entries in the
        // same order as the descriptor assignments. A shorter array throws
        // ArrayIndexOutOfBoundsException before the flag is set.
        remoteMethods = Utilities.getRemoteRMIMethods(stubinfo.getInterfaces());
        // Each descriptor ties one remote Method to the home interface class, the timeout StubInfo
        // reports for that Method, and the remote object's ID. The four boolean flags are the same
        // for all thirteen descriptors.
        allocateDescriptor = new MethodDescriptor(remoteMethods[0], (wfRequesterHomeClass != null) ? wfRequesterHomeClass : (wfRequesterHomeClass = loadClass("com.garderen.cms.client.ejb.WfRequesterHome")), false, true, false, false, stubinfo.getTimeOut(remoteMethods[0]), stubinfo.getRemoteRef().getObjectID());
        allocateWithKeyDescriptor = new MethodDescriptor(remoteMethods[1], (wfRequesterHomeClass != null) ? wfRequesterHomeClass : (wfRequesterHomeClass = loadClass("com.garderen.cms.client.ejb.WfRequesterHome")), false, true, false, false, stubinfo.getTimeOut(remoteMethods[1]), stubinfo.getRemoteRef().getObjectID());
        executePreparedQueryDescriptor = new MethodDescriptor(remoteMethods[2], (wfRequesterHomeClass != null) ? wfRequesterHomeClass : (wfRequesterHomeClass = loadClass("com.garderen.cms.client.ejb.WfRequesterHome")), false, true, false, false, stubinfo.getTimeOut(remoteMethods[2]), stubinfo.getRemoteRef().getObjectID());
        executeQueryDescriptor = new MethodDescriptor(remoteMethods[3], (wfRequesterHomeClass != null) ? wfRequesterHomeClass : (wfRequesterHomeClass = loadClass("com.garderen.cms.client.ejb.WfRequesterHome")), false, true, false, false, stubinfo.getTimeOut(remoteMethods[3]), stubinfo.getRemoteRef().getObjectID());
        executeQueryWithFlagsDescriptor = new MethodDescriptor(remoteMethods[4], (wfRequesterHomeClass != null) ? wfRequesterHomeClass : (wfRequesterHomeClass = loadClass("com.garderen.cms.client.ejb.WfRequesterHome")), false, true, false, false, stubinfo.getTimeOut(remoteMethods[4]), stubinfo.getRemoteRef().getObjectID());
        findByPrimaryKeyDescriptor = new MethodDescriptor(remoteMethods[5], (wfRequesterHomeClass != null) ? wfRequesterHomeClass : (wfRequesterHomeClass = loadClass("com.garderen.cms.client.ejb.WfRequesterHome")), false, true, false, false, stubinfo.getTimeOut(remoteMethods[5]), stubinfo.getRemoteRef().getObjectID());
        getEJBMetaDataDescriptor = new MethodDescriptor(remoteMethods[6], (wfRequesterHomeClass != null) ? wfRequesterHomeClass : (wfRequesterHomeClass = loadClass("com.garderen.cms.client.ejb.WfRequesterHome")), false, true, false, false, stubinfo.getTimeOut(remoteMethods[6]), stubinfo.getRemoteRef().getObjectID());
        getHomeHandleDescriptor = new MethodDescriptor(remoteMethods[7], (wfRequesterHomeClass != null) ? wfRequesterHomeClass : (wfRequesterHomeClass = loadClass("com.garderen.cms.client.ejb.WfRequesterHome")), false, true, false, false, stubinfo.getTimeOut(remoteMethods[7]), stubinfo.getRemoteRef().getObjectID());
        getIsIdenticalKeyDescriptor = new MethodDescriptor(remoteMethods[8], (wfRequesterHomeClass != null) ? wfRequesterHomeClass : (wfRequesterHomeClass = loadClass("com.garderen.cms.client.ejb.WfRequesterHome")), false, true, false, false, stubinfo.getTimeOut(remoteMethods[8]), stubinfo.getRemoteRef().getObjectID());
        removeByObjectDescriptor = new MethodDescriptor(remoteMethods[9], (wfRequesterHomeClass != null) ? wfRequesterHomeClass : (wfRequesterHomeClass = loadClass("com.garderen.cms.client.ejb.WfRequesterHome")), false, true, false, false, stubinfo.getTimeOut(remoteMethods[9]), stubinfo.getRemoteRef().getObjectID());
        removeByHandleDescriptor = new MethodDescriptor(remoteMethods[10], (wfRequesterHomeClass != null) ? wfRequesterHomeClass : (wfRequesterHomeClass = loadClass("com.garderen.cms.client.ejb.WfRequesterHome")), false, true, false, false, stubinfo.getTimeOut(remoteMethods[10]), stubinfo.getRemoteRef().getObjectID());
        undeployDescriptor = new MethodDescriptor(remoteMethods[11], (wfRequesterHomeClass != null) ? wfRequesterHomeClass : (wfRequesterHomeClass = loadClass("com.garderen.cms.client.ejb.WfRequesterHome")), false, true, false, false, stubinfo.getTimeOut(remoteMethods[11]), stubinfo.getRemoteRef().getObjectID());
        usesBeanManagedTxDescriptor = new MethodDescriptor(remoteMethods[12], (wfRequesterHomeClass != null) ? wfRequesterHomeClass : (wfRequesterHomeClass = loadClass("com.garderen.cms.client.ejb.WfRequesterHome")), false, true, false, false, stubinfo.getTimeOut(remoteMethods[12]), stubinfo.getRemoteRef().getObjectID());
        // Set last, so if any earlier step throws, the flag stays false and the next construction
        // retries the whole setup.
        initialized = true;
    }

    /**
     * Uses Class.forName, so the lookup runs against the class loader that loaded this stub.
     */
    static Class loadClass(final String classname)
    {
        try
        {
            return Class.forName(classname);
        }
        catch (ClassNotFoundException e)
        {
            // A missing class is turned into an Error carrying only the message. That lets it
            // escape the constructor without a checked exception, and the cause is dropped.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    /**
     * Index 0: a call with no arguments, so an empty array is sent, and the reply is cast to
     * EJBObject.
     */
    public final EJBObject allocateEJBObject() throws RemoteException
    {
        try
        {
            final Object[] args = new Object[0];
            // The first argument to invoke is always null in this class. The descriptor and Method
            // from slot 0 must describe the same remote method.
            return (EJBObject)this.remoteRef.invoke(null, allocateDescriptor, args, remoteMethods[0]);
        }
        catch (Error e)
        {
            throw e;
        }
        catch (RuntimeException e2)
        {
            throw e2;
        }
        catch (RemoteException e3)
        {
            throw e3;
        }
        catch (Throwable e4)
        {
            // Only checked exceptions that the method does not declare reach this catch. They are
            // wrapped as an unchecked RemoteRuntimeException with the original as its cause,
            // because Java would not allow them to be thrown as they are.
            throw new RemoteRuntimeException("Unexpected Exception", e4);
        }
    }

    /**
     * Index 1: the key is passed as it is, and null is sent as a null element.
     */
    public final EJBObject allocateEJBObject(final Object primaryKey) throws RemoteException
    {
        try
        {
            final Object[] args = new Object[1];
            args[0] = primaryKey;
            return (EJBObject)this.remoteRef.invoke(null, allocateWithKeyDescriptor, args, remoteMethods[1]);
        }
        catch (Error e)
        {
            throw e;
        }
        catch (RuntimeException e2)
        {
            throw e2;
        }
        catch (RemoteException e3)
        {
            throw e3;
        }
        catch (Throwable e4)
        {
            throw new RemoteRuntimeException("Unexpected Exception", e4);
        }
    }

    /**
     * Index 2: the five parameters fill the argument array in declaration order, and the remote
     * side takes them by position.
     */
    public final Object executePreparedQuery(final String methodName, final PreparedQuery query, final Map params, final Map loadSpecs, final boolean queryForTargetObject) throws RemoteException, FinderException
    {
        try
        {
            final Object[] args = new Object[5];
            args[0] = methodName;
            args[1] = query;
            args[2] = params;
            args[3] = loadSpecs;
            // The array holds only objects, so the primitive flag is boxed before it is sent.
            args[4] = new Boolean(queryForTargetObject);
            // FinderException is declared here, so it comes back through its own catch below and
            // is not wrapped.
            return (Object)this.remoteRef.invoke(null, executePreparedQueryDescriptor, args, remoteMethods[2]);
        }
        catch (Error e)
        {
            throw e;
        }
        catch (RuntimeException e2)
        {
            throw e2;
        }
        catch (RemoteException e3)
        {
            throw e3;
        }
        catch (FinderException e4)
        {
            throw e4;
        }
        catch (Throwable e5)
        {
            throw new RemoteRuntimeException("Unexpected Exception", e5);
        }
    }

    /**
     * Index 3: the three-argument overload. It is told apart from the next one only by its own
     * descriptor and Method slot, not by argument count.
     */
    public final Object executeQuery(final String methodName, final WLQueryProperties queryProperties, final boolean queryForTargetObject) throws RemoteException, FinderException
    {
        try
        {
            final Object[] args = new Object[3];
            args[0] = methodName;
            args[1] = queryProperties;
            // As above, the boolean is boxed to fit the Object array.
            args[2] = new Boolean(queryForTargetObject);
            return (Object)this.remoteRef.invoke(null, executeQueryDescriptor, args, remoteMethods[3]);
        }
        catch (Error e)
        {
            throw e;
        }
        catch (RuntimeException e2)
        {
            throw e2;
        }
        catch (RemoteException e3)
        {
            throw e3;
        }
        catch (FinderException e4)
        {
            throw e4;
        }
        catch (Throwable e5)
        {
            throw new RemoteRuntimeException("Unexpected Exception", e5);
        }
    }

    /**
     * Index 4: same name as the previous method, but it sends two boxed flags in positions 2 and
     * 3. A call with true and false sends Boolean.TRUE then Boolean.FALSE.
     */
    public final Object executeQuery(final String methodName, final WLQueryProperties queryProperties, final boolean singleResultCriteria, final boolean queryProjectionCriteria) throws RemoteException, FinderException
    {
        try
        {
            final Object[] args = new Object[4];
            args[0] = methodName;
            args[1] = queryProperties;
            args[2] = new Boolean(singleResultCriteria);
            args[3] = new Boolean(queryProjectionCriteria);
            // Uses the separate descriptor for slot 4. Sharing the three-argument descriptor here
            // would pair a four-element array with the wrong Method.
            return (Object)this.remoteRef.invoke(null, executeQueryWithFlagsDescriptor, args, remoteMethods[4]);
        }
        catch (Error e)
        {
            throw e;
        }
        catch (RuntimeException e2)
        {
            throw e2;
        }
        catch (RemoteException e3)
        {
            throw e3;
        }
        catch (FinderException e4)
        {
            throw e4;
        }
        catch (Throwable e5)
        {
            throw new RemoteRuntimeException("Unexpected Exception", e5);
        }
    }

    /**
     * Index 5: the only method that declares CMSException as well, so that exception reaches the
     * caller unwrapped alongside FinderException and RemoteException.
     */
    public final WfRequester findByPrimaryKey(final WfId wfRequesterPK) throws FinderException, CMSException, RemoteException
    {
        try
        {
            final Object[] args = new Object[1];
            args[0] = wfRequesterPK;
            // The cast assumes the remote side returns a WfRequester. Any other type throws
            // ClassCastException, which the RuntimeException catch passes on unchanged.
            return (WfRequester)this.remoteRef.invoke(null, findByPrimaryKeyDescriptor, args, remoteMethods[5]);
        }
        catch (Error e)
        {
            throw e;
        }
        catch (RuntimeException e2)
        {
            throw e2;
        }
        catch (FinderException e3)
        {
            throw e3;
        }
        catch (CMSException e4)
        {
            throw e4;
        }
        catch (RemoteException e5)
        {
            throw e5;
        }
        catch (Throwable e6)
        {
            throw new RemoteRuntimeException("Unexpected Exception", e6);
        }
    }

    /**
     * Index 6: no arguments. The reply is cast to EJBMetaData.
     */
    public final EJBMetaData getEJBMetaData() throws RemoteException
    {
        try
        {
            final Object[] args = new Object[0];
            return (EJBMetaData)this.remoteRef.invoke(null, getEJBMetaDataDescriptor, args, remoteMethods[6]);
        }
        catch (Error e)
        {
            throw e;
        }
        catch (RuntimeException e2)
        {
            throw e2;
        }
        catch (RemoteException e3)
        {
            throw e3;
        }
        catch (Throwable e4)
        {
            throw new RemoteRuntimeException("Unexpected Exception", e4);
        }
    }

    /**
     * Index 7: no arguments. The reply is cast to HomeHandle.
     */
    public final HomeHandle getHomeHandle() throws RemoteException
    {
        try
        {
            final Object[] args = new Object[0];
            return (HomeHandle)this.remoteRef.invoke(null, getHomeHandleDescriptor, args, remoteMethods[7]);
        }
        catch (Error e)
        {
            throw e;
        }
        catch (RuntimeException e2)
        {
            throw e2;
        }
        catch (RemoteException e3)
        {
            throw e3;
        }
        catch (Throwable e4)
        {
            throw new RemoteRuntimeException("Unexpected Exception", e4);
        }
    }

    /**
     * Index 8: no arguments. The reply is cast to String, so a null reply is returned as null.
     */
    public final String getIsIdenticalKey() throws RemoteException
    {
        try
        {
            final Object[] args = new Object[0];
            return (String)this.remoteRef.invoke(null, getIsIdenticalKeyDescriptor, args, remoteMethods[8]);
        }
        catch (Error e)
        {
            throw e;
        }
        catch (RuntimeException e2)
        {
            throw e2;
        }
        catch (RemoteException e3)
        {
            throw e3;
        }
        catch (Throwable e4)
        {
            throw new RemoteRuntimeException("Unexpected Exception", e4);
        }
    }

    /**
     * Index 9: removal by key. Nothing is returned. Success means invoke finished without
     * throwing, and RemoveException comes back unwrapped.
     */
    public final void remove(final Object objectPK) throws RemoteException, RemoveException
    {
        try
        {
            final Object[] args = new Object[1];
            args[0] = objectPK;
            // Here the return value of invoke is ignored, since the method is void.
            this.remoteRef.invoke(null, removeByObjectDescriptor, args, remoteMethods[9]);
        }
        catch (Error e)
        {
            throw e;
        }
        catch (RuntimeException e2)
        {
            throw e2;
        }
        catch (RemoteException e3)
        {
            throw e3;
        }
        catch (RemoveException e4)
        {
            throw e4;
        }
        catch (Throwable e5)
        {
            throw new RemoteRuntimeException("Unexpected Exception", e5);
        }
    }

    /**
     * Index 10: the Handle overload of remove. It follows the same path as removal by key but uses
     * slot 10 and its own descriptor.
     */
    public final void remove(final Handle handle) throws RemoteException, RemoveException
    {
        try
        {
            final Object[] args = new Object[1];
            args[0] = handle;
            this.remoteRef.invoke(null, removeByHandleDescriptor, args, remoteMethods[10]);
        }
        catch (Error e)
        {
            throw e;
        }
        catch (RuntimeException e2)
        {
            throw e2;
        }
        catch (RemoteException e3)
        {
            throw e3;
        }
        catch (RemoveException e4)
        {
            throw e4;
        }
        catch (Throwable e5)
        {
            throw new RemoteRuntimeException("Unexpected Exception", e5);
        }
    }

    /**
     * Index 11: no arguments and nothing returned. Only RemoteException is declared, so any other
     * checked exception from the remote side is wrapped.
     */
    public final void undeploy() throws RemoteException
    {
        try
        {
            final Object[] args = new Object[0];
            this.remoteRef.invoke(null, undeployDescriptor, args, remoteMethods[11]);
        }
        catch (Error e)
        {
            throw e;
        }
        catch (RuntimeException e2)
        {
            throw e2;
        }
        catch (RemoteException e3)
        {
            throw e3;
        }
        catch (Throwable e4)
        {
            throw new RemoteRuntimeException("Unexpected Exception", e4);
        }
    }

    /**
     * Index 12: no arguments. The reply is unboxed to a primitive boolean.
     */
    public final boolean usesBeanManagedTx() throws RemoteException
    {
        try
        {
            final Object[] args = new Object[0];
            // The cast to Boolean is unboxed automatically. If invoke returned null, the unboxing
            // would throw NullPointerException, which the RuntimeException catch passes on
            // unchanged.
            return (Boolean)this.remoteRef.invoke(null, usesBeanManagedTxDescriptor, args, remoteMethods[12]);
        }
        catch (Error e)
        {
            throw e;
        }
        catch (RuntimeException e2)
        {
            throw e2;
        }
        catch (RemoteException e3)
        {
            throw e3;
        }
        catch (Throwable e4)
        {
            throw new RemoteRuntimeException("Unexpected Exception", e4);
        }
    }
}
