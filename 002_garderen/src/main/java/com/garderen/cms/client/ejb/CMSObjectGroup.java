package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;

import java.rmi.RemoteException;

/**
 * This is the remote interface for managing an CMSObjectGroup object.
 */
public interface CMSObjectGroup extends CMSObject
{
    /**
     * This is the JNDI Name used to bind the EJBHome
     */
    static final String JNDI_NAME = "vignette.ejb.cms.CMSObjectGroup" ;
    /**
     * This is the Type Code for this EJB
     */
    static final String TYPE_CODE = "OBGR" ;

    /**
     * add a Object to this group
     * @param objectId the Object identifier
     */
    public void addObject(ObjectId objectId)
           throws CMSException, RemoteException;

  /**
     * add Objects to this group
     * @param objectIds the Object identifiers
     */
    public void addObjects(ObjectId[] objectIds)
           throws CMSException, RemoteException;

    /**
     * remove a Object from this group
     * @param objectId the Object identifier
     */
    public void removeObject(ObjectId objectId)
            throws CMSException, RemoteException;

    /**
     * remove a Objects from this group
     * @param objectId the Object identifiers
     */
    public void removeObjects(ObjectId[] objectId)
            throws CMSException, RemoteException;

    /**
     * check if this group has a specific Object
     */
    public boolean hasObject(ObjectId objectId)
            throws CMSException, RemoteException;

    /**
     * remove all Objects from this group
     */
     public void removeAllObjects()
            throws CMSException, RemoteException;
}
