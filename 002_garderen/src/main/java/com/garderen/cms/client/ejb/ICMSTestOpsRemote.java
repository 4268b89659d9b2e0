package com.garderen.cms.client.ejb;

import javax.ejb.Remote;

/**
 * Looked up as CMSTestOps#com.garderen.cms.client.ejb.ICMSTestOpsRemote.
 */
@Remote
public interface ICMSTestOpsRemote extends ICMSTestOps
{
    /** JNDI lookup name */
    public static final String JNDI = ICMSTestOps.MAPPED_NAME + "#" +
                                     ICMSTestOpsRemote.class.getName();
}
