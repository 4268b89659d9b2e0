/*
 * Exposes a workflow assignment to the business layer by delegating to the assignment adapter that
 * WfEngine supplies through the superclass. Reading the activity or the assignee wraps any failure
 * in a CMSException. setAssignee and unsetAssignee first mark the environment's transaction
 * rollback-only, so a failed assignee change is not committed.
 */
package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfActivityId;
import com.garderen.cms.client.common.WfUserId;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.wf.IWfAssignmentAdapter;
import com.garderen.cms.server.wf.WfEngine;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

public class WfAssignmentBm extends WfEntityBm {

    private static final ContextLogger log = LoggingManager.getContextLogger(WfAssignmentBm.class);

    public WfAssignmentBm() {
        super(WfEngine.getAssignmentAdapter());
    }

    @Override
    protected IWfAssignmentAdapter getEntity() throws CMSException {
        // Casts to the assignment adapter type. A mismatch throws ClassCastException inside each
        // caller's try block and surfaces as a CMSException.
        return (IWfAssignmentAdapter) super.getEntity();
    }

    public WfActivityId getActivity(Environ environ) throws CMSException {
        try {
            return getEntity().getActivity();
        } catch (Exception e) {
            throw CMSException.getOne(this, e);
        }
    }

    public WfUserId getAssignee(Environ environ) throws CMSException {
        try {
            return getEntity().getAssignee();
        } catch (Exception e) {
            throw CMSException.getOne(this, e);
        }
    }

    public void setAssignee(Environ environ, WfUserId userId) throws CMSException {
        try {
            getEntity().setAssignee(userId);
        } catch (Exception exception) {
            // Rollback-only is set before wrapping, so the surrounding transaction cannot commit a
            // half-applied assignee change.
            environ.setRollbackOnly();
            throw CMSException.getOne(this, exception);
        }
    }

    public void unsetAssignee(Environ environ) throws CMSException {
        try {
            getEntity().unsetAssignee();
        } catch (Exception exception) {
            environ.setRollbackOnly();
            throw CMSException.getOne(this, exception);
        }
    }
}
