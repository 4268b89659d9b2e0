/*
 * Local home that finds an existing WfProcessMgrLocal by its WfId and declares no create method.
 */
package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfId;

import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

public interface WfProcessMgrLocalHome extends EJBLocalHome {
    public WfProcessMgrLocal findByPrimaryKey(WfId id)
        throws FinderException, CMSException;
}
