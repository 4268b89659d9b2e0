/*
 * Exposes IQueryOps as the EJB remote view, plus the JNDI name for looking it up.
 */
package com.garderen.cms.client.ejb;

import javax.ejb.Remote;

@Remote
public interface IQueryOpsRemote extends IQueryOps
{
    /**
     * Evaluates to "QueryOps#com.garderen.cms.client.ejb.IQueryOpsRemote".
     */
    String JNDI = IQueryOps.MAPPED_NAME + "#" +
                  IQueryOpsRemote.class.getName();
}
