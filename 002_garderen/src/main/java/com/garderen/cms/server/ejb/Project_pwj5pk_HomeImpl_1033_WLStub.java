/*
 * Client-side proxy for the project home interface. Each home method packs its arguments into an
 * Object array, boxing boolean flags as Boolean. It then forwards them through the RemoteReference
 * taken from the StubInfo, along with a per-method descriptor and the matching reflective Method.
 * The descriptors and the Method array are static and shared by every instance; the constructor
 * calls ensureInitialized, which fills them once, so no proxy method can run before that table
 * exists. Each call rethrows Errors, RuntimeExceptions and the exceptions its signature declares
 * unchanged, and wraps any other Throwable in a RemoteRuntimeException.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.ProjectBundle;
import com.garderen.cms.client.ejb.Project;
import com.garderen.cms.client.ejb.ProjectHome;

import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.util.Map;

import javax.ejb.CreateException;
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
 * Implements the application's ProjectHome together with the WebLogic query and remote-home
 * interfaces, so one proxy serves allocate, create, find, query and remove calls; the class and
 * its methods are final, so no subclass can change how they dispatch.
 */
public final class Project_pwj5pk_HomeImpl_1033_WLStub
        extends Stub
        implements StubInfoIntf, ProjectHome, EJBHome, QueryHandler, RemoteHome
{
    /**
     * Kept per instance and returned by getStubInfo; the constructor also hands it to
     * ensureInitialized.
     */
    private final StubInfo stubinfo;
    /**
     * Target of every invoke call, cached from the StubInfo once so the proxy methods never fetch
     * it again.
     */
    private final RemoteReference remoteRef;

    public Project_pwj5pk_HomeImpl_1033_WLStub(StubInfo info)
    {
        // The superclass receives the same StubInfo before this class stores its own fields.
        super(info);
        stubinfo = info;
        // Assigned after stubinfo because it is read from that object.
        remoteRef = stubinfo.getRemoteRef();

        // Must run before any proxy method, since each one reads a static descriptor and the
        // methods array that only this call fills. Only the first constructor call does the work;
        // later instances reuse descriptors built from the first StubInfo, including its object ID
        // and per-method timeouts.
        ensureInitialized(stubinfo);
    }


    public StubInfo getStubInfo()
    {
        // Exposes the StubInfo passed to the constructor, as StubInfoIntf requires.
        return stubinfo;
    }


    /**
     * Read and written only inside ensureInitialized under the class lock; it stays false if any
     * descriptor construction throws, so the next constructor call rebuilds the whole table.
     */
    private static boolean initialized;
    // Builds the shared method descriptors once; the flag is only set after all succeed.
    private static synchronized void ensureInitialized(StubInfo stubinfo)
    {
        // Later callers return at once, which keeps one descriptor table for all instances.
        if (initialized)
            return;

        // The proxy methods pair each descriptor with the Method at the same index, e.g.
        // allocateEJBObject() uses methods[0], create with a flag uses methods[3] and
        // usesBeanManagedTx uses methods[15]; if the order returned here changed, each call would
        // send a descriptor and Method that no longer match the Java method being called.
        methods = Utilities.getRemoteRMIMethods(stubinfo.getInterfaces());
        // Each descriptor gets the Method at its index, the ProjectHome class, the timeout
        // configured for that Method and the remote object's ID; the ternary loads ProjectHome
        // only on this first line and the remaining fifteen lines reuse the value cached in
        // classProjectHome.
        allocateDescriptor = new MethodDescriptor( methods[0] , classProjectHome == null ? (classProjectHome = loadClass("com.garderen.cms.client.ejb.ProjectHome")) : classProjectHome, false, true, false, false, stubinfo.getTimeOut(methods[0]), stubinfo.getRemoteRef().getObjectID());
        allocateByArgDescriptor = new MethodDescriptor( methods[1] , classProjectHome == null ? (classProjectHome = loadClass("com.garderen.cms.client.ejb.ProjectHome")) : classProjectHome, false, true, false, false, stubinfo.getTimeOut(methods[1]), stubinfo.getRemoteRef().getObjectID());
        createDescriptor = new MethodDescriptor( methods[2] , classProjectHome == null ? (classProjectHome = loadClass("com.garderen.cms.client.ejb.ProjectHome")) : classProjectHome, false, true, false, false, stubinfo.getTimeOut(methods[2]), stubinfo.getRemoteRef().getObjectID());
        createWithFlagDescriptor = new MethodDescriptor( methods[3] , classProjectHome == null ? (classProjectHome = loadClass("com.garderen.cms.client.ejb.ProjectHome")) : classProjectHome, false, true, false, false, stubinfo.getTimeOut(methods[3]), stubinfo.getRemoteRef().getObjectID());
        executePreparedQueryDescriptor = new MethodDescriptor( methods[4] , classProjectHome == null ? (classProjectHome = loadClass("com.garderen.cms.client.ejb.ProjectHome")) : classProjectHome, false, true, false, false, stubinfo.getTimeOut(methods[4]), stubinfo.getRemoteRef().getObjectID());
        executeQueryDescriptor = new MethodDescriptor( methods[5] , classProjectHome == null ? (classProjectHome = loadClass("com.garderen.cms.client.ejb.ProjectHome")) : classProjectHome, false, true, false, false, stubinfo.getTimeOut(methods[5]), stubinfo.getRemoteRef().getObjectID());
        executeQueryWithFlagsDescriptor = new MethodDescriptor( methods[6] , classProjectHome == null ? (classProjectHome = loadClass("com.garderen.cms.client.ejb.ProjectHome")) : classProjectHome, false, true, false, false, stubinfo.getTimeOut(methods[6]), stubinfo.getRemoteRef().getObjectID());
        findByPrimaryKeyDescriptor = new MethodDescriptor( methods[7] , classProjectHome == null ? (classProjectHome = loadClass("com.garderen.cms.client.ejb.ProjectHome")) : classProjectHome, false, true, false, false, stubinfo.getTimeOut(methods[7]), stubinfo.getRemoteRef().getObjectID());
        findByProjectPathDescriptor = new MethodDescriptor( methods[8] , classProjectHome == null ? (classProjectHome = loadClass("com.garderen.cms.client.ejb.ProjectHome")) : classProjectHome, false, true, false, false, stubinfo.getTimeOut(methods[8]), stubinfo.getRemoteRef().getObjectID());
        getEJBMetaDataDescriptor = new MethodDescriptor( methods[9] , classProjectHome == null ? (classProjectHome = loadClass("com.garderen.cms.client.ejb.ProjectHome")) : classProjectHome, false, true, false, false, stubinfo.getTimeOut(methods[9]), stubinfo.getRemoteRef().getObjectID());
        getHomeHandleDescriptor = new MethodDescriptor( methods[10] , classProjectHome == null ? (classProjectHome = loadClass("com.garderen.cms.client.ejb.ProjectHome")) : classProjectHome, false, true, false, false, stubinfo.getTimeOut(methods[10]), stubinfo.getRemoteRef().getObjectID());
        getIsIdenticalKeyDescriptor = new MethodDescriptor( methods[11] , classProjectHome == null ? (classProjectHome = loadClass("com.garderen.cms.client.ejb.ProjectHome")) : classProjectHome, false, true, false, false, stubinfo.getTimeOut(methods[11]), stubinfo.getRemoteRef().getObjectID());
        removeByKeyDescriptor = new MethodDescriptor( methods[12] , classProjectHome == null ? (classProjectHome = loadClass("com.garderen.cms.client.ejb.ProjectHome")) : classProjectHome, false, true, false, false, stubinfo.getTimeOut(methods[12]), stubinfo.getRemoteRef().getObjectID());
        removeByHandleDescriptor = new MethodDescriptor( methods[13] , classProjectHome == null ? (classProjectHome = loadClass("com.garderen.cms.client.ejb.ProjectHome")) : classProjectHome, false, true, false, false, stubinfo.getTimeOut(methods[13]), stubinfo.getRemoteRef().getObjectID());
        undeployDescriptor = new MethodDescriptor( methods[14] , classProjectHome == null ? (classProjectHome = loadClass("com.garderen.cms.client.ejb.ProjectHome")) : classProjectHome, false, true, false, false, stubinfo.getTimeOut(methods[14]), stubinfo.getRemoteRef().getObjectID());
        usesBeanManagedTxDescriptor = new MethodDescriptor( methods[15] , classProjectHome == null ? (classProjectHome = loadClass("com.garderen.cms.client.ejb.ProjectHome")) : classProjectHome, false, true, false, false, stubinfo.getTimeOut(methods[15]), stubinfo.getRemoteRef().getObjectID());
        // Set only after all sixteen descriptors exist; an exception on any line above leaves the
        // flag false.
        initialized = true;
    }


    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so it can
     * be called inside an expression, as in the descriptor setup, without a try block.
     */
    static java.lang.Class loadClass(String name)
    {
        try
        {
            // Class.forName resolves the name through the class loader that loaded this class.
            return Class.forName(name);
        }
        catch(java.lang.ClassNotFoundException cnfe)
        {
            // Only the message is carried over; the ClassNotFoundException is not attached as the
            // cause.
            throw new java.lang.NoClassDefFoundError(cnfe.getMessage());
        }
    }

    /**
     * Takes no arguments, so an empty array is sent and the reply is cast to EJBObject; a reply of
     * another type raises ClassCastException inside the try, which the RuntimeException clause
     * rethrows unchanged.
     */
    public final EJBObject allocateEJBObject()
            throws RemoteException
    {
        RuntimeMethodDescriptor md = allocateDescriptor;
        EJBObject result = null;
        try
        {
            Object args[] = new Object[0];
            // The descriptor and methods[0] must describe the same method; both come from index 0
            // in ensureInitialized.
            Object $result = remoteRef.invoke(null, md, args, methods[0]);
            result = (EJBObject) $result;
            return  result;
        }
        catch (java.lang.Error e)
        {
            // Errors and runtime exceptions are rethrown here first, so the final Throwable clause
            // never wraps them.
            throw e;
        }
        catch (java.lang.RuntimeException e)
        {
            throw e;
        }
        catch (java.rmi.RemoteException e)
        {
            throw e;
        }
        catch (java.lang.Throwable e)
        {
            // Reached only by a checked exception this method does not declare, which cannot be
            // rethrown through its signature and is therefore wrapped.
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Same path as the no-argument overload, but with one argument placed in the array unchanged
     * and sent with index 1 and allocateByArgDescriptor.
     */
    public final EJBObject allocateEJBObject(Object objectId0)
            throws RemoteException
    {
        RuntimeMethodDescriptor md = allocateByArgDescriptor;
        EJBObject result = null;
        try
        {
            Object args[] = new Object[1];
            args[0] = objectId0;
            Object $result = remoteRef.invoke(null, md, args, methods[1]);
            result = (EJBObject) $result;
            return  result;
        }
        catch (java.lang.Error e)
        {
            throw e;
        }
        catch (java.lang.RuntimeException e)
        {
            throw e;
        }
        catch (java.rmi.RemoteException e)
        {
            throw e;
        }
        catch (java.lang.Throwable e)
        {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Forwards the bundle as the sole argument with methods[2] and casts the reply to Project.
     */
    public final Project create(ProjectBundle param0)
            throws CreateException,                CMSException,                RemoteException
    {
        RuntimeMethodDescriptor md = createDescriptor;
        Project result = null;
        try
        {
            Object args[] = new Object[1];
            args[0] = param0;
            Object $result = remoteRef.invoke(null, md, args, methods[2]);
            result = (Project) $result;
            return  result;
        }
        catch (java.lang.Error e)
        {
            throw e;
        }
        catch (java.lang.RuntimeException e)
        {
            throw e;
        }
        catch (javax.ejb.CreateException e)
        {
            // CreateException and CMSException are declared, so they reach the caller unwrapped
            // rather than as a RemoteRuntimeException.
            throw e;
        }
        catch (com.garderen.cms.client.common.CMSException e)
        {
            throw e;
        }
        catch (java.rmi.RemoteException e)
        {
            throw e;
        }
        catch (java.lang.Throwable e)
        {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * The boolean must be boxed because the argument array holds only objects; e.g. create(bundle,
     * true) sends {bundle, Boolean.TRUE-valued wrapper} with methods[3] and
     * createWithFlagDescriptor.
     */
    public final Project create(ProjectBundle param0, boolean param1)
            throws CreateException,                CMSException,                RemoteException
    {
        RuntimeMethodDescriptor md = createWithFlagDescriptor;
        Project result = null;
        try
        {
            Object args[] = new Object[2];
            args[0] = param0;
            // new Boolean allocates a fresh wrapper on every call rather than reusing a shared
            // constant.
            args[1] = new Boolean(param1);
            Object $result = remoteRef.invoke(null, md, args, methods[3]);
            result = (Project) $result;
            return  result;
        }
        catch (java.lang.Error e)
        {
            throw e;
        }
        catch (java.lang.RuntimeException e)
        {
            throw e;
        }
        catch (javax.ejb.CreateException e)
        {
            throw e;
        }
        catch (com.garderen.cms.client.common.CMSException e)
        {
            throw e;
        }
        catch (java.rmi.RemoteException e)
        {
            throw e;
        }
        catch (java.lang.Throwable e)
        {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Five arguments, two of them maps, are sent in parameter order with methods[4]; the reply is
     * returned as a bare Object, so the caller must cast it.
     */
    public final Object executePreparedQuery(String param0, PreparedQuery param1, Map param2, Map param3, boolean param4)
            throws RemoteException,                FinderException
    {
        RuntimeMethodDescriptor md = executePreparedQueryDescriptor;
        Object result;
        try
        {
            Object args[] = new Object[5];
            args[0] = param0;
            args[1] = param1;
            args[2] = param2;
            args[3] = param3;
            // Boxed like the create flag so it fits the Object array.
            args[4] = new Boolean(param4);
            result = remoteRef.invoke(null, md, args, methods[4]);
            return  result;
        }
        catch (java.lang.Error e)
        {
            throw e;
        }
        catch (java.lang.RuntimeException e)
        {
            throw e;
        }
        catch (java.rmi.RemoteException e)
        {
            throw e;
        }
        catch (javax.ejb.FinderException e)
        {
            // FinderException is declared here, so query failures reach the caller unwrapped.
            throw e;
        }
        catch (java.lang.Throwable e)
        {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Three-argument query at index 5; it differs from the four-argument overload only in the
     * trailing flag and in using its own descriptor and Method.
     */
    public final Object executeQuery(String param0, WLQueryProperties param1, boolean param2)
            throws RemoteException,                FinderException
    {
        RuntimeMethodDescriptor md = executeQueryDescriptor;
        Object result;
        try
        {
            Object args[] = new Object[3];
            args[0] = param0;
            args[1] = param1;
            args[2] = new Boolean(param2);
            result = remoteRef.invoke(null, md, args, methods[5]);
            return  result;
        }
        catch (java.lang.Error e)
        {
            throw e;
        }
        catch (java.lang.RuntimeException e)
        {
            throw e;
        }
        catch (java.rmi.RemoteException e)
        {
            throw e;
        }
        catch (javax.ejb.FinderException e)
        {
            throw e;
        }
        catch (java.lang.Throwable e)
        {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Both flags are boxed separately and kept in order; e.g. executeQuery(q, props, true, false)
     * sends {q, props, true, false} with methods[6] and executeQueryWithFlagsDescriptor.
     */
    public final Object executeQuery(String param0, WLQueryProperties param1, boolean param2, boolean param3)
            throws RemoteException,                FinderException
    {
        RuntimeMethodDescriptor md = executeQueryWithFlagsDescriptor;
        Object result;
        try
        {
            Object args[] = new Object[4];
            args[0] = param0;
            args[1] = param1;
            args[2] = new Boolean(param2);
            args[3] = new Boolean(param3);
            result = remoteRef.invoke(null, md, args, methods[6]);
            return  result;
        }
        catch (java.lang.Error e)
        {
            throw e;
        }
        catch (java.lang.RuntimeException e)
        {
            throw e;
        }
        catch (java.rmi.RemoteException e)
        {
            throw e;
        }
        catch (javax.ejb.FinderException e)
        {
            throw e;
        }
        catch (java.lang.Throwable e)
        {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Sends the ObjectId with methods[7] and casts the reply to Project; FinderException and
     * CMSException propagate as declared.
     */
    public final Project findByPrimaryKey(ObjectId param0)
            throws FinderException,                CMSException,                RemoteException
    {
        RuntimeMethodDescriptor md = findByPrimaryKeyDescriptor;
        Project result = null;
        try
        {
            Object args[] = new Object[1];
            args[0] = param0;
            Object $result = remoteRef.invoke(null, md, args, methods[7]);
            result = (Project) $result;
            return  result;
        }
        catch (java.lang.Error e)
        {
            throw e;
        }
        catch (java.lang.RuntimeException e)
        {
            throw e;
        }
        catch (javax.ejb.FinderException e)
        {
            throw e;
        }
        catch (com.garderen.cms.client.common.CMSException e)
        {
            throw e;
        }
        catch (java.rmi.RemoteException e)
        {
            throw e;
        }
        catch (java.lang.Throwable e)
        {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Same shape as findByPrimaryKey but keyed by a path string and sent with methods[8].
     */
    public final Project findByProjectPath(String param0)
            throws FinderException,                CMSException,                RemoteException
    {
        RuntimeMethodDescriptor md = findByProjectPathDescriptor;
        Project result = null;
        try
        {
            Object args[] = new Object[1];
            args[0] = param0;
            Object $result = remoteRef.invoke(null, md, args, methods[8]);
            result = (Project) $result;
            return  result;
        }
        catch (java.lang.Error e)
        {
            throw e;
        }
        catch (java.lang.RuntimeException e)
        {
            throw e;
        }
        catch (javax.ejb.FinderException e)
        {
            throw e;
        }
        catch (com.garderen.cms.client.common.CMSException e)
        {
            throw e;
        }
        catch (java.rmi.RemoteException e)
        {
            throw e;
        }
        catch (java.lang.Throwable e)
        {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * No arguments; sent with methods[9] and the reply is cast to EJBMetaData.
     */
    public final EJBMetaData getEJBMetaData()
            throws RemoteException
    {
        RuntimeMethodDescriptor md = getEJBMetaDataDescriptor;
        EJBMetaData result = null;
        try
        {
            Object args[] = new Object[0];
            Object $result = remoteRef.invoke(null, md, args, methods[9]);
            result = (EJBMetaData) $result;
            return  result;
        }
        catch (java.lang.Error e)
        {
            throw e;
        }
        catch (java.lang.RuntimeException e)
        {
            throw e;
        }
        catch (java.rmi.RemoteException e)
        {
            throw e;
        }
        catch (java.lang.Throwable e)
        {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * No arguments; sent with methods[10] and the reply is cast to HomeHandle.
     */
    public final HomeHandle getHomeHandle()
            throws RemoteException
    {
        RuntimeMethodDescriptor md = getHomeHandleDescriptor;
        HomeHandle result = null;
        try
        {
            Object args[] = new Object[0];
            Object $result = remoteRef.invoke(null, md, args, methods[10]);
            result = (HomeHandle) $result;
            return  result;
        }
        catch (java.lang.Error e)
        {
            throw e;
        }
        catch (java.lang.RuntimeException e)
        {
            throw e;
        }
        catch (java.rmi.RemoteException e)
        {
            throw e;
        }
        catch (java.lang.Throwable e)
        {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * No arguments; sent with methods[11] and the reply is cast to String.
     */
    public final String getIsIdenticalKey()
            throws RemoteException
    {
        RuntimeMethodDescriptor md = getIsIdenticalKeyDescriptor;
        String result = null;
        try
        {
            Object args[] = new Object[0];
            Object $result = remoteRef.invoke(null, md, args, methods[11]);
            result = (String) $result;
            return  result;
        }
        catch (java.lang.Error e)
        {
            throw e;
        }
        catch (java.lang.RuntimeException e)
        {
            throw e;
        }
        catch (java.rmi.RemoteException e)
        {
            throw e;
        }
        catch (java.lang.Throwable e)
        {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Overloads are chosen at compile time: a Handle held in a variable of type Object calls this
     * version with methods[12], not remove(Handle) with methods[13].
     */
    public final void remove(Object param0)
            throws RemoteException,                RemoveException
    {
        RuntimeMethodDescriptor md = removeByKeyDescriptor;
        try
        {
            Object args[] = new Object[1];
            args[0] = param0;
            // Any reply is discarded since the method is void.
            remoteRef.invoke(null, md, args, methods[12]);
        }
        catch (java.lang.Error e)
        {
            throw e;
        }
        catch (java.lang.RuntimeException e)
        {
            throw e;
        }
        catch (java.rmi.RemoteException e)
        {
            throw e;
        }
        catch (javax.ejb.RemoveException e)
        {
            // RemoveException is declared, so it reaches the caller unwrapped.
            throw e;
        }
        catch (java.lang.Throwable e)
        {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * Sent with methods[13] and removeByHandleDescriptor, so this call carries a different Method
     * and descriptor than remove(Object).
     */
    public final void remove(Handle param0)
            throws RemoteException,                RemoveException
    {
        RuntimeMethodDescriptor md = removeByHandleDescriptor;
        try
        {
            Object args[] = new Object[1];
            args[0] = param0;
            remoteRef.invoke(null, md, args, methods[13]);
        }
        catch (java.lang.Error e)
        {
            throw e;
        }
        catch (java.lang.RuntimeException e)
        {
            throw e;
        }
        catch (java.rmi.RemoteException e)
        {
            throw e;
        }
        catch (javax.ejb.RemoveException e)
        {
            throw e;
        }
        catch (java.lang.Throwable e)
        {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * No arguments and no result; the caller learns of failure only through the exceptions below.
     */
    public final void undeploy()
            throws RemoteException
    {
        RuntimeMethodDescriptor md = undeployDescriptor;
        try
        {
            Object args[] = new Object[0];
            remoteRef.invoke(null, md, args, methods[14]);
        }
        catch (java.lang.Error e)
        {
            throw e;
        }
        catch (java.lang.RuntimeException e)
        {
            throw e;
        }
        catch (java.rmi.RemoteException e)
        {
            throw e;
        }
        catch (java.lang.Throwable e)
        {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }

    /**
     * The reply arrives boxed and is unboxed with booleanValue; a reply that is not a Boolean
     * raises ClassCastException, which is rethrown unchanged.
     */
    public final boolean usesBeanManagedTx()
            throws RemoteException
    {
        RuntimeMethodDescriptor md = usesBeanManagedTxDescriptor;
        // The initial false is never returned: the method either returns the unboxed reply or
        // throws.
        boolean result = false;
        try
        {
            Object args[] = new Object[0];
            Object $result = remoteRef.invoke(null, md, args, methods[15]);
            result = ((Boolean) $result).booleanValue();
            return result;
        }
        catch (java.lang.Error e)
        {
            throw e;
        }
        catch (java.lang.RuntimeException e)
        {
            throw e;
        }
        catch (java.rmi.RemoteException e)
        {
            throw e;
        }
        catch (java.lang.Throwable e)
        {
            throw new RemoteRuntimeException("Unexpected Exception", e);
        }
    }


    /**
     * Indexed 0 to 15 by the proxy methods; filled once in ensureInitialized and shared by every
     * instance.
     */
    private static Method[] methods;
    /**
     * Each RuntimeMethodDescriptor field here is written only in ensureInitialized and read by
     * exactly one proxy method.
     */
    private static RuntimeMethodDescriptor usesBeanManagedTxDescriptor;
    private static RuntimeMethodDescriptor undeployDescriptor;
    private static RuntimeMethodDescriptor removeByHandleDescriptor;
    private static RuntimeMethodDescriptor removeByKeyDescriptor;
    private static RuntimeMethodDescriptor getIsIdenticalKeyDescriptor;
    private static RuntimeMethodDescriptor getHomeHandleDescriptor;
    private static RuntimeMethodDescriptor getEJBMetaDataDescriptor;
    private static RuntimeMethodDescriptor findByProjectPathDescriptor;
    private static RuntimeMethodDescriptor findByPrimaryKeyDescriptor;
    private static RuntimeMethodDescriptor executeQueryWithFlagsDescriptor;
    /**
     * Cached ProjectHome class, loaded by the first descriptor line and reused by the rest.
     */
    private static Class classProjectHome;
    private static RuntimeMethodDescriptor executeQueryDescriptor;
    private static RuntimeMethodDescriptor executePreparedQueryDescriptor;
    private static RuntimeMethodDescriptor createWithFlagDescriptor;
    private static RuntimeMethodDescriptor createDescriptor;
    private static RuntimeMethodDescriptor allocateByArgDescriptor;
    private static RuntimeMethodDescriptor allocateDescriptor;
}
