package com.garderen.cms.client.ejb;

import javax.ejb.Remote;

/**
 * Remote view. EJB copies arguments and results, so every type must be serializable.
 */
@Remote
public interface IEpOpsRemote extends IEpOps
{
    /**
     * Evaluates to "EpOps#com.garderen.cms.client.ejb.IEpOpsRemote", so it follows any rename.
     */
    String JNDI = IEpOps.MAPPED_NAME + "#" +
                  IEpOpsRemote.class.getName();
}
