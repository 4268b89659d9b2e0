package com.garderen.cms.client.ejb;

import javax.ejb.Remote;

/**
 * Remote view. Its JNDI name is "WfPWSHelper#com.garderen.cms.client.ejb.IWfPWSHelperRemote".
 */
@Remote
public interface IWfPWSHelperRemote extends IWfPWSHelper {

    /** Name to use when performing a lookup of IWFPWSHelper. */
    public static final String JNDI =
        MAPPED_NAME + '#' + IWfPWSHelperRemote.class.getName();
}
