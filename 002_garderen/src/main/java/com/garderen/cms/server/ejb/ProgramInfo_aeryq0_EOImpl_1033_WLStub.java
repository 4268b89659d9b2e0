/*
 * Acts as the client-side proxy for a remote ProgramInfo entity bean: each interface method packs
 * its arguments into an Object array and forwards the call through the remote reference `ror`,
 * then casts the reply to the declared return type. The call carries a per-method descriptor and
 * the matching reflected Method. The constructor runs ensureInitialized, which builds those
 * descriptors once into static fields shared by every stub instance. Each method rethrows errors,
 * runtime exceptions and its declared checked exceptions unchanged, and wraps any other Throwable
 * in a RemoteRuntimeException.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.ejb.IProcessDataInfo;
import com.garderen.cms.client.ejb.ProgramInfo;

import java.lang.reflect.Method;
import java.rmi.RemoteException;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.ejb.RemoveException;

import weblogic.ejb.container.interfaces.EntityEJBObjectIntf;
import weblogic.rmi.extensions.RemoteRuntimeException;
import weblogic.rmi.extensions.server.RemoteReference;
import weblogic.rmi.extensions.server.RuntimeMethodDescriptor;
import weblogic.rmi.internal.MethodDescriptor;
import weblogic.rmi.internal.Stub;
import weblogic.rmi.internal.StubInfo;
import weblogic.rmi.internal.StubInfoIntf;
import weblogic.rmi.utils.Utilities;

public final class ProgramInfo_aeryq0_EOImpl_1033_WLStub extends Stub implements StubInfoIntf, ProgramInfo, EJBObject, EntityEJBObjectIntf {
	private static RuntimeMethodDescriptor mdGetPrimaryKey;
	private static RuntimeMethodDescriptor mdGetOutputs;
	/**
	 * Set only at the end of ensureInitialized, so later constructions skip rebuilding the shared
	 * descriptors.
	 */
	private static boolean initialized;
	private static RuntimeMethodDescriptor mdGetInputs;
	private static RuntimeMethodDescriptor mdGetHandle;
	private static RuntimeMethodDescriptor mdGetEJBHome;
	private static RuntimeMethodDescriptor mdGetDescription;
	/**
	 * Remote reference that performs every forwarded call; it is taken from the StubInfo passed to
	 * the constructor.
	 */
	private final RemoteReference ror;
	private final StubInfo stubinfo;
	private static RuntimeMethodDescriptor mdGetName;
	/**
	 * Remote methods of the stub's interfaces; each business method passes its own fixed position
	 * here alongside its descriptor.
	 */
	private static Method[] methods;
	/**
	 * Loaded on first use by the descriptor setup and then reused for every descriptor.
	 */
	private static Class cachedProgramInfoClass;
	private static RuntimeMethodDescriptor mdSetPrimaryKey;
	private static RuntimeMethodDescriptor mdRemove;
	private static RuntimeMethodDescriptor mdIsIdentical;

	/**
	 * Turns the checked ClassNotFoundException into NoClassDefFoundError, an Error, so the lookup
	 * can sit inside field-initialising expressions without a try block.
	 */
	static Class classForName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * The StubInfo must already carry the remote reference, because `ror` is read from it and
	 * ensureInitialized needs it before any method can be called.
	 */
	public ProgramInfo_aeryq0_EOImpl_1033_WLStub(StubInfo info) {
		super(info);
		this.stubinfo = info;
		this.ror = this.stubinfo.getRemoteRef();
		ensureInitialized(this.stubinfo);
	}

	public StubInfo getStubInfo() {
		return this.stubinfo;
	}

	// Builds the shared method descriptors once for all stub instances.
	private static synchronized void ensureInitialized(StubInfo stubinfo) {
		// The method is synchronized, so concurrent first constructions build the descriptors only
		// once. Later stubs reuse descriptors holding the timeouts and object ID of the stub that
		// initialised first.
		if (!initialized) {
			// The code pairs methods[0] with getDescription through methods[9] with setPrimaryKey.
			// It therefore depends on getRemoteRMIMethods returning the methods in that order.
			methods = Utilities.getRemoteRMIMethods(stubinfo.getInterfaces());
			// Each descriptor takes its reflected method, the ProgramInfo class, the per-method
			// timeout from the StubInfo and the remote object's ID.
			mdGetDescription = new MethodDescriptor(methods[0], cachedProgramInfoClass == null ? (cachedProgramInfoClass = classForName("com.garderen.cms.client.ejb.ProgramInfo")) : cachedProgramInfoClass, false, true, false, false, stubinfo.getTimeOut(methods[0]), stubinfo.getRemoteRef().getObjectID());
			mdGetEJBHome = new MethodDescriptor(methods[1], cachedProgramInfoClass == null ? (cachedProgramInfoClass = classForName("com.garderen.cms.client.ejb.ProgramInfo")) : cachedProgramInfoClass, false, true, false, false, stubinfo.getTimeOut(methods[1]), stubinfo.getRemoteRef().getObjectID());
			mdGetHandle = new MethodDescriptor(methods[2], cachedProgramInfoClass == null ? (cachedProgramInfoClass = classForName("com.garderen.cms.client.ejb.ProgramInfo")) : cachedProgramInfoClass, false, true, false, false, stubinfo.getTimeOut(methods[2]), stubinfo.getRemoteRef().getObjectID());
			mdGetInputs = new MethodDescriptor(methods[3], cachedProgramInfoClass == null ? (cachedProgramInfoClass = classForName("com.garderen.cms.client.ejb.ProgramInfo")) : cachedProgramInfoClass, false, true, false, false, stubinfo.getTimeOut(methods[3]), stubinfo.getRemoteRef().getObjectID());
			mdGetName = new MethodDescriptor(methods[4], cachedProgramInfoClass == null ? (cachedProgramInfoClass = classForName("com.garderen.cms.client.ejb.ProgramInfo")) : cachedProgramInfoClass, false, true, false, false, stubinfo.getTimeOut(methods[4]), stubinfo.getRemoteRef().getObjectID());
			mdGetOutputs = new MethodDescriptor(methods[5], cachedProgramInfoClass == null ? (cachedProgramInfoClass = classForName("com.garderen.cms.client.ejb.ProgramInfo")) : cachedProgramInfoClass, false, true, false, false, stubinfo.getTimeOut(methods[5]), stubinfo.getRemoteRef().getObjectID());
			mdGetPrimaryKey = new MethodDescriptor(methods[6], cachedProgramInfoClass == null ? (cachedProgramInfoClass = classForName("com.garderen.cms.client.ejb.ProgramInfo")) : cachedProgramInfoClass, false, true, false, false, stubinfo.getTimeOut(methods[6]), stubinfo.getRemoteRef().getObjectID());
			mdIsIdentical = new MethodDescriptor(methods[7], cachedProgramInfoClass == null ? (cachedProgramInfoClass = classForName("com.garderen.cms.client.ejb.ProgramInfo")) : cachedProgramInfoClass, false, true, false, false, stubinfo.getTimeOut(methods[7]), stubinfo.getRemoteRef().getObjectID());
			mdRemove = new MethodDescriptor(methods[8], cachedProgramInfoClass == null ? (cachedProgramInfoClass = classForName("com.garderen.cms.client.ejb.ProgramInfo")) : cachedProgramInfoClass, false, true, false, false, stubinfo.getTimeOut(methods[8]), stubinfo.getRemoteRef().getObjectID());
			mdSetPrimaryKey = new MethodDescriptor(methods[9], cachedProgramInfoClass == null ? (cachedProgramInfoClass = classForName("com.garderen.cms.client.ejb.ProgramInfo")) : cachedProgramInfoClass, false, true, false, false, stubinfo.getTimeOut(methods[9]), stubinfo.getRemoteRef().getObjectID());
			initialized = true;
		}
	}

	/**
	 * This is the pattern every forwarding method follows: build the argument array, invoke on
	 * `ror` with a null first argument, cast the result, and sort exceptions so only undeclared
	 * checked ones get wrapped.
	 */
	public final String getDescription() throws CMSException, RemoteException {
		try {
			Object[] args = new Object[0];
			return (String)this.ror.invoke(null, mdGetDescription, args, methods[0]);
		} catch (Error e) {
			throw e;
		} catch (RuntimeException e) {
			throw e;
		} catch (CMSException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Throwable e) {
			// A checked exception the interface does not declare cannot be rethrown as-is, so it
			// is wrapped in an unchecked RemoteRuntimeException with the original as its cause.
			throw new RemoteRuntimeException("Unexpected Exception", e);
		}
	}

	public final EJBHome getEJBHome() throws RemoteException {
		try {
			Object[] args = new Object[0];
			return (EJBHome)this.ror.invoke(null, mdGetEJBHome, args, methods[1]);
		} catch (Error e) {
			throw e;
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Throwable e) {
			throw new RemoteRuntimeException("Unexpected Exception", e);
		}
	}

	public final Handle getHandle() throws RemoteException {
		try {
			Object[] args = new Object[0];
			return (Handle)this.ror.invoke(null, mdGetHandle, args, methods[2]);
		} catch (Error e) {
			throw e;
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Throwable e) {
			throw new RemoteRuntimeException("Unexpected Exception", e);
		}
	}

	public final IProcessDataInfo getInputs() throws CMSException, RemoteException {
		try {
			Object[] args = new Object[0];
			return (IProcessDataInfo)this.ror.invoke(null, mdGetInputs, args, methods[3]);
		} catch (Error e) {
			throw e;
		} catch (RuntimeException e) {
			throw e;
		} catch (CMSException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Throwable e) {
			throw new RemoteRuntimeException("Unexpected Exception", e);
		}
	}

	public final String getName() throws CMSException, RemoteException {
		try {
			Object[] args = new Object[0];
			return (String)this.ror.invoke(null, mdGetName, args, methods[4]);
		} catch (Error e) {
			throw e;
		} catch (RuntimeException e) {
			throw e;
		} catch (CMSException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Throwable e) {
			throw new RemoteRuntimeException("Unexpected Exception", e);
		}
	}

	public final IProcessDataInfo getOutputs() throws CMSException, RemoteException {
		try {
			Object[] args = new Object[0];
			return (IProcessDataInfo)this.ror.invoke(null, mdGetOutputs, args, methods[5]);
		} catch (Error e) {
			throw e;
		} catch (RuntimeException e) {
			throw e;
		} catch (CMSException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Throwable e) {
			throw new RemoteRuntimeException("Unexpected Exception", e);
		}
	}

	/**
	 * Returned uncast because the primary key's declared type is Object.
	 */
	public final Object getPrimaryKey() throws RemoteException {
		try {
			Object[] args = new Object[0];
			return this.ror.invoke(null, mdGetPrimaryKey, args, methods[6]);
		} catch (Error e) {
			throw e;
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Throwable e) {
			throw new RemoteRuntimeException("Unexpected Exception", e);
		}
	}

	public final boolean isIdentical(EJBObject object) throws RemoteException {
		try {
			Object[] args = new Object[]{object};
			// The reply arrives as a Boolean and is unboxed. A null reply would raise
			// NullPointerException, which the RuntimeException branch passes on unchanged.
			return ((Boolean)this.ror.invoke(null, mdIsIdentical, args, methods[7])).booleanValue();
		} catch (Error e) {
			throw e;
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Throwable e) {
			throw new RemoteRuntimeException("Unexpected Exception", e);
		}
	}

	public final void remove() throws RemoteException, RemoveException {
		try {
			Object[] args = new Object[0];
			// The result of invoke is discarded because remove returns void.
			this.ror.invoke(null, mdRemove, args, methods[8]);
		} catch (Error e) {
			throw e;
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (RemoveException e) {
			// RemoveException is declared by remove, so it passes through unwrapped instead of
			// being turned into a RemoteRuntimeException.
			throw e;
		} catch (Throwable e) {
			throw new RemoteRuntimeException("Unexpected Exception", e);
		}
	}

	public final void setPrimaryKey(Object key) throws RemoteException {
		try {
			// The key is passed as-is in a one-element array; the remote side decides how to
			// serialise it.
			Object[] args = new Object[]{key};
			this.ror.invoke(null, mdSetPrimaryKey, args, methods[9]);
		} catch (Error e) {
			throw e;
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Throwable e) {
			throw new RemoteRuntimeException("Unexpected Exception", e);
		}
	}
}
