/*
 * Client-side proxy for the process-data remote interface. Each business call packs its arguments
 * into an Object array and passes them to the RemoteReference taken from the StubInfo, together
 * with a per-method descriptor and the matching reflective Method. The descriptors and the method
 * table are static and are built once, under the class lock, by the first constructor call, so
 * every later instance shares them. Results come back as Object and are cast to the declared
 * return type. Errors, runtime exceptions and the declared checked exceptions pass through
 * unchanged, while any other Throwable is wrapped in RemoteRuntimeException.
 */
package com.garderen.cms.server.ejb;

import java.lang.reflect.Method;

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

public final class ProcessData_7mt58w_IProcessDataRemoteImpl_1033_WLStub extends Stub implements StubInfoIntf, ProcessData_7mt58w_IProcessDataRemoteIntf, BusinessObject {

	/**
	 * Guards the one-time setup in ensureInitialized; it is read and written only inside that
	 * synchronized method and is never reset once true.
	 */
	private static boolean initialized;

	private final StubInfo stubinfo;

	private final RemoteReference remoteRef;

	/**
	 * Remote methods of the stub's interfaces, shared by all instances; each business method
	 * passes a fixed index into this array alongside its descriptor.
	 */
	private static Method[] remoteMethods;

	/**
	 * Interface class cached here after the first load and reused for every descriptor built
	 * afterwards.
	 */
	private static Class remoteIntfClass;

	/**
	 * One descriptor per remote method, each paired with the remoteMethods entry at the index its
	 * business method uses: this one with 0, getValueDescriptor with 1, and so on up to
	 * sizeDescriptor with 9.
	 */
	private static RuntimeMethodDescriptor getBusinessObjectHandleDescriptor;

	private static RuntimeMethodDescriptor getValueDescriptor;

	private static RuntimeMethodDescriptor putValueDescriptor;

	private static RuntimeMethodDescriptor getByNameDescriptor;

	private static RuntimeMethodDescriptor getNamesDescriptor;

	private static RuntimeMethodDescriptor removeAllDescriptor;

	private static RuntimeMethodDescriptor removeByNameDescriptor;

	private static RuntimeMethodDescriptor setWithTypeDescriptor;

	private static RuntimeMethodDescriptor setByNameAndValueDescriptor;

	private static RuntimeMethodDescriptor sizeDescriptor;

	/**
	 * Stores the StubInfo and its remote reference before ensureInitialized runs, so the static
	 * descriptors can be filled from this stub's info if no earlier stub has done so.
	 */
	public ProcessData_7mt58w_IProcessDataRemoteImpl_1033_WLStub(final StubInfo stubInfo) {
		super(stubInfo);
		this.stubinfo = stubInfo;
		this.remoteRef = this.stubinfo.getRemoteRef();
		ensureInitialized(this.stubinfo);
		return;
	}

	public StubInfo getStubInfo() {
		return this.stubinfo;
	}

	/**
	 * Synchronized on the class so concurrent first constructions build the tables only once;
	 * later calls return at once. The timeouts and object ID placed in every descriptor come from
	 * whichever StubInfo arrives first.
	 */
	private static synchronized void ensureInitialized(final StubInfo info) {
		if (!initialized) {
			Class intfClass;
			// The steps below rely on this array holding at least ten methods in the order the
			// descriptors expect. With fewer entries, an ArrayIndexOutOfBoundsException is thrown
			// before initialized is set, so the next construction runs the setup again.
			remoteMethods = Utilities.getRemoteRMIMethods(info.getInterfaces());
			final StubInfo info0 = info;
			final Method method0 = remoteMethods[0];
			intfClass = remoteIntfClass;
			if (remoteIntfClass == null) {
				intfClass = remoteIntfClass = loadClass("com.garderen.cms.server.ejb.ProcessData_7mt58w_IProcessDataRemoteIntf");
			}

			// Each descriptor receives the method, the interface class, four fixed flags, the
			// timeout the StubInfo reports for that method and the remote object's ID.
			getBusinessObjectHandleDescriptor = new MethodDescriptor(method0, intfClass, false, true,
					false, false, info0.getTimeOut(method0), info0.getRemoteRef().getObjectID());
			final StubInfo info1 = info;
			final Method method1 = remoteMethods[1];
			intfClass = remoteIntfClass;
			if (remoteIntfClass == null) {
				intfClass = remoteIntfClass = loadClass("com.garderen.cms.server.ejb.ProcessData_7mt58w_IProcessDataRemoteIntf");
			}

			getValueDescriptor = new MethodDescriptor(method1, intfClass, false, true,
					false, false, info1.getTimeOut(method1), info1.getRemoteRef().getObjectID());
			final StubInfo info2 = info;
			final Method method2 = remoteMethods[2];
			intfClass = remoteIntfClass;
			if (remoteIntfClass == null) {
				intfClass = remoteIntfClass = loadClass("com.garderen.cms.server.ejb.ProcessData_7mt58w_IProcessDataRemoteIntf");
			}

			putValueDescriptor = new MethodDescriptor(method2, intfClass, false, true,
					false, false, info2.getTimeOut(method2), info2.getRemoteRef().getObjectID());
			final StubInfo info3 = info;
			final Method method3 = remoteMethods[3];
			intfClass = remoteIntfClass;
			if (remoteIntfClass == null) {
				intfClass = remoteIntfClass = loadClass("com.garderen.cms.server.ejb.ProcessData_7mt58w_IProcessDataRemoteIntf");
			}

			getByNameDescriptor = new MethodDescriptor(method3, intfClass, false, true,
					false, false, info3.getTimeOut(method3), info3.getRemoteRef().getObjectID());
			final StubInfo info4 = info;
			final Method method4 = remoteMethods[4];
			intfClass = remoteIntfClass;
			if (remoteIntfClass == null) {
				intfClass = remoteIntfClass = loadClass("com.garderen.cms.server.ejb.ProcessData_7mt58w_IProcessDataRemoteIntf");
			}

			getNamesDescriptor = new MethodDescriptor(method4, intfClass, false, true,
					false, false, info4.getTimeOut(method4), info4.getRemoteRef().getObjectID());
			final StubInfo info5 = info;
			final Method method5 = remoteMethods[5];
			intfClass = remoteIntfClass;
			if (remoteIntfClass == null) {
				intfClass = remoteIntfClass = loadClass("com.garderen.cms.server.ejb.ProcessData_7mt58w_IProcessDataRemoteIntf");
			}

			removeAllDescriptor = new MethodDescriptor(method5, intfClass, false, true,
					false, false, info5.getTimeOut(method5), info5.getRemoteRef().getObjectID());
			final StubInfo info6 = info;
			final Method method6 = remoteMethods[6];
			intfClass = remoteIntfClass;
			if (remoteIntfClass == null) {
				intfClass = remoteIntfClass = loadClass("com.garderen.cms.server.ejb.ProcessData_7mt58w_IProcessDataRemoteIntf");
			}

			removeByNameDescriptor = new MethodDescriptor(method6, intfClass, false, true,
					false, false, info6.getTimeOut(method6), info6.getRemoteRef().getObjectID());
			final StubInfo info7 = info;
			final Method method7 = remoteMethods[7];
			intfClass = remoteIntfClass;
			if (remoteIntfClass == null) {
				intfClass = remoteIntfClass = loadClass("com.garderen.cms.server.ejb.ProcessData_7mt58w_IProcessDataRemoteIntf");
			}

			setWithTypeDescriptor = new MethodDescriptor(method7, intfClass, false, true,
					false, false, info7.getTimeOut(method7), info7.getRemoteRef().getObjectID());
			final StubInfo info8 = info;
			final Method method8 = remoteMethods[8];
			intfClass = remoteIntfClass;
			if (remoteIntfClass == null) {
				intfClass = remoteIntfClass = loadClass("com.garderen.cms.server.ejb.ProcessData_7mt58w_IProcessDataRemoteIntf");
			}

			setByNameAndValueDescriptor = new MethodDescriptor(method8, intfClass, false, true,
					false, false, info8.getTimeOut(method8), info8.getRemoteRef().getObjectID());
			final StubInfo info9 = info;
			final Method method9 = remoteMethods[9];
			intfClass = remoteIntfClass;
			if (remoteIntfClass == null) {
				intfClass = remoteIntfClass = loadClass("com.garderen.cms.server.ejb.ProcessData_7mt58w_IProcessDataRemoteIntf");
			}

			sizeDescriptor = new MethodDescriptor(method9, intfClass, false, true,
					false, false, info9.getTimeOut(method9), info9.getRemoteRef().getObjectID());
			// Set last, so a failure in any earlier step leaves the tables to be rebuilt on the
			// next call.
			initialized = true;
			return;
		}

		return;
	}

	/**
	 * Turns a missing class into NoClassDefFoundError carrying the original message, so callers
	 * get an unchecked Error rather than a checked exception.
	 */
	static Class loadClass(final String className) {
		try {
			return Class.forName(className);
		} catch (final ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}

	}

	/**
	 * Fetches the business handle through descriptor 0 with no arguments. Only RemoteException is
	 * declared, so any other checked failure surfaces as RemoteRuntimeException.
	 */
	public final BusinessHandle _WL_getBusinessObjectHandle() throws java.rmi.RemoteException {
		try {
			final Object[] args = new Object[0];
			return (BusinessHandle) this.remoteRef.invoke(null, getBusinessObjectHandleDescriptor, args, remoteMethods[0]);
		} catch (final Error e) {
			throw e;
		} catch (final RuntimeException e) {
			throw e;
		} catch (final java.rmi.RemoteException e) {
			throw e;
		} catch (final Throwable e) {
			throw new RemoteRuntimeException("Unexpected Exception", e);
		}

	}

	/**
	 * Sends no arguments under descriptor 1 and returns whatever object the remote side yields.
	 */
	public final Object _get() throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
		try {
			final Object[] args = new Object[0];
			return (Object) this.remoteRef.invoke(null, getValueDescriptor, args, remoteMethods[1]);
		} catch (final Error e) {
			throw e;
		} catch (final RuntimeException e) {
			throw e;
		} catch (final com.garderen.cms.client.common.CMSException e) {
			// Declared checked exceptions are rethrown as they are; only undeclared Throwables
			// reach the last branch and get wrapped.
			throw e;
		} catch (final java.rmi.RemoteException e) {
			throw e;
		} catch (final Throwable e) {
			throw new RemoteRuntimeException("Unexpected Exception", e);
		}

	}

	/**
	 * Sends the value as the only argument under descriptor 2; nothing is returned.
	 */
	public final void _put(final Object value) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
		try {
			final Object[] args = new Object[1];
			args[0] = value;
			this.remoteRef.invoke(null, putValueDescriptor, args, remoteMethods[2]);
		} catch (final Error e) {
			throw e;
		} catch (final RuntimeException e) {
			throw e;
		} catch (final com.garderen.cms.client.common.CMSException e) {
			throw e;
		} catch (final java.rmi.RemoteException e) {
			throw e;
		} catch (final Throwable e) {
			throw new RemoteRuntimeException("Unexpected Exception", e);
		}

		return;
	}

	/**
	 * The name goes as the sole argument, including null, because the stub performs no checks of
	 * its own.
	 */
	public final Object get(final String name) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
		try {
			final Object[] args = new Object[1];
			args[0] = name;
			return (Object) this.remoteRef.invoke(null, getByNameDescriptor, args, remoteMethods[3]);
		} catch (final Error e) {
			throw e;
		} catch (final RuntimeException e) {
			throw e;
		} catch (final com.garderen.cms.client.common.CMSException e) {
			throw e;
		} catch (final java.rmi.RemoteException e) {
			throw e;
		} catch (final Throwable e) {
			throw new RemoteRuntimeException("Unexpected Exception", e);
		}

	}

	/**
	 * The reply is cast to String[]. A reply of another type would end in a ClassCastException,
	 * which as a RuntimeException is rethrown unwrapped.
	 */
	public final String[] getNames() throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
		try {
			final Object[] args = new Object[0];
			return (String[]) this.remoteRef.invoke(null, getNamesDescriptor, args, remoteMethods[4]);
		} catch (final Error e) {
			throw e;
		} catch (final RuntimeException e) {
			throw e;
		} catch (final com.garderen.cms.client.common.CMSException e) {
			throw e;
		} catch (final java.rmi.RemoteException e) {
			throw e;
		} catch (final Throwable e) {
			throw new RemoteRuntimeException("Unexpected Exception", e);
		}

	}

	/**
	 * The no-argument remove uses descriptor 5, distinct from remove(String) at 6; the two
	 * overloads must keep their own descriptors.
	 */
	public final void remove() throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
		try {
			final Object[] args = new Object[0];
			this.remoteRef.invoke(null, removeAllDescriptor, args, remoteMethods[5]);
		} catch (final Error e) {
			throw e;
		} catch (final RuntimeException e) {
			throw e;
		} catch (final com.garderen.cms.client.common.CMSException e) {
			throw e;
		} catch (final java.rmi.RemoteException e) {
			throw e;
		} catch (final Throwable e) {
			throw new RemoteRuntimeException("Unexpected Exception", e);
		}

		return;
	}

	public final void remove(final String name) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
		try {
			final Object[] args = new Object[1];
			args[0] = name;
			this.remoteRef.invoke(null, removeByNameDescriptor, args, remoteMethods[6]);
		} catch (final Error e) {
			throw e;
		} catch (final RuntimeException e) {
			throw e;
		} catch (final com.garderen.cms.client.common.CMSException e) {
			throw e;
		} catch (final java.rmi.RemoteException e) {
			throw e;
		} catch (final Throwable e) {
			throw new RemoteRuntimeException("Unexpected Exception", e);
		}

		return;
	}

	/**
	 * Arguments travel positionally under descriptor 7, so the order name, type, value must match
	 * the remote method's parameter order.
	 */
	public final void set(final String name, final com.garderen.cms.client.common.WfDataType type, final Object value)
			throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
		try {
			final Object[] args = new Object[3];
			args[0] = name;
			args[1] = type;
			args[2] = value;
			this.remoteRef.invoke(null, setWithTypeDescriptor, args, remoteMethods[7]);
		} catch (final Error e) {
			throw e;
		} catch (final RuntimeException e) {
			throw e;
		} catch (final com.garderen.cms.client.common.CMSException e) {
			throw e;
		} catch (final java.rmi.RemoteException e) {
			throw e;
		} catch (final Throwable e) {
			throw new RemoteRuntimeException("Unexpected Exception", e);
		}

		return;
	}

	/**
	 * Two-argument form under descriptor 8, sent without a type.
	 */
	public final void set(final String name, final Object value) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
		try {
			final Object[] args = new Object[2];
			args[0] = name;
			args[1] = value;
			this.remoteRef.invoke(null, setByNameAndValueDescriptor, args, remoteMethods[8]);
		} catch (final Error e) {
			throw e;
		} catch (final RuntimeException e) {
			throw e;
		} catch (final com.garderen.cms.client.common.CMSException e) {
			throw e;
		} catch (final java.rmi.RemoteException e) {
			throw e;
		} catch (final Throwable e) {
			throw new RemoteRuntimeException("Unexpected Exception", e);
		}

		return;
	}

	/**
	 * The remote int arrives boxed; it is cast to Integer here and unboxed.
	 */
	public final int size() throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
		try {
			final Object[] args = new Object[0];
			return ((Integer) this.remoteRef.invoke(null, sizeDescriptor, args, remoteMethods[9])).intValue();
		} catch (final Error e) {
			throw e;
		} catch (final RuntimeException e) {
			throw e;
		} catch (final com.garderen.cms.client.common.CMSException e) {
			throw e;
		} catch (final java.rmi.RemoteException e) {
			throw e;
		} catch (final Throwable e) {
			throw new RemoteRuntimeException("Unexpected Exception", e);
		}

	}

}
