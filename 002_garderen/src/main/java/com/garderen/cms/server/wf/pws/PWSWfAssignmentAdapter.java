/*
 * Adapts a PWS task assignment to the workflow assignment interface, naming each assignment by a
 * composite id of the activity id and user id joined by a dot. encode builds that id and decode
 * splits it back into a TaskPK and TaskAssignmentPK for getAssignment. exists only tests whether
 * the lookup succeeds, while load caches the found TaskAssignment in mAssignment. setAssignee and
 * unsetAssignee act on that cached object, so load must run before them. The activity and assignee
 * are resolved through WfEngine from the decoded parts of getId, not from the cached assignment.
 */
package com.garderen.cms.server.wf.pws;

import com.garderen.cms.client.common.CMSErrorCode;
import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfActivityBundle;
import com.garderen.cms.client.common.WfActivityBundleFlags;
import com.garderen.cms.client.common.WfAssignmentBundle;
import com.garderen.cms.client.common.WfAssignmentBundleFlags;
import com.garderen.cms.client.common.WfEntityBundle;
import com.garderen.cms.client.common.WfEntityBundleFlags;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.ejb.WfActivity;
import com.garderen.cms.client.ejb.WfUser;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.wf.IWfAssignmentAdapter;
import com.garderen.cms.server.wf.WfEngine;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;
import com.garderen.pws.client.workflow.TaskAssignment;
import com.garderen.pws.client.workflow.TaskAssignmentPK;
import com.garderen.pws.client.workflow.TaskPK;
import com.garderen.util.MsgObject;

import java.rmi.RemoteException;

import javax.ejb.FinderException;

public class PWSWfAssignmentAdapter extends PWSWfEntityAdapter implements
        IWfAssignmentAdapter {
    private static final ContextLogger log = LoggingManager
            .getContextLogger(PWSWfAssignmentAdapter.class);

    /**
     * Null until load finds the assignment. setAssignee replaces it with the result of reassign.
     */
    private TaskAssignment mAssignment;

    /**
     * Only the first occurrence splits the id in decode, so a dot may appear in the user part but
     * not in the activity part.
     */
    private static final String COMPOSITE_ID_DELIMITER = ".";

    /**
     * Writes the result into the caller's composite instead of returning it. A null activity or
     * user is rejected as INVALID_PARAMETER. Any failure while setting the id, such as a null
     * composite, is wrapped in a CMSException. Example: activity "42" and user "jdoe" give
     * "42.jdoe".
     */
    static void encode(WfId activity, WfId user, WfId composite)
            throws CMSException {
        if (activity == null) {
            MsgObject mo = SWfPWSMsg.getMsgObject("6", activity);
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER,
                    PWSWfAssignmentAdapter.class, mo);
        }

        if (user == null) {
            MsgObject mo = SWfPWSMsg.getMsgObject("6", user);
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER,
                    PWSWfAssignmentAdapter.class, mo);
        }

        try {
            composite
                    .setId(activity.getId() + COMPOSITE_ID_DELIMITER + user
                            .getId());
        } catch (Exception e) {
            throw CMSException.getOne(PWSWfAssignmentAdapter.class, e);
        }
    }

    /**
     * Fills the caller's activity and user ids from the composite. A null or null-valued id, or
     * one with no delimiter, is rejected as INVALID_PARAMETER.
     */
    static void decode(WfId composite, WfId activity, WfId user)
            throws CMSException {

        if (composite == null
                || composite.isNull()
                || composite.getId().indexOf(COMPOSITE_ID_DELIMITER) == -1) {
            MsgObject mo = SWfPWSMsg.getMsgObject("6", composite);
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER,
                    PWSWfAssignmentAdapter.class, mo);
        }

        try {
            // Example: for "42.a.b" the first dot is at index 2, so the activity is substring(0,
            // 2) = "42" and the user is substring(3) = "a.b".
            activity.setId(composite.getId().substring(
                    0,
                    composite.getId().indexOf(COMPOSITE_ID_DELIMITER)));
            user.setId(composite.getId().substring(
                    composite.getId().indexOf(COMPOSITE_ID_DELIMITER)
                            + COMPOSITE_ID_DELIMITER.length()));
        } catch (Exception e) {
            throw CMSException.getOne(PWSWfAssignmentAdapter.class, e);
        }
    }

    /**
     * Any failure, including a malformed id that decode rejects, is logged as a warning and
     * reported as false rather than thrown. env is not used.
     */
    public boolean exists(Environ env, WfId id) throws CMSException,
            RemoteException {
        try {

            WfId activityId = new WfId();
            WfId userId = new WfId();

            decode(id, activityId, userId);

            if (log.isDebugEnabled()) {
                log.debug("exists(activityId=" + activityId + ",userId="
                        + userId + ")");
            }

            // Prepare find key
            TaskPK taskPK = new TaskPK(activityId.getId());
            // The user part of the composite becomes the assignee key inside the task key.
            TaskAssignmentPK pk = new TaskAssignmentPK(taskPK, userId.getId());

            // Perform find
            return (getAssignment(pk) != null);
        } catch (Exception e) {
            // slightly dangerous
            if (log.isWarnEnabled()) {
                MsgObject mo = SWfPWSMsg.getMsgObject("15",
                        id != null ? id.getId() : null);
                log.warn(mo, e);
            }
        }
        return false;
    }

    /**
     * When activity or user is null, id is left unset. The existence check then fails, and the
     * resulting FinderException reaches the caller wrapped in a CMSException. A fresh Environ is
     * passed only because exists requires one.
     */
    public WfId getId(WfActivity activity, WfUser user) throws CMSException {
        try {
            WfId id = new WfId();

            if (activity != null && user != null) {
                encode(activity.getId(), user.getId(), id);
            }

            // Check if it exists
            if (!exists(new Environ(), id)) {
                throw new FinderException();
            }
            return id;
        } catch (Exception e) {
            throw CMSException.getOne(this, e);
        }
    }

    /**
     * Decodes this entity's own id, looks up the assignment and keeps it for the assignee
     * operations. A missing assignment raises WF_ERROR, and the catch below then wraps that
     * exception through CMSException.getOne.
     */
    public void load() throws CMSException, RemoteException {
        try {
            WfId activityId = new WfId();
            WfId userId = new WfId();

            decode(getId(), activityId, userId);

            if (log.isDebugEnabled()) {
                log.debug("load(activityId=" + activityId + ",userId="
                        + userId + ")");
            }

            // Prepare find key
            TaskPK taskPK = new TaskPK(activityId.getId());
            TaskAssignmentPK pk = new TaskAssignmentPK(taskPK, userId.getId());

            // Perform find
            mAssignment = getAssignment(pk);

            if (mAssignment == null) {
                MsgObject mo = SWfPWSMsg.getMsgObject("22", getId().getId(),
                        getClass().getName());
                throw CMSException.getOne(CMSErrorCode.WF_ERROR, this, mo);
            }
        } catch (Exception e) {
            throw CMSException.getOne(this, e);
        }
    }

    public WfActivity getActivity() throws CMSException, RemoteException {
        return WfEngine.getActivity(getActivityId());
    }

    public WfUser getAssignee() throws CMSException, RemoteException {
        return WfEngine.getUser(getAssigneeId());
    }

    /**
     * Each call decodes getId again; nothing is cached here.
     */
    private WfId getActivityId() throws CMSException {
        try {
            WfId activityId = new WfId();
            WfId assigneeId = new WfId();

            decode(getId(), activityId, assigneeId);

            return activityId;
        } catch (Exception e) {
            throw CMSException.getOne(this, e);
        }
    }

    private WfId getAssigneeId() throws CMSException {
        try {
            WfId activityId = new WfId();
            WfId assigneeId = new WfId();

            decode(getId(), activityId, assigneeId);

            return assigneeId;
        } catch (Exception e) {
            throw CMSException.getOne(this, e);
        }
    }

    /**
     * Requires a prior successful load, because reassign is called on mAssignment. The reassign
     * target is the user's name, not its id.
     */
    public void setAssignee(WfUser user) throws CMSException, RemoteException {
        if (user == null) {
            MsgObject mo = SWfPWSMsg.getMsgObject("38", "user");
            throw CMSException.getOne(CMSErrorCode.INVALID_PARAMETER,
                    PWSWfAssignmentAdapter.class, mo);
        }

        try {
            // Reassign
            mAssignment = mAssignment.reassign(user.getName());
        } catch (Exception e) {
            throw CMSException.getOne(this, e);
        }

        // getAssigneeId decodes the unchanged entity id, so the message pairs the user from the id
        // with the new assignee's name.
        if (log.isInfoEnabled()) {
            WfActivity activity = getActivity();
            WfActivityBundleFlags flags = new WfActivityBundleFlags();
            flags.setId();
            flags.setName();
            WfActivityBundle bundle = (WfActivityBundle) activity
                    .getBundle(flags);

            MsgObject mo = SWfPWSMsg.getMsgObject("65", new Object[]{
                    bundle.getName(), bundle.getId(), getAssigneeId(),
                    user.getName()});
            log.info(mo);
        }
    }

    /**
     * Also needs load first. mAssignment keeps the declined object.
     */
    public void unsetAssignee() throws CMSException, RemoteException {
        try {
            // Decline assignment
            mAssignment.decline();
        } catch (Exception e) {
            throw CMSException.getOne(this, e);
        }

        // Only the activity id and name are requested from the bundle, since only they are logged.
        if (log.isInfoEnabled()) {
            WfActivity activity = getActivity();
            WfActivityBundleFlags flags = new WfActivityBundleFlags();
            flags.setId();
            flags.setName();
            WfActivityBundle bundle = (WfActivityBundle) activity
                    .getBundle(flags);

            MsgObject mo = SWfPWSMsg.getMsgObject("64", bundle.getId(), bundle
                    .getName(), getAssigneeId());
            log.info(mo);
        }
    }

    @Override
    public WfEntityBundle newBundle() {
        return new WfAssignmentBundle();
    }

    @Override
    protected void loadBundle(WfEntityBundleFlags flags, WfEntityBundle bundle)
            throws CMSException, RemoteException {
        WfAssignmentBundleFlags myFlags = (WfAssignmentBundleFlags) flags;
        WfAssignmentBundle myBundle = (WfAssignmentBundle) bundle;

        super.loadBundle(flags, bundle);
    }
}
