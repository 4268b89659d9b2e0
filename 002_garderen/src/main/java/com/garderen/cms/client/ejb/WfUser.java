/*
 * Remote view of a workflow user. On top of its resource name, it lists the user's roles and
 * groups and returns the matching user record from the authorization client as an AuthzUserBundle.
 */
package com.garderen.cms.client.ejb;

import com.garderen.authz.client.AuthzUserBundle;
import com.garderen.cms.client.common.CMSException;

import java.rmi.RemoteException;

public interface WfUser extends WfResource {
    public static final String JNDI_NAME = "vignette.ejb.cms.WfUser";
    public static final String TYPE_CODE = "WFUS";

    // WfUser-specific operations
    public WfRole[] getRoles() throws CMSException, RemoteException;
    public WfGroup[] getGroups() throws CMSException, RemoteException;
    public AuthzUserBundle getAuthzUser() throws CMSException, RemoteException;
}
