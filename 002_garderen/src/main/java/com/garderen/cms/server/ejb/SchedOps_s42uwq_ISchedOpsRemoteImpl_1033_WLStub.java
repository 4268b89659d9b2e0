/*
 * Client-side proxy that forwards scheduled-operation calls over RMI through a remote reference.
 * The constructor keeps the stub info and its remote reference, then runs a one-time, class-wide
 * setup that builds one method descriptor for each of the eight remote methods, shared by every
 * instance. Each business method packs its parameters into an Object array in declared order and
 * invokes through the remote reference with its own descriptor and matching Method. It then casts
 * the result. Errors, runtime exceptions and declared checked exceptions pass through unchanged,
 * and any other throwable is wrapped in RemoteRuntimeException.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.SchedOpActivityBundle;
import com.garderen.cms.client.common.SchedOpBundle;
import com.garderen.cms.client.common.SchedOpParamBundle;

import java.lang.reflect.Method;
import java.rmi.RemoteException;
import java.util.Date;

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

public final class SchedOps_s42uwq_ISchedOpsRemoteImpl_1033_WLStub extends Stub implements StubInfoIntf, SchedOps_s42uwq_ISchedOpsRemoteIntf, BusinessObject {
	/**
	 * Kept so getStubInfo returns the same instance the constructor received.
	 */
	private final StubInfo stubinfo;

	/**
	 * Read once from the stub info, and every remote call in this class goes through it.
	 */
	private final RemoteReference remoteReference;

	/**
	 * Filled once by ensureInitialized, and shared by all instances. Each index 0 to 7 is paired
	 * with one descriptor below, so a business method must pass the index its descriptor was built
	 * from.
	 */
	private static Method[] methods = null;

	/**
	 * Read and written only inside the synchronized ensureInitialized, so only the first
	 * successful setup builds the descriptors and later calls return at once.
	 */
	private static boolean initialized = false;

	private static RuntimeMethodDescriptor getBusinessObjectHandleDescriptor;

	private static RuntimeMethodDescriptor createSchedOpDescriptor;

	private static RuntimeMethodDescriptor forceSchedOpInitDescriptor;

	private static RuntimeMethodDescriptor getSchedOpActivityDescriptor;

	private static RuntimeMethodDescriptor getSchedOpBundleDescriptor;

	private static RuntimeMethodDescriptor getSchedOpIdsDescriptor;

	private static RuntimeMethodDescriptor getSchedOpParamsDescriptor;

	private static RuntimeMethodDescriptor removeSchedOpDescriptor;

	/**
	 * Loaded on the first descriptor build and reused by the other seven through the null check.
	 */
	private static Class schedOpsRemoteIntfClass;

	/**
	 *Creates a new instance of stub
	 * 
	 * @param strInfo
	 *            stub info supplying the remote reference for the RMI calls
	 */

	public SchedOps_s42uwq_ISchedOpsRemoteImpl_1033_WLStub(StubInfo strInfo) {
		super(strInfo);

		stubinfo = strInfo;

		remoteReference = stubinfo.getRemoteRef();

		// The descriptors stay null until this runs, so calling it here guarantees every
		// constructed stub can invoke remotely.
		ensureInitialized(stubinfo);
	}

	public StubInfo getStubInfo() {
		return stubinfo;
	}

	/**
	 * Synchronized on the class so two stubs built at the same time cannot both fill the shared
	 * statics. Timeouts and the object ID come from whichever stub info arrives first, and later
	 * stubs reuse them.
	 */
	private static synchronized void ensureInitialized(StubInfo stubinfo) {
		if (initialized) {
			return;
		}

		// The indexes used below assume at least eight methods, ordered to match the descriptor
		// names they are assigned to.
		methods = Utilities.getRemoteRMIMethods(stubinfo.getInterfaces());

		// Every descriptor uses the same four flags and differs only in its Method, the per-method
		// timeout from the stub info, and the remote object ID.
		getBusinessObjectHandleDescriptor = new MethodDescriptor(methods[0],

		(schedOpsRemoteIntfClass == null ? (schedOpsRemoteIntfClass = loadClass("com.garderen.cms.server.ejb.SchedOps_s42uwq_ISchedOpsRemoteIntf"))
				: schedOpsRemoteIntfClass),

				false,
				true,
				false,
				false,
				stubinfo.getTimeOut(methods[0]), stubinfo.getRemoteRef().getObjectID());

		createSchedOpDescriptor = new MethodDescriptor(methods[1],

		(schedOpsRemoteIntfClass == null ? (schedOpsRemoteIntfClass = loadClass("com.garderen.cms.server.ejb.SchedOps_s42uwq_ISchedOpsRemoteIntf"))
				: schedOpsRemoteIntfClass),

				false,
				true,
				false,
				false,
				stubinfo.getTimeOut(methods[1]), stubinfo.getRemoteRef().getObjectID());

		forceSchedOpInitDescriptor = new MethodDescriptor(methods[2],

		(schedOpsRemoteIntfClass == null ? (schedOpsRemoteIntfClass = loadClass("com.garderen.cms.server.ejb.SchedOps_s42uwq_ISchedOpsRemoteIntf"))
				: schedOpsRemoteIntfClass),

				false,
				true,
				false,
				false,
				stubinfo.getTimeOut(methods[2]), stubinfo.getRemoteRef().getObjectID());

		getSchedOpActivityDescriptor = new MethodDescriptor(methods[3],

		(schedOpsRemoteIntfClass == null ? (schedOpsRemoteIntfClass = loadClass("com.garderen.cms.server.ejb.SchedOps_s42uwq_ISchedOpsRemoteIntf"))
				: schedOpsRemoteIntfClass),

				false,
				true,
				false,
				false,
				stubinfo.getTimeOut(methods[3]), stubinfo.getRemoteRef().getObjectID());

		getSchedOpBundleDescriptor = new MethodDescriptor(methods[4],

		(schedOpsRemoteIntfClass == null ? (schedOpsRemoteIntfClass = loadClass("com.garderen.cms.server.ejb.SchedOps_s42uwq_ISchedOpsRemoteIntf"))
				: schedOpsRemoteIntfClass),

				false,
				true,
				false,
				false,
				stubinfo.getTimeOut(methods[4]), stubinfo.getRemoteRef().getObjectID());

		getSchedOpIdsDescriptor = new MethodDescriptor(methods[5],

		(schedOpsRemoteIntfClass == null ? (schedOpsRemoteIntfClass = loadClass("com.garderen.cms.server.ejb.SchedOps_s42uwq_ISchedOpsRemoteIntf"))
				: schedOpsRemoteIntfClass),

				false,
				true,
				false,
				false,
				stubinfo.getTimeOut(methods[5]), stubinfo.getRemoteRef().getObjectID());

		getSchedOpParamsDescriptor = new MethodDescriptor(methods[6],

		(schedOpsRemoteIntfClass == null ? (schedOpsRemoteIntfClass = loadClass("com.garderen.cms.server.ejb.SchedOps_s42uwq_ISchedOpsRemoteIntf"))
				: schedOpsRemoteIntfClass),

				false,
				true,
				false,
				false,
				stubinfo.getTimeOut(methods[6]), stubinfo.getRemoteRef().getObjectID());

		removeSchedOpDescriptor = new MethodDescriptor(methods[7],

		(schedOpsRemoteIntfClass == null ? (schedOpsRemoteIntfClass = loadClass("com.garderen.cms.server.ejb.SchedOps_s42uwq_ISchedOpsRemoteIntf"))
				: schedOpsRemoteIntfClass),

				false,
				true,
				false,
				false,
				stubinfo.getTimeOut(methods[7]), stubinfo.getRemoteRef().getObjectID());

		// Set only after all eight descriptors exist, so if loadClass throws, the flag stays false
		// and the next constructor retries the whole setup.
		initialized = true;
	}

	/**
	 * Turns the checked ClassNotFoundException into NoClassDefFoundError, an Error, so the static
	 * setup needs no throws clause. Only the message is carried over.
	 */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		}

		catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * The BusinessObjectHandle stub method
	 * 
	 * @return the business handle returned by the remote call
	 * @exception java.rmi.RemoteException
	 */
	public final BusinessHandle _WL_getBusinessObjectHandle() throws RemoteException {
		try {

			Object[] args = new Object[0];

			// A result of another type fails the cast with ClassCastException, which the
			// RuntimeException catch rethrows unchanged.
			return (BusinessHandle) remoteReference.invoke(null, getBusinessObjectHandleDescriptor, args, methods[0]);
		}

		catch (Error e) {
			throw e;
		}

		catch (RuntimeException e) {
			throw e;
		}

		catch (RemoteException e) {
			throw e;
		}

		catch (Throwable e) {
			// Only checked throwables not declared by this method reach here, and wrapping them
			// lets them leave without a throws clause.
			throw new RemoteRuntimeException("Unexpected Exception", e);
		}
	}

	/**
	 * The Remote method override methods
	 */

	public final ObjectId createSchedOp(ObjectId refId, String param2, String param3, boolean param4, Date startTime, Date endTime, int startTimeOffset, int endTimeOffset, SchedOpParamBundle[] param8)

			throws CMSException, RemoteException {
		try {

			// Nine slots, filled in the declared parameter order, because the arguments are passed
			// by position.
			Object[] args = new Object[9];

			args[0] = refId;

			args[1] = param2;

			args[2] = param3;

			// Primitives must be boxed to fit the Object array. For example, startTimeOffset 30
			// lands in args[6] as Integer 30.
			args[3] = new Boolean(param4);

			args[4] = startTime;

			args[5] = endTime;

			args[6] = new Integer(startTimeOffset);

			args[7] = new Integer(endTimeOffset);

			args[8] = param8;

			return (ObjectId) remoteReference.invoke(null, createSchedOpDescriptor, args, methods[1]);
		}

		catch (Error e) {
			throw e;
		}

		catch (RuntimeException e) {
			throw e;
		}

		catch (CMSException e) {
			throw e;
		}

		catch (RemoteException e) {
			throw e;
		}

		catch (Throwable e) {
			throw new RemoteRuntimeException("Unexpected Exception", e);
		}

	}

	/**
	 * Sends no arguments and discards whatever invoke returns.
	 */
	public final void forceSchedOpInit() throws CMSException, RemoteException {
		try {

			Object[] args = new Object[0];

			remoteReference.invoke(null, forceSchedOpInitDescriptor, args, methods[2]);

			return;
		}

		catch (Error e) {
			throw e;
		}

		catch (RuntimeException e) {
			throw e;
		}

		catch (CMSException e) {
			throw e;
		}

		catch (RemoteException e) {
			throw e;
		}

		catch (Throwable e) {
			throw new RemoteRuntimeException("Unexpected Exception", e);
		}

	}

	/**
	 * The two int parameters are boxed into slots 1 and 2 after the reference id.
	 */
	public final SchedOpActivityBundle[] getSchedOpActivity(ObjectId refId, int param2, int param3) throws CMSException, RemoteException {
		try {

			Object[] args = new Object[3];

			args[0] = refId;

			args[1] = new Integer(param2);

			args[2] = new Integer(param3);

			return (SchedOpActivityBundle[]) remoteReference.invoke(null, getSchedOpActivityDescriptor, args, methods[3]);
		}

		catch (Error e) {
			throw e;
		}

		catch (RuntimeException e) {
			throw e;
		}

		catch (CMSException e) {
			throw e;
		}

		catch (RemoteException e) {
			throw e;
		}

		catch (Throwable e) {
			throw new RemoteRuntimeException("Unexpected Exception", e);
		}

	}

	/**
	 * Single-argument call whose result is cast to SchedOpBundle.
	 */
	public final SchedOpBundle getSchedOpBundle(ObjectId refId) throws CMSException, RemoteException {
		try {

			Object[] args = new Object[1];

			args[0] = refId;

			return (SchedOpBundle) remoteReference.invoke(null, getSchedOpBundleDescriptor, args, methods[4]);
		}

		catch (Error e) {
			throw e;
		}

		catch (RuntimeException e) {
			throw e;
		}

		catch (CMSException e) {
			throw e;
		}

		catch (RemoteException e) {
			throw e;
		}

		catch (Throwable e) {
			throw new RemoteRuntimeException("Unexpected Exception", e);
		}

	}

	/**
	 * The empty argument array matches the method's lack of parameters, and the result is cast to
	 * an ObjectId array.
	 */
	public final ObjectId[] getSchedOpIds() throws CMSException, RemoteException {
		try {

			Object[] args = new Object[0];

			return (ObjectId[]) remoteReference.invoke(null, getSchedOpIdsDescriptor, args, methods[5]);
		}

		catch (Error e) {
			throw e;
		}

		catch (RuntimeException e) {
			throw e;
		}

		catch (CMSException e) {
			throw e;
		}

		catch (RemoteException e) {
			throw e;
		}

		catch (Throwable e) {
			throw new RemoteRuntimeException("Unexpected Exception", e);
		}

	}

	/**
	 * Same pattern as getSchedOpBundle, but the result is cast to a SchedOpParamBundle array.
	 */
	public final SchedOpParamBundle[] getSchedOpParams(ObjectId refId) throws CMSException, RemoteException {
		try {

			Object[] args = new Object[1];

			args[0] = refId;

			return (SchedOpParamBundle[]) remoteReference.invoke(null, getSchedOpParamsDescriptor, args, methods[6]);
		}

		catch (Error e) {
			throw e;
		}

		catch (RuntimeException e) {
			throw e;
		}

		catch (CMSException e) {
			throw e;
		}

		catch (RemoteException e) {
			throw e;
		}

		catch (Throwable e) {
			throw new RemoteRuntimeException("Unexpected Exception", e);
		}

	}

	/**
	 * Sends only the reference id and ignores any value invoke returns.
	 */
	public final void removeSchedOp(ObjectId refId) throws CMSException, RemoteException {
		try {

			Object[] args = new Object[1];

			args[0] = refId;

			remoteReference.invoke(null, removeSchedOpDescriptor, args, methods[7]);

			return;
		}

		catch (Error e) {
			throw e;
		}

		catch (RuntimeException e) {
			throw e;
		}

		catch (CMSException e) {
			throw e;
		}

		catch (RemoteException e) {
			throw e;
		}

		catch (Throwable e) {
			// Same wrapping as in every other method: only undeclared checked throwables become
			// RemoteRuntimeException.
			throw new RemoteRuntimeException("Unexpected Exception", e);
		}

	}

}
