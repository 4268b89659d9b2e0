/*
 * Local home that finds an existing WfUserLocal by WfId and declares no create method.
 */
package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfId;

import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

public interface WfUserLocalHome extends EJBLocalHome {
    public WfUserLocal findByPrimaryKey(WfId id)
        throws FinderException, CMSException;
}
