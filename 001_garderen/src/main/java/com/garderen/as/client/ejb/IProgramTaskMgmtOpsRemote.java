/*
 * Exposes ProgramTaskMgmtOps through an EJB remote view, with lookup name
 * ProgramTaskMgmtOps#com.garderen.as.client.ejb.IProgramTaskMgmtOpsRemote.
 */
package com.garderen.as.client.ejb;

import javax.ejb.Remote;

/**
 * This ProgramTaskMgmtOps ejbClient interface definition.
 */
@Remote
public interface IProgramTaskMgmtOpsRemote extends IProgramTaskMgmtOps {
    public static final String JNDI = "ProgramTaskMgmtOps#" + IProgramTaskMgmtOpsRemote.class.getName();
}
