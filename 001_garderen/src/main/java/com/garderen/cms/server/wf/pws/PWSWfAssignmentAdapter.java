/*
 * Adapts a PWS task assignment to the workflow assignment contract; the assignment is named by a
 * composite id that joins an activity id and a user id with a dot. encode builds that string and
 * decode splits it at the first dot, and every lookup, load and accessor decodes the current id
 * again. load rebuilds a TaskAssignmentPK from the two parts and keeps the fetched key in
 * mAssignment. setAssignee and unsetAssignee first load the key, then call the PWS assignment ops
 * to reassign or decline it, logging an info message with the activity's id and name when info
 * logging is on.
 */
package com.garderen.cms.server.wf.pws;

import com.garderen.as.client.javabean.OpsFactory;
import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfActivityBundle;
import com.garderen.cms.client.common.WfActivityBundleFlags;
import com.garderen.cms.client.common.WfActivityId;
import com.garderen.cms.client.common.WfAssignmentBundle;
import com.garderen.cms.client.common.WfAssignmentId;
import com.garderen.cms.client.common.WfEntityId;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.common.WfUserId;
import com.garderen.cms.server.common.CMSServerHomeFactory;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.persist.WfActivityPersistor;
import com.garderen.cms.server.persist.WfUserPersistor;
import com.garderen.cms.server.wf.IWfAssignmentAdapter;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.pws.client.workflow.ITaskAssignmentOps;
import com.garderen.pws.client.workflow.TaskAssignmentPK;
import com.garderen.pws.client.workflow.TaskPK;
import com.garderen.util.IHomeFactory;
import com.garderen.util.MsgObject;

public class PWSWfAssignmentAdapter extends PWSWfEntityAdapter implements IWfAssignmentAdapter
{

    private static final ContextLogger log                        = LoggingManager.getContextLogger(PWSWfAssignmentAdapter.class);
    /**
     * Key fetched by the last load, or the key returned by the last reassign.
     */
    private TaskAssignmentPK           mAssignment;
    private final String               LOAD_LOCK                  = "";
    /**
     * Separator between the activity part and the user part of a composite id; decode splits at
     * its first occurrence only.
     */
    private static final String        COMPOSITE_ID_DELIMITER     = ".";
    private static final int           COMPOSITE_ID_DELIMITER_LEN = COMPOSITE_ID_DELIMITER.length();

    /**
     * Writes the activity id, a dot and the user id into compositeId, e.g. activity "act1" and
     * user "u5" give "act1.u5". A null part fails with INVALID_PARAMETER, and any failure while
     * setting the id is wrapped in CMSException.
     */
    static void encode(WfActivityId activityId, WfUserId userId, WfEntityId compositeId) throws CMSException
    {
        if (activityId == null)
        {
            MsgObject mo = SWfPWSMsg.getMsgObject("6", null);
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, PWSWfAssignmentAdapter.class, mo);
        }

        if (userId == null)
        {
            MsgObject mo = SWfPWSMsg.getMsgObject("6", null);
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, PWSWfAssignmentAdapter.class, mo);
        }

        try
        {
            compositeId.setId(activityId.getId() + COMPOSITE_ID_DELIMITER + userId.getId());
        }
        catch (Exception e)
        {
            throw CMSException.getOne(PWSWfAssignmentAdapter.class, e);
        }
    }

    /**
     * Splits at the first dot, so a user id may contain dots but an activity id containing one
     * would be cut inside it: "act1.u.5" gives activity "act1" and user "u.5". A null, null-valued
     * or dot-free id is rejected with INVALID_PARAMETER before any parsing.
     */
    static void decode(WfEntityId compositeId, WfActivityId activityId, WfUserId userId) throws CMSException
    {
        if (compositeId == null || compositeId.isNull() || !compositeId.getId().contains(COMPOSITE_ID_DELIMITER))
        {
            MsgObject mo = SWfPWSMsg.getMsgObject("6", compositeId);
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, PWSWfAssignmentAdapter.class, mo);
        }

        try
        {
            String compositeIdStr = compositeId.getId();
            int firstDelimiterPos = compositeIdStr.indexOf(COMPOSITE_ID_DELIMITER);

            activityId.setId(compositeIdStr.substring(0, firstDelimiterPos));
            // Skips the delimiter's length so the user part starts right after the dot; an id
            // ending in a dot yields an empty user id.
            userId.setId(compositeIdStr.substring(firstDelimiterPos + COMPOSITE_ID_DELIMITER_LEN));
        }
        catch (Exception e)
        {
            throw CMSException.getOne(PWSWfAssignmentAdapter.class, e);
        }
    }

    @Override
    public WfAssignmentId getId() throws CMSException
    {
        return WfAssignmentId.getOne(super.getId());
    }

    /**
     * Any failure, including a malformed id rejected by decode, is logged as a warning and
     * reported as false.
     */
    public boolean exists(Environ env, WfEntityId id) throws CMSException
    {
        try
        {
            WfActivityId activityId = WfActivityId.getOne(new WfId());
            WfUserId userId = WfUserId.getOne(new WfId());
            decode(id, activityId, userId);
            if (log.isDebugEnabled())
            {
                log.debug("exists(activityId=" + activityId + ",userId=" + userId + ")");
            }

            // Rebuilds the PWS key from the decoded parts; a non-null result from getAssignment
            // counts as existing.
            TaskPK taskPK = new TaskPK(activityId.getId());
            TaskAssignmentPK pk = new TaskAssignmentPK(taskPK, userId.getId());

            return (getAssignment(pk) != null);
        }
        catch (Exception e)
        {
            if (log.isWarnEnabled())
            {
                MsgObject mo = SWfPWSMsg.getMsgObject("15", (id != null ? id.getId() : null));
                log.warn(mo, e);
            }
            return false;
        }
    }

    /**
     * Returns the encoded id only when exists confirms it, otherwise null. When a part is missing
     * or the activity id is null-valued, encode is skipped, the fresh id stays empty, decode
     * rejects it inside exists, and the result is null.
     */
    public WfAssignmentId getId(WfActivityId activityId, WfUserId userId) throws CMSException
    {
        try
        {
            WfAssignmentId id = WfAssignmentId.getOne(new WfId());

            if (activityId != null && !activityId.isNull() && (userId != null))
            {
                encode(activityId, userId, id);
            }

            return (exists(getEnv(), id) ? id : null);
        }
        catch (Exception e)
        {
            throw CMSException.getOne(this, e);
        }
    }

    /**
     * Synchronized so the key is decoded, fetched and stored by one caller at a time; the WF_ERROR
     * for a missing assignment, like every other failure, passes through the catch below to
     * CMSException.getOne.
     */
    public synchronized void load() throws CMSException
    {
        try
        {
            WfActivityId activityId = WfActivityId.getOne(new WfId());
            WfUserId userId = WfUserId.getOne(new WfId());
            decode(getId(), activityId, userId);

            if (log.isDebugEnabled())
            {
                log.debug("load(activityId=" + activityId + ",userId=" + userId + ")");
            }

            TaskPK taskPK = new TaskPK(activityId.getId());
            TaskAssignmentPK pk = new TaskAssignmentPK(taskPK, userId.getId());

            mAssignment = getAssignment(pk);
            if (mAssignment == null)
            {
                MsgObject mo = SWfPWSMsg.getMsgObject("22", getId(), ITaskAssignmentOps.class.getName());
                throw CMSException.getOne(CMSErrorCode.WF_ERROR, this, mo);
            }
        }
        catch (Exception e)
        {
            throw CMSException.getOne(this, e);
        }
    }

    /**
     * Reloads on every call, so callers act on the assignment's current key and fail if it no
     * longer exists.
     */
    private TaskAssignmentPK getTaskAssignment() throws CMSException
    {
        load();
        return mAssignment;
    }

    /**
     * Returns the decoded activity id only when WfActivityPersistor finds that activity, otherwise
     * null; nothing is fetched from PWS.
     */
    public WfActivityId getActivity() throws CMSException
    {
        WfActivityId activityId = getActivityId();
        return (WfActivityPersistor.exists(getEnv(), activityId) ? activityId : null);
    }

    /**
     * Decodes the current id without touching PWS; the user part is parsed and discarded.
     */
    private WfActivityId getActivityId() throws CMSException
    {
        try
        {
            WfActivityId activityId = WfActivityId.getOne(new WfId());
            WfUserId assigneeId = WfUserId.getOne(new WfId());
            decode(getId(), activityId, assigneeId);

            return activityId;
        }
        catch (Exception e)
        {
            throw CMSException.getOne(this, e);
        }
    }

    /**
     * Returns the decoded user id only when WfUserPersistor finds that user, otherwise null.
     */
    public WfUserId getAssignee() throws CMSException
    {
        WfUserId userId = getAssigneeId();
        return (WfUserPersistor.exists(getEnv(), userId) ? userId : null);
    }

    private WfUserId getAssigneeId() throws CMSException
    {
        try
        {
            WfActivityId activityId = WfActivityId.getOne(new WfId());
            WfUserId assigneeId = WfUserId.getOne(new WfId());
            decode(getId(), activityId, assigneeId);

            return assigneeId;
        }
        catch (Exception e)
        {
            throw CMSException.getOne(this, e);
        }
    }

    /**
     * Needs an existing assignment, since getTaskAssignment loads it first and throws if it is
     * gone. The key returned by reassign replaces mAssignment, but the composite id from getId is
     * unchanged, so getAssigneeId in the log message gives the previous user and userId the new
     * one.
     */
    public void setAssignee(WfUserId userId) throws CMSException
    {
        if (userId == null)
        {
            MsgObject mo = SWfPWSMsg.getMsgObject("38", "user");
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER, PWSWfAssignmentAdapter.class, mo);
        }

        try
        {
            IHomeFactory factory = CMSServerHomeFactory.getInstance();
            // A new ops proxy is created from the server home factory on each call.
            ITaskAssignmentOps taskAssignmentOps = (ITaskAssignmentOps) OpsFactory.create(ITaskAssignmentOps.class, factory);

            TaskAssignmentPK currTaskAssignmentPK = getTaskAssignment();
            mAssignment = taskAssignmentOps.reassign(currTaskAssignmentPK, userId.getId());

            // The activity lookup for this message runs inside the try, so a failure there
            // surfaces as a CMSException even though the reassignment has already been made.
            if (log.isInfoEnabled())
            {
                WfActivityId activityId = getActivityId();
                WfActivityPersistor activity = new WfActivityPersistor(getEnv(), activityId);
                WfActivityBundleFlags flags = new WfActivityBundleFlags();
                flags.setId();
                flags.setName();

                WfActivityBundle bundle = activity.getBundle(flags);

                MsgObject mo = SWfPWSMsg.getMsgObject("65", new Object[] { bundle.getName(), bundle.getId(), getAssigneeId(), userId.getId() });
                log.info(mo);
            }
        }
        catch (Exception e)
        {
            throw CMSException.getOne(this, e);
        }
    }

    /**
     * Declines the loaded assignment through the PWS ops; a missing assignment fails in
     * getTaskAssignment before any decline.
     */
    public void unsetAssignee() throws CMSException
    {
        try
        {
            IHomeFactory factory = CMSServerHomeFactory.getInstance();
            ITaskAssignmentOps taskAssignmentOps = (ITaskAssignmentOps) OpsFactory.create(ITaskAssignmentOps.class, factory);

            TaskAssignmentPK taskAssignmentPK = getTaskAssignment();
            taskAssignmentOps.decline(taskAssignmentPK);
        }
        catch (Exception e)
        {
            throw CMSException.getOne(this, e);
        }
        // This logging runs after the try, so errors from the activity lookup here are not passed
        // through the catch above, and the decline has already happened by then.
        if (log.isInfoEnabled())
        {
            WfActivityId activityId = getActivityId();
            WfActivityPersistor activity = new WfActivityPersistor(getEnv(), activityId);
            WfActivityBundleFlags flags = new WfActivityBundleFlags();
            flags.setId();
            flags.setName();
            WfActivityBundle bundle = activity.getBundle(flags);
            MsgObject mo = SWfPWSMsg.getMsgObject("64", bundle.getId(), bundle.getName(), getAssigneeId());
            log.info(mo);
        }
    }

    @Override
    public WfAssignmentBundle newBundle()
    {
        return new WfAssignmentBundle();
    }

}
