/*
 * Remote home for groups that only finds an existing WfGroup by its WfId primary key and declares
 * no create method.
 */
package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfId;

import java.rmi.RemoteException;

import javax.ejb.EJBHome;
import javax.ejb.FinderException;

public interface WfGroupHome extends EJBHome {
    public WfGroup findByPrimaryKey(WfId id)
        throws FinderException, CMSException, RemoteException;
}
