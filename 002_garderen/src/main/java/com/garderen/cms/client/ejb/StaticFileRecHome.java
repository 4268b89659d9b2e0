/*
 * Remote EJB home for static file record beans: clients obtain it from JNDI, then create a record
 * from a StaticFileRecBundle or look one up by object id, project path or placement path. Each
 * call crosses RMI and returns the remote StaticFileRec.
 */
package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.StaticFileRecBundle;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.FinderException;

public interface StaticFileRecHome extends EJBHome
{
    /**
     * Overload without the flag; its arguments are passed by value across RMI.
     */
    StaticFileRec create(StaticFileRecBundle bundle) throws CreateException, CMSException, RemoteException;

    StaticFileRec create(StaticFileRecBundle bundle, boolean replace)
            throws CreateException, CMSException, RemoteException;

    StaticFileRec findByPrimaryKey(ObjectId id) throws FinderException, CMSException, RemoteException;

    StaticFileRec findByProjectPath(String path) throws FinderException, CMSException, RemoteException;

    /**
     * Find static file record item using placement path information.
     * 
     * @param placementPath
     * @return StaticFileRec
     */
    StaticFileRec findByPlacementPath(String placementPath) throws FinderException, CMSException, RemoteException;
}
