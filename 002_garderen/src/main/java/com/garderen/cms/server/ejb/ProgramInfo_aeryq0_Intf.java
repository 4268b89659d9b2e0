/*
 * Declares the bean-side contract: the entity lifecycle callbacks and primary-key finder that
 * ProgramInfo_aeryq0_Impl wraps, together with business getters for the id, name, description,
 * inputs, outputs, bundle and capabilities, and setters for the entity context and the WfEntityBm.
 */
package com.garderen.cms.server.ejb;

import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfEntityBundle;
import com.garderen.cms.client.common.WfEntityBundleFlags;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.ejb.IProcessDataInfo;
import com.garderen.cms.server.bm.WfEntityBm;

import javax.ejb.EntityContext;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;

import weblogic.ejb.container.interfaces.WLEnterpriseBean;

public interface ProgramInfo_aeryq0_Intf extends WLEnterpriseBean {
   void ejbActivate();

   /**
    * The finder returns the WfId key, not a bean reference; the home's findByPrimaryKey hands back
    * an object for that key.
    */
   WfId ejbFindByPrimaryKey(WfId id) throws CMSException, FinderException;

   void ejbLoad();

   void ejbPassivate();

   void ejbRemove() throws RemoveException;

   void ejbStore();

   WfEntityBundle getBundle(WfEntityBundleFlags flags) throws CMSException;

   Capability[] getCapabilitiesForCurrentUser() throws CMSException;

   /**
    * Unlike getCapabilitiesForCurrentUser, this takes the user name explicitly.
    */
   Capability[] getCapabilitiesForUser(String user) throws CMSException;

   String getDescription() throws CMSException;

   WfId getId() throws CMSException;

   IProcessDataInfo getInputs() throws CMSException;

   String getName() throws CMSException;

   IProcessDataInfo getOutputs() throws CMSException;

   String getUser();

   void setEntityContext(EntityContext context);

   void setWfEntityBm(WfEntityBm entityBm);

   void unsetEntityContext();
}
