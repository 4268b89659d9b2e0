package com.garderen.as.client.ejb;

import javax.ejb.Local;

/**
 * This QueryManagerOps ejbClient interface definition.
 */
@Local
public interface IQueryManagerOpsLocal extends IQueryManagerOps {
}
