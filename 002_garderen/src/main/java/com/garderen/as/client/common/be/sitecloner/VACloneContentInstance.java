/*
 * Clones a single content instance as one reversible step. It forwards the shared locale,
 * translation and content-instance registries, initializer classes, copy options, default project
 * path, source site id and channel registry to a CACloneContentInstance. After recording the
 * result, a successful clone adds an undo action that force-removes the newly created object.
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

public class VACloneContentInstance extends ReversibleVirtualAction
  implements SiteCloneConstants
{
  public VACloneContentInstance(String objectId, VirtualActionStep step)
  {
    super(objectId, step);

    setDisplayName(BEMsg.getMsgObject("39"));
  }

  protected boolean execute(Map parameterMap)
    throws ApplicationException, ValidationException, AuthorizationException
  {
    boolean ret = false;

    CACloneContentInstance ca = new CACloneContentInstance(getObjectId());

    // Values are passed through as found, so a key missing from parameterMap reaches the concrete
    // action as null.
    ca.defineParamValue("userLocale", parameterMap.get("userLocale"));
    ca.defineParamValue("translationRegistry", parameterMap.get("translationRegistry"));
    ca.defineParamValue("ciRegistry", parameterMap.get("ciRegistry"));
    ca.defineParamValue("ciInitClass", parameterMap.get("ciInitClass"));
    ca.defineParamValue("prjInitClass", parameterMap.get("prjInitClass"));
    ca.defineParamValue("copyOptionsMap", parameterMap.get("copyOptionsMap"));
    ca.defineParamValue("defaultProjectPath", parameterMap.get("defaultProjectPath"));
    ca.defineParamValue("sourceSiteId", parameterMap.get("sourceSiteId"));
    ca.defineParamValue("channelIdRegistry", parameterMap.get("channelIdRegistry"));

    ret = ca.execute(getUser());
    addCAResult(ca, ret);
    // The undo action is registered only on success, so a failed clone leaves nothing to revert.
    if (ret)
    {
      // The undo removes the clone by its new id, wrapped in a DefaultVirtualAction placed on the
      // undo step.
      VirtualAction va = new DefaultVirtualAction(ca.getNewObjectId(), new CAForceRemoveManagedObject(new ManagedObjectVCMRef(ca.getNewObjectId())), getStep().getUndoStep());

      addRevertVirtualAction(va);
    }

    // The concrete action's result becomes this step's result.
    return ret;
  }
}
