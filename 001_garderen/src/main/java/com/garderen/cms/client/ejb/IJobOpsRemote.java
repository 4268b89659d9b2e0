/*
 * Exposes IJobOps as the EJB remote view, plus the JNDI name for looking it up.
 */
package com.garderen.cms.client.ejb;

import javax.ejb.Remote;

@Remote
public interface IJobOpsRemote extends IJobOps
{
    /**
     * Evaluates to "JobOps#com.garderen.cms.client.ejb.IJobOpsRemote".
     */
    String JNDI = IJobOps.MAPPED_NAME + "#" +
                 IJobOpsRemote.class.getName();
}
