package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfEntityBundle;
import com.garderen.cms.client.common.WfEntityBundleFlags;
import com.garderen.cms.client.common.WfId;

import javax.ejb.EJBLocalObject;

/**
 * Local base of the workflow entities, identified by WfId and carrying its own JNDI_NAME constant.
 */
public interface WfEntityLocal extends EJBLocalObject
{

    public static final String JNDI_NAME = "vignette.ejb.cms.WfEntity";

    /**
     * get the persistent id
     */
    public WfId getId() throws CMSException;

    /**
     * Populates a bundle with information from an entity.
     * 
     * @param bundleFlags
     * @return WfEntityBundle
     */
    public WfEntityBundle getBundle(WfEntityBundleFlags bundleFlags) throws CMSException;

}
