/*
 * In-process counterpart of WfRole with the same user and group queries, declaring CMSException
 * only.
 */
package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;

public interface WfRoleLocal extends WfResourceLocal {
    public static final String JNDI_NAME = "vignette.ejb.cms.WfRoleLocal";
    public static final String TYPE_CODE = "WFRL";

    // WfRole-specific operations
    public WfUser[] getUsers() throws CMSException;
    public WfGroup[] getGroups() throws CMSException;
}
