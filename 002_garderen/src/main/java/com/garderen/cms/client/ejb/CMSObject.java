package com.garderen.cms.client.ejb;

import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.ObjectChangeDescriptor;
import com.garderen.cms.client.common.ObjectId;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * This is the remote interface for managing a CMS object.
 */
public interface CMSObject extends EJBObject
{
    /**
     * JNDI name used to bind EJBHome
     */
    static final String JNDI_NAME = "vignette.ejb.cms.CMSObject" ;
    /**
     * This is the Type Code for this EJB
     */
    static final String TYPE_CODE = "CMOB" ;
    /**
     * Maximum length for creator name
     */
    static final int MAX_CREATOR_LENGTH = 80;
    /**
     * Maximum length for last modification comment
     */
    static final int MAX_LAST_MOD_COMMENT_LENGTH = 255;
    /**
     * Maximum length for name of last modifier
     */
    static final int MAX_LAST_MODIFIER_LENGTH = 80;
    /**
     * Maximum length for name of lock owner
     */
    static final int MAX_LOCK_OWNER_LENGTH = 80;
    /**
     * Maximum length for name of CMSObject
     */
    static final int MAX_NAME_LENGTH = 80;
    /**
     * Maximum length for deployment type
     */
    static final int MAX_DEPLOYMENT_TYPE_LENGTH = 80;

    /**
     * Remove this object
     * @param fromList Treat as part of remove from list
     */
    public void remove(boolean fromList)
            throws CMSException, RemoteException;
    /**
     * Add a note to this object
     * @param note note text
     * @return note ID
     */
    public int addNote(String note)
            throws CMSException, RemoteException;

    /**
     * Remove the specified note from the object
     * @param noteId ID of note to be removed
     */
    public void removeNote(int noteId)
            throws CMSException, RemoteException;
    /**
     * Replace the specified note from the object
     * @param noteId id of note to be replaced
     * @param note new text of note
     */
    public void replaceNote(int noteId, String note)
        throws CMSException, RemoteException;


   /**
    * Add a comment to the specified snapshot for this CMSObject.
    * @param snapshotID The snapshot ID
    * @param comment The comment to add to the snapshot
    */
   public void addSnapshotComment(ObjectId snapshotID, String comment)
            throws CMSException, RemoteException;

    /**
     * Add a label to the specified snapshot for this CMSObject.
     * @param snapshotID The snapshot ID
     * @param label The label to add to the snapshot
     */
    public void addSnapshotLabel(ObjectId snapshotID, String label)
            throws CMSException, RemoteException;

    /**
     * Remove a label from this CMSObject.
     * @param label The label to remove
     */
    public void removeSnapshotLabel(String label)
            throws CMSException, RemoteException;

    /**
     * Create (and label) a snapshot for this CMSObject.
     * @param label The label to add to the newly created snapshot
     * @param comment The comment for the newly created snapshot
     * @return ObjectId The ID of the snapshot
     */
    public ObjectId createLabelledSnapshot(String label, String comment)
            throws CMSException, RemoteException;

    /**
     * Create (and label) a snapshot for this CMSObject.
     * @param label The label for the newly created snapshot
     * @return ObjectId The ID of the snapshot
     */
    public ObjectId createLabelledSnapshot(String label)
            throws CMSException, RemoteException;

    /**
     * Create a snapshot for this CMSObject.
     * @param comment The comment for the newly created snapshot
     * @return ObjectId The ID of the snapshot
     */
    public ObjectId createSnapshot(String comment)
            throws CMSException, RemoteException;

    /**
     * Create a snapshot for this CMSObject.
     * @return ObjectId The ID of the snapshot
     */
    public ObjectId createSnapshot()
            throws CMSException, RemoteException;

    /**
     * Delete the snapshot.
     * @param snapshotID The snapshot ID
     */
    public void deleteSnapshot(ObjectId snapshotID)
            throws CMSException, RemoteException;

    /**
     * Delete the snapshot.
     * @param label The label for the snapshot
     */
    public void deleteSnapshot(String label)
            throws CMSException, RemoteException;

    /**
     * Restore CMSObject to the specified snapshot.
     * <P>The properties of the CMSObject are replaced by the
     * properties of the snapshot.
     * @param snapshotID The snapshot ID
     */
    public void restoreSnapshot(ObjectId snapshotID)
            throws CMSException, RemoteException;

    /**
     * Restore CMSObject to the specified snapshot.
     * <P>The properties of the CMSObject are replaced by the
     * properties of the snapshot.
     * @param label The label for the snapshot
     */
    public void restoreSnapshot(String label)
            throws CMSException, RemoteException;

    /**
     * Restore CMSObject to the specified snapshot, optionally keeping copies of the snapshot.
     * <P>The properties of the CMSObject are replaced by the
     * properties of the snapshot.
     * @param snapshotID The snapshot ID
     * @param keep Keep restored snapshots for this CMSObject
     */
    public void restoreSnapshot(ObjectId snapshotID, boolean keep)
            throws CMSException, RemoteException;

    /**
     * Restore CMSObject to the specified snapshot, optionally keeping a copy of the snapshot.
     * <P>The properties of the CMSObject are replaced by the
     * properties of the snapshot.
     * @param label The label for the snapshot
     * @param keep Keep restored snapshots for this CMSObject
     */
    public void restoreSnapshot(String label, boolean keep)
            throws CMSException, RemoteException;

    /**
     * Returns the bundle containing properties of this object
     */
    public CMSObjectBundle getBundle(CMSObjectBundleFlags flags)
            throws CMSException, RemoteException;

    /**
     * Returns the the object identifier
     * @return the object identifier
     */
    public ObjectId getId()
            throws CMSException, RemoteException;

    /**
     * Update properties of this object
     * @param bundle the CMSObject bundle with new properties
     */
    public void setBundle(CMSObjectBundle bundle)
            throws CMSException, RemoteException;

    /**
     * Update properties of this object
     * @param bundle the CMSObject bundle with new properties
     * @param recurse sets recursive behavior for this operation on Objects referenced by this object.
     */
    public void setBundle(CMSObjectBundle bundle, boolean recurse)
            throws CMSException, RemoteException;


    /**
     * Returns the capabilities for the current user on this object.
     * @return the capabilities for the current user on this object.
     */
    public Capability[] getCapabilitiesForCurrentUser()
            throws CMSException, RemoteException;

    /**
     * Returns the capabilities for the specified user on this object.
     * @param userName the name of the user
     * @return the capabilities for the specified user on this object.
     */
    public Capability[] getCapabilitiesForUser(String userName)
            throws CMSException, RemoteException;

    /**
     * Manually lock this object for the current user
     * @param fromList Treat as part of lock from list
     */
    public void lock(boolean fromList)
            throws CMSException, RemoteException;

    /**
     * Manually unlock this object for the current user
     * @param fromList Treat as part of unlock from list
     */
    public void unlock(boolean fromList)
            throws CMSException, RemoteException;

    /**
     * objectUpdated notifies managers that the object has been updated,
     *   so that derived values may be appropriately updated.
     */
    public void  objectUpdated()
            throws CMSException, RemoteException;

    /**
     * objectUpdated notifies managers that the object has been updated,
     *   so that derived values may be appropriately updated.
     * @param recurse sets recursive behavior for this operation on Objects referenced by this object.
     */
    public void  objectUpdated(boolean recurse)
            throws CMSException, RemoteException;

    /**
     * objectUpdated notifies managers that the object has been updated,
     *   so that derived values may be appropriately updated.
     * @param recurse sets recursive behavior for this operation on Objects referenced by this object.
     * @param notify activates or deactivates Notification for this object update.
     */
    public void  objectUpdated(boolean recurse, boolean notify)
            throws CMSException, RemoteException;

/**
     * objectUpdated notifies managers that the object has been updated,
     *   so that derived values may be appropriately updated.
     * @param recurse sets recursive behavior for this operation on Objects referenced by this object.
     * @param notify activates or deactivates Notification for this object update.
     * @param notificationParentID sets notification ID to be reported.
     */
    public void objectUpdated(boolean recurse, boolean notify,
             ObjectId notificationParentID)
            throws CMSException, RemoteException;

    /**
     * objectUpdated notifies managers that the object has been updated,
     *   so that derived values may be appropriately updated.
     * @param descriptor simple class for configuring objectUpdated operation
     */
    public void  objectUpdated(ObjectChangeDescriptor descriptor)
            throws CMSException, RemoteException;


     /**
     * Returns whether the current client can access and modify
     * Taxonomy assignments of this object.
     * @return whether the current client can access and modify
     * Taxonomy assignments of this object.
     */
    public boolean canModifyTaxonomyAssociations()
            throws CMSException, RemoteException;

    /**
     * Adds a list of taxonomy category nodes to this object.
     * @param taxonomyNodeIds An array of Taxonomy Category Node Object Ids
     *   specifying which categories in the taxonomy to associate with this object.
     * @param taxonomy the taxonomy
     */
    public void addTaxonomyAssociations(ObjectId[] taxonomyNodeIds, String taxonomy)
            throws CMSException, RemoteException;

    /**
     * Removes a list of taxonomy category nodes from this object.
     * @param taxonomyNodeIds An array of Taxonomy Category Node Object Ids
     *   specifying which categories in the taxonomy to remove from this object
     * @param taxonomy the taxonomy
     */
    public void removeTaxonomyAssociations(ObjectId[] taxonomyNodeIds, String taxonomy)
            throws CMSException, RemoteException;

    /**
     * Removes all taxonomy category associations from this object.
     */
    public void removeAllTaxonomyAssociations()
            throws CMSException, RemoteException;


    /**
     * Synchronizes this CMSObject.
     * @param recurse sets recursive behavior for this operation on Objects referenced by this object.
     * @param runImmediate Run the sync request immediately, instead of queueing it up.
     */
    public void synchronize(boolean recurse, boolean runImmediate)
            throws CMSException, RemoteException;




}
