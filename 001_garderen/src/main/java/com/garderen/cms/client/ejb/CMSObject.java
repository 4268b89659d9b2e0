package com.garderen.cms.client.ejb;

import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.ObjectId;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * CMSObject is the remote interface for a CMS content object.
 */

public interface CMSObject extends EJBObject {
	/**
	 * The JNDI name of the deployed CMSObject session.
	 */

	public static final String JNDI_NAME = "vignette.ejb.cms.CMSObject";

	/**
	 * The object type code for this class of objects. This is a unique id which
	 * distinguishes this class of objects from others.
	 */

	public static final String TYPE_CODE = "CMOB";

	/**
	 * The maximum supported length of the creator of a content object
	 */

	public static final int MAX_CREATOR_LENGTH = 80;

	/**
	 * The maximum supported length of the last note
	 */

	public static final int MAX_LAST_MOD_COMMENT_LENGTH = 255;

	/**
	 * The maximum supported length of the person who last modified a content
	 * object
	 */

	public static final int MAX_LAST_MODIFIER_LENGTH = 80;

	/**
	 * The maximum supported length of the person who currently has a content
	 * object lock
	 */

	public static final int MAX_LOCK_OWNER_LENGTH = 80;

	/**
	 * The maximum supported length of the name of a content object
	 */

	public static final int MAX_NAME_LENGTH = 80;

	/**
	 * The maximum supported length of the name of a deployment type
	 */

	public static final int MAX_DEPLOYMENT_TYPE_LENGTH = 80;

	/**
	 * Remove this content object.
	 * 
	 * @param logicalDelete
	 *            If true, the object is removed logically (so it can be restored) where it
	 *            supports snapshots; otherwise it is removed physically.
	 * 
	 * @exception CMSException
	 *                If an error occurs while performing this method.
	 * @exception RemoteException
	 *                The wrapper for all exceptions thrown by remote calls. All
	 *                other exceptions extend this one.
	 */

	public void remove(boolean logicalDelete) throws CMSException, RemoteException;

	/**
	 * Add a note to this content object.
	 * 
	 * @param versionComment
	 *            The comment associated with this version of the object when it
	 *            was last modified.
	 * 
	 * @return The id of the new note.
	 * 
	 * @exception CMSException
	 *                If an error occurs while performing this method.
	 * @exception RemoteException
	 *                The wrapper for all exceptions thrown by remote calls. All
	 *                other exceptions extend this one.
	 */

	public int addNote(String versionComment) throws CMSException,
			RemoteException;

	/**
	 * Remove a note from this content object.
	 * 
	 * @param idxNote
	 *            The index of the note to remove.
	 * 
	 * @exception CMSException
	 *                If an error occurs while performing this method.
	 * @exception RemoteException
	 *                The wrapper for all exceptions thrown by remote calls. All
	 *                other exceptions extend this one.
	 */

	public void removeNote(int idxNote) throws CMSException, RemoteException;

	/**
	 * Replace the comment of a note in this content object.
	 * 
	 * @param idxNote
	 *            The index of the note to replace
	 * @param versionComment
	 *            The new comment associated with this note (max length = 255)
	 * 
	 * @exception CMSException
	 *                If an error occurs while performing this method.
	 * @exception RemoteException
	 *                The wrapper for all exceptions thrown by remote calls. All
	 *                other exceptions extend this one.
	 */

	public void replaceNote(int idxNote, String versionComment) throws CMSException,
			RemoteException;

	/**
	 * Add a snapshot label.
	 * 
	 * @param snapId
	 *            The id of the snapshot.
	 * @param label
	 *            The label to be added.
	 * 
	 * @exception CMSException
	 *                If an error occurs while performing this method.
	 * @exception RemoteException
	 *                The wrapper for all exceptions thrown by remote calls. All
	 *                other exceptions extend this one.
	 */

	public void addSnapshotLabel(ObjectId snapId, String label)
			throws CMSException, RemoteException;

	/**
	 * Remove a snapshot label.
	 * 
	 * @param label
	 *            The label to be removed.
	 * 
	 * @exception CMSException
	 *                If an error occurs while performing this method.
	 * @exception RemoteException
	 *                The wrapper for all exceptions thrown by remote calls. All
	 *                other exceptions extend this one.
	 */

	public void removeSnapshotLabel(String label) throws CMSException,
			RemoteException;

	/**
	 * Create a labelled snapshot of this content object with the given comment.
	 * 
	 * @exception CMSException
	 *                If an error occurs while performing this method.
	 * @exception RemoteException
	 *                The wrapper for all exceptions thrown by remote calls. All
	 *                other exceptions extend this one.
	 */

	public ObjectId createLabelledSnapshot(String label, String commentText)
			throws CMSException, RemoteException;

	/**
	 * Calls createLabelledSnapshot(label, label)
	 * 
	 * @exception CMSException
	 *                If an error occurs while performing this method.
	 * @exception RemoteException
	 *                The wrapper for all exceptions thrown by remote calls. All
	 *                other exceptions extend this one.
	 */

	public ObjectId createLabelledSnapshot(String label)
			throws CMSException, RemoteException;

	/**
	 * Create a snapshot of this CMS object.
	 * 
	 * @return The objectId of the new snapshot object
	 * 
	 * @exception CMSException
	 *                If an error occurs while performing this method.
	 * @exception RemoteException
	 *                The wrapper for all exceptions thrown by remote calls. All
	 *                other exceptions extend this one.
	 */

	public ObjectId createSnapshot(String comment)
			throws CMSException, RemoteException;

	/**
	 * Create a snapshot of this CMS object.
	 * 
	 * @return The objectId of the new snapshot object
	 * 
	 * @exception CMSException
	 *                If an error occurs while performing this method.
	 * @exception RemoteException
	 *                The wrapper for all exceptions thrown by remote calls. All
	 *                other exceptions extend this one.
	 */

	public ObjectId createSnapshot()
			throws CMSException, RemoteException;

	/**
	 * Delete the snapshot identified by snapId.
	 * 
	 * @param snapId
	 *            The id of the snapshot to delete.
	 * 
	 * @exception CMSException
	 *                If an error occurs while performing this method.
	 * @exception RemoteException
	 *                The wrapper for all exceptions thrown by remote calls. All
	 *                other exceptions extend this one.
	 */

	public void deleteSnapshot(ObjectId snapId)
			throws CMSException, RemoteException;

	/**
	 * Delete the snapshot identified by the label.
	 * 
	 * @param label
	 *            The label of the snapshot to delete.
	 * 
	 * @exception CMSException
	 *                If an error occurs while performing this method.
	 * @exception RemoteException
	 *                The wrapper for all exceptions thrown by remote calls. All
	 *                other exceptions extend this one.
	 */

	public void deleteSnapshot(String label) throws CMSException,
			RemoteException;

	/**
	 * Calls restoreSnapshot(snapId, true)
	 * 
	 * @exception CMSException
	 *                If an error occurs while performing this method.
	 * @exception RemoteException
	 *                The wrapper for all exceptions thrown by remote calls. All
	 *                other exceptions extend this one.
	 */

	public void restoreSnapshot(ObjectId snapId)
			throws CMSException, RemoteException;

	/**
	 * Calls restoreSnapshot(label, true)
	 * 
	 * @exception CMSException
	 *                If an error occurs while performing this method.
	 * @exception RemoteException
	 *                The wrapper for all exceptions thrown by remote calls. All
	 *                other exceptions extend this one.
	 */

	public void restoreSnapshot(String label) throws CMSException,
			RemoteException;

	/**
	 * Restore the snapshot identified by snapId to be the active state of this
	 * content object.
	 * 
	 * @param snapId
	 *            The id of the snapshot to restore.
	 * 
	 * @param suppressWf
	 *            Sent with the modify notice for this change as its
	 *            suppress-workflow flag.
	 * 
	 * @exception CMSException
	 *                If an error occurs while performing this method.
	 * @exception RemoteException
	 *                The wrapper for all exceptions thrown by remote calls. All
	 *                other exceptions extend this one.
	 */

	public void restoreSnapshot(ObjectId snapId, boolean suppressWf)
			throws CMSException, RemoteException;

	/**
	 * Restore the snapshot identified by label to be the active state of this
	 * content object.
	 * 
	 * @param label
	 *            The label of the snapshot to restore.
	 * 
	 * @param suppressWf
	 *            Sent with the modify notice for this change as its
	 *            suppress-workflow flag.
	 * 
	 * @exception CMSException
	 *                If an error occurs while performing this method.
	 * @exception RemoteException
	 *                The wrapper for all exceptions thrown by remote calls. All
	 *                other exceptions extend this one.
	 */

	public void restoreSnapshot(String label, boolean suppressWf) throws CMSException,
			RemoteException;

	/**
	 * Get the CMSObjectBundle for this CMSObject.
	 * 
	 * @param cfg
	 *            Flags for used for constructing the bundle. See
	 *            CMSObjectBundleFlags for more information.
	 * 
	 * @return The bundle with the requested data
	 * 
	 * @exception CMSException
	 *                If an error occurs while performing this method.
	 * @exception RemoteException
	 *                The wrapper for all exceptions thrown by remote calls. All
	 *                other exceptions extend this one.
	 */

	public CMSObjectBundle getBundle(
			CMSObjectBundleFlags cfg) throws CMSException,
			RemoteException;

	/**
	 * Get this object's id.
	 * 
	 * @return An ObjectId bundle containing the data that describes an object
	 *         type and an object ID within that type.
	 * 
	 * @exception CMSException
	 *                If an error occurs while performing this method.
	 * @exception RemoteException
	 *                The wrapper for all exceptions thrown by remote calls. All
	 *                other exceptions extend this one.
	 */

	public ObjectId getId() throws CMSException,
			RemoteException;

	/**
	 * Set the content object using a CMSObjectBundle.
	 * 
	 * @param bundle
	 *            The object bundle containing the new object information.
	 * 
	 * @exception CMSException
	 *                If an error occurs while performing this method.
	 * @exception RemoteException
	 *                The wrapper for all exceptions thrown by remote calls. All
	 *                other exceptions extend this one.
	 */

	public void setBundle(CMSObjectBundle bundle)
			throws CMSException, RemoteException;

	/**
	 * Set the content object using a CMSObjectBundle.
	 * 
	 * @param bundle
	 *            The object bundle containing the new object information.
	 * 
	 * @param suppressWf
	 *            Sent with the modify notice for this change as its
	 *            suppress-workflow flag.
	 * 
	 * @exception CMSException
	 *                If an error occurs while performing this method.
	 * @exception RemoteException
	 *                The wrapper for all exceptions thrown by remote calls. All
	 *                other exceptions extend this one.
	 */

	public void setBundle(CMSObjectBundle bundle, boolean suppressWf)
			throws CMSException, RemoteException;

	/**
	 * Get the capabilities of the current user on this object.
	 * 
	 * @return A list of user capabilities corresponding to the specified methods
	 *         of this object.
	 * 
	 * @exception CMSException
	 *                If an error occurs while performing this method.
	 * @exception RemoteException
	 *                The wrapper for all exceptions thrown by remote calls. All
	 *                other exceptions extend this one.
	 */

	public Capability[] getCapabilitiesForCurrentUser()
			throws CMSException, RemoteException;

	/**
	 * Get the capabilities of the specified user on this object.
	 * 
	 * @param userId
	 *            The userId to lookup capabilities.
	 * 
	 * @return A list of user capabilities corresponding to the specified methods
	 *         of this object.
	 * 
	 * @exception CMSException
	 *                If an error occurs while performing this method.
	 * @exception RemoteException
	 *                The wrapper for all exceptions thrown by remote calls. All
	 *                other exceptions extend this one.
	 */

	public Capability[] getCapabilitiesForUser(String userId)
			throws CMSException, RemoteException;

	/**
	 * Lock this content object into the logged in user.
	 * 
	 * @param force
	 *            Flag indicating whether or not to override a current lock on
	 *            object
	 * 
	 * @exception CMSException
	 *                If an error occurs while performing this method.
	 * @exception RemoteException
	 *                The wrapper for all exceptions thrown by remote calls. All
	 *                other exceptions extend this one.
	 */

	public void lock(boolean force) throws CMSException, RemoteException;

	/**
	 * Unlock this content object from the logged in user.
	 * 
	 * @param force
	 *            Flag indicating whether or not to override a current lock on
	 *            object
	 * 
	 * @exception CMSException
	 *                If an error occurs while performing this method.
	 * @exception RemoteException
	 *                The wrapper for all exceptions thrown by remote calls. All
	 *                other exceptions extend this one.
	 */

	public void unlock(boolean force) throws CMSException, RemoteException;

	/**
	 * Notify content server that this object has been updated out-of-process
	 * (this method assumes that the update was performed by some database
	 * process and therefore has no need to reset the updated object in the
	 * database as it was already updated). This causes the various parts of CMS
	 * to be sure to treat this object as if it had been updated through the
	 * normal CMS interfaces.
	 * 
	 * @exception CMSException
	 *                If an error occurs while performing this method.
	 * @exception RemoteException
	 *                The wrapper for all exceptions thrown by remote calls. All
	 *                other exceptions extend this one.
	 */

	public void objectUpdated() throws CMSException, RemoteException;

	/**
	 * Notify content server that this object has been updated out-of-process
	 * (this method assumes that the update was performed by some database
	 * process and therefore has no need to reset the updated object in the
	 * database as it was already updated). This causes the various parts of CMS
	 * to be sure to treat this object as if it had been updated through the
	 * normal CMS interfaces.
	 * 
	 * @exception CMSException
	 *                If an error occurs while performing this method.
	 * @exception RemoteException
	 *                The wrapper for all exceptions thrown by remote calls. All
	 *                other exceptions extend this one.
	 */

	public void objectUpdated(boolean doIndex) throws CMSException,
			RemoteException;

	/**
	 * Notify content server that this object has been updated out-of-process
	 * (this method assumes that the update was performed by some database
	 * process and therefore has no need to reset the updated object in the
	 * database as it was already updated). This causes the various parts of CMS
	 * to be sure to treat this object as if it had been updated through the
	 * normal CMS interfaces.
	 * 
	 * @exception CMSException
	 *                If an error occurs while performing this method.
	 * @exception RemoteException
	 *                The wrapper for all exceptions thrown by remote calls. All
	 *                other exceptions extend this one.
	 */

	public void objectUpdated(boolean doIndex, boolean doCacheFlush) throws CMSException,
			RemoteException;

	/**
	 * Notify content server that this object has been updated out-of-process
	 * (this method assumes that the update was performed by some database
	 * process and therefore has no need to reset the updated object in the
	 * database as it was already updated). This causes the various parts of CMS
	 * to be sure to treat this object as if it had been updated through the
	 * normal CMS interfaces.
	 * 
	 * @param doIndex
	 *            if true, this object will be reindexed
	 * @param doCacheFlush
	 *            if true, this object will be removed from CMS' caches
	 * @param grandparentId
	 *            if non-null, remove the parent from grandparent's cache
	 * 
	 * @exception CMSException
	 *                If an error occurs while performing this method.
	 * @exception RemoteException
	 *                The wrapper for all exceptions thrown by remote calls. All
	 *                other exceptions extend this one.
	 */

	public void objectUpdated(boolean doIndex, boolean doCacheFlush, ObjectId grandparentId)
			throws CMSException, RemoteException;

	/**
	 * Add the specified taxonomy node associations to the object.
	 * 
	 * @param nodeIds
	 *            A list of taxonomy node ObjectIds.
	 * @param taxonomyTypeName
	 *            The type name of the specified nodes.
	 * 
	 * @exception CMSException
	 *                If an error occurs while performing this method.
	 * @exception RemoteException
	 *                The wrapper for all exceptions thrown by remote calls. All
	 *                other exceptions extend this one.
	 */

	public void addTaxonomyAssociations(ObjectId[] nodeIds, String taxonomyTypeName)
			throws CMSException, RemoteException;

	/**
	 * Remove the specified taxonomy node associations from the object.
	 * 
	 * @param nodeIds
	 *            A list of taxonomy node ObjectIds.
	 * @param taxonomyTypeName
	 *            The type name of the specified nodes.
	 * 
	 * @exception CMSException
	 *                If an error occurs while performing this method.
	 * @exception RemoteException
	 *                The wrapper for all exceptions thrown by remote calls. All
	 *                other exceptions extend this one.
	 */

	public void removeTaxonomyAssociations(ObjectId[] nodeIds, String taxonomyTypeName)
			throws CMSException, RemoteException;

	/**
	 * Remove all taxonomy associations from the object.
	 * 
	 * @exception CMSException
	 *                If an error occurs while performing this method.
	 * @exception RemoteException
	 *                The wrapper for all exceptions thrown by remote calls. All
	 *                other exceptions extend this one.
	 */

	public void removeAllTaxonomyAssociations() throws CMSException,
			RemoteException;
}
