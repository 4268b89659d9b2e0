/*
 * Declares the methods called on the user bean wrapper. These are the entity lifecycle callbacks,
 * setWfEntityBm for supplying a WfEntityBm, the primary-key finder, and read methods for the
 * user's name, id, roles, groups, bundle and capabilities.
 */
package com.garderen.cms.server.ejb;

import com.garderen.authz.client.AuthzUserBundle;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfEntityBundle;
import com.garderen.cms.client.common.WfEntityBundleFlags;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.ejb.WfGroup;
import com.garderen.cms.client.ejb.WfRole;
import com.garderen.cms.server.bm.WfEntityBm;

import javax.ejb.EntityContext;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;

import weblogic.ejb.container.interfaces.WLEnterpriseBean;

public interface WfUser_y3u2s_Intf extends WLEnterpriseBean
{

    void ejbRemove()
        throws RemoveException;

    void ejbActivate();

    void ejbPassivate();

    void setEntityContext(EntityContext entitycontext);

    void unsetEntityContext();

    void ejbLoad();

    void ejbStore();

    void setWfEntityBm(WfEntityBm wfentitybm);

    WfId ejbFindByPrimaryKey(WfId wfid)
        throws CMSException, FinderException;

    AuthzUserBundle getAuthzUser()
        throws CMSException;

    Capability[] getCapabilitiesForCurrentUser()
        throws CMSException;

    /**
     * Unlike getCapabilitiesForCurrentUser, this takes the user as a string argument.
     */
    Capability[] getCapabilitiesForUser(String user)
        throws CMSException;

    WfEntityBundle getBundle(WfEntityBundleFlags wfentitybundleflags)
        throws CMSException;

    WfRole[] getRoles()
        throws CMSException;

    WfGroup[] getGroups()
        throws CMSException;

    String getName()
        throws CMSException;

    /**
     * The only read method here that declares no CMSException.
     */
    String getUser();

    WfId getId()
        throws CMSException;
}
