/*
 * Remote interface for one workflow process instance. It covers naming, payload and requester
 * access, its activities overall or in a given state, its manager, start, and access control
 * through capabilities and an ACL. A process may also act as an activity; isActivity reports this
 * and asActivity exposes that view.
 */
package com.garderen.cms.client.ejb;

import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfPriority;
import com.garderen.cms.client.common.WfState;

import java.rmi.RemoteException;

public abstract interface WfProcess extends WfExecutionObject {
   /**
    * Hides WfExecutionObject.JNDI_NAME, so this value is the one WfProcess.JNDI_NAME yields.
    */
   public static final String JNDI_NAME = "vignette.ejb.cms.WfProcess";
   public static final String TYPE_CODE = "WFPR";

   public abstract void setName(String name) throws CMSException, RemoteException;

   public abstract WfPayload getPayload() throws CMSException, RemoteException;

   public abstract WfRequester getRequester() throws CMSException, RemoteException;

   public abstract void setRequester(WfRequester requester) throws CMSException, RemoteException;

   public abstract int getActivityCount() throws CMSException, RemoteException;

   public abstract WfId[] getActivityIds() throws CMSException, RemoteException;

   /**
    * Narrows getActivityIds to activities whose state matches the given WfState.
    */
   public abstract WfId[] getActivityIdsInState(WfState state) throws CMSException, RemoteException;

   public abstract boolean isProcess(WfActivity activity) throws CMSException, RemoteException;

   public abstract WfProcessMgr getManager() throws CMSException, RemoteException;

   public abstract boolean isActivity() throws CMSException, RemoteException;

   public abstract WfActivity asActivity() throws CMSException, RemoteException;

   public abstract void start() throws CMSException, RemoteException;

   /**
    * resume, suspend, terminate, setPriority and both process-data setters repeat inherited
    * signatures exactly, so each pair is one method with a single implementation.
    */
   public abstract void resume() throws CMSException, RemoteException;

   public abstract void suspend() throws CMSException, RemoteException;

   public abstract void terminate() throws CMSException, RemoteException;

   public abstract void setPriority(WfPriority priority) throws CMSException, RemoteException;

   public abstract void setInputProcessData(ProcessData data) throws CMSException, RemoteException;

   public abstract void setOutputProcessData(ProcessData data) throws CMSException, RemoteException;

   /**
    * Declares only RemoteException, so callers need not handle CMSException here, unlike every
    * other method in this interface.
    */
   public abstract Capability[] getCapabilities() throws RemoteException;

   public abstract void setAcl(AccessControlList acl) throws CMSException, RemoteException;
}
