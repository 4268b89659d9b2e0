package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfEntityBundle;
import com.garderen.cms.client.common.WfEntityBundleFlags;
import com.garderen.cms.client.common.WfId;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Remote base of the workflow entities; WfAssignment and WfExecutionObject extend it. Entities are
 * identified by WfId, not by ObjectId.
 */
public interface WfEntity extends EJBObject
{

    public static final String JNDI_NAME = "vignette.ejb.cms.WfEntity";

    /**
     * get the persistent id
     */
    public WfId getId() throws CMSException, RemoteException;

    /**
     * Populates a bundle with information from an entity.
     * 
     * @param bundleFlags
     * @return WfEntityBundle
     */
    public WfEntityBundle getBundle(WfEntityBundleFlags bundleFlags) throws CMSException, RemoteException;

}
