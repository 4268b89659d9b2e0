package com.garderen.as.client.ejb;

import javax.ejb.Local;

/**
 * This ProjectOps ejbClient interface definition.
 */
@Local
public interface IProjectOpsLocal extends IProjectOps {
}
