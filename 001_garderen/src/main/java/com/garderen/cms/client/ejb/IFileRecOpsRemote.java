/*
 * Exposes IFileRecOps as the EJB remote view, plus the JNDI name clients use to look it up.
 */
package com.garderen.cms.client.ejb;

import javax.ejb.Remote;

@Remote
public interface IFileRecOpsRemote extends IFileRecOps
{
    /**
     * Evaluates to "FileRecOps#com.garderen.cms.client.ejb.IFileRecOpsRemote".
     */
    String JNDI = IFileRecOps.MAPPED_NAME + "#" +
                  IFileRecOpsRemote.class.getName();
}
