package com.garderen.cms.client.ejb;

import javax.ejb.Remote;

/**
 * The remote interface of the WfOps session bean.
 */

@Remote
public interface IWfOpsRemote extends IWfOps {
    
    /**
     * The id to use when performing a lookup of IWFOps.
     */
    public static final String JNDI = MAPPED_NAME + '#' + IWfOpsRemote.class
            .getName();
}
