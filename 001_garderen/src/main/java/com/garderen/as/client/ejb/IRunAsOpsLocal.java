package com.garderen.as.client.ejb;

import javax.ejb.Local;

/**
 * This RunAsOps ejbClient interface definition.
 */
@Local
public interface IRunAsOpsLocal extends IRunAsOps {
}
