/*
 * Clones a presentation page as one reversible step. It passes the site channel, content
 * component, region and template registries to a CAClonePresentationPage. It records the result
 * and, on success, adds an undo action that force-removes the new page.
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

public class VAClonePage extends ReversibleVirtualAction
  implements SiteCloneConstants
{
  public VAClonePage(String objectId, VirtualActionStep step)
  {
    super(objectId, step);

    setDisplayName(BEMsg.getMsgObject("37"));
  }

  protected boolean execute(Map parameterMap)
    throws ApplicationException, ValidationException, AuthorizationException
  {
    CAClonePresentationPage ca = new CAClonePresentationPage(getObjectId());

    // These shared registries resolve source ids to their clones, so channels, components, regions
    // and templates must be cloned before this step runs.
    ca.defineParamValue("siteChannelRegistry", parameterMap.get("siteChannelRegistry"));

    ca.defineParamValue("ccRegistry", parameterMap.get("ccRegistry"));
    ca.defineParamValue("regionIdRegistry", parameterMap.get("regionIdRegistry"));
    ca.defineParamValue("templateIdRegistry", parameterMap.get("templateIdRegistry"));

    boolean ret = ca.execute(getUser());
    addCAResult(ca, ret);
    // A failed clone registers no undo action.
    if (ret)
    {
      // Undo force-removes the page created here, identified by its new id.
      VirtualAction va = new DefaultVirtualAction(ca.getNewObjectId(), new CAForceRemoveManagedObject(new ManagedObjectVCMRef(ca.getNewObjectId())), getStep().getUndoStep());

      addRevertVirtualAction(va);
    }

    return ret;
  }
}
