/*
 * Detaches a region from each referring object listed in the request's regionParentVCMIdList,
 * running one CADetachRegion per match and recording each result, then force-removes the region
 * when no referrers remain. The step returns true if any child action succeeded.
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

public class VADetachRegion extends VirtualAction
  implements SiteRemoveConstants
{
  public VADetachRegion(String objectId, VirtualActionStep step)
  {
    super(objectId, step);
    setDisplayName(BEMsg.getMsgObject("29"));
  }

  protected boolean execute(Map parameterMap)
    throws ApplicationException, ValidationException, AuthorizationException
  {
    boolean ret = false;
    ManagedObjectVCMRef regionVCMRef = new ManagedObjectVCMRef(getObjectId());
    ManagedObjectVCMRef[] vcmIdArray = ManagedObject.getReferringManagedObjects(regionVCMRef);

    // With no referrers or no list, nothing is detached, ret stays false and the region is not
    // removed, though the result message is still set.
    if ((vcmIdArray != null) && (vcmIdArray.length > 0)) {
      List componentContainerIdList = (List)parameterMap.get(
        "regionParentVCMIdList");
      if (componentContainerIdList != null)
      {
        for (int i = 0; i < vcmIdArray.length; i++) {
          ManagedObjectVCMRef moVCMRef = vcmIdArray[i];
          if (componentContainerIdList.contains(moVCMRef)) {
            CADetachRegion caDetachRegion = new CADetachRegion(getObjectId(), moVCMRef);

            boolean caRet = caDetachRegion.execute(getUser());
            addCAResult(caDetachRegion, caRet);
            ret = ret || caRet;
          }
        }
      }

    }

    // The id is the fallback name when the region cannot be found.
    String regionName = getObjectId();
    ManagedObject region = ManagedObject.findByContentManagementId(
      regionVCMRef, 
      new RequestParameters(true));
    if (region != null) {
      regionName = region.getName();
    }

    getVAResult().setResultMsg(BEMsg.getMsgObject("21"));
    getVAResult().addToMsgArgs(regionName);

    // Referrers are fetched again because the detaches above change them; removal happens only
    // when at least one detach succeeded and the new count is zero.
    if (ret) {
      ManagedObjectVCMRef[] moArray = ManagedObject.getReferringManagedObjects(regionVCMRef);
      if (moArray.length == 0) {
        // CAForceRemoveManagedObject is used so no region-specific delete capability is required.
        CAForceRemoveManagedObject ca = new CAForceRemoveManagedObject(
          regionVCMRef);

        boolean caRet = ca.execute(getUser());
        addCAResult(ca, caRet);
        ret = ret || caRet;
      }
    }

    return ret;
  }
}
