package com.garderen.as.client.javabean;

import com.garderen.as.client.exception.ASErrorCode;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.util.MsgObject;

import java.io.Serializable;
import java.util.Date;

/**
 * Provides access to the system-level metadata that can be stored 
 * about a given ManagedObject.
 */

public class ManagedObjectSystemMetadata implements Serializable
{
    /**
     * Null until code in the class or its subclasses attaches a bundle. Every public getter calls
     * checkValid() before touching it.
     */
    protected CMSObjectBundle cmsObject = null;


    /**
     * Default constructor.
     */
    protected ManagedObjectSystemMetadata ()
    {
    }

  
    /**
     * Throws an ApplicationException if no CMS object is attached.
     */
    protected void checkValid () throws ApplicationException
    {
        // Turns a detached instance into an ApplicationException carrying MGD_OBJ_COMMIT_ERROR,
        // instead of a NullPointerException from the bundle access below.
        if ( cmsObject == null )
        {
            MsgObject mo = ClientJavaBeanMsg.getMsgObject ( "16" );
            throw ApplicationException.getOne ( ASErrorCode.MGD_OBJ_COMMIT_ERROR, 
                                                ManagedObject.class,
                                                mo );
        }
    }

    /**
     * Gets the creation time of the content.
     * 
     * @return Date Valid creation time of the content.
     */
    public Date getCreationTime () throws ApplicationException
    {
        // Must come before the bundle access. Each getter below repeats this guard for the same
        // reason.
        checkValid ();
        return cmsObject.getCreationTime ();
    }

    /**
     * Gets the creator of the content.
     * 
     * @return String identifying the creator
     */
    public String getCreator () throws ApplicationException
    {
        checkValid ();
        return cmsObject.getCreator ();
    }

    /**
     * Gets the last modification time of the ManagedObject
     * i.e when the ManagedObject was saved last time.
     * 
     * @return Date Last modification time.
     */
    public Date getLastModTime () throws ApplicationException
    {
        checkValid ();
        return cmsObject.getLastModTime ();
    }

    /**
     * Gets the last modification comment of the ManagedObject.
     * 
     * @return String Last Modification comment.
     */
    public String getLastModComment () throws ApplicationException
    {
        checkValid ();
        return cmsObject.getLastModComment ();
    }

    /**
     * Gets the Last Modifier of the ManagedObject.
     * 
     * @return String identifying the last modifier
     */
    public String getLastModifier () throws ApplicationException
    {
        checkValid ();
        return cmsObject.getLastModifier ();
    }

    /**
     * Gets the user who has currently locked the ManagedObject.
     * 
     * @return String identifying the user who has locked the ManagedObject.
     */
    public String getLockOwner () throws ApplicationException
    {
        // Lock values are read straight from the bundle on each call. This object keeps no copy of
        // them, unlike LockStatus.
        checkValid ();
        return cmsObject.getLockOwner ();
    }

    /**
     * Gets the time when the ManagedObject was first locked. 
     * 
     * @return Date Time when the ManagedObject was first locked.
     */
    public Date getLockTime () throws ApplicationException
    {
        checkValid ();
        return cmsObject.getLockTime ();
    }

    /**
     * Gets the number of locks on the ManagedObject.
     * 
     * @return int number of locks.
     */
    public int getLockCount () throws ApplicationException
    {
        checkValid ();
        // The count comes from the bundle as an int, with no null handling here.
        return cmsObject.getLockCount ();
    }

    /**
     * Gets the name of the ManagedObject.
     * 
     * @return String Name of the ManagedObject.
     */
    public String getName () throws ApplicationException
    {
        checkValid ();
        return cmsObject.getName ();
    }

}
