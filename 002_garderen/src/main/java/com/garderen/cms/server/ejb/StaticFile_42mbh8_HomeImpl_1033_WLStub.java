/*
 * Client-side proxy for the static file home interface. Each home operation packs its arguments
 * into an Object array and hands them to the remote reference taken from the StubInfo, together
 * with a per-operation descriptor and the matching reflected Method. The descriptors and the
 * Method array are static and shared by every instance; the constructor fills them once through
 * ensureInitialized, so no call can go out before an instance exists. Every operation handles
 * failures the same way: errors, runtime exceptions and the checked exceptions it declares are
 * rethrown unchanged, and any other Throwable is wrapped in a RemoteRuntimeException.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.StaticFileBundle;
import com.garderen.cms.client.ejb.StaticFile;
import com.garderen.cms.client.ejb.StaticFileHome;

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
 * Implements the application home interface plus the EJBHome, QueryHandler and RemoteHome
 * contracts, so one proxy serves creation, finders, query execution, removal and container
 * housekeeping calls; being final, its dispatch table cannot be widened by a subclass.
 */
public final class StaticFile_42mbh8_HomeImpl_1033_WLStub extends Stub implements StubInfoIntf, StaticFileHome, EJBHome, QueryHandler, RemoteHome
{
    /**
     * Like every other descriptor field, this one is null until ensureInitialized runs and then
     * stays fixed for the life of the class; each one is passed to the remote reference alongside
     * the Method at the same index it was built from.
     */
    private static RuntimeMethodDescriptor allocateDesc;
    private static RuntimeMethodDescriptor allocateWithKeyDesc;
    /**
     * Guards ensureInitialized so the Method array and the descriptors are built once per loaded
     * class rather than once per instance; it is set only after every descriptor has been
     * assigned.
     */
    private static boolean initialized;
    private static RuntimeMethodDescriptor createWithFlagDesc;
    private static RuntimeMethodDescriptor createDesc;
    private static RuntimeMethodDescriptor executePreparedQueryDesc;
    private static RuntimeMethodDescriptor executeQueryDesc;
    private static RuntimeMethodDescriptor executeQueryWithFlagDesc;
    private static RuntimeMethodDescriptor findByPlacementPathDesc;
    /**
     * Cached from the StubInfo in the constructor so each operation calls invoke directly without
     * looking the reference up again; final, so an instance never switches to another target.
     */
    private final RemoteReference remoteRef;
    private static RuntimeMethodDescriptor findByPrimaryKeyDesc;
    /**
     * Kept so getStubInfo can hand back exactly the object the instance was built from.
     */
    private final StubInfo stubinfo;
    private static RuntimeMethodDescriptor findByProjectPathDesc;
    private static RuntimeMethodDescriptor usesBeanManagedTxDesc;
    private static RuntimeMethodDescriptor undeployDesc;
    /**
     * Reflected remote methods in the order returned for the StubInfo interfaces; operations index
     * this array by fixed positions 0 to 16, so those positions must line up with the descriptor
     * built from the same index.
     */
    private static Method[] methods;
    private static RuntimeMethodDescriptor removeByObjectDesc;
    private static RuntimeMethodDescriptor removeByHandleDesc;
    /**
     * Lazily loaded home interface class, shared by every descriptor; null until the first
     * descriptor is built, then reused by all later ones.
     */
    private static Class staticFileHomeClass;
    private static RuntimeMethodDescriptor getIsIdenticalKeyDesc;
    private static RuntimeMethodDescriptor getHomeHandleDesc;
    private static RuntimeMethodDescriptor getEJBMetaDataDesc;
    
    /**
     * Exposes the StubInfo given to the constructor, as required by StubInfoIntf.
     */
    public StubInfo getStubInfo() {
        return this.stubinfo;
    }
    
    /**
     * Instances can only be built from a StubInfo, which supplies both the remote reference and,
     * on the first construction, the interfaces and timeouts the static tables are derived from.
     */
    public StaticFile_42mbh8_HomeImpl_1033_WLStub(final StubInfo stubinfo) {
        super(stubinfo);
        this.stubinfo = stubinfo;
        // Reads the reference once here; all seventeen operations route through this field.
        this.remoteRef = this.stubinfo.getRemoteRef();
        // Runs after the instance fields are set but only does work for the first instance; later
        // constructions return at the flag check.
        ensureInitialized(this.stubinfo);
    }
    
    /**
     * Synchronized on the class so two threads constructing instances at the same time cannot both
     * build the tables or see a half-filled set of descriptors.
     */
    private static synchronized void ensureInitialized(final StubInfo stubinfo) {
        // Once true the StubInfo passed here is ignored, so per-method timeouts and the object ID
        // come from the StubInfo of the first instance that completed initialization.
        if (StaticFile_42mbh8_HomeImpl_1033_WLStub.initialized) {
            return;
        }
        // Every later line reads fixed positions 0 through 16 from this array, so it must hold at
        // least seventeen entries in the order the operations below expect, or the descriptor
        // lines throw ArrayIndexOutOfBoundsException.
        StaticFile_42mbh8_HomeImpl_1033_WLStub.methods = Utilities.getRemoteRMIMethods(stubinfo.getInterfaces());
        // The conditional loads the home interface class only while the cached field is null; on
        // this first line it loads and stores it, and each of the sixteen following lines finds it
        // set and reuses it. The timeout is looked up per Method and the object ID is taken from
        // the remote reference.
        StaticFile_42mbh8_HomeImpl_1033_WLStub.allocateDesc = new MethodDescriptor(StaticFile_42mbh8_HomeImpl_1033_WLStub.methods[0], (StaticFile_42mbh8_HomeImpl_1033_WLStub.staticFileHomeClass == null) ? (StaticFile_42mbh8_HomeImpl_1033_WLStub.staticFileHomeClass = loadClass("com.garderen.cms.client.ejb.StaticFileHome")) : StaticFile_42mbh8_HomeImpl_1033_WLStub.staticFileHomeClass, false, true, false, false, stubinfo.getTimeOut(StaticFile_42mbh8_HomeImpl_1033_WLStub.methods[0]), stubinfo.getRemoteRef().getObjectID());
        // Descriptor for the keyed allocation at index 1; same pattern as the line above, only the
        // Method and its timeout differ.
        StaticFile_42mbh8_HomeImpl_1033_WLStub.allocateWithKeyDesc = new MethodDescriptor(StaticFile_42mbh8_HomeImpl_1033_WLStub.methods[1], (StaticFile_42mbh8_HomeImpl_1033_WLStub.staticFileHomeClass == null) ? (StaticFile_42mbh8_HomeImpl_1033_WLStub.staticFileHomeClass = loadClass("com.garderen.cms.client.ejb.StaticFileHome")) : StaticFile_42mbh8_HomeImpl_1033_WLStub.staticFileHomeClass, false, true, false, false, stubinfo.getTimeOut(StaticFile_42mbh8_HomeImpl_1033_WLStub.methods[1]), stubinfo.getRemoteRef().getObjectID());
        // Index 2 is the single-argument create; the create overloads are told apart only by
        // position, so swapping indices 2 and 3 here would pair each overload with the other's
        // descriptor.
        StaticFile_42mbh8_HomeImpl_1033_WLStub.createDesc = new MethodDescriptor(StaticFile_42mbh8_HomeImpl_1033_WLStub.methods[2], (StaticFile_42mbh8_HomeImpl_1033_WLStub.staticFileHomeClass == null) ? (StaticFile_42mbh8_HomeImpl_1033_WLStub.staticFileHomeClass = loadClass("com.garderen.cms.client.ejb.StaticFileHome")) : StaticFile_42mbh8_HomeImpl_1033_WLStub.staticFileHomeClass, false, true, false, false, stubinfo.getTimeOut(StaticFile_42mbh8_HomeImpl_1033_WLStub.methods[2]), stubinfo.getRemoteRef().getObjectID());
        StaticFile_42mbh8_HomeImpl_1033_WLStub.createWithFlagDesc = new MethodDescriptor(StaticFile_42mbh8_HomeImpl_1033_WLStub.methods[3], (StaticFile_42mbh8_HomeImpl_1033_WLStub.staticFileHomeClass == null) ? (StaticFile_42mbh8_HomeImpl_1033_WLStub.staticFileHomeClass = loadClass("com.garderen.cms.client.ejb.StaticFileHome")) : StaticFile_42mbh8_HomeImpl_1033_WLStub.staticFileHomeClass, false, true, false, false, stubinfo.getTimeOut(StaticFile_42mbh8_HomeImpl_1033_WLStub.methods[3]), stubinfo.getRemoteRef().getObjectID());
        // Index 4 backs executePreparedQuery, whose five arguments are sent in parameter order.
        StaticFile_42mbh8_HomeImpl_1033_WLStub.executePreparedQueryDesc = new MethodDescriptor(StaticFile_42mbh8_HomeImpl_1033_WLStub.methods[4], (StaticFile_42mbh8_HomeImpl_1033_WLStub.staticFileHomeClass == null) ? (StaticFile_42mbh8_HomeImpl_1033_WLStub.staticFileHomeClass = loadClass("com.garderen.cms.client.ejb.StaticFileHome")) : StaticFile_42mbh8_HomeImpl_1033_WLStub.staticFileHomeClass, false, true, false, false, stubinfo.getTimeOut(StaticFile_42mbh8_HomeImpl_1033_WLStub.methods[4]), stubinfo.getRemoteRef().getObjectID());
        StaticFile_42mbh8_HomeImpl_1033_WLStub.executeQueryDesc = new MethodDescriptor(StaticFile_42mbh8_HomeImpl_1033_WLStub.methods[5], (StaticFile_42mbh8_HomeImpl_1033_WLStub.staticFileHomeClass == null) ? (StaticFile_42mbh8_HomeImpl_1033_WLStub.staticFileHomeClass = loadClass("com.garderen.cms.client.ejb.StaticFileHome")) : StaticFile_42mbh8_HomeImpl_1033_WLStub.staticFileHomeClass, false, true, false, false, stubinfo.getTimeOut(StaticFile_42mbh8_HomeImpl_1033_WLStub.methods[5]), stubinfo.getRemoteRef().getObjectID());
        StaticFile_42mbh8_HomeImpl_1033_WLStub.executeQueryWithFlagDesc = new MethodDescriptor(StaticFile_42mbh8_HomeImpl_1033_WLStub.methods[6], (StaticFile_42mbh8_HomeImpl_1033_WLStub.staticFileHomeClass == null) ? (StaticFile_42mbh8_HomeImpl_1033_WLStub.staticFileHomeClass = loadClass("com.garderen.cms.client.ejb.StaticFileHome")) : StaticFile_42mbh8_HomeImpl_1033_WLStub.staticFileHomeClass, false, true, false, false, stubinfo.getTimeOut(StaticFile_42mbh8_HomeImpl_1033_WLStub.methods[6]), stubinfo.getRemoteRef().getObjectID());
        // Indices 7, 8 and 9 cover the three finders by placement path, primary key and project
        // path, in that order.
        StaticFile_42mbh8_HomeImpl_1033_WLStub.findByPlacementPathDesc = new MethodDescriptor(StaticFile_42mbh8_HomeImpl_1033_WLStub.methods[7], (StaticFile_42mbh8_HomeImpl_1033_WLStub.staticFileHomeClass == null) ? (StaticFile_42mbh8_HomeImpl_1033_WLStub.staticFileHomeClass = loadClass("com.garderen.cms.client.ejb.StaticFileHome")) : StaticFile_42mbh8_HomeImpl_1033_WLStub.staticFileHomeClass, false, true, false, false, stubinfo.getTimeOut(StaticFile_42mbh8_HomeImpl_1033_WLStub.methods[7]), stubinfo.getRemoteRef().getObjectID());
        StaticFile_42mbh8_HomeImpl_1033_WLStub.findByPrimaryKeyDesc = new MethodDescriptor(StaticFile_42mbh8_HomeImpl_1033_WLStub.methods[8], (StaticFile_42mbh8_HomeImpl_1033_WLStub.staticFileHomeClass == null) ? (StaticFile_42mbh8_HomeImpl_1033_WLStub.staticFileHomeClass = loadClass("com.garderen.cms.client.ejb.StaticFileHome")) : StaticFile_42mbh8_HomeImpl_1033_WLStub.staticFileHomeClass, false, true, false, false, stubinfo.getTimeOut(StaticFile_42mbh8_HomeImpl_1033_WLStub.methods[8]), stubinfo.getRemoteRef().getObjectID());
        StaticFile_42mbh8_HomeImpl_1033_WLStub.findByProjectPathDesc = new MethodDescriptor(StaticFile_42mbh8_HomeImpl_1033_WLStub.methods[9], (StaticFile_42mbh8_HomeImpl_1033_WLStub.staticFileHomeClass == null) ? (StaticFile_42mbh8_HomeImpl_1033_WLStub.staticFileHomeClass = loadClass("com.garderen.cms.client.ejb.StaticFileHome")) : StaticFile_42mbh8_HomeImpl_1033_WLStub.staticFileHomeClass, false, true, false, false, stubinfo.getTimeOut(StaticFile_42mbh8_HomeImpl_1033_WLStub.methods[9]), stubinfo.getRemoteRef().getObjectID());
        // Indices 10 to 12 serve the metadata, home handle and identical-key lookups, none of
        // which take arguments.
        StaticFile_42mbh8_HomeImpl_1033_WLStub.getEJBMetaDataDesc = new MethodDescriptor(StaticFile_42mbh8_HomeImpl_1033_WLStub.methods[10], (StaticFile_42mbh8_HomeImpl_1033_WLStub.staticFileHomeClass == null) ? (StaticFile_42mbh8_HomeImpl_1033_WLStub.staticFileHomeClass = loadClass("com.garderen.cms.client.ejb.StaticFileHome")) : StaticFile_42mbh8_HomeImpl_1033_WLStub.staticFileHomeClass, false, true, false, false, stubinfo.getTimeOut(StaticFile_42mbh8_HomeImpl_1033_WLStub.methods[10]), stubinfo.getRemoteRef().getObjectID());
        StaticFile_42mbh8_HomeImpl_1033_WLStub.getHomeHandleDesc = new MethodDescriptor(StaticFile_42mbh8_HomeImpl_1033_WLStub.methods[11], (StaticFile_42mbh8_HomeImpl_1033_WLStub.staticFileHomeClass == null) ? (StaticFile_42mbh8_HomeImpl_1033_WLStub.staticFileHomeClass = loadClass("com.garderen.cms.client.ejb.StaticFileHome")) : StaticFile_42mbh8_HomeImpl_1033_WLStub.staticFileHomeClass, false, true, false, false, stubinfo.getTimeOut(StaticFile_42mbh8_HomeImpl_1033_WLStub.methods[11]), stubinfo.getRemoteRef().getObjectID());
        StaticFile_42mbh8_HomeImpl_1033_WLStub.getIsIdenticalKeyDesc = new MethodDescriptor(StaticFile_42mbh8_HomeImpl_1033_WLStub.methods[12], (StaticFile_42mbh8_HomeImpl_1033_WLStub.staticFileHomeClass == null) ? (StaticFile_42mbh8_HomeImpl_1033_WLStub.staticFileHomeClass = loadClass("com.garderen.cms.client.ejb.StaticFileHome")) : StaticFile_42mbh8_HomeImpl_1033_WLStub.staticFileHomeClass, false, true, false, false, stubinfo.getTimeOut(StaticFile_42mbh8_HomeImpl_1033_WLStub.methods[12]), stubinfo.getRemoteRef().getObjectID());
        // Indices 13 and 14 are the two remove overloads, by object and by handle; as with create,
        // position is the only thing separating them.
        StaticFile_42mbh8_HomeImpl_1033_WLStub.removeByObjectDesc = new MethodDescriptor(StaticFile_42mbh8_HomeImpl_1033_WLStub.methods[13], (StaticFile_42mbh8_HomeImpl_1033_WLStub.staticFileHomeClass == null) ? (StaticFile_42mbh8_HomeImpl_1033_WLStub.staticFileHomeClass = loadClass("com.garderen.cms.client.ejb.StaticFileHome")) : StaticFile_42mbh8_HomeImpl_1033_WLStub.staticFileHomeClass, false, true, false, false, stubinfo.getTimeOut(StaticFile_42mbh8_HomeImpl_1033_WLStub.methods[13]), stubinfo.getRemoteRef().getObjectID());
        StaticFile_42mbh8_HomeImpl_1033_WLStub.removeByHandleDesc = new MethodDescriptor(StaticFile_42mbh8_HomeImpl_1033_WLStub.methods[14], (StaticFile_42mbh8_HomeImpl_1033_WLStub.staticFileHomeClass == null) ? (StaticFile_42mbh8_HomeImpl_1033_WLStub.staticFileHomeClass = loadClass("com.garderen.cms.client.ejb.StaticFileHome")) : StaticFile_42mbh8_HomeImpl_1033_WLStub.staticFileHomeClass, false, true, false, false, stubinfo.getTimeOut(StaticFile_42mbh8_HomeImpl_1033_WLStub.methods[14]), stubinfo.getRemoteRef().getObjectID());
        StaticFile_42mbh8_HomeImpl_1033_WLStub.undeployDesc = new MethodDescriptor(StaticFile_42mbh8_HomeImpl_1033_WLStub.methods[15], (StaticFile_42mbh8_HomeImpl_1033_WLStub.staticFileHomeClass == null) ? (StaticFile_42mbh8_HomeImpl_1033_WLStub.staticFileHomeClass = loadClass("com.garderen.cms.client.ejb.StaticFileHome")) : StaticFile_42mbh8_HomeImpl_1033_WLStub.staticFileHomeClass, false, true, false, false, stubinfo.getTimeOut(StaticFile_42mbh8_HomeImpl_1033_WLStub.methods[15]), stubinfo.getRemoteRef().getObjectID());
        // The last descriptor, at index 16, is for usesBeanManagedTx.
        StaticFile_42mbh8_HomeImpl_1033_WLStub.usesBeanManagedTxDesc = new MethodDescriptor(StaticFile_42mbh8_HomeImpl_1033_WLStub.methods[16], (StaticFile_42mbh8_HomeImpl_1033_WLStub.staticFileHomeClass == null) ? (StaticFile_42mbh8_HomeImpl_1033_WLStub.staticFileHomeClass = loadClass("com.garderen.cms.client.ejb.StaticFileHome")) : StaticFile_42mbh8_HomeImpl_1033_WLStub.staticFileHomeClass, false, true, false, false, stubinfo.getTimeOut(StaticFile_42mbh8_HomeImpl_1033_WLStub.methods[16]), stubinfo.getRemoteRef().getObjectID());
        // Set only after all descriptors exist; if any line above throws, for example
        // NoClassDefFoundError from loadClass, the flag stays false and the next constructor call
        // retries the whole build.
        StaticFile_42mbh8_HomeImpl_1033_WLStub.initialized = true;
    }
    
    /**
     * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError carrying the
     * original message, so the lookup can sit inside the conditional expressions of
     * ensureInitialized without a try block there.
     */
    static Class loadClass(final String s) {
        try {
            return Class.forName(s);
        }
        catch (ClassNotFoundException obj) {
            throw new NoClassDefFoundError(obj.getMessage());
        }
    }
    
    /**
     * Sends an argument-less call and casts the result to EJBObject; a reply of another type
     * surfaces as a ClassCastException, which the RuntimeException clause rethrows unchanged.
     */
    @Override
    public final EJBObject allocateEJBObject() throws RemoteException {
        try {
            return (EJBObject)this.remoteRef.invoke(null, StaticFile_42mbh8_HomeImpl_1033_WLStub.allocateDesc, new Object[0], StaticFile_42mbh8_HomeImpl_1033_WLStub.methods[0]);
        }
        catch (Error error) {
            throw error;
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (RemoteException ex2) {
            throw ex2;
        }
        catch (Throwable t) {
            // The cause is kept inside the wrapper, so callers can still reach the original
            // Throwable through it.
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    /**
     * Same flow as the argument-less allocation, but the single key object is sent as the only
     * element of the argument array.
     */
    @Override
    public final EJBObject allocateEJBObject(final Object o) throws RemoteException {
        try {
            return (EJBObject)this.remoteRef.invoke(null, StaticFile_42mbh8_HomeImpl_1033_WLStub.allocateWithKeyDesc, new Object[] { o }, StaticFile_42mbh8_HomeImpl_1033_WLStub.methods[1]);
        }
        catch (Error error) {
            throw error;
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (RemoteException ex2) {
            throw ex2;
        }
        catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    /**
     * Returns the remote StaticFile produced from the bundle; CreateException and CMSException
     * from the far side are rethrown as themselves, so callers can catch them directly.
     */
    @Override
    public final StaticFile create(final StaticFileBundle staticFileBundle) throws CreateException, CMSException, RemoteException {
        try {
            return (StaticFile)this.remoteRef.invoke(null, StaticFile_42mbh8_HomeImpl_1033_WLStub.createDesc, new Object[] { staticFileBundle }, StaticFile_42mbh8_HomeImpl_1033_WLStub.methods[2]);
        }
        catch (Error error) {
            throw error;
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (CreateException ex2) {
            throw ex2;
        }
        catch (CMSException ex3) {
            throw ex3;
        }
        catch (RemoteException ex4) {
            throw ex4;
        }
        catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    /**
     * The flag is boxed because invoke takes an Object array; the bundle comes first and the flag
     * second, matching the parameter order of the Method at index 3.
     */
    @Override
    public final StaticFile create(final StaticFileBundle staticFileBundle, final boolean b) throws CreateException, CMSException, RemoteException {
        try {
            // new Boolean creates a fresh wrapper per call; only the boolean value it carries is
            // passed on.
            return (StaticFile)this.remoteRef.invoke(null, StaticFile_42mbh8_HomeImpl_1033_WLStub.createWithFlagDesc, new Object[] { staticFileBundle, new Boolean(b) }, StaticFile_42mbh8_HomeImpl_1033_WLStub.methods[3]);
        }
        catch (Error error) {
            throw error;
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (CreateException ex2) {
            throw ex2;
        }
        catch (CMSException ex3) {
            throw ex3;
        }
        catch (RemoteException ex4) {
            throw ex4;
        }
        catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    /**
     * Forwards a prepared query with its two maps and flag and returns the raw result as Object
     * without a cast, leaving interpretation to the caller.
     */
    @Override
    public final Object executePreparedQuery(final String s, final PreparedQuery preparedQuery, final Map map, final Map map2, final boolean b) throws RemoteException, FinderException {
        try {
            // The five values are placed in declaration order; the remote side matches them to
            // parameters by position, so reordering this array would mismatch arguments.
            return this.remoteRef.invoke(null, StaticFile_42mbh8_HomeImpl_1033_WLStub.executePreparedQueryDesc, new Object[] { s, preparedQuery, map, map2, new Boolean(b) }, StaticFile_42mbh8_HomeImpl_1033_WLStub.methods[4]);
        }
        catch (Error error) {
            throw error;
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (RemoteException ex2) {
            throw ex2;
        }
        catch (FinderException ex3) {
            throw ex3;
        }
        catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    /**
     * Three-argument query call returning an uncast Object; it uses executeQueryDesc and index 5
     * and must stay separate from the four-argument overload below.
     */
    @Override
    public final Object executeQuery(final String s, final WLQueryProperties wlQueryProperties, final boolean b) throws RemoteException, FinderException {
        try {
            return this.remoteRef.invoke(null, StaticFile_42mbh8_HomeImpl_1033_WLStub.executeQueryDesc, new Object[] { s, wlQueryProperties, new Boolean(b) }, StaticFile_42mbh8_HomeImpl_1033_WLStub.methods[5]);
        }
        catch (Error error) {
            throw error;
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (RemoteException ex2) {
            throw ex2;
        }
        catch (FinderException ex3) {
            throw ex3;
        }
        catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    /**
     * Four-argument overload that adds a second flag; both flags are boxed and sent after the
     * query string and properties, using the descriptor and Method at index 6.
     */
    @Override
    public final Object executeQuery(final String s, final WLQueryProperties wlQueryProperties, final boolean b, final boolean b2) throws RemoteException, FinderException {
        try {
            return this.remoteRef.invoke(null, StaticFile_42mbh8_HomeImpl_1033_WLStub.executeQueryWithFlagDesc, new Object[] { s, wlQueryProperties, new Boolean(b), new Boolean(b2) }, StaticFile_42mbh8_HomeImpl_1033_WLStub.methods[6]);
        }
        catch (Error error) {
            throw error;
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (RemoteException ex2) {
            throw ex2;
        }
        catch (FinderException ex3) {
            throw ex3;
        }
        catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    /**
     * Looks up one StaticFile by the given path string and casts the reply; FinderException and
     * CMSException reach the caller unchanged.
     */
    @Override
    public final StaticFile findByPlacementPath(final String s) throws FinderException, CMSException, RemoteException {
        try {
            return (StaticFile)this.remoteRef.invoke(null, StaticFile_42mbh8_HomeImpl_1033_WLStub.findByPlacementPathDesc, new Object[] { s }, StaticFile_42mbh8_HomeImpl_1033_WLStub.methods[7]);
        }
        catch (Error error) {
            throw error;
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (FinderException ex2) {
            throw ex2;
        }
        catch (CMSException ex3) {
            throw ex3;
        }
        catch (RemoteException ex4) {
            throw ex4;
        }
        catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    /**
     * Primary-key lookup; the ObjectId is sent as the sole argument using the descriptor at index
     * 8.
     */
    @Override
    public final StaticFile findByPrimaryKey(final ObjectId objectId) throws FinderException, CMSException, RemoteException {
        try {
            return (StaticFile)this.remoteRef.invoke(null, StaticFile_42mbh8_HomeImpl_1033_WLStub.findByPrimaryKeyDesc, new Object[] { objectId }, StaticFile_42mbh8_HomeImpl_1033_WLStub.methods[8]);
        }
        catch (Error error) {
            throw error;
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (FinderException ex2) {
            throw ex2;
        }
        catch (CMSException ex3) {
            throw ex3;
        }
        catch (RemoteException ex4) {
            throw ex4;
        }
        catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    /**
     * Project-path lookup, identical in flow to findByPlacementPath but bound to index 9; the two
     * differ only in which descriptor and Method they pass.
     */
    @Override
    public final StaticFile findByProjectPath(final String s) throws FinderException, CMSException, RemoteException {
        try {
            return (StaticFile)this.remoteRef.invoke(null, StaticFile_42mbh8_HomeImpl_1033_WLStub.findByProjectPathDesc, new Object[] { s }, StaticFile_42mbh8_HomeImpl_1033_WLStub.methods[9]);
        }
        catch (Error error) {
            throw error;
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (FinderException ex2) {
            throw ex2;
        }
        catch (CMSException ex3) {
            throw ex3;
        }
        catch (RemoteException ex4) {
            throw ex4;
        }
        catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    /**
     * Argument-less call whose result is cast to EJBMetaData; an empty Object array is sent rather
     * than null.
     */
    @Override
    public final EJBMetaData getEJBMetaData() throws RemoteException {
        try {
            return (EJBMetaData)this.remoteRef.invoke(null, StaticFile_42mbh8_HomeImpl_1033_WLStub.getEJBMetaDataDesc, new Object[0], StaticFile_42mbh8_HomeImpl_1033_WLStub.methods[10]);
        }
        catch (Error error) {
            throw error;
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (RemoteException ex2) {
            throw ex2;
        }
        catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    /**
     * Fetches a HomeHandle from the far side; the handle is whatever the remote call returns, cast
     * without further checks.
     */
    @Override
    public final HomeHandle getHomeHandle() throws RemoteException {
        try {
            return (HomeHandle)this.remoteRef.invoke(null, StaticFile_42mbh8_HomeImpl_1033_WLStub.getHomeHandleDesc, new Object[0], StaticFile_42mbh8_HomeImpl_1033_WLStub.methods[11]);
        }
        catch (Error error) {
            throw error;
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (RemoteException ex2) {
            throw ex2;
        }
        catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    /**
     * Returns the remote String result; a non-String reply fails with ClassCastException, rethrown
     * by the RuntimeException clause.
     */
    @Override
    public final String getIsIdenticalKey() throws RemoteException {
        try {
            return (String)this.remoteRef.invoke(null, StaticFile_42mbh8_HomeImpl_1033_WLStub.getIsIdenticalKeyDesc, new Object[0], StaticFile_42mbh8_HomeImpl_1033_WLStub.methods[12]);
        }
        catch (Error error) {
            throw error;
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (RemoteException ex2) {
            throw ex2;
        }
        catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    /**
     * Remove by key object; the invoke result is discarded since the operation returns nothing,
     * and RemoveException passes through to the caller.
     */
    @Override
    public final void remove(final Object o) throws RemoteException, RemoveException {
        try {
            this.remoteRef.invoke(null, StaticFile_42mbh8_HomeImpl_1033_WLStub.removeByObjectDesc, new Object[] { o }, StaticFile_42mbh8_HomeImpl_1033_WLStub.methods[13]);
        }
        catch (Error error) {
            throw error;
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (RemoteException ex2) {
            throw ex2;
        }
        catch (RemoveException ex3) {
            throw ex3;
        }
        catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    /**
     * Remove by handle; the same flow as the object overload, but it is bound to index 14 so the
     * far side receives the handle variant.
     */
    @Override
    public final void remove(final Handle handle) throws RemoteException, RemoveException {
        try {
            this.remoteRef.invoke(null, StaticFile_42mbh8_HomeImpl_1033_WLStub.removeByHandleDesc, new Object[] { handle }, StaticFile_42mbh8_HomeImpl_1033_WLStub.methods[14]);
        }
        catch (Error error) {
            throw error;
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (RemoteException ex2) {
            throw ex2;
        }
        catch (RemoveException ex3) {
            throw ex3;
        }
        catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    /**
     * Argument-less void call; success means only that invoke returned without throwing.
     */
    @Override
    public final void undeploy() throws RemoteException {
        try {
            this.remoteRef.invoke(null, StaticFile_42mbh8_HomeImpl_1033_WLStub.undeployDesc, new Object[0], StaticFile_42mbh8_HomeImpl_1033_WLStub.methods[15]);
        }
        catch (Error error) {
            throw error;
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (RemoteException ex2) {
            throw ex2;
        }
        catch (Throwable t) {
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
    
    /**
     * The reply comes back as Object and the cast unboxes it through Boolean, so a null reply
     * would throw NullPointerException and a reply of another type would throw ClassCastException,
     * both rethrown by the RuntimeException clause.
     */
    @Override
    public final boolean usesBeanManagedTx() throws RemoteException {
        try {
            return (boolean)this.remoteRef.invoke(null, StaticFile_42mbh8_HomeImpl_1033_WLStub.usesBeanManagedTxDesc, new Object[0], StaticFile_42mbh8_HomeImpl_1033_WLStub.methods[16]);
        }
        catch (Error error) {
            throw error;
        }
        catch (RuntimeException ex) {
            throw ex;
        }
        catch (RemoteException ex2) {
            throw ex2;
        }
        catch (Throwable t) {
            // Last wrapping clause; like every other operation, it reports only checked throwables
            // this method does not declare.
            throw new RemoteRuntimeException("Unexpected Exception", t);
        }
    }
}
