/*
 * Remote contract for a test-operations bean. Over RMI, callers can install, start, stop and
 * uninstall a workflow engine; create, inspect and remove scheduled operations; start and stop
 * monitors; change configuration and license-key state; and run small workflow programs. Every
 * method declares RemoteException, and every method except magic also declares CMSException.
 * Arguments and results cross the RMI boundary, so their types must be serializable or remote.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.SchedOpActivityBundle;
import com.garderen.cms.client.common.SchedOpBundle;
import com.garderen.cms.client.common.SchedOpParamBundle;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Date;

public interface CMSTestOps_bjuldq_ICMSTestOpsRemoteIntf extends Remote {

	public abstract void mdbMonitorStop(ObjectId objectId) throws CMSException, RemoteException;

	public abstract void uninstallWfEngine() throws CMSException, RemoteException;

	public abstract SchedOpActivityBundle[] getSchedOpActivity(ObjectId objectId, int startPos, int maxNum)
			throws CMSException, RemoteException;

	public abstract Object reflect(Object target, java.lang.String name) throws CMSException, RemoteException;

	public abstract ObjectId mdbMonitorDispatch(ObjectId objectId) throws CMSException, RemoteException;

	public abstract void logDebug(java.lang.String message) throws CMSException, RemoteException;

	/**
	 * The delay is a long here and in WfProgramSemaphore, so callers passing an int widen
	 * automatically, but the implementation receives a 64-bit value.
	 */
	public abstract void WfProgramDelay(long delay) throws CMSException, RemoteException;

	public abstract java.lang.String WfProgramFail(java.lang.String text) throws CMSException, RemoteException;

	public abstract java.lang.String WfProgramEcho(java.lang.String text) throws CMSException, RemoteException;

	public abstract void startupWfEngine() throws CMSException, RemoteException;

	public abstract void shutdownWfEngine() throws CMSException, RemoteException;

	/**
	 * The key is a boxed Integer, so null can be passed, unlike an int. The same holds for
	 * expireLicenseKey and setConfigVariable.
	 */
	public abstract void unexpireLicenseKey(Integer key) throws CMSException, RemoteException;

	public abstract ObjectId[] getSchedOpIds() throws CMSException, RemoteException;

	public abstract void forceTypeMapInit() throws CMSException, RemoteException;

	public abstract Date getCurrentTime() throws CMSException, RemoteException;

	public abstract void mdbMonitorStart(ObjectId objectId) throws CMSException, RemoteException;

	public abstract java.lang.String WfProgramHello() throws CMSException, RemoteException;

	public abstract void expireLicenseKey(Integer key) throws CMSException, RemoteException;

	public abstract void installWfEngine(java.lang.String value) throws CMSException, RemoteException;

	/**
	 * Takes nine parameters that callers must match exactly by position. startTime and endTime are
	 * both Date, and interval and intervalType are both int, so swapping either pair compiles but
	 * changes the meaning.
	 */
	public abstract ObjectId createSchedOp(ObjectId objectId, java.lang.String opName, java.lang.String jmsDestination,
			boolean isTopic, Date startTime, Date endTime, int interval, int intervalType, SchedOpParamBundle[] params)
			throws CMSException, RemoteException;

	public abstract SchedOpParamBundle[] getSchedOpParams(ObjectId objectId) throws CMSException, RemoteException;

	public abstract void forceSchedOpInit() throws CMSException, RemoteException;

	public abstract void WfProgramFileEcho(java.lang.String fileName, java.lang.String text) throws CMSException,
			RemoteException;

	public abstract void removeAllTimers() throws CMSException, RemoteException;

	public abstract SchedOpBundle getSchedOpBundle(ObjectId objectId) throws CMSException, RemoteException;

	public abstract java.lang.String WfProgramSemaphore(java.lang.String text, long delay) throws CMSException,
			RemoteException;

	/**
	 * magic declares only RemoteException, so its implementations cannot throw the checked
	 * CMSException, unlike every other method here.
	 */
	public abstract Object magic(java.lang.String text) throws RemoteException;

	public abstract void setConfigVariable(Integer key, java.lang.String variable, java.lang.String value)
			throws CMSException, RemoteException;

	public abstract void reset(java.lang.String values[]) throws CMSException, RemoteException;

	public abstract void removeSchedOp(ObjectId objectId) throws CMSException, RemoteException;
}
