/*
 * Remote view of a workflow group resource. On top of WfResource it adds navigation to the group's
 * roles, member users, subgroups and a single manager user, and every call can also fail with
 * RemoteException.
 */
package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;

import java.rmi.RemoteException;

public interface WfGroup extends WfResource {
    public static final String JNDI_NAME = "vignette.ejb.cms.WfGroup";
    public static final String TYPE_CODE = "WFGR";

    // WfGroup-specific operations
    public WfRole[] getRoles() throws CMSException, RemoteException;
    public WfUser[] getUsers() throws CMSException, RemoteException;
    public WfGroup[] getSubgroups() throws CMSException, RemoteException;
    public WfUser getManager() throws CMSException, RemoteException;
}
