/*
 * Home that looks up an existing process by its WfId; an unmatched key raises FinderException
 * rather than returning null.
 */
package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfId;

import java.rmi.RemoteException;

import javax.ejb.EJBHome;
import javax.ejb.FinderException;

public abstract interface WfProcessHome extends EJBHome {
   public abstract WfProcess findByPrimaryKey(WfId id) throws CMSException, FinderException, RemoteException;
}
