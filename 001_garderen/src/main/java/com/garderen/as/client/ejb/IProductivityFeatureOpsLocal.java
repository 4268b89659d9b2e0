package com.garderen.as.client.ejb;

import javax.ejb.Local;

/**
 * This ProductivityFeatureOps ejbClient interface definition.
 */
@Local
public interface IProductivityFeatureOpsLocal extends IProductivityFeatureOps {
}
