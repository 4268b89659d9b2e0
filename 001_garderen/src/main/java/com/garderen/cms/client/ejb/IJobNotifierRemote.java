/*
 * Exposes IJobNotifier as the EJB remote view, plus the JNDI name clients use to look it up.
 */
package com.garderen.cms.client.ejb;

import javax.ejb.Remote;

@Remote
public interface IJobNotifierRemote extends IJobNotifier
{
    /**
     * Evaluates to "JobNotifier#com.garderen.cms.client.ejb.IJobNotifierRemote".
     */
    String JNDI = IJobNotifier.MAPPED_NAME + "#" +
                  IJobNotifierRemote.class.getName();
}
