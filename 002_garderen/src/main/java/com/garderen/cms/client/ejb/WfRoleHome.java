/*
 * Remote home that finds an existing WfRole by its WfId primary key and declares no create method.
 */
package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfId;

import java.rmi.RemoteException;

import javax.ejb.EJBHome;
import javax.ejb.FinderException;

public interface WfRoleHome extends EJBHome {
    public WfRole findByPrimaryKey(WfId id)
        throws FinderException, CMSException, RemoteException;
}
