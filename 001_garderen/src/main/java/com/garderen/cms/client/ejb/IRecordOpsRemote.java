package com.garderen.cms.client.ejb;

import javax.ejb.Remote;

@Remote
public interface IRecordOpsRemote extends IRecordOps
{
  /**
   * Evaluates to "RecordOps#com.garderen.cms.client.ejb.IRecordOpsRemote"; moving or renaming this
   * interface changes it.
   */
  String JNDI = "RecordOps#" + 
    IRecordOpsRemote.class.getName();
}
