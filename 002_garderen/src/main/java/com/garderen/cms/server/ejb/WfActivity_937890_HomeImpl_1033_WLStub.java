/*
 * Acts as the client-side proxy for the WfActivity home interface, turning each home call into a
 * call on a single remote reference. The constructor takes a StubInfo, keeps its remote reference,
 * and then runs a one-time static setup. That setup fills the shared method table and one
 * descriptor per remote method, and it must finish before any call, since every method reads those
 * statics. Each method packs its arguments into an Object array and passes that array, its
 * descriptor and the Method at the same index to the reference. It then casts the reply to the
 * declared return type. Errors, runtime exceptions and declared checked exceptions are rethrown as
 * they are, and any other throwable is wrapped in RemoteRuntimeException.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.ejb.WfActivity;
import com.garderen.cms.client.ejb.WfActivityHome;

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

public final class WfActivity_937890_HomeImpl_1033_WLStub extends Stub implements StubInfoIntf, WfActivityHome, EJBHome, QueryHandler, RemoteHome
{
    private static RuntimeMethodDescriptor getEJBMetaDataDescriptor;
    private static RuntimeMethodDescriptor findByPrimaryKeyDescriptor;
    /**
     * Guards the static setup and is read and written only inside the synchronized
     * ensureInitialized. It becomes true only after all thirteen descriptors exist.
     */
    private static boolean initialized;
    private static RuntimeMethodDescriptor executeQueryDescriptor;
    private static RuntimeMethodDescriptor executePreparedQueryDescriptor;
    private static RuntimeMethodDescriptor allocateEJBObjectWithKeyDescriptor;
    private static RuntimeMethodDescriptor allocateEJBObjectDescriptor;
    private static RuntimeMethodDescriptor usesBeanManagedTxDescriptor;
    private static RuntimeMethodDescriptor undeployDescriptor;
    private static RuntimeMethodDescriptor removeHandleDescriptor;
    /**
     * Taken from the StubInfo when the stub is built. Every remote method in this class sends its
     * call through this reference.
     */
    private final RemoteReference remoteReference;
    /**
     * Loaded lazily inside ensureInitialized: the first descriptor expression finds it null and
     * loads it, and the other twelve reuse the cached class through the same null check.
     */
    private static Class wfActivityHomeClass;
    private final StubInfo stubinfo;
    private static RuntimeMethodDescriptor executeQueryWithFlagsDescriptor;
    /**
     * Remote methods of the stub's interfaces. A method's index here must match both its
     * descriptor and the index passed to invoke; for example, findByPrimaryKey uses slot 5 in both
     * places.
     */
    private static Method[] methods;
    private static RuntimeMethodDescriptor removeObjectDescriptor;
    private static RuntimeMethodDescriptor getIsIdenticalKeyDescriptor;
    private static RuntimeMethodDescriptor getHomeHandleDescriptor;
    
    /**
     * Because the descriptors are static and built only once, all stub instances share them. They
     * carry the object ID and the per-method timeouts from whichever StubInfo reached
     * ensureInitialized first.
     */
    public WfActivity_937890_HomeImpl_1033_WLStub(final StubInfo stubInfo) {
        super(stubInfo);
        this.stubinfo = stubInfo;
        this.remoteReference = this.stubinfo.getRemoteRef();
        ensureInitialized(this.stubinfo);
    }
    
    @Override
    public StubInfo getStubInfo() {
        return this.stubinfo;
    }
    
    // Builds the shared method descriptors once, indexed by the remote interface method order.
    private static synchronized void ensureInitialized(final StubInfo stubInfo) {
        // Because the method is synchronized, concurrent first constructions wait until one thread
        // has filled every descriptor. Later callers return here at once.
        if (WfActivity_937890_HomeImpl_1033_WLStub.initialized) {
            return;
        }
        // The order of this array decides which slot each descriptor below takes. The fixed
        // indices 0 through 12 assume exactly thirteen remote methods in this order.
        WfActivity_937890_HomeImpl_1033_WLStub.methods = Utilities.getRemoteRMIMethods(stubInfo.getInterfaces());
        // Each descriptor pairs a Method with the WfActivityHome class, that method's timeout from
        // the StubInfo and the remote object's ID. The boolean arguments are the same for all
        // thirteen descriptors.
        WfActivity_937890_HomeImpl_1033_WLStub.allocateEJBObjectDescriptor = new MethodDescriptor(WfActivity_937890_HomeImpl_1033_WLStub.methods[0], (WfActivity_937890_HomeImpl_1033_WLStub.wfActivityHomeClass == null) ? (WfActivity_937890_HomeImpl_1033_WLStub.wfActivityHomeClass = loadClassByName("com.garderen.cms.client.ejb.WfActivityHome")) : WfActivity_937890_HomeImpl_1033_WLStub.wfActivityHomeClass, false, true, false, false, stubInfo.getTimeOut(WfActivity_937890_HomeImpl_1033_WLStub.methods[0]), stubInfo.getRemoteRef().getObjectID());
        WfActivity_937890_HomeImpl_1033_WLStub.allocateEJBObjectWithKeyDescriptor = new MethodDescriptor(WfActivity_937890_HomeImpl_1033_WLStub.methods[1], (WfActivity_937890_HomeImpl_1033_WLStub.wfActivityHomeClass == null) ? (WfActivity_937890_HomeImpl_1033_WLStub.wfActivityHomeClass = loadClassByName("com.garderen.cms.client.ejb.WfActivityHome")) : WfActivity_937890_HomeImpl_1033_WLStub.wfActivityHomeClass, false, true, false, false, stubInfo.getTimeOut(WfActivity_937890_HomeImpl_1033_WLStub.methods[1]), stubInfo.getRemoteRef().getObjectID());
        WfActivity_937890_HomeImpl_1033_WLStub.executePreparedQueryDescriptor = new MethodDescriptor(WfActivity_937890_HomeImpl_1033_WLStub.methods[2], (WfActivity_937890_HomeImpl_1033_WLStub.wfActivityHomeClass == null) ? (WfActivity_937890_HomeImpl_1033_WLStub.wfActivityHomeClass = loadClassByName("com.garderen.cms.client.ejb.WfActivityHome")) : WfActivity_937890_HomeImpl_1033_WLStub.wfActivityHomeClass, false, true, false, false, stubInfo.getTimeOut(WfActivity_937890_HomeImpl_1033_WLStub.methods[2]), stubInfo.getRemoteRef().getObjectID());
        WfActivity_937890_HomeImpl_1033_WLStub.executeQueryDescriptor = new MethodDescriptor(WfActivity_937890_HomeImpl_1033_WLStub.methods[3], (WfActivity_937890_HomeImpl_1033_WLStub.wfActivityHomeClass == null) ? (WfActivity_937890_HomeImpl_1033_WLStub.wfActivityHomeClass = loadClassByName("com.garderen.cms.client.ejb.WfActivityHome")) : WfActivity_937890_HomeImpl_1033_WLStub.wfActivityHomeClass, false, true, false, false, stubInfo.getTimeOut(WfActivity_937890_HomeImpl_1033_WLStub.methods[3]), stubInfo.getRemoteRef().getObjectID());
        WfActivity_937890_HomeImpl_1033_WLStub.executeQueryWithFlagsDescriptor = new MethodDescriptor(WfActivity_937890_HomeImpl_1033_WLStub.methods[4], (WfActivity_937890_HomeImpl_1033_WLStub.wfActivityHomeClass == null) ? (WfActivity_937890_HomeImpl_1033_WLStub.wfActivityHomeClass = loadClassByName("com.garderen.cms.client.ejb.WfActivityHome")) : WfActivity_937890_HomeImpl_1033_WLStub.wfActivityHomeClass, false, true, false, false, stubInfo.getTimeOut(WfActivity_937890_HomeImpl_1033_WLStub.methods[4]), stubInfo.getRemoteRef().getObjectID());
        WfActivity_937890_HomeImpl_1033_WLStub.findByPrimaryKeyDescriptor = new MethodDescriptor(WfActivity_937890_HomeImpl_1033_WLStub.methods[5], (WfActivity_937890_HomeImpl_1033_WLStub.wfActivityHomeClass == null) ? (WfActivity_937890_HomeImpl_1033_WLStub.wfActivityHomeClass = loadClassByName("com.garderen.cms.client.ejb.WfActivityHome")) : WfActivity_937890_HomeImpl_1033_WLStub.wfActivityHomeClass, false, true, false, false, stubInfo.getTimeOut(WfActivity_937890_HomeImpl_1033_WLStub.methods[5]), stubInfo.getRemoteRef().getObjectID());
        WfActivity_937890_HomeImpl_1033_WLStub.getEJBMetaDataDescriptor = new MethodDescriptor(WfActivity_937890_HomeImpl_1033_WLStub.methods[6], (WfActivity_937890_HomeImpl_1033_WLStub.wfActivityHomeClass == null) ? (WfActivity_937890_HomeImpl_1033_WLStub.wfActivityHomeClass = loadClassByName("com.garderen.cms.client.ejb.WfActivityHome")) : WfActivity_937890_HomeImpl_1033_WLStub.wfActivityHomeClass, false, true, false, false, stubInfo.getTimeOut(WfActivity_937890_HomeImpl_1033_WLStub.methods[6]), stubInfo.getRemoteRef().getObjectID());
        WfActivity_937890_HomeImpl_1033_WLStub.getHomeHandleDescriptor = new MethodDescriptor(WfActivity_937890_HomeImpl_1033_WLStub.methods[7], (WfActivity_937890_HomeImpl_1033_WLStub.wfActivityHomeClass == null) ? (WfActivity_937890_HomeImpl_1033_WLStub.wfActivityHomeClass = loadClassByName("com.garderen.cms.client.ejb.WfActivityHome")) : WfActivity_937890_HomeImpl_1033_WLStub.wfActivityHomeClass, false, true, false, false, stubInfo.getTimeOut(WfActivity_937890_HomeImpl_1033_WLStub.methods[7]), stubInfo.getRemoteRef().getObjectID());
        WfActivity_937890_HomeImpl_1033_WLStub.getIsIdenticalKeyDescriptor = new MethodDescriptor(WfActivity_937890_HomeImpl_1033_WLStub.methods[8], (WfActivity_937890_HomeImpl_1033_WLStub.wfActivityHomeClass == null) ? (WfActivity_937890_HomeImpl_1033_WLStub.wfActivityHomeClass = loadClassByName("com.garderen.cms.client.ejb.WfActivityHome")) : WfActivity_937890_HomeImpl_1033_WLStub.wfActivityHomeClass, false, true, false, false, stubInfo.getTimeOut(WfActivity_937890_HomeImpl_1033_WLStub.methods[8]), stubInfo.getRemoteRef().getObjectID());
        WfActivity_937890_HomeImpl_1033_WLStub.removeObjectDescriptor = new MethodDescriptor(WfActivity_937890_HomeImpl_1033_WLStub.methods[9], (WfActivity_937890_HomeImpl_1033_WLStub.wfActivityHomeClass == null) ? (WfActivity_937890_HomeImpl_1033_WLStub.wfActivityHomeClass = loadClassByName("com.garderen.cms.client.ejb.WfActivityHome")) : WfActivity_937890_HomeImpl_1033_WLStub.wfActivityHomeClass, false, true, false, false, stubInfo.getTimeOut(WfActivity_937890_HomeImpl_1033_WLStub.methods[9]), stubInfo.getRemoteRef().getObjectID());
        WfActivity_937890_HomeImpl_1033_WLStub.removeHandleDescriptor = new MethodDescriptor(WfActivity_937890_HomeImpl_1033_WLStub.methods[10], (WfActivity_937890_HomeImpl_1033_WLStub.wfActivityHomeClass == null) ? (WfActivity_937890_HomeImpl_1033_WLStub.wfActivityHomeClass = loadClassByName("com.garderen.cms.client.ejb.WfActivityHome")) : WfActivity_937890_HomeImpl_1033_WLStub.wfActivityHomeClass, false, true, false, false, stubInfo.getTimeOut(WfActivity_937890_HomeImpl_1033_WLStub.methods[10]), stubInfo.getRemoteRef().getObjectID());
        WfActivity_937890_HomeImpl_1033_WLStub.undeployDescriptor = new MethodDescriptor(WfActivity_937890_HomeImpl_1033_WLStub.methods[11], (WfActivity_937890_HomeImpl_1033_WLStub.wfActivityHomeClass == null) ? (WfActivity_937890_HomeImpl_1033_WLStub.wfActivityHomeClass = loadClassByName("com.garderen.cms.client.ejb.WfActivityHome")) : WfActivity_937890_HomeImpl_1033_WLStub.wfActivityHomeClass, false, true, false, false, stubInfo.getTimeOut(WfActivity_937890_HomeImpl_1033_WLStub.methods[11]), stubInfo.getRemoteRef().getObjectID());
        WfActivity_937890_HomeImpl_1033_WLStub.usesBeanManagedTxDescriptor = new MethodDescriptor(WfActivity_937890_HomeImpl_1033_WLStub.methods[12], (WfActivity_937890_HomeImpl_1033_WLStub.wfActivityHomeClass == null) ? (WfActivity_937890_HomeImpl_1033_WLStub.wfActivityHomeClass = loadClassByName("com.garderen.cms.client.ejb.WfActivityHome")) : WfActivity_937890_HomeImpl_1033_WLStub.wfActivityHomeClass, false, true, false, false, stubInfo.getTimeOut(WfActivity_937890_HomeImpl_1033_WLStub.methods[12]), stubInfo.getRemoteRef().getObjectID());
        // Set last, so that a failure above leaves the flag false and the next constructor runs
        // the whole setup again. Such a failure could be a NoClassDefFoundError from
        // loadClassByName or an index past the end of the array.
        WfActivity_937890_HomeImpl_1033_WLStub.initialized = true;
    }
    
    /**
     * Turns the checked ClassNotFoundException into a NoClassDefFoundError with the same message,
     * so the descriptor expressions can call it without a try block.
     */
    static Class loadClassByName(final String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
    
    @Override
    public final EJBObject allocateEJBObject() throws RemoteException {
        try {
            return (EJBObject)this.remoteReference.invoke(null, WfActivity_937890_HomeImpl_1033_WLStub.allocateEJBObjectDescriptor, new Object[0], WfActivity_937890_HomeImpl_1033_WLStub.methods[0]);
        }
        catch (Error error) {
            throw error;
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (RemoteException ex) {
            throw ex;
        }
        catch (Throwable t) {
            // Keeps the original throwable as the cause, so callers get an unchecked exception
            // instead of an undeclared checked one.
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    @Override
    public final EJBObject allocateEJBObject(final Object key) throws RemoteException {
        try {
            return (EJBObject)this.remoteReference.invoke(null, WfActivity_937890_HomeImpl_1033_WLStub.allocateEJBObjectWithKeyDescriptor, new Object[] { key }, WfActivity_937890_HomeImpl_1033_WLStub.methods[1]);
        }
        catch (Error error) {
            throw error;
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (RemoteException ex) {
            throw ex;
        }
        catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    @Override
    public final Object executePreparedQuery(final String name, final PreparedQuery preparedQuery, final Map map, final Map secondMap, final boolean flag) throws RemoteException, FinderException {
        try {
            return this.remoteReference.invoke(null, WfActivity_937890_HomeImpl_1033_WLStub.executePreparedQueryDescriptor, new Object[] { name, preparedQuery, map, secondMap, new Boolean(flag) }, WfActivity_937890_HomeImpl_1033_WLStub.methods[2]);
        }
        catch (Error error) {
            throw error;
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (RemoteException ex) {
            throw ex;
        }
        catch (FinderException ex) {
            throw ex;
        }
        catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    @Override
    public final Object executeQuery(final String name, final WLQueryProperties wlQueryProperties, final boolean flag) throws RemoteException, FinderException {
        try {
            return this.remoteReference.invoke(null, WfActivity_937890_HomeImpl_1033_WLStub.executeQueryDescriptor, new Object[] { name, wlQueryProperties, new Boolean(flag) }, WfActivity_937890_HomeImpl_1033_WLStub.methods[3]);
        }
        catch (Error error) {
            throw error;
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (RemoteException ex) {
            throw ex;
        }
        catch (FinderException ex) {
            throw ex;
        }
        catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    @Override
    public final Object executeQuery(final String name, final WLQueryProperties wlQueryProperties, final boolean flag, final boolean secondFlag) throws RemoteException, FinderException {
        try {
            return this.remoteReference.invoke(null, WfActivity_937890_HomeImpl_1033_WLStub.executeQueryWithFlagsDescriptor, new Object[] { name, wlQueryProperties, new Boolean(flag), new Boolean(secondFlag) }, WfActivity_937890_HomeImpl_1033_WLStub.methods[4]);
        }
        catch (Error error) {
            throw error;
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (RemoteException ex) {
            throw ex;
        }
        catch (FinderException ex) {
            throw ex;
        }
        catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    @Override
    public final WfActivity findByPrimaryKey(final WfId wfId) throws FinderException, CMSException, RemoteException {
        try {
            return (WfActivity)this.remoteReference.invoke(null, WfActivity_937890_HomeImpl_1033_WLStub.findByPrimaryKeyDescriptor, new Object[] { wfId }, WfActivity_937890_HomeImpl_1033_WLStub.methods[5]);
        }
        catch (Error error) {
            throw error;
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (FinderException ex) {
            throw ex;
        }
        catch (CMSException ex) {
            throw ex;
        }
        catch (RemoteException ex) {
            throw ex;
        }
        catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    @Override
    public final EJBMetaData getEJBMetaData() throws RemoteException {
        try {
            return (EJBMetaData)this.remoteReference.invoke(null, WfActivity_937890_HomeImpl_1033_WLStub.getEJBMetaDataDescriptor, new Object[0], WfActivity_937890_HomeImpl_1033_WLStub.methods[6]);
        }
        catch (Error error) {
            throw error;
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (RemoteException ex) {
            throw ex;
        }
        catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    @Override
    public final HomeHandle getHomeHandle() throws RemoteException {
        try {
            return (HomeHandle)this.remoteReference.invoke(null, WfActivity_937890_HomeImpl_1033_WLStub.getHomeHandleDescriptor, new Object[0], WfActivity_937890_HomeImpl_1033_WLStub.methods[7]);
        }
        catch (Error error) {
            throw error;
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (RemoteException ex) {
            throw ex;
        }
        catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    @Override
    public final String getIsIdenticalKey() throws RemoteException {
        try {
            return (String)this.remoteReference.invoke(null, WfActivity_937890_HomeImpl_1033_WLStub.getIsIdenticalKeyDescriptor, new Object[0], WfActivity_937890_HomeImpl_1033_WLStub.methods[8]);
        }
        catch (Error error) {
            throw error;
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (RemoteException ex) {
            throw ex;
        }
        catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    @Override
    public final void remove(final Object key) throws RemoteException, RemoveException {
        try {
            this.remoteReference.invoke(null, WfActivity_937890_HomeImpl_1033_WLStub.removeObjectDescriptor, new Object[] { key }, WfActivity_937890_HomeImpl_1033_WLStub.methods[9]);
        }
        catch (Error error) {
            throw error;
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (RemoteException ex) {
            throw ex;
        }
        catch (RemoveException ex) {
            throw ex;
        }
        catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    @Override
    public final void remove(final Handle handle) throws RemoteException, RemoveException {
        try {
            this.remoteReference.invoke(null, WfActivity_937890_HomeImpl_1033_WLStub.removeHandleDescriptor, new Object[] { handle }, WfActivity_937890_HomeImpl_1033_WLStub.methods[10]);
        }
        catch (Error error) {
            throw error;
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (RemoteException ex) {
            throw ex;
        }
        catch (RemoveException ex) {
            throw ex;
        }
        catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    @Override
    public final void undeploy() throws RemoteException {
        try {
            this.remoteReference.invoke(null, WfActivity_937890_HomeImpl_1033_WLStub.undeployDescriptor, new Object[0], WfActivity_937890_HomeImpl_1033_WLStub.methods[11]);
        }
        catch (Error error) {
            throw error;
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (RemoteException ex) {
            throw ex;
        }
        catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    @Override
    public final boolean usesBeanManagedTx() throws RemoteException {
        try {
            return (Boolean)this.remoteReference.invoke(null, WfActivity_937890_HomeImpl_1033_WLStub.usesBeanManagedTxDescriptor, new Object[0], WfActivity_937890_HomeImpl_1033_WLStub.methods[12]);
        }
        catch (Error error) {
            throw error;
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (RemoteException ex) {
            throw ex;
        }
        catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
}
