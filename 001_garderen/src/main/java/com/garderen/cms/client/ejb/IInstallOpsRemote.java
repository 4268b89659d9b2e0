/*
 * Exposes IInstallOps as the EJB remote view, plus the JNDI name clients use to look it up.
 */
package com.garderen.cms.client.ejb;

import javax.ejb.Remote;

@Remote
public interface IInstallOpsRemote extends IInstallOps
{
    /**
     * Evaluates to "InstallOps#com.garderen.cms.client.ejb.IInstallOpsRemote".
     */
    String JNDI = IInstallOps.MAPPED_NAME + "#" +
                  IInstallOpsRemote.class.getName();
}
