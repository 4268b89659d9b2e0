/*
 * Detaches a region from the containers that refer to it and, if that worked and nothing refers to
 * it any more, force-removes the region. execute fetches the region's referrers and runs a
 * CADetachRegion for each one that also appears in the "regionParentVCMIdList" parameter. Each
 * result is recorded with addCAResult and ORed into the return value. It then sets the result
 * message from the region's name, and only then checks whether a force removal is needed.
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

/**
 * Concrete virtual action which detaches this region from the component
 * containers that refer to it.
 */
public class VADetachRegion extends VirtualAction
      implements SiteRemoveConstants {

   /**
    * The display name comes from message "29"; the object id is the region's content-management
    * id.
    */
   public VADetachRegion(String objectId, VirtualActionStep step) {
      super(objectId, step);
      setDisplayName(BEMsg.getMsgObject("29"));
   }

   protected boolean execute(Map<String, Object> parameterMap)
         throws ApplicationException, ValidationException, AuthorizationException {
      boolean ret = false;
      ManagedObjectVCMRef regionVCMRef = new ManagedObjectVCMRef(getObjectId());
      // When this is null or empty, nothing is detached, ret stays false, and the force removal
      // below is skipped.
      ManagedObjectVCMRef[] vcmIdArray = ManagedObject.getReferringManagedObjects(regionVCMRef);
      if (vcmIdArray != null && vcmIdArray.length > 0) {
         List componentContainerIdList = (List) parameterMap.get("regionParentVCMIdList");
         if (componentContainerIdList != null) {
            for (int i = 0; i < vcmIdArray.length; i++) {
               ManagedObjectVCMRef moVCMRef = vcmIdArray[i];
               // Only referrers named in the parameter list are detached; any other referrer stays
               // attached, so the later reference check sees a nonzero count and the region is
               // kept.
               if (componentContainerIdList.contains(moVCMRef)) {
                  CADetachRegion caDetachRegion =
                        new CADetachRegion(getObjectId(), moVCMRef);
                  boolean caRet = caDetachRegion.execute(getUser());
                  addCAResult(caDetachRegion, caRet);
                  // One failed detach does not stop the loop; ret becomes true as soon as any
                  // detach succeeds.
                  ret = ret || caRet;
               }
            }
         }
      }

      // Falls back to the raw object id when no region is found for the reference.
      String regionName = getObjectId();
      ManagedObject region = ManagedObject.findByContentManagementId(regionVCMRef,
               new RequestParameters(true));
      if (region != null) {
         regionName = region.getName();
      }
      getVAResult().setResultMsg(BEMsg.getMsgObject("21"));
      getVAResult().addToResultMsgArgs(regionName);

      // If the region was detached above and nothing refers to it any more,
      // force remove it.
      //
      if (ret &&
            ManagedObject.getReferringManagedObjects(regionVCMRef).length == 0) {
         // The referrer list is fetched again here because the detaches above changed it. When ret
         // is false, the && skips that query entirely.
         CAForceRemoveManagedObject ca =
               new CAForceRemoveManagedObject(regionVCMRef);
         boolean caRet = ca.execute(getUser());
         addCAResult(ca, caRet);
         ret = ret || caRet;
      }
      return ret;
   }

}
