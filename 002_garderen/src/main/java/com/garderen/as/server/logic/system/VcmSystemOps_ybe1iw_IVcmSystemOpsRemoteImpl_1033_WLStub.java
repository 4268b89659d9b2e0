/*
 * Client-side proxy that turns each call on the remote system-operations interface into a call on
 * a RemoteReference. The constructor keeps the StubInfo and its remote reference, then runs a
 * one-time, class-wide setup that lists the interface's remote methods and builds one
 * RuntimeMethodDescriptor for each slot, 0 through 23. Each business method packs its arguments
 * into an Object array, passes its slot's descriptor and Method to invoke, and casts the reply.
 * Errors, runtime exceptions and the declared checked exceptions pass through unchanged, and
 * anything else is wrapped in RemoteRuntimeException. The descriptor and method tables are static
 * and shared by all instances, and every instance builds them in its constructor before any
 * business method can run.
 */
package com.garderen.as.server.logic.system;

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
 * Implements the business interface, exposes its StubInfo through StubInfoIntf, and is a
 * BusinessObject whose handle is fetched remotely through slot 0.
 */
public final class VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteImpl_1033_WLStub extends Stub implements StubInfoIntf, VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf, BusinessObject {
	/**
	 * Remote methods in the order Utilities.getRemoteRMIMethods returns them. Slot N always
	 * travels with descriptor _mdN, so each business method below relies on this order putting its
	 * own interface method at the index it hard-codes.
	 */
	private static Method[] _wls_methods;

	/**
	 * Becomes true only after all 24 descriptors are built. It is read and written only inside the
	 * synchronized ensureInitialized.
	 */
	private static boolean _wls_initialized;
	/**
	 * Interface Class, loaded lazily by the first descriptor that is built and then reused by the
	 * other 23.
	 */
	private static Class _wls_intfClass;
	/**
	 * Descriptors _md0 through _md23, one per slot of _wls_methods. Each business method passes
	 * exactly one of them to invoke, together with the Method at the same index.
	 */
	private static RuntimeMethodDescriptor _md0;
	private static RuntimeMethodDescriptor _md1;
	private static RuntimeMethodDescriptor _md2;
	private static RuntimeMethodDescriptor _md3;
	private static RuntimeMethodDescriptor _md4;
	private static RuntimeMethodDescriptor _md5;
	private static RuntimeMethodDescriptor _md6;
	private static RuntimeMethodDescriptor _md7;
	private static RuntimeMethodDescriptor _md8;
	private static RuntimeMethodDescriptor _md9;
	private static RuntimeMethodDescriptor _md10;
	private static RuntimeMethodDescriptor _md11;
	private static RuntimeMethodDescriptor _md12;
	private static RuntimeMethodDescriptor _md13;
	private static RuntimeMethodDescriptor _md14;
	private static RuntimeMethodDescriptor _md15;
	private static RuntimeMethodDescriptor _md16;
	private static RuntimeMethodDescriptor _md17;
	private static RuntimeMethodDescriptor _md18;
	private static RuntimeMethodDescriptor _md19;
	private static RuntimeMethodDescriptor _md20;
	private static RuntimeMethodDescriptor _md21;
	private static RuntimeMethodDescriptor _md22;
	private static RuntimeMethodDescriptor _md23;
	/**
	 * The StubInfo this instance was built from, returned by getStubInfo.
	 */
	private final StubInfo _wls_stubInfo;
	/**
	 * Remote reference that every business method calls invoke on. It is per instance, unlike the
	 * static descriptor tables.
	 */
	private final RemoteReference _wls_ref;

	/**
	 * Every instance calls ensureInitialized, but only the first call does any work. Later
	 * instances reuse descriptors built from the first StubInfo's timeouts and object ID, because
	 * the static fields are never rebuilt.
	 */
	public VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteImpl_1033_WLStub(final StubInfo stubInfo) {
		super(stubInfo);
		this._wls_stubInfo = stubInfo;
		// Cached so that each business method reaches the remote side directly, without going back
		// through StubInfo.
		this._wls_ref = this._wls_stubInfo.getRemoteRef();
		ensureInitialized(this._wls_stubInfo);
	}

	public StubInfo getStubInfo() {
		return this._wls_stubInfo;
	}

	/**
	 * Being static synchronized, this locks on the class, so concurrent constructors build the
	 * tables only once. A thread that waited on the lock sees the flag already set and returns at
	 * once.
	 */
	private static synchronized void ensureInitialized(final StubInfo stubInfo) {
		if (_wls_initialized) {
			return;
		}

		// Needs at least 24 entries. With fewer, the indexing below throws
		// ArrayIndexOutOfBoundsException, the flag stays false, and the constructor fails.
		_wls_methods = Utilities.getRemoteRMIMethods(stubInfo.getInterfaces());
		// Each descriptor is built from the Method, the interface class, four fixed boolean flags,
		// that method's timeout from stubInfo, and the reference's object ID. The ternary loads
		// the interface class here, on its first use.
		_md0 = new MethodDescriptor((_wls_methods[0]),
				_wls_intfClass == null ? (_wls_intfClass = classForName(
						"com.garderen.as.server.logic.system.VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf")) : _wls_intfClass, false, true, false, false,
				stubInfo.getTimeOut(_wls_methods[0]), stubInfo.getRemoteRef().getObjectID());

		// Same pattern for slot 1. By now _wls_intfClass is set, so the ternary only reads it, and
		// the same holds for every later slot.
		_md1 = new MethodDescriptor((_wls_methods[1]),
				_wls_intfClass == null ? (_wls_intfClass = classForName(
						"com.garderen.as.server.logic.system.VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf")) : _wls_intfClass, false, true, false, false,
				stubInfo.getTimeOut(_wls_methods[1]), stubInfo.getRemoteRef().getObjectID());
		_md2 = new MethodDescriptor((_wls_methods[2]),
				_wls_intfClass == null ? (_wls_intfClass = classForName(
						"com.garderen.as.server.logic.system.VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf")) : _wls_intfClass, false, true, false, false,
				stubInfo.getTimeOut(_wls_methods[2]), stubInfo.getRemoteRef().getObjectID());
		_md3 = new MethodDescriptor((_wls_methods[3]),
				_wls_intfClass == null ? (_wls_intfClass = classForName(
						"com.garderen.as.server.logic.system.VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf")) : _wls_intfClass, false, true, false, false,
				stubInfo.getTimeOut(_wls_methods[3]), stubInfo.getRemoteRef().getObjectID());
		_md4 = new MethodDescriptor((_wls_methods[4]),
				_wls_intfClass == null ? (_wls_intfClass = classForName(
						"com.garderen.as.server.logic.system.VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf")) : _wls_intfClass, false, true, false, false,
				stubInfo.getTimeOut(_wls_methods[4]), stubInfo.getRemoteRef().getObjectID());
		_md5 = new MethodDescriptor((_wls_methods[5]),
				_wls_intfClass == null ? (_wls_intfClass = classForName(
						"com.garderen.as.server.logic.system.VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf")) : _wls_intfClass, false, true, false, false,
				stubInfo.getTimeOut(_wls_methods[5]), stubInfo.getRemoteRef().getObjectID());
		_md6 = new MethodDescriptor((_wls_methods[6]),
				_wls_intfClass == null ? (_wls_intfClass = classForName(
						"com.garderen.as.server.logic.system.VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf")) : _wls_intfClass, false, true, false, false,
				stubInfo.getTimeOut(_wls_methods[6]), stubInfo.getRemoteRef().getObjectID());
		_md7 = new MethodDescriptor((_wls_methods[7]),
				_wls_intfClass == null ? (_wls_intfClass = classForName(
						"com.garderen.as.server.logic.system.VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf")) : _wls_intfClass, false, true, false, false,
				stubInfo.getTimeOut(_wls_methods[7]), stubInfo.getRemoteRef().getObjectID());
		_md8 = new MethodDescriptor((_wls_methods[8]),
				_wls_intfClass == null ? (_wls_intfClass = classForName(
						"com.garderen.as.server.logic.system.VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf")) : _wls_intfClass, false, true, false, false,
				stubInfo.getTimeOut(_wls_methods[8]), stubInfo.getRemoteRef().getObjectID());
		_md9 = new MethodDescriptor((_wls_methods[9]),
				_wls_intfClass == null ? (_wls_intfClass = classForName(
						"com.garderen.as.server.logic.system.VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf")) : _wls_intfClass, false, true, false, false,
				stubInfo.getTimeOut(_wls_methods[9]), stubInfo.getRemoteRef().getObjectID());
		_md10 = new MethodDescriptor((_wls_methods[10]),
				_wls_intfClass == null ? (_wls_intfClass = classForName(
						"com.garderen.as.server.logic.system.VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf")) : _wls_intfClass, false, true, false, false,
				stubInfo.getTimeOut(_wls_methods[10]), stubInfo.getRemoteRef().getObjectID());
		_md11 = new MethodDescriptor((_wls_methods[11]),
				_wls_intfClass == null ? (_wls_intfClass = classForName(
						"com.garderen.as.server.logic.system.VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf")) : _wls_intfClass, false, true, false, false,
				stubInfo.getTimeOut(_wls_methods[11]), stubInfo.getRemoteRef().getObjectID());
		_md12 = new MethodDescriptor((_wls_methods[12]),
				_wls_intfClass == null ? (_wls_intfClass = classForName(
						"com.garderen.as.server.logic.system.VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf")) : _wls_intfClass, false, true, false, false,
				stubInfo.getTimeOut(_wls_methods[12]), stubInfo.getRemoteRef().getObjectID());
		_md13 = new MethodDescriptor((_wls_methods[13]),
				_wls_intfClass == null ? (_wls_intfClass = classForName(
						"com.garderen.as.server.logic.system.VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf")) : _wls_intfClass, false, true, false, false,
				stubInfo.getTimeOut(_wls_methods[13]), stubInfo.getRemoteRef().getObjectID());
		_md14 = new MethodDescriptor((_wls_methods[14]),
				_wls_intfClass == null ? (_wls_intfClass = classForName(
						"com.garderen.as.server.logic.system.VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf")) : _wls_intfClass, false, true, false, false,
				stubInfo.getTimeOut(_wls_methods[14]), stubInfo.getRemoteRef().getObjectID());
		_md15 = new MethodDescriptor((_wls_methods[15]),
				_wls_intfClass == null ? (_wls_intfClass = classForName(
						"com.garderen.as.server.logic.system.VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf")) : _wls_intfClass, false, true, false, false,
				stubInfo.getTimeOut(_wls_methods[15]), stubInfo.getRemoteRef().getObjectID());
		_md16 = new MethodDescriptor((_wls_methods[16]),
				_wls_intfClass == null ? (_wls_intfClass = classForName(
						"com.garderen.as.server.logic.system.VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf")) : _wls_intfClass, false, true, false, false,
				stubInfo.getTimeOut(_wls_methods[16]), stubInfo.getRemoteRef().getObjectID());
		_md17 = new MethodDescriptor((_wls_methods[17]),
				_wls_intfClass == null ? (_wls_intfClass = classForName(
						"com.garderen.as.server.logic.system.VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf")) : _wls_intfClass, false, true, false, false,
				stubInfo.getTimeOut(_wls_methods[17]), stubInfo.getRemoteRef().getObjectID());
		_md18 = new MethodDescriptor((_wls_methods[18]),
				_wls_intfClass == null ? (_wls_intfClass = classForName(
						"com.garderen.as.server.logic.system.VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf")) : _wls_intfClass, false, true, false, false,
				stubInfo.getTimeOut(_wls_methods[18]), stubInfo.getRemoteRef().getObjectID());
		_md19 = new MethodDescriptor((_wls_methods[19]),
				_wls_intfClass == null ? (_wls_intfClass = classForName(
						"com.garderen.as.server.logic.system.VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf")) : _wls_intfClass, false, true, false, false,
				stubInfo.getTimeOut(_wls_methods[19]), stubInfo.getRemoteRef().getObjectID());
		_md20 = new MethodDescriptor((_wls_methods[20]),
				_wls_intfClass == null ? (_wls_intfClass = classForName(
						"com.garderen.as.server.logic.system.VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf")) : _wls_intfClass, false, true, false, false,
				stubInfo.getTimeOut(_wls_methods[20]), stubInfo.getRemoteRef().getObjectID());
		_md21 = new MethodDescriptor((_wls_methods[21]),
				_wls_intfClass == null ? (_wls_intfClass = classForName(
						"com.garderen.as.server.logic.system.VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf")) : _wls_intfClass, false, true, false, false,
				stubInfo.getTimeOut(_wls_methods[21]), stubInfo.getRemoteRef().getObjectID());
		_md22 = new MethodDescriptor((_wls_methods[22]),
				_wls_intfClass == null ? (_wls_intfClass = classForName(
						"com.garderen.as.server.logic.system.VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf")) : _wls_intfClass, false, true, false, false,
				stubInfo.getTimeOut(_wls_methods[22]), stubInfo.getRemoteRef().getObjectID());
		// Last slot. Any added interface method would need another static field, another
		// descriptor here, and a business method that uses the next index.
		_md23 = new MethodDescriptor((_wls_methods[23]),
				_wls_intfClass == null ? (_wls_intfClass = classForName(
						"com.garderen.as.server.logic.system.VcmSystemOps_ybe1iw_IVcmSystemOpsRemoteIntf")) : _wls_intfClass, false, true, false, false,
				stubInfo.getTimeOut(_wls_methods[23]), stubInfo.getRemoteRef().getObjectID());

		// Set last, so that a failure while building any descriptor leaves the flag false and the
		// next constructor retries the whole setup from the start.
		_wls_initialized = true;
	}

	/**
	 * Turns the checked ClassNotFoundException into a NoClassDefFoundError, which is an Error, so
	 * the static setup can call it inline without a try block. Only the message is carried over,
	 * not the original exception as a cause.
	 */
	static Class classForName(final String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}

	}

	/**
	 * Slot 0, with no arguments. An empty array is still passed, so invoke always receives an
	 * argument list. The reply is cast to BusinessHandle, and a null reply is returned as null.
	 */
	@Override
	public final BusinessHandle _WL_getBusinessObjectHandle() throws RemoteException {
		BusinessHandle result = null;
		try {
			Object[] args = {};
			result = (BusinessHandle) this._wls_ref.invoke(null, _md0, args, _wls_methods[0]);

		} catch (Error e) {
			throw e;
		} catch (RuntimeException e) {
			throw e;
		} catch (RemoteException e) {
			// RemoteException is the only checked exception this method declares, so it is the
			// only checked type rethrown as it is.
			throw e;
		} catch (Throwable e) {
			// Any other checked Throwable from invoke is undeclared here, so it is wrapped as the
			// unchecked RemoteRuntimeException with the original as its cause.
			throw new RemoteRuntimeException("Unexpected Exception", e);
		}
		return result;
	}

	/**
	 * Slot 1, with the string as its only argument. The reply is cast to Boolean and unboxed, so a
	 * null reply would throw NullPointerException inside the try block, and the RuntimeException
	 * clause rethrows it.
	 */
	@Override
	public final boolean existsSerializedObject(final java.lang.String paramString)
			throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, RemoteException {
		boolean result = false;
		try {
			Object[] args = { paramString };
			result = (Boolean) this._wls_ref.invoke(null, _md1, args, _wls_methods[1]);

		} catch (Error e) {
			throw e;
		} catch (RuntimeException e) {
			throw e;
		} catch (com.garderen.as.client.exception.ApplicationException e) {
			throw e;
		} catch (com.garderen.as.client.exception.ValidationException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Throwable e) {
			throw new RemoteRuntimeException("Unexpected Exception", e);
		}
		return result;
	}

	/**
	 * Slot 2, with no arguments. The reply is cast to a SwitchData array. Only
	 * ApplicationException and RemoteException are declared, so any other checked exception ends
	 * in the Throwable clause and is wrapped.
	 */
	@Override
	public final com.garderen.as.client.common.SwitchData[] findAllSwitches() throws com.garderen.as.client.exception.ApplicationException, RemoteException {
		com.garderen.as.client.common.SwitchData[] result = null;
		try {
			Object[] args = {};
			result = (com.garderen.as.client.common.SwitchData[]) this._wls_ref.invoke(null, _md2, args, _wls_methods[2]);

		} catch (Error e) {
			throw e;
		} catch (RuntimeException e) {
			throw e;
		} catch (com.garderen.as.client.exception.ApplicationException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Throwable e) {
			throw new RemoteRuntimeException("Unexpected Exception", e);
		}
		return result;
	}

	/**
	 * Slot 3, with the string as its only argument. The reply is cast to a single SwitchData, and
	 * a null reply returns null.
	 */
	@Override
	public final com.garderen.as.client.common.SwitchData findSwitch(final java.lang.String paramString)
			throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, RemoteException {
		com.garderen.as.client.common.SwitchData result = null;
		try {
			Object[] args = { paramString };
			result = (com.garderen.as.client.common.SwitchData) this._wls_ref.invoke(null, _md3, args, _wls_methods[3]);

		} catch (Error e) {
			throw e;
		} catch (RuntimeException e) {
			throw e;
		} catch (com.garderen.as.client.exception.ApplicationException e) {
			throw e;
		} catch (com.garderen.as.client.exception.ValidationException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Throwable e) {
			throw new RemoteRuntimeException("Unexpected Exception", e);
		}
		return result;
	}

	/**
	 * Slot 4. This overload sends an ObjectId and expects a single CTChangePendingInfo back. It
	 * declares ApplicationException but not ValidationException.
	 */
	@Override
	public final com.garderen.as.client.common.CTChangePendingInfo getCTChangePendingInfo(final com.garderen.cms.client.common.ObjectId paramObjectId)
			throws com.garderen.as.client.exception.ApplicationException, RemoteException {
		com.garderen.as.client.common.CTChangePendingInfo result = null;
		try {
			Object[] args = { paramObjectId };
			result = (com.garderen.as.client.common.CTChangePendingInfo) this._wls_ref.invoke(null, _md4, args, _wls_methods[4]);

		} catch (Error e) {
			throw e;
		} catch (RuntimeException e) {
			throw e;
		} catch (com.garderen.as.client.exception.ApplicationException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Throwable e) {
			throw new RemoteRuntimeException("Unexpected Exception", e);
		}
		return result;
	}

	/**
	 * Slot 5. This overload sends a boolean and expects an array back. The two overloads are told
	 * apart only by their slots, 4 and 5, so swapping those indices would send a boolean to the
	 * method that takes an ObjectId.
	 */
	@Override
	public final com.garderen.as.client.common.CTChangePendingInfo[] getCTChangePendingInfo(final boolean paramBoolean)
			throws com.garderen.as.client.exception.ApplicationException, RemoteException {
		com.garderen.as.client.common.CTChangePendingInfo[] result = null;
		try {
			// The primitive is boxed because the argument list is an Object array. For example,
			// passing true sends one Boolean element.
			Object[] args = { new Boolean(paramBoolean) };
			result = (com.garderen.as.client.common.CTChangePendingInfo[]) this._wls_ref.invoke(null, _md5, args, _wls_methods[5]);

		} catch (Error e) {
			throw e;
		} catch (RuntimeException e) {
			throw e;
		} catch (com.garderen.as.client.exception.ApplicationException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Throwable e) {
			throw new RemoteRuntimeException("Unexpected Exception", e);
		}
		return result;
	}

	/**
	 * Slot 6. The reply is cast to a raw Collection, so its element types are not checked here,
	 * and a wrong element type only fails later, when the caller reads it.
	 */
	@Override
	public final java.util.Collection getOmnibusOpFailedItems(final com.garderen.cms.client.common.ObjectId paramObjectId)
			throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, RemoteException {
		java.util.Collection result = null;
		try {
			Object[] args = { paramObjectId };
			result = (java.util.Collection) this._wls_ref.invoke(null, _md6, args, _wls_methods[6]);

		} catch (Error e) {
			throw e;
		} catch (RuntimeException e) {
			throw e;
		} catch (com.garderen.as.client.exception.ApplicationException e) {
			throw e;
		} catch (com.garderen.as.client.exception.ValidationException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Throwable e) {
			throw new RemoteRuntimeException("Unexpected Exception", e);
		}
		return result;
	}

	/**
	 * Slot 7, with no arguments. The reply is cast to an OmnibusOpInfo array. Only
	 * ApplicationException and RemoteException pass through unchanged.
	 */
	@Override
	public final com.garderen.as.client.common.OmnibusOpInfo[] getOmnibusOpInfo() throws com.garderen.as.client.exception.ApplicationException, RemoteException {
		com.garderen.as.client.common.OmnibusOpInfo[] result = null;
		try {
			Object[] args = {};
			result = (com.garderen.as.client.common.OmnibusOpInfo[]) this._wls_ref.invoke(null, _md7, args, _wls_methods[7]);

		} catch (Error e) {
			throw e;
		} catch (RuntimeException e) {
			throw e;
		} catch (com.garderen.as.client.exception.ApplicationException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Throwable e) {
			throw new RemoteRuntimeException("Unexpected Exception", e);
		}
		return result;
	}

	/**
	 * Slot 8. This overload takes an ObjectId and expects a single OmnibusOpInfo, unlike the
	 * array-returning overload in slot 7.
	 */
	@Override
	public final com.garderen.as.client.common.OmnibusOpInfo getOmnibusOpInfo(final com.garderen.cms.client.common.ObjectId paramObjectId)
			throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, RemoteException {
		com.garderen.as.client.common.OmnibusOpInfo result = null;
		try {
			Object[] args = { paramObjectId };
			result = (com.garderen.as.client.common.OmnibusOpInfo) this._wls_ref.invoke(null, _md8, args, _wls_methods[8]);

		} catch (Error e) {
			throw e;
		} catch (RuntimeException e) {
			throw e;
		} catch (com.garderen.as.client.exception.ApplicationException e) {
			throw e;
		} catch (com.garderen.as.client.exception.ValidationException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Throwable e) {
			throw new RemoteRuntimeException("Unexpected Exception", e);
		}
		return result;
	}

	/**
	 * Slot 9. The method returns void, so invoke's reply is discarded, and only an exception tells
	 * the caller that the insert did not happen.
	 */
	@Override
	public final void insertSerializedObject(final com.garderen.as.client.common.SerializedObject paramSerializedObject)
			throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, RemoteException {
		try {
			Object[] args = { paramSerializedObject };
			this._wls_ref.invoke(null, _md9, args, _wls_methods[9]);

		} catch (Error e) {
			throw e;
		} catch (RuntimeException e) {
			throw e;
		} catch (com.garderen.as.client.exception.ApplicationException e) {
			throw e;
		} catch (com.garderen.as.client.exception.ValidationException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Throwable e) {
			throw new RemoteRuntimeException("Unexpected Exception", e);
		}

	}

	/**
	 * Slot 10, with the string as its only argument. The reply is cast to SerializedObject, and a
	 * null reply returns null.
	 */
	@Override
	public final com.garderen.as.client.common.SerializedObject loadSerializedObject(final java.lang.String paramString)
			throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, RemoteException {
		com.garderen.as.client.common.SerializedObject result = null;
		try {
			Object[] args = { paramString };
			result = (com.garderen.as.client.common.SerializedObject) this._wls_ref.invoke(null, _md10, args, _wls_methods[10]);

		} catch (Error e) {
			throw e;
		} catch (RuntimeException e) {
			throw e;
		} catch (com.garderen.as.client.exception.ApplicationException e) {
			throw e;
		} catch (com.garderen.as.client.exception.ValidationException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Throwable e) {
			throw new RemoteRuntimeException("Unexpected Exception", e);
		}
		return result;
	}

	/**
	 * Slot 11. Three arguments are sent in declaration order: the ObjectId, the
	 * RecordSourceChange, and the boxed boolean. The remote side receives them by position, so
	 * this order must match the interface signature.
	 */
	@Override
	public final void overrideCTChangePending(final com.garderen.cms.client.common.ObjectId paramObjectId,
			final com.garderen.cms.client.common.RecordSourceChange paramRecordSourceChange, final boolean paramBoolean)
			throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, RemoteException {
		try {
			Object[] args = { paramObjectId, paramRecordSourceChange, new Boolean(paramBoolean) };
			this._wls_ref.invoke(null, _md11, args, _wls_methods[11]);

		} catch (Error e) {
			throw e;
		} catch (RuntimeException e) {
			throw e;
		} catch (com.garderen.as.client.exception.ApplicationException e) {
			throw e;
		} catch (com.garderen.as.client.exception.ValidationException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Throwable e) {
			throw new RemoteRuntimeException("Unexpected Exception", e);
		}

	}

	/**
	 * Slot 12. The ObjectId and the chunk item are sent in that order. The Boolean reply is
	 * unboxed, so a null reply becomes a NullPointerException that is rethrown unchanged.
	 */
	@Override
	public final boolean processOmnibusOpFailedItem(final com.garderen.cms.client.common.ObjectId paramObjectId,
			final com.garderen.as.client.common.IOmnibusChunkItem paramIOmnibusChunkItem)
			throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, RemoteException {
		boolean result = false;
		try {
			Object[] args = { paramObjectId, paramIOmnibusChunkItem };
			result = (Boolean) this._wls_ref.invoke(null, _md12, args, _wls_methods[12]);

		} catch (Error e) {
			throw e;
		} catch (RuntimeException e) {
			throw e;
		} catch (com.garderen.as.client.exception.ApplicationException e) {
			throw e;
		} catch (com.garderen.as.client.exception.ValidationException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Throwable e) {
			throw new RemoteRuntimeException("Unexpected Exception", e);
		}
		return result;
	}

	/**
	 * Slot 13. The SwitchData is sent as the only argument, and the void reply is discarded.
	 */
	@Override
	public final void registerSwitch(final com.garderen.as.client.common.SwitchData paramSwitchData)
			throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, RemoteException {
		try {
			Object[] args = { paramSwitchData };
			this._wls_ref.invoke(null, _md13, args, _wls_methods[13]);

		} catch (Error e) {
			throw e;
		} catch (RuntimeException e) {
			throw e;
		} catch (com.garderen.as.client.exception.ApplicationException e) {
			throw e;
		} catch (com.garderen.as.client.exception.ValidationException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Throwable e) {
			throw new RemoteRuntimeException("Unexpected Exception", e);
		}

	}

	/**
	 * Slot 14, with the ObjectId as its only argument. The reply is unboxed from Boolean, as in
	 * the other boolean-returning methods.
	 */
	@Override
	public final boolean removeOmnibusOp(final com.garderen.cms.client.common.ObjectId paramObjectId)
			throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, RemoteException {
		boolean result = false;
		try {
			Object[] args = { paramObjectId };
			result = (Boolean) this._wls_ref.invoke(null, _md14, args, _wls_methods[14]);

		} catch (Error e) {
			throw e;
		} catch (RuntimeException e) {
			throw e;
		} catch (com.garderen.as.client.exception.ApplicationException e) {
			throw e;
		} catch (com.garderen.as.client.exception.ValidationException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Throwable e) {
			throw new RemoteRuntimeException("Unexpected Exception", e);
		}
		return result;
	}

	/**
	 * Slot 15, with the string as its only argument. The Boolean reply is unboxed before it is
	 * returned.
	 */
	@Override
	public final boolean removeSerializedObject(final java.lang.String paramString)
			throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, RemoteException {
		boolean result = false;
		try {
			Object[] args = { paramString };
			result = (Boolean) this._wls_ref.invoke(null, _md15, args, _wls_methods[15]);

		} catch (Error e) {
			throw e;
		} catch (RuntimeException e) {
			throw e;
		} catch (com.garderen.as.client.exception.ApplicationException e) {
			throw e;
		} catch (com.garderen.as.client.exception.ValidationException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Throwable e) {
			throw new RemoteRuntimeException("Unexpected Exception", e);
		}
		return result;
	}

	/**
	 * Slot 16, with the ObjectId as its only argument. The return type is void, so only exceptions
	 * reach the caller.
	 */
	@Override
	public final void restartOmnibusOp(final com.garderen.cms.client.common.ObjectId paramObjectId)
			throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, RemoteException {
		try {
			Object[] args = { paramObjectId };
			this._wls_ref.invoke(null, _md16, args, _wls_methods[16]);

		} catch (Error e) {
			throw e;
		} catch (RuntimeException e) {
			throw e;
		} catch (com.garderen.as.client.exception.ApplicationException e) {
			throw e;
		} catch (com.garderen.as.client.exception.ValidationException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Throwable e) {
			throw new RemoteRuntimeException("Unexpected Exception", e);
		}

	}

	/**
	 * Slot 17. This sends a SerializedObject like insertSerializedObject in slot 9 and
	 * updateSerializedObject in slot 22, and only the slot index decides which remote method runs.
	 */
	@Override
	public final void saveSerializedObject(final com.garderen.as.client.common.SerializedObject paramSerializedObject)
			throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, RemoteException {
		try {
			Object[] args = { paramSerializedObject };
			this._wls_ref.invoke(null, _md17, args, _wls_methods[17]);

		} catch (Error e) {
			throw e;
		} catch (RuntimeException e) {
			throw e;
		} catch (com.garderen.as.client.exception.ApplicationException e) {
			throw e;
		} catch (com.garderen.as.client.exception.ValidationException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Throwable e) {
			throw new RemoteRuntimeException("Unexpected Exception", e);
		}

	}

	/**
	 * Slot 18. The two strings are sent in parameter order, so swapping them at the call site
	 * changes which value the remote side receives as which.
	 */
	@Override
	public final void setSwitch(final java.lang.String paramString1, final java.lang.String paramString2)
			throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, RemoteException {
		try {
			Object[] args = { paramString1, paramString2 };
			this._wls_ref.invoke(null, _md18, args, _wls_methods[18]);

		} catch (Error e) {
			throw e;
		} catch (RuntimeException e) {
			throw e;
		} catch (com.garderen.as.client.exception.ApplicationException e) {
			throw e;
		} catch (com.garderen.as.client.exception.ValidationException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Throwable e) {
			throw new RemoteRuntimeException("Unexpected Exception", e);
		}

	}

	/**
	 * Slot 19. The OmnibusOpDef is sent as the only argument, and the void reply is discarded.
	 */
	@Override
	public final void startOmnibusOp(final com.garderen.as.client.common.OmnibusOpDef paramOmnibusOpDef)
			throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, RemoteException {
		try {
			Object[] args = { paramOmnibusOpDef };
			this._wls_ref.invoke(null, _md19, args, _wls_methods[19]);

		} catch (Error e) {
			throw e;
		} catch (RuntimeException e) {
			throw e;
		} catch (com.garderen.as.client.exception.ApplicationException e) {
			throw e;
		} catch (com.garderen.as.client.exception.ValidationException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Throwable e) {
			throw new RemoteRuntimeException("Unexpected Exception", e);
		}

	}

	/**
	 * Slot 20, with the ObjectId as its only argument. It has the same shape as restartOmnibusOp,
	 * and only the descriptor and Method index differ.
	 */
	@Override
	public final void stopOmnibusOp(final com.garderen.cms.client.common.ObjectId paramObjectId)
			throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, RemoteException {
		try {
			Object[] args = { paramObjectId };
			this._wls_ref.invoke(null, _md20, args, _wls_methods[20]);

		} catch (Error e) {
			throw e;
		} catch (RuntimeException e) {
			throw e;
		} catch (com.garderen.as.client.exception.ApplicationException e) {
			throw e;
		} catch (com.garderen.as.client.exception.ValidationException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Throwable e) {
			throw new RemoteRuntimeException("Unexpected Exception", e);
		}

	}

	/**
	 * Slot 21, with the string as its only argument and no reply. Any checked type other than the
	 * three declared exceptions is wrapped in RemoteRuntimeException.
	 */
	@Override
	public final void unregisterSwitch(final java.lang.String paramString)
			throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, RemoteException {
		try {
			Object[] args = { paramString };
			this._wls_ref.invoke(null, _md21, args, _wls_methods[21]);

		} catch (Error e) {
			throw e;
		} catch (RuntimeException e) {
			throw e;
		} catch (com.garderen.as.client.exception.ApplicationException e) {
			throw e;
		} catch (com.garderen.as.client.exception.ValidationException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Throwable e) {
			throw new RemoteRuntimeException("Unexpected Exception", e);
		}

	}

	/**
	 * Slot 22. Unlike saveSerializedObject, this returns the remote Boolean reply, unboxed, so a
	 * null reply throws NullPointerException.
	 */
	@Override
	public final boolean updateSerializedObject(final com.garderen.as.client.common.SerializedObject paramSerializedObject)
			throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, RemoteException {
		boolean result = false;
		try {
			Object[] args = { paramSerializedObject };
			result = (Boolean) this._wls_ref.invoke(null, _md22, args, _wls_methods[22]);

		} catch (Error e) {
			throw e;
		} catch (RuntimeException e) {
			throw e;
		} catch (com.garderen.as.client.exception.ApplicationException e) {
			throw e;
		} catch (com.garderen.as.client.exception.ValidationException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Throwable e) {
			throw new RemoteRuntimeException("Unexpected Exception", e);
		}
		return result;
	}

	/**
	 * Slot 23, the last descriptor. The two strings are sent in parameter order, with the same
	 * shape as setSwitch in slot 18.
	 */
	@Override
	public final void updateSwitchDescription(final java.lang.String paramString1, final java.lang.String paramString2)
			throws com.garderen.as.client.exception.ApplicationException, com.garderen.as.client.exception.ValidationException, RemoteException {
		try {
			Object[] args = { paramString1, paramString2 };
			this._wls_ref.invoke(null, _md23, args, _wls_methods[23]);

		} catch (Error e) {
			throw e;
		} catch (RuntimeException e) {
			throw e;
		} catch (com.garderen.as.client.exception.ApplicationException e) {
			throw e;
		} catch (com.garderen.as.client.exception.ValidationException e) {
			throw e;
		} catch (RemoteException e) {
			throw e;
		} catch (Throwable e) {
			throw new RemoteRuntimeException("Unexpected Exception", e);
		}

	}

}
