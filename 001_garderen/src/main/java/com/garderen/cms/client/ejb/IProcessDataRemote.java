/*
 * Exposes IProcessData as the EJB remote view, plus the JNDI name clients use to look it up.
 */
package com.garderen.cms.client.ejb;

import javax.ejb.Remote;

@Remote
public interface IProcessDataRemote extends IProcessData
{
    /**
     * Evaluates to "ProcessData#com.garderen.cms.client.ejb.IProcessDataRemote".
     */
    String JNDI = IProcessData.MAPPED_NAME + "#" +
                  IProcessDataRemote.class.getName();
}
