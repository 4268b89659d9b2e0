/*
 * Forwards each call on the stream-operations remote interface to a remote object through the
 * WebLogic RMI runtime. The constructor keeps the remote reference from its StubInfo and makes
 * sure a shared set of static method descriptors exists. Every business method then packs its
 * arguments into an Object array and hands them, with its descriptor and reflective Method, to
 * RemoteReference.invoke. The reply is cast back to the declared return type. Errors, runtime
 * exceptions and declared checked exceptions pass through unchanged, and anything else is wrapped
 * in a RemoteRuntimeException.
 */
package com.garderen.as.server.logic.cms;

import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.StreamOps;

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
 * Keeps no per-call or per-stream state of its own, only the StubInfo and its remote reference, so
 * any order the start, transfer and finish calls must follow is enforced by the remote side, not
 * here.
 */
public final class StreamOps_jju2v6_IStreamOpsRemoteImpl_1033_WLStub extends Stub implements StubInfoIntf,
		StreamOps_jju2v6_IStreamOpsRemoteIntf, BusinessObject {
	/**
	 * Held so getStubInfo can return the exact object this proxy was built from; the remote
	 * reference and, for the first instance, all descriptors come from it.
	 */
	private final StubInfo stubInfo;
	/**
	 * Static descriptors are shared by every instance and are written only inside
	 * ensureInitialized; each pairs one entry of remoteMethods with the remote interface class, a
	 * timeout and an object ID.
	 */
	private static RuntimeMethodDescriptor businessHandleDescriptor;
	/**
	 * Every business method sends its call through this reference; it is final and set once in the
	 * constructor from the StubInfo.
	 */
	private final RemoteReference remoteRef;
	private static RuntimeMethodDescriptor cleanDescriptor;
	/**
	 * Reflective methods of the remote interfaces, indexed by position; each business method pairs
	 * a fixed index with the descriptor built from that same index.
	 */
	private static Method[] remoteMethods;
	private static RuntimeMethodDescriptor downloadBytesDescriptor;
	private static RuntimeMethodDescriptor downloadCharsDescriptor;
	private static RuntimeMethodDescriptor finishDownloadDescriptor;
	private static RuntimeMethodDescriptor finishUploadDescriptor;
	private static RuntimeMethodDescriptor removeDescriptor;
	private static RuntimeMethodDescriptor skipBytesDescriptor;
	private static RuntimeMethodDescriptor startDownloadBytesDescriptor;
	private static RuntimeMethodDescriptor startDownloadCharsDescriptor;
	private static RuntimeMethodDescriptor startUploadBytesDescriptor;
	private static RuntimeMethodDescriptor startUploadCharsDescriptor;
	private static RuntimeMethodDescriptor uploadBytesDescriptor;
	private static RuntimeMethodDescriptor uploadCharsDescriptor;
	/**
	 * Filled lazily by the first descriptor built in ensureInitialized and reused by the other
	 * thirteen, so the class is looked up at most once.
	 */
	private static Class remoteIntfClass;
	/**
	 * Set true only after all descriptors exist, so a failure partway through leaves it false and
	 * the next constructor call rebuilds everything.
	 */
	private static boolean initialized;

	public StubInfo getStubInfo() {
		return this.stubInfo;
	}

	/**
	 * Builds the method array and all fourteen descriptors once per class; it is static
	 * synchronized, so two stubs constructed at once on different threads cannot both build or see
	 * a half-built set.
	 */
	private static synchronized void ensureInitialized(StubInfo stubInfo) {
		// Later stubs return here at once and reuse descriptors that carry the timeouts and object
		// ID of the StubInfo seen on the first call.
		if (initialized) {
			return;
		}
		// The descriptor-to-index pairing below assumes this array has at least fourteen entries
		// in a fixed order; a shorter array makes the first missing index throw
		// ArrayIndexOutOfBoundsException and leaves initialized false.
		remoteMethods = Utilities.getRemoteRMIMethods(stubInfo.getInterfaces());

		// The conditional loads the remote interface class only while remoteIntfClass is still
		// null, storing it as a side effect so later descriptors reuse it; the four booleans are
		// the same for every descriptor in this class.
		businessHandleDescriptor = new MethodDescriptor(remoteMethods[0],
				remoteIntfClass == null ? remoteIntfClass = loadClass("com.garderen.as.server.logic.cms.StreamOps_jju2v6_IStreamOpsRemoteIntf")
						: remoteIntfClass, false, true, false, false,
				stubInfo.getTimeOut(remoteMethods[0]), stubInfo.getRemoteRef()
						.getObjectID());
		cleanDescriptor = new MethodDescriptor(remoteMethods[1],
				remoteIntfClass == null ? remoteIntfClass = loadClass("com.garderen.as.server.logic.cms.StreamOps_jju2v6_IStreamOpsRemoteIntf")
						: remoteIntfClass, false, true, false, false,
				stubInfo.getTimeOut(remoteMethods[1]), stubInfo.getRemoteRef()
						.getObjectID());
		downloadBytesDescriptor = new MethodDescriptor(remoteMethods[2],
				remoteIntfClass == null ? remoteIntfClass = loadClass("com.garderen.as.server.logic.cms.StreamOps_jju2v6_IStreamOpsRemoteIntf")
						: remoteIntfClass, false, true, false, false,
				stubInfo.getTimeOut(remoteMethods[2]), stubInfo.getRemoteRef()
						.getObjectID());
		downloadCharsDescriptor = new MethodDescriptor(remoteMethods[3],
				remoteIntfClass == null ? remoteIntfClass = loadClass("com.garderen.as.server.logic.cms.StreamOps_jju2v6_IStreamOpsRemoteIntf")
						: remoteIntfClass, false, true, false, false,
				stubInfo.getTimeOut(remoteMethods[3]), stubInfo.getRemoteRef()
						.getObjectID());
		finishDownloadDescriptor = new MethodDescriptor(remoteMethods[4],
				remoteIntfClass == null ? remoteIntfClass = loadClass("com.garderen.as.server.logic.cms.StreamOps_jju2v6_IStreamOpsRemoteIntf")
						: remoteIntfClass, false, true, false, false,
				stubInfo.getTimeOut(remoteMethods[4]), stubInfo.getRemoteRef()
						.getObjectID());
		finishUploadDescriptor = new MethodDescriptor(remoteMethods[5],
				remoteIntfClass == null ? remoteIntfClass = loadClass("com.garderen.as.server.logic.cms.StreamOps_jju2v6_IStreamOpsRemoteIntf")
						: remoteIntfClass, false, true, false, false,
				stubInfo.getTimeOut(remoteMethods[5]), stubInfo.getRemoteRef()
						.getObjectID());
		removeDescriptor = new MethodDescriptor(remoteMethods[6],
				remoteIntfClass == null ? remoteIntfClass = loadClass("com.garderen.as.server.logic.cms.StreamOps_jju2v6_IStreamOpsRemoteIntf")
						: remoteIntfClass, false, true, false, false,
				stubInfo.getTimeOut(remoteMethods[6]), stubInfo.getRemoteRef()
						.getObjectID());
		skipBytesDescriptor = new MethodDescriptor(remoteMethods[7],
				remoteIntfClass == null ? remoteIntfClass = loadClass("com.garderen.as.server.logic.cms.StreamOps_jju2v6_IStreamOpsRemoteIntf")
						: remoteIntfClass, false, true, false, false,
				stubInfo.getTimeOut(remoteMethods[7]), stubInfo.getRemoteRef()
						.getObjectID());
		startDownloadBytesDescriptor = new MethodDescriptor(remoteMethods[8],
				remoteIntfClass == null ? remoteIntfClass = loadClass("com.garderen.as.server.logic.cms.StreamOps_jju2v6_IStreamOpsRemoteIntf")
						: remoteIntfClass, false, true, false, false,
				stubInfo.getTimeOut(remoteMethods[8]), stubInfo.getRemoteRef()
						.getObjectID());
		startDownloadCharsDescriptor = new MethodDescriptor(remoteMethods[9],
				remoteIntfClass == null ? remoteIntfClass = loadClass("com.garderen.as.server.logic.cms.StreamOps_jju2v6_IStreamOpsRemoteIntf")
						: remoteIntfClass, false, true, false, false,
				stubInfo.getTimeOut(remoteMethods[9]), stubInfo.getRemoteRef()
						.getObjectID());
		startUploadBytesDescriptor = new MethodDescriptor(remoteMethods[10],
				remoteIntfClass == null ? remoteIntfClass = loadClass("com.garderen.as.server.logic.cms.StreamOps_jju2v6_IStreamOpsRemoteIntf")
						: remoteIntfClass, false, true, false, false,
				stubInfo.getTimeOut(remoteMethods[10]), stubInfo.getRemoteRef()
						.getObjectID());
		startUploadCharsDescriptor = new MethodDescriptor(remoteMethods[11],
				remoteIntfClass == null ? remoteIntfClass = loadClass("com.garderen.as.server.logic.cms.StreamOps_jju2v6_IStreamOpsRemoteIntf")
						: remoteIntfClass, false, true, false, false,
				stubInfo.getTimeOut(remoteMethods[11]), stubInfo.getRemoteRef()
						.getObjectID());
		uploadBytesDescriptor = new MethodDescriptor(remoteMethods[12],
				remoteIntfClass == null ? remoteIntfClass = loadClass("com.garderen.as.server.logic.cms.StreamOps_jju2v6_IStreamOpsRemoteIntf")
						: remoteIntfClass, false, true, false, false,
				stubInfo.getTimeOut(remoteMethods[12]), stubInfo.getRemoteRef()
						.getObjectID());
		uploadCharsDescriptor = new MethodDescriptor(remoteMethods[13],
				remoteIntfClass == null ? remoteIntfClass = loadClass("com.garderen.as.server.logic.cms.StreamOps_jju2v6_IStreamOpsRemoteIntf")
						: remoteIntfClass, false, true, false, false,
				stubInfo.getTimeOut(remoteMethods[13]), stubInfo.getRemoteRef()
						.getObjectID());

		// Raised last, after every descriptor assignment has succeeded, so a thread returning
		// early above never sees a partial set.
		initialized = true;
	}

	/**
	 * Converts the checked ClassNotFoundException into an Error so the initializer can call it
	 * inline inside field expressions without a try block.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// Only the message of the original exception is kept; the cause object itself is not
			// attached to the new error.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Takes no arguments, so it sends an empty array and casts the reply to BusinessHandle; a
	 * reply of another type ends as a ClassCastException thrown to the caller.
	 */
	public final BusinessHandle _WL_getBusinessObjectHandle()
			throws RemoteException {
		try {
			Object[] arrayOfObject = new Object[0];
			return (BusinessHandle) this.remoteRef.invoke(null,
					businessHandleDescriptor, arrayOfObject, remoteMethods[0]);
		} catch (Error error) {
			throw error;
		} catch (RuntimeException runtimeexception) {
			throw runtimeexception;
		} catch (RemoteException remoteexception) {
			throw remoteexception;
		} catch (Throwable throwable) {
			throw new RemoteRuntimeException("Unexpected Exception", throwable);
		}
	}

	/**
	 * Sends the single String argument as it is, including null, and returns nothing; the remote
	 * side's ApplicationException or ValidationException reaches the caller unchanged.
	 */
	public final void clean(String paramString) throws ApplicationException,
			ValidationException, RemoteException {
		try {
			Object[] arrayOfObject = new Object[1];
			arrayOfObject[0] = paramString;
			this.remoteRef.invoke(null, cleanDescriptor, arrayOfObject,
					remoteMethods[1]);
		} catch (Error error) {
			throw error;
		} catch (RuntimeException runtimeexception) {
			throw runtimeexception;
		} catch (ApplicationException applicationexception) {
			throw applicationexception;
		} catch (ValidationException validationexception) {
			throw validationexception;
		} catch (RemoteException remoteexception) {
			throw remoteexception;
		} catch (Throwable throwable) {
			throw new RemoteRuntimeException("Unexpected Exception", throwable);
		}
	}

	public final byte[] downloadBytes(int paramInt)
			throws ApplicationException, ValidationException, RemoteException {
		try {
			Object[] arrayOfObject = new Object[1];
			// invoke takes an Object array, so the primitive int is boxed here; for example a
			// count of 4096 travels as Integer 4096.
			arrayOfObject[0] = new Integer(paramInt);
			// The reply is cast straight to byte[]; a null reply passes through the cast and is
			// returned as null.
			return (byte[]) this.remoteRef.invoke(null, downloadBytesDescriptor,
					arrayOfObject, remoteMethods[2]);
		} catch (Error error) {
			throw error;
		} catch (RuntimeException runtimeexception) {
			throw runtimeexception;
		} catch (ApplicationException applicationexception) {
			throw applicationexception;
		} catch (ValidationException validationexception) {
			throw validationexception;
		} catch (RemoteException remoteexception) {
			throw remoteexception;
		} catch (Throwable throwable) {
			throw new RemoteRuntimeException("Unexpected Exception", throwable);
		}
	}

	/**
	 * Same shape as downloadBytes but casts the reply to char[], so the two differ only in
	 * descriptor, method index and result type.
	 */
	public final char[] downloadChars(int paramInt)
			throws ApplicationException, ValidationException, RemoteException {
		try {
			Object[] arrayOfObject = new Object[1];
			arrayOfObject[0] = new Integer(paramInt);
			return (char[]) this.remoteRef.invoke(null,
					downloadCharsDescriptor, arrayOfObject, remoteMethods[3]);
		} catch (Error error) {
			throw error;
		} catch (RuntimeException runtimeexception) {
			throw runtimeexception;
		} catch (ApplicationException applicationexception) {
			throw applicationexception;
		} catch (ValidationException validationexception) {
			throw validationexception;
		} catch (RemoteException remoteexception) {
			throw remoteexception;
		} catch (Throwable throwable) {
			throw new RemoteRuntimeException("Unexpected Exception", throwable);
		}
	}

	/**
	 * Sends no arguments and discards any reply; it only reports failure through the rethrown or
	 * wrapped exceptions.
	 */
	public final void finishDownload() throws ApplicationException,
			ValidationException, RemoteException {
		try {
			Object[] arrayOfObject = new Object[0];
			this.remoteRef.invoke(null, finishDownloadDescriptor,
					arrayOfObject, remoteMethods[4]);
		} catch (Error error) {
			throw error;
		} catch (RuntimeException runtimeexception) {
			throw runtimeexception;
		} catch (ApplicationException applicationexception) {
			throw applicationexception;
		} catch (ValidationException validationexception) {
			throw validationexception;
		} catch (RemoteException remoteexception) {
			throw remoteexception;
		} catch (Throwable throwable) {
			throw new RemoteRuntimeException("Unexpected Exception", throwable);
		}
	}

	/**
	 * Like finishDownload but returns the reply cast to String.
	 */
	public final String finishUpload() throws ApplicationException,
			ValidationException, RemoteException {
		try {
			Object[] arrayOfObject = new Object[0];
			return (String) this.remoteRef.invoke(null, finishUploadDescriptor,
					arrayOfObject, remoteMethods[5]);
		} catch (Error error) {
			throw error;
		} catch (RuntimeException runtimeexception) {
			throw runtimeexception;
		} catch (ApplicationException applicationexception) {
			throw applicationexception;
		} catch (ValidationException validationexception) {
			throw validationexception;
		} catch (RemoteException remoteexception) {
			throw remoteexception;
		} catch (Throwable throwable) {
			throw new RemoteRuntimeException("Unexpected Exception", throwable);
		}
	}

	/**
	 * Declares only ApplicationException and RemoteException, so a checked exception outside those
	 * that reaches the final catch is wrapped in RemoteRuntimeException instead of being rethrown
	 * as is.
	 */
	public final void remove() throws ApplicationException, RemoteException {
		try {
			Object[] arrayOfObject = new Object[0];
			this.remoteRef.invoke(null, removeDescriptor, arrayOfObject,
					remoteMethods[6]);
		} catch (Error error) {
			throw error;
		} catch (RuntimeException runtimeexception) {
			throw runtimeexception;
		} catch (ApplicationException applicationexception) {
			throw applicationexception;
		} catch (RemoteException remoteexception) {
			throw remoteexception;
		} catch (Throwable throwable) {
			throw new RemoteRuntimeException("Unexpected Exception", throwable);
		}
	}

	/**
	 * Boxes the int argument and unboxes the Integer reply with intValue, so a reply of 512 comes
	 * back as the int 512.
	 */
	public final int skipBytes(int paramInt) throws ApplicationException,
			ValidationException, RemoteException {
		try {
			Object[] arrayOfObject = new Object[1];
			arrayOfObject[0] = new Integer(paramInt);
			return ((Integer) this.remoteRef.invoke(null, skipBytesDescriptor,
					arrayOfObject, remoteMethods[7])).intValue();
		} catch (Error error) {
			throw error;
		} catch (RuntimeException runtimeexception) {
			throw runtimeexception;
		} catch (ApplicationException applicationexception) {
			throw applicationexception;
		} catch (ValidationException validationexception) {
			throw validationexception;
		} catch (RemoteException remoteexception) {
			throw remoteexception;
		} catch (Throwable throwable) {
			throw new RemoteRuntimeException("Unexpected Exception", throwable);
		}
	}

	/**
	 * Passes the StreamOps bean as the only argument and returns the String reply;
	 * startDownloadChars below differs only in descriptor and method index.
	 */
	public final String startDownloadBytes(StreamOps paramStreamOps)
			throws ApplicationException, ValidationException, RemoteException {
		try {
			Object[] arrayOfObject = new Object[1];
			arrayOfObject[0] = paramStreamOps;
			return (String) this.remoteRef.invoke(null,
					startDownloadBytesDescriptor, arrayOfObject,
					remoteMethods[8]);
		} catch (Error error) {
			throw error;
		} catch (RuntimeException runtimeexception) {
			throw runtimeexception;
		} catch (ApplicationException applicationexception) {
			throw applicationexception;
		} catch (ValidationException validationexception) {
			throw validationexception;
		} catch (RemoteException remoteexception) {
			throw remoteexception;
		} catch (Throwable throwable) {
			throw new RemoteRuntimeException("Unexpected Exception", throwable);
		}
	}

	public final String startDownloadChars(StreamOps paramStreamOps)
			throws ApplicationException, ValidationException, RemoteException {
		try {
			Object[] arrayOfObject = new Object[1];
			arrayOfObject[0] = paramStreamOps;
			return (String) this.remoteRef.invoke(null,
					startDownloadCharsDescriptor, arrayOfObject,
					remoteMethods[9]);
		} catch (Error error) {
			throw error;
		} catch (RuntimeException runtimeexception) {
			throw runtimeexception;
		} catch (ApplicationException applicationexception) {
			throw applicationexception;
		} catch (ValidationException validationexception) {
			throw validationexception;
		} catch (RemoteException remoteexception) {
			throw remoteexception;
		} catch (Throwable throwable) {
			throw new RemoteRuntimeException("Unexpected Exception", throwable);
		}
	}

	/**
	 * Returns nothing and, like remove, declares no ValidationException, so the wrapping rule for
	 * undeclared checked exceptions applies here and in startUploadChars.
	 */
	public final void startUploadBytes(StreamOps paramStreamOps)
			throws ApplicationException, RemoteException {
		try {
			Object[] arrayOfObject = new Object[1];
			arrayOfObject[0] = paramStreamOps;
			this.remoteRef.invoke(null, startUploadBytesDescriptor,
					arrayOfObject, remoteMethods[10]);
		} catch (Error error) {
			throw error;
		} catch (RuntimeException runtimeexception) {
			throw runtimeexception;
		} catch (ApplicationException applicationexception) {
			throw applicationexception;
		} catch (RemoteException remoteexception) {
			throw remoteexception;
		} catch (Throwable throwable) {
			throw new RemoteRuntimeException("Unexpected Exception", throwable);
		}
	}

	public final void startUploadChars(StreamOps paramStreamOps)
			throws ApplicationException, RemoteException {
		try {
			Object[] arrayOfObject = new Object[1];
			arrayOfObject[0] = paramStreamOps;
			this.remoteRef.invoke(null, startUploadCharsDescriptor,
					arrayOfObject, remoteMethods[11]);
		} catch (Error error) {
			throw error;
		} catch (RuntimeException runtimeexception) {
			throw runtimeexception;
		} catch (ApplicationException applicationexception) {
			throw applicationexception;
		} catch (RemoteException remoteexception) {
			throw remoteexception;
		} catch (Throwable throwable) {
			throw new RemoteRuntimeException("Unexpected Exception", throwable);
		}
	}

	/**
	 * Puts the caller's array itself into the argument slot, without copying it first; uploadChars
	 * below does the same for a char array.
	 */
	public final void uploadBytes(byte[] paramArrayOfByte)
			throws ApplicationException, ValidationException, RemoteException {
		try {
			Object[] arrayOfObject = new Object[1];
			arrayOfObject[0] = paramArrayOfByte;
			this.remoteRef.invoke(null, uploadBytesDescriptor, arrayOfObject,
					remoteMethods[12]);
		} catch (Error error) {
			throw error;
		} catch (RuntimeException runtimeexception) {
			throw runtimeexception;
		} catch (ApplicationException applicationexception) {
			throw applicationexception;
		} catch (ValidationException validationexception) {
			throw validationexception;
		} catch (RemoteException remoteexception) {
			throw remoteexception;
		} catch (Throwable throwable) {
			throw new RemoteRuntimeException("Unexpected Exception", throwable);
		}
	}

	public final void uploadChars(char[] paramArrayOfChar)
			throws ApplicationException, ValidationException, RemoteException {
		try {
			Object[] arrayOfObject = new Object[1];
			arrayOfObject[0] = paramArrayOfChar;
			this.remoteRef.invoke(null, uploadCharsDescriptor, arrayOfObject,
					remoteMethods[13]);
		} catch (Error error) {
			throw error;
		} catch (RuntimeException runtimeexception) {
			throw runtimeexception;
		} catch (ApplicationException applicationexception) {
			throw applicationexception;
		} catch (ValidationException validationexception) {
			throw validationexception;
		} catch (RemoteException remoteexception) {
			throw remoteexception;
		} catch (Throwable throwable) {
			throw new RemoteRuntimeException("Unexpected Exception", throwable);
		}
	}

	/**
	 * Sets up the instance before touching the shared static state, so the StubInfo passed in must
	 * already carry its remote reference and interface list.
	 */
	public StreamOps_jju2v6_IStreamOpsRemoteImpl_1033_WLStub(StubInfo paramStubInfo) {
		super(paramStubInfo);
		this.stubInfo = paramStubInfo;
		// Taken from the StubInfo once, so later changes to what the StubInfo returns do not reach
		// this proxy.
		this.remoteRef = this.stubInfo.getRemoteRef();
		// Called on every construction but does real work only for the first; later calls return
		// after the flag check under the class lock.
		ensureInitialized(this.stubInfo);
	}
}
