/*
 * Clones a region through a CACloneRegion that gets this action's object id and the ccRegistry and
 * regionIdRegistry entries of the parameter map, then records the result. When the clone succeeds,
 * it queues a VADetachRegion for the new object's id on the step's undo step as its revert action.
 */
package com.garderen.as.client.common.be.sitecloner;

import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.common.be.ReversibleVirtualAction;
import com.garderen.as.client.common.be.VirtualAction;
import com.garderen.as.client.common.be.VirtualActionStep;
import com.garderen.as.client.common.be.siteremover.VADetachRegion;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;

import java.util.Map;

public class VACloneRegion
    extends ReversibleVirtualAction
    implements SiteCloneConstants
  {
    
    public VACloneRegion(String objectId, VirtualActionStep step)
    {
      super(objectId, step);
      setDisplayName(BEMsg.getMsgObject("44"));
    }
    
    protected boolean execute(Map parameterMap)
    throws ApplicationException, ValidationException, AuthorizationException
    {
      CACloneRegion ca = new CACloneRegion(getObjectId());
      ca.defineParamValue("ccRegistry", parameterMap.get("ccRegistry"));
      ca.defineParamValue("regionIdRegistry", parameterMap.get("regionIdRegistry"));
      boolean ret = ca.execute(getUser());
      addCAResult(ca, ret);
      if(ret == true)
      {
        // The revert action targets the new id the CA returns, not this action's own id. It is
        // added only after success, so a failed clone registers no revert action.
        VirtualAction va = new VADetachRegion(ca.getNewObjectId(), getStep().getUndoStep());
        addRevertVirtualAction(va);
      }
      return ret;
    }
  }
