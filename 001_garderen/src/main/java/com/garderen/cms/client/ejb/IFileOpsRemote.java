/*
 * Exposes IFileOps as the EJB remote view, plus the JNDI name for looking it up.
 */
package com.garderen.cms.client.ejb;

import javax.ejb.Remote;

@Remote
public interface IFileOpsRemote extends IFileOps
{
    /**
     * Evaluates to "FileOps#com.garderen.cms.client.ejb.IFileOpsRemote".
     */
    String JNDI = IFileOps.MAPPED_NAME + "#" +
                  IFileOpsRemote.class.getName();
}
