/*
 * Local base for the group, role and user resources, exposing only the resource name, declared at
 * up to 80 characters.
 */
package com.garderen.cms.client.ejb;

import com.garderen.cms.client.common.CMSException;

public interface WfResourceLocal extends WfEntityLocal {
    public static final String JNDI_NAME = "vignette.ejb.cms.WfResource";
    public static final int MAX_NAME_LENGTH = 80;

    public String getName() throws CMSException;
}
