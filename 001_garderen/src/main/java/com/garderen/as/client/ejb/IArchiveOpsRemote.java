/*
 * Remote EJB business view of IArchiveOps; JNDI joins MAPPED_NAME and this interface's name.
 */
package com.garderen.as.client.ejb;

import javax.ejb.Remote;

@Remote
public interface IArchiveOpsRemote extends IArchiveOps
{

    /**
     * Resolves to "ArchiveOps#com.garderen.as.client.ejb.IArchiveOpsRemote".
     */
    public final static String JNDI = IArchiveOps.MAPPED_NAME + "#" +
        IArchiveOpsRemote.class.getName();

}
