package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectGroupBundle;
import com.garderen.cms.client.common.ObjectId;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.FinderException;

/**
 * This is the home interface for locating the CMSObjectGroup object.
 */
public interface CMSObjectGroupHome extends EJBHome
{
    /**
     * Create a new CMSObjectGroup
     * @param bundle the CMSObjectGroupBundle
     * @return CMSObjectGroup
     */
    public CMSObjectGroup create(CMSObjectGroupBundle bundle)
            throws CreateException, CMSException, RemoteException;
    /**
     * Create a new CMSObjectGroup.
     * @param bundle the CMSObjectGroupBundle
     * @param maximizeTempName whether temp names may use the maximum length
     * @return CMSObjectGroup
     */
    public CMSObjectGroup create(CMSObjectGroupBundle bundle, boolean maximizeTempName)
            throws CreateException, CMSException, RemoteException;

    /**
     * Find a CMSObjectGroup using the Object Id (primary key) to specify the CMSObjectGroup.
     * @param key the primary key (Object Id)
     * @return CMSObjectGroup
     */
    CMSObjectGroup findByPrimaryKey(ObjectId key)
     throws FinderException, CMSException, RemoteException;

    /**
     * Find a CMSObjectGroup using the name to specify the CMSObjectGroup.
     * @param name Name of CMSObjectGroup to find
     * @return CMSObjectGroup
     */
    CMSObjectGroup findByName(String name)
     throws FinderException, CMSException, RemoteException;
}
