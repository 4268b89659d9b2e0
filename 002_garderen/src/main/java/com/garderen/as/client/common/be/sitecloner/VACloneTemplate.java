/*
 * Clones a template by copying nine named entries from the parameter map into a CACloneTemplate
 * built for this action's object id, then runs it as the current user and records its result. On
 * success it queues a DefaultVirtualAction that runs CARemoveTemplate on the new object id and
 * attaches it to the step's undo step.
 */
package com.garderen.as.client.common.be.sitecloner;

import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.common.be.DefaultVirtualAction;
import com.garderen.as.client.common.be.ReversibleVirtualAction;
import com.garderen.as.client.common.be.VirtualAction;
import com.garderen.as.client.common.be.VirtualActionStep;
import com.garderen.as.client.common.be.siteremover.CARemoveTemplate;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

import java.util.Map;

public class VACloneTemplate 
    extends ReversibleVirtualAction
    implements SiteCloneConstants
  {
    
    public VACloneTemplate(String objectId, VirtualActionStep step)
    {
      super(objectId, step);
      setDisplayName(BEMsg.getMsgObject("36"));
    }
    
    protected boolean execute(Map parameterMap)
    throws ApplicationException, ValidationException, AuthorizationException
    {
      CACloneTemplate ca = new CACloneTemplate(getObjectId());
      // Each entry is passed through as found, and this class checks none of them. A key that is
      // absent from the map is defined as null.
      ca.defineParamValue("targetSiteName", parameterMap.get("targetSiteName"));
      ca.defineParamValue("navItemRegistry", parameterMap.get("navItemRegistry"));
      ca.defineParamValue("targetAppInstanceDeliveryType", parameterMap.get("targetAppInstanceDeliveryType"));
      ca.defineParamValue("targetTemplateProjectPath", parameterMap.get("targetTemplateProjectPath"));
      ca.defineParamValue("ccRegistry", parameterMap.get("ccRegistry"));
      ca.defineParamValue("regionIdRegistry", parameterMap.get("regionIdRegistry"));
      ca.defineParamValue("sharedAssetRegistry", parameterMap.get("sharedAssetRegistry"));
      ca.defineParamValue("templateIdRegistry", parameterMap.get("templateIdRegistry"));
      ca.defineParamValue("cloneTemplateList", parameterMap.get("cloneTemplateList"));
      boolean ret = ca.execute(getUser());
      addCAResult(ca, ret);
      if(ret == true)
      {
        // Unlike the region and format-map clones, the undo here uses CARemoveTemplate with the
        // raw new id rather than CAForceRemoveManagedObject with a ManagedObjectVCMRef.
        VirtualAction va = new DefaultVirtualAction(ca.getNewObjectId(),
            new CARemoveTemplate(ca.getNewObjectId()),
            getStep().getUndoStep());
        addRevertVirtualAction(va);
      }
      return ret;
    }
  }
