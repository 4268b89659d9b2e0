/*
 * Local home for workflow assignments that looks one up by WfId and returns WfAssignmentLocal
 * without any RMI.
 */
package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfId;

import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

public interface WfAssignmentLocalHome extends EJBLocalHome
{

    public WfAssignmentLocal findByPrimaryKey(WfId id) throws FinderException, CMSException;

}
