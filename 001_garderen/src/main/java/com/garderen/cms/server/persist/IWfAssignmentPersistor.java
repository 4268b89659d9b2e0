package com.garderen.cms.server.persist;

import com.garderen.cms.client.common.CMSException;
import com.garderen.cms.client.common.WfActivityId;
import com.garderen.cms.client.common.WfUserId;

/**
 * The persistor interface for <b>WfAssignment</b> objects.
 *
 */
public interface IWfAssignmentPersistor extends IWfEntityPersistor
{
    /**
     * Gets the activity to which this assignment is associated.
     *
     * @return the id of the activity with which this assignment is associated
     *
     * @exception CMSException if the id of this assignment's associated activity could not be retrieved for any reason
     */
    public abstract WfActivityId getActivity () throws CMSException;

    /**
     * Determines which user this assignment's target activity is assigned to.
     *
     * @return the id of the user to whom this assignment's target activity is assigned
     *
     * @exception CMSException if the assignee of this assignment's target activity could not be retrieved for any reason
     */
    public abstract WfUserId getAssignee () throws CMSException;

    /**
     * Sets the assignee for this assignment. This method can be used to
     * either assign or re-assign this assignment (and as a corollary, its
     * associated activity).
     *
     * @param id the id of the user for whom this assignment is to be set
     *
     * @exception CMSException if the assignee for this assignment could not be set for any reason
     */
    public abstract void setAssignee (WfUserId id) throws CMSException;

    /**
     * Unsets the assignee associated with this assignment (and hence, de-assigns its target activity).
     *
     * @exception CMSException if the assignee for this assignment could not be unset for any reason
     */
    public abstract void unsetAssignee () throws CMSException;
}
