package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;

import java.rmi.RemoteException;

/**
 * Remote view of one assignment of an activity; WfActivity.isAssignedActivity tests whether an
 * assignment belongs to a given activity. Its JNDI_NAME hides WfEntity.JNDI_NAME. Constants
 * resolve by the type named, so each interface keeps its own value.
 */
public interface WfAssignment extends WfEntity
{
    //
    // Constants
    //
    public static final String JNDI_NAME = "vignette.ejb.cms.WfAssignment";

    public static final String TYPE_CODE = "WFAS";

    /**
     * Returns the activity of which the current entity is an assignment
     * 
     * @return WfActivity
     */
    public WfActivity getActivity() throws CMSException, RemoteException;

    /**
     * Returns the assignee
     * 
     * @return WfUser
     */
    public WfUser getAssignee() throws CMSException, RemoteException;

    /**
     * Sets the user who is ascribed the activity.
     */
    public void setAssignee(WfUser user) throws CMSException, RemoteException;

    /**
     * Removes the assignee so that the activity is no longer assigned and the process can continue
     */
    public void unsetAssignee() throws CMSException, RemoteException;

}
