/*
 * Declares the contract of a WfProcessMgr bean instance as the container sees it, on top of
 * WLEnterpriseBean: business operations, entity lifecycle callbacks and a few extra accessors.
 * WfProcessMgr_cp7ut4_Impl implements it but defines only the lifecycle callbacks and container
 * accessors itself. Because that class is final and concrete, the business and extra methods must
 * come from WfProcessMgrAuth or its ancestors. All methods from createProcess through isProcessMgr
 * declare CMSException.
 */
package com.garderen.cms.server.ejb;

import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfEntityBundle;
import com.garderen.cms.client.common.WfEntityBundleFlags;
import com.garderen.cms.server.bm.WfEntityBm;

/**
 * Interface for interface com.garderen.cms.server.ejb.WfProcessMgr_cp7ut4_Intf
 */
 
public interface WfProcessMgr_cp7ut4_Intf extends weblogic.ejb.container.interfaces.WLEnterpriseBean
{
/**
 * Nine createProcess overloads combine an optional WfRequester, an IProcessData or HashMap, and an
 * optional trailing String; each returns a WfProcess.
 */
public abstract  com.garderen.cms.client.ejb.WfProcess createProcess(com.garderen.cms.client.ejb.IProcessData arg0) throws com.garderen.cms.client.common.CMSException;
public abstract  com.garderen.cms.client.ejb.WfProcess createProcess() throws com.garderen.cms.client.common.CMSException;
public abstract  com.garderen.cms.client.ejb.WfProcess createProcess(java.lang.String arg0) throws com.garderen.cms.client.common.CMSException;
public abstract  com.garderen.cms.client.ejb.WfProcess createProcess(com.garderen.cms.client.ejb.IProcessData arg0,java.lang.String arg1) throws com.garderen.cms.client.common.CMSException;
public abstract  com.garderen.cms.client.ejb.WfProcess createProcess(com.garderen.cms.client.ejb.WfRequester arg0) throws com.garderen.cms.client.common.CMSException;
public abstract  com.garderen.cms.client.ejb.WfProcess createProcess(com.garderen.cms.client.ejb.WfRequester arg0,java.lang.String arg1) throws com.garderen.cms.client.common.CMSException;
public abstract  com.garderen.cms.client.ejb.WfProcess createProcess(com.garderen.cms.client.ejb.WfRequester arg0,com.garderen.cms.client.ejb.IProcessData arg1) throws com.garderen.cms.client.common.CMSException;
public abstract  com.garderen.cms.client.ejb.WfProcess createProcess(com.garderen.cms.client.ejb.WfRequester arg0,com.garderen.cms.client.ejb.IProcessData arg1,java.lang.String arg2) throws com.garderen.cms.client.common.CMSException;
/**
 * This is the only overload that takes a HashMap instead of IProcessData, and it requires both a
 * requester and the String.
 */
public abstract  com.garderen.cms.client.ejb.WfProcess createProcess(com.garderen.cms.client.ejb.WfRequester arg0,java.util.HashMap arg1,java.lang.String arg2) throws com.garderen.cms.client.common.CMSException;
public abstract  com.garderen.cms.client.ejb.WfDefinition getDefinition() throws com.garderen.cms.client.common.CMSException;
public abstract  com.garderen.cms.client.common.ObjectId getDefinitionId() throws com.garderen.cms.client.common.CMSException;
public abstract  com.garderen.cms.client.ejb.IProcessDataInfo getDefinitionInputProcessDataInfo() throws com.garderen.cms.client.common.CMSException;
public abstract  com.garderen.cms.client.common.WfId getId() throws com.garderen.cms.client.common.CMSException;
public abstract  com.garderen.cms.client.ejb.IProcessDataInfo getInputProcessDataInfo() throws com.garderen.cms.client.common.CMSException;
public abstract  com.garderen.cms.client.ejb.IProcessDataInfo getOutputProcessDataInfo() throws com.garderen.cms.client.common.CMSException;
public abstract  int getProcessCount() throws com.garderen.cms.client.common.CMSException;
public abstract  com.garderen.cms.client.common.WfId[] getProcessIds() throws com.garderen.cms.client.common.CMSException;
/**
 * Returns the same element type as getProcessIds but takes a WfState argument.
 */
public abstract  com.garderen.cms.client.common.WfId[] getProcessIdsInState(com.garderen.cms.client.common.WfState arg0) throws com.garderen.cms.client.common.CMSException;
public abstract  boolean isEnabled() throws com.garderen.cms.client.common.CMSException;
public abstract  void setEnabled(boolean arg0) throws com.garderen.cms.client.common.CMSException;
public abstract  boolean isProcessMgr(com.garderen.cms.client.ejb.WfProcess arg0) throws com.garderen.cms.client.common.CMSException;
/**
 * Lifecycle callbacks that the implementing class wraps, so that the method state and the
 * AllowedMethodsHelper stack are set for the duration of each call.
 */
public abstract void setEntityContext(javax.ejb.EntityContext arg0);
public abstract void unsetEntityContext();
public abstract void ejbActivate();
public abstract void ejbPassivate();
public abstract void ejbRemove()
  throws javax.ejb.RemoveException;
public abstract void ejbLoad();
public abstract void ejbStore();
/**
 * Takes and returns the same key type, WfId, and may throw either CMSException or FinderException.
 */
public abstract  com.garderen.cms.client.common.WfId ejbFindByPrimaryKey(com.garderen.cms.client.common.WfId arg0)
  throws com.garderen.cms.client.common.CMSException, javax.ejb.FinderException;

/**
 * Unlike the business methods, this declares no checked exception; apart from the lifecycle
 * callbacks, only getUser shares that.
 */
void setWfEntityBm(WfEntityBm wfEntityBm);

/**
 * The two capability lookups differ only in whether the user is passed in or left implicit; both
 * return arrays of Capability and declare CMSException.
 */
Capability[] getCapabilitiesForUser(String user) throws CMSException;

Capability[] getCapabilitiesForCurrentUser() throws CMSException;

/**
 * The flags argument is passed in by the caller, and a failure surfaces as CMSException.
 */
WfEntityBundle getBundle(WfEntityBundleFlags flags) throws CMSException;

String getUser();
}
