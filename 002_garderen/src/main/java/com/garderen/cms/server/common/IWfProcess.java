/*
 * Declares a workflow process instance. It adds to the execution-object operations a name, its
 * payload and requester, the activities it contains, its owning process manager, a start step, and
 * access control. It repeats resume, suspend, terminate, setPriority and the two process-data
 * setters with unchanged signatures, which changes nothing for callers. getCapabilities declares
 * no checked exceptions and setAcl declares only CMSException, so these two do not follow the
 * remote pattern of the rest.
 */
package com.garderen.cms.server.common;

import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfPriority;
import com.garderen.cms.client.common.WfState;
import com.garderen.cms.client.ejb.IProcessData;
import com.garderen.cms.client.ejb.WfActivity;
import com.garderen.cms.client.ejb.WfPayload;
import com.garderen.cms.client.ejb.WfProcessMgr;
import com.garderen.cms.client.ejb.WfRequester;

import java.rmi.RemoteException;

public interface IWfProcess extends IWfExecutionObject {
  public static final String JNDI_NAME = "vignette.ejb.cms.WfProcess";

  public static final String TYPE_CODE = "WFPR";

  public void setName(String p0) throws CMSException, RemoteException;

  public WfPayload getPayload() throws CMSException, RemoteException;

  public WfRequester getRequester() throws CMSException, RemoteException;

  public void setRequester(WfRequester p0) throws CMSException, RemoteException;

  public int getActivityCount() throws CMSException, RemoteException;

  /**
   * getActivityIds lists this process's activity ids. getActivityIdsInState narrows that list to
   * one WfState.
   */
  public WfId[] getActivityIds() throws CMSException, RemoteException;

  public WfId[] getActivityIdsInState(WfState p0) throws CMSException, RemoteException;

  public boolean isProcess(WfActivity p0) throws CMSException, RemoteException;

  public WfProcessMgr getManager() throws CMSException, RemoteException;

  /**
   * isActivity reports whether this process can be viewed as a WfActivity, and asActivity returns
   * that view.
   */
  public boolean isActivity() throws CMSException, RemoteException;

  public WfActivity asActivity() throws CMSException, RemoteException;

  /**
   * start is declared only here and not on IWfExecutionObject, so among these interfaces only a
   * process exposes it.
   */
  public void start() throws CMSException, RemoteException;

  public void resume() throws CMSException, RemoteException;

  public void suspend() throws CMSException, RemoteException;

  public void terminate() throws CMSException, RemoteException;

  public void setPriority(WfPriority p0) throws CMSException, RemoteException;

  public void setInputProcessData(IProcessData p0) throws CMSException, RemoteException;

  public void setOutputProcessData(IProcessData p0) throws CMSException, RemoteException;

  public Capability[] getCapabilities();

  /**
   * Replaces the access control list. Unlike most methods here, it declares no RemoteException.
   */
  public void setAcl(AccessControlList p0) throws CMSException;
}
