/*
 * Acts as the client-side proxy for the CMSObjectGroupHome remote home interface, sending each
 * home-interface call over WebLogic RMI instead of running it locally. Building a stub stores its
 * StubInfo and RemoteReference, then starts a one-time, class-wide build of one
 * RuntimeMethodDescriptor per remote method from the interface's method list. Each public remote
 * method then packs its arguments into an Object array, boxing booleans, and passes the matching
 * descriptor and Method to remoteRef.invoke. It casts the reply to the declared return type.
 * Errors, runtime exceptions and each method's declared checked exceptions pass through unchanged,
 * and any other Throwable is wrapped in a RemoteRuntimeException.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectGroupBundle;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.ejb.CMSObjectGroup;
import com.garderen.cms.client.ejb.CMSObjectGroupHome;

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
 * The class is final and joins the home interface with the EJBHome, QueryHandler and RemoteHome
 * contracts, so one object serves creation, finder, query, handle and removal calls. Instances
 * differ only in their StubInfo and RemoteReference, while all descriptor state is static and
 * shared by every instance.
 */
public final class CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub extends Stub implements StubInfoIntf, CMSObjectGroupHome, EJBHome, QueryHandler, RemoteHome {
    /**
     * This is the StubInfo given at construction. getStubInfo returns it as is, and it is the
     * source of remoteRef.
     */
    private final StubInfo stubinfo;
    /**
     * Read from stubinfo once in the constructor and kept in a final field. Each remote method
     * sends its call through this reference and passes null as the first invoke argument.
     */
    private final RemoteReference remoteRef;
    /**
     * Each descriptor field below belongs to one remote method and is paired with the methods
     * entry of the same index. The descriptor and the Method handed to invoke are built from the
     * same array slot, so they describe the same call.
     */
    private static RuntimeMethodDescriptor allocateEJBObjectDesc;
    private static RuntimeMethodDescriptor allocateEJBObjectObjDesc;
    private static RuntimeMethodDescriptor createBundleDesc;
    private static RuntimeMethodDescriptor createBundleFlagDesc;
    private static RuntimeMethodDescriptor executePreparedQueryDesc;
    private static RuntimeMethodDescriptor executeQueryDesc;
    private static RuntimeMethodDescriptor executeQueryFlagsDesc;
    private static RuntimeMethodDescriptor findByNameDesc;
    private static RuntimeMethodDescriptor findByPrimaryKeyDesc;
    private static RuntimeMethodDescriptor getEJBMetaDataDesc;
    private static RuntimeMethodDescriptor getHomeHandleDesc;
    private static RuntimeMethodDescriptor getIsIdenticalKeyDesc;
    private static RuntimeMethodDescriptor removeObjectDesc;
    private static RuntimeMethodDescriptor removeHandleDesc;
    private static RuntimeMethodDescriptor undeployDesc;
    private static RuntimeMethodDescriptor usesBeanManagedTxDesc;
    /**
     * Guard for ensureInitialized. It is set only after all sixteen descriptors are assigned, so a
     * failure partway through leaves it false, and the next constructor call runs the whole build
     * again.
     */
    private static boolean initialized;
    /**
     * Cached Class for the home interface. The first descriptor assignment loads and stores it,
     * and the other fifteen find it non-null and skip the lookup.
     */
    private static Class cmsObjectGroupHomeClass;
    /**
     * Holds the remote methods of the stub's interfaces as returned by
     * Utilities.getRemoteRMIMethods. The code reads indices 0 to 15, so the array needs at least
     * sixteen entries in the order the descriptor assignments expect.
     */
    private static Method[] methods;
    
    /**
     * Hands the StubInfo to Stub first, then caches it and its RemoteReference, then calls
     * ensureInitialized. The shared descriptors therefore exist before a caller can reach any
     * remote method on the new instance.
     */
    public CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub(final StubInfo stubinfo) {
        super(stubinfo);
        this.stubinfo = stubinfo;
        this.remoteRef = this.stubinfo.getRemoteRef();
        // Every construction calls this, but only the first successful call does any work. Later
        // stubs reuse descriptors whose timeouts and object ID came from the StubInfo of that
        // first stub, not from their own.
        ensureInitialized(this.stubinfo);
    }
    
    /**
     * Required by StubInfoIntf. It returns the same StubInfo object that was passed to the
     * constructor.
     */
    public StubInfo getStubInfo() {
        return this.stubinfo;
    }
    
    // Builds the shared method descriptors once, indexed by the remote interface method order.
    private static synchronized void ensureInitialized(final StubInfo stubInfo) {
        // The method is static and synchronized. A second constructor that arrives during the
        // build waits here, then sees the flag already set and returns without rebuilding.
        if (CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.initialized) {
            return;
        }
        // Methods come from the interfaces of the StubInfo passed in, and every index used below
        // depends on the order this call returns them in.
        CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.methods = Utilities.getRemoteRMIMethods(stubInfo.getInterfaces());
        // Each descriptor is built from five inputs: its Method, the home interface class, four
        // fixed flags, that method's timeout from stubInfo and the remote object's ID. For
        // example, this first line finds cmsObjectGroupHomeClass null, loads the class through
        // classForName and stores it, so the next fifteen lines reuse the cached value.
        CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.allocateEJBObjectDesc = new MethodDescriptor(CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.methods[0], (CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.cmsObjectGroupHomeClass != null) ? CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.cmsObjectGroupHomeClass : (CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.cmsObjectGroupHomeClass = classForName("com.garderen.cms.client.ejb.CMSObjectGroupHome")), false, true, false, false, stubInfo.getTimeOut(CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.methods[0]), stubInfo.getRemoteRef().getObjectID());
        CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.allocateEJBObjectObjDesc = new MethodDescriptor(CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.methods[1], (CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.cmsObjectGroupHomeClass != null) ? CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.cmsObjectGroupHomeClass : (CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.cmsObjectGroupHomeClass = classForName("com.garderen.cms.client.ejb.CMSObjectGroupHome")), false, true, false, false, stubInfo.getTimeOut(CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.methods[1]), stubInfo.getRemoteRef().getObjectID());
        CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.createBundleDesc = new MethodDescriptor(CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.methods[2], (CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.cmsObjectGroupHomeClass != null) ? CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.cmsObjectGroupHomeClass : (CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.cmsObjectGroupHomeClass = classForName("com.garderen.cms.client.ejb.CMSObjectGroupHome")), false, true, false, false, stubInfo.getTimeOut(CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.methods[2]), stubInfo.getRemoteRef().getObjectID());
        CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.createBundleFlagDesc = new MethodDescriptor(CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.methods[3], (CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.cmsObjectGroupHomeClass != null) ? CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.cmsObjectGroupHomeClass : (CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.cmsObjectGroupHomeClass = classForName("com.garderen.cms.client.ejb.CMSObjectGroupHome")), false, true, false, false, stubInfo.getTimeOut(CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.methods[3]), stubInfo.getRemoteRef().getObjectID());
        CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.executePreparedQueryDesc = new MethodDescriptor(CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.methods[4], (CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.cmsObjectGroupHomeClass != null) ? CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.cmsObjectGroupHomeClass : (CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.cmsObjectGroupHomeClass = classForName("com.garderen.cms.client.ejb.CMSObjectGroupHome")), false, true, false, false, stubInfo.getTimeOut(CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.methods[4]), stubInfo.getRemoteRef().getObjectID());
        CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.executeQueryDesc = new MethodDescriptor(CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.methods[5], (CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.cmsObjectGroupHomeClass != null) ? CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.cmsObjectGroupHomeClass : (CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.cmsObjectGroupHomeClass = classForName("com.garderen.cms.client.ejb.CMSObjectGroupHome")), false, true, false, false, stubInfo.getTimeOut(CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.methods[5]), stubInfo.getRemoteRef().getObjectID());
        CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.executeQueryFlagsDesc = new MethodDescriptor(CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.methods[6], (CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.cmsObjectGroupHomeClass != null) ? CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.cmsObjectGroupHomeClass : (CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.cmsObjectGroupHomeClass = classForName("com.garderen.cms.client.ejb.CMSObjectGroupHome")), false, true, false, false, stubInfo.getTimeOut(CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.methods[6]), stubInfo.getRemoteRef().getObjectID());
        CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.findByNameDesc = new MethodDescriptor(CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.methods[7], (CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.cmsObjectGroupHomeClass != null) ? CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.cmsObjectGroupHomeClass : (CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.cmsObjectGroupHomeClass = classForName("com.garderen.cms.client.ejb.CMSObjectGroupHome")), false, true, false, false, stubInfo.getTimeOut(CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.methods[7]), stubInfo.getRemoteRef().getObjectID());
        CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.findByPrimaryKeyDesc = new MethodDescriptor(CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.methods[8], (CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.cmsObjectGroupHomeClass != null) ? CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.cmsObjectGroupHomeClass : (CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.cmsObjectGroupHomeClass = classForName("com.garderen.cms.client.ejb.CMSObjectGroupHome")), false, true, false, false, stubInfo.getTimeOut(CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.methods[8]), stubInfo.getRemoteRef().getObjectID());
        CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.getEJBMetaDataDesc = new MethodDescriptor(CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.methods[9], (CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.cmsObjectGroupHomeClass != null) ? CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.cmsObjectGroupHomeClass : (CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.cmsObjectGroupHomeClass = classForName("com.garderen.cms.client.ejb.CMSObjectGroupHome")), false, true, false, false, stubInfo.getTimeOut(CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.methods[9]), stubInfo.getRemoteRef().getObjectID());
        CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.getHomeHandleDesc = new MethodDescriptor(CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.methods[10], (CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.cmsObjectGroupHomeClass != null) ? CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.cmsObjectGroupHomeClass : (CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.cmsObjectGroupHomeClass = classForName("com.garderen.cms.client.ejb.CMSObjectGroupHome")), false, true, false, false, stubInfo.getTimeOut(CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.methods[10]), stubInfo.getRemoteRef().getObjectID());
        CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.getIsIdenticalKeyDesc = new MethodDescriptor(CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.methods[11], (CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.cmsObjectGroupHomeClass != null) ? CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.cmsObjectGroupHomeClass : (CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.cmsObjectGroupHomeClass = classForName("com.garderen.cms.client.ejb.CMSObjectGroupHome")), false, true, false, false, stubInfo.getTimeOut(CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.methods[11]), stubInfo.getRemoteRef().getObjectID());
        CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.removeObjectDesc = new MethodDescriptor(CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.methods[12], (CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.cmsObjectGroupHomeClass != null) ? CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.cmsObjectGroupHomeClass : (CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.cmsObjectGroupHomeClass = classForName("com.garderen.cms.client.ejb.CMSObjectGroupHome")), false, true, false, false, stubInfo.getTimeOut(CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.methods[12]), stubInfo.getRemoteRef().getObjectID());
        CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.removeHandleDesc = new MethodDescriptor(CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.methods[13], (CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.cmsObjectGroupHomeClass != null) ? CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.cmsObjectGroupHomeClass : (CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.cmsObjectGroupHomeClass = classForName("com.garderen.cms.client.ejb.CMSObjectGroupHome")), false, true, false, false, stubInfo.getTimeOut(CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.methods[13]), stubInfo.getRemoteRef().getObjectID());
        CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.undeployDesc = new MethodDescriptor(CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.methods[14], (CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.cmsObjectGroupHomeClass != null) ? CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.cmsObjectGroupHomeClass : (CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.cmsObjectGroupHomeClass = classForName("com.garderen.cms.client.ejb.CMSObjectGroupHome")), false, true, false, false, stubInfo.getTimeOut(CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.methods[14]), stubInfo.getRemoteRef().getObjectID());
        CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.usesBeanManagedTxDesc = new MethodDescriptor(CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.methods[15], (CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.cmsObjectGroupHomeClass != null) ? CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.cmsObjectGroupHomeClass : (CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.cmsObjectGroupHomeClass = classForName("com.garderen.cms.client.ejb.CMSObjectGroupHome")), false, true, false, false, stubInfo.getTimeOut(CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.methods[15]), stubInfo.getRemoteRef().getObjectID());
        // Set last, so it becomes true only after every descriptor above has been assigned without
        // an exception.
        CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.initialized = true;
    }
    
    /**
     * Converts the checked ClassNotFoundException into a NoClassDefFoundError with the same
     * message. This lets ensureInitialized load the class inline without declaring a checked
     * exception, and the error escapes before initialized is set.
     */
    static Class classForName(final String s) {
        try {
            return Class.forName(s);
        }
        catch (ClassNotFoundException x) {
            throw new NoClassDefFoundError(x.getMessage());
        }
    }
    
    /**
     * Sends a call with no arguments and casts the reply to EJBObject. A reply of another type
     * raises ClassCastException inside the try, and the first catch rethrows it unchanged.
     */
    public final EJBObject allocateEJBObject() throws RemoteException {
        try {
            return (EJBObject)this.remoteRef.invoke(null, allocateEJBObjectDesc, new Object[0], CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.methods[0]);
        }
        catch (Error | RuntimeException error) {
            throw error;
        }
        catch (RemoteException error2) {
            throw error2;
        }
        catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    /**
     * Same path as the no-argument form, but it uses the second descriptor and packs the single
     * argument into a one-element array.
     */
    public final EJBObject allocateEJBObject(final Object o) throws RemoteException {
        try {
            return (EJBObject)this.remoteRef.invoke(null, allocateEJBObjectObjDesc, new Object[] { o }, CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.methods[1]);
        }
        catch (Error | RuntimeException error) {
            throw error;
        }
        catch (RemoteException error2) {
            throw error2;
        }
        catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    /**
     * Forwards the bundle and casts the reply to CMSObjectGroup. CreateException and CMSException
     * raised on the remote side reach the caller as themselves rather than wrapped in
     * RemoteRuntimeException.
     */
    @Override
    public final CMSObjectGroup create(final CMSObjectGroupBundle cmsObjectGroupBundle) throws CreateException, CMSException, RemoteException {
        try {
            return (CMSObjectGroup)this.remoteRef.invoke(null, CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.createBundleDesc, new Object[] { cmsObjectGroupBundle }, CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.methods[2]);
        }
        catch (Error | RuntimeException error) {
            throw error;
        }
        catch (CreateException ex) {
            throw ex;
        }
        catch (CMSException ex2) {
            throw ex2;
        }
        catch (RemoteException error2) {
            throw error2;
        }
        catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    /**
     * Two-argument create. The boolean is boxed with new Boolean so it fits the Object array; for
     * example, false is sent as a Boolean object equal to Boolean.FALSE. The call is paired with
     * descriptor index 3.
     */
    public final CMSObjectGroup create(final CMSObjectGroupBundle cmsObjectGroupBundle, final boolean b) throws CreateException, CMSException, RemoteException {
        try {
            return (CMSObjectGroup)this.remoteRef.invoke(null, CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.createBundleFlagDesc, new Object[] { cmsObjectGroupBundle, new Boolean(b) }, CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.methods[3]);
        }
        catch (Error | RuntimeException error) {
            throw error;
        }
        catch (CreateException ex) {
            throw ex;
        }
        catch (CMSException ex2) {
            throw ex2;
        }
        catch (RemoteException error2) {
            throw error2;
        }
        catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    /**
     * Sends all five arguments in declaration order and boxes the final flag. The reply is
     * returned as a plain Object with no cast, so the caller decides what type it holds.
     */
    @Override
    public final Object executePreparedQuery(final String s, final PreparedQuery preparedQuery, final Map map, final Map map2, final boolean b) throws RemoteException, FinderException {
        try {
            return this.remoteRef.invoke(null, CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.executePreparedQueryDesc, new Object[] { s, preparedQuery, map, map2, new Boolean(b) }, CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.methods[4]);
        }
        catch (Error | RuntimeException error) {
            throw error;
        }
        catch (RemoteException error2) {
            throw error2;
        }
        catch (FinderException ex) {
            throw ex;
        }
        catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    /**
     * Three-argument query: the string, the properties and one boxed flag, sent with index 5. The
     * four-argument form below differs only by its second flag and index 6, so the two must keep
     * their own descriptors.
     */
    @Override
    public final Object executeQuery(final String s, final WLQueryProperties wlQueryProperties, final boolean b) throws RemoteException, FinderException {
        try {
            return this.remoteRef.invoke(null, CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.executeQueryDesc, new Object[] { s, wlQueryProperties, new Boolean(b) }, CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.methods[5]);
        }
        catch (Error | RuntimeException error) {
            throw error;
        }
        catch (RemoteException error2) {
            throw error2;
        }
        catch (FinderException ex) {
            throw ex;
        }
        catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    /**
     * Both flags are boxed separately and sent in the order given, with b before b2.
     */
    @Override
    public final Object executeQuery(final String s, final WLQueryProperties wlQueryProperties, final boolean b, final boolean b2) throws RemoteException, FinderException {
        try {
            return this.remoteRef.invoke(null, CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.executeQueryFlagsDesc, new Object[] { s, wlQueryProperties, new Boolean(b), new Boolean(b2) }, CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.methods[6]);
        }
        catch (Error | RuntimeException error) {
            throw error;
        }
        catch (RemoteException error2) {
            throw error2;
        }
        catch (FinderException ex) {
            throw ex;
        }
        catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    /**
     * Sends the name as the only argument. Casting a null reply yields null, while a reply of
     * another type fails with ClassCastException, which the first catch passes through.
     */
    public final CMSObjectGroup findByName(final String s) throws FinderException, CMSException, RemoteException {
        try {
            return (CMSObjectGroup)this.remoteRef.invoke(null, findByNameDesc, new Object[] { s }, CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.methods[7]);
        }
        catch (Error | RuntimeException error) {
            throw error;
        }
        catch (FinderException ex) {
            throw ex;
        }
        catch (CMSException ex2) {
            throw ex2;
        }
        catch (RemoteException error2) {
            throw error2;
        }
        catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    /**
     * Same path as findByName, but keyed by an ObjectId and paired with index 8. FinderException
     * and CMSException are rethrown unchanged.
     */
    public final CMSObjectGroup findByPrimaryKey(final ObjectId objectId) throws FinderException, CMSException, RemoteException {
        try {
            return (CMSObjectGroup)this.remoteRef.invoke(null, findByPrimaryKeyDesc, new Object[] { objectId }, CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.methods[8]);
        }
        catch (Error | RuntimeException error) {
            throw error;
        }
        catch (FinderException ex) {
            throw ex;
        }
        catch (CMSException ex2) {
            throw ex2;
        }
        catch (RemoteException error2) {
            throw error2;
        }
        catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    /**
     * The metadata is produced remotely, and the stub only casts the reply to EJBMetaData.
     */
    public final EJBMetaData getEJBMetaData() throws RemoteException {
        try {
            return (EJBMetaData)this.remoteRef.invoke(null, getEJBMetaDataDesc, new Object[0], CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.methods[9]);
        }
        catch (Error | RuntimeException error) {
            throw error;
        }
        catch (RemoteException error2) {
            throw error2;
        }
        catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    /**
     * No arguments are sent. The HomeHandle comes back from the remote side and is cast, not built
     * locally.
     */
    public final HomeHandle getHomeHandle() throws RemoteException {
        try {
            return (HomeHandle)this.remoteRef.invoke(null, getHomeHandleDesc, new Object[0], CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.methods[10]);
        }
        catch (Error | RuntimeException error) {
            throw error;
        }
        catch (RemoteException error2) {
            throw error2;
        }
        catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    /**
     * Returns whatever String the remote side answers, cast from the invoke result. No arguments
     * are sent.
     */
    public final String getIsIdenticalKey() throws RemoteException {
        try {
            return (String)this.remoteRef.invoke(null, getIsIdenticalKeyDesc, new Object[0], CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.methods[11]);
        }
        catch (Error | RuntimeException error) {
            throw error;
        }
        catch (RemoteException error2) {
            throw error2;
        }
        catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    /**
     * The result of invoke is discarded. Success means returning without an exception, and a
     * RemoveException from the remote side is rethrown unchanged.
     */
    public final void remove(final Object o) throws RemoteException, RemoveException {
        try {
            this.remoteRef.invoke(null, CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.removeObjectDesc, new Object[] { o }, CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.methods[12]);
        }
        catch (Error | RuntimeException error) {
            throw error;
        }
        catch (RemoteException error2) {
            throw error2;
        }
        catch (RemoveException ex) {
            throw ex;
        }
        catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    /**
     * Java picks this overload from the argument's static type. A Handle goes to index 13, but a
     * Handle held in an Object variable takes remove(Object) and index 12.
     */
    public final void remove(final Handle handle) throws RemoteException, RemoveException {
        try {
            this.remoteRef.invoke(null, CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.removeHandleDesc, new Object[] { handle }, CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.methods[13]);
        }
        catch (Error | RuntimeException error) {
            throw error;
        }
        catch (RemoteException error2) {
            throw error2;
        }
        catch (RemoveException ex) {
            throw ex;
        }
        catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    /**
     * Takes no arguments and returns no result, so only a thrown exception reports failure.
     */
    public final void undeploy() throws RemoteException {
        try {
            this.remoteRef.invoke(null, CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.undeployDesc, new Object[0], CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.methods[14]);
        }
        catch (Error | RuntimeException error) {
            throw error;
        }
        catch (RemoteException error2) {
            throw error2;
        }
        catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    /**
     * The reply is cast to Boolean and then unboxed to the primitive return value. Unboxing a null
     * reply raises NullPointerException, which the first catch passes through as a runtime
     * exception.
     */
    public final boolean usesBeanManagedTx() throws RemoteException {
        try {
            return (Boolean)this.remoteRef.invoke(null, CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.usesBeanManagedTxDesc, new Object[0], CMSObjectGroup_9bqte2_HomeImpl_1033_WLStub.methods[15]);
        }
        catch (Error | RuntimeException error) {
            throw error;
        }
        catch (RemoteException error2) {
            throw error2;
        }
        catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
}
