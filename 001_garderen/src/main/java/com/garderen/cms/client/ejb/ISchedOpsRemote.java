package com.garderen.cms.client.ejb;

import javax.ejb.Remote;

@Remote
public interface ISchedOpsRemote extends ISchedOps
{
  /**
   * Evaluates to "SchedOps#com.garderen.cms.client.ejb.ISchedOpsRemote"; moving this interface
   * changes it.
   */
  String JNDI = "SchedOps#" + 
    ISchedOpsRemote.class.getName();
}
