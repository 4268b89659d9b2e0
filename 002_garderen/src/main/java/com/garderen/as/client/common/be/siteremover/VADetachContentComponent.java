/*
 * Detaches a content component from the parent objects named in the request's
 * contentComponentParentVCMIdList, running one CADetachContentComponent action per matching
 * referrer, and deletes the component once nothing refers to it any more. Each child action's
 * outcome is recorded with addCAResult, and the step reports success when any child succeeded.
 */
package com.garderen.as.client.common.be.siteremover;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.common.be.VirtualAction;
import com.garderen.as.client.common.be.VirtualActionStep;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;

import java.util.List;
import java.util.Map;

public class VADetachContentComponent extends VirtualAction
  implements SiteRemoveConstants
{
  public VADetachContentComponent(String objectId, VirtualActionStep step)
  {
    super(objectId, step);
    setDisplayName(BEMsg.getMsgObject("30"));
  }

  protected boolean execute(Map parameterMap)
    throws ApplicationException, ValidationException, AuthorizationException
  {
    boolean ret = false;
    ManagedObjectVCMRef compVCMRef = new ManagedObjectVCMRef(getObjectId());
    ManagedObjectVCMRef[] vcmIdArray = ManagedObject.getReferringManagedObjects(compVCMRef);

    if ((vcmIdArray != null) && (vcmIdArray.length > 0)) {
      List componentContainerIdList = (List)parameterMap.get(
        "contentComponentParentVCMIdList");
      if (componentContainerIdList != null)
      {
        for (int i = 0; i < vcmIdArray.length; i++) {
          ManagedObjectVCMRef moVCMRef = vcmIdArray[i];
          // Matching uses the list's contains, so the list must hold references equal to those
          // returned for the referrers; referrers not in the list stay attached.
          if (componentContainerIdList.contains(moVCMRef)) {
            CADetachContentComponent caDetachContentComponent = new CADetachContentComponent(getObjectId(), moVCMRef);

            boolean caRet = caDetachContentComponent.execute(getUser());
            addCAResult(caDetachContentComponent, caRet);
            ret = ret || caRet;
          }
        }
      }

    }

    String componentName = getObjectId();
    ManagedObject cc = ManagedObject.findByContentManagementId(
      compVCMRef, 
      new RequestParameters(true));
    if (cc != null) {
      componentName = cc.getName();
    }

    getVAResult().setResultMsg(BEMsg.getMsgObject("16"));
    getVAResult().addToMsgArgs(componentName);

    // Example: a component referred to by P1 and P2 with only P1 listed is detached from P1; P2
    // still refers to it, so the re-query finds one referrer and the component is not removed.
    if (ret) {
      ManagedObjectVCMRef[] moArray = ManagedObject.getReferringManagedObjects(compVCMRef);
      if (moArray.length == 0) {
        // The force variant skips the per-type delete capability.
        CAForceRemoveManagedObject ca = new CAForceRemoveManagedObject(
          compVCMRef);

        boolean caRet = ca.execute(getUser());
        addCAResult(ca, caRet);
        ret = ret || caRet;
      }

    }

    return ret;
  }
}
