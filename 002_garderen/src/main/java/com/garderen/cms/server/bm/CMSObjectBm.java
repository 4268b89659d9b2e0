/*
 * Business-layer base for one CMS object: it turns requests for load, create, store, remove,
 * notes, bundles, snapshots, locking, history and taxonomy into calls on the CMSObjectData held in
 * mData, which carries the object's fields and does the persistence. Most operations share one
 * pattern: call mData, and on any exception mark the Environ transaction rollback-only (some reads
 * skip this) and rethrow a CMSException that wraps the cause with an SBmMsg message. Change
 * operations such as notes, bundles, locks and taxonomy follow the mData change with a store in
 * the same try, so a failed store rolls back the change as well. Lock state (owner, count, time)
 * and the modification flags that drive Notifier events live in mData and are shared across calls.
 * Subclasses supply existsInDb and getIDeployable, and may override getContainingObjectId and the
 * snapshot restore methods.
 */
package com.garderen.cms.server.bm;

import com.garderen.authz.client.AccessControlList;
import com.garderen.cms.client.common.CMSCapabilities;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.CMSObjectType;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.SnapshotType;
import com.garderen.cms.client.config.CMSLocalData;
import com.garderen.cms.config.component.CMSComponent;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.CMSObjectData;
import com.garderen.config.client.common.ConfigException;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.Priority;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.sql.SQLException;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

/**
 * Abstract base; each instance acts on whatever object the CMSObjectData given to its constructor
 * currently identifies, and restoreDeletedObject and purgeDeletedObject can change that id.
 */
public abstract class CMSObjectBm
{
    /**
     * Debug output in this class is guarded by isDebugEnabled, so the message strings are only
     * built when debug logging is on.
     */
    private static final ContextLogger logger = LoggingManager
            .getContextLogger(CMSObjectBm.class);

    /**
     * Shared by every method; reads such as getId, getName and getType return its current values,
     * so they reflect the latest load, create or setId done through it.
     */
    protected CMSObjectData mData;

    /**
     * The data object is stored without a null check; a null here makes each later delegating call
     * fail with NullPointerException.
     */
    protected CMSObjectBm(CMSObjectData data)
    {
        mData = data;
    }

    /**
     * Both factories pass this as the source object, so the exception can name the business object
     * that raised it; this one is built from an error code and has no cause.
     */
    protected CMSException CmsEx(CMSErrorCode code, MsgObject msgObj)
    {
        return CMSException.getOne(code, this, msgObj);
    }

    /**
     * Wraps an underlying exception as the cause of the CMSException, with the given message.
     */
    protected CMSException CmsEx(MsgObject msgObj, Exception ex)
    {
        return CMSException.getOne(this, msgObj, ex);
    }

    /**
     * Only forwards the flag to mData; subclasses use it to configure the data layer.
     */
    protected void setLockDataOnLoad(boolean needsLock)
    {
        mData.setLockDataOnLoad(needsLock);
    }

    /**
     * Any exception from the data layer, checked or runtime, becomes a CMSException whose message
     * names the requested id; unlike store, a failed load does not mark the transaction
     * rollback-only.
     */
    public void load(Environ env, ObjectId id) throws CMSException
    {
        if (logger.isDebugEnabled())
            logger.debug("load(id=" + id + ")");
        try
        {
            mData.load(env, id);
        }
        catch (Exception ex)
        {
            MsgObject mo = SBmMsg.getMsgObject("1", id);
            throw CmsEx(mo, ex);
        }
    }

    /**
     * A false result from mData is reported as NOT_FOUND at INFO priority with no cause, while an
     * SQLException is not caught and reaches the caller unwrapped.
     */
    public void lockObjectForUpdate(Environ env, ObjectId id)
            throws CMSException, SQLException
    {
        if (logger.isDebugEnabled())
            logger.debug("lockObjectForUpdate(id=" + id + ")");

        if (!mData.lockObjectForUpdate(env, id))
        {
            MsgObject mo = SBmMsg.getMsgObject("1", id);
            throw CMSException.getOne(CMSErrorCode.NOT_FOUND, this, mo,
                    null, Priority.INFO);
        }

        if (logger.isDebugEnabled())
            logger.debug("lockedObjectForUpdate(id=" + id + ")");
    }

    /**
     * On failure the transaction is marked rollback-only before the exception is thrown, so
     * partial writes cannot be committed by the caller.
     */
    public void store(Environ env) throws CMSException
    {
        if (logger.isDebugEnabled())
            logger.debug("store for id " + mData.getId());
        try
        {
            mData.store(env);
        }
        catch (Exception ex)
        {
            // exception, mark DB transaction for later rollback
            env.setRollbackOnly();
            MsgObject mo = SBmMsg.getMsgObject("2", mData.getId());
            throw CmsEx(mo, ex);
        }
    }

    /**
     * Same as the three-argument create with null flags.
     */
    public ObjectId create(Environ env, CMSObjectBundle bundle)
            throws CMSException
    {
        return create(env, bundle, null);
    }

    /**
     * The returned id is read from mData after mData.create, so it is the id the data layer
     * assigned; a failure at any step, the info log included, marks rollback and rethrows.
     */
    public ObjectId create(Environ env, CMSObjectBundle bundle,
            CMSObjectBundleFlags flags) throws CMSException
    {
        if (logger.isDebugEnabled())
            logger.debug("create(bundle=" + bundle + ")");
        try
        {
            mData.create(env, bundle, flags);
            // log a create event
            if (logger.isInfoEnabled())
            {
                MsgObject mo = SBmMsg.getMsgObject("249", mData.getId(),
                        mData.getType());
                logger.info(mo);
            }
            return mData.getId();
        }
        catch (Exception ex)
        {
            // exception, mark DB transaction for later rollback
            env.setRollbackOnly();
            MsgObject mo = SBmMsg.getMsgObject("3");
            throw CmsEx(mo, ex);
        }
    }

    /**
     * Resets the flags that sendModNotification checks, so if no field is set again afterwards, no
     * modify event is published.
     */
    public void clearModFlags()
    {
        mData.clearModFlags();
    }

    /**
     * override me in classes which contain other objects
     */
    protected ObjectId getContainingObjectId()
    {
        // Null means the object has no container; this value is passed to Notifier.publish by all
        // three notification methods.
        return null;
    }

    /**
     * Passes suppressWf as true; callers that need a different value use the two-argument
     * overload.
     */
    public void sendModNotification(Environ env) throws CMSException,
            SQLException
    {
        // default to true
        sendModNotification(env, true);
    }

    /**
     * Nothing is published unless at least one modification flag is set; an SQLException from the
     * deployment type lookup reaches the caller unwrapped here, whereas sendCreateNotification
     * wraps it.
     */
    public void sendModNotification(Environ env, boolean suppressWf)
            throws CMSException, SQLException
    {
        // fetch the modification flags
        CMSObjectBundleFlags flags = mData.getModFlags();

        // only send if at least one field has been set
        if (flags.hasSetFlags())
        {
            // The deployment type is only looked up when an event will actually be sent.
            String deployType = getDeploymentTypeString(env);

            Notifier.publish("modify", mData.getId(),
                    mData.getName(), getContainingObjectId(), flags,
                    deployType, suppressWf);
        }
    }

    /**
     * Publishes the current modification flags as they are, with no check that any are set.
     */
    public void sendCreateNotification(Environ env,
            boolean suppressWf) throws CMSException
    {
        String deployType = null;
        try
        {
            deployType = getDeploymentTypeString(env);
        }
        catch (SQLException se)
        {
            // Converts the SQLException into a CMSException, which is the only checked exception
            // this method declares.
            throw CMSException.getOne(this, se);
        }
        // always send create events
        Notifier.publish("create", mData.getId(), mData.getName(),
                getContainingObjectId(), mData.getModFlags(), deployType,
                suppressWf);
    }

    /**
     * Takes no Environ and does no lookup: the event carries no flags and no deployment type, and
     * suppressWf is always true.
     */
    public void sendDeleteNotification()
    {
        // fire a delete event
        Notifier.publish("delete", mData.getId(), mData.getName(),
                getContainingObjectId(), null, null, true);
    }

    /**
     * Returns the IDeployable for this object, or null for native CMS objects.
     */
    public abstract IDeployable getIDeployable();

    /**
     * Delegates to mData; the debug line only records which id was asked about.
     */
    public boolean supportsSnapshots()
    {
        if (logger.isDebugEnabled())
            logger.debug("supportsSnapshots for id " + mData.getId());
        return mData.supportsSnapshots();
    }

    /**
     * The info event is logged before the removal is tried, so it is written even when the removal
     * then fails; setRollbackOnEx lets a caller that handles the failure itself keep the
     * transaction usable.
     */
    public void logicalRemove(Environ env, boolean setRollbackOnEx,
            boolean removeContent) throws CMSException
    {
        // log a delete event
        if (logger.isInfoEnabled())
        {
            MsgObject mo = SBmMsg.getMsgObject("250", mData.getId(),
                    mData.getType());
            logger.info(mo);
        }
        try
        {
            mData.logicalRemove(env, removeContent);
        }
        catch (Exception ex)
        {
            // exception, mark DB transaction for later rollback
            if (setRollbackOnEx)
                env.setRollbackOnly();
            MsgObject mo = SBmMsg.getMsgObject("4", mData.getId());
            throw CmsEx(mo, ex);
        }
    }

    /**
     * Same pattern as logicalRemove, including the failure message, but delegates to
     * mData.physicalRemove.
     */
    public void physicalRemove(Environ env, boolean setRollbackOnEx,
            boolean removeContent) throws CMSException
    {
        // log a delete event when objects are removed
        if (logger.isInfoEnabled())
        {
            MsgObject mo = SBmMsg.getMsgObject("251", mData.getId(),
                    mData.getType());
            logger.info(mo);
        }
        try
        {
            mData.physicalRemove(env, true,
                    removeContent);
        }
        catch (Exception ex)
        {
            // exception, mark DB transaction for later rollback
            if (setRollbackOnEx)
                env.setRollbackOnly();
            MsgObject mo = SBmMsg.getMsgObject("4", mData.getId());
            throw CmsEx(mo, ex);
        }
    }

    /**
     * Weak isolation is switched on just for the existence query and switched off in a finally
     * block, so it is reset even when existsInDb throws; any failure, the isolation calls
     * included, becomes a CMSException without a rollback mark.
     */
    public boolean exists(Environ env, ObjectId id) throws CMSException
    {
        if (logger.isDebugEnabled())
            logger.debug("exists(id=" + id + ")");

        // Stays false only if the query does not run to completion, and in that case the catch
        // below throws instead of returning it.
        boolean result = false;
        try
        {
            // We allow dirty reads.
            env.setWeakTransactionIsolation();
            try
            {
                result = existsInDb(env, id);
            }
            finally
            {
                // reset the connection to not interfer with further
                // transactions
                env.resetWeakTransactionIsolation();
            }
        }
        catch (Exception ex)
        {
            MsgObject mo = SBmMsg.getMsgObject("5", id);
            throw CmsEx(mo, ex);
        }

        return result;
    }

    /**
     * Subclass contract for the actual lookup; exists calls it inside the weak-isolation window
     * and wraps whatever it throws.
     */
    protected abstract boolean existsInDb(Environ env, ObjectId id)
            throws CMSException, SQLException;

    /**
     * Returns the index that mData.addNote assigns; the store runs in the same try, so a store
     * failure after the note was added still marks rollback.
     */
    public int addNote(Environ env, String note) throws CMSException
    {
        if (logger.isDebugEnabled())
            logger.debug("addNote(note=" + note + ")");

        int index;
        try
        {
            index = mData.addNote(env, note);
            mData.store(env);
        }
        catch (Exception ex)
        {
            // exception, mark DB transaction for later rollback
            env.setRollbackOnly();
            MsgObject mo = SBmMsg.getMsgObject("6", mData.getId());
            throw CmsEx(mo, ex);
        }

        return index;
    }

    /**
     * restore the object to the given snapshot version.
     * 
     * @param snapshotId
     *            The id of the snapshot object
     */
    public void restoreSnapshot(Environ env, ObjectId snapshotId) throws CMSException
    {
        // default nop
    }

    /**
     * restore the object to a snapshot with the given label
     * 
     * @param labelName
     *            the label for the snapshot to restore
     */
    public void restoreSnapshot(Environ env, String labelName) throws CMSException
    {
        // default nop
    }

    /**
     * Logs the restore request first, then repoints mData at the given id; history is recorded in
     * the same try, so a history failure also marks rollback and is reported with the restore
     * error.
     */
    public void restoreDeletedObject(Environ env, ObjectId id) throws CMSException
    {
        if (logger.isInfoEnabled())
        {
            MsgObject mo = SBmMsg.getMsgObject("253", id);
            logger.info(mo);
        }
        try
        {
            // set the id in objd that we are restoring
            CMSObjectData objData = mData;
            // mData.restoreDeletedObject takes no id, so the id must be on mData before the call;
            // after this the instance refers to the restored object.
            objData.setId(id);
            // restore the object in the DB
            objData.restoreDeletedObject(env);

            // record object history
            recordHistory(env, getClass().getName() + ".restoreDeletedObject");
        }
        catch (Exception e)
        {
            // exception, mark DB transaction for later rollback
            env.setRollbackOnly();
            MsgObject mo = SBmMsg.getMsgObject("254", id);
            throw CmsEx(mo, e);
        }
    }

    /**
     * Same repointing of mData as restoreDeletedObject, but no history entry is written.
     */
    public void purgeDeletedObject(Environ env, ObjectId id) throws CMSException
    {
        if (logger.isInfoEnabled())
        {
            MsgObject mo = SBmMsg.getMsgObject("252", id);
            logger.info(mo);
        }
        try
        {
            // set the id in objd that we are reaping
            CMSObjectData objData = mData;
            // The purge call takes no id, so it must be set on mData first.
            objData.setId(id);
            // reap the object in the DB
            objData.purgeDeletedObject(env);
        }
        catch (Exception e)
        {
            // exception, mark DB transaction for later rollback
            env.setRollbackOnly();
            MsgObject mo = SBmMsg.getMsgObject("255", id);
            throw CmsEx(mo, e);
        }
    }

    /**
     * No transaction setup and no wrapping: SQLException and CMSException from mData reach the
     * caller as they are.
     */
    public String getDeploymentTypeString(Environ env)
            throws SQLException, CMSException
    {
        // we don't do transaction setup here-- callers do that.
        return mData.getDeploymentType(env);
    }

    /**
     * Like getDeploymentTypeString, a plain pass-through for subclasses.
     */
    protected CMSObjectBundle getCurrentBundle(Environ env)
            throws SQLException, CMSException
    {
        // we don't do transaction setup here-- callers do that.
        return mData.getCurrentBundle(env);
    }

    public String getName()
    {
        return mData.getName();
    }

    /**
     * The env argument is not used; the id comes straight from mData.
     */
    public ObjectId getId(Environ env)
    {
        return mData.getId();
    }

    public CMSObjectType getType()
    {
        return mData.getType();
    }

    /**
     * Unlike load, a failed bundle read marks the transaction rollback-only before the wrapped
     * exception is thrown.
     */
    public CMSObjectBundle getBundle(Environ env, CMSObjectBundleFlags flags)
            throws CMSException
    {
        if (logger.isDebugEnabled())
            logger.debug("getBundle for id " + mData.getId());
        try
        {
            CMSObjectBundle bundle = mData.getBundle(env, flags);
            if (logger.isDebugEnabled())
                logger.debug("   bundle=" + bundle);
            return bundle;
        }
        catch (Exception ex)
        {
            env.setRollbackOnly();
            MsgObject mo = SBmMsg.getMsgObject("10", mData.getId());
            throw CmsEx(mo, ex);
        }
    }

    /**
     * What num refers to is decided by mData.removeNote; the change is stored right away in the
     * same try.
     */
    public void removeNote(Environ env, int num) throws CMSException
    {
        if (logger.isDebugEnabled())
            logger.debug("removeNote(num=" + num + ")");

        try
        {
            mData.removeNote(env, num);
            mData.store(env);
        }
        catch (Exception ex)
        {
            // exception, mark DB transaction for later rollback
            env.setRollbackOnly();
            MsgObject mo = SBmMsg.getMsgObject("14", mData.getId());
            throw CmsEx(mo, ex);
        }
    }

    /**
     * Replaces the note at num through mData, then stores, with both steps covered by one
     * rollback-and-wrap handler.
     */
    public void replaceNote(Environ env, int num, String text)
            throws CMSException
    {
        if (logger.isDebugEnabled())
            logger.debug("replaceNote(num=" + num + ", text=" + text + ")");

        try
        {
            mData.replaceNote(env, num, text);
            mData.store(env);
        }
        catch (Exception ex)
        {
            // exception, mark DB transaction for later rollback
            env.setRollbackOnly();
            MsgObject mo = SBmMsg.getMsgObject("15", mData.getId());
            throw CmsEx(mo, ex);
        }
    }

    /**
     * Checks authorization and deployment rules before any change; every check throws inside the
     * try, so its exception is caught below, marks rollback and is rewrapped.
     */
    public void setBundle(Environ env, CMSObjectBundle bundle)
            throws CMSException
    {
        if (logger.isDebugEnabled())
            logger.debug("setBundle for id " + mData.getId());

        try
        {
            // require modify ACL capability on object to change ACL
            if (bundle.hasAcl())
            {
                // A bundle carrying an ACL needs the MODIFY_ACL capability against the object's
                // current ACL.
                AuthUtil.checkCapability(this, env, mData.getAcl(),
                        CMSCapabilities.MODIFY_ACL, mData.getId());
            }

            // if no acl, or acl and another property changes, require modify
            // capability
            if (!bundle.hasAcl()
                    || (bundle.hasAcl() && bundle.getFlags().getSetFlagCount() > 1))
            {
                // MODIFY is required unless the ACL is the bundle's only set field; for example,
                // ACL alone gives a count of 1 and only MODIFY_ACL is checked, ACL plus one other
                // field gives 2 and both are checked, and no ACL means only MODIFY.
                AuthUtil.checkCapability(this, env, mData.getAcl(),
                        CMSCapabilities.MODIFY, mData.getId());
            }

            // A null IDeployable marks a native object, for which deployment fields are validated
            // instead of stored freely.
            if (getIDeployable() == null)
            {
                // CMS objects are native. So if a deploymentType is given, it
                // better be "CMSNative".
                // Similarly, Don't allow deploymentData as it is irrelevant for
                // CMS objects.
                if (bundle.hasDeploymentType())
                {
                    String dType = bundle.getDeploymentType();
                    // Any deployment type other than the exact string CMSNative is rejected with
                    // INVALID_STATE.
                    if (!dType.equals("CMSNative"))
                    {
                        MsgObject mo = SBmMsg.getMsgObject("314",
                                "deploymentType");
                        throw CMSException.getOne(
                                CMSErrorCode.INVALID_STATE, this, mo);
                    }
                }

                if (bundle.hasDeploymentData())
                {
                    Map dData = bundle.getDeploymentData();
                    // A null or empty deployment data map is accepted; only a map with entries is
                    // rejected.
                    if (dData != null && dData.size() > 0)
                    {
                        MsgObject mo = SBmMsg.getMsgObject("314",
                                "deploymentData");
                        throw CMSException.getOne(
                                CMSErrorCode.INVALID_STATE, this, mo);
                    }
                }
            }
            // Reached only when every check passes; the bundle is applied and then stored in the
            // same try.
            mData.setBundle(env, bundle);
            mData.store(env);
        }
        catch (Exception ex)
        {
            // exception, mark DB transaction for later rollback
            env.setRollbackOnly();
            MsgObject mo = SBmMsg.getMsgObject("16", mData.getId());
            throw CmsEx(mo, ex);
        }
    }

    /**
     * Failures are reported with the label name rather than the snapshot id.
     */
    public void addSnapshotLabel(Environ env, ObjectId snapshotId,
            String labelName) throws CMSException
    {
        try
        {
            mData.addSnapshotLabel(env, snapshotId, labelName);
        }
        catch (Exception e)
        {
            env.setRollbackOnly();
            MsgObject mo = SBmMsg.getMsgObject("204", labelName);
            throw CmsEx(mo, e);
        }

    }
    
    /**
     * Failures are reported with the id value of the snapshot.
     */
    public void addSnapshotComment(Environ env, ObjectId snapshotId,
            String comment) throws CMSException
    {
        try
        {
            mData.addSnapshotComment(env, snapshotId, comment);
        }
        catch (Exception e)
        {
            env.setRollbackOnly();
            MsgObject mo = SBmMsg.getMsgObject("418", snapshotId.getId());
            throw CmsEx(mo, e);
        }

    }

    /**
     * Removes the label through mData; a failure marks rollback and names the label.
     */
    public void removeSnapshotLabel(Environ env, String labelName)
            throws CMSException
    {
        try
        {
            mData.removeSnapshotLabel(env, labelName);
        }
        catch (Exception e)
        {
            env.setRollbackOnly();
            MsgObject mo = SBmMsg.getMsgObject("205", labelName);
            throw CmsEx(mo, e);
        }
    }

    /**
     * Returns the id that mData.saveSnapshot produced; the type and comment are passed through and
     * the label is used in the error message.
     */
    public ObjectId createSnapshot(Environ env, SnapshotType type,
            String labelName, String comment) throws CMSException
    {
        ObjectId id = null;
        try
        {
            // create snapshot with label
            id = mData.saveSnapshot(env, type, labelName, comment);

        }
        catch (Exception e)
        {
            env.setRollbackOnly();
            MsgObject mo = SBmMsg.getMsgObject("51", labelName);
            throw CmsEx(mo, e);
        }
        return id;
    }

    /**
     * The removal check runs before the removal and both use SnapshotType.USER, so a snapshot that
     * fails the check is never removed.
     */
    public void deleteSnapshot(Environ env, ObjectId snapId)
            throws CMSException
    {
        try
        {
            mData.checkValidSnapshotRemoval(env, snapId, SnapshotType.USER);
            mData.removeSnapshot(env, snapId, SnapshotType.USER);
        }
        catch (Exception e)
        {
            env.setRollbackOnly();
            MsgObject mo = SBmMsg.getMsgObject("53", snapId);
            throw CmsEx(mo, e);
        }
    }

    /**
     * Resolves the label to a snapshot id first, then applies the same check-then-remove sequence;
     * a failure at any step is reported with the label.
     */
    public void deleteSnapshot(Environ env, String labelName)
            throws CMSException
    {
        try
        {
            // get the snapshot for the given lable
            ObjectId snapId = mData.getSnapshotIdForLabel(env,
                    labelName);

            // checks if the snapshot can be removed
            mData.checkValidSnapshotRemoval(env, snapId, SnapshotType.USER);

            // remove the snapshot
            mData.removeSnapshot(env, snapId, SnapshotType.USER);
        }
        catch (Exception e)
        {
            env.setRollbackOnly();
            MsgObject mo = SBmMsg.getMsgObject("53", labelName);
            throw CmsEx(mo, e);
        }
    }

    /**
     * Reentrant lock kept in mData: with no owner the caller gets count 1, the same user raises
     * the count (1 to 2), and another user fails unless force replaces owner, count and time; the
     * result is stored with store(env, false).
     */
    public void lock(Environ env, String user, boolean force)
            throws CMSException
    {
        if (logger.isDebugEnabled())
            logger.debug("lock(user=" + user + ", force=" + force + ")");

        try
        {
            // get current lock info from DB
            String userFromDB = mData.getLockOwner();
            if (logger.isDebugEnabled())
                logger.debug("   current lock owner: " + userFromDB);
            // Both null and an empty string count as unlocked; unlock writes an empty owner when
            // it releases the lock.
            if (userFromDB == null || userFromDB.length() == 0)
            {
                // not locked, success
                mData.setLockCount(1);
                mData.setLockOwner(user);
                mData.setLockTime(new Date());
            }
            else
            {
                // do we have a lock from the same user?
                if (userFromDB != null && userFromDB.equals(user))
                {
                    // yes, increase count per user
                    mData.setLockCount(mData.getLockCount() + 1);
                }
                else
                // different user, can we force?
                if (force)
                {
                    // yes, override current entry
                    mData.setLockCount(1);
                    mData.setLockOwner(user);
                    mData.setLockTime(new Date());
                }
                else
                {
                    // no, give up
                    MsgObject mo = SBmMsg.getMsgObject("312",
                            mData.getId(), userFromDB);
                    // This LOCKING_ERROR is thrown inside the try, so the catch below marks
                    // rollback and rewraps it with the general locking message.
                    throw CmsEx(CMSErrorCode.LOCKING_ERROR, mo);
                }
            }
            if (logger.isDebugEnabled())
                logger.debug("   new lock count: " + mData.getLockCount());
            // store lock entry
            mData.store(env, false);
        }
        catch (Exception ex)
        {
            // exception, mark DB transaction for later rollback
            env.setRollbackOnly();
            // locking issue
            MsgObject mo = SBmMsg.getMsgObject("12", mData.getId());
            throw CmsEx(mo, ex);
        }
    }

    /**
     * With no owner nothing is changed or stored; force clears the lock whatever the owner or
     * count, and the owner releases one level per call, for example count 2 becomes 1 and keeps
     * the owner, while 1 becomes 0 and clears owner and time.
     */
    public void unlock(Environ env, String user, boolean force)
            throws CMSException
    {
        if (logger.isDebugEnabled())
            logger.debug("unlock(user=" + user + ", force=" + force + ")");

        try
        {
            // get current lock info from DB
            String userFromDB = mData.getLockOwner();
            if (logger.isDebugEnabled())
                logger.debug("   current lock owner: " + userFromDB);
            // Only a held lock leads to a change and a store; an unlocked object returns without a
            // write or an error.
            if (userFromDB != null && userFromDB.length() != 0)
            {
                if (force)
                {
                    // force remove of lock
                    mData.setLockCount(0);
                    mData.setLockOwner("");
                    mData.setLockTime(null);
                }
                else
                {
                    // do we have a lock from the same user?
                    if (userFromDB != null && userFromDB.equals(user))
                    {
                        // yes, decrease count per user
                        int newCount = mData.getLockCount() - 1;
                        mData.setLockCount(newCount);
                        // The owner and time are cleared only when the count reaches zero, so
                        // nested locks by the same user need the same number of unlocks.
                        if (newCount == 0)
                        {
                            mData.setLockOwner("");
                            mData.setLockTime(null);
                        }
                    }
                    else
                    {
                        // different user, no force? give up
                        MsgObject mo = SBmMsg.getMsgObject(
                                "312", mData.getId(), userFromDB);
                        // Thrown inside the try, so it is caught below, marks rollback and is
                        // rewrapped like every other failure here.
                        throw CmsEx(CMSErrorCode.LOCKING_ERROR, mo);
                    }
                }
                if (logger.isDebugEnabled())
                    logger.debug("   new lock count: "
                            + mData.getLockCount());

                // update db entry
                mData.store(env, false);
            }
        }
        catch (Exception ex)
        {
            // exception, mark DB transaction for later rollback
            env.setRollbackOnly();
            // locking issue
            MsgObject mo = SBmMsg.getMsgObject("12", mData.getId());
            throw CmsEx(mo, ex);
        }
    }

    /**
     * Reads the ACL held in mData; the env argument is not used.
     */
    public AccessControlList getAcl(Environ env) throws CMSException
    {
        return mData.getAcl();
    }

    /**
     * Read-only check that throws LOCKING_ERROR with the object name and owner when someone else
     * holds the lock; nothing is stored and no rollback is marked.
     */
    public void ensureNotLockedByAnotherUser(Environ env, String currentUser)
            throws CMSException
    {
        if (logger.isDebugEnabled())
            logger.debug("ensureNotLockedByAnotherUser()");

        String lockOwner = mData.getLockOwner();
        if (logger.isDebugEnabled())
            logger.debug("   lockOwner=" + lockOwner);

        // if lockOwner is null or empty string, or matching the current user
        // then return, else throw exception
        if ((lockOwner == null) || (lockOwner.length() == 0))
            return;
        if (logger.isDebugEnabled())
            logger.debug("   current user=" + currentUser);
        // The user match here ignores case.
        if (currentUser.equalsIgnoreCase(lockOwner))
            return;

        // lock owner is incompatable
        MsgObject mo = SBmMsg.getMsgObject("280", mData.getName(),
                lockOwner);
        throw CMSException.getOne(CMSErrorCode.LOCKING_ERROR,
                this, mo);
    }

    /**
     * Derived from the object type's JNDI name.
     */
    public String getAssetTypeString()
    {
        return getType().getJNDIName();
    }
    
    /**
     * records the operation in history table.
     * @param env
     * @param inOperation the operation to be recorded in history
     * @throws CMSException 
     * @throws SQLException 
     */
    public void recordHistory(Environ env,
            String inOperation) throws SQLException, CMSException
    {
        // get the CMS comp, to get the history depth
        Date timestamp = new Date();
        // Both limits default to zero, which leaves history unpruned by date and uses a plain
        // insert.
        int maxEntries = 0;
        // A value above zero is read as a number of days before the current timestamp.
        int dateRange = 0;

        // Check if individual auto change tracking is set
        if (mData.getAutoChangeHistoryTracking())
        {
            // Per-object tracking skips the configured limits: the entry is inserted and the
            // method returns before any pruning.
            mData.insertHistory(env, inOperation, timestamp);
            return;
        }

        try
        {
            // The component configuration supplies the history limits used below.
            CMSComponent comp = CMSLocalData.getCMSComp();
            maxEntries = comp.getObjHistoryMaxEntries();
            dateRange = comp.getObjHistoryDateRange();
        }
        catch( ConfigException ex )
        {
            CMSException.getOne( this, ex );
        }
        
        // If Date Range is set, delete all history older than the range
        if (dateRange > 0)
        {
            // For example, a date range of 30 gives a cutoff 30 days before the timestamp taken at
            // the start of this method.
            Calendar range = Calendar.getInstance();
            range.setTime(timestamp);
            range.add(Calendar.DATE, 0-dateRange);
            mData.deleteHistory(env, range.getTime());
        }

        // if the max entries are 0, than no max entries are being tracked
        if (maxEntries <= 0)
        {
            // Zero and negative limits both lead to a plain insert.
            mData.insertHistory(env, inOperation, timestamp);
        }
        else
        {
            // The configured maximum is passed to the data layer together with the new entry.
            mData.updateHistory(env, inOperation, timestamp, maxEntries);
        }
    }
    
    /**
     * Deletes the object's history.
     * @param env
     * @throws SQLException
     */
    public void deleteHistory( Environ env ) throws SQLException
    {
        // No transaction handling or wrapping; an SQLException reaches the caller unchanged.
        mData.deleteHistory( env );
    }

    /**
     * Failures mark rollback and are reported with the object's id and name.
     */
    public void addTaxonomyAssociations(Environ env, ObjectId[] catIds,
            String label) throws CMSException
    {
        if (logger.isDebugEnabled())
            logger.debug("addTaxonomyAssociations(id=" + mData.getId()
                    + ", label=" + label + ")");

        try
        {
            mData.addTaxonomyAssociations(env, catIds, label);
            // force LastModified to change
            mData.store(env);
        }
        catch (Exception ex)
        {
            env.setRollbackOnly();
            MsgObject mo = SBmMsg.getMsgObject("209", mData.getId(),
                    mData.getName());
            throw CMSException.getOne(this, mo, ex);
        }
    }

    /**
     * Same pattern as addTaxonomyAssociations, with the association removal followed by a store.
     */
    public void removeTaxonomyAssociations(Environ env,
            ObjectId[] catIds, String label) throws CMSException
    {
        if (logger.isDebugEnabled())
            logger.debug("removeTaxonomyAssociations(id=" + mData.getId()
                    + ", label=" + label + ")");

        try
        {
            mData.removeTaxonomyAssociations(env, catIds, label);
            // force LastModified to change
            mData.store(env);
        }
        catch (Exception ex)
        {
            env.setRollbackOnly();
            MsgObject mo = SBmMsg.getMsgObject("210", mData.getId(),
                    mData.getName());
            throw CMSException.getOne(this, mo, ex);
        }
    }

    /**
     * Drops every association of the object, then stores; failures use the same message as
     * removeTaxonomyAssociations.
     */
    public void removeAllTaxonomyAssociations(Environ env)
            throws CMSException
    {
        if (logger.isDebugEnabled())
            logger.debug("removeAllTaxonomyAssociations(id=" + mData.getId()
                    + ")");

        try
        {
            mData.removeAllTaxonomyAssociations(env);
            // force LastModified to change
            mData.store(env);
        }
        catch (Exception ex)
        {
            env.setRollbackOnly();
            MsgObject mo = SBmMsg.getMsgObject("210", mData.getId(),
                    mData.getName());
            throw CMSException.getOne(this, mo, ex);
        }
    }
}
