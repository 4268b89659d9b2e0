/*
 * Remote view of a workflow role that lists the users and groups linked to it, on top of the
 * WfResource name.
 */
package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;

import java.rmi.RemoteException;

public interface WfRole extends WfResource {
    public static final String JNDI_NAME = "vignette.ejb.cms.WfRole";
    public static final String TYPE_CODE = "WFRL";

    // WfRole-specific operations
    public WfUser[] getUsers() throws CMSException, RemoteException;
    public WfGroup[] getGroups() throws CMSException, RemoteException;
}
