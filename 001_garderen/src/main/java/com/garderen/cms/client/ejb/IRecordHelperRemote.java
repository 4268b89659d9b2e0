package com.garderen.cms.client.ejb;

import javax.ejb.Remote;

@Remote
public interface IRecordHelperRemote extends IRecordHelper
{
  /**
   * Evaluates to "RecordHelper#com.garderen.cms.client.ejb.IRecordHelperRemote", so renaming or
   * moving this interface changes the lookup name.
   */
  String JNDI = "RecordHelper#" + 
    IRecordHelperRemote.class.getName();
}
