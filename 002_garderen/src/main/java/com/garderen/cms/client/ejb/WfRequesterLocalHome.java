/*
 * Local home that finds an existing WfRequesterLocal by WfId and declares no create method.
 */
package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfId;

import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

public interface WfRequesterLocalHome extends EJBLocalHome {
    public WfRequesterLocal findByPrimaryKey(WfId id)
        throws FinderException, CMSException;
}
