package com.garderen.cms.server.common;

import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.ObjectChangeDescriptor;
import com.garderen.cms.client.common.ObjectId;

/**
 * Location in JNDI context:  "vignette.ejb.cms.CMSObject"
 *
 * The base object of all objects in the CMS
 */
public interface ICMSObject {
  /**
   * Name used to look up this home interface via JNDI
   */
  public static final String JNDI_NAME = "vignette.ejb.cms.CMSObject";

  /**
   * This constant is used to discriminate different descendants of this class
   * See {@link com.garderen.cms.client.common.CMSObjectType CMSObjectType}
   *
   * Value = "CMOB"
   */
  public static final String TYPE_CODE = "CMOB";

  /**
   * The creator can only be up to 80 characters long.
   */
  public static final int MAX_CREATOR_LENGTH = 80;

  /**
   * The last modification comment can be no longer than 255 characters.
   */
  public static final int MAX_LAST_MOD_COMMENT_LENGTH = 255;

  /**
   * The last modifier can be no longer than 80 characters.
   */
  public static final int MAX_LAST_MODIFIER_LENGTH = 80;

  /**
   * The owner of an object lock can be no longer than 80 characters.
   */
  public static final int MAX_LOCK_OWNER_LENGTH = 80;

  /**
   * The name can be no longer than 80 characters.
   */
  public static final int MAX_NAME_LENGTH = 80;

  /**
   * This constant defines the maximum length of the temporary deployment type.
   */
  public static final int MAX_DEPLOYMENT_TYPE_LENGTH = 80;

  /**
   * Remove the current object from repository
   * @param forceUnlock If true then remove the object even it is locked
   */
  public abstract void remove(boolean forceUnlock)
  throws CMSException;

  /**
   * Add a note to the object
   * @param note The content of the note
   * @return The system ID of the added note
   * @exception com.garderen.cms.client.common.CMSException
   */
  public abstract int addNote(String note)
  throws CMSException;

  /**
   * Removes a note from the object by its system ID
   * @param noteSysId The system ID of the note
   * @throws com.garderen.cms.client.common.CMSException
   */
  public abstract void removeNote(int noteSysId)
  throws CMSException;

  /**
   * Replace a note for the object
   * @param noteSysId The system ID of the note
   * @param note The new content of the note
   * @throws com.garderen.cms.client.common.CMSException
   */
  public abstract void replaceNote(int noteSysId, String note)
  throws CMSException;

  /**
   * Add a comment to a snapshot of this object
   * @param snapshotId The ID of the snapshot
   * @param comment The comment to add to the snapshot
   * @throws com.garderen.cms.client.common.CMSException
   */
  public abstract void addSnapshotComment(ObjectId snapshotId, String comment)
  throws CMSException;

  /**
   * Add a label to the snapshot
   * @param snapshotId The snapshot ID
   * @param label The label to set to the snapshot
   * @throws com.garderen.cms.client.common.CMSException
   */
  public abstract void addSnapshotLabel(ObjectId snapshotId, String label)
  throws CMSException;

  /**
   * Remove a label from a snapshot
   * @param label The label to remove
   * @throws com.garderen.cms.client.common.CMSException
   */
  public abstract void removeSnapshotLabel(String label)
  throws CMSException;

  /**
   * Create a labeled snapshot
   * @param label The label to set to the snapshot
   * @param comment The comment to add to the snapshot
   * @return The newly created snapshot ID
   * @throws com.garderen.cms.client.common.CMSException
   */
  public abstract ObjectId createLabelledSnapshot(String label, String comment)
  throws CMSException;

  /**
   * Create a labeled snapshot
   * @param label The label to set to the snapshot
   * @return The newly created snapshot ID
   * @throws com.garderen.cms.client.common.CMSException
   */
  public abstract ObjectId createLabelledSnapshot(String label)
  throws CMSException;

  /**
   * Create a snapshot for an object
   * @param comment The comment to be added to the snapshot
   * @return The new snapshot ID
   * @throws com.garderen.cms.client.common.CMSException
   */
  public abstract ObjectId createSnapshot(String comment)
  throws CMSException;

  /**
   * Create a snapshot for an object
   * @return The new snapshot ID
   * @throws com.garderen.cms.client.common.CMSException
   */
  public abstract ObjectId createSnapshot()
  throws CMSException;

  /**
   * Delete a snapshot for an object
   * @param snapshotId The ID of the snapshot to delete
   * @throws com.garderen.cms.client.common.CMSException
   */
  public abstract void deleteSnapshot(ObjectId snapshotId)
  throws CMSException;

  /**
   * Delete a snapshot for an object
   * @param label The snapshot label
   * @throws com.garderen.cms.client.common.CMSException
   */
  public abstract void deleteSnapshot(String label)
  throws CMSException;

  /**
   * Restore a snapshot to its original state
   * @param snapshotId The ID of the snapshot to restore
   * @throws com.garderen.cms.client.common.CMSException
   */
  public abstract void restoreSnapshot(ObjectId snapshotId)
  throws CMSException;

  /**
   * Restore a snapshot to its original state
   * @param label The snapshot label
   * @throws com.garderen.cms.client.common.CMSException
   */
  public abstract void restoreSnapshot(String label)
  throws CMSException;

  /**
   * Restore a snapshot to its original state
   * @param snapshotID The ID of the snapshot to restore
   * @param unlockAndSave true: unlock the object and restore and save it with current user's ID
   *                      false: unlock the object and restore and save it with the snapshotted user's ID
   * @throws com.garderen.cms.client.common.CMSException
   */
  public abstract void restoreSnapshot(ObjectId snapshotID, boolean unlockAndSave)
  throws CMSException;

  /**
   * Restore a snapshot to its original state
   * @param label The snapshot label
   * @param unlockAndSave true: unlock the object and restore and save it with current user's ID
   *                      false: unlock the object and restore and save it with the snapshotted user's ID
   * @throws com.garderen.cms.client.common.CMSException
   */
  public abstract void restoreSnapshot(String label, boolean unlockAndSave)
  throws CMSException;

  /**
   * Get the bundle for this object
   * @param flags Specifies which properties to include in returned bundle. Use null for default properties.
   * @return The bundle for this object
   * @throws com.garderen.cms.client.common.CMSException
   */
  public CMSObjectBundle getBundle(CMSObjectBundleFlags flags)
  throws com.garderen.cms.client.common.CMSException;

  /**
   * Get this object's ID
   * @return this object's ID
   * @throws com.garderen.cms.client.common.CMSException
   */
  public ObjectId getId()
  throws com.garderen.cms.client.common.CMSException;

  /**
   * Replace this object's bundle
   * @param bundle The new bundle of this object
   * @throws com.garderen.cms.client.common.CMSException
   */
  public void setBundle(CMSObjectBundle bundle)
  throws com.garderen.cms.client.common.CMSException;

  /**
   * Replace this object's bundle
   * @param bundle The new bundle of this object
   * @param unLockAndSave true: unlock the object and save it after replacing the bundle
   * @throws com.garderen.cms.client.common.CMSException
   */
  public void setBundle(CMSObjectBundle bundle, boolean unLockAndSave)
  throws com.garderen.cms.client.common.CMSException;

  /**
   * @return an array of the capabilities of the current user.
   * @exception com.garderen.cms.client.common.CMSException
   */
  public Capability[] getCapabilitiesForCurrentUser()
  throws CMSException;

  /**
   * @param userName Name of the user whose capabilities are desired in the returned array
   * @return an array of the capabilities of the given user.
   * @exception com.garderen.cms.client.common.CMSException
   */
  public Capability[] getCapabilitiesForUser(String userName)
  throws CMSException;

  /**
   * Lock this object
   *
   * @param override The option of overwritten locking. true: get sure that locking is held; false: attempt locking
   * @throws com.garderen.cms.client.common.CMSException
   */
  public void lock(boolean override)
  throws com.garderen.cms.client.common.CMSException;

  /**
   * Unlock this object. Do not use this if the lock was not set by the current caller.
   *
   * @param unlockAndSave option true: unlock and save the object
   * @throws com.garderen.cms.client.common.CMSException
   */
  public void unlock(boolean unlockAndSave)
  throws com.garderen.cms.client.common.CMSException;

  /**
   * Save changes for this object. If the object is not locked, the object would not be saved
   * @throws com.garderen.cms.client.common.CMSException
   */
  public void objectUpdated()
  throws com.garderen.cms.client.common.CMSException;

  /**
   * Save changes for this object. If force is set to false, the object would be saved only if it's locked
   * @param force true: save the changes no matter whether object is locked or not
   * @throws com.garderen.cms.client.common.CMSException
   */
  public void objectUpdated(boolean force)
  throws com.garderen.cms.client.common.CMSException;

  /**
   * Save changes for this object. If force is set to false, the object would be saved only if it's locked
   * @param force true: save the changes no matter whether object is locked or not
   * @param autoUnlock true: unlock the object after saving, if it was locked before saving
   * @throws com.garderen.cms.client.common.CMSException
   */
  public void objectUpdated(boolean force, boolean autoUnlock)
  throws com.garderen.cms.client.common.CMSException;

  /**
   * Save changes for this object. If force is set to false, the object would be saved only if it's locked
   * @param force true: save the changes no matter whether object is locked or not
   * @param autoUnlock true: unlock the object after saving, if it was locked before saving
   * @param origObjectID The ID of the original object
   * @throws com.garderen.cms.client.common.CMSException
   */
  public void objectUpdated(boolean force, boolean autoUnlock, ObjectId origObjectID)
  throws com.garderen.cms.client.common.CMSException;

  /**
   * Save the object that is characterized by the object change descriptor
   * @param changeDescriptor ObjectChangeDescriptor
   * @throws com.garderen.cms.client.common.CMSException
   */
  public void objectUpdated(ObjectChangeDescriptor changeDescriptor)
  throws com.garderen.cms.client.common.CMSException;

  /**
   * Asking whether this object has capacity of saving associations between itself and taxonomy categories
   */
  public boolean canModifyTaxonomyAssociations()
  throws com.garderen.cms.client.common.CMSException;

  /**
   * Add associations of this object with taxonomy categories.
   * @param categoryIds The category IDs to associate with
   * @param versionLabel The version defining label of the category IDs.
   */
  public void addTaxonomyAssociations (ObjectId[] categoryIds, String versionLabel)
  throws CMSException;

  /**
   * Remove associations of this object with taxonomy categories
   * @param categoryIds The category IDs to remove the associations with
   * @param versionLabel The version defining label of the category IDs.
   */
  public void removeTaxonomyAssociations (ObjectId[] categoryIds, String versionLabel)
  throws CMSException;

  /**
   * Remove all taxonomy associations of this object
   */
  public void removeAllTaxonomyAssociations ()
  throws CMSException;

  /**
   * Synchronize this object's status and its referenced objects with the CMS, especially useful
   * for record, file and record file items
   *
   * @param recursive true: apply the synchronization action to all of this object's direct
   *                        and indirect referenced non-system objects in database;
   *                 false: apply the synchronization action to this object only.
   * @param force true:  the synchronization action should always be performed regardless whether the
   *                     object has been locked or not;
   *              false: the synchronization action depends on the lock state of the object
   * @throws com.garderen.cms.client.common.CMSException
   */
  public void synchronize(boolean recursive, boolean force)
  throws com.garderen.cms.client.common.CMSException;
}
