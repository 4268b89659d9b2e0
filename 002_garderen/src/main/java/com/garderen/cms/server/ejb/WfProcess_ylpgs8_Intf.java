/*
 * Lists every operation the bean implementation offers to the container. These are the EJB
 * lifecycle callbacks and the primary-key finder, which WfProcess_ylpgs8_Impl wraps with
 * method-state tracking, plus the workflow process operations. Apart from the lifecycle methods,
 * getCapabilities, getUser and setWfEntityBm, every method declares CMSException.
 */
package com.garderen.cms.server.ejb;

import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfEntityBundle;
import com.garderen.cms.client.common.WfEntityBundleFlags;
import com.garderen.cms.client.common.WfEventAuditBundle;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfPriority;
import com.garderen.cms.client.common.WfState;
import com.garderen.cms.client.ejb.IProcessData;
import com.garderen.cms.client.ejb.IProcessDataInfo;
import com.garderen.cms.client.ejb.WfActivity;
import com.garderen.cms.client.ejb.WfPayload;
import com.garderen.cms.client.ejb.WfProcessMgr;
import com.garderen.cms.client.ejb.WfRequester;
import com.garderen.cms.server.bm.WfEntityBm;

import java.util.Date;

import javax.ejb.EntityContext;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;

import weblogic.ejb.container.interfaces.WLEnterpriseBean;

/**
 * Extends WLEnterpriseBean and adds the bean's own operations; WfProcess_ylpgs8_Impl is the class
 * that implements it.
 */
public abstract interface WfProcess_ylpgs8_Intf
  extends WLEnterpriseBean
{
  public abstract WfActivity asActivity()
    throws CMSException;
  
  /**
   * The implementation brackets this callback, and the other lifecycle callbacks declared here,
   * with a push and pop on AllowedMethodsHelper.
   */
  public abstract void ejbActivate();
  
  /**
   * Takes the key to look up and returns a WfId; the implementation returns exactly what
   * WfProcessAuth returns.
   */
  public abstract WfId ejbFindByPrimaryKey(WfId id)
    throws CMSException, FinderException;
  
  public abstract void ejbLoad();
  
  public abstract void ejbPassivate();
  
  /**
   * The only lifecycle callback here that declares a checked exception.
   */
  public abstract void ejbRemove()
    throws RemoveException;
  
  public abstract void ejbStore();
  
  public abstract int getActivityCount()
    throws CMSException;
  
  public abstract WfId[] getActivityIds()
    throws CMSException;
  
  public abstract WfId[] getActivityIdsInState(WfState state)
    throws CMSException;
  
  public abstract WfEntityBundle getBundle(WfEntityBundleFlags flags)
    throws CMSException;
  
  /**
   * Unlike the current-user and per-user variants next to it, this declares no checked exception.
   */
  public abstract Capability[] getCapabilities();
  
  public abstract Capability[] getCapabilitiesForCurrentUser()
    throws CMSException;
  
  public abstract Capability[] getCapabilitiesForUser(String user)
    throws CMSException;
  
  public abstract WfEventAuditBundle[] getHistory()
    throws CMSException;
  
  public abstract int getHistoryCount()
    throws CMSException;
  
  public abstract WfId getId()
    throws CMSException;
  
  public abstract IProcessData getInputProcessData()
    throws CMSException;
  
  /**
   * The input and output sides mirror each other: each has a getter, a setter, an info lookup
   * taking one boolean, and a read-only test.
   */
  public abstract IProcessDataInfo getInputProcessDataInfo(boolean flag)
    throws CMSException;
  
  public abstract WfProcessMgr getManager()
    throws CMSException;
  
  public abstract IProcessData getOutputProcessData()
    throws CMSException;
  
  public abstract IProcessDataInfo getOutputProcessDataInfo(boolean flag)
    throws CMSException;
  
  public abstract WfPayload getPayload()
    throws CMSException;
  
  public abstract WfRequester getRequester()
    throws CMSException;
  
  public abstract String getUser();
  
  public abstract WfState[] getValidStates()
    throws CMSException;
  
  public abstract boolean isActivity()
    throws CMSException;
  
  public abstract boolean isInputReadOnly()
    throws CMSException;
  
  public abstract boolean isOutputReadOnly()
    throws CMSException;
  
  public abstract boolean isProcess(WfActivity activity)
    throws CMSException;
  
  public abstract void proceed()
    throws CMSException;
  
  public abstract void resume()
    throws CMSException;
  
  public abstract void setAcl(AccessControlList acl)
    throws CMSException;
  
  public abstract void setEntityContext(EntityContext context);
  
  public abstract void setInputProcessData(IProcessData processData)
    throws CMSException;
  
  public abstract void setName(String name)
    throws CMSException;
  
  public abstract void setOutputProcessData(IProcessData processData)
    throws CMSException;
  
  public abstract void setPriority(WfPriority priority)
    throws CMSException;
  
  public abstract void setRequester(WfRequester requester)
    throws CMSException;
  
  public abstract void setTimeout(Date timeout)
    throws CMSException;
  
  /**
   * Declares no checked exception, unlike the other setters in this interface.
   */
  public abstract void setWfEntityBm(WfEntityBm entityBm);
  
  /**
   * The state-changing operations start, suspend, resume, terminate and proceed take no arguments,
   * return nothing and report failure only through CMSException.
   */
  public abstract void start()
    throws CMSException;
  
  public abstract void suspend()
    throws CMSException;
  
  public abstract void terminate()
    throws CMSException;
  
  public abstract void unsetEntityContext();
}
