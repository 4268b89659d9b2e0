package com.garderen.as.client.ejb;

import javax.ejb.Remote;

/**
 * Remote view. Arguments and results are passed by value, so all parameter and return types must
 * stay serializable.
 */
@Remote
public interface IWorkflowMgmtOpsRemote
  extends IWorkflowMgmtOps
{
  /**
   * Resolves to "WorkflowMgmtOps#com.garderen.as.client.ejb.IWorkflowMgmtOpsRemote". The prefix
   * repeats MAPPED_NAME as a literal.
   */
  public static final String JNDI = "WorkflowMgmtOps#" + IWorkflowMgmtOpsRemote.class.getName();
}
