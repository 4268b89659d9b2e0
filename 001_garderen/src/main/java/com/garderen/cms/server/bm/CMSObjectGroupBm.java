/*
 * Business operations on one object group, backed by a group data object made by CMSObjectGroupDb
 * and shared with the base class. Every membership change follows the same order: change the data
 * object, set its modification count, then store it. Any exception on that path marks the
 * environment rollback-only and is rethrown as a CMSException built from a message object. Ids
 * from the inherited create, getId and snapshot calls are narrowed to CMSObjectGroupId. Name and
 * existence lookups go to CMSObjectGroupDb statically rather than through the held data object.
 */
package com.garderen.cms.server.bm;

import com.garderen.authz.Capabilities;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.CMSObjectBundle;
import com.garderen.cms.client.common.CMSObjectBundleFlags;
import com.garderen.cms.client.common.CMSObjectGroupId;
import com.garderen.cms.client.common.ObjectId;
import com.garderen.cms.client.common.SnapshotType;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.objdata.CMSObjectGroupData;
import com.garderen.cms.server.objdata.CMSObjectGroupDb;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.util.MsgObject;

import java.sql.SQLException;

public class CMSObjectGroupBm extends CMSObjectBm
{
    private static final ContextLogger logger = LoggingManager.getContextLogger(CMSObjectGroupBm.class);

    /**
     * Typed view of the inherited mData, set once in the constructor; both fields refer to the
     * same object, so a change made through either one is stored together.
     */
    private CMSObjectGroupData mOGData;

    /**
     * Returns a new instance on every call; nothing is cached or shared between callers.
     */
    public static CMSObjectGroupBm getInstance()
    {
        return new CMSObjectGroupBm();
    }

    public CMSObjectGroupBm()
    {
        super(CMSObjectGroupDb.newDataObject());
        // The cast succeeds only if newDataObject returns a CMSObjectGroupData; otherwise
        // construction fails with a ClassCastException.
        mOGData = (CMSObjectGroupData) mData;
    }

    /**
     * Checks the object group creation capability before creating the object.
     * 
     * @see com.garderen.cms.server.bm.CMSObjectBm#create(Environ,
     *      CMSObjectBundle)
     */
    @Override
    public ObjectId create(Environ env, CMSObjectBundle bundle) throws CMSException
    {
        // Runs before super.create, so if the check throws, no object is created.
        AuthUtil.checkCapability(this, env, Capabilities.CREATE_OBJECT_GROUP);

        // The base class returns a plain ObjectId; getOne wraps it so callers receive the group id
        // type.
        return CMSObjectGroupId.getOne(super.create(env, bundle));
    }

    @Override
    public boolean existsInDb(Environ env, ObjectId objId) throws SQLException
    {
        // Queries the database directly by id and does not consult the data object held by this
        // instance.
        return CMSObjectGroupDb.exists(env, objId);
    }

    public boolean hasObject(Environ env, ObjectId oid) throws CMSException
    {
        try
        {
            return mOGData.hasObject(env, oid);
        }
        catch (Exception ex)
        {
            MsgObject mo = SBmMsg.getMsgObject("27", oid);
            // Any exception, checked or runtime, is wrapped; unlike the mutating methods, this
            // path does not mark the environment rollback-only.
            throw CmsEx(mo, ex);
        }
    }

    public ObjectId addObject(Environ env, ObjectId oid) throws CMSException
    {
        if (logger.isTraceEnabled()) { logger.trace("add object: " + oid + " to object group:" + mOGData.getId()); }

        ObjectId retId = null;

        try
        {
            retId = mOGData.addObject(env, oid);
            // The mod count is set after the membership change and before store, so the stored
            // record carries the updated count.
            mOGData.getModFlags().setModCount();
            mOGData.store(env);
        }
        catch (Exception ex)
        {
            // The data object may already be partly changed or stored, so the enclosing
            // transaction is marked to roll back rather than commit a half-done change.
            env.setRollbackOnly();
            MsgObject mo = SBmMsg.getMsgObject("18", oid);
            throw CmsEx(mo, ex);
        }

        // Holds whatever the data object returned for the added member; the null starting value is
        // never returned, because the failure path throws.
        return retId;
    }

    public void addObjects(Environ env, ObjectId[] oids) throws CMSException
    {
        if (logger.isTraceEnabled())
        {
            // The id list is joined only when tracing is on, so a large array costs nothing when
            // that level is off.
            StringBuilder buf = new StringBuilder(128);
            buf.append("add objects: [").append(getObjectIdsAsString(oids));
            buf.append("] to object group: ").append(mOGData.getId());
            logger.trace(buf);
        }

        try
        {
            // Same change, mod count and store sequence as addObject, applied to the whole array
            // with a single store.
            mOGData.addObjects(env, oids);
            mOGData.getModFlags().setModCount();
            mOGData.store(env);
        }
        catch (Exception ex)
        {
            env.setRollbackOnly();
            MsgObject mo = SBmMsg.getMsgObject("18", oids);
            throw CmsEx(mo, ex);
        }
    }

    public void removeObject(Environ env, ObjectId oid) throws CMSException
    {
        if (logger.isTraceEnabled()) { logger.trace("remove object: " + oid + " from object group:" + mOGData.getId()); }

        try
        {
            mOGData.removeObject(env, oid);
            mOGData.getModFlags().setModCount();
            mOGData.store(env);
        }
        catch (Exception ex)
        {
            env.setRollbackOnly();
            MsgObject mo = SBmMsg.getMsgObject("19", oid);
            throw CmsEx(mo, ex);
        }
    }

    public void removeObjects(Environ env, ObjectId[] oids) throws CMSException
    {
        if (logger.isTraceEnabled())
        {
            StringBuilder buf = new StringBuilder(128);
            buf.append("remove objects: [").append(getObjectIdsAsString(oids));
            buf.append("] from object group: ").append(mOGData.getId());
            logger.trace(buf);
        }

        try
        {
            mOGData.removeObjects(env, oids);
            mOGData.getModFlags().setModCount();
            mOGData.store(env);
        }
        catch (Exception ex)
        {
            // Same rollback handling as removeObject; the message object receives the whole array
            // rather than a single id.
            env.setRollbackOnly();
            MsgObject mo = SBmMsg.getMsgObject("19", oids);
            throw CmsEx(mo, ex);
        }
    }

    /*
     * This method will return a string with comma separated object id's.
     */
    private String getObjectIdsAsString(ObjectId... oids)
    {
        // A null array yields the text "null" and an empty array yields "". For ids A, B and C the
        // result is "A, B, C": the separator is empty before the first id and becomes a comma and
        // space after it, so no leading or trailing comma appears. A null element prints as "null"
        // through String.valueOf.
        if (oids != null)
        {
            StringBuilder buf = new StringBuilder(128);

            String separator = "";

            for (ObjectId oid : oids)
            {
                buf.append(separator).append(String.valueOf(oid));

                if (separator.isEmpty())
                {
                    separator = ", ";
                }
            }

            return buf.toString();
        }

        return "null";
    }

    public void removeAllObjects(Environ env) throws CMSException
    {
        if (logger.isTraceEnabled()) { logger.trace("remove all objects from object group: " + mOGData.getId()); }

        try
        {
            // Clears the members in one data-object call, then follows the usual mod count and
            // store sequence.
            mOGData.removeAllObjectsFromGroup(env);
            mOGData.getModFlags().setModCount();
            mOGData.store(env);
        }
        catch (Exception ex)
        {
            env.setRollbackOnly();
            // There is no id to report here, so a fixed description goes into the message instead.
            MsgObject mo = SBmMsg.getMsgObject("19", " - all objects in group");
            throw CmsEx(mo, ex);
        }
    }

    @Override
    public IDeployable getIDeployable()
    {
        // Returns no deployable for any object group.
        return null;
    }

    public ObjectId findIdByName(Environ env, String name) throws CMSException
    {
        if (logger.isTraceEnabled()) { logger.trace("findIdByName(name=" + name + ")"); }

        try
        {
            // Looks the name up through CMSObjectGroupDb, apart from this instance's data object,
            // and narrows the found id; any failure becomes a CMSException whose message carries
            // the searched name.
            return CMSObjectGroupId.getOne(CMSObjectGroupDb.findIdByName(env, name));
        }
        catch (Exception ex)
        {
            MsgObject mo = SBmMsg.getMsgObject("206", name);
            throw CmsEx(mo, ex);
        }
    }

    @Override
    public ObjectId create(Environ env, CMSObjectBundle bundle, CMSObjectBundleFlags flags) throws CMSException
    {
        // Only narrows the id from the base class; this overload makes no capability check of its
        // own.
        return CMSObjectGroupId.getOne(super.create(env, bundle, flags));
    }

    @Override
    public ObjectId getId(Environ env)
    {
        // Narrowed in the same way as create, so callers get a CMSObjectGroupId.
        return CMSObjectGroupId.getOne(super.getId(env));
    }

    @Override
    public ObjectId createSnapshot(Environ env, SnapshotType type, String labelValue, String description)
            throws CMSException
    {
        return CMSObjectGroupId.getOne(super.createSnapshot(env, type, labelValue, description));
    }
}
