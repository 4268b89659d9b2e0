/*
 * Remote interface for the manager behind workflow processes. It reaches its definition, describes
 * input and output process data, creates new processes, lists existing ones overall or by state,
 * and can be enabled or disabled. It extends WfEntity rather than WfExecutionObject, so its own
 * length limits stand alone.
 */
package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfState;

import java.rmi.RemoteException;
import java.util.HashMap;

public abstract interface WfProcessMgr extends WfEntity {
   public static final String JNDI_NAME = "vignette.ejb.cms.WfProcessMgr";
   public static final String TYPE_CODE = "WFPM";
   /**
    * The limits are 255 for name and description and 32 for category and version. The name limit
    * of 255 is larger than the 80 in WfExecutionObject, which this interface does not inherit.
    */
   public static final int MAX_NAME_LENGTH = 255;
   public static final int MAX_CATEGORY_LENGTH = 32;
   public static final int MAX_DESCRIPTION_LENGTH = 255;
   public static final int MAX_VERSION_LENGTH = 32;

   public abstract WfDefinition getDefinition() throws CMSException, RemoteException;

   public abstract ObjectId getDefinitionId() throws CMSException, RemoteException;

   public abstract ProcessDataInfo getInputProcessDataInfo() throws CMSException, RemoteException;

   /**
    * A second input-data view, taken from the definition behind this manager rather than from
    * getInputProcessDataInfo.
    */
   public abstract ProcessDataInfo getDefinitionInputProcessDataInfo() throws CMSException, RemoteException;

   public abstract ProcessDataInfo getOutputProcessDataInfo() throws CMSException, RemoteException;

   /**
    * The createProcess overloads cover each mix of optional requester, data and name; any argument
    * left out is left to the bean.
    */
   public abstract WfProcess createProcess() throws CMSException, RemoteException;

   public abstract WfProcess createProcess(WfRequester requester) throws CMSException, RemoteException;

   public abstract WfProcess createProcess(ProcessData data) throws CMSException, RemoteException;

   public abstract WfProcess createProcess(String name) throws CMSException, RemoteException;

   public abstract WfProcess createProcess(WfRequester requester, ProcessData data) throws CMSException, RemoteException;

   public abstract WfProcess createProcess(WfRequester requester, String name) throws CMSException, RemoteException;

   public abstract WfProcess createProcess(ProcessData data, String name) throws CMSException, RemoteException;

   public abstract WfProcess createProcess(WfRequester requester, ProcessData data, String name) throws CMSException, RemoteException;

   /**
    * Takes the data as a raw HashMap instead of ProcessData, so the compiler cannot check its keys
    * or value types.
    */
   public abstract WfProcess createProcess(WfRequester requester, HashMap data, String name) throws CMSException, RemoteException;

   public abstract WfId[] getProcessIds() throws CMSException, RemoteException;

   public abstract int getProcessCount() throws CMSException, RemoteException;

   public abstract WfId[] getProcessIdsInState(WfState state) throws CMSException, RemoteException;

   public abstract boolean isProcessMgr(WfProcess process) throws CMSException, RemoteException;

   public abstract boolean isEnabled() throws CMSException, RemoteException;

   public abstract void setEnabled(boolean enabled) throws CMSException, RemoteException;
}
