/*
 * Local home for workflow activities with a single WfId finder that returns WfActivityLocal,
 * without RemoteException.
 */
package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfId;

import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

public interface WfActivityLocalHome extends EJBLocalHome
{

    public WfActivityLocal findByPrimaryKey(WfId id) throws FinderException, CMSException;

}
