/*
 * Declares what the container may call on the WfGroup bean instance: the entity lifecycle
 * callbacks, a WfEntityBm setter, the primary-key finder, and read methods for the group's
 * capabilities, identity, members, subgroups and roles. WfGroup_8jphko_Impl implements it.
 */
package com.garderen.cms.server.ejb;

import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfEntityBundle;
import com.garderen.cms.client.common.WfEntityBundleFlags;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.ejb.WfGroup;
import com.garderen.cms.client.ejb.WfRole;
import com.garderen.cms.client.ejb.WfUser;
import com.garderen.cms.server.bm.WfEntityBm;

import javax.ejb.EntityContext;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;

import weblogic.ejb.container.interfaces.WLEnterpriseBean;

public interface WfGroup_8jphko_Intf extends WLEnterpriseBean {
    void ejbRemove() throws RemoveException;

    void ejbActivate();

    void ejbPassivate();

    void setEntityContext(EntityContext paramEntityContext);

    void unsetEntityContext();

    void setWfEntityBm(WfEntityBm paramWfEntityBm);

    void ejbStore();

    void ejbLoad();

    WfId ejbFindByPrimaryKey(WfId paramWfId) throws CMSException, FinderException;

    Capability[] getCapabilitiesForUser(String paramString) throws CMSException;

    Capability[] getCapabilitiesForCurrentUser() throws CMSException;

    WfId getId() throws CMSException;

    String getName() throws CMSException;

    WfUser getManager() throws CMSException;

    /**
     * getUser is the only read here that declares no CMSException, so callers need no checked
     * handling for it.
     */
    String getUser();

    WfEntityBundle getBundle(WfEntityBundleFlags paramWfEntityBundleFlags) throws CMSException;

    WfUser[] getUsers() throws CMSException;

    WfGroup[] getSubgroups() throws CMSException;

    WfRole[] getRoles() throws CMSException;
}
