package com.garderen.config.client.common;

import javax.ejb.Local;

/**
 * @exclude
 */
@Local
public interface IConfigOpsLocal extends IConfigOps {
}
