package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfId;

import java.rmi.RemoteException;

import javax.ejb.EJBHome;
import javax.ejb.FinderException;

/**
 * ProgramInfo Home EJB interface
 */
public interface ProgramInfoHome extends EJBHome {
    /**
     * Find a ProgramInfo object
     * @return the matching ProgramInfo object
     */
    public ProgramInfo findByPrimaryKey(WfId programId)
        throws CMSException, FinderException, RemoteException;
}
