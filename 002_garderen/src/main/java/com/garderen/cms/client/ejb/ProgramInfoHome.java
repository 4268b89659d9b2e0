/*
 * Remote home for ProgramInfo with a single finder keyed by WfId and no create method, so callers
 * can only look program info up here.
 */
package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfId;

import java.rmi.RemoteException;

import javax.ejb.EJBHome;
import javax.ejb.FinderException;

public interface ProgramInfoHome extends EJBHome
{
    /**
     * EJB finder
     */
    public ProgramInfo findByPrimaryKey(WfId wfId)
        throws FinderException, CMSException, RemoteException;
}

// END OF FILE
