/*
 * Remote EJB business view of IAutoPublishItemOps; JNDI joins MAPPED_NAME and this interface's
 * name.
 */
package com.garderen.as.client.ejb;

import javax.ejb.Remote;

@Remote
public interface IAutoPublishItemOpsRemote extends IAutoPublishItemOps
{

    /**
     * Resolves to "AutoPublishItemOps#com.garderen.as.client.ejb.IAutoPublishItemOpsRemote".
     */
    public final static String JNDI = IAutoPublishItemOps.MAPPED_NAME +
        "#" + IAutoPublishItemOpsRemote.class.getName();

}
