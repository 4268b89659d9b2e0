/*
 * Base for reversible steps that clone every content component held by one container, with
 * subclasses supplying the container through getContentComponentContainer. For each component id
 * not yet in ccRegistry, execute runs a CACloneContentComponent with the shared locale, registries
 * and initializer classes. It records each result and, on success, registers a
 * VADetachContentComponent on the undo step for the new component. Returns true if at least one
 * clone succeeded.
 */
package com.garderen.as.client.common.be.sitecloner;

import com.garderen.as.client.common.be.ReversibleVirtualAction;
import com.garderen.as.client.common.be.VirtualAction;
import com.garderen.as.client.common.be.VirtualActionStep;
import com.garderen.as.client.common.be.siteremover.VADetachContentComponent;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.ext.templating.client.javabean.ContentComponentContainer;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public abstract class VACloneComponentsForContainer extends ReversibleVirtualAction
  implements SiteCloneConstants
{
  public VACloneComponentsForContainer(String objectId, VirtualActionStep step)
  {
    super(objectId, step);
  }

  protected boolean execute(Map parameterMap)
    throws ApplicationException, ValidationException, AuthorizationException
  {
    boolean ret = false;

    ContentComponentContainer ccc = getContentComponentContainer();

    // ccRegistry must be present whenever the container is found, because it is queried for every
    // component.
    Map ccRegistry = (Map)parameterMap.get("ccRegistry");
    if (ccc != null)
    {
      Map componentMap = ccc.getContentComponents();

      // Only the map's values are used as component ids; its keys are ignored.
      Collection componentIds = componentMap.values();
      for (Iterator iter = componentIds.iterator(); iter.hasNext(); )
      {
        String componentId = (String)iter.next();
        // Skips components already cloned, including by earlier containers that share the same
        // registry.
        if (ccRegistry.containsKey(componentId))
          continue;
        CACloneContentComponent caCloneCC = new CACloneContentComponent(componentId);

        caCloneCC.defineParamValue("userLocale", parameterMap.get("userLocale"));
        caCloneCC.defineParamValue("translationRegistry", parameterMap.get("translationRegistry"));
        caCloneCC.defineParamValue("ccRegistry", parameterMap.get("ccRegistry"));
        caCloneCC.defineParamValue("ciInitClass", parameterMap.get("ciInitClass"));
        caCloneCC.defineParamValue("prjInitClass", parameterMap.get("prjInitClass"));

        // The clone runs as the user that owns this virtual action.
        boolean clonedCC = caCloneCC.execute(getUser());
        addCAResult(caCloneCC, clonedCC);
        if (clonedCC)
        {
          // Undo detaches the newly created component by its new id, not the source id.
          VirtualAction va = new VADetachContentComponent(caCloneCC.getNewObjectId(), getStep().getUndoStep());

          addRevertVirtualAction(va);

          ret = true;
        }
      }
    }

    // Stays false when the container is null, has no components, has every component already
    // registered, or has every clone fail.
    return ret;
  }

  protected abstract ContentComponentContainer getContentComponentContainer()
    throws AuthorizationException, ApplicationException, ValidationException;
}
