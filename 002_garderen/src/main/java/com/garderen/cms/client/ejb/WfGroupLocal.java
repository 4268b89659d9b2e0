/*
 * In-process counterpart of WfGroup with the same role, user, subgroup and manager queries. Its
 * methods throw CMSException only, and its lookup name and type code are constants.
 */
package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;

public interface WfGroupLocal extends WfResourceLocal {
    public static final String JNDI_NAME = "vignette.ejb.cms.WfGroupLocal";
    public static final String TYPE_CODE = "WFGR";

    // WfGroup-specific operations
    public WfRole[] getRoles() throws CMSException;
    public WfUser[] getUsers() throws CMSException;
    public WfGroup[] getSubgroups() throws CMSException;
    public WfUser getManager() throws CMSException;
}
