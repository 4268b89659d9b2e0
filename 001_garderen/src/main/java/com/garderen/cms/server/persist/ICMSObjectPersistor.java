package com.garderen.cms.server.persist;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.ObjectChangeDescriptor;
import com.garderen.cms.client.common.ObjectId;

/**
 * The persistent interface for all CMS objects.
 *
 * <P>Please note that calling mutator methods on an instance of this interface
 * will not alter the meta-data on the underlying CMS object until the relevant
 * <CODE>update</CODE> method is called on the <CODE>ICMSObject</CODE> lifecycle
 * instance.</P>
 *
 */
public interface ICMSObjectPersistor
{
    /**
     * Deletes this object from the CMS.
	 *
     * @exception CMSException if the remove operation cannot be performed for any reason
     */
    public abstract void delete () throws CMSException;

    /**
     * Deletes this object from the CMS.
     *
     * @param deleteComponents histories and locks associated with the object will also
     *        be removed when this is set to true.
     *
     * @exception CMSException if the remove operation cannot be performed for any reason
     */
    public abstract void delete (boolean deleteComponents) throws CMSException;

    /**
     * Adds a note to this object.
     *
     * @param note the note to be added
     *
     * @return int that identifies the note just added
     *
     * @exception CMSException if the note addition operation cannot be performed for any reason
     */
    public abstract int addNote (String note) throws CMSException;

    /**
     * Removes an object note.
     *
     * @param noteId int identifier associated with the note to be removed
     *
     * @exception CMSException if the note removal operation cannot be performed for any reason
     */
    public abstract void removeNote (int noteId) throws CMSException;

    /**
     * Replaces the text of a note.
     *
     * @param noteId int identifying the note to be replaced
     *
     * @param note contains the new text of the note.
     *
     * @exception CMSException if the replacement could not be accomplished for any reason
     */
    public abstract void replaceNote (int noteId, String note) throws CMSException;

    /**
     * Adds a comment to the snapshot identified by <code>id</code>.
     *
     * @param id unique identifier of the snapshot
     *
     * @param comment a comment to associate with the snapshot
     *
     * @exception CMSException if the comment could not be added for any reason
     */
    public abstract void addSnapshotComment (ObjectId id, String comment) throws CMSException;

    /**
     * Applies a label to the snapshot identified by <code>id</code>.
     *
     * @param id unique identifier of the snapshot
     *
     * @param label a label to associate with the snapshot
     *
     * @exception CMSException if the label could not be applied for any reason
     */
    public abstract void addSnapshotLabel (ObjectId id, String label) throws CMSException;

    /**
     * Removes a label from one or more snapshots.
     *
     * @param label a label to remove
     *
     * @exception CMSException if the label could not be removed for any reason
     */
    public abstract void removeSnapshotLabel (String label) throws CMSException;

    /**
     * Creates a new labelled snapshot for this object.
     *
     * <P>Note: this method is primarily intended for use by worklfow
     * processes that require the capability to take snapshots.</P>
     *
     * @param label the label to apply to the new snapshot
     *
     * @param comment a comment to associate with the snapshot when it is created
     *
     * @return an {@link com.garderen.cms.client.common.ObjectId ObjectId} that contains the snapshot
	 * of the object to which this snapshot was applied.
     *
     * @exception CMSException if the snapshot could not be taken for any reason
     */
    public abstract ObjectId createLabelledSnapshot (String label, String comment) throws CMSException;

    /**
     * Creates a new labelled snapshot for this object.
     *
     * <P>Note: this method is primarily intended for use by worklfow
     * processes that require the capability to take snapshots.</P>
     *
     * @param label the label to apply to the new snapshot
     *
     * @return an {@link com.garderen.cms.client.common.ObjectId ObjectId} that contains the snapshot
	 * of the object to which this snapshot was applied.
     *
     * @exception CMSException if the snapshot could not be taken for any reason
     */
    public abstract ObjectId createLabelledSnapshot (String label) throws CMSException;

    /**
     * Create a snapshot for this object.
     *
     * @param comment a comment to apply to the new snapshot
     *
     * @return an {@link com.garderen.cms.client.common.ObjectId ObjectId} that contains the snapshot of the object to which this snapshot was applied.
     *
     * @exception CMSException if the snapshot could not be taken for any reason
     */
    public abstract ObjectId createSnapshot (String comment) throws CMSException;

    /**
     * Create a snapshot for this object.
     *
     * @return an {@link com.garderen.cms.client.common.ObjectId ObjectId} that contains the snapshot of the object to which this snapshot was applied.
     *
     * @exception CMSException if the snapshot could not be taken for any reason
     */
    public abstract ObjectId createSnapshot () throws CMSException;

    /**
     * Deletes one or more snapshots associated with this object.
     *
     * @param ids {@link com.garderen.cms.client.common.ObjectId ObjectId} s that identify the snapshots to be deleted
     *
     * @exception CMSException if the snapshots could not be deleted for any reason
     */
    public abstract void deleteSnapshots (ObjectId... ids) throws CMSException;

    /**
     * Deletes one or more snapshots associated with this object.
     *
     * @param labels the labels of the snapshots to be deleted
     *
     * @exception CMSException if the snapshots could not be deleted for any reason
     */
    public abstract void deleteSnapshots (String... labels) throws CMSException;

    /**
     * Restores the object from the given snapshot.
     *
     * @param id the object id of the snapshot with which to restore the object
     *
     * @exception CMSException if the restore operation could not be accomplished for any reason
     */
    public abstract void restoreSnapshot (ObjectId id) throws CMSException;

    /**
     * Restores the object from the given snapshot.
     *
     * @param id the object id of the snapshot with which to restore the object
     *
     * @param deleteAncestors if set to <B>true</B>, indicates that on successful completion
     * of the restore operation, all earlier snapshots of the object are to be deleted.
     *
     * @exception CMSException if the restore operation could not be accomplished for any reason
     */
    public abstract void restoreSnapshot (ObjectId id, boolean deleteAncestors) throws CMSException;

    /**
     * Restores the object from the given snapshot.
     *
     * @param label an identifier that uniquely identifies the snapshot from which the object is to be restored
     *
     * @exception CMSException if the restore operation could not be accomplished for any reason
     */
    public abstract void restoreSnapshot (String label) throws CMSException;

    /**
     * Restores the object from the given snapshot.
     *
     * @param label an identifier that uniquely identifies the snapshot from which the object is to be restored
     *
     * @param deleteAncestors if set to <B>true</B>, indicates that on successful completion
     * of the restore operation, all earlier snapshots of the object are to be deleted.
     *
     * @exception CMSException if the restore operation could not be accomplished for any reason
     */
    public abstract void restoreSnapshot (String label, boolean deleteAncestors) throws CMSException;

	/**
	 * Returns a serialization of the object handled by this persistor, in the form specifed by <tt>bundleFlags</tt>.
	 *
	 * @param bundleFlags a <tt>CMSObjectBundleFlags</tt> instance that indicates what form the
	 * serialization should take
	 *
	 * @return a serialization of the object handled by this persistor in the form specifed by <tt>bundleFlags</tt>
	 *
	 * @exception CMSException if the serialization could not be generated for any reason
	 */
	public abstract CMSObjectBundle getBundle (CMSObjectBundleFlags bundleFlags) throws CMSException;

	/**
	 * Retrieves the <tt>ObjectId</tt> of the CMS object on which this persistor works.
	 *
	 * @return an object id for the underlying CMS object on which this persistor works
     *
     * @exception CMSException if query cannot be performed for any reason
	 */
	public abstract ObjectId getId () throws CMSException;

    /**
     * Sets the bundle for this object
     *
     * @param bundle the object bundle to set.
     *
     * @exception CMSException if the bundle could not be updated for any reason
     */
    public abstract void setBundle (CMSObjectBundle bundle) throws CMSException;

    /**
     * Sets the bundle for this object
     *
     * @param bundle the object bundle to set.
     * @param useOptimisticLocking if set, use optimistic locking when storing this object.
     * @exception CMSException if the bundle could not be updated for any reason
     */
    public abstract void setBundle (CMSObjectBundle bundle, boolean useOptimisticLocking) throws CMSException;

    /**
     * Locks this object.
     *
     * @param useOptimisticLocking if set, use optimistic locking when storing this object.
     *
     * @exception CMSException if the lock could not be acquired for any reason
     */
    public abstract void lock (boolean useOptimisticLocking) throws CMSException;

    /**
     * Unlocks this object.
	 *
     * @param useOptimisticLocking if set, use optimistic locking when storing this object.
     *
     * @exception CMSException if the lock could not be released for any reason
     */
    public abstract void unlock (boolean useOptimisticLocking) throws CMSException;

	/**
	 * Determines whether the underlying CMS object supports taxonomy associations.
	 *
	 * @return true if the underlying CMS object supports taxonomy associations; false otherwise.
	 *
     * @exception CMSException if query cannot be performed for any reason
	 */
	public abstract boolean canModifyTaxonomyAssociations () throws CMSException;

    /**
     * Adds taxonomy associations for a given taxonomy.
     *
     * @param categoryIds a group of category ids to associate
     *
     * @param taxonomyName the name of the taxonomy to augment
     *
     * @exception CMSException if the category ids or the taxonomy name are invalid
     */
    public abstract void addTaxonomyAssociations (ObjectId[] categoryIds, String taxonomyName) throws CMSException;

    /**
     * Removes taxonomy associations for a given taxonomy.
     *
     * @param categoryIds a group of category ids to dissociate
     *
     * @param taxonomyName the name of the taxonomy to reduce
     *
     * @exception CMSException if the category ids or the taxonomy name are invalid
     */
    public abstract void removeTaxonomyAssociations (ObjectId[] categoryIds, String taxonomyName) throws CMSException;

    /**
     * Removes all taxonomy associations from this object
     *
     * @exception CMSException if the associations could not be removed for any reason
     */
    public abstract void removeAllTaxonomyAssociations () throws CMSException;

	/**
	 * An API call to notify the <code>CMSObjectService</code> that a modification of the underlying CMS object has just occurred.  Use of
	 * this method for any purpose other than manipulation of the children of <code>NavigationFolder</code> or <code>Directory</code>
	 * objects is strongly discouraged.  Directly modifying the meta-data of CMS objects or any of their supporting components may cause
	 * the CMS to behave in an unpredictable manner.
     *
     * @exception CMSException if the notification cannot be made for any reason
	 */
	public abstract void objectUpdated () throws CMSException;

	/**
	 * An API call to notify the <code>CMSObjectService</code> that a modification of the underlying CMS object has just occurred.  Use of
	 * this method for any purpose other than manipulation of the children of <code>NavigationFolder</code> or <code>Directory</code>
	 * objects is strongly discouraged.  Directly modifying the meta-data of CMS objects or any of their supporting components may cause
	 * the CMS to behave in an unpredictable manner.
	 *
	 * @param isCreate indicates whether this call was generated in response to a CREATE notification or some other notification
     *
     * @exception CMSException if the notification cannot be made for any reason
	 */
	public abstract void objectUpdated (boolean isCreate) throws CMSException;

	/**
	 * An API call to notify the <code>CMSObjectService</code> that a modification of the underlying CMS object has just occurred.  Use of
	 * this method for any purpose other than manipulation of the children of <code>NavigationFolder</code> or <code>Directory</code>
	 * objects is strongly discouraged.  Directly modifying the meta-data of CMS objects or any of their supporting components may cause
	 * the CMS to behave in an unpredictable manner.
	 *
	 * @param isCreate      indicates whether this call was generated in response to a CREATE notification or some other notification
	 * @param wfSyncEnabled indicates whether applicable workflows should be resumed
     *
     * @exception CMSException if the notification cannot be made for any reason
	 */
	public abstract void objectUpdated (boolean isCreate, boolean wfSyncEnabled) throws CMSException;

   /**
    * An API call to notify the <code>CMSObjectService</code> that a modification of the underlying CMS object's context has just occurred.  Use of
    * this method for any purpose other than manipulation of the children of <code>NavigationFolder</code> or <code>Directory</code>
    * objects is strongly discouraged.  Directly modifying the meta-data of CMS objects or any of their supporting components may cause
    * the CMS to behave in an unpredictable manner.
    *
    * @param isCreate      indicates whether this call was generated in response to a CREATE notification or some other notification
    * @param wfSyncEnabled indicates whether applicable workflows should be resumed
    * @param projectId indicates the history-destination project of the modified context.
    * @exception CMSException if the notification cannot be made for any reason
    */
	public abstract void objectUpdated (boolean isCreate, boolean wfSyncEnabled, ObjectId projectId) throws CMSException;
    /**
	 * An API call to notify the <code>CMSObjectService</code> that a modification of the underlying CMS object has just occurred.  Use of
	 * this method for any purpose other than manipulation of the children of <code>NavigationFolder</code> or <code>Directory</code>
	 * objects is strongly discouraged.  Directly modifying the meta-data of CMS objects or any of their supporting components may cause
	 * the CMS to behave in an unpredictable manner.
     *
	 * @param descriptor an object change descriptor that provides notification context
     *
     * @exception CMSException if the notification cannot be made for any reason
	 */
	public abstract void objectUpdated (ObjectChangeDescriptor descriptor) throws CMSException;

    /**
     * An API call to synchronize the underlying in-memory CMS object with the persistent object.
     * this should be called before attempting to modify the bundle.
     * @param replace  true - Destroys the current bundle instance and retrieve a new one from the service.
     *                 false - Only retrieves a new bundle instance if this one is out of sync with persistence.
     * @param ignoreErrors true - Logs an error with the caught exceptions and returns a bundle instance. use only if you want to save a bundle
     *                     false - Allows exceptions to be thrown.
     *
     * @exception CMSException if the synchronization cannot be performed for any reason
     */
    public abstract void synchronize (boolean replace, boolean ignoreErrors) throws CMSException;
}
