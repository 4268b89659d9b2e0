package com.garderen.cms.server.persist;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.ObjectId;

/**
 * The persistent interface for a general collection object in the CMS.
 *
 */
public interface ICMSObjectGroupPersistor extends ICMSObjectPersistor
{
    /**
     * Determines if the given object is in the explicit object list managed by this group.
     *
     * @param id the id of the object to check
     *
     * @return <B>true</B> if the object is in the explicit object list; <B>false</B> otherwise.
     *
     * @exception CMSException if query cannot be performed for any reason
     */
    public abstract boolean hasObject(ObjectId id) throws CMSException;

    /**
     * Adds one or more objects to the explicit object list managed by this group.
     *
     * @param ids {@link com.garderen.cms.client.common.ObjectId ObjectId} s identifying the objects to add
     *
     * @exception CMSException if the operation could not be accomplished for any reason
     */
    public abstract void addObjects(ObjectId... ids) throws CMSException;

    /**
     * Removes one or more objects from the explicit object list managed by this group.
     *
     * @param ids {@link com.garderen.cms.client.common.ObjectId ObjectId} s identifying the objects to remove
     *
     * @exception CMSException if the operation could not be accomplished for any reason
     */
    public abstract void removeObjects(ObjectId... ids) throws CMSException;

    /**
     * Removes all objects from the explicit object list managed by this group.
     *
     * @exception CMSException if the operation could not be accomplished for any reason
     */
    public abstract void removeAllObjects() throws CMSException;
}
