package com.garderen.cms.client.javabean;

import com.garderen.cms.client.common.CMSConstants;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfState;
import com.garderen.cms.client.ejb.IProcessData;
import com.garderen.cms.client.ejb.IProcessDataInfo;

import java.io.Serializable;
import java.rmi.RemoteException;

/**
 * The operations of the WfProcessMgr class represent the workflow process manager:
 * the top-level process object in a process hierarchy.
 */
public class WfProcessMgr extends WfEntity implements Serializable
{
	public static final String JNDI_NAME = "vignette.ejb.cms.WfProcessMgr";
	public static final String TYPE_CODE = "WFPM";
	/**
	 * Copied from CMSConstants.WfProcessMgr.TYPE when this class is initialized.
	 */
	public static CMSObjectType TYPE = CMSConstants.WfProcessMgr.TYPE;
	/**
	 * These limits are published for callers. The methods in this class pass names, categories,
	 * descriptions and versions through without checking them.
	 */
	public static final int MAX_NAME_LENGTH = 255;
	public static final int MAX_CATEGORY_LENGTH = 32;
	public static final int MAX_DESCRIPTION_LENGTH = 255;
	public static final int MAX_VERSION_LENGTH = 32;
	
	/**
	 * Every method below goes through this cast, so each call reads the wrapped object again. A
	 * wrapped object that is not an EJB WfProcessMgr fails here with ClassCastException.
	 */
	public com.garderen.cms.client.ejb.WfProcessMgr getWrappedWfProcessMgr() throws RemoteException {
		return (com.garderen.cms.client.ejb.WfProcessMgr)getWrappedObject();
	}
	/**
	 * Gets the workflow definition to which the process manager belongs.
	 *
	 * @returns the process manager's definition.
	 */
	public WfDefinition getDefinition() throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
		com.garderen.cms.client.ejb.WfDefinition returnVal = getWrappedWfProcessMgr().getDefinition();
		// Wraps the remote definition as a javabean bound to this object's session, so it makes
		// its calls on the same session. The cast assumes wrapObject returns an instance of the
		// class it is asked for.
		return (WfDefinition)ObjectWrapper.wrapObject(returnVal,getSession(),WfDefinition.class);	
	}
	/**
	 * Gets the unique ID of the workflow definition to which the process manager belongs.
	 *
	 * @returns the process manager's definition ID.
	 */
	public ObjectId getDefinitionId() throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
		return getWrappedWfProcessMgr().getDefinitionId();
	}
	/**
	 * Gets the input process data info object for the process manager's
	 * workflow definition.
	 *
	 * @returns the definition's input data info object.
	 */
	public IProcessDataInfo getInputProcessDataInfo() throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
		// Delegates to a different remote method than getDefinitionInputProcessDataInfo. Nothing
		// here shows that the two return the same object.
		return getWrappedWfProcessMgr().getInputProcessDataInfo();
	}
	/**
	 * Gets the input process data info object for the process manager's
	 * workflow definition.
	 *
	 * @returns the definition's input data info object.
	 */
	public IProcessDataInfo getDefinitionInputProcessDataInfo() throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
		return getWrappedWfProcessMgr().getDefinitionInputProcessDataInfo();
	}
	/**
	 * Gets the output process data info object for the process manager's
	 * workflow definition.
	 *
	 * @returns the definition's output data info object.
	 */
	public IProcessDataInfo getOutputProcessDataInfo() throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
		return getWrappedWfProcessMgr().getOutputProcessDataInfo();
	}

	/**
	 * Creates a new top-level process for the workflow definition.
	 * 
	 * @return the created workflow process.
	 */
	public WfProcess createProcess() throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
		// No requester, data or name is supplied. Any defaults are chosen by the remote bean.
		com.garderen.cms.client.ejb.WfProcess returnVal = getWrappedWfProcessMgr().createProcess();
		return (WfProcess)ObjectWrapper.wrapObject(returnVal,getSession(),WfProcess.class);
	}
	/**
	 * Creates a new top-level process for the workflow definition for the
	 * given requester.
	 * 
	 * @param requester The requester (if any).
	 *
	 * @return the created workflow process.
	 */
	public WfProcess createProcess(WfRequester requester) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
		// A null requester stays null instead of being dereferenced, so a process can be created
		// with no requester. Otherwise the javabean is unwrapped to the EJB reference the remote
		// bean expects.
		com.garderen.cms.client.ejb.WfRequester requester2 = requester == null ? null : requester.getWrappedWfRequester();
		com.garderen.cms.client.ejb.WfProcess returnVal = getWrappedWfProcessMgr().createProcess(requester2);
		return (WfProcess)ObjectWrapper.wrapObject(returnVal,getSession(),WfProcess.class);
	
	}
	/**
	 * Creates a new top-level process for the workflow definition with
	 * the given process data.
	 * 
	 * @param data The process data for the new process.
	 *
	 * @return the created workflow process.
	 */
	public WfProcess createProcess(IProcessData data) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
		// The process data is handed over as is. IProcessData is not a javabean wrapper, so there
		// is nothing to unwrap.
		com.garderen.cms.client.ejb.WfProcess returnVal = getWrappedWfProcessMgr().createProcess(data);
		return (WfProcess)ObjectWrapper.wrapObject(returnVal,getSession(),WfProcess.class);
	}
	/**
	 * Creates a new top-level process for the workflow definition with
	 * the given instance name.
	 * 
	 * @param instanceName The name of the new process.
	 *
	 * @return the created workflow process.
	 */
	public WfProcess createProcess(String instanceName) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
		// The name is not checked against MAX_NAME_LENGTH here. Any length limit is applied on the
		// remote side.
		com.garderen.cms.client.ejb.WfProcess returnVal = getWrappedWfProcessMgr().createProcess(instanceName);
		return (WfProcess)ObjectWrapper.wrapObject(returnVal,getSession(),WfProcess.class);
	}
	/**
	 * Creates a new top-level process for the workflow definition for the
	 * given requester and with the given process data.
	 * 
	 * @param requester The requester (if any).
	 * @param data The process data for the new process.
	 *
	 * @return the created workflow process.
	 */
	public WfProcess createProcess(WfRequester requester, IProcessData data) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
		com.garderen.cms.client.ejb.WfRequester requester2 = requester == null ? null : requester.getWrappedWfRequester();
		com.garderen.cms.client.ejb.WfProcess returnVal = getWrappedWfProcessMgr().createProcess(requester2,data);
		return (WfProcess)ObjectWrapper.wrapObject(returnVal,getSession(),WfProcess.class);
	}
	/**
	 * Creates a new top-level process for the workflow definition for the
	 * given requester with the given instance name.
	 * 
	 * @param requester The requester (if any).
	 * @param instanceName The name of the new process.
	 *
	 * @return the created workflow process.
	 */
	public WfProcess createProcess(WfRequester requester, String instanceName) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
		com.garderen.cms.client.ejb.WfRequester requester2 = requester == null ? null : requester.getWrappedWfRequester();
		com.garderen.cms.client.ejb.WfProcess returnVal = getWrappedWfProcessMgr().createProcess(requester2,instanceName);
		return (WfProcess)ObjectWrapper.wrapObject(returnVal,getSession(),WfProcess.class);
	}
	/**
	 * Creates a new top-level process for the workflow definition with the
	 * given process data and instance name.
	 * 
	 * @param data The process data for the new workflow process.
	 * @param instanceName The name of the new process.
	 *
	 * @return the created workflow process.
	 */
	public WfProcess createProcess(IProcessData data, String instanceName) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
		com.garderen.cms.client.ejb.WfProcess returnVal = getWrappedWfProcessMgr().createProcess(data,instanceName);
		return (WfProcess)ObjectWrapper.wrapObject(returnVal,getSession(),WfProcess.class);
	}
	/**
	 * Creates a new top-level process for the workflow definition for the
	 * given requester and with the given process data and instance name.
	 * 
	 * @param requester The requester (if any).
	 * @param data The process data for the new workflow process.
	 * @param instanceName The name of the new process.
	 *
	 * @return the created workflow process.
	 */
	public WfProcess createProcess(WfRequester requester, IProcessData data, String instanceName) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
		com.garderen.cms.client.ejb.WfRequester requester2 = requester == null ? null : requester.getWrappedWfRequester();
		com.garderen.cms.client.ejb.WfProcess returnVal = getWrappedWfProcessMgr().createProcess(requester2,data,instanceName);
		return (WfProcess)ObjectWrapper.wrapObject(returnVal,getSession(),WfProcess.class);
	}
	/**
	 * Creates a new top-level process for the workflow definition for the
	 * given requester and with the given process data map and instance name.
	 * 
	 * @param requester The requester (if any).
	 * @param dataMap The process data map for the new workflow process.
	 * @param instanceName The name of the new process.
	 *
	 * @return the created workflow process.
	 */
	public WfProcess createProcess(WfRequester requester, java.util.HashMap dataMap, String instanceName) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
		com.garderen.cms.client.ejb.WfRequester requester2 = requester == null ? null : requester.getWrappedWfRequester();
		// The map is an argument to a remote call, so its keys and values must be serializable to
		// reach the bean.
		com.garderen.cms.client.ejb.WfProcess returnVal = getWrappedWfProcessMgr().createProcess(requester2,dataMap,instanceName);
		return (WfProcess)ObjectWrapper.wrapObject(returnVal,getSession(),WfProcess.class);
	}

	/**
	 * Gets the IDs of all of the top-level processes that have been initiated
	 * for the workflow definition.
	 *
	 * @return the array of top-level process IDs.
	 */
	public WfId[] getProcessIds() throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
		// The IDs are returned as received, not wrapped. A caller needs another lookup to get
		// process objects.
		return getWrappedWfProcessMgr().getProcessIds();
	}
	/**
	 * Gets the count of all of the top-level processes that have been initiated
	 * for the workflow definition.
	 *
	 * @returns the count of top-level processes.
	 */
	public int getProcessCount() throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
		// This is a separate remote call from getProcessIds. The count and the array length can
		// differ if processes are created or removed between the two calls.
		return getWrappedWfProcessMgr().getProcessCount();
	}
	/**
	 * Gets the IDs of all of the top-level processes that have been initiated
	 * for the workflow definition and are currently in the specified state.
	 *
	 * @param state The required state of the processes.
	 *
	 * @return the array of top-level process IDs.
	 */
	public WfId[] getProcessIdsInState(WfState state) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
		// The state is passed through unchecked. A null state goes to the remote bean as null.
		return getWrappedWfProcessMgr().getProcessIdsInState(state);
	}
	/**
	 * Returns true if the process is this process manager.
	 *
	 * @param process The process.
	 */
	public boolean isProcessMgr(WfProcess process) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
		// A null process is passed as null rather than dereferenced. The remote bean decides the
		// result for it.
		com.garderen.cms.client.ejb.WfProcess process2 = process == null ? null : process.getWrappedWfProcess();
		return getWrappedWfProcessMgr().isProcessMgr(process2);
	}
	/** 
	 * Determines if the process manager is enabled for request creation.
	 * 
	 * @return true if the process manager is enabled.
	 */
	public boolean isEnabled() throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
		return getWrappedWfProcessMgr().isEnabled();
	}
	/** 
	 * Changes whether the process manager is enabled for request creation.
	 * 
	 * @param enabled Set to true to enable requests.
	 */
	public void setEnabled(boolean enabled) throws com.garderen.cms.client.common.CMSException, java.rmi.RemoteException {
		// The change is made on the remote bean at once. This wrapper caches no enabled flag, so
		// isEnabled reads the new value.
		getWrappedWfProcessMgr().setEnabled(enabled);
	}
}
