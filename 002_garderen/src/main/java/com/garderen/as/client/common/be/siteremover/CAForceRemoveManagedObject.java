/*
 * Removes a managed object like its parent action but without the per-type delete capability:
 * getRequiredCapabilities(mo) returns the inherited parameterless result, so the content item,
 * content type, site or channel check is skipped.
 */
package com.garderen.as.client.common.be.siteremover;

import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.authz.client.Capability;
import com.garderen.util.MsgObject;

public class CAForceRemoveManagedObject extends CARemoveManagedObject
{
  public CAForceRemoveManagedObject(ManagedObjectVCMRef moVCMRef) {
    super(moVCMRef);
  }

  public void defineParamTypes()
  {
  }

  protected Capability[] getRequiredCapabilities(ManagedObject mo)
    throws ApplicationException
  {
    return getRequiredCapabilities();
  }

  public MsgObject getMsgObject()
  {
    return BEMsg.getMsgObject("2");
  }
}
