package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;

/**
 * Local counterpart of WfAssignment. It still returns the same WfActivity and WfUser types from
 * getActivity and getAssignee, not local variants.
 */
public interface WfAssignmentLocal extends WfEntityLocal
{

    //
    // Constants
    //
    public static final String JNDI_NAME = "vignette.ejb.cms.WfAssignmentLocal";

    public static final String TYPE_CODE = "WFAS";

    /**
     * Returns the activity of which the current entity is an assignment
     * 
     * @return WfActivity
     */
    public WfActivity getActivity() throws CMSException;

    /**
     * Returns the assignee
     * 
     * @return WfUser
     */
    public WfUser getAssignee() throws CMSException;

    /**
     * Sets the user who is ascribed the activity.
     */
    public void setAssignee(WfUser user) throws CMSException;

    /**
     * Removes the assignee so that the activity is no longer assigned and the process can continue
     */
    public void unsetAssignee() throws CMSException;

}
