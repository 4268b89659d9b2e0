/*
 * Clones the object through a CACloneSiteCTFormatMap built for this action's object id, using
 * three entries from the parameter map, and records the result. On success it queues a
 * DefaultVirtualAction that runs CAForceRemoveManagedObject against the new object and attaches it
 * to the step's undo step.
 */
package com.garderen.as.client.common.be.sitecloner;

import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.common.be.DefaultVirtualAction;
import com.garderen.as.client.common.be.ReversibleVirtualAction;
import com.garderen.as.client.common.be.VirtualAction;
import com.garderen.as.client.common.be.VirtualActionStep;
import com.garderen.as.client.common.be.siteremover.CAForceRemoveManagedObject;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

import java.util.Map;

public class VACloneSCTFMap
    extends ReversibleVirtualAction
    implements SiteCloneConstants  
  {
    public VACloneSCTFMap(String objectId, VirtualActionStep step)
    {
      super(objectId, step);
      setDisplayName(BEMsg.getMsgObject("43"));
    }
    
    protected boolean execute(Map parameterMap)
    throws ApplicationException, ValidationException, AuthorizationException
    {
      CACloneSiteCTFormatMap ca = new CACloneSiteCTFormatMap(getObjectId());
      ca.defineParamValue("ctIdsctadIdMap", parameterMap.get("ctIdsctadIdMap"));
      // VACreateSite writes targetSiteId into the map it is given, so this action must run after
      // it when both share one map. Otherwise the entry is whatever the caller supplied, and it
      // may be null.
      ca.defineParamValue("targetSiteId", parameterMap.get("targetSiteId"));
      ca.defineParamValue("templateIdRegistry", parameterMap.get("templateIdRegistry"));
      boolean ret = ca.execute(getUser());
      addCAResult(ca, ret);
      if(ret == true)
      {
        // The undo action is keyed by the new object's id and removes that same id, wrapped in a
        // ManagedObjectVCMRef.
        VirtualAction va = new DefaultVirtualAction(ca.getNewObjectId(),
            new CAForceRemoveManagedObject(new ManagedObjectVCMRef(ca.getNewObjectId())),
            getStep().getUndoStep());
        addRevertVirtualAction(va);
      }
      return ret;
    }
  }
