/*
 * Local home that finds an existing WfGroupLocal by WfId. Under the EJB finder contract, a missing
 * key surfaces as a FinderException.
 */
package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfId;

import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

public interface WfGroupLocalHome extends EJBLocalHome {
    public WfGroupLocal findByPrimaryKey(WfId id)
        throws FinderException, CMSException;
}
