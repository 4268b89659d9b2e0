/*
 * Remote interface for one workflow activity. It adds to the shared execution-object operations:
 * assigning or offering the activity to a user, reaching its enclosing process and payload, and
 * the activate, complete and reactivate steps. An activity may itself be a process; isProcess
 * reports this and asProcess exposes that view.
 */
package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfPriority;

import java.rmi.RemoteException;

public abstract interface WfActivity extends WfExecutionObject {
   /**
    * Hides WfExecutionObject.JNDI_NAME. Read through WfActivity, the name yields this value; read
    * through the WfExecutionObject type, it yields the parent's value.
    */
   public static final String JNDI_NAME = "vignette.ejb.cms.WfActivity";
   public static final String TYPE_CODE = "WFAC";
   public static final int MAX_PROCESS_NAME_LENGTH = 32;
   public static final int MAX_HTTP_URL_LENGTH = 255;

   public abstract void assign(WfUser user) throws CMSException, RemoteException;

   public abstract void offer(WfUser user) throws CMSException, RemoteException;

   public abstract int getAssignmentCount() throws CMSException, RemoteException;

   public abstract WfId[] getAssignmentIds() throws CMSException, RemoteException;

   public abstract boolean isAssignedActivity(WfAssignment assignment) throws CMSException, RemoteException;

   public abstract boolean isProcess() throws CMSException, RemoteException;

   public abstract WfProcess asProcess() throws CMSException, RemoteException;

   public abstract WfProcess getProcess() throws CMSException, RemoteException;

   public abstract void activate() throws CMSException, RemoteException;

   public abstract void complete() throws CMSException, RemoteException;

   public abstract WfPayload getPayload() throws CMSException, RemoteException;

   public abstract void reactivate(ProcessData data) throws CMSException, RemoteException;

   /**
    * resume, suspend, terminate, setPriority and both process-data setters repeat the inherited
    * signatures exactly. Java therefore treats each pair as one method, and an implementation
    * supplies a single body for it.
    */
   public abstract void resume() throws CMSException, RemoteException;

   public abstract void suspend() throws CMSException, RemoteException;

   public abstract void terminate() throws CMSException, RemoteException;

   public abstract void setPriority(WfPriority priority) throws CMSException, RemoteException;

   public abstract void setInputProcessData(ProcessData data) throws CMSException, RemoteException;

   public abstract void setOutputProcessData(ProcessData data) throws CMSException, RemoteException;
}
