/*
 * Exposes a workflow activity to the business layer by delegating each call to the activity
 * adapter that WfEngine supplies through the superclass. Every method reaches the adapter through
 * getEntity, so any exception, including one raised by getEntity itself, is wrapped in a
 * CMSException tied to this object. Read methods only wrap the error. The state-changing methods
 * (activate, complete, assign, offer, reactivate) first mark the environment's transaction
 * rollback-only, so a failed change is not committed.
 */
package com.garderen.cms.server.bm;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfAssignmentId;
import com.garderen.cms.client.common.WfPayloadId;
import com.garderen.cms.client.common.WfProcessId;
import com.garderen.cms.client.common.WfUserId;
import com.garderen.cms.client.ejb.IProcessData;
import com.garderen.cms.server.env.Environ;
import com.garderen.cms.server.wf.IWfActivityAdapter;
import com.garderen.cms.server.wf.WfEngine;
import com.garderen.logging.LoggingManager;
import com.garderen.logging.context.ContextLogger;

public class WfActivityBm extends WfExecutionObjectBm {

    private static final ContextLogger log = LoggingManager.getContextLogger(WfActivityBm.class);

    public WfActivityBm() {
        // The superclass receives WfEngine's activity adapter, and getEntity below relies on the
        // superclass's entity being an IWfActivityAdapter.
        super(WfEngine.getActivityAdapter());
    }

    @Override
    protected IWfActivityAdapter getEntity() throws CMSException {
        // Narrows the superclass's entity to the activity adapter type. If it is some other type,
        // the cast throws ClassCastException, which each caller's try block turns into a
        // CMSException.
        return (IWfActivityAdapter) super.getEntity();
    }

    public int getAssignmentCount(Environ environ) throws CMSException {
        try {
            // Any exception from the adapter, checked or runtime, is wrapped rather than
            // propagated, so callers only ever see a CMSException.
            return getEntity().getAssignmentCount();
        } catch (Exception e) {
            throw CMSException.getOne(this, e);
        }
    }

    public WfAssignmentId[] getAssignments(Environ environ) throws CMSException {
        try {
            return getEntity().getAssignments();
        } catch (Exception e) {
            throw CMSException.getOne(this, e);
        }
    }

    public boolean isAssignedActivity(Environ environ, WfAssignmentId assignmentId)
            throws CMSException {
        try {
            return getEntity().isAssignedActivity(assignmentId);
        } catch (Exception e) {
            throw CMSException.getOne(this, e);
        }
    }

    public boolean isProcess(Environ environ) throws CMSException {
        try {
            return getEntity().isProcess();
        } catch (Exception e) {
            throw CMSException.getOne(this, e);
        }
    }

    public WfProcessId asProcess(Environ environ) throws CMSException {
        try {
            return getEntity().asProcess();
        } catch (Exception e) {
            throw CMSException.getOne(this, e);
        }
    }

    public WfProcessId getProcess(Environ environ) throws CMSException {
        try {
            return getEntity().getProcess();
        } catch (Exception e) {
            throw CMSException.getOne(this, e);
        }
    }

    public void activate(Environ environ) throws CMSException {
        try {
            getEntity().activate();
        } catch (Exception exception) {
            // Marking the transaction rollback-only before rethrowing keeps a partial change made
            // by the adapter from being committed, even if a caller catches the CMSException and
            // carries on.
            environ.setRollbackOnly();
            throw CMSException.getOne(this, exception);
        }
    }

    public void complete(Environ environ) throws CMSException {
        try {
            getEntity().complete();
        } catch (Exception exception) {
            environ.setRollbackOnly();
            throw CMSException.getOne(this, exception);
        }
    }

    public void assign(Environ environ, WfUserId userId) throws CMSException {
        try {
            getEntity().assign(userId);
        } catch (Exception exception) {
            environ.setRollbackOnly();
            throw CMSException.getOne(this, exception);
        }
    }

    public void offer(Environ environ, WfUserId userId) throws CMSException {
        try {
            getEntity().offer(userId);
        } catch (Exception exception) {
            environ.setRollbackOnly();
            throw CMSException.getOne(this, exception);
        }
    }

    public void reactivate(Environ environ, IProcessData processData) throws CMSException {
        try {
            // Follows the same rollback rule as activate, passing the caller's process data
            // straight to the adapter.
            getEntity().reactivate(processData);
        } catch (Exception exception) {
            environ.setRollbackOnly();
            throw CMSException.getOne(this, exception);
        }
    }

    public WfPayloadId getPayload(Environ environ) throws CMSException {
        try {
            return getEntity().getPayload();
        } catch (Exception e) {
            throw CMSException.getOne(this, e);
        }
    }

}
