/*
 * Wraps a business manager (CMSObjectBm) for one CMS object and turns each public operation into a
 * guarded sequence. The sequence loads the manager lazily, checks capabilities and whether another
 * user holds the lock, clears modification flags, applies the change, records history where
 * applicable, sends a notification and closes the environment's connection in a finally block.
 * Subclasses supply the concrete manager through the constructor and override the objectUpdated
 * and synchronize variants, which here throw NotImplementedException. Capability checks come in
 * two forms: ensureCapabilitiesOnEntity checks against this object's ACL, and the static
 * ensureCapabilities checks without an ACL or object id. SQLExceptions from the manager are
 * rewrapped as CMSException.
 */
package com.garderen.cms.server.persist;

import com.garderen.authz.Capabilities;
import com.garderen.authz.client.AccessControlList;
import com.garderen.authz.client.AuthzException;
import com.garderen.authz.client.AuthzHelper;
import com.garderen.authz.client.Capability;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.NotImplementedException;
import com.garderen.cms.client.common.ObjectChangeDescriptor;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.SnapshotType;
import com.garderen.cms.client.config.CMSLocalData;
import com.garderen.cms.server.bm.CMSObjectBm;
import com.garderen.cms.server.common.CMSServerHomeFactory;
import com.garderen.cms.server.ejb.SEJBMsg;
import com.garderen.cms.server.env.Environ;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.sql.SQLException;

/**
 * This class is the base class for all CMS objects Persistors.
 **/
public abstract class CMSObjectPersistor implements ICMSObjectPersistor {

    /**
     * Used only by deleteSnapshots, to log each snapshot that fails to delete when debug logging
     * is on.
     */
    private final ContextLogger logger = LoggingManager.getContextLogger(CMSObjectPersistor.class);

    private final Environ mEnv;

    /**
     * Loaded on first use by getBm; operations reach it through getBm so it is loaded before any
     * call on it.
     */
    private final CMSObjectBm mBm;

    /**
     * Besides naming the object, this instance is the monitor getBm locks on while loading, and it
     * is the id passed to authorization checks and error messages.
     */
    private final ObjectId mId;

    /**
     * Null until getUser first reads the user from the environment, then cached for the life of
     * this persistor.
     */
    private String mUser;

    /**
     * CMSObjectPersistor default constructor.
     * @param pEnv Environment instance
     * @param id ObjectId of the instance
     * @param bm Instance of CMSObjectBM
     */
    protected CMSObjectPersistor(Environ pEnv, ObjectId id, CMSObjectBm bm) {
        // A null environment falls back to Environ.getASInstance(), so mEnv is never null
        // afterwards.
        mEnv = pEnv != null ? pEnv : Environ.getASInstance();
        mBm = bm;
        mId = id;
    }

    /**
     * Returns the Business Manager object held by this Persistor.
     * @return Business Manager object
     */
    protected CMSObjectBm getBm() {
        // Double-checked loading: the outer test skips locking once loaded, and the inner test
        // keeps a thread that waited on the monitor from loading a second time.
        if (!mBm.isLoaded()) {
            // Without an id there is nothing to load and no monitor, so this fails fast with a
            // NullPointerException naming the id.
            if (mId == null)
                throw new NullPointerException("ObjectId");
            
            // The monitor is the ObjectId instance itself, so persistors holding that same
            // instance also wait on each other here.
            synchronized (mId) {
                if (!mBm.isLoaded()) {
                    try {
                        mBm.load(mEnv, mId);
                    } catch(CMSException e) {
                        // getBm declares no checked exceptions, so a load failure reaches callers
                        // as an unchecked RuntimeException wrapping the CMSException.
                        throw new RuntimeException(e); // TODO: should this really be a runtime exception???
                    } finally {
                        // The connection used for loading is closed whether or not the load
                        // succeeded.
                        mEnv.closeConnection();
                    }
                }
            }
        }
        
        return mBm;
    }

    protected Environ getEnv() {
        return mEnv;
    }

	public void delete() throws CMSException {
      try {
	    // Takes the logical-delete choice from the CMS configuration and passes rollbackOnEx
	    // false, unlike delete(boolean), which passes true. A configuration read failure becomes a
	    // CMSException.
	    delete( CMSLocalData.getCMSComp().getLogicalDelete(), false, true );
	  } catch( ConfigException e ) {
	    throw CMSException.getOne(this, e); // TODO: should we throw a runtime exception here instead?
      } 
	}

    /**
     * Deletes an instance of the CMS Object.
     * @param logicalDelete Boolean specifying that the instance is logically
     * deleted and can be restored, where the object supports snapshots;
     * otherwise it is physically removed.
     * @exception CMSException
     */
	public void delete(boolean logicalDelete) throws CMSException {
        delete( logicalDelete, true, true );
    }

    /**
     * Shared delete path; rollbackOnEx and removeContent are forwarded unchanged to whichever
     * remove call the manager receives.
     */
    protected void delete(boolean logicalDelete, boolean rollbackOnEx, boolean removeContent) throws CMSException {
        CMSObjectBm bm = getBm();
        Environ env = getEnv();
        boolean purge;

        try {
            // physical delete trumps logical delete
            if (logicalDelete) {
                // A logical delete needs both DELETE and PURGE_AND_RESTORE on this object, a
                // physical one only DELETE; a missing capability throws before the lock check or
                // any removal.
                ensureCapabilitiesOnEntity(Capabilities.DELETE, Capabilities.PURGE_AND_RESTORE);
            } else {
                ensureCapabilitiesOnEntity(Capabilities.DELETE);
            }
            // Reduces to "not logical, or no snapshot support". For example logicalDelete true on
            // an object without snapshots gives purge true and a physical removal, while
            // logicalDelete true with snapshot support gives purge false and a logical removal.
            purge = (logicalDelete && !bm.supportsSnapshots()) || !logicalDelete;

            // you cannot delete a content item if other users have it locked
            ensureNotLockedByAnotherUser();

            if (purge)
                bm.physicalRemove(env, rollbackOnEx, removeContent);
            else
                bm.logicalRemove(env, rollbackOnEx, removeContent);

            // The delete notification is sent only after the removal call returns; an exception
            // from the removal skips it.
            bm.sendDeleteNotification();
        } finally {
            env.closeConnection();
        }
    }

    /**
     * Adds a note to the CMS object.
     * @param note String version of the note
     * @return Index number of the note inside the list
     * @exception CMSException
     */
    public int addNote(String note) throws CMSException {
        CMSObjectBm bm = getBm();
        Environ env = getEnv();

        try {
            ensureNotLockedByAnotherUser();

            // Mutating operations keep one order: clear the modification flags, apply the change,
            // optionally record history, then send the modification notification.
            bm.clearModFlags();
            // The index comes from the manager and is returned only after history recording and
            // the notification have both succeeded.
            final int retVal = bm.addNote(env, note);

            // The history tag uses the runtime class name plus the method, so a subclass instance
            // records its own class name.
            bm.recordHistory(env, getClass().getName() + ".addNote");
            bm.sendModNotification(env);

            return retVal;
        } catch (SQLException e) {
            throw CMSException.getOne(this, e);
        } finally {
            env.closeConnection();
        }
    }

    /**
     * Removes a note from the CMS object.
     * @param num Index number of the note inside the list
     * @exception CMSException
     */
    public void removeNote(int num) throws CMSException {
        CMSObjectBm bm = getBm();
        Environ env = getEnv();

        try {
            // Removing a note requires MODIFY on this object's ACL, checked before the lock.
            ensureCapabilitiesOnEntity(Capabilities.MODIFY);
            ensureNotLockedByAnotherUser();

            bm.clearModFlags();
            // num is the index in the note list, as returned by addNote.
            bm.removeNote(env, num);

            bm.recordHistory(env, getClass().getName() + ".removeNote");
            bm.sendModNotification(env);
        } catch (SQLException e) {
            throw CMSException.getOne(this, e);
        } finally {
            env.closeConnection();
        }
    }

    /**
     * Replaces an existing note with new note
     * @param num Index number of the note inside the list
     * @param text Replacement note as a String
     * @exception CMSException
     */
    public void replaceNote(int num, String text) throws CMSException {
        CMSObjectBm bm = getBm();
        Environ env = getEnv();

        try {
            ensureCapabilitiesOnEntity(Capabilities.MODIFY);
            ensureNotLockedByAnotherUser();

            bm.clearModFlags();
            bm.replaceNote(env, num, text);

            bm.recordHistory(env, getClass().getName() + ".replaceNote");
            bm.sendModNotification(env);
        } catch (SQLException e) {
            throw CMSException.getOne(this, e);
        } finally {
            env.closeConnection();
        }
    }

    /**
     * Adds a comment to a snapshot.
     * @param snapshotId Snapshot identification number
     * @param comment String comment for the snapshot
     * @exception CMSException
     */
    public void addSnapshotComment(ObjectId snapshotId, String comment) throws CMSException {
        CMSObjectBm bm = getBm();
        Environ env = getEnv();

        try {
            // SNAPSHOT_CONTENT is checked against this object's ACL here; the snapshot comment and
            // label operations record no history entry.
            ensureCapabilitiesOnEntity(Capabilities.SNAPSHOT_CONTENT);
            ensureNotLockedByAnotherUser();

            bm.clearModFlags();
            bm.addSnapshotComment(env, snapshotId, comment);

            bm.sendModNotification(env);
        } catch (SQLException e) {
            throw CMSException.getOne(this, e);
        } finally {
            env.closeConnection();
        }
    }

    /**
     * Adds a label to a snapshot.
     * @param snapshotId ID of the snapshot
     * @param labelName String naming a label for the snapshot
     * @exception CMSException
     */
    public void addSnapshotLabel(ObjectId snapshotId, String labelName) throws CMSException {
        CMSObjectBm bm = getBm();
        Environ env = getEnv();

        try {
            // Unlike addSnapshotComment, this uses the static check, which does not consult this
            // object's ACL.
            ensureCapabilities(Capabilities.SNAPSHOT_CONTENT);
            ensureNotLockedByAnotherUser();

            bm.clearModFlags();
            bm.addSnapshotLabel(env, snapshotId, labelName);

            bm.sendModNotification(env);
        } catch (SQLException e) {
            throw CMSException.getOne(this, e);
        } finally {
            env.closeConnection();
        }
    }

    /**
     * Removes a labelName from a snapshot
     * @param labelName String of the label to be removed from snapshot
     * @exception CMSException
     */
    public void removeSnapshotLabel(String labelName) throws CMSException {
        CMSObjectBm bm = getBm();
        Environ env = getEnv();

        try {
            ensureCapabilities(Capabilities.SNAPSHOT_CONTENT);
            ensureNotLockedByAnotherUser();

            bm.clearModFlags();
            bm.removeSnapshotLabel(env, labelName);

            bm.sendModNotification(env);
        } catch (SQLException e) {
            throw CMSException.getOne(this, e);
        } finally {
            env.closeConnection();
        }
    }

    /**
     * The three shorter snapshot overloads end here with null for the missing label or comment;
     * the snapshot is always created as SnapshotType.USER.
     */
    public ObjectId createLabelledSnapshot(String labelName, String comment) throws CMSException {
        CMSObjectBm bm = getBm();
        Environ env = getEnv();

        try {
            ensureCapabilities(Capabilities.SNAPSHOT_CONTENT);
            ensureNotLockedByAnotherUser();

            bm.clearModFlags();
            // The new snapshot's id comes from the manager and is returned only after the
            // notification has been sent.
            ObjectId id = bm.createSnapshot(env, SnapshotType.USER, labelName, comment);

            bm.sendModNotification(env);

            return id;
        } catch (SQLException e) {
            throw CMSException.getOne(this, e);
        } finally {
            env.closeConnection();
        }
    }

    public ObjectId createLabelledSnapshot(String labelName) throws CMSException {
        return createLabelledSnapshot( labelName, null );
    }

    public ObjectId createSnapshot(String comment) throws CMSException {
        return createLabelledSnapshot( null, comment );
    }

    public ObjectId createSnapshot() throws CMSException {
        return createLabelledSnapshot( null, null );
    }

    public void deleteSnapshots(ObjectId... snapshotIds) throws CMSException {
        // An empty array returns at once, without loading the manager, checking capabilities or
        // using the connection.
        if (snapshotIds.length > 0) {
            CMSObjectBm bm = getBm();
            Environ env = getEnv();
            boolean deletedAtLeastOneObject = false;
            CMSException cmsException = null;
            try {
                // security and business validations
                ensureCapabilities(Capabilities.SNAPSHOT_CONTENT);
                ensureNotLockedByAnotherUser();

                bm.clearModFlags();
                // Every id is attempted even after a failure. For example, with three ids where
                // the second fails, the first and third are deleted, one notification is sent, and
                // then the second's exception is thrown.
                for ( ObjectId snapshotId : snapshotIds ) {
                    try {
                        bm.deleteSnapshot(env, snapshotId);
                        deletedAtLeastOneObject = true;
                    } catch (CMSException e) {
                        // Log the exception and continue. We
                        // will report this exception at the very end.
                        if ( logger.isDebugEnabled()) {
                            MsgObject mo = SEJBMsg.getMsgObject("74", snapshotId, getId());
                            logger.debug( mo, e );
                        }
                        // Save the first CMSException thrown.
                        if ( cmsException == null ) {
                            cmsException = e;
                        }
                    }
                } // for

                // One notification covers all successful deletions; none is sent if every deletion
                // failed.
                if ( deletedAtLeastOneObject ) {
                    bm.sendModNotification(env);
                }
                if ( cmsException != null ) {
                    throw cmsException;
                }
            } catch (SQLException e) {
                throw CMSException.getOne(this, e);
            } finally {
                env.closeConnection();
            }
        } // if
    }

    /**
     * Same collect-and-continue scheme as the ObjectId variant, keyed by label name.
     */
    public void deleteSnapshots(String... labelNames) throws CMSException {
        if (labelNames.length > 0) {
            CMSObjectBm bm = getBm();
            Environ env = getEnv();
            boolean deletedAtLeastOneObject = false;
            CMSException cmsException = null;

            try {
                // security and business validations
                ensureCapabilities(Capabilities.SNAPSHOT_CONTENT);
                ensureNotLockedByAnotherUser();

                bm.clearModFlags();
                for ( String labelName : labelNames ) {
                    try {
                        bm.deleteSnapshot(env, labelName);
                        deletedAtLeastOneObject = true;
                    } catch (CMSException e) {
                        // Log the exception and continue. We
                        // will report this exception at the very end.
                        if ( logger.isDebugEnabled()) {
                            MsgObject mo = SEJBMsg.getMsgObject("74", labelName, getId());
                            logger.debug( mo, e );
                        }
                        // Save the first CMSException thrown.
                        if ( cmsException == null ) {
                            cmsException = e;
                        }
                    }
                } // for

                if ( deletedAtLeastOneObject ) {
                    bm.sendModNotification(env);
                }
                if ( cmsException != null ) {
                    throw cmsException;
                }
            } catch (SQLException e) {
                throw CMSException.getOne(this, e);
            } finally {
                env.closeConnection();
            }
        } // if
    }

    public void restoreSnapshot(ObjectId snapshotId) throws CMSException {
        restoreSnapshot( snapshotId, false );
    }
    
    /**
     * suppressWf affects only the notification; the one-argument overload passes false.
     */
    public void restoreSnapshot(ObjectId snapshotId, boolean suppressWf) throws CMSException {
        CMSObjectBm bm = getBm();
        Environ env = getEnv();

        try {
            ensureNotLockedByAnotherUser();

            bm.clearModFlags();
            bm.restoreSnapshot(env, snapshotId);
            bm.recordHistory(env, getClass().getName() + ".restoreSnapshot");
            bm.sendModNotification(env, suppressWf);
        } catch (SQLException e) {
            throw CMSException.getOne(this, e);
        } finally {
            env.closeConnection();
        }
    }

    public void restoreSnapshot(String labelName) throws CMSException {
        restoreSnapshot( labelName, false );
    }
    
    public void restoreSnapshot(String labelName, boolean suppressWf) throws CMSException {
        CMSObjectBm bm = getBm();
        Environ env = getEnv();

        try {
            ensureNotLockedByAnotherUser();

            bm.clearModFlags();
            bm.restoreSnapshot(env, labelName);
            bm.recordHistory(env, getClass().getName() + ".restoreSnapshot");
            bm.sendModNotification(env, suppressWf);
        } catch (SQLException e) {
            throw CMSException.getOne(this, e);
        } finally {
            env.closeConnection();
        }
    }

    /**
     * Read-only: no capability or lock check, and the connection is closed once the bundle is
     * built.
     */
    public CMSObjectBundle getBundle(CMSObjectBundleFlags flags) throws CMSException {
        CMSObjectBm bm = getBm();
        Environ env = getEnv();

        try {
            return bm.getBundle(env, flags);
        } finally {
            env.closeConnection();
        }
    }

    /**
     * Returns the id given at construction, which may be null; in that case getBm throws before
     * any operation runs.
     */
    public ObjectId getId() throws CMSException {
        return mId;
    }

    public void setBundle(CMSObjectBundle bundle) throws CMSException {
        setBundle( bundle, false );
    }
    
    public void setBundle(CMSObjectBundle bundle, boolean suppressWf) throws CMSException {
        // A null bundle is rejected with INVALID_PARAMETER before the manager is loaded or the
        // connection is used.
        if (bundle == null) {
            MsgObject mo = SEJBMsg.getMsgObject("33"); // build msgobj
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, this, mo);
        }

        CMSObjectBm bm = getBm();
        Environ env = getEnv();

        try {
            ensureNotLockedByAnotherUser();

            bm.clearModFlags();
            bm.setBundle(env, bundle);
            bm.recordHistory(env, getClass().getName() + ".setBundle");
            bm.sendModNotification(env, suppressWf);
        } catch (SQLException e) {
            throw CMSException.getOne(this, e);
        } finally {
            env.closeConnection();
        }
    }

    /**
     * Locking requires MODIFY but skips the lock-held-by-another-user check. The cached current
     * user and the force flag go to the manager, which decides how force applies.
     */
    public void lock(boolean force) throws CMSException {
        CMSObjectBm bm = getBm();
        Environ env = getEnv();

        try {
            ensureCapabilitiesOnEntity(Capabilities.MODIFY);

            bm.clearModFlags();
            bm.lock(env, getUser(), force);
            bm.sendModNotification(env);
        } catch (SQLException e) {
            throw CMSException.getOne(this, e);
        } finally {
            env.closeConnection();
        }
    }

    /**
     * Mirrors lock: MODIFY is required, the user and force flag are passed to the manager, and a
     * notification follows.
     */
    public void unlock(boolean force) throws CMSException {
        CMSObjectBm bm = getBm();
        Environ env = getEnv();

        try {
            ensureCapabilitiesOnEntity(Capabilities.MODIFY);

            bm.clearModFlags();
            bm.unlock(env, getUser(), force);
            bm.sendModNotification(env);
        } catch (SQLException e) {
            throw CMSException.getOne(this, e);
        } finally {
            env.closeConnection();
        }
    }

    /**
     * Turns an authorization denial into false instead of an exception; any other failure,
     * including one from loading the ACL, becomes a CMSException.
     */
    public boolean canModifyTaxonomyAssociations() throws CMSException {
        try {
            Capability[] requiredCaps = { Capabilities.MODIFY_TAX_ASSOCS };
            AuthzHelper.checkCapabilities(getAcl(), requiredCaps,
                    getId() );
            return true;
        } catch (AuthzException e) {
            return false;
        } catch (Throwable e) {
            throw CMSException.getOne(this, e);
        }
    }

    public void addTaxonomyAssociations(ObjectId[] catIds, String label) throws CMSException {
        CMSObjectBm bm = getBm();
        Environ env = getEnv();
        try {
            // Taxonomy changes check MODIFY_TAX_ASSOCS but clear no flags, record no history and
            // send no notification.
            ensureCapabilitiesOnEntity(Capabilities.MODIFY_TAX_ASSOCS);
            bm.addTaxonomyAssociations(env, catIds, label);
        } finally {
            env.closeConnection();
        }
    }

    public void removeTaxonomyAssociations(ObjectId[] catIds, String label) throws CMSException {
        CMSObjectBm bm = getBm();
        Environ env = getEnv();
        try {
            ensureCapabilitiesOnEntity(Capabilities.MODIFY_TAX_ASSOCS);
            bm.removeTaxonomyAssociations(env, catIds, label);
        } finally {
            env.closeConnection();
        }
    }

    public void removeAllTaxonomyAssociations() throws CMSException {
        CMSObjectBm bm = getBm();
        Environ env = getEnv();
        try {
            ensureCapabilitiesOnEntity(Capabilities.MODIFY_TAX_ASSOCS);
            bm.removeAllTaxonomyAssociations(env);
        } finally {
            env.closeConnection();
        }
    }

    public void objectUpdated() throws CMSException {
        objectUpdated( false );
    }
    
    public void objectUpdated(boolean suppressWf) throws CMSException {
        throw new NotImplementedException(this);
    }

    public void objectUpdated(boolean checkRefsFrom, boolean checkRefsTo) throws CMSException {
        // xmlFileId defaults to null.
        objectUpdated( checkRefsFrom, checkRefsTo, null );
    }
    
    public void objectUpdated(boolean checkRefsFrom, boolean checkRefsTo, ObjectId xmlFileId) throws CMSException {
        throw new NotImplementedException(this);
    }

    public void objectUpdated(ObjectChangeDescriptor changeDescriptor) throws CMSException {
        throw new NotImplementedException(this);
    }

    public void synchronize(boolean referencesDirty, boolean deploymentDirty) throws CMSException {
        throw new NotImplementedException(this);
    }

    /**
     * An empty capability list skips the check entirely. The id is passed as a string, or null
     * when there is none, and every Throwable, including a RuntimeException from getBm or getAcl,
     * becomes a CMSException.
     */
    protected void ensureCapabilitiesOnEntity(Capability... capabilities) throws CMSException {
        if (capabilities.length > 0) {
            try {
                final ObjectId id = getId();
                
                CMSServerHomeFactory.getAuthz().checkCapabilities(
                	getAcl(), capabilities, id == null ? null : id.toString());
            } catch (Throwable t) {
                throw CMSException.getOne(this, t);
            }
        } // endif
    }

    /**
     * Loads the manager if needed but leaves the connection open; the calling operation's finally
     * block closes it.
     */
    protected AccessControlList getAcl() throws CMSException {
        CMSObjectBm bm = getBm();
        Environ env = getEnv();

        return bm.getAcl(env);
    }

    /**
     * Any failure from the manager's check, not only a lock conflict, becomes a CMSException
     * carrying message object "48" and this object's id.
     */
    protected void ensureNotLockedByAnotherUser() throws CMSException {
        CMSObjectBm bm = getBm();
        Environ env = getEnv();

        try {
            bm.ensureNotLockedByAnotherUser(env, getUser());
        } catch (Exception ex) {
            MsgObject mo = SEJBMsg.getMsgObject("48", getId());
            throw CMSException.getOne(this, mo, ex);
        }
    }

    /**
     * Reads the user from this persistor's environment once; later calls return the cached name
     * even if the environment's user changes.
     */
    private String getUser() {
        if (mUser == null) {
            mUser = getEnv().getUser();
        } // end if
        return mUser;
    }

    /**
     * Checks capabilities without an ACL or object id; only AuthzException is converted, and other
     * exceptions pass through unchanged.
     */
    protected static void ensureCapabilities(Capability... capabilities) throws CMSException {
        if (capabilities.length > 0) {
            try {
                CMSServerHomeFactory.getAuthz().checkCapabilities(capabilities);
            } catch (AuthzException e) {
                throw CMSException.getOne( CMSObjectPersistor.class.getName(), e );
            }
        } // endif
    }

    public static Capability[] getCapabilitiesForCurrentUser() throws CMSException {
        // Uses the application-server environment, not any persistor's environment, to find the
        // current user.
        return getCapabilitiesForUser(Environ.getASInstance().getUser());
    }

    public static Capability[] getCapabilitiesForUser(String username) throws CMSException {
        try {
            return CMSServerHomeFactory.getAuthz().getCapabilitiesForUser(
                    username);
        } catch (Exception ex) {
            // Any Exception from the lookup becomes a CMSException attributed to this class's
            // name.
            throw CMSException.getOne( CMSObjectPersistor.class.getName(), ex );
        }
    }

}
