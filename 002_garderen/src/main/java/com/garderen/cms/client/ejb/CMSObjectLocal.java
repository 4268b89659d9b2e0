package com.garderen.cms.client.ejb;

import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.ObjectChangeDescriptor;
import com.garderen.cms.client.common.ObjectId;

import javax.ejb.EJBLocalObject;

/**
 *  CMSObject Local interface.
 */
public interface CMSObjectLocal extends EJBLocalObject
{
    /**
       This is the java:comp/env JNDI path for the CMSObjectLocal bean.
    */
    public static final String JNDI_NAME = "vignette.ejb.cms.CMSObject";

    /**
       Identifies this type to initialization infrastructure.
    */
    public static final String TYPE_CODE = "CMOB";

    /**
     * Upper bounds, in characters, for this object's stored string attributes. The interface only
     * declares the numbers. None of the methods below takes a length argument, so a caller that
     * builds a name, creator, modifier or lock-owner value should keep it within these limits
     * before passing it on.
     */
    public static final int MAX_CREATOR_LENGTH = 80;
    /**
     * This 255 matches the "up to 255 characters" stated for note text in addNote and replaceNote.
     * Change both together if either one moves.
     */
    public static final int MAX_LAST_MOD_COMMENT_LENGTH = 255;
    /**
     * Same 80-character bound as the creator and lock owner, so one principal name fits all three
     * fields.
     */
    public static final int MAX_LAST_MODIFIER_LENGTH = 80;
    /**
     * Same 80-character bound as the creator and last modifier. A lock owner taken from either of
     * those fields therefore fits without truncation.
     */
    public static final int MAX_LOCK_OWNER_LENGTH = 80;
    /**
     * 80 characters for the object name, the same width as the principal-name fields above.
     */
    public static final int MAX_NAME_LENGTH = 80;
    /**
     * 80 characters for the deployment type value, matching the other name-like fields.
     */
    public static final int MAX_DEPLOYMENT_TYPE_LENGTH = 80;

    /**
     * Delete this object.
     *
     * @param throwEx If <code>true</code> throw exception if object does not exist.
     *
     * @exception CMSException Thrown by implementation when it needs to severely
     * restrict processing due to a condition in a resource that cannot
     * process normally.  Examples of these conditions are: insufficient access,
     * old version, locked object, etc..
     *
     * @roles Users can only delete objects when they have the "Edit" capability.
     *
     * @see #getCapabilitiesForUser
     */
    public void remove(boolean throwEx)
        throws CMSException
        ;

    /**
     * Adds a note to the current object associated
     *
     * @param noteText The valid string containing up to 255 characters.
     *
     * @return uniqueNoteId
     *
     * @exception CMSException Thrown by implementation when it needs to severely
     * restrict processing due to a condition in a resource that cannot
     * process normally.  Examples of these conditions are: insufficient access,
     * old version, locked object, etc..
     *
     * @roles Users must have at least the Read and Edit capabilities to use this method.
     *
     * @see #replaceNote
     * @see #removeNote
     */
    public int addNote(String  noteText)
        throws CMSException
        ;

    /**
     * Removes a note from the current object associated
     *
     * @param noteId Note ID of the note that should be deleted
     *
     * @exception CMSException Thrown by implementation when it needs to severely
     * restrict processing due to a condition in a resource that cannot
     * process normally.  Examples of these conditions are: insufficient access,
     * old version, locked object, etc..
     *
     * @roles Users must have at least the Read and Edit capabilities to use this method.
     *
     * @see #replaceNote
     * @see #addNote
     */
    public void removeNote(int noteId)
        throws CMSException
        ;

    /**
     * Replaces the note for the current object associated with the given unique note-id
     *
     * @param noteId Note ID of the note that should be replaced
     * @param noteText The valid string containing up to 255 characters.
     *
     *
     * @exception CMSException Thrown by implementation when it needs to severely
     * restrict processing due to a condition in a resource that cannot
     * process normally.  Examples of these conditions are: insufficient access,
     * old version, locked object, etc..
     *
     * @roles Users must have at least the Read and Edit capabilities to use this method.
     *
     * @see #addNote
     * @see #removeNote
     */
    public void replaceNote(int noteId,String  noteText)
        throws CMSException
        ;

    /**
     * Add comment to a snapshot of this sourceId
     *
     * @param snapId
     * @param comment
     *
     * @exception CMSException Thrown by implementation when it needs to severely
     * restrict processing due to a condition in a resource that cannot
     * process normally.  Examples of these conditions are: insufficient access,
     * old version, locked object, etc..
     *
     * @roles Users must have at least the Read and Edit capabilities to use this method.
     */
    public void addSnapshotComment(ObjectId  snapId,String  comment)
        throws CMSException
        ;

    /**
     * Add a label to a snapshot of this sourceId
     *
     * @param snapId
     * @param label
     *
     * @exception CMSException Thrown by implementation when it needs to severely
     * restrict processing due to a condition in a resource that cannot
     * process normally.  Examples of these conditions are: insufficient access,
     * old version, locked object, etc..
     *
     * @roles Users must have at least the Read and Edit capabilities to use this method.
     */
    public void addSnapshotLabel(ObjectId  snapId,String  label)
        throws CMSException
        ;

    /**
     * Remove a label from a snapshot of this sourceId
     *
     * @param label
     *
     * @exception CMSException Thrown by implementation when it needs to severely
     * restrict processing due to a condition in a resource that cannot
     * process normally.  Examples of these conditions are: insufficient access,
     * old version, locked object, etc..
     *
     * @roles Users must have at least the Read and Edit capabilities to use this method.
     *
     * @see #createLabelledSnapshot
     */
    public void removeSnapshotLabel(String label )
        throws CMSException
        ;

    /**
     *
     * Create a labelled snapshot of this sourceId
     *
     * @param label
     * @param comment
     *
     * @return the newly created snapshot id
     *
     * @exception CMSException Thrown by implementation when it needs to severely
     * restrict processing due to a condition in a resource that cannot
     * process normally.  Examples of these conditions are: insufficient access,
     * old version, locked object, etc..
     *
     * @roles Users must have at least the Read, Edit, and Lock capabilities to use this method.
     *
     * @see #removeSnapshotLabel
     */
    public ObjectId createLabelledSnapshot(String  label, String  comment )
        throws CMSException
        ;

    /**
     *
     * Create a labelled snapshot of this sourceId
     *
     * @param label
     *
     * @return the newly created snapshot id
     *
     * @exception CMSException Thrown by implementation when it needs to severely
     * restrict processing due to a condition in a resource that cannot
     * process normally.  Examples of these conditions are: insufficient access,
     * old version, locked object, etc..
     *
     * @roles Users must have at least the Read, Edit, and Lock capabilities to use this method.
     *
     * @see #removeSnapshotLabel
     */
    public ObjectId createLabelledSnapshot(String  label )
        throws CMSException
        ;

    /**
     *
     * Create a snapshot of this sourceId
     *
     * @param comment
     *
     * @return the newly created snapshot id
     *
     * @exception CMSException Thrown by implementation when it needs to severely
     * restrict processing due to a condition in a resource that cannot
     * process normally.  Examples of these conditions are: insufficient access,
     * old version, locked object, etc..
     *
     * @roles Users must have at least the Read, Edit, and Lock capabilities to use this method.
     *
     * @see #deleteSnapshot
     */
    public ObjectId createSnapshot(String  comment )
        throws CMSException
        ;

    /**
     *
     * Create a snapshot of this object
     *
     * @return the newly created snapshot id
     *
     * @exception CMSException Thrown by implementation when it needs to severely
     * restrict processing due to a condition in a resource that cannot
     * process normally.  Examples of these conditions are: insufficient access,
     * old version, locked object, etc..
     *
     * @roles Users must have at least the Read, Edit, and Lock capabilities to use this method.
     *
     * @see #deleteSnapshot
     */
    public ObjectId createSnapshot()
        throws CMSException
        ;

    /**
     *
     * Delete one snapshot of this object
     *
     * @param id
     *
     * @exception CMSException Thrown by implementation when it needs to severely
     * restrict processing due to a condition in a resource that cannot
     * process normally.  Examples of these conditions are: insufficient access,
     * old version, locked object, etc..
     *
     * @roles Users must have at least the Read and Edit capabilities to use this method.
     *
     * @see #createSnapshot
     */
    public void deleteSnapshot(ObjectId id )
        throws CMSException
        ;

    /**
     *
     * Delete one snapshot of this object
     *
     * @param label
     *
     * @exception CMSException Thrown by implementation when it needs to severely
     * restrict processing due to a condition in a resource that cannot
     * process normally.  Examples of these conditions are: insufficient access,
     * old version, locked object, etc..
     *
     * @roles Users must have at least the Read and Edit capabilities to use this method.
     *
     * @see #createSnapshot
     */
    public void deleteSnapshot(String label )
        throws CMSException
        ;

    /**
     *
     * Restore a snapshot of this object
     *
     * @param snapId
     *
     * @exception CMSException Thrown by implementation when it needs to severely
     * restrict processing due to a condition in a resource that cannot
     * process normally.  Examples of these conditions are: insufficient access,
     * old version, locked object, etc..
     *
     * @roles Users must have at least the Read and Edit capabilities to use this method.
     *
     * @see #createSnapshot
     */
    public void restoreSnapshot(ObjectId  snapId)
        throws CMSException
        ;

    /**
     *
     * Restore a snapshot of this object
     *
     * @param label
     *
     * @exception CMSException Thrown by implementation when it needs to severely
     * restrict processing due to a condition in a resource that cannot
     * process normally.  Examples of these conditions are: insufficient access,
     * old version, locked object, etc..
     *
     * @roles Users must have at least the Read and Edit capabilities to use this method.
     *
     * @see #createSnapshot
     */
    public void restoreSnapshot(String  label)
        throws CMSException
        ;

    /**
     *
     * Restore a snapshot of this object
     *
     * @param snapId
     * @param remove
     *
     * @exception CMSException Thrown by implementation when it needs to severely
     * restrict processing due to a condition in a resource that cannot
     * process normally.  Examples of these conditions are: insufficient access,
     * old version, locked object, etc..
     *
     * @roles Users must have at least the Read and Edit capabilities to use this method.
     *
     * @see #createSnapshot
     */
    public void restoreSnapshot(ObjectId snapId, boolean remove)
        throws CMSException
        ;

    /**
     *
     * Restore a snapshot of this object
     *
     * @param label
     * @param remove
     *
     * @exception CMSException Thrown by implementation when it needs to severely
     * restrict processing due to a condition in a resource that cannot
     * process normally.  Examples of these conditions are: insufficient access,
     * old version, locked object, etc..
     *
     * @roles Users must have at least the Read and Edit capabilities to use this method.
     *
     * @see #createSnapshot
     */
    public void restoreSnapshot(String label, boolean remove)
        throws CMSException
        ;

    /**
     * Get the encapsulation of object's data.  It is expected that the CMSObjectBundle that is
     * returned by this method will contain <strong>descriptors</strong> of the subobjects of this
     * <code>CMSObjectLocal</code> -- that is, the CMSObjectBundle will contain information that is
     * sufficient to identify and to retrieve all of the CMSObject's subobject instances.  This
     * similar to (but distinct from) the notion of streaming or "flattening".
     *
     * @roles Users must have at least the Read capability to use this method.
     *
     * @param flags This bitmask will be inspected to determine specific attributes and
     * traits that may vary from one CMSObject bundle to another.  It is important to realize that the
     * CMSObjectBundleFlags.SnapshotDependents flag <em>may</em> have an affect.  Each CMSObjectLocal
     * knows how much information to serialize (values, descriptors) for each of its EJB dependents.
     * For example, the CMSObjectBundleFlags.SnapshotDependents flag is inspected when a FileItemLocal
     * is asked to serialize itself.  By default, FileItemLocal will _not_ serialize its
     * FileSourceLocal dependent.  However, when this flag is present the Bundle will contain
     * enough data to identify the FileSource and (perhaps) enough data to create a new one.
     * This will typically be used when performing a snapshot.
     *
     * @return A CMSObjectBundle which best represents this CMSObjectLocal.
     *
     * @see #setBundle
     */
    public CMSObjectBundle getBundle(CMSObjectBundleFlags flags )
        throws CMSException
        ;

    /**
     * Get the unique primary key for this CMSObjectLocal bean.
     *
     * @roles Users must have at least the Read capability to use this method
     * unless otherwise noted.
     *
     * @return The identifier for this CMSObjectLocal bean.
     *
     */
    public ObjectId getId()
        throws CMSException
        ;

    /**
     * Set this CMSObjectLocal's content.
     *
     * @roles Users must have at least the Read and Edit capabilities to use this method.
     *
     * @param bundle The data which is to be placed into this CMSObjectLocal bean.
     *
     * @see #getBundle
     * @see #setBundle
     */
    public void setBundle(CMSObjectBundle bundle)
        throws CMSException
        ;

    /**
     * Set this CMSObjectLocal's content.
     *
     * @roles Users must have at least the Read and Edit capabilities to use this method.
     *
     * @param bundle The data which is to be placed into this CMSObjectLocal bean.
     *
     * @param disableCheck If set, final modification check will be disabled
     *
     * @see #getBundle
     * @see #setBundle
     */
    public void setBundle(CMSObjectBundle bundle, boolean disableCheck)
        throws CMSException
        ;

    /**
     * Get the capabilities allowed for the current user.
     *
     * @roles Users must have at least the Read capability to use this method.
     *
     * @return The Set of Capability instances.  If the current user has LIST-VERSIONS capability,
     * then CapabilityEnum.LIST_VERSIONS will be in the returned Set.  If the current user has LIST-DEPENDENCIES
     * capability, then CapabilityEnum.LIST_DEPENDENCIES will be in the returned Set, etc..
     *
     * @see com.garderen.authz.client.CapabilityEnum
     * @see #getCapabilitiesForUser(String)
     *
     */
    public Capability[] getCapabilitiesForCurrentUser()
        throws CMSException
        ;

    /**
     * Get the capabilities allowed for the given user.
     *
     * @roles Users must have at least the Read capability to use this method.
     *
     * @param princName The user principal for which the Set of Capability instances should be calculated.
     *
     * @return The Set of Capability instances.  If the current user has LIST-VERSIONS capability,
     * then CapabilityEnum.LIST_VERSIONS will be in the returned Set.  If the current user has LIST-DEPENDENCIES
     * capability, then CapabilityEnum.LIST_DEPENDENCIES will be in the returned Set, etc..
     *
     * @see com.garderen.authz.client.CapabilityEnum
     * @see #getCapabilitiesForUser(String)
     *
     */
    public Capability[] getCapabilitiesForUser(String princName)
        throws CMSException
        ;

    /**
     * Lock this object. This method is idempotent and thread and transaction-safe.
     *
     * @roles This method requires that users have at least the Lock and Read capabilities
     * on this object.  The protected container's transaction demarcation will not affect the
     * lock status.
     *
     * @param bypassLockOwner Specifies whether or not to bypass the lock owner check.
     *
     * @see #unlock
     *
     */
    public void lock(boolean bypassLockOwner)
        throws CMSException
        ;

    /**
     * Unlock this object. This method is idempotent and thread and transaction-safe.
     *
     * @roles This method requires that users have at least the Unlock and Read capabilities
     * on this object.  The protected container's transaction demarcation will not affect the
     * lock status.
     *
     * @param bypassLockOwner Specifies whether or not to bypass the lock owner check.
     *
     * @see #lock
     */
    public void unlock(boolean bypassLockOwner)
        throws CMSException
        ;

    /**
     * Set last modified date, notify object persister, notify dependents, and invalidate cached instances.
     * @exception CMSException if it fails for any reason.
     */
    public void objectUpdated()
        throws CMSException
        ;

    /**
     * Set last modified date, notify object persister, notify dependents, and invalidate cached instances.
     * @param topLevel true if parent is not another LocalCMSObject.
     * @exception CMSException if it fails for any reason.
     */
    public void objectUpdated(boolean topLevel)
        throws CMSException
        ;

    /**
     * Set last modified date, notify object persister, notify dependents, and invalidate cached instances.
     * @param topLevel true if parent is not another LocalCMSObject.
     * @exception CMSException if it fails for any reason.
     */
    public void objectUpdated(boolean topLevel, boolean syncData)
        throws CMSException
        ;

    /**
     * Set last modified date, notify object persister, notify dependents, and invalidate cached instances.
     * @param topLevel true if parent is not another LocalCMSObject.
     * @param parId the id of the parent publication.
     * @exception CMSException if it fails for any reason.
     */
    public void objectUpdated(boolean topLevel, boolean syncData, ObjectId parId)
        throws CMSException
        ;

    /**
     * Set last modified date, notify object persister, notify dependents, and invalidate cached instances.
     * @param change a descriptor providing details about the object's update.
     * @exception CMSException if it fails for any reason.
     */
    public void objectUpdated(ObjectChangeDescriptor change)
        throws CMSException
        ;

    /**
     * Do one or more taxonomy categories exist for this CMS object?
     * @exception CMSException if it fails for any reason.
     */
    public boolean canModifyTaxonomyAssociations()
        throws CMSException
        ;

    /**
     * Add taxonomy category association
     * @param categories Categories ids that should be associated with
     * the current object
     * @param taxonomyName the specific Taxonomy that is used for this
     * category reference
     * @exception CMSException Thrown by implementation when it needs
     * to severely restrict processing due to a condition in a
     * resource that cannot process normally. Examples of these
     * conditions are: insufficient access, old version, locked
     * object, etc..
     */
    public void addTaxonomyAssociations(ObjectId categories[], String taxonomyName )
        throws CMSException
        ;

    /**
     * Remove existing taxonomy association
     *
     * @param categories Categories ids that should be removed from
     * the association for this object
     * @param taxonomyName the specific Taxonomy that is used for this
     * category reference
     * @exception CMSException Thrown by implementation when it needs
     * to severely restrict processing due to a condition in a
     * resource that cannot process normally. Examples of these
     * conditions are: insufficient access, old version, locked
     * object, etc..
     */
    public void removeTaxonomyAssociations(ObjectId categories[], String taxonomyName )
        throws CMSException
        ;

    /**
     * Remove all taxonomy categories associated with this object
     *
     * @exception CMSException Thrown by implementation when it needs
     * to severely restrict processing due to a condition in a
     * resource that cannot process normally. Examples of these
     * conditions are: insufficient access, old version, locked
     * object, etc..
     */
    public void removeAllTaxonomyAssociations()
        throws CMSException
        ;

    /**
     * Synchronizes this object.
     * @exception CMSException if it fails for any reason.
     */
    public void synchronize(boolean recurse, boolean overwrite)
     throws CMSException
     ;

}
