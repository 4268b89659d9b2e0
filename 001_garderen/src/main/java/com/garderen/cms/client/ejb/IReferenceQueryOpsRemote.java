package com.garderen.cms.client.ejb;

import javax.ejb.Remote;

@Remote
public interface IReferenceQueryOpsRemote extends IReferenceQueryOps
{
  /**
   * Evaluates to "ReferenceQueryOps#com.garderen.cms.client.ejb.IReferenceQueryOpsRemote"; moving
   * this interface changes it.
   */
  String JNDI = "ReferenceQueryOps#" + 
    IReferenceQueryOpsRemote.class.getName();
}
