/*
 * Client-side proxy for a remote entity that offers the WfUser, WfResource, WfEntity and EJBObject
 * operations. Each public method packs its arguments into an Object array and passes them to the
 * remote reference taken from the StubInfo, together with a per-method descriptor and the matching
 * reflective Method. The descriptors and the Method array are static and are built once by
 * ensureInitialized, which the constructor calls, so every instance shares them. Positions 0 to 11
 * in the methods array tie each proxy method to its descriptor, and they match the case numbers
 * the skeleton class in this package dispatches on. Each result comes back as Object and is cast
 * to the declared return type.
 */
package com.garderen.cms.server.ejb;

import weblogic.rmi.internal.Stub;

/**
 * Container Extended Stub Class.
 */
public final
class WfUser_y3u2s_EOImpl_1033_WLStub extends Stub implements weblogic.rmi.internal.StubInfoIntf, com.garderen.cms.client.ejb.WfUser, com.garderen.cms.client.ejb.WfResource, com.garderen.cms.client.ejb.WfEntity, javax.ejb.EJBObject, weblogic.ejb.container.interfaces.EntityEJBObjectIntf
{
	/**
	 * Handle to the server-side object; every proxy method sends its call through it. It is read
	 * from stubinfo in the constructor and never reassigned.
	 */
	private final weblogic.rmi.extensions.server.RemoteReference remoteRef;
	/**
	 * Kept so getStubInfo returns the same StubInfo the instance was built from.
	 */
	private final weblogic.rmi.internal.StubInfo stubinfo;


	
	/**
	 * The remote reference is taken from stubInfo before the shared static setup runs. The
	 * superclass receives the same StubInfo.
	 */
	public WfUser_y3u2s_EOImpl_1033_WLStub(weblogic.rmi.internal.StubInfo stubInfo) {
	 super(stubInfo);
	 this.stubinfo = stubInfo;
	 this.remoteRef = this.stubinfo.getRemoteRef();
	 // Must run before any proxy method is used, because those methods read the static descriptors
	 // and the methods array. After the first instance has finished setup, this call returns at
	 // once.
	 ensureInitialized(stubInfo);
	}
	
	/**
	 * Returns the StubInfo supplied at construction, as StubInfoIntf requires.
	 */
	public weblogic.rmi.internal.StubInfo getStubInfo() {
		return stubinfo;
	}

	/**
	 * Guards ensureInitialized so the descriptor set is built once per loaded class. It is only
	 * written inside that synchronized method.
	 */
	private static boolean initialized = false;
	/**
	 * Reflective Method objects for the remote interfaces, in the order getRemoteRMIMethods
	 * returns them. Positions 0 to 11 are read by the descriptor setup and by the proxy methods.
	 */
	private static java.lang.reflect.Method[] methods;
	
	
	/**
	* Method descriptor for method public abstract com.garderen.authz.client.AuthzUserBundle com.garderen.cms.client.ejb.WfUser.getAuthzUser() throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
	 */
	private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor getAuthzUserDescriptor;
	/**
	* Method descriptor for method public abstract com.garderen.cms.client.common.WfEntityBundle com.garderen.cms.client.ejb.WfEntity.getBundle(com.garderen.cms.client.common.WfEntityBundleFlags) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
	 */
	private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor getBundleDescriptor;
	/**
	* Method descriptor for method public abstract javax.ejb.EJBHome javax.ejb.EJBObject.getEJBHome() throws java.rmi.RemoteException
	 */
	private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor getEJBHomeDescriptor;
	/**
	* Method descriptor for method public abstract com.garderen.cms.client.ejb.WfGroup[] com.garderen.cms.client.ejb.WfUser.getGroups() throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
	 */
	private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor getGroupsDescriptor;
	/**
	* Method descriptor for method public abstract javax.ejb.Handle javax.ejb.EJBObject.getHandle() throws java.rmi.RemoteException
	 */
	private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor getHandleDescriptor;
	/**
	* Method descriptor for method public abstract com.garderen.cms.client.common.WfId com.garderen.cms.client.ejb.WfEntity.getId() throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
	 */
	private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor getIdDescriptor;
	/**
	* Method descriptor for method public abstract java.lang.String com.garderen.cms.client.ejb.WfResource.getName() throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
	 */
	private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor getNameDescriptor;
	/**
	* Method descriptor for method public abstract java.lang.Object javax.ejb.EJBObject.getPrimaryKey() throws java.rmi.RemoteException
	 */
	private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor getPrimaryKeyDescriptor;
	/**
	* Method descriptor for method public abstract com.garderen.cms.client.ejb.WfRole[] com.garderen.cms.client.ejb.WfUser.getRoles() throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
	 */
	private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor getRolesDescriptor;
	/**
	* Method descriptor for method public abstract boolean javax.ejb.EJBObject.isIdentical(javax.ejb.EJBObject) throws java.rmi.RemoteException
	 */
	private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor isIdenticalDescriptor;
	/**
	* Method descriptor for method public abstract void javax.ejb.EJBObject.remove() throws java.rmi.RemoteException, javax.ejb.RemoveException
	 */
	private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor removeDescriptor;
	/**
	* Method descriptor for method public abstract void weblogic.ejb.container.interfaces.EntityEJBObjectIntf.setPrimaryKey(java.lang.Object) throws java.rmi.RemoteException
	 */
	private static weblogic.rmi.extensions.server.RuntimeMethodDescriptor setPrimaryKeyDescriptor;
	
	/**
	 * Builds the shared method table and the descriptors on first use. Because the method is
	 * static and synchronized, concurrent constructors queue here and only one thread does the
	 * work; the others then find initialized set to true and leave.
	 */
	private static synchronized void ensureInitialized(weblogic.rmi.internal.StubInfo stubInfo) {
		if (initialized)
			return;

		// The position of each Method in this array decides which descriptor it is paired with
		// below. The setup relies on methods[i] being the method named in the comment of the
		// descriptor assigned from methods[i], so any change in the interfaces that reorders this
		// array shifts every pairing.
		methods = weblogic.rmi.utils.Utilities.getRemoteRMIMethods(stubInfo.getInterfaces());

		// Each descriptor combines a Method, the WfUser class object, four boolean flags passed
		// unchanged to MethodDescriptor, the timeout stubInfo reports for that Method, and the
		// object ID of the remote reference in the StubInfo given to this first call. wfUserClass
		// is loaded by name on this line and reused by the eleven lines after it.
		getAuthzUserDescriptor = new weblogic.rmi.internal.MethodDescriptor(methods[0], wfUserClass == null ? (wfUserClass = classForName("com.garderen.cms.client.ejb.WfUser")) : wfUserClass, false,  true, false, false, stubInfo.getTimeOut(methods[0]), stubInfo.getRemoteRef().getObjectID());
		getBundleDescriptor = new weblogic.rmi.internal.MethodDescriptor(methods[1], wfUserClass == null ? (wfUserClass = classForName("com.garderen.cms.client.ejb.WfUser")) : wfUserClass, false,  true, false, false, stubInfo.getTimeOut(methods[1]), stubInfo.getRemoteRef().getObjectID());
		getEJBHomeDescriptor = new weblogic.rmi.internal.MethodDescriptor(methods[2], wfUserClass == null ? (wfUserClass = classForName("com.garderen.cms.client.ejb.WfUser")) : wfUserClass, false,  true, false, false, stubInfo.getTimeOut(methods[2]), stubInfo.getRemoteRef().getObjectID());
		getGroupsDescriptor = new weblogic.rmi.internal.MethodDescriptor(methods[3], wfUserClass == null ? (wfUserClass = classForName("com.garderen.cms.client.ejb.WfUser")) : wfUserClass, false,  true, false, false, stubInfo.getTimeOut(methods[3]), stubInfo.getRemoteRef().getObjectID());
		getHandleDescriptor = new weblogic.rmi.internal.MethodDescriptor(methods[4], wfUserClass == null ? (wfUserClass = classForName("com.garderen.cms.client.ejb.WfUser")) : wfUserClass, false,  true, false, false, stubInfo.getTimeOut(methods[4]), stubInfo.getRemoteRef().getObjectID());
		getIdDescriptor = new weblogic.rmi.internal.MethodDescriptor(methods[5], wfUserClass == null ? (wfUserClass = classForName("com.garderen.cms.client.ejb.WfUser")) : wfUserClass, false,  true, false, false, stubInfo.getTimeOut(methods[5]), stubInfo.getRemoteRef().getObjectID());
		getNameDescriptor = new weblogic.rmi.internal.MethodDescriptor(methods[6], wfUserClass == null ? (wfUserClass = classForName("com.garderen.cms.client.ejb.WfUser")) : wfUserClass, false,  true, false, false, stubInfo.getTimeOut(methods[6]), stubInfo.getRemoteRef().getObjectID());
		getPrimaryKeyDescriptor = new weblogic.rmi.internal.MethodDescriptor(methods[7], wfUserClass == null ? (wfUserClass = classForName("com.garderen.cms.client.ejb.WfUser")) : wfUserClass, false,  true, false, false, stubInfo.getTimeOut(methods[7]), stubInfo.getRemoteRef().getObjectID());
		getRolesDescriptor = new weblogic.rmi.internal.MethodDescriptor(methods[8], wfUserClass == null ? (wfUserClass = classForName("com.garderen.cms.client.ejb.WfUser")) : wfUserClass, false,  true, false, false, stubInfo.getTimeOut(methods[8]), stubInfo.getRemoteRef().getObjectID());
		isIdenticalDescriptor = new weblogic.rmi.internal.MethodDescriptor(methods[9], wfUserClass == null ? (wfUserClass = classForName("com.garderen.cms.client.ejb.WfUser")) : wfUserClass, false,  true, false, false, stubInfo.getTimeOut(methods[9]), stubInfo.getRemoteRef().getObjectID());
		removeDescriptor = new weblogic.rmi.internal.MethodDescriptor(methods[10], wfUserClass == null ? (wfUserClass = classForName("com.garderen.cms.client.ejb.WfUser")) : wfUserClass, false,  true, false, false, stubInfo.getTimeOut(methods[10]), stubInfo.getRemoteRef().getObjectID());
		setPrimaryKeyDescriptor = new weblogic.rmi.internal.MethodDescriptor(methods[11], wfUserClass == null ? (wfUserClass = classForName("com.garderen.cms.client.ejb.WfUser")) : wfUserClass, false,  true, false, false, stubInfo.getTimeOut(methods[11]), stubInfo.getRemoteRef().getObjectID());
	 	// Set last, so if building any descriptor throws, this flag stays false and the next
	 	// constructor retries the whole setup from the start.
	 	initialized = true;
	}
	
    /**
     * Filled lazily by the descriptor setup; it stays null until ensureInitialized first runs.
     */
    private static Class wfUserClass;
	/**
	 * Loads a class by name and converts ClassNotFoundException into NoClassDefFoundError, an
	 * unchecked Error. This lets the field-assignment expressions in ensureInitialized call it
	 * without a try block.
	 */
	static Class classForName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	
	/**
	 * public abstract com.garderen.authz.client.AuthzUserBundle com.garderen.cms.client.ejb.WfUser.getAuthzUser() throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
	 */
    public final com.garderen.authz.client.AuthzUserBundle getAuthzUser()throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
	{
		// Every proxy method follows the same pattern: build an args array (empty for a
		// no-argument call), call invoke with the descriptor and methods entry for the same index
		// (0 here), then cast the returned Object.
		try {
			java.lang.Object[] args = new java.lang.Object[]{};
			java.lang.Object result = remoteRef.invoke(null, getAuthzUserDescriptor, args, methods[0]);
			return (com.garderen.authz.client.AuthzUserBundle)result;
		} catch (java.lang.Error error) {
			// Errors and runtime exceptions pass through unwrapped, including a ClassCastException
			// raised by the cast above.
			throw error;
		} catch (java.lang.RuntimeException runtime) {
			throw runtime;
		} catch (com.garderen.cms.client.common.CMSException e) {
			// Declared checked exceptions are rethrown as their own type, so callers can catch
			// them directly.
			throw e;
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (java.lang.Throwable e) {
			// Any other Throwable cannot leave this method as a checked exception it does not
			// declare. It is therefore wrapped in the unchecked RemoteRuntimeException, with the
			// original kept as the cause.
			throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", e);
		}
	}

	/**
	 * public abstract com.garderen.cms.client.common.WfEntityBundle com.garderen.cms.client.ejb.WfEntity.getBundle(com.garderen.cms.client.common.WfEntityBundleFlags) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
	 */
    public final com.garderen.cms.client.common.WfEntityBundle getBundle(com.garderen.cms.client.common.WfEntityBundleFlags flags)throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
	{
		try {
			// The single flags argument goes in position 0 of the array; the skeleton's case 1
			// reads back exactly one WfEntityBundleFlags object.
			java.lang.Object[] args = new java.lang.Object[]{
			flags
			};
			// Index 1 selects both the Method held by the descriptor and the skeleton case that
			// calls getBundle.
			java.lang.Object result = remoteRef.invoke(null, getBundleDescriptor, args, methods[1]);
			return (com.garderen.cms.client.common.WfEntityBundle)result;
		} catch (java.lang.Error error) {
			throw error;
		} catch (java.lang.RuntimeException runtime) {
			throw runtime;
		} catch (com.garderen.cms.client.common.CMSException e) {
			throw e;
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (java.lang.Throwable e) {
			throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", e);
		}
	}

	/**
	 * public abstract javax.ejb.EJBHome javax.ejb.EJBObject.getEJBHome() throws java.rmi.RemoteException
	 */
    public final javax.ejb.EJBHome getEJBHome()throws java.rmi.RemoteException
	{
		// No application exception is declared for this method. Only Error, RuntimeException and
		// RemoteException pass through; everything else is wrapped.
		try {
			java.lang.Object[] args = new java.lang.Object[]{};
			java.lang.Object result = remoteRef.invoke(null, getEJBHomeDescriptor, args, methods[2]);
			return (javax.ejb.EJBHome)result;
		} catch (java.lang.Error error) {
			throw error;
		} catch (java.lang.RuntimeException runtime) {
			throw runtime;
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (java.lang.Throwable e) {
			throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", e);
		}
	}

	/**
	 * public abstract com.garderen.cms.client.ejb.WfGroup[] com.garderen.cms.client.ejb.WfUser.getGroups() throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
	 */
    public final com.garderen.cms.client.ejb.WfGroup[] getGroups()throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
	{
		try {
			java.lang.Object[] args = new java.lang.Object[]{};
			java.lang.Object result = remoteRef.invoke(null, getGroupsDescriptor, args, methods[3]);
			// The cast is to an array type. A null result passes the cast and is returned as null.
			return (com.garderen.cms.client.ejb.WfGroup[])result;
		} catch (java.lang.Error error) {
			throw error;
		} catch (java.lang.RuntimeException runtime) {
			throw runtime;
		} catch (com.garderen.cms.client.common.CMSException e) {
			throw e;
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (java.lang.Throwable e) {
			throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", e);
		}
	}

	/**
	 * public abstract javax.ejb.Handle javax.ejb.EJBObject.getHandle() throws java.rmi.RemoteException
	 */
    public final javax.ejb.Handle getHandle()throws java.rmi.RemoteException
	{
		try {
			java.lang.Object[] args = new java.lang.Object[]{};
			java.lang.Object result = remoteRef.invoke(null, getHandleDescriptor, args, methods[4]);
			// Unlike the WfUser methods, this one has no CMSException clause, because the
			// EJBObject signature does not declare it.
			return (javax.ejb.Handle)result;
		} catch (java.lang.Error error) {
			throw error;
		} catch (java.lang.RuntimeException runtime) {
			throw runtime;
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (java.lang.Throwable e) {
			throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", e);
		}
	}

	/**
	 * public abstract com.garderen.cms.client.common.WfId com.garderen.cms.client.ejb.WfEntity.getId() throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
	 */
    public final com.garderen.cms.client.common.WfId getId()throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
	{
		try {
			java.lang.Object[] args = new java.lang.Object[]{};
			java.lang.Object result = remoteRef.invoke(null, getIdDescriptor, args, methods[5]);
			// Same pattern at index 5. The returned WfId is whatever object the remote call
			// delivered, cast without further checks.
			return (com.garderen.cms.client.common.WfId)result;
		} catch (java.lang.Error error) {
			throw error;
		} catch (java.lang.RuntimeException runtime) {
			throw runtime;
		} catch (com.garderen.cms.client.common.CMSException e) {
			throw e;
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (java.lang.Throwable e) {
			throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", e);
		}
	}

	/**
	 * public abstract java.lang.String com.garderen.cms.client.ejb.WfResource.getName() throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
	 */
    public final java.lang.String getName()throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
	{
		try {
			java.lang.Object[] args = new java.lang.Object[]{};
			java.lang.Object result = remoteRef.invoke(null, getNameDescriptor, args, methods[6]);
			return (java.lang.String)result;
		} catch (java.lang.Error error) {
			throw error;
		} catch (java.lang.RuntimeException runtime) {
			throw runtime;
		} catch (com.garderen.cms.client.common.CMSException e) {
			throw e;
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (java.lang.Throwable e) {
			throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", e);
		}
	}

	/**
	 * public abstract java.lang.Object javax.ejb.EJBObject.getPrimaryKey() throws java.rmi.RemoteException
	 */
    public final java.lang.Object getPrimaryKey()throws java.rmi.RemoteException
	{
		try {
			java.lang.Object[] args = new java.lang.Object[]{};
			java.lang.Object result = remoteRef.invoke(null, getPrimaryKeyDescriptor, args, methods[7]);
			// The cast to Object changes nothing; whatever the remote side returned, including
			// null, is handed back.
			return (java.lang.Object)result;
		} catch (java.lang.Error error) {
			throw error;
		} catch (java.lang.RuntimeException runtime) {
			throw runtime;
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (java.lang.Throwable e) {
			throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", e);
		}
	}

	/**
	 * public abstract com.garderen.cms.client.ejb.WfRole[] com.garderen.cms.client.ejb.WfUser.getRoles() throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
	 */
    public final com.garderen.cms.client.ejb.WfRole[] getRoles()throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException
	{
		try {
			java.lang.Object[] args = new java.lang.Object[]{};
			java.lang.Object result = remoteRef.invoke(null, getRolesDescriptor, args, methods[8]);
			// Index 8 pairs with the descriptor for getRoles and with case 8 in the skeleton.
			return (com.garderen.cms.client.ejb.WfRole[])result;
		} catch (java.lang.Error error) {
			throw error;
		} catch (java.lang.RuntimeException runtime) {
			throw runtime;
		} catch (com.garderen.cms.client.common.CMSException e) {
			throw e;
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (java.lang.Throwable e) {
			throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", e);
		}
	}

	/**
	 * public abstract boolean javax.ejb.EJBObject.isIdentical(javax.ejb.EJBObject) throws java.rmi.RemoteException
	 */
    public final boolean isIdentical(javax.ejb.EJBObject object)throws java.rmi.RemoteException
	{
		try {
			// The other EJBObject is sent as the only argument, at position 0.
			java.lang.Object[] args = new java.lang.Object[]{
			object
			};
			java.lang.Object result = remoteRef.invoke(null, isIdenticalDescriptor, args, methods[9]);
			// The reply arrives as a Boolean and is unboxed here. A null result would raise
			// NullPointerException, which the RuntimeException clause then rethrows.
			return ((java.lang.Boolean)result).booleanValue();
		} catch (java.lang.Error error) {
			throw error;
		} catch (java.lang.RuntimeException runtime) {
			throw runtime;
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (java.lang.Throwable e) {
			throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", e);
		}
	}

	/**
	 * public abstract void javax.ejb.EJBObject.remove() throws java.rmi.RemoteException, javax.ejb.RemoveException
	 */
    public final void remove()throws java.rmi.RemoteException, javax.ejb.RemoveException
	{
		try {
			java.lang.Object[] args = new java.lang.Object[]{};
			// The return value of invoke is ignored because remove returns nothing.
			remoteRef.invoke(null, removeDescriptor, args, methods[10]);
		} catch (java.lang.Error error) {
			throw error;
		} catch (java.lang.RuntimeException runtime) {
			throw runtime;
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (javax.ejb.RemoveException e) {
			// RemoveException is the one extra checked type declared for remove, and it is
			// rethrown unchanged.
			throw e;
		} catch (java.lang.Throwable e) {
			throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", e);
		}
	}

	/**
	 * public abstract void weblogic.ejb.container.interfaces.EntityEJBObjectIntf.setPrimaryKey(java.lang.Object) throws java.rmi.RemoteException
	 */
    public final void setPrimaryKey(java.lang.Object primaryKey)throws java.rmi.RemoteException
	{
		try {
			java.lang.Object[] args = new java.lang.Object[]{
			primaryKey
			};
			// Sends the key as the only argument at index 11; as with remove, no result is read.
			remoteRef.invoke(null, setPrimaryKeyDescriptor, args, methods[11]);
		} catch (java.lang.Error error) {
			throw error;
		} catch (java.lang.RuntimeException runtime) {
			throw runtime;
		} catch (java.rmi.RemoteException e) {
			throw e;
		} catch (java.lang.Throwable e) {
			throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", e);
		}
	}

}
