/*
 * Remote home for workflow activities that offers only lookup by WfId; no create method is
 * declared here.
 */
package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfId;

import java.rmi.RemoteException;

import javax.ejb.EJBHome;
import javax.ejb.FinderException;

public interface WfActivityHome extends EJBHome
{

    public WfActivity findByPrimaryKey(WfId id) throws FinderException, CMSException, RemoteException;
}
