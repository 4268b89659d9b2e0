/*
 * Client-side proxy for the event recorder remote interface: every method packs its arguments into
 * an Object array and sends them through the RemoteReference taken from the StubInfo. Each call
 * pairs a RuntimeMethodDescriptor with the matching reflective Method by a fixed index. The
 * descriptors, the Method array and the interface class are static; ensureInitialized builds them
 * once from the first stub's StubInfo, and every later instance shares them. Errors,
 * RuntimeExceptions and declared exceptions are rethrown as they are, and any other Throwable is
 * wrapped in RemoteRuntimeException.
 */
package com.garderen.as.server.logic.event;

import com.garderen.as.client.common.EventRecord;
import com.garderen.as.client.exception.ApplicationException;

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

public final class EventRecorderOps_uod16y_IEventRecorderOpsRemoteImpl_1033_WLStub
	extends	Stub
	implements StubInfoIntf,
	 EventRecorderOps_uod16y_IEventRecorderOpsRemoteIntf,
	BusinessObject
{

	public StubInfo getStubInfo(){
		return stubinfo;
	}
	/**
	 * Kept so getStubInfo hands back the same object the stub was built from.
	 */
	private final StubInfo stubinfo;
	private final RemoteReference remoteRef;
	//----------------------------------------------------------------------
	//              <<constructors>>
	//----------------------------------------------------------------------



	public EventRecorderOps_uod16y_IEventRecorderOpsRemoteImpl_1033_WLStub( StubInfo stubinfo )
	{
		super(stubinfo);
		this.stubinfo = stubinfo;
		// Captured once; every remote call on this stub goes through this reference.
		this.remoteRef = this.stubinfo.getRemoteRef();
		// Must run after the fields above are set. It reads the remote reference and timeouts from
		// stubinfo, but acts only on the first construction.
		ensureInitialized(this.stubinfo);
	}

	//----------------------------------------------------------------------
	//		Implemented Remote interface methods
	//----------------------------------------------------------------------
	// {{{{ methods from com.garderen.as.client.ejb.IEventRecorderOpsRemote


	public final void clear()
			throws ApplicationException,RemoteException {

		try {
			Object args[] = new Object[0];
			// Index 1 of the Method array is taken to be clear; ensureInitialized uses the same
			// index for its timeout, and it matches the skeleton's identifier for clear.
			remoteRef.invoke(null, mdClear, args, methods[1]);
			return;
		} catch (Error e) {
			throw e;
		} catch(RuntimeException e) {
			throw e;
		} catch(ApplicationException e) {
			throw e;
		} catch(RemoteException e) {
			throw e;
		} catch(Throwable t) {
			// Checked exceptions outside the declared list are wrapped in an unchecked exception,
			// so the method signature still holds.
			throw new RemoteRuntimeException("Unexpected Exception",t);
		}

	}


	public final void enable( boolean b0 )
			throws ApplicationException,RemoteException {

		try {
			Object args[] = new Object[1];
			// The boolean crosses the call boxed; the skeleton's argument-array path unboxes
			// args[0] back to a primitive.
			args[0] = new Boolean(b0);
			remoteRef.invoke(null, mdEnable, args, methods[2]);
			return;
		} catch (Error e) {
			throw e;
		} catch(RuntimeException e) {
			throw e;
		} catch(ApplicationException e) {
			throw e;
		} catch(RemoteException e) {
			throw e;
		} catch(Throwable t) {
			throw new RemoteRuntimeException("Unexpected Exception",t);
		}

	}


	public final EventRecord[] getEventRecords()
			throws ApplicationException,RemoteException {
		Object __result = null;

		try {
			Object args[] = new Object[0];
			__result = (Object) remoteRef.invoke(null, mdGetEventRecords, args, methods[3]);
		} catch (Error e) {
			throw e;
		} catch(RuntimeException e) {
			throw e;
		} catch(ApplicationException e) {
			throw e;
		} catch(RemoteException e) {
			throw e;
		} catch(Throwable t) {
			throw new RemoteRuntimeException("Unexpected Exception",t);
		}

		// The cast checks only the array type; a null result is returned as null.
		return (EventRecord[]) __result;
	}


	public final boolean isFeatureSupported()
			throws ApplicationException,RemoteException {
		Boolean __result = null;

		try {
			Object args[] = new Object[0];
			__result = (Boolean) remoteRef.invoke(null, mdIsFeatureSupported, args, methods[4]);
		} catch (Error e) {
			throw e;
		} catch(RuntimeException e) {
			throw e;
		} catch(ApplicationException e) {
			throw e;
		} catch(RemoteException e) {
			throw e;
		} catch(Throwable t) {
			throw new RemoteRuntimeException("Unexpected Exception",t);
		}

		// The reply arrives as a boxed Boolean and is unboxed here to match the primitive return
		// type.
		return __result.booleanValue();
	}

	// }}} methods from com.garderen.as.client.ejb.IEventRecorderOpsRemote



	//----------------------------------------------------------------------
	//	   Implemented Methods of 
	//		  weblogic.ejb.spi.BusinessObject
	//----------------------------------------------------------------------



	public final BusinessHandle _WL_getBusinessObjectHandle()
			throws RemoteException {

		try {
			Object args[] = new Object[0];
			// Only RemoteException is declared here, so every other checked exception goes to the
			// RemoteRuntimeException wrapper.
			return (BusinessHandle) remoteRef.invoke(null, mdBusinessHandle, args, methods[0]);
		} catch (Error e) {
			throw e;
		} catch(RuntimeException e) {
			throw e;
		} catch(RemoteException e) {
			throw e;
		} catch(Throwable t) {
			throw new RemoteRuntimeException("Unexpected Exception",t);
		}

	}


	/**
	 * Being synchronized and guarded by the static flag, concurrent first constructions build the
	 * shared descriptors once. Later stubs reuse them even if their StubInfo carries other
	 * timeouts or object IDs.
	 */
	private static synchronized void ensureInitialized( StubInfo stubinfo ) {
		if( initialized )
			return;
			methods = Utilities.getRemoteRMIMethods(stubinfo.getInterfaces());
			// The interface class is loaded on the first descriptor and cached for the rest; the
			// four boolean flags are passed the same way for every method.
			mdBusinessHandle = new MethodDescriptor(methods[0], (intfClass == null ? (intfClass = loadClass("com.garderen.as.server.logic.event.EventRecorderOps_uod16y_IEventRecorderOpsRemoteIntf")) :intfClass), false, true, false, false,stubinfo.getTimeOut(methods[0]),stubinfo.getRemoteRef().getObjectID());
			mdClear = new MethodDescriptor(methods[1], (intfClass == null ? (intfClass = loadClass("com.garderen.as.server.logic.event.EventRecorderOps_uod16y_IEventRecorderOpsRemoteIntf")) :intfClass), false, true, false, false,stubinfo.getTimeOut(methods[1]),stubinfo.getRemoteRef().getObjectID());
			mdEnable = new MethodDescriptor(methods[2], (intfClass == null ? (intfClass = loadClass("com.garderen.as.server.logic.event.EventRecorderOps_uod16y_IEventRecorderOpsRemoteIntf")) :intfClass), false, true, false, false,stubinfo.getTimeOut(methods[2]),stubinfo.getRemoteRef().getObjectID());
			mdGetEventRecords = new MethodDescriptor(methods[3], (intfClass == null ? (intfClass = loadClass("com.garderen.as.server.logic.event.EventRecorderOps_uod16y_IEventRecorderOpsRemoteIntf")) :intfClass), false, true, false, false,stubinfo.getTimeOut(methods[3]),stubinfo.getRemoteRef().getObjectID());
			mdIsFeatureSupported = new MethodDescriptor(methods[4], (intfClass == null ? (intfClass = loadClass("com.garderen.as.server.logic.event.EventRecorderOps_uod16y_IEventRecorderOpsRemoteIntf")) :intfClass), false, true, false, false,stubinfo.getTimeOut(methods[4]),stubinfo.getRemoteRef().getObjectID());
			// Set last, so if building throws, the flag stays false and the next stub construction
			// tries again.
			initialized = true;
	}

	/**
	 * A missing class becomes NoClassDefFoundError, so callers do not have to handle a checked
	 * exception.
	 */
	static Class loadClass(String classname) {
		try {
			return Class.forName(classname);
		} catch(ClassNotFoundException cnfe) {
			throw new NoClassDefFoundError(cnfe.getMessage());
		}
	}

	private static boolean initialized = false;
	private static Class intfClass;
	private static Method[] methods;
	private static RuntimeMethodDescriptor mdBusinessHandle;
	private static RuntimeMethodDescriptor mdClear;
	private static RuntimeMethodDescriptor mdEnable;
	private static RuntimeMethodDescriptor mdGetEventRecords;
	private static RuntimeMethodDescriptor mdIsFeatureSupported;

}
