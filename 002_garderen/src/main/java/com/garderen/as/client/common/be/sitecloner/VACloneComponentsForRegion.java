/*
 * Clones the content components configured on one region, following the same pattern as
 * VACloneComponentsForContainer but inheriting directly from ReversibleVirtualAction. Each
 * component id not yet in ccRegistry is cloned by a CACloneContentComponent that receives the
 * shared locale, registries and initializer classes. Every success adds a VADetachContentComponent
 * to the undo step, and execute returns true if any clone succeeded.
 */
package com.garderen.as.client.common.be.sitecloner;

import com.garderen.as.client.common.RequestParameters;
import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.common.be.ReversibleVirtualAction;
import com.garderen.as.client.common.be.VirtualAction;
import com.garderen.as.client.common.be.VirtualActionStep;
import com.garderen.as.client.common.be.siteremover.VADetachContentComponent;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.ext.templating.client.javabean.Region;
import com.garderen.ext.templating.client.javabean.RegionComponent;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class VACloneComponentsForRegion extends ReversibleVirtualAction
  implements SiteCloneConstants
{
  public VACloneComponentsForRegion(String objectId, VirtualActionStep step)
  {
    super(objectId, step);

    setDisplayName(BEMsg.getMsgObject("41"));
  }

  protected boolean execute(Map parameterMap)
    throws ApplicationException, ValidationException, AuthorizationException
  {
    boolean ret = false;

    // The region is looked up by treating the object id as a content management id. If the region
    // is not found, nothing is cloned and the result is false.
    Region region = (Region)Region.findByContentManagementId(new ManagedObjectVCMRef(getObjectId()), new RequestParameters(false));

    Map ccRegistry = (Map)parameterMap.get("ccRegistry");
    if (region != null)
    {
      // Ids come from each RegionComponent rather than from a container's component map.
      List regionComponentList = region.getConfiguredContentComponents();

      for (Iterator iter = regionComponentList.iterator(); iter.hasNext(); )
      {
        RegionComponent rc = (RegionComponent)iter.next();

        String componentId = rc.getContentComponentId();
        // Already-registered components are skipped, so a component shared by several regions is
        // cloned only once.
        if (ccRegistry.containsKey(componentId))
          continue;
        CACloneContentComponent caCloneCC = new CACloneContentComponent(componentId);

        caCloneCC.defineParamValue("userLocale", parameterMap.get("userLocale"));
        caCloneCC.defineParamValue("translationRegistry", parameterMap.get("translationRegistry"));
        caCloneCC.defineParamValue("ccRegistry", parameterMap.get("ccRegistry"));
        caCloneCC.defineParamValue("ciInitClass", parameterMap.get("ciInitClass"));
        caCloneCC.defineParamValue("prjInitClass", parameterMap.get("prjInitClass"));

        boolean clonedCC = caCloneCC.execute(getUser());
        addCAResult(caCloneCC, clonedCC);
        if (clonedCC)
        {
          // The undo action targets the cloned component's new id.
          VirtualAction va = new VADetachContentComponent(caCloneCC.getNewObjectId(), getStep().getUndoStep());

          addRevertVirtualAction(va);

          ret = true;
        }
      }

    }

    // Returns false when nothing new was cloned or every attempt failed.
    return ret;
  }
}
