/*
 * Declares everything the container calls on the requester bean: the business methods, the entity
 * lifecycle callbacks, the primary-key finder, and a setter for a WfEntityBm.
 * WfRequester_kq63bs_Impl implements this interface, and most of these methods come to it through
 * its superclass.
 */
package com.garderen.cms.server.ejb;

import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.ejb.WfProcess;

import weblogic.ejb.container.interfaces.WLEnterpriseBean;

/** This is the java interface for the EJB.  It contains the bean's
    business methods plus the lifecycle methods used internally
    by weblogic.
*/
public interface WfRequester_kq63bs_Intf
    extends WLEnterpriseBean
{
    public WfId getId()
        throws com.garderen.cms.client.common.CMSException;
    public String getName()
        throws com.garderen.cms.client.common.CMSException;
    public com.garderen.cms.client.common.WfEntityBundle getBundle(com.garderen.cms.client.common.WfEntityBundleFlags p0)
        throws com.garderen.cms.client.common.CMSException;
    /**
     * getUser is the only business method here that declares no checked exception.
     */
    public String getUser();
    public void receiveEvent(com.garderen.cms.client.common.WfEventAuditBundle p0)
        throws com.garderen.cms.client.common.CMSException;
    public com.garderen.authz.client.Capability[] getCapabilitiesForCurrentUser()
        throws com.garderen.cms.client.common.CMSException;
    public com.garderen.authz.client.Capability[] getCapabilitiesForUser(String p0)
        throws com.garderen.cms.client.common.CMSException;
    public void ejbLoad();
    public void ejbStore();
    public void setEntityContext(javax.ejb.EntityContext p0);
    public void unsetEntityContext();
    public void ejbActivate();
    public void ejbPassivate();
    public void ejbRemove()
        throws javax.ejb.RemoveException;
    /**
     * The finder takes and returns a WfId. The returned value is the key the container uses to
     * identify the found instance.
     */
    public com.garderen.cms.client.common.WfId ejbFindByPrimaryKey(com.garderen.cms.client.common.WfId p0)
        throws com.garderen.cms.client.common.CMSException,
            javax.ejb.FinderException;
    public WfProcess[] getProcesses()
        throws com.garderen.cms.client.common.CMSException;
/**
 * Supplies the bean with a WfEntityBm. No matching getter is declared.
 */
public void setWfEntityBm(com.garderen.cms.server.bm.WfEntityBm val);

}
