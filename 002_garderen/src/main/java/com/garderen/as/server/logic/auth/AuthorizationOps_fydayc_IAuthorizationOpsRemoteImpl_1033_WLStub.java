/*
 * Client-side proxy for a remote authorization interface: each business method packs its arguments
 * into an Object array and passes them, with a per-method descriptor and the matching reflective
 * Method, to the remote reference's invoke call, then casts or unboxes the reply. The descriptors
 * and the Method array are static; ensureInitialized builds them once, under a class lock, from
 * the first StubInfo seen, and every later instance shares them. The constructor runs that
 * initialization before any business call can happen, since until then the descriptors and methods
 * are null. Errors, runtime exceptions and declared checked exceptions pass through unchanged, and
 * any other Throwable is wrapped in an unchecked RemoteRuntimeException.
 */
package com.garderen.as.server.logic.auth;

import java.lang.reflect.Method;

import weblogic.ejb.spi.BusinessHandle;
import weblogic.ejb.spi.BusinessObject;
import weblogic.rmi.extensions.server.RemoteReference;
import weblogic.rmi.extensions.server.RuntimeMethodDescriptor;
import weblogic.rmi.internal.Stub;
import weblogic.rmi.internal.StubInfo;
import weblogic.rmi.internal.StubInfoIntf;

/**
 * Weblogic stub class for a remotable bean. Each business method forwards its arguments through the remote reference to the server
 * implementation of the bean.
 */
@SuppressWarnings("unchecked")
public final class AuthorizationOps_fydayc_IAuthorizationOpsRemoteImpl_1033_WLStub extends Stub implements StubInfoIntf, AuthorizationOps_fydayc_IAuthorizationOpsRemoteIntf, BusinessObject {

	/**
	 * StubInfo given at construction; it is returned by getStubInfo and supplies the remote
	 * reference below.
	 */
	private final StubInfo stubinfo;

	/**
	 * The descriptors are static and shared by all instances. Each stays null until
	 * ensureInitialized has run and then does not change, built from the StubInfo of the first
	 * stub constructed.
	 */
	private static RuntimeMethodDescriptor businessObjectHandleDescriptor;
	private static RuntimeMethodDescriptor hasCapabilitiesDescriptor;
	private static RuntimeMethodDescriptor hasCapabilitiesOnObjectsRefsDescriptor;
	private static RuntimeMethodDescriptor hasCapabilitiesOnObjectsDescriptor;
	private static RuntimeMethodDescriptor isAuthorizedObjectListDescriptor;
	/**
	 * Each isAuthorized overload has its own descriptor, so these field names, not the method
	 * name, tell the overloads apart.
	 */
	private static RuntimeMethodDescriptor isAuthorizedAclDescriptor;
	private static RuntimeMethodDescriptor isAuthorizedListDescriptor;
	private static RuntimeMethodDescriptor isAuthorizedRefsDescriptor;
	private static RuntimeMethodDescriptor isAuthorizedObjectsDescriptor;
	private static RuntimeMethodDescriptor isAuthorizedCapabilitiesDescriptor;
	/**
	 * Read and written only inside the synchronized ensureInitialized, so the descriptor set is
	 * built at most once per loaded class.
	 */
	private static boolean initialized = false;

	/**
	 * Taken once from the StubInfo in the constructor; every business method sends its call
	 * through it, with null as the first argument to invoke.
	 */
	private final RemoteReference remoteRef;
	/**
	 * Interface class, loaded lazily. The first descriptor built in ensureInitialized sets it, and
	 * the other nine reuse it.
	 */
	private static Class intfClass = null;
	/**
	 * Reflective methods in the order getRemoteRMIMethods returns them. Slot i is paired with
	 * exactly one descriptor, so the indexes 0 to 9 used here, in ensureInitialized and in the
	 * business methods must agree.
	 */
	private static Method[] methods = null;

	/**
	 * Order matters: super and the field assignments run first so that remoteRef is ready, then
	 * ensureInitialized fills the static descriptors. A business call made before that would hit
	 * null descriptors and a null methods array.
	 */
	public AuthorizationOps_fydayc_IAuthorizationOpsRemoteImpl_1033_WLStub(final StubInfo stubinfo) {
		super(stubinfo);
		this.stubinfo = stubinfo;
		remoteRef = this.stubinfo.getRemoteRef();
		this.ensureInitialized(this.stubinfo);
	}

	/**
	 * Satisfies StubInfoIntf; it returns the same object that was also passed to the superclass.
	 */
	public StubInfo getStubInfo() {
		return stubinfo;
	}

	/*
	 * public BusinessHandle _WL_getBusinessObjectHandle()
	 */
	public final BusinessHandle _WL_getBusinessObjectHandle() throws java.rmi.RemoteException {
		try {
			// There are no arguments, so an empty array is sent rather than null.
			final Object d[] = {};
			// Uses slot 0 with the handle descriptor and casts the reply to BusinessHandle. A
			// ClassCastException from a reply of another type falls into the RuntimeException
			// clause and passes through unchanged.
			return (BusinessHandle) remoteRef.invoke(null, businessObjectHandleDescriptor, d, methods[0]);
		} catch (final java.lang.Error e) {
			throw e;
		} catch (final java.lang.RuntimeException e) {
			throw e;
		} catch (final java.rmi.RemoteException e) {
			throw e;
		} catch (final java.lang.Throwable e) {
			// Wrapping lets an undeclared checked exception leave a method whose throws clause
			// does not list it, with the original kept as the cause.
			throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", e);
		}
	}

	/* public AuthzOpsCapResult hasCapabilities(Capability [] capabilities)  */
	public final com.garderen.as.client.javabean.AuthzOpsCapResult hasCapabilities(final com.garderen.authz.client.Capability[] capabilities) throws com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException {
		try {
			// The capabilities array goes in as a single element of the argument array and is not
			// spread out. A null array is sent as a null element.
			final Object d[] = { capabilities };

			// Slot 1 pairs with hasCapabilitiesDescriptor, and the reply is cast to the capability
			// result type.
			return (com.garderen.as.client.javabean.AuthzOpsCapResult) remoteRef.invoke(null, hasCapabilitiesDescriptor, d, methods[1]);
		} catch (final java.lang.Error e) {
			throw e;
		} catch (final java.lang.RuntimeException e) {
			throw e;
		} catch (final com.garderen.as.client.exception.AuthorizationException e) {
			// The two declared checked exceptions are rethrown as they are, so callers can catch
			// them by type. They must come before the Throwable clause, or they would be wrapped.
			throw e;
		} catch (final com.garderen.as.client.exception.ApplicationException e) {
			throw e;
		} catch (final java.rmi.RemoteException e) {
			throw e;
		} catch (final java.lang.Throwable e) {
			throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", e);
		}
	}

	/*
	 * public AuthzOpsObjResult hasCapabilitiesOnObjects(ManagedObjectVCMRef
	 * [] refs, Capability [] capabilities)
	 */
	public final com.garderen.as.client.javabean.AuthzOpsObjResult hasCapabilitiesOnObjects(final com.garderen.as.client.common.ref.ManagedObjectVCMRef[] refs, final com.garderen.authz.client.Capability[] capabilities) throws com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException {
		try {
			// The array follows the parameter order, refs then capabilities, matching the Method
			// in slot 2.
			final Object d[] = { refs, capabilities };

			// This overload and the next differ only in their first parameter type, so each has
			// its own descriptor and slot: 2 here and 3 below. Swapping the pair would send the
			// arguments against the wrong signature.
			return (com.garderen.as.client.javabean.AuthzOpsObjResult) remoteRef.invoke(null, hasCapabilitiesOnObjectsRefsDescriptor, d, methods[2]);
		} catch (final java.lang.Error e) {
			throw e;
		} catch (final java.lang.RuntimeException e) {
			throw e;
		} catch (final com.garderen.as.client.exception.AuthorizationException e) {
			throw e;
		} catch (final com.garderen.as.client.exception.ApplicationException e) {
			throw e;
		} catch (final java.rmi.RemoteException e) {
			throw e;
		} catch (final java.lang.Throwable e) {
			throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", e);
		}
	}

	/*
	 * public AuthzOpsObjResult hasCapabilitiesOnObjects(ManagedObject []
	 * objects, Capability [] capabilities)
	 */
	public final com.garderen.as.client.javabean.AuthzOpsObjResult hasCapabilitiesOnObjects(final com.garderen.as.client.javabean.ManagedObject[] objects, final com.garderen.authz.client.Capability[] capabilities) throws com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException {
		try {
			// Same shape as the refs overload, but the first element is the array of object beans.
			final Object d[] = { objects, capabilities };

			// Slot 3 with hasCapabilitiesOnObjectsDescriptor; the reply type is the same object
			// result as slot 2.
			return (com.garderen.as.client.javabean.AuthzOpsObjResult) remoteRef.invoke(null, hasCapabilitiesOnObjectsDescriptor, d, methods[3]);
		} catch (final java.lang.Error e) {
			throw e;
		} catch (final java.lang.RuntimeException e) {
			throw e;
		} catch (final com.garderen.as.client.exception.AuthorizationException e) {
			throw e;
		} catch (final com.garderen.as.client.exception.ApplicationException e) {
			throw e;
		} catch (final java.rmi.RemoteException e) {
			throw e;
		} catch (final java.lang.Throwable e) {
			throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", e);
		}
	}

	/* public boolean[] isAuthorized(ManagedObject object, List list) */
	public final boolean[] isAuthorized(final com.garderen.as.client.javabean.ManagedObject object, final java.util.List list) throws com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException {
		try {
			// The List is sent as given; its element type is not checked on this side.
			final Object d[] = { object, list };

			// Slot 4. The boolean array is returned as received, and a null reply casts to null
			// and reaches the caller without error.
			return (boolean[]) remoteRef.invoke(null, isAuthorizedObjectListDescriptor, d, methods[4]);
		} catch (final java.lang.Error e) {
			throw e;
		} catch (final java.lang.RuntimeException e) {
			throw e;
		} catch (final com.garderen.as.client.exception.AuthorizationException e) {
			throw e;
		} catch (final com.garderen.as.client.exception.ApplicationException e) {
			throw e;
		} catch (final java.rmi.RemoteException e) {
			throw e;
		} catch (final java.lang.Throwable e) {
			throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", e);
		}
	}

	/*
	 * public boolean isAuthorized(AccessControlList acl, Capability []
	 * capabilities, Object object)
	 */
	public final boolean isAuthorized(final com.garderen.authz.client.AccessControlList acl, final com.garderen.authz.client.Capability[] capabilities, final java.lang.Object object) throws com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException {
		try {
			// Three arguments, in parameter order: acl, capabilities, then the target object.
			final Object d[] = { acl, capabilities, object };

			// The reply arrives boxed and booleanValue unboxes it. A reply of Boolean.TRUE yields
			// true; a null reply raises NullPointerException, which the RuntimeException clause
			// passes through.
			return ((java.lang.Boolean) remoteRef.invoke(null, isAuthorizedAclDescriptor, d, methods[5])).booleanValue();
		} catch (final java.lang.Error e) {
			throw e;
		} catch (final java.lang.RuntimeException e) {
			throw e;
		} catch (final com.garderen.as.client.exception.AuthorizationException e) {
			throw e;
		} catch (final com.garderen.as.client.exception.ApplicationException e) {
			throw e;
		} catch (final java.rmi.RemoteException e) {
			throw e;
		} catch (final java.lang.Throwable e) {
			throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", e);
		}
	}

	/* public boolean[] isAuthorized(List list) */
	public final boolean[] isAuthorized(final java.util.List list) throws com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException {
		try {
			// The list is the only argument and is wrapped as a single element.
			final Object d[] = { list };

			// Slot 6, the list-only overload. Its result, possibly null, is returned as received.
			return (boolean[]) remoteRef.invoke(null, isAuthorizedListDescriptor, d, methods[6]);
		} catch (final java.lang.Error e) {
			throw e;
		} catch (final java.lang.RuntimeException e) {
			throw e;
		} catch (final com.garderen.as.client.exception.AuthorizationException e) {
			throw e;
		} catch (final com.garderen.as.client.exception.ApplicationException e) {
			throw e;
		} catch (final java.rmi.RemoteException e) {
			throw e;
		} catch (final java.lang.Throwable e) {
			throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", e);
		}
	}

	/*
	 * public boolean isAuthorized(ManagedObjectVCMRef [] refs, Capability
	 * [] capabilities)
	 */
	public final boolean isAuthorized(final com.garderen.as.client.common.ref.ManagedObjectVCMRef[] refs, final com.garderen.authz.client.Capability[] capabilities) throws com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException {
		try {
			// Same argument layout as hasCapabilitiesOnObjects with refs, but sent under a
			// different descriptor and slot.
			final Object d[] = { refs, capabilities };

			// Slot 7 with the refs descriptor; it is unboxed the same way as the ACL overload, so
			// a null reply throws.
			return ((java.lang.Boolean) remoteRef.invoke(null, isAuthorizedRefsDescriptor, d, methods[7])).booleanValue();
		} catch (final java.lang.Error e) {
			throw e;
		} catch (final java.lang.RuntimeException e) {
			throw e;
		} catch (final com.garderen.as.client.exception.AuthorizationException e) {
			throw e;
		} catch (final com.garderen.as.client.exception.ApplicationException e) {
			throw e;
		} catch (final java.rmi.RemoteException e) {
			throw e;
		} catch (final java.lang.Throwable e) {
			throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", e);
		}
	}

	/*
	 * public boolean isAuthorized(ManagedObject [] objects, Capability []
	 * capabilities)
	 */
	public final boolean isAuthorized(final com.garderen.as.client.javabean.ManagedObject[] objects, final com.garderen.authz.client.Capability[] capabilities) throws com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException {
		try {
			// The objects array comes first, then capabilities, as in slot 3.
			final Object d[] = { objects, capabilities };

			// Slot 8; it unboxes a single Boolean for the whole object array.
			return ((java.lang.Boolean) remoteRef.invoke(null, isAuthorizedObjectsDescriptor, d, methods[8])).booleanValue();
		} catch (final java.lang.Error e) {
			throw e;
		} catch (final java.lang.RuntimeException e) {
			throw e;
		} catch (final com.garderen.as.client.exception.AuthorizationException e) {
			throw e;
		} catch (final com.garderen.as.client.exception.ApplicationException e) {
			throw e;
		} catch (final java.rmi.RemoteException e) {
			throw e;
		} catch (final java.lang.Throwable e) {
			throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", e);
		}
	}

	/* public boolean isAuthorized(Capability [] capabilities) */
	public final boolean isAuthorized(final com.garderen.authz.client.Capability[] capabilities) throws com.garderen.as.client.exception.AuthorizationException, com.garderen.as.client.exception.ApplicationException, java.rmi.RemoteException {
		try {
			// Only the capabilities array is sent; no object or reference accompanies it.
			final Object d[] = { capabilities };

			// Slot 9 is the highest index used. The methods array must hold at least ten entries,
			// or this call and the descriptor build would throw ArrayIndexOutOfBoundsException.
			return ((java.lang.Boolean) remoteRef.invoke(null, isAuthorizedCapabilitiesDescriptor, d, methods[9])).booleanValue();
		} catch (final java.lang.Error e) {
			throw e;
		} catch (final java.lang.RuntimeException e) {
			throw e;
		} catch (final com.garderen.as.client.exception.AuthorizationException e) {
			throw e;
		} catch (final com.garderen.as.client.exception.ApplicationException e) {
			throw e;
		} catch (final java.rmi.RemoteException e) {
			throw e;
		} catch (final java.lang.Throwable e) {
			throw new weblogic.rmi.extensions.RemoteRuntimeException("Unexpected Exception", e);
		}
	}

	/**
	 * Static and synchronized on the class, so concurrent constructors cannot build the
	 * descriptors twice or see them half built. The first caller's StubInfo supplies the timeouts
	 * and the object ID for every descriptor.
	 */
	private static synchronized void ensureInitialized(final StubInfo info) {
		// Every constructor calls this method. After one successful run it returns at once.
		if (AuthorizationOps_fydayc_IAuthorizationOpsRemoteImpl_1033_WLStub.initialized) {
			return;
		}

		/*
		 * Each descriptor is bound by index to the method order returned by
		 * getRemoteRMIMethods
		 */

		methods = weblogic.rmi.utils.Utilities.getRemoteRMIMethods(info.getInterfaces());
		// Each descriptor takes the Method for its slot, the interface class, four fixed flags,
		// the per-method timeout from the StubInfo and the object ID of the remote reference. The
		// ternary loads the interface class only while intfClass is null, so the load happens
		// while building this first descriptor and the rest reuse it.
		AuthorizationOps_fydayc_IAuthorizationOpsRemoteImpl_1033_WLStub.businessObjectHandleDescriptor = new weblogic.rmi.internal.MethodDescriptor(AuthorizationOps_fydayc_IAuthorizationOpsRemoteImpl_1033_WLStub.methods[0], (AuthorizationOps_fydayc_IAuthorizationOpsRemoteImpl_1033_WLStub.intfClass == null ? (AuthorizationOps_fydayc_IAuthorizationOpsRemoteImpl_1033_WLStub.intfClass = AuthorizationOps_fydayc_IAuthorizationOpsRemoteImpl_1033_WLStub.loadClass("com.garderen.as.server.logic.auth.AuthorizationOps_fydayc_IAuthorizationOpsRemoteIntf")) : AuthorizationOps_fydayc_IAuthorizationOpsRemoteImpl_1033_WLStub.intfClass), false, true, false, false, info.getTimeOut(AuthorizationOps_fydayc_IAuthorizationOpsRemoteImpl_1033_WLStub.methods[0]), info.getRemoteRef().getObjectID());
		AuthorizationOps_fydayc_IAuthorizationOpsRemoteImpl_1033_WLStub.hasCapabilitiesDescriptor = new weblogic.rmi.internal.MethodDescriptor(AuthorizationOps_fydayc_IAuthorizationOpsRemoteImpl_1033_WLStub.methods[1], (AuthorizationOps_fydayc_IAuthorizationOpsRemoteImpl_1033_WLStub.intfClass == null ? (AuthorizationOps_fydayc_IAuthorizationOpsRemoteImpl_1033_WLStub.intfClass = AuthorizationOps_fydayc_IAuthorizationOpsRemoteImpl_1033_WLStub.loadClass("com.garderen.as.server.logic.auth.AuthorizationOps_fydayc_IAuthorizationOpsRemoteIntf")) : AuthorizationOps_fydayc_IAuthorizationOpsRemoteImpl_1033_WLStub.intfClass), false, true, false, false, info.getTimeOut(AuthorizationOps_fydayc_IAuthorizationOpsRemoteImpl_1033_WLStub.methods[1]), info.getRemoteRef().getObjectID());
		AuthorizationOps_fydayc_IAuthorizationOpsRemoteImpl_1033_WLStub.hasCapabilitiesOnObjectsRefsDescriptor = new weblogic.rmi.internal.MethodDescriptor(AuthorizationOps_fydayc_IAuthorizationOpsRemoteImpl_1033_WLStub.methods[2], (AuthorizationOps_fydayc_IAuthorizationOpsRemoteImpl_1033_WLStub.intfClass == null ? (AuthorizationOps_fydayc_IAuthorizationOpsRemoteImpl_1033_WLStub.intfClass = AuthorizationOps_fydayc_IAuthorizationOpsRemoteImpl_1033_WLStub.loadClass("com.garderen.as.server.logic.auth.AuthorizationOps_fydayc_IAuthorizationOpsRemoteIntf")) : AuthorizationOps_fydayc_IAuthorizationOpsRemoteImpl_1033_WLStub.intfClass), false, true, false, false, info.getTimeOut(AuthorizationOps_fydayc_IAuthorizationOpsRemoteImpl_1033_WLStub.methods[2]), info.getRemoteRef().getObjectID());
		AuthorizationOps_fydayc_IAuthorizationOpsRemoteImpl_1033_WLStub.hasCapabilitiesOnObjectsDescriptor = new weblogic.rmi.internal.MethodDescriptor(AuthorizationOps_fydayc_IAuthorizationOpsRemoteImpl_1033_WLStub.methods[3], (AuthorizationOps_fydayc_IAuthorizationOpsRemoteImpl_1033_WLStub.intfClass == null ? (AuthorizationOps_fydayc_IAuthorizationOpsRemoteImpl_1033_WLStub.intfClass = AuthorizationOps_fydayc_IAuthorizationOpsRemoteImpl_1033_WLStub.loadClass("com.garderen.as.server.logic.auth.AuthorizationOps_fydayc_IAuthorizationOpsRemoteIntf")) : AuthorizationOps_fydayc_IAuthorizationOpsRemoteImpl_1033_WLStub.intfClass), false, true, false, false, info.getTimeOut(AuthorizationOps_fydayc_IAuthorizationOpsRemoteImpl_1033_WLStub.methods[3]), info.getRemoteRef().getObjectID());
		AuthorizationOps_fydayc_IAuthorizationOpsRemoteImpl_1033_WLStub.isAuthorizedObjectListDescriptor = new weblogic.rmi.internal.MethodDescriptor(AuthorizationOps_fydayc_IAuthorizationOpsRemoteImpl_1033_WLStub.methods[4], (AuthorizationOps_fydayc_IAuthorizationOpsRemoteImpl_1033_WLStub.intfClass == null ? (AuthorizationOps_fydayc_IAuthorizationOpsRemoteImpl_1033_WLStub.intfClass = AuthorizationOps_fydayc_IAuthorizationOpsRemoteImpl_1033_WLStub.loadClass("com.garderen.as.server.logic.auth.AuthorizationOps_fydayc_IAuthorizationOpsRemoteIntf")) : AuthorizationOps_fydayc_IAuthorizationOpsRemoteImpl_1033_WLStub.intfClass), false, true, false, false, info.getTimeOut(AuthorizationOps_fydayc_IAuthorizationOpsRemoteImpl_1033_WLStub.methods[4]), info.getRemoteRef().getObjectID());
		AuthorizationOps_fydayc_IAuthorizationOpsRemoteImpl_1033_WLStub.isAuthorizedAclDescriptor = new weblogic.rmi.internal.MethodDescriptor(AuthorizationOps_fydayc_IAuthorizationOpsRemoteImpl_1033_WLStub.methods[5], (AuthorizationOps_fydayc_IAuthorizationOpsRemoteImpl_1033_WLStub.intfClass == null ? (AuthorizationOps_fydayc_IAuthorizationOpsRemoteImpl_1033_WLStub.intfClass = AuthorizationOps_fydayc_IAuthorizationOpsRemoteImpl_1033_WLStub.loadClass("com.garderen.as.server.logic.auth.AuthorizationOps_fydayc_IAuthorizationOpsRemoteIntf")) : AuthorizationOps_fydayc_IAuthorizationOpsRemoteImpl_1033_WLStub.intfClass), false, true, false, false, info.getTimeOut(AuthorizationOps_fydayc_IAuthorizationOpsRemoteImpl_1033_WLStub.methods[5]), info.getRemoteRef().getObjectID());
		AuthorizationOps_fydayc_IAuthorizationOpsRemoteImpl_1033_WLStub.isAuthorizedListDescriptor = new weblogic.rmi.internal.MethodDescriptor(AuthorizationOps_fydayc_IAuthorizationOpsRemoteImpl_1033_WLStub.methods[6], (AuthorizationOps_fydayc_IAuthorizationOpsRemoteImpl_1033_WLStub.intfClass == null ? (AuthorizationOps_fydayc_IAuthorizationOpsRemoteImpl_1033_WLStub.intfClass = AuthorizationOps_fydayc_IAuthorizationOpsRemoteImpl_1033_WLStub.loadClass("com.garderen.as.server.logic.auth.AuthorizationOps_fydayc_IAuthorizationOpsRemoteIntf")) : AuthorizationOps_fydayc_IAuthorizationOpsRemoteImpl_1033_WLStub.intfClass), false, true, false, false, info.getTimeOut(AuthorizationOps_fydayc_IAuthorizationOpsRemoteImpl_1033_WLStub.methods[6]), info.getRemoteRef().getObjectID());
		AuthorizationOps_fydayc_IAuthorizationOpsRemoteImpl_1033_WLStub.isAuthorizedRefsDescriptor = new weblogic.rmi.internal.MethodDescriptor(AuthorizationOps_fydayc_IAuthorizationOpsRemoteImpl_1033_WLStub.methods[7], (AuthorizationOps_fydayc_IAuthorizationOpsRemoteImpl_1033_WLStub.intfClass == null ? (AuthorizationOps_fydayc_IAuthorizationOpsRemoteImpl_1033_WLStub.intfClass = AuthorizationOps_fydayc_IAuthorizationOpsRemoteImpl_1033_WLStub.loadClass("com.garderen.as.server.logic.auth.AuthorizationOps_fydayc_IAuthorizationOpsRemoteIntf")) : AuthorizationOps_fydayc_IAuthorizationOpsRemoteImpl_1033_WLStub.intfClass), false, true, false, false, info.getTimeOut(AuthorizationOps_fydayc_IAuthorizationOpsRemoteImpl_1033_WLStub.methods[7]), info.getRemoteRef().getObjectID());
		AuthorizationOps_fydayc_IAuthorizationOpsRemoteImpl_1033_WLStub.isAuthorizedObjectsDescriptor = new weblogic.rmi.internal.MethodDescriptor(AuthorizationOps_fydayc_IAuthorizationOpsRemoteImpl_1033_WLStub.methods[8], (AuthorizationOps_fydayc_IAuthorizationOpsRemoteImpl_1033_WLStub.intfClass == null ? (AuthorizationOps_fydayc_IAuthorizationOpsRemoteImpl_1033_WLStub.intfClass = AuthorizationOps_fydayc_IAuthorizationOpsRemoteImpl_1033_WLStub.loadClass("com.garderen.as.server.logic.auth.AuthorizationOps_fydayc_IAuthorizationOpsRemoteIntf")) : AuthorizationOps_fydayc_IAuthorizationOpsRemoteImpl_1033_WLStub.intfClass), false, true, false, false, info.getTimeOut(AuthorizationOps_fydayc_IAuthorizationOpsRemoteImpl_1033_WLStub.methods[8]), info.getRemoteRef().getObjectID());
		AuthorizationOps_fydayc_IAuthorizationOpsRemoteImpl_1033_WLStub.isAuthorizedCapabilitiesDescriptor = new weblogic.rmi.internal.MethodDescriptor(AuthorizationOps_fydayc_IAuthorizationOpsRemoteImpl_1033_WLStub.methods[9], (AuthorizationOps_fydayc_IAuthorizationOpsRemoteImpl_1033_WLStub.intfClass == null ? (AuthorizationOps_fydayc_IAuthorizationOpsRemoteImpl_1033_WLStub.intfClass = AuthorizationOps_fydayc_IAuthorizationOpsRemoteImpl_1033_WLStub.loadClass("com.garderen.as.server.logic.auth.AuthorizationOps_fydayc_IAuthorizationOpsRemoteIntf")) : AuthorizationOps_fydayc_IAuthorizationOpsRemoteImpl_1033_WLStub.intfClass), false, true, false, false, info.getTimeOut(AuthorizationOps_fydayc_IAuthorizationOpsRemoteImpl_1033_WLStub.methods[9]), info.getRemoteRef().getObjectID());
		// Set last, so if any descriptor build throws, the flag stays false and the next
		// constructor starts again from the beginning, rebuilding methods and the descriptors.
		AuthorizationOps_fydayc_IAuthorizationOpsRemoteImpl_1033_WLStub.initialized = true;

	}

	/**
	 * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so it can
	 * be called inside the descriptor expressions without a throws clause.
	 */
	static Class loadClass(final String className) {
		try {
			// The single-argument Class.forName resolves the name with the class loader that
			// defined this class, and initializes the class if needed.
			return Class.forName(className);
		} catch (final ClassNotFoundException e) {
			// Only the message is copied; the ClassNotFoundException is not attached as a cause.
			throw new NoClassDefFoundError(e.getMessage());
		}

	}

}
