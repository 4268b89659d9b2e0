package com.garderen.as.client.ejb;

import javax.ejb.Local;

/**
 * This ObjectTypeOps ejbClient interface definition.
 */
@Local
public interface IObjectTypeOpsLocal extends IObjectTypeOps {
}
