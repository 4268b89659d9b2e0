/*
 * Clones a content-instance page as one reversible step. It passes the target site's app object id
 * and the region, template and content-instance registries to a CACloneContentInstancePage. It
 * records the result and, on success, adds an undo action that force-removes the new object.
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

public class VACloneContentInstancePage extends ReversibleVirtualAction
  implements SiteCloneConstants
{
  public VACloneContentInstancePage(String objectId, VirtualActionStep step)
  {
    super(objectId, step);

    setDisplayName(BEMsg.getMsgObject("38"));
  }

  protected boolean execute(Map parameterMap)
    throws ApplicationException, ValidationException, AuthorizationException
  {
    CACloneContentInstancePage ca = new CACloneContentInstancePage(getObjectId());

    ca.defineParamValue("targetSiteAppObjectId", parameterMap.get("targetSiteAppObjectId"));

    // The registries are the shared maps that resolve source ids to cloned ids, so earlier steps
    // must already have filled them.
    ca.defineParamValue("regionIdRegistry", parameterMap.get("regionIdRegistry"));
    ca.defineParamValue("templateIdRegistry", parameterMap.get("templateIdRegistry"));
    ca.defineParamValue("ciRegistry", parameterMap.get("ciRegistry"));

    boolean ret = ca.execute(getUser());
    addCAResult(ca, ret);
    // The undo is registered only when the clone succeeded.
    if (ret)
    {
      // Removal uses the new object's id, so the source page is never affected by undo.
      VirtualAction va = new DefaultVirtualAction(ca.getNewObjectId(), new CAForceRemoveManagedObject(new ManagedObjectVCMRef(ca.getNewObjectId())), getStep().getUndoStep());

      addRevertVirtualAction(va);
    }

    return ret;
  }
}
