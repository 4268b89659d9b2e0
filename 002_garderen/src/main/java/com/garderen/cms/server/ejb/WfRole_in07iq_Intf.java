/*
 * Declares the bean-side contract that the container calls on a role entity instance, extending
 * WLEnterpriseBean. It combines business reads of the role's name, id, users, groups, capabilities
 * and entity bundle with setWfEntityBm, the entity lifecycle callbacks and the primary-key finder.
 * WfRole_in07iq_Impl implements it and wraps the lifecycle callbacks and the finder with
 * method-state bookkeeping.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.server.bm.WfEntityBm;

import javax.ejb.EntityContext;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;

import weblogic.ejb.container.interfaces.WLEnterpriseBean;

public interface WfRole_in07iq_Intf extends WLEnterpriseBean
{

	public com.garderen.authz.client.Capability[] getCapabilitiesForCurrentUser()
			throws com.garderen.cms.client.common.CMSException;

	/**
	 * Takes the user by name, unlike the variant above it, which takes no argument.
	 */
	public com.garderen.authz.client.Capability[] getCapabilitiesForUser(java.lang.String userName)
			throws com.garderen.cms.client.common.CMSException;

	public java.lang.String getName() throws com.garderen.cms.client.common.CMSException;

	public com.garderen.cms.client.common.WfId getId() throws com.garderen.cms.client.common.CMSException;

	public com.garderen.cms.client.ejb.WfUser[] getUsers() throws com.garderen.cms.client.common.CMSException;

	public java.lang.String getUser();

	/**
	 * What goes into the bundle is selected by the flags argument.
	 */
	public com.garderen.cms.client.common.WfEntityBundle getBundle(com.garderen.cms.client.common.WfEntityBundleFlags flags)
			throws com.garderen.cms.client.common.CMSException;

	public com.garderen.cms.client.ejb.WfGroup[] getGroups()
			throws com.garderen.cms.client.common.CMSException;

	/**
	 * Hands the instance its WfEntityBm.
	 */
	public void setWfEntityBm(WfEntityBm bm);

	public void setEntityContext(EntityContext ectx);
	
	public void unsetEntityContext();

	public void ejbActivate();

	public void ejbPassivate();

	public void ejbRemove() throws RemoveException;

	public void ejbLoad();

	public void ejbStore();

	public WfId ejbFindByPrimaryKey(WfId id) throws CMSException,
			FinderException;

}
