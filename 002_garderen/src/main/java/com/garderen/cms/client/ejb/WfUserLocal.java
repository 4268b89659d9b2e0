/*
 * In-process counterpart of WfUser with the same role, group and AuthzUserBundle queries. Its
 * methods declare CMSException only.
 */
package com.garderen.cms.client.ejb;

import com.garderen.authz.client.AuthzUserBundle;
import com.garderen.cms.client.common.CMSException;

public interface WfUserLocal extends WfResourceLocal {
    public static final String JNDI_NAME = "vignette.ejb.cms.WfUserLocal";
    public static final String TYPE_CODE = "WFUS";

    // WfUser-specific operations
    public WfRole[] getRoles() throws CMSException;
    public WfGroup[] getGroups() throws CMSException;
    public AuthzUserBundle getAuthzUser() throws CMSException;
}
