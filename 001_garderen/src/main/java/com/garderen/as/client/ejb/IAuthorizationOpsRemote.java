/*
 * Remote EJB business view of IAuthorizationOps; JNDI combines MAPPED_NAME with this interface's
 * name.
 */
package com.garderen.as.client.ejb;

import javax.ejb.Remote;

@Remote
public interface IAuthorizationOpsRemote extends IAuthorizationOps
{

    /**
     * Resolves to "AuthorizationOps#com.garderen.as.client.ejb.IAuthorizationOpsRemote".
     */
    public final static String JNDI = IAuthorizationOps.MAPPED_NAME + "#" +
        IAuthorizationOpsRemote.class.getName();

}
