/*
 * Exposes OmnibusOpHandlerOps through an EJB remote view, with lookup name
 * OmnibusOpHandlerOps#com.garderen.as.client.ejb.IOmnibusOpHandlerOpsRemote.
 */
package com.garderen.as.client.ejb;

import javax.ejb.Remote;

/**
 * This OmnibusOpHandlerOps ejbClient interface definition.
 */
@Remote
public interface IOmnibusOpHandlerOpsRemote extends IOmnibusOpHandlerOps {
    public static final String JNDI = "OmnibusOpHandlerOps#" + IOmnibusOpHandlerOpsRemote.class.getName();
}
