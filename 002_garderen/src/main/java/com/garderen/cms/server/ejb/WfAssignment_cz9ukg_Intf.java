/*
 * Contract between the WfAssignment bean class and its container. It covers the primary-key
 * finder, entity lifecycle callbacks, and business methods for the assignee, capabilities, id,
 * user, bundle and activity, plus injection of a WfEntityBm. WfAssignment_cz9ukg_Impl implements
 * it. Because that class is final and concrete, the business methods it does not declare are
 * inherited from WfAssignmentAuth or its ancestors.
 */
package com.garderen.cms.server.ejb;

import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfEntityBundle;
import com.garderen.cms.client.common.WfEntityBundleFlags;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.ejb.WfActivity;
import com.garderen.cms.client.ejb.WfUser;
import com.garderen.cms.server.bm.WfEntityBm;

import javax.ejb.EntityContext;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;

import weblogic.ejb.container.interfaces.WLEnterpriseBean;

public interface WfAssignment_cz9ukg_Intf extends WLEnterpriseBean {
   /**
    * The finder returns the key it was given or found, not a bean reference; the local home turns
    * it into a local object.
    */
   WfId ejbFindByPrimaryKey(WfId id) throws CMSException, FinderException;

   WfUser getAssignee() throws CMSException;

   Capability[] getCapabilitiesForUser(String userName) throws CMSException;

   WfId getId() throws CMSException;

   String getUser();

   void setAssignee(WfUser assignee) throws CMSException;

   void unsetAssignee() throws CMSException;

   WfEntityBundle getBundle(WfEntityBundleFlags flags) throws CMSException;

   Capability[] getCapabilitiesForCurrentUser() throws CMSException;

   WfActivity getActivity() throws CMSException;

   void setEntityContext(EntityContext context);

   void unsetEntityContext();

   void ejbRemove() throws RemoveException;

   void ejbActivate();

   void ejbPassivate();

   void ejbLoad();

   void ejbStore();

   /**
    * This is the only setter here for a collaborator object rather than a container value.
    */
   void setWfEntityBm(WfEntityBm entityBm);
}
