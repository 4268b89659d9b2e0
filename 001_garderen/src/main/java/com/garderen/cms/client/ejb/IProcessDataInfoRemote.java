/*
 * Exposes IProcessDataInfo as the EJB remote view, plus the JNDI name that remote clients use to
 * look it up.
 */
package com.garderen.cms.client.ejb;

import javax.ejb.Remote;

@Remote
public interface IProcessDataInfoRemote extends IProcessDataInfo
{
    /**
     * Evaluates to "ProcessDataInfo#com.garderen.cms.client.ejb.IProcessDataInfoRemote".
     */
    String JNDI = IProcessDataInfo.MAPPED_NAME + "#" +
                  IProcessDataInfoRemote.class.getName();
}
