/*
 * Assignment entity adapter with assignment persistence.
 */
package com.garderen.cms.server.wf;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfActivityId;
import com.garderen.cms.client.common.WfAssignmentId;
import com.garderen.cms.client.common.WfUserId;
import com.garderen.cms.server.persist.IWfAssignmentPersistor;

public interface IWfAssignmentAdapter extends IWfEntityAdapter,
                                              IWfAssignmentPersistor {

    /**
     * Derives an assignment's id from the pair of activity and owning user, so one activity has an
     * assignment per owner.
     */
    WfAssignmentId getId(WfActivityId wfActivityId, WfUserId asgOwner) throws CMSException;

}
