/*
 * Creates a channel through a CACreateChannel for this action's object id, using the
 * siteChannelRegistry, channelIdRegistry and translationRegistry entries of the parameter map, and
 * records the result. On success it queues a DefaultVirtualAction that force-removes the new
 * object by its ManagedObjectVCMRef, tied to the step's undo step.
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

public class VACreateChannel
    extends ReversibleVirtualAction
    implements SiteCloneConstants
  {
    
    public VACreateChannel(String objectId, VirtualActionStep step)
    {
      super(objectId, step);
      setDisplayName(BEMsg.getMsgObject("34"));
    }
    
    protected boolean execute(Map parameterMap)
      throws ApplicationException, ValidationException, AuthorizationException
    {
      CACreateChannel ca = new CACreateChannel(getObjectId());
      // The source object id is the same id that was passed to the constructor.
      ca.setSourceObjectId(getObjectId());
      ca.defineParamValue("siteChannelRegistry",
          parameterMap.get("siteChannelRegistry"));
      ca.defineParamValue("channelIdRegistry",
          parameterMap.get("channelIdRegistry"));
      ca.defineParamValue("translationRegistry",
          parameterMap.get("translationRegistry"));
      boolean ret = ca.execute(getUser());
      addCAResult(ca, ret);
      // Only a successful create yields a new id to revert. On failure no revert action is added
      // and false is returned.
      if (ret == true)
        {
          VirtualAction va = new DefaultVirtualAction(ca.getNewObjectId(),
              new CAForceRemoveManagedObject(new ManagedObjectVCMRef(ca
                  .getNewObjectId())), getStep().getUndoStep());
          addRevertVirtualAction(va);
        }
      return ret;
    }
  }
