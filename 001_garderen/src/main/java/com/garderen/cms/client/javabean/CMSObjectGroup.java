/*
 * Wraps a group object and forwards membership changes and queries to the CMS session, always
 * passing this group's id first. The add, remove and has methods each take either one member id or
 * an array of them. The session must be a CMS for the cast to succeed.
 */
package com.garderen.cms.client.javabean;

import com.garderen.cms.client.common.CMSConstantsBase;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;

/**
 * Client side interface for remote CMSObjectGroup interface
 * We add to it some convenience methods to wrap the ones defined in CMSObject
 */
public class CMSObjectGroup extends CMSObject implements java.io.Serializable
{
    /**
     * public constants
     */
    public static final String JNDI_NAME = "vignette.ejb.cms.CMSObjectGroup";
    public static final String TYPE_CODE = "OBGR";
    public static CMSObjectType TYPE = CMSConstantsBase.CMSObjectGroup.TYPE;

    /**
     * Returns the session as a CMS reference.
     */
    protected CMS getCMSObjectGroupSession() throws java.rmi.RemoteException
    {
        // This returns the same session as getCMSObjectSession in the parent class; a session that
        // is not a CMS fails with ClassCastException here.
        return (CMS)getSession();
    }

    public void addObject(ObjectId objectId) throws CMSException, java.rmi.RemoteException
    {
        getCMSObjectGroupSession().addObjectToGroup(getId(), objectId);
    }

    /**
     * The whole array goes to the session in one call, rather than once per element.
     */
    public void addObjects(ObjectId[] objectIds) throws CMSException, java.rmi.RemoteException
    {
        getCMSObjectGroupSession().addObjectsToGroup(getId(), objectIds);
    }

    public void removeObject(ObjectId objectId) throws CMSException, java.rmi.RemoteException
    {
        getCMSObjectGroupSession().removeObjectFromGroup(getId(), objectId);
    }

    public void removeObjects(ObjectId[] objectIds) throws CMSException, java.rmi.RemoteException
    {
        getCMSObjectGroupSession().removeObjectsFromGroup(getId(), objectIds);
    }

    /**
     * Returns the session's answer on whether this group contains the given id.
     */
    public boolean hasObject(ObjectId objectId) throws CMSException, java.rmi.RemoteException
    {
        return getCMSObjectGroupSession().groupHasObject(getId(), objectId);
    }

    public void removeAllObjects() throws CMSException, java.rmi.RemoteException
    {
        // Takes only the group id, so the session alone decides which members to remove.
        getCMSObjectGroupSession().removeAllObjectsFromGroup(getId());
    }
}
