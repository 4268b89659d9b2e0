/*
 * Remote home that looks up an existing WfProcess by its WfId primary key. It offers no create
 * method, so process creation goes through WfProcessMgr.
 */
package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfId;

import java.rmi.RemoteException;

import javax.ejb.EJBHome;
import javax.ejb.FinderException;

public interface WfProcessHome extends EJBHome {
    public WfProcess findByPrimaryKey(WfId id)
        throws FinderException, CMSException, RemoteException;
}
