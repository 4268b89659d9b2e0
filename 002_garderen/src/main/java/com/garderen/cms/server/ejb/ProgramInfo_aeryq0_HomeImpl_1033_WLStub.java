/*
 * Client-side proxy for a remote home interface: each public method packs its arguments into an
 * Object array, hands it with a prebuilt method descriptor to the remote reference, casts the
 * reply and sorts any thrown exception. The descriptors, the reflected method array and the home
 * interface class are static and shared by every instance. The constructor fills them once through
 * a synchronized initializer before any call can run. Each descriptor is paired with the method at
 * the same index of the array returned for the stub's interfaces, so all calls rely on that order
 * staying fixed.
 */
package com.garderen.cms.server.ejb;

import weblogic.rmi.internal.StubInfo;

/**
 * Implements the application home interface together with EJBHome, QueryHandler and RemoteHome, so
 * one proxy object serves allocation, finder, query, removal and metadata operations; the class
 * and each operation are final.
 */
public final class ProgramInfo_aeryq0_HomeImpl_1033_WLStub extends weblogic.rmi.internal.Stub
    implements weblogic.rmi.internal.StubInfoIntf, com.garderen.cms.client.ejb.ProgramInfoHome, javax.ejb.EJBHome, weblogic.ejb20.interfaces.QueryHandler, weblogic.ejb20.interfaces.RemoteHome {
	
	
	/**
	 * Descriptor for the no-argument allocation call, bound to methods[0]; like every descriptor
	 * field it stays null until ensureInitialized has run.
	 */
	private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor allocateNoArgsDescriptor;
	
	
	
	/**
	 * Bound to methods[1], the allocation call that takes a key.
	 */
	private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor allocateWithArgDescriptor;
	
	
	
	/**
	 * Set only after all thirteen descriptors are built, so a failure partway leaves it false and
	 * the next constructor repeats the whole setup.
	 */
	private static boolean initialized;
	
	
	
	private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor executePreparedQueryDescriptor;
	
	
	
	private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor executeQueryDescriptor;
	
	
	
	/**
	 * Used only by the four-argument executeQuery overload and bound to methods[4], apart from the
	 * three-argument descriptor at index 3.
	 */
	private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor executeQueryWithFlagsDescriptor;
	
	
	
	private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor findByPrimaryKeyDescriptor;
	
	
	
	private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor getEJBMetaDataDescriptor;
	
	
	
	private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor getHomeHandleDescriptor;
	
	
	
	private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor getIsIdenticalKeyDescriptor;
	
	
	
	/**
	 * Descriptor for remove(Object) at index 9; remove(Handle) has its own at index 10.
	 */
	private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor removeObjectDescriptor;
	
	
	
	private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor removeHandleDescriptor;
	
	
	
	private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor undeployDescriptor;
	
	
	
	private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor usesBeanManagedTxDescriptor;
	
	
	
	/**
	 * Per-instance reference taken from the stub info in the constructor; every call goes through
	 * its invoke.
	 */
	private final weblogic.rmi.extensions.server.RemoteReference remoteRef;
	
	
	/**
	 * Loaded on the first descriptor build and reused by the other twelve through the null check
	 * in each expression.
	 */
	private static java.lang.Class homeClass;
	
	
	private final weblogic.rmi.internal.StubInfo stubinfo;
	
	
	/**
	 * Remote methods of the stub's interfaces; the position of each entry is what ties it to a
	 * descriptor and to the matching call below.
	 */
	private static java.lang.reflect.Method[] methods;
	
	// methods
	
	/**
	 * Constructor for ProgramInfo_aeryq0_HomeImpl_1033_WLStub
	 */
	public ProgramInfo_aeryq0_HomeImpl_1033_WLStub(final StubInfo stubinfo) {
		super(stubinfo);
		this.stubinfo = stubinfo;
		// Read once here, so calls never query the stub info for the reference again.
		this.remoteRef = this.stubinfo.getRemoteRef();
		// Needs stubinfo already assigned; it fills shared static state, so the first stub built
		// in this class loader decides the method table and timeouts used by all later stubs.
		ensureInitialized(this.stubinfo);
	}
	
	/**
	 * get stub info
	 */
	public weblogic.rmi.internal.StubInfo getStubInfo() {
		return this.stubinfo;
	}
	
	/**
	 * ensureInitialized
	 */
	private synchronized static void ensureInitialized(final weblogic.rmi.internal.StubInfo info) {
		// Fast path for every stub after the first; because the method is static synchronized,
		// concurrent first constructions build the descriptors only once.
		if (initialized) {
			return;
		}
		// The order of this array fixes the meaning of each index used below and in every call;
		// for example index 5 must be findByPrimaryKey for that call to match its descriptor and
		// method entry.
		methods = weblogic.rmi.utils.Utilities.getRemoteRMIMethods(info.getInterfaces());
		// Each descriptor takes the method, the home interface class, four fixed flags, the
		// per-method timeout from the stub info and the remote object's ID.
		allocateNoArgsDescriptor = new weblogic.rmi.internal.MethodDescriptor(methods[0], (homeClass == null) ? (homeClass = classForName("com.garderen.cms.client.ejb.ProgramInfoHome")) : homeClass, false, true, false, false, info.getTimeOut(methods[0]), info.getRemoteRef().getObjectID());
		
		allocateWithArgDescriptor = new weblogic.rmi.internal.MethodDescriptor(methods[1], (homeClass == null) ? (homeClass = classForName("com.garderen.cms.client.ejb.ProgramInfoHome")) : homeClass, false, true, false, false, info.getTimeOut(methods[1]), info.getRemoteRef().getObjectID());
		
		executePreparedQueryDescriptor = new weblogic.rmi.internal.MethodDescriptor(methods[2], (homeClass == null) ? (homeClass = classForName("com.garderen.cms.client.ejb.ProgramInfoHome")) : homeClass, false, true, false, false, info.getTimeOut(methods[2]), info.getRemoteRef().getObjectID());
		
		executeQueryDescriptor = new weblogic.rmi.internal.MethodDescriptor(methods[3], (homeClass == null) ? (homeClass = classForName("com.garderen.cms.client.ejb.ProgramInfoHome")) : homeClass, false, true, false, false, info.getTimeOut(methods[3]), info.getRemoteRef().getObjectID());
		
		executeQueryWithFlagsDescriptor = new weblogic.rmi.internal.MethodDescriptor(methods[4], (homeClass == null) ? (homeClass = classForName("com.garderen.cms.client.ejb.ProgramInfoHome")) : homeClass, false, true, false, false, info.getTimeOut(methods[4]), info.getRemoteRef().getObjectID());
		
		findByPrimaryKeyDescriptor = new weblogic.rmi.internal.MethodDescriptor(methods[5], (homeClass == null) ? (homeClass = classForName("com.garderen.cms.client.ejb.ProgramInfoHome")) : homeClass, false, true, false, false, info.getTimeOut(methods[5]), info.getRemoteRef().getObjectID());
		
		getEJBMetaDataDescriptor = new weblogic.rmi.internal.MethodDescriptor(methods[6], (homeClass == null) ? (homeClass = classForName("com.garderen.cms.client.ejb.ProgramInfoHome")) : homeClass, false, true, false, false, info.getTimeOut(methods[6]), info.getRemoteRef().getObjectID());
		
		getHomeHandleDescriptor = new weblogic.rmi.internal.MethodDescriptor(methods[7], (homeClass == null) ? (homeClass = classForName("com.garderen.cms.client.ejb.ProgramInfoHome")) : homeClass, false, true, false, false, info.getTimeOut(methods[7]), info.getRemoteRef().getObjectID());
		
		getIsIdenticalKeyDescriptor = new weblogic.rmi.internal.MethodDescriptor(methods[8], (homeClass == null) ? (homeClass = classForName("com.garderen.cms.client.ejb.ProgramInfoHome")) : homeClass, false, true, false, false, info.getTimeOut(methods[8]), info.getRemoteRef().getObjectID());
		
		removeObjectDescriptor = new weblogic.rmi.internal.MethodDescriptor(methods[9], (homeClass == null) ? (homeClass = classForName("com.garderen.cms.client.ejb.ProgramInfoHome")) : homeClass, false, true, false, false, info.getTimeOut(methods[9]), info.getRemoteRef().getObjectID());
		
		removeHandleDescriptor = new weblogic.rmi.internal.MethodDescriptor(methods[10], (homeClass == null) ? (homeClass = classForName("com.garderen.cms.client.ejb.ProgramInfoHome")) : homeClass, false, true, false, false, info.getTimeOut(methods[10]), info.getRemoteRef().getObjectID());
		
		undeployDescriptor = new weblogic.rmi.internal.MethodDescriptor(methods[11], (homeClass == null) ? (homeClass = classForName("com.garderen.cms.client.ejb.ProgramInfoHome")) : homeClass, false, true, false, false, info.getTimeOut(methods[11]), info.getRemoteRef().getObjectID());
		
		usesBeanManagedTxDescriptor = new weblogic.rmi.internal.MethodDescriptor(methods[12], (homeClass == null) ? (homeClass = classForName("com.garderen.cms.client.ejb.ProgramInfoHome")) : homeClass, false, true, false, false, info.getTimeOut(methods[12]), info.getRemoteRef().getObjectID());
		
		initialized = true;
	}
	
	/**
	 * classForName
	 */
	static java.lang.Class classForName(final java.lang.String className) {
		try {
			// Uses the defining class loader of this stub to resolve the home interface name.
			return java.lang.Class.forName(className);
		} catch (java.lang.ClassNotFoundException e) {
			// A missing class surfaces as the unchecked NoClassDefFoundError with the original
			// message, so it can escape ensureInitialized and the constructor, which declare no
			// checked exceptions.
			throw new java.lang.NoClassDefFoundError(e.getMessage());
		}
	}
	
	// methods
	
	/**
	 * allocateEJBObject
	 */
	public final javax.ejb.EJBObject allocateEJBObject() throws java.rmi.RemoteException {
		try {
			// An empty array, not null, is sent when the call has no arguments.
			final java.lang.Object[] args = new java.lang.Object[0];
			// The first invoke argument is always null in this class; the descriptor and the
			// reflected method identify the operation.
			return (javax.ejb.EJBObject)this.remoteRef.invoke(null, this.allocateNoArgsDescriptor, args, this.methods[0]);
		} catch (java.lang.Error e) {
			throw e;
		} catch (java.lang.RuntimeException e) {
			throw e;
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (java.lang.Throwable e) {
			// Errors, runtime exceptions and RemoteException are rethrown unchanged by the catches
			// above, which come first so they match before this one; any other Throwable, such as
			// an undeclared checked exception, is wrapped here.
			throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", e);
		}
	}
	
	/**
	 * allocateEJBObject
	 */
	public final javax.ejb.EJBObject allocateEJBObject(final java.lang.Object key) throws java.rmi.RemoteException {
		try {
			final java.lang.Object[] args = new java.lang.Object[1];
			// The key is placed in the array as given; a null key is sent as a null element.
			args[0] = key;
			return (javax.ejb.EJBObject)this.remoteRef.invoke(null, this.allocateWithArgDescriptor, args, this.methods[1]);
		} catch (java.lang.Error e) {
			throw e;
		} catch (java.lang.RuntimeException e) {
			throw e;
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (java.lang.Throwable e) {
			throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", e);
		}
	}
	
	/**
	 * executePreparedQuery
	 */
	public final java.lang.Object executePreparedQuery(final java.lang.String yapql, final weblogic.ejb.PreparedQuery pq, final java.util.Map params, final java.util.Map identityMap, final boolean forUpdate) throws java.rmi.RemoteException, javax.ejb.FinderException {
		try {
			final java.lang.Object[] args = new java.lang.Object[5];
			args[0] = yapql;
			args[1] = pq;
			args[2] = params;
			args[3] = identityMap;
			// The primitive flag is boxed because the argument array holds objects; slot positions
			// 0 to 4 must match the parameter order of methods[2].
			args[4] = new java.lang.Boolean(forUpdate);
			return (java.lang.Object)this.remoteRef.invoke(null, this.executePreparedQueryDescriptor, args, this.methods[2]);
		} catch (java.lang.Error e) {
			throw e;
		} catch (java.lang.RuntimeException e) {
			throw e;
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (javax.ejb.FinderException e) {
			// FinderException keeps its own type, so callers can tell a failed lookup from a
			// transport failure reported as RemoteException.
			throw e;
		} catch (java.lang.Throwable e) {
			throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", e);
		}
	}
	
	/**
	 * executeQuery
	 */
	public final java.lang.Object executeQuery(final java.lang.String methodName, final weblogic.ejb.WLQueryProperties wlQueryProperties, final boolean forUpdate) throws java.rmi.RemoteException, javax.ejb.FinderException {
		try {
			final java.lang.Object[] args = new java.lang.Object[3];
			args[0] = methodName;
			args[1] = wlQueryProperties;
			// Boxed for the same reason as in executePreparedQuery; the reply is returned as a
			// plain Object for the caller to cast.
			args[2] = new java.lang.Boolean(forUpdate);
			return (java.lang.Object)this.remoteRef.invoke(null, this.executeQueryDescriptor, args, this.methods[3]);
		} catch (java.lang.Error e) {
			throw e;
		} catch (java.lang.RuntimeException e) {
			throw e;
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (javax.ejb.FinderException e) {
			throw e;
		} catch (java.lang.Throwable e) {
			throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", e);
		}
	}
	
	/**
	 * executeQuery
	 */
	public final java.lang.Object executeQuery(final java.lang.String methodName, final weblogic.ejb.WLQueryProperties props, final boolean forUpdate, final boolean lockingBulkQuery) throws java.rmi.RemoteException, javax.ejb.FinderException {
		try {
			final java.lang.Object[] args = new java.lang.Object[4];
			args[0] = methodName;
			args[1] = props;
			args[2] = new java.lang.Boolean(forUpdate);
			// Same call as the three-argument overload plus lockingBulkQuery in slot 3, sent with
			// the descriptor and method entry at index 4.
			args[3] = new java.lang.Boolean(lockingBulkQuery);
			return (java.lang.Object)this.remoteRef.invoke(null, this.executeQueryWithFlagsDescriptor, args, this.methods[4]);
		} catch (java.lang.Error e) {
			throw e;
		} catch (java.lang.RuntimeException e) {
			throw e;
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (javax.ejb.FinderException e) {
			throw e;
		} catch (java.lang.Throwable e) {
			throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", e);
		}
	}
	
	/**
	 * findByPrimaryKey
	 */
	public final com.garderen.cms.client.ejb.ProgramInfo findByPrimaryKey(final com.garderen.cms.client.common.WfId key) throws javax.ejb.FinderException, com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
		try {
			final java.lang.Object[] args = new java.lang.Object[1];
			args[0] = key;
			// The reply is cast to the remote interface, so a reply of another type fails with
			// ClassCastException, which leaves through the RuntimeException catch.
			return (com.garderen.cms.client.ejb.ProgramInfo)this.remoteRef.invoke(null, this.findByPrimaryKeyDescriptor, args, this.methods[5]);
		} catch (java.lang.Error e) {
			throw e;
		} catch (java.lang.RuntimeException e) {
			throw e;
		} catch (javax.ejb.FinderException e) {
			throw e;
		} catch (com.garderen.cms.client.common.CMSException e) {
			// Declared application exception from the finder, rethrown as-is alongside
			// FinderException.
			throw e;
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (java.lang.Throwable e) {
			throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", e);
		}
	}
	
	/**
	 * getEJBMetaData
	 */
	public final javax.ejb.EJBMetaData getEJBMetaData() throws java.rmi.RemoteException {
		try {
			final java.lang.Object[] args = new java.lang.Object[0];
			// Takes no arguments; the metadata is produced by the remote side and only cast here.
			return (javax.ejb.EJBMetaData)this.remoteRef.invoke(null, this.getEJBMetaDataDescriptor, args, this.methods[6]);
		} catch (java.lang.Error e) {
			throw e;
		} catch (java.lang.RuntimeException e) {
			throw e;
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (java.lang.Throwable e) {
			throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", e);
		}
	}
	
	/**
	 * getHomeHandle
	 */
	public final javax.ejb.HomeHandle getHomeHandle() throws java.rmi.RemoteException {
		try {
			final java.lang.Object[] args = new java.lang.Object[0];
			// Returns the home handle as supplied by the remote object, cast without further
			// checks.
			return (javax.ejb.HomeHandle)this.remoteRef.invoke(null, this.getHomeHandleDescriptor, args, this.methods[7]);
		} catch (java.lang.Error e) {
			throw e;
		} catch (java.lang.RuntimeException e) {
			throw e;
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (java.lang.Throwable e) {
			throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", e);
		}
	}
	
	/**
	 * getIsIdenticalKey
	 */
	public final java.lang.String getIsIdenticalKey() throws java.rmi.RemoteException {
		try {
			final java.lang.Object[] args = new java.lang.Object[0];
			// Cast to String, so a reply of another type fails with ClassCastException.
			return (java.lang.String)this.remoteRef.invoke(null, this.getIsIdenticalKeyDescriptor, args, this.methods[8]);
		} catch (java.lang.Error e) {
			throw e;
		} catch (java.lang.RuntimeException e) {
			throw e;
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (java.lang.Throwable e) {
			throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", e);
		}
	}
	
	/**
	 * remove
	 */
	public final void remove(final java.lang.Object primaryKey) throws java.rmi.RemoteException, javax.ejb.RemoveException {
		try {
			final java.lang.Object[] args = new java.lang.Object[1];
			args[0] = primaryKey;
			// Any reply is discarded; finishing without an exception is the only signal that
			// removal succeeded.
			this.remoteRef.invoke(null, this.removeObjectDescriptor, args, this.methods[9]);
			return;
		} catch (java.lang.Error e) {
			throw e;
		} catch (java.lang.RuntimeException e) {
			throw e;
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (javax.ejb.RemoveException e) {
			// RemoveException is passed through with its own type so callers can tell a refused
			// removal from a remote failure.
			throw e;
		} catch (java.lang.Throwable e) {
			throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", e);
		}
	}
	
	/**
	 * remove
	 */
	public final void remove(final javax.ejb.Handle handle) throws java.rmi.RemoteException, javax.ejb.RemoveException {
		try {
			final java.lang.Object[] args = new java.lang.Object[1];
			args[0] = handle;
			// The Handle overload uses its own descriptor and method entry at index 10, so the two
			// remove calls never share a slot.
			this.remoteRef.invoke(null, this.removeHandleDescriptor, args, this.methods[10]);
			return;
		} catch (java.lang.Error e) {
			throw e;
		} catch (java.lang.RuntimeException e) {
			throw e;
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (javax.ejb.RemoveException e) {
			throw e;
		} catch (java.lang.Throwable e) {
			throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", e);
		}
	}
	
	/**
	 * undeploy
	 */
	public final void undeploy() throws java.rmi.RemoteException {
		try {
			final java.lang.Object[] args = new java.lang.Object[0];
			// Like remove, success is shown only by returning normally.
			this.remoteRef.invoke(null, this.undeployDescriptor, args, this.methods[11]);
			return;
		} catch (java.lang.Error e) {
			throw e;
		} catch (java.lang.RuntimeException e) {
			throw e;
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (java.lang.Throwable e) {
			throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", e);
		}
	}
	
	/**
	 * usesBeanManagedTx
	 */
	public final boolean usesBeanManagedTx() throws java.rmi.RemoteException {
		try {
			final java.lang.Object[] args = new java.lang.Object[0];
			// The Boolean reply is unboxed into the primitive return, so a null reply throws
			// NullPointerException, which leaves through the RuntimeException catch.
			return (java.lang.Boolean)this.remoteRef.invoke(null, this.usesBeanManagedTxDescriptor, args, this.methods[12]);
		} catch (java.lang.Error e) {
			throw e;
		} catch (java.lang.RuntimeException e) {
			throw e;
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (java.lang.Throwable e) {
			// As in every call here, the wrapper keeps the original Throwable as its cause.
			throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", e);
		}
	}
}
