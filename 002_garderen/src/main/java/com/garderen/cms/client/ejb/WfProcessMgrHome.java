/*
 * Remote home that finds an existing WfProcessMgr by its WfId primary key and declares no create
 * method.
 */
package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfId;

import java.rmi.RemoteException;

import javax.ejb.EJBHome;
import javax.ejb.FinderException;

public interface WfProcessMgrHome extends EJBHome {
    public WfProcessMgr findByPrimaryKey(WfId id)
        throws FinderException, CMSException, RemoteException;
}
