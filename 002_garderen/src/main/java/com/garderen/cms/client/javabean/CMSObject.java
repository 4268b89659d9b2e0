/*
 * Client-side handle for one repository object, which holds the object's id and a session and
 * turns each call into a request on that session. Every method fetches the session through
 * getCMSObjectSession and passes getId() as the target object, so operations always act on the
 * object this handle names. No per-object state is cached here: bundles, capabilities and lock
 * state are read from the session on each call. Overloads that take a BulkRequest forward it
 * unchanged to the matching session overload. The constructor is protected, so instances come from
 * subclasses or from code in this package.
 */
package com.garderen.cms.client.javabean;

import com.garderen.cms.client.common.BulkRequest;
import com.garderen.cms.client.common.CMSConstants;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.CMSObjectType;

/**
 * <p>Client representation of a CMSObject instance. </p>
 */
public class CMSObject 
	extends ObjectIdWrapper
	implements java.io.Serializable {
	
	/**
	 * These constants are static, so subclasses that declare fields with the same names hide them
	 * rather than override them; CMSObject.TYPE_CODE is "CMOB" whatever the runtime type of an
	 * instance.
	 */
	public static final String JNDI_NAME = "vignette.ejb.cms.CMSObject";
	public static final String TYPE_CODE = "CMOB";
	public static CMSObjectType TYPE = CMSConstants.CMSObject.TYPE;

public static final int MAX_CREATOR_LENGTH = 80;
public static final int MAX_LAST_MOD_COMMENT_LENGTH = 255;
public static final int MAX_LAST_MODIFIER_LENGTH = 80;
public static final int MAX_LOCK_OWNER_LENGTH = 80;
public static final int MAX_NAME_LENGTH = 80;
public static final int MAX_DEPLOYMENT_TYPE_LENGTH = 80;



	/*
	 * Constructor.
	 */
	protected CMSObject() {
		super();
	}

	/*
	 * Cast the wrapped session bean to this wrapper objects session type.
	 */
	protected CMS getCMSObjectSession()
	throws java.rmi.RemoteException {
		// The cast fails with ClassCastException if the stored session is not the javabean CMS;
		// CMS constructors call setSession(this), and CMS wraps returned objects with
		// getSession(), so objects obtained through a CMS carry that CMS as their session.
		return (CMS)getSession();
	}


	public void remove()
	throws CMSException, java.rmi.RemoteException, javax.ejb.RemoveException {
		// Deletion is carried out by the session using this handle's id; the three other remove
		// overloads differ only in which deleteObject overload they select.
		getCMSObjectSession().deleteObject(getId());
	}

	public void remove(com.garderen.cms.client.common.BulkRequest supplimentalRequest)
	throws CMSException, java.rmi.RemoteException, javax.ejb.RemoveException {
		getCMSObjectSession().deleteObject(getId(),supplimentalRequest);
	}

	/**
	 * <p>Removes the object from the repository. </p>
	 * 
	 * @param logicalDelete Specifies whether to logically (if supported) delete the object or to remove
	 * the object from the repository.
	 */
	public void remove(boolean logicalDelete)
	throws CMSException, java.rmi.RemoteException {
		// The flag is handed to the session as given; whether a logical delete happens is decided
		// by the session, not here.
		getCMSObjectSession().deleteObject(getId(),logicalDelete);
	}

	public void remove(boolean logicalDelete, com.garderen.cms.client.common.BulkRequest supplimentalRequest)
	throws CMSException, java.rmi.RemoteException {
		getCMSObjectSession().deleteObject(getId(), logicalDelete, supplimentalRequest);
	}

	/**
	 * <p>Adds a new note to this CMSObject instance. </p>
	 * 
	 * @param note Note to add.
	 * @return int Number of the new note.
	 */
	public int addNote(String note)
	throws CMSException, java.rmi.RemoteException {
		// The number returned by the session is the handle that removeNote and replaceNote take to
		// address this note later.
		return getCMSObjectSession().addNote(getId(), note);
	}

	public void removeNote(int noteNumber)
	throws CMSException, java.rmi.RemoteException {
		getCMSObjectSession().removeNote(getId(), noteNumber);
	}

	public void replaceNote(int noteNumber, String newNoteContent)
	throws CMSException, java.rmi.RemoteException {
		getCMSObjectSession().replaceNote(getId(),noteNumber,newNoteContent);
	}

	/**
	 * Snapshot comments and labels are attached to a snapshot of this object, identified by the
	 * snapshot id that createSnapshot or createLabelledSnapshot returned.
	 */
	public void addSnapshotComment(com.garderen.cms.client.common.ObjectId snapshotId, String comment)
	throws CMSException, java.rmi.RemoteException {
		getCMSObjectSession().addSnapshotComment(getId(), snapshotId, comment);
	}

	public void addSnapshotLabel(com.garderen.cms.client.common.ObjectId snapshotId, String labelName)
	throws CMSException, java.rmi.RemoteException {
		getCMSObjectSession().addSnapshotLabel(getId(), snapshotId, labelName);
	}

	public void removeSnapshotLabel(String labelName)
	throws CMSException, java.rmi.RemoteException {
		getCMSObjectSession().removeSnapshotLabel(getId(), labelName);
	}

	/**
	 * The returned ObjectId names the new snapshot and can be passed to deleteSnapshot,
	 * restoreSnapshot or addSnapshotLabel; the label given here also lets the String overloads
	 * address the same snapshot.
	 */
	public com.garderen.cms.client.common.ObjectId createLabelledSnapshot(String labelName, String comment)
	throws CMSException, java.rmi.RemoteException {
		return getCMSObjectSession().createLabelledSnapshot(getId(), labelName, comment);
	}

	public com.garderen.cms.client.common.ObjectId createLabelledSnapshot(String labelName)
	throws CMSException, java.rmi.RemoteException {
		return getCMSObjectSession().createLabelledSnapshot(getId(), labelName);
	}

	public com.garderen.cms.client.common.ObjectId createSnapshot(String comment)
	throws CMSException, java.rmi.RemoteException {
		return getCMSObjectSession().createSnapshot(getId(), comment);
	}

	public com.garderen.cms.client.common.ObjectId createSnapshot()
	throws CMSException, java.rmi.RemoteException {
		return getCMSObjectSession().createSnapshot(getId());
	}

	public void deleteSnapshot(com.garderen.cms.client.common.ObjectId snapshotId)
	throws CMSException, java.rmi.RemoteException {
		getCMSObjectSession().deleteSnapshot(getId(), snapshotId);
	}

	/**
	 * Snapshots can be addressed either by id or by label name; each pair of overloads maps to the
	 * matching session overload with this object's id prepended.
	 */
	public void deleteSnapshot(String labelName)
	throws CMSException, java.rmi.RemoteException {
		getCMSObjectSession().deleteSnapshot(getId(), labelName);
	}

	public void restoreSnapshot(com.garderen.cms.client.common.ObjectId snapshotId)
	throws CMSException, java.rmi.RemoteException {
		getCMSObjectSession().restoreSnapshot(getId(), snapshotId);
	}

	public void restoreSnapshot(String labelName)
	throws CMSException, java.rmi.RemoteException {
		getCMSObjectSession().restoreSnapshot(getId(), labelName);
	}

	public void restoreSnapshot(com.garderen.cms.client.common.ObjectId snapshotId, boolean supressWorkflow)
	throws CMSException, java.rmi.RemoteException {
		// The workflow flag is forwarded as given; the two-argument restoreSnapshot overloads call
		// a session overload without it.
		getCMSObjectSession().restoreSnapshot(getId(), snapshotId, supressWorkflow);
	}

	public void restoreSnapshot(String labelName, boolean supressWorkflow)
	throws CMSException, java.rmi.RemoteException {
		getCMSObjectSession().restoreSnapshot(getId(), labelName, supressWorkflow);
	}

	/**
	 * <p>Retrieves the bundle associated with this CMS object. </p>
	 * 
	 * @param flags Flags that specify which attributes to retrieve.
	 * @return CMSObjectBundle Bundle instance that contains information about this CMSObject instance. 
	 */
	public CMSObjectBundle getBundle(CMSObjectBundleFlags flags)
	throws CMSException, java.rmi.RemoteException {
		// Each call asks the session again, so two calls may return different bundles if the
		// object changed in between; flags choose which attributes the session fills in.
		return getCMSObjectSession().getBundle(getId(), flags);	
	}

	/**
	 * <p>Sets the bundle on this CMS object. </p>
	 * 
	 * @param bundle Bundle instance that contains data to associate with the CMSObject instance that this method is used with.
	 */
	public void setBundle(CMSObjectBundle bundle)
	throws CMSException, java.rmi.RemoteException {
		getCMSObjectSession().setBundle(getId(),bundle);
	}

	public void setBundle(CMSObjectBundle bundle, boolean suppressWorkflow)
	throws CMSException, java.rmi.RemoteException {
		// The overload without suppressWorkflow calls a different session overload and so leaves
		// the workflow decision to the session.
		getCMSObjectSession().setBundle(getId(),bundle, suppressWorkflow);
	}

	public com.garderen.authz.client.Capability[] getCapabilitiesForCurrentUser()
	throws CMSException, java.rmi.RemoteException {
		return getCMSObjectSession().getCapabilitiesForCurrentUser(getId());
	}

	public com.garderen.authz.client.Capability[] getCapabilitiesForUser(String userName)
	throws CMSException, java.rmi.RemoteException {
		// Capabilities are looked up for this object and the named user;
		// getCapabilitiesForCurrentUser lets the session determine the user.
		return getCMSObjectSession().getCapabilitiesForUser(getId(), userName);
	}

	/**
	 * <p>Locks this CMSObject instance for the current user. </p>
	 * 
	 * @param force Specifies whether the lock should be forced.
	 */
	public void lock(boolean force)
	throws CMSException, java.rmi.RemoteException {
		// The lock is requested from the session for this object id; force is forwarded unchanged,
		// and unlock takes a force flag of its own.
		getCMSObjectSession().lockObject(getId(),force);
	}

	public void lock(boolean force, BulkRequest supplimentalRequest)
        throws CMSException, java.rmi.RemoteException {
                getCMSObjectSession().lockObject(getId(),force,supplimentalRequest);
        }

	/**
	 * <p>Unlocks this CMSObject instance. </p>
	 * 
	 * @param force Specifies whether the unlock should be forced.
	 */
	public void unlock(boolean force)
	throws CMSException, java.rmi.RemoteException {
		getCMSObjectSession().unlockObject(getId(), force);
	}

	public void unlock(boolean force, com.garderen.cms.client.common.BulkRequest supplimentalRequest)
	throws CMSException, java.rmi.RemoteException {
		getCMSObjectSession().unlockObject(getId(), force, supplimentalRequest);
	}

	/**
	 * <p>Notifies the server that this object has been updated. </p>
	 */
	public void objectUpdated()
	throws CMSException, java.rmi.RemoteException {
		getCMSObjectSession().objectUpdated(getId());
	}

	/**
	 * <p>Notifies the server that this object has been updated. </p>
	 * 
	 * @param suppressWorkflow Specifies whether workflow operations should be suppressed while the object associated with this method is
	 * being updated. When set to false, workflow operations are allowed.
	 */
	public void objectUpdated(boolean suppressWorkflow)
	throws CMSException, java.rmi.RemoteException {
		getCMSObjectSession().objectUpdated(getId(), suppressWorkflow);
	}

	/**
	 * The five objectUpdated overloads each map to the session overload with the same extra
	 * parameters, prefixed with this object's id.
	 */
	public void objectUpdated(boolean checkFrom, boolean checkTo)
	throws CMSException, java.rmi.RemoteException {
		getCMSObjectSession().objectUpdated(getId(), checkFrom, checkTo);
	}

	public void objectUpdated(boolean checkFrom, boolean checkTo, com.garderen.cms.client.common.ObjectId xmlFileId)
	throws CMSException, java.rmi.RemoteException {
		getCMSObjectSession().objectUpdated(getId(), checkFrom, checkTo, xmlFileId);
	}

	public void objectUpdated(com.garderen.cms.client.common.ObjectChangeDescriptor changeDescriptor)
	throws CMSException, java.rmi.RemoteException {
		getCMSObjectSession().objectUpdated(getId(), changeDescriptor);
	}

	public boolean canModifyTaxonomyAssociations()
	throws CMSException, java.rmi.RemoteException{
		return getCMSObjectSession().canModifyTaxonomyAssociations(getId());
	}

	public void addTaxonomyAssociations(com.garderen.cms.client.common.ObjectId[] taxonomies, String context)
	throws CMSException, java.rmi.RemoteException {
		// The session's taxonomy methods take an array of object ids, so this object's id is
		// wrapped in a one-element array; with id X the call becomes addTaxonomyAssociations([X],
		// taxonomies, context) and touches only this object.
		com.garderen.cms.client.common.ObjectId[] ids = new com.garderen.cms.client.common.ObjectId[1];
		ids[0] = getId();
		getCMSObjectSession().addTaxonomyAssociations(ids, taxonomies, context);
	}

	public void addTaxonomyAssociations(com.garderen.cms.client.common.ObjectId[] taxonomies, String context, com.garderen.cms.client.common.BulkRequest supplimentalRequest)
	throws CMSException, java.rmi.RemoteException {
		com.garderen.cms.client.common.ObjectId[] ids = new com.garderen.cms.client.common.ObjectId[1];
		ids[0] = getId();
		getCMSObjectSession().addTaxonomyAssociations(ids, taxonomies, context, supplimentalRequest);
	}

	public void removeTaxonomyAssociations(com.garderen.cms.client.common.ObjectId[] taxonomies, String context)
	throws CMSException, java.rmi.RemoteException {
		com.garderen.cms.client.common.ObjectId[] ids = new com.garderen.cms.client.common.ObjectId[1];
		ids[0] = getId();
		getCMSObjectSession().removeTaxonomyAssociations(ids, taxonomies,context);
	}

	public void removeTaxonomyAssociations(com.garderen.cms.client.common.ObjectId[] taxonomies, String context, com.garderen.cms.client.common.BulkRequest supplimentalRequest)
	throws CMSException, java.rmi.RemoteException {
		com.garderen.cms.client.common.ObjectId[] ids = new com.garderen.cms.client.common.ObjectId[1];
		ids[0] = getId();
		getCMSObjectSession().removeTaxonomyAssociations(ids, taxonomies,context, supplimentalRequest);
	}

	/**
	 * Same single-element wrapping as the add and remove variants, with no taxonomy list, so every
	 * association of this object is the target.
	 */
	public void removeAllTaxonomyAssociations()
	throws CMSException, java.rmi.RemoteException {
		com.garderen.cms.client.common.ObjectId[] ids = new com.garderen.cms.client.common.ObjectId[1];
		ids[0] = getId();
		getCMSObjectSession().removeAllTaxonomyAssociations(ids);
	}

        public void removeAllTaxonomyAssociations(com.garderen.cms.client.common.BulkRequest supplimentalRequest)
        throws CMSException, java.rmi.RemoteException {
                com.garderen.cms.client.common.ObjectId[] ids = new com.garderen.cms.client.common.ObjectId[1];
                ids[0] = getId();
                getCMSObjectSession().removeAllTaxonomyAssociations(ids, supplimentalRequest);
        }

	/**
	 * Both dirty flags go straight to the session together with this object's id.
	 */
	public void synchronize(boolean referencesDirty, boolean deploymentDirty)
	throws CMSException, java.rmi.RemoteException {
		getCMSObjectSession().synchronize(getId(),referencesDirty,deploymentDirty);
	}
}
