/*
 * Remote home for workflow assignments; it declares no create method, so this home reaches
 * assignments only through findByPrimaryKey with a WfId.
 */
package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfId;

import java.rmi.RemoteException;

import javax.ejb.EJBHome;
import javax.ejb.FinderException;

public interface WfAssignmentHome extends EJBHome
{

    public WfAssignment findByPrimaryKey(WfId id) throws FinderException, CMSException, RemoteException;

}
