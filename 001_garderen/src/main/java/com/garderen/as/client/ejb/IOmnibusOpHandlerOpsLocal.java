package com.garderen.as.client.ejb;

import javax.ejb.Local;

/**
 * This OmnibusOpHandlerOps ejbClient interface definition.
 */
@Local
public interface IOmnibusOpHandlerOpsLocal extends IOmnibusOpHandlerOps {
}
