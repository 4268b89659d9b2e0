/*
 * Client-side remote proxy for the WfGroup home interface. Each home method packs its arguments
 * into an Object array and passes them, with a per-method descriptor and Method, to the remote
 * reference taken from the StubInfo. The descriptors and the Method array are static and are built
 * once, under a lock, by the first constructor call; every later instance reuses them. Each call
 * then casts or unboxes the returned object, rethrows errors, runtime exceptions and its declared
 * checked exceptions unchanged, and wraps anything else in RemoteRuntimeException.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.ejb.WfGroup;
import com.garderen.cms.client.ejb.WfGroupHome;

import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.util.Map;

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

public final class WfGroup_8jphko_HomeImpl_1033_WLStub extends Stub implements StubInfoIntf, WfGroupHome, EJBHome, QueryHandler, RemoteHome {
	/**
	 * Remote reference every call goes through, taken from the StubInfo once in the constructor.
	 */
	private final RemoteReference remoteRef;
	private final StubInfo stubinfo;

	private static RuntimeMethodDescriptor executePreparedQueryDescriptor;
	/**
	 * Remote methods of the stub's interfaces, read once; each call below picks its entry by a
	 * fixed index that must match the index its descriptor was built from.
	 */
	private static Method[] methods;
	private static RuntimeMethodDescriptor executeQueryDescriptor;
	/**
	 * Cached WfGroupHome class, loaded by the first descriptor built and reused by the other
	 * twelve.
	 */
	private static Class wfGroupHomeClass;
	private static RuntimeMethodDescriptor undeployDescriptor;
	/**
	 * Set only after all thirteen descriptors exist, so a failure partway through leaves it false
	 * and the next constructor call rebuilds everything.
	 */
	private static boolean initialized;
	private static RuntimeMethodDescriptor usesBeanManagedTxDescriptor;
	private static RuntimeMethodDescriptor executeQueryWithOptionsDescriptor;
	private static RuntimeMethodDescriptor allocateByKeyDescriptor;
	private static RuntimeMethodDescriptor getIsIdenticalKeyDescriptor;
	private static RuntimeMethodDescriptor removeHandleDescriptor;
	private static RuntimeMethodDescriptor allocateDescriptor;
	private static RuntimeMethodDescriptor getEJBMetaDataDescriptor;
	private static RuntimeMethodDescriptor findDescriptor;
	private static RuntimeMethodDescriptor getHomeHandleDescriptor;
	private static RuntimeMethodDescriptor removeObjectDescriptor;

	/**
	 * Fields are assigned before ensureInitialized runs, though initialization reads the remote
	 * reference straight from stubinfo rather than from the field.
	 */
	public WfGroup_8jphko_HomeImpl_1033_WLStub(StubInfo stubinfo) {
		super(stubinfo);
		this.stubinfo = stubinfo;
		this.remoteRef = stubinfo.getRemoteRef();
		ensureInitialized(stubinfo);
	}

	public StubInfo getStubInfo() {
		return this.stubinfo;
	}

	/**
	 * Synchronized and guarded by the flag so concurrent first constructions build the shared
	 * static state once. Timeouts and the object ID come from whichever StubInfo arrives first,
	 * and later stubs keep those values even if their own StubInfo differs.
	 */
	private static synchronized void ensureInitialized(StubInfo stubinfo) {
		if (!initialized) {
			// The indexes 0 to 12 used below assume this array holds at least thirteen methods, in
			// the order the stub methods expect; a shorter array fails here with
			// ArrayIndexOutOfBoundsException.
			methods = Utilities.getRemoteRMIMethods(stubinfo.getInterfaces());
			// Each descriptor binds one Method to the home class, the fixed flags, the timeout
			// StubInfo reports for that Method and the remote object's ID.
			allocateDescriptor = new MethodDescriptor(
					methods[0],
					wfGroupHomeClass == null ? (wfGroupHomeClass = classForName("com.garderen.cms.client.ejb.WfGroupHome"))
							: wfGroupHomeClass, false, true, false, false,
					stubinfo.getTimeOut(methods[0]),
					stubinfo.getRemoteRef().getObjectID());

			allocateByKeyDescriptor = new MethodDescriptor(
					methods[1],
					wfGroupHomeClass == null ? (wfGroupHomeClass = classForName("com.garderen.cms.client.ejb.WfGroupHome"))
							: wfGroupHomeClass, false, true, false, false,
					stubinfo.getTimeOut(methods[1]),
					stubinfo.getRemoteRef().getObjectID());

			executePreparedQueryDescriptor = new MethodDescriptor(
					methods[2],
					wfGroupHomeClass == null ? (wfGroupHomeClass = classForName("com.garderen.cms.client.ejb.WfGroupHome"))
							: wfGroupHomeClass, false, true, false, false,
					stubinfo.getTimeOut(methods[2]),
					stubinfo.getRemoteRef().getObjectID());

			executeQueryDescriptor = new MethodDescriptor(
					methods[3],
					wfGroupHomeClass == null ? (wfGroupHomeClass = classForName("com.garderen.cms.client.ejb.WfGroupHome"))
							: wfGroupHomeClass, false, true, false, false,
					stubinfo.getTimeOut(methods[3]),
					stubinfo.getRemoteRef().getObjectID());

			executeQueryWithOptionsDescriptor = new MethodDescriptor(
					methods[4],
					wfGroupHomeClass == null ? (wfGroupHomeClass = classForName("com.garderen.cms.client.ejb.WfGroupHome"))
							: wfGroupHomeClass, false, true, false, false,
					stubinfo.getTimeOut(methods[4]),
					stubinfo.getRemoteRef().getObjectID());

			findDescriptor = new MethodDescriptor(
					methods[5],
					wfGroupHomeClass == null ? (wfGroupHomeClass = classForName("com.garderen.cms.client.ejb.WfGroupHome"))
							: wfGroupHomeClass, false, true, false, false,
					stubinfo.getTimeOut(methods[5]),
					stubinfo.getRemoteRef().getObjectID());

			getEJBMetaDataDescriptor = new MethodDescriptor(
					methods[6],
					wfGroupHomeClass == null ? (wfGroupHomeClass = classForName("com.garderen.cms.client.ejb.WfGroupHome"))
							: wfGroupHomeClass, false, true, false, false,
					stubinfo.getTimeOut(methods[6]),
					stubinfo.getRemoteRef().getObjectID());

			getHomeHandleDescriptor = new MethodDescriptor(
					methods[7],
					wfGroupHomeClass == null ? (wfGroupHomeClass = classForName("com.garderen.cms.client.ejb.WfGroupHome"))
							: wfGroupHomeClass, false, true, false, false,
					stubinfo.getTimeOut(methods[7]),
					stubinfo.getRemoteRef().getObjectID());

			getIsIdenticalKeyDescriptor = new MethodDescriptor(
					methods[8],
					wfGroupHomeClass == null ? (wfGroupHomeClass = classForName("com.garderen.cms.client.ejb.WfGroupHome"))
							: wfGroupHomeClass, false, true, false, false,
					stubinfo.getTimeOut(methods[8]),
					stubinfo.getRemoteRef().getObjectID());

			removeObjectDescriptor = new MethodDescriptor(
					methods[9],
					wfGroupHomeClass == null ? (wfGroupHomeClass = classForName("com.garderen.cms.client.ejb.WfGroupHome"))
							: wfGroupHomeClass, false, true, false, false,
					stubinfo.getTimeOut(methods[9]),
					stubinfo.getRemoteRef().getObjectID());

			removeHandleDescriptor = new MethodDescriptor(
					methods[10],
					wfGroupHomeClass == null ? (wfGroupHomeClass = classForName("com.garderen.cms.client.ejb.WfGroupHome"))
							: wfGroupHomeClass, false, true, false, false,
					stubinfo.getTimeOut(methods[10]),
					stubinfo.getRemoteRef().getObjectID());

			undeployDescriptor = new MethodDescriptor(
					methods[11],
					wfGroupHomeClass == null ? (wfGroupHomeClass = classForName("com.garderen.cms.client.ejb.WfGroupHome"))
							: wfGroupHomeClass, false, true, false, false,
					stubinfo.getTimeOut(methods[11]),
					stubinfo.getRemoteRef().getObjectID());

			usesBeanManagedTxDescriptor = new MethodDescriptor(
					methods[12],
					wfGroupHomeClass == null ? (wfGroupHomeClass = classForName("com.garderen.cms.client.ejb.WfGroupHome"))
							: wfGroupHomeClass, false, true, false, false,
					stubinfo.getTimeOut(methods[12]),
					stubinfo.getRemoteRef().getObjectID());

			// Reached only if every descriptor was built; a NoClassDefFoundError from classForName
			// skips this line.
			initialized = true;
		}
	}

	/**
	 * Converts the checked ClassNotFoundException into an Error so the static initialization code
	 * can fail without declaring a checked exception; the message of the original exception is
	 * kept.
	 */
	static Class classForName(String s) {
		try {
			return Class.forName(s);
		} catch (ClassNotFoundException classnotfoundexception) {
			throw new NoClassDefFoundError(classnotfoundexception.getMessage());
		}
	}

	/**
	 * Allocates with no arguments through methods[0]; the result is cast to EJBObject, and a wrong
	 * type raises ClassCastException, which the RuntimeException branch rethrows.
	 */
	public final EJBObject allocateEJBObject() throws RemoteException {
		EJBObject ret;
		try {
			Object[] args = {};
			Object obj = this.remoteRef.invoke(null, allocateDescriptor, args,
					methods[0]);
			ret = (EJBObject) obj;
		} catch (Error _ex) {
			throw _ex;
		} catch (RuntimeException _ex) {
			throw _ex;
		} catch (RemoteException _ex) {
			throw _ex;
		} catch (Throwable throwable) {
			throw new RemoteRuntimeException("Unexpected Exception", throwable);
		}

		return ret;
	}

	/**
	 * Same path as the no-argument form but through methods[1], with the key as the single
	 * argument.
	 */
	public final EJBObject allocateEJBObject(Object obj) throws RemoteException {
		EJBObject ret;
		try {
			Object[] args = { obj };
			Object obj1 = this.remoteRef.invoke(null, allocateByKeyDescriptor,
					args, methods[1]);
			ret = (EJBObject) obj1;
		} catch (Error _ex) {
			throw _ex;
		} catch (RuntimeException _ex) {
			throw _ex;
		} catch (RemoteException _ex) {
			throw _ex;
		} catch (Throwable throwable) {
			throw new RemoteRuntimeException("Unexpected Exception", throwable);
		}

		return ret;
	}

	/**
	 * Adds FinderException to the passthrough set, so a failing query reaches the caller with its
	 * own type.
	 */
	public final Object executePreparedQuery(String s, PreparedQuery preparedquery, Map map,
			Map map1, boolean flag) throws RemoteException, FinderException {
		Object ret;
		try {
			// The primitive flag is boxed because the argument array holds only objects; a true
			// flag travels as Boolean.TRUE's value.
			Object[] args = { s, preparedquery, map, map1, new Boolean(flag) };
			Object obj = this.remoteRef.invoke(null,
					executePreparedQueryDescriptor, args, methods[2]);
			ret = (Object) obj;
		} catch (Error _ex) {
			throw _ex;
		} catch (RuntimeException _ex) {
			throw _ex;
		} catch (RemoteException _ex) {
			throw _ex;
		} catch (FinderException _ex) {
			throw _ex;
		} catch (Throwable throwable) {
			throw new RemoteRuntimeException("Unexpected Exception", throwable);
		}

		return ret;
	}

	/**
	 * Three-argument query form, routed through methods[3] and its descriptor.
	 */
	public final Object executeQuery(String s, WLQueryProperties wlqueryproperties, boolean flag)
			throws RemoteException, FinderException {
		Object ret;
		try {
			Object[] args = { s, wlqueryproperties, new Boolean(flag) };
			Object obj = this.remoteRef.invoke(null, executeQueryDescriptor,
					args, methods[3]);
			ret = (Object) obj;
		} catch (Error _ex) {
			throw _ex;
		} catch (RuntimeException _ex) {
			throw _ex;
		} catch (RemoteException _ex) {
			throw _ex;
		} catch (FinderException _ex) {
			throw _ex;
		} catch (Throwable throwable) {
			throw new RemoteRuntimeException("Unexpected Exception", throwable);
		}

		return ret;
	}

	/**
	 * Overload with a second flag; it uses its own descriptor and methods[4], so the two
	 * executeQuery forms never share an index.
	 */
	public final Object executeQuery(String s, WLQueryProperties wlqueryproperties, boolean flag1,
			boolean flag2) throws RemoteException, FinderException {
		Object ret;
		try {
			// Both flags are boxed in order, so flag1 is the third element and flag2 the fourth.
			Object[] args = { s, wlqueryproperties, new Boolean(flag1),
					new Boolean(flag2) };
			Object obj = this.remoteRef.invoke(null,
					executeQueryWithOptionsDescriptor, args, methods[4]);
			ret = (Object) obj;
		} catch (Error _ex) {
			throw _ex;
		} catch (RuntimeException _ex) {
			throw _ex;
		} catch (RemoteException _ex) {
			throw _ex;
		} catch (FinderException _ex) {
			throw _ex;
		} catch (Throwable throwable) {
			throw new RemoteRuntimeException("Unexpected Exception", throwable);
		}

		return ret;
	}

	/**
	 * Looks up one group by WfId; FinderException and CMSException are rethrown as-is, and the
	 * result is cast to WfGroup.
	 */
	public final WfGroup findByPrimaryKey(WfId wfid) throws FinderException,
			CMSException, RemoteException {
		WfGroup ret;
		try {
			Object[] args = { wfid };
			Object obj = this.remoteRef.invoke(null, findDescriptor, args,
					methods[5]);
			ret = (WfGroup) obj;
		} catch (Error _ex) {
			throw _ex;
		} catch (RuntimeException _ex) {
			throw _ex;
		} catch (FinderException _ex) {
			throw _ex;
		} catch (CMSException _ex) {
			throw _ex;
		} catch (RemoteException _ex) {
			throw _ex;
		} catch (Throwable throwable) {
			throw new RemoteRuntimeException("Unexpected Exception", throwable);
		}

		return ret;
	}

	/**
	 * Takes no arguments and casts the remote result to EJBMetaData.
	 */
	public final EJBMetaData getEJBMetaData() throws RemoteException {
		EJBMetaData ret;
		try {
			Object[] args = {};
			Object obj = this.remoteRef.invoke(null, getEJBMetaDataDescriptor,
					args, methods[6]);
			ret = (EJBMetaData) obj;
		} catch (Error _ex) {
			throw _ex;
		} catch (RuntimeException _ex) {
			throw _ex;
		} catch (RemoteException _ex) {
			throw _ex;
		} catch (Throwable throwable) {
			throw new RemoteRuntimeException("Unexpected Exception", throwable);
		}

		return ret;
	}

	/**
	 * Takes no arguments and casts the remote result to HomeHandle.
	 */
	public final HomeHandle getHomeHandle() throws RemoteException {
		HomeHandle ret;
		try {
			Object[] args = {};
			Object obj = this.remoteRef.invoke(null, getHomeHandleDescriptor,
					args, methods[7]);
			ret = (HomeHandle) obj;
		} catch (Error _ex) {
			throw _ex;
		} catch (RuntimeException _ex) {
			throw _ex;
		} catch (RemoteException _ex) {
			throw _ex;
		} catch (Throwable throwable) {
			throw new RemoteRuntimeException("Unexpected Exception", throwable);
		}

		return ret;
	}

	/**
	 * Takes no arguments; the remote result is cast to String, and a null result passes through as
	 * null.
	 */
	public final String getIsIdenticalKey() throws RemoteException {
		String ret;
		try {
			Object[] args = {};
			Object obj = this.remoteRef.invoke(null,
					getIsIdenticalKeyDescriptor, args, methods[8]);
			ret = (String) obj;
		} catch (Error _ex) {
			throw _ex;
		} catch (RuntimeException _ex) {
			throw _ex;
		} catch (RemoteException _ex) {
			throw _ex;
		} catch (Throwable throwable) {
			throw new RemoteRuntimeException("Unexpected Exception", throwable);
		}

		return ret;
	}

	/**
	 * The remote call's result is ignored; success is signalled only by returning without an
	 * exception, and RemoveException passes through unchanged.
	 */
	public final void remove(Object obj) throws RemoteException, RemoveException {
		try {
			Object[] args = { obj };
			this.remoteRef
					.invoke(null, removeObjectDescriptor, args, methods[9]);
			return;
		} catch (Error _ex) {
			throw _ex;
		} catch (RuntimeException _ex) {
			throw _ex;
		} catch (RemoteException _ex) {
			throw _ex;
		} catch (RemoveException _ex) {
			throw _ex;
		} catch (Throwable throwable) {
			throw new RemoteRuntimeException("Unexpected Exception", throwable);
		}

	}

	/**
	 * Same removal path as the Object overload but through methods[10], with the Handle as the
	 * argument.
	 */
	public final void remove(Handle handle) throws RemoteException, RemoveException {
		try {
			Object[] args = { handle };
			this.remoteRef
					.invoke(null, removeHandleDescriptor, args, methods[10]);
			return;
		} catch (Error _ex) {
			throw _ex;
		} catch (RuntimeException _ex) {
			throw _ex;
		} catch (RemoteException _ex) {
			throw _ex;
		} catch (RemoveException _ex) {
			throw _ex;
		} catch (Throwable throwable) {
			throw new RemoteRuntimeException("Unexpected Exception", throwable);
		}

	}

	/**
	 * Takes no arguments and returns nothing; only exceptions report the outcome.
	 */
	public final void undeploy() throws RemoteException {
		try {
			Object[] args = {};
			this.remoteRef.invoke(null, undeployDescriptor, args, methods[11]);
			return;
		} catch (Error _ex) {
			throw _ex;
		} catch (RuntimeException _ex) {
			throw _ex;
		} catch (RemoteException _ex) {
			throw _ex;
		} catch (Throwable throwable) {
			throw new RemoteRuntimeException("Unexpected Exception", throwable);
		}

	}

	/**
	 * Unlike the other calls the result is a primitive, so it must be unboxed.
	 */
	public final boolean usesBeanManagedTx() throws RemoteException {
		boolean ret;
		try {
			Object[] args = {};
			Object obj = this.remoteRef.invoke(null,
					usesBeanManagedTxDescriptor, args, methods[12]);
			// A null or non-Boolean result throws NullPointerException or ClassCastException
			// inside the try, and the RuntimeException branch rethrows it unchanged.
			ret = ((Boolean) obj).booleanValue();
		} catch (Error _ex) {
			throw _ex;
		} catch (RuntimeException _ex) {
			throw _ex;
		} catch (RemoteException _ex) {
			throw _ex;
		} catch (Throwable throwable) {
			throw new RemoteRuntimeException("Unexpected Exception", throwable);
		}

		return ret;
	}
}
