/*
 * Joins the entity adapter contract with IWfAssignment and adds getId, which returns an
 * assignment's WfId from an activity and a user.
 */
package com.garderen.cms.server.wf;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfId;
import com.garderen.cms.client.ejb.WfActivity;
import com.garderen.cms.client.ejb.WfUser;
import com.garderen.cms.server.common.IWfAssignment;

public interface IWfAssignmentAdapter extends IWfEntityAdapter, IWfAssignment
{
   public WfId getId(WfActivity activity, WfUser user) throws CMSException;
}
