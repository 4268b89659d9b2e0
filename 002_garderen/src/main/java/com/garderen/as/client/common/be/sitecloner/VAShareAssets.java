/*
 * Shares assets from the source site, which is this action's object id, with the target site named
 * by targetSiteId in the parameter map. Both ids are resolved to managed objects, and only when
 * both exist and are Site instances do eight CAs run in a fixed order: themes, page layouts,
 * region layouts, display views, templates, features, web queries, then components. Each CA
 * receives both sites and the same sharedAssetRegistry map, and every result is recorded whether
 * or not earlier ones succeeded. The action reports success when at least one CA succeeds.
 */
package com.garderen.as.client.common.be.sitecloner;

import com.garderen.as.client.common.be.BEMsg;
import com.garderen.as.client.common.be.VirtualAction;
import com.garderen.as.client.common.be.VirtualActionStep;
import com.garderen.as.client.common.ref.ManagedObjectVCMRef;
import com.garderen.as.client.exception.ApplicationException;
import com.garderen.as.client.exception.AuthorizationException;
import com.garderen.as.client.exception.ValidationException;
import com.garderen.as.client.javabean.ManagedObject;
import com.garderen.as.client.javabean.Site;

import java.util.Map;

public class VAShareAssets 
  extends VirtualAction
  implements SiteCloneConstants
{

  public VAShareAssets(String objectId, VirtualActionStep step)
  {
    super(objectId, step);
    setDisplayName(BEMsg.getMsgObject("55"));
  }
  
  protected boolean execute(Map parameterMap)
  throws ApplicationException, ValidationException, AuthorizationException
  {
    // Stays false, with nothing shared or recorded, when targetSiteId is absent, either site is
    // not found, or either object is not a Site.
    boolean ret = false;
    String sourceSiteId = getObjectId();
    // targetSiteId is expected from an earlier VACreateSite on the same map. The cast throws
    // ClassCastException if the entry is not a String.
    String targetSiteId = (String)parameterMap.get("targetSiteId");
    if(targetSiteId != null)
    {
      ManagedObject sourceMo = ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(sourceSiteId)) ;
      ManagedObject targetMo = ManagedObject.findByContentManagementId(new ManagedObjectVCMRef(targetSiteId)) ;
      if(sourceMo != null && targetMo != null)
      {
        if(sourceMo instanceof Site && targetMo instanceof Site)
        {
          Site sourceSite = (Site) sourceMo;
          Site targetSite = (Site) targetMo;
          // The one registry map is handed to every CA, so any entries an earlier CA adds are
          // visible to the CAs that run after it.
          Map sharedAssetRegistry = (Map)parameterMap.get("sharedAssetRegistry");
          boolean retShareThemes = false;
          boolean retSharePageLayouts = false;
          boolean retShareRegionLayouts = false;
          boolean retShareDisplayViews = false;
          boolean retShareTemplates = false;
          boolean retShareComponents = false;
          boolean retShareWebQueries = false;
          boolean retShareFeatures = false;
          // The calls run in sequence with no early exit, so a failed share does not stop the ones
          // after it.
          CAShareThemes caShareThemes = new CAShareThemes();
          caShareThemes.defineParamValue("SOURCE_SITE", sourceSite);
          caShareThemes.defineParamValue("TARGET_SITE", targetSite);
          caShareThemes.defineParamValue("sharedAssetRegistry", sharedAssetRegistry);
          // Each result is added with addCAResult right after its CA runs, so the recorded results
          // follow execution order.
          retShareThemes = caShareThemes.execute(getUser());
          addCAResult(caShareThemes, retShareThemes);
          CASharePageLayouts caSharePageLayouts = new CASharePageLayouts();
          caSharePageLayouts.defineParamValue("SOURCE_SITE", sourceSite);
          caSharePageLayouts.defineParamValue("TARGET_SITE", targetSite);
          caSharePageLayouts.defineParamValue("sharedAssetRegistry", sharedAssetRegistry);
          retSharePageLayouts = caSharePageLayouts.execute(getUser());
          addCAResult(caSharePageLayouts, retSharePageLayouts);
          CAShareRegionLayouts caShareRegionLayouts = new CAShareRegionLayouts();
          caShareRegionLayouts.defineParamValue("SOURCE_SITE", sourceSite);
          caShareRegionLayouts.defineParamValue("TARGET_SITE", targetSite);
          caShareRegionLayouts.defineParamValue("sharedAssetRegistry", sharedAssetRegistry);
          retShareRegionLayouts = caShareRegionLayouts.execute(getUser());
          addCAResult(caShareRegionLayouts, retShareRegionLayouts);
          CAShareDisplayViews caShareDisplayViews = new CAShareDisplayViews();
          caShareDisplayViews.defineParamValue("SOURCE_SITE", sourceSite);
          caShareDisplayViews.defineParamValue("TARGET_SITE", targetSite);
          caShareDisplayViews.defineParamValue("sharedAssetRegistry", sharedAssetRegistry);
          retShareDisplayViews = caShareDisplayViews.execute(getUser());
          addCAResult(caShareDisplayViews, retShareDisplayViews);
          CAShareTemplates caShareTemplates = new CAShareTemplates();
          caShareTemplates.defineParamValue("SOURCE_SITE", sourceSite);
          caShareTemplates.defineParamValue("TARGET_SITE", targetSite);
          caShareTemplates.defineParamValue("sharedAssetRegistry", sharedAssetRegistry);
          retShareTemplates = caShareTemplates.execute(getUser());
          addCAResult(caShareTemplates, retShareTemplates);
          CAShareFeatures caShareFeatures = new CAShareFeatures();
          caShareFeatures.defineParamValue("SOURCE_SITE", sourceSite);
          caShareFeatures.defineParamValue("TARGET_SITE", targetSite);
          caShareFeatures.defineParamValue("sharedAssetRegistry", sharedAssetRegistry);
          retShareFeatures = caShareFeatures.execute(getUser());
          addCAResult(caShareFeatures, retShareFeatures);
          CAShareWebQueries caShareWebQueries = new CAShareWebQueries();
          caShareWebQueries.defineParamValue("SOURCE_SITE", sourceSite);
          caShareWebQueries.defineParamValue("TARGET_SITE", targetSite);
          caShareWebQueries.defineParamValue("sharedAssetRegistry", sharedAssetRegistry);
          retShareWebQueries = caShareWebQueries.execute(getUser());
          addCAResult(caShareWebQueries, retShareWebQueries);
          // Components run last and are the only CA that also gets ccRegistry.
          CAShareComponents caShareComponents = new CAShareComponents();
          caShareComponents.defineParamValue("SOURCE_SITE", sourceSite);
          caShareComponents.defineParamValue("TARGET_SITE", targetSite);
          caShareComponents.defineParamValue("sharedAssetRegistry", sharedAssetRegistry);
          caShareComponents.defineParamValue("ccRegistry", parameterMap.get("ccRegistry"));
          retShareComponents = caShareComponents.execute(getUser());
          addCAResult(caShareComponents, retShareComponents);
          // The results are combined with OR, so one success is enough. For example, templates
          // true and the other seven false gives ret true, and only eight failures give false.
          ret = retShareThemes||retSharePageLayouts||retShareRegionLayouts||retShareDisplayViews||retShareTemplates||retShareComponents||retShareFeatures||retShareWebQueries;
        }
      }
    }
    return ret;
  }
}
