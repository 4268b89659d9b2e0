package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;

/**
 * This is the local interface for managing an CMSObjectGroup object.
 */
public interface CMSObjectGroupLocal extends CMSObjectLocal
{
    /**
     * This is the JNDI Name used to bind the EJBHome
     */
    static final String JNDI_NAME = "vignette.ejb.cms.CMSObjectGroupLocal" ;
    /**
     * This is the Type Code for this EJB
     */
    static final String TYPE_CODE = "OBGR" ;

    /**
     * add a Object to this group
     * @param objectId the Object identifier
     */
    public void addObject(ObjectId objectId)
            throws CMSException;

    /**
     * add Objects to this group
     * @param objectIds the Object identifiers
     */
    public void addObjects(ObjectId[] objectIds)
            throws CMSException;

    /**
     * remove a Object from this group
     * @param objectId the Object identifier
     */
    public void removeObject(ObjectId objectId)
            throws CMSException;

    /**
     * remove a Objects from this group
     * @param objectId the Object identifiers
     */
    public void removeObjects(ObjectId[] objectId)
            throws CMSException;

    /**
     * check if this group has a specific Object
     * @param objectId the Object identifier
     */
    public boolean hasObject(ObjectId objectId)
            throws CMSException;


    /**
     * remove all Objects from this group
     */
     public void removeAllObjects()
            throws CMSException;
}
