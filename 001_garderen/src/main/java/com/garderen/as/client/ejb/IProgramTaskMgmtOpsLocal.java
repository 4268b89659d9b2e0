package com.garderen.as.client.ejb;

import javax.ejb.Local;

/**
 * This ProgramTaskMgmtOps ejbClient interface definition.
 */
@Local
public interface IProgramTaskMgmtOpsLocal extends IProgramTaskMgmtOps {
}
